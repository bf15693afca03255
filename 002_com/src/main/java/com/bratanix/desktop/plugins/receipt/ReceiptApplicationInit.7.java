package com.bratanix.desktop.plugins.receipt;
import com.bratanix.desktop.domain.ComprobanteConfirmacion;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.receipt.beans.CampoAdicionalBean;
import com.bratanix.desktop.plugins.receipt.beans.ConceptoBean;
import com.bratanix.desktop.plugins.receipt.beans.DescuentoBean;
import com.bratanix.desktop.plugins.receipt.beans.DesgloseBean;
import com.bratanix.desktop.plugins.receipt.beans.EtiquetaBean;
import com.bratanix.desktop.plugins.receipt.beans.FirmaBean;
import com.bratanix.desktop.plugins.receipt.beans.ImpuestoBean;
import com.bratanix.desktop.plugins.receipt.beans.LeyendaBean;
import com.bratanix.desktop.plugins.receipt.corteUI.CorteForm;
import com.bratanix.desktop.plugins.receipt.ui.AerolineasForm;
import com.bratanix.desktop.plugins.receipt.ui.CamposAdicionalesForm;
import com.bratanix.desktop.plugins.receipt.ui.ComplementoForm;
import com.bratanix.desktop.plugins.receipt.ui.ComprobanteForm;
import com.bratanix.desktop.plugins.receipt.ui.ConceptoForm;
import com.bratanix.desktop.plugins.receipt.ui.CondicionesDePagoForm;
import com.bratanix.desktop.plugins.receipt.ui.ConfigurationForm;
import com.bratanix.desktop.plugins.receipt.ui.DeduccionesForm;
import com.bratanix.desktop.plugins.receipt.ui.DescuentosForm;
import com.bratanix.desktop.plugins.receipt.ui.DesgloseForm;
import com.bratanix.desktop.plugins.receipt.ui.EtiquetaForm;
import com.bratanix.desktop.plugins.receipt.ui.FirmaForm;
import com.bratanix.desktop.plugins.receipt.ui.FormaDePagoForm;
import com.bratanix.desktop.plugins.receipt.ui.GirosForm;
import com.bratanix.desktop.plugins.receipt.ui.HorasExtrasForm;
import com.bratanix.desktop.plugins.receipt.ui.INEForm;
import com.bratanix.desktop.plugins.receipt.ui.ImpuestosRetenidosForm;
import com.bratanix.desktop.plugins.receipt.ui.ImpuestosTrasladadosForm;
import com.bratanix.desktop.plugins.receipt.ui.IncapacidadesForm;
import com.bratanix.desktop.plugins.receipt.ui.LeyendaForm;
import com.bratanix.desktop.plugins.receipt.ui.MetodoDePagoForm;
import com.bratanix.desktop.plugins.receipt.ui.NotarioPublicoForm;
import com.bratanix.desktop.plugins.receipt.ui.PercepcionesForm;
import com.bratanix.desktop.plugins.receipt.ui.PersonalizacionForm;
import com.bratanix.desktop.plugins.receipt.ui.ReceiptForm;
import com.bratanix.desktop.plugins.receipt.ui.RegimenForm;
import com.bratanix.desktop.plugins.receipt.ui.RegistroPatronalForm;
import com.bratanix.desktop.plugins.receipt.ui.ServParcialesConstruccionForm;
import com.bratanix.desktop.plugins.receipt.ui.SpeiForm;
import com.bratanix.desktop.plugins.receipt.ui.TuristaPasajeroExtranjeroForm;
import com.bratanix.desktop.plugins.receipt.ui.VehiculosForm;
import com.bratanix.desktop.plugins.receipt.ui.VehiculosUsadosForm;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.FacturaCalculos;
import com.bratanix.desktop.plugins.receipt.utils.ReceiptFormUtils;
import com.bratanix.desktop.plugins.receipt.xmlprocess.XMLConfirmationProcess;
import com.bratanix.desktop.sdk.services.ComprobanteConfirmacionService;
import com.elrorex.cfdi.comprobante.Parte;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Holds the state of the receipt screen: the forms, the concept, tax, field, label, legend,
 * signature and discount lists, and flags that decide which optional controls appear. Most fields
 * are expected to be set before the methods here run, since only some of them are null-checked.
 */
public class ReceiptApplicationInit {
    protected static Logger log = LogManager.getLogger(ReceiptApplicationInit.class.getName());

    private static final String SUBMENU_RECIBO_DE_DONATARIA = BundleLanguage.getBundleMessage("receiptform.submenu.recibo.de.donataria");
    private static final String GIRO_GENERAL = BundleLanguage.getBundleMessage("giro.default");
    private static final String FACTURA_COMPROBANTES_POR_CONFIRMAR = BundleLanguage.getBundleMessage("proceso.confirmacion.por.confirmar");
    private static final String FACTURA_COMPROBANTES_POR_RECIBIR = BundleLanguage.getBundleMessage("proceso.confirmacion.por.recibir");
    private static final String FACTURA_RFC_LEYENDA = BundleLanguage.getBundleMessage("factura.rfc.leyenda");
    private static final String FACTURA_NOMBRE_RAZON_SOCIAL_LEYENDA = BundleLanguage.getBundleMessage("factura.nombre.razon.social.leyenda");

    private ReceiptForm receiptForm;
    private FormaDePagoForm formaDePagoForm;
    private MetodoDePagoForm metodoDePagoForm;
    private CondicionesDePagoForm condicionesDePagoForm;
    private ConceptoForm conceptos;
    private ImpuestosTrasladadosForm impuestosTrasladadosForm;
    private ImpuestosRetenidosForm impuestosRetenidosForm;
    private ComprobanteForm comprobanteForm;
    private ConfigurationForm configForm;
	

    /**
     * Lista que almacena partes de un concepto
     */
    private List<Parte> listaPartes;

    private List<ConceptoBean> listaConceptosCalculos;

    private RegimenForm regimenForm;
    private RegistroPatronalForm registroPatronalForm;

    private ActionListener camposAdicionalesEvent;
    private ActionListener etiquetasEvent;
    private ActionListener leyendasEvent;
    private ActionListener firmasEvent;
    private ActionListener descuentosEvent;
    private FocusListener descuentoFocusEvent;

    private FocusListener textoPersonalizadoListener;

    private HashSet<String> listaRegimenes;
    private List<CampoAdicionalBean> listaCamposAdicionalesCatalogo;
    private List<CampoAdicionalBean> listaCamposAdicionales;

    private List<EtiquetaBean> listaEtiquetasCatalogo;
    private List<EtiquetaBean> listaEtiquetas;

    private List<LeyendaBean> listaLeyendasCatalogo;
    private List<LeyendaBean> listaLeyendas;

    private List<FirmaBean> listaFirmasCatalogo;
    private List<FirmaBean> listaFirmas;
    private List<DescuentoBean> listaDescuentos;
    private CamposAdicionalesForm camposAdicionalesForm;
    private EtiquetaForm etiquetaForm;
    private LeyendaForm leyendaForm;
    private FirmaForm firmaForm;
    private GirosForm girosForm;
    private DescuentosForm descuentosForm;
    private PersonalizacionForm personalizacionForm;
    private int versionEsquemaSAT;

    private ConceptoBean conceptoActual;
    private HashMap<String, ImpuestoBean> trasladosFactura;
    private HashMap<String, ImpuestoBean> retencionesFactura;

    /**
     * Variable que indica el nombre del documento a facturar
     * 
     */
    private String titulo;

    /**
     * variable que almacena que tipo de comprobante se cargo
     * */
    private String tipoComprobante;

    private List<DesgloseBean> desglose;

    private boolean flagShowPersonalizacion = false;
    private boolean flagShowCalculoInverso = false;
    private boolean flagShowCuentaPredial = false;
    private boolean flagShowConfiguracion = false;
    private boolean flagShowDetallista = false;
    private boolean flagShowDeducibleCuentaOrden = false;
    private boolean flagShowDesglosePersonalizado = false;

    private CorteForm corteForm;

    /**
     * Almacena correos extras del receptor
     * */
    private List<String> listaCorreosReceptor = new ArrayList<>();

    public String getTipoComprobante() {
	return tipoComprobante;
    }

    public void setTipoComprobante(String tipoComprobante) {
	this.tipoComprobante = tipoComprobante;
    }

    /**
     * Handles pending vouchers in two stages. Receipts are only processed when the confirmation
     * stage produced no output, so a business with vouchers in both states handles only the
     * confirmations in one call.
     */
    public String procesoConfirmacion() {
	Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
	// Collects newline-prefixed messages for the caller. It stays empty when neither stage
	// returned any text.
	String error = "";
	String rfcEmisor = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getDatosFiscales().getRfc();
	ComprobanteConfirmacionService comprobanteConfirmacionService = ReceiptApplication.getStaticPersistenceProxy().getComprobanteConfirmacion();

	List<ComprobanteConfirmacion> comprobanteConfirmacion = comprobanteConfirmacionService.getPorConfirmarByNegocio(negocio);
	String confirmado = "";
	for (int i = 0; i < comprobanteConfirmacion.size(); i++) {
	    log.info("Comprobante por confirmar = " + comprobanteConfirmacion.get(i).getUuid());
	    // Results are joined into one string. Any non-empty result from any voucher is enough to
	    // add the pending-confirmation message once.
	    confirmado += XMLConfirmationProcess.confirmaComprobante(comprobanteConfirmacion.get(i), rfcEmisor);
	}

	if (!confirmado.isEmpty()) {
	    error += "\n" + FACTURA_COMPROBANTES_POR_CONFIRMAR;
	}
	else {
	    // Resets the accumulator so that only output from the receive stage decides the second
	    // message.
	    confirmado = "";
	    comprobanteConfirmacion = comprobanteConfirmacionService.getPorRecibirByNegocio(negocio);
	    for (int i = 0; i < comprobanteConfirmacion.size(); i++) {
		confirmado += XMLConfirmationProcess.recibeComprobante(comprobanteConfirmacion.get(i), rfcEmisor);
	    }

	    if (!confirmado.isEmpty()) {
		error += "\n" + FACTURA_COMPROBANTES_POR_RECIBIR;
	    }
	}

	// Both panels are refreshed on every call, whichever stage ran.
	receiptForm.showRecepcionComprobante();
	receiptForm.showConfirmacionComprobante();
	return error;
    }

    /**
     * Metodo que limpia todos a receiptForm y sus componentes internos asi como la
     * colección de objetos registrada en cada formulario Integración de todo el
     * formulario
     */
    public void clearReceiptForm() {

	// Fetches the form instance again before clearing, so the rest of the method works on the
	// current instance and not an older reference.
	receiptForm = ReceiptForm.getReceiptFormInstance();
	trasladosFactura.clear();
	retencionesFactura.clear();
	// The tax maps, the current concept and the concept list must be initialized before this call.
	// Only the parts list and the breakdown list are null-checked.
	conceptoActual.clear();
	if (listaPartes != null) {
	    listaPartes.clear();
	}
	listaConceptosCalculos.clear();

	receiptForm.clear();
	listaRegimenes.clear();
	// Passes the just-emptied set so the regime display shows nothing.
	receiptForm.showRegimenes(listaRegimenes);

	// Pushes the emptied concept and tax maps to the form, which resets the tax totals on screen.
	receiptForm.actualizaImpuestos(conceptoActual, trasladosFactura, retencionesFactura);

	regimenForm.clear();
	registroPatronalForm.clear();
	formaDePagoForm.clear();

	metodoDePagoForm.clear();
	condicionesDePagoForm.clear();

	conceptos.clear();
	impuestosTrasladadosForm.clearImpuestos();
	impuestosTrasladadosForm.clearForm();
	impuestosRetenidosForm.clearImpuestos();
	comprobanteForm.clear();
	listaCamposAdicionales.clear();
	camposAdicionalesForm.clearCamposAdicionales(camposAdicionalesEvent, listaCamposAdicionalesCatalogo);

	listaEtiquetas.clear();
	etiquetaForm.clearEtiquetas(etiquetasEvent, listaEtiquetasCatalogo);

	listaLeyendas.clear();
	leyendaForm.clearLeyendas(leyendasEvent, listaLeyendasCatalogo);

	listaFirmas.clear();
	firmaForm.clearFirmas(firmasEvent, listaFirmasCatalogo);

	listaDescuentos.clear();
	descuentosForm.clearDescuentos(descuentosEvent, listaDescuentos);

	girosForm.getGirosCombo().setSelectedItem(GIRO_GENERAL);
	personalizacionForm.getPersonalizacionCombo().setSelectedItem("");
	// Runs after the parts list is emptied, so concepts start from an empty parts list. The list
	// may still be null here.
	ReceiptFormUtils.iniciliazaConceptos(listaPartes, conceptos);

	ReceiptForm.clearImpuestosCustomHashMapFact();
	impuestosTrasladadosForm.getTasaIvaCombo().setEnabled(true);

	receiptForm.getRfcField().setText("");
	receiptForm.getRfcField().setBackGroundDesc(FACTURA_RFC_LEYENDA);
	receiptForm.getRazonSocialField().setText("");
	receiptForm.getRazonSocialField().setBackGroundDesc(FACTURA_NOMBRE_RAZON_SOCIAL_LEYENDA);
	receiptForm.getAgregarConceptoButton().setEnabled(true);
	if (desglose != null) {

	    desglose.clear();
	}

	// The donee-receipt title is compared after trimming and uppercasing both sides. When the
	// title is null, the donee panel and the credit checkbox keep their previous state.
	String tituloReciboDonataria = SUBMENU_RECIBO_DE_DONATARIA.trim().toUpperCase();
	if (titulo != null) {
	    if (titulo.trim().toUpperCase().equals(tituloReciboDonataria)) {
		receiptForm.showDonatariaPanel(true);
		// A donee receipt cannot be marked as credit, so the checkbox is disabled for it.
		condicionesDePagoForm.getFacturaCreditoCheckbox().setEnabled(false);
	    }
	    else {

		receiptForm.showDonatariaPanel(false);
		condicionesDePagoForm.getFacturaCreditoCheckbox().setEnabled(true);
	    }
	}
	
	receiptForm.getListaColumnas().clear();

	ComplementoForm.getComplementoFormIntance().getDetallistaCheckBox().setSelected(false);
	// These checks only ever make the checkbox visible. Nothing in this method hides it again.
	if (flagShowCalculoInverso) {
	    conceptos.getCalculoInversoCheckBox().setVisible(true);
	}
	if (this.titulo != null) {

	    // This is an exact, case-sensitive comparison that includes the leading space, unlike the
	    // trimmed comparison above. A title without that space does not match.
	    if (this.titulo.equals(" Recibo") || this.titulo.equals(" Recibo de Donataria")) {
		conceptos.getCuentaPredialCheckBox().setVisible(true);
	    }
	}
	if (flagShowCuentaPredial) {
	    conceptos.getCuentaPredialCheckBox().setVisible(true);
	}

	// Defaults are applied after every field has been cleared, so configured defaults replace the
	// blank values.
	if (flagShowConfiguracion) {

	    metodoDePagoForm.initDefaultValues();
	    formaDePagoForm.initDefaultValues();
	    if (configForm != null) {
		configForm.getDefaultValuesPanel().setVisible(true);
	    }
	    comprobanteForm.initDefaultValues();
	    receiptForm.showCuentaPredialDefaultValuePanel(true);
	    // Pre-checks the property-account box only when the form reports that a default value
	    // exists.
	    if (receiptForm.isHasDefaultValue()) {
		conceptos.getCuentaPredialCheckBox().setSelected(true);
	    }

	}

	// The checkbox was already unchecked above. This step only sets whether it is visible.
	if (flagShowDetallista) {
	    ComplementoForm.getComplementoFormIntance().getDetallistaCheckBox().setVisible(true);
	}
	else {

	    ComplementoForm.getComplementoFormIntance().getDetallistaCheckBox().setVisible(false);
	}
	if (flagShowDeducibleCuentaOrden) {
	    ComprobanteForm.getComprobanteFormInstance().getDeducibleCuentaOrden().setVisible(true);
	}
	else {
	    ComprobanteForm.getComprobanteFormInstance().getDeducibleCuentaOrden().setVisible(false);
	}
	// Enabled state and visibility move together, so the button is never left hidden but enabled.
	if (flagShowDesglosePersonalizado) {
	    ReceiptForm.getReceiptFormInstance().getDesglosePersonalizadoButton().setEnabled(true);
	    ReceiptForm.getReceiptFormInstance().getDesglosePersonalizadoButton().setVisible(true);
	}
	else {
	    ReceiptForm.getReceiptFormInstance().getDesglosePersonalizadoButton().setEnabled(false);
	    ReceiptForm.getReceiptFormInstance().getDesglosePersonalizadoButton().setVisible(false);
	}

	ImpuestosTrasladadosForm.getImpuestosTrasladadosFormInstance().clearImpuestos();
	// The text must match a combo item exactly, including the four decimals and the space before
	// the percent sign. If no item matches, a non-editable combo keeps its current selection.
	ImpuestosTrasladadosForm.getImpuestosTrasladadosFormInstance().getTasaIvaCombo().setSelectedItem("16.0000 %");

	listaCorreosReceptor.clear();

	DesgloseForm.getDesgloseFormInstance(null).clear();
	PercepcionesForm.getPercepcionForm().clear();
	// These lists may not have been created yet, so each one is checked before it is cleared.
	if (PercepcionesForm.getPercepcionForm().getListaPercepciones() != null) {

	    PercepcionesForm.getPercepcionForm().getListaPercepciones().clear();
	}

	DeduccionesForm.getDeduccionForm().clear();
	if (DeduccionesForm.getDeduccionForm().getListaDeducciones() != null) {

	    DeduccionesForm.getDeduccionForm().getListaDeducciones().clear();
	}

	HorasExtrasForm.getHorasExtrasForm().clear();
	if (HorasExtrasForm.getHorasExtrasForm().getListaHorasExtras() != null) {

	    HorasExtrasForm.getHorasExtrasForm().getListaHorasExtras().clear();
	}

	IncapacidadesForm.getIncapacidadesForm().clear();
	if (IncapacidadesForm.getIncapacidadesForm().getListaIncapacidades() != null) {

	    IncapacidadesForm.getIncapacidadesForm().getListaIncapacidades().clear();
	}
	ReceiptForm.getReceiptFormInstance().clearDivisas();
	
	// Each complement checkbox is unchecked and its form is cleared together, so no complement
	// data stays attached to the next voucher.
	ComplementoForm.getComplementoFormIntance().getNotariosPublicosCheckBox().setSelected(false);
	NotarioPublicoForm form = NotarioPublicoForm.getNotarioPublicoFormInstance();
	form.clear();
	
	ComplementoForm.getComplementoFormIntance().getAereolineasCheckBox().setSelected(false);
	AerolineasForm.getAereolineasFormInstance().clear();
	
	ComplementoForm.getComplementoFormIntance().getVehiculosCheckBox().setSelected(false);
	VehiculosForm.getVehiculosFormInstance().clear();
	
	ComplementoForm.getComplementoFormIntance().getVehiculosUsadosCheckBox().setSelected(false);
	VehiculosUsadosForm.getVehiculosUsadosFormInstance().clear();
	
	ComplementoForm.getComplementoFormIntance().getTuristaPasajeroExtranjeroCheckBox().setSelected(false);
	TuristaPasajeroExtranjeroForm.getTuristaPasajeroExtranjeroFormInstance().clear();
	
	ComplementoForm.getComplementoFormIntance().getSpeiCheckBox().setSelected(false);
	SpeiForm.getSpeiFormInstance().clear();
	
	ComplementoForm.getComplementoFormIntance().getServParcialesConstruccionCheckBox().setSelected(false);
	ServParcialesConstruccionForm.getServParcialesConstruccionFormInstance().clear();
	
	ComplementoForm.getComplementoFormIntance().getIneCheckBox().setSelected(false);
	INEForm.geINEFormInstance().clear();
	
    }

    /**
     * Recomputes the invoice totals from the current concepts, taxes and discounts, then rebuilds
     * the breakdown using the document title.
     */
    public void actualizaCalculos() {

	// Drops any cash-cut form reference whenever totals are recomputed.
	corteForm = null;
	String descuento = receiptForm.getDescuentoGlobalField().getText();
	Double descuentoGlobal = null;

	// An empty field means no global discount and passes null. Text that is not a number makes
	// parseDouble throw NumberFormatException.
	if (!descuento.isEmpty()) descuentoGlobal = Double.parseDouble(descuento);

	FacturaCalculos facturaCalculos = new FacturaCalculos(listaConceptosCalculos, descuentoGlobal, trasladosFactura,
		retencionesFactura, listaDescuentos);

	String deducible = receiptForm.getDeducibleCuentaOrdenField().getText();
	// Only applied when the field has text. Text that is not a number makes the BigDecimal
	// constructor throw NumberFormatException.
	if (!deducible.isEmpty()) facturaCalculos.setDeduccionCuentaOrden(new BigDecimal(deducible));

	ReceiptFormUtils.getDesglose(facturaCalculos, textoPersonalizadoListener, this.titulo);

    }

    /**
     * Turns the business schema name into an integer version. For example, "CFDI2011 V3.2" gives
     * 3.2 × 10 = 32 and "CFD2010 V2.2" gives 22. A null or unmatched name leaves the previous
     * value in place.
     */
    private void actualizaEsqumaSAT() {
	ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
	String esquema32 = "CFDI2011 V3.2";
	ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
	String esquema22 = "CFD2010 V2.2";
	if (ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT() != null) {

	    if (ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT().equals(esquema32)) {
		double version = Double.parseDouble("3.2");
		// The cast truncates, so this relies on 3.2 × 10 evaluating to exactly 32.0 in double
		// arithmetic.
		versionEsquemaSAT = (int) (version * 10);
	    }

	    if (ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT().equals(esquema22)) {
		double version = Double.parseDouble("2.2");

		versionEsquemaSAT = (int) (version * 10);
	    }
	}
    }

    public List<DesgloseBean> getDesglose() {
	return desglose;
    }

    public void setDesglose(List<DesgloseBean> desglose) {
	this.desglose = desglose;
    }

    public FocusListener getDescuentoFocusEvent() {
	return descuentoFocusEvent;
    }

    public void setDescuentoFocusEvent(FocusListener descuentoFocusEvent) {
	this.descuentoFocusEvent = descuentoFocusEvent;
    }

    public List<DescuentoBean> getListaDescuentos() {
	return listaDescuentos;
    }

    public void setListaDescuentos(List<DescuentoBean> listaDescuentos) {
	this.listaDescuentos = listaDescuentos;
    }

    public ConfigurationForm getConfigForm() {
	return configForm;
    }

    public void setConfigForm(ConfigurationForm configForm) {
	this.configForm = configForm;
    }

    public boolean isFlagShowConfiguracion() {
	return flagShowConfiguracion;
    }

    public void setFlagShowConfiguracion(boolean flagShowConfiguracion) {
	this.flagShowConfiguracion = flagShowConfiguracion;
    }

	public boolean isFlagShowPersonalizacion() {
		return flagShowPersonalizacion;
	}
	
	public void setFlagShowPersonalizacion(boolean flagShowPersonalizacion) {
		this.flagShowPersonalizacion = flagShowPersonalizacion;
	}
}
