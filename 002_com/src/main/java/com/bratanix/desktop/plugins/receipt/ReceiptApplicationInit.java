package com.bratanix.desktop.plugins.receipt;
import com.bratanix.desktop.domain.PersonalizacionColumna;
import com.bratanix.desktop.plugins.receipt.beans.CampoAdicionalBean;
import com.bratanix.desktop.plugins.receipt.beans.ConceptoBean;
import com.bratanix.desktop.plugins.receipt.beans.DescuentoBean;
import com.bratanix.desktop.plugins.receipt.beans.DesgloseBean;
import com.bratanix.desktop.plugins.receipt.beans.EtiquetaBean;
import com.bratanix.desktop.plugins.receipt.beans.FirmaBean;
import com.bratanix.desktop.plugins.receipt.beans.ImpuestoBean;
import com.bratanix.desktop.plugins.receipt.beans.LeyendaBean;
import com.bratanix.desktop.plugins.receipt.corteUI.CorteForm;
import com.bratanix.desktop.plugins.receipt.ui.AccionesTitulosForm;
import com.bratanix.desktop.plugins.receipt.ui.AntiguedadCalculadoraForm;
import com.bratanix.desktop.plugins.receipt.ui.CamposAdicionalesForm;
import com.bratanix.desktop.plugins.receipt.ui.ComplementoForm;
import com.bratanix.desktop.plugins.receipt.ui.ComprobanteForm;
import com.bratanix.desktop.plugins.receipt.ui.ConceptoForm;
import com.bratanix.desktop.plugins.receipt.ui.CondicionesDePagoForm;
import com.bratanix.desktop.plugins.receipt.ui.ConfigurationForm;
import com.bratanix.desktop.plugins.receipt.ui.DescuentosForm;
import com.bratanix.desktop.plugins.receipt.ui.EmisorNominaForm;
import com.bratanix.desktop.plugins.receipt.ui.EtiquetaForm;
import com.bratanix.desktop.plugins.receipt.ui.FirmaForm;
import com.bratanix.desktop.plugins.receipt.ui.FormaDePagoForm;
import com.bratanix.desktop.plugins.receipt.ui.FormaDePagoNominaForm;
import com.bratanix.desktop.plugins.receipt.ui.GirosForm;
import com.bratanix.desktop.plugins.receipt.ui.ImpuestosRetenidosForm;
import com.bratanix.desktop.plugins.receipt.ui.ImpuestosTrasladadosForm;
import com.bratanix.desktop.plugins.receipt.ui.LeyendaForm;
import com.bratanix.desktop.plugins.receipt.ui.MetodoDePagoForm;
import com.bratanix.desktop.plugins.receipt.ui.MetodoDePagoNominaForm;
import com.bratanix.desktop.plugins.receipt.ui.NominaForm;
import com.bratanix.desktop.plugins.receipt.ui.PersonalizacionForm;
import com.bratanix.desktop.plugins.receipt.ui.ReceiptForm;
import com.bratanix.desktop.plugins.receipt.ui.RegimenForm;
import com.bratanix.desktop.plugins.receipt.ui.RegistroPatronalForm;
import com.bratanix.desktop.plugins.receipt.ui.SubContratacionForm;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.FacturaCalculos;
import com.bratanix.desktop.plugins.receipt.utils.Impuesto;
import com.bratanix.desktop.plugins.receipt.utils.ReceiptDetailsWindow;
import com.bratanix.desktop.sdk.searching.BICategoriesBean;
import com.bratanix.desktop.sdk.services.ClienteService;
import com.bratanix.desktop.sdk.services.ConceptoService;
import com.bratanix.desktop.sdk.services.UnidadMedidaService;
import com.elrorex.cfdi.comprobante.Parte;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * ReceiptApplicationInit....... Inicializador de clases usadas en el proceso de creación y
 * timbrado de una factura electrónica o recibo electrónico de honorarios.
 *
 */
public class ReceiptApplicationInit {
	protected static Logger log = LogManager.getLogger(ReceiptApplicationInit.class.getName());

	/**
	 * All bundle-backed constants are resolved once, when the class is loaded, so the language in
	 * effect at that moment is fixed for the life of the JVM; changing the locale afterwards does
	 * not update these messages.
	 */
	private static final String WARNING_IVA_ALTA = BundleLanguage.getBundleMessage("joption.msg.warning.iva.alta");

	private static final String WARNING_FACTURACION = BundleLanguage.getBundleMessage("joption.msg.warning.facturacion");

	/**
	 * Reads the same bundle key as JOPTION_MSG_ERROR, so both constants always hold the same text.
	 */
	private static final String ERROR_FACTURACION = BundleLanguage.getBundleMessage("joption.msg.error");

	private static final String MENU_NOTA_DE_CREDITO_LEYENDA = BundleLanguage.getBundleMessage("menu.nota.de.credito.leyenda");

	private static final String MENU_FACTURA_LEYENDA = BundleLanguage.getBundleMessage("menu.factura.leyenda");

	private static final String MENU_RECIBO_LEYENDA = BundleLanguage.getBundleMessage("menu.recibo.leyenda");

	private static final String SUBMENU_RECIBO_DE_DONATARIA = BundleLanguage.getBundleMessage("receiptform.submenu.recibo.de.donataria");

	private static final String SUBMENU_CARTA_PORTE = BundleLanguage.getBundleMessage("receiptform.submenu.carta.porte");

	private static final String SUBMENU_RECIBO_NOMINA = BundleLanguage.getBundleMessage("receiptform.submenu.recibo.nomina");

	private static final String WARNING_FACTURACION_MESSAGE = BundleLanguage
			.getBundleMessage("joption.msg.warning.facturacion.message");

	private static final String JOPTION_MSG_WARNING = BundleLanguage.getBundleMessage("joption.msg.warning");

	/**
	 * Schema version strings are compared as text, so the exact form "3.2" or "2.2" must be kept.
	 */
	private static final String ESQUEMA_32 = "3.2";

	private static final String ESQUEMA_22 = "2.2";

	/**
	 * Plain literals such as this one are not taken from the bundle and stay the same in every
	 * language.
	 */
	private static final String IVA = "IVA";

	private static final String FACTURA = BundleLanguage.getBundleMessage("receipt.application.init.factura");

	private static final String REQUERIDO_ESQUEMA = BundleLanguage.getBundleMessage("receipt.application.init.requerido.esquema");
	
	private static final String REQUERIDO_DATOS_FISCALES = BundleLanguage.getBundleMessage("receipt.application.init.requerido.datos.fiscales");

	private static final String REQUERIDO_CSD = BundleLanguage.getBundleMessage("receipt.application.init.requerido.csd");

	private static final String REQUERIDO_PKEY = BundleLanguage.getBundleMessage("receipt.application.init.requerido.pkey");

	private static final String REQUERIDO_SERIE_SAT = BundleLanguage.getBundleMessage("receipt.application.init.requerido.serie.sat");

	private static final String REQUERIDO_SERIE_TIMBRADO = BundleLanguage.getBundleMessage("receipt.application.init.requerido.serie.timbrado");

	private static final String REQUERIDO_SERIE_TIMBRADO_2 = BundleLanguage.getBundleMessage("receipt.application.init.requerido.serie.timbrado.2");

	/**
	 * Short tags used to tell whether a tax applies to a line item or to the whole invoice; they
	 * are literal text, not translated.
	 */
	private static final String IMPUESTO_CPTO = "Cpto";

	private static final String IMPUESTO_FACT = "Fact";

	private static final String RET_IVA = "Ret IVA";

	private static final String WARNING_ALERTAS = BundleLanguage.getBundleMessage("receipt.application.init.warning.alertas");

	private static final String WARNING_INFO_ADUANERA_CUENTA_PREDIAL = BundleLanguage
			.getBundleMessage("receipt.application.init.warning.info.aduanera.cuenta.predial");

	private static final String LICENSE_ACTIVATION_MSG = BundleLanguage.getBundleMessage("customizing.licenses.activationmessage");

	private static final String RP_DOCUMENT_MESSAGE_KEY = BundleLanguage.getBundleMessage("RPDocumentMessage");

	private static final String ERROR_IMPUESTO_GLOBAL_CON_CONCEPTOS = BundleLanguage
			.getBundleMessage("joption.msg.impuesto.error.global.con.conceptos");

	private static final String ERROR_REGIMEN_RFC_NO_VALIDO = BundleLanguage.getBundleMessage("joption.msg.factura.error.datos.fiscales");

	private static final String ERROR_GENERAL_FACTURA = BundleLanguage.getBundleMessage("joption.msg.factura.error.regimen.min");

	private static final String CUSTOMISING_RECEIPT_FOLDER = "Personalizaciones";

	private static final String LOGO_RECEIPT_FOLDER = "Logo";

	private static final String SI = "Si";

	private static final String GIRO_GENERAL = BundleLanguage.getBundleMessage("giro.default");

	private static final String FACTURA_PARTES_VER_ACEPTAR = BundleLanguage.getBundleMessage("factura.partes.ver.aceptar");

	private static final String FACTURA_PARTES_VER_CANCELAR = BundleLanguage.getBundleMessage("factura.partes.ver.cancelar");

	private static final String LIMPIAR_FACTURA = BundleLanguage.getBundleMessage("factura.limpiar.leyenda");

	private static final String FACTURA_COMPROBANTES_POR_CONFIRMAR = BundleLanguage.getBundleMessage("proceso.confirmacion.por.confirmar");

	private static final String FACTURA_COMPROBANTES_POR_RECIBIR = BundleLanguage.getBundleMessage("proceso.confirmacion.por.recibir");

	private static final String ELIMINAR_INFORMACION_FACTURA = BundleLanguage.getBundleMessage("joption.msg.factura.eliminar.informacion");

	private static final String LICENSE_EXPIRATION_MSG = BundleLanguage.getBundleMessage("receipt.customizing.licenses.expirationmessage");

	private static final String FACTURA_RFC_LEYENDA = BundleLanguage.getBundleMessage("factura.rfc.leyenda");

	private static final String FACTURA_NOMBRE_RAZON_SOCIAL_LEYENDA = BundleLanguage.getBundleMessage("factura.nombre.razon.social.leyenda");

	private static final String REQUERIDO_LUGAR_EXPEDICION = BundleLanguage.getBundleMessage("receipt.application.init.requerido.lugar.expedicion");

	private static final String LICENSE_ACTIVATION_WARNING = BundleLanguage.getBundleMessage("customizing.licenses.warning.day");

	private static final String LICENSE_ACTIVATION_WARNING_SOPORTE = BundleLanguage.getBundleMessage("customizing.licenses.warning.soporte");

	private static final String LICENSE_ACTIVATION_WARNING_TIMEPERIOD = BundleLanguage.getBundleMessage("customizing.licenses.warning.timeperiod");

	/**
	 * Holds a bundle key rather than a resolved message, unlike the surrounding constants; it must
	 * be passed through the bundle before being shown.
	 */
	private static final String RECIBO_DE_NOMINA = "nomina.recibo.nomina";

	private static final String FACTURA_ERROR = BundleLanguage.getBundleMessage("joption.msg.factura.error");

	private static final String JOPTION_MSG_ERROR = BundleLanguage.getBundleMessage("joption.msg.error");

	private static final String NOMINA_ERROR_AGREGAR_PERCEPCIONES = BundleLanguage.getBundleMessage("nomina.error.agregar.percepciones");

	/**
	 * File extension compared against certificate file names; it includes the leading dot.
	 */
	private static final String CER = ".cer";

	private static final String REQUERIDO_SELLO = BundleLanguage.getBundleMessage("receipt.application.init.requerido.sello");

	/**
	 * Pattern for parsing FECHA_FINAL_SELLO; the two must stay consistent, since "2015-03-27" only
	 * parses with a year-month-day pattern.
	 */
	private static final String FORMATO_FECHA = "yyyy-MM-dd";

	private static final String FECHA_FINAL_SELLO = "2015-03-27";

	// Instancia del formulario de facturacion a nivel aplicación de
	// facturación.
	private ReceiptForm receiptForm;

	// Instancia del formulario de la forma de pago
	private FormaDePagoForm formaDePagoForm;

	// Instancia del formulario del metodo de pago
	private MetodoDePagoForm metodoDePagoForm;

	// Instancia del formulario de condiciones de pago
	private CondicionesDePagoForm condicionesDePagoForm;

	// Instancia del formulario de conceptos
	private ConceptoForm conceptos;

	// Instancia del formulario impuestos trasladados
	private ImpuestosTrasladadosForm impuestosTrasladadosForm;

	// Instancia del formulario impuestos retenidos
	private ImpuestosRetenidosForm impuestosRetenidosForm;

	// Instancia del formulario de comprobante
	private ComprobanteForm comprobanteForm;

	// Instancia del formulario de configuracion
	private ConfigurationForm configForm;

	// Lista que contiene las partes agregadas en el formulario de partes.
	private List<Parte> listaPartes;

	// Objeto que obtiene la información que se ingresa en el formulario de
	// impuesto
	private Impuesto impuesto;

	// Lista que contiene todos los conceptos agregados para realizar los
	// calculos correspondientes a dichos conceptos.
	private List<ConceptoBean> listaConceptosCalculos;

	// Clase utilizada para realizar todos los calculos de los conceptos
	private FacturaCalculos facturaCalculos = null;

	// Gestion de servicios
	private ClienteService clienteService;

	// Gestion de servicios
	private UnidadMedidaService unidadService;

	// Gestion de servicios
	private ConceptoService conceptoService;

	// Instancia del formulario del complemento
	private ComplementoForm complementoForm;

	// Instancia del formulario del regimen
	private RegimenForm regimenForm;

	// Instancia del formulario de Registro Patronal.
	private RegistroPatronalForm registroPatronalForm;

	// Instancia del formulario de NOMINA
	private NominaForm nominaForm;

	// Instancia del evento del agregar Campos Adicionales
	private ActionListener camposAdicionalesEvent;

	/**
	 * Listener for adding header labels; it is paired with etiquetaForm.
	 */
	private ActionListener etiquetasEvent;

	private ActionListener leyendasEvent;

	private ActionListener firmasEvent;

	private ActionListener descuentosEvent;

	private ActionListener impuestoTrasladadoEvent;

	/**
	 * Separate listener for the field that says what a transferred tax applies to, distinct from
	 * the one that adds the tax.
	 */
	private ActionListener impuestoTrasladadoAplicaAEvent;

	private FocusListener impuestoTrasladadoField;

	// Instancia del evento para el campo del tipo de descuento
	private FocusListener descuentoFocusEvent;

	// Instancia del evento con texto en el campo
	private FocusListener descuentoTextoFocusEvent;

	private ActionListener impuestoRetenidoEvent;

	/**
	 * Separate listener for the field that says what a withheld tax applies to, distinct from the
	 * one that adds the retention.
	 */
	private ActionListener impuestoRetenidoAplicaAEvent;

	private FocusListener impuestoRetenidoField;

	private FocusListener textoPersonalizadoListener;
	
	private ActionListener ivaRetCheckBox;

	/**
	 * Lista de los regimenes del SAT
	 */
	private HashSet<String> listaRegimenes;

	/**
	 * Catalog of the additional fields available to choose from, kept apart from
	 * listaCamposAdicionales, which holds only the ones added to the current invoice.
	 */
	private List<CampoAdicionalBean> listaCamposAdicionalesCatalogo;
	// Atributo que guarda los campos adicionales agregados en la factura
	private List<CampoAdicionalBean> listaCamposAdicionales;

	/**
	 * Catalog of available header labels, kept apart from the labels actually added to the
	 * invoice.
	 */
	private List<EtiquetaBean> listaEtiquetasCatalogo;
	// Atributo que guarda las etiquetas agregadas en la factura
	private List<EtiquetaBean> listaEtiquetas;

	/**
	 * Catalog of available legends, kept apart from the legends added to the invoice.
	 */
	private List<LeyendaBean> listaLeyendasCatalogo;
	// Atributo que guarda las leyendas agregadas en la factura
	private List<LeyendaBean> listaLeyendas;

	/**
	 * Catalog of available signatures, kept apart from the signatures added to the invoice.
	 */
	private List<FirmaBean> listaFirmasCatalogo;
	// Atributo que guarda las firmas agregadas en la factura
	private List<FirmaBean> listaFirmas;

	/**
	 * Catalog of available discounts, kept apart from the discounts applied to the invoice.
	 */
	private List<DescuentoBean> listaDescuentosCatalogo;
	// Atributo que guarda los descuentos agregados en la factura
	private List<DescuentoBean> listaDescuentos;

	private List<PersonalizacionColumna> listaColumnasCatalogo;

	// Instancia del formulario de campos adicionales
	private CamposAdicionalesForm camposAdicionalesForm;

	// Instancia del formulario de etiquetas de línea de encabezado
	private EtiquetaForm etiquetaForm;

	private LeyendaForm leyendaForm;

	private FirmaForm firmaForm;

	private GirosForm girosForm;

	private DescuentosForm descuentosForm;
	
	private PersonalizacionForm personalizacionForm;

	private String branch;

	/**
	 * Kept as an int while the schema constants are strings, so any comparison between them needs
	 * a conversion.
	 */
	private int versionEsquemaSAT;

	private ConceptoBean conceptoActual;

	/**
	 * Invoice-level taxes keyed by a string; a second tax put under an existing key replaces the
	 * earlier one instead of adding to it.
	 */
	private HashMap<String, ImpuestoBean> trasladosFactura;

	/**
	 * Same keying rule as trasladosFactura, applied to withheld taxes.
	 */
	private HashMap<String, ImpuestoBean> retencionesFactura;

	private String titulo;

	private String tipoComprobante;

	private List<DesgloseBean> desglose;

	/**
	 * Backing field for the lazily created singleton; null until getReceiptApplicationInitInstance
	 * is first called.
	 */
	private static ReceiptApplicationInit receiptApplicationInit;

	/**
	 * Public constant value shared with other classes; changing it changes every comparison that
	 * relies on it.
	 */
	public static final long personalizacion = 1658497360210549823L;
	
	private EmisorNominaForm emisorNominaForm;
	
	private AccionesTitulosForm accionesTitulosForm;
	
	private FormaDePagoNominaForm formaDePagoNominaForm;
	
	private MetodoDePagoNominaForm metodoDePagoNominaForm;

	private SubContratacionForm subContratacionForm;
	
	private AntiguedadCalculadoraForm antiguedadCalculadoraForm;
	
	/**
	 * The flagShow fields all start as false, so every optional section stays hidden until
	 * something sets its flag.
	 */
	private boolean flagShowPersonalizacion = false;
	
	private boolean flagShowPersonalizacionCalculo = false;
	
	private boolean flagShowCalculoInverso = false;
	
	private boolean flagShowCuentaPredial = false;
	
	private boolean flagShowConfiguracion = false;
	
	private boolean flagShowClientConfig = false;
	
	private boolean flagShowDetallista = false;
	
	private boolean flagShowDeducibleCuentaOrden = false;
	
	private boolean flagShowTipoCambio = false;
	
	private boolean flagShowDesglosePersonalizado = false;

	private ReceiptDetailsWindow receiptDetailsWindow;
	
	private CorteForm corteForm;

	/**
	 * Number of days used as the threshold for the license expiration warning; it is an instance
	 * field, not a constant, so it can differ per instance.
	 */
	private int WARNING_EXPIRATION = 5;

	/**
	 * The only list created up front; the other lists and maps are null until assigned, so code
	 * reading them must check for null first.
	 */
	private List<String> listaCorreosReceptor = new ArrayList<String>();

	private List<BICategoriesBean> listaMsg;

	/**
	 * Lazily creates the single shared instance on first call and returns the same object on every
	 * later call. The null check is not synchronized, so two threads entering at once could each
	 * build an instance; callers are expected to reach this from one thread.
	 * ReceiptForm.getReceiptFormInstance() is invoked on every call, not only the first, so the
	 * receipt form singleton is made to exist whenever this initializer is requested.
	 */
	public static ReceiptApplicationInit getReceiptApplicationInitInstance() {
		if (receiptApplicationInit == null) {
			receiptApplicationInit = new ReceiptApplicationInit();
		}
		// Runs even when the initializer already existed; its return value is discarded, so the
		// call matters only for its side effect of creating or touching the form instance.
		ReceiptForm.getReceiptFormInstance();
		return receiptApplicationInit;
	}

}
