package com.bratanix.desktop.plugins.receipt.ui;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.domain.LeyendaFiscal;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.ReceiptApplicationInit;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.sdk.database.listener.manager.IUnidadMedidaDatabaseListener;
import com.bratanix.desktop.sdk.services.LeyendaFiscalService;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

/**
 * Swing form for receipts that rebuilds its optional sections (donation, payroll receipt, IEPS
 * beverage) on demand. Each show method empties its container first, so repeated calls never stack
 * duplicate components.
 */
public class ReceiptForm extends BIWhitePanel implements IUnidadMedidaDatabaseListener  {

    /**
     * Compared against the trimmed application title in showReciboNominaPanel, so the bundle text
     * must match that title exactly.
     */
    private final static String RECIBO_DE_NOMINA = BundleLanguage.getBundleMessage("nomina.recibo.nomina");

    /**
     * Used as a classpath resource path for the donation icon, so the bundle value must name a
     * resource reachable from this class.
     */
    private final static String FACTURA_ICONO_DONATARIA = BundleLanguage.getBundleMessage("factura.icono.donataria");
    private final static String FACTURA_DONATARIA = BundleLanguage.getBundleMessage("factura.donataria");

    //NOMINA 
    private final static String INFORMACION_EMPLEADO = BundleLanguage.getBundleMessage("receiptform.submenu.rebico.nomina.informacion.empleado");
    private final static String NOMINA = BundleLanguage.getBundleMessage("receipt.nomina");
    private final static String DEDUCCIONES = BundleLanguage.getBundleMessage("nomina.deducciones");
    private final static String PERCEPCIONES = BundleLanguage.getBundleMessage("nomina.percepciones");
    private final static String HORASEXTRAS = BundleLanguage.getBundleMessage("nomina.horasextras");
    private final static String INCAPACIDADES = BundleLanguage.getBundleMessage("nomina.incapacidades");

    /**
     * Rebuilds the donation section. With muestra false the panel is only emptied and repainted,
     * which hides the section.
     */
    public void showDonatariaPanel(boolean muestra){
        getDonatariaPanel().removeAll();
        if (muestra) {
            // getResource returns null when the path from the bundle is not found, and the
            // ImageIcon constructor then fails. The icon must be on the classpath before this
            // section can be shown.
            ImageIcon donatariaIcon = new ImageIcon(this.getClass().getResource(FACTURA_ICONO_DONATARIA));

            LeyendaFiscalService leyendaFiscalService = ReceiptApplication.getStaticPersistenceProxy()
                    .getLeyendaFiscalService();
            // Loads the fiscal legend with id "donat". Its default value prefills the legend field
            // each time the section is shown, replacing whatever the user typed.
            LeyendaFiscal leyendaFiscal = leyendaFiscalService.getById("donat");

            // Dereferenced without a check, so the "donat" legend must exist in the persistence
            // layer.
            getDonatLeyendaField().setText(leyendaFiscal.getValorPredeterminado());

        	BIWhitePanel subtituloPanel = new BIWhitePanel(
                    new MigLayout("insets 0 0 0 0"));
            JLabel subtituloDonataria = new JLabel(FACTURA_DONATARIA);
            subtituloDonataria.setIcon(donatariaIcon);
            subtituloDonataria.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
            subtituloDonataria.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
            // A fixed 10x5 filler sets the left indent used by every row of this section.
            subtituloPanel.add(new BIWhitePanel(), "width 10:10:10, height 5:5:5");
            subtituloPanel.add(subtituloDonataria, "width 150:150:150");    

            // An empty panel whose top inset of 5 acts only as vertical spacing between rows.
            BIWhitePanel linea5 =  new BIWhitePanel(new MigLayout("insets 5 0 0 0"));

            BIWhitePanel lineaAutorizacionPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            lineaAutorizacionPanel.add(new BIWhitePanel(), "width 10:10:10");
            lineaAutorizacionPanel.add(getDonatNoAutorizacionField(), "width 226:226:226, height 25:25:25");
            lineaAutorizacionPanel.add(getDonatFechaAutorizacionField(), "width 226:226:226, height 25:25:25");

            BIWhitePanel lineaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            lineaPanel.add(new BIWhitePanel(), "height 10:10:10");

            BIWhitePanel lineaLeyendaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            lineaLeyendaPanel.add(new BIWhitePanel(), "width 10:10:10");
            lineaLeyendaPanel.add(getDonatLeyendaScroll(), "width 455:455:455");        

            BIWhitePanel linea30 =  new BIWhitePanel(new MigLayout("insets 30 0 0 0"));

            // Rows are added in visual order, and "wrap" places each one on its own line.
            getDonatariaPanel().add(subtituloPanel, "wrap");
            getDonatariaPanel().add(linea5, "wrap");
            getDonatariaPanel().add(lineaAutorizacionPanel, "wrap");
            getDonatariaPanel().add(lineaPanel, "wrap");
            getDonatariaPanel().add(lineaLeyendaPanel, "wrap");
            getDonatariaPanel().add(linea30, "wrap");
        } 

        // Only repaint is called, not revalidate, so the new children are laid out on the next
        // validation pass.
        getDonatariaPanel().repaint();

    }

    /**
     * Switches the form between the payroll receipt layout and the concept table layout. Every
     * sub-panel is emptied before it is refilled, so each call fully replaces the previous state.
     */
    public void showReciboNominaPanel (boolean muestra) {
        if (muestra) {
            // Clears the add-concept button row and the concept table only when the current title
            // is the payroll receipt. With any other title those rows keep their contents while
            // the payroll fields are still added.
            if(ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().trim().equals(RECIBO_DE_NOMINA)) {
                getLineaBotonPanel().removeAll();
                getConceptosPanel().removeAll();
            }
        } else {
            // Restores the non-payroll layout. An empty panel with a left inset of 375 pushes the
            // 80-wide button to the right, beside the 460-wide breakdown table.
            getLineaBotonPanel().removeAll();
            getLineaBotonPanel().add(new BIWhitePanel(
                    new MigLayout("insets 0 375 0 0")));
            getLineaBotonPanel().add(getAgregarConceptoButton(), "width 80:80:80");
            getLineaBotonPanel().repaint();

            getConceptosPanel().removeAll();
            getConceptosPanel().add(getDesgloseTable(), "width 460:460:460");
            getConceptosPanel().repaint();
                
        }

        // The two employee info panels always end with no children when muestra is false. CURP and
        // social security number appear only in payroll mode.
        getInfoEmpleadoUno().removeAll();
        if (muestra) {
            getInfoEmpleadoUno().add(getCurpField(), "width 205:205:205, height 18:18:18, wrap");
    
        }
        getInfoEmpleadoUno().repaint();
        getInfoEmpleadoDos().removeAll(); 
        if (muestra) {
            getInfoEmpleadoDos().add(getNumSeguridadSocialField(), "width 200:200:200, height 18:18:18, wrap");
        }
        getInfoEmpleadoDos().repaint();
        getReciboNominaPanel().removeAll();
        if (muestra) {
            // The regime row is rebuilt only in payroll mode and is never cleared in the else
            // branch, so its contents persist after switching back.
            getLineaTipoRegimenUpdate().removeAll();
            getLineaTipoRegimenUpdate().add(new BIWhitePanel(), "width 11:11:11, height 18:18:18");
            getLineaTipoRegimenUpdate().add(getTipoRegimenField(), "width 410:410:410, height 18:18:18");
            getLineaTipoRegimenUpdate().repaint();

            BIWhitePanel subtituloInformacionEmpleadoPanel = new BIWhitePanel(
                new MigLayout("insets 0 0 0 0"));
            JLabel subtituloInformacionEmpleado = new JLabel(INFORMACION_EMPLEADO);
            subtituloInformacionEmpleado.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT_2);
            subtituloInformacionEmpleado.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
            subtituloInformacionEmpleadoPanel.add(new BIWhitePanel(), "width 10:10:10, height 5:5:5");
            subtituloInformacionEmpleadoPanel.add(subtituloInformacionEmpleado, "width 300:300:300");

            BIWhitePanel subtituloNominaPagoPanel = new BIWhitePanel(
                new MigLayout("insets 0 0 0 0"));
            JLabel subtituloNominaPago = new JLabel(NOMINA);
            subtituloNominaPago.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT_2);
            subtituloNominaPago.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
            subtituloNominaPagoPanel.add(new BIWhitePanel(), "width 10:10:10, height 5:5:5");
            subtituloNominaPagoPanel.add(subtituloNominaPago, "width 300:300:300");

            BIWhitePanel lineaNumeroEmpleado = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            lineaNumeroEmpleado.add(new BIWhitePanel(), "width 10:10:10");
            lineaNumeroEmpleado.add(getNumEmpleadoField(), "width 205:205:205, height 20:20:20");
            lineaNumeroEmpleado.add(getRiesgoPuestoField(), "width 200:200:200, height 20:20:20");

            BIWhitePanel lineaDepartamento = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            lineaDepartamento.add(new BIWhitePanel(), "width 10:10:10");
            lineaDepartamento.add(getDepartamentoField(), "width 205:205:205, height 20:20:20");
            lineaDepartamento.add(getPuestoField(), "width 200:200:200, height 20:20:20");

            BIWhitePanel lineaTipo = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            lineaTipo.add(new BIWhitePanel(), "width 10:10:10");
            lineaTipo.add(getTipoContratoField(), "width 205:205:205, height 20:20:20");
            lineaTipo.add(getTipoJornadaField(), "width 200:200:200, height 20:20:20");

            BIWhitePanel lineaFechaRelLaboral = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            lineaFechaRelLaboral.add(new BIWhitePanel(), "width 10:10:10");
            lineaFechaRelLaboral.add(getFechaInicioRelLaboralField(), "width 205:205:205, height 20:20:20");
            lineaFechaRelLaboral.add(getPeriodicidadPagoField(), "width 200:200:200, height 20:20:20");

            BIWhitePanel lineaSalario = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            lineaSalario.add(new BIWhitePanel(), "width 10:10:10");
            lineaSalario.add(getSalarioBaseCotAporField(), "width 205:205:205, height 20:20:20");
            lineaSalario.add(getSalarioDiarioIntegradoField(), "width 200:200:200, height 20:20:20");

            BIWhitePanel lineaAntiguedad = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            lineaAntiguedad.add(new BIWhitePanel(), "width 10:10:10");
            lineaAntiguedad.add(getAntiguedadField(), "width 205:205:205, height 20:20:20");
            // A 200-wide empty filler stands in for the missing right-hand field, which keeps the
            // seniority row aligned with the two-column rows above it.
            lineaAntiguedad.add(new BIWhitePanel(), "width 200:200:200, height 20:20:20");

            BIWhitePanel lineaBanco = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            lineaBanco.add(new BIWhitePanel(), "width 10:10:10");
            lineaBanco.add(getClabeField(), "width 205:205:205, height 20:20:20");
            lineaBanco.add(getBancoField(), "width 200:200:200, height 20:20:20");

            BIWhitePanel lineaFechaInicialFinalPago = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            lineaFechaInicialFinalPago.add(new BIWhitePanel(), "width 10:10:10");
            // These captions are literal text rather than bundle messages, so they are not
            // localized like the other labels.
            lineaFechaInicialFinalPago.add(new JLabel("Fecha Inicial de Pago"), "width 110:110:110, height 25:25:25");
            lineaFechaInicialFinalPago.add(getFechaInicialPagoField(), "width 95:95:95, height 25:25:25");
            lineaFechaInicialFinalPago.add(new JLabel("Fecha Final de Pago"), "width 110:110:110, height 25:25:25");
            lineaFechaInicialFinalPago.add(getFechaFinalPagoField(), "width 90:90:90, height 25:25:25");

            BIWhitePanel lineaFechaPago = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            lineaFechaPago.add(new BIWhitePanel(), "width 10:10:10");
            lineaFechaPago.add(new JLabel("Fecha de Pago"), "width 110:110:110, height 25:25:25");
            lineaFechaPago.add(getFechaPagoField(), "width 95:95:95, height 25:25:25");
            lineaFechaPago.add(getNumDiasPagadosField(), "width 200:200:200, height 20:20:20");

            // Empty panels with top insets of 5 or 10 only add vertical space. Each one is a
            // separate instance because a Swing component can have only one parent.
            BIWhitePanel linea52 = new BIWhitePanel(new MigLayout("insets 5 0 0 0"));
            BIWhitePanel linea53 = new BIWhitePanel(new MigLayout("insets 5 0 0 0"));
            BIWhitePanel linea10=  new BIWhitePanel(new MigLayout("insets 10 0 0 0"));
            BIWhitePanel linea102=  new BIWhitePanel(new MigLayout("insets 10 0 0 0"));

            
            
            // The order of these calls sets the top-to-bottom order on screen, so rows added later
            // render below the earlier ones.
            getReciboNominaPanel().add(linea10, "wrap");
            getReciboNominaPanel().add(subtituloInformacionEmpleadoPanel, "wrap");
            getReciboNominaPanel().add(linea52, "wrap");
            getReciboNominaPanel().add(lineaNumeroEmpleado, "wrap");
            getReciboNominaPanel().add(lineaDepartamento, "wrap");
            getReciboNominaPanel().add(lineaTipo, "wrap");
            getReciboNominaPanel().add(lineaFechaRelLaboral, "wrap");
            getReciboNominaPanel().add(lineaSalario, "wrap");
            getReciboNominaPanel().add(lineaAntiguedad, "wrap");
            getReciboNominaPanel().add(linea102, "wrap");
            getReciboNominaPanel().add(subtituloNominaPagoPanel, "wrap");
            getReciboNominaPanel().add(linea53, "wrap");
            getReciboNominaPanel().add(lineaBanco, "wrap");
            getReciboNominaPanel().add(lineaFechaInicialFinalPago, "wrap");
            getReciboNominaPanel().add(lineaFechaPago, "wrap");

            
        }
        getReciboNominaPanel().repaint();

        getReciboNominaInfoPanel().removeAll();
        if (muestra) {
            JLabel percepcionesLabel = new JLabel(PERCEPCIONES);
            percepcionesLabel.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT_2);
            percepcionesLabel.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);

            JLabel deduccionesLabel = new JLabel(DEDUCCIONES);
            deduccionesLabel.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT_2);
            deduccionesLabel.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);

            BIWhitePanel lineaPercepcionDeduccionSubtitulo = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            lineaPercepcionDeduccionSubtitulo.add(new BIWhitePanel(), "width 10:10:10");
            // Two 225-wide columns separated by a 3-wide gap give 10 + 225 + 3 + 225 = 463. The
            // button, table and totals rows use the same split so their columns line up.
            lineaPercepcionDeduccionSubtitulo.add(percepcionesLabel, "width 225:225:225, height 20:20:20");
            lineaPercepcionDeduccionSubtitulo.add(new BIWhitePanel(), "width 3:3:3, height 20:20:20");
            lineaPercepcionDeduccionSubtitulo.add(deduccionesLabel, "width 225:225:225, height 20:20:20");

            BIWhitePanel lineaBotonPercepcionDeduccion = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            lineaBotonPercepcionDeduccion.add(new BIWhitePanel(), "width 10:10:10");
            // 146 + 75 = 221 and 145 + 75 = 220 right-align each add button under its 225-wide
            // column.
            lineaBotonPercepcionDeduccion.add(new BIWhitePanel(), "width 146:146:146, height 20:20:20");
            lineaBotonPercepcionDeduccion.add(getAgregarPercepcion(), "width 75:75:75, height 20:20:20");
            lineaBotonPercepcionDeduccion.add(new BIWhitePanel(), "width 3:3:3, height 20:20:20");
            lineaBotonPercepcionDeduccion.add(new BIWhitePanel(), "width 145:145:145, height 20:20:20");
            lineaBotonPercepcionDeduccion.add(getAgregarDeduccion(), "width 75:75:75, height 20:20:20");

            BIWhitePanel lineaTablaPercepcionDeduccion = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            lineaTablaPercepcionDeduccion.add(new BIWhitePanel(), "width 10:10:10");
            lineaTablaPercepcionDeduccion.add(getPercepcionesTable(), "width 225:225:225, height 125:125:125");
            lineaTablaPercepcionDeduccion.add(new BIWhitePanel(), "width 3:3:3, height 20:20:20");
            lineaTablaPercepcionDeduccion.add(getDeduccionesTable(), "width 225:225:225, height 125:125:125");

            BIWhitePanel lineaTotalExentoGravado = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            lineaTotalExentoGravado.add(new BIWhitePanel(), "width 10:10:10");
            // Exempt and taxed totals take 110 each, so 10 + 110 + 110 + 5 + 110 + 110 = 455,
            // close to the 463 width of the table row.
            lineaTotalExentoGravado.add(getPercepcionTotalExentoField(), "width 110:110:110, height 20:20:20");
            lineaTotalExentoGravado.add(getPercepcionTotalGravadoField(), "width 110:110:110, height 20:20:20");
            lineaTotalExentoGravado.add(new BIWhitePanel(), "width 5:5:5, height 20:20:20");
            lineaTotalExentoGravado.add(getDeduccionTotalExentoField(), "width 110:110:110, height 20:20:20");
            lineaTotalExentoGravado.add(getDeduccionTotalGravadoField(), "width 110:110:110, height 20:20:20");

            // Acts only as a 20-high vertical spacer between the perceptions/deductions block and
            // the overtime/disability block.
            BIWhitePanel panel15 = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            panel15.add(new BIWhitePanel(), "height 20:20:20");
            

            JLabel horasExtraLabel = new JLabel(HORASEXTRAS);
            horasExtraLabel.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT_2);
            horasExtraLabel.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);

            JLabel incapacidadesLabel = new JLabel(INCAPACIDADES);
            incapacidadesLabel.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT_2);
            incapacidadesLabel.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);

            BIWhitePanel lineaHoraExtraIncapacidadSubtitulo = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            lineaHoraExtraIncapacidadSubtitulo.add(new BIWhitePanel(), "width 10:10:10");
            lineaHoraExtraIncapacidadSubtitulo.add(horasExtraLabel, "width 225:225:225, height 20:20:20");
            lineaHoraExtraIncapacidadSubtitulo.add(new BIWhitePanel(), "width 3:3:3, height 20:20:20");
            lineaHoraExtraIncapacidadSubtitulo.add(incapacidadesLabel, "width 225:225:225, height 20:20:20");

            BIWhitePanel lineaBotonHorasIncapacidades = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            lineaBotonHorasIncapacidades.add(new BIWhitePanel(), "width 10:10:10");
            lineaBotonHorasIncapacidades.add(new BIWhitePanel(), "width 146:146:146, height 20:20:20");
            lineaBotonHorasIncapacidades.add(getAgregarHorasExtras(), "width 75:75:75, height 20:20:20");
            lineaBotonHorasIncapacidades.add(new BIWhitePanel(), "width 3:3:3, height 20:20:20");
            lineaBotonHorasIncapacidades.add(new BIWhitePanel(), "width 145:145:145, height 20:20:20");
            lineaBotonHorasIncapacidades.add(getAgregarIncapacidades(), "width 75:75:75, height 20:20:20");

            BIWhitePanel lineaTablaHorasExtraIncapacidad = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            lineaTablaHorasExtraIncapacidad.add(new BIWhitePanel(), "width 10:10:10");
            lineaTablaHorasExtraIncapacidad.add(getHorasExtrasTable(), "width 225:225:225, height 125:125:125");
            lineaTablaHorasExtraIncapacidad.add(new BIWhitePanel(), "width 3:3:3, height 20:20:20");
            lineaTablaHorasExtraIncapacidad.add(getIncapacidadesTable(), "width 225:225:225, height 125:125:125");

            getReciboNominaInfoPanel().add(lineaPercepcionDeduccionSubtitulo, "wrap");
            getReciboNominaInfoPanel().add(lineaBotonPercepcionDeduccion, "wrap");
            getReciboNominaInfoPanel().add(lineaTablaPercepcionDeduccion, "wrap");
            getReciboNominaInfoPanel().add(lineaTotalExentoGravado, "wrap");
            getReciboNominaInfoPanel().add(panel15, "wrap");
            getReciboNominaInfoPanel().add(lineaHoraExtraIncapacidadSubtitulo, "wrap");
            getReciboNominaInfoPanel().add(lineaBotonHorasIncapacidades, "wrap");
            getReciboNominaInfoPanel().add(lineaTablaHorasExtraIncapacidad, "wrap");
        }

        getReciboNominaInfoPanel().repaint();
    }

    /**
     * Shows or hides the IEPS liters field. When muestra is false the container is only emptied.
     */
    public void showIepsBebidasPanel (boolean muestra) {
        getIepsBebidasPanel().removeAll();
        if (muestra) {
            getIepsBebidasPanel().add(getIepsLitrosField(), "width 92:92:92, height 25:25:25");
        }
        getIepsBebidasPanel().repaint();
    }
}
