package com.bratanix.desktop.plugins.receipt.ui;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIPopUp;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.button.BIRoundButton;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.controls.combobox.BIComboBoxRound;
import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.domain.UnidadMedida;
import com.bratanix.desktop.plugins.receipt.beans.ConceptoBean;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.sdk.database.listener.manager.IUnidadMedidaDatabaseListener;
import com.bratanix.radiobutton.BIRadioButton;
import com.bratanix.table.BITable;
import com.bratanix.text.textarea.BITRoundTextArea;
import com.bratanix.text.textfield.BITRoundTextField;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.utils.config.BIPopUpOptionsBean;
import com.bratanix.utils.extracomponents.BIDateSpinner;
import com.sun.pdfview.PagePanel;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

public class ReceiptForm extends BIWhitePanel implements IUnidadMedidaDatabaseListener {

  /**
   * These labels are resolved from the bundle once, when the class loads. A language change made
   * after loading does not update them.
   */
  private static final String INVOICE = BundleLanguage.getBundleMessage("invoice");

  private final static String DIVISAS_TIPO_OPERACION = BundleLanguage.getBundleMessage("divisas.tipo.operacion");

  private final static String IEPS_LITROS = BundleLanguage.getBundleMessage("ieps.litros");

  private static final String ENVIO_CC = BundleLanguage.getBundleMessage(ReceiptConstants.ENVIO_CC);

  private BIWhitePanel globalPanel;
  private BIWhitePanel titlePanel;
  private BIWhitePanel reciverPanel;
  private BIWhitePanel conceptPanel;
  private JLabel subtituloComprobancion;

  private JLabel tituloFactura;
  private JLabel subTituloFactura;
  private JLabel subTituloConcepto;
  private JLabel detallesFactura;
  private JLabel ivaLocalLabel;
  private JLabel ivaGlobalLabel;
  private JLabel confirmacionLabel;
  private JLabel recepcionLabel;

  private BITRoundTextField ivaLocalField;
  private BITRoundTextField ivaGlobalField;
  private BITRoundTextField rfcField;
  private BITRoundTextField razonSocialField;
  private BITRoundTextField cantidadConcepto;
  private BIComboBoxRound unidadConceptoCombo;
  private BIComboBoxRound tipoDivisas;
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
  private BITRoundTextField calculoInversoField;

  // Informacion de empleado (datos generales)
  private BIWhitePanel infoEmpleadoUno;
  private BIWhitePanel infoEmpleadoDos;
  private BITextFieldBackground numEmpleadoField;
  private BITextFieldBackground curpField;
  private BIComboBoxRound tipoRegimenField;
  private BITextFieldBackground numSeguridadSocialField;
  private BIDateSpinner fechaPagoField;
  private BIDateSpinner fechaInicialPagoField;
  private BIDateSpinner fechaFinalPagoField;
  private BITextFieldBackground numDiasPagadosField;
  private BITextFieldBackground departamentoField;
  private BITextFieldBackground clabeField;
  private BIComboBoxRound bancoField;
  private BITextFieldBackground fechaInicioRelLaboralField;
  private BITextFieldBackground antiguedadField;
  private BITextFieldBackground puestoField;
  private BITextFieldBackground tipoContratoField;
  private BITextFieldBackground tipoJornadaField;
  private BITextFieldBackground periodicidadPagoField;
  private BITextFieldBackground salarioBaseCotAporField;
  private BIComboBoxRound riesgoPuestoField;
  private BITextFieldBackground salarioDiarioIntegradoField;

  // pestaña facturacion panel 1
  private BIRadioButton direccionFiscalRadio;
  private BIRadioButton ventaPublicoGeneralRadio;
  private BIRadioButton ventaExtranjeroRadio;
  private BIRadioButton ventaGlobalRadio;

  // Impuestos de Concepto
  private BIRadioButton impuestoIVARadio;
  private BIRadioButton impuestoIEPSRadio;
  private BIRadioButton impuestoISFRadio;
  private BIRadioButton impuestoISSHRadio;

  // Pestaña facturacion panel 2

  private BITextFieldBackground calleCliente;
  private BITextFieldBackground coloniaCliente;
  private BITextFieldBackground codigoPostalCliente;
  private BITextFieldBackground noExteriorCliente;
  private BITextFieldBackground noInteriorCliente;
  private BITextFieldBackground localidadCliente;
  private BITextFieldBackground municipioCliente;
  private BITextFieldBackground referenciaCliente;
  private BITextFieldBackground estadoClienteField;
  private BITextFieldBackground paisClienteField;

  // pestaña facturacion panel 3

  private BIButton agregarConceptoButton;
  private BIButton limpiaFacturaButton;
  private BIButton desglosePersonalizadoButton;
  private BIButton vistaPreviaButton;
  private BIButton ordenDeCompraButton;

  // pestaña de detalles
  private BIButton agregarPercepcion;
  private BIButton agregarDeduccion;
  private BIButton agregarHorasExtras;
  private BIButton agregarIncapacidades;

  private BIButton ccButton;

  private BIRoundButton emiteFacturaButton;

  private BITable desgloseTable;
  private BITable percepcionesTable;
  private BITable deduccionesTable;
  private BITable horasExtrasTable;
  private BITable incapacidadesTable;
  private BITable ordenDeCompraTable;

  // Seccion PDF
  private BIWhitePanel pdfPanel;
  private PagePanel panelPdf;

  private ButtonGroup groupRadio;
  private ButtonGroup groupRadioImpuestos;
  private JLabel leyendaIVA;

  // Linea del Precio Unitario CheckBox
  private BIWhitePanel lineaPrecioUnitarioPanel;
  private BICheckBox verPartes;

  // LineaImpuestos Locales
  private BIWhitePanel lineaImpuestosLocales1Panel;

  // lineaImpuestos Conceptos
  private BIWhitePanel lineaImpuestosFederalesConceptosPanel;

  // lineaImpuestos Globales
  private BIWhitePanel lineaImpuestosGlobales1Panel;

  /**
   * Static, so these custom tax line panels belong to the class, not to any one form instance.
   */
  private static BIWhitePanel lineaImpuestosLocales1PanelCustom;
  private static BIWhitePanel lineaImpuestosGlobales1PanelCustom;

  private JLabel iepsLabel;
  private BITRoundTextField iepsField;
  private JLabel isshLabel;
  private BITRoundTextField isshField;
  private JLabel ivaRetLabel;
  private BITRoundTextField ivaRetField;
  private JLabel isfLabel;
  private BITRoundTextField isfField;

  private List<ConceptoBean> listaConceptos;

  private BIWhitePanel desglosePanel;
  private BIWhitePanel conceptosPanel;
  private BIWhitePanel lineaBotonPanel;

  // popUps botones
  private BIPopUp subMenu;
  private BIPopUp percepcionesSubMenu;
  private BIPopUp deduccionesSubMenu;
  private BIPopUp horasExtrasSubMenu;
  private BIPopUp incapacidadesSubMenu;
  private BIPopUp subMenuOrdenCompra;

  // opciones popUp
  private List<BIPopUpOptionsBean> opciones = new ArrayList<BIPopUpOptionsBean>();
  private List<BIPopUpOptionsBean> opcionesOrdenCompra = new ArrayList<BIPopUpOptionsBean>();
  private List<BIPopUpOptionsBean> opcionesPercepciones = new ArrayList<BIPopUpOptionsBean>();
  private List<BIPopUpOptionsBean> opcionesDeducciones = new ArrayList<BIPopUpOptionsBean>();
  private List<BIPopUpOptionsBean> opcionesHorasExtras = new ArrayList<BIPopUpOptionsBean>();
  private List<BIPopUpOptionsBean> opcionesIncapacidades = new ArrayList<BIPopUpOptionsBean>();

  // detalle de orden de compra

  private BIWhitePanel camposDetalleFacturaPanel;
  private BIWhitePanel ordenCompraPanel;
  private BIWhitePanel deducibleCuentaOrdenPanel;

  private List<String> ordenDeCompraLista;

  /**
   * Defaults to the localized invoice label from the bundle.
   */
  private String titulo = INVOICE;
  private String tipoComprobante;

  private int version;
  private int nivelPermiso;
  private JLabel regimenes;
  private BIWhitePanel informacionGeneralPanel;
  private BIWhitePanel regimenPanel;
  private BIWhitePanel leyendaFiscalPanel;
  private BIWhitePanel camposAdicionalesPanel;
  private BIWhitePanel etiquetasPanel;
  private BIWhitePanel leyendasPanel;
  private BIWhitePanel firmasPanel;
  private BIWhitePanel impuestosGlobalesPanel;
  private BIWhitePanel informacionAdicionalPanel;
  private BIWhitePanel columnasPanel;
  private BITRoundTextArea informacionAdicionalField;

  /**
   * Static, so these custom tax maps are shared by every ReceiptForm in the JVM, including the
   * preview one built in main, rather than held per instance. The map keys are strings and the
   * values are Double.
   */
  private static HashMap<String, Double> impuestosCustomHashMapCpto = new HashMap<>();
  private static HashMap<String, Double> impuestosCustomHashMapFact = new HashMap<>();

  private static ReceiptForm receiptFormInstance = null;

  private JScrollPane variable;

  private JScrollPane tipoRegimenScroll;

  private JScrollPane riesgoPuestoScroll;

  private JScrollPane bancoScroll;

  private BITRoundTextField numeroInformacionAduanera;

  private BITRoundTextField fechaInformacionAduanera;

  private BITRoundTextField aduanaInformacionAduanera;

  private BIWhitePanel informacionAduaneraPanel;

  private BIWhitePanel escuelaPanel;

  private BITRoundTextField cuentaPredialField;

  private BIWhitePanel cuentaPredialPanel;

  private BIWhitePanel donatariaPanel;

  private BITRoundTextField donatNoAutorizacionField;

  private BITRoundTextField donatFechaAutorizacionField;
  private BITRoundTextArea donatLeyendaField;

  private JScrollPane donatLeyendaScroll;

  private BIWhitePanel cartaPortePanel;

  private BIWhitePanel reciboNominaPanel;

  private BIWhitePanel reciboNominaInfoPanel;

  private BITRoundTextField cartaPorteOrigenField;

  private BITRoundTextField cartaPorteDestinoField;

  private BITRoundTextField cartaPorteChoferField;

  private BITRoundTextField cartaPorteMatriculasField;

  private BITRoundTextField cartaPorteMercanciaField;

  private BITRoundTextField cartaPortePesoField;

  private BITRoundTextField cartaPorteFechaTransporteField;

  private BIWhitePanel lugarExpedicionPanel;

  private JLabel lugarExpedicionTituloLabel;

  private String lugarExpedicionTexto;

  private BITextFieldBackground correoElectronicoField;

  private BITextFieldBackground asuntoElectronicoField;

  private BICheckBox correoElectronicoCheck;

  private BIWhitePanel confirmacionPanel;
  private BIWhitePanel recepcionPanel;

  private BIWhitePanel comprobacionPanel;
  private BIButton recepcionButton;

  private BIButton comprobacionButton;

  private String correoDestino;

  private BIWhitePanel descuentoPanel;

  private JScrollPane scrollPane;

  private BIScrollBar scrollBar;
  /**
   * Stays null until something fills it, so readers must check for null before looking up a unit.
   */
  private HashMap<String, Integer> unidadMedida = null;
  private boolean hasDefaultValue;

  private BITRoundTextField deducibleCuentaOrdenField;

  private List<BITRoundTextField> listaColumnasTextField;

  private Map<String, List<String>> listaColumnas;

  private BITRoundTextField nombreAlumnoField;
  private BITRoundTextField CURPField;
  private BIComboBoxRound nivelEducativoField;
  private BITRoundTextField autRVOEField;
  private BITRoundTextField rfcAlumnoField;

  private List<UnidadMedida> unidades;

  private BITextFieldBackground percepcionTotalGravadoField;

  private BITextFieldBackground percepcionTotalExentoField;

  private BITextFieldBackground deduccionTotalGravadoField;

  private BITextFieldBackground deduccionTotalExentoField;

  private BITRoundTextField iepsLitrosField;

  private BIWhitePanel iepsBebidasPanel;

  private BIWhitePanel divisasPanel;

  private BIWhitePanel lineaTipoRegimenUpdate;

  private CCPanel ccPanel;

  /**
   * @return the ccPanel
   */
  public CCPanel getCcPanel() {
    return ccPanel;
  }

  /**
   * @param ccPanel the ccPanel to set
   */
  public void setCcPanel(CCPanel ccPanel) {
    this.ccPanel = ccPanel;
  }

  /**
   * Reached only through the no-argument accessor. It creates no widgets and sets no listeners, so
   * version and nivelPermiso stay at 0.
   */
  private ReceiptForm() {
  }

  /**
   * Lazily creates the single shared form. The version and permission level only take effect on
   * the first call. Later calls return the existing instance and ignore both arguments, even when
   * they differ. The check-then-assign is not synchronized, so the first call should come from one
   * thread, normally the Swing event thread.
   */
  public static ReceiptForm getReceiptFormInstance(int version, int nivelPermiso) {
    if (receiptFormInstance == null) {
      receiptFormInstance = new ReceiptForm(version, nivelPermiso);
    }
    return receiptFormInstance;
  }

  /**
   * Lazy accessor for callers that just need the shared form. If no instance exists yet, the
   * private no-argument constructor is used, so the form is created without version, permission
   * level, widgets or listeners. Whichever accessor runs first fixes the instance for the rest of
   * the run.
   */
  public static ReceiptForm getReceiptFormInstance() {
    if (receiptFormInstance == null) {
      receiptFormInstance = new ReceiptForm();
    }
    return receiptFormInstance;
  }

  /**
   * Standalone preview of the form in a 516 x 800 window. Closing the window exits the JVM.
   */
  public static void main(String[] args) {
    // Creating a test of the GUI
    JFrame window = new JFrame();
    Dimension dim = new Dimension(516, 800);
    window.setSize(dim);
    // Uses the same dimension as the minimum size, so the window can grow but never shrink below
    // 516 x 800.
    window.setMinimumSize(dim);
    window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

    // Builds a private instance directly, bypassing the shared singleton, with version and
    // permission level both 0.
    ReceiptForm form = new ReceiptForm(0, 0);

    window.getContentPane().add(form);
    window.setVisible(true);
  }

  /**
   * Build order matters. Widgets and collections must exist (initObjects) before their properties
   * are set. Both must exist before the base layout is assembled. The version-specific and
   * customization parts are added on top of that base layout. Listeners are attached last so they
   * see fully built components.
   */
  private ReceiptForm(int version, int nivelPermiso) {
    this.version = version;
    this.nivelPermiso = nivelPermiso;
    // inicializacion
    initObjects();
    initProperties();
    // creacion
    createGUI();
    createVersionGUI();
    createPersonalizacionGUI();
    // listeners
    initListeners();

    // Starts with an empty recipient address, not null, so later string handling needs no null
    // check. It is set after the GUI build, so this value replaces anything the build steps may
    // have stored.
    correoDestino = "";
    setHasDefaultValue(false);
  }

}
