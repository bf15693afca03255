package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIGenericPanel;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.sdk.database.listener.manager.IUnidadMedidaDatabaseListener;
import com.elrorex.complementos.leyendasfiscales.Leyenda;

import java.awt.Color;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

/**
 * Swing form for entering receipt data. Its layout is built in createGUI, and it also listens for
 * unit-of-measure database events.
 */
public class ReceiptForm extends BIWhitePanel implements IUnidadMedidaDatabaseListener {

    /**
     * The bundle texts are resolved once, when the class loads. Changing the language later does
     * not change these labels.
     */
    private static final String FACTURA_ORDEN_DE_COMPRA_LEYENDA = BundleLanguage
            .getBundleMessage("factura.orden.de.compra.leyenda");
    private static final String FACTURA_DEDUCIBLE_CUENTA_Y_ORDEN = BundleLanguage
            .getBundleMessage("comprobante.deducible.cuenta.y.orden");
    private static final String FACTURA_IMPUESTO_COMPROBANTE_LEYENDA = BundleLanguage
            .getBundleMessage("factura.impuesto.comprobante.leyenda");
    private static final String REGIMEN_FISCAL_LEYENDA = BundleLanguage.getBundleMessage("regimen.fiscal.leyenda");
    private static final String LEYENDA_FISCAL_LEYENDA = BundleLanguage.getBundleMessage("leyenda.fiscal");
    private static final String COMPLEMENTO_DIVISAS = BundleLanguage.getBundleMessage("factura.complementos.divisas");

    private BIButton ccButton;

    /**
     * Each section is added with "wrap", so the order of the add calls is the top-to-bottom order
     * on screen. Moving a call moves that section. initUnidadMedida runs only after every panel,
     * including the unit combo, is in place.
     */
    private void createGUI() {
        BIGenericPanel title = new BIGenericPanel(new MigLayout("insets 0 0 10 0"));

        SearchInvoice searchP = new SearchInvoice();

        title.setBackground(Color.WHITE);
        title.add(getTituloFactura());

        BIGenericPanel subTitle = new BIGenericPanel(new MigLayout("insets 10 20 0 0"));
        subTitle.setBackground(Color.WHITE);
        subTitle.add(getSubTituloFactura());

        getTitlePanel().add(title, "wrap");
        getTitlePanel().add(getComprobacionPanel(), "wrap");
        getTitlePanel().add(subTitle, "wrap");

        // The width is "min:pref:max", all set to 507. The search box then stays exactly as wide
        // as the receiver panel, which is also fixed at 507.
        getGlobalPanel().add(searchP, "width 507:507:507,wrap");
        getGlobalPanel().add(getTitlePanel(), "wrap");

        BIWhitePanel nombrePanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
        nombrePanel.add(new BIWhitePanel(new MigLayout("insets 10 10 0 0")));
        nombrePanel.add(getRfcField(), "width 110:110:110");
        nombrePanel.add(new BIWhitePanel(new MigLayout("insets 10 2 0 0")));
        nombrePanel.add(getRazonSocialField(), "width 340:340:340");
        nombrePanel.setFocusable(false);

        //radios options
        BIWhitePanel radioPanel = new BIWhitePanel(new MigLayout("insets 0 6 0 0"));
        radioPanel.add(new BIWhitePanel(new MigLayout("insets 5 10 0 0")));
        // The four radio buttons are 104 + 120 + 128 + 95 = 447 px wide, plus a 10 px spacer. That
        // fits inside the 507 px column.
        radioPanel.add(getDireccionFiscalRadio(), "center, width 104:104:104, height 25:25:25");
        radioPanel.add(getVentaPublicoGeneralRadio(), "center, width 120:120:120, height 25:25:25");
        radioPanel.add(getVentaExtranjeroRadio(), "center, width 128:128:128, height 25:25:25");
        radioPanel.add(getVentaGlobalRadio(), "center, width 95:95:95, height 25:25:25");

        //DATOS GENERALES DEL USUARIO
        //LA CALLE, LA NOMENCALTURA DEL CLIENTE
        BIWhitePanel lineaCallePanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
        // All address fields share a fixed 205 x 18 size so they line up in one column. Wrap puts
        // one field on each row.
        lineaCallePanel.add(getCalleCliente(), "width 205:205:205, height 18:18:18, wrap");
        lineaCallePanel.add(getNoExteriorCliente(), "width 205:205:205, height 18:18:18, wrap");
        lineaCallePanel.add(getNoInteriorCliente(), "width 205:205:205, height 18:18:18, wrap");
        lineaCallePanel.add(getColoniaCliente(), "width 205:205:205, height 18:18:18, wrap");
        lineaCallePanel.add(getCodigoPostalCliente(), "width 205:205:205, height 18:18:18, wrap");
        //DATOS GENERALES DEL EMPLEADO DE LA NOMINA DE LA FACTURA
        lineaCallePanel.add(getInfoEmpleadoUno(),	"wrap");
        // AQUI HAY OTROS DATOS GENERALES DEL CLIENTE 
        BIWhitePanel lineaColoniaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
        // This second column is 200 px wide. With the first it gives 205 + 200 = 405 px, plus the
        // 15 px left inset.
        lineaColoniaPanel.add(getReferenciaCliente(), "width 200:200:200, height 18:18:18, wrap");
        lineaColoniaPanel.add(getLocalidadCliente(), "width 200:200:200, height 18:18:18, wrap");
        lineaColoniaPanel.add(getMunicipioCliente(), "width 200:200:200, height 18:18:18, wrap");
        lineaColoniaPanel.add(getEstadoClienteField(), "width 200:200:200, height 18:18:18, wrap");
        lineaColoniaPanel.add(getPaisClienteField(), "width 200:200:200, height 18:18:18, wrap");
        //DATOS GENERALES DEL EMPLEADO DE LA NOMINA DE LA FACTURA
        lineaColoniaPanel.add(getInfoEmpleadoDos(),	"wrap");

        BIWhitePanel lineaReferenciaPanel = new BIWhitePanel(new MigLayout("insets 0 15 0 0"));
        // The two column panels are placed side by side, with no wrap between them. Their widths
        // here must match the widths of the fields inside them.
        lineaReferenciaPanel.add(lineaCallePanel, "width 205:205:205");
        lineaReferenciaPanel.add(lineaColoniaPanel, "width 200:200:200");        

        BIWhitePanel lineaCorreoPanel = new BIWhitePanel(new MigLayout("insets 0 15 0 0"));
        lineaCorreoPanel.add(getCorreoElectronicoField(), "width 205:205:205, height 18:18:18");
        lineaCorreoPanel.add(getAsuntoElectronicoField(), "width 205:205:205, height 18:18:18,wrap");

        // ccButton must already be assigned before createGUI runs, because Container.add throws a
        // NullPointerException on a null component.
        lineaCorreoPanel.add(ccButton, "width 105:105:105, height 18:18:18");
        BIWhitePanel lineaEnviarCorreoPanel = new BIWhitePanel(new MigLayout("insets 0 15 0 0"));
        lineaEnviarCorreoPanel.add(getCorreoElectronicoCheck(), "width 205:205:205, height 25:25:25");

        BIWhitePanel addressPanel = new BIWhitePanel(new MigLayout("insets 0 0 4 0"));
        addressPanel.add(lineaReferenciaPanel, "wrap");
        addressPanel.add(getLineaTipoRegimenUpdate(), "wrap");
        addressPanel.add(lineaCorreoPanel, "wrap");
        addressPanel.add(lineaEnviarCorreoPanel, "wrap");

        addressPanel.add(getReciboNominaPanel(), "wrap");

        // This panel is empty. Its 30 px top inset only adds vertical space where it is added.
        BIWhitePanel panel30 = new BIWhitePanel(new MigLayout("insets 30 0 0 0"));

        // CONCEPTOS
        BIWhitePanel panel302 = new BIWhitePanel(new MigLayout("insets 30 0 0 0"));

        BIWhitePanel subtituloConceptoPanel = new BIWhitePanel(new MigLayout("insets 0 15 0 0"));
        subtituloConceptoPanel.add(getSubTituloConcepto(), "width 250:250:250");

        BIWhitePanel lineaCantidadPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
        lineaCantidadPanel.add(getCantidadConcepto(), "width 63:63:63, height 25:25:25");
        lineaCantidadPanel.add(getUnidadConceptoCombo(), "width 105:105:105");

        lineaCantidadPanel.add(getDescripcionConcepto(), "width 201:201:201, height 25:25:25");
        lineaCantidadPanel.add(getPrecioUnitarioConcepto(), "width 90:90:90, height 25:25:25");

        getLineaImpuestosLocales1Panel().add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));

        getLineaPrecioUnitarioPanel().add(getImporteConcepto(), "width 92:92:92, height 25:25:25");

        // titulo leyenda
        BIWhitePanel subtituloPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
        JLabel subtituloOrdenCompra = new JLabel(FACTURA_IMPUESTO_COMPROBANTE_LEYENDA);
        subtituloOrdenCompra.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT_2);
        subtituloOrdenCompra.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
        subtituloPanel.add(subtituloOrdenCompra, "width 170:170:170, height 25:25:25");

        BIWhitePanel impGlobalPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));

        impGlobalPanel.add(getLeyendaIVA(), "width 23:23:23, height 25:25:25");
        impGlobalPanel.add(getImpuestoIVATextField(), "width 50:50:50, height 25:25:25");

        setLineaBotonPanel(new BIWhitePanel(new MigLayout("insets 8 0 0 0")));
        // The empty panel with a 375 px left inset pushes the button right. 375 + 80 = 455 px,
        // which ends the button near the 460 px table edge.
        getLineaBotonPanel().add(new BIWhitePanel(new MigLayout("insets 0 375 0 0")));
        getLineaBotonPanel().add(getAgregarConceptoButton(), "width 80:80:80");

        BIWhitePanel conceptPanel = new BIWhitePanel(new MigLayout("insets 15 14 4 0"));
        conceptPanel.add(lineaCantidadPanel, "wrap");
        conceptPanel.add(getLineaPrecioUnitarioPanel(), "wrap");
        conceptPanel.add(getIepsBebidasPanel(),"wrap");
        conceptPanel.add(getLineaImpuestosFederalesConceptosPanel(), "wrap");
        conceptPanel.add(getLineaImpuestosLocales1Panel(), "wrap");

        conceptPanel.add(getInformacionAduaneraPanel(), "wrap");
        conceptPanel.add(getInformacionAdicionalPanel(), "wrap");
        conceptPanel.add(getCuentaPredialPanel(), "wrap");

        conceptPanel.add(getColumnasPanel(), "wrap");
        conceptPanel.add(getEscuelaPanel(),"wrap");

        conceptPanel.add(getLineaBotonPanel(), "wrap");

        BIWhitePanel panel8 = new BIWhitePanel(new MigLayout("insets 8 0 0 0"));

        // The desglose table is fixed at 460 px and offset 14 px. This keeps it inside the 507 px
        // column.
        setConceptosPanel(new BIWhitePanel(new MigLayout("insets 0 14 0 0")));
        getConceptosPanel().add(new BIWhitePanel(new MigLayout("insets 8 0 0 0")));
        getConceptosPanel().add(getDesgloseTable(), "width 460:460:460");

        BIWhitePanel detallesFacturaPanel = new BIWhitePanel(new MigLayout("insets 30 14 0 0"));

        detallesFacturaPanel.add(getDetallesFactura(), "width 507:507:507");

        JPanel lineaVistaPanel = new JPanel(new MigLayout("insets 8 0 0 0"));
        lineaVistaPanel.setBackground(Color.WHITE);
        lineaVistaPanel.add(new JPanel(new MigLayout("insets 0 0 0 0")));
        //BOTON PARA VISTA PREVIA DE FACTURA

        BIWhitePanel lineaVistaPreviaPanel = new BIWhitePanel(new MigLayout("insets 8 0 0 0"));
        // The 202 px spacer and the three buttons take 202 + 100 + 80 + 80 = 462 px. If a button
        // grows, this inset has to shrink, or the row overflows the column.
        lineaVistaPreviaPanel.add(new BIWhitePanel(new MigLayout("insets 0 202 0 0")));

        lineaVistaPreviaPanel.add(getDesglosePersonalizadoButton(), "width 100:100:100");
        lineaVistaPreviaPanel.add(getLimpiaFacturaButton(), "width 80:80:80");
        lineaVistaPreviaPanel.add(getVistaPreviaButton(), "width 80:80:80");

        //BOTON PARA EMITIR FACTURA
        BIWhitePanel lineaFacturaPanel = new BIWhitePanel(new MigLayout("insets 8 0 0 0"));
        // 345 + 120 = 465 px, so the issue button lines up with the right edge of the preview row.
        lineaFacturaPanel.add(new BIWhitePanel(new MigLayout("insets 0 345 0 0")));

        lineaFacturaPanel.add(getEmiteFacturaButton(), "width 120:120:120");

        // Divisas, régimen and leyenda fiscal get their own panels here, even when empty. Their
        // show methods only refill those panels and never re-add them, so the panels keep their
        // place in the order.
        getInformacionGeneralPanel().add(getDivisasPanel(),"wrap");
        getInformacionGeneralPanel().add(getRegimenPanel(),"wrap");
        getInformacionGeneralPanel().add(getLeyendaFiscalPanel(),"wrap");

        getInformacionGeneralPanel().add(getLugarExpedicionPanel(), "wrap");
        getInformacionGeneralPanel().add(getCamposAdicionalesPanel(), "wrap");
        getInformacionGeneralPanel().add(getEtiquetasPanel(),"wrap");
        getInformacionGeneralPanel().add(getLeyendasPanel(), "wrap");
        getInformacionGeneralPanel().add(getFirmasPanel(),"wrap");
        getInformacionGeneralPanel().add(getDescuentoPanel(), "wrap");

        getReciverPanel().add(nombrePanel, "wrap");
        getReciverPanel().add(radioPanel, "wrap");
        getReciverPanel().add(addressPanel, "wrap");
        getReciverPanel().add(panel30, "wrap");

        getReciverPanel().add(getDonatariaPanel(), "wrap");
        getReciverPanel().add(getCartaPortePanel(), "wrap");
        getReciverPanel().add(subtituloConceptoPanel, "wrap");
        getReciverPanel().add(conceptPanel, "wrap");
        getReciverPanel().add(panel8, "wrap");

        getReciverPanel().add(getConceptosPanel(), "wrap");
        getReciverPanel().add(panel8, "wrap");
        getReciverPanel().add(getReciboNominaInfoPanel(), "wrap");
        getReciverPanel().add(panel302, "wrap");
        getReciverPanel().add(detallesFacturaPanel, "wrap");
        getReciverPanel().add(getCamposDetalleFacturaPanel(), "wrap");

        getReciverPanel().add(getImpuestosGlobalesPanel(), "wrap");
        getReciverPanel().add(getLineaImpuestosGlobales1Panel(), "wrap");
        getReciverPanel().add(getLineaImpuestosGlobales1PanelCustom(), "wrap");
        getReciverPanel().add(getInformacionGeneralPanel(), "wrap");
        getReciverPanel().add(new BIWhitePanel(new MigLayout("insets 10 0 0 0")), "wrap");

        getReciverPanel().add(getDesglosePanel(), "wrap");
        getReciverPanel().add(new BIWhitePanel(new MigLayout("insets 10 0 0 0")), "wrap");
        getReciverPanel().add(lineaVistaPreviaPanel, "wrap");
        getReciverPanel().add(new BIWhitePanel(new MigLayout("insets 10 0 0 0")), "wrap");
        getReciverPanel().add(lineaFacturaPanel, "wrap");

        // Everything built above ends up inside the receiver panel. It is fixed at 507 px so the
        // whole form has one column width.
        getGlobalPanel().add(getReciverPanel(), "wrap, width 507:507:507");

        add(getGlobalPanel(), "");
        initUnidadMedida();
    }

    /**
     * Enabling rebuilds the section from scratch. removeAll runs first so that enabling twice does
     * not stack a second label and field. Adding the panel to the general panel again moves it to
     * the end, because Swing removes a component from its current parent before adding it.
     */
    public void setDeducibleCuentaOrden(boolean isEnabled) {
        if (isEnabled) {

            BIWhitePanel subtituloPanel = new BIWhitePanel(new MigLayout("insets 0 15 0 0"));
            JLabel subtituloDeducible = new JLabel(FACTURA_DEDUCIBLE_CUENTA_Y_ORDEN);
            subtituloDeducible.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT_2);
            subtituloDeducible.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
            subtituloPanel.add(subtituloDeducible, "width 170:170:170, height 25:25:25");

            BIWhitePanel lineaDeduciblePanel = new BIWhitePanel(new MigLayout("insets 0 8 0 0"));
            // The field can grow from 228 up to 258 px. The other rows use a fixed size.
            lineaDeduciblePanel.add(getDeducibleCuentaOrdenField(), "width 228:228:258, height 20:20:20");

            // This must run before the adds below, or the old children stay next to the new ones.
            getDeducibleCuentaOrdenPanel().removeAll();
            getDeducibleCuentaOrdenPanel().add(subtituloDeducible, "wrap");
            getDeducibleCuentaOrdenPanel().add(lineaDeduciblePanel, "wrap");

            getDeducibleCuentaOrdenPanel().repaint();
            getInformacionGeneralPanel().add(getDeducibleCuentaOrdenPanel(), "wrap");
        } else {
            // Disabling empties the panel and detaches it. The next enable rebuilds it completely.
            getDeducibleCuentaOrdenPanel().removeAll();
            getInformacionGeneralPanel().remove(getDeducibleCuentaOrdenPanel());
        }
    }

    /**
     * Enabling adds the heading, the field with its button, and the table to the purchase order
     * panel. Then it attaches that panel at the end of the general panel. Disabling detaches the
     * panel.
     */
    public void setOrdenCompra(boolean isEnabled) {
        if (isEnabled) {
            BIWhitePanel subtituloPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            JLabel subtituloOrdenCompra = new JLabel(FACTURA_ORDEN_DE_COMPRA_LEYENDA);
            subtituloOrdenCompra.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT_2);
            subtituloOrdenCompra.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
            subtituloPanel.add(subtituloOrdenCompra, "width 170:170:170, height 25:25:25");

            BIWhitePanel lineaOrdenDeCompraPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            lineaOrdenDeCompraPanel.add(getOrdenDeCompraField(), "width 158:158:158, height 25:25:25");
            lineaOrdenDeCompraPanel.add(getOrdenDeCompraButton(), "width 70:70:70, height 25:25:25");

            BIWhitePanel lineaOrdenDeCompraTablePanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            lineaOrdenDeCompraTablePanel.add(getOrdenDeCompraTable(), "width 230:230:230");

            getOrdenCompraPanel().add(subtituloPanel, "wrap");
            getOrdenCompraPanel().add(lineaOrdenDeCompraPanel, "wrap");
            getOrdenCompraPanel().add(lineaOrdenDeCompraTablePanel, "wrap");

            getOrdenCompraPanel().repaint();
            getInformacionGeneralPanel().add(getOrdenCompraPanel(), "wrap");
        } else {
            getOrdenCompraPanel().removeAll();
            getInformacionGeneralPanel().remove(getOrdenCompraPanel());
            // clearLista is called first. The table rows are then rebuilt from
            // getOrdenDeCompraLista(), so the table shows whatever that list holds after clearing.
            clearLista();
            getModeloOrdenDeCompraTabla();
            DefaultTableModel tabla = new DefaultTableModel();
            tabla = (DefaultTableModel) this.getOrdenDeCompraTable().getTable().getModel();
            for (int i = 0; i < getOrdenDeCompraLista().size(); i++) {
                // Each entry is cast to String. An entry of another type throws a
                // ClassCastException here.
                String orden = (String) getOrdenDeCompraLista().get(i);
                Object[] nuevo = { orden };
                tabla.addRow(nuevo);
            }
        }
        // This repaint runs for both enable and disable, so the general panel redraws after the
        // section is attached or detached.
        this.getInformacionGeneralPanel().repaint();
    }

    /**
     * The panel is always emptied first. Passing false leaves it empty but still in the layout, so
     * it takes no visible room. Passing true rebuilds the heading and the currency selector.
     */
    public void showDivisasPanel(boolean muestra) {
        this.getDivisasPanel().removeAll();
        if (muestra) {
            BIWhitePanel subtituloPanel = new BIWhitePanel(new MigLayout("insets 0 5 0 0"));
            JLabel subtituloDivisasLabel = new JLabel(COMPLEMENTO_DIVISAS);
            subtituloDivisasLabel.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT_2);
            subtituloDivisasLabel.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
            subtituloPanel.add(subtituloDivisasLabel, "width 170:170:170, height 25:25:25");

            BIWhitePanel seleccionDivisas = new BIWhitePanel(new MigLayout("insets 0 5 0 0"));
            seleccionDivisas.add(this.getTipoDivisas(), "width 150:150:150, height 20:20:20");

            this.getDivisasPanel().add(subtituloPanel, "wrap");
            this.getDivisasPanel().add(seleccionDivisas, "wrap");

        }
        this.getDivisasPanel().repaint();
    }

    /**
     * The panel is emptied first, so calling this again replaces the list instead of adding to it.
     * A null set throws a NullPointerException. An empty set leaves the panel empty.
     */
    public void showRegimenes(HashSet<String> listaRegimenes) {
        getRegimenPanel().removeAll();
        if (listaRegimenes.size() > 0) {
            BIWhitePanel subtituloPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            JLabel subtituloOrdenCompra = new JLabel(REGIMEN_FISCAL_LEYENDA);
            subtituloOrdenCompra.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT_2);
            subtituloOrdenCompra.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
            subtituloPanel.add(subtituloOrdenCompra, "width 170:170:170, height 25:25:25");
            getRegimenPanel().add(subtituloPanel, "wrap");

            // HashSet has no defined iteration order. The régimen lines may appear in any order,
            // and repeated calls with the same set may not match. Duplicate values are already
            // merged by the set.
            Iterator<String> it = listaRegimenes.iterator();
            while (it.hasNext()) {
                JLabel regimen = new JLabel();
                String x = it.next();
                if (regimen.getText().isEmpty()) {
                    // Each value is trimmed before it is shown, so leading or trailing spaces in
                    // the source do not shift the label.
                    regimen.setText(x.trim());
                }
                // Each régimen gets its own row panel with a 5 px left inset. This indents it
                // under the heading.
                BIWhitePanel lineaPanel = new BIWhitePanel(new MigLayout("insets 0 5 0 0"));
                regimen.setFont(ReceiptConstants.GENERIC_TEXT_FONT);
                regimen.setForeground(ReceiptConstants.GENERIC_TEXT_FOREGROUND_COLOR);
                lineaPanel.add(regimen);
                getRegimenPanel().add(lineaPanel, "wrap");
            }
            getRegimenPanel().repaint();
        }
    }

    /**
     * The panel is emptied first, so each call replaces the previous legends. The list order is
     * kept on screen, one legend per row. An empty list leaves only an empty panel, and a null
     * list throws a NullPointerException.
     */
    public void showLeyendaFiscal(List<Leyenda> listaLeyendaFiscal) {
        getLeyendaFiscalPanel().removeAll();
        if (listaLeyendaFiscal.size() > 0) {
            BIWhitePanel subtituloPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            JLabel subtituloOrdenCompra = new JLabel(LEYENDA_FISCAL_LEYENDA);
            subtituloOrdenCompra.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT_2);
            subtituloOrdenCompra.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
            subtituloPanel.add(subtituloOrdenCompra, "width 170:170:170, height 25:25:25");
            getLeyendaFiscalPanel().add(subtituloPanel, "wrap");
            for (Leyenda leyendFiscal : listaLeyendaFiscal) {
                JLabel leyendaField = new JLabel();
                // The legend text is shown as is, without trimming, unlike the régimen values
                // above.
                leyendaField.setText(leyendFiscal.getTextoLeyenda());
                BIWhitePanel lineaPanel = new BIWhitePanel(new MigLayout("insets 0 5 0 0"));
                leyendaField.setFont(ReceiptConstants.GENERIC_TEXT_FONT);
                leyendaField.setForeground(ReceiptConstants.GENERIC_TEXT_FOREGROUND_COLOR);
                lineaPanel.add(leyendaField);
                getLeyendaFiscalPanel().add(lineaPanel, "wrap");
            }
        }
        // Repaint runs even when the list is empty, so clearing old legends is also drawn.
        getLeyendaFiscalPanel().repaint();
    }

}
