package com.bratanix.desktop.plugins.receipt.ui;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.plugins.receipt.beans.ConceptoBean;
import com.bratanix.desktop.plugins.receipt.beans.ImpuestoBean;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.ModeloDeducciones;
import com.bratanix.desktop.plugins.receipt.utils.ModeloDesglose;
import com.bratanix.desktop.plugins.receipt.utils.ModeloDesgloseOrdenDeCompra;
import com.bratanix.desktop.plugins.receipt.utils.ModeloHorasExtras;
import com.bratanix.desktop.plugins.receipt.utils.ModeloIncapacidades;
import com.bratanix.desktop.plugins.receipt.utils.ModeloPercepciones;
import com.bratanix.desktop.sdk.database.listener.manager.IUnidadMedidaDatabaseListener;
import com.bratanix.table.utils.BIGenericCellRender;
import com.bratanix.table.utils.BIGenericCellRenderLableLeft;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

public class ReceiptForm extends BIWhitePanel implements IUnidadMedidaDatabaseListener {

    /** Atributos para el manejo de bundle */
    private static final String INVOICE_MEXICO = BundleLanguage.getBundleMessage("invoice.mexico");
    private static final String FACTURA_ICONO_CARTA_PORTE_LEYENDA = BundleLanguage.getBundleMessage("factura.icono.carta.porte");
    private static final String FACTURA_CARTA_PORET_INFORMACION_TRASNPORTE = BundleLanguage.getBundleMessage("factura.carta.porte.informacion.transporte");
    private List<String> ordenDeCompraLista;
    private String lugarExpedicionTexto;

    /**
     * Always empties the carta porte panel first, so passing false hides the section and passing
     * true rebuilds it without duplicating rows.
     */
    public void showCartaPortePanel(boolean muestra) {
        getCartaPortePanel().removeAll();
        if (muestra) {
            // The bundle value is used as a classpath resource path for the icon.
            ImageIcon cartaPorteIcon = new ImageIcon(this.getClass().getResource(FACTURA_ICONO_CARTA_PORTE_LEYENDA));
            BIWhitePanel subtituloPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            JLabel subtituloCartaPorte = new JLabel(FACTURA_CARTA_PORET_INFORMACION_TRASNPORTE);
            subtituloCartaPorte.setIcon(cartaPorteIcon);
            subtituloCartaPorte.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
            subtituloCartaPorte.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
            subtituloPanel.add(new BIWhitePanel(), "width 10:10:10, height 5:5:5");
            subtituloPanel.add(subtituloCartaPorte, "width 300:300:300");

            BIWhitePanel linea5 = new BIWhitePanel(new MigLayout("insets 5 0 0 0"));
            BIWhitePanel lineaRutaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            lineaRutaPanel.add(new BIWhitePanel(), "width 10:10:10");
            lineaRutaPanel.add(getCartaPorteOrigenField(), "width 226:226:226, height 20:20:20");
            lineaRutaPanel.add(getCartaPorteDestinoField(), "width 228:228:228, height 20:20:20");

            BIWhitePanel lineaCamionPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            lineaCamionPanel.add(new BIWhitePanel(), "width 10:10:10");
            lineaCamionPanel.add(getCartaPorteChoferField(), "width 226:226:226, height 20:20:20");
            lineaCamionPanel.add(getCartaPorteMatriculasField(), "width 228:228:228, height 20:20:20");

            BIWhitePanel lineaMercanciaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            lineaMercanciaPanel.add(new BIWhitePanel(), "width 10:10:10");
            lineaMercanciaPanel.add(getCartaPorteMercanciaField(), "width 226:226:226, height 20:20:20");
            lineaMercanciaPanel.add(getCartaPortePesoField(), "width 228:228:228, height 20:20:20");

            BIWhitePanel lineaFechaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            lineaFechaPanel.add(new BIWhitePanel(), "width 10:10:10");
            lineaFechaPanel.add(getCartaPorteFechaTransporteField(), "width 226:226:226, height 20:20:20");

            BIWhitePanel linea30 = new BIWhitePanel(new MigLayout("insets 30 0 0 0"));

            getCartaPortePanel().add(subtituloPanel, "wrap");
            getCartaPortePanel().add(linea5, "wrap");
            getCartaPortePanel().add(lineaRutaPanel, "wrap");
            getCartaPortePanel().add(lineaCamionPanel, "wrap");
            getCartaPortePanel().add(lineaMercanciaPanel, "wrap");
            getCartaPortePanel().add(lineaFechaPanel, "wrap");
            getCartaPortePanel().add(linea30, "wrap");
        }
        getCartaPortePanel().repaint();
    }

    /**
     * Rebuilds the issue-place panel from lugarExpedicionTexto each time, so that text must be set
     * before this is called to appear in the label.
     */
    public void showLugarExpedicion() {
        getLugarExpedicionPanel().removeAll();

            BIWhitePanel titulo = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            titulo.add(new BIWhitePanel(), "width 0:0:0");
            titulo.add(getLugarExpedicionTituloLabel(), "width 150:150:150");

            BIWhitePanel leyenda = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            JLabel lugarExpedicion = new JLabel(lugarExpedicionTexto);
            lugarExpedicion.setFont(ReceiptConstants.GENERIC_TEXT_FONT);
            lugarExpedicion.setForeground(ReceiptConstants.GENERIC_TEXT_FOREGROUND_COLOR);

            leyenda.add(new BIWhitePanel(), "width 5:5:5");
            leyenda.add(lugarExpedicion, "width 300:300:300");

            getLugarExpedicionPanel().add(titulo, "wrap");
            getLugarExpedicionPanel().add(leyenda, "wrap");

        getLugarExpedicionPanel().repaint();
    }

    /**
     * The model must be installed before the widths and renderers are set, because setModel
     * recreates the column model and would discard them. The same order applies to the other table
     * setup methods below.
     */
    public void getModeloTabla() {
        getDesgloseTable().getTable().setModel(new ModeloDesglose());

        // Widths go through the header's column model and renderers through the table's; both
        // refer to the same TableColumn objects here.
        getDesgloseTable().getTable().getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(40);
        getDesgloseTable().getTable().getTableHeader().getColumnModel().getColumn(1).setPreferredWidth(220);
        getDesgloseTable().getTable().getTableHeader().getColumnModel().getColumn(2).setPreferredWidth(95);
        getDesgloseTable().getTable().getTableHeader().getColumnModel().getColumn(3).setPreferredWidth(95);

        getDesgloseTable().getTable().getColumnModel().getColumn(0).setCellRenderer(new BIGenericCellRender());
        getDesgloseTable().getTable().getColumnModel().getColumn(2).setCellRenderer(new BIGenericCellRender());
        getDesgloseTable().getTable().getColumnModel().getColumn(3).setCellRenderer(new BIGenericCellRender());
    }

    public void getModeloTablaPercepciones() {
        getPercepcionesTable().getTable().setModel(new ModeloPercepciones());

        getPercepcionesTable().getTable().getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(16);
        getPercepcionesTable().getTable().getTableHeader().getColumnModel().getColumn(1).setPreferredWidth(170);

        getPercepcionesTable().getTable().getColumnModel().getColumn(0).setCellRenderer(new BIGenericCellRender());
    }

    public void getModeloTablaDeducciones() {
        getDeduccionesTable().getTable().setModel(new ModeloDeducciones());

        getDeduccionesTable().getTable().getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(16);
        getDeduccionesTable().getTable().getTableHeader().getColumnModel().getColumn(1).setPreferredWidth(170);

        getDeduccionesTable().getTable().getColumnModel().getColumn(0).setCellRenderer(new BIGenericCellRender());
    }

    public void getModeloTablaHorasExtras() {
        getHorasExtrasTable().getTable().setModel(new ModeloHorasExtras());

        getHorasExtrasTable().getTable().getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(16);
        getHorasExtrasTable().getTable().getTableHeader().getColumnModel().getColumn(1).setPreferredWidth(170);

        getHorasExtrasTable().getTable().getColumnModel().getColumn(0).setCellRenderer(new BIGenericCellRender());
    }

    public void getModeloTablaIncapacidades() {
        getIncapacidadesTable().getTable().setModel(new ModeloIncapacidades());

        getIncapacidadesTable().getTable().getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(16);
        getIncapacidadesTable().getTable().getTableHeader().getColumnModel().getColumn(1).setPreferredWidth(170);

        getIncapacidadesTable().getTable().getColumnModel().getColumn(0).setCellRenderer(new BIGenericCellRender());
    }

    public void getModeloOrdenDeCompraTabla() {
        getOrdenDeCompraTable().getTable().setModel(new ModeloDesgloseOrdenDeCompra());

        getOrdenDeCompraTable().getTable().getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(170);

        getOrdenDeCompraTable().getTable().getColumnModel().getColumn(0).setCellRenderer(new BIGenericCellRenderLableLeft());
    }

    /**
     * Sets the editability of the client fields and then clears their text. The country field is
     * reset to the Mexico bundle text, not to an empty string.
     */
    private void inicializaCamposCliente(boolean isEnable) {

        getRfcField().setEditable(isEnable);
        getRazonSocialField().setEditable(isEnable);

        getCalleCliente().setEnabled(isEnable);
        getColoniaCliente().setEnabled(isEnable);
        getCodigoPostalCliente().setEnabled(isEnable);
        getReferenciaCliente().setEnabled(isEnable);
        getNoExteriorCliente().setEnabled(isEnable);
        getNoInteriorCliente().setEnabled(isEnable);
        getLocalidadCliente().setEnabled(isEnable);
        getMunicipioCliente().setEnabled(isEnable);
        getEstadoClienteField().setEnabled(isEnable);
        getPaisClienteField().setEnabled(isEnable);
        getMunicipioCliente().setEnabled(isEnable);

        getEstadoClienteField().setEnabled(isEnable);
        getEstadoClienteField().setText("");

        getPaisClienteField().setText(INVOICE_MEXICO);

        getRfcField().setText("");
        getRazonSocialField().setText("");
        getCalleCliente().setText("");
        getColoniaCliente().setText("");
        getCodigoPostalCliente().setText("");
        getReferenciaCliente().setText("");
        getNoExteriorCliente().setText("");
        getNoInteriorCliente().setText("");
        getLocalidadCliente().setText("");
        getMunicipioCliente().setText("");
    }

    /**
     * Removes only these three components from the unit-price row; the rest of the concept form
     * stays as it is.
     */
    public void limpiaConceptoFacturaForm() {

        getLineaPrecioUnitarioPanel().remove(getNoIdentificacionConcepto());
        getLineaPrecioUnitarioPanel().remove(getDescuentoConcepto());
        getLineaPrecioUnitarioPanel().remove(getVerPartes());
    }

    /**
     * Static, so it clears the shared custom-tax maps and panels for every form, not only this
     * instance.
     */
    public static void clearImpuestosCustom() {
        clearImpuestosCustomHashMapCpto();
        clearImpuestosCustomHashMapFact();

        getLineaImpuestosLocales1PanelCustom().removeAll();
        getLineaImpuestosGlobales1PanelCustom().removeAll();
    }

    /**
     * With no purchase-order list assigned, the NullPointerException is swallowed, so calling this
     * before the list exists does nothing.
     */
    public void clearLista() {
        try {
            ordenDeCompraLista.clear();
        } catch (NullPointerException e) {
        }
    }

    private void initImpuestosFederales() {

        getImpuestosGlobalesPanel().removeAll();

        ImpuestosTrasladadosForm impuestosTrasladadosForm = ImpuestosTrasladadosForm.getImpuestosTrasladadosFormInstance();
        // The selected items are cast to String and compared with equals, so each of the three
        // combos must have a selection here or the comparison throws.
        String seleccion = (String) impuestosTrasladadosForm.getListaIVACombo().getSelectedItem();
        String seleccionExento = (String) impuestosTrasladadosForm.getListaIVAExentoCombo().getSelectedItem();
        String seleccionTasaCero = (String) impuestosTrasladadosForm.getListaIVATasaCeroCombo().getSelectedItem();
        String nombreIva = "";
        String tasaIva = "";

        // Only the last matching branch wins: if more than one IVA combo is set to "Fact", zero
        // rate overrides exempt, which overrides normal IVA, for the invoice-level label.
        if (seleccion.equals("Fact")) {
            nombreIva = "IVA";
            tasaIva = (String) impuestosTrasladadosForm.getTasaIvaCombo().getSelectedItem();
        }

        if (seleccionExento.equals("Fact")) {
            nombreIva = "IVA Exento";
            tasaIva = "Exento";
        }

        if (seleccionTasaCero.equals("Fact")) {
            nombreIva = "IVA Cero";
            tasaIva = impuestosTrasladadosForm.getTasaCeroLabel().getText();
        }

        getIvaGlobalLabel().setText(nombreIva);
        getIvaGlobalField().setText(tasaIva);
        getIvaGlobalField().setEditable(false);

        getImpuestosGlobalesPanel().add(getIvaGlobalLabel(), "height 25:25:25");
        getImpuestosGlobalesPanel().add(getIvaGlobalField(), "width 55:55:55, height 25:25:25");

        getImpuestosGlobalesPanel().repaint();

        boolean ivaSelected = impuestosTrasladadosForm.getIvaNormalRadio().isSelected();
        boolean ivaExentoSelected = impuestosTrasladadosForm.getIvaExentoRadio().isSelected();
        boolean ivaCeroSelected = impuestosTrasladadosForm.getIvaTasaCeroRadio().isSelected();

        // This panel is cleared before the checks, so a previous concept-level IVA row disappears
        // even when no new one qualifies.
        getLineaImpuestosFederalesConceptosPanel().removeAll();
        nombreIva = "";
        tasaIva = "";

        // At concept level a branch applies only when its radio button is selected and its combo
        // says "Cpto", and as above the later branches override the earlier ones.
        if (ivaSelected && seleccion.equals("Cpto")) {
            nombreIva = "IVA";
            tasaIva = (String) impuestosTrasladadosForm.getTasaIvaCombo().getSelectedItem();
        }

        if (ivaExentoSelected && seleccionExento.equals("Cpto")) {
            nombreIva = "IVA Exento";
            tasaIva = "Exento";
        }

        if (ivaCeroSelected && seleccionTasaCero.equals("Cpto")) {
            nombreIva = "IVA Cero";
            tasaIva = impuestosTrasladadosForm.getTasaCeroLabel().getText();
        }
        // The concept-level IVA row is added only when both name and rate were filled; with
        // nothing chosen the federal concept panel stays empty after removeAll.
        if (!nombreIva.isEmpty() && !tasaIva.isEmpty()) {
            getIvaLocalLabel().setText(nombreIva);
            getIvaLocalField().setText(tasaIva);
            getIvaLocalField().setEditable(false);
            getLineaImpuestosFederalesConceptosPanel().add(getIvaLocalLabel(), "height 25:25:25");
            getLineaImpuestosFederalesConceptosPanel().add(getIvaLocalField(), "width 55:55:55, height 25:25:25");
            getLineaImpuestosFederalesConceptosPanel().repaint();
        }
    }

    /**
     * Rebuilds the tax panels from scratch: concept transfers and retentions go to the local
     * panel, and invoice retentions and transfers go to the global panel, each in rows of at most
     * five. A null concept or null map simply skips its section.
     */
    public void actualizaImpuestos(ConceptoBean conceptoBean, HashMap<String, ImpuestoBean> trasladosFactura, HashMap<String, ImpuestoBean> retencionesFactura) {

        // The local panel is cleared once here and is then filled in two passes, transfers first
        // and retentions after, so the retention rows always follow the transfer rows.
        getLineaImpuestosLocales1Panel().removeAll();

        if (conceptoBean != null) {
            Iterator it = conceptoBean.getTraslados().entrySet().iterator();
            int cont = 0;
            BIWhitePanel lineaImpuestos = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            while (it.hasNext()) {
                Map.Entry e = (Map.Entry) it.next();
                ImpuestoBean impuestoBean = (ImpuestoBean) e.getValue();

                // Every five taxes the current row panel is flushed with "wrap" and a new one
                // started, so seven concept transfers give one row of five and a second row of
                // two.
                if (cont == 5) {
                    getLineaImpuestosLocales1Panel().add(lineaImpuestos, "wrap");
                    lineaImpuestos = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
                    cont = 0;
                }

                // The label is renamed in place, so once "ISF" becomes "Ret Flete" the later
                // checks on the same bean no longer match and the rename happens only once.
                if (impuestoBean.getImpuestoLabel().getText().equals("ISF")) {
                    impuestoBean.getImpuestoLabel().setText("Ret Flete");
                }

                lineaImpuestos.add(impuestoBean.getImpuestoLabel(), "height 15:15:15");
                lineaImpuestos.add(impuestoBean.getTasaField(), "width 55:55:55, height 25:25:25");
                lineaImpuestos.add(new BIWhitePanel(new MigLayout("insets 0 5 0 0")));
                cont++;
            }

            // A partly filled last row is added only when it holds at least one tax, so an empty
            // map adds no blank row.
            if (cont > 0) {
                getLineaImpuestosLocales1Panel().add(lineaImpuestos, "wrap");
            }

            getLineaImpuestosLocales1Panel().repaint();
        }
        // The global panel is cleared before initImpuestosFederales, which rebuilds the separate
        // federal IVA panels before the invoice retentions and transfers are appended.
        getLineaImpuestosGlobales1Panel().removeAll();

        initImpuestosFederales();

        if (retencionesFactura != null) {
            Iterator itFactura = retencionesFactura.entrySet().iterator();
            int contFactura = 0;
            BIWhitePanel lineaImpuestosFactura = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));

            while (itFactura.hasNext()) {
                Map.Entry e = (Map.Entry) itFactura.next();
                ImpuestoBean impuestoBean = (ImpuestoBean) e.getValue();

                if (contFactura == 5) {
                    getLineaImpuestosGlobales1Panel().add(lineaImpuestosFactura, "wrap");
                    lineaImpuestosFactura = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
                    contFactura = 0;
                }

                Double tasaImpuesto = impuestoBean.getTasa();
                DecimalFormat format;

                // "Ret IVA" and "ISR" rates are shown with four decimals and every other retention
                // with two; a rate of 10.6667 prints as "10.6667 %" for ISR but as "10.67 %" for
                // any other sigla.
                if (impuestoBean.getSigla().equals("Ret IVA") || impuestoBean.getSigla().equals("ISR")) {
                    format = new DecimalFormat("########0.0000");
                } else {
                    format = new DecimalFormat("########0.00");
                }

                // This overwrites the rate field text of the shared ImpuestoBean, so the same
                // field shows the formatted value wherever else that bean's field is displayed.
                impuestoBean.getTasaField().setText(format.format(tasaImpuesto) + " %");

                if (impuestoBean.getImpuestoLabel().getText().equals("ISF")) {
                    impuestoBean.getImpuestoLabel().setText("Ret Flete");
                }

                lineaImpuestosFactura.add(impuestoBean.getImpuestoLabel(), "height 15:15:15");
                lineaImpuestosFactura.add(impuestoBean.getTasaField(), "width 55:55:55, height 25:25:25");
                lineaImpuestosFactura.add(new BIWhitePanel(new MigLayout("insets 0 5 0 0")));
                contFactura++;
            }

            if (contFactura > 0) {
                getLineaImpuestosGlobales1Panel().add(lineaImpuestosFactura, "wrap");
            }
        }

        // Traslados de la factura

        if (trasladosFactura != null) {
            Iterator itFactura = trasladosFactura.entrySet().iterator();
            int contFactura = 0;
            BIWhitePanel lineaImpuestosFactura = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));

            while (itFactura.hasNext()) {
                Map.Entry e = (Map.Entry) itFactura.next();
                ImpuestoBean impuestoBean = (ImpuestoBean) e.getValue();

                // Invoice transfers whose label is null are not added to the row, yet the counter
                // below still advances, so they still count toward the five-per-row limit.
                if(impuestoBean.getImpuestoLabel() != null) {
                    if (contFactura == 5) {
                        getLineaImpuestosGlobales1Panel().add(lineaImpuestosFactura, "wrap");
                        lineaImpuestosFactura = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
                        contFactura = 0;
                    }

                    if (impuestoBean.getImpuestoLabel().getText().equals("ISF")) {
                        impuestoBean.getImpuestoLabel().setText("Ret Flete");
                    }

                    lineaImpuestosFactura.add(impuestoBean.getImpuestoLabel(), "height 15:15:15");
                    lineaImpuestosFactura.add(impuestoBean.getTasaField(), "width 55:55:55, height 25:25:25");
                    lineaImpuestosFactura.add(new BIWhitePanel(new MigLayout("insets 0 5 0 0")));
                }
                // The counter increments outside the null check, so a map holding only null-label
                // entries still leaves contFactura above zero and an empty row panel gets added.
                contFactura++;
            }

            if (contFactura > 0) {
                getLineaImpuestosGlobales1Panel().add(lineaImpuestosFactura, "wrap");
            }

            getLineaImpuestosGlobales1Panel().repaint();
        }

        if (conceptoBean != null) {
            Iterator it = conceptoBean.getRetenciones().entrySet().iterator();
            int cont = 0;
            BIWhitePanel lineaImpuestos = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            while (it.hasNext()) {
                Map.Entry e = (Map.Entry) it.next();
                ImpuestoBean impuestoBean = (ImpuestoBean) e.getValue();

                if (cont == 5) {
                    getLineaImpuestosLocales1Panel().add(lineaImpuestos, "wrap");
                    lineaImpuestos = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
                    cont = 0;
                }

                if (impuestoBean.getImpuestoLabel().getText().equals("ISF")) {
                    impuestoBean.getImpuestoLabel().setText("Ret Flete");
                }

                lineaImpuestos.add(impuestoBean.getImpuestoLabel(), "height 15:15:15");
                lineaImpuestos.add(impuestoBean.getTasaField(), "width 55:55:55, height 25:25:25");
                lineaImpuestos.add(new BIWhitePanel(new MigLayout("insets 0 5 0 0")));
                cont++;
            }

            if (cont > 0) {
                getLineaImpuestosLocales1Panel().add(lineaImpuestos, "wrap");
            }

            getLineaImpuestosLocales1Panel().repaint();
        }
        getLineaImpuestosGlobales1Panel().repaint();
    }

    /**
     * Resets the receiver section to its editable defaults: fiscal-address radio selected, every
     * field enabled, texts cleared, country set to the Mexico bundle text and the email checkbox
     * unchecked.
     */
    private void clearReceptor() {

        getDireccionFiscalRadio().setSelected(true);

        getRfcField().setEditable(true);
        getRazonSocialField().setEditable(true);
        getCalleCliente().setEnabled(true);
        getColoniaCliente().setEnabled(true);
        getCodigoPostalCliente().setEnabled(true);
        getReferenciaCliente().setEnabled(true);
        getNoExteriorCliente().setEnabled(true);
        getNoInteriorCliente().setEnabled(true);
        getLocalidadCliente().setEnabled(true);
        getMunicipioCliente().setEnabled(true);
        getEstadoClienteField().setEnabled(true);
        getPaisClienteField().setEnabled(true);
        getMunicipioCliente().setEnabled(true);

        getEstadoClienteField().setEditable(true);
        getEstadoClienteField().setText("");

        getPaisClienteField().setText(INVOICE_MEXICO);

        getCorreoElectronicoField().setEnabled(true);
        getCorreoElectronicoCheck().setSelected(false);

        getRfcField().setText("");
        getRazonSocialField().setText("");
        getCalleCliente().setText("");
        getColoniaCliente().setText("");
        getCodigoPostalCliente().setText("");
        getReferenciaCliente().setText("");
        getNoExteriorCliente().setText("");
        getNoInteriorCliente().setText("");
        getLocalidadCliente().setText("");
        getMunicipioCliente().setText("");
    }
}
