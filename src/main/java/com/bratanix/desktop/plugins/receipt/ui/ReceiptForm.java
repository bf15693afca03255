/*
 * Builds and runs the one Swing screen where a receipt is filled in: receiver data, concept entry,
 * taxes, optional complements and, for payroll receipts, employee data and perception/deduction
 * tables. The constructor creates every control, sets up validation and formatting, lays the
 * screen out once with empty placeholder panels, and then wires the listeners. After that, the
 * show and set methods refill those placeholders in place and the clear methods empty them again.
 * Other singletons supply configuration, persistence services and tax choices: ReceiptApplication,
 * ReceiptApplicationInit, ImpuestosTrasladadosForm and ComplementoForm.
 */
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
import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.combobox.editor.BIComboBoxEditor;
import com.bratanix.controls.combobox.render.BiComboBoxBackgroundCellRender;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import javax.swing.JScrollBar;
import net.miginfocom.swing.MigLayout;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.utils.JTextFieldMaxProp;
import java.awt.Color;
import javax.swing.ImageIcon;
import com.bratanix.container.panel.BIGenericPanel;
import com.elrorex.complementos.leyendasfiscales.Leyenda;
import java.util.HashSet;
import java.util.Iterator;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;
import com.bratanix.desktop.plugins.receipt.beans.CampoAdicionalBean;
import com.bratanix.desktop.plugins.receipt.beans.DescuentoBean;
import com.bratanix.desktop.plugins.receipt.beans.EtiquetaBean;
import com.bratanix.desktop.plugins.receipt.beans.FirmaBean;
import com.bratanix.desktop.plugins.receipt.beans.LeyendaBean;
import javax.swing.JSeparator;
import com.bratanix.desktop.domain.ConfiguracionCorreo;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.ValoresNegocio;
import com.bratanix.desktop.plugins.receipt.ReceiptApplicationInit;
import com.bratanix.desktop.plugins.receipt.utils.ReceiptActions;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import javax.swing.JOptionPane;
import com.bratanix.desktop.domain.LeyendaFiscal;
import com.bratanix.desktop.sdk.services.LeyendaFiscalService;
import com.bratanix.desktop.plugins.receipt.beans.ImpuestoBean;
import com.bratanix.desktop.plugins.receipt.utils.ModeloDeducciones;
import com.bratanix.desktop.plugins.receipt.utils.ModeloDesglose;
import com.bratanix.desktop.plugins.receipt.utils.ModeloDesgloseOrdenDeCompra;
import com.bratanix.desktop.plugins.receipt.utils.ModeloHorasExtras;
import com.bratanix.desktop.plugins.receipt.utils.ModeloIncapacidades;
import com.bratanix.desktop.plugins.receipt.utils.ModeloPercepciones;
import com.bratanix.table.utils.BIGenericCellRender;
import com.bratanix.table.utils.BIGenericCellRenderLableLeft;
import com.bratanix.desktop.domain.CatalogoNomina;
import com.bratanix.desktop.domain.ComprobanteConfirmacion;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.sdk.services.ComprobanteConfirmacionService;
import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.Email;
import com.bratanix.desktop.domain.Empleado;
import com.bratanix.desktop.plugins.receipt.utils.ReceiptFormUtils;
import com.bratanix.desktop.sdk.services.ClienteService;
import com.bratanix.desktop.sdk.services.EmpleadoService;
import java.text.SimpleDateFormat;
import com.bratanix.desktop.domain.PersonalizacionColumna;
import java.util.Vector;
import javax.swing.DefaultComboBoxModel;


/**
 * Form panel for building a receipt: client data, concepts, taxes, customs and donation data,
 * education complement, and the payroll tab. It also listens for unit-of-measure database events.
 *
 * Swing form for entering receipt data. Its layout is built in createGUI, and it also listens for
 * unit-of-measure database events.
 *
 * Receipt (invoice) form panel; it registers itself as a unit-of-measure database listener when
 * its listeners are wired.
 *
 * Swing form for receipts that rebuilds its optional sections (donation, payroll receipt, IEPS
 * beverage) on demand. Each show method empties its container first, so repeated calls never stack
 * duplicate components.
 *
 * Panel for building a receipt. It also listens for unit-of-measure database events through
 * IUnidadMedidaDatabaseListener. Most members are plain accessors for the Swing controls. The
 * custom-tax maps and the two "Custom" panels are static, so every ReceiptForm instance shares
 * them.
 *
 * Form model for a payroll receipt: holds the Swing components of the receipt screen behind plain
 * getters and setters, and listens for unit-of-measure saves so the unit combo stays in step with
 * the stored units. Fields are assigned from outside, so any of them can be null until a setter
 * runs.
 */
public class ReceiptForm extends BIWhitePanel implements IUnidadMedidaDatabaseListener {

  /**
   * These labels are resolved from the bundle once, when the class loads. A language change made
   * after loading does not update them.
   *
   * Each field below holds the resolved text for its key, not the key itself. Renaming a field
   * is free, but changing the quoted key requires the same key to exist in every bundle file.
   */
  private static final String INVOICE = BundleLanguage.getBundleMessage("invoice");

  /**
   * Besides being a label, this text is the first item added to tipoDivisas, so index 0 of that
   * combo is this prompt rather than an operation type. clearDivisas returns the combo to that
   * index.
   */
  private final static String DIVISAS_TIPO_OPERACION = BundleLanguage.getBundleMessage("divisas.tipo.operacion");

  /**
   * Used as the hint text of iepsLitrosField. That field is placed in the concept area only while
   * showIepsBebidasPanel(true) is in effect.
   */
  private final static String IEPS_LITROS = BundleLanguage.getBundleMessage("ieps.litros");

  /**
   * Unlike the neighbouring constants, this bundle key comes from ReceiptConstants rather than a
   * literal. The text becomes the caption of ccButton, which sits on the e-mail row.
   */
  private static final String ENVIO_CC = BundleLanguage.getBundleMessage(ReceiptConstants.ENVIO_CC);

  /**
   * Root container that createGUI adds to this form. The search panel, the title panel and the
   * receiver panel are stacked inside it, in that order.
   */
  private BIWhitePanel globalPanel;
  private BIWhitePanel titlePanel;
  private BIWhitePanel reciverPanel;
  private BIWhitePanel conceptPanel;
  /**
   * Heading shared by showConfirmacionComprobante and showRecepcionComprobante. Each call puts
   * this same label into a new title panel, which takes it out of any panel built by an earlier
   * call.
   */
  private JLabel subtituloComprobancion;

  /**
   * Starts with the new-invoice caption. setTitulo later replaces its text with the title passed
   * in.
   */
  private JLabel tituloFactura;
  private JLabel subTituloFactura;
  private JLabel subTituloConcepto;
  private JLabel detallesFactura;
  private JLabel ivaLocalLabel;
  private JLabel ivaGlobalLabel;
  private JLabel confirmacionLabel;
  private JLabel recepcionLabel;

  /**
   * Shows the IVA rate on the concept line. initImpuestosFederales writes the tax name into
   * ivaLocalLabel and the rate here, then makes the field read-only.
   */
  private BITRoundTextField ivaLocalField;
  /**
   * Invoice-level counterpart of ivaLocalField. It is placed again, together with ivaGlobalLabel,
   * every time initImpuestosFederales runs.
   */
  private BITRoundTextField ivaGlobalField;
  private BITRoundTextField rfcField;
  private BITRoundTextField razonSocialField;
  private BITRoundTextField cantidadConcepto;
  /**
   * Editable unit combo. Item positions must line up with the unidades list, and
   * setUnidadConceptoCombo(List) and saveUnitToForm keep the two in step.
   */
  private BIComboBoxRound unidadConceptoCombo;
  /**
   * Holds the prompt plus "compra" and "venta". showDivisasPanel decides whether the combo is on
   * screen.
   */
  private BIComboBoxRound tipoDivisas;
  private BITRoundTextField noIdentificacionConcepto;
  private BITRoundTextField descripcionConcepto;
  private BITRoundTextField impuestoIVATextField;
  private BITRoundTextField impuestoIEPSTextField;
  private BITRoundTextField impuestoISFTextField;
  private BITRoundTextField impuestoISSHTextField;
  private BITRoundTextField precioUnitarioConcepto;
  /**
   * Read-only result field. The quantity and unit-price focus listeners write the product of those
   * two fields here.
   */
  private BITRoundTextField importeConcepto;
  private BITRoundTextField descuentoConcepto;
  private BITRoundTextField motivoDescuentoField;
  /**
   * Invoice-wide discount amount. setDescuentoGlobal(false) and clearDescuento empty it together
   * with motivoDescuentoField.
   */
  private BITRoundTextField descuentoGlobalField;
  private BITRoundTextField ordenDeCompraField;
  /**
   * Created with its hint text in initObjects but never placed in a layout by this class. Only the
   * accessors reach it.
   */
  private BITRoundTextField calculoInversoField;

  // Informacion de empleado (datos generales)
  private BIWhitePanel infoEmpleadoUno;
  /**
   * Together with infoEmpleadoUno, this slot sits at the foot of an address column. Both stay
   * empty until showReciboNominaPanel(true) puts the CURP and social-security fields in them.
   */
  private BIWhitePanel infoEmpleadoDos;
  private BITextFieldBackground numEmpleadoField;
  private BITextFieldBackground curpField;
  /**
   * Non-editable combo. clearReciboNomina loads a placeholder at index 0 followed by catalogue
   * entries, and vaildaNomina treats index 0 as "no regime chosen".
   */
  private BIComboBoxRound tipoRegimenField;
  private BITextFieldBackground numSeguridadSocialField;
  /**
   * All three payroll date spinners are built in initObjects with the yyyy-MM-dd pattern.
   */
  private BIDateSpinner fechaPagoField;
  private BIDateSpinner fechaInicialPagoField;
  private BIDateSpinner fechaFinalPagoField;
  private BITextFieldBackground numDiasPagadosField;
  private BITextFieldBackground departamentoField;
  private BITextFieldBackground clabeField;
  /**
   * Items are the BANCO placeholder followed by the short names from catalogue category 2.
   * getCliente selects an employee's bank by that short name.
   */
  private BIComboBoxRound bancoField;
  private BITextFieldBackground fechaInicioRelLaboralField;
  private BITextFieldBackground antiguedadField;
  private BITextFieldBackground puestoField;
  private BITextFieldBackground tipoContratoField;
  private BITextFieldBackground tipoJornadaField;
  private BITextFieldBackground periodicidadPagoField;
  private BITextFieldBackground salarioBaseCotAporField;
  /**
   * Items are the RIESGO_PUESTO placeholder followed by descriptions from catalogue category 3,
   * loaded by clearReciboNomina.
   */
  private BIComboBoxRound riesgoPuestoField;
  private BITextFieldBackground salarioDiarioIntegradoField;

  // pestaña facturacion panel 1
  private BIRadioButton direccionFiscalRadio;
  /**
   * The four sale-type radios share groupRadio, so only one is selected at a time. Each has an
   * action listener in initListeners that resets the receiver fields for its case and
   * recalculates.
   */
  private BIRadioButton ventaPublicoGeneralRadio;
  private BIRadioButton ventaExtranjeroRadio;
  private BIRadioButton ventaGlobalRadio;

  // Impuestos de Concepto
  private BIRadioButton impuestoIVARadio;
  /**
   * Concept tax radios grouped with impuestoIVARadio, which starts selected. createGUI does not
   * place any of them.
   */
  private BIRadioButton impuestoIEPSRadio;
  private BIRadioButton impuestoISFRadio;
  private BIRadioButton impuestoISSHRadio;

  // Pestaña facturacion panel 2

  private BITextFieldBackground calleCliente;
  /**
   * The address fields are laid out in two columns by createGUI. All of them are enabled, disabled
   * and blanked together by inicializaCamposCliente and clearReceptor.
   */
  private BITextFieldBackground coloniaCliente;
  private BITextFieldBackground codigoPostalCliente;
  private BITextFieldBackground noExteriorCliente;
  private BITextFieldBackground noInteriorCliente;
  private BITextFieldBackground localidadCliente;
  private BITextFieldBackground municipioCliente;
  private BITextFieldBackground referenciaCliente;
  /**
   * State and country come last in the right-hand column. The country field is reset to the
   * localized Mexico text whenever the receiver fields are reinitialised.
   */
  private BITextFieldBackground estadoClienteField;
  private BITextFieldBackground paisClienteField;

  // pestaña facturacion panel 3

  private BIButton agregarConceptoButton;
  /**
   * Buttons created here but without action listeners in this class. Their behaviour is attached
   * by whoever uses the accessors.
   */
  private BIButton limpiaFacturaButton;
  private BIButton desglosePersonalizadoButton;
  private BIButton vistaPreviaButton;
  private BIButton ordenDeCompraButton;

  // pestaña de detalles
  private BIButton agregarPercepcion;
  /**
   * These four payroll add buttons all carry the same caption as the concept add button.
   * showReciboNominaPanel(true) places them above their tables.
   */
  private BIButton agregarDeduccion;
  private BIButton agregarHorasExtras;
  private BIButton agregarIncapacidades;

  /**
   * createGUI reads this field directly rather than through getCCButton, so it must be set by
   * initObjects before layout.
   */
  private BIButton ccButton;

  private BIRoundButton emiteFacturaButton;

  /**
   * Concept breakdown table. getModeloTabla gives it a ModeloDesglose, and clearConcepto casts the
   * model back to that type.
   */
  private BITable desgloseTable;
  private BITable percepcionesTable;
  private BITable deduccionesTable;
  private BITable horasExtrasTable;
  private BITable incapacidadesTable;
  /**
   * Purchase-order table. Its model is a ModeloDesgloseOrdenDeCompra, which clearOrdenDeCompra
   * casts back to.
   */
  private BITable ordenDeCompraTable;

  // Seccion PDF
  private BIWhitePanel pdfPanel;
  /**
   * Nothing in this class creates or places this page panel, so it stays null until setPanelPdf is
   * called.
   */
  private PagePanel panelPdf;

  /**
   * groupRadio holds the four sale-type radios and groupRadioImpuestos the four concept-tax
   * radios. Both are filled in initProperties.
   */
  private ButtonGroup groupRadio;
  private ButtonGroup groupRadioImpuestos;
  /**
   * Caption of the read-only IVA field. It is added to impGlobalPanel in createGUI.
   */
  private JLabel leyendaIVA;

  // Linea del Precio Unitario CheckBox
  private BIWhitePanel lineaPrecioUnitarioPanel;
  /**
   * limpiaConceptoFacturaForm removes this check box from lineaPrecioUnitarioPanel. AWT ignores
   * the removal when the box is not a child of that panel.
   */
  private BICheckBox verPartes;

  // LineaImpuestos Locales
  private BIWhitePanel lineaImpuestosLocales1Panel;

  // lineaImpuestos Conceptos
  private BIWhitePanel lineaImpuestosFederalesConceptosPanel;

  // lineaImpuestos Globales
  private BIWhitePanel lineaImpuestosGlobales1Panel;

  /**
   * Static, so these custom tax line panels belong to the class, not to any one form instance.
   *
   * Static field: setting it from any instance replaces the panel seen by every other instance
   * and by the static getter.
   */
  private static BIWhitePanel lineaImpuestosLocales1PanelCustom;
  private static BIWhitePanel lineaImpuestosGlobales1PanelCustom;

  private JLabel iepsLabel;
  /**
   * Made read-only in initProperties.
   */
  private BITRoundTextField iepsField;
  private JLabel isshLabel;
  private BITRoundTextField isshField;
  private JLabel ivaRetLabel;
  private BITRoundTextField ivaRetField;
  private JLabel isfLabel;
  /**
   * Accepts decimals with the configured number of places. updateDecimals rebuilds that pattern.
   */
  private BITRoundTextField isfField;

  /**
   * Concepts collected for the receipt. clear() empties the list in place instead of replacing it.
   */
  private List<ConceptoBean> listaConceptos;

  private BIWhitePanel desglosePanel;
  private BIWhitePanel conceptosPanel;
  /**
   * Row holding the concept add button. showReciboNominaPanel empties it for payroll receipts and
   * rebuilds it otherwise.
   */
  private BIWhitePanel lineaBotonPanel;

  // popUps botones
  private BIPopUp subMenu;
  /**
   * One popup per table. Each is built in initObjects from its option list and installed with
   * setOptions in initProperties.
   */
  private BIPopUp percepcionesSubMenu;
  private BIPopUp deduccionesSubMenu;
  private BIPopUp horasExtrasSubMenu;
  private BIPopUp incapacidadesSubMenu;
  private BIPopUp subMenuOrdenCompra;

  /**
   * Starts as an empty list rather than null, so getOpciones is non-null unless setOpciones is
   * given null.
   */
  // opciones popUp
  private List<BIPopUpOptionsBean> opciones = new ArrayList<BIPopUpOptionsBean>();
  /**
   * Option lists filled before their popups are built. Only the concept list has a second entry
   * (id 2, view detail); every other list has only id 1, delete.
   */
  private List<BIPopUpOptionsBean> opcionesOrdenCompra = new ArrayList<BIPopUpOptionsBean>();
  private List<BIPopUpOptionsBean> opcionesPercepciones = new ArrayList<BIPopUpOptionsBean>();
  private List<BIPopUpOptionsBean> opcionesDeducciones = new ArrayList<BIPopUpOptionsBean>();
  private List<BIPopUpOptionsBean> opcionesHorasExtras = new ArrayList<BIPopUpOptionsBean>();
  private List<BIPopUpOptionsBean> opcionesIncapacidades = new ArrayList<BIPopUpOptionsBean>();

  // detalle de orden de compra

  private BIWhitePanel camposDetalleFacturaPanel;
  /**
   * Filled by setOrdenCompra(true) and emptied by setOrdenCompra(false) and clearOrdenDeCompra.
   */
  private BIWhitePanel ordenCompraPanel;
  /**
   * Rebuilt by setDeducibleCuentaOrden. It is attached to informacionGeneralPanel only while that
   * option is on.
   */
  private BIWhitePanel deducibleCuentaOrdenPanel;

  /**
   * Purchase-order numbers for the receipt. clearLista and clearOrdenDeCompra empty it in place.
   */
  private List<String> ordenDeCompraLista;

  /**
   * Defaults to the localized invoice label from the bundle.
   *
   * Starts as the INVOICE constant until setTitulo supplies a new title.
   */
  private String titulo = INVOICE;
  /**
   * Key passed to the session's getSerie by both comprobante notice methods. It stays null until
   * setTipoComprobante runs.
   */
  private String tipoComprobante;

  /**
   * Both values are set from the constructor arguments. createVersionGUI and
   * createPersonalizacionGUI read them, but only a default branch exists in either.
   */
  private int version;
  private int nivelPermiso;
  /**
   * Created with empty text and never placed in a layout by this class.
   */
  private JLabel regimenes;
  /**
   * Column of optional sections under the taxes. Its child order is fixed in createGUI, and
   * setDeducibleCuentaOrden and setOrdenCompra append to the end of it.
   */
  private BIWhitePanel informacionGeneralPanel;
  private BIWhitePanel regimenPanel;
  private BIWhitePanel leyendaFiscalPanel;
  private BIWhitePanel camposAdicionalesPanel;
  private BIWhitePanel etiquetasPanel;
  private BIWhitePanel leyendasPanel;
  private BIWhitePanel firmasPanel;
  /**
   * Holds the invoice-level IVA label and field. initImpuestosFederales empties and refills it.
   */
  private BIWhitePanel impuestosGlobalesPanel;
  private BIWhitePanel informacionAdicionalPanel;
  /**
   * Holds the extra columns. showColumnas rebuilds it, and each text field it creates is also
   * recorded in listaColumnasTextField.
   */
  private BIWhitePanel columnasPanel;
  private BITRoundTextArea informacionAdicionalField;

  /**
   * Static, so these custom tax maps are shared by every ReceiptForm in the JVM, including the
   * preview one built in main, rather than held per instance. The map keys are strings and the
   * values are Double.
   *
   * Custom taxes per concept, keyed by name. The map is static, so all forms share it until it
   * is cleared.
   */
  private static HashMap<String, Double> impuestosCustomHashMapCpto = new HashMap<>();
  private static HashMap<String, Double> impuestosCustomHashMapFact = new HashMap<>();

  /**
   * Shared instance returned by both getReceiptFormInstance overloads. Whichever overload runs
   * first decides how this instance is built.
   */
  private static ReceiptForm receiptFormInstance = null;

  /**
   * Scroll pane wrapping informacionAdicionalField. It is created in initProperties and shown by
   * showInformacionAdicionalPanel.
   */
  private JScrollPane variable;

  /**
   * These scroll panes each receive a payroll combo in initProperties. When showReciboNominaPanel
   * lays the combo out elsewhere, AWT takes it out of the pane.
   */
  private JScrollPane tipoRegimenScroll;

  private JScrollPane riesgoPuestoScroll;

  private JScrollPane bancoScroll;

  /**
   * The three customs fields, placed in one row by showInformacionAduaneraPanel and blanked by
   * clearInformacionAduanera.
   */
  private BITRoundTextField numeroInformacionAduanera;

  private BITRoundTextField fechaInformacionAduanera;

  private BITRoundTextField aduanaInformacionAduanera;

  /**
   * Placeholder in the concept area, emptied and refilled by showInformacionAduaneraPanel.
   */
  private BIWhitePanel informacionAduaneraPanel;

  /**
   * Placeholder for the school complement fields, built by showComplementoEscuela and emptied by
   * clearInstEducativas.
   */
  private BIWhitePanel escuelaPanel;

  /**
   * Text field for the property account number. Its pattern allows only letters, accented letters,
   * digits and spaces.
   */
  private BITRoundTextField cuentaPredialField;

  /**
   * Placeholder in the concept area, filled by showCuentaPredialPanel or
   * showCuentaPredialDefaultValuePanel.
   */
  private BIWhitePanel cuentaPredialPanel;

  /**
   * Placeholder above the concept section, rebuilt by showDonatariaPanel.
   */
  private BIWhitePanel donatariaPanel;

  private BITRoundTextField donatNoAutorizacionField;

  private BITRoundTextField donatFechaAutorizacionField;
  /**
   * Text area whose content showDonatariaPanel replaces with the stored default legend. A focus
   * listener flags it when it is left empty.
   */
  private BITRoundTextArea donatLeyendaField;

  private JScrollPane donatLeyendaScroll;

  /**
   * Placeholder for the transport fields, rebuilt by showCartaPortePanel.
   */
  private BIWhitePanel cartaPortePanel;

  /**
   * Payroll employee block under the e-mail row. showReciboNominaPanel empties it and, when shown,
   * fills it.
   */
  private BIWhitePanel reciboNominaPanel;

  /**
   * Payroll tables block below the concept table, also rebuilt by showReciboNominaPanel.
   */
  private BIWhitePanel reciboNominaInfoPanel;

  private BITRoundTextField cartaPorteOrigenField;

  private BITRoundTextField cartaPorteDestinoField;

  private BITRoundTextField cartaPorteChoferField;

  private BITRoundTextField cartaPorteMatriculasField;

  private BITRoundTextField cartaPorteMercanciaField;

  private BITRoundTextField cartaPortePesoField;

  private BITRoundTextField cartaPorteFechaTransporteField;

  /**
   * Rebuilt by showLugarExpedicion from lugarExpedicionTexto.
   */
  private BIWhitePanel lugarExpedicionPanel;

  private JLabel lugarExpedicionTituloLabel;

  /**
   * Place-of-issue text. setTitulo stores it before showLugarExpedicion reads it.
   */
  private String lugarExpedicionTexto;

  /**
   * Receiver address used by the send-by-mail check. It is validated against the e-mail pattern
   * set in initProperties.
   */
  private BITextFieldBackground correoElectronicoField;

  private BITextFieldBackground asuntoElectronicoField;

  /**
   * When ticked, the check's listener validates the address and the mail configuration, and
   * unticks itself if either is missing.
   */
  private BICheckBox correoElectronicoCheck;

  /**
   * Shared by both comprobante notice methods, so showing one notice replaces the other.
   */
  private BIWhitePanel confirmacionPanel;
  private BIWhitePanel recepcionPanel;

  /**
   * Placeholder in the title panel, emptied at the start of each notice method.
   */
  private BIWhitePanel comprobacionPanel;
  private BIButton recepcionButton;

  private BIButton comprobacionButton;

  /**
   * Address copied from the e-mail field when sending by mail is accepted. Unticking the box does
   * not clear it.
   */
  private String correoDestino;

  /**
   * Holds the custom discounts, rebuilt by setDescuentos and emptied by clearDescuentos.
   */
  private BIWhitePanel descuentoPanel;

  /**
   * Receives the unit combo and a BIScrollBar in initProperties. createGUI then adds the combo to
   * the concept row, which takes it out of this pane.
   */
  private JScrollPane scrollPane;

  private BIScrollBar scrollBar;
  /**
   * Stays null until something fills it, so readers must check for null before looking up a unit.
   *
   * Maps each upper-cased unit name to its index in the combo and in unidades; it stays null
   * until a unit list is loaded.
   */
  private HashMap<String, Integer> unidadMedida = null;
  /**
   * True only after showCuentaPredialDefaultValuePanel placed a stored property account value.
   * Several other branches reset it to false.
   */
  private boolean hasDefaultValue;

  /**
   * Amount field shown by setDeducibleCuentaOrden(true). It accepts up to two decimals whatever
   * the configured count.
   */
  private BITRoundTextField deducibleCuentaOrdenField;

  /**
   * Text fields that showColumnas created for the current column set. It is cleared at the start
   * of every showColumnas call.
   */
  private List<BITRoundTextField> listaColumnasTextField;

  /**
   * Created as an empty map in initObjects. This class only exposes it through its accessors.
   */
  private Map<String, List<String>> listaColumnas;

  /**
   * School complement fields, required in initProperties and laid out by showComplementoEscuela.
   */
  private BITRoundTextField nombreAlumnoField;
  private BITRoundTextField CURPField;
  private BIComboBoxRound nivelEducativoField;
  private BITRoundTextField autRVOEField;
  private BITRoundTextField rfcAlumnoField;

  /**
   * Units in combo order. Positions here equal combo indexes and the values stored in the
   * unidadMedida map.
   */
  private List<UnidadMedida> unidades;

  /**
   * Payroll totals fields, each validated with the configured-decimals pattern.
   */
  private BITextFieldBackground percepcionTotalGravadoField;

  private BITextFieldBackground percepcionTotalExentoField;

  private BITextFieldBackground deduccionTotalGravadoField;

  private BITextFieldBackground deduccionTotalExentoField;

  /**
   * Litres field for the beverage case, validated with the configured-decimals pattern.
   */
  private BITRoundTextField iepsLitrosField;

  /**
   * Placeholder in the concept area, filled by showIepsBebidasPanel.
   */
  private BIWhitePanel iepsBebidasPanel;

  /**
   * Placeholder at the top of informacionGeneralPanel, filled by showDivisasPanel.
   */
  private BIWhitePanel divisasPanel;

  /**
   * Row between the address columns and the e-mail row. showReciboNominaPanel(true) puts the
   * regime combo in it.
   */
  private BIWhitePanel lineaTipoRegimenUpdate;

  /**
   * Set to null by clearCorreo, which clear() and every sale-type radio reset call.
   */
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
   * Builds nothing, so every component field stays null. getReceiptFormInstance() uses this
   * constructor, so a form obtained that way has no controls unless the two-argument accessor ran
   * first.
   */
  private ReceiptForm() {
  }

  /**
   * Creates the shared form lazily. version and nivelPermiso matter only on the very first call;
   * later calls return the existing instance unchanged, even one made by the no-argument overload.
   */
  public static ReceiptForm getReceiptFormInstance(int version, int nivelPermiso) {
    if (receiptFormInstance == null) {
      receiptFormInstance = new ReceiptForm(version, nivelPermiso);
    }
    return receiptFormInstance;
  }

  /**
   * Returns the shared form. If none exists yet, it creates one through the empty constructor, so
   * no components are built.
   */
  public static ReceiptForm getReceiptFormInstance() {
    if (receiptFormInstance == null) {
      receiptFormInstance = new ReceiptForm();
    }
    return receiptFormInstance;
  }

  /**
   * Opens a 516 by 800 window holding a new form. It calls the constructor directly, so
   * receiptFormInstance stays unset, and construction still relies on ReceiptApplication and its
   * proxies being available.
   */
  public static void main(String[] args) {
    // Creating a test of the GUI
    JFrame window = new JFrame();
    Dimension dim = new Dimension(516, 800);
    window.setSize(dim);
    window.setMinimumSize(dim);
    window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

    // The form is built with version and permission level 0.
    ReceiptForm form = new ReceiptForm(0, 0);

    window.getContentPane().add(form);
    window.setVisible(true);
  }

  /**
   * Runs the build steps in a fixed order. Components must exist before they are configured,
   * configured before they are laid out, and laid out before listeners reference them by field.
   */
  private ReceiptForm(int version, int nivelPermiso) {
    this.version = version;
    this.nivelPermiso = nivelPermiso;
    // inicializacion
    initObjects();
    // Configures the components that initObjects just created, so it must follow it. It also reads
    // the decimal count from ReceiptApplication to build the numeric patterns.
    initProperties();
    // creacion
    createGUI();
    // Both hooks switch on a value that has only a default branch, so they return without changes
    // for every version and permission level.
    createVersionGUI();
    createPersonalizacionGUI();
    // listeners
    initListeners();

    // Set after the listeners exist. The e-mail check listener overwrites it with the typed
    // address once a mail configuration is accepted.
    correoDestino = "";
    // No stored property account value has been placed yet.
    setHasDefaultValue(false);
  }

    private static final long serialVersionUID = 1L;
    /**
     * Every bundle-backed constant in this class is looked up once, when the class is first
     * loaded, in declaration order. A language change made after that point is not reflected in
     * these fields. If any lookup throws, class initialization fails and the form cannot be used
     * at all.
     *
     * Messages are read from the bundle once, when the class loads, so a language change at
     * runtime does not reach these constants.
     */
    private static final String JOPTION_MSG_WARNING = BundleLanguage.getBundleMessage("joption.msg.warning");

    /**
     * initImpuestosFederales and actualizaImpuestos compare combo items and tax abbreviations
     * against the same strings written inline, so changing one spelling means changing both
     * places.
     */
    private static final String DONAT = "donat";
    private static final String FACT = "Fact";
    private static final String CPTO = "Cpto";
    private static final String IVA = "IVA";
    private static final String IVA_EXENTO = "IVA Exento";
    private static final String IVA_TASA_CERO = "IVA Cero";
    private static final String EXENTO = "Exento";
    private static final String RET_IVA = "Ret IVA";
    private static final String ISR = "ISR";
    /**
     * Hint texts for the state and country fields. The localized Mexico text is the country
     * field's default in initProperties and in every receiver reset.
     */
    private static final String INVOICE_ESTADO = BundleLanguage.getBundleMessage("invoice.estado");
    private static final String INVOICE_PAIS = BundleLanguage.getBundleMessage("invoice.pais");
    /**
     * Atributos para el manejo de bundle
     */
    private static final String INVOICE_MEXICO = BundleLanguage.getBundleMessage("invoice.mexico");
    /**
     * Texts for the two comprobante notices. The first pair is used by showRecepcionComprobante
     * and the second pair by showConfirmacionComprobante.
     */
    private static final String INVOICE_COMPROBANTE_NO_RECIBIDO = BundleLanguage.getBundleMessage("invoice.comprobante.no.recibido");
    private static final String INVOICE_COMPROBANTE_NO_RECIBIDO_DESCARGAR = BundleLanguage.getBundleMessage("invoice.comprobante.no.recibido.descargar");
    private static final String INVOICE_COMPROBANTE_NO_CONFIRMADO = BundleLanguage.getBundleMessage("invoice.comprobante.no.confirmado");
    private static final String INVOICE_COMPROBANTE_NO_CONFIRMADO_CONFIRMAR = BundleLanguage.getBundleMessage("invoice.comprobante.no.confirmado.confirmar");
    private static final String JOPTION_MSG_WARNING_CONFIGURACION_CORREO = BundleLanguage.getBundleMessage("joption.msg.warning.configuracion.correo");
    private static final String JOPTION_MSG_WARNING_CORREO_RECEPTOR = BundleLanguage.getBundleMessage("joption.msg.warning.correo.receptor");
    private static final String FACTURA_NUEVA_FACTURA_LEYENDA = BundleLanguage.getBundleMessage("factura.nueva.factura.leyenda");
    private static final String FACTURA_DATOS_DEL_RECEPTOR_LEYENDA = BundleLanguage.getBundleMessage("factura.datos.del.receptor.leyenda");
    private static final String FACTURA_COMPROBACION_COMPROBANTE = BundleLanguage.getBundleMessage("factura.comprobacion.comprobante");
    private static final String FACTURA_AGREGAR_CONCEPTO_LEYENDA = BundleLanguage.getBundleMessage("factura.agregar.concepto.leyenda");
    private static final String FACTURA_RFC_LEYENDA = BundleLanguage.getBundleMessage("factura.rfc.leyenda");
    private static final String FACTURA_NOMBRE_RAZON_SOCIAL_LEYENDA = BundleLanguage.getBundleMessage("factura.nombre.razon.social.leyenda");
    private static final String FACTURA_ORDEN_DE_COMPRA_LEYENDA = BundleLanguage.getBundleMessage("factura.orden.de.compra.leyenda");
    private static final String FACTURA_DEDUCIBLE_CUENTA_Y_ORDEN = BundleLanguage.getBundleMessage("comprobante.deducible.cuenta.y.orden");
    private static final String FACTURA_DIRECCION_FISCAL_LEYENDA = BundleLanguage.getBundleMessage("factura.direccion.fiscal.leyenda");
    private static final String FACTURA_IVA_LEYENDA = BundleLanguage.getBundleMessage("factura.iva.leyenda");
    private static final String FACTURA_IEPS_LEYENDA = BundleLanguage.getBundleMessage("factura.ieps.leyenda");
    private static final String FACTURA_ISF_LEYENDA = BundleLanguage.getBundleMessage("factura.isf.leyenda");
    private static final String FACTURA_ISSH_LEYENDA = BundleLanguage.getBundleMessage("factura.issh.leyenda");
    private static final String FACTURA_CANTIDAD_LEYENDA = BundleLanguage.getBundleMessage("factura.cantidad.leyenda");
    private static final String FACTURA_UNIDAD_LEYENDA = BundleLanguage.getBundleMessage("factura.unidad.leyenda");
    private static final String FACTURA_NO_IDENTIFICACION_LEYENDA = BundleLanguage.getBundleMessage("factura.no.identificacion.leyenda");
    private static final String FACTURA_DESCRIPCION_LEYENDA = BundleLanguage.getBundleMessage("factura.descripcion.leyenda");
    private static final String FACTURA_VALOR_UNITARIO_LEYENDA = BundleLanguage.getBundleMessage("factura.valor.unitario.leyenda");
    private static final String FACTURA_IMPORTE_LEYENDA = BundleLanguage.getBundleMessage("factura.importe.leyenda");
    private static final String FACTURA_DESCUENTO_LEYENDA = BundleLanguage.getBundleMessage("factura.descuento.leyenda");
    private static final String FACTURA_BOTON_AGREGAR_LEYENDA = BundleLanguage.getBundleMessage("factura.boton.agregar.leyenda");
    /**
     * Title and message pairs handed to setInformation on the add, clear, preview, emit, confirm
     * and receive buttons in initObjects.
     */
    private static final String RP_CONCEPT_ADD_TITLE = BundleLanguage.getBundleMessage("RPConcAddTitle");
    private static final String RP_CONCEPT_ADD_MESSAGE = BundleLanguage.getBundleMessage("RPConcAddMessage");
    private static final String FACTURA_LIMPIAR_LEYENDA = BundleLanguage.getBundleMessage("factura.limpiar.leyenda");
    private static final String DESGLOSE_PERSONALIZADO_LEYENDA = BundleLanguage.getBundleMessage("factura.desglose.personalizado.leyenda");
    private static final String RP_CLEAR_BILL_TITLE = BundleLanguage.getBundleMessage("RPClearBillTitle");
    private static final String RP_CLEAR_BILL_MESSAGE = BundleLanguage.getBundleMessage("RPClearBillMessage");
    private static final String FACTURA_BOTON_VISTA_PREVIA_LEYENDA = BundleLanguage.getBundleMessage("factura.boton.vista.previa.leyenda");
    private static final String RP_PREVIEW_BILL_TITLE = BundleLanguage.getBundleMessage("RPPreviewBillTitle");
    private static final String RP_PREVIEW_BILL_MESSAGE = BundleLanguage.getBundleMessage("RPPreviewBillMessage");
    private static final String FACTURA_VER_PARTES_LEYENDA = BundleLanguage.getBundleMessage("factura.ver.partes.leyenda");
    private static final String FACTURA_DETALLES_DE_LA_FACTURA_LEYENDA = BundleLanguage.getBundleMessage("factura.detalles.de.la.factura.leyenda");
    private static final String FACTURA_MOTIVO_DEL_DESCUENTO_LEYENDA = BundleLanguage.getBundleMessage("factura.motivo.del.descuento.leyenda");
    private static final String FACTURA_IVA_RETENCION_LEYENDA = BundleLanguage.getBundleMessage("factura.iva.retencion.leyenda");
    private static final String FACUTRA_EMITIR_FACTURA_BUTTON_LEYENDA = BundleLanguage.getBundleMessage("factura.emitir.factura.button.leyenda");
    private static final String RP_EMITIR_BILL_TITLE = BundleLanguage.getBundleMessage("RPEmitirTitle");
    private static final String RP_EMITIR_BILL_MESSAGE = BundleLanguage.getBundleMessage("RPEmitirMessage");
    private static final String FACTURA_ELIMINAR_LEYENDA = BundleLanguage.getBundleMessage("factura.eliminar.leyenda");
    private static final String FACTURA_VER_DETALLE_LEYENDA = BundleLanguage.getBundleMessage("factura.ver.detalle.leyenda");
    private static final String FACTURA_INFORMACION_ADICIONAL_LEYENDA = BundleLanguage.getBundleMessage("factura.informacion.adicional.leyenda");
    private static final String FACTURA_ADUANA = BundleLanguage.getBundleMessage("factura.aduana");
    private static final String FACTURA_CALCULO_INVERSO_CANTIDAD = BundleLanguage.getBundleMessage("factura.calculo.inverso.cantidad");
    private static final String FACTURA_NUMERO_DE_PEDIMENTO_ADUANA = BundleLanguage.getBundleMessage("factura.numero.de.pedimento.aduana");
    private static final String FACTURA_FECHA_DE_PEDIMENTO_ADUANA = BundleLanguage.getBundleMessage("factura.fecha.de.pedimento.aduana");
    private static final String FACTURA_NUMERO_DE_CUENTA_PREDIAL_ADUANA = BundleLanguage.getBundleMessage("factura.numero.de.cuenta.predial.aduana");

    private static final String FACTURA_DONATARIA_NUMERO_AUTORIZACION = BundleLanguage.getBundleMessage("factura.donataria.numero.autorizacion");
    private static final String FACTURA_DONATARIA_FECHA_AUTORIZACION = BundleLanguage.getBundleMessage("factura.donataria.fecha.autorizacion");
    private static final String FACTURA_DONATARIA_LEYENDA = BundleLanguage.getBundleMessage("factura.donataria.leyenda");

    private static final String FACTURA_CARTA_PORTE_ORIGEN = BundleLanguage.getBundleMessage("factura.carta.porte.origen");
    private static final String FACTURA_CARTA_PORTE_DESTINO = BundleLanguage.getBundleMessage("factura.carta.porte.destino");
    private static final String FACTURA_CARTA_PORTE_CHOFER = BundleLanguage.getBundleMessage("factura.carta.porte.chofer");
    private static final String FACTURA_CARTA_PORTE_MATRICULAS = BundleLanguage.getBundleMessage("factura.carta.porte.matriculas");
    private static final String FACTURA_CARTA_PORTE_MERCANCIA = BundleLanguage.getBundleMessage("factura.carta.porte.mercancia");
    private static final String FACTURA_CARTA_PORTE_PESO = BundleLanguage.getBundleMessage("factura.carta.porte.peso");
    private static final String FACTURA_CARTA_PORTE_FECHA_TRANSPORTE = BundleLanguage.getBundleMessage("factura.carta.porte.fecha.transporte");

    private static final String FACTURA_LUGAR_EXPEDICION = BundleLanguage.getBundleMessage("factura.lugar.expedicion");
    private static final String FACTURA_ENVIAR_POR_EMAIL = BundleLanguage.getBundleMessage("factura.enviar.por.email");
    private static final String FACTURA_CONFIRMA_COMPROBANTE = BundleLanguage.getBundleMessage("factura.confirma.comprobante");
    private static final String RP_BILL_CONFIRM_TITLE = BundleLanguage.getBundleMessage("RPBillConfTitle");
    private static final String RP_BILL_CONFIRM_MESSAGE = BundleLanguage.getBundleMessage("RPBillConfMessage");
    private static final String FACTURA_RECIBE_COMPROBANTE = BundleLanguage.getBundleMessage("factura.recibe.comprobante");
    private static final String RP_BILL_DELIVER_TITLE = BundleLanguage.getBundleMessage("factura.recibe.comprobante");
    private static final String RP_BILL_DELIVER_MESSAGE = BundleLanguage.getBundleMessage("RPBillEntMessage");
    /**
     * These three values are resource paths. initProperties passes them to getClass().getResource,
     * which returns null when the bundle names a file that is not on the classpath, and the
     * ImageIcon then cannot be built.
     */
    private static final String FACTURA_ICONO_FACTURACION_LEYENDA = BundleLanguage.getBundleMessage("factura.icono.facturacion.leyenda");
    private static final String FACTURA_ICONO_CLIENTES_LEYENDA = BundleLanguage.getBundleMessage("factura.icono.clientes.leyenda");
    private static final String FACTURA_ICONO_CONCEPTOS_LEYENDA = BundleLanguage.getBundleMessage("factura.icono.conceptos.leyenda");
    private static final String FACTURA_CALLE_LEYENDA = BundleLanguage.getBundleMessage("factura.calle.leyenda");
    private static final String FACTURA_COLONIA_LEYENDA = BundleLanguage.getBundleMessage("factura.colonia.leyenda");
    private static final String FACTURA_CODIGO_POSTAL_LEYENDA = BundleLanguage.getBundleMessage("factura.codigo.postal.leyenda");
    private static final String FACTURA_REFERENCIA_LEYENDA = BundleLanguage.getBundleMessage("factura.referencia.leyenda");
    private static final String FACTURA_NO_EXTERIOR_LEYENDA = BundleLanguage.getBundleMessage("factura.no.exterior.leyenda");
    private static final String FACTURA_NO_INTERIOR_LEYENDA = BundleLanguage.getBundleMessage("factura.no.interior.leyenda");
    private static final String FACTURA_LOCALIDAD_LEYENDA = BundleLanguage.getBundleMessage("factura.localidad.leyenda");
    private static final String FACTURA_MUNICIPIO_LEYENDA = BundleLanguage.getBundleMessage("factura.municipio.leyenda");
    private static final String FACTURA_VENTA_GLOBAL_LEYENDA = BundleLanguage.getBundleMessage("factura.venta.global.leyenda");

    /**
     * Labels and validation messages used by the field checks. The message is resolved here, but
     * the check it reports lives elsewhere.
     *
     * Compared against the trimmed application title in showReciboNominaPanel, so the bundle text
     * must match that title exactly.
     */
    private static final String RECIBO_DE_NOMINA = BundleLanguage.getBundleMessage("receiptform.submenu.recibo.nomina");
    /**
     * Messages shown by the field validators. Each pattern is paired with its message in
     * initProperties.
     */
    private static final String CARACTERES_REGEX_ERROR = BundleLanguage.getBundleMessage("regex.error.caracteres");
    private static final String LETRAS_REGEX = BundleLanguage.getBundleMessage("[A-Z]+");
    private static final String RFC_REGEX_ERROR = BundleLanguage.getBundleMessage("regex.error.rfc");
    /**
     * Public so that code outside this form can show the same validation messages.
     */
    public final static String DECIMAL_REGEX_ERROR = BundleLanguage.getBundleMessage("regex.error.decimal");
    private static final String DATE_REGEX_ERROR = BundleLanguage.getBundleMessage("regex.error.date");
    private static final String NUMEROS_REGEX_ERROR = BundleLanguage.getBundleMessage("regex.error.numeros");

    public final static String FACTURA_CORREO_ELECTRONICO = BundleLanguage.getBundleMessage("factura.correo.electronico");
    private static final String ASUNTO_CORREO_ELECTRONICO = BundleLanguage.getBundleMessage("receipt.config.panel.mail.subject");
    public final static String EMAIL_REGEX_ERROR = BundleLanguage.getBundleMessage("regex.error.email");
    private static final String FACTURA_IMPUESTO_COMPROBANTE_LEYENDA = BundleLanguage.getBundleMessage("factura.impuesto.comprobante.leyenda");
    private static final String REGIMEN_FISCAL_LEYENDA = BundleLanguage.getBundleMessage("regimen.fiscal.leyenda");
    private static final String LEYENDA_FISCAL_LEYENDA = BundleLanguage.getBundleMessage("leyenda.fiscal");
    private static final String CAMPOS_ADICIONALES_LEYENDA = BundleLanguage.getBundleMessage("campos.adicionales.leyenda");
    private static final String ETIQUTAS_LEYENDA = BundleLanguage.getBundleMessage("etiquetas.leyenda");
    private static final String LEYENDAS_LEYENDA = BundleLanguage.getBundleMessage("leyenda.leyenda");
    private static final String FIRMA_LEYENDA = BundleLanguage.getBundleMessage("firma.leyenda");
    private static final String DESCUENTOS_PERSONALIZADOS_LEYENDA = BundleLanguage.getBundleMessage("descuentos.personalizados.leyenda");
    /**
     * Also a resource path, loaded by showDonatariaPanel. FACTURA_ICONO_CARTA_PORTE_LEYENDA plays
     * the same role for showCartaPortePanel.
     */
    private static final String FACTURA_ICONO_DONATARIA = BundleLanguage.getBundleMessage("factura.icono.donataria");
    private static final String FACTURA_DONATARIA = BundleLanguage.getBundleMessage("factura.donataria");
    private static final String FACTURA_ICONO_CARTA_PORTE_LEYENDA = BundleLanguage.getBundleMessage("factura.icono.carta.porte");
    private static final String FACTURA_CARTA_PORET_INFORMACION_TRASNPORTE = BundleLanguage.getBundleMessage("factura.carta.porte.informacion.transporte");

    /**
     * Hint texts of the school complement fields.
     */
    private static final String CONCEPTOS_ESCUELA_NOMBRE_ALUM = BundleLanguage.getBundleMessage("conceptos.complemento.escuela.nombreAlumno");
    private static final String CONCEPTOS_ESCUELA_AUTREV = BundleLanguage.getBundleMessage("conceptos.complemento.escuela.autRVOE");
    private static final String CONCEPTOS_RFC = BundleLanguage.getBundleMessage("conceptos.complemento.escuela.rfc");
    private static final String CONCEPTOS_CURP = BundleLanguage.getBundleMessage("conceptos.complemento.escuela.CURP");


    /**
     * Hint texts of the payroll fields, applied with setFieldDescription in initProperties.
     */
    private static final String NUM_EMPLEADO = BundleLanguage.getBundleMessage("receipt.nomina.num.empleado");
    private static final String CURP_LABEL = BundleLanguage.getBundleMessage("receipt.nomina.curp.label");
    private static final String TIPO_REGIMEN = BundleLanguage.getBundleMessage("receipt.nomina.tipo.regimen");
    private static final String NUM_SEGURIDAD_SOCIAL = BundleLanguage.getBundleMessage("receipt.nomina.num.seguridad.social");
    private static final String NUM_DIAS_PAGADOS = BundleLanguage.getBundleMessage("receipt.nomina.num.dias.pagados");
    private static final String DEPARTAMENTO = BundleLanguage.getBundleMessage("receipt.nomina.departamento");
    private static final String CLABE = BundleLanguage.getBundleMessage("receipt.nomina.clabe");
    private static final String BANCO = BundleLanguage.getBundleMessage("receipt.nomina.banco");
    private static final String FECHA_REL_LABORAL = BundleLanguage.getBundleMessage("receipt.nomina.fecha.rel.laboral");
    private static final String ANTIGUEDAD = BundleLanguage.getBundleMessage("receipt.nomina.antiguedad");
    private static final String PUESTO = BundleLanguage.getBundleMessage("receipt.nomina.puesto");
    private static final String TIPO_CONTRATO = BundleLanguage.getBundleMessage("receipt.nomina.tipo.contrato");
    private static final String TIPO_JORNADA = BundleLanguage.getBundleMessage("receipt.nomina.tipo.jornada");
    private static final String PERIOCIDAD_PAGO = BundleLanguage.getBundleMessage("receipt.nomina.periocidad.pago");
    private static final String SALARIO_BASE_CTO_APOR = BundleLanguage.getBundleMessage("receipt.nomina.salario.base.cto.apor");
    private static final String RIESGO_PUESTO = BundleLanguage.getBundleMessage("receipt.nomina.riesgo.puesto");
    private static final String SALARIO_DIARIO_INTEGRADO = BundleLanguage.getBundleMessage("receipt.nomina.salario.diario.integrado");

    /**
     * Section titles used by showReciboNominaPanel.
     */
    private static final String INFORMACION_EMPLEADO = BundleLanguage.getBundleMessage("receiptform.submenu.rebico.nomina.informacion.empleado");
    private static final String NOMINA = BundleLanguage.getBundleMessage("receipt.nomina");
    private static final String DEDUCCIONES = BundleLanguage.getBundleMessage("nomina.deducciones");
    private static final String PERCEPCIONES = BundleLanguage.getBundleMessage("nomina.percepciones");
    private static final String HORASEXTRAS = BundleLanguage.getBundleMessage("nomina.horasextras");
    private static final String INCAPACIDADES = BundleLanguage.getBundleMessage("nomina.incapacidades");

    private static final String PERCEPCION_TOTAL_EXENTO = BundleLanguage.getBundleMessage("percepcion.total.exento");
    private static final String PERCEPCION_TOTAL_GRAVADO = BundleLanguage.getBundleMessage("percepcion.total.gravado");
    private static final String DEDUCCION_TOTAL_EXENTO = BundleLanguage.getBundleMessage("deduccion.total.exento");
    private static final String DEDUCCION_TOTAL_GRAVADO = BundleLanguage.getBundleMessage("deduccion.total.gravado");

    /**
     * vaildaNomina appends these texts one after another with nothing in between, so any separator
     * or line break must be part of the bundle values.
     */
    private static final String NOMINA_PERCEPCION_TIPO_REGIMEN = BundleLanguage.getBundleMessage("nomina.percepcion.tipo.regimen");
    private static final String NOMINA_NUM_EMPLEADO_ERROR = BundleLanguage.getBundleMessage("nomina.num.empleado.error");
    private static final String NOMINA_NUM_EMPLEADO_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.num.empleado.cont.error");
    private static final String NOMINA_DEPARTAMENTO_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.departamento.cont.error");
    private static final String NOMINA_PUESTO_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.puesto.cont.error");
    private static final String NOMINA_TIPO_CONTRATO_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.tipo.contrato.cont.error");
    private static final String NOMINA_TIPO_JORNADA_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.tipo.jornada.cont.error");
    private static final String NOMINA_FECHA_INICIO_REL_LABORAL_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.fecha.inicio.rel.laboral.cont.error");
    private static final String NOMINA_PERIODICIDAD_PAGO_ERROR = BundleLanguage.getBundleMessage("nomina.periocidad.pago.error");
    private static final String NOMINA_PERIOICIDAD_PAGO_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.periocidad.pago.cont.error");
    private static final String NOMINA_SALARIO_BASE_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.salario.base.cont.error");
    private static final String NOMINA_SALARIO_DIARIO_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.salario.diario.cont.error");
    private static final String NOMINA_ANTIGUEDAD_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.antiguedad.cont.error");
    private static final String NOMINA_CLABE_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.clabe.cont.error");
    private static final String NOMINA_DIAS_PAGADOS_ERROR = BundleLanguage.getBundleMessage("nomina.dias.pagados.error");
    private static final String NOMINA_DIAS_PAGADOS_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.dias.pagados.cont.error");
    private static final String NOMINA_CURP_ERROR = BundleLanguage.getBundleMessage("nomina.curp.error");
    private static final String NOMINA_CURP_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.curp.cont.error");

    /**
     * Placeholder added first to tipoRegimenField. It holds index 0, which vaildaNomina reports as
     * an error.
     */
    private static final String REGIMEN_TIPO_REGIMEN = BundleLanguage.getBundleMessage("regimen.tipo.regimen");

    /**
     * Subtitle that showDivisasPanel shows above the operation-type combo.
     */
    private static final String COMPLEMENTO_DIVISAS = BundleLanguage.getBundleMessage("factura.complementos.divisas");

    /**
     * Creates every component and stores it through its setter; nothing is laid out yet. Panels
     * get MigLayout insets that createGUI relies on for spacing, and fields get their hint texts
     * from the bundle constants.
     */
    private void initObjects()
    {
        listaColumnasTextField = new ArrayList<>();
        listaColumnas          = new HashMap<>();
        // The divisas and regime-update panels are created first, with zero insets, because
        // createGUI places them as empty slots.
        setDivisasPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        setLineaTipoRegimenUpdate(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        setGlobalPanel(new BIWhitePanel(new MigLayout("insets 0 5 0 0")));
        setTitlePanel(new BIWhitePanel(new MigLayout("insets 20 20 5 0")));
        setReciverPanel(new BIWhitePanel(new MigLayout("insets 5 20 5 0")));
        setIepsBebidasPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        setTituloFactura(new JLabel(FACTURA_NUEVA_FACTURA_LEYENDA));
        setSubTituloFactura(new JLabel(FACTURA_DATOS_DEL_RECEPTOR_LEYENDA));
        setSubtituloComprobancion(new JLabel(FACTURA_COMPROBACION_COMPROBANTE));
        setSubTituloConcepto(new JLabel(FACTURA_AGREGAR_CONCEPTO_LEYENDA));
        setRfcField(new BITRoundTextField(FACTURA_RFC_LEYENDA));
        setRazonSocialField(new BITRoundTextField(FACTURA_NOMBRE_RAZON_SOCIAL_LEYENDA));
        setOrdenDeCompraField(new BITRoundTextField(FACTURA_ORDEN_DE_COMPRA_LEYENDA));
        setDireccionFiscalRadio(new BIRadioButton(FACTURA_DIRECCION_FISCAL_LEYENDA));
        // These two captions are fixed Spanish text rather than bundle entries, so they stay the
        // same whatever language file is loaded.
        setVentaPublicoGeneralRadio(new BIRadioButton("Público en general"));
        setVentaExtranjeroRadio(new BIRadioButton("Extranjeros sin RFC"));
        setVentaGlobalRadio(new BIRadioButton(FACTURA_VENTA_GLOBAL_LEYENDA));
        setImpuestoIVARadio(new BIRadioButton(FACTURA_IVA_LEYENDA));
        setImpuestoIEPSRadio(new BIRadioButton(FACTURA_IEPS_LEYENDA));
        setImpuestoISFRadio(new BIRadioButton(FACTURA_ISF_LEYENDA));
        setImpuestoISSHRadio(new BIRadioButton(FACTURA_ISSH_LEYENDA));
        setCalleCliente(new BITextFieldBackground());
        setColoniaCliente(new BITextFieldBackground());
        setCodigoPostalCliente(new BITextFieldBackground());
        setReferenciaCliente(new BITextFieldBackground());
        setNoExteriorCliente(new BITextFieldBackground());
        setNoInteriorCliente(new BITextFieldBackground());
        setMunicipioCliente(new BITextFieldBackground());
        setEstadoClienteField(new BITextFieldBackground());
        setPaisClienteField(new BITextFieldBackground());
        setCantidadConcepto(new BITRoundTextField(FACTURA_CANTIDAD_LEYENDA));
        setNoIdentificacionConcepto(new BITRoundTextField(FACTURA_NO_IDENTIFICACION_LEYENDA));
        setDescripcionConcepto(new BITRoundTextField(FACTURA_DESCRIPCION_LEYENDA));
        // The IVA text field starts with a fixed "16.00%" hint and is made read-only in
        // initProperties.
        setImpuestoIVATextField(new BITRoundTextField("16.00%"));
        setImpuestoIEPSTextField(new BITRoundTextField(" "));
        setImpuestoISFTextField(new BITRoundTextField(" "));
        setImpuestoISSHTextField(new BITRoundTextField(" "));
        setPrecioUnitarioConcepto(new BITRoundTextField(FACTURA_VALOR_UNITARIO_LEYENDA));
        setImporteConcepto(new BITRoundTextField(FACTURA_IMPORTE_LEYENDA));
        setDescuentoConcepto(new BITRoundTextField(FACTURA_DESCUENTO_LEYENDA));
        // The concept add button and the four payroll add buttons share one caption. Only the
        // concept button gets a details window.
        setAgregarConceptoButton(new BIButton(FACTURA_BOTON_AGREGAR_LEYENDA));
        setAgregarPercepcion(new BIButton(FACTURA_BOTON_AGREGAR_LEYENDA));
        setAgregarDeduccion(new BIButton(FACTURA_BOTON_AGREGAR_LEYENDA));
        setAgregarHorasExtras(new BIButton(FACTURA_BOTON_AGREGAR_LEYENDA));
        setAgregarIncapacidades(new BIButton(FACTURA_BOTON_AGREGAR_LEYENDA));
        // setInformation gives the button a title and message, and a BIDetailsWindow is then built
        // for the button. The window object is not kept in any field.
        getAgregarConceptoButton().setInformation(RP_CONCEPT_ADD_TITLE, 
                                                  RP_CONCEPT_ADD_MESSAGE);
        new BIDetailsWindow(getAgregarConceptoButton());
        setLimpiaFacturaButton(new BIButton(FACTURA_LIMPIAR_LEYENDA));
        setDesglosePersonalizadoButton(new BIButton(DESGLOSE_PERSONALIZADO_LEYENDA));
        getLimpiaFacturaButton().setInformation(RP_CLEAR_BILL_TITLE, 
                                                RP_CLEAR_BILL_MESSAGE);
        new BIDetailsWindow(getLimpiaFacturaButton());
        setVistaPreviaButton(new BIButton(FACTURA_BOTON_VISTA_PREVIA_LEYENDA));
        getVistaPreviaButton().setInformation(RP_PREVIEW_BILL_TITLE, 
                                              RP_PREVIEW_BILL_MESSAGE);
        new BIDetailsWindow(getVistaPreviaButton());
        setOrdenDeCompraButton(new BIButton(FACTURA_BOTON_AGREGAR_LEYENDA));
        setDesgloseTable(new BITable());
        setPercepcionesTable(new BITable());
        setDeduccionesTable(new BITable());
        setHorasExtrasTable(new BITable());
        setIncapacidadesTable(new BITable());
        setOrdenDeCompraTable(new BITable());
        setGroupRadio(new ButtonGroup());
        setGroupRadioImpuestos(new ButtonGroup());
        setLocalidadCliente(new BITextFieldBackground());
        setLeyendaIVA(new JLabel(FACTURA_IVA_LEYENDA));
        setLineaPrecioUnitarioPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        setVerPartes(new BICheckBox(FACTURA_VER_PARTES_LEYENDA));
        setDetallesFactura(new JLabel(FACTURA_DETALLES_DE_LA_FACTURA_LEYENDA));
        setMotivoDescuentoField(new BITRoundTextField(FACTURA_MOTIVO_DEL_DESCUENTO_LEYENDA));
        setDescuentoGlobalField(new BITRoundTextField(FACTURA_DESCUENTO_LEYENDA));
        setLineaImpuestosLocales1Panel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        // These setters write static fields, so building any form replaces the custom local and
        // global tax panels that every caller reaches through the static getters.
        setLineaImpuestosLocales1PanelCustom(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        setLineaImpuestosGlobales1Panel(new BIWhitePanel(new MigLayout("insets 0 15 0 0")));
        setLineaImpuestosGlobales1PanelCustom(new BIWhitePanel(new MigLayout("insets 0 15 0 0")));
        setIvaLocalLabel(new JLabel(FACTURA_IVA_LEYENDA));
        setIvaLocalField(new com.bratanix.text.textfield.BITRoundTextField("16.00 %"));
        setIepsLabel(new JLabel(FACTURA_IEPS_LEYENDA));
        setIepsField(new com.bratanix.text.textfield.BITRoundTextField(" "));
        setIsshLabel(new JLabel(FACTURA_ISSH_LEYENDA));
        setIsshField(new com.bratanix.text.textfield.BITRoundTextField(" "));
        setIsfLabel(new JLabel(FACTURA_ISF_LEYENDA));
        setIsfField(new com.bratanix.text.textfield.BITRoundTextField(" "));
        setIvaRetLabel(new JLabel(FACTURA_IVA_RETENCION_LEYENDA));
        setIvaRetField(new com.bratanix.text.textfield.BITRoundTextField(" "));
        // An empty list is stored here so clear() can always call clear() on it.
        setListaConceptos(new ArrayList<>());
        setDesglosePanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        setEmiteFacturaButton(new com.bratanix.controls.button.BIRoundButton(FACUTRA_EMITIR_FACTURA_BUTTON_LEYENDA));
        getEmiteFacturaButton().setInformation(RP_EMITIR_BILL_TITLE, RP_EMITIR_BILL_MESSAGE);
        new BIDetailsWindow(getEmiteFacturaButton());
        // Option ids 1 and 2 are added before the concept popup is built from this list. Every
        // other popup below gets only id 1.
        getOpciones().add(new BIPopUpOptionsBean(1, FACTURA_ELIMINAR_LEYENDA));
        getOpciones().add(new BIPopUpOptionsBean(2, FACTURA_VER_DETALLE_LEYENDA));
        setSubMenu(new BIPopUp(opciones));
        getOpcionesPercepciones().add(new BIPopUpOptionsBean(1, FACTURA_ELIMINAR_LEYENDA));
        setPercepcionesSubMenu(new BIPopUp(opcionesPercepciones));
        getOpcionesDeducciones().add(new BIPopUpOptionsBean(1, FACTURA_ELIMINAR_LEYENDA));
        setDeduccionesSubMenu(new BIPopUp(opcionesDeducciones));
        getOpcionesHorasExtras().add(new BIPopUpOptionsBean(1, FACTURA_ELIMINAR_LEYENDA));
        setHorasExtrasSubMenu(new BIPopUp(opcionesHorasExtras));
        getOpcionesIncapacidades().add(new BIPopUpOptionsBean(1, FACTURA_ELIMINAR_LEYENDA));
        setIncapacidadesSubMenu(new BIPopUp(opcionesIncapacidades));
        getOpcionesOrdenCompra().add(new BIPopUpOptionsBean(1, FACTURA_ELIMINAR_LEYENDA));
        setSubMenuOrdenCompra(new BIPopUp(opcionesOrdenCompra));
        // Holds the global discount rows added by setDescuentoGlobal(true).
        setCamposDetalleFacturaPanel(new BIWhitePanel(new MigLayout("insets 15 14 0 0")));
        setOrdenCompraPanel(new BIWhitePanel(new MigLayout("insets 7 4 0 0")));
        setOrdenDeCompraLista(new ArrayList<>());
        // The regime label is created empty and is not used in any layout here.
        setRegimenes(new JLabel(""));
        setInformacionGeneralPanel(new BIWhitePanel(new MigLayout("insets 7 4 0 0")));
        setRegimenPanel(new BIWhitePanel(new MigLayout("insets 7 10 0 0")));
        setLeyendaFiscalPanel(new BIWhitePanel(new MigLayout("insets 7 10 0 0")));
        setCamposAdicionalesPanel(new BIWhitePanel(new MigLayout("insets 7 4 0 0")));
        setEtiquetasPanel(new BIWhitePanel(new MigLayout("insets 7 4 0 0")));
        setLeyendasPanel(new BIWhitePanel(new MigLayout("insets 7 4 0 0")));
        setFirmasPanel(new BIWhitePanel(new MigLayout("insets 7 4 0 0")));
        // Label starts empty; initImpuestosFederales later writes the IVA name into it.
        setIvaGlobalLabel(new JLabel(""));
        setIvaGlobalField(new com.bratanix.text.textfield.BITRoundTextField(" "));
        setInformacionAdicionalField(new com.bratanix.text.textarea.BITRoundTextArea(FACTURA_INFORMACION_ADICIONAL_LEYENDA));
        setImpuestosGlobalesPanel(new BIWhitePanel(new MigLayout("insets 0 16 0 0")));
        setLineaImpuestosFederalesConceptosPanel(new BIWhitePanel(new MigLayout("insets 0 4 0 0")));
        setInformacionAdicionalPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        setDeducibleCuentaOrdenPanel(new BIWhitePanel(new MigLayout("insets 7 4 0 0")));
        setColumnasPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        // Customs fields, with the hint texts from the bundle constants.
        setAduanaInformacionAduanera(new BITRoundTextField(FACTURA_ADUANA));
        setNumeroInformacionAduanera(new BITRoundTextField(FACTURA_NUMERO_DE_PEDIMENTO_ADUANA));
        setFechaInformacionAduanera(new BITRoundTextField(FACTURA_FECHA_DE_PEDIMENTO_ADUANA));
        setInformacionAduaneraPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        setEscuelaPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        setCuentaPredialField(new BITRoundTextField(FACTURA_NUMERO_DE_CUENTA_PREDIAL_ADUANA));
        setCuentaPredialPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        setDonatariaPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        setDonatNoAutorizacionField(new BITRoundTextField(FACTURA_DONATARIA_NUMERO_AUTORIZACION));
        setDonatFechaAutorizacionField(new BITRoundTextField(FACTURA_DONATARIA_FECHA_AUTORIZACION));
        setDonatLeyendaField(new com.bratanix.text.textarea.BITRoundTextArea(FACTURA_DONATARIA_LEYENDA));
        setCartaPortePanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        setReciboNominaPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        setReciboNominaInfoPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        setCartaPorteOrigenField(new BITRoundTextField(FACTURA_CARTA_PORTE_ORIGEN));
        setCartaPorteDestinoField(new BITRoundTextField(FACTURA_CARTA_PORTE_DESTINO));
        setCartaPorteChoferField(new BITRoundTextField(FACTURA_CARTA_PORTE_CHOFER));
        setCartaPorteMatriculasField(new BITRoundTextField(FACTURA_CARTA_PORTE_MATRICULAS));
        setCartaPorteMercanciaField(new BITRoundTextField(FACTURA_CARTA_PORTE_MERCANCIA));
        setCartaPortePesoField(new BITRoundTextField(FACTURA_CARTA_PORTE_PESO));
        setCartaPorteFechaTransporteField(new BITRoundTextField(FACTURA_CARTA_PORTE_FECHA_TRANSPORTE));
        // Place-of-issue panel with a 6-pixel left inset; showLugarExpedicion fills it.
        setLugarExpedicionPanel(new BIWhitePanel(new MigLayout("insets 0 6 0 0")));
        setLugarExpedicionTituloLabel(new JLabel(FACTURA_LUGAR_EXPEDICION));
        setCorreoElectronicoField(new BITextFieldBackground());
        setAsuntoElectronicoField(new BITextFieldBackground());
        // Created here so that createGUI, which reads the ccButton field directly, finds it.
        setCCButton(new BIButton(ENVIO_CC));
        setCorreoElectronicoCheck(new BICheckBox(FACTURA_ENVIAR_POR_EMAIL));
        setConfirmacionPanel(new BIWhitePanel(new MigLayout("insets 5 0 5 0")));
        setRecepcionPanel(new BIWhitePanel(new MigLayout("insets 5 0 5 0")));
        setComprobacionPanel(new BIWhitePanel(new MigLayout("insets 5 20 5 0")));
        // Both notice labels start empty; the notice methods set their text.
        setConfirmacionLabel(new JLabel(""));
        setRecepcionLabel(new JLabel(""));
        setComprobacionButton(new BIButton(FACTURA_CONFIRMA_COMPROBANTE));
        getComprobacionButton().setInformation(
                RP_BILL_CONFIRM_TITLE,
                RP_BILL_CONFIRM_MESSAGE      
        );
        new BIDetailsWindow(getComprobacionButton());
        setRecepcionButton(new BIButton(FACTURA_RECIBE_COMPROBANTE));
        getRecepcionButton().setInformation(
                RP_BILL_DELIVER_TITLE,
                RP_BILL_DELIVER_MESSAGE
        );
        new BIDetailsWindow(getRecepcionButton());
        setDescuentoPanel(new BIWhitePanel(new MigLayout("insets 5 0 5 0")));
        setCalculoInversoField(new com.bratanix.text.textfield.BITRoundTextField(FACTURA_CALCULO_INVERSO_CANTIDAD));
        // The unit combo is made editable and required, and its renderer receives the unit
        // caption. The custom editor that enforces the unit pattern is installed further down.
        setUnidadConceptoCombo(new BIComboBoxRound());
        getUnidadConceptoCombo().setRenderer(new BiComboBoxBackgroundCellRender(getUnidadConceptoCombo(),FACTURA_UNIDAD_LEYENDA));
        getUnidadConceptoCombo().setRequiredField(true);
        getUnidadConceptoCombo().setEditable(true);
        // Operation-type combo, not editable. Its renderer receives the unit combo as first
        // argument, as written here.
        setTipoDivisas(new BIComboBoxRound());
        getTipoDivisas().setRenderer(new BiComboBoxBackgroundCellRender(getUnidadConceptoCombo(),DIVISAS_TIPO_OPERACION));
        getTipoDivisas().setEditable(false);
        // Index 0 is the prompt text itself, followed by "compra" and "venta". clearDivisas
        // selects index 0 to return to the prompt.
        getTipoDivisas().addItem(DIVISAS_TIPO_OPERACION);
        getTipoDivisas().addItem("compra");
        getTipoDivisas().addItem("venta");
        // Regime combo, not editable and required. Its items are loaded later by
        // clearReciboNomina.
        setTipoRegimenField(new BIComboBoxRound());
        getTipoRegimenField().setRenderer(new BiComboBoxBackgroundCellRender(getTipoRegimenField(),TIPO_REGIMEN));
        getTipoRegimenField().setEditable(false);
        getTipoRegimenField().setRequiredField(true);
        setRiesgoPuestoField(new BIComboBoxRound());
        getRiesgoPuestoField().setRenderer(new BiComboBoxBackgroundCellRender(getRiesgoPuestoField(),RIESGO_PUESTO));
        getRiesgoPuestoField().setEditable(false);
        // The unit editor's pattern accepts letters (accented letters and ñ included), digits,
        // '¿', '?', '/' and spaces. The editor is sized to 80 by 24, installed on the unit combo,
        // and autocomplete starts with an empty list.
        BIComboBoxEditor editorCombo = new BIComboBoxEditor(FACTURA_UNIDAD_LEYENDA);
        editorCombo.addBIRegex(new BIRegex("formato", "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿?\\/ ]+"));
        editorCombo.setActivateErrorsValidation(true);
        editorCombo.setPreferedDimension(80, 24);
        editorCombo.setMaxSizeTextFieldEditor(50);
        getUnidadConceptoCombo().setEditor(editorCombo);
        getUnidadConceptoCombo().autoComplete(true, new ArrayList<>());
        // The vertical bar of scrollPane is replaced with a BIScrollBar kept in the scrollBar
        // field.
        setScrollPane(new JScrollPane());
        setScrollBar(new BIScrollBar(JScrollBar.VERTICAL));
        getScrollPane().setVerticalScrollBar(getScrollBar());
        // Each payroll combo gets its own scroll pane with a BIScrollBar, in the same way as the
        // unit combo.
        setTipoRegimenScroll(new JScrollPane());
        getTipoRegimenScroll().setVerticalScrollBar(new BIScrollBar(JScrollBar.VERTICAL));
        setRiesgoPuestoScroll(new JScrollPane());
        getRiesgoPuestoScroll().setVerticalScrollBar(new BIScrollBar(JScrollBar.VERTICAL));
        // Amount field for the deductible section, shown only through
        // setDeducibleCuentaOrden(true).
        setDeducibleCuentaOrdenField(new BITRoundTextField(FACTURA_DEDUCIBLE_CUENTA_Y_ORDEN));
        setNombreAlumnoField(new BITRoundTextField(CONCEPTOS_ESCUELA_NOMBRE_ALUM));
        setCURPField(new BITRoundTextField(CONCEPTOS_CURP));
        setNivelEducativoField(new BIComboBoxRound());
        setAutRVOEField(new BITRoundTextField(CONCEPTOS_ESCUELA_AUTREV));
        setRfcAlumnoField(new BITRoundTextField(CONCEPTOS_RFC));
        // Payroll fields are created bare here; initProperties adds their limits, patterns and
        // hint texts.
        setNumEmpleadoField(new BITextFieldBackground());
        setCurpField(new BITextFieldBackground());
        setNumSeguridadSocialField(new BITextFieldBackground());
        // All three date spinners use the yyyy-MM-dd pattern.
        setFechaPagoField(new BIDateSpinner("yyyy-MM-dd"));
        setFechaInicialPagoField(new BIDateSpinner("yyyy-MM-dd"));
        setFechaFinalPagoField(new BIDateSpinner("yyyy-MM-dd"));
        setNumDiasPagadosField(new BITextFieldBackground());
        setDepartamentoField(new BITextFieldBackground());
        setClabeField(new BITextFieldBackground());
        setBancoField(new BIComboBoxRound());
        setFechaInicioRelLaboralField(new BITextFieldBackground());
        setAntiguedadField(new BITextFieldBackground());
        setPuestoField(new BITextFieldBackground());
        setTipoContratoField(new BITextFieldBackground());
        setTipoJornadaField(new BITextFieldBackground());
        setPeriodicidadPagoField(new BITextFieldBackground());
        setSalarioBaseCotAporField(new BITextFieldBackground());
        setRiesgoPuestoField(new BIComboBoxRound());
        setSalarioDiarioIntegradoField(new BITextFieldBackground());
        setPercepcionTotalExentoField(new BITextFieldBackground());
        setPercepcionTotalGravadoField(new BITextFieldBackground());
        setDeduccionTotalExentoField(new BITextFieldBackground());
        setDeduccionTotalGravadoField(new BITextFieldBackground());
        setInfoEmpleadoUno(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        setInfoEmpleadoDos(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        // The litres field is the last component created; initProperties adds its decimal pattern.
        setIepsLitrosField(new BITRoundTextField(IEPS_LITROS));
    }

    // Sets icons, fonts, text limits, regex validation, radio groups, combo boxes and scroll panes of the form's controls.
    private void initProperties() {
        // The template is filled with the configured decimal count. With three decimals it becomes
        // ([0-9]+\.[0-9]{1,3})|([0-9]+), allowing up to three digits after the point. The template
        // holds a single n, so only that quantifier changes.
        String decimalRegex = "([0-9]+\\.[0-9]{1,n})|([0-9]+)".replace("n", String.valueOf(ReceiptApplication.getInstance().getDecimalFormat().getDecimals()));
        // Fixed at two decimals whatever the configuration. Only deducibleCuentaOrdenField uses
        // it.
        String decimalRegexDosDecimales = "([0-9]+\\.[0-9]{1,2})|([0-9]+)";
        // Icon paths come from the bundle and are resolved against this class's location.
        ImageIcon facturasIcon = new ImageIcon(this.getClass().getResource(FACTURA_ICONO_FACTURACION_LEYENDA));
        ImageIcon clientesIcon = new ImageIcon(this.getClass().getResource(FACTURA_ICONO_CLIENTES_LEYENDA));
        ImageIcon conceptosIcon = new ImageIcon(this.getClass().getResource(FACTURA_ICONO_CONCEPTOS_LEYENDA));

        getTituloFactura().setIcon(facturasIcon);

        getTituloFactura().setFont(ReceiptConstants.TITLE_FONT);
        getTituloFactura().setForeground(ReceiptConstants.TITLE_FOREGROUND_COLOR);

        getSubTituloFactura().setIcon(clientesIcon);

        getSubTituloFactura().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
        getSubTituloFactura().setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
        getSubtituloComprobancion().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
        getSubtituloComprobancion().setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
        getSubTituloConcepto().setIcon(conceptosIcon);
        getSubTituloConcepto().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
        getSubTituloConcepto().setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);

        getDireccionFiscalRadio().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
        getVentaPublicoGeneralRadio().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);

        getVentaGlobalRadio().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
        getVentaGlobalRadio().setBackground(Color.WHITE);

        getVentaExtranjeroRadio().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
        getVentaExtranjeroRadio().setBackground(Color.WHITE);
        
        getImpuestoIEPSRadio().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
        getImpuestoISFRadio().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
        getImpuestoISSHRadio().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);

        getDireccionFiscalRadio().setBackground(Color.WHITE);
        getVentaPublicoGeneralRadio().setBackground(Color.WHITE);

        getCalleCliente().setFieldDescription(FACTURA_CALLE_LEYENDA);
        getColoniaCliente().setFieldDescription(FACTURA_COLONIA_LEYENDA);
        getCodigoPostalCliente().setFieldDescription(FACTURA_CODIGO_POSTAL_LEYENDA);
        getReferenciaCliente().setFieldDescription(FACTURA_REFERENCIA_LEYENDA);
        getNoExteriorCliente().setFieldDescription(FACTURA_NO_EXTERIOR_LEYENDA);
        getNoInteriorCliente().setFieldDescription(FACTURA_NO_INTERIOR_LEYENDA);
        getLocalidadCliente().setFieldDescription(FACTURA_LOCALIDAD_LEYENDA);
        getMunicipioCliente().setFieldDescription(FACTURA_MUNICIPIO_LEYENDA);

        // The IVA text field is display-only.
        getImpuestoIVATextField().setEditable(false);

        // Each call installs a fresh table model with its column widths and renderers. They run
        // here so that the tables already have the model types the clear methods cast to.
        getModeloTabla();
        getModeloTablaPercepciones();
        getModeloTablaDeducciones();
        getModeloTablaHorasExtras();
        getModeloTablaIncapacidades();

        getImporteConcepto().setEditable(false);
        // Selections are set before the radios join their groups, and before initListeners, so no
        // action listener runs for this starting state of fiscal address plus IVA.
        getDireccionFiscalRadio().setSelected(true);
        getVentaPublicoGeneralRadio().setSelected(false);
        getVentaGlobalRadio().setSelected(false);
        getGroupRadio().add(getDireccionFiscalRadio());
        getGroupRadio().add(getVentaPublicoGeneralRadio());
        getGroupRadio().add(getVentaExtranjeroRadio());
        getGroupRadio().add(getVentaGlobalRadio());
        // IVA starts selected among the concept tax radios; the other three are explicitly
        // unselected.
        getImpuestoIVARadio().setSelected(true);
        getImpuestoIEPSRadio().setSelected(false);
        getImpuestoISFRadio().setSelected(false);
        getImpuestoISSHRadio().setSelected(false);
        getGroupRadioImpuestos().add(getImpuestoIVARadio());
        getGroupRadioImpuestos().add(getImpuestoIEPSRadio());
        getGroupRadioImpuestos().add(getImpuestoISFRadio());
        getGroupRadioImpuestos().add(getImpuestoISSHRadio());
        //informacion aduanera
        getAduanaInformacionAduanera().setDocument(new JTextFieldMaxProp(255, true));

        getAduanaInformacionAduanera().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR, LETRAS_REGEX));
        getAduanaInformacionAduanera().setActivatedErrorsValidation(true);

        // State and country use the general text pattern and get their hint texts here.
        getEstadoClienteField().setDocument(new JTextFieldMaxProp(50, false));
        getEstadoClienteField().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR, "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        getEstadoClienteField().setActivateErrorsValidation(true);
        getEstadoClienteField().setFieldDescription(INVOICE_ESTADO);

        getPaisClienteField().setDocument(new JTextFieldMaxProp(50, false));
        getPaisClienteField().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR, "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        getPaisClienteField().setActivateErrorsValidation(true);
        getPaisClienteField().setFieldDescription(INVOICE_PAIS);
        // The country field starts with the localized Mexico text, the same value every receiver
        // reset writes back.
        getPaisClienteField().setText(INVOICE_MEXICO);

        getLeyendaIVA().setFont(ReceiptConstants.GENERIC_TEXT_FONT);
        getVerPartes().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
        getVerPartes().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO_CONFIGURACION);
        getVerPartes().setBackground(Color.WHITE);

        getDetallesFactura().setIcon(conceptosIcon);
        getDetallesFactura().setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
        getDetallesFactura().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
        getDetallesFactura().setBackground(Color.WHITE);

        // The concept IVA rate and the retained IVA fields are display-only.
        getIvaLocalField().setEditable(false);
        getIvaRetField().setEditable(false);

        getOrdenDeCompraField().setDocument(new JTextFieldMaxProp(100, true));

        // The RFC pattern accepts either four letters (Ñ included) or three characters that may
        // also be '-' or '&', then six digits read as year, month 01-12 and day 01-31, then three
        // letters or digits. For example ABCD991231A1B and A&C010101XYZ both match. It is anchored
        // at both ends.
        getRfcField().setDocument(new JTextFieldMaxProp(ReceiptConstants.RFC_MAXIMUM_LENGHT, true));
        getRfcField().addBIRegex(new BIRegex(RFC_REGEX_ERROR, "^(([A-Za-zÑ]{4})|([A-Za-zÑ\\-&]{1}[A-Za-zÑ\\-&]{1}[A-Za-zÑ\\-&]{1}))[0-9]{1}[0-9]{1}(0[1-9]|1[012]){1}(0[1-9]|[12][0-9]|3[01]){1}([A-Za-z0-9]{3})$"));
        getRfcField().setActivatedErrorsValidation(true);
        // Autocomplete is switched on with an empty suggestion list; callers supply suggestions
        // later.
        getRfcField().setActivateAutoComplete(true, new ArrayList<>());
        getRfcField().setPreferredSize(new Dimension(100, 25));

        getRazonSocialField().setDocument(new JTextFieldMaxProp(255));
        // General text pattern: letters with Spanish accents, digits, spaces and the listed
        // punctuation, including '-', '&', '.', ',', '+', '=', '$', '%', quotes, parentheses, '/'
        // and '@'. The same class is reused for most address and payroll text fields.
        getRazonSocialField().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR, "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        getRazonSocialField().setActivatedErrorsValidation(true);
        getRazonSocialField().setActivateAutoComplete(true, new ArrayList<>());
        getRazonSocialField().setPreferredSize(new Dimension(340, 25));

        getCalleCliente().setDocument(new JTextFieldMaxProp(255));
        getCalleCliente().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR, "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        getCalleCliente().setActivateErrorsValidation(true);

        getColoniaCliente().setDocument(new JTextFieldMaxProp(255));
        getColoniaCliente().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR, "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        getColoniaCliente().setActivateErrorsValidation(true);

        // The postal code uses the general text pattern, not a digits-only one.
        getCodigoPostalCliente().setDocument(new JTextFieldMaxProp(15));
        getCodigoPostalCliente().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR, "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        getCodigoPostalCliente().setActivateErrorsValidation(true);

        getReferenciaCliente().setDocument(new JTextFieldMaxProp(255));
        getReferenciaCliente().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR, "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));

        getReferenciaCliente().setActivateErrorsValidation(true);

        getNoExteriorCliente().setDocument(new JTextFieldMaxProp(20));
        getNoExteriorCliente().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR, "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        getNoExteriorCliente().setActivateErrorsValidation(true);

        getNoInteriorCliente().setDocument(new JTextFieldMaxProp(20));
        getNoInteriorCliente().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR, "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        getNoInteriorCliente().setActivateErrorsValidation(true);

        getLocalidadCliente().setDocument(new JTextFieldMaxProp(255));
        getLocalidadCliente().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR, "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        getLocalidadCliente().setActivateErrorsValidation(true);

        getMunicipioCliente().setDocument(new JTextFieldMaxProp(255));
        getMunicipioCliente().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR, "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        getMunicipioCliente().setActivateErrorsValidation(true);

        getReferenciaCliente().setDocument(new JTextFieldMaxProp(255));
        getLocalidadCliente().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR, "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        getLocalidadCliente().setActivateErrorsValidation(true);

        // Quantity, unit price, discounts, ISSH and ISF share the configured-decimals pattern.
        // updateDecimals rebuilds it for these same concept fields.
        getCantidadConcepto().addBIRegex(new BIRegex(DECIMAL_REGEX_ERROR, decimalRegex));
        getCantidadConcepto().setActivatedErrorsValidation(true);

        // The description pattern extends the general class with ':', '_' and '#'.
        getDescripcionConcepto().setDocument(new JTextFieldMaxProp(3000));
        getDescripcionConcepto().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR, "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.:,+%Â°=_#$\"'()\\/@]+"));
        getDescripcionConcepto().setActivatedErrorsValidation(true);

        // Description autocomplete also starts with an empty suggestion list.
        getDescripcionConcepto().setActivateAutoComplete(true, new ArrayList<>());
        getDescripcionConcepto().setPreferredSize(new Dimension(227, 25));

        getPrecioUnitarioConcepto().addBIRegex(new BIRegex(DECIMAL_REGEX_ERROR, decimalRegex));
        getPrecioUnitarioConcepto().setActivatedErrorsValidation(true);

        getDescuentoConcepto().addBIRegex(new BIRegex(DECIMAL_REGEX_ERROR, decimalRegex));
        getDescuentoConcepto().setActivatedErrorsValidation(true);

        getDescuentoGlobalField().addBIRegex(new BIRegex(DECIMAL_REGEX_ERROR, decimalRegex));
        getDescuentoGlobalField().setActivatedErrorsValidation(true);

        getIsshField().addBIRegex(new BIRegex(DECIMAL_REGEX_ERROR, decimalRegex));
        getIsshField().setActivatedErrorsValidation(true);

        getIsfField().addBIRegex(new BIRegex(DECIMAL_REGEX_ERROR, decimalRegex));
        getIsfField().setActivatedErrorsValidation(true);

        getDescuentoGlobalField().addBIRegex(new BIRegex(DECIMAL_REGEX_ERROR, decimalRegex));
        getDescuentoGlobalField().setActivatedErrorsValidation(true);

        // The IEPS field is display-only.
        getIepsField().setEditable(false);

        // Every table gets its popup here. The popups were built in initObjects from their option
        // lists.
        getDesgloseTable().setStatusLabel("");
        getDesgloseTable().setOptions(subMenu);


        //agregar get de tables para nomina
        getPercepcionesTable().setStatusLabel("");
        getPercepcionesTable().setOptions(percepcionesSubMenu);

        getDeduccionesTable().setStatusLabel("");
        getDeduccionesTable().setOptions(deduccionesSubMenu);

        getHorasExtrasTable().setStatusLabel("");
        getHorasExtrasTable().setOptions(horasExtrasSubMenu);

        getIncapacidadesTable().setStatusLabel("");
        getIncapacidadesTable().setOptions(incapacidadesSubMenu);

        // The purchase-order table gets "30" as its status label, while the other tables get an
        // empty string.
        getOrdenDeCompraTable().setStatusLabel("30");
        getOrdenDeCompraTable().setOptions(subMenuOrdenCompra);

        // The purchase-order table gets its model last, after its popup is set.
        getModeloOrdenDeCompraTabla();

        // The additional-information area wraps lines and is wrapped in the variable scroll pane,
        // 460 by 60.
        getInformacionAdicionalField().setLineWrap(true);
        getInformacionAdicionalField().setAutoscrolls(true);
        variable = new JScrollPane(getInformacionAdicionalField());
        variable.setVerticalScrollBar(new BIScrollBar(JScrollBar.VERTICAL));

        variable.setPreferredSize(new Dimension(460, 60));

        // The donation legend area gets its own scroll pane, 455 by 74, which showDonatariaPanel
        // places.
        getDonatLeyendaField().setLineWrap(true);
        setDonatLeyendaScroll(new JScrollPane(getDonatLeyendaField()));
        getDonatLeyendaScroll().setVerticalScrollBar(new BIScrollBar(JScrollBar.VERTICAL));
        getDonatLeyendaScroll().setPreferredSize(new Dimension(455, 74));
        
        // The customs number field gets its document here. Only the date field below gets a
        // pattern.
        getNumeroInformacionAduanera().setDocument(new JTextFieldMaxProp(15));
        getFechaInformacionAduanera().setDocument(new JTextFieldMaxProp(10));

        // Date pattern: four digits starting with 1 or 2, then two-digit month and day groups
        // separated by '-'. It checks each digit's range only, so 2020-02-30 and 1999-19-39 also
        // match.
        getFechaInformacionAduanera().addBIRegex(new BIRegex(DATE_REGEX_ERROR, "[1-2]{1}[0-9]{3}[\\-]{1}[0-1]{1}[0-9]{1}[\\-]{1}[0-3]{1}[0-9]{1}"));
    
        getFechaInformacionAduanera().setActivatedErrorsValidation(true);
        
        // The property account pattern allows only letters, accented letters, digits and spaces.
        getCuentaPredialField().setDocument(new JTextFieldMaxProp(300));
        getCuentaPredialField().setActivatedErrorsValidation(true);
        getCuentaPredialField().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR, "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ ]+"));
        
        // The authorization number uses the general text pattern.
        getDonatNoAutorizacionField().setDocument(new JTextFieldMaxProp(25, false));
        getDonatNoAutorizacionField().addBIRegex(new BIRegex(NUMEROS_REGEX_ERROR, "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        getDonatNoAutorizacionField().setActivatedErrorsValidation(true);
        
        getDonatFechaAutorizacionField().setDocument(new JTextFieldMaxProp(10, true));
        getDonatFechaAutorizacionField().addBIRegex(new BIRegex(DATE_REGEX_ERROR, "[1-2]{1}[0-9]{3}[\\-]{1}[0-1]{1}[0-9]{1}[\\-]{1}[0-3]{1}[0-9]{1}"));
        getDonatFechaAutorizacionField().setActivatedErrorsValidation(true);

        getLugarExpedicionTituloLabel().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT_2);
        getLugarExpedicionTituloLabel().setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);

        getCorreoElectronicoField().setFieldDescription(FACTURA_CORREO_ELECTRONICO);
        getCorreoElectronicoField().setDocument(new JTextFieldMaxProp(255));
        getCorreoElectronicoField().addBIRegex(new BIRegex(EMAIL_REGEX_ERROR, "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$"));
        getCorreoElectronicoField().setActivateErrorsValidation(true);
        
        // The subject field has no pattern; only validation display is switched on.
        getAsuntoElectronicoField().setFieldDescription(ASUNTO_CORREO_ELECTRONICO);
        getAsuntoElectronicoField().setDocument(new JTextFieldMaxProp(255));
        getAsuntoElectronicoField().setActivateErrorsValidation(true);

        getCorreoElectronicoCheck().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
        getCorreoElectronicoCheck().setBackground(Color.WHITE);
        getCorreoElectronicoCheck().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);

        getConfirmacionLabel().setFont(ReceiptConstants.GENERIC_TEXT_FONT);
        getConfirmacionLabel().setForeground(ReceiptConstants.GENERIC_TEXT_FOREGROUND_COLOR);

        getRecepcionLabel().setFont(ReceiptConstants.GENERIC_TEXT_FONT);
        getRecepcionLabel().setForeground(ReceiptConstants.GENERIC_TEXT_FOREGROUND_COLOR);

        // The unit and operation-type combos share the combo font, a white background and an 80 by
        // 24 size.
        getUnidadConceptoCombo().setFont(ReceiptConstants.COMBO_FONT);
        getUnidadConceptoCombo().setBackground(Color.WHITE);
        getUnidadConceptoCombo().setPreferredSize(new Dimension(80, 24));

        getTipoDivisas().setFont(ReceiptConstants.COMBO_FONT);
        getTipoDivisas().setBackground(Color.WHITE);
        getTipoDivisas().setPreferredSize(new Dimension(80, 24));

        // The unit combo is added to scrollPane here, but createGUI later adds it to the concept
        // row, and AWT then takes it out of this pane.
        getScrollPane().add(getUnidadConceptoCombo());
        getScrollPane().setPreferredSize(new Dimension(80, 24));

        // The payroll combos get a gray background, unlike the white unit combo.
        getTipoRegimenField().setFont(ReceiptConstants.COMBO_FONT);
        getTipoRegimenField().setBackground(ReceiptConstants.GRAY_COLOR);
        getTipoRegimenField().setPreferredSize(new Dimension(80, 24));
        getTipoRegimenScroll().add(getTipoRegimenField());
        getTipoRegimenScroll().setPreferredSize(new Dimension(80, 24));

        getRiesgoPuestoField().setFont(ReceiptConstants.COMBO_FONT);
        getRiesgoPuestoField().setBackground(ReceiptConstants.GRAY_COLOR);
        getRiesgoPuestoField().setPreferredSize(new Dimension(80, 24));
        getRiesgoPuestoScroll().add(getRiesgoPuestoField());
        getRiesgoPuestoScroll().setPreferredSize(new Dimension(80, 24));
        
        // The deductible amount uses the fixed two-decimal pattern.
        getDeducibleCuentaOrdenField().addBIRegex(new BIRegex(DECIMAL_REGEX_ERROR, decimalRegexDosDecimales));
        getDeducibleCuentaOrdenField().setActivatedErrorsValidation(true);
        
        // The student name allows letters, accented letters, digits and spaces, and is required.
        getNombreAlumnoField().setDocument(new JTextFieldMaxProp(100, true));
        getNombreAlumnoField().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR, "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ ]+"));
        getNombreAlumnoField().setActivatedErrorsValidation(true);
        getNombreAlumnoField().setRequiredField(true);

        getCURPField().setDocument(new JTextFieldMaxProp(18, true));
        // CURP pattern of 18 characters: a letter, a vowel or X, two letters, six digits read as
        // year, month 01-12 and day 01-31, M or H, one of the listed two-letter codes, three
        // consonants, a letter or digit, and a final digit.
        getCURPField().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR, "[A-Z][AEIOUX][A-Z]{2}[0-9]{2}(0[1-9]|1[012])(0[1-9]|[12][0-9]|3[01])[MH]([ABCMTZ]S|[BCJMOT]C|[CNPST]L|[GNQ]T|[GQS]R|C[MH]|[MY]N|[DH]G|NE|VZ|DF|SP)[BCDFGHJ-NP-TV-Z]{3}[0-9A-Z][0-9]"));
        getCURPField().setActivatedErrorsValidation(true);
        getCURPField().setRequiredField(true);
        
        // The RVOE authorization field has no pattern; it is only required.
        getAutRVOEField().setDocument(new JTextFieldMaxProp(18, true));
        getAutRVOEField().setActivatedErrorsValidation(true);
        getAutRVOEField().setRequiredField(true);
        
        // The student RFC uses the same pattern as the receiver RFC.
        getRfcAlumnoField().setDocument(new JTextFieldMaxProp(ReceiptConstants.RFC_MAXIMUM_LENGHT, true));
        getRfcAlumnoField().addBIRegex(new BIRegex(RFC_REGEX_ERROR, "^(([A-Za-zÑ]{4})|([A-Za-zÑ\\-&]{1}[A-Za-zÑ\\-&]{1}[A-Za-zÑ\\-&]{1}))[0-9]{1}[0-9]{1}(0[1-9]|1[012]){1}(0[1-9]|[12][0-9]|3[01]){1}([A-Za-z0-9]{3})$"));
        getRfcAlumnoField().setActivatedErrorsValidation(true);
        
        // Replaces the combo created in initObjects with a new one, then fills it with five
        // education levels from the bundle. clearInstEducativas selects index 0 of this list.
        setNivelEducativoField(new BIComboBoxRound());
        getNivelEducativoField().setRequiredField(true);
        getNivelEducativoField().autoComplete(true, new ArrayList<>());
        getNivelEducativoField().addItem(BundleLanguage.getBundleMessage("conceptos.complemento.preescolar"));
        getNivelEducativoField().addItem(BundleLanguage.getBundleMessage("conceptos.complemento.primaria"));
        getNivelEducativoField().addItem(BundleLanguage.getBundleMessage("conceptos.complemento.secundaria"));
        getNivelEducativoField().addItem(BundleLanguage.getBundleMessage("conceptos.complemento.profTec"));
        getNivelEducativoField().addItem(BundleLanguage.getBundleMessage("conceptos.complemento.bach"));
        
        //pestana nomina
        String decimales = String.valueOf(ReceiptApplication.getInstance().getDecimalFormat().getDecimals());

        // Employee number: general text pattern, required.
        getNumEmpleadoField().setDocument(new JTextFieldMaxProp(15, false));
        getNumEmpleadoField().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"), "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        getNumEmpleadoField().setActivateErrorsValidation(true);
        getNumEmpleadoField().setFieldDescription(NUM_EMPLEADO);
        getNumEmpleadoField().setRequiredField(true);

        // Payroll CURP uses the same 18-character pattern as the school CURP field and is
        // required.
        getCurpField().setDocument(new JTextFieldMaxProp(18, true));
        getCurpField().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR, "[A-Z][AEIOUX][A-Z]{2}[0-9]{2}(0[1-9]|1[012])(0[1-9]|[12][0-9]|3[01])[MH]([ABCMTZ]S|[BCJMOT]C|[CNPST]L|[GNQ]T|[GQS]R|C[MH]|[MY]N|[DH]G|NE|VZ|DF|SP)[BCDFGHJ-NP-TV-Z]{3}[0-9A-Z][0-9]"));
        getCurpField().setFieldDescription(CURP_LABEL);
        getCurpField().setActivateErrorsValidation(true);
        getCurpField().setRequiredField(true);

        // Social security number: general text pattern, not required.
        getNumSeguridadSocialField().setDocument(new JTextFieldMaxProp(15, false));
        getNumSeguridadSocialField().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"), "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        getNumSeguridadSocialField().setActivateErrorsValidation(true);
        getNumSeguridadSocialField().setFieldDescription(NUM_SEGURIDAD_SOCIAL);

        // The date spinners are enabled with a white background.
        getFechaPagoField().setEnabled(true);
        getFechaPagoField().setBackground(Color.WHITE);
        getFechaInicialPagoField().setEnabled(true);
        getFechaInicialPagoField().setBackground(Color.WHITE);
        getFechaFinalPagoField().setEnabled(true);
        getFechaFinalPagoField().setBackground(Color.WHITE);

        // The "n" in the template is replaced with the application's configured decimal count. For
        // example, with 2 decimals the pattern becomes "([0-9]+\.[0-9]{1,2})|([0-9]+)", so both
        // "12.5" and "12" match. The same replacement is used for every payroll amount field
        // below.
        getNumDiasPagadosField().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"), "([0-9]+\\.[0-9]{1,n})|([0-9]+)".replace("n", decimales)));
        getNumDiasPagadosField().setActivateErrorsValidation(true);
        getNumDiasPagadosField().setFieldDescription(NUM_DIAS_PAGADOS);
        getNumDiasPagadosField().setRequiredField(true);
        getDepartamentoField().setDocument(new JTextFieldMaxProp(100, false));
        getDepartamentoField().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"), "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        getDepartamentoField().setActivateErrorsValidation(true);
        getDepartamentoField().setFieldDescription(DEPARTAMENTO);

        // The CLABE account must be exactly eighteen digits.
        getClabeField().setDocument(new JTextFieldMaxProp(18, false));
        getClabeField().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("clabe.regex.error"), "[0-9]{18}"));
        getClabeField().setActivateErrorsValidation(true);
        getClabeField().setFieldDescription(CLABE);

        // Replaces the bank combo from initObjects with a configured one in its own scroll pane.
        // Its items are loaded by clearReciboNomina.
        setBancoField(new BIComboBoxRound());
        getBancoField().setRenderer(new BiComboBoxBackgroundCellRender(getBancoField(), BANCO));
        getBancoField().setEditable(false);
        getBancoField().setFont(ReceiptConstants.COMBO_FONT);
        getBancoField().setBackground(ReceiptConstants.GRAY_COLOR);
        getBancoField().setPreferredSize(new Dimension(80, 24));
        setBancoScroll(new JScrollPane());
        getBancoScroll().setVerticalScrollBar(new BIScrollBar(JScrollBar.VERTICAL));
        getBancoScroll().add(getBancoField());
        getBancoScroll().setPreferredSize(new Dimension(80, 24));
        // Start date of the labour relation uses the same date pattern as the customs date.
        getFechaInicioRelLaboralField().setDocument(new JTextFieldMaxProp(10, false));
        getFechaInicioRelLaboralField().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.date"), "[1-2]{1}[0-9]{3}[\\-]{1}[0-1]{1}[0-9]{1}[\\-]{1}[0-3]{1}[0-9]{1}"));
        getFechaInicioRelLaboralField().setActivateErrorsValidation(true);
        getFechaInicioRelLaboralField().setFieldDescription(FECHA_REL_LABORAL);

        // Seniority accepts one to ten digits, with no decimal point.
        getAntiguedadField().setDocument(new JTextFieldMaxProp(10, false));
        getAntiguedadField().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.numeros"), "^([0-9])\\d{0,9}$"));
        getAntiguedadField().setActivateErrorsValidation(true);
        getAntiguedadField().setFieldDescription(ANTIGUEDAD);

        // Position, contract type and work-day type share the general text pattern.
        getPuestoField().setDocument(new JTextFieldMaxProp(2000, false));
        getPuestoField().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"), "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        getPuestoField().setActivateErrorsValidation(true);
        getPuestoField().setFieldDescription(PUESTO);

        getTipoContratoField().setDocument(new JTextFieldMaxProp(2000, false));
        getTipoContratoField().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"), "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        getTipoContratoField().setActivateErrorsValidation(true);
        getTipoContratoField().setFieldDescription(TIPO_CONTRATO);

        getTipoJornadaField().setDocument(new JTextFieldMaxProp(2000, false));
        getTipoJornadaField().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"), "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        getTipoJornadaField().setActivateErrorsValidation(true);
        getTipoJornadaField().setFieldDescription(TIPO_JORNADA);

        // Pay frequency uses the general text pattern and is required; vaildaNomina reports an
        // empty value separately from a value that fails the pattern.
        getPeriodicidadPagoField().setDocument(new JTextFieldMaxProp(100, false));
        getPeriodicidadPagoField().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"), "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        getPeriodicidadPagoField().setFieldDescription(PERIOCIDAD_PAGO);
        getPeriodicidadPagoField().setActivateErrorsValidation(true);
        getPeriodicidadPagoField().setRequiredField(true);

        // The four totals fields share the configured-decimals pattern.
        getPercepcionTotalExentoField().setDocument(new JTextFieldMaxProp(20, false));
        getPercepcionTotalExentoField().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"), "([0-9]+\\.[0-9]{1,n})|([0-9]+)".replace("n", decimales)));
        getPercepcionTotalExentoField().setActivateErrorsValidation(true);
        getPercepcionTotalExentoField().setFieldDescription(PERCEPCION_TOTAL_EXENTO);

        getPercepcionTotalGravadoField().setDocument(new JTextFieldMaxProp(20, false));
        getPercepcionTotalGravadoField().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"), "([0-9]+\\.[0-9]{1,n})|([0-9]+)".replace("n", decimales)));
        getPercepcionTotalGravadoField().setActivateErrorsValidation(true);
        getPercepcionTotalGravadoField().setFieldDescription(PERCEPCION_TOTAL_GRAVADO);

        getDeduccionTotalExentoField().setDocument(new JTextFieldMaxProp(20, false));
        getDeduccionTotalExentoField().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"), "([0-9]+\\.[0-9]{1,n})|([0-9]+)".replace("n", decimales)));
        getDeduccionTotalExentoField().setActivateErrorsValidation(true);
        getDeduccionTotalExentoField().setFieldDescription(DEDUCCION_TOTAL_EXENTO);

        getDeduccionTotalGravadoField().setDocument(new JTextFieldMaxProp(20, false));
        getDeduccionTotalGravadoField().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"), "([0-9]+\\.[0-9]{1,n})|([0-9]+)".replace("n", decimales)));
        getDeduccionTotalGravadoField().setActivateErrorsValidation(true);
        getDeduccionTotalGravadoField().setFieldDescription(DEDUCCION_TOTAL_GRAVADO);

        // The two salary fields have no document set here, only the decimal pattern and their hint
        // texts.
        getSalarioBaseCotAporField().setFieldDescription(SALARIO_BASE_CTO_APOR);
        getSalarioBaseCotAporField().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"), "([0-9]+\\.[0-9]{1,n})|([0-9]+)".replace("n", decimales)));
        getSalarioBaseCotAporField().setActivateErrorsValidation(true);

        getSalarioDiarioIntegradoField().setFieldDescription(SALARIO_DIARIO_INTEGRADO);
        getSalarioDiarioIntegradoField().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"), "([0-9]+\\.[0-9]{1,n})|([0-9]+)".replace("n", decimales)));
        getSalarioDiarioIntegradoField().setActivateErrorsValidation(true);
        
        // The litres field follows the same decimal rule as the concept amounts.
        getIepsLitrosField().addBIRegex(new BIRegex(DECIMAL_REGEX_ERROR, decimalRegex));
        getIepsLitrosField().setActivatedErrorsValidation(true);
    }

    /**
     * Lays out the whole screen once. Optional sections are added as empty placeholder panels at
     * fixed positions, so the show and set methods only refill those panels, and the order of the
     * add calls here is the order on screen.
     */
    private void createGUI() {
        BIGenericPanel title = new BIGenericPanel(new MigLayout("insets 0 0 10 0"));

        // A new SearchInvoice is created and added above the title. No reference to it is kept.
        SearchInvoice searchP = new SearchInvoice();

        title.setBackground(Color.WHITE);
        title.add(getTituloFactura());

        BIGenericPanel subTitle = new BIGenericPanel(new MigLayout("insets 10 20 0 0"));
        subTitle.setBackground(Color.WHITE);
        subTitle.add(getSubTituloFactura());

        // The title panel stacks the heading, the comprobante notice slot and the receiver
        // subtitle. The notice slot stays empty until a notice method fills it.
        getTitlePanel().add(title, "wrap");
        getTitlePanel().add(getComprobacionPanel(), "wrap");
        getTitlePanel().add(subTitle, "wrap");

        // The search panel and the receiver panel are pinned to 507 pixels.
        getGlobalPanel().add(searchP, "width 507:507:507,wrap");
        getGlobalPanel().add(getTitlePanel(), "wrap");

        // Rows start with an empty panel whose insets act as left padding. The fixed min:pref:max
        // widths keep the RFC at 110 and the name at 340 pixels.
        BIWhitePanel nombrePanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
        nombrePanel.add(new BIWhitePanel(new MigLayout("insets 10 10 0 0")));
        nombrePanel.add(getRfcField(), "width 110:110:110");
        nombrePanel.add(new BIWhitePanel(new MigLayout("insets 10 2 0 0")));
        nombrePanel.add(getRazonSocialField(), "width 340:340:340");
        nombrePanel.setFocusable(false);

        //radios options
        BIWhitePanel radioPanel = new BIWhitePanel(new MigLayout("insets 0 6 0 0"));
        // Radio widths are fixed per caption so the four fit on one row.
        radioPanel.add(new BIWhitePanel(new MigLayout("insets 5 10 0 0")));
        radioPanel.add(getDireccionFiscalRadio(), "center, width 104:104:104, height 25:25:25");
        radioPanel.add(getVentaPublicoGeneralRadio(), "center, width 120:120:120, height 25:25:25");
        radioPanel.add(getVentaExtranjeroRadio(), "center, width 128:128:128, height 25:25:25");
        radioPanel.add(getVentaGlobalRadio(), "center, width 95:95:95, height 25:25:25");

        //DATOS GENERALES DEL USUARIO
        //LA CALLE, LA NOMENCALTURA DEL CLIENTE
        BIWhitePanel lineaCallePanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
        // Left address column. Its last slot is infoEmpleadoUno, which stays empty unless payroll
        // is shown.
        lineaCallePanel.add(getCalleCliente(), "width 205:205:205, height 18:18:18, wrap");
        lineaCallePanel.add(getNoExteriorCliente(), "width 205:205:205, height 18:18:18, wrap");
        lineaCallePanel.add(getNoInteriorCliente(), "width 205:205:205, height 18:18:18, wrap");
        lineaCallePanel.add(getColoniaCliente(), "width 205:205:205, height 18:18:18, wrap");
        lineaCallePanel.add(getCodigoPostalCliente(), "width 205:205:205, height 18:18:18, wrap");
        //DATOS GENERALES DEL EMPLEADO DE LA NOMINA DE LA FACTURA
        lineaCallePanel.add(getInfoEmpleadoUno(),	"wrap");
        // AQUI HAY OTROS DATOS GENERALES DEL CLIENTE 
        BIWhitePanel lineaColoniaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
        lineaColoniaPanel.add(getReferenciaCliente(), "width 200:200:200, height 18:18:18, wrap");
        lineaColoniaPanel.add(getLocalidadCliente(), "width 200:200:200, height 18:18:18, wrap");
        lineaColoniaPanel.add(getMunicipioCliente(), "width 200:200:200, height 18:18:18, wrap");
        lineaColoniaPanel.add(getEstadoClienteField(), "width 200:200:200, height 18:18:18, wrap");
        lineaColoniaPanel.add(getPaisClienteField(), "width 200:200:200, height 18:18:18, wrap");
        //DATOS GENERALES DEL EMPLEADO DE LA NOMINA DE LA FACTURA
        lineaColoniaPanel.add(getInfoEmpleadoDos(),	"wrap");

        // The two address columns sit side by side, at 205 and 200 pixels.
        BIWhitePanel lineaReferenciaPanel = new BIWhitePanel(new MigLayout("insets 0 15 0 0"));
        lineaReferenciaPanel.add(lineaCallePanel, "width 205:205:205");
        lineaReferenciaPanel.add(lineaColoniaPanel, "width 200:200:200");        

        // E-mail and subject share a row; the copy button wraps to the next line.
        BIWhitePanel lineaCorreoPanel = new BIWhitePanel(new MigLayout("insets 0 15 0 0"));
        lineaCorreoPanel.add(getCorreoElectronicoField(), "width 205:205:205, height 18:18:18");
        lineaCorreoPanel.add(getAsuntoElectronicoField(), "width 205:205:205, height 18:18:18,wrap");

        lineaCorreoPanel.add(ccButton, "width 105:105:105, height 18:18:18");
        BIWhitePanel lineaEnviarCorreoPanel = new BIWhitePanel(new MigLayout("insets 0 15 0 0"));
        lineaEnviarCorreoPanel.add(getCorreoElectronicoCheck(), "width 205:205:205, height 25:25:25");

        // Order inside the address block: address columns, the regime slot, the e-mail rows, the
        // send check, then the payroll employee block.
        BIWhitePanel addressPanel = new BIWhitePanel(new MigLayout("insets 0 0 4 0"));
        addressPanel.add(lineaReferenciaPanel, "wrap");
        addressPanel.add(getLineaTipoRegimenUpdate(), "wrap");
        addressPanel.add(lineaCorreoPanel, "wrap");
        addressPanel.add(lineaEnviarCorreoPanel, "wrap");

        addressPanel.add(getReciboNominaPanel(), "wrap");

        // Empty panel with a 30-pixel top inset, used as vertical space before the optional
        // donation and transport sections.
        BIWhitePanel panel30 = new BIWhitePanel(new MigLayout("insets 30 0 0 0"));

        // CONCEPTOS
        BIWhitePanel panel302 = new BIWhitePanel(new MigLayout("insets 30 0 0 0"));

        // Subtitle of the concept entry section.
        BIWhitePanel subtituloConceptoPanel = new BIWhitePanel(new MigLayout("insets 0 15 0 0"));
        subtituloConceptoPanel.add(getSubTituloConcepto(), "width 250:250:250");

        // Concept entry row: quantity 63, unit 105, description 201 and unit price 90 pixels.
        BIWhitePanel lineaCantidadPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
        lineaCantidadPanel.add(getCantidadConcepto(), "width 63:63:63, height 25:25:25");
        lineaCantidadPanel.add(getUnidadConceptoCombo(), "width 105:105:105");

        lineaCantidadPanel.add(getDescripcionConcepto(), "width 201:201:201, height 25:25:25");
        lineaCantidadPanel.add(getPrecioUnitarioConcepto(), "width 90:90:90, height 25:25:25");

        // The local taxes row starts with an empty panel; actualizaImpuestos replaces its content.
        getLineaImpuestosLocales1Panel().add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));

        // The amount field sits on its own row below the entry row.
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

        // The add button row is kept in a field because showReciboNominaPanel empties and rebuilds
        // it.
        setLineaBotonPanel(new BIWhitePanel(new MigLayout("insets 8 0 0 0")));
        // An empty panel with a 375-pixel left inset pushes the add button to the right.
        getLineaBotonPanel().add(new BIWhitePanel(new MigLayout("insets 0 375 0 0")));
        getLineaBotonPanel().add(getAgregarConceptoButton(), "width 80:80:80");

        BIWhitePanel conceptPanel = new BIWhitePanel(new MigLayout("insets 15 14 4 0"));
        conceptPanel.add(lineaCantidadPanel, "wrap");
        conceptPanel.add(getLineaPrecioUnitarioPanel(), "wrap");
        // Order inside the concept block: entry row, amount row, beverage slot, federal taxes,
        // local taxes, customs, additional information, property account, extra columns, school
        // complement, then the add button.
        conceptPanel.add(getIepsBebidasPanel(),"wrap");
        conceptPanel.add(getLineaImpuestosFederalesConceptosPanel(), "wrap");
        conceptPanel.add(getLineaImpuestosLocales1Panel(), "wrap");

        conceptPanel.add(getInformacionAduaneraPanel(), "wrap");
        conceptPanel.add(getInformacionAdicionalPanel(), "wrap");
        conceptPanel.add(getCuentaPredialPanel(), "wrap");

        conceptPanel.add(getColumnasPanel(), "wrap");
        conceptPanel.add(getEscuelaPanel(),"wrap");

        // The add button row comes last so the optional slots appear above it.
        conceptPanel.add(getLineaBotonPanel(), "wrap");

        BIWhitePanel panel8 = new BIWhitePanel(new MigLayout("insets 8 0 0 0"));

        // Holds the breakdown table. showReciboNominaPanel empties it for payroll receipts and
        // restores it otherwise.
        setConceptosPanel(new BIWhitePanel(new MigLayout("insets 0 14 0 0")));
        getConceptosPanel().add(new BIWhitePanel(new MigLayout("insets 8 0 0 0")));
        getConceptosPanel().add(getDesgloseTable(), "width 460:460:460");

        // Heading of the invoice details section.
        BIWhitePanel detallesFacturaPanel = new BIWhitePanel(new MigLayout("insets 30 14 0 0"));

        detallesFacturaPanel.add(getDetallesFactura(), "width 507:507:507");

        JPanel lineaVistaPanel = new JPanel(new MigLayout("insets 8 0 0 0"));
        lineaVistaPanel.setBackground(Color.WHITE);
        lineaVistaPanel.add(new JPanel(new MigLayout("insets 0 0 0 0")));
        //BOTON PARA VISTA PREVIA DE FACTURA

        BIWhitePanel lineaVistaPreviaPanel = new BIWhitePanel(new MigLayout("insets 8 0 0 0"));
        // A 202-pixel inset pushes the breakdown, clear and preview buttons to the right.
        lineaVistaPreviaPanel.add(new BIWhitePanel(new MigLayout("insets 0 202 0 0")));

        lineaVistaPreviaPanel.add(getDesglosePersonalizadoButton(), "width 100:100:100");
        lineaVistaPreviaPanel.add(getLimpiaFacturaButton(), "width 80:80:80");
        lineaVistaPreviaPanel.add(getVistaPreviaButton(), "width 80:80:80");

        //BOTON PARA EMITIR FACTURA
        BIWhitePanel lineaFacturaPanel = new BIWhitePanel(new MigLayout("insets 8 0 0 0"));
        // A 345-pixel inset right-aligns the emit button.
        lineaFacturaPanel.add(new BIWhitePanel(new MigLayout("insets 0 345 0 0")));

        lineaFacturaPanel.add(getEmiteFacturaButton(), "width 120:120:120");

        // Order inside informacionGeneralPanel: divisas, regimes, fiscal legends, place of issue,
        // additional fields, labels, legends, signatures, discounts. Purchase order and deductible
        // sections are appended after these when switched on.
        getInformacionGeneralPanel().add(getDivisasPanel(),"wrap");
        getInformacionGeneralPanel().add(getRegimenPanel(),"wrap");
        getInformacionGeneralPanel().add(getLeyendaFiscalPanel(),"wrap");

        getInformacionGeneralPanel().add(getLugarExpedicionPanel(), "wrap");
        getInformacionGeneralPanel().add(getCamposAdicionalesPanel(), "wrap");
        getInformacionGeneralPanel().add(getEtiquetasPanel(),"wrap");
        getInformacionGeneralPanel().add(getLeyendasPanel(), "wrap");
        getInformacionGeneralPanel().add(getFirmasPanel(),"wrap");
        getInformacionGeneralPanel().add(getDescuentoPanel(), "wrap");

        // Receiver panel order: name, sale type, address block, spacer, donation, transport,
        // concept subtitle and entry, table, payroll tables, details, taxes, general information,
        // breakdown and buttons.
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
        // The payroll tables block follows the concept table, so payroll rows appear where the
        // breakdown table was.
        getReciverPanel().add(getReciboNominaInfoPanel(), "wrap");
        getReciverPanel().add(panel302, "wrap");
        getReciverPanel().add(detallesFacturaPanel, "wrap");
        getReciverPanel().add(getCamposDetalleFacturaPanel(), "wrap");

        // Invoice taxes come next: the IVA line, the global tax rows, then the shared custom
        // global panel.
        getReciverPanel().add(getImpuestosGlobalesPanel(), "wrap");
        getReciverPanel().add(getLineaImpuestosGlobales1Panel(), "wrap");
        // This custom panel is static. It is attached to this form's layout at the time this
        // method runs.
        getReciverPanel().add(getLineaImpuestosGlobales1PanelCustom(), "wrap");
        getReciverPanel().add(getInformacionGeneralPanel(), "wrap");
        getReciverPanel().add(new BIWhitePanel(new MigLayout("insets 10 0 0 0")), "wrap");

        // Placeholder emptied by clearDesglose.
        getReciverPanel().add(getDesglosePanel(), "wrap");
        getReciverPanel().add(new BIWhitePanel(new MigLayout("insets 10 0 0 0")), "wrap");
        getReciverPanel().add(lineaVistaPreviaPanel, "wrap");
        getReciverPanel().add(new BIWhitePanel(new MigLayout("insets 10 0 0 0")), "wrap");
        getReciverPanel().add(lineaFacturaPanel, "wrap");

        getGlobalPanel().add(getReciverPanel(), "wrap, width 507:507:507");

        // The root panel goes into this form with no constraint string.
        add(getGlobalPanel(), "");
        initUnidadMedida();
    }

    /**
     * Shows or hides the deductible section. Enabling rebuilds its content and adds the panel to
     * informacionGeneralPanel; disabling empties the panel and removes it.
     */
    public void setDeducibleCuentaOrden(boolean isEnabled) {
        if (isEnabled) {

            BIWhitePanel subtituloPanel = new BIWhitePanel(new MigLayout("insets 0 15 0 0"));
            JLabel subtituloDeducible = new JLabel(FACTURA_DEDUCIBLE_CUENTA_Y_ORDEN);
            subtituloDeducible.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT_2);
            subtituloDeducible.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
            subtituloPanel.add(subtituloDeducible, "width 170:170:170, height 25:25:25");

            BIWhitePanel lineaDeduciblePanel = new BIWhitePanel(new MigLayout("insets 0 8 0 0"));
            lineaDeduciblePanel.add(getDeducibleCuentaOrdenField(), "width 228:228:258, height 20:20:20");

            // The panel is emptied before refilling, so repeated enable calls never leave two
            // subtitles.
            getDeducibleCuentaOrdenPanel().removeAll();
            getDeducibleCuentaOrdenPanel().add(subtituloDeducible, "wrap");
            getDeducibleCuentaOrdenPanel().add(lineaDeduciblePanel, "wrap");

            getDeducibleCuentaOrdenPanel().repaint();
            // Adding a component already in this container first removes it, so enabling twice
            // moves the section to the end rather than showing it twice.
            getInformacionGeneralPanel().add(getDeducibleCuentaOrdenPanel(), "wrap");
        } else {
            // The amount typed in the field is kept here; clearDeducibleCuentaOrden is what blanks
            // it.
            getDeducibleCuentaOrdenPanel().removeAll();
            getInformacionGeneralPanel().remove(getDeducibleCuentaOrdenPanel());
        }
    }

    /**
     * Shows or hides the purchase-order section in informacionGeneralPanel. Enabling adds a
     * subtitle row, the input row and the table; disabling removes them and gives the table a
     * fresh model.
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

            // The shared field, button and table are added to new row panels, and AWT takes them
            // out of any earlier rows.
            getOrdenCompraPanel().add(subtituloPanel, "wrap");
            getOrdenCompraPanel().add(lineaOrdenDeCompraPanel, "wrap");
            getOrdenCompraPanel().add(lineaOrdenDeCompraTablePanel, "wrap");

            getOrdenCompraPanel().repaint();
            getInformacionGeneralPanel().add(getOrdenCompraPanel(), "wrap");
        } else {
            // Disabling removes the section from its parent and empties its content.
            getOrdenCompraPanel().removeAll();
            getInformacionGeneralPanel().remove(getOrdenCompraPanel());
            // clearLista empties the list first, so the loop below adds no rows and the table ends
            // with a fresh, empty model.
            clearLista();
            getModeloOrdenDeCompraTabla();
            DefaultTableModel tabla = new DefaultTableModel();
            tabla = (DefaultTableModel) this.getOrdenDeCompraTable().getTable().getModel();
            for (int i = 0; i < getOrdenDeCompraLista().size(); i++) {
                String orden = getOrdenDeCompraLista().get(i);
                Object[] nuevo = { orden };
                tabla.addRow(nuevo);
            }
        }
        // Repainted in both branches, after the section is added or removed.
        this.getInformacionGeneralPanel().repaint();
    }

    /**
     * Rebuilds the divisas slot. The panel is emptied first, so repeated calls with true never
     * stack a second copy; false leaves the slot empty.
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
     * Rebuilds the regime section from the given set: a subtitle, then one line per regime,
     * trimmed. The order follows HashSet iteration, not insertion. An empty set just leaves the
     * panel empty.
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

            Iterator<String> it = listaRegimenes.iterator();
            while (it.hasNext()) {
                JLabel regimen = new JLabel();
                String regimenTexto = it.next();
                // A new label is always empty, so this branch runs for every regime.
                if (regimen.getText().isEmpty()) {
                    regimen.setText(regimenTexto.trim());
                }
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
     * Rebuilds the fiscal legend section with a subtitle and one label per legend text, in list
     * order. An empty list leaves only an emptied panel.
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
                leyendaField.setText(leyendFiscal.getTextoLeyenda());
                BIWhitePanel lineaPanel = new BIWhitePanel(new MigLayout("insets 0 5 0 0"));
                leyendaField.setFont(ReceiptConstants.GENERIC_TEXT_FONT);
                leyendaField.setForeground(ReceiptConstants.GENERIC_TEXT_FOREGROUND_COLOR);
                lineaPanel.add(leyendaField);
                getLeyendaFiscalPanel().add(lineaPanel, "wrap");
            }
        }
        getLeyendaFiscalPanel().repaint();
    }

	/**
	 * Adds or clears the global discount rows in camposDetalleFacturaPanel. Enabling appends a
	 * subtitle and the amount and reason fields; disabling blanks both fields and empties the
	 * panel.
	 */
	public void setDescuentoGlobal(boolean isEnabled)
	{
		if (isEnabled)
		{
			BIWhitePanel subtituloPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			JLabel subtituloOrdenCompra = new JLabel(FACTURA_DESCUENTO_LEYENDA);
			subtituloOrdenCompra.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT_2);
			subtituloOrdenCompra.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
			subtituloPanel.add(subtituloOrdenCompra, "width 170:170:170, height 25:25:25");

			BIWhitePanel descuentoFieldPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			descuentoFieldPanel.add(getDescuentoGlobalField(), "width 100:100:100, height 25:25:25");
			descuentoFieldPanel.add(getMotivoDescuentoField(), "width 250:250:250, height 25:25:25");

			getCamposDetalleFacturaPanel().add(subtituloPanel, "wrap");
			getCamposDetalleFacturaPanel().add(descuentoFieldPanel, "wrap");
			getCamposDetalleFacturaPanel().repaint();
		}
		else
		{
			// Blanking the texts here means a later enable starts with empty discount fields.
			getDescuentoGlobalField().setText("");
			getMotivoDescuentoField().setText("");
			getCamposDetalleFacturaPanel().removeAll();
		}
	}

	/**
	 * Sets the IVA field hint and places the IVA label and field on the federal concept tax line.
	 * If they are already there, AWT moves them to the end rather than duplicating them.
	 */
	public void setImpuesto(String leyendaIva)
	{
		getIvaLocalField().setBackGroundDesc(leyendaIva);
		getLineaImpuestosFederalesConceptosPanel().add(getIvaLocalLabel(), "width 50:50:50");
		getLineaImpuestosFederalesConceptosPanel().add(getIvaLocalField(), "height 25:25:25, width 50:50:50");
		getLineaImpuestosFederalesConceptosPanel().repaint();
	}

	/**
	 * Rebuilds the additional-fields section: a subtitle, then one row per bean holding its title
	 * and value fields 220 pixels wide with a 2-pixel gap. An empty list leaves the section empty.
	 */
	public void setCamposAdicionales(List<CampoAdicionalBean> listaCamposAdicionales)
	{
		getCamposAdicionalesPanel().removeAll();

		if (listaCamposAdicionales.size() > 0)
		{
			BIWhitePanel subtituloPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			JLabel subtituloOrdenCompra = new JLabel(CAMPOS_ADICIONALES_LEYENDA);
			subtituloOrdenCompra.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT_2);
			subtituloOrdenCompra.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
			subtituloPanel.add(subtituloOrdenCompra, "width 170:170:170, height 25:25:25");

			getCamposAdicionalesPanel().add(subtituloPanel, "wrap");
			for (int i = 0; i < listaCamposAdicionales.size(); i++)
			{
				BIWhitePanel campoAdicionalPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
				// The bean owns the fields, so whatever they contain is kept when the section is
				// rebuilt.
				campoAdicionalPanel.add(listaCamposAdicionales.get(i).getTituloField(), "width 220:220:220, height 20:20:20");
				campoAdicionalPanel.add(new BIWhitePanel(), "width 2:2:2");
				campoAdicionalPanel.add(listaCamposAdicionales.get(i).getValorField(), "width 220:220:220, height 20:20:20");

				getCamposAdicionalesPanel().add(campoAdicionalPanel, "wrap");
			}
		}

		getCamposAdicionalesPanel().repaint();
	}

	/**
	 * Resets the divisas choice in three places: unticks the checkbox on the shared
	 * ComplementoForm, hides the slot, and selects the prompt at index 0 of tipoDivisas.
	 */
	public void clearDivisas()
	{
		ComplementoForm.getComplementoFormIntance().getDivisasCheckBox().setSelected(false);
		showDivisasPanel(false);
		getTipoDivisas().setSelectedIndex(0);
	}

	/**
	 * These clear helpers only empty a placeholder panel and repaint it. The beans that own the
	 * fields are not touched.
	 */
	public void clearColumnas()
	{
		getColumnasPanel().removeAll();
		getColumnasPanel().repaint();
	}

	public void clearCamposAdicionales()
	{
		getCamposAdicionalesPanel().removeAll();
		getCamposAdicionalesPanel().repaint();
	}

	public void clearEtiquetas()
	{
		getEtiquetasPanel().removeAll();
		getEtiquetasPanel().repaint();
	}

	public void clearLeyendas()
	{
		getLeyendasPanel().removeAll();
		getLeyendasPanel().repaint();
	}

	public void clearFirmas()
	{
		getFirmasPanel().removeAll();
		getFirmasPanel().repaint();
	}

	public void clearDescuentos()
	{
		getDescuentoPanel().removeAll();
		getDescuentoPanel().repaint();
	}

	/**
	 * Rebuilds the labels section with a subtitle and one 450-pixel row per bean's label field.
	 */
	public void setEtiquetas(List<EtiquetaBean> listaEtiquetas)
	{
		getEtiquetasPanel().removeAll();

		if (listaEtiquetas.size() > 0)
		{
			BIWhitePanel subtituloPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			JLabel subtituloEtiquetas = new JLabel(ETIQUTAS_LEYENDA);
			subtituloEtiquetas.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT_2);
			subtituloEtiquetas.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
			subtituloPanel.add(subtituloEtiquetas, "width 170:170:170, height 25:25:25");

			getEtiquetasPanel().add(subtituloPanel, "wrap");
			for (int i = 0; i < listaEtiquetas.size(); i++)
			{
				BIWhitePanel campoAdicionalPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
				campoAdicionalPanel.add(listaEtiquetas.get(i).getEtiquetaField(), "width 450:450:450, height 20:20:20");

				getEtiquetasPanel().add(campoAdicionalPanel, "wrap");
			}
		}

		getEtiquetasPanel().repaint();
	}

	/**
	 * Same layout as setEtiquetas, but each legend row is 65 pixels high.
	 */
	public void setLeyendas(List<LeyendaBean> listaLeyendas)
	{
		getLeyendasPanel().removeAll();

		if (listaLeyendas.size() > 0)
		{
			BIWhitePanel subtituloPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			JLabel subtituloLeyendas = new JLabel(LEYENDAS_LEYENDA);
			subtituloLeyendas.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT_2);
			subtituloLeyendas.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
			subtituloPanel.add(subtituloLeyendas, "width 170:170:170, height 25:25:25");

			getLeyendasPanel().add(subtituloPanel, "wrap");
			for (int i = 0; i < listaLeyendas.size(); i++)
			{
				BIWhitePanel leyendaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
				leyendaPanel.add(listaLeyendas.get(i).getLeyendaField(), "width 450:450:450, height 65:65:65");

				getLeyendasPanel().add(leyendaPanel, "wrap");
			}
		}

		getLeyendasPanel().repaint();
	}

	/**
	 * Rebuilds the signature section. For each signature it adds, top to bottom: its id as
	 * heading, title, a 50-pixel blank for the signature, a 190-pixel separator, then name,
	 * position and area.
	 */
	public void setFirmas(List<FirmaBean> listaFirmas)
	{
		getFirmasPanel().removeAll();

		if (listaFirmas.size() > 0)
		{
			BIWhitePanel subtituloPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			JLabel subtituloFirmas = new JLabel(FIRMA_LEYENDA);
			subtituloFirmas.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT_2);
			subtituloFirmas.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
			subtituloPanel.add(subtituloFirmas, "width 170:170:170, height 25:25:25");

			getFirmasPanel().add(subtituloPanel, "wrap");
			for (int i = 0; i < listaFirmas.size(); i++)
			{
				// A 15-pixel spacer is added before every signature except the first. With three
				// signatures, spacers go before the second and third only.
				BIWhitePanel espacioPanel = new BIWhitePanel(new MigLayout("insets 15 0 0 0"));

				BIWhitePanel tituloPanel = new BIWhitePanel(new MigLayout("insets 0 10 0 0"));
				tituloPanel.add(new JLabel(listaFirmas.get(i).getFirma().getIdFirma()), "width 170:170:170, height 20:20:20");

				BIWhitePanel firmaTituloPanel = new BIWhitePanel(new MigLayout("insets 0 10 0 0"));
				firmaTituloPanel.add(listaFirmas.get(i).getTituloFirmaField(), "width 170:170:170, height 20:20:20");

				BIWhitePanel firmaEspacioPanel = new BIWhitePanel(new MigLayout("insets 0 10 0 0"));
				firmaEspacioPanel.add(new BIWhitePanel(), "height 50:50:50");

				BIWhitePanel firmaNombrePanel = new BIWhitePanel(new MigLayout("insets 0 10 0 0"));
				firmaNombrePanel.add(listaFirmas.get(i).getNombreFirmaField(), "width 170:170:170, height 20:20:20");

				BIWhitePanel firmaPuestoPanel = new BIWhitePanel(new MigLayout("insets 0 10 0 0"));
				firmaPuestoPanel.add(listaFirmas.get(i).getPuestoFirmaField(), "width 170:170:170, height 20:20:20");

				BIWhitePanel firmaAreaPanel = new BIWhitePanel(new MigLayout("insets 0 10 0 0"));
				firmaAreaPanel.add(listaFirmas.get(i).getAreaFirmaField(), "width 170:170:170, height 20:20:20");

				if (i != 0)
				{
					getFirmasPanel().add(espacioPanel, "wrap");
				}

				getFirmasPanel().add(tituloPanel, "wrap");
				getFirmasPanel().add(firmaTituloPanel, "wrap");
				getFirmasPanel().add(firmaEspacioPanel, "wrap");

				JSeparator separator = new JSeparator(JSeparator.HORIZONTAL);
				separator.setPreferredSize(new Dimension(190, 2));
				getFirmasPanel().add(separator, "wrap");

				getFirmasPanel().add(firmaNombrePanel, "wrap");
				getFirmasPanel().add(firmaPuestoPanel, "wrap");
				getFirmasPanel().add(firmaAreaPanel, "wrap");
			}
		}

		getFirmasPanel().repaint();
	}

	/**
	 * Rebuilds the custom discount section: a subtitle, then one row per discount with reason and
	 * amount fields 225 pixels wide each.
	 */
	public void setDescuentos(List<DescuentoBean> listaDescuentos)
	{
		getDescuentoPanel().removeAll();

		if (listaDescuentos.size() > 0)
		{
			BIWhitePanel subtituloPanel = new BIWhitePanel(new MigLayout("insets 0 10 0 0"));
			JLabel subtituloDescuentos = new JLabel(DESCUENTOS_PERSONALIZADOS_LEYENDA);
			subtituloDescuentos.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT_2);
			subtituloDescuentos.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
			subtituloPanel.add(subtituloDescuentos, "width 200:200:200, height 25:25:25");

			getDescuentoPanel().add(subtituloPanel, "wrap");

			for (int i = 0; i < listaDescuentos.size(); i++)
			{
				BIWhitePanel descPanel = new BIWhitePanel(new MigLayout("insets 0 10 0 0"));
				descPanel.add(listaDescuentos.get(i).getMotivoDescuentoField(), "width 225:225:225, height 20:20:20");
				descPanel.add(listaDescuentos.get(i).getDescuentoField(), "width 225:225:225, height 20:20:20");

				getDescuentoPanel().add(descPanel, "wrap");
			}
		}

		getDescuentoPanel().repaint();
	}

	private void createVersionGUI()
	{
		switch (getVersion())
		{
		default:
			return;
		}
	}

	private void createPersonalizacionGUI()
	{
		switch (getNivelPermiso())
		{
		default:
			return;
		}
	}

    /**
     * Add listeners.
     */
    private void initListeners() {
        // Registers this form for unit-of-measure events, so unidadSaveOrUpdate appends newly
        // saved units to the combo.
        ReceiptApplication.getStaticApplicationProxy().getDatabaseListenersManager().addUnidadDatabaseListener(this);
        // Both conditions are checked on mouse release, but the matching branch has no body.
        desgloseTable.getTable().addMouseListener(new MouseAdapter() {

            @Override
            public void mouseReleased(MouseEvent e) {
                int row = desgloseTable.getTable().rowAtPoint(e.getPoint());

                if (row > -1 && row == desgloseTable.getTable().getSelectedRow()) {
                }


            }
        });

        // On focus loss, a discount that passes validation is reparsed and written back in the
        // application's decimal format; empty text is left alone.
        descuentoConcepto.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                if (descuentoConcepto.isValidateComponent()) {
                    Double cant = 0.0;
                    DecimalFormat decimalFormat = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();
                    if (descuentoConcepto.getText().length() > 0) {
                        cant = Double.valueOf(descuentoConcepto.getText());
                        descuentoConcepto.setText(decimalFormat.format(cant));
                    }
                }
            }
        });


        // Same reformatting as the concept discount, applied to the global discount.
        descuentoGlobalField.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                if (descuentoGlobalField.isValidateComponent()) {
                    Double cant = 0.0;
                    DecimalFormat decimalFormat = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();
                    if (descuentoGlobalField.getText().length() > 0) {
                        cant = Double.valueOf(descuentoGlobalField.getText());
                        descuentoGlobalField.setText(decimalFormat.format(cant));
                    }
                }
            }
        });


        // When quantity loses focus and both quantity and price validate, each non-empty value is
        // reformatted and the amount is set to their product. An empty field counts as 0.
        cantidadConcepto.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                if (cantidadConcepto.isValidateComponent() && precioUnitarioConcepto.isValidateComponent()) {
                    Double cant = 0.0, prec = 0.0;
                    DecimalFormat decimalFormat = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();

                    if (!getCantidadConcepto().getText().isEmpty()) {
                        cant = Double.valueOf(getCantidadConcepto().getText());
                        getCantidadConcepto().setText(decimalFormat.format(cant));
                    }
                    if (!getPrecioUnitarioConcepto().getText().isEmpty()) {
                        prec = Double.valueOf(getPrecioUnitarioConcepto().getText());
                        getPrecioUnitarioConcepto().setText(decimalFormat.format(prec));
                    }
                    // With a two-decimal format, quantity 3 and price 12.5 become 3.00 and 12.50,
                    // and the amount field shows 37.50. An empty price gives an amount of 0.
                    Double res = (cant * prec);
                    getImporteConcepto().setText(decimalFormat.format(res));
                }
            }
        });


        // Same computation as the quantity listener, so the amount is refreshed whichever of the
        // two fields is left last.
        precioUnitarioConcepto.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                if (cantidadConcepto.isValidateComponent() && precioUnitarioConcepto.isValidateComponent()) {
                    Double cant = 0.0, prec = 0.0;
                    DecimalFormat decimalFormat = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();

                    if (getCantidadConcepto().getText().length() > 0) {
                        cant = Double.valueOf(getCantidadConcepto().getText());
                        getCantidadConcepto().setText(decimalFormat.format(cant));
                    }
                    if (getPrecioUnitarioConcepto().getText().length() > 0) {
                        prec = Double.valueOf(getPrecioUnitarioConcepto().getText());
                        getPrecioUnitarioConcepto().setText(decimalFormat.format(prec));
                    }
                    Double res = (cant * prec);
                    getImporteConcepto().setText(decimalFormat.format(res));
                }
            }
        });

        // These key listeners run the field's validation on every key release. The returned
        // boolean is ignored.
        cantidadConcepto.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                cantidadConcepto.isValidateComponent();
            }
        });

        getFechaInformacionAduanera().addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                getFechaInformacionAduanera().isValidateComponent();
            }
        });

        getCuentaPredialField().addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                getCuentaPredialField().isValidateComponent();
            }
        });

        getDonatNoAutorizacionField().addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                getDonatNoAutorizacionField().isValidateComponent();
            }
        });

        getDonatFechaAutorizacionField().addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                getDonatFechaAutorizacionField().isValidateComponent();
            }
        });



        precioUnitarioConcepto.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                precioUnitarioConcepto.isValidateComponent();
            }
        });



        isshField.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                isshField.isValidateComponent();
            }
        });

        isfField.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                isfField.isValidateComponent();
            }
        });


        descuentoGlobalField.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                descuentoGlobalField.isValidateComponent();
            }
        });


        rfcField.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                rfcField.isValidateComponent();
            }
        });

        deducibleCuentaOrdenField.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent e) {
                deducibleCuentaOrdenField.isValidateComponent();
            }
        });



        razonSocialField.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                razonSocialField.isValidateComponent();
            }
        });



        calleCliente.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                calleCliente.isValidateComponent();
            }
        });



        descripcionConcepto.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                descripcionConcepto.isValidateComponent();
            }
        });


        // The donation legend is flagged as an error when left empty, and the flag is cleared as
        // soon as it regains focus.
        donatLeyendaField.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                if (donatLeyendaField.getText().isEmpty()) {
                    donatLeyendaField.setError(true);
                }
            }

            @Override
            public void focusGained(FocusEvent e) {
                donatLeyendaField.setError(false);
            }
        });
        
        // The sale-type listeners act only when their radio ends up selected. Each resets the
        // receiver fields, then asks ReceiptApplicationInit to recompute totals.
        getVentaPublicoGeneralRadio().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                if (getVentaPublicoGeneralRadio().isSelected()) {
                    initPublicoEnGeneralRadio();
                    ReceiptApplicationInit receiptApplicationinit = ReceiptApplicationInit.getReceiptApplicationInitInstance();
                    receiptApplicationinit.actualizaCalculos();
                    // Only the general-public case also clears the client through ReceiptActions,
                    // after the recalculation.
                    ReceiptActions.cleanClient();
                }

            }
        });
        getDireccionFiscalRadio().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                if (getDireccionFiscalRadio().isSelected()) {
                    initDireccionFiscalRadio();
                    ReceiptApplicationInit receiptApplicationinit = ReceiptApplicationInit.getReceiptApplicationInitInstance();
                    receiptApplicationinit.actualizaCalculos();
                }

            }
        });
        getVentaExtranjeroRadio().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                if (getVentaExtranjeroRadio().isSelected()) {
                    initVentaExtranjeroRadio();
                    ReceiptApplicationInit receiptApplicationinit = ReceiptApplicationInit.getReceiptApplicationInitInstance();
                    receiptApplicationinit.actualizaCalculos();
                }

            }
        });

        getVentaGlobalRadio().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                if (getVentaGlobalRadio().isSelected()) {
                    initVentaGlobalRadio();
                    ReceiptApplicationInit receiptApplicationinit = ReceiptApplicationInit.getReceiptApplicationInitInstance();
                    receiptApplicationinit.actualizaCalculos();
                }

            }
        });

        // Accepting send-by-mail needs a non-empty address that validates and a stored mail
        // configuration for the session's business. Any failure shows a warning and unticks the
        // box.
        getCorreoElectronicoCheck().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                boolean enviar = true;
                if (getCorreoElectronicoCheck().isSelected()) {
                    String correo = getCorreoElectronicoField().getText();
                    // The empty check and the validation check both run, and either one turns
                    // sending off.
                    if (correo.isEmpty()) {
                        enviar = false;
                    }
                    if (!getCorreoElectronicoField().isValidateComponent()) {
                        enviar = false;
                    }
                    if (enviar) {
                        Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
                        // Only the first configuration returned for the business is examined.
                        List<ConfiguracionCorreo> cfgMail = ReceiptApplication.getStaticPersistenceProxy().getConfiguracionCorreoService().getConfiguracionCorreo(negocio);

                        if (cfgMail.size() > 0) {
                            ConfiguracionCorreo configuracionCorreoGlobal = cfgMail.get(0);
                            String smtp = configuracionCorreoGlobal.getServidorDeCorreo();
                            String port = configuracionCorreoGlobal.getServidorDeCorreo();
                            String usuario = configuracionCorreoGlobal.getUsuario();
                            String pass = configuracionCorreoGlobal.getPassword();
                            String correoSalida = configuracionCorreoGlobal.getCuentaDeCorreoSalida();
                            // A configuration counts as missing only when all five values are
                            // empty; a single filled value is enough to accept it.
                            if (smtp.isEmpty() && port.isEmpty() && usuario.isEmpty() && pass.isEmpty() && correoSalida.isEmpty()) {
                                JOptionPane.showMessageDialog(null, JOPTION_MSG_WARNING_CONFIGURACION_CORREO,
                                        JOPTION_MSG_WARNING,
                                        JOptionPane.WARNING_MESSAGE);
                                getCorreoElectronicoCheck().setSelected(false);
                            } else {
                                // The typed address becomes correoDestino only on this path.
                                correoDestino = getCorreoElectronicoField().getText();
                            }
                        } else {
                            JOptionPane.showMessageDialog(null, JOPTION_MSG_WARNING_CONFIGURACION_CORREO,
                                    JOPTION_MSG_WARNING, JOptionPane.WARNING_MESSAGE);
                            getCorreoElectronicoCheck().setSelected(false);
                        }
                    }else{
                        // An empty or invalid address gets the receiver warning rather than the
                        // configuration warning.
                        JOptionPane.showMessageDialog(null, JOPTION_MSG_WARNING_CORREO_RECEPTOR,
                                    JOPTION_MSG_WARNING, JOptionPane.WARNING_MESSAGE);
                            getCorreoElectronicoCheck().setSelected(false);
                    }
                }
            }
        });
    }

    /**
     * set requered fields false.
     */
    public void initPublicoEnGeneralRadio() {
        // Prepares the general-public case. The RFC is blanked and disabled with a fixed hint, the
        // name gets a fixed hint, the country is locked to the Mexico text, and the e-mail data is
        // cleared.
        getRfcField().setRequiredField(false);
        getRazonSocialField().setRequiredField(false);

        getRfcField().requestFocus();
        getRazonSocialField().requestFocus();
        getRfcField().requestFocus();

        // Enables and blanks every receiver field first; the lines after it then disable only the
        // RFC and the country.
        inicializaCamposCliente(true);

        getRfcField().setEnabled(false);
        getPaisClienteField().setEnabled(false);

        getRfcField().setText("");
        // The hint is shown as background text; the field itself stays empty.
        getRfcField().setBackGroundDesc("XAXX010101000");
        getRazonSocialField().setText("");
        getRazonSocialField().setBackGroundDesc("Venta al público en general");
        getEstadoClienteField().setEditable(true);
        getEstadoClienteField().setText("");

        getPaisClienteField().setEnabled(false);
        getPaisClienteField().setText(INVOICE_MEXICO);
        getCorreoElectronicoField().setText("");

        clearCorreo();
    }

    /**
     * set requered fields false
     */
    public void initDireccionFiscalRadio() {
        // Restores the normal fiscal-address case: all receiver fields enabled and blank, bundle
        // hints on RFC and name, and the country set back to the Mexico text.
        getRfcField().setRequiredField(false);
        getRazonSocialField().setRequiredField(false);

        getRfcField().requestFocus();
        getRazonSocialField().requestFocus();
        getRfcField().requestFocus();

        inicializaCamposCliente(true);

        getRfcField().setBackGroundDesc(FACTURA_RFC_LEYENDA);
        getRazonSocialField().setBackGroundDesc(FACTURA_NOMBRE_RAZON_SOCIAL_LEYENDA);
        getEstadoClienteField().setEditable(true);
        getEstadoClienteField().setText("");
        getPaisClienteField().setEnabled(true);
        getPaisClienteField().setText(INVOICE_MEXICO);
        getCorreoElectronicoField().setText("");

        // RFC is re-enabled and made editable, undoing the other sale types.
        getRfcField().setEnabled(true);
        getRfcField().setEditable(true);
        clearCorreo();
    }

    /**
     * set requered fields false
     */
    public void initVentaExtranjeroRadio() {
        // Prepares the foreign-buyer case. The RFC becomes non-editable with a fixed hint, and the
        // country is enabled and emptied so it has to be typed in.
        getRfcField().setRequiredField(false);
        getRazonSocialField().setRequiredField(false);

        getRfcField().requestFocus();
        getRazonSocialField().requestFocus();
        getRfcField().requestFocus();

        inicializaCamposCliente(true);
        getRfcField().setEditable(false);
        getRfcField().setText("");
        getRfcField().setBackGroundDesc("XEXX010101000");
        getRazonSocialField().setBackGroundDesc(FACTURA_NOMBRE_RAZON_SOCIAL_LEYENDA);
        getEstadoClienteField().setEditable(true);
        getEstadoClienteField().setText("");
        getPaisClienteField().setEnabled(true);
        // Clearing overrides the Mexico text that inicializaCamposCliente just wrote.
        getPaisClienteField().setText("");
        getCorreoElectronicoField().setText("");
        clearCorreo();
    }

    /**
     * set requered fields false
     */
    public void initVentaGlobalRadio() {
        // Prepares the global-sale case. Every receiver field is disabled and blanked, RFC and
        // name get fixed hints, and state and country are locked.
        getRfcField().setRequiredField(false);
        getRazonSocialField().setRequiredField(false);

        getRfcField().requestFocus();
        getRazonSocialField().requestFocus();
        getRfcField().requestFocus();

        // Passing false disables the address fields and makes RFC and name non-editable.
        inicializaCamposCliente(false);

        getRfcField().setText("");
        getRfcField().setBackGroundDesc("XAXX010101000");
        getRazonSocialField().setText("");
        getRazonSocialField().setBackGroundDesc("Venta al público en general");
        getEstadoClienteField().setEditable(false);
        getEstadoClienteField().setText("");
        getPaisClienteField().setEnabled(false);
        getPaisClienteField().setText(INVOICE_MEXICO);
        getCorreoElectronicoField().setText("");
        clearCorreo();
    }

    /**
     * Shows or hides the additional-information scroll pane in its slot. The slot is emptied
     * first, so repeated calls never stack it.
     */
    public void showInformacionAdicionalPanel(boolean muestra) {
        getInformacionAdicionalPanel().removeAll();
        if (muestra) {
            getInformacionAdicionalPanel().add(this.getVariable(), "wrap");
        }
        getInformacionAdicionalPanel().repaint();
    }

    /**
     * Places the customs number (120), date (90) and office (227) fields on one row with 2-pixel
     * gaps, or leaves the slot empty.
     */
    public void showInformacionAduaneraPanel(boolean muestra) {
        getInformacionAduaneraPanel().removeAll();
        if (muestra) {
            getInformacionAduaneraPanel().add(getNumeroInformacionAduanera(), "width 120:120:120, height 25:25:25");
            getInformacionAduaneraPanel().add(new BIWhitePanel(), "width 2:2:2");
            getInformacionAduaneraPanel().add(getFechaInformacionAduanera(), "width 90:90:90, height 25:25:25");
            getInformacionAduaneraPanel().add(new BIWhitePanel(), "width 2:2:2");
            getInformacionAduaneraPanel().add(getAduanaInformacionAduanera(), "width 227:227:227, height 25:25:25");
        }
        getInformacionAduaneraPanel().repaint();
    }
    
    /**
     * Builds the school complement on two rows: student name and CURP, then level, RVOE and
     * student RFC. The slot is emptied first.
     */
    public void showComplementoEscuela(boolean muestra){
        getEscuelaPanel().removeAll();
        if(muestra){
            BIWhitePanel firstPanel=new BIWhitePanel(new MigLayout("insets 0 0 0 0")),
                    secondPanel =new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            firstPanel.add(getNombreAlumnoField(), "width 309:309:309, height 25:25:25");
            firstPanel.add(getCURPField(), "width 156:156:156, height 25:25:25");
            secondPanel.add(getNivelEducativoField(), "width 150:150:150, height 25:25:25");
            secondPanel.add(getAutRVOEField(), "width 130:130:130, height 25:25:25");
            secondPanel.add(getRfcAlumnoField(), "width 100:100:100, height 25:25:25");
            getEscuelaPanel().add(firstPanel,"width 500:500:500, height 25:25:25,wrap");
            getEscuelaPanel().add(secondPanel, "width 500:500:500, height 28:28:28");
            
        }
        getEscuelaPanel().repaint();
    }

    /**
     * Shows or hides the property account field without touching its text or the hasDefaultValue
     * flag.
     */
    public void showCuentaPredialPanel(boolean muestra) {
        getCuentaPredialPanel().removeAll();
        if (muestra) {
            getCuentaPredialPanel().add(getCuentaPredialField(), "width 457:457:457, height 25:25:25");
        }
        getCuentaPredialPanel().repaint();
    }
    /**
     * Show cuentapredial field with parameter value.
     * @param hasDefaultValue
     */
    public void showCuentaPredialDefaultValuePanel(boolean hasDefaultValue){
        // Reads the business value named "cuentapredial" for the session's business, then empties
        // the slot. The field is placed only when that value is non-blank and the argument is
        // true.
        Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
        List<ValoresNegocio> valoresMetodo = ReceiptApplication.getStaticPersistenceProxy().getValoresNegocioService().getByName("cuentapredial", negocio);
        getCuentaPredialPanel().removeAll();
        if (valoresMetodo != null) {
            if (valoresMetodo.size() > 0) {
                // A null list, an empty list, or a blank first value all set hasDefaultValue to
                // false.
                if (valoresMetodo.get(0).getValor() != null && valoresMetodo.get(0).getValor().trim().length() > 0) {
                    // With a stored value and a false argument, the slot stays empty and
                    // hasDefaultValue keeps its previous value.
                    if (hasDefaultValue) {
                        setHasDefaultValue(hasDefaultValue);
                        getCuentaPredialField().setText(valoresMetodo.get(0).getValor());
                        getCuentaPredialPanel().add(getCuentaPredialField(), "width 457:457:457, height 25:25:25");
                    }
                    getCuentaPredialPanel().repaint();
                } else {
                    setHasDefaultValue(false);
                }
            } else {
                setHasDefaultValue(false);
            }
        } else {
            setHasDefaultValue(false);
        }

    }

    /**
     * Builds the donation section: an icon subtitle, the authorization number and date row, and
     * the legend area. The slot is emptied first, so repeated calls never stack.
     */
    public void showDonatariaPanel(boolean muestra){
        getDonatariaPanel().removeAll();
        if (muestra) {
            ImageIcon donatariaIcon = new ImageIcon(this.getClass().getResource(FACTURA_ICONO_DONATARIA));

            LeyendaFiscalService leyendaFiscalService = ReceiptApplication.getStaticPersistenceProxy()
                    .getLeyendaFiscalService();
            // The default legend is loaded by id "donat" on every call with true, replacing any
            // text typed earlier.
            LeyendaFiscal leyendaFiscal = leyendaFiscalService.getById("donat");

            getDonatLeyendaField().setText(leyendaFiscal.getValorPredeterminado());

        	BIWhitePanel subtituloPanel = new BIWhitePanel(
                    new MigLayout("insets 0 0 0 0"));
            JLabel subtituloDonataria = new JLabel(FACTURA_DONATARIA);
            subtituloDonataria.setIcon(donatariaIcon);
            subtituloDonataria.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
            subtituloDonataria.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
            subtituloPanel.add(new BIWhitePanel(), "width 10:10:10, height 5:5:5");
            subtituloPanel.add(subtituloDonataria, "width 150:150:150");    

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

            getDonatariaPanel().add(subtituloPanel, "wrap");
            getDonatariaPanel().add(linea5, "wrap");
            getDonatariaPanel().add(lineaAutorizacionPanel, "wrap");
            getDonatariaPanel().add(lineaPanel, "wrap");
            getDonatariaPanel().add(lineaLeyendaPanel, "wrap");
            getDonatariaPanel().add(linea30, "wrap");
        } 

        getDonatariaPanel().repaint();

    }

    /**
     * Switches the screen between ordinary and payroll layout. It rebuilds the concept controls,
     * the employee slots, the regime line, the employee block and the payroll tables, each emptied
     * before it is refilled.
     */
    public void showReciboNominaPanel (boolean muestra) {
        if (muestra) {
            // The concept add button and table are removed only when the application title matches
            // the payroll title; otherwise they stay.
            if(ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().trim().equals(RECIBO_DE_NOMINA)) {
                getLineaBotonPanel().removeAll();
                getConceptosPanel().removeAll();
            }
        } else {
            // Hiding rebuilds the add button row with its 375-pixel spacer and puts the breakdown
            // table back.
            getLineaBotonPanel().removeAll();
            getLineaBotonPanel().add(new BIWhitePanel(
                    new MigLayout("insets 0 375 0 0")));
            getLineaBotonPanel().add(getAgregarConceptoButton(), "width 80:80:80");
            getLineaBotonPanel().repaint();

            getConceptosPanel().removeAll();
            getConceptosPanel().add(getDesgloseTable(), "width 460:460:460");
            getConceptosPanel().repaint();
                
        }

        // The CURP and social security fields go into the slots under the two address columns.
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
            // The regime combo is put on its own line between the address columns and the e-mail
            // row. Hiding payroll does not empty this line.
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
            lineaAntiguedad.add(new BIWhitePanel(), "width 200:200:200, height 20:20:20");

            BIWhitePanel lineaBanco = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            lineaBanco.add(new BIWhitePanel(), "width 10:10:10");
            lineaBanco.add(getClabeField(), "width 205:205:205, height 20:20:20");
            lineaBanco.add(getBancoField(), "width 200:200:200, height 20:20:20");

            BIWhitePanel lineaFechaInicialFinalPago = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            lineaFechaInicialFinalPago.add(new BIWhitePanel(), "width 10:10:10");
            // These date captions are fixed Spanish text, not bundle entries.
            lineaFechaInicialFinalPago.add(new JLabel("Fecha Inicial de Pago"), "width 110:110:110, height 25:25:25");
            lineaFechaInicialFinalPago.add(getFechaInicialPagoField(), "width 95:95:95, height 25:25:25");
            lineaFechaInicialFinalPago.add(new JLabel("Fecha Final de Pago"), "width 110:110:110, height 25:25:25");
            lineaFechaInicialFinalPago.add(getFechaFinalPagoField(), "width 90:90:90, height 25:25:25");

            BIWhitePanel lineaFechaPago = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            lineaFechaPago.add(new BIWhitePanel(), "width 10:10:10");
            lineaFechaPago.add(new JLabel("Fecha de Pago"), "width 110:110:110, height 25:25:25");
            lineaFechaPago.add(getFechaPagoField(), "width 95:95:95, height 25:25:25");
            lineaFechaPago.add(getNumDiasPagadosField(), "width 200:200:200, height 20:20:20");

            BIWhitePanel linea52 = new BIWhitePanel(new MigLayout("insets 5 0 0 0"));
            BIWhitePanel linea53 = new BIWhitePanel(new MigLayout("insets 5 0 0 0"));
            BIWhitePanel linea10=  new BIWhitePanel(new MigLayout("insets 10 0 0 0"));
            BIWhitePanel linea102=  new BIWhitePanel(new MigLayout("insets 10 0 0 0"));

            
            
            // Employee block order: spacing, employee subtitle, number and risk, department and
            // position, contract and work day, start date and frequency, salaries, seniority, then
            // the payment subtitle, bank, period dates and payment date.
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

        // The tables block shows perceptions next to deductions, with their add buttons, the four
        // totals, then overtime next to disabilities.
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
            lineaPercepcionDeduccionSubtitulo.add(percepcionesLabel, "width 225:225:225, height 20:20:20");
            lineaPercepcionDeduccionSubtitulo.add(new BIWhitePanel(), "width 3:3:3, height 20:20:20");
            lineaPercepcionDeduccionSubtitulo.add(deduccionesLabel, "width 225:225:225, height 20:20:20");

            BIWhitePanel lineaBotonPercepcionDeduccion = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            lineaBotonPercepcionDeduccion.add(new BIWhitePanel(), "width 10:10:10");
            // The 146- and 145-pixel blanks right-align each add button over its 225-pixel table.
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
            lineaTotalExentoGravado.add(getPercepcionTotalExentoField(), "width 110:110:110, height 20:20:20");
            lineaTotalExentoGravado.add(getPercepcionTotalGravadoField(), "width 110:110:110, height 20:20:20");
            lineaTotalExentoGravado.add(new BIWhitePanel(), "width 5:5:5, height 20:20:20");
            lineaTotalExentoGravado.add(getDeduccionTotalExentoField(), "width 110:110:110, height 20:20:20");
            lineaTotalExentoGravado.add(getDeduccionTotalGravadoField(), "width 110:110:110, height 20:20:20");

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
     * Shows the litres field in the beverage slot, or leaves the slot empty.
     */
    public void showIepsBebidasPanel (boolean muestra) {
        getIepsBebidasPanel().removeAll();
        if (muestra) {
            getIepsBebidasPanel().add(getIepsLitrosField(), "width 92:92:92, height 25:25:25");
        }
        getIepsBebidasPanel().repaint();
    }

    /**
     * Builds the transport section: an icon subtitle and four rows (origin and destination, driver
     * and plates, goods and weight, transport date). The slot is emptied first.
     */
    public void showCartaPortePanel(boolean muestra) {
        getCartaPortePanel().removeAll();
        if (muestra) {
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
     * Always rebuilds the place-of-issue panel, with its title and the current
     * lugarExpedicionTexto; there is no flag to hide it. A null text gives an empty label.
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
     * Installs a fresh ModeloDesglose, which discards any existing rows, then sets column widths
     * 40, 220, 95 and 95 and renderers on columns 0, 2 and 3. The model needs at least four
     * columns.
     */
    public void getModeloTabla() {
        getDesgloseTable().getTable().setModel(new ModeloDesglose());

        getDesgloseTable().getTable().getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(40);
        getDesgloseTable().getTable().getTableHeader().getColumnModel().getColumn(1).setPreferredWidth(220);
        getDesgloseTable().getTable().getTableHeader().getColumnModel().getColumn(2).setPreferredWidth(95);
        getDesgloseTable().getTable().getTableHeader().getColumnModel().getColumn(3).setPreferredWidth(95);

        getDesgloseTable().getTable().getColumnModel().getColumn(0).setCellRenderer(new BIGenericCellRender());
        getDesgloseTable().getTable().getColumnModel().getColumn(2).setCellRenderer(new BIGenericCellRender());
        getDesgloseTable().getTable().getColumnModel().getColumn(3).setCellRenderer(new BIGenericCellRender());
    }

    /**
     * The four payroll tables get the same setup: a fresh model, widths 16 and 170, and a renderer
     * on column 0.
     */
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

    /**
     * Fresh single-column order model, 170 pixels wide, with a left-aligned renderer.
     */
    public void getModeloOrdenDeCompraTabla() {
        getOrdenDeCompraTable().getTable().setModel(new ModeloDesgloseOrdenDeCompra());

        getOrdenDeCompraTable().getTable().getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(170);

        getOrdenDeCompraTable().getTable().getColumnModel().getColumn(0).setCellRenderer(new BIGenericCellRenderLableLeft());
    }

    /**
     * Enables or disables every receiver field together and blanks them. RFC and name are made
     * editable or not rather than disabled, and the country is set back to the Mexico text.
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
     * Takes the identification number, discount and part-view components out of the price row. AWT
     * ignores components that are not children of the row.
     */
    public void limpiaConceptoFacturaForm() {

        getLineaPrecioUnitarioPanel().remove(getNoIdentificacionConcepto());
        getLineaPrecioUnitarioPanel().remove(getDescuentoConcepto());
        getLineaPrecioUnitarioPanel().remove(getVerPartes());
    }

    /**
     * Static reset of the custom taxes: empties both shared maps and both shared panels, for every
     * caller at once.
     */
    public static void clearImpuestosCustom() {
        clearImpuestosCustomHashMapCpto();
        clearImpuestosCustomHashMapFact();

        getLineaImpuestosLocales1PanelCustom().removeAll();
        getLineaImpuestosGlobales1PanelCustom().removeAll();
    }

    /**
     * Empties the order list. A null list is tolerated: the NullPointerException is caught and
     * ignored.
     */
    public void clearLista() {
        try {
            ordenDeCompraLista.clear();
        } catch (NullPointerException e) {
        }
    }

    /**
     * Rebuilds the IVA lines from the choices on ImpuestosTrasladadosForm. Combos set to "Fact"
     * fill the invoice-level line, and selected radios whose combo is "Cpto" fill the
     * concept-level line.
     */
    private void initImpuestosFederales() {

        getImpuestosGlobalesPanel().removeAll();

        ImpuestosTrasladadosForm impuestosTrasladadosForm = ImpuestosTrasladadosForm.getImpuestosTrasladadosFormInstance();
        String seleccion = (String) impuestosTrasladadosForm.getListaIVACombo().getSelectedItem();
        String seleccionExento = (String) impuestosTrasladadosForm.getListaIVAExentoCombo().getSelectedItem();
        String seleccionTasaCero = (String) impuestosTrasladadosForm.getListaIVATasaCeroCombo().getSelectedItem();
        String nombreIva = "";
        String tasaIva = "";

        // The three checks run in order IVA, exempt, zero rate, and the last match wins. If both
        // the IVA and the zero-rate combos say "Fact", the line shows the zero-rate name and rate.
        if (seleccion.equals("Fact")) {
            nombreIva = "IVA";
            tasaIva = (String) impuestosTrasladadosForm.getTasaIvaCombo().getSelectedItem();
        }

        if (seleccionExento.equals("Fact")) {
            nombreIva = "IVA Exento";
            tasaIva = "Exento";
        }

        // The zero rate is taken from the form's label text, not from a combo.
        if (seleccionTasaCero.equals("Fact")) {
            nombreIva = "IVA Cero";
            tasaIva = impuestosTrasladadosForm.getTasaCeroLabel().getText();
        }

        getIvaGlobalLabel().setText(nombreIva);
        getIvaGlobalField().setText(tasaIva);
        getIvaGlobalField().setEditable(false);

        // The invoice label and field are placed even when no combo matched, in which case both
        // show empty text.
        getImpuestosGlobalesPanel().add(getIvaGlobalLabel(), "height 25:25:25");
        getImpuestosGlobalesPanel().add(getIvaGlobalField(), "width 55:55:55, height 25:25:25");

        getImpuestosGlobalesPanel().repaint();

        // The concept line also needs the matching radio to be selected, not just the combo set to
        // "Cpto".
        boolean ivaSelected = impuestosTrasladadosForm.getIvaNormalRadio().isSelected();
        boolean ivaExentoSelected = impuestosTrasladadosForm.getIvaExentoRadio().isSelected();
        boolean ivaCeroSelected = impuestosTrasladadosForm.getIvaTasaCeroRadio().isSelected();

        getLineaImpuestosFederalesConceptosPanel().removeAll();
        nombreIva = "";
        tasaIva = "";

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
        // The concept line is filled only when both a name and a rate were found; otherwise it
        // stays empty.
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
     * Rebuilds the tax rows in this order: concept transfers into the local panel, the IVA lines,
     * invoice retentions and transfers into the global panel, then concept retentions appended to
     * the local panel. Rows wrap after five taxes.
     */
    public void actualizaImpuestos(ConceptoBean conceptoBean, HashMap<String, ImpuestoBean> trasladosFactura, HashMap<String, ImpuestoBean> retencionesFactura) {

        // Emptied even when conceptoBean is null, so a null concept leaves the local panel empty.
        getLineaImpuestosLocales1Panel().removeAll();

        if (conceptoBean != null) {
            Iterator it = conceptoBean.getTraslados().entrySet().iterator();
            int cont = 0;
            BIWhitePanel lineaImpuestos = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            while (it.hasNext()) {
                Map.Entry e = (Map.Entry) it.next();
                ImpuestoBean impuestoBean = (ImpuestoBean) e.getValue();

                // A row is flushed when its sixth tax arrives. With seven taxes, the first row
                // gets five and a second row gets two; the second is added after the loop because
                // cont is 2.
                if (cont == 5) {
                    getLineaImpuestosLocales1Panel().add(lineaImpuestos, "wrap");
                    lineaImpuestos = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
                    cont = 0;
                }

                // An ISF label is renamed to "Ret Flete" on the bean itself, so the new text stays
                // on that label afterwards.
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
        // The global panel is emptied here, so invoice retentions and transfers are always laid
        // out again from scratch.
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

                // Retained IVA and ISR rates are shown with four decimals and all others with two.
                // A rate of 10.6667 shows as "10.6667 %", and 16.0 as "16.00 %".
                if (impuestoBean.getSigla().equals("Ret IVA") || impuestoBean.getSigla().equals("ISR")) {
                    format = new DecimalFormat("########0.0000");
                } else {
                    format = new DecimalFormat("########0.00");
                }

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

                // Entries without a label add nothing to the row, yet the counter below still
                // counts them toward the five per row.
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
                contFactura++;
            }

            if (contFactura > 0) {
                getLineaImpuestosGlobales1Panel().add(lineaImpuestosFactura, "wrap");
            }

            getLineaImpuestosGlobales1Panel().repaint();
        }

        // Concept retentions continue in the local panel after the transfer rows, starting a new
        // row.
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
     * Restores the receiver section to its fiscal-address state. setSelected does not fire the
     * radio's action listener, so no recalculation runs from here.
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

        // The e-mail field is re-enabled and the check unticked, but the address text stays;
        // clear() blanks it later through clearCorreo.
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

    /**
     * Re-enables and blanks the donation fields. The section itself is not emptied here.
     */
    private void clearDonataria() {
        getDonatNoAutorizacionField().setEnabled(true);
        getDonatFechaAutorizacionField().setEnabled(true);
        getDonatLeyendaField().setEnabled(true);
        getDonatNoAutorizacionField().setText("");
        getDonatFechaAutorizacionField().setText("");
        getDonatLeyendaField().setText("");
    }

    /**
     * Re-enables and blanks the seven transport fields.
     */
    private void clearCartaPorte() {
        getCartaPorteChoferField().setEnabled(true);
        getCartaPorteDestinoField().setEnabled(true);
        getCartaPorteFechaTransporteField().setEnabled(true);
        getCartaPorteMatriculasField().setEnabled(true);
        getCartaPorteMercanciaField().setEnabled(true);
        getCartaPorteOrigenField().setEnabled(true);
        getCartaPortePesoField().setEnabled(true);

        getCartaPorteChoferField().setText("");
        getCartaPorteDestinoField().setText("");
        getCartaPorteFechaTransporteField().setText("");
        getCartaPorteMatriculasField().setText("");
        getCartaPorteMercanciaField().setText("");
        getCartaPorteOrigenField().setText("");
        getCartaPortePesoField().setText("");
    }

    /**
     * Blanks the litres field, unticks the beverage option on the shared ImpuestosTrasladadosForm,
     * and hides the slot.
     */
    public void clearIepsBebidas() {
        getIepsLitrosField().setText("");
        ImpuestosTrasladadosForm.getImpuestosTrasladadosFormInstance().getIepsBebidasSabirizadas().setSelected(false);
        showIepsBebidasPanel(false);
    }

    /**
     * Re-enables and blanks the concept entry fields, clears the unit selection, and empties the
     * breakdown table. The amount field stays read-only and disabled.
     */
    private void clearConcepto() {
        getCantidadConcepto().setEnabled(true);
        getNoIdentificacionConcepto().setEnabled(true);
        getDescripcionConcepto().setEnabled(true);
        getImporteConcepto().setEditable(false);
        getImporteConcepto().setEnabled(false);
        getPrecioUnitarioConcepto().setEnabled(true);
        getDescuentoConcepto().setEnabled(true);

        getCantidadConcepto().setText("");
        getUnidadConceptoCombo().setSelectedIndex(-1);
        getNoIdentificacionConcepto().setText("");
        getDescripcionConcepto().setText("");
        getImporteConcepto().setText("");
        getPrecioUnitarioConcepto().setText("");
        getDescuentoConcepto().setText("");

        // The cast holds because getModeloTabla is the only place that sets this table's model.
        ModeloDesglose modeloDesglose = (ModeloDesglose) desgloseTable.getTable().getModel();

        // setRowCount(0) already leaves the model with no rows.
        modeloDesglose.setRowCount(0);

        if (modeloDesglose.getRowCount() > 0) {
            for (int i = 0; i <= modeloDesglose.getRowCount(); i++) {
                modeloDesglose.removeRow(0);
            }
        }
    }

    /**
     * Re-enables and blanks the customs fields and empties their slot.
     */
    private void clearInformacionAduanera() {
        getFechaInformacionAduanera().setEnabled(true);
        getNumeroInformacionAduanera().setEnabled(true);
        getAduanaInformacionAduanera().setEnabled(true);
        getFechaInformacionAduanera().setText("");
        getNumeroInformacionAduanera().setText("");
        getAduanaInformacionAduanera().setText("");

        getInformacionAduaneraPanel().removeAll();
        getInformacionAduaneraPanel().repaint();
    }

    /**
     * Blanks the property account text and makes it editable. The slot stays as it is.
     */
    private void clearNumeroPredial() {
        getCuentaPredialField().setEditable(true);
        getCuentaPredialField().setText("");
    }

    /**
     * Empties the invoice IVA line, the concept IVA line and the local tax rows. The global tax
     * rows are only repainted.
     */
    private void clearImpuestos() {
        getImpuestosGlobalesPanel().removeAll();
        getImpuestosGlobalesPanel().repaint();

        getLineaImpuestosFederalesConceptosPanel().removeAll();
        getLineaImpuestosFederalesConceptosPanel().repaint();

        getLineaImpuestosLocales1Panel().removeAll();
        getLineaImpuestosLocales1Panel().repaint();

        getLineaImpuestosGlobales1Panel().repaint();

        getLineaImpuestosGlobales1Panel().repaint();
    }

    /**
     * Blanks both discount fields and empties the panel that setDescuentoGlobal filled.
     */
    private void clearDescuento() {
        getMotivoDescuentoField().setText("");
        getDescuentoGlobalField().setText("");

        getCamposDetalleFacturaPanel().removeAll();
        getCamposDetalleFacturaPanel().repaint();
    }

    /**
     * Empties the order list, re-enables and blanks the input, empties the table model, and
     * empties the section panel.
     */
    private void clearOrdenDeCompra() {
        getOrdenDeCompraLista().clear();

        getOrdenDeCompraField().setEnabled(true);
        getOrdenDeCompraField().setText("");

        ModeloDesgloseOrdenDeCompra modeloDesgloseOrdenDeCompra = (ModeloDesgloseOrdenDeCompra) ordenDeCompraTable.getTable().getModel();

        modeloDesgloseOrdenDeCompra.setRowCount(0);

        if (modeloDesgloseOrdenDeCompra.getRowCount() > 0) {
            for (int i = 0; i <= modeloDesgloseOrdenDeCompra.getRowCount(); i++) {
                modeloDesgloseOrdenDeCompra.removeRow(0);
            }
        }

        getOrdenCompraPanel().removeAll();
        getOrdenCompraPanel().repaint();
    }

    /**
     * Empties the deductible section, detaches it from informacionGeneralPanel and blanks the
     * amount.
     */
    private void clearDeducibleCuentaOrden() {
        getDeducibleCuentaOrdenPanel().removeAll();
        getDeducibleCuentaOrdenPanel().repaint();

        getInformacionGeneralPanel().remove(getDeducibleCuentaOrdenPanel());

        getDeducibleCuentaOrdenField().setText("");
    }

    private void clearRegimen() {
        getRegimenPanel().removeAll();
        getRegimenPanel().repaint();
    }

    private void clearLeyendaFiscal() {
        getLeyendaFiscalPanel().removeAll();
        getLeyendaFiscalPanel().repaint();
    }

    private void clearLugarExpedicion() {
        getLugarExpedicionPanel().removeAll();
        getLugarExpedicionPanel().repaint();
    }

    public void clearDesglose() {
        getDesglosePanel().removeAll();
        getDesglosePanel().repaint();
    }

    /**
     * Resets the whole screen for a new receipt. The receiver is reset first, then each section,
     * the concept list and the mail data are cleared, then the place of issue is shown again and
     * the payroll catalogues are reloaded.
     */
    public void clear() {
        clearReceptor();
        clearDonataria();
        clearCartaPorte();
        clearConcepto();
        clearInformacionAduanera();
        clearNumeroPredial();
        clearImpuestos();
        clearDescuento();
        clearOrdenDeCompra();
        clearDeducibleCuentaOrden();
        // The place-of-issue panel is emptied here and rebuilt by showLugarExpedicion further
        // down, using the text kept in lugarExpedicionTexto.
        clearLugarExpedicion();
        clearDesglose();
        clearRegimen();
        clearLeyendaFiscal();

        // The concept list is emptied in place, so anyone holding a reference sees it empty.
        getListaConceptos().clear();
        clearCamposAdicionales();
        clearEtiquetas();
        clearLeyendas();
        clearFirmas();
        clearDescuentos();
        clearCorreo();
        clearInstEducativas();
        showLugarExpedicion();
        // Reloads the payroll combos from the catalogue service, so clear() also performs
        // persistence reads.
        clearReciboNomina();
        clearIepsBebidas();
    }

    /**
     * Checks the payroll fields and returns every failing message joined together, or an empty
     * string when all pass. An empty required field gets its own message instead of the pattern
     * message.
     */
    public String vaildaNomina() {
        String errores = "";

        // Only index 0, the placeholder that clearReciboNomina puts first, is reported. An empty
        // combo has index -1 and passes.
        if (getTipoRegimenField().getSelectedIndex() == 0) {
            errores += NOMINA_PERCEPCION_TIPO_REGIMEN;
        }

        if (getNumEmpleadoField().getText().trim().isEmpty()) {
            errores += NOMINA_NUM_EMPLEADO_ERROR;
        } else if (!getNumEmpleadoField().isValidateComponent()) {
            errores += NOMINA_NUM_EMPLEADO_CONT_ERROR;
        }

        if (!getDepartamentoField().isValidateComponent()) {
            errores += NOMINA_DEPARTAMENTO_CONT_ERROR;
        }

        if (!getPuestoField().isValidateComponent()) {
            errores += NOMINA_PUESTO_CONT_ERROR;
        }

        if (!getTipoContratoField().isValidateComponent()) {
            errores += NOMINA_TIPO_CONTRATO_CONT_ERROR;
        }

        if (!getTipoJornadaField().isValidateComponent()) {
            errores += NOMINA_TIPO_JORNADA_CONT_ERROR;
        }

        if (!getFechaInicioRelLaboralField().isValidateComponent()) {
            errores += NOMINA_FECHA_INICIO_REL_LABORAL_CONT_ERROR;
        }

        if (getPeriodicidadPagoField().getText().trim().isEmpty()) {
            errores += NOMINA_PERIODICIDAD_PAGO_ERROR;
        } else if (!getPeriodicidadPagoField().isValidateComponent()) {
            errores += NOMINA_PERIOICIDAD_PAGO_CONT_ERROR;
        }

        if (!getSalarioBaseCotAporField().isValidateComponent()) {
            errores += NOMINA_SALARIO_BASE_CONT_ERROR;
        }

        if (!getSalarioDiarioIntegradoField().isValidateComponent()) {
            errores += NOMINA_SALARIO_DIARIO_CONT_ERROR;
        }

        if (!getAntiguedadField().isValidateComponent()) {
            errores += NOMINA_ANTIGUEDAD_CONT_ERROR;
        }

        if (!getClabeField().isValidateComponent()) {
            errores += NOMINA_CLABE_CONT_ERROR;
        }

        if (getNumDiasPagadosField().getText().trim().isEmpty()) {
            errores += NOMINA_DIAS_PAGADOS_ERROR;
        } else if (!getNumDiasPagadosField().isValidateComponent()) {
            errores += NOMINA_DIAS_PAGADOS_CONT_ERROR;
        }

        if (getCurpField().getText().trim().isEmpty()) {
            errores += NOMINA_CURP_ERROR;
        } else if (!getCurpField().isValidateComponent()) {
            errores += NOMINA_CURP_CONT_ERROR;
        }
        // The concept description is also required here, with a fixed Spanish message rather than
        // a bundle text.
        if (getDescripcionConcepto().getText().trim().isEmpty()) {
            errores += "Debe agregar una descripci\u00f3n de Concepto.";
        }

        return errores;
    }

    /**
     * Resets the payroll block: blanks the text fields, reloads the regime (category 1), risk
     * (category 3) and bank (category 2) combos, each headed by its placeholder, and empties the
     * four tables. The date spinners are not reset.
     */
    public void clearReciboNomina() {
        getCurpField().setText("");
        getNumSeguridadSocialField().setText("");

        // Items are removed before reloading, so repeated calls never duplicate catalogue entries.
        getTipoRegimenField().removeAllItems();

        List<CatalogoNomina> listaCatalogoNomina = ReceiptApplication.getStaticPersistenceProxy().getCatalogoNominaService().getByCategoria(1);

        getTipoRegimenField().addItem(REGIMEN_TIPO_REGIMEN);

        for (CatalogoNomina catalogoNomina : listaCatalogoNomina) {
            getTipoRegimenField().addItem(catalogoNomina.getDescripcion());
        }

        getRiesgoPuestoField().removeAllItems();

        listaCatalogoNomina = ReceiptApplication.getStaticPersistenceProxy().getCatalogoNominaService().getByCategoria(3);

        getRiesgoPuestoField().addItem(RIESGO_PUESTO);

        for (CatalogoNomina catalogoNomina : listaCatalogoNomina) {
            getRiesgoPuestoField().addItem(catalogoNomina.getDescripcion());
        }

        getNumEmpleadoField().setText("");
        getDepartamentoField().setText("");
        getPuestoField().setText("");
        getTipoContratoField().setText("");
        getTipoJornadaField().setText("");
        getFechaInicioRelLaboralField().setText("");
        getPeriodicidadPagoField().setText("");
        getSalarioBaseCotAporField().setText("");
        getSalarioDiarioIntegradoField().setText("");
        getPercepcionTotalExentoField().setText("");
        getPercepcionTotalGravadoField().setText("");
        getDeduccionTotalExentoField().setText("");
        getDeduccionTotalGravadoField().setText("");
        getAntiguedadField().setText("");
        getClabeField().setText("");
        getNumDiasPagadosField().setText("");

        getBancoField().removeAllItems();

        listaCatalogoNomina = ReceiptApplication.getStaticPersistenceProxy().getCatalogoNominaService().getByCategoria(2);

        getBancoField().addItem(BANCO);

        for (CatalogoNomina catalogoNomina : listaCatalogoNomina) {
            // Banks are listed by short name, which is what getCliente matches when selecting an
            // employee's bank.
            getBancoField().addItem(catalogoNomina.getNombreCorto());
        }

        // Each cast relies on the model installed by the matching getModeloTabla method in
        // initProperties.
        ModeloPercepciones modeloPercepciones = (ModeloPercepciones) percepcionesTable.getTable().getModel();

        modeloPercepciones.setRowCount(0);

        if (modeloPercepciones.getRowCount() > 0) {
            for (int i = 0; i <= modeloPercepciones.getRowCount(); i++) {
                modeloPercepciones.removeRow(0);
            }
        }

        ModeloDeducciones modeloDeducciones = (ModeloDeducciones) deduccionesTable.getTable().getModel();

        modeloDeducciones.setRowCount(0);

        if (modeloDeducciones.getRowCount() > 0) {
            for (int i = 0; i <= modeloDeducciones.getRowCount(); i++) {
                modeloDeducciones.removeRow(0);
            }
        }

        ModeloHorasExtras modeloHorasExtra = (ModeloHorasExtras) horasExtrasTable.getTable().getModel();

        modeloHorasExtra.setRowCount(0);

        if (modeloHorasExtra.getRowCount() > 0) {
            for (int i = 0; i <= modeloHorasExtra.getRowCount(); i++) {
                modeloHorasExtra.removeRow(0);
            }
        }

        ModeloIncapacidades modeloIncapacidades = (ModeloIncapacidades) incapacidadesTable.getTable().getModel();

        modeloIncapacidades.setRowCount(0);

        if (modeloIncapacidades.getRowCount() > 0) {
            for (int i = 0; i <= modeloIncapacidades.getRowCount(); i++) {
                modeloIncapacidades.removeRow(0);
            }
        }

    }

    /**
     * Blanks the school fields, returns the level combo to its first level, and empties the school
     * slot.
     */
    public void clearInstEducativas() {
        getNombreAlumnoField().setText("");
        getCURPField().setText("");
        getNivelEducativoField().setSelectedIndex(0);
        getAutRVOEField().setText("");
        getRfcAlumnoField().setText("");
        getEscuelaPanel().removeAll();
        getEscuelaPanel().repaint();

    }

    /**
     * Blanks the address and subject, unticks sending, and drops the copy panel. Every sale-type
     * reset calls this.
     */
    private void clearCorreo() {
        getCorreoElectronicoField().setText("");
        getCorreoElectronicoCheck().setSelected(false);
        getAsuntoElectronicoField().setText("");
        setCcPanel(null);
    }

    /**
     * Shows the pending-confirmation notice when the first pending record's series equals the
     * session series for tipoComprobante. The notice shows the record's UUID, a hint and the
     * confirm button; otherwise the slot stays empty.
     */
    public void showConfirmacionComprobante() {

        getComprobacionPanel().removeAll();

        // The service lookup and the series lookup run before the try block, so failures there
        // reach the caller.
        ComprobanteConfirmacionService comprobanteConfirmacionService = ReceiptApplication.getStaticPersistenceProxy().getComprobanteConfirmacion();

        List<ComprobanteConfirmacion> comprobanteConfirmacion = comprobanteConfirmacionService.getPorConfirmarByNegocio(ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio());

        Serie serie = ReceiptApplication.getStaticApplicationProxy().getSession().getSerie(getTipoComprobante());

        try {
            if (comprobanteConfirmacion.size() > 0) {

                // Only the first pending record is compared. A series A receipt shows the notice
                // only when the first record is also series A.
                if (serie.getSerie().equals(comprobanteConfirmacion.get(0).getSerie())) {
                    BIWhitePanel tituloComprobacionPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
                    tituloComprobacionPanel.add(getSubtituloComprobancion(), "width 400:400:400");

                    String textoConfirma;
                    String textoConfirmacion = INVOICE_COMPROBANTE_NO_CONFIRMADO;
                    textoConfirma = INVOICE_COMPROBANTE_NO_CONFIRMADO_CONFIRMAR;
                    getConfirmacionLabel().setText(textoConfirmacion);
                    JLabel uuidLabel = new JLabel(comprobanteConfirmacion.get(0).getUuid());
                    uuidLabel.setFont(ReceiptConstants.GENERIC_TEXT_FONT);
                    uuidLabel.setForeground(ReceiptConstants.GENERIC_TEXT_FOREGROUND_COLOR);

                    JLabel confirmaLabel = new JLabel(textoConfirma);
                    confirmaLabel.setFont(ReceiptConstants.GENERIC_TEXT_FONT);
                    confirmaLabel.setForeground(ReceiptConstants.GENERIC_TEXT_FOREGROUND_COLOR);

                    BIWhitePanel lineaLeyendaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
                    lineaLeyendaPanel.add(getConfirmacionLabel(), "width 450:450:450");

                    BIWhitePanel lineaUuidPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
                    lineaUuidPanel.add(uuidLabel, "width 450:450:450");

                    BIWhitePanel lineaConfirmaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
                    lineaConfirmaPanel.add(confirmaLabel, "width 450:450:450");

                    BIWhitePanel lineaEspacioPanel = new BIWhitePanel(new MigLayout("insets 5 0 0 0"));

                    BIWhitePanel lineaButtonPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
                    lineaButtonPanel.add(getComprobacionButton(), "width 125:125:125");

                    getConfirmacionPanel().removeAll();
                    getConfirmacionPanel().add(lineaLeyendaPanel, "wrap");
                    getConfirmacionPanel().add(lineaUuidPanel, "wrap");
                    getConfirmacionPanel().add(lineaConfirmaPanel, "wrap");
                    getConfirmacionPanel().add(lineaEspacioPanel, "wrap");
                    getConfirmacionPanel().add(lineaButtonPanel, "wrap");
                    getConfirmacionPanel().repaint();
                    getComprobacionPanel().add(tituloComprobacionPanel, "wrap");
                    getComprobacionPanel().add(getConfirmacionPanel(), "wrap");

                }
            }
        } catch (java.lang.NullPointerException e) {
            // No series or pending list available: nothing to show.
        }

        getComprobacionPanel().repaint();
    }
	
	/**
	 * Same layout as the confirmation notice but for records not yet received. It shows series and
	 * folio instead of the UUID, and the receive button. Both notices share confirmacionPanel, so
	 * the later call wins.
	 */
	public void showRecepcionComprobante() {
		
		this.getComprobacionPanel().removeAll();
		ComprobanteConfirmacionService comprobanteConfirmacionService = ReceiptApplication.getStaticPersistenceProxy().getComprobanteConfirmacion();
		List<ComprobanteConfirmacion> comprobanteConfirmacion = comprobanteConfirmacionService.getPorRecibirByNegocio(ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio());
		Serie serie = ReceiptApplication.getStaticApplicationProxy().getSession().getSerie(this.getTipoComprobante());
		
		try {
			// An empty list or a different series leaves the slot empty.
			if(comprobanteConfirmacion.size()>0 && serie.getSerie().equals(comprobanteConfirmacion.get(0).getSerie())) {
				BIWhitePanel tituloComprobacionPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
				tituloComprobacionPanel.add(this.getSubtituloComprobancion(),"width 400:400:400");
				String textoConfirmacion = INVOICE_COMPROBANTE_NO_RECIBIDO;
				String textoConfirma = INVOICE_COMPROBANTE_NO_RECIBIDO_DESCARGAR;
				this.getConfirmacionLabel().setText(textoConfirmacion);
				
				JLabel uuidLabel = new JLabel(comprobanteConfirmacion.get(0).getSerie()+" "+comprobanteConfirmacion.get(0).getFolio());
				uuidLabel.setFont(ReceiptConstants.GENERIC_TEXT_FONT);
				uuidLabel.setForeground(ReceiptConstants.GENERIC_TEXT_FOREGROUND_COLOR);
				
				JLabel confirmaLabel = new JLabel(textoConfirma);
				confirmaLabel.setFont(ReceiptConstants.GENERIC_TEXT_FONT);
				confirmaLabel.setForeground(ReceiptConstants.GENERIC_TEXT_FOREGROUND_COLOR);
				
				BIWhitePanel lineaLeyendaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
				lineaLeyendaPanel.add(this.getConfirmacionLabel(),"width 450:450:450");
				
				BIWhitePanel lineaUuidPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
				lineaUuidPanel.add(uuidLabel,"width 450:450:450");
				
				BIWhitePanel lineaConfirmaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
				lineaConfirmaPanel.add(confirmaLabel,"width 450:450:450");
				
				BIWhitePanel panel5 = new BIWhitePanel(new MigLayout("insets 5 0 0 0"));
				
				BIWhitePanel lineaButtonPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
				lineaButtonPanel.add(this.getRecepcionButton(), "width 125:125:125");
				
				this.getConfirmacionPanel().removeAll();
				this.getConfirmacionPanel().add(lineaLeyendaPanel,"wrap");
				this.getConfirmacionPanel().add(lineaUuidPanel,"wrap");
				this.getConfirmacionPanel().add(lineaConfirmaPanel,"wrap");
				this.getConfirmacionPanel().add(panel5,"wrap");
				this.getConfirmacionPanel().add(lineaButtonPanel,"wrap");
				
				this.getConfirmacionPanel().repaint();
				this.getComprobacionPanel().add(tituloComprobacionPanel,"wrap");
				this.getComprobacionPanel().add(this.getConfirmacionPanel(),"wrap");

			}
		}catch(NullPointerException e) {}
	    this.getComprobacionPanel().repaint();
	}
	
	
	/**
	 * Rebuilds the configured-decimals pattern and applies it to six concept and tax fields. The
	 * payroll amount fields and the litres field keep the pattern built in initProperties.
	 */
	public void updateDecimals() {	    
	    String decimalRegex = "([0-9]+\\.[0-9]{1,n})|([0-9]+)";
	    decimalRegex = decimalRegex.replace("n", String.valueOf(ReceiptApplication.getInstance().getDecimalFormat().getDecimals()));
	    
	    // addBIRegex replaces each field's rule, so calling this again after the decimals change
	    // leaves only the new pattern.
	    this.getCantidadConcepto().addBIRegex(new BIRegex(DECIMAL_REGEX_ERROR, decimalRegex));
	    this.getCantidadConcepto().setActivatedErrorsValidation(true);
	    this.getPrecioUnitarioConcepto().addBIRegex(new BIRegex(DECIMAL_REGEX_ERROR, decimalRegex));
	    this.getPrecioUnitarioConcepto().setActivatedErrorsValidation(true);
	    this.getDescuentoConcepto().addBIRegex(new BIRegex(DECIMAL_REGEX_ERROR, decimalRegex));
	    this.getDescuentoConcepto().setActivatedErrorsValidation(true);
	    this.getDescuentoGlobalField().addBIRegex(new BIRegex(DECIMAL_REGEX_ERROR, decimalRegex));
	    this.getDescuentoGlobalField().setActivatedErrorsValidation(true);
	    this.getIsshField().addBIRegex(new BIRegex(DECIMAL_REGEX_ERROR, decimalRegex));
	    this.getIsshField().setActivatedErrorsValidation(true);
	    this.getIsfField().addBIRegex(new BIRegex(DECIMAL_REGEX_ERROR, decimalRegex));
	    this.getIsfField().setActivatedErrorsValidation(true);
	}
	
	
	/* Metodos Utilitarios */
	public void getCliente() {
		// Fills the form from the stored record whose RFC matches the typed RFC for the session's
		// business. Payroll receipts look up an employee, every other receipt a client; nothing
		// changes when no record is found.
		String rfc = this.getRfcField().getText();
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
		
		// The payroll case is chosen by comparing the trimmed application title with the payroll
		// title text.
		if(!ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().trim().equals(ReceiptForm.RECIBO_DE_NOMINA)) {
			/* Consulta del Cliente */
			ClienteService clienteService = ReceiptApplication.getStaticPersistenceProxy().getClienteService();
			// Each address part is copied only when it is not null, so a missing part keeps
			// whatever the field already shows.
			Cliente cliente = clienteService.getClienteByRfcNegocio(rfc, negocio);

			if(cliente!=null){
				// Every copied text is trimmed and passed through ReceiptFormUtils.getUTF8String
				// before display.
				this.getRazonSocialField().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getRazon().trim()));
				
				if(cliente.getDatosFiscales().getDireccion().getCalle()!=null){
					this.getCalleCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getCalle().trim()));
				}
				
				if(cliente.getDatosFiscales().getDireccion().getNoExterior()!=null){
					this.getNoExteriorCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getNoExterior().trim()));
				}
				
				if(cliente.getDatosFiscales().getDireccion().getNoInterior()!=null){
					this.getNoInteriorCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getNoInterior().trim()));
				}
				
				if(cliente.getDatosFiscales().getDireccion().getColonia()!=null){
					this.getColoniaCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getColonia().trim()));
				}
				
				if(cliente.getDatosFiscales().getDireccion().getCodigoPostal()!=null){
					this.getCodigoPostalCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getCodigoPostal().trim()));
				}
				
				if(cliente.getDatosFiscales().getDireccion().getReferencia()!=null){
					this.getReferenciaCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getReferencia().trim()));
				}
				
				if(cliente.getDatosFiscales().getDireccion().getLocalidad()!=null){
					this.getLocalidadCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getLocalidad().trim()));
				}
				
				if(cliente.getDatosFiscales().getDireccion().getMunicipio()!=null){
					this.getMunicipioCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getMunicipio().trim()));
				}
				
				if(cliente.getDatosFiscales().getDireccion().getEstado()!=null){
					this.getEstadoClienteField().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getEstado().trim()));
				}
				
				// Obtiene el e-mail de recepcion
				if(cliente.getPersona().getContacto().getEmails()!=null && cliente.getPersona().getContacto().getEmails().size()>0){
					// Only the first e-mail the contact's collection returns is used.
					Email mail = cliente.getPersona().getContacto().getEmails().iterator().next();
					if(mail.getEmail()!=null){
						this.getCorreoElectronicoField().setText(ReceiptFormUtils.getUTF8String(mail.getEmail().trim()));
					}
				}

				
			}
		}
		else {
			/* Consulta del Empleado */
			EmpleadoService empleadoService = ReceiptApplication.getStaticPersistenceProxy().getEmpleadoService();
			// Same address and e-mail copying as for clients, followed by the employee's payroll
			// data.
			Empleado empleado = empleadoService.getEmpleadoByRfcNegocio(rfc, negocio);
			
			if(empleado!=null) {
				this.getRazonSocialField().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getRazon().trim()));
				
				if(empleado.getDatosFiscales().getDireccion().getCalle()!=null){
					this.getCalleCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getCalle().trim()));
				}
				
				if(empleado.getDatosFiscales().getDireccion().getNoExterior()!=null){
					this.getNoExteriorCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getNoExterior().trim()));
				}
				
				if(empleado.getDatosFiscales().getDireccion().getNoInterior()!=null){
					this.getNoInteriorCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getNoInterior().trim()));
				}
				
				if(empleado.getDatosFiscales().getDireccion().getColonia()!=null){
					this.getColoniaCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getColonia().trim()));
				}
				
				if(empleado.getDatosFiscales().getDireccion().getCodigoPostal()!=null){
					this.getCodigoPostalCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getCodigoPostal().trim()));
				}
				
				if(empleado.getDatosFiscales().getDireccion().getReferencia()!=null){
					this.getReferenciaCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getReferencia().trim()));
				}
				
				if(empleado.getDatosFiscales().getDireccion().getLocalidad()!=null) {
					this.getLocalidadCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getLocalidad().trim()));
				}
				
				if(empleado.getDatosFiscales().getDireccion().getMunicipio()!=null){
					this.getMunicipioCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getMunicipio().trim()));
				}
				
				if(empleado.getDatosFiscales().getDireccion().getEstado()!=null){
					this.getEstadoClienteField().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getEstado().trim()));
				}
				
				// Obtiene el e-mail de recepcion
				if(empleado.getPersona()!=null && empleado.getPersona().getContacto()!=null && empleado.getPersona().getContacto().getEmails()!=null && empleado.getPersona().getContacto().getEmails().size()>0){
					Email mail = empleado.getPersona().getContacto().getEmails().iterator().next();
					if(mail.getEmail()!=null){
						this.getCorreoElectronicoField().setText(ReceiptFormUtils.getUTF8String(mail.getEmail().trim()));
					}
				}
				
				if(empleado.getBanco()!=null) {
					String cvBanco = String.valueOf(empleado.getBanco());
					// The bank number is padded to three digits before the catalogue lookup: 2
					// becomes "002", 72 becomes "072", and 123 stays "123".
					if(empleado.getBanco()<10) {
						cvBanco = "00"+cvBanco;
					}
					else if(empleado.getBanco()<100) {
						cvBanco = "0"+cvBanco;
					}
					// The combo is then selected by the catalogue entry's short name, matching the
					// items loaded by clearReciboNomina.
					CatalogoNomina catalogoNomina = ReceiptActions.getBancoCatalogo(cvBanco);
					this.getBancoField().setSelectedItem(catalogoNomina.getNombreCorto());
				}
				if(empleado.getClabe()!=null) {
					this.getClabeField().setText(empleado.getClabe());
				}
				if(empleado.getCurp()!=null) {
					this.getCurpField().setText(empleado.getCurp());
				}
				if(empleado.getDepartamento()!=null) {
					this.getDepartamentoField().setText(empleado.getDepartamento());
				}
				if(empleado.getFechaInicioRelacionLaboral()!=null) {
					// The start date is written as yyyy-MM-dd, the same shape the field's date
					// pattern expects.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					this.getFechaInicioRelLaboralField().setText(sdf.format(empleado.getFechaInicioRelacionLaboral().getTime()));
				}
				if(empleado.getNumEmpleado()!=null) {
					this.getNumEmpleadoField().setText(empleado.getNumEmpleado());
				}
				if(empleado.getNumSeguroSocial()!=null) {
					this.getNumSeguridadSocialField().setText(empleado.getNumSeguroSocial());
				}
				if(empleado.getPeriodicidadPago()!=null) {
					this.getPeriodicidadPagoField().setText(empleado.getPeriodicidadPago());
				}
				if(empleado.getPuesto()!=null) {
					this.getPuestoField().setText(empleado.getPuesto());
				}
				if(empleado.getRegistroPatronal()!=null) {
					// The employer registration goes into the field of the shared
					// RegistroPatronalForm, not into this form.
					RegistroPatronalForm.getRegistroPatronalFormInstance().getRegistroPatronalField().setText(empleado.getRegistroPatronal());
				}
				if(empleado.getRiesgoPuesto()!=null) {
					// Risk and regime are looked up in their catalogues by the number's text and
					// selected by description.
					CatalogoNomina catalogoNomina = ReceiptActions.getRiesgoPuestoCatalogo(String.valueOf(empleado.getRiesgoPuesto()));
					this.getRiesgoPuestoField().setSelectedItem(catalogoNomina.getDescripcion());
				}
				if(empleado.getSalarioBaseCotApor()!=null) {
					this.getSalarioBaseCotAporField().setText(empleado.getSalarioBaseCotApor());
				}
				if(empleado.getSalarioDiarioIntegrado()!=null) {
					this.getSalarioDiarioIntegradoField().setText(empleado.getSalarioDiarioIntegrado());
				}
				if(empleado.getTipoContrato()!=null) {
					this.getTipoContratoField().setText(empleado.getTipoContrato());
				}
				if(empleado.getTipoJornada()!=null) {
					this.getTipoJornadaField().setText(empleado.getTipoJornada());
				}
				if(empleado.getTipoRegimen()!=null) {
					CatalogoNomina catalogoNomina = ReceiptActions.getTipoRegimenCatalogo(String.valueOf(empleado.getTipoRegimen()));
					this.getTipoRegimenField().setSelectedItem(catalogoNomina.getDescripcion());
				}
				
			}
		}
	}
	
	
	
	/* Verifica que los datos del cliente obligatorios esten diligenciados */
	public boolean isReceptorValid() {
		// True only when the RFC, name, eight address fields and e-mail all validate. The && chain
		// stops at the first failure, so the fields after it are not validated on that call. State
		// and country are not checked.
		boolean valido = false;
		
		valido = this.getRfcField().isValidateComponent() && 
				 this.getRazonSocialField().isValidateComponent() && 
				 this.getCalleCliente().isValidateComponent() &&
				 this.getNoExteriorCliente().isValidateComponent() &&
				 this.getNoInteriorCliente().isValidateComponent() &&
				 this.getColoniaCliente().isValidateComponent() &&
				 this.getCodigoPostalCliente().isValidateComponent() &&
				 this.getReferenciaCliente().isValidateComponent() &&
				 this.getLocalidadCliente().isValidateComponent() &&
				 this.getMunicipioCliente().isValidateComponent() &&
				 this.getCorreoElectronicoField().isValidateComponent();
		return valido;
	}
	/* Verifica si todos los datos del domicilio cliente estan vacios */
	public boolean isDomicilio() {
		// True only when all ten address fields, country included, are empty. Since resets write
		// the Mexico text into the country, this is normally false unless the country was cleared,
		// as in the foreign-buyer case.
		boolean valido = false;
		
		valido = this.getCalleCliente().getText().isEmpty() &&
				 this.getNoExteriorCliente().getText().isEmpty() &&
				 this.getNoInteriorCliente().getText().isEmpty() &&
				 this.getColoniaCliente().getText().isEmpty() &&
				 this.getCodigoPostalCliente().getText().isEmpty() &&
				 this.getReferenciaCliente().getText().isEmpty() &&
				 this.getLocalidadCliente().getText().isEmpty() &&
				 this.getMunicipioCliente().getText().isEmpty() &&
				 this.getEstadoClienteField().getText().isEmpty() &&
				 this.getPaisClienteField().getText().isEmpty();
		return valido;
	}
	
	
	
	/* Verifica y Ajusta los datos del Cliente */
	public void verificaCliente() {
		// Trims surrounding spaces from the RFC, name and eight address fields in place. State and
		// country are left as typed.
		this.getRfcField().setText(this.getRfcField().getText().trim());
		this.getRazonSocialField().setText(this.getRazonSocialField().getText().trim());
		this.getCalleCliente().setText(this.getCalleCliente().getText().trim());
		this.getNoExteriorCliente().setText(this.getNoExteriorCliente().getText().trim());
		this.getNoInteriorCliente().setText(this.getNoInteriorCliente().getText().trim());
		this.getColoniaCliente().setText(this.getColoniaCliente().getText().trim());
		this.getCodigoPostalCliente().setText(this.getCodigoPostalCliente().getText().trim());
		this.getReferenciaCliente().setText(this.getReferenciaCliente().getText().trim());
		this.getLocalidadCliente().setText(this.getLocalidadCliente().getText().trim());
		this.getMunicipioCliente().setText(this.getMunicipioCliente().getText().trim());
	}
	
	
	/* Verifica y Ajusta los datos del Concepto */
	public void verificaConcepto() {
		// Trims the concept fields, then the customs and property account fields, in place.
		this.getCantidadConcepto().setText(this.getCantidadConcepto().getText().trim());
		this.getDescripcionConcepto().setText(this.getDescripcionConcepto().getText().trim());
		this.getPrecioUnitarioConcepto().setText(this.getPrecioUnitarioConcepto().getText().trim());
		this.getNoIdentificacionConcepto().setText(this.getNoIdentificacionConcepto().getText().trim());
		this.getDescuentoConcepto().setText(this.getDescuentoConcepto().getText().trim());

        this.getFechaInformacionAduanera().setText(this.getFechaInformacionAduanera().getText().trim());
        this.getAduanaInformacionAduanera().setText(this.getAduanaInformacionAduanera().getText().trim());
        this.getNumeroInformacionAduanera().setText(this.getNumeroInformacionAduanera().getText().trim());
        this.getCuentaPredialField().setText(this.getCuentaPredialField().getText().trim());
	}
	
	
	/* - Metodos Databases */
	private void initUnidadMedida() {
	}
	
	/* GETTER AND SETTER */
	public JLabel getTituloFactura() {
		return tituloFactura;
	}
	public void setTituloFactura(JLabel tituloFactura) {
		this.tituloFactura = tituloFactura;
	}
	
	public JLabel getSubTituloFactura() {
		return subTituloFactura;
	}
	public void setSubTituloFactura(JLabel subTituloFactura) {
		this.subTituloFactura = subTituloFactura;
	}
	
	public BIWhitePanel getGlobalPanel() {
		return globalPanel;
	}
	public void setGlobalPanel(BIWhitePanel globalPanel) {
		this.globalPanel = globalPanel;
	}
	public BIWhitePanel getTitlePanel() {
		return titlePanel;
	}
	public void setTitlePanel(BIWhitePanel titlePanel) {
		this.titlePanel = titlePanel;
	}
	public BIWhitePanel getReciverPanel() {
		return reciverPanel;
	}
	public void setReciverPanel(BIWhitePanel reciverPanel) {
		this.reciverPanel = reciverPanel;
	}
	public BIWhitePanel getConceptPanel() {
		return conceptPanel;
	}
	public void setConceptPanel(BIWhitePanel conceptPanel) {
		this.conceptPanel = conceptPanel;
	}
	public BITRoundTextField getRfcField() {
		return rfcField;
	}
	public void setRfcField(BITRoundTextField rfcField) {
		this.rfcField = rfcField;
	}
	public BITRoundTextField getRazonSocialField() {
		return razonSocialField;
	}
	public void setRazonSocialField(BITRoundTextField razonSocialField) {
		this.razonSocialField = razonSocialField;
	}
	public BIRadioButton getDireccionFiscalRadio() {
		return direccionFiscalRadio;
	}
	public void setDireccionFiscalRadio(BIRadioButton direccionFiscalRadio) {
		this.direccionFiscalRadio = direccionFiscalRadio;
	}
	public BIRadioButton getVentaPublicoGeneralRadio() {
		return ventaPublicoGeneralRadio;
	}
	public void setVentaPublicoGeneralRadio(BIRadioButton ventaPublicoGeneralRadio) {
		this.ventaPublicoGeneralRadio = ventaPublicoGeneralRadio;
	}
	public BITextFieldBackground getCalleCliente(){
		return calleCliente;
	}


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

    /**
     * Static getter for a static panel. It returns whichever panel the last constructed form
     * stored.
     */
    public static BIWhitePanel getLineaImpuestosLocales1PanelCustom() {
        return lineaImpuestosLocales1PanelCustom;
    }

    /**
     * Instance setter that writes the static field, so calling it on any form changes what every
     * caller sees.
     */
    public void setLineaImpuestosLocales1PanelCustom(BIWhitePanel lineaImpuestosLocales1PanelCustom) {
        ReceiptForm.lineaImpuestosLocales1PanelCustom = lineaImpuestosLocales1PanelCustom;
    }

    public static BIWhitePanel getLineaImpuestosGlobales1PanelCustom() {
        return lineaImpuestosGlobales1PanelCustom;
    }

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
     * Stores the place of issue before showLugarExpedicion reads it, so the rebuilt panel shows
     * the new place, then updates the heading and the stored title.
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
     * Stores a custom concept tax rate under key. Afterwards the key maps to valor whether or not
     * it was present: putting 3.0 and then 2.5 under the same key leaves 2.5.
     */
    public static void setImpuestosCustomHashMapCpto(String key, Double valor) {

        if (null != impuestosCustomHashMapCpto.get(key))
            impuestosCustomHashMapCpto.remove(key);

        impuestosCustomHashMapCpto.put(key, valor);
    }

    /**
     * Removes key only when it maps to a non-null value; other keys stay untouched.
     */
    public static void removeImpuestosCustomHashMapCpto(String key) {

        if (null != impuestosCustomHashMapCpto.get(key)) {
            impuestosCustomHashMapCpto.remove(key);
        }

    }// Remover un solo elemento

    public static void clearImpuestosCustomHashMapCpto() {
        impuestosCustomHashMapCpto.clear();
    }// Vaciar el Hash completo

    /**
     * Returns the shared map itself, so changes made by the caller affect every form.
     */
    public static HashMap<String, Double> getImpuestosCustomHashMapCpto() {
        return impuestosCustomHashMapCpto;
    }// Obtener el HashMap

    /**
     * Same store behaviour as the concept map, for invoice-level custom taxes.
     */
    public static void setImpuestosCustomHashMapFact(String key, Double valor) {

        if (null != impuestosCustomHashMapFact.get(key))
            impuestosCustomHashMapFact.remove(key);

        impuestosCustomHashMapFact.put(key, valor);
    }

    public static void removeImpuestosCustomHashMapFact(String key) {

        if (null != impuestosCustomHashMapFact.get(key)) {
            impuestosCustomHashMapFact.remove(key);
        }

    }// Remover un solo elemento

    public static void clearImpuestosCustomHashMapFact() {
        impuestosCustomHashMapFact.clear();
    }// Vaciar el Hash completo

    public static HashMap<String, Double> getImpuestosCustomHashMapFact() {
        return impuestosCustomHashMapFact;
    }// Obtener el HashMap



    public BIWhitePanel getRegimenPanel() {
        return regimenPanel;
    }

    public void setRegimenPanel(BIWhitePanel regimenPanel) {
        this.regimenPanel = regimenPanel;
    }

    public BIWhitePanel getCamposAdicionalesPanel() {
        return camposAdicionalesPanel;
    }

    public void setCamposAdicionalesPanel(BIWhitePanel campoExtrasPanel) {
        this.camposAdicionalesPanel = campoExtrasPanel;
    }

    public BIWhitePanel getEtiquetasPanel() {
        return etiquetasPanel;
    }

    public void setEtiquetasPanel(BIWhitePanel etiquetasPanel) {
        this.etiquetasPanel = etiquetasPanel;
    }

    public BIWhitePanel getLeyendasPanel() {
        return leyendasPanel;
    }

    public void setLeyendasPanel(BIWhitePanel leyendasPanel) {
        this.leyendasPanel = leyendasPanel;
    }

    public BIWhitePanel getFirmasPanel() {
        return firmasPanel;
    }

    public void setFirmasPanel(BIWhitePanel firmasPanel) {
        this.firmasPanel = firmasPanel;
    }

    public BITRoundTextField getIvaGlobalField() {
        return ivaGlobalField;
    }

    public void setIvaGlobalField(BITRoundTextField ivaGlobalField) {
        this.ivaGlobalField = ivaGlobalField;
    }

    public JLabel getIvaGlobalLabel() {
        return ivaGlobalLabel;
    }

    public void setIvaGlobalLabel(JLabel ivaGlobalLabel) {
        this.ivaGlobalLabel = ivaGlobalLabel;
    }

    public BIWhitePanel getImpuestosGlobalesPanel() {
        return impuestosGlobalesPanel;
    }

    public void setImpuestosGlobalesPanel(BIWhitePanel impuestosGlobalesPanel) {
        this.impuestosGlobalesPanel = impuestosGlobalesPanel;
    }

    public BIWhitePanel getLineaImpuestosFederalesConceptosPanel() {
        return lineaImpuestosFederalesConceptosPanel;
    }

    public void setLineaImpuestosFederalesConceptosPanel(BIWhitePanel lineaImpuestosFederalesConceptosPanel) {
        this.lineaImpuestosFederalesConceptosPanel = lineaImpuestosFederalesConceptosPanel;
    }

    public BITRoundTextArea getInformacionAdicionalField() {
        return informacionAdicionalField;
    }

    public void setInformacionAdicionalField(BITRoundTextArea informacionAdicionalField) {
        this.informacionAdicionalField = informacionAdicionalField;
    }

    public BIWhitePanel getInformacionAdicionalPanel() {
        return informacionAdicionalPanel;
    }

    public void setInformacionAdicionalPanel(BIWhitePanel comentariosPanel) {
        this.informacionAdicionalPanel = comentariosPanel;
    }


    /**
     * Returns the scroll pane around the additional-information area that
     * showInformacionAdicionalPanel places.
     */
    public JScrollPane getVariable() {
        return variable;
    }

    public void setVariable(JScrollPane variable) {
        this.variable = variable;
    }

    public BITRoundTextField getNumeroInformacionAduanera() {
        return numeroInformacionAduanera;
    }

    public void setNumeroInformacionAduanera(BITRoundTextField numeroInformacionAduanera) {
        this.numeroInformacionAduanera = numeroInformacionAduanera;
    }

    public BITRoundTextField getFechaInformacionAduanera() {
        return fechaInformacionAduanera;
    }

    public void setFechaInformacionAduanera(BITRoundTextField fechaInformacionAduanera) {
        this.fechaInformacionAduanera = fechaInformacionAduanera;
    }

    public BITRoundTextField getAduanaInformacionAduanera() {
        return aduanaInformacionAduanera;
    }

    public void setAduanaInformacionAduanera(BITRoundTextField aduanaInformacionAduanera) {
        this.aduanaInformacionAduanera = aduanaInformacionAduanera;
    }

    public BIWhitePanel getInformacionAduaneraPanel() {
        return informacionAduaneraPanel;
    }

    public void setInformacionAduaneraPanel(BIWhitePanel informacionAduaneraPanel) {
        this.informacionAduaneraPanel = informacionAduaneraPanel;
    }

    public BIWhitePanel getCuentaPredialPanel() {
        return cuentaPredialPanel;
    }

    public void setCuentaPredialPanel(BIWhitePanel cuentaPredialPanel) {
        this.cuentaPredialPanel = cuentaPredialPanel;
    }

    public BITRoundTextField getCuentaPredialField() {
        return cuentaPredialField;
    }

    public void setCuentaPredialField(BITRoundTextField cuentaPredialField) {
        this.cuentaPredialField = cuentaPredialField;
    }

    public BIWhitePanel getDonatariaPanel() {
        return donatariaPanel;
    }

    public void setDonatariaPanel(BIWhitePanel donatariaPanel) {
        this.donatariaPanel = donatariaPanel;
    }

    public BITRoundTextField getDonatNoAutorizacionField() {
        return donatNoAutorizacionField;
    }

    public void setDonatNoAutorizacionField(BITRoundTextField donatNoAutorizacionField) {
        this.donatNoAutorizacionField = donatNoAutorizacionField;
    }

    public BITRoundTextField getDonatFechaAutorizacionField() {
        return donatFechaAutorizacionField;
    }

    public void setDonatFechaAutorizacionField(BITRoundTextField donatFechaAutorizacionField) {
        this.donatFechaAutorizacionField = donatFechaAutorizacionField;
    }



    public BITRoundTextArea getDonatLeyendaField() {
        return donatLeyendaField;
    }

    public void setDonatLeyendaField(BITRoundTextArea donatLeyendaField) {
        this.donatLeyendaField = donatLeyendaField;
    }

    public JScrollPane getDonatLeyendaScroll() {
        return donatLeyendaScroll;
    }

    public void setDonatLeyendaScroll(JScrollPane donatLeyendaScroll) {
        this.donatLeyendaScroll = donatLeyendaScroll;
    }

    public BIWhitePanel getCartaPortePanel() {
        return cartaPortePanel;
    }

    public void setCartaPortePanel(BIWhitePanel cartaPortePanel) {
        this.cartaPortePanel = cartaPortePanel;
    }

    public BITRoundTextField getCartaPorteOrigenField() {
        return cartaPorteOrigenField;
    }

    public void setCartaPorteOrigenField(BITRoundTextField cartaPorteOrigenField) {
        this.cartaPorteOrigenField = cartaPorteOrigenField;
    }

    public BITRoundTextField getCartaPorteDestinoField() {
        return cartaPorteDestinoField;
    }

    public void setCartaPorteDestinoField(BITRoundTextField cartaPorteDestinoField) {
        this.cartaPorteDestinoField = cartaPorteDestinoField;
    }

    public BITRoundTextField getCartaPorteChoferField() {
        return cartaPorteChoferField;
    }

    public void setCartaPorteChoferField(BITRoundTextField cartaPorteChoferField) {
        this.cartaPorteChoferField = cartaPorteChoferField;
    }

    public BITRoundTextField getCartaPorteMatriculasField() {
        return cartaPorteMatriculasField;
    }

    public void setCartaPorteMatriculasField(BITRoundTextField cartaPorteMatriculasField) {
        this.cartaPorteMatriculasField = cartaPorteMatriculasField;
    }

    public BITRoundTextField getCartaPorteMercanciaField() {
        return cartaPorteMercanciaField;
    }

    public void setCartaPorteMercanciaField(BITRoundTextField cartaPorteMercanciaField) {
        this.cartaPorteMercanciaField = cartaPorteMercanciaField;
    }

    public BITRoundTextField getCartaPortePesoField() {
        return cartaPortePesoField;
    }

    public void setCartaPortePesoField(BITRoundTextField cartaPortePesoField) {
        this.cartaPortePesoField = cartaPortePesoField;
    }

    public BITRoundTextField getCartaPorteFechaTransporteField() {
        return cartaPorteFechaTransporteField;
    }

    public void setCartaPorteFechaTransporteField(BITRoundTextField cartaPorteFechaTransporteField) {
        this.cartaPorteFechaTransporteField = cartaPorteFechaTransporteField;
    }

    public BIWhitePanel getLugarExpedicionPanel() {
        return lugarExpedicionPanel;
    }

    public void setLugarExpedicionPanel(BIWhitePanel lugarExpedicionPanel) {
        this.lugarExpedicionPanel = lugarExpedicionPanel;
    }

    public JLabel getLugarExpedicionTituloLabel() {
        return lugarExpedicionTituloLabel;
    }

    public void setLugarExpedicionTituloLabel(JLabel lugarExpedicionTituloLabel) {
        this.lugarExpedicionTituloLabel = lugarExpedicionTituloLabel;
    }

    public String getLugarExpedicionTexto() {
        return lugarExpedicionTexto;
    }

    public void setLugarExpedicionTexto(String lugarExpedicionTexto) {
        this.lugarExpedicionTexto = lugarExpedicionTexto;
    }

    public BITextFieldBackground getCorreoElectronicoField() {
        return correoElectronicoField;
    }

    public void setCorreoElectronicoField(BITextFieldBackground correoElectronicoField) {
        this.correoElectronicoField = correoElectronicoField;
    }

    public BITextFieldBackground getAsuntoElectronicoField() {
        return asuntoElectronicoField;
    }

    public void setAsuntoElectronicoField(BITextFieldBackground asuntoElectronicoField) {
        this.asuntoElectronicoField = asuntoElectronicoField;
    }

    public BICheckBox getCorreoElectronicoCheck() {
        return correoElectronicoCheck;
    }

    public void setCorreoElectronicoCheck(BICheckBox correoElectronicoCheck) {
        this.correoElectronicoCheck = correoElectronicoCheck;
    }

    public BIWhitePanel getConfirmacionPanel() {
        return confirmacionPanel;
    }

    public void setConfirmacionPanel(BIWhitePanel confirmacionPanel) {
        this.confirmacionPanel = confirmacionPanel;
    }

    public BIWhitePanel getRecepcionPanel() {
        return recepcionPanel;
    }

    public void setRecepcionPanel(BIWhitePanel recepcionPanel) {
        this.recepcionPanel = recepcionPanel;
    }

    public BIWhitePanel getComprobacionPanel() {
        return comprobacionPanel;
    }

    public void setComprobacionPanel(BIWhitePanel comprobacionPanel) {
        this.comprobacionPanel = comprobacionPanel;
    }

    public JLabel getSubtituloComprobancion() {
        return subtituloComprobancion;
    }

    public void setSubtituloComprobancion(JLabel subtituloComprobancion) {
        this.subtituloComprobancion = subtituloComprobancion;
    }

    public JLabel getConfirmacionLabel() {
        return confirmacionLabel;
    }

    public void setConfirmacionLabel(JLabel confirmacionLabel) {
        this.confirmacionLabel = confirmacionLabel;
    }

    public JLabel getRecepcionLabel() {
        return recepcionLabel;
    }

    public void setRecepcionLabel(JLabel recepcionLabel) {
        this.recepcionLabel = recepcionLabel;
    }

    public BIButton getRecepcionButton() {
        return recepcionButton;
    }

    public void setRecepcionButton(BIButton recepcionButton) {
        this.recepcionButton = recepcionButton;
    }

    public BIButton getComprobacionButton() {
        return comprobacionButton;
    }

    public void setComprobacionButton(BIButton comprobacionButton) {
        this.comprobacionButton = comprobacionButton;
    }

    public String getCorreoDestino() {
        return correoDestino;
    }

    public void setCorreoDestino(String correoDestino) {
        this.correoDestino = correoDestino;
    }

    public BIWhitePanel getDescuentoPanel() {
        return descuentoPanel;
    }

    public void setDescuentoPanel(BIWhitePanel descuentoPanel) {
        this.descuentoPanel = descuentoPanel;
    }

    public BITextFieldBackground getEstadoClienteField() {
        return estadoClienteField;
    }

    public void setEstadoClienteField(BITextFieldBackground estadoClienteField) {
        this.estadoClienteField = estadoClienteField;
    }

    public BITextFieldBackground getPaisClienteField() {
        return paisClienteField;
    }

    public void setPaisClienteField(BITextFieldBackground paisClienteField) {
        this.paisClienteField = paisClienteField;
    }


    public BITRoundTextField getCalculoInversoField() {
        return calculoInversoField;
    }

    public void setCalculoInversoField(BITRoundTextField calculoInversoField) {
        this.calculoInversoField = calculoInversoField;
    }


    public BIWhitePanel getLeyendaFiscalPanel() {
        return leyendaFiscalPanel;
    }

    public void setLeyendaFiscalPanel(BIWhitePanel leyendaFiscalPanel) {
        this.leyendaFiscalPanel = leyendaFiscalPanel;
    }

    public BIComboBoxRound getUnidadConceptoCombo() {
        return unidadConceptoCombo;
    }

    public void setUnidadConceptoCombo(BIComboBoxRound unidadConceptoCombo) {
        this.unidadConceptoCombo = unidadConceptoCombo;
    }

    public BIRadioButton getVentaGlobalRadio() {
        return ventaGlobalRadio;
    }

    public void setVentaGlobalRadio(BIRadioButton ventaGlobalRadio) {
        this.ventaGlobalRadio = ventaGlobalRadio;
    }

    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    public void setScrollPane(JScrollPane scrollPane) {
        this.scrollPane = scrollPane;
    }

    public BIScrollBar getScrollBar() {
        return scrollBar;
    }

    public void setScrollBar(BIScrollBar scrollBar) {
        this.scrollBar = scrollBar;
    }
    /**
     * Loads units into the combo and rebuilds the name index. Each upper-cased name maps to its
     * position, so with Pieza, Kg and pieza the map holds PIEZA→2 and KG→1. No unit is selected
     * afterwards.
     */
    public void setUnidadConceptoCombo(List<UnidadMedida> unidades) {
        this.unidades=unidades;
        // The index is rebuilt from scratch, so names from a previous load do not remain.
        unidadMedida = new HashMap<>();
        Vector<String> unidadMedVec = new Vector<>();
        for(int i = 0; i < unidades.size(); i++){
            unidadMedVec.add(unidades.get(i).getNombreUnidadMedida());
            unidadMedida.put(unidades.get(i).getNombreUnidadMedida().toUpperCase(), i);
        }
        // The combo gets a new model in the list's order, which keeps combo indexes equal to
        // positions in unidades.
        unidadConceptoCombo.setModel(new DefaultComboBoxModel<>(unidadMedVec));
        getUnidadConceptoCombo().setSelectedIndex(-1);
    }

    /**
     * Returns the selected item's text, or an empty string when nothing is selected.
     */
    public String getUnitText(){
        Object itemselected =  unidadConceptoCombo.getSelectedItem();
        if(itemselected != null)
            return itemselected.toString();
        else return "";
    }

    /**
     * Returns the unit at the combo's selected index. Text typed into the editable combo that
     * matches no item gives index -1, and so null.
     */
    public UnidadMedida getUnidadMedidaSelected(){
        int index = unidadConceptoCombo.getSelectedIndex();
        if(index>=0 && unidades!=null){
            return unidades.get(index);
        }else{
            return null;
        }
    }

    /**
     * Selects a unit by name, ignoring case. An unknown name clears the selection and a null name
     * changes nothing. The index map must have been loaded by setUnidadConceptoCombo(List) first.
     */
    public void setUnidadMedida(String unidad){
        if(unidad!=null) {
            Integer integerUM = unidadMedida.get(unidad.toUpperCase());
            if (integerUM != null && integerUM >= 0) {
                getUnidadConceptoCombo().setSelectedIndex(integerUM);
            } else {
                getUnidadConceptoCombo().setSelectedIndex(-1);
            }
        }
    }

    /**
     * Rebuilds the extra-column inputs. The five base identifiers are skipped, five reserved
     * identifiers get a field but stay off screen, and every other identifier gets a visible
     * field. Visible rows hold up to four counted columns, and the title appears only if something
     * was counted.
     */
    public void showColumnas(List<PersonalizacionColumna> listaColumnas){
        BIWhitePanel            lineaColumnaPanel;
        BIWhitePanel            lineaTituloColumna;
        int                     cont                = 0;
        boolean                 escribeTitulo       = false;

        getColumnasPanel().removeAll();
        getListaColumnasTextField().clear();

        if (listaColumnas.size() > 0){
            lineaColumnaPanel = null;
            lineaTituloColumna = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            getColumnasPanel().add(lineaTituloColumna, "wrap");

            for (PersonalizacionColumna columna : listaColumnas){
                // cont cycles through 0 to 3, so a new row panel starts every fourth counted
                // column.
                if (cont == 4){
                    cont = 0;
                }

                // The row is created before the identifier filter runs, so a skipped identifier
                // met when cont is 0 still adds an empty row.
                if (cont == 0){
                    lineaColumnaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
                    getColumnasPanel().add(lineaColumnaPanel, "wrap");
                }

                String idColumna = columna.getColumna().getIdentificador();
                if (!idColumna.equals("cantidad") && !idColumna.equals("descripcion") && !idColumna.equals("importe") 
                        && !idColumna.equals("valorUnitario") && !idColumna.equals("unidad")){
                    BITRoundTextField columnaText = new BITRoundTextField(columna.getColumna().getColumna());
                    columnaText.setName(columna.getColumna().getIdentificador());

                    // Reserved identifiers are counted and recorded but not shown. With A, B,
                    // NUM_IDE, C and D, the first row shows A, B and C, and D starts a second row.
                    if (idColumna.equals("NUM_IDE") || idColumna.equals("INF_ADUANA") || idColumna.equals("PARTE") || 
                            idColumna.equals("DESC") || idColumna.equals("INF_ADIC")){
                        escribeTitulo = true;
                    }else{
                        lineaColumnaPanel.add(columnaText, "width 115:115:115, height 25:25:25");
                    }
                    // Every created field is recorded, visible or not, so callers reading the list
                    // see reserved columns too.
                    getListaColumnasTextField().add(columnaText);

                    cont++;
                }
            }

            // With no recorded fields and no reserved identifier, the title row is left empty;
            // otherwise it shows the extra-columns subtitle.
            if ((getListaColumnasTextField().size() == 0) && (!escribeTitulo)){
                lineaTituloColumna.removeAll();
                lineaTituloColumna.repaint();
            }else{
                lineaTituloColumna.removeAll();
                JLabel subtituloColumna = new JLabel(BundleLanguage.getBundleMessage("receipt.columnasAdicionales"));
                subtituloColumna.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT_2);
                subtituloColumna.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
                lineaTituloColumna.add(subtituloColumna, "width 170:170:170, height 25:25:25");
                lineaTituloColumna.repaint();
            }
        }
        getColumnasPanel().repaint();
    }

    public BIWhitePanel getColumnasPanel() {
        return columnasPanel;
    }

    public void setColumnasPanel(BIWhitePanel columnasPanel) {
        this.columnasPanel = columnasPanel;
    }

    public List<BITRoundTextField> getListaColumnasTextField() {
        return listaColumnasTextField;
    }

    public void setListaColumnasTextField(List<BITRoundTextField> listaColumnasTextField) {
        this.listaColumnasTextField = listaColumnasTextField;
    }

    public Map<String, java.util.List<String>> getListaColumnas() {
        return listaColumnas;
    }

    public void setListaColumnas(Map<String, java.util.List<String>> listaColumnas) {
        this.listaColumnas = listaColumnas;
    }

    public HashMap<String, Integer> getUnidadMedida() {
        return unidadMedida;
    }

    public void setUnidadMedida(HashMap<String, Integer> unidadMedida) {
        this.unidadMedida = unidadMedida;
    }
	
	/**
	 * Appends a newly saved unit to unidades, to the combo and to the index map, all at the same
	 * position. With four items, a new Caja becomes item 4 and CAJA maps to 4. Nothing happens
	 * until a unit list has been loaded.
	 */
	public void saveUnitToForm(UnidadMedida oUnidadMedida)
	{
		if(oUnidadMedida != null && unidades != null)
		{
			unidades.add(oUnidadMedida);
			unidadConceptoCombo.addItem(oUnidadMedida.getNombreUnidadMedida());
			// The index is taken after addItem, so it is the position the item just received.
			unidadMedida.put(oUnidadMedida.getNombreUnidadMedida().toUpperCase(), unidadConceptoCombo.getItemCount() - 1);
		}
	}

	/**
	 * Returns the unit at index, or null when the index is negative or past the end: with three
	 * units, both 3 and -1 give null. The unit list must already be loaded.
	 */
	public UnidadMedida getUnitByIndex(int index)
	{
		return (index >= 0 && unidades.size() > index) ? unidades.get(index) : null;
	}

	/**
	 * Deleting a unit does nothing here, so the combo keeps listing it.
	 */
	@Override
	public void delete(UnidadMedida object) {}

	/**
	 * Saves and updates both go through saveUnitToForm, which always appends; an updated unit is
	 * added again rather than replaced.
	 */
	@Override
	public void unidadSaveOrUpdate(UnidadMedida object) {
		this.saveUnitToForm(object);
	}

	/**
	 * Written by showCuentaPredialDefaultValuePanel and by the constructor, which starts it at
	 * false.
	 */
	public void setHasDefaultValue(boolean hasDefaultValue) {
		this.hasDefaultValue = hasDefaultValue;
	}

	public boolean isHasDefaultValue() {
		return hasDefaultValue;
	}

	public BITRoundTextField getDeducibleCuentaOrdenField() {
		return deducibleCuentaOrdenField;
	}

	public void setDeducibleCuentaOrdenField(
			BITRoundTextField deducibleCuentaOrdenField) {
		this.deducibleCuentaOrdenField = deducibleCuentaOrdenField;
	}

	public BIWhitePanel getDeducibleCuentaOrdenPanel() {
		return deducibleCuentaOrdenPanel;
	}

	public void setDeducibleCuentaOrdenPanel(BIWhitePanel deducibleCuentaOrdenPanel) {
		this.deducibleCuentaOrdenPanel = deducibleCuentaOrdenPanel;
	}
	
	public void setEscuelaPanel(BIWhitePanel escuela) {
		this.escuelaPanel = escuela;
	}

	public BIWhitePanel getEscuelaPanel() {
		return escuelaPanel;
	}
	
	public BITRoundTextField getNombreAlumnoField() {
		return nombreAlumnoField;
	}

	public void setNombreAlumnoField(BITRoundTextField nombreAlumnoField) {
		this.nombreAlumnoField = nombreAlumnoField;
	}

	public BITRoundTextField getCURPField() {
		return CURPField;
	}

	/**
	 * The parameter fills the school CURP field, not curpField, the payroll CURP.
	 */
	public void setCURPField(BITRoundTextField cURPField) {
		CURPField = cURPField;
	}

	public BIComboBoxRound getNivelEducativoField() {
		return nivelEducativoField;
	}

	public void setNivelEducativoField(BIComboBoxRound nivelEducativoField) {
		this.nivelEducativoField = nivelEducativoField;
	}

	public BITRoundTextField getAutRVOEField() {
		return autRVOEField;
	}

	public void setAutRVOEField(BITRoundTextField autRVOEField) {
		this.autRVOEField = autRVOEField;
	}

	public BITRoundTextField getRfcAlumnoField() {
		return rfcAlumnoField;
	}

	public void setRfcAlumnoField(BITRoundTextField rfcAlumnoField) {
		this.rfcAlumnoField = rfcAlumnoField;
	}
	
	public BIButton getDesglosePersonalizadoButton() {
		return desglosePersonalizadoButton;
	}

	public void setDesglosePersonalizadoButton(BIButton desglosePersonalizadoButton) {
		this.desglosePersonalizadoButton = desglosePersonalizadoButton;
	}

	public BITextFieldBackground getCurpField() {
		return curpField;
	}

	public void setCurpField(BITextFieldBackground curpField) {
		this.curpField = curpField;
	}
	
	public BIDateSpinner getFechaPagoField() {
		return fechaPagoField;
	}

	public void setFechaPagoField(BIDateSpinner fechaPagoField) {
		this.fechaPagoField = fechaPagoField;
	}

	public BITextFieldBackground getNumDiasPagadosField() {
		return numDiasPagadosField;
	}

	/**
	 * The parameter name differs from the field, but it sets numDiasPagadosField.
	 */
	public void setNumDiasPagadosField(BITextFieldBackground numDiasPagadoField) {
		this.numDiasPagadosField = numDiasPagadoField;
	}

	public BITextFieldBackground getClabeField() {
		return clabeField;
	}

	public void setClabeField(BITextFieldBackground clabeField) {
		this.clabeField = clabeField;
	}

	public BIComboBoxRound getBancoField() {
		return bancoField;
	}

	public void setBancoField(BIComboBoxRound bancoField) {
		this.bancoField = bancoField;
	}

	public BITextFieldBackground getAntiguedadField() {
		return antiguedadField;
	}

	public void setAntiguedadField(BITextFieldBackground antiguedadField) {
		this.antiguedadField = antiguedadField;
	}

	public BITextFieldBackground getTipoContratoField() {
		return tipoContratoField;
	}

	public void setTipoContratoField(BITextFieldBackground tipoContratoField) {
		this.tipoContratoField = tipoContratoField;
	}

	public BITextFieldBackground getTipoJornadaField() {
		return tipoJornadaField;
	}

	public void setTipoJornadaField(BITextFieldBackground tipoJornadaField) {
		this.tipoJornadaField = tipoJornadaField;
	}
	
	public BIWhitePanel getReciboNominaPanel() {
		return reciboNominaPanel;
	}

	public void setReciboNominaPanel(BIWhitePanel reciboNominaPanel) {
		this.reciboNominaPanel = reciboNominaPanel;
	}

	public BIWhitePanel getReciboNominaInfoPanel() {
		return reciboNominaInfoPanel;
	}

	public void setReciboNominaInfoPanel(BIWhitePanel reciboNominaInfoPanel) {
		this.reciboNominaInfoPanel = reciboNominaInfoPanel;
	}

	public BIWhitePanel getInfoEmpleadoUno() {
		return infoEmpleadoUno;
	}

	public void setInfoEmpleadoUno(BIWhitePanel infoEmpleadoUno) {
		this.infoEmpleadoUno = infoEmpleadoUno;
	}

	public BIWhitePanel getInfoEmpleadoDos() {
		return infoEmpleadoDos;
	}

	public void setInfoEmpleadoDos(BIWhitePanel infoEmpleadoDos) {
		this.infoEmpleadoDos = infoEmpleadoDos;
	}

	public BITextFieldBackground getNumSeguridadSocialField() {
		return numSeguridadSocialField;
	}

	public void setNumSeguridadSocialField(
			BITextFieldBackground numSeguridadSocialField) {
		this.numSeguridadSocialField = numSeguridadSocialField;
	}

	public BIComboBoxRound getTipoRegimenField() {
		return tipoRegimenField;
	}

	public void setTipoRegimenField(BIComboBoxRound tipoRegimenField) {
		this.tipoRegimenField = tipoRegimenField;
	}

	public JScrollPane getTipoRegimenScroll() {
		return tipoRegimenScroll;
	}

	public void setTipoRegimenScroll(JScrollPane tipoRegimenScroll) {
		this.tipoRegimenScroll = tipoRegimenScroll;
	}

	public BITextFieldBackground getNumEmpleadoField() {
		return numEmpleadoField;
	}

	public void setNumEmpleadoField(BITextFieldBackground numEmpleadoField) {
		this.numEmpleadoField = numEmpleadoField;
	}

	public BIComboBoxRound getRiesgoPuestoField() {
		return riesgoPuestoField;
	}

	public void setRiesgoPuestoField(BIComboBoxRound riesgoPuestoField) {
		this.riesgoPuestoField = riesgoPuestoField;
	}

	public JScrollPane getRiesgoPuestoScroll() {
		return riesgoPuestoScroll;
	}

	public void setRiesgoPuestoScroll(JScrollPane riesgoPuestoScroll) {
		this.riesgoPuestoScroll = riesgoPuestoScroll;
	}

	public BITextFieldBackground getDepartamentoField() {
		return departamentoField;
	}

	public void setDepartamentoField(BITextFieldBackground departamentoField) {
		this.departamentoField = departamentoField;
	}

	public BITextFieldBackground getPuestoField() {
		return puestoField;
	}

	public void setPuestoField(BITextFieldBackground puestoField) {
		this.puestoField = puestoField;
	}

	public BITextFieldBackground getFechaInicioRelLaboralField() {
		return fechaInicioRelLaboralField;
	}

	public void setFechaInicioRelLaboralField(
			BITextFieldBackground fechaInicioRelLaboralField) {
		this.fechaInicioRelLaboralField = fechaInicioRelLaboralField;
	}

	public BITextFieldBackground getPeriodicidadPagoField() {
		return periodicidadPagoField;
	}

	public void setPeriodicidadPagoField(
			BITextFieldBackground periodicidadPagoField) {
		this.periodicidadPagoField = periodicidadPagoField;
	}

	public BITextFieldBackground getSalarioBaseCotAporField() {
		return salarioBaseCotAporField;
	}

	public void setSalarioBaseCotAporField(
			BITextFieldBackground salarioBaseCotAporField) {
		this.salarioBaseCotAporField = salarioBaseCotAporField;
	}

	public BITextFieldBackground getSalarioDiarioIntegradoField() {
		return salarioDiarioIntegradoField;
	}

	public void setSalarioDiarioIntegradoField(
			BITextFieldBackground salarioDiarioIntegradoField) {
		this.salarioDiarioIntegradoField = salarioDiarioIntegradoField;
	}

	public JScrollPane getBancoScroll() {
		return bancoScroll;
	}

	public void setBancoScroll(JScrollPane bancoScroll) {
		this.bancoScroll = bancoScroll;
	}

	public BIDateSpinner getFechaInicialPagoField() {
		return fechaInicialPagoField;
	}

	public void setFechaInicialPagoField(BIDateSpinner fechaInicialPagoField) {
		this.fechaInicialPagoField = fechaInicialPagoField;
	}
	
	public BIDateSpinner getFechaFinalPagoField() {
		return fechaFinalPagoField;
	}

	public void setFechaFinalPagoField(BIDateSpinner fechaFinalPagoField) {
		this.fechaFinalPagoField = fechaFinalPagoField;
	}

	public BITable getPercepcionesTable() {
		return percepcionesTable;
	}

	public void setPercepcionesTable(BITable percepcionesTable) {
		this.percepcionesTable = percepcionesTable;
	}

	public BITable getDeduccionesTable() {
		return deduccionesTable;
	}

	public void setDeduccionesTable(BITable deduccionesTable) {
		this.deduccionesTable = deduccionesTable;
	}

	public BIPopUp getPercepcionesSubMenu() {
		return percepcionesSubMenu;
	}

	public void setPercepcionesSubMenu(BIPopUp percepcionesSubMenu) {
		this.percepcionesSubMenu = percepcionesSubMenu;
	}

	public BIPopUp getDeduccionesSubMenu() {
		return deduccionesSubMenu;
	}

	public void setDeduccionesSubMenu(BIPopUp deduccionesSubMenu) {
		this.deduccionesSubMenu = deduccionesSubMenu;
	}

	public List<BIPopUpOptionsBean> getOpcionesDeducciones() {
		return opcionesDeducciones;
	}

	public void setOpcionesDeducciones(List<BIPopUpOptionsBean> opcionesDeducciones) {
		this.opcionesDeducciones = opcionesDeducciones;
	}

	public List<BIPopUpOptionsBean> getOpcionesPercepciones() {
		return opcionesPercepciones;
	}

	public void setOpcionesPercepciones(
			List<BIPopUpOptionsBean> opcionesPercepciones) {
		this.opcionesPercepciones = opcionesPercepciones;
	}

	public BIButton getAgregarPercepcion() {
		return agregarPercepcion;
	}

	public void setAgregarPercepcion(BIButton agregarPercepcion) {
		this.agregarPercepcion = agregarPercepcion;
	}

	public BIButton getAgregarDeduccion() {
		return agregarDeduccion;
	}

	/**
	 * Despite its parameter name, this sets the deduction add button.
	 */
	public void setAgregarDeduccion(BIButton agregarDescripcion) {
		this.agregarDeduccion = agregarDescripcion;
	}

	public BIButton getAgregarHorasExtras() {
		return agregarHorasExtras;
	}

	public void setAgregarHorasExtras(BIButton agregarHorasExtras) {
		this.agregarHorasExtras = agregarHorasExtras;
	}

	public BIButton getAgregarIncapacidades() {
		return agregarIncapacidades;
	}

	public void setAgregarIncapacidades(BIButton agregarIncapacidades) {
		this.agregarIncapacidades = agregarIncapacidades;
	}

	public BITable getHorasExtrasTable() {
		return horasExtrasTable;
	}

	public void setHorasExtrasTable(BITable horasExtrasTable) {
		this.horasExtrasTable = horasExtrasTable;
	}

	public BITable getIncapacidadesTable() {
		return incapacidadesTable;
	}

	public void setIncapacidadesTable(BITable incapacidadesTable) {
		this.incapacidadesTable = incapacidadesTable;
	}

	public BIPopUp getHorasExtrasSubMenu() {
		return horasExtrasSubMenu;
	}

	public void setHorasExtrasSubMenu(BIPopUp horasExtrasSubMenu) {
		this.horasExtrasSubMenu = horasExtrasSubMenu;
	}

	public BIPopUp getIncapacidadesSubMenu() {
		return incapacidadesSubMenu;
	}

	public void setIncapacidadesSubMenu(BIPopUp incapacidadesSubMenu) {
		this.incapacidadesSubMenu = incapacidadesSubMenu;
	}

	public List<BIPopUpOptionsBean> getOpcionesHorasExtras() {
		return opcionesHorasExtras;
	}

	public void setOpcionesHorasExtras(List<BIPopUpOptionsBean> opcionesHorasExtras) {
		this.opcionesHorasExtras = opcionesHorasExtras;
	}

	public List<BIPopUpOptionsBean> getOpcionesIncapacidades() {
		return opcionesIncapacidades;
	}

	public void setOpcionesIncapacidades(
			List<BIPopUpOptionsBean> opcionesIncapacidades) {
		this.opcionesIncapacidades = opcionesIncapacidades;
	}

	public BITextFieldBackground getPercepcionTotalGravadoField() {
		return percepcionTotalGravadoField;
	}

	public void setPercepcionTotalGravadoField(
			BITextFieldBackground percepcionTotalGravadoField) {
		this.percepcionTotalGravadoField = percepcionTotalGravadoField;
	}

	public BITextFieldBackground getPercepcionTotalExentoField() {
		return percepcionTotalExentoField;
	}

	public void setPercepcionTotalExentoField(
			BITextFieldBackground percepcionTotalExentoField) {
		this.percepcionTotalExentoField = percepcionTotalExentoField;
	}

	public BITextFieldBackground getDeduccionTotalGravadoField() {
		return deduccionTotalGravadoField;
	}

	public void setDeduccionTotalGravadoField(
			BITextFieldBackground deduccionTotalGravadoField) {
		this.deduccionTotalGravadoField = deduccionTotalGravadoField;
	}

	public BITextFieldBackground getDeduccionTotalExentoField() {
		return deduccionTotalExentoField;
	}

	public void setDeduccionTotalExentoField(
			BITextFieldBackground deduccionTotalExentoField) {
		this.deduccionTotalExentoField = deduccionTotalExentoField;
	}

	public BIWhitePanel getConceptosPanel() {
		return conceptosPanel;
	}

	public void setConceptosPanel(BIWhitePanel conceptosPanel) {
		this.conceptosPanel = conceptosPanel;
	}

	public BIWhitePanel getLineaBotonPanel() {
		return lineaBotonPanel;
	}

	public void setLineaBotonPanel(BIWhitePanel lineaBotonPanel) {
		this.lineaBotonPanel = lineaBotonPanel;
	}

	public BITRoundTextField getIepsLitrosField() {
		return iepsLitrosField;
	}

	public void setIepsLitrosField(BITRoundTextField iepsLitrosField) {
		this.iepsLitrosField = iepsLitrosField;
	}

	public BIWhitePanel getIepsBebidasPanel() {
		return iepsBebidasPanel;
	}

	public void setIepsBebidasPanel(BIWhitePanel iepsBebidasPanel) {
		this.iepsBebidasPanel = iepsBebidasPanel;
	}

	public BIWhitePanel getDivisasPanel() {
		return divisasPanel;
	}

	public void setDivisasPanel(BIWhitePanel divisasPanel) {
		this.divisasPanel = divisasPanel;
	}

	/**
	 * Getter and setter for the copy button that createGUI reads directly from the field.
	 */
	public BIButton getCCButton() {
		return ccButton;
	}

	public void setCCButton(BIButton ccButton) {
		this.ccButton = ccButton;
	}

	public BIComboBoxRound getTipoDivisas() {
		return tipoDivisas;
	}

	public void setTipoDivisas(BIComboBoxRound tipoDivisas) {
		this.tipoDivisas = tipoDivisas;
	}

	/**
	 * Line that showReciboNominaPanel(true) fills with the regime combo.
	 */
	public BIWhitePanel getLineaTipoRegimenUpdate() {
		return lineaTipoRegimenUpdate;
	}

	public void setLineaTipoRegimenUpdate(BIWhitePanel lineaTipoRegimenUpdate) {
		this.lineaTipoRegimenUpdate = lineaTipoRegimenUpdate;
	}
}
