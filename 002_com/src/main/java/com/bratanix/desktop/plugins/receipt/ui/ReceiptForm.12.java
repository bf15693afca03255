package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIPopUp;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.button.BIRoundButton;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.desktop.plugins.receipt.beans.ConceptoBean;
import com.bratanix.desktop.sdk.database.listener.manager.IUnidadMedidaDatabaseListener;
import com.bratanix.radiobutton.BIRadioButton;
import com.bratanix.table.BITable;
import com.bratanix.text.textfield.BITRoundTextField;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.utils.config.BIPopUpOptionsBean;
import com.sun.pdfview.PagePanel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;

/**
 * Panel for building a receipt. It also listens for unit-of-measure database events through
 * IUnidadMedidaDatabaseListener. Most members are plain accessors for the Swing controls. The
 * custom-tax maps and the two "Custom" panels are static, so every ReceiptForm instance shares
 * them.
 */
public class ReceiptForm extends BIWhitePanel implements IUnidadMedidaDatabaseListener
{

    private JLabel subTituloConcepto;
    private JLabel detallesFactura;
    private JLabel ivaLocalLabel;
    private BITRoundTextField ivaLocalField;
    private BITRoundTextField cantidadConcepto;
    private BITRoundTextField noIdentificacionConcepto;
    private BITRoundTextField descripcionConcepto;
    private BITRoundTextField impuestoIVATextField;
    private BITRoundTextField impuestoIEPSTextField;
    private BITRoundTextField impuestoISFTextField;
    private BITRoundTextField impuestoISSHTextField;
    private BITRoundTextField precioUnitarioConcepto;
    private BITRoundTextField importeConcepto;
    private BITRoundTextField descuentoConcepto;
    private BITRoundTextField motivoDescuentoField;
    private BITRoundTextField descuentoGlobalField;
    private BITRoundTextField ordenDeCompraField;
    private BIRadioButton ventaExtranjeroRadio;
    private BIRadioButton impuestoIVARadio;
    private BIRadioButton impuestoIEPSRadio;
    private BIRadioButton impuestoISFRadio;
    private BIRadioButton impuestoISSHRadio;
    private BITextFieldBackground calleCliente;
    private BITextFieldBackground coloniaCliente;
    private BITextFieldBackground codigoPostalCliente;
    private BITextFieldBackground noExteriorCliente;
    private BITextFieldBackground noInteriorCliente;
    private BITextFieldBackground localidadCliente;
    private BITextFieldBackground municipioCliente;
    private BITextFieldBackground referenciaCliente;
    private BIButton agregarConceptoButton;
    private BIButton limpiaFacturaButton;
    private BIButton vistaPreviaButton;
    private BIButton ordenDeCompraButton;
    private BIRoundButton emiteFacturaButton;
    private BITable desgloseTable;
    private BITable ordenDeCompraTable;
    private BIWhitePanel pdfPanel;
    private PagePanel panelPdf;
    private ButtonGroup groupRadio;
    private ButtonGroup groupRadioImpuestos;
    private JLabel leyendaIVA;
    private BIWhitePanel lineaPrecioUnitarioPanel;
    private BICheckBox verPartes;
    private BIWhitePanel lineaImpuestosLocales1Panel;
    private BIWhitePanel lineaImpuestosGlobales1Panel;
    /**
     * Static field: setting it from any instance replaces the panel seen by every other instance
     * and by the static getter.
     */
    private static BIWhitePanel lineaImpuestosLocales1PanelCustom;
    /**
     * Static like the field above: there is one panel for the whole class, not one per form.
     */
    private static BIWhitePanel lineaImpuestosGlobales1PanelCustom;

    private JLabel iepsLabel;
    private BITRoundTextField iepsField;
    private JLabel isshLabel;
    private BITRoundTextField isshField;

    private JLabel ivaRetLabel;
    private BITRoundTextField ivaRetField;
    private JLabel isfLabel;
    private BITRoundTextField isfField;
    /**
     * Stays null until setListaConceptos is called; callers must not assume an empty list.
     */
    private List<ConceptoBean> listaConceptos;
    private BIWhitePanel desglosePanel;
    private BIPopUp subMenu;
    private BIPopUp subMenuOrdenCompra;

    /**
     * Starts as an empty list rather than null, so getOpciones is non-null unless setOpciones is
     * given null.
     */
    private List<BIPopUpOptionsBean> opciones = new ArrayList<>();
    private List<BIPopUpOptionsBean> opcionesOrdenCompra = new ArrayList<>();

    private BIWhitePanel camposDetalleFacturaPanel;
    private BIWhitePanel ordenCompraPanel;

    /**
     * Unlike the option lists, this one stays null until a setter assigns it.
     */
    private List<String> ordenDeCompraLista;

    /**
     * Starts as the INVOICE constant until setTitulo supplies a new title.
     */
    private String titulo = INVOICE;

    private String tipoComprobante;

    private int version;

    private int nivelPermiso;

    private JLabel regimenes;

    private BIWhitePanel informacionGeneralPanel;

    /**
     * Custom taxes per concept, keyed by name. The map is static, so all forms share it until it
     * is cleared.
     */
    private static HashMap<String, Double> impuestosCustomHashMapCpto = new HashMap<>();

    /**
     * Custom taxes for the whole receipt. Like the concept map, it is static and shared by all
     * forms.
     */
    private static HashMap<String, Double> impuestosCustomHashMapFact = new HashMap<>();

    private String lugarExpedicionTexto;


    public void setCalleCliente(BITextFieldBackground calleCliente) {
        this.calleCliente = calleCliente;
    }


    public BITextFieldBackground getColoniaCliente() {
        return coloniaCliente;
    }

    public void setColoniaCliente(BITextFieldBackground coloniaCliente) {
        this.coloniaCliente = coloniaCliente;
    }

    public BITextFieldBackground getCodigoPostalCliente() {
        return codigoPostalCliente;
    }

    public void setCodigoPostalCliente(BITextFieldBackground codigoPostalCliente) {
        this.codigoPostalCliente = codigoPostalCliente;
    }

    public BITextFieldBackground getNoExteriorCliente() {
        return noExteriorCliente;
    }

    public void setNoExteriorCliente(BITextFieldBackground noExteriorCliente) {
        this.noExteriorCliente = noExteriorCliente;
    }

    public BITextFieldBackground getNoInteriorCliente() {
        return noInteriorCliente;
    }

    public void setNoInteriorCliente(BITextFieldBackground noInteriorCliente) {
        this.noInteriorCliente = noInteriorCliente;
    }


    public BITextFieldBackground getMunicipioCliente() {
        return municipioCliente;
    }

    public void setMunicipioCliente(BITextFieldBackground municipioCliente) {
        this.municipioCliente = municipioCliente;
    }

    public BITRoundTextField getCantidadConcepto() {
        return cantidadConcepto;
    }

    public void setCantidadConcepto(BITRoundTextField cantidadConcepto) {
        this.cantidadConcepto = cantidadConcepto;
    }

    public BITRoundTextField getNoIdentificacionConcepto() {
        return noIdentificacionConcepto;
    }

    public void setNoIdentificacionConcepto(BITRoundTextField noIdentificacionConcepto) {
        this.noIdentificacionConcepto = noIdentificacionConcepto;
    }

    public BITRoundTextField getDescripcionConcepto() {
        return descripcionConcepto;
    }

    public void setDescripcionConcepto(BITRoundTextField descripcionConcepto) {
        this.descripcionConcepto = descripcionConcepto;
    }

    public JLabel getSubTituloConcepto() {
        return subTituloConcepto;
    }

    public void setSubTituloConcepto(JLabel subTituloConcepto) {
        this.subTituloConcepto = subTituloConcepto;
    }

    public BITRoundTextField getImpuestoIVATextField() {
        return impuestoIVATextField;
    }

    public void setImpuestoIVATextField(BITRoundTextField impuestoIVATextField) {
        this.impuestoIVATextField = impuestoIVATextField;
    }

    public BITRoundTextField getImpuestoIEPSTextField() {
        return impuestoIEPSTextField;
    }

    public void setImpuestoIEPSTextField(BITRoundTextField impuestoIEPSTextField) {
        this.impuestoIEPSTextField = impuestoIEPSTextField;
    }

    public BITRoundTextField getImpuestoISFTextField() {
        return impuestoISFTextField;
    }

    public void setImpuestoISFTextField(BITRoundTextField impuestoISFTextField) {
        this.impuestoISFTextField = impuestoISFTextField;
    }

    public BITRoundTextField getImpuestoISSHTextField() {
        return impuestoISSHTextField;
    }

    public void setImpuestoISSHTextField(BITRoundTextField impuestoISSHTextField) {
        this.impuestoISSHTextField = impuestoISSHTextField;
    }

    public BIRadioButton getImpuestoIVARadio() {
        return impuestoIVARadio;
    }

    public void setImpuestoIVARadio(BIRadioButton impuestoIVARadio) {
        this.impuestoIVARadio = impuestoIVARadio;
    }

    public BIRadioButton getImpuestoISFRadio() {
        return impuestoISFRadio;
    }

    public void setImpuestoISFRadio(BIRadioButton impuestoISFRadio) {
        this.impuestoISFRadio = impuestoISFRadio;
    }

    public BIRadioButton getImpuestoISSHRadio() {
        return impuestoISSHRadio;
    }

    public void setImpuestoISSHRadio(BIRadioButton impuestoISSHRadio) {
        this.impuestoISSHRadio = impuestoISSHRadio;
    }

    public BIRadioButton getImpuestoIEPSRadio() {
        return impuestoIEPSRadio;
    }

    public void setImpuestoIEPSRadio(BIRadioButton impuestoIEPSRadio) {
        this.impuestoIEPSRadio = impuestoIEPSRadio;
    }

    public BITRoundTextField getPrecioUnitarioConcepto() {
        return precioUnitarioConcepto;
    }

    public void setPrecioUnitarioConcepto(BITRoundTextField precioUnitarioConcepto) {
        this.precioUnitarioConcepto = precioUnitarioConcepto;
    }

    public BITRoundTextField getImporteConcepto() {
        return importeConcepto;
    }

    public void setImporteConcepto(BITRoundTextField importeConcepto) {
        this.importeConcepto = importeConcepto;
    }

    public BITRoundTextField getDescuentoConcepto() {
        return descuentoConcepto;
    }

    public void setDescuentoConcepto(BITRoundTextField descuentoConcepto) {
        this.descuentoConcepto = descuentoConcepto;
    }

    public BIButton getAgregarConceptoButton() {
        return agregarConceptoButton;
    }

    public void setAgregarConceptoButton(BIButton agregarConceptoButton) {
        this.agregarConceptoButton = agregarConceptoButton;
    }

    public BITable getDesgloseTable() {
        return desgloseTable;
    }

    public void setDesgloseTable(BITable desgloseTable) {
        this.desgloseTable = desgloseTable;
    }

    public BIWhitePanel getPdfPanel() {
        return pdfPanel;
    }

    public void setPdfPanel(BIWhitePanel pdfPanel) {
        this.pdfPanel = pdfPanel;
    }

    public PagePanel getPanelPdf() {
        return panelPdf;
    }

    public void setPanelPdf(PagePanel panelPdf) {
        this.panelPdf = panelPdf;
    }

    public ButtonGroup getGroupRadio() {
        return groupRadio;
    }

    public void setGroupRadio(ButtonGroup groupRadio) {
        this.groupRadio = groupRadio;
    }

    public ButtonGroup getGroupRadioImpuestos() {
        return groupRadioImpuestos;
    }

    public void setGroupRadioImpuestos(ButtonGroup groupRadioImpuestos) {
        this.groupRadioImpuestos = groupRadioImpuestos;
    }

    public BITextFieldBackground getLocalidadCliente() {
        return localidadCliente;
    }

    public void setLocalidadCliente(BITextFieldBackground localidadCliente) {
        this.localidadCliente = localidadCliente;
    }

    public BIRadioButton getVentaExtranjeroRadio() {
        return ventaExtranjeroRadio;
    }

    public void setVentaExtranjeroRadio(BIRadioButton ventaExtranjeroRadio) {
        this.ventaExtranjeroRadio = ventaExtranjeroRadio;
    }

    public JLabel getLeyendaIVA() {
        return leyendaIVA;
    }

    public void setLeyendaIVA(JLabel leyendaIVA) {
        this.leyendaIVA = leyendaIVA;
    }

    public BIWhitePanel getLineaPrecioUnitarioPanel() {
        return lineaPrecioUnitarioPanel;
    }

    public void setLineaPrecioUnitarioPanel(BIWhitePanel lineaPrecioUnitarioPanel) {
        this.lineaPrecioUnitarioPanel = lineaPrecioUnitarioPanel;
    }

    public BICheckBox getVerPartes() {
        return verPartes;
    }

    public void setVerPartes(BICheckBox verPartes) {
        this.verPartes = verPartes;
    }

    public JLabel getDetallesFactura() {
        return detallesFactura;
    }

    public void setDetallesFactura(JLabel detallesFactura) {
        this.detallesFactura = detallesFactura;
    }

    public BITRoundTextField getMotivoDescuentoField() {
        return motivoDescuentoField;
    }

    public void setMotivoDescuentoField(BITRoundTextField motivoDescuentoField) {
        this.motivoDescuentoField = motivoDescuentoField;
    }

    public BITRoundTextField getDescuentoGlobalField() {
        return descuentoGlobalField;
    }

    public void setDescuentoGlobalField(BITRoundTextField descuentoGlobalField) {
        this.descuentoGlobalField = descuentoGlobalField;
    }

    public BIWhitePanel getLineaImpuestosLocales1Panel() {
        return lineaImpuestosLocales1Panel;
    }

    public void setLineaImpuestosLocales1Panel(BIWhitePanel lineaImpuestosLocales1Panel) {
        this.lineaImpuestosLocales1Panel = lineaImpuestosLocales1Panel;
    }

    public BIWhitePanel getLineaImpuestosGlobales1Panel() {
        return lineaImpuestosGlobales1Panel;
    }

    public void setLineaImpuestosGlobales1Panel(BIWhitePanel lineaImpuestosGlobales1Panel) {
        this.lineaImpuestosGlobales1Panel = lineaImpuestosGlobales1Panel;
    }

    public static BIWhitePanel getLineaImpuestosLocales1PanelCustom() {
        return lineaImpuestosLocales1PanelCustom;
    }

    /**
     * An instance method that writes a static field. Calling it on one form changes the panel
     * every form sees.
     */
    public void setLineaImpuestosLocales1PanelCustom(BIWhitePanel lineaImpuestosLocales1PanelCustom) {
        ReceiptForm.lineaImpuestosLocales1PanelCustom = lineaImpuestosLocales1PanelCustom;
    }

    public static BIWhitePanel getLineaImpuestosGlobales1PanelCustom() {
        return lineaImpuestosGlobales1PanelCustom;
    }

    /**
     * An instance method that writes a static field. The last caller wins for every form.
     */
    public void setLineaImpuestosGlobales1PanelCustom(BIWhitePanel lineaImpuestosGlobales1PanelCustom) {
        ReceiptForm.lineaImpuestosGlobales1PanelCustom = lineaImpuestosGlobales1PanelCustom;
    }

    public JLabel getIvaLocalLabel() {
        return ivaLocalLabel;
    }

    public void setIvaLocalLabel(JLabel ivaLocalLabel) {
        this.ivaLocalLabel = ivaLocalLabel;
    }

    public BITRoundTextField getIvaLocalField() {
        return ivaLocalField;
    }

    public void setIvaLocalField(BITRoundTextField ivaLocalField) {
        this.ivaLocalField = ivaLocalField;
    }

    public JLabel getIepsLabel() {
        return iepsLabel;
    }

    public void setIepsLabel(JLabel iepsLabel) {
        this.iepsLabel = iepsLabel;
    }

    public BITRoundTextField getIepsField() {
        return iepsField;
    }

    public void setIepsField(BITRoundTextField iepsField) {
        this.iepsField = iepsField;
    }

    public JLabel getIsshLabel() {
        return isshLabel;
    }

    public void setIsshLabel(JLabel isshLabel) {
        this.isshLabel = isshLabel;
    }

    public BITRoundTextField getIsshField() {
        return isshField;
    }

    public void setIsshField(BITRoundTextField isshField) {
        this.isshField = isshField;
    }

    public JLabel getIsfLabel() {
        return isfLabel;
    }

    public void setIsfLabel(JLabel isfLabel) {
        this.isfLabel = isfLabel;
    }

    public BITRoundTextField getIsfField() {
        return isfField;
    }

    public void setIsfField(BITRoundTextField isfField) {
        this.isfField = isfField;
    }

    public JLabel getIvaRetLabel() {
        return ivaRetLabel;
    }

    public void setIvaRetLabel(JLabel ivaRetLabel) {
        this.ivaRetLabel = ivaRetLabel;
    }

    public BITRoundTextField getIvaRetField() {
        return ivaRetField;
    }

    public void setIvaRetField(BITRoundTextField ivaRetField) {
        this.ivaRetField = ivaRetField;
    }

    public List<ConceptoBean> getListaConceptos() {
        return listaConceptos;
    }

    public void setListaConceptos(List<ConceptoBean> listaConceptos) {
        this.listaConceptos = listaConceptos;
    }

    public BIWhitePanel getDesglosePanel() {
        return desglosePanel;
    }

    public void setDesglosePanel(BIWhitePanel desglosePanel) {
        this.desglosePanel = desglosePanel;
    }

    public BITextFieldBackground getReferenciaCliente() {
        return referenciaCliente;
    }

    public void setReferenciaCliente(BITextFieldBackground referenciaCliente) {
        this.referenciaCliente = referenciaCliente;
    }

    public BIButton getVistaPreviaButton() {
        return vistaPreviaButton;
    }

    public void setVistaPreviaButton(BIButton vistaPreviaButton) {
        this.vistaPreviaButton = vistaPreviaButton;
    }

    public BIButton getLimpiaFacturaButton() {
        return limpiaFacturaButton;
    }

    public void setLimpiaFacturaButton(BIButton limpiaFacturaButton) {
        this.limpiaFacturaButton = limpiaFacturaButton;
    }

    public BIRoundButton getEmiteFacturaButton() {
        return emiteFacturaButton;
    }

    public void setEmiteFacturaButton(BIRoundButton emiteFacturaButton) {
        this.emiteFacturaButton = emiteFacturaButton;
    }

    public BIPopUp getSubMenu() {
        return subMenu;
    }

    public void setSubMenu(BIPopUp subMenu) {
        this.subMenu = subMenu;
    }

    public List<BIPopUpOptionsBean> getOpciones() {
        return opciones;
    }

    public void setOpciones(List<BIPopUpOptionsBean> opciones) {
        this.opciones = opciones;
    }

    public BIWhitePanel getCamposDetalleFacturaPanel() {
        return camposDetalleFacturaPanel;
    }

    public void setCamposDetalleFacturaPanel(BIWhitePanel camposDetalleFacturaPanel) {
        this.camposDetalleFacturaPanel = camposDetalleFacturaPanel;
    }

    public BIWhitePanel getOrdenCompraPanel() {
        return ordenCompraPanel;
    }

    public void setOrdenCompraPanel(BIWhitePanel ordenCompraPanel) {
        this.ordenCompraPanel = ordenCompraPanel;
    }

    public BITRoundTextField getOrdenDeCompraField() {
        return ordenDeCompraField;
    }

    public void setOrdenDeCompraField(BITRoundTextField ordenDeCompraField) {
        this.ordenDeCompraField = ordenDeCompraField;
    }

    public BIButton getOrdenDeCompraButton() {
        return ordenDeCompraButton;
    }

    public void setOrdenDeCompraButton(BIButton ordenDeCompraButton) {
        this.ordenDeCompraButton = ordenDeCompraButton;
    }

    public BITable getOrdenDeCompraTable() {
        return ordenDeCompraTable;
    }

    public void setOrdenDeCompraTable(BITable ordenDeCompraTable) {
        this.ordenDeCompraTable = ordenDeCompraTable;
    }

    public BIPopUp getSubMenuOrdenCompra() {
        return subMenuOrdenCompra;
    }

    public void setSubMenuOrdenCompra(BIPopUp subMenuOrdenCompra) {
        this.subMenuOrdenCompra = subMenuOrdenCompra;
    }

    public List<BIPopUpOptionsBean> getOpcionesOrdenCompra() {
        return opcionesOrdenCompra;
    }

    public void setOpcionesOrdenCompra(List<BIPopUpOptionsBean> opcionesOrdenCompra) {
        this.opcionesOrdenCompra = opcionesOrdenCompra;
    }

    public List<String> getOrdenDeCompraLista() {
        return ordenDeCompraLista;
    }

    public void setOrdenDeCompraLista(List<String> ordenDeCompraLista) {
        this.ordenDeCompraLista = ordenDeCompraLista;
    }

    public String getTitulo() {
        return titulo;
    }

    /**
     * The order matters. The place of issue is stored before showLugarExpedicion runs, so that
     * call can read the new value. The title label is updated before the field. The titulo field
     * is written last, so getTitulo still returns the old title while the label and place are
     * being refreshed.
     */
    public void setTitulo(String titulo, String lugarExpedicion) {
        lugarExpedicionTexto = lugarExpedicion;

        getTituloFactura().setText(titulo);

        showLugarExpedicion();

        this.titulo = titulo;
    }

    public String getTipoComprobante() {
        return tipoComprobante;
    }

    public void setTipoComprobante(String tipoComprobante) {
        this.tipoComprobante = tipoComprobante;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getNivelPermiso() {
        return nivelPermiso;
    }

    public void setNivelPermiso(int nivelPermiso) {
        this.nivelPermiso = nivelPermiso;
    }

    public JLabel getRegimenes() {
        return regimenes;
    }

    public void setRegimenes(JLabel regimenes) {
        this.regimenes = regimenes;
    }

    public BIWhitePanel getInformacionGeneralPanel() {
        return informacionGeneralPanel;
    }

    public void setInformacionGeneralPanel(BIWhitePanel informacionGeneralPanel) {
        this.informacionGeneralPanel = informacionGeneralPanel;
    }

    /**
     * Stores or replaces the rate for key. HashMap.put already overwrites an existing key, so
     * after the call the map holds exactly one entry for key. For example, setting "X" to 3.0 and
     * then to 5.0 leaves only "X"=5.0. A null valor is stored as a null value, and the key stays
     * present.
     */
    public static void setImpuestosCustomHashMapCpto(String key, Double valor) {

        // The remove only happens when the current value is non-null. A key already mapped to null
        // skips it, and put overwrites that entry anyway.
        if (null != impuestosCustomHashMapCpto.get(key))
            impuestosCustomHashMapCpto.remove(key);

        impuestosCustomHashMapCpto.put(key, valor);
    }

    /**
     * Removes key when it maps to a non-null value. A missing key does nothing. A key mapped to
     * null is left in place, because get returns null for both cases.
     */
    public static void removeImpuestosCustomHashMapCpto(String key) {

        if (null != impuestosCustomHashMapCpto.get(key)) {
            impuestosCustomHashMapCpto.remove(key);
        }

    }// Remover un solo elemento

    /**
     * Empties the shared concept map for every form at once.
     */
    public static void clearImpuestosCustomHashMapCpto() {
        impuestosCustomHashMapCpto.clear();
    }// Vaciar el Hash completo

    /**
     * Returns the live static map, not a copy. Changes made by the caller affect every form.
     */
    public static HashMap<String, Double> getImpuestosCustomHashMapCpto() {
        return impuestosCustomHashMapCpto;
    }// Obtener el HashMap

    /**
     * Same replace rule as the concept map, applied to the receipt-level map. After the call, key
     * maps to valor, and a null valor is kept as an entry.
     */
    public static void setImpuestosCustomHashMapFact(String key, Double valor) {

        // Skipped when the existing value is null. The put below replaces the entry either way.
        if (null != impuestosCustomHashMapFact.get(key))
            impuestosCustomHashMapFact.remove(key);

        impuestosCustomHashMapFact.put(key, valor);
    }

    /**
     * Removes key only when its value is non-null. An entry holding null survives this call and
     * only clear removes it.
     */
    public static void removeImpuestosCustomHashMapFact(String key) {

        if (null != impuestosCustomHashMapFact.get(key)) {
            impuestosCustomHashMapFact.remove(key);
        }

    }// Remover un solo elemento

    /**
     * Empties the shared receipt-level map for every form.
     */
    public static void clearImpuestosCustomHashMapFact() {
        impuestosCustomHashMapFact.clear();
    }// Vaciar el Hash completo

    /**
     * Returns the live static map. HashMap is not synchronized, so callers on other threads must
     * coordinate access themselves.
     */
    public static HashMap<String, Double> getImpuestosCustomHashMapFact() {
        return impuestosCustomHashMapFact;
    }// Obtener el HashMap

}
