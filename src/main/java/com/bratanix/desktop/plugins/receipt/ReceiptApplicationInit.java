/*
 * Drives the receipt editing screen through one shared instance reached by
 * getReceiptApplicationInitInstance. The constructor fetches the form singletons and services,
 * then initListeners builds every listener field; the tax, discount and catalog forms are
 * initialized with those fields afterwards, so that initialization has to follow initListeners.
 * setTitulo resets the screen for a receipt type, works out the comprobante type and enables the
 * emit and preview buttons only when getMandatoryInfo finds nothing to report. getReceiptInit
 * mounts the forms and applies the flags that initLicenses computes just before it. Listeners move
 * taxes between the current concept and the invoice maps and call actualizaCalculos, which
 * rebuilds the totals breakdown from the concept list.
 */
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
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.domain.Sucursal;
import java.awt.Desktop;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.io.File;
import java.net.URI;
import java.util.Iterator;
import javax.swing.JOptionPane;
import com.bratanix.desktop.domain.ElectricChargeStructure;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;
import com.bratanix.desktop.domain.NegocioFirmaAutorizacion;
import com.bratanix.desktop.plugins.receipt.utils.ReceiptUtils;
import com.bratanix.sdk.wscfdi.artifacts.WSNoMethodException;
import com.bratanix.sdk.wscfdi.artifacts.WSWrapperServices;
import com.chilkatsoft.CkByteData;
import com.chilkatsoft.CkCrypt2;
import dravetix.FuncionesCertificado;
import java.text.SimpleDateFormat;
import com.bratanix.container.dialog.BIDialog;
import com.bratanix.container.menuitem.BIMenuItem;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.controls.combobox.editor.BIComboBoxEditor;
import com.bratanix.desktop.domain.ComprobanteConfirmacion;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.LeyendaFiscal;
import com.bratanix.desktop.domain.RegistroPatronal;
import com.bratanix.desktop.plugins.receipt.cortesbeans.DesgloseCorteBean;
import com.bratanix.desktop.plugins.receipt.cortesbeans.utils.CortesCellEditor;
import com.bratanix.desktop.plugins.receipt.cortesbeans.utils.CortesData;
import com.bratanix.desktop.plugins.receipt.ui.CCPanel;
import com.bratanix.desktop.plugins.receipt.ui.DeduccionesForm;
import com.bratanix.desktop.plugins.receipt.ui.DesgloseForm;
import com.bratanix.desktop.plugins.receipt.ui.HorasExtrasForm;
import com.bratanix.desktop.plugins.receipt.ui.IncapacidadesForm;
import com.bratanix.desktop.plugins.receipt.ui.PercepcionesForm;
import com.bratanix.desktop.plugins.receipt.utils.ColumnasUtil;
import com.bratanix.desktop.plugins.receipt.utils.ReceiptActions;
import com.bratanix.desktop.plugins.receipt.utils.ReceiptFormUtils;
import com.bratanix.desktop.plugins.receipt.xmlprocess.XMLConfirmationProcess;
import com.bratanix.desktop.sdk.services.ComprobanteConfirmacionService;
import com.bratanix.text.textfield.BITRoundTextField;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.utils.config.BIPopUpOptionsBean;
import com.alvetro.desktop.plugins.receipt.leyfiscal.LeyendaFiscalPanel;
import com.elrorex.complementos.leyendasfiscales.Leyenda;
import com.elrorex.pdf.beans.DeduccionesBean;
import com.elrorex.pdf.beans.HorasExtrasBean;
import com.elrorex.pdf.beans.IncapacidadesBean;
import com.elrorex.pdf.beans.PercepcionesBean;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Map;
import javax.swing.table.DefaultTableModel;
import com.bratanix.desktop.plugins.receipt.ui.AerolineasForm;
import com.bratanix.desktop.plugins.receipt.ui.INEForm;
import com.bratanix.desktop.plugins.receipt.ui.NotarioPublicoForm;
import com.bratanix.desktop.plugins.receipt.ui.ServParcialesConstruccionForm;
import com.bratanix.desktop.plugins.receipt.ui.SpeiForm;
import com.bratanix.desktop.plugins.receipt.ui.TuristaPasajeroExtranjeroForm;
import com.bratanix.desktop.plugins.receipt.ui.VehiculosForm;
import com.bratanix.desktop.plugins.receipt.ui.VehiculosUsadosForm;


/**
 * ReceiptApplicationInit....... Inicializador de clases usadas en el proceso de creación y
 * timbrado de una factura electrónica o recibo electrónico de honorarios.
 *
 * Sets up the receipt editing screen. The constructor gathers the shared form instances and wires
 * their listeners once; setTitulo then reconfigures those same forms each time a receipt type is
 * chosen from the menu.
 *
 * Startup helper for the receipt plugin. It evaluates the plugin licenses into feature flags and
 * user messages, and mounts the nomina forms into the host panels.
 *
 * Startup sequence that wires the receipt forms into the application panels, shows or hides
 * optional controls according to flags, and checks plugin licenses.
 *
 * Wires the receipt screen's sub-forms to the shared invoice state: the concept list, the
 * invoice-level tax maps, the selected catalog entries and the option flags. Each listener reads
 * and writes these fields, so the forms stay in step only through this class.
 *
 * Holds the state of the receipt screen: the forms, the concept, tax, field, label, legend,
 * signature and discount lists, and flags that decide which optional controls appear. Most fields
 * are expected to be set before the methods here run, since only some of them are null-checked.
 */
public class ReceiptApplicationInit {
	/**
	 * Shared log4j logger; getMandatoryInfo logs a date parse failure to it and
	 * procesoConfirmacion logs the UUID of each comprobante it tries to confirm.
	 */
	protected static Logger log = LogManager.getLogger(ReceiptApplicationInit.class.getName());

	/**
	 * The message constants are looked up in the language bundle once, during class
	 * initialization; being static final, they keep the text of the language active at that moment
	 * for the life of the class.
	 */
	private static final String WARNING_IVA_ALTA = BundleLanguage.getBundleMessage("joption.msg.warning.iva.alta");

	private static final String WARNING_FACTURACION = BundleLanguage.getBundleMessage("joption.msg.warning.facturacion");

	private static final String ERROR_FACTURACION = BundleLanguage.getBundleMessage("joption.msg.error");

	/**
	 * Menu captions that setTitulo compares titulo with. The donataria, carta porte and nomina
	 * checks trim and upper-case both sides, while the factura, recibo and nota de credito checks
	 * mostly compare titulo, raw or trimmed, with the constant exactly as stored.
	 */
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
	 * Version texts of the two schemas; the code parses the same literals and multiplies by ten,
	 * so '3.2' becomes 32 and '2.2' becomes 22 in versionEsquemaSAT.
	 */
	private static final String ESQUEMA_32 = "3.2";

	private static final String ESQUEMA_22 = "2.2";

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
	 * Values of the 'aplica a' combos in the tax forms: 'Cpto' sends a checked tax to the current
	 * concept's map and 'Fact' to the invoice-level map. The listeners compare against the same
	 * literals.
	 */
	private static final String IMPUESTO_CPTO = "Cpto";

	private static final String IMPUESTO_FACT = "Fact";

	/**
	 * Sigla of the withheld IVA. For this tax the listeners enable the withheld form's IVA 'aplica
	 * a' combo instead of the tax's own rate field.
	 */
	private static final String RET_IVA = "Ret IVA";

	private static final String WARNING_ALERTAS = BundleLanguage.getBundleMessage("receipt.application.init.warning.alertas");

	private static final String WARNING_INFO_ADUANERA_CUENTA_PREDIAL = BundleLanguage
			.getBundleMessage("receipt.application.init.warning.info.aduanera.cuenta.predial");

	/**
	 * Bundle message shown when the demo license is activated
	 */
	private static final String LICENSE_ACTIVATION_MSG = BundleLanguage.getBundleMessage("customizing.licenses.activationmessage");

	private static final String RP_DOCUMENT_MESSAGE_KEY = BundleLanguage.getBundleMessage("RPDocumentMessage");

	private static final String ERROR_IMPUESTO_GLOBAL_CON_CONCEPTOS = BundleLanguage
			.getBundleMessage("joption.msg.impuesto.error.global.con.conceptos");

	private static final String ERROR_REGIMEN_RFC_NO_VALIDO = BundleLanguage.getBundleMessage("joption.msg.factura.error.datos.fiscales");

	private static final String ERROR_GENERAL_FACTURA = BundleLanguage.getBundleMessage("joption.msg.factura.error.regimen.min");

	/**
	 * Folder names that setTitulo creates, as literals, under the working directory; Logo also
	 * gets one subfolder per emitter RFC.
	 */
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

	/**
	 * Bundle message shown when a license has expired
	 */
	private static final String LICENSE_EXPIRATION_MSG = BundleLanguage.getBundleMessage("receipt.customizing.licenses.expirationmessage");

	private static final String FACTURA_RFC_LEYENDA = BundleLanguage.getBundleMessage("factura.rfc.leyenda");

	private static final String FACTURA_NOMBRE_RAZON_SOCIAL_LEYENDA = BundleLanguage.getBundleMessage("factura.nombre.razon.social.leyenda");

	private static final String REQUERIDO_LUGAR_EXPEDICION = BundleLanguage.getBundleMessage("receipt.application.init.requerido.lugar.expedicion");

	private static final String LICENSE_ACTIVATION_WARNING = BundleLanguage.getBundleMessage("customizing.licenses.warning.day");

	/**
	 * Bundle message appended to the expiration warning
	 */
	private static final String LICENSE_ACTIVATION_WARNING_SOPORTE = BundleLanguage.getBundleMessage("customizing.licenses.warning.soporte");

	private static final String LICENSE_ACTIVATION_WARNING_TIMEPERIOD = BundleLanguage.getBundleMessage("customizing.licenses.warning.timeperiod");

	/**
	 * Resolves the same bundle key as SUBMENU_RECIBO_NOMINA; the nomina checks in getReceiptInit
	 * and the listeners compare titulo.trim() with it exactly, without upper-casing.
	 */
	private static final String RECIBO_DE_NOMINA = BundleLanguage.getBundleMessage("receiptform.submenu.recibo.nomina");

	private static final String FACTURA_ERROR = BundleLanguage.getBundleMessage("joption.msg.factura.error");

	private static final String JOPTION_MSG_ERROR = BundleLanguage.getBundleMessage("joption.msg.error");

	private static final String NOMINA_ERROR_AGREGAR_PERCEPCIONES = BundleLanguage.getBundleMessage("nomina.error.agregar.percepciones");

	private static final String CER = ".cer";

	private static final String REQUERIDO_SELLO = BundleLanguage.getBundleMessage("receipt.application.init.requerido.sello");

	/**
	 * Date pattern and seal cutoff text matching the literals that getMandatoryInfo parses before
	 * checking whether a FIEL certificate is past the cutoff.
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

	/**
	 * Lista que almacena partes de un concepto
	 */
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

	private ActionListener etiquetasEvent;

	private ActionListener leyendasEvent;

	private ActionListener firmasEvent;

	private ActionListener descuentosEvent;

	private ActionListener impuestoTrasladadoEvent;

	private ActionListener impuestoTrasladadoAplicaAEvent;

	private FocusListener impuestoTrasladadoField;

	// Instancia del evento para el campo del tipo de descuento
	private FocusListener descuentoFocusEvent;

	// Instancia del evento con texto en el campo
	private FocusListener descuentoTextoFocusEvent;

	private ActionListener impuestoRetenidoEvent;

	private ActionListener impuestoRetenidoAplicaAEvent;

	private FocusListener impuestoRetenidoField;

	private FocusListener textoPersonalizadoListener;
	
	private ActionListener ivaRetCheckBox;

	/**
	 * Lista de los regimenes del SAT
	 */
	private HashSet<String> listaRegimenes;

	private List<CampoAdicionalBean> listaCamposAdicionalesCatalogo;
	// Atributo que guarda los campos adicionales agregados en la factura
	private List<CampoAdicionalBean> listaCamposAdicionales;

	private List<EtiquetaBean> listaEtiquetasCatalogo;
	// Atributo que guarda las etiquetas agregadas en la factura
	private List<EtiquetaBean> listaEtiquetas;

	private List<LeyendaBean> listaLeyendasCatalogo;
	// Atributo que guarda las leyendas agregadas en la factura
	private List<LeyendaBean> listaLeyendas;

	private List<FirmaBean> listaFirmasCatalogo;
	// Atributo que guarda las firmas agregadas en la factura
	private List<FirmaBean> listaFirmas;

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

	/**
	 * Text form of the session branch, read once in the constructor and passed to the preview and
	 * emit handlers.
	 */
	private String branch;

	/**
	 * Schema version as an integer. The version text is parsed and multiplied by ten, so 3.2 × 10
	 * = 32.0 and the cast gives 32, and 2.2 gives 22. Any other schema leaves the value it had,
	 * which is 0 on a new instance. The constructor and actualizaEsqumaSAT set it; it goes to the
	 * receipt and payment forms and, as text, to the preview and emit handlers.
	 */
	private int versionEsquemaSAT;

	/**
	 * Concept being edited. It starts with empty transferred and withheld tax maps and a zero
	 * discount; the tax listeners put a checked tax here when its 'aplica a' combo reads 'Cpto',
	 * and the 'agrega impuesto' buttons empty these maps.
	 */
	private ConceptoBean conceptoActual;

	/**
	 * Invoice-level transferred taxes keyed by sigla. A checked tax whose combo reads anything
	 * other than 'Cpto' lands here, and the 'aplica a' listeners move entries between this map and
	 * the concept's map. actualizaImpuestos, the calculations and the emit and preview handlers
	 * read it; clearReceiptForm empties it in place.
	 */
	private HashMap<String, ImpuestoBean> trasladosFactura;

	/**
	 * Withheld counterpart of trasladosFactura, filled and moved by the withheld-tax listeners
	 * under the same rules.
	 */
	private HashMap<String, ImpuestoBean> retencionesFactura;

	/**
	 * Variable que indica el nombre del documento a facturar
	 */
	private String titulo;

	/**
	 * variable que almacena que tipo de comprobante se cargo
	 */
	private String tipoComprobante;

	/**
	 * Breakdown rows set from outside through setDesglose; clearReceiptForm empties the list in
	 * place when it exists.
	 */
	private List<DesgloseBean> desglose;

	/**
	 * Shared instance handed out by getReceiptApplicationInitInstance. The 'licencia calculos'
	 * listener reads the discount list through this static reference, so that listener expects the
	 * instance to have been built by the factory method.
	 */
	private static ReceiptApplicationInit receiptApplicationInit;

	/**
	 * Same number that initLicenses and findAValidLicense compare each license's amps value with,
	 * and that the demo license is built with.
	 */
	public static final long personalizacion = 1658497360210549823L;
	
	private EmisorNominaForm emisorNominaForm;
	
	private AccionesTitulosForm accionesTitulosForm;
	
	private FormaDePagoNominaForm formaDePagoNominaForm;
	
	private MetodoDePagoNominaForm metodoDePagoNominaForm;

	private SubContratacionForm subContratacionForm;
	
	private AntiguedadCalculadoraForm antiguedadCalculadoraForm;
	
	/**
	 * Feature flags read by getReceiptInit, clearReceiptForm and several listeners to show or
	 * enable optional controls. initLicenses rewrites them from the registered licenses; setters
	 * exist for two of them.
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

	/**
	 * Details window opened from the concept popup; kept so that a request while it is still
	 * visible does not open a second one.
	 */
	private ReceiptDetailsWindow receiptDetailsWindow;
	
	/**
	 * Corte dialog from the last 'licencia calculos' run. Its breakdown bean feeds preview and
	 * emission until actualizaCalculos or adding a concept sets this field back to null.
	 */
	private CorteForm corteForm;

	/**
	 * Number of days used as the threshold for the license expiration warning; it is an instance
	 * field, not a constant, so it can differ per instance.
	 *
	 * Dias de anticipacion a partir de los cuales se le muestra al usuario el
	 * aviso de que la licencia de un plugin esta a punto de vencer
	 */
	private int WARNING_EXPIRATION = 5;

	/**
	 * The only list created up front; the other lists and maps are null until assigned, so code
	 * reading them must check for null first.
	 *
	 * Almacena correos extras del receptor
	 */
	private List<String> listaCorreosReceptor = new ArrayList<String>();

	/**
	 * Mensajes de licencias que se le muestran al usuario
	 */
	private List<BICategoriesBean> listaMsg;

	/**
	 * Creates the shared instance on the first call and returns the same object afterwards. Every
	 * call, first or not, also goes through ReceiptForm.getReceiptFormInstance(), whose result is
	 * not kept here.
	 */
	public static ReceiptApplicationInit getReceiptApplicationInitInstance() {
		if (receiptApplicationInit == null) {
			receiptApplicationInit = new ReceiptApplicationInit();
		}
		ReceiptForm.getReceiptFormInstance();
		return receiptApplicationInit;
	}

    /**
     * Resets the screen for the receipt type named by titulo. It clears the form, derives
     * tipoComprobante (ingreso by default, egreso for nota de credito and nomina, traslado for
     * carta porte), announces it to the session, and enables emit and preview only when
     * getMandatoryInfo returns an empty string. It then sets the place of issue from the type's
     * serie and picks the personalization category. The constructor must have run, since
     * listaRegimenes and the forms are dereferenced without checks.
     */
    public void setTitulo(String titulo) {
        Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
        // Empties the selected regimes first; clearReceiptForm below also empties them and redraws
        // the list on the form.
        listaRegimenes.clear();
        // Refreshes versionEsquemaSAT in case the business schema changed since the constructor;
        // initFormaDePago near the end of this method uses it.
        actualizaEsqumaSAT();
        
        // File.mkdir creates only the last path element, so Logo has to exist before Logo/<rfc>
        // can be made, which is why the three checks run parent first. The paths are relative and
        // land in the process working directory.
        File personalizacionesFolder = new File("Personalizaciones");
        if (!personalizacionesFolder.isDirectory()) {
            personalizacionesFolder.mkdir();
        }
        File logoFolder = new File("Logo");
        if (!logoFolder.isDirectory()) {
            logoFolder.mkdir();
        }
        // Needs the business's fiscal data to be present, since the RFC is read from it for the
        // folder name.
        File logoFolderRfcEmisor = new File("Logo/" + negocio.getDatosFiscales().getRfc());
        if (!logoFolderRfcEmisor.isDirectory()) {
            logoFolderRfcEmisor.mkdir();
        }
        // clearReceiptForm runs before this.titulo is replaced, so the donataria checks it makes
        // use the previous title; this method repeats them further down with the new one.
        clearReceiptForm();
        this.tipoComprobante = "ingreso";
        this.receiptForm.setTipoComprobante("ingreso");
        
        // Both sides are trimmed for the nota de credito comparison, so spaces around the caption
        // or around the incoming title do not matter there.
        String subMenuNotaCredito = MENU_NOTA_DE_CREDITO_LEYENDA;
        subMenuNotaCredito = subMenuNotaCredito.trim();
        String tituloNotaCredito = titulo.trim();
        this.titulo = titulo;
        String lugarExpedicion = "";
        // Fallback place of issue from the business branches. Each pass overwrites
        // lugarExpedicion, so the last branch in iteration order wins: branches (Jalisco, México)
        // then (Puebla, no country) give 'Puebla'. A branch with no state but a country gives ',
        // México'. Every branch must have a non-null address.
        for (Iterator it = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getSucursales().iterator(); it
                .hasNext();) {
            Sucursal sucursal = (Sucursal) it.next();
            {
                String estado = "";
                if (sucursal.getDireccion().getEstado() != null) {
                    estado = sucursal.getDireccion().getEstado();
                }
                if (sucursal.getDireccion().getPais() != null) {
                    estado = estado + ", " + sucursal.getDireccion().getPais();
                }
                lugarExpedicion = estado;
            }
        }

        

        // Raw comparison, unlike the trimmed ones below; ingreso is already the default, so this
        // only reasserts it on the form.
        if ((titulo.equals(MENU_FACTURA_LEYENDA)) || (titulo.equals(MENU_RECIBO_LEYENDA))) {
            this.receiptForm.setTipoComprobante("ingreso");
        }
        // Nota de credito switches both the form and the field to egreso. The carta porte and
        // nomina checks below can still override it because they run later.
        if (tituloNotaCredito.equals(subMenuNotaCredito)) {
            this.receiptForm.setTipoComprobante("egreso");
            this.tipoComprobante = "egreso";
        }

       
        // The concept form is built without a personalization; the personalization combo listener
        // rebuilds it with one when a personalization is selected.
        this.conceptos.initGui(titulo, null);
        this.comprobanteForm.initGUI(titulo);

        // Donataria receipts show the donataria panel and disable the credit checkbox; any other
        // title hides the panel and re-enables the checkbox, undoing an earlier donataria
        // selection.
        String tituloReciboDonataria = SUBMENU_RECIBO_DE_DONATARIA.trim().toUpperCase();
        if (titulo.trim().toUpperCase().equals(tituloReciboDonataria)) {
            this.receiptForm.showDonatariaPanel(true);
            this.condicionesDePagoForm.getFacturaCreditoCheckbox().setEnabled(false);
        } else {
            this.receiptForm.showDonatariaPanel(false);
            this.condicionesDePagoForm.getFacturaCreditoCheckbox().setEnabled(true);
        }

        // Carta porte is the only title that produces traslado; any other title hides its panel.
        String tituloCartaPorte = SUBMENU_CARTA_PORTE.trim().toUpperCase();

        if (titulo.trim().toUpperCase().equals(tituloCartaPorte)) {
            this.receiptForm.setTipoComprobante("traslado");
            this.receiptForm.showCartaPortePanel(true);
            this.tipoComprobante = "traslado";
        } else {
            this.receiptForm.showCartaPortePanel(false);
        }

        // Nomina also yields egreso and shows its panel; the comparison trims and upper-cases both
        // sides.
        String tituloReciboNomina = SUBMENU_RECIBO_NOMINA.trim().toUpperCase();
        if (titulo.trim().toUpperCase().equals(tituloReciboNomina)) {
            this.receiptForm.setTipoComprobante("egreso");
            this.receiptForm.showReciboNominaPanel(true);
            this.tipoComprobante = "egreso";
        } else {
            this.receiptForm.showReciboNominaPanel(false);
        }
        // Fired after every override above, so session listeners receive the final type rather
        // than an intermediate one.
        ReceiptApplication.getStaticApplicationProxy().getSession().fireTypeOfReceiptChange(this.tipoComprobante);
        String error = getMandatoryInfo();
        if (!error.isEmpty()) {
            String errorUri = error;
            String msgError2 = "";
            // For the URL case the dialog explains the manifest and tells the user to paste with
            // Ctrl+V, so the raw URL is left out of the dialog text and copied to the clipboard
            // below instead.
            if (error.contains("https://")) {
                msgError2 = "De acuerdo a lo establecido en la regla I.2.7.2.1, publicada en el Diario Oficial de la Federación \n" + "en la Resolución Miscelánea Fiscal para 2013. Todos los contribuyentes deberán firmar con su \n" + "FIEL, la Carta Manifiesto referente a la conformidad de la entrega al SAT de los comprobantes \n" + "fiscales que certificamos como PAC. \n\n";

                msgError2 = msgError2 + "Será redireccionado para firmar el manifiesto. En caso contrario cierre este mensaje presione \n" + "'CTRL + V' en la barra de dirección de su navegador.";
            }
            // Both buttons stay disabled until a later setTitulo finds nothing to report; the emit
            // button's own listener also checks isEnabled.
            this.receiptForm.getEmiteFacturaButton().setEnabled(false);
            this.receiptForm.getVistaPreviaButton().setEnabled(false);

            String msgError = WARNING_FACTURACION + "\n" + " \n";
            if (error.contains("https://")) {
                // Message type 2 is JOptionPane.WARNING_MESSAGE. The dialog is modal, so the
                // browser is opened only after the user closes it.
                JOptionPane.showMessageDialog(null, msgError + WARNING_FACTURACION_MESSAGE + " \n" + msgError2, JOPTION_MSG_WARNING, 2);
            } else {
                JOptionPane.showMessageDialog(null, msgError + WARNING_FACTURACION_MESSAGE + " \n" + msgError2 + error, JOPTION_MSG_WARNING, 2);
            }
            // Opens the URL in the default browser and copies it to the system clipboard, only
            // when the Desktop API is supported. Any exception is swallowed, so a failure here
            // shows nothing further and leaves the buttons disabled.
            if (error.contains("https://")) {
                try {
                    if (Desktop.isDesktopSupported()) {
                        URI uri = new URI(errorUri);
                        Desktop desktop = Desktop.getDesktop();
                        desktop.browse(uri);

                        StringSelection stringSelection = new StringSelection(errorUri);
                        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
                        clipboard.setContents(stringSelection, null);
                    }
                } catch (Exception ex) {
                }
            }
        } else {
            // Nothing to report, so both buttons are re-enabled, undoing a disabled state left by
            // an earlier title.
            this.receiptForm.getEmiteFacturaButton().setEnabled(true);
            this.receiptForm.getVistaPreviaButton().setEnabled(true);
        }
        // The serie configured for the resolved type supplies a more specific place of issue that
        // replaces the branch fallback computed above.
        Serie serie = ReceiptApplication.getStaticApplicationProxy().getSession().getSerie(this.tipoComprobante);
        String estado = "";
        String pais = "";
        String municipio = "";
        try {
            estado = serie.getSucursal().getDireccion().getEstado();
            pais = serie.getSucursal().getDireccion().getPais();
            municipio = serie.getSucursal().getDireccion().getMunicipio();
            // Place of issue by which address parts are empty: municipio and estado give 'Zapopan,
            // Jalisco'; only estado gives 'Jalisco'; only municipio gives 'Zapopan'; neither gives
            // the country. A null serie, branch or address, or a null municipio or estado, raises
            // the NullPointerException caught below, which keeps the branch fallback.
            if ((municipio.isEmpty()) && (!estado.isEmpty())) {
                lugarExpedicion = estado;
            } else if ((municipio.isEmpty()) && (estado.isEmpty())) {
                lugarExpedicion = pais;
            } else if ((!municipio.isEmpty()) && (estado.isEmpty())) {
                lugarExpedicion = municipio;
            } else {
                lugarExpedicion = municipio + ", " + estado;
            }
        } catch (NullPointerException e) {
        }

        // Title and place of issue go to the form together, after the type and panels are settled.
        this.receiptForm.setTitulo(titulo, lugarExpedicion);

        // Personalization category for the chosen title. The checks run in sequence and a later
        // match overwrites an earlier one; a title matching none leaves '', which is passed on as
        // is. The first two checks differ only in whether titulo is trimmed.
        String categoriaPersonalizacion = "";
        if (titulo.equals(MENU_FACTURA_LEYENDA)) {
            categoriaPersonalizacion = "factura";
        }
        if (titulo.trim().equals(MENU_FACTURA_LEYENDA)) {
            categoriaPersonalizacion = "factura";
        }
        if (titulo.trim().equals(MENU_RECIBO_LEYENDA)) {
            categoriaPersonalizacion = "recibo";
        }
        if (titulo.trim().equals(MENU_NOTA_DE_CREDITO_LEYENDA)) {
            categoriaPersonalizacion = "nota de credito";
        }
        if (titulo.trim().equals(SUBMENU_RECIBO_DE_DONATARIA)) {
            categoriaPersonalizacion = "recibo donataria";
        }
        if (titulo.trim().equals(SUBMENU_CARTA_PORTE)) {
            categoriaPersonalizacion = "carta porte";
        }
        if (titulo.trim().equals(SUBMENU_RECIBO_NOMINA)) {
            categoriaPersonalizacion = "recibo de nómina";
        }
        // Reloads the personalizations of that category, then reapplies decimal places, currencies
        // and payment forms for the current schema version.
        this.personalizacionForm.getInitPersonalizaciones(categoriaPersonalizacion);
        this.receiptForm.updateDecimals();
        this.comprobanteForm.initMonedas();
        this.formaDePagoForm.initFormaDePago(this.versionEsquemaSAT, 0);
        // The part, property-tax-account and customs checkboxes exclude each other through their
        // listeners; here all three are unchecked and re-enabled so the new receipt starts without
        // any of them blocking the others.
        this.conceptos.getParteCheckBox().setSelected(false);
        this.conceptos.getCuentaPredialCheckBox().setSelected(false);
        this.conceptos.getInformacionAduaneraCheckBox().setSelected(false);
        this.conceptos.getParteCheckBox().setEnabled(true);
        this.conceptos.getCuentaPredialCheckBox().setEnabled(true);
        this.conceptos.getInformacionAduaneraCheckBox().setEnabled(true);
    }


  /**
   * Loads the regime list for the business RFC only when the RFC is present and non-empty;
   * otherwise the regime form is left as it was.
   */
  public void setRegimenFiscal()
  {
    Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
    if ((negocio.getDatosFiscales().getRfc() != null) && (!negocio.getDatosFiscales().getRfc().isEmpty())) {
      this.regimenForm.setPersona(negocio.getDatosFiscales().getRfc());
      this.regimenForm.getListaRegimenFiscal();
    }
  }

    /**
     * Builds the shared state in a fixed order: schema version, tax maps and services, the form
     * singletons, then initListeners, which attaches listeners to those forms and so needs them
     * assigned. Only after that are the tax, discount and catalog forms initialized, because they
     * receive listener fields that are null until initListeners runs.
     */
    public ReceiptApplicationInit() {
        // Permission level passed to the receipt and payment forms; fixed at 1 here.
        int permiso = 1;
        ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
        String esquema32 = "CFDI2011 V3.2";
        ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
        String esquema22 = "CFD2010 V2.2";
        String version;
        // Schema text to integer version, same rule as actualizaEsqumaSAT: 'CFDI2011 V3.2' gives
        // 32, 'CFD2010 V2.2' gives 22, and any other or null schema leaves 0.
        if (ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT() != null) {
            if (ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT().equals(esquema32)) {
                version = "3.2";
                double ver = Double.parseDouble(version);
                ver *= 10.0D;
                this.versionEsquemaSAT = ((int) ver);
            }
            if (ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT().equals(esquema22)) {
                version = "2.2";
                double ver = Double.parseDouble(version);
                ver *= 10.0D;
                this.versionEsquemaSAT = ((int) ver);
            }
        }
        Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
        this.trasladosFactura = new HashMap<>();
        this.retencionesFactura = new HashMap<>();
        this.clienteService = ReceiptApplication.getStaticPersistenceProxy().getClienteService();
        this.unidadService = ReceiptApplication.getStaticPersistenceProxy().getUnidadMedidaService();
        this.conceptoService = ReceiptApplication.getStaticPersistenceProxy().getConceptoService();
       
        // Concept list read by most listeners; several of them test its size to decide whether a
        // change is still allowed or whether to recalculate.
        this.listaConceptosCalculos = new ArrayList();
        this.impuesto = new Impuesto();
     
        // The receipt and payment forms take the schema version when they are obtained, so
        // versionEsquemaSAT has to be computed above first.
        this.receiptForm = ReceiptForm.getReceiptFormInstance(this.versionEsquemaSAT, permiso);
        this.conceptos = ConceptoForm.getConceptoFormInstance();

        this.formaDePagoForm = FormaDePagoForm.getFormaDePagoFormFormInstance(this.versionEsquemaSAT, permiso);
        this.metodoDePagoForm = MetodoDePagoForm.getMetodoDePagoFormFormInstance(this.versionEsquemaSAT, permiso);
        this.impuestosTrasladadosForm = ImpuestosTrasladadosForm.getImpuestosTrasladadosFormInstance();
        this.impuestosRetenidosForm = ImpuestosRetenidosForm.getImpuestosRetenidosFormInstance();
        this.comprobanteForm = ComprobanteForm.getComprobanteFormInstance();
        this.condicionesDePagoForm = CondicionesDePagoForm.getCondicionesDePagoFormInstance();
        this.complementoForm = ComplementoForm.getComplementoFormIntance();
        this.regimenForm = RegimenForm.getRegimenFormInstance(negocio.getDatosFiscales().getRfc());
        this.registroPatronalForm = RegistroPatronalForm.getRegistroPatronalFormInstance();
        this.nominaForm = NominaForm.getNominaInstance(0, 0);
 // Session branch as text, passed to the preview and emit handlers; getMandatoryInfo reads the
 // branch name separately.
 this.branch = ReceiptApplication.getStaticApplicationProxy().getSession().getBranch().toString();
 
 this.camposAdicionalesForm = CamposAdicionalesForm.getCamposAdicionalesFormInstance();
 this.etiquetaForm = EtiquetaForm.getEtiquetaFormInstance();
 this.leyendaForm = LeyendaForm.getLeyendaFormInstance();
 this.firmaForm = FirmaForm.getFirmaFormInstance();
 this.descuentosForm = DescuentosForm.getDescuentosFormInstance();
 // The only form built with new rather than a shared accessor, so each instance of this class gets
 // its own giro form.
 this.girosForm = new GirosForm();
 this.personalizacionForm = PersonalizacionForm.getPersonalizacionFormInstance(FACTURA);
 
 
 // Must run after all form fields above are assigned: it registers listeners on them and creates
 // the listener fields used just below.
 initListeners();
 
 // The regime list is loaded before listaRegimenes exists; the regime combo listener checks the
 // set for null, so an action it receives at this point leaves the set untouched.
 this.regimenForm.getListaRegimenFiscal();
 this.listaRegimenes = new HashSet<>();
 this.receiptForm.showRegimenes(this.listaRegimenes);
 
 
 // Local and federal tax rows are created with the selected giro and the listener fields, so their
 // checkboxes, combos and rate fields report back to this class.
 this.impuestosTrasladadosForm.initImpuestosLocales(this.girosForm.getGiroSeleccionado(), negocio, this.impuestoTrasladadoEvent, this.impuestoTrasladadoAplicaAEvent, this.impuestoTrasladadoField);
 this.impuestosRetenidosForm.initImpuestosFederales(this.impuestoRetenidoAplicaAEvent, this.ivaRetCheckBox, this.impuestoRetenidoField, this.impuestoRetenidoEvent);
 this.impuestosRetenidosForm.initImpuestosLocales(this.girosForm.getGiroSeleccionado(), negocio, this.impuestoRetenidoAplicaAEvent, this.impuestoRetenidoField, this.impuestoRetenidoEvent);

 // The selected lists start empty; the discount catalog comes from the discount form's defaults,
 // built with the discount focus listeners, and the label, legend and signature catalogs from
 // their forms' defaults.
 this.listaCamposAdicionales = new ArrayList();
 this.listaEtiquetas = new ArrayList();
 this.listaLeyendas = new ArrayList();
 this.listaFirmas = new ArrayList();
 this.listaDescuentosCatalogo = this.descuentosForm.getDescuentoDefault(this.descuentoFocusEvent, this.descuentoTextoFocusEvent);
 this.listaDescuentos = new ArrayList();
 this.listaColumnasCatalogo = new ArrayList();
 this.listaEtiquetasCatalogo = this.etiquetaForm.getEtiquetaDefault();
 this.listaLeyendasCatalogo = this.leyendaForm.getLeyendaDefault();
 this.listaFirmasCatalogo = this.firmaForm.getFirmaDefault();
 
 this.descuentosForm.showDescuentos(this.descuentosEvent, this.listaDescuentosCatalogo);
 // The current concept gets empty tax maps so the tax listeners can put and remove entries without
 // null checks.
 this.conceptoActual = new ConceptoBean();
 this.conceptoActual.setTraslados(new HashMap());
 this.conceptoActual.setRetenciones(new HashMap());
 this.conceptoActual.setDescuentos(0.0);
 
 // The additional-field catalog is loaded and shown last, with camposAdicionalesEvent as the
 // checkbox listener.
 this.listaCamposAdicionalesCatalogo = this.camposAdicionalesForm.getCampoAdicionalDefault();
 this.camposAdicionalesForm.showCamposAdicionales(this.camposAdicionalesEvent, this.listaCamposAdicionalesCatalogo);
 // Fills the unit-of-measure combo with every unit the persistence service returns.
 this.receiptForm.setUnidadConceptoCombo(ReceiptApplication.getStaticPersistenceProxy().getUnidadMedidaService().getAll());
}
    
    /**
     * Drops the reference to the receipt form; clearReceiptForm assigns it again from the
     * ReceiptForm singleton.
     */
    public void getReceiptShutDown() {
         // CIERRE DEL PLUGIN.
        receiptForm = null;
    }
    /** Revisa las licencias del plugin y habilita las funcionalidades que correspondan */
    public void initLicenses() {
        
        // Evaluates each registered license for this plugin and sets the feature flags and user
        // messages from them. Flags start off, personalization on. A type 1 license is judged by
        // its own deadline, any other type by whether the set holds any unexpired non-type-1
        // license. If no license passes the filter, a 30-day demo is registered when none exists
        // yet, turning every flag on; when a demo already exists, that path turns every flag off.
        Set<ElectricChargeStructure> collectionLicenses=
                ReceiptApplication.getStaticApplicationProxy().getElectricCharges();
        
        // Current time, used both to compare deadlines and, moved 30 days ahead, as the demo's
        // deadline.
        Calendar hoy = Calendar.getInstance();
        // Stays true only if no license passes the filter below; any license that passes, valid or
        // expired, sets it false.
        boolean enableDemo = true;
        /*
         * Inicializando las variables flags  para que se deshabiliten todas sus funcionalidades
         * en caso de que no se encuentre ninguna licencia
         */
        flagShowCalculoInverso = false;
        // Reset before the loop so flags from an earlier call do not survive; flagShowTipoCambio
        // and flagShowDesglosePersonalizado are not reset here and keep their previous values
        // unless a branch below sets them.
        flagShowCuentaPredial = false;
        flagShowConfiguracion = false;
        flagShowClientConfig = false;
        // Personalization starts enabled and is turned off only by an expired license or by the
        // demo-already-used path.
        flagShowPersonalizacion = true;
        flagShowPersonalizacionCalculo = false;
        flagShowDetallista = false;
        flagShowDeducibleCuentaOrden = false;
       
        
        // Created on the first call and not cleared here, so each call appends its messages to
        // those of earlier calls.
        if(listaMsg == null){
            listaMsg =  new ArrayList<BICategoriesBean>();
        }
        // License order matters: an expired license clears every flag, including ones set by
        // licenses handled earlier, and a later valid license can set its own flag again, so the
        // set's iteration order decides the final state.
        for(ElectricChargeStructure licensesLoader: collectionLicenses){
            // A license is considered only if its amps equals the plugin constant and its volts is
            // one of the listed feature codes or its type is not 1; a type 1 license with any
            // other volts is ignored.
            if(licensesLoader.getAmps() == 1658497360210549823L && //Siempre el uso del plugin (osea el amps) debe ser el mismo 1658497360210549823L
            
                ((licensesLoader.getVolts() == 4) // Si es para la personalizacion de calculos
                || (licensesLoader.getVolts() == 5) // Si es para mostrar el calculo inverso
                || (licensesLoader.getVolts() == 6) // Si es para mostrar el campo de la cuenta predial 
                || (licensesLoader.getVolts() == 7) // Si es para mostrar el menu para configurar la cuenta predial, y mas abajo hay una linea que dice que 7 incluye 6
                || (licensesLoader.getVolts() == 9) // Si es para mostrar el menu de configurar clientes
                || (licensesLoader.getVolts() == 10) // Si es para habilitar la opcion de detallista de cada concepto
                || (licensesLoader.getVolts() == 11) // para habilitar el deducible / cuenta de orden
                || (licensesLoader.getVolts() == 12) // para habilitar el tipo de cambio del concepto
                || (licensesLoader.getVolts() == 14) // para personalizar el desglose
                ||  licensesLoader.getType()!=1)){ // o si la licencia no es de tipo 1
                // Type 1: the feature is enabled while the license's own deadline has not passed.
                // watts holds that deadline in milliseconds since the epoch and is turned into a
                // Date.
                if(licensesLoader.getType()==1){ 
                    enableDemo = false;
                    Calendar deadline = Calendar.getInstance();
                    deadline.setTime(new Date(licensesLoader.getWatts()));
                    // compareTo <= 0 means the current instant is not later than the deadline, so
                    // a license whose deadline is later today still counts as valid.
                    if (hoy.compareTo(deadline) <= 0) {
                        String msg = "";
                        // Days from now to the deadline as computed by
                        // SAFEUtils.getDaysBetween2Dates; used only for the expiry warning.
                        int daysToLeft = SAFEUtils.getDaysBetween2Dates(new Date(), new Date(licensesLoader.getWatts()));
                        if(licensesLoader.getVolts() == 4){
                            flagShowPersonalizacionCalculo = true;
                            msg = BundleLanguage.getBundleMessage(ReceiptConstants.PERSONALIZACION_CALCULOS);
                        }
                        if(licensesLoader.getVolts() == 5){
                            flagShowCalculoInverso = true;
                            msg = BundleLanguage.getBundleMessage(ReceiptConstants.PERSONALIZACION_CALCULOS_INV);
                        }
                        if(licensesLoader.getVolts() == 6 ){
                            flagShowCuentaPredial = true;
                            msg = BundleLanguage.getBundleMessage(ReceiptConstants.PERSONALIZACION_CALCULOS_PREDIAL);
                        }
                        // Volts 7 enables both the property-tax account and its configuration
                        // menu, so it also covers what volts 6 grants.
                        if(licensesLoader.getVolts() == 7){
                            flagShowCuentaPredial=true;
                            flagShowConfiguracion =true;
                            msg = BundleLanguage.getBundleMessage(ReceiptConstants.PERSONALIZACION_CALCULOS_PREDIAL_CONFIG);
                        }
                        if(licensesLoader.getVolts() == 9){
                            flagShowClientConfig = true;
                            msg = BundleLanguage.getBundleMessage(ReceiptConstants.PERSONALIZACION_CALCULOS_CLIENTE_CONFIG);
                        }
                        if(licensesLoader.getVolts() == 10){
                            flagShowDetallista = true;
                            msg = BundleLanguage.getBundleMessage(ReceiptConstants.PERSONALIZACION_DETALLISTA);
                        }
                        if(licensesLoader.getVolts() == 11){
                            flagShowDeducibleCuentaOrden = true;
                            msg = BundleLanguage.getBundleMessage(ReceiptConstants.PERSONALIZACION_DEDUCIBLE_CUENTAORDEN);
                        }
                         if(licensesLoader.getVolts() == 12){
                            flagShowTipoCambio = true;
                            msg = BundleLanguage.getBundleMessage(ReceiptConstants.PERSONALIZACION_TIPOCAMBIO);
                        }
                         if(licensesLoader.getVolts() == 14){
                            flagShowDesglosePersonalizado = true;
                            msg = BundleLanguage.getBundleMessage(ReceiptConstants.PERSONALIZACION_DESGLOSE);
                        }
                        /** Analisis del periodo de caducidad */ 		
                        if(daysToLeft <= this.WARNING_EXPIRATION){
                            //SE ADVIERTE DE LA PROXIMA EXPIRACION DE LA FUNCIONALIDAD
                            if(daysToLeft==0){
                                // On the last day the feature name is wrapped in the one-day
                                // warning. With WARNING_EXPIRATION at 5, a license with 3 days
                                // left instead gets the time-period message followed by ' 3 ' and
                                // the support text.
                                msg = SAFEUtils.createComposeString(BundleLanguage.getLocation(), BundleLanguage.getBundleMessage("customizing.licenses.warning.day"),
                                        new Object[]{msg});
                                listaMsg.add(new BICategoriesBean("", msg, null, 0L));
                            } else {
                                msg = SAFEUtils.createComposeString(BundleLanguage.getLocation(), BundleLanguage.getBundleMessage("customizing.licenses.warning.timeperiod"), new Object[]{msg});
                                listaMsg.add(new BICategoriesBean("", msg + " " + SAFEUtils.getDaysBetween2Dates(new Date(), new Date(licensesLoader.getWatts())) + " " + LICENSE_ACTIVATION_WARNING_SOPORTE, null, 0L));
                            }
                        }
                    } else {
                        //SE AVISA DEL VENCIMIENTO DE LA DEMO Y DESHABILITA SU FUNCIONALIDAD
                        listaMsg.add(new BICategoriesBean("", LICENSE_EXPIRATION_MSG, null, 0L));
                        // Expired type 1 license: the expiry message is queued and every flag,
                        // personalization included, is switched off.
                        flagShowPersonalizacion = false;
                        flagShowPersonalizacionCalculo = false;
                        flagShowCalculoInverso = false;
                        flagShowCuentaPredial = false;
                        flagShowConfiguracion = false;
                        flagShowClientConfig = false;
                        flagShowDetallista = false;
                        flagShowDeducibleCuentaOrden = false;
                        flagShowTipoCambio = false;
                        flagShowDesglosePersonalizado = false;
                    }
                }else{//Aqui sigue evaluando si es una licencia para habilitar/deshabilitar alguna funcionalidad
                    // Other license types do not use their own deadline to decide:
                    // findAValidLicense checks the whole set for any unexpired non-type-1 license
                    // for this plugin, and this license's feature is enabled if one exists.
                    enableDemo = false;
                    boolean aValidLicenseWasFound = this.findAValidLicense(1658497360210549823L, collectionLicenses);

                    if (aValidLicenseWasFound) { // Si la tiene
                        String msg = "";
                        if(licensesLoader.getVolts() == 4){
                            flagShowPersonalizacionCalculo = true;
                            msg = BundleLanguage.getBundleMessage(ReceiptConstants.PERSONALIZACION_CALCULOS);
                        }
                        if(licensesLoader.getVolts() == 5){
                            flagShowCalculoInverso = true;
                            msg = BundleLanguage.getBundleMessage(ReceiptConstants.PERSONALIZACION_CALCULOS_INV);
                        }
                        if(licensesLoader.getVolts() == 6 ){
                            flagShowCuentaPredial = true;
                            msg = BundleLanguage.getBundleMessage(ReceiptConstants.PERSONALIZACION_CALCULOS_PREDIAL);
                        }
                        if(licensesLoader.getVolts() == 7){
                            flagShowCuentaPredial=true;
                            flagShowConfiguracion =true;
                            msg = BundleLanguage.getBundleMessage(ReceiptConstants.PERSONALIZACION_CALCULOS_PREDIAL_CONFIG);
                        }
                        if(licensesLoader.getVolts() == 9){
                            flagShowClientConfig = true;
                            msg = BundleLanguage.getBundleMessage(ReceiptConstants.PERSONALIZACION_CALCULOS_CLIENTE_CONFIG);
                        }
                        if(licensesLoader.getVolts() == 10){
                            msg = BundleLanguage.getBundleMessage(ReceiptConstants.PERSONALIZACION_DETALLISTA);
                            flagShowDetallista = true;
                        }
                        if(licensesLoader.getVolts() == 11){
                            flagShowDeducibleCuentaOrden = true;
                            msg = BundleLanguage.getBundleMessage(ReceiptConstants.PERSONALIZACION_DEDUCIBLE_CUENTAORDEN);
                        }
                        if(licensesLoader.getVolts() == 12){
                            flagShowTipoCambio = true;
                            msg = BundleLanguage.getBundleMessage(ReceiptConstants.PERSONALIZACION_TIPOCAMBIO);
                        }
                        if(licensesLoader.getVolts() == 14){
                            flagShowDesglosePersonalizado = true;
                            msg = BundleLanguage.getBundleMessage(ReceiptConstants.PERSONALIZACION_DESGLOSE);
                        }
                        
                        // The warning, unlike the decision above, uses this license's own
                        // deadline.
                        int daysToLeft = SAFEUtils.getDaysBetween2Dates(new Date(), new Date(licensesLoader.getWatts()));
                        if (daysToLeft <= this.WARNING_EXPIRATION) {
                            //SE ADVIERTE DE LA PROXIMA EXPIRACION DE LA FUNCIONALIDAD
                            if (daysToLeft == 0) {
                                msg = SAFEUtils.createComposeString(BundleLanguage.getLocation(), BundleLanguage.getBundleMessage("customizing.licenses.warning.day"),
                                        new Object[]{msg});
                                listaMsg.add(new BICategoriesBean("", msg, null, 0L));
                            } else {
                                msg = SAFEUtils.createComposeString(BundleLanguage.getLocation(), BundleLanguage.getBundleMessage("customizing.licenses.warning.timeperiod"), new Object[]{msg});
                                listaMsg.add(new BICategoriesBean("", msg + " " + SAFEUtils.getDaysBetween2Dates(new Date(), new Date(licensesLoader.getWatts())) + " " + LICENSE_ACTIVATION_WARNING_SOPORTE, null, 0L));
                            }
                            
                        }
                    } else {
                        // The set holds no unexpired non-type-1 license, so this one is treated as
                        // expired and every flag is cleared.
                        listaMsg.add(new BICategoriesBean("", LICENSE_EXPIRATION_MSG, null, 0L));
                        flagShowPersonalizacion = false;
                        flagShowPersonalizacionCalculo = false;
                        flagShowCalculoInverso = false;
                        flagShowCuentaPredial = false;
                        flagShowConfiguracion = false;
                        flagShowClientConfig = false;
                        flagShowDetallista = false;
                        flagShowDeducibleCuentaOrden = false;
                        flagShowTipoCambio = false;
                        flagShowDesglosePersonalizado = false;
                    }
                }
            }
        }
        // Reached only when no license passed the filter.
        if(enableDemo){
            
            // First run without any demo: a license with a deadline 30 days from now is built from
            // the plugin constant, registered with the proxy, and every flag is enabled.
            if(!ReceiptApplication.getStaticApplicationProxy().hasDemoCharge(1658497360210549823L)){
                hoy.add(Calendar.DAY_OF_MONTH, 30);
                ElectricChargeStructure demoLicense =
                                        new ElectricChargeStructure(1658497360210549823L,
                                        new Date().getTime(),
                                        hoy.getTime().getTime(),
                                        1,
                                        new Date().getTime(),
                                        1);

                ReceiptApplication.getStaticApplicationProxy().registerLicence(demoLicense);
                listaMsg.add(new BICategoriesBean("", LICENSE_ACTIVATION_MSG, null, 0L));
                flagShowPersonalizacion = true;
                flagShowPersonalizacionCalculo = true;
                flagShowCalculoInverso = true;
                flagShowCuentaPredial = true;
                flagShowConfiguracion = true;
                flagShowClientConfig = true;
                flagShowDetallista = true;
                flagShowDeducibleCuentaOrden = true;
                flagShowTipoCambio = true;
                flagShowDesglosePersonalizado = true;
            }else{
                // A demo was already registered but nothing passed the filter, so every feature is
                // disabled.
                flagShowPersonalizacion = false;
                flagShowPersonalizacionCalculo = false;
                flagShowCalculoInverso = false;
                flagShowCuentaPredial = false;
                flagShowConfiguracion = false;
                flagShowClientConfig = false;
                flagShowDetallista = false;
                flagShowDeducibleCuentaOrden = false;
                flagShowTipoCambio = false;
                flagShowDesglosePersonalizado = false;
            }
            // The activation message is queued whenever the demo path runs, whether or not a demo
            // was registered in this call.
            listaMsg.add(new BICategoriesBean("", LICENSE_ACTIVATION_MSG, null, 0L));
        }
    }
    /**metodo para manejar la nomina**/
     public void getReceiptInitNomina() { 
        // Mounts the nomina screen. The nomina sub-forms are fetched on the first call and reused
        // afterwards. Both host panels are emptied before anything is added, so forms from the
        // receipt screen do not remain. The catalog forms are then shown with NominaForm's
        // catalogs and listeners, so their checkboxes update the nomina form instead of this
        // class's lists.
        if (emisorNominaForm == null) {
            emisorNominaForm = EmisorNominaForm.getEmisorNominaForm();
        }
        if (accionesTitulosForm == null) {
            accionesTitulosForm = AccionesTitulosForm.getAccionesTitulosForm();
        }
        if (formaDePagoNominaForm == null) {
            formaDePagoNominaForm = FormaDePagoNominaForm.getFormaDePagoNominaForm();
        }
        if (metodoDePagoNominaForm == null) {
            metodoDePagoNominaForm = MetodoDePagoNominaForm.getMetodoDePagoNominaForm();
        }
        if (subContratacionForm == null) {
            subContratacionForm = SubContratacionForm.getSubContratacionForm();
        }
        if (antiguedadCalculadoraForm == null) {
            antiguedadCalculadoraForm = AntiguedadCalculadoraForm.getAntiguedadCalculadoraForm();
        }
        //fin nomina
        ReceiptApplication.getStaticApplicationProxy().setApplicationSerialVersion("4658973215987632010");
        ReceiptApplication.getStaticApplicationProxy().removeAllFromWorkingAreaPanel();
        
        ReceiptApplication.getStaticApplicationProxy().removeAllFromConfigurationPanel();
        ReceiptApplication.getStaticApplicationProxy().addToWorkingAreaPanel(nominaForm);
        ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(personalizacionForm);
        // configForm is set from outside through setConfigForm and may be null, in which case its
        // personalization panel is left untouched.
        if (configForm != null) {
            configForm.getPanelPersonalizacion().setVisible(true);
        }

        ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(emisorNominaForm);
        ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(subContratacionForm);
        ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(formaDePagoNominaForm);
        ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(metodoDePagoNominaForm);
        ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(antiguedadCalculadoraForm);
        ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(camposAdicionalesForm);
        ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(etiquetaForm);
        ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(leyendaForm);
        ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(firmaForm);
        // NominaForm receives fresh default catalogs from each form before they are displayed with
        // its own listeners.
        NominaForm.getNominaInstance().setListaCamposAdicionalesCatalogo(camposAdicionalesForm.getCampoAdicionalDefault());
        NominaForm.getNominaInstance().setListaEtiquetasCatalogo(etiquetaForm.getEtiquetaDefault());
        NominaForm.getNominaInstance().setListaLeyendasCatalogo(leyendaForm.getLeyendaDefault());
        NominaForm.getNominaInstance().setListaFirmasCatalogo(firmaForm.getFirmaDefault());
        camposAdicionalesForm.showCamposAdicionales(NominaForm.getNominaInstance().getCamposAdicionalesEvent(), NominaForm.getNominaInstance().getListaCamposAdicionalesCatalogo());
        etiquetaForm.showEtiquetas(NominaForm.getNominaInstance().getEtiquetasEvent(),NominaForm.getNominaInstance().getListaEtiquetasCatalogo());
        leyendaForm.showLeyendas(NominaForm.getNominaInstance().getLeyendasEvent(),NominaForm.getNominaInstance().getListaLeyendasCatalogo());
        firmaForm.showFirmas(NominaForm.getNominaInstance().getFirmasEvent(),NominaForm.getNominaInstance().getListaFirmasCatalogo());
        // Clearing the nomina form runs last, after its catalogs are assigned and shown.
        NominaForm.getNominaInstance().clearNominaForm();
     }

	/**
	 * Mounts the receipt screen. Licenses are evaluated before any flag is read, so the optional
	 * controls reflect the current licenses. titulo must already be set by setTitulo, because
	 * several checks dereference it without a null check. Forms are added to the configuration
	 * panel in a fixed order, with the tax and discount forms left out for nomina, and the label,
	 * legend and signature catalogs are reloaded from their defaults before being shown.
	 */
	public void getReceiptInit() {
		ReceiptApplication.getStaticApplicationProxy().setApplicationSerialVersion("4658973215987632010");

		// Both panels are emptied first so a previous screen, such as the nomina one, does not
		// stay mounted.
		ReceiptApplication.getStaticApplicationProxy().removeAllFromWorkingAreaPanel();
		ReceiptApplication.getStaticApplicationProxy().removeAllFromConfigurationPanel();
		ReceiptApplication.getStaticApplicationProxy().addToWorkingAreaPanel(receiptForm);

	
		  Calendar cal = Calendar.getInstance();
		  
		  
		  Set<ElectricChargeStructure> collectionLicenses = new HashSet<ElectricChargeStructure>();
		  
		  ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(girosForm);
		 

		// Must run before the flag checks below, since it rewrites the flags from the registered
		// licenses.
		initLicenses();

		if (flagShowPersonalizacion) {
			ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(personalizacionForm);
			if (configForm != null) {
				configForm.getPanelPersonalizacion().setVisible(true);

			}

		}

		if (flagShowPersonalizacionCalculo) {
			comprobanteForm.getLicenciaCalculos().setVisible(true);
		}

		if (flagShowCalculoInverso) {
			ConceptoForm.getConceptoFormInstance().getCalculoInversoCheckBox().setVisible(true);
		}

		// The property-tax checkbox is also shown for the ' Recibo' and ' Recibo de Donataria'
		// titles; these are exact comparisons including the leading space, unlike the trimmed
		// checks elsewhere.
		if (flagShowCuentaPredial || titulo.equals(" Recibo") || titulo.equals(" Recibo de Donataria")) {
			ConceptoForm.getConceptoFormInstance().getCuentaPredialCheckBox().setVisible(true);
		}

		// With the configuration feature, default values are loaded into the payment and
		// comprobante forms, their panels shown, and the property-tax checkbox pre-checked when
		// the receipt form has a default value.
		if (flagShowConfiguracion) {
			metodoDePagoForm.initDefaultValues();
			formaDePagoForm.initDefaultValues();
			comprobanteForm.initDefaultValues();

			if (configForm != null) {
				configForm.getDefaultValuesPanel().setVisible(true);
			}

			receiptForm.showCuentaPredialDefaultValuePanel(true);

			if (receiptForm.isHasDefaultValue())
				conceptos.getCuentaPredialCheckBox().setSelected(true);

		}

		if (flagShowDetallista) {
			ComplementoForm.getComplementoFormIntance().getDetallistaCheckBox().setVisible(true);
		} else {
			ComplementoForm.getComplementoFormIntance().getDetallistaCheckBox().setVisible(false);
		}
		
		if (flagShowDeducibleCuentaOrden){
			ComprobanteForm.getComprobanteFormInstance().getDeducibleCuentaOrden().setVisible(true);
		}
		else {
			ComprobanteForm.getComprobanteFormInstance().getDeducibleCuentaOrden().setVisible(false);
		}
		
		// For the 2.2 schema the school complement checkbox is hidden; getEsquemaSAT() is
		// dereferenced here without a null check.
		if ( ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT().equals("CFD2010 V2.2") ){
			conceptos.getEscuelaCheckBox().setVisible(false);
		}
		
		if (flagShowDesglosePersonalizado){
			ReceiptForm.getReceiptFormInstance().getDesglosePersonalizadoButton().setEnabled(true);
			ReceiptForm.getReceiptFormInstance().getDesglosePersonalizadoButton().setVisible(true);
		}
		else{
			ReceiptForm.getReceiptFormInstance().getDesglosePersonalizadoButton().setEnabled(false);
			ReceiptForm.getReceiptFormInstance().getDesglosePersonalizadoButton().setVisible(false);
		}
		
		// Adds the regime form, plus the employer registration form for nomina, before the payment
		// forms, which fixes their order in the panel.
		getReceiptInitV32();
		
		ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(formaDePagoForm);
		ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(metodoDePagoForm);
		ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(condicionesDePagoForm);
		ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(conceptos);
		

		// Non-nomina receipts get the tax forms and editable quantity, unit and price, with normal
		// IVA selected.
		if (!titulo.trim().equals(RECIBO_DE_NOMINA)) {
			ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(impuestosTrasladadosForm);
			ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(impuestosRetenidosForm);

			receiptForm.getCantidadConcepto().setEnabled(true);
			receiptForm.getUnidadConceptoCombo().setEnabled(true);
			receiptForm.getPrecioUnitarioConcepto().setEnabled(true);
			
			impuestosTrasladadosForm.getIvaNormalRadio().setSelected(true);
			
			
		} else {
			// Nomina locks the concept to quantity 1 of unit 'Servicio', removes the global tax
			// panel and selects exempt IVA; the emit and add-concept listeners reapply the same
			// state after each action.
			receiptForm.getCantidadConcepto().setEnabled(false);
			receiptForm.getCantidadConcepto().setText("1");
			receiptForm.getUnidadConceptoCombo().setEnabled(false);
			receiptForm.getUnidadConceptoCombo().setSelectedItem("Servicio");
			receiptForm.getImpuestosGlobalesPanel().removeAll();
			receiptForm.getPrecioUnitarioConcepto().setEnabled(false);
			
			impuestosTrasladadosForm.getIvaExentoRadio().setSelected(true);
			
		}

		ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(comprobanteForm);
		
		// Discounts are offered only for non-nomina titles.
		if (!titulo.trim().equals(RECIBO_DE_NOMINA)) {
			ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(descuentosForm);
		}
		ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(camposAdicionalesForm);
		ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(etiquetaForm);
		ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(leyendaForm);
		ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(firmaForm);
		ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(complementoForm);
		
		// Catalogs are reset to each form's defaults, replacing any giro or personalization
		// entries loaded earlier; the additional-field catalog is shown as it stands.
		listaEtiquetasCatalogo = this.etiquetaForm.getEtiquetaDefault();
		listaLeyendasCatalogo = this.leyendaForm.getLeyendaDefault();
		listaFirmasCatalogo = this.firmaForm.getFirmaDefault();

		// mostrar catalogo campos adicionales
		camposAdicionalesForm.showCamposAdicionales(camposAdicionalesEvent, listaCamposAdicionalesCatalogo);

		// mostrar catalogo etiquetas
		etiquetaForm.showEtiquetas(etiquetasEvent, listaEtiquetasCatalogo);

		// mostrar catalogo leyendas
		leyendaForm.showLeyendas(leyendasEvent, listaLeyendasCatalogo);

		// show firmas
		firmaForm.showFirmas(firmasEvent, listaFirmasCatalogo);

	}

	/**
	 * Returns true when at least one license in the set has the plugin's amps value, a type other
	 * than 1, and a deadline (watts, in milliseconds) that the current time has not passed. An
	 * empty set, or one holding only type 1 licenses, gives false. The loop keeps going after a
	 * match, so the result only depends on whether such a license exists.
	 */
	private boolean findAValidLicense(long pluginId, Set<ElectricChargeStructure> collectionLicenses) {
		boolean foundValidLicense = false;
		Date date = null;
		Calendar deadline = null;
		Calendar today = Calendar.getInstance();
		for (ElectricChargeStructure license : collectionLicenses) {
			if (license.getAmps() == 1658497360210549823L && license.getType() != 1) {
				date = new Date(license.getWatts());
				deadline = Calendar.getInstance();
				deadline.setTime(date);
				if (today.compareTo(deadline) <= 0) {
					foundValidLicense = true;
				}
			} // end of if
		} // end of for
		return foundValidLicense;
	}

	/**
	 * Replaces the concept list reference; listeners read the field at event time, so they use the
	 * new list from then on.
	 */
	public void setConcepto(List<ConceptoBean> listaConcepto) {
		listaConceptosCalculos = listaConcepto;
	}

	private String getMandatoryInfo() {

		Negocio neg = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();

		// tipoComprobante must be non-null here; setTitulo assigns it before calling this method.
		String tipoComp = tipoComprobante;
		String rfcEmisor = ReceiptApplication.getStaticApplicationProxy().getSession().getRFC();

		// An empty type is reported as 'ingreso' inside the serie message.
		if (tipoComp.isEmpty()) {
			tipoComp = "ingreso";
		}

		String error = "";

		boolean errorFirma = false;
		// The business's signature record. When none exists, one is saved with firma 1 and the URL
		// path is taken without asking the web service.
		NegocioFirmaAutorizacion negocioFirmaAutorizacion = ReceiptApplication.getStaticPersistenceProxy()
				.getNegocioFirmaAutorizacionService().getByNegocio(neg);
		if (negocioFirmaAutorizacion == null) {
			negocioFirmaAutorizacion = new NegocioFirmaAutorizacion();
			negocioFirmaAutorizacion.setNegocio(neg);
			negocioFirmaAutorizacion.setFirma(1);
			ReceiptApplication.getStaticPersistenceProxy().getNegocioFirmaAutorizacionService()
					.save(negocioFirmaAutorizacion);
			errorFirma = false;
		} else {

			// Branch code: FDI maps to 0, FYA to 2, any other branch to -1. A stored firma equal
			// to that code means the manifest was already recorded as signed, so the web service
			// is skipped.
			int autorizacion = -1;
			if (ReceiptApplication.getStaticApplicationProxy().getSession().getBranch().name().equals("FDI")) {
				autorizacion = 0;
			}

			if (ReceiptApplication.getStaticApplicationProxy().getSession().getBranch().name().equals("FYA")) {
				autorizacion = 2;
			}

			if (negocioFirmaAutorizacion.getFirma().intValue() == autorizacion) {
				errorFirma = true;
			}

		}

		// Not yet known as signed: the web service is asked for this RFC, and a
		// WSNoMethodException counts as not signed.
		if (!errorFirma) {
			WSWrapperServices ws = ReceiptApplication.getStaticApplicationProxy().getWS();
			try {
				errorFirma = ws.validarFirmaCarta(rfcEmisor);
			} catch (WSNoMethodException ex) {
				errorFirma = false;
			}

			// A positive answer is stored as the branch code, so the next call finds it in the
			// record and skips the web service.
			if (errorFirma == true) {
				int autorizacion = -1;
				if (ReceiptApplication.getStaticApplicationProxy().getSession().getBranch().name().equals("FDI")) {
					autorizacion = 0;
				}

				if (ReceiptApplication.getStaticApplicationProxy().getSession().getBranch().name().equals("FYA")) {
					autorizacion = 2;
				}
				negocioFirmaAutorizacion.setFirma(autorizacion);
				ReceiptApplication.getStaticPersistenceProxy().getNegocioFirmaAutorizacionService()
						.save(negocioFirmaAutorizacion);
			}

		}

		// Local schema version, computed with the same rule as versionEsquemaSAT but independent
		// of the field: 32, 22 or 0.
		int versionEsquemaSAT = 0;

		if (ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT() != null) {

			String esquemaSAT = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT();
			if (esquemaSAT.equals("CFDI2011 V3.2")) {
				double version = Double.parseDouble("3.2");
				versionEsquemaSAT = (int) (version * 10);
			}

			if (ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT()
					.equals("CFD2010 V2.2")) {
				double version = Double.parseDouble("2.2");
				versionEsquemaSAT = (int) (version * 10);
			}

		}

		// This RFC or the 2.2 schema take the data-check path whatever the signature state is.
		if (rfcEmisor.equals("AAA010101AAA") || (versionEsquemaSAT == 22)) {
			errorFirma = true;
		}

		// Data-check path: each missing item appends its message and a newline. For example, an
		// unknown schema and no CSD give REQUERIDO_ESQUEMA, then REQUERIDO_CSD, each on its own
		// line.
		if (errorFirma) {

			if (versionEsquemaSAT == 0) {
				error = REQUERIDO_ESQUEMA + "\n";
			}
			String rfc = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getDatosFiscales()
					.getRfc();
			// The RFC must be non-null here; an empty RFC adds the fiscal-data message.
			if (rfc.isEmpty()) {
				error = error + REQUERIDO_DATOS_FISCALES + "\n";
			}
			// Missing state or country in the fiscal address is reported as a missing place of
			// issue.
			if ((neg.getDatosFiscales().getDireccion().getEstado() == null)
					|| (neg.getDatosFiscales().getDireccion().getPais() == null)) {
				error = error + REQUERIDO_LUGAR_EXPEDICION + "\n";
			}
			if (ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getNegCer() == null) {
				error = error + REQUERIDO_CSD + "\n";
			}
			if (ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getNegKey() == null) {
				error = error + REQUERIDO_PKEY + "\n";
			}

			Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
			// Appends whatever text ReceiptUtils.getCaducidadCertificado returns for the business
			// certificate.
			error = error + ReceiptUtils.getCaducidadCertificado(negocio);

			// Compares now against the fixed seal cutoff; this block only prints to the console,
			// and the FIEL check below reuses the same two calendars. A parse failure is logged
			// and fechaSello keeps the time it was created with.
			Calendar fechaActual = Calendar.getInstance();
			Calendar fechaSello = Calendar.getInstance();
			try {
				fechaSello.setTime(new SimpleDateFormat("yyyy-MM-dd").parse( "2015-03-27"));

				if (fechaActual.after(fechaSello)) {
					System.out.println("Fecha limite para Fiel");
					System.out.println(fechaActual.getTime());
				} else if (fechaActual.before(fechaSello)) {
					System.out.println("Aun hay tiempo");
					System.out.println(fechaSello.getTime());
				}

			} catch (Exception e) {
				e.printStackTrace();
				log.error("FALLA AL INTENTAR TRANSFORMAR LA FECHA");
			}

			// The certificate is looked for at the bundle's certificate directory, then '/', the
			// RFC and '.cer'. When it exists, FuncionesCertificado reports it as a FIEL and the
			// cutoff has passed, the seal message is added.
			String path = BundleLanguage.getBundleMessage("dir.filescertificado") + "/"
					+ negocio.getDatosFiscales().getRfc() + ".cer";
			File certFile = new File(path);
			if (certFile.exists()) {
				String cerPath = certFile.getAbsolutePath();
				FuncionesCertificado certificado = new FuncionesCertificado(cerPath);

				if (certificado.esField()) {
					System.out.println("Es Fiel");
					
					if (fechaActual.after(fechaSello)) {
						System.out.println("Fecha limite para Fiel");
						error = error + REQUERIDO_SELLO + "\n";
					}
				}
			}

			// The serie is looked up by the form's tipoComprobante rather than by tipoComp; a null
			// serie object raises the NullPointerException caught below and is treated as no
			// serie.
			Serie serieTipoComprobante = ReceiptApplication.getStaticApplicationProxy().getSession().getSerie(receiptForm.getTipoComprobante());

			String serie = null;
			try {
				serie = serieTipoComprobante.getSerie();
			} catch (NullPointerException ex) {
				serie = null;
			}
			// The missing-serie wording depends on the schema: 22 gets the SAT serie message, 32
			// the stamping one with the receipt type placed between its two halves, e.g.
			// REQUERIDO_SERIE_TIMBRADO + 'ingreso' + REQUERIDO_SERIE_TIMBRADO_2.
			if ((versionEsquemaSAT == 22) && (serie == null)) {
				error = error + REQUERIDO_SERIE_SAT + "\n";
			}
			if ((versionEsquemaSAT == 32) && (serie == null)) {
				error = error + REQUERIDO_SERIE_TIMBRADO + tipoComp + REQUERIDO_SERIE_TIMBRADO_2 + "\n";
			}
			// The footer message is appended only when something was reported above.
			if (!error.isEmpty()) {
				error = error + " \n ";
				error = error + RP_DOCUMENT_MESSAGE_KEY;
			}
			// procesoConfirmacion runs on every pass through this path, even when nothing is
			// missing, so it processes the pending comprobantes and refreshes the receipt form's
			// confirmation panels each time.
			error = error + procesoConfirmacion();

		} else {

			// URL path: a Chilkat Crypt2 object is unlocked and later used to hash a
			// pipe-separated string of '2', the trimmed session RFC, the business name and a fixed
			// suffix, as SHA-1 in hex. The hash is taken from the name before it is
			// percent-encoded.
			CkCrypt2 ckCrypt = new CkCrypt2();
			boolean success = ckCrypt.UnlockComponent("CHILKAT_UNLOCK_CODE");

			String rfc = ReceiptApplication.getStaticApplicationProxy().getSession().getRFC();
			String cli = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getDatosFiscales()
					.getRazon();

			// The FDI URL is built only when the unlock succeeded; otherwise error stays empty and
			// setTitulo enables emission.
			if (ReceiptApplication.getStaticApplicationProxy().getSession().getBranch().name().equals("FDI")) {
				if (success == true) {

					String cadenaAEncriptar = "2|" + rfc.trim() + "|" + cli + "|FD_SALT_PLACEHOLDER";

					ckCrypt.put_EncodingMode("hex");
					ckCrypt.put_HashAlgorithm("sha-1");
					CkByteData datos = new CkByteData();
					datos.appendByteArray(cadenaAEncriptar.getBytes());

					String cadenaEncriptada = ckCrypt.hashBytesENC(datos);
					// Percent-encode the business name for the query string
					cli = cli.replace("%", "%25");
					// The '%' escape on the line above runs before these, so the percent signs
					// they insert are not escaped again. Example: 'Pérez & Hijos' becomes
					// 'P%C3%A9rez %26 Hijos' here, and its spaces become %20 when the whole URL is
					// processed below.
					cli = cli.replace("Á", "%C3%81");
					cli = cli.replace("É", "%C3%89");
					cli = cli.replace("Í", "%C3%8D");
					cli = cli.replace("Ó", "%C3%93");
					cli = cli.replace("Ú", "%C3%9A");
					cli = cli.replace("á", "%C3%A1");
					cli = cli.replace("é", "%C3%A9");
					cli = cli.replace("í", "%C3%AD");
					cli = cli.replace("ó", "%C3%B3");
					cli = cli.replace("ú", "%C3%BA");
					cli = cli.replace("Ñ", "%C3%91");
					cli = cli.replace("ñ", "%C3%B1");
					cli = cli.replace("@", "%40");
					cli = cli.replace("?", "%F3");
					cli = cli.replace("¿", "%C2%BF");
					cli = cli.replace("\"", "%22");
					cli = cli.replace("'", "%27");
					cli = cli.replace("&", "%26");
					cli = cli.replace("/", "%2F");
					cli = cli.replace("(", "%28");
					cli = cli.replace(")", "%29");
					cli = cli.replace("+", "%2B");
					cli = cli.replace("-", "%2D");
					cli = cli.replace("$", "%24");

					// Only '&' is escaped in the emitter RFC; its other characters go into the URL
					// as they are.
					rfcEmisor = rfcEmisor.replace("&", "%26");

					// URL with query parameters RFC, Cli, TC=2 and T, the last one carrying the
					// hash.
					error = "https://www.provider-one.example/ManifiestoSAT/"
							+ "Default.aspx"
							+ "?RFC="
							+ rfcEmisor
							+ "&Cli="
							+ cli.replace("ó", "%C3%B3")
							+ "&TC=2&T=" + cadenaEncriptada;
					// Spaces anywhere in the finished URL become %20; the name's spaces are
					// encoded only at this point.
					error = error.replace(" ", "%20");
				}
			}
			// The FYA branch builds its hash and URL without testing the unlock result, with its
			// own suffix and the parameters in the order RFC, TC, Cli, T.
			if (ReceiptApplication.getStaticApplicationProxy().getSession().getBranch().name().equals("FYA")) {

				String cadenaAEncriptar = "2|" + rfc.trim() + "|" + cli + "|FY_SALT_PLACEHOLDER";

				ckCrypt.put_EncodingMode("hex");
				ckCrypt.put_HashAlgorithm("sha-1");
				CkByteData datos = new CkByteData();
				datos.appendByteArray(cadenaAEncriptar.getBytes());

				String cadenaEncriptada = ckCrypt.hashBytesENC(datos);
				// Percent-encode the business name for the query string
				cli = cli.replace("%", "%25");
				cli = cli.replace("Á", "%C3%81");
				cli = cli.replace("É", "%C3%89");
				cli = cli.replace("Í", "%C3%8D");
				cli = cli.replace("Ó", "%C3%93");
				cli = cli.replace("Ú", "%C3%9A");
				cli = cli.replace("á", "%C3%A1");
				cli = cli.replace("é", "%C3%A9");
				cli = cli.replace("í", "%C3%AD");
				cli = cli.replace("ó", "%C3%B3");
				cli = cli.replace("ú", "%C3%BA");
				cli = cli.replace("Ñ", "%C3%91");
				cli = cli.replace("ñ", "%C3%B1");
				cli = cli.replace("@", "%40");
				cli = cli.replace("?", "%F3");
				cli = cli.replace("¿", "%C2%BF");
				cli = cli.replace("\"", "%22");
				cli = cli.replace("'", "%27");
				cli = cli.replace("&", "%26");
				cli = cli.replace("/", "%2F");
				cli = cli.replace("(", "%28");
				cli = cli.replace(")", "%29");
				cli = cli.replace("+", "%2B");
				cli = cli.replace("-", "%2D");
				cli = cli.replace("$", "%24");

				rfcEmisor = rfcEmisor.replace("&", "%26");

				error = "https://www.provider-two.example/ManifiestoSAT/Default.aspx?RFC=" + rfcEmisor + "&TC=2&Cli="
						+ cli.replace("ó", "%C3%B3") + "&T=" + cadenaEncriptada;
				error = error.replace(" ", "%20");
			}

		}

		// Returns an empty string, a list of missing data followed by confirmation notes, or a
		// manifest URL.
		return error;

	}

	/**
	 * Adds the regime form and, for nomina titles, the employer registration form; titulo must be
	 * set.
	 */
	private void getReceiptInitV32(){

		ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(regimenForm);

		if (titulo.trim().equals(RECIBO_DE_NOMINA)){
			ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(registroPatronalForm);
		}

	}

	/**
	 * Linear search for the column whose name equals id trimmed; the stored name is compared as
	 * is. Returns the first match or null.
	 */
	private PersonalizacionColumna getPersonalizacionColumna(List<PersonalizacionColumna> listaPersonalizacionColumna, String id){

		for(int i = 0; i < listaPersonalizacionColumna.size();i++){
			if(listaPersonalizacionColumna.get(i).getColumna().getColumna().equals(id.trim())){
				return listaPersonalizacionColumna.get(i);
			}
		}

		return null;
	}

	/**
	 * Finds the first catalog entry whose id or whose name equals id trimmed, or null. The
	 * additional-field checkbox listener adds this result to the selected list as returned.
	 */
	private CampoAdicionalBean getCampoAdicional(List<CampoAdicionalBean> listaCamposAdicionalesCatalogo, String id){

		for (int i = 0; i < listaCamposAdicionalesCatalogo.size(); i++) {
			if (listaCamposAdicionalesCatalogo.get(i).getCampoAdicional().getIdCampoAdicional().equals(id.trim())
					|| listaCamposAdicionalesCatalogo.get(i).getCampoAdicional().getNombreCampoAdicional().equals(id.trim())) {
				return listaCamposAdicionalesCatalogo.get(i);
			}
		}	

		return null;
	}

	/**
	 * Unlike the index variant below, this one trims the stored label id as well as the argument,
	 * so a stored ' FOLIO ' is found by 'FOLIO'.
	 */
	private EtiquetaBean getEtiqueta(List<EtiquetaBean> listaEtiquetasCatalogo, String id){

		for(int i = 0; i < listaEtiquetasCatalogo.size();i++){
			if(listaEtiquetasCatalogo.get(i).getEtiqueta().getIdEtiqueta().trim().equals(id.trim())){
				return listaEtiquetasCatalogo.get(i);
			}
		}

		return null;
	}

	/**
	 * First legend whose stored id equals id trimmed, or null; the signature and discount lookups
	 * below follow the same rule.
	 */
	private LeyendaBean getLeyenda(List<LeyendaBean> listaLeyendasCatalogo, String id){

		for(int i = 0; i < listaLeyendasCatalogo.size();i++){
			if(listaLeyendasCatalogo.get(i).getLeyenda().getIdLeyenda().equals(id.trim())){
				return listaLeyendasCatalogo.get(i);
			}
		}

		return null;
	}

	private FirmaBean getFirma(List<FirmaBean> listaFirmasCatalogo, String id){

		for(int i =0; i < listaFirmasCatalogo.size(); i++){
			if(listaFirmasCatalogo.get(i).getFirma().getIdFirma().equals(id.trim())){
				return listaFirmasCatalogo.get(i);
			}
		}

		return null;
	}

	private DescuentoBean getDescuento(List<DescuentoBean> listaDescuentosCatalogo, String id){

		for(int i = 0; i < listaDescuentosCatalogo.size();i++){
			if(listaDescuentosCatalogo.get(i).getDescuento().getIdDescuento().equals(id.trim())){
				return listaDescuentosCatalogo.get(i);
			}
		}

		return null;
	}

	/**
	 * Index twins of the lookups above with the same matching rules, returning the position of the
	 * first match or -1. The uncheck listeners pass the result straight to List.remove(int), which
	 * accepts only a valid index, so the entry must be in the selected list.
	 */
	private int getIndexColumnas(List<PersonalizacionColumna> listaPersonalizacionColumnas, String id){

		for(int i = 0; i < listaPersonalizacionColumnas.size();i++){
			if(listaPersonalizacionColumnas.get(i).getColumna().getColumna().equals(id.trim())){
				return i;
			}
		}

		return -1;
	}

	private int getIndexCampoAdicional(List<CampoAdicionalBean> listaCamposAdicionalesCatalogo, String id){

		for (int i = 0; i < listaCamposAdicionalesCatalogo.size(); i++) {
			if (listaCamposAdicionalesCatalogo.get(i).getCampoAdicional().getIdCampoAdicional().equals(id.trim())
					|| listaCamposAdicionalesCatalogo.get(i).getCampoAdicional().getNombreCampoAdicional().equals(id.trim())) {
				return i;
			}
		}	

		return -1;
	}

	/**
	 * Compares the stored label id untrimmed, unlike getEtiqueta.
	 */
	private int getIndexEtiqueta(List<EtiquetaBean> listaEtiquetasCatalogo, String id){

		for(int i = 0; i < listaEtiquetasCatalogo.size();i++){
			if(listaEtiquetasCatalogo.get(i).getEtiqueta().getIdEtiqueta().equals(id.trim())){
				return i;
			}
		}

		return -1;
	}

	private int getIndexLeyenda(List<LeyendaBean> listaLeyendasCatalogo, String id){

		for(int i = 0; i < listaLeyendasCatalogo.size();i++){
			if(listaLeyendasCatalogo.get(i).getLeyenda().getIdLeyenda().equals(id.trim())){
				return i;
			}
		}

		return -1;
	}

	private int getIndexFirma(List<FirmaBean> listaFirmasCatalogo, String id){

		for(int i =0; i < listaFirmasCatalogo.size(); i++){
			if(listaFirmasCatalogo.get(i).getFirma().getIdFirma().equals(id.trim())){
				return i;
			}
		}

		return -1;
	}

	private int getIndexDescuento(List<DescuentoBean> listaDescuentosCatalogo, String id){

		for(int i = 0; i < listaDescuentosCatalogo.size();i++){
			if(listaDescuentosCatalogo.get(i).getDescuento().getIdDescuento().equals(id.trim())){
				return i;
			}
		}

		return -1;
	}

	/**
	 * Creates the listener fields and registers anonymous listeners on the forms. Tax listeners
	 * file each tax under its sigla in the concept or invoice map and then redraw through
	 * actualizaImpuestos; catalog listeners keep the selected lists in step with the checkboxes;
	 * several listeners call actualizaCalculos to rebuild the breakdown. In this file it is called
	 * only from the constructor.
	 */
	private void initListeners() {

		// Listener for the withheld IVA checkbox. The action command is the retention's key in the
		// withheld form; the tax's 'aplica a' combo decides whether it goes to the concept
		// ('Cpto') or to the invoice map.
		ivaRetCheckBox = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				BICheckBox check = (BICheckBox) evt.getSource();
				ImpuestoBean impuestoBean = impuestosRetenidosForm.getRetencion(evt.getActionCommand());
				String seleccion = (String) impuestoBean.getAplicaACombo().getSelectedItem();

				// Checking enables the IVA rate combo and the tax's 'aplica a' combo; the withheld
				// IVA then enables the form's IVA 'aplica a' combo, any other tax its own rate
				// field.
				if (check.isSelected()) {
					if (seleccion.equals("Cpto")) {
						conceptoActual.getRetenciones().put(impuestoBean.getSigla(), impuestoBean);
					} else
						retencionesFactura.put(impuestoBean.getSigla(), impuestoBean);

					impuestosRetenidosForm.getIvaRetComboTasa().setEnabled(true);
					impuestoBean.getAplicaACombo().setEnabled(true);
					if (impuestoBean.getSigla().equals("Ret IVA"))
						impuestosRetenidosForm.getIvaRetComboAplicaA().setEnabled(true);
					else
						impuestoBean.getTasaFieldImpuesto().setEnabled(true);

				} else {
					// Unchecking removes the sigla from both maps, so the tax is gone whichever
					// map held it, and disables its combos.
					conceptoActual.getRetenciones().remove(impuestoBean.getSigla());
					retencionesFactura.remove(impuestoBean.getSigla());
					impuestoBean.getAplicaACombo().setEnabled(false);
					impuestosRetenidosForm.getIvaRetComboTasa().setEnabled(false);
					impuestoBean.getAplicaACombo().setEnabled(false);
				}

				// Redraws the taxes from the current concept and both invoice maps after every
				// change.
				receiptForm.actualizaImpuestos(conceptoActual, trasladosFactura, retencionesFactura);
			}
		};

		// Normalizes a withheld tax rate when its field loses focus. The rate is parsed after
		// removing '%', falls back to 0 on bad input, is stored on the bean and written back with
		// two decimals: '4' becomes '4.00 %', ' 16 %' becomes '16.00 %', 'abc' becomes '0.00 %'.
		impuestoRetenidoField = new FocusListener() {

			@Override
			public void focusLost(FocusEvent evt) {
				Class<?> c = evt.getSource().getClass();
				// The source field is recognized by its runtime class name, and the field's name
				// is the key of its tax in the withheld form.
				if (c.getName().contains("BITextFieldBackground")) {
					BITextFieldBackground tasaField = (BITextFieldBackground) evt.getSource();
					ImpuestoBean impuestoBean = impuestosRetenidosForm.getRetencion(tasaField.getName());

					String tasaText = tasaField.getText();

					double tasa = 0.0;
					try {
						tasa = Double.parseDouble(tasaText.replace("%", ""));
					} catch (NumberFormatException e) {
						tasa = 0.0;
					}

					DecimalFormat format = new DecimalFormat("########0.00");
					impuestoBean.setTasa(tasa);
					impuestoBean.getTasaField().setText(format.format(tasa) + " %");
					impuestoBean.getTasaFieldImpuesto().setText(format.format(tasa) + " %");
				}
				if (c.getName().contains("BITRoundTextField")) {
					BITRoundTextField tasaField = (BITRoundTextField) evt.getSource();
					ImpuestoBean impuestoBean = impuestosRetenidosForm.getRetencion(tasaField.getName());

					String tasaText = tasaField.getText();

					double tasa = 0.0;
					try {
						tasa = Double.parseDouble(tasaText.replace("%", ""));
					} catch (NumberFormatException e) {
						tasa = 0.0;
					}

					DecimalFormat format = new DecimalFormat("########0.00");
					impuestoBean.setTasa(tasa);
					impuestoBean.getTasaField().setText(format.format(tasa) + " %");
					// Only this branch checks for a missing secondary rate field; the other branch
					// expects it to be present.
					if (impuestoBean.getTasaFieldImpuesto() != null)
						impuestoBean.getTasaFieldImpuesto().setText(format.format(tasa) + " %");
				}

			}

			@Override
			public void focusGained(FocusEvent e) {

			}

		};

		// Checkbox listener for the other withheld taxes; it works like the IVA one but does not
		// touch the IVA rate combo.
		impuestoRetenidoEvent = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				BICheckBox check = (BICheckBox) evt.getSource();
				String elemento = evt.getActionCommand().trim();
				// "Ret Flete" se busca con la sigla ISF
				if (elemento.equals("Ret Flete")) {
					elemento = "ISF";
				}
				ImpuestoBean impuestoBean = impuestosRetenidosForm.getRetencion(elemento);
				String seleccion = (String) impuestoBean.getAplicaACombo().getSelectedItem();

				if (check.isSelected()) {
					if (seleccion.equals("Cpto"))
						conceptoActual.getRetenciones().put(impuestoBean.getSigla(), impuestoBean);
					else
						retencionesFactura.put(impuestoBean.getSigla(), impuestoBean);

					impuestoBean.getAplicaACombo().setEnabled(true);
					if (impuestoBean.getSigla().equals("Ret IVA"))
						impuestosRetenidosForm.getIvaRetComboAplicaA().setEnabled(true);
					else
						impuestoBean.getTasaFieldImpuesto().setEnabled(true);

				} else {
					// Unchecking removes the tax from both maps and disables its combo and rate
					// field.
					conceptoActual.getRetenciones().remove(impuestoBean.getSigla());
					retencionesFactura.remove(impuestoBean.getSigla());
					impuestoBean.getAplicaACombo().setEnabled(false);
					impuestoBean.getTasaFieldImpuesto().setEnabled(false);
				}

				receiptForm.actualizaImpuestos(conceptoActual, trasladosFactura, retencionesFactura);
			}
		};

		// Moves a withheld tax between the concept and the invoice when its 'aplica a' combo
		// changes; the combo's name is the tax key.
		impuestoRetenidoAplicaAEvent = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				BIComboBoxRect combo = (BIComboBoxRect) evt.getSource();

				String seleccion = (String) combo.getSelectedItem();
				ImpuestoBean impuestoBean = null;
				// 'Fact' is accepted only before any concept is added: the tax leaves the concept
				// map and enters the invoice map if it was there. With concepts present the combo
				// is set back to 'Cpto' and a warning explains why.
				if (seleccion.equals("Fact")) {
					if (listaConceptosCalculos.size() <= 0) {
						impuestoBean = conceptoActual.getRetenciones().get(combo.getName());
						conceptoActual.getRetenciones().remove(combo.getName());
						if (impuestoBean != null)
							retencionesFactura.put(impuestoBean.getSigla(), impuestoBean);
					} else {
						combo.setSelectedItem("Cpto");
						JOptionPane.showMessageDialog(null, ERROR_IMPUESTO_GLOBAL_CON_CONCEPTOS, WARNING_FACTURACION,
								JOptionPane.WARNING_MESSAGE);
					}

				} else {
					// Any other choice moves the tax from the invoice map back to the concept map;
					// an unchecked tax is in neither map, so nothing moves.
					impuestoBean = retencionesFactura.get(combo.getName());
					retencionesFactura.remove(combo.getName());
					if (impuestoBean != null)
						conceptoActual.getRetenciones().put(impuestoBean.getSigla(), impuestoBean);
				}
				receiptForm.actualizaImpuestos(conceptoActual, trasladosFactura, retencionesFactura);
			}
		};

		// Same rate normalization as impuestoRetenidoField, for transferred taxes; here both
		// branches write the secondary rate field without a null check.
		impuestoTrasladadoField = new FocusListener() {

			@Override
			public void focusLost(FocusEvent evt) {
				Class<?> c = evt.getSource().getClass();
				if (c.getName().contains("BITextFieldBackground")) {
					BITextFieldBackground tasaField = (BITextFieldBackground) evt.getSource();
					ImpuestoBean impuestoBean = impuestosTrasladadosForm.getTraslado(tasaField.getName());

					String tasaText = tasaField.getText();

					double tasa = 0.0;
					try {
						tasa = Double.parseDouble(tasaText.replace("%", ""));
					} catch (NumberFormatException e) {
						tasa = 0.0;
					}

					DecimalFormat format = new DecimalFormat("########0.00");
					impuestoBean.setTasa(tasa);
					impuestoBean.getTasaField().setText(format.format(tasa) + " %");
					impuestoBean.getTasaFieldImpuesto().setText(format.format(tasa) + " %");
				}
				if (c.getName().contains("BITRoundTextField")) {
					BITRoundTextField tasaField = (BITRoundTextField) evt.getSource();
					ImpuestoBean impuestoBean = impuestosTrasladadosForm.getTraslado(tasaField.getName());

					String tasaText = tasaField.getText();

					double tasa = 0.0;
					try {
						tasa = Double.parseDouble(tasaText.replace("%", ""));
					} catch (NumberFormatException e) {
						tasa = 0.0;
					}

					DecimalFormat format = new DecimalFormat("########0.00");
					impuestoBean.setTasa(tasa);
					impuestoBean.getTasaField().setText(format.format(tasa) + " %");
					impuestoBean.getTasaFieldImpuesto().setText(format.format(tasa) + " %");
				}

			}

			@Override
			public void focusGained(FocusEvent e) {

			}

		};

		// Transferred-tax checkbox: works like impuestoRetenidoEvent, using the action command
		// directly as the key with no special cases.
		impuestoTrasladadoEvent = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				BICheckBox check = (BICheckBox) evt.getSource();
				ImpuestoBean impuestoBean = impuestosTrasladadosForm.getTraslado(evt.getActionCommand());
				String seleccion = (String) impuestoBean.getAplicaACombo().getSelectedItem();

				if (check.isSelected()) {
					if (seleccion.equals("Cpto"))
						conceptoActual.getTraslados().put(impuestoBean.getSigla(), impuestoBean);
					else
						trasladosFactura.put(impuestoBean.getSigla(), impuestoBean);

					impuestoBean.getAplicaACombo().setEnabled(true);
					impuestoBean.getTasaFieldImpuesto().setEnabled(true);

				} else {
					conceptoActual.getTraslados().remove(impuestoBean.getSigla());
					trasladosFactura.remove(impuestoBean.getSigla());
					impuestoBean.getAplicaACombo().setEnabled(false);
					impuestoBean.getTasaFieldImpuesto().setEnabled(false);
				}
				receiptForm.actualizaImpuestos(conceptoActual, trasladosFactura, retencionesFactura);
			}
		};

		// Same move-between-maps rule as impuestoRetenidoAplicaAEvent, applied to transferred
		// taxes.
		impuestoTrasladadoAplicaAEvent = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				BIComboBoxRect combo = (BIComboBoxRect) evt.getSource();

				String seleccion = (String) combo.getSelectedItem();
				ImpuestoBean impuestoBean = null;
				if (seleccion.equals("Fact")) {
					if (listaConceptosCalculos.size() <= 0) {
						impuestoBean = conceptoActual.getTraslados().get(combo.getName());
						conceptoActual.getTraslados().remove(combo.getName());
						if (impuestoBean != null)
							trasladosFactura.put(impuestoBean.getSigla(), impuestoBean);
					} else {
						combo.setSelectedItem("Cpto");
						JOptionPane.showMessageDialog(null, ERROR_IMPUESTO_GLOBAL_CON_CONCEPTOS, WARNING_FACTURACION,
								JOptionPane.WARNING_MESSAGE);
					}

				} else {
					impuestoBean = trasladosFactura.get(combo.getName());
					trasladosFactura.remove(combo.getName());
					if (impuestoBean != null)
						conceptoActual.getTraslados().put(impuestoBean.getSigla(), impuestoBean);
				}
				receiptForm.actualizaImpuestos(conceptoActual, trasladosFactura, retencionesFactura);
			}
		};

		// This listener leaves listaRegimenes holding just the combo's current selection, or empty
		// for a null or empty selection. The null check on the set covers actions received before
		// the constructor creates it.
		regimenForm.getRegimenCombo().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				// The combo's border is reset to none on every selection.
				RegimenForm.getRegimenFormInstance().getRegimenCombo().setBorder(null);

				if (listaRegimenes != null) {
					listaRegimenes.clear();
					String elemento = (String) regimenForm.getRegimenCombo().getSelectedItem();

					if (elemento == null)
						listaRegimenes.clear();
					else if (!elemento.isEmpty()) {

						listaRegimenes.add(elemento);
					} else {
						listaRegimenes.clear();
					}

					receiptForm.showRegimenes(listaRegimenes);
				}
			}
		});

		// Additional-field checkbox: checking adds the catalog entry named by the action command,
		// unchecking removes it from the selected list by index; the receipt form is then updated
		// with the whole list.
		camposAdicionalesEvent = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				BICheckBox check = (BICheckBox) evt.getSource();

				if (check.isSelected()) {
					CampoAdicionalBean campoAdicional = getCampoAdicional(listaCamposAdicionalesCatalogo,
							evt.getActionCommand());
					listaCamposAdicionales.add(campoAdicional);
				} else
					listaCamposAdicionales.remove(getIndexCampoAdicional(listaCamposAdicionales, evt.getActionCommand()));

				receiptForm.setCamposAdicionales(listaCamposAdicionales);
			}
		};

		// Same checkbox pattern for labels, and below for legends, signatures and discounts.
		etiquetasEvent = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				BICheckBox check = (BICheckBox) evt.getSource();

				if (check.isSelected()) {
					EtiquetaBean etiquetaBean = getEtiqueta(listaEtiquetasCatalogo, evt.getActionCommand());
					listaEtiquetas.add(etiquetaBean);
				} else
					listaEtiquetas.remove(getIndexEtiqueta(listaEtiquetas, evt.getActionCommand()));

				receiptForm.setEtiquetas(listaEtiquetas);
			}
		};

		leyendasEvent = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				BICheckBox check = (BICheckBox) evt.getSource();

				if (check.isSelected()) {
					LeyendaBean leyendaBean = getLeyenda(listaLeyendasCatalogo, evt.getActionCommand());
					listaLeyendas.add(leyendaBean);
				} else
					listaLeyendas.remove(getIndexLeyenda(listaLeyendas, evt.getActionCommand()));

				receiptForm.setLeyendas(listaLeyendas);
			}
		};

		firmasEvent = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				BICheckBox check = (BICheckBox) evt.getSource();

				if (check.isSelected()) {
					FirmaBean firmaBean = getFirma(listaFirmasCatalogo, evt.getActionCommand());
					listaFirmas.add(firmaBean);
				} else
					listaFirmas.remove(getIndexFirma(listaFirmas, evt.getActionCommand()));

				receiptForm.setFirmas(listaFirmas);
			}
		};

		// Discount checkbox: besides updating the form, it recomputes the breakdown, but only when
		// concepts exist.
		descuentosEvent = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				BICheckBox check = (BICheckBox) evt.getSource();

				if (check.isSelected()) {
					DescuentoBean descuentoBean = getDescuento(listaDescuentosCatalogo, evt.getActionCommand());
					listaDescuentos.add(descuentoBean);
				} else
					listaDescuentos.remove(getIndexDescuento(listaDescuentos, evt.getActionCommand()));

				receiptForm.setDescuentos(listaDescuentos);
				if (listaConceptosCalculos.size() > 0)
					actualizaCalculos();
			}
		};

		// Formats a discount amount on focus loss with the application's decimal format, e.g. '10'
		// becomes '10.00' with two decimals. Empty text is skipped, and text that does not parse
		// is left as typed with no recalculation.
		descuentoFocusEvent = new FocusListener() {

			@Override
			public void focusLost(FocusEvent evt) {
				BITRoundTextField textField = (BITRoundTextField) evt.getSource();
				if (!textField.getText().isEmpty()) {
					DecimalFormat decimalFormat = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();
					try {
						double cant = Double.parseDouble(textField.getText());
						textField.setText(decimalFormat.format(cant));

						if (listaConceptosCalculos.size() > 0)
							actualizaCalculos();
						// Focus moves to the RFC field after each valid edit.
						receiptForm.getRfcField().requestFocus();
					} catch (NumberFormatException e) {
						// Field wasn't a properly formed number
					}
				}
			}

			@Override
			public void focusGained(FocusEvent e) {

			}

		};

		// For text-type discounts: recalculates when concepts exist and then moves focus to the
		// RFC field.
		descuentoTextoFocusEvent = new FocusListener() {

			@Override
			public void focusLost(FocusEvent evt) {
				if (listaConceptosCalculos.size() > 0)
					actualizaCalculos();
				receiptForm.getRfcField().requestFocus();
			}

			@Override
			public void focusGained(FocusEvent e) {

			}

		};

		// Both callbacks are empty; it is passed to the breakdown and concept helpers as their
		// listener argument.
		textoPersonalizadoListener = new FocusListener() {

			@Override
			public void focusLost(FocusEvent evt) {

			}

			@Override
			public void focusGained(FocusEvent e) {

			}

		};

		// Adding a regime needs the business RFC, which the regime form receives through
		// setPersona; with no RFC an error dialog is shown and nothing changes.
		regimenForm.getAgregaRegimenButton().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
				if (negocio.getDatosFiscales().getRfc() == null || negocio.getDatosFiscales().getRfc().isEmpty()) {
					String error = ERROR_REGIMEN_RFC_NO_VALIDO;
					JOptionPane.showMessageDialog(null, ERROR_GENERAL_FACTURA + error, ERROR_FACTURACION,
							JOptionPane.ERROR_MESSAGE);
					return;
				}

				regimenForm.setPersona(negocio.getDatosFiscales().getRfc());

				// The set returned by ReceiptActions replaces listaRegimenes before it is shown;
				// the set and the regime form are then cleared and the empty set shown again.
				listaRegimenes = ReceiptActions.handleAgregaRegimenButton(listaRegimenes);
				receiptForm.showRegimenes(listaRegimenes);

				listaRegimenes.clear();
				regimenForm.clear();

				receiptForm.showRegimenes(listaRegimenes);
			}

		});

		// Adding a transferred tax: the alias is stripped of dots and spaces and upper-cased, so
		// 'i.v.a. local' becomes 'IVALOCAL', and any alias containing 'IVA' is refused with the
		// IVA warning. With a valid percentage the tax is saved with the transferred-tax listeners
		// and the current concept's transferred taxes are emptied.
		impuestosTrasladadosForm.getAgregaImpuestoButton().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();

				String textoSigla = impuestosTrasladadosForm.getAliasImpuestoField().getText();
				textoSigla = textoSigla.replace(".", "");
				textoSigla = textoSigla.replace(" ", "");
				textoSigla = textoSigla.toUpperCase();

				if (!textoSigla.contains("IVA")) {
					if (impuestosTrasladadosForm.getPorcentajeImpuestoField().isValidateComponent()) {

						impuestosTrasladadosForm.saveImpuesto(null, negocio, impuestoTrasladadoEvent,
								impuestoTrasladadoAplicaAEvent, impuestoTrasladadoField);

						conceptoActual.getTraslados().clear();

						receiptForm.actualizaImpuestos(conceptoActual, trasladosFactura, retencionesFactura);
					} else
						JOptionPane.showMessageDialog(null, WARNING_ALERTAS, WARNING_FACTURACION,
								JOptionPane.WARNING_MESSAGE);
				} else
					JOptionPane.showMessageDialog(null, WARNING_IVA_ALTA, WARNING_FACTURACION,
							JOptionPane.WARNING_MESSAGE);
			}
		});

		// Same flow for withheld taxes, emptying the current concept's withheld taxes on success.
		impuestosRetenidosForm.getAgregaImpuestoButton().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();

				// This check reads the alias field of the withheld-tax form.
				String textoSigla = impuestosRetenidosForm.getAliasImpuestoField().getText();
				textoSigla = textoSigla.replace(".", "");
				textoSigla = textoSigla.replace(" ", "");
				textoSigla = textoSigla.toUpperCase();

				if (!textoSigla.contains("IVA")) {
					if (impuestosRetenidosForm.getPorcentajeImpuestoField().isValidateComponent()) {

						impuestosRetenidosForm.saveImpuesto(null, negocio, impuestoRetenidoEvent,
								impuestoRetenidoAplicaAEvent, impuestoRetenidoField);

						conceptoActual.getRetenciones().clear();

						receiptForm.actualizaImpuestos(conceptoActual, trasladosFactura, retencionesFactura);
					} else
						JOptionPane.showMessageDialog(null, WARNING_ALERTAS, WARNING_FACTURACION,
								JOptionPane.WARNING_MESSAGE);
				} else
					JOptionPane.showMessageDialog(null, WARNING_IVA_ALTA, WARNING_FACTURACION,
							JOptionPane.WARNING_MESSAGE);
			}
		});

		camposAdicionalesForm.getAgregarButton().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				addCampoAdicional();
			}
		});

		etiquetaForm.getAgregarButton().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				addEtiqueta();
			}
		});

		leyendaForm.getAgregarButton().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {

				// A new legend is created only when the field has text; the selected legends are
				// emptied and the catalog shown again with the new entry. The field is cleared
				// either way.
				if (!leyendaForm.getLeyendaField().getText().isEmpty()) {
					LeyendaBean leyenda = ReceiptActions.handleAgregaLeyendaButton(leyendasEvent);

					listaLeyendas.clear();
					receiptForm.setLeyendas(listaLeyendas);

					listaLeyendasCatalogo.add(leyenda);
					leyendaForm.showLeyendas(leyendasEvent, listaLeyendasCatalogo);
				}
				leyendaForm.getLeyendaField().setText("");
			}
		});

		firmaForm.getAgregarButton().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {

				// Same flow for signatures.
				if (!firmaForm.getFirmaField().getText().isEmpty()) {
					FirmaBean firma = ReceiptActions.handleAgregaFirmaButton(firmasEvent);

					listaFirmas.clear();
					receiptForm.setFirmas(listaFirmas);

					listaFirmasCatalogo.add(firma);
					firmaForm.showFirmas(firmasEvent, listaFirmasCatalogo);
				}
				firmaForm.getFirmaField().setText("");
			}
		});

		descuentosForm.getAgregarButton().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {

				// Same flow for discounts, with the discount focus listeners handed to the new
				// entry; the selected discounts are emptied before the catalog is shown again.
				if (!descuentosForm.getDescuentoField().getText().isEmpty()) {
					DescuentoBean descuento = ReceiptActions.handleAgregaDescuentoButton(descuentosEvent,
							descuentoFocusEvent, descuentoTextoFocusEvent);

					listaDescuentos.clear();
					listaDescuentosCatalogo.add(descuento);
					descuentosForm.showDescuentos(descuentosEvent, listaDescuentosCatalogo);
				}
				descuentosForm.getDescuentoField().setText("");
			}
		});

		receiptForm.getLimpiaFacturaButton().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// showOptionDialog returns the index of the chosen button, so the first option
				// (accept) returns 0, which equals YES_OPTION; cancel returns 1 and closing the
				// dialog returns CLOSED_OPTION, both leaving the form as it is.
				int sel = JOptionPane.showOptionDialog(null, ELIMINAR_INFORMACION_FACTURA, LIMPIAR_FACTURA,
						JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null,
						new Object[] { FACTURA_PARTES_VER_ACEPTAR, FACTURA_PARTES_VER_CANCELAR }, "Si");

				if (sel == JOptionPane.YES_OPTION)
					clearReceiptForm();
			}
		});

		// Confirms only the first comprobante pending confirmation, so the list must not be empty.
		// A non-empty result is shown as an error and the confirmation panel refreshed.
		receiptForm.getComprobacionButton().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				ComprobanteConfirmacionService comprobanteConfirmacionService = ReceiptApplication
						.getStaticPersistenceProxy().getComprobanteConfirmacion();

				List<ComprobanteConfirmacion> listaComprobanteConfirmacion = comprobanteConfirmacionService
						.getPorConfirmarByNegocio(ReceiptApplication.getStaticApplicationProxy().getSession()
								.getNegocio());

				String confirma = XMLConfirmationProcess.confirmaComprobante(listaComprobanteConfirmacion.get(0),
						ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getDatosFiscales()
								.getRfc());

				if (!confirma.isEmpty()) {
					JOptionPane.showMessageDialog(null, confirma, ERROR_FACTURACION, JOptionPane.ERROR_MESSAGE);
					receiptForm.showConfirmacionComprobante();
				}
			}
		});

		// Same for the first comprobante pending receipt, refreshing both panels on a non-empty
		// result.
		receiptForm.getRecepcionButton().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				ComprobanteConfirmacionService comprobanteConfirmacionService = ReceiptApplication
						.getStaticPersistenceProxy().getComprobanteConfirmacion();

				List<ComprobanteConfirmacion> listaComprobanteRecepcion = comprobanteConfirmacionService
						.getPorRecibirByNegocio(ReceiptApplication.getStaticApplicationProxy().getSession()
								.getNegocio());

				String recibe = XMLConfirmationProcess.recibeComprobante(listaComprobanteRecepcion.get(0),
						ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getDatosFiscales()
								.getRfc());

				if (!recibe.isEmpty()) {
					JOptionPane.showMessageDialog(null, recibe, ERROR_FACTURACION, JOptionPane.ERROR_MESSAGE);
					receiptForm.showRecepcionComprobante();
					receiptForm.showConfirmacionComprobante();
				}
			}
		});

		// Preview uses the corte breakdown only while a corte dialog result exists;
		// actualizaCalculos and adding a concept set corteForm back to null.
		receiptForm.getVistaPreviaButton().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();

				DesgloseCorteBean desgloseCorteBean = null;

				if (corteForm != null)
					desgloseCorteBean = corteForm.getDesgloseCorteBean();

				ReceiptActions.handleVistaPreviaButton(listaConceptosCalculos, facturaCalculos, negocio, branch,
						listaCamposAdicionales, listaEtiquetas, listaLeyendas, listaFirmas, listaRegimenes,
						trasladosFactura, retencionesFactura, titulo, String.valueOf(versionEsquemaSAT),
						girosForm.getGiroSeleccionado().getDescripcion(), desgloseCorteBean);
			}
		});

		// Custom breakdown: builds a fresh FacturaCalculos from the concepts, global discount,
		// invoice taxes and selected discounts, renders it and opens it in a dialog. In this file
		// a BIDialog result of 1 means accept and 2 cancel; accept applies the custom breakdown,
		// cancel clears the form.
		receiptForm.getDesglosePersonalizadoButton().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				DesgloseForm.getDesgloseFormInstance(null).clear();

				Double descuentoGlobal = null;

				// A non-empty global discount must parse as a number; Double.valueOf throws
				// otherwise.
				if (!receiptForm.getDescuentoGlobalField().getText().isEmpty())
					descuentoGlobal = Double.valueOf(receiptForm.getDescuentoGlobalField().getText());

				FacturaCalculos facturaCalculos = new FacturaCalculos(listaConceptosCalculos, descuentoGlobal,
						trasladosFactura, retencionesFactura, listaDescuentos);

				ReceiptFormUtils.getDesglose(facturaCalculos, textoPersonalizadoListener, titulo);

				DesgloseForm desgloseForm = DesgloseForm.getDesgloseFormInstance(facturaCalculos);

				BIDialog formDialog = new BIDialog(desgloseForm, FACTURA_PARTES_VER_ACEPTAR, FACTURA_PARTES_VER_CANCELAR,
						true);
				formDialog.setSize(605, 400);
				formDialog.setBackground(Color.WHITE);
				int resp = formDialog.showPopUp();
				if (resp == 2)
					desgloseForm.clear();
				if (resp == 1)
					ReceiptFormUtils.getDesglosePersonalizado(facturaCalculos, textoPersonalizadoListener);

			}
		});

		// A MouseListener on a Swing button still receives clicks while the button is disabled, so
		// the isEnabled check keeps a button disabled by setTitulo from emitting.
		receiptForm.getEmiteFacturaButton().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {

				if (receiptForm.getEmiteFacturaButton().isEnabled()) {
					String errores = "";
					// Nomina: the form is validated first. On errors a dialog lists them, focus
					// goes to the add-concept button, and the non-empty errores stops emission
					// below.
					if (titulo.trim().equals(RECIBO_DE_NOMINA)) {
						errores = ReceiptForm.getReceiptFormInstance().vaildaNomina();
						if (!errores.isEmpty()) {
							JOptionPane.showMessageDialog(null, FACTURA_ERROR + "\n" + errores, JOPTION_MSG_ERROR,
									JOptionPane.ERROR_MESSAGE);
							receiptForm.getAgregarConceptoButton().requestFocus();
						} else {
							// The employer registration number is saved for the business, creating
							// the record when none exists; any exception is ignored and emission
							// continues.
							try {
								Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession()
										.getNegocio();
								String registroPatronal = RegistroPatronalForm.getRegistroPatronalFormInstance()
										.getRegistroPatronalField().getText().trim();
								RegistroPatronal regPatronal = ReceiptApplication.getStaticPersistenceProxy()
										.getRegistroPatronalService().getByNegocio(negocio);
								if (regPatronal == null)
									regPatronal = new RegistroPatronal();
								regPatronal.setNegocio(negocio);
								regPatronal.setRegistroPatronal(registroPatronal);
								ReceiptApplication.getStaticPersistenceProxy().getRegistroPatronalService()
										.save(regPatronal);
							} catch (Exception e1) {
							}

							Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();

							File tempDirXml = new File("facturas/xmlexped/" + negocio.getDatosFiscales().getRfc());
							if (!tempDirXml.exists())
								tempDirXml.mkdirs();

							File tempDirPdf = new File("facturas/pdfexped/" + negocio.getDatosFiscales().getRfc());
							if (!tempDirPdf.exists())
								tempDirPdf.mkdirs();

							// A nomina receipt is emitted from a single concept built from the
							// quantity, description, amount, unit and price fields; each number
							// field must parse with Double.parseDouble, and the concept gets empty
							// tax maps.
							ConceptoBean concepto = new ConceptoBean();
							concepto.setCantidad(Double.parseDouble(
									ReceiptForm.getReceiptFormInstance().getCantidadConcepto().getText().trim()));
							concepto.setDescripcion(
									ReceiptForm.getReceiptFormInstance().getDescripcionConcepto().getText().trim());
							concepto.setImporte(Double.parseDouble(
									ReceiptForm.getReceiptFormInstance().getImporteConcepto().getText().trim()));
							concepto.setUnidad(
									(String) ReceiptForm.getReceiptFormInstance().getUnidadConceptoCombo().getSelectedItem());
							concepto.setValorUnitario(Double.parseDouble(
									ReceiptForm.getReceiptFormInstance().getPrecioUnitarioConcepto().getText().trim()));
							concepto.setRetenciones(new HashMap<>());
							concepto.setTraslados(new HashMap<>());

							// The concept list is replaced in place with that one concept, so code
							// holding the list sees the change.
							listaConceptosCalculos.clear();
							listaConceptosCalculos.add(concepto);
						}

					}
					// Runs for non-nomina titles and for nomina titles that passed validation.
					if (errores.isEmpty()) {
						Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
						String per = (String) personalizacionForm.getPersonalizacionCombo().getSelectedItem();

						DesgloseCorteBean desgloseCorteBean = null;

						if (corteForm != null)
							desgloseCorteBean = corteForm.getDesgloseCorteBean();

						// The exchange-rate flag is handed to ReceiptActions before emission.
						ReceiptActions.setTipoCambio(flagShowTipoCambio);

						ReceiptActions.handleEmiteFacturaButton(listaConceptosCalculos, facturaCalculos, negocio,
								branch, listaCamposAdicionales, listaEtiquetas, listaLeyendas, listaFirmas,
								listaRegimenes, trasladosFactura, retencionesFactura,
								String.valueOf(versionEsquemaSAT), girosForm.getGiroSeleccionado().getDescripcion(),
								per, desgloseCorteBean);

						// After emission the concept controls return to their per-type state:
						// locked for nomina, editable with normal IVA otherwise.
						if (titulo.trim().equals(RECIBO_DE_NOMINA)) {
							receiptForm.getUnidadConceptoCombo().setEnabled(false);
							receiptForm.getUnidadConceptoCombo().setSelectedItem("Servicio");
							receiptForm.getCantidadConcepto().setEnabled(false);
							receiptForm.getPrecioUnitarioConcepto().setEnabled(false);
							receiptForm.getCantidadConcepto().setText("1");
							impuestosTrasladadosForm.getIvaExentoRadio().setSelected(true);
							receiptForm.getImpuestosGlobalesPanel().removeAll();
						}else {
							receiptForm.getUnidadConceptoCombo().setEnabled(true);
							receiptForm.getCantidadConcepto().setEnabled(true);
							receiptForm.getPrecioUnitarioConcepto().setEnabled(true);
							impuestosTrasladadosForm.getIvaNormalRadio().setSelected(true);
						}
					}
				}
			}
		});

		// Percepción dialog: on accept (1) with valid data the entry is added, the table is
		// rebuilt from the form's list and the breakdown recomputed. The form is cleared however
		// the dialog ends.
		receiptForm.getAgregarPercepcion().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				PercepcionesForm form = PercepcionesForm.getPercepcionForm();
				BIDialog formDialog = new BIDialog(form, FACTURA_PARTES_VER_ACEPTAR, FACTURA_PARTES_VER_CANCELAR, true);
				formDialog.setSize(367, 150);
				formDialog.setBackground(Color.WHITE);
				int resp = formDialog.showPopUp();
				if (resp == 1) {
					boolean valido = form.validaDatos();
					if (valido) {
						form.agregaPercepcion();
						DefaultTableModel tabla = new DefaultTableModel();
						// setRowCount(0) empties the table, so the rows added below are the form's
						// full list rather than additions to old rows.
						tabla = (DefaultTableModel) receiptForm.getPercepcionesTable().getTable().getModel();
						tabla.setRowCount(0);
						if (tabla.getRowCount() > 0) {
							for (int i = 0; i <= tabla.getRowCount(); i++) {
								tabla.removeRow(0);
							}
						}
						for (PercepcionesBean percepcion : form.getListaPercepciones()) {
							Object[] nuevo = { percepcion.getTipo(), percepcion.getConcepto() };
							tabla.addRow(nuevo);
						}
						actualizaCalculos();
					}
				}
				form.clear();
			}
		});

		// Same flow for deducciones, listing type and concept.
		receiptForm.getAgregarDeduccion().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				DeduccionesForm form = DeduccionesForm.getDeduccionForm();
				BIDialog formDialog = new BIDialog(form, FACTURA_PARTES_VER_ACEPTAR, FACTURA_PARTES_VER_CANCELAR, true);
				formDialog.setSize(435, 150);
				formDialog.setBackground(Color.WHITE);
				int resp = formDialog.showPopUp();
				if (resp == 1) {
					boolean valido = form.validaDatos();
					if (valido) {
						form.agregaDeduccion();
						DefaultTableModel tabla = new DefaultTableModel();
						tabla = (DefaultTableModel) receiptForm.getDeduccionesTable().getTable().getModel();
						tabla.setRowCount(0);
						if (tabla.getRowCount() > 0) {
							for (int i = 0; i <= tabla.getRowCount(); i++) {
								tabla.removeRow(0);
							}
						}
						for (DeduccionesBean deduccion : form.getListaDeducciones()) {
							Object[] nuevo = { deduccion.getTipo(), deduccion.getConcepto() };
							tabla.addRow(nuevo);
						}
						actualizaCalculos();
					}
				}
				form.clear();
			}
		});

		// Same flow for overtime, listing hours type and amount paid.
		receiptForm.getAgregarHorasExtras().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				HorasExtrasForm form = HorasExtrasForm.getHorasExtrasForm();
				BIDialog formDialog = new BIDialog(form, FACTURA_PARTES_VER_ACEPTAR, FACTURA_PARTES_VER_CANCELAR, true);
				formDialog.setSize(200, 175);
				formDialog.setBackground(Color.WHITE);
				int resp = formDialog.showPopUp();
				if (resp == 1) {
					boolean valido = form.validaDatos();
					if (valido) {
						form.agregaHorasExtras();
						DefaultTableModel tabla = new DefaultTableModel();
						tabla = (DefaultTableModel) receiptForm.getHorasExtrasTable().getTable().getModel();
						tabla.setRowCount(0);
						if (tabla.getRowCount() > 0) {
							for (int i = 0; i <= tabla.getRowCount(); i++) {
								tabla.removeRow(0);
							}
						}
						for (HorasExtrasBean horaExtra : form.getListaHorasExtras()) {
							Object[] nuevo = { horaExtra.getTipoHoras(), horaExtra.getImportePagado() };
							tabla.addRow(nuevo);
						}
						actualizaCalculos();
					}
				}
				form.clear();
			}
		});

		// Same flow for disabilities, listing type and discount.
		receiptForm.getAgregarIncapacidades().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				IncapacidadesForm form = IncapacidadesForm.getIncapacidadesForm();
				BIDialog formDialog = new BIDialog(form, FACTURA_PARTES_VER_ACEPTAR, FACTURA_PARTES_VER_CANCELAR, true);
				formDialog.setSize(200, 175);
				formDialog.setBackground(Color.WHITE);
				int resp = formDialog.showPopUp();
				if (resp == 1) {
					boolean valido = form.validaDatos();
					if (valido) {
						form.agregaIncapacidad();
						DefaultTableModel tabla = new DefaultTableModel();
						tabla = (DefaultTableModel) receiptForm.getIncapacidadesTable().getTable().getModel();
						tabla.setRowCount(0);
						if (tabla.getRowCount() > 0) {
							for (int i = 0; i <= tabla.getRowCount(); i++) {
								tabla.removeRow(0);
							}
						}
						for (IncapacidadesBean incapacidad : form.getListaIncapacidades()) {
							Object[] nuevo = { incapacidad.getTipoIncapacidad(), incapacidad.getDescuento() };
							tabla.addRow(nuevo);
						}
						actualizaCalculos();
					}
				}
				form.clear();
			}
		});

		receiptForm.getAgregarConceptoButton().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				// Nomina needs a unit price before a concept can be added; an empty price shows an
				// error and adds nothing.
				if (ReceiptForm.getReceiptFormInstance().getPrecioUnitarioConcepto().getText().isEmpty() && titulo.trim().equals(RECIBO_DE_NOMINA)) {
					JOptionPane.showMessageDialog(null,
							FACTURA_ERROR + "\n" + NOMINA_ERROR_AGREGAR_PERCEPCIONES);
				}
				else {
					// Any corte breakdown stops applying once a concept is added.
					corteForm = null;
					Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();

					ReceiptActions.handleAgregarConceptoButton(listaPartes, conceptos, listaConceptosCalculos,
							conceptoActual, trasladosFactura, retencionesFactura, textoPersonalizadoListener,
							receiptForm.getUnidadMedidaSelected(), titulo);

					// Both tax forms clear their concept-level rows using a new Giro and receive
					// this class's listeners; the local and federal concept tax panels are then
					// emptied and repainted.
					impuestosRetenidosForm.clearImpuestosConcepto(new Giro(), negocio, impuestoRetenidoAplicaAEvent,
							ivaRetCheckBox, impuestoRetenidoField, impuestoRetenidoEvent);

					impuestosTrasladadosForm.clearImpuestosConcepto(new Giro(), impuestoTrasladadoEvent,
							impuestoTrasladadoAplicaAEvent, impuestoTrasladadoField);
					receiptForm.getLineaImpuestosLocales1Panel().removeAll();
					receiptForm.getLineaImpuestosLocales1Panel().repaint();

					receiptForm.getLineaImpuestosFederalesConceptosPanel().removeAll();
					receiptForm.getLineaImpuestosFederalesConceptosPanel().repaint();

					// Once a concept exists the IVA rate combo is disabled, so later concepts keep
					// the rate chosen before the first one.
					if (listaConceptosCalculos.size() > 0) {
						impuestosTrasladadosForm.getTasaIvaCombo().setEnabled(false);
					}
					// The concept form is rebuilt with the selected personalization, and the
					// flag-controlled checkboxes are shown again with the same rules as
					// getReceiptInit.
					conceptos.initGui(titulo, personalizacionForm.getPersonalizacionSeleccionada());

					if (flagShowCalculoInverso)
						conceptos.getCalculoInversoCheckBox().setVisible(true);

					if (flagShowCuentaPredial
							|| (titulo.equals(" Recibo") || titulo.equals(" Recibo de Donataria")))
						conceptos.getCuentaPredialCheckBox().setVisible(true);

					if (flagShowDetallista)
						ComplementoForm.getComplementoFormIntance().getDetallistaCheckBox().setVisible(true);
					else
						ComplementoForm.getComplementoFormIntance().getDetallistaCheckBox().setVisible(false);

					if(flagShowDeducibleCuentaOrden)
						ComprobanteForm.getComprobanteFormInstance().getDeducibleCuentaOrden().setVisible(true);
					else
						ComprobanteForm.getComprobanteFormInstance().getDeducibleCuentaOrden().setVisible(false);

					receiptForm.showInformacionAduaneraPanel(conceptos.getInformacionAduaneraCheckBox().isSelected());
					ReceiptFormUtils.iniciliazaConceptos(listaPartes, conceptos);

					receiptForm.getPrecioUnitarioConcepto().setEditable(true);

					receiptForm.clearIepsBebidas();
					receiptForm.showIepsBebidasPanel(ImpuestosTrasladadosForm
						.getImpuestosTrasladadosFormInstance().getIepsCheckBox().isSelected());

					if (receiptForm.isHasDefaultValue())
						conceptos.getCuentaPredialCheckBox().setSelected(true);
					
					// Reapplies the per-type concept state; for non-nomina titles the IVA list
					// combo is disabled unless normal IVA is selected.
					if (titulo.trim().equals(RECIBO_DE_NOMINA)) {
						receiptForm.getUnidadConceptoCombo().setEnabled(false);
						receiptForm.getUnidadConceptoCombo().setSelectedItem("Servicio");
						receiptForm.getCantidadConcepto().setEnabled(false);
						receiptForm.getPrecioUnitarioConcepto().setEnabled(false);
						receiptForm.getCantidadConcepto().setText("1");
						impuestosTrasladadosForm.getIvaExentoRadio().setSelected(true);
						receiptForm.getImpuestosGlobalesPanel().removeAll();
					} else {
						receiptForm.getUnidadConceptoCombo().setEnabled(true);
						receiptForm.getCantidadConcepto().setEnabled(true);
						receiptForm.getPrecioUnitarioConcepto().setEnabled(true);
						if(!impuestosTrasladadosForm.getIvaNormalRadio().isSelected())
							impuestosTrasladadosForm.getListaIVACombo().setEnabled(false);
					}
				}
			}
		});

		receiptForm.getOrdenDeCompraButton().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				ReceiptActions.handleAgregarOrdenCompra();
			}
		});

		receiptForm.getVerPartes().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				ReceiptFormUtils.verPartes(listaPartes);
			}
		});

		// Toggling identification number or discount reinitializes the concept editor and its
		// parts.
		conceptos.getNoIdentificacionCheckBox().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				ReceiptFormUtils.iniciliazaConceptos(listaPartes, conceptos);
			}
		});

		conceptos.getDescuentoCheckBox().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				ReceiptFormUtils.iniciliazaConceptos(listaPartes, conceptos);
			}
		});

		// Inverse calculation makes the unit price computed rather than typed, so the price field
		// is read-only while it is checked.
		conceptos.getCalculoInversoCheckBox().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				if (conceptos.getCalculoInversoCheckBox().isSelected())
					receiptForm.getPrecioUnitarioConcepto().setEditable(false);
				else
					receiptForm.getPrecioUnitarioConcepto().setEditable(true);

				ReceiptFormUtils.iniciliazaConceptos(listaPartes, conceptos);
			}
		});

		// listeners cuando calculo inverso esta activado
		receiptForm.getCantidadConcepto().addFocusListener(new FocusAdapter() {

			@Override
			public void focusLost(FocusEvent e) {

				// The IVA rate is read from the combo text by removing spaces and '%': '16.0000 %'
				// becomes '16.0000', the starting value of totTraslados.
				String tasaIva = (String) ImpuestosTrasladadosForm.getImpuestosTrasladadosFormInstance()
						.getTasaIvaCombo().getSelectedItem();
				tasaIva = tasaIva.replace(" ", "");
				tasaIva = tasaIva.replace("%", "");

				// Runs only with inverse calculation on and both quantity and total fields passing
				// validation, and computes only when both numbers are above zero.
				if (conceptos.getCalculoInversoCheckBox().isSelected() && receiptForm.getCantidadConcepto().isValidateComponent()
						&& receiptForm.getCalculoInversoField().isValidateComponent()) {
					Double total = 0d;

					if (!receiptForm.getCalculoInversoField().getText().isEmpty())
						total = Double.valueOf(receiptForm.getCalculoInversoField().getText());

					Double descuento = 0.0;
					if (!receiptForm.getDescuentoConcepto().getText().isEmpty())
						descuento = Double.valueOf(receiptForm.getDescuentoConcepto().getText());

					Double cantidad = 0d;
					if (!receiptForm.getCantidadConcepto().getText().isEmpty())
						cantidad = Double.valueOf(receiptForm.getCantidadConcepto().getText());

					if (cantidad > 0 && total > 0) {

						// Adds the rates of entries keyed 'IVA' in the concept and invoice
						// transferred maps to the combo rate; withheld rates are summed
						// separately.
						BigDecimal totTraslados = new BigDecimal(tasaIva);
						BigDecimal totRetenciones = new BigDecimal(0d);
						BigDecimal valorUnitario2 = new BigDecimal(0d);

						Iterator<?> tra = conceptoActual.getTraslados().entrySet().iterator();
						while (tra.hasNext()) {

							Map.Entry<?, ?> en = (Map.Entry<?, ?>) tra.next();
							ImpuestoBean imp = (ImpuestoBean) en.getValue();

							if (en.getKey().equals("IVA"))
								totTraslados = totTraslados.add(BigDecimal.valueOf(imp.getTasa().doubleValue()));
						}

						Iterator<?> ret = conceptoActual.getRetenciones().entrySet().iterator();
						while (ret.hasNext()) {
							Map.Entry<?, ?> en = (Map.Entry<?, ?>) ret.next();
							ImpuestoBean imp = (ImpuestoBean) en.getValue();
							totRetenciones = totRetenciones.add(BigDecimal.valueOf(imp.getTasa().doubleValue()));
						}

						tra = trasladosFactura.entrySet().iterator();
						while (tra.hasNext()) {
							Map.Entry<?, ?> en = (Map.Entry<?, ?>) tra.next();
							ImpuestoBean imp = (ImpuestoBean) en.getValue();

							if (en.getKey().equals("IVA"))
								totTraslados = totTraslados.add(BigDecimal.valueOf(imp.getTasa().doubleValue()));
						}

						ret = retencionesFactura.entrySet().iterator();
						while (ret.hasNext()) {
							Map.Entry<?, ?> en = (Map.Entry<?, ?>) ret.next();
							ImpuestoBean imp = (ImpuestoBean) en.getValue();
							totRetenciones = totRetenciones.add(BigDecimal.valueOf(imp.getTasa().doubleValue()));
						}

						// Percent to fraction with 12 decimals, truncated: 16 becomes
						// 0.160000000000.
						totTraslados = totTraslados.divide(new BigDecimal(100), 12, BigDecimal.ROUND_DOWN);
						totRetenciones = totRetenciones.divide(new BigDecimal(100), 12, BigDecimal.ROUND_DOWN);

						// Unit price from the total through ReceiptUtils.getCalculoInverso, called
						// with the total, the quantity, the transferred fraction and zero for
						// discount and withholding; the result's text replaces the unit price.
						valorUnitario2 = ReceiptUtils.getCalculoInverso(new BigDecimal(total.doubleValue()), // total
								new BigDecimal(0d),// descuento
								new BigDecimal(cantidad.doubleValue()), // cantidad
								totTraslados, // totTraslados
								new BigDecimal(0d));

						receiptForm.getPrecioUnitarioConcepto().setText(String.valueOf(valorUnitario2));

					}
				}
			}
		});

		// Same inverse calculation when the total field loses focus. Here the required fields only
		// need to be non-empty, and every transferred entry is added to the combo rate whatever
		// its key.
		receiptForm.getCalculoInversoField().addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent e) {
				Double total = 0d;

				String tasaIva = (String) ImpuestosTrasladadosForm.getImpuestosTrasladadosFormInstance()
						.getTasaIvaCombo().getSelectedItem();
				tasaIva = tasaIva.replace(" ", "");
				tasaIva = tasaIva.replace("%", "");

				ReceiptApplication.getInstance().getDecimalFormat().getDecimals();

				if (!receiptForm.getCantidadConcepto().getText().isEmpty()
						&& !receiptForm.getCalculoInversoField().getText().isEmpty()
						&& conceptos.getCalculoInversoCheckBox().isSelected()) {
					Double descuento;
					Double cantidad;

					if (!receiptForm.getCalculoInversoField().getText().isEmpty())
						total = Double.valueOf(receiptForm.getCalculoInversoField().getText());

					descuento = 0d;
					if (!receiptForm.getDescuentoConcepto().getText().isEmpty())
						descuento = Double.valueOf(receiptForm.getDescuentoConcepto().getText());

					cantidad = 0d;
					if (!receiptForm.getCantidadConcepto().getText().isEmpty())
						cantidad = Double.valueOf(receiptForm.getCantidadConcepto().getText());

					BigDecimal totTraslados = new BigDecimal(tasaIva);
					BigDecimal totRetenciones = new BigDecimal(0d);
					BigDecimal valorUnitario2 = new BigDecimal(0d);

					Iterator<?> tra = conceptoActual.getTraslados().entrySet().iterator();
					while (tra.hasNext()) {

						Map.Entry<?, ?> en = (Map.Entry<?, ?>) tra.next();
						ImpuestoBean imp = (ImpuestoBean) en.getValue();

						totTraslados = totTraslados.add(BigDecimal.valueOf(imp.getTasa().doubleValue()));
					}

					Iterator<?> ret = conceptoActual.getRetenciones().entrySet().iterator();
					while (ret.hasNext()) {
						Map.Entry<?, ?> en = (Map.Entry<?, ?>) ret.next();
						ImpuestoBean imp = (ImpuestoBean) en.getValue();
						totRetenciones = totRetenciones.add(BigDecimal.valueOf(imp.getTasa().doubleValue()));
					}

					tra = trasladosFactura.entrySet().iterator();
					while (tra.hasNext()) {
						Map.Entry<?, ?> en = (Map.Entry<?, ?>) tra.next();
						ImpuestoBean imp = (ImpuestoBean) en.getValue();

						totTraslados = totTraslados.add(BigDecimal.valueOf(imp.getTasa().doubleValue()));
					}

					ret = retencionesFactura.entrySet().iterator();
					while (ret.hasNext()) {
						Map.Entry<?, ?> en = (Map.Entry<?, ?>) ret.next();
						ImpuestoBean imp = (ImpuestoBean) en.getValue();
						totRetenciones = totRetenciones.add(BigDecimal.valueOf(imp.getTasa().doubleValue()));
					}

					totTraslados = totTraslados.divide(new BigDecimal(100), 12, BigDecimal.ROUND_DOWN);
					totRetenciones = totRetenciones.divide(new BigDecimal(100), 12,
							BigDecimal.ROUND_DOWN);

					valorUnitario2 = ReceiptUtils.getCalculoInverso(new BigDecimal(total.doubleValue()), // total
							new BigDecimal(0d),// descuento
							new BigDecimal(cantidad.doubleValue()),// cantidad
							totTraslados, // totTraslados
							new BigDecimal(0d));

					receiptForm.getPrecioUnitarioConcepto().setText(String.valueOf(valorUnitario2));

				}
			}

			@Override
			public void focusGained(FocusEvent e) {

			}
		});

		// Parts, customs information and property-tax account exclude each other: checking one
		// disables the other two, unchecking re-enables them. The parts list is then rebuilt by
		// ReceiptActions.handleParte.
		conceptos.getParteCheckBox().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {

				if (conceptos.getParteCheckBox().isSelected()) {
					conceptos.getInformacionAduaneraCheckBox().setEnabled(false);
					conceptos.getCuentaPredialCheckBox().setEnabled(false);
				} else {
					conceptos.getInformacionAduaneraCheckBox().setEnabled(true);
					conceptos.getCuentaPredialCheckBox().setEnabled(true);
				}

				listaPartes = ReceiptActions.handleParte(listaPartes, conceptos);
			}

		});

		conceptos.getInformacionAdicionalCheckBox().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				receiptForm.showInformacionAdicionalPanel(conceptos.getInformacionAdicionalCheckBox().isSelected());
			}

		});

		conceptos.getInformacionAduaneraCheckBox().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {

				if (conceptos.getInformacionAduaneraCheckBox().isSelected()) {
					conceptos.getParteCheckBox().setEnabled(false);
					conceptos.getCuentaPredialCheckBox().setEnabled(false);
				} else {
					conceptos.getParteCheckBox().setEnabled(true);
					conceptos.getCuentaPredialCheckBox().setEnabled(true);
				}

				// Customs information cannot be shown together with a property-tax account; in
				// that case a warning is shown and the checkbox reverted.
				if (!conceptos.getCuentaPredialCheckBox().isSelected())
					receiptForm.showInformacionAduaneraPanel(conceptos.getInformacionAduaneraCheckBox().isSelected());
				else {
					JOptionPane.showMessageDialog(null, WARNING_INFO_ADUANERA_CUENTA_PREDIAL,
							WARNING_FACTURACION, JOptionPane.WARNING_MESSAGE);

					conceptos.getInformacionAduaneraCheckBox().setSelected(false);
				}
			}
		});

		conceptos.getCuentaPredialCheckBox().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				if (conceptos.getCuentaPredialCheckBox().isSelected()) {
					conceptos.getParteCheckBox().setEnabled(false);
					conceptos.getInformacionAduaneraCheckBox().setEnabled(false);
				} else {
					conceptos.getParteCheckBox().setEnabled(true);
					conceptos.getInformacionAduaneraCheckBox().setEnabled(true);
					// Unchecking the property-tax account also empties its field; the warning
					// below uses WARNING_ALERTAS as the dialog title.
					receiptForm.getCuentaPredialField().setText("");
				}

				if (!conceptos.getInformacionAduaneraCheckBox().isSelected())
					receiptForm.showCuentaPredialPanel(conceptos.getCuentaPredialCheckBox().isSelected());
				else {
					JOptionPane.showMessageDialog(null, WARNING_INFO_ADUANERA_CUENTA_PREDIAL,
							WARNING_ALERTAS, JOptionPane.WARNING_MESSAGE);

					conceptos.getCuentaPredialCheckBox().setSelected(false);
				}
			}
		});

		conceptos.getEscuelaCheckBox().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				receiptForm.showComplementoEscuela(conceptos.getEscuelaCheckBox().isSelected());
			}
		});

		complementoForm.getDonatariaCheckBox().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				receiptForm.showDonatariaPanel(complementoForm.getDonatariaCheckBox().isSelected());
			}
		});

		// IVA list combos: each delegates to ReceiptActions and then redraws the taxes.
		impuestosTrasladadosForm.getListaIVACombo().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

				ReceiptActions.handleListaIvaCombo();
				receiptForm.actualizaImpuestos(conceptoActual, trasladosFactura, retencionesFactura);

			}
		});

		impuestosTrasladadosForm.getListaIVAExentoCombo().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

				ReceiptActions.handleListaIvaTasaCeroCombo();
				receiptForm.actualizaImpuestos(conceptoActual, trasladosFactura, retencionesFactura);

			}
		});

		impuestosTrasladadosForm.getListaIVATasaCeroCombo().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

				ReceiptActions.handleListaIVATasaCeroCombo();
				receiptForm.actualizaImpuestos(conceptoActual, trasladosFactura, retencionesFactura);

			}
		});

		// IVA mode radios: the chosen mode's list combo is enabled only while no concept exists;
		// once a concept is added all three list combos are disabled.
		impuestosTrasladadosForm.getIvaNormalRadio().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				ReceiptActions.handleGetIvaNormalRadio();
				receiptForm.actualizaImpuestos(conceptoActual, trasladosFactura, retencionesFactura);

				if (listaConceptosCalculos.size() <= 0) {
					if (impuestosTrasladadosForm.getIvaNormalRadio().isSelected()) {
						impuestosTrasladadosForm.getListaIVACombo().setEnabled(true);
						impuestosTrasladadosForm.getListaIVAExentoCombo().setEnabled(false);
						impuestosTrasladadosForm.getListaIVATasaCeroCombo().setEnabled(false);
					}
				} else {
					impuestosTrasladadosForm.getListaIVACombo().setEnabled(false);
					impuestosTrasladadosForm.getListaIVAExentoCombo().setEnabled(false);
					impuestosTrasladadosForm.getListaIVATasaCeroCombo().setEnabled(false);
				}
			}
		});

		impuestosTrasladadosForm.getIvaExentoRadio().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {

				ReceiptActions.handleIvaExentoRadio();
				receiptForm.actualizaImpuestos(conceptoActual, trasladosFactura, retencionesFactura);

				if (listaConceptosCalculos.size() <= 0) {
					if (impuestosTrasladadosForm.getIvaExentoRadio().isSelected()) {
						impuestosTrasladadosForm.getListaIVACombo().setEnabled(false);
						impuestosTrasladadosForm.getListaIVAExentoCombo().setEnabled(true);
						impuestosTrasladadosForm.getListaIVATasaCeroCombo().setEnabled(false);
					}
				} else {
					impuestosTrasladadosForm.getListaIVACombo().setEnabled(false);
					impuestosTrasladadosForm.getListaIVAExentoCombo().setEnabled(false);
					impuestosTrasladadosForm.getListaIVATasaCeroCombo().setEnabled(false);
				}

			}
		});

		impuestosTrasladadosForm.getIvaTasaCeroRadio().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {

				ReceiptActions.handelIvaTasaCeroRadio();
				receiptForm.actualizaImpuestos(conceptoActual, trasladosFactura, retencionesFactura);
				if (listaConceptosCalculos.size() <= 0) {
					if (impuestosTrasladadosForm.getIvaTasaCeroRadio().isSelected()) {
						impuestosTrasladadosForm.getListaIVACombo().setEnabled(false);
						impuestosTrasladadosForm.getListaIVAExentoCombo().setEnabled(false);
						impuestosTrasladadosForm.getListaIVATasaCeroCombo().setEnabled(true);
					}
				} else {
					impuestosTrasladadosForm.getListaIVACombo().setEnabled(false);
					impuestosTrasladadosForm.getListaIVAExentoCombo().setEnabled(false);
					impuestosTrasladadosForm.getListaIVATasaCeroCombo().setEnabled(false);
				}

			}
		});

		// IEPS checkbox handled by ReceiptActions with the shared Impuesto object.
		impuestosTrasladadosForm.getIepsCheckBox().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				ReceiptActions.handleIepsCheckBox(impuesto);
			}
		});

		impuestosTrasladadosForm.getListaIVAIepsCombo().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				ReceiptActions.handleListaIVAIepsCombo();
			}
		});

		// One of two listeners on the IVA rate combo; this one redraws taxes and passes the rate
		// text to the withheld form. The custom breakdown button is shown for a '5.0000 %' rate
		// before any concept, or whenever the license flag allows it; otherwise it is hidden.
		impuestosTrasladadosForm.getTasaIvaCombo().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				receiptForm.actualizaImpuestos(conceptoActual, trasladosFactura, retencionesFactura);

				String tasaIva = (String) impuestosTrasladadosForm.getTasaIvaCombo().getSelectedItem();

				impuestosRetenidosForm.actualizaRetencion(tasaIva);

				int contConceptos = listaConceptosCalculos.size();

				if (tasaIva.equals("5.0000 %") && contConceptos == 0) {
					ReceiptForm.getReceiptFormInstance().getDesglosePersonalizadoButton().setEnabled(true);
					ReceiptForm.getReceiptFormInstance().getDesglosePersonalizadoButton().setVisible(true);
				}else if (flagShowDesglosePersonalizado) {
					ReceiptForm.getReceiptFormInstance().getDesglosePersonalizadoButton().setEnabled(true);
					ReceiptForm.getReceiptFormInstance().getDesglosePersonalizadoButton().setVisible(true);
				} else {
					ReceiptForm.getReceiptFormInstance().getDesglosePersonalizadoButton().setEnabled(false);
					ReceiptForm.getReceiptFormInstance().getDesglosePersonalizadoButton().setVisible(false);
				}

			}
		});

		// Withheld IVA rate combo: the text without '%' becomes the rate, shown with four
		// decimals, e.g. '4 %' becomes '4.0000 %'. The ISF value is derived as rate × 3 / 2 / 4,
		// so 4 gives 6 and then 1.5.
		impuestosRetenidosForm.getIvaRetComboTasa().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {

				ImpuestoBean impuestoBean = impuestosRetenidosForm.getRetencion("Ret IVA");

				String seleccion = (String) impuestosRetenidosForm.getIvaRetComboTasa().getSelectedItem();
				Double tasa = Double.parseDouble(seleccion.replace("%", ""));

				DecimalFormat format = new DecimalFormat("########0.0000");

				if (tasa != null && impuestoBean != null) {
					impuestoBean.setTasa(tasa);
					impuestoBean.getTasaField().setText(format.format(tasa) + " %");

					impuestosRetenidosForm.changeValueISF(Double.valueOf((double) tasa * 3.00 / 2.00) / 4.00);

					receiptForm.actualizaImpuestos(conceptoActual, trasladosFactura, retencionesFactura);
				}
			}
		});

		// Global discount checkbox: toggled through ReceiptActions, then the breakdown is
		// recomputed even when there are no concepts.
		comprobanteForm.getDescuentoGlobalCheck().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				ReceiptActions.handleDescuento(comprobanteForm.getDescuentoGlobalCheck().isSelected());

				actualizaCalculos();
			}
		});

		comprobanteForm.getOrdenDeCompraCheck().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				ReceiptActions.handleOrdenDeCompra(comprobanteForm.getOrdenDeCompraCheck().isSelected());
			}

		});

		// Passes the deducible/cuenta de orden state straight to the receipt form.
		comprobanteForm.getDeducibleCuentaOrden().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				boolean deducible = comprobanteForm.getDeducibleCuentaOrden().isSelected();
				ReceiptForm.getReceiptFormInstance().setDeducibleCuentaOrden(deducible);
			}
		});

		// Withholding legend: checking opens the fiscal legend dialog, whose accept button closes
		// it only when the panel saves. Accept (1) turns the legend into one Leyenda with title,
		// article and default text; any other result unchecks the box. Unchecking sends an empty
		// list, which removes the legend from both forms.
		comprobanteForm.getLeyendaRetencionIva().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				boolean seleccionado = comprobanteForm.getLeyendaRetencionIva().isSelected();

				List<Leyenda> listaLeyendas = new ArrayList<>();

				if (seleccionado) {
					final LeyendaFiscalPanel leyFiscal = new LeyendaFiscalPanel();
					BIDialog formDialog = new BIDialog(leyFiscal,

							ReceiptDetailsWindow.FACTURA_CONCEPTO_VISTA_DETALLE_OK_BUTTON_LABEL,
							BundleLanguage.getBundleMessage("RPCancelTitle"),
							true){
								@Override
								public void aceptarAction(){
									boolean isSaved = leyFiscal.save();
									if(isSaved){
										super.aceptarAction();
									}
								}
							};
					formDialog.setSize(325, 325);
					formDialog.setBackground(Color.WHITE);
					int resp = formDialog.showPopUp();
					if (resp == 1) {
						LeyendaFiscal ley = leyFiscal.getLeyenda();
						Leyenda leyendaFiscal = new Leyenda();
						leyendaFiscal.setDisposicionFiscal(ley.getTitulo());
						leyendaFiscal.setNorma(ley.getArticulo());
						leyendaFiscal.setTextoLeyenda(ley.getValorPredeterminado());
						listaLeyendas.add(leyendaFiscal);
					} else
						comprobanteForm.getLeyendaRetencionIva().setSelected(false);

				}
				receiptForm.showLeyendaFiscal(listaLeyendas);
				comprobanteForm.setListaLeyendaFiscal(listaLeyendas);
			}

		});

		// Concept popup: key 1 deletes the selected concept through ReceiptActions, key 2 opens
		// the details window.
		for (BIPopUpOptionsBean biPopUpOptionsBean : receiptForm.getOpciones()) {
			if (biPopUpOptionsBean.getKey() == 1) {
				BIMenuItem deleteItem = (BIMenuItem) biPopUpOptionsBean.getComponent();
				deleteItem.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						ReceiptActions.handleSubMenu(listaConceptosCalculos, facturaCalculos, trasladosFactura,
								retencionesFactura, textoPersonalizadoListener, titulo);
					}
				});
			}
			if (biPopUpOptionsBean.getKey() == 2) {
				BIMenuItem selectedItem = (BIMenuItem) biPopUpOptionsBean.getComponent();
				selectedItem.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {

						// A new details window is made only when none exists or the last one is
						// hidden, so a visible window is not duplicated.
						if (receiptDetailsWindow == null)
							receiptDetailsWindow = new ReceiptDetailsWindow(listaConceptosCalculos,
									receiptForm.getListaConceptos(), receiptForm.getDesgloseTable().getTable());
						else if (!receiptDetailsWindow.isVisible())
							receiptDetailsWindow = new ReceiptDetailsWindow(listaConceptosCalculos,
									receiptForm.getListaConceptos(), receiptForm.getDesgloseTable().getTable());
					}
				});
			}
		}

		for (BIPopUpOptionsBean biPopUpOptionsBean : receiptForm.getOpcionesOrdenCompra()) {
			if (biPopUpOptionsBean.getKey() == 1) {
				BIMenuItem deleteItem = (BIMenuItem) biPopUpOptionsBean.getComponent();
				deleteItem.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						ReceiptActions.handelSubMenuOrdenCompra();
					}
				});
			}
		}

		// Deleting a percepción or deducción recalculates the breakdown; the overtime and
		// disability deletions below do not.
		for (BIPopUpOptionsBean biPopUpOptionsBean : receiptForm.getOpcionesPercepciones()) {
			if (biPopUpOptionsBean.getKey() == 1) {
				BIMenuItem deleteItem = (BIMenuItem) biPopUpOptionsBean.getComponent();
				deleteItem.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						ReceiptActions.handelSubMenuPercepciones();
						actualizaCalculos();
					}
				});
			}
		}

		for (BIPopUpOptionsBean biPopUpOptionsBean : receiptForm.getOpcionesDeducciones()) {
			if (biPopUpOptionsBean.getKey() == 1) {
				BIMenuItem deleteItem = (BIMenuItem) biPopUpOptionsBean.getComponent();
				deleteItem.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						ReceiptActions.handelSubMenuDeducciones();
						actualizaCalculos();
					}
				});
			}
		}

		for (BIPopUpOptionsBean biPopUpOptionsBean : receiptForm.getOpcionesHorasExtras()) {
			if (biPopUpOptionsBean.getKey() == 1) {
				BIMenuItem deleteItem = (BIMenuItem) biPopUpOptionsBean.getComponent();
				deleteItem.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						ReceiptActions.handelSubMenuHorasExtra();
					}
				});
			}
		}

		for (BIPopUpOptionsBean biPopUpOptionsBean : receiptForm.getOpcionesIncapacidades()) {
			if (biPopUpOptionsBean.getKey() == 1) {
				BIMenuItem deleteItem = (BIMenuItem) biPopUpOptionsBean.getComponent();
				deleteItem.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						ReceiptActions.handelSubMenuIncapacidades();
					}
				});
			}
		}

		// The unit lookup key listener is added only when the combo uses a BIComboBoxEditor.
		if (receiptForm.getUnidadConceptoCombo().getEditor() instanceof BIComboBoxEditor) {
			receiptForm.getUnidadConceptoCombo().getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {

				@Override
				public void keyReleased(KeyEvent e) {
					ReceiptActions.handleFindUnidadButton(e, unidadService);
				}
			});
		}

		// Leaving the RFC field loads the client when the RFC has at least 12 characters and no
		// name is entered yet; an 11-character RFC triggers nothing.
		receiptForm.getRfcField().addFocusListener(new FocusAdapter() {

			@Override
			public void focusLost(FocusEvent e) {
				String rfc = receiptForm.getRfcField().getText();
				String razonSocial = receiptForm.getRazonSocialField().getText().trim();
				if (rfc.length() >= 12 && razonSocial.isEmpty())
					receiptForm.getCliente();
			}
		});

		// The RFC and name fields search clients as the user types; their filtered lists handle
		// keyboard and mouse selection, and mouse selection also receives the client-configuration
		// flag.
		receiptForm.getRfcField().addKeyListener(new KeyAdapter() {

			@Override
			public void keyReleased(KeyEvent e) {
				ReceiptActions.handleFindRfcClientButton(e, clienteService);
			}
		});

		receiptForm.getRfcField().getFilteredList().addKeyListener(new KeyAdapter() {

			@Override
			public void keyReleased(KeyEvent e) {
				ReceiptActions.handleFilteredClientListKeyEvent(e, clienteService);
			}
		});

		receiptForm.getRfcField().getFilteredList().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseReleased(MouseEvent e) {
				ReceiptActions.handleFilteredClientMouseEvent(e, clienteService, flagShowClientConfig);
			}
		});

		receiptForm.getRazonSocialField().addKeyListener(new KeyAdapter() {

			@Override
			public void keyReleased(KeyEvent e) {
				ReceiptActions.handleFindNameClientButton(e, clienteService);
			}
		});

		receiptForm.getRazonSocialField().getFilteredList().addKeyListener(new KeyAdapter() {

			@Override
			public void keyReleased(KeyEvent e) {
				ReceiptActions.handleFilteredNameClientListKeyEvent(e, clienteService);
			}
		});

		receiptForm.getRazonSocialField().getFilteredList().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseReleased(MouseEvent e) {
				ReceiptActions.handleFilteredNameClientMouseEvent(e, clienteService, flagShowClientConfig);
			}
		});

		receiptForm.getDescripcionConcepto().addKeyListener(new KeyAdapter() {

			@Override
			public void keyReleased(KeyEvent e) {
				ReceiptActions.handleDescripcionButton(e, conceptoService);
			}
		});

		receiptForm.getDescripcionConcepto().getFilteredList().addKeyListener(new KeyAdapter() {

			@Override
			public void keyReleased(KeyEvent e) {
				// Picking a description from the list can bring parts with it, so the returned
				// list replaces listaPartes.
				listaPartes = ReceiptActions.handleFilteredDescripcionListKeyEvent(e, conceptoService, conceptos,
						listaPartes);
			}
		});

		receiptForm.getDescripcionConcepto().getFilteredList().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseReleased(MouseEvent e) {
				listaPartes = ReceiptActions.handleFilteredDescriptionMouseEvent(e, conceptoService, conceptos,
						listaPartes);
			}
		});

		// Applying a personalization replaces the catalogs and columns. Null selections are
		// ignored; with concepts already added the combo returns to index 0 and an information
		// dialog says personalizations must be chosen before adding concepts.
		personalizacionForm.getPersonalizacionCombo().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
				String nombrePersonalizacion = (String) personalizacionForm.getPersonalizacionCombo().getSelectedItem();
				if (nombrePersonalizacion != null) {
					if (listaConceptosCalculos.size() > 0) {
						personalizacionForm.getPersonalizacionCombo().setSelectedIndex(0);
						JOptionPane.showMessageDialog(null,
								"Para seleccionar una personalizacion no debe de haber agregado conceptos.", "",
								JOptionPane.INFORMATION_MESSAGE);
					} else {
						// Non-empty personalization: manual entry of fields, labels, legends and
						// signatures is disabled, and columns, concept editor, catalogs, discounts
						// and local taxes are loaded from it. Each catalog is cleared and refilled
						// in place, so forms keeping the same list see the new content.
						if (!nombrePersonalizacion.isEmpty()) {

							listaColumnasCatalogo.clear();
							camposAdicionalesForm.getCampoAdicionalField().setEnabled(false);
							camposAdicionalesForm.getAgregarButton().setEnabled(false);
							etiquetaForm.getEtiquetaField().setEnabled(false);
							etiquetaForm.getAgregarButton().setEnabled(false);
							leyendaForm.getLeyendaField().setEnabled(false);
							leyendaForm.getAgregarButton().setEnabled(false);
							firmaForm.getFirmaField().setEnabled(false);
							firmaForm.getAgregarButton().setEnabled(false);
							// Recuperacion de las columnas
							receiptForm.clearColumnas();

							List<PersonalizacionColumna> columnasPersonalizacion = ColumnasUtil
									.getColumnas(personalizacionForm.getPersonalizacionSeleccionada());

							listaColumnasCatalogo.clear();
							listaColumnasCatalogo.addAll(columnasPersonalizacion);
							receiptForm.showColumnas(listaColumnasCatalogo);
							receiptForm.setListaColumnas(ColumnasUtil.inicializaListaColumnas(listaColumnasCatalogo));
							// Mostrar opciones para informacion aduanera
							conceptos.initGui(titulo, personalizacionForm.getPersonalizacionSeleccionada());
							ReceiptFormUtils.iniciliazaConceptos(listaPartes, conceptos);

							receiptForm.showInformacionAduaneraPanel(conceptos.getInformacionAduaneraCheckBox().isSelected());
							listaPartes = ReceiptActions.handleParte(listaPartes, conceptos);

							// Campos Adicionales
							receiptForm.clearCamposAdicionales();
							listaCamposAdicionales.clear();

							List<CampoAdicionalBean> camposAdicionalesPersonalizacion = camposAdicionalesForm
									.getCampoAdicionalPersonalizacion(personalizacionForm
											.getPersonalizacionSeleccionada());

							listaCamposAdicionalesCatalogo.clear();
							listaCamposAdicionalesCatalogo.addAll(camposAdicionalesPersonalizacion);

							camposAdicionalesForm.showCamposAdicionales(camposAdicionalesEvent,
									listaCamposAdicionalesCatalogo);

							// Etiquetas
							receiptForm.clearEtiquetas();
							listaEtiquetas.clear();
							List<EtiquetaBean> etiquetasPersonalizacion = etiquetaForm
									.getEtiquetaPersonalizacion(personalizacionForm
											.getPersonalizacionSeleccionada());

							listaEtiquetasCatalogo.clear();
							listaEtiquetasCatalogo.addAll(etiquetasPersonalizacion);

							etiquetaForm.showEtiquetas(etiquetasEvent, listaEtiquetasCatalogo);

							// Leyendas
							receiptForm.clearLeyendas();
							listaLeyendas.clear();
							List<LeyendaBean> leyendasPersonalizacion = leyendaForm
									.getLeyendaPersonalizacion(personalizacionForm
											.getPersonalizacionSeleccionada());

							listaLeyendasCatalogo.clear();
							listaLeyendasCatalogo.addAll(leyendasPersonalizacion);

							leyendaForm.showLeyendas(leyendasEvent, listaLeyendasCatalogo);

							// Firmas
							receiptForm.clearFirmas();
							listaFirmas.clear();
							List<FirmaBean> firmasPersonalizacion = firmaForm
									.getFirmaPersonalizacion(personalizacionForm
											.getPersonalizacionSeleccionada());

							listaFirmasCatalogo.clear();
							listaFirmasCatalogo.addAll(firmasPersonalizacion);

							firmaForm.showFirmas(firmasEvent, listaFirmasCatalogo);

							receiptForm.clearDescuentos();
							listaDescuentos.clear();
							List<DescuentoBean> descuentosPersonalizacion = descuentosForm
									.getDescuentoPersonalizacion(personalizacionForm
											.getPersonalizacionSeleccionada(), descuentoFocusEvent,
											descuentoTextoFocusEvent);

							listaDescuentosCatalogo.clear();
							listaDescuentosCatalogo.addAll(descuentosPersonalizacion);

							descuentosForm.showDescuentos(descuentosEvent, listaDescuentosCatalogo);
							
							impuestosTrasladadosForm.initImpuestosLocalesPersonalizados(girosForm.getGiroSeleccionado(),
									negocio, impuestoTrasladadoEvent, impuestoTrasladadoAplicaAEvent,
									impuestoTrasladadoField,
									personalizacionForm.getPersonalizacionSeleccionada());
							impuestosRetenidosForm.initImpuestosLocalesPersonalizacion(girosForm.getGiroSeleccionado(),
									negocio, impuestoRetenidoAplicaAEvent, impuestoRetenidoField, impuestoRetenidoEvent,
									personalizacionForm.getPersonalizacionSeleccionada());
						} else {

							// Empty personalization: manual entry is re-enabled and every catalog
							// is rebuilt as the defaults followed by the selected giro's entries.
							receiptForm.showInformacionAduaneraPanel(conceptos.getInformacionAduaneraCheckBox().isSelected());

							camposAdicionalesForm.getCampoAdicionalField().setEnabled(true);
							camposAdicionalesForm.getAgregarButton().setEnabled(true);
							etiquetaForm.getEtiquetaField().setEnabled(true);
							etiquetaForm.getAgregarButton().setEnabled(true);
							leyendaForm.getLeyendaField().setEnabled(true);
							leyendaForm.getAgregarButton().setEnabled(true);
							firmaForm.getFirmaField().setEnabled(true);
							firmaForm.getAgregarButton().setEnabled(true);

							receiptForm.clearColumnas();

							List<PersonalizacionColumna> columnasPersonalizacion = ColumnasUtil
									.getColumnas(personalizacionForm.getPersonalizacionSeleccionada());

							listaColumnasCatalogo.clear();
							listaColumnasCatalogo.addAll(columnasPersonalizacion);
							receiptForm.showColumnas(listaColumnasCatalogo);
							receiptForm.getListaColumnas().clear();
							// Mostrar opciones para informacion aduanera

							if (titulo != null) {
								// titulo is null until setTitulo runs, so the concept editor is
								// rebuilt here only once a title exists.
								conceptos.initGui(titulo, personalizacionForm.getPersonalizacionSeleccionada());
								ReceiptFormUtils.iniciliazaConceptos(listaPartes, conceptos);
							}

							receiptForm.clearCamposAdicionales();
							listaCamposAdicionales.clear();

							List<CampoAdicionalBean> camposAdicionalesDefault = camposAdicionalesForm
									.getCampoAdicionalDefault();

							List<CampoAdicionalBean> camposAdicionalesGiro = camposAdicionalesForm
									.getCampoAdicionalGiro(girosForm.getGiroSeleccionado());

							listaCamposAdicionalesCatalogo.clear();
							listaCamposAdicionalesCatalogo.addAll(camposAdicionalesDefault);
							listaCamposAdicionalesCatalogo.addAll(camposAdicionalesGiro);

							camposAdicionalesForm.showCamposAdicionales(camposAdicionalesEvent,
									listaCamposAdicionalesCatalogo);

							receiptForm.clearEtiquetas();
							listaEtiquetas.clear();

							List<EtiquetaBean> etiquetasDefault = etiquetaForm.getEtiquetaDefault();

							List<EtiquetaBean> etiquetasGiro = etiquetaForm.getEtiquetaGiro(girosForm
									.getGiroSeleccionado());

							listaEtiquetasCatalogo.clear();
							listaEtiquetasCatalogo.addAll(etiquetasDefault);
							listaEtiquetasCatalogo.addAll(etiquetasGiro);

							etiquetaForm.showEtiquetas(etiquetasEvent, listaEtiquetasCatalogo);

							receiptForm.clearLeyendas();
							listaLeyendas.clear();
							List<LeyendaBean> leyendasDefault = leyendaForm.getLeyendaDefault();

							List<LeyendaBean> leyendasGiro = leyendaForm
									.getLeyendaGiro(
									girosForm.getGiroSeleccionado());

							listaLeyendasCatalogo.clear();
							listaLeyendasCatalogo.addAll(leyendasDefault);
							listaLeyendasCatalogo.addAll(leyendasGiro);

							leyendaForm.showLeyendas(leyendasEvent,
									listaLeyendasCatalogo);

							receiptForm.clearFirmas();
							listaFirmas.clear();

							List<FirmaBean> firmasDefault = firmaForm
									.getFirmaDefault();

							List<FirmaBean> firmasGiro = firmaForm
									.getFirmaGiro(
									girosForm.getGiroSeleccionado());

							listaFirmasCatalogo.clear();
							listaFirmasCatalogo.addAll(firmasDefault);
							listaFirmasCatalogo.addAll(firmasGiro);

							firmaForm.showFirmas(firmasEvent, listaFirmasCatalogo);

							receiptForm.clearDescuentos();
							listaDescuentos.clear();

							List<DescuentoBean> descuentosDefault = descuentosForm
									.getDescuentoDefault(descuentoFocusEvent, descuentoTextoFocusEvent);
							List<DescuentoBean> descuentosGiro = descuentosForm
									.getDescuentoGiro(girosForm
									.getGiroSeleccionado(), descuentoFocusEvent, descuentoTextoFocusEvent);

							listaDescuentosCatalogo.clear();
							listaDescuentosCatalogo.addAll(descuentosDefault);
							listaDescuentosCatalogo.addAll(descuentosGiro);

							descuentosForm.showDescuentos(descuentosEvent, listaDescuentosCatalogo);
							
							impuestosTrasladadosForm.initImpuestosLocales(girosForm.getGiroSeleccionado(), negocio,
									impuestoTrasladadoEvent, impuestoTrasladadoAplicaAEvent, impuestoTrasladadoField);

							impuestosRetenidosForm.initImpuestosLocales(girosForm.getGiroSeleccionado(), negocio,
									impuestoRetenidoAplicaAEvent, impuestoRetenidoField, impuestoRetenidoEvent);
						}
					}
				}
			}
		});

		// Giro change: the same default-plus-giro rebuild of catalogs as the empty personalization
		// case, plus custom taxes, the giro's personalizations and its local taxes. The receipt
		// form's discounts are cleared once more at the end.
		girosForm.getGirosCombo().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();

				camposAdicionalesForm.getCampoAdicionalField().setEnabled(true);
				camposAdicionalesForm.getAgregarButton().setEnabled(true);
				etiquetaForm.getEtiquetaField().setEnabled(true);
				etiquetaForm.getAgregarButton().setEnabled(true);
				leyendaForm.getLeyendaField().setEnabled(true);
				leyendaForm.getAgregarButton().setEnabled(true);
				firmaForm.getFirmaField().setEnabled(true);
				firmaForm.getAgregarButton().setEnabled(true);

				// Campos Adicionales
				receiptForm.clearCamposAdicionales();
				listaCamposAdicionales.clear();

				List<CampoAdicionalBean> camposAdicionalesDefault = camposAdicionalesForm.getCampoAdicionalDefault();

				List<CampoAdicionalBean> camposAdicionalesGiro = camposAdicionalesForm
						.getCampoAdicionalGiro(girosForm.getGiroSeleccionado());

				listaCamposAdicionalesCatalogo.clear();
				listaCamposAdicionalesCatalogo.addAll(camposAdicionalesDefault);
				listaCamposAdicionalesCatalogo.addAll(camposAdicionalesGiro);

				camposAdicionalesForm.showCamposAdicionales(camposAdicionalesEvent, listaCamposAdicionalesCatalogo);

				// Etiquetas
				receiptForm.clearEtiquetas();
				listaEtiquetas.clear();

				List<EtiquetaBean> etiquetasDefault = etiquetaForm.getEtiquetaDefault();

				List<EtiquetaBean> etiquetasGiro = etiquetaForm.getEtiquetaGiro(girosForm.getGiroSeleccionado());

				listaEtiquetasCatalogo.clear();
				listaEtiquetasCatalogo.addAll(etiquetasDefault);
				listaEtiquetasCatalogo.addAll(etiquetasGiro);

				etiquetaForm.showEtiquetas(etiquetasEvent, listaEtiquetasCatalogo);

				// Leyendas
				receiptForm.clearLeyendas();
				listaLeyendas.clear();

				List<LeyendaBean> leyendasDefault = leyendaForm.getLeyendaDefault();

				List<LeyendaBean> leyendasGiro = leyendaForm.getLeyendaGiro(girosForm.getGiroSeleccionado());

				listaLeyendasCatalogo.clear();
				listaLeyendasCatalogo.addAll(leyendasDefault);
				listaLeyendasCatalogo.addAll(leyendasGiro);

				leyendaForm.showLeyendas(leyendasEvent, listaLeyendasCatalogo);

				// Firmas
				receiptForm.clearFirmas();
				listaFirmas.clear();

				List<FirmaBean> firmasDefault = firmaForm.getFirmaDefault();

				List<FirmaBean> firmasGiro = firmaForm.getFirmaGiro(girosForm.getGiroSeleccionado());

				listaFirmasCatalogo.clear();
				listaFirmasCatalogo.addAll(firmasDefault);
				listaFirmasCatalogo.addAll(firmasGiro);

				firmaForm.showFirmas(firmasEvent, listaFirmasCatalogo);

				// Descuentos
				receiptForm.clearDescuentos();
				listaDescuentos.clear();

				List<DescuentoBean> descuentosDefault = descuentosForm
						.getDescuentoDefault(descuentoFocusEvent, descuentoTextoFocusEvent);
				List<DescuentoBean> descuentosGiro = descuentosForm
						.getDescuentoGiro(girosForm
						.getGiroSeleccionado(), descuentoFocusEvent, descuentoTextoFocusEvent);

				listaDescuentosCatalogo.clear();
				listaDescuentosCatalogo.addAll(descuentosDefault);
				listaDescuentosCatalogo.addAll(descuentosGiro);

				descuentosForm.showDescuentos(descuentosEvent, listaDescuentosCatalogo);

				// generarCustomImpuestos runs before the tax forms are reinitialized with the
				// selected giro.
				girosForm.generarCustomImpuestos();

				personalizacionForm.actualizaPersonalizacion(girosForm.getGiroSeleccionado());

				impuestosTrasladadosForm.initImpuestosLocales(girosForm.getGiroSeleccionado(), negocio,
						impuestoTrasladadoEvent, impuestoTrasladadoAplicaAEvent, impuestoTrasladadoField);

				impuestosRetenidosForm.initImpuestosLocales(girosForm.getGiroSeleccionado(), negocio,
						impuestoRetenidoAplicaAEvent, impuestoRetenidoField, impuestoRetenidoEvent);

				receiptForm.clearDescuentos();
			}
		});

		// Leaving the global discount field recomputes only when concepts exist.
		receiptForm.getDescuentoGlobalField().addFocusListener(new FocusAdapter() {

			@Override
			public void focusLost(FocusEvent e) {
				if (listaConceptosCalculos.size() > 0) {
					actualizaCalculos();
				}
			}
		});

		// Second IVA rate combo listener: drops the last character, the '%', and trims, so
		// '16.0000 %' becomes '16.0000'; a quarter of it, 4.0, goes to the ISF value.
		impuestosTrasladadosForm.getTasaIvaCombo().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

				String tasaIva = (String) impuestosTrasladadosForm.getTasaIvaCombo().getSelectedItem();
				tasaIva = tasaIva.substring(0, tasaIva.length() - 1).trim();

				impuestosRetenidosForm.changeValueISF(Double.valueOf(tasaIva) / 4.00);

			}
		});

		// Custom calculation (corte): acts only when concepts exist. Checking builds a
		// FacturaCalculos and a DesgloseCorteBean with totals, discounts, IEPS, taxes and
		// decimals, and opens a CorteForm that stays in corteForm for preview and emission.
		// Unchecking recomputes the normal breakdown.
		comprobanteForm.getLicenciaCalculos().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

				if (listaConceptosCalculos.size() > 0) {

					if (comprobanteForm.getLicenciaCalculos().isSelected()) {
						Double descuentoGlobal = null;

						if (!receiptForm.getDescuentoGlobalField().getText().isEmpty())
							descuentoGlobal = Double.valueOf(receiptForm.getDescuentoGlobalField().getText());

						FacturaCalculos facturaCalculos = new FacturaCalculos(listaConceptosCalculos, descuentoGlobal,
								trasladosFactura, retencionesFactura, listaDescuentos);

						Double descGlobal = null;

						if (facturaCalculos.getDescuentoPerFactura() != null)
							descGlobal = facturaCalculos.getDescuentoPerFactura().doubleValue();

						// The global discount bean is filled only when FacturaCalculos reports a
						// discount per invoice; otherwise it is set to null.
						DesgloseCorteBean desgloseCorteBean = new DesgloseCorteBean();

						desgloseCorteBean.setImporteTotal(facturaCalculos.getImporteTotal().doubleValue());
						desgloseCorteBean.setDescuentoBean(
								ReceiptFormUtils.getListDescuentoGlobalBean(receiptApplicationInit
								.getListaDescuentos()));

						if (descGlobal == null)
							desgloseCorteBean.setDescuentoGlobal(null);
						else
							desgloseCorteBean.setDescuentoGlobal(ReceiptFormUtils.getDescuentoGlobalBean(
									facturaCalculos.getDescuentoGlobal(),
									receiptForm.getMotivoDescuentoField().getText()));

						desgloseCorteBean.setSubtotal(facturaCalculos.getSubtotalTotal());
						desgloseCorteBean.setMapaIEPS(ReceiptFormUtils.getImpuestoIeps(
								facturaCalculos.getTraslados()));
						desgloseCorteBean.setSubTotalIEPS(facturaCalculos.getSubtotalIepsTotal());
						desgloseCorteBean.setImpuestosTraslados(ReceiptFormUtils.getTrasladosBean(
								facturaCalculos.getTraslados()));
						desgloseCorteBean.setImpuestosRetenciones(ReceiptFormUtils.getRetencinoesBean(
								facturaCalculos.getRetenciones()));
						desgloseCorteBean.setTotal(facturaCalculos.getGranTotal());

						desgloseCorteBean.setNumberOfDecimalsToUse(ReceiptApplication.getInstance()
								.getDecimalFormat().getDecimals());

						// getSelectedOption gives 1 when the corte is accepted.
						corteForm = new CorteForm(desgloseCorteBean);
						int respuesta = corteForm.getSelectedOption();

						if (respuesta == 1) {
							// A cell still being edited is committed first so the last value typed
							// is part of the rows read next.
							if (((CortesCellEditor) corteForm.getTablaCortes().getDefaultEditor(CortesData.class))
									.isModify())
								corteForm.getTablaCortes().getDefaultEditor(CortesData.class).stopCellEditing();

							List<CortesData> listaDatos = corteForm.getDesgloseTabla();

							corteForm.getDesgloseCorteBean();

							boolean redondea = ((CortesCellEditor) corteForm.getTablaCortes().getDefaultEditor(
									CortesData.class)).isRedondeo();

							// The special breakdown uses the rounding flag and the decimal count
							// of the last row.
							ReceiptFormUtils.getDesgloseEspecial(listaDatos, textoPersonalizadoListener, redondea,
									(int) listaDatos.get(listaDatos.size() - 1).getDecimalesRedondear());
						} else {
							// Any other answer restores the normal breakdown and unchecks the box.
							actualizaCalculos();
							comprobanteForm.getLicenciaCalculos().setSelected(false);
						}
					} else {
						actualizaCalculos();
					}
				}
			}
		});

		// Leaving the deducible field recomputes even when there are no concepts.
		receiptForm.getDeducibleCuentaOrdenField().addFocusListener(new FocusListener() {
			@Override
			public void focusLost(FocusEvent e) {
				actualizaCalculos();
			}

			@Override
			public void focusGained(FocusEvent e) {
			}
		});

		// Copy-recipients panel: created on the first click; later clicks snapshot its values
		// before opening, and cancel (2) restores that snapshot.
		receiptForm.getCCButton().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				if (receiptForm.getCcPanel() == null) {
					receiptForm.setCcPanel(new CCPanel());
				} else {
					receiptForm.getCcPanel().saveValues();
				}

				BIDialog dialog = new BIDialog(receiptForm.getCcPanel(),

						ReceiptDetailsWindow.FACTURA_CONCEPTO_VISTA_DETALLE_OK_BUTTON_LABEL, BundleLanguage.getBundleMessage("RPCancelTitle"), true);
				dialog.setSize(305, 270);
				receiptForm.getCcPanel().setDialog(dialog);

				if (dialog.showPopUp() == 2)
					receiptForm.getCcPanel().setOldValues();
			}
		});
	}

    public String getTipoComprobante() {
	return tipoComprobante;
    }

    public void setTipoComprobante(String tipoComprobante) {
	this.tipoComprobante = tipoComprobante;
    }

    /**
     * Confirms every pending comprobante, concatenating the texts returned by
     * XMLConfirmationProcess. If any text came back, the pending-confirmation message is reported
     * and pending receipts are not processed in this call; otherwise every pending receipt is
     * processed and any returned text reports the pending-receipt message. Both confirmation
     * panels are refreshed either way. Returns '' or a newline followed by one message.
     */
    public String procesoConfirmacion() {
	Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
	String error = "";
	String rfcEmisor = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getDatosFiscales().getRfc();
	ComprobanteConfirmacionService comprobanteConfirmacionService = ReceiptApplication.getStaticPersistenceProxy().getComprobanteConfirmacion();

	List<ComprobanteConfirmacion> comprobanteConfirmacion = comprobanteConfirmacionService.getPorConfirmarByNegocio(negocio);
	String confirmado = "";
	for (int i = 0; i < comprobanteConfirmacion.size(); i++) {
	    log.info("Comprobante por confirmar = " + comprobanteConfirmacion.get(i).getUuid());
	    confirmado += XMLConfirmationProcess.confirmaComprobante(comprobanteConfirmacion.get(i), rfcEmisor);
	}

	if (!confirmado.isEmpty()) {
	    error += "\n" + FACTURA_COMPROBANTES_POR_CONFIRMAR;
	}
	else {
	    confirmado = "";
	    comprobanteConfirmacion = comprobanteConfirmacionService.getPorRecibirByNegocio(negocio);
	    for (int i = 0; i < comprobanteConfirmacion.size(); i++) {
		confirmado += XMLConfirmationProcess.recibeComprobante(comprobanteConfirmacion.get(i), rfcEmisor);
	    }

	    if (!confirmado.isEmpty()) {
		error += "\n" + FACTURA_COMPROBANTES_POR_RECIBIR;
	    }
	}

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

	// Resets the whole receipt screen in place. receiptForm is fetched from its singleton again,
	// which restores it after getReceiptShutDown. Shared maps and lists are cleared rather than
	// replaced, so forms and listeners holding them see the empty state; then forms, catalogs,
	// combos, flag-controlled controls and complement forms are reset. The constructor must have
	// run, since most fields are dereferenced without checks.
	receiptForm = ReceiptForm.getReceiptFormInstance();
	trasladosFactura.clear();
	retencionesFactura.clear();
	conceptoActual.clear();
	if (listaPartes != null) {
	    listaPartes.clear();
	}
	listaConceptosCalculos.clear();

	// The form is cleared after the data it displays, then the regimes and taxes are redrawn
	// empty.
	receiptForm.clear();
	listaRegimenes.clear();
	receiptForm.showRegimenes(listaRegimenes);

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
	// Each catalog form is cleared with its listener and catalog, so its checkboxes are rebuilt
	// unchecked.
	camposAdicionalesForm.clearCamposAdicionales(camposAdicionalesEvent, listaCamposAdicionalesCatalogo);

	listaEtiquetas.clear();
	etiquetaForm.clearEtiquetas(etiquetasEvent, listaEtiquetasCatalogo);

	listaLeyendas.clear();
	leyendaForm.clearLeyendas(leyendasEvent, listaLeyendasCatalogo);

	listaFirmas.clear();
	firmaForm.clearFirmas(firmasEvent, listaFirmasCatalogo);

	listaDescuentos.clear();
	descuentosForm.clearDescuentos(descuentosEvent, listaDescuentosCatalogo);

	// Selecting the general giro and the empty personalization can fire those combos' listeners,
	// which rebuild the catalogs from the defaults.
	girosForm.getGirosCombo().setSelectedItem(GIRO_GENERAL);
	personalizacionForm.getPersonalizacionCombo().setSelectedItem("");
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

	String tituloReciboDonataria = SUBMENU_RECIBO_DE_DONATARIA.trim().toUpperCase();
	// titulo is null before the first setTitulo, so the donataria state is touched only once a
	// title exists.
	if (titulo != null) {
	    if (titulo.trim().toUpperCase().equals(tituloReciboDonataria)) {
		receiptForm.showDonatariaPanel(true);
		condicionesDePagoForm.getFacturaCreditoCheckbox().setEnabled(false);
	    }
	    else {

		receiptForm.showDonatariaPanel(false);
		condicionesDePagoForm.getFacturaCreditoCheckbox().setEnabled(true);
	    }
	}
	
	receiptForm.getListaColumnas().clear();

	ComplementoForm.getComplementoFormIntance().getDetallistaCheckBox().setSelected(false);
	if (flagShowCalculoInverso) {
	    conceptos.getCalculoInversoCheckBox().setVisible(true);
	}
	// Flag-controlled controls are reapplied with the same rules as getReceiptInit.
	if (this.titulo != null) {

	    if (this.titulo.equals(" Recibo") || this.titulo.equals(" Recibo de Donataria")) {
		conceptos.getCuentaPredialCheckBox().setVisible(true);
	    }
	}
	if (flagShowCuentaPredial) {
	    conceptos.getCuentaPredialCheckBox().setVisible(true);
	}

	if (flagShowConfiguracion) {

	    metodoDePagoForm.initDefaultValues();
	    formaDePagoForm.initDefaultValues();
	    if (configForm != null) {
		configForm.getDefaultValuesPanel().setVisible(true);
	    }
	    comprobanteForm.initDefaultValues();
	    receiptForm.showCuentaPredialDefaultValuePanel(true);
	    if (receiptForm.isHasDefaultValue()) {
		conceptos.getCuentaPredialCheckBox().setSelected(true);
	    }

	}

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
	if (flagShowDesglosePersonalizado) {
	    ReceiptForm.getReceiptFormInstance().getDesglosePersonalizadoButton().setEnabled(true);
	    ReceiptForm.getReceiptFormInstance().getDesglosePersonalizadoButton().setVisible(true);
	}
	else {
	    ReceiptForm.getReceiptFormInstance().getDesglosePersonalizadoButton().setEnabled(false);
	    ReceiptForm.getReceiptFormInstance().getDesglosePersonalizadoButton().setVisible(false);
	}

	// Transferred taxes are cleared again and the IVA rate combo is reset to '16.0000 %'.
	ImpuestosTrasladadosForm.getImpuestosTrasladadosFormInstance().clearImpuestos();
	ImpuestosTrasladadosForm.getImpuestosTrasladadosFormInstance().getTasaIvaCombo().setSelectedItem("16.0000 %");

	// Extra recipient emails are cleared; the list object itself is kept.
	listaCorreosReceptor.clear();

	DesgloseForm.getDesgloseFormInstance(null).clear();
	PercepcionesForm.getPercepcionForm().clear();
	// The nomina sub-forms' lists are cleared only when present.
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
	
	// Each complement checkbox is unchecked and its form cleared.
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
     * Rebuilds the breakdown from the current concepts, the global discount text, the invoice
     * taxes and the selected discounts. corteForm is dropped first, so a custom corte stops
     * applying after any recalculation.
     */
    public void actualizaCalculos() {

	corteForm = null;
	String descuento = receiptForm.getDescuentoGlobalField().getText();
	Double descuentoGlobal = null;

	// Empty discount text means no global discount (null); any other text must parse as a number.
	if (!descuento.isEmpty()) descuentoGlobal = Double.parseDouble(descuento);

	FacturaCalculos facturaCalculos = new FacturaCalculos(listaConceptosCalculos, descuentoGlobal, trasladosFactura,
		retencionesFactura, listaDescuentos);

	String deducible = receiptForm.getDeducibleCuentaOrdenField().getText();
	// A non-empty deducible value is passed as a BigDecimal; new BigDecimal throws
	// NumberFormatException on text that is not a number.
	if (!deducible.isEmpty()) facturaCalculos.setDeduccionCuentaOrden(new BigDecimal(deducible));

	// ReceiptFormUtils renders the breakdown for the current title; the FacturaCalculos built here
	// is local and is not stored in the field.
	ReceiptFormUtils.getDesglose(facturaCalculos, textoPersonalizadoListener, this.titulo);

    }

    /**
     * Recomputes versionEsquemaSAT: 32 for 'CFDI2011 V3.2', 22 for 'CFD2010 V2.2'. A null or other
     * schema leaves the previous value rather than resetting it to 0.
     */
    private void actualizaEsqumaSAT() {
	ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
	String esquema32 = "CFDI2011 V3.2";
	ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
	String esquema22 = "CFD2010 V2.2";
	if (ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT() != null) {

	    if (ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT().equals(esquema32)) {
		double version = Double.parseDouble("3.2");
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

    /**
     * Returns the live list, not a copy; the 'licencia calculos' listener reads it through the
     * shared instance.
     */
    public List<DescuentoBean> getListaDescuentos() {
	return listaDescuentos;
    }

    public void setListaDescuentos(List<DescuentoBean> listaDescuentos) {
	this.listaDescuentos = listaDescuentos;
    }

    /**
     * configForm is null until set here; the methods that use it check for null first.
     */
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

    /**
     * True when the catalog holds an entry with the same id compared case-insensitively, so
     * 'folio' matches 'FOLIO'. Null entries are skipped and a null catalog gives false.
     */
    public boolean isCampoAdicional(CampoAdicionalBean cAdicionalBean) {
        // Compara el identificador sin distinguir mayusculas contra el catalogo
        if (listaCamposAdicionalesCatalogo != null) {
            String id = cAdicionalBean.getCampoAdicional().getIdCampoAdicional().toUpperCase();
            for (int i = 0; i < listaCamposAdicionalesCatalogo.size(); i++) {
                CampoAdicionalBean bean = listaCamposAdicionalesCatalogo.get(i);
                if (bean != null) {
                    if (bean.getCampoAdicional().getIdCampoAdicional().toUpperCase().equals(id)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * @return the listaCorreosReceptor
     */
    public List<String> getListaCorreosReceptor() {
        return listaCorreosReceptor;
    }

    /**
     * @param listaCorreosReceptor the listaCorreosReceptor to set
     */
    public void setListaCorreosReceptor(List<String> listaCorreosReceptor) {
        this.listaCorreosReceptor = listaCorreosReceptor;
    }

    /**
     * Replaces the invoice map references; the listeners read the fields at event time, so they
     * use the new maps from then on.
     */
    public void setTrasladosFactura(HashMap<String, ImpuestoBean> trasladosFactura) {
        this.trasladosFactura = trasladosFactura;
    }

    public void setRetencionesFactura(HashMap<String, ImpuestoBean> retencionesFactura) {
        this.retencionesFactura = retencionesFactura;
    }

    /**
     * Returns the regime form.
     */
    public RegimenForm getReceiptForm() {
        return regimenForm;
    }

    public FormaDePagoForm getFormaDePagoForm() {
        return formaDePagoForm;
    }

    public MetodoDePagoForm getMetodoPago() {
        return metodoDePagoForm;
    }

    public ComprobanteForm getComprobanteForm() {
        return comprobanteForm;
    }

    /**
     * Creates an additional field from the form's text. Empty text just clears the field and
     * returns null. Otherwise the bean is returned; it is added to the catalog and redisplayed
     * with isRequerido only when its id is not already there, and in that case the selected list
     * is emptied first.
     */
    public CampoAdicionalBean addCampoAdicional(boolean isRequerido) {
        if (!camposAdicionalesForm.getCampoAdicionalField().getText().isEmpty()) {
            CampoAdicionalBean campoAdicionalBean = ReceiptActions.handleAgregaCampoAdicionalButton(camposAdicionalesEvent);

            if (!isCampoAdicional(campoAdicionalBean)) {
                //La instrucción procede SOLO SI el campo adicional no forma parte del catalogo del Usuario
                listaCamposAdicionales.clear();
                receiptForm.setCamposAdicionales(listaCamposAdicionales);
                listaCamposAdicionalesCatalogo.add(campoAdicionalBean);
                camposAdicionalesForm.showCamposAdicionales(camposAdicionalesEvent, listaCamposAdicionalesCatalogo, isRequerido);
            }

            return campoAdicionalBean;
        } else {
            camposAdicionalesForm.getCampoAdicionalField().setText("");
        }
        return null;
    }

    /**
     * Button entry point: adds a field that is not required.
     */
    private void addCampoAdicional() {
        addCampoAdicional(false);
    }

    public CamposAdicionalesForm getCamposAdicionalesForm() {
        return camposAdicionalesForm;
    }

    /**
     * Pushes listaCamposAdicionales to the receipt form; addCamposAdicionales only appends to the
     * list, so this call is what updates the form.
     */
    public void setCamposAdicionales() {
        receiptForm.setCamposAdicionales(listaCamposAdicionales);
    }

    public void addCamposAdicionales(CampoAdicionalBean campoAdicional) {
        listaCamposAdicionales.add(campoAdicional);
    }

    public EtiquetaForm getEtiquetaForm() {
        return etiquetaForm;
    }

    /**
     * Same flow for labels. The duplicate test looks up the upper-cased id in the label form's
     * checkbox map, so only a label without an existing checkbox is added to the catalog; the bean
     * is returned either way.
     */
    public EtiquetaBean addEtiqueta() {
        if (!etiquetaForm.getEtiquetaField().getText().isEmpty()) {
            EtiquetaBean etiquetaBean = ReceiptActions.handleAgregaEtiquetaButton(etiquetasEvent);

            if (etiquetaForm.getBICheckBoxMap().get(etiquetaBean.getEtiqueta().getIdEtiqueta().toUpperCase()) == null) {//Si NO  existe la etiqueta en la lista
                listaEtiquetas.clear();
                receiptForm.setEtiquetas(listaEtiquetas);
                listaEtiquetasCatalogo.add(etiquetaBean);
                etiquetaForm.showEtiquetas(etiquetasEvent, listaEtiquetasCatalogo);
            }

            return etiquetaBean;
        } else {
            etiquetaForm.getEtiquetaField().setText("");
        }
        return null;
    }

    /**
     * Appends to the selected labels without updating the form; setEtiquetas does that.
     */
    public void addEtiqueta(EtiquetaBean etiquetaBean) {
        listaEtiquetas.add(etiquetaBean);
    }

    public void setEtiquetas() {
        receiptForm.setEtiquetas(listaEtiquetas);
    }

    public String getTitulo() {
        return titulo;
    }

    /**
     * Returns the live concept list, not a copy.
     */
    public List<ConceptoBean> getListaConceptosCalculos() {
        return listaConceptosCalculos;
    }

    public void setListaConceptosCalculos(List<ConceptoBean> listaConceptosCalculos) {
        this.listaConceptosCalculos = listaConceptosCalculos;
    }

    /**
     * Messages queued by initLicenses; null until initLicenses has run.
     */
    public List<BICategoriesBean> getListAlerts() {
        return listaMsg;
    }
}
