/*
 * Builds the payroll-receipt panel where a user enters one perception at a time, with a type, key,
 * concept and exempt and taxed amounts, and adds it to a growing list. The perception type chosen
 * in the combo controls which extra inputs are enabled: code 045 enables market-value and
 * grant-price fields, and code 019 enables an overtime sub-form whose rows collect in
 * listaHorasExtras and show in a table. The form is a lazily created singleton. Its constructor
 * builds components, configures them, fills the combo, lays them out and only then attaches
 * listeners. validaDatos checks the inputs, and agregaPercepcion stores a bean and pushes
 * recomputed totals into ReceiptForm.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.menuitem.BIMenuItem;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIPopUp;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.combobox.BIComboBoxRound;
import com.bratanix.controls.combobox.render.BiComboBoxBackgroundCellRender;
import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.JTextFieldMaxProp;
import com.bratanix.desktop.plugins.receipt.utils.ModeloHorasExtras;
import com.bratanix.desktop.sdk.constants.NominaConstantes;
import com.bratanix.table.BITable;
import com.bratanix.table.utils.BIGenericCellRender;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.bratanix.utils.config.BIPopUpOptionsBean;
import com.elrorex.pdf.beans.HorasExtrasBean;
import com.elrorex.pdf.beans.PercepcionesBean;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

/**
 * Form que muestra la información del nodo percepciones para el Cfdi Nomina
 *
 */
public class PercepcionesForm extends BIWhitePanel {

  private static final long serialVersionUID = -2254530584568668955L;

  /**
   * Column captions and field descriptions, read once from the language bundle when the class
   * loads; NOMINA_TIPO_PERCEPCION also serves as the placeholder item at index 0 of the type
   * combo.
   */
  private static final String NOMINA_TIPO_PERCEPCION = BundleLanguage.getBundleMessage("nomina.tipo.percepcion");
  private static final String NOMINA_CLAVE = BundleLanguage.getBundleMessage("nomina.clave");
  private static final String NOMINA_CONCEPTO = BundleLanguage.getBundleMessage("nomina.concepto");
  private static final String NOMINA_IMPORTE_GRAVADO = BundleLanguage.getBundleMessage("nomina.importe.gravado");
  private static final String NOMINA_IMPORTE_EXENTO = BundleLanguage.getBundleMessage("nomina.importe.exento");

  /**
   * Messages that validaDatos joins into a single warning dialog; they are appended in check order
   * with no separator added between them.
   */
  private static final String NOMINA_PERCEPCION_TIPO_ERROR = BundleLanguage.getBundleMessage("nomina.percepcion.tipo.error");
  private static final String NOMINA_PERCEPCION_CLAVE_ERROR = BundleLanguage.getBundleMessage("nomina.percepcion.clave.error");
  private static final String NOMINA_PERCEPCION_CLAVE_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.percepcion.clave.cont.error");
  private static final String NOMINA_PERCEPCION_CONCEPTO_ERROR = BundleLanguage.getBundleMessage("nomina.percepcion.concpeto.error");
  private static final String NOMINA_PERCEPCION_CONCEPTO_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.percepcion.concepto.cont.error");
  private static final String NOMINA_PERCEPCION_IMPORTE_GRAVADO_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.percepcion.importe.gravado.cont.error");
  private static final String NOMINA_PERCEPCION_IMPORTE_EXENTO_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.percepcion.importe.exento.cont.error");

  /**
   * Appended when the key has fewer than three characters.
   */
  private static final String NOMINA_PERCEPCION_CLAVE_MINIMO_ERROR = BundleLanguage.getBundleMessage("nomina.percepcion.clave.minimo.error");

  private static final String JOPTION_MSG_WARNING = BundleLanguage.getBundleMessage("joption.msg.warning");
  private static final String FACTURA_BOTON_AGREGAR_LEYENDA = BundleLanguage.getBundleMessage("factura.boton.agregar.leyenda");
  private static final String FACTURA_ELIMINAR_LEYENDA = BundleLanguage.getBundleMessage("factura.eliminar.leyenda");

  private static final String NOMINA_HORAS_EXTRA = BundleLanguage.getBundleMessage("nomina.horasextras");
  private static final String NOMINA_TIPO_HORAS = BundleLanguage.getBundleMessage("nomina.tipo.horas");
  private static final String NOMINA_HORASEXTRA_DIAS = BundleLanguage.getBundleMessage("nomina.horasextra.dias");
  private static final String NOMINA_HORASEXTRA_HE = BundleLanguage.getBundleMessage("nomina.horasextra.he");
  private static final String NOMINA_HORASEXTRA_IMPORTE_PAGADO = BundleLanguage.getBundleMessage("nomina.horasextra.importe.pagado");
  private static final String NOMINA_PERCEPCIONES = BundleLanguage.getBundleMessage("nomina.percepciones");
  private static final String NOMINA_HORAS_DOBLES = BundleLanguage.getBundleMessage("nomina.horas.dobles");
  private static final String NOMINA_HORAS_TRIPLES = BundleLanguage.getBundleMessage("nomina.horas.triples");
  /**
   * These two, unlike the other error texts, get a trailing newline so each starts its own line
   * when both appear in the dialog.
   */
  private static final String NOMINA_HORAS_ACCIONES_TITULOS_VALOR_MERCADO = BundleLanguage.getBundleMessage("nomina.horas.acciones.titulos.valor.mercado") + "\n";
  private static final String NOMINA_HORAS_ACCIONES_TITULOS_PRECIO_AL_OTORGARSE = BundleLanguage.getBundleMessage("nomina.horas.acciones.titulos.precio.al.otorgarse") + "\n";
  private static final String VALOR_MERCADO = BundleLanguage.getBundleMessage("nomina.valor.mercado");
  private static final String PRECIO_AL_OTORGARSE = BundleLanguage.getBundleMessage("nomina.precio.al.otorgarse");
  private static final String ACCIONES_O_TITULOS = BundleLanguage.getBundleMessage("nomina.acciones.o.titulos");
  private static final String NOMINA_HORAS_SENCILLAS = BundleLanguage.getBundleMessage("nomina.horas.sencillas");
  private static final String NOMINA_HORAS_EXTRAS_REQUERIDO = BundleLanguage.getBundleMessage("nomina.horas.extras.requerido");

  /**
   * globalPanel wraps percepcionesPanel, which holds every row built in createGUI.
   */
  private BIWhitePanel globalPanel;
  private BIWhitePanel percepcionesPanel;
  private BIComboBoxRound tipoPercepcion;
  private JScrollPane tipoPercepcionScroll;
  private BITextFieldBackground clave;
  private BITextFieldBackground concepto;
  private BITextFieldBackground importeGravado;
  private BITextFieldBackground importeExento;

  /**
   * Shared by every caller of getPercepcionForm; it is null until the first call.
   */
  private static PercepcionesForm percepcionesFormInstance = null;

  /**
   * Perceptions added so far, in insertion order. agregaPercepcion appends to it and sums over it,
   * getTotalPercepciones sums it, and clearPercepcionesForm empties it.
   */
  private List<PercepcionesBean> listaPercepciones = new ArrayList<>();

  // HorasExtras
  private BITable horasExtrasTable;
  /**
   * The popup holds a single delete option with key 1; initListeners wires that option to
   * eliminaHorasExtra.
   */
  private BIPopUp horasExtrasSubMenu;
  private List<BIPopUpOptionsBean> opcionesHorasExtras = new ArrayList<>();
  private BIButton agregarHorasExtra;
  private JLabel subtituloHorasExtra;
  private BIWhitePanel lineaHorasExtras;
  private BIWhitePanel lineaAccionesTitulos;
  private BITextFieldBackground valorMercado;
  private BITextFieldBackground precioAlOtorgarse;
  private BIComboBoxRound tipoHoras;
  private JScrollPane tipoHorasScroll;
  private BITextFieldBackground dias;
  private BITextFieldBackground horasExtra;
  private BITextFieldBackground importePagado;

  /**
   * Overtime rows entered for the perception being edited, kept in the same order as the table
   * rows so a selected row index maps straight to a list index.
   */
  private List<HorasExtrasBean> listaHorasExtras = new ArrayList<>();

  /**
   * Crea o regresa la única instancia del objeto.
   *
   * @return percepcionesFormInstance.
   */
  public static PercepcionesForm getPercepcionForm() {

    // The instance is created on the first call and the same object is returned afterwards, so all
    // callers share one set of fields and lists.
    if (percepcionesFormInstance == null) {
      percepcionesFormInstance = new PercepcionesForm();
    }

    return percepcionesFormInstance;
  }

  /**
   * Order matters here. Components must exist before initProperties configures them. The combo
   * items are added in clearForm before initListeners runs, so filling the combo does not trigger
   * the type-change listener.
   */
  private PercepcionesForm() {
    initObjects();
    initProperties();
    clearForm();
    createGUI();
    initListeners();
  }

  /**
   * Only creates the components; sizes, validators and items are set in initProperties.
   */
  private void initObjects() {
    setGlobalPanel(new BIWhitePanel(new MigLayout("insets 0 10 0 0")));
    setPercepcionesPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
    setTipoPercepcion(new BIComboBoxRound());
    setClave(new BITextFieldBackground());
    setConcepto(new BITextFieldBackground());
    setImporteGravado(new BITextFieldBackground());
    setImporteExento(new BITextFieldBackground());
    setTipoPercepcionScroll(new JScrollPane());

    // Horas Extras

    setHorasExtrasTable(new BITable());
    // The same Add button caption used on other forms is reused for adding overtime rows.
    setAgregarHorasExtra(new BIButton(FACTURA_BOTON_AGREGAR_LEYENDA));
    setSubtituloHorasExtra(new JLabel(NOMINA_HORAS_EXTRA));
    setLineaHorasExtras(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
    // The 25-pixel top inset separates the shares and securities block from the rows above it.
    setLineaAccionesTitulos(new BIWhitePanel(new MigLayout("insets 25 0 0 0")));
    setValorMercado(new BITextFieldBackground());
    setPrecioAlOtorgarse(new BITextFieldBackground());
    setTipoHoras(new BIComboBoxRound());
    setDias(new BITextFieldBackground());
    setHorasExtra(new BITextFieldBackground());
    setImportePagado(new BITextFieldBackground());
    setTipoHorasScroll(new JScrollPane());
  }

  /**
   * Configures validators, lengths and renderers; it must run after initObjects because every
   * getter here assumes its component already exists.
   */
  private void initProperties() {
    // Number of decimal places from the application's decimal format; it is substituted for the
    // letter n in the amount regexes below, so with 2 decimals "[0-9]{1,n}" becomes "[0-9]{1,2}".
    String decimales = String.valueOf(ReceiptApplication.getInstance().getDecimalFormat().getDecimals());

    /**
     * ComboBox Tipo Percepción
     */
    getTipoPercepcion().setRenderer(new BiComboBoxBackgroundCellRender(getTipoPercepcion(), NOMINA_TIPO_PERCEPCION));
    // The renderer shows the placeholder text, and the required flag works with index 0 being that
    // placeholder.
    getTipoPercepcion().setRequiredField(true);
    getTipoPercepcion().setFont(ReceiptConstants.COMBO_FONT);
    getTipoPercepcion().setBackground(ReceiptConstants.GRAY_COLOR);
    getTipoPercepcion().setPreferredSize(new Dimension(80, 24));

    // The combo is placed in a scroll pane with a custom scroll bar and given the same 80x24
    // preferred size as the combo.
    getTipoPercepcionScroll().setVerticalScrollBar(new BIScrollBar(1));
    getTipoPercepcionScroll().add(getTipoPercepcion());
    getTipoPercepcionScroll().setPreferredSize(new Dimension(80, 24));

    /**
     * Campos para Percepciones
     */

    getClave().setDocument(new JTextFieldMaxProp(15, false));
    // The key accepts at most 15 characters from letters, including Spanish accented ones, digits,
    // space and the listed punctuation; validaDatos separately enforces a minimum of three.
    getClave().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"), "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
    getClave().setActivateErrorsValidation(true);
    getClave().setFieldDescription(NOMINA_CLAVE);

    // The concept allows up to 100 characters from the same character set as the key.
    getConcepto().setDocument(new JTextFieldMaxProp(100, false));
    getConcepto().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"), "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
    getConcepto().setActivateErrorsValidation(true);
    getConcepto().setFieldDescription(NOMINA_CONCEPTO);

    getImporteGravado().setDocument(new JTextFieldMaxProp(20, false));
    // Exempt and taxed amounts accept either an integer or a decimal with 1 to n fraction digits.
    // The optional plus or minus sign is grouped with the decimal branch only, so for example
    // "-12.5" fits that branch and "12" fits the integer branch.
    getImporteGravado().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"), "(\\+|-)?([0-9]+\\.[0-9]{1,n})|([0-9]+)".replace("n", decimales)));
    getImporteGravado().setActivateErrorsValidation(true);
    getImporteGravado().setFieldDescription(NOMINA_IMPORTE_GRAVADO);

    getImporteExento().setDocument(new JTextFieldMaxProp(20, false));
    getImporteExento().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"), "(\\+|-)?([0-9]+\\.[0-9]{1,n})|([0-9]+)".replace("n", decimales)));
    getImporteExento().setActivateErrorsValidation(true);
    getImporteExento().setFieldDescription(NOMINA_IMPORTE_EXENTO);

    // Key 1 is the identifier that initListeners later looks for to attach the delete action, so
    // the two must stay in step.
    getOpcionesHorasExtras().add(new BIPopUpOptionsBean(1, FACTURA_ELIMINAR_LEYENDA));
    setHorasExtrasSubMenu(new BIPopUp(getOpcionesHorasExtras()));
    // Installs ModeloHorasExtras on the table before the popup options are set; later methods cast
    // the table model to that type.
    getModeloTablaHorasExtras();
    getHorasExtrasTable().setStatusLabel("");
    getHorasExtrasTable().setOptions(horasExtrasSubMenu);

    getSubtituloHorasExtra().setFont(ReceiptConstants.GENERIC_TEXT_FONT);
    getSubtituloHorasExtra().setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);

    // Market value and grant price take unsigned amounts. They are not required at this point;
    // validaDatos switches them to required only when type 045 is selected.
    getValorMercado().setDocument(new JTextFieldMaxProp(20));
    getValorMercado().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"), "([0-9]+\\.[0-9]{1,n})|([0-9]+)".replace("n", decimales)));
    getValorMercado().setActivateErrorsValidation(false);
    // Autocomplete is switched on with an empty suggestion list.
    getValorMercado().setActivateAutoComplete(true, new ArrayList<>());
    getValorMercado().setPreferredSize(new Dimension(100, 17));
    getValorMercado().setFieldDescription(VALOR_MERCADO);

    getPrecioAlOtorgarse().setDocument(new JTextFieldMaxProp(20));
    getPrecioAlOtorgarse().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"), "([0-9]+\\.[0-9]{1,n})|([0-9]+)".replace("n", decimales)));
    getPrecioAlOtorgarse().setActivateErrorsValidation(false);
    getPrecioAlOtorgarse().setActivateAutoComplete(true, new ArrayList<>());
    getPrecioAlOtorgarse().setPreferredSize(new Dimension(100, 17));
    getPrecioAlOtorgarse().setFieldDescription(PRECIO_AL_OTORGARSE);

    // HorasExtras
    getTipoHoras().setRenderer(new BiComboBoxBackgroundCellRender(getTipoHoras(), NOMINA_TIPO_HORAS));
    // The hours-type combo reuses the placeholder-at-index-0 scheme. validaHorasExtras rejects
    // index 0, and the selected index later becomes the stored type code.
    getTipoHoras().setRequiredField(true);
    getTipoHoras().setFont(ReceiptConstants.COMBO_FONT);
    getTipoHoras().setBackground(ReceiptConstants.GRAY_COLOR);
    getTipoHoras().setPreferredSize(new Dimension(80, 24));

    getTipoHorasScroll().setVerticalScrollBar(new BIScrollBar(1));
    getTipoHorasScroll().add(getTipoHoras());
    getTipoHorasScroll().setPreferredSize(new Dimension(80, 24));

    // Days and hours accept digits only, at most 15 characters, and are required whenever they are
    // validated.
    getDias().setDocument(new JTextFieldMaxProp(15, false));
    getDias().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.numerico"), "([0-9]+)"));
    getDias().setRequiredField(true);
    getDias().setActivateErrorsValidation(true);
    getDias().setFieldDescription(NOMINA_HORASEXTRA_DIAS);

    getHorasExtra().setDocument(new JTextFieldMaxProp(15, false));
    getHorasExtra().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.numerico"), "([0-9]+)"));
    getHorasExtra().setRequiredField(true);
    getHorasExtra().setActivateErrorsValidation(true);
    getHorasExtra().setFieldDescription(NOMINA_HORASEXTRA_HE);

    // The paid amount uses the unsigned decimal pattern with the configured number of decimals.
    getImportePagado().setDocument(new JTextFieldMaxProp(20, false));
    getImportePagado().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"), "([0-9]+\\.[0-9]{1,n})|([0-9]+)".replace("n", decimales)));
    getImportePagado().setRequiredField(true);
    getImportePagado().setActivateErrorsValidation(true);
    getImportePagado().setFieldDescription(NOMINA_HORASEXTRA_IMPORTE_PAGADO);

    // Item order defines the stored codes: index 1 becomes "01" for double hours, 2 becomes "02"
    // for triple and 3 becomes "03" for simple, via the "0" + index rule in the Add handler.
    getTipoHoras().addItem(NOMINA_TIPO_HORAS);
    getTipoHoras().addItem(NOMINA_HORAS_DOBLES);
    getTipoHoras().addItem(NOMINA_HORAS_TRIPLES);
    getTipoHoras().addItem(NOMINA_HORAS_SENCILLAS);
  }

  /**
   * Resets the type combo's items and the four main text fields. It runs during construction,
   * before the listeners exist.
   */
  private void clearForm() {
    // The items are removed first so this method never duplicates entries.
    getTipoPercepcion().removeAllItems();
    // The placeholder goes at index 0; validaDatos treats index 0 as "no type chosen".
    getTipoPercepcion().addItem(NOMINA_TIPO_PERCEPCION);

    // Each item is the three-digit code, a space, then the catalog description from
    // NominaConstantes. The rest of the class reads the code back with substring(0, 3).
    getTipoPercepcion().addItem("001 " + NominaConstantes.TIPO_PERCEPCION.get("001"));
    getTipoPercepcion().addItem("002 " + NominaConstantes.TIPO_PERCEPCION.get("002"));
    getTipoPercepcion().addItem("003 " + NominaConstantes.TIPO_PERCEPCION.get("003"));
    getTipoPercepcion().addItem("004 " + NominaConstantes.TIPO_PERCEPCION.get("004"));
    getTipoPercepcion().addItem("005 " + NominaConstantes.TIPO_PERCEPCION.get("005"));
    getTipoPercepcion().addItem("006 " + NominaConstantes.TIPO_PERCEPCION.get("006"));
    getTipoPercepcion().addItem("009 " + NominaConstantes.TIPO_PERCEPCION.get("009"));
    getTipoPercepcion().addItem("010 " + NominaConstantes.TIPO_PERCEPCION.get("010"));
    getTipoPercepcion().addItem("011 " + NominaConstantes.TIPO_PERCEPCION.get("011"));
    getTipoPercepcion().addItem("012 " + NominaConstantes.TIPO_PERCEPCION.get("012"));
    getTipoPercepcion().addItem("013 " + NominaConstantes.TIPO_PERCEPCION.get("013"));
    getTipoPercepcion().addItem("014 " + NominaConstantes.TIPO_PERCEPCION.get("014"));
    getTipoPercepcion().addItem("015 " + NominaConstantes.TIPO_PERCEPCION.get("015"));
    getTipoPercepcion().addItem("016 " + NominaConstantes.TIPO_PERCEPCION.get("016"));
    getTipoPercepcion().addItem("019 " + NominaConstantes.TIPO_PERCEPCION.get("019"));
    getTipoPercepcion().addItem("020 " + NominaConstantes.TIPO_PERCEPCION.get("020"));
    getTipoPercepcion().addItem("021 " + NominaConstantes.TIPO_PERCEPCION.get("021"));
    getTipoPercepcion().addItem("022 " + NominaConstantes.TIPO_PERCEPCION.get("022"));
    getTipoPercepcion().addItem("023 " + NominaConstantes.TIPO_PERCEPCION.get("023"));
    getTipoPercepcion().addItem("024 " + NominaConstantes.TIPO_PERCEPCION.get("024"));
    getTipoPercepcion().addItem("025 " + NominaConstantes.TIPO_PERCEPCION.get("025"));
    getTipoPercepcion().addItem("026 " + NominaConstantes.TIPO_PERCEPCION.get("026"));
    getTipoPercepcion().addItem("027 " + NominaConstantes.TIPO_PERCEPCION.get("027"));
    getTipoPercepcion().addItem("028 " + NominaConstantes.TIPO_PERCEPCION.get("028"));
    getTipoPercepcion().addItem("029 " + NominaConstantes.TIPO_PERCEPCION.get("029"));
    getTipoPercepcion().addItem("030 " + NominaConstantes.TIPO_PERCEPCION.get("030"));
    getTipoPercepcion().addItem("031 " + NominaConstantes.TIPO_PERCEPCION.get("031"));
    getTipoPercepcion().addItem("032 " + NominaConstantes.TIPO_PERCEPCION.get("032"));
    getTipoPercepcion().addItem("033 " + NominaConstantes.TIPO_PERCEPCION.get("033"));
    getTipoPercepcion().addItem("034 " + NominaConstantes.TIPO_PERCEPCION.get("034"));
    getTipoPercepcion().addItem("035 " + NominaConstantes.TIPO_PERCEPCION.get("035"));
    getTipoPercepcion().addItem("036 " + NominaConstantes.TIPO_PERCEPCION.get("036"));
    getTipoPercepcion().addItem("037 " + NominaConstantes.TIPO_PERCEPCION.get("037"));
    getTipoPercepcion().addItem("038 " + NominaConstantes.TIPO_PERCEPCION.get("038"));
    getTipoPercepcion().addItem("039 " + NominaConstantes.TIPO_PERCEPCION.get("039"));
    getTipoPercepcion().addItem("044 " + NominaConstantes.TIPO_PERCEPCION.get("044"));
    getTipoPercepcion().addItem("045 " + NominaConstantes.TIPO_PERCEPCION.get("045"));
    getTipoPercepcion().addItem("046 " + NominaConstantes.TIPO_PERCEPCION.get("046"));
    getTipoPercepcion().addItem("047 " + NominaConstantes.TIPO_PERCEPCION.get("047"));
    getTipoPercepcion().addItem("048 " + NominaConstantes.TIPO_PERCEPCION.get("048"));
    getTipoPercepcion().addItem("049 " + NominaConstantes.TIPO_PERCEPCION.get("049"));
    getTipoPercepcion().addItem("050 " + NominaConstantes.TIPO_PERCEPCION.get("050"));

    // Blank amounts are accepted by validaDatos, which turns them into "0".
    getClave().setText("");
    getConcepto().setText("");
    getImporteGravado().setText("");
    getImporteExento().setText("");
  }

  /**
   * Stacks the form as one row per line, each row a zero-inset panel, and every row ends with
   * "wrap" so the next starts below it.
   */
  private void createGUI() {

    // Section title above the perception inputs.
    JLabel percepcionesTitulo = new JLabel(NOMINA_PERCEPCIONES);
    percepcionesTitulo.setFont(ReceiptConstants.GENERIC_TEXT_FONT);
    percepcionesTitulo.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);

    // Paired fields are each 148 pixels wide, giving rows roughly as wide as the 300-pixel combo
    // and table.
    BIWhitePanel lineaPercepcionesTitulo = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
    lineaPercepcionesTitulo.add(percepcionesTitulo, "width 145:145:145");

    BIWhitePanel lineaTipoPercepcion = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
    lineaTipoPercepcion.add(getTipoPercepcion(), "width 300:300:300, height 17:17:17");

    BIWhitePanel lineaClaveConcepto = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
    lineaClaveConcepto.add(getClave(), "width 148:148:148");
    lineaClaveConcepto.add(getConcepto(), "width 148:148:148");

    BIWhitePanel lineaImportes = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
    lineaImportes.add(getImporteExento(), "width 148:148:148");
    lineaImportes.add(getImporteGravado(), "width 148:148:148");

    // Acciones o Titulos
    JLabel accionesTitulos = new JLabel(ACCIONES_O_TITULOS);
    accionesTitulos.setFont(ReceiptConstants.GENERIC_TEXT_FONT);
    accionesTitulos.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);

    // The 15-pixel top inset spaces the shares and securities subtitle from the amounts row above.
    BIWhitePanel lineaAccionesTitulo = new BIWhitePanel(new MigLayout("insets 15 0 0 0"));
    lineaAccionesTitulo.add(accionesTitulos, "width 145:145:145");

    BIWhitePanel lineaPrecioAlOtorgarse = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
    lineaPrecioAlOtorgarse.add(getValorMercado(), "width 148:148:148");
    lineaPrecioAlOtorgarse.add(getPrecioAlOtorgarse(), "width 148:148:148");

    // Horas Extras
    JLabel horasExtrasTitulo = new JLabel(NOMINA_HORAS_EXTRA);
    horasExtrasTitulo.setFont(ReceiptConstants.GENERIC_TEXT_FONT);
    horasExtrasTitulo.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);

    BIWhitePanel lineaHorasExtrasTitulo = new BIWhitePanel(new MigLayout("insets 15 0 0 0"));
    lineaHorasExtrasTitulo.add(horasExtrasTitulo, "width 145:145:145");

    BIWhitePanel lineaDias = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
    lineaDias.add(getTipoHoras(), "width 148:148:148, height 17:17:17");
    lineaDias.add(getDias(), "width 148:148:148");

    BIWhitePanel lineaImportePagado = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
    lineaImportePagado.add(getHorasExtra(), "width 148:148:148");
    lineaImportePagado.add(getImportePagado(), "width 148:148:148");

    BIWhitePanel lineaAgregarHorasExtra = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
    // An empty 220-pixel panel pushes the 75-pixel Add button toward the right edge of the
    // 300-pixel column.
    lineaAgregarHorasExtra.add(new BIWhitePanel(), "width 220:220:220");
    lineaAgregarHorasExtra.add(getAgregarHorasExtra(), "width 75:75:75, height 17:17:17");

    BIWhitePanel lineaHorasExtrasTabla = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
    lineaHorasExtrasTabla.add(getHorasExtrasTable(), "width 300:300:300");

    // Row order here is the visual order top to bottom: perception inputs, then the shares block,
    // then the overtime block and its table.
    getPercepcionesPanel().add(lineaPercepcionesTitulo, "wrap");
    getPercepcionesPanel().add(lineaTipoPercepcion, "wrap");
    getPercepcionesPanel().add(lineaClaveConcepto, "wrap");
    getPercepcionesPanel().add(lineaImportes, "wrap");
    getPercepcionesPanel().add(lineaAccionesTitulo, "wrap");
    getPercepcionesPanel().add(lineaPrecioAlOtorgarse, "wrap");
    getPercepcionesPanel().add(lineaHorasExtrasTitulo, "wrap");
    getPercepcionesPanel().add(lineaDias, "wrap");
    getPercepcionesPanel().add(lineaImportePagado, "wrap");
    getPercepcionesPanel().add(lineaAgregarHorasExtra, "wrap");
    getPercepcionesPanel().add(lineaHorasExtrasTabla, "wrap");

    getGlobalPanel().add(getPercepcionesPanel());
    // Places the whole form in this panel using the "east" constraint.
    add(getGlobalPanel(), "east");
  }

  /**
   * Valida los campos requeridos para Percepciones.
   *
   * @return true Si estan completos y false si falta alguno.
   */
  public boolean validaDatos() {
    // Runs every check rather than stopping at the first failure, so one dialog lists all problems
    // at once. For example, with no type selected and an empty key, both
    // NOMINA_PERCEPCION_TIPO_ERROR and NOMINA_PERCEPCION_CLAVE_ERROR are shown together.
    boolean valida = true;
    String errores = "";

    // Index 0 is the placeholder, which counts as no selection.
    if (getTipoPercepcion().getSelectedIndex() == 0) {

      valida = false;
      errores += NOMINA_PERCEPCION_TIPO_ERROR;
    }

    // The three key checks are exclusive: empty first, then the character regex, then length. Only
    // one key message can be added. The minimum length is measured on the untrimmed text.
    if (getClave().getText().trim().isEmpty()) {
      valida = false;

      errores += NOMINA_PERCEPCION_CLAVE_ERROR;

    } else if (!getClave().isValidateComponent()) {

      valida = false;
      errores += NOMINA_PERCEPCION_CLAVE_CONT_ERROR;
    } else if (getClave().getText().length() < 3) {

      valida = false;

      errores += NOMINA_PERCEPCION_CLAVE_MINIMO_ERROR;

    }

    // The concept gets the same empty-then-pattern checks, with no minimum length.
    if (getConcepto().getText().trim().isEmpty()) {

      valida = false;

      errores += NOMINA_PERCEPCION_CONCEPTO_ERROR;

    } else if (!getConcepto().isValidateComponent()) {
      valida = false;
      errores += NOMINA_PERCEPCION_CONCEPTO_CONT_ERROR;
    }

    // A blank amount is written back into the field as "0" before validation. Calling this method
    // therefore changes the form, and agregaPercepcion later stores "0" rather than an empty
    // string.
    if (getImporteGravado().getText().trim().isEmpty()) {
      getImporteGravado().setText("0");

    }
    // This runs even right after the "0" substitution, so a non-numeric entry such as "abc" still
    // fails here.
    if (!getImporteGravado().isValidateComponent()) {

      valida = false;
      errores += NOMINA_PERCEPCION_IMPORTE_GRAVADO_CONT_ERROR;
    }

    if (getImporteExento().getText().trim().isEmpty()) {
      getImporteExento().setText("0");
    }
    if (!getImporteExento().isValidateComponent()) {
      valida = false;
      errores += NOMINA_PERCEPCION_IMPORTE_EXENTO_CONT_ERROR;

    }

    // The first three characters of the selected label are its catalog code; each comparison below
    // uses this value.
    String percepcion = getTipoPercepcion().getSelectedItem().toString().substring(0, 3);
    // A perception of type 019 needs at least one overtime row already added with the Add button.
    if (percepcion.equals("019") && listaHorasExtras.size() == 0) {
      valida = false;
      errores += NOMINA_HORAS_EXTRAS_REQUERIDO;
    }

    // The required flag on market value and grant price is reset on every call, so choosing
    // another type after 045 no longer demands them.
    getValorMercado().setRequiredField(false);
    getPrecioAlOtorgarse().setRequiredField(false);

    if (percepcion.equals("045")) {
      getValorMercado().setRequiredField(true);
      getPrecioAlOtorgarse().setRequiredField(true);

      // For 045 both fields are made required and then validated; each failing field adds its own
      // line to the message.
      if (!getValorMercado().isValidateComponent() || !getPrecioAlOtorgarse().isValidateComponent()) {
        valida = false;
        if (!getValorMercado().isValidateComponent()) {
          errores += NOMINA_HORAS_ACCIONES_TITULOS_VALOR_MERCADO;
        }

        if (!getPrecioAlOtorgarse().isValidateComponent()) {
          errores += NOMINA_HORAS_ACCIONES_TITULOS_PRECIO_AL_OTORGARSE;
        }
      }
    }

    // The warning dialog has no parent component, and it appears only when at least one check
    // failed.
    if (!valida) {
      JOptionPane.showMessageDialog(null, errores, JOPTION_MSG_WARNING, JOptionPane.WARNING_MESSAGE);
    }

    return valida;

  }

  /**
   * Agrega percepcion seleccionada
   */
  public void agregaPercepcion() {

    // Builds a bean from the current field values, appends it to listaPercepciones, then
    // recomputes totals over the whole list and writes them to ReceiptForm.
    PercepcionesBean percepcion = new PercepcionesBean();
    String per = (String) getTipoPercepcion().getItemAt(getTipoPercepcion().getSelectedIndex());

    per.substring(3, per.length());
    // The stored type is the three-digit code prefix of the selected label.
    String elemento = getTipoPercepcion().getSelectedItem().toString().substring(0, 3);

    // Key, concept and amounts are trimmed before storing. The amounts are kept as text, as they
    // appear in the fields.
    percepcion.setTipo(elemento);
    percepcion.setClave(getClave().getText().trim());
    percepcion.setConcepto(getConcepto().getText().trim());
    percepcion.setImporteExento(getImporteExento().getText().trim());
    percepcion.setImporteGravado(getImporteGravado().getText().trim());

    // Market value and grant price are stored only for type 045; other types leave those bean
    // properties unset.
    String tPer = getTipoPercepcion().getSelectedItem().toString().substring(0, 3);
    if (tPer.equals("045")) {
      percepcion.setValordelMercado(getValorMercado().getText().trim());
      percepcion.setPrecioAlOtorgarse(getPrecioAlOtorgarse().getText().trim());
    }

    if (tPer.equals("019")) {
      // The overtime list is copied into a new list, so later changes to listaHorasExtras, such as
      // clearPercepcionesForm clearing it, do not change the rows saved on this bean.
      percepcion.setHoras(new ArrayList<>(getListaHorasExtras()));
    }

    // Recreates the list if setListaPercepciones replaced it with null.
    if (listaPercepciones == null) {
      listaPercepciones = new ArrayList<>();
    }

    listaPercepciones.add(percepcion);

    // Totals are recomputed from scratch over every stored perception instead of adding only the
    // new one. For example, exempt 100 and 50.5 with taxed 0 and 200 give 150.5 exempt, 200 taxed
    // and 350.5 combined.
    double totalExento = 0d;
    double totalGravado = 0d;

    for (PercepcionesBean percepciones : listaPercepciones) {
      double exento = 0d;
      // An empty amount counts as zero; any other text must parse as a double.
      if (!percepciones.getImporteExento().isEmpty()) {
        exento = Double.parseDouble(percepciones.getImporteExento());
      }
      double gravado = 0d;
      if (!percepciones.getImporteGravado().isEmpty()) {
        gravado = Double.parseDouble(percepciones.getImporteGravado());
      }

      totalExento += exento;
      totalGravado += gravado;
    }

    // Formats with the application's configured decimal format before writing into ReceiptForm.
    DecimalFormat decimalFormat = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();
    // Exempt and taxed totals go to their own fields. Their sum becomes both the unit price and
    // the amount of the receipt concept.
    ReceiptForm.getReceiptFormInstance().getPercepcionTotalExentoField().setText(decimalFormat.format(totalExento));
    ReceiptForm.getReceiptFormInstance().getPercepcionTotalGravadoField().setText(decimalFormat.format(totalGravado));
    ReceiptForm.getReceiptFormInstance().getPrecioUnitarioConcepto().setText(decimalFormat.format(totalExento + totalGravado));
    ReceiptForm.getReceiptFormInstance().getImporteConcepto().setText(decimalFormat.format(totalExento + totalGravado));

  }

  /**
   * Limpia campos para percepciones.
   */
  public void clear() {
    // Returns every input to its initial state but leaves listaPercepciones and listaHorasExtras
    // as they are; clearPercepcionesForm also empties those lists.
    getTipoPercepcion().setSelectedIndex(0);
    getClave().setText("");
    getConcepto().setText("");
    getImporteExento().setText("");
    getImporteGravado().setText("");

    // horasExtras
    clearHorasExtras();

    // Clears the overtime table rows first, then the overtime inputs.
    clearCamposHorasExtras();

    // Dropping the required flag and then calling isValidateComponent makes each field re-evaluate
    // under the relaxed rule; the boolean results are not used.
    getValorMercado().setRequiredField(false);
    getPrecioAlOtorgarse().setRequiredField(false);

    getValorMercado().isValidateComponent();
    getPrecioAlOtorgarse().isValidateComponent();

    // The overtime inputs get the same relax-then-revalidate treatment as the shares fields.
    getTipoHoras().setRequiredField(false);
    getDias().setRequiredField(false);
    getHorasExtra().setRequiredField(false);
    getImportePagado().setRequiredField(false);

    getTipoHoras().isValidateComponent();
    getDias().isValidateComponent();
    getHorasExtra().isValidateComponent();
    getImportePagado().isValidateComponent();

  }

  /**
   * Método que realiza la suma del total de percepciones si es que hay varias
   *
   * @return float getTotalPercepciones Regresa el total de percepciones.
   */
  public float getTotalPercepciones() {

    // Sums exempt plus taxed for every stored perception as floats. Each stored amount must be
    // parseable number text; validaDatos turning blanks into "0" is what keeps an empty string out
    // of a stored bean. A null list gives 0.
    float totalPercepciones = 0;
    if (listaPercepciones != null) {
      for (PercepcionesBean per : listaPercepciones) {
        totalPercepciones += Float.parseFloat(per.getImporteExento()) + Float.parseFloat(per.getImporteGravado());
      }
    }
    return totalPercepciones;
  }

  /**
   * Attaches all handlers. It runs last in the constructor so the initial combo filling does not
   * fire them.
   */
  public void initListeners() {

    // The Add button acts on mouse click, and a row is added only when validaHorasExtras passes.
    getAgregarHorasExtra().addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        if (validaHorasExtras()) {

          // Days, hours and paid amount are stored as typed, without trimming.
          HorasExtrasBean horas = new HorasExtrasBean();
          horas.setDias(getDias().getText());
          horas.setHorasExtra(getHorasExtra().getText());
          horas.setImportePagado(getImportePagado().getText());
          // The type code is "0" followed by the combo index, so selecting the triple-hours item
          // at index 2 stores "02". This relies on the item order set in initProperties.
          horas.setTipoHoras("0" + String.valueOf(getTipoHoras().getSelectedIndex()));

          // The row is appended to the list first; the table is then rebuilt from the full list.
          listaHorasExtras.add(horas);
          imprimeTablaHorasExtras();

        }
      }
    });

    // Finds the popup option with key 1, which initProperties added as the delete entry, and casts
    // its component to BIMenuItem to attach the delete action.
    for (BIPopUpOptionsBean biPopUpOptionsBean : this.getOpcionesHorasExtras()) {
      if (biPopUpOptionsBean.getKey() == 1) {

        BIMenuItem deleteItem = (BIMenuItem) biPopUpOptionsBean.getComponent();

        deleteItem.addActionListener(new ActionListener() {

          @Override
          public void actionPerformed(ActionEvent e) {
            eliminaHorasExtra();
          }
        });
      }
    }

    // On every type change, all optional inputs are disabled first, then only the group for the
    // new code is enabled. The overtime inputs are reset as well, but listaHorasExtras and its
    // table rows are kept.
    getTipoPercepcion().addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {

        // Uses the same three-character code prefix as validaDatos.
        String elemento = getTipoPercepcion().getSelectedItem().toString();
        elemento = elemento.substring(0, 3);
        limpiaPercepcionInfoAdcional();

        if (elemento.equals("045")) {
          muestraTitulos();
        }

        if (elemento.equals("019")) {
          muestraNodoHorasExtras();
        }

        clearCamposHorasExtras();
      }
    });

    // When the exempt field loses focus, a non-empty value is reformatted with formatoImporteMXN
    // and validation is run twice: once with error display off, then once with it on.
    getImporteExento().addFocusListener(new FocusListener() {

      @Override
      public void focusLost(FocusEvent e) {
        // Recuperar cantidad y formato
        String texto = getImporteExento().getText();
        if (!getImporteExento().getText().isEmpty()) {
          try {
            texto = ReceiptConstants.formatoImporteMXN.format(Double.parseDouble(texto));
            getImporteExento().setText(texto);
            getImporteExento().setActivateErrorsValidation(false);
            getImporteExento().isValidateComponent();
            getImporteExento().setActivateErrorsValidation(true);
            getImporteExento().isValidateComponent();
          } catch (Exception e1) {
            // If parsing fails the typed text stays as it was, and the regex validation in
            // validaDatos reports it later.
            getImporteExento().setText(getImporteExento().getText());
          }
        }
      }

      @Override
      public void focusGained(FocusEvent e) {

      }
    });

    // Same reformat-on-blur behaviour as the exempt field, applied to the taxed amount.
    getImporteGravado().addFocusListener(new FocusListener() {

      @Override
      public void focusLost(FocusEvent e) {
        // Recuperar cantidad y formato
        String texto = getImporteGravado().getText();
        if (!getImporteGravado().getText().isEmpty()) {
          try {
            texto = ReceiptConstants.formatoImporteMXN.format(Double.parseDouble(texto));
            getImporteGravado().setText(texto);
            getImporteGravado().setActivateErrorsValidation(false);
            getImporteGravado().isValidateComponent();
            getImporteGravado().setActivateErrorsValidation(true);
            getImporteGravado().isValidateComponent();
          } catch (Exception e1) {
            getImporteGravado().setText(getImporteGravado().getText());
          }
        }
      }

      @Override
      public void focusGained(FocusEvent e) {

      }
    });
  }

  /**
   * Installs a fresh ModeloHorasExtras and sizes its columns: a 16-pixel type column and a
   * 170-pixel paid-amount column. Any rows already in the table are discarded with the old model.
   */
  public void getModeloTablaHorasExtras() {

    getHorasExtrasTable().getTable().setModel(new ModeloHorasExtras());
    getHorasExtrasTable().getTable().getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(16);
    getHorasExtrasTable().getTable().getTableHeader().getColumnModel().getColumn(1).setPreferredWidth(170);
    // Only the first column, the type code, gets the generic cell renderer.
    getHorasExtrasTable().getTable().getColumnModel().getColumn(0).setCellRenderer(new BIGenericCellRender());

  }

  /**
   * Rebuilds the table rows from listaHorasExtras after wiping them, so the rows always mirror the
   * list in the same order.
   */
  private void imprimeTablaHorasExtras() {
    clearHorasExtras();
    DefaultTableModel tabla = new DefaultTableModel();
    // The model is cast to DefaultTableModel; the installed ModeloHorasExtras is used through that
    // type.
    tabla = (DefaultTableModel) getHorasExtrasTable().getTable().getModel();

    tabla.setRowCount(0);
    if (tabla.getRowCount() > 0) {
      for (int i = 0; i <= tabla.getRowCount(); i++) {
        tabla.removeRow(0);

      }
    }

    // Each row holds only the type code and the paid amount; days and hours remain on the bean but
    // are not shown.
    for (HorasExtrasBean horaExtra : listaHorasExtras) {
      Object[] nuevo = {

          horaExtra.getTipoHoras(), horaExtra.getImportePagado()

      };
      tabla.addRow(nuevo);

    }
  }

  /**
   * Empties the overtime table's rows without touching listaHorasExtras. It reads the field
   * directly and casts to ModeloHorasExtras, so getModeloTablaHorasExtras must have installed that
   * model first.
   */
  private void clearHorasExtras() {
    ModeloHorasExtras modeloHorasExtra = (ModeloHorasExtras) horasExtrasTable.getTable().getModel();
    modeloHorasExtra.setRowCount(0);

    if (modeloHorasExtra.getRowCount() > 0) {
      for (int i = 0; i <= modeloHorasExtra.getRowCount(); i++) {
        modeloHorasExtra.removeRow(0);
      }
    }
  }

  /**
   * Removes the selected overtime row from the list, then rebuilds the table from what remains.
   */
  private void eliminaHorasExtra() {

    HorasExtrasForm horasExtrasForm = HorasExtrasForm.getHorasExtrasForm();

    // The selected table row index is used directly as the list index, which holds because the
    // table is always rebuilt from the list in order.
    int fila = getHorasExtrasTable().getTable().getSelectedRow();
    listaHorasExtras.remove(fila);

    // After the list changes, all rows are cleared before the remaining beans are added back.
    ModeloHorasExtras modeloHorasExtras = (ModeloHorasExtras) getHorasExtrasTable().getTable().getModel();
    modeloHorasExtras.setRowCount(0);

    if (modeloHorasExtras.getRowCount() > 0) {
      for (int i = 0; i <= modeloHorasExtras.getRowCount(); i++) {
        modeloHorasExtras.removeRow(0);
      }
    }

    getHorasExtrasTable().getTable().removeAll();
    DefaultTableModel tabla = new DefaultTableModel();
    tabla = (DefaultTableModel) getHorasExtrasTable().getTable().getModel();

    // Adds the remaining beans back in list order with the same two columns as
    // imprimeTablaHorasExtras.
    for (HorasExtrasBean horaExtra : listaHorasExtras) {
      Object[] nuevo = {

          horaExtra.getTipoHoras(), horaExtra.getImportePagado()

      };
      tabla.addRow(nuevo);

    }

  }

  /**
   * Disables every type-specific input, both the shares fields and the overtime inputs with their
   * Add button, before the combo listener enables one group.
   */
  private void limpiaPercepcionInfoAdcional() {

    getValorMercado().setEnabled(false);
    getPrecioAlOtorgarse().setEnabled(false);

    getTipoHoras().setEnabled(false);
    getDias().setEnabled(false);
    getHorasExtra().setEnabled(false);
    getImportePagado().setEnabled(false);
    getAgregarHorasExtra().setEnabled(false);

    repaint();
  }

  /**
   * Enables the overtime inputs and the Add button; it is called only for type 019.
   */
  private void muestraNodoHorasExtras() {
    getTipoHoras().setEnabled(true);
    getDias().setEnabled(true);
    getHorasExtra().setEnabled(true);
    getImportePagado().setEnabled(true);
    getAgregarHorasExtra().setEnabled(true);
    repaint();
  }

  /**
   * Enables market value and grant price; it is called only for type 045.
   */
  private void muestraTitulos() {
    getValorMercado().setEnabled(true);
    getPrecioAlOtorgarse().setEnabled(true);
    repaint();
  }

  /**
   * Resets only the overtime input fields; the hours combo goes back to its placeholder at index
   * 0.
   */
  private void clearCamposHorasExtras() {
    getTipoHoras().setSelectedIndex(0);
    getDias().setText("");
    getHorasExtra().setText("");
    getImportePagado().setText("");
  }

  /**
   * A row is valid only if all four overtime inputs pass their own validation and a real hours
   * type is chosen, meaning any index above the placeholder. The && chain stops at the first
   * failing field, so later fields are not validated in that call.
   */
  private boolean validaHorasExtras() {
    if (getTipoHoras().isValidateComponent() && getDias().isValidateComponent() && getHorasExtra().isValidateComponent() && getImportePagado().isValidateComponent()) {

      if (getTipoHoras().getSelectedIndex() > 0) {
        return true;
      }

      return false;
    } else {
      return false;
    }
  }


  /**
   * A full reset for a new receipt: runs clear() and then empties both accumulated lists.
   */
  public void clearPercepcionesForm() {

    clear();
    // The lists are emptied in place rather than replaced, so code holding a reference from
    // getListaPercepciones sees them become empty.
    listaPercepciones.clear();
    listaHorasExtras.clear();
  }

  public BIComboBoxRound getTipoPercepcion() {
    return tipoPercepcion;
  }

  public void setTipoPercepcion(BIComboBoxRound tipoPercepcion) {
    this.tipoPercepcion = tipoPercepcion;
  }

  public BITextFieldBackground getClave() {
    return clave;
  }

  public void setClave(BITextFieldBackground clave) {
    this.clave = clave;
  }

  public BITextFieldBackground getConcepto() {
    return concepto;
  }

  public void setConcepto(BITextFieldBackground concepto) {
    this.concepto = concepto;
  }

  public BITextFieldBackground getImporteGravado() {
    return importeGravado;
  }

  public void setImporteGravado(BITextFieldBackground importeGravado) {
    this.importeGravado = importeGravado;
  }


  public BITextFieldBackground getImporteExento() {
    return importeExento;
  }


  public void setImporteExento(BITextFieldBackground importeExento) {
    this.importeExento = importeExento;
  }


  public BIWhitePanel getGlobalPanel() {
    return globalPanel;
  }


  public void setGlobalPanel(BIWhitePanel globalPanel) {
    this.globalPanel = globalPanel;
  }


  public BIWhitePanel getPercepcionesPanel() {
    return percepcionesPanel;
  }


  public void setPercepcionesPanel(BIWhitePanel percepcionesPanel) {
    this.percepcionesPanel = percepcionesPanel;
  }

  public JScrollPane getTipoPercepcionScroll() {
    return tipoPercepcionScroll;
  }

  public void setTipoPercepcionScroll(JScrollPane tipoPercepcionScroll) {
    this.tipoPercepcionScroll = tipoPercepcionScroll;
  }

  /**
   * Returns the live list, not a copy, so callers see and can change the perceptions this form
   * totals.
   */
  public List<PercepcionesBean> getListaPercepciones() {
    return listaPercepciones;
  }

  /**
   * Replacing the list changes what later agregaPercepcion and getTotalPercepciones calls sum
   * over; agregaPercepcion recreates the list if it is set to null.
   */
  public void setListaPercepciones(List<PercepcionesBean> listaPercepciones) {
    this.listaPercepciones = listaPercepciones;
  }

  public BITable getHorasExtrasTable() {
    return horasExtrasTable;
  }

  public void setHorasExtrasTable(BITable horasExtrasTable) {
    this.horasExtrasTable = horasExtrasTable;
  }

  public BIPopUp getHorasExtrasSubMenu() {
    return horasExtrasSubMenu;
  }

  public void setHorasExtrasSubMenu(BIPopUp horasExtrasSubMenu) {
    this.horasExtrasSubMenu = horasExtrasSubMenu;
  }

  public List<BIPopUpOptionsBean> getOpcionesHorasExtras() {
    return opcionesHorasExtras;
  }

  public void setOpcionesHorasExtras(List<BIPopUpOptionsBean> opcionesHorasExtras) {
    this.opcionesHorasExtras = opcionesHorasExtras;
  }

  public BIButton getAgregarHorasExtra() {
    return agregarHorasExtra;
  }

  public void setAgregarHorasExtra(BIButton agregarHorasExtra) {
    this.agregarHorasExtra = agregarHorasExtra;
  }

  public JLabel getSubtituloHorasExtra() {
    return subtituloHorasExtra;
  }

  public void setSubtituloHorasExtra(JLabel subtituloHorasExtra) {
    this.subtituloHorasExtra = subtituloHorasExtra;
  }

  public BIWhitePanel getLineaHorasExtras() {
    return lineaHorasExtras;
  }

  public void setLineaHorasExtras(BIWhitePanel lineaHorasExtras) {
    this.lineaHorasExtras = lineaHorasExtras;
  }

  public BIWhitePanel getLineaAccionesTitulos() {
    return lineaAccionesTitulos;
  }

  public void setLineaAccionesTitulos(BIWhitePanel lineaAccionesTitulos) {
    this.lineaAccionesTitulos = lineaAccionesTitulos;
  }

  public BITextFieldBackground getValorMercado() {
    return valorMercado;
  }

  public void setValorMercado(BITextFieldBackground valorMercado) {
    this.valorMercado = valorMercado;
  }

  public BITextFieldBackground getPrecioAlOtorgarse() {
    return precioAlOtorgarse;
  }

  public void setPrecioAlOtorgarse(BITextFieldBackground precioAlOtorgarse) {
    this.precioAlOtorgarse = precioAlOtorgarse;
  }

  public BIComboBoxRound getTipoHoras() {
    return tipoHoras;
  }

  public void setTipoHoras(BIComboBoxRound tipoHoras) {
    this.tipoHoras = tipoHoras;
  }

  public JScrollPane getTipoHorasScroll() {
    return tipoHorasScroll;
  }

  public void setTipoHorasScroll(JScrollPane tipoHorasScroll) {
    this.tipoHorasScroll = tipoHorasScroll;
  }

  public BITextFieldBackground getDias() {
    return dias;
  }

  public void setDias(BITextFieldBackground dias) {
    this.dias = dias;
  }

  public BITextFieldBackground getHorasExtra() {
    return horasExtra;
  }

  public void setHorasExtra(BITextFieldBackground horasExtra) {
    this.horasExtra = horasExtra;
  }

  public BITextFieldBackground getImportePagado() {
    return importePagado;
  }

  public void setImportePagado(BITextFieldBackground importePagado) {
    this.importePagado = importePagado;
  }

  /**
   * Returns the live overtime list; table rows are rebuilt from it only on add or delete.
   */
  public List<HorasExtrasBean> getListaHorasExtras() {
    return listaHorasExtras;
  }

  /**
   * Setting a new list does not refresh the table, whose rows keep showing the old entries until
   * the next add or delete rebuilds them.
   */
  public void setListaHorasExtras(List<HorasExtrasBean> listaHorasExtras) {
    this.listaHorasExtras = listaHorasExtras;
  }

}
