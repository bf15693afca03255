/*
 * Builds and drives the Swing form that captures a payroll receipt, turns its values into a CFDI
 * 3.2 voucher with a Nómina 1.2 complement, and sends that voucher to the web service for
 * stamping. One shared instance comes from getNominaInstance. The full constructor runs
 * initObjects, initProperties, createGUI and initListeners in that order, because each step uses
 * the components the step before it created. Perceptions, deductions, disabilities and other
 * payments are kept in lists owned by singleton sub-forms. This form copies those lists into its
 * tables, sums them in calculaTotales and reads them again in getXML. The issue button runs
 * validaciones, getXML, timbrar and procesa; procesa saves the stamped XML, renders the PDF, can
 * email both files, and builds the employee and receipt records through getInfoAdicional.
 */
package com.bratanix.desktop.plugins.receipt.ui;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.container.popup.BIPopUp;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.button.BIRoundButton;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.controls.combobox.BIComboBoxRound;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.beans.CampoAdicionalBean;
import com.bratanix.desktop.plugins.receipt.beans.ConceptoBean;
import com.bratanix.desktop.plugins.receipt.beans.EtiquetaBean;
import com.bratanix.desktop.plugins.receipt.beans.FirmaBean;
import com.bratanix.desktop.plugins.receipt.beans.LeyendaBean;
import com.bratanix.desktop.plugins.receipt.utils.BIDecimalFormat;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.table.BITable;
import com.bratanix.text.textfield.BITRoundTextField;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.utils.config.BIPopUpOptionsBean;
import com.bratanix.utils.extracomponents.BIDateSpinner;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JFrame;
import javax.swing.JLabel;
import net.miginfocom.swing.MigLayout;
import com.bratanix.controls.combobox.render.BiComboBoxBackgroundCellRender;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.JTextFieldMaxProp;
import com.bratanix.desktop.sdk.constants.NominaConstantes;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import java.awt.Color;
import javax.swing.ImageIcon;
import com.bratanix.container.panel.BIGenericPanel;
import com.bratanix.container.dialog.BIDialog;
import com.bratanix.container.menuitem.BIMenuItem;
import com.bratanix.desktop.domain.ConfiguracionCorreo;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.receipt.ReceiptApplicationInit;
import com.bratanix.desktop.plugins.receipt.utils.ReceiptFormUtils;
import com.bratanix.desktop.plugins.receipt.xmlprocess.XMLFacturaV3;
import com.bratanix.desktop.sdk.services.ClienteService;
import com.elrorex.cfdi.comprobante.Comprobante;
import com.elrorex.pdf.beans.DeduccionesBean;
import com.elrorex.pdf.beans.IncapacidadesBean;
import com.elrorex.pdf.beans.OtrosPagosBean;
import com.elrorex.pdf.beans.PercepcionesBean;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.text.DecimalFormat;
import java.util.Calendar;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;
import com.bratanix.desktop.domain.CatalogoNomina;
import com.bratanix.desktop.domain.Email;
import com.bratanix.desktop.domain.Empleado;
import com.bratanix.desktop.domain.EmpleadoNomina;
import com.bratanix.desktop.plugins.receipt.beans.DesgloseBean;
import com.bratanix.desktop.plugins.receipt.beans.ImpuestoBean;
import com.bratanix.desktop.plugins.receipt.utils.FacturaCalculos;
import com.bratanix.desktop.plugins.receipt.utils.ModeloDeducciones;
import com.bratanix.desktop.plugins.receipt.utils.ModeloIncapacidades;
import com.bratanix.desktop.plugins.receipt.utils.ModeloOtroPago;
import com.bratanix.desktop.plugins.receipt.utils.ModeloPercepciones;
import com.bratanix.desktop.plugins.receipt.utils.ReceiptActions;
import com.bratanix.table.utils.BIGenericCellRender;
import com.bratanix.utils.config.BIGUIConstants;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import com.bratanix.desktop.plugins.receipt.xmlprocess.XMLProcess;
import java.awt.BorderLayout;
import java.util.Date;
import com.bratanix.desktop.domain.Serie;
import com.elrorex.cfdi.comprobante.Complemento;
import com.elrorex.cfdi.comprobante.Concepto;
import com.elrorex.cfdi.comprobante.Conceptos;
import com.elrorex.cfdi.comprobante.Emisor;
import com.elrorex.cfdi.comprobante.Impuestos;
import com.elrorex.cfdi.comprobante.Receptor;
import com.elrorex.cfdi.comprobante.RegimenFiscal;
import com.elrorex.complementos.nomina.AccionesOTitulos;
import com.elrorex.complementos.nomina.CompensacionSaldosAFavor;
import com.elrorex.complementos.nomina.Deduccion;
import com.elrorex.complementos.nomina.Deducciones;
import com.elrorex.complementos.nomina.EntidadSNCF;
import com.elrorex.complementos.nomina.HorasExtra;
import com.elrorex.complementos.nomina.Incapacidad;
import com.elrorex.complementos.nomina.Incapacidades;
import com.elrorex.complementos.nomina.JubilacionPensionRetiro;
import com.elrorex.complementos.nomina.Nomina;
import com.elrorex.complementos.nomina.OtroPago;
import com.elrorex.complementos.nomina.OtrosPagos;
import com.elrorex.complementos.nomina.Percepcion;
import com.elrorex.complementos.nomina.Percepciones;
import com.elrorex.complementos.nomina.SeparacionIndemnizacion;
import com.elrorex.complementos.nomina.Subcontratacion;
import com.elrorex.complementos.nomina.SubsidioAlEmpleo;
import com.elrorex.pdf.beans.HorasExtrasBean;
import com.elrorex.pdf.beans.OtroPagoBean;
import com.bratanix.desktop.domain.ComprobanteConfirmacion;
import com.bratanix.desktop.plugins.receipt.utils.ReceiptUtils;
import com.bratanix.desktop.plugins.receipt.xmlprocess.GeneraComprobante;
import com.bratanix.desktop.plugins.receipt.xmlprocess.XMLConfirmationProcess;
import com.bratanix.desktop.plugins.receipt.xmlprocess.XMLRecover;
import com.bratanix.desktop.sdk.services.ComprobanteConfirmacionService;
import com.bratanix.sdk.wscfdi.artifacts.WSNoMethodException;
import com.bratanix.sdk.wscfdi.artifacts.WSWrapperServices;
import com.sun.xml.ws.client.ClientTransportException;
import com.sun.xml.ws.server.UnsupportedMediaException;
import com.elrorex.complementos.tfd.TimbreFiscalDigital;
import javax.mail.MessagingException;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.soap.SOAPFaultException;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import com.bratanix.desktop.domain.EstructuraMoneda;
import com.elrorex.pdf.beans.OtroBean;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;
import com.bratanix.desktop.domain.CondicionesTrabajo;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.HExtra;
import com.bratanix.desktop.domain.IncapacidadNomina;
import com.bratanix.desktop.domain.NominaComprobante;
import com.bratanix.desktop.domain.PercepcionYDeduccion;
import com.bratanix.desktop.domain.PercepcionesYDeducciones;
import com.bratanix.desktop.sdk.nomina.InfoAdicional;
import com.bratanix.desktop.sdk.services.EmpleadoNominaService;
import java.text.ParseException;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import com.bratanix.desktop.plugins.receipt.wrapper.InvoiceInfWrapper;
import com.elrorex.pdf.beans.CampoAdicional;
import com.elrorex.pdf.beans.Etiqueta;
import com.elrorex.pdf.beans.Firma;
import com.elrorex.pdf.beans.Leyenda;
import javax.swing.JSeparator;


/**
 * Form para la generacion del recibo de nomina
 *
 */
@SuppressWarnings("serial")
public class NominaForm extends BIWhitePanel{

    /**
     * Every text in this block is read once from the language bundle when the class loads. Java
     * sets all static finals in textual order, and it finishes before the first instance is
     * created. So the constants declared lower in the file, between methods, are ready before
     * initObjects or initProperties read them.
     */
    private static final String FACTURA_BOTON_AGREGAR_LEYENDA = BundleLanguage.getBundleMessage("factura.boton.agregar.leyenda");
    private static final String SUBCONTRATACION = BundleLanguage.getBundleMessage("nomina.subcontratacion");
    private static final String FACUTRA_EMITIR_FACTURA_BUTTON_LEYENDA = BundleLanguage.getBundleMessage("factura.emitir.factura.button.leyenda");
    private static final String RP_EMITIR_BILL_MESSAGE = BundleLanguage.getBundleMessage("RPEmitirMessage");
    private static final String RP_EMITIR_BILL_TITLE = BundleLanguage.getBundleMessage("RPEmitirTitle");
    private static final String RP_PREVIEW_BILL_MESSAGE = BundleLanguage.getBundleMessage("RPPreviewBillMessage");
    private static final String RP_PREVIEW_BILL_TITLE = BundleLanguage.getBundleMessage("RPPreviewBillTitle");
    private static final String FACTURA_BOTON_VISTA_PREVIA_LEYENDA = BundleLanguage.getBundleMessage("factura.boton.vista.previa.leyenda");
    private static final String RP_CLEAR_BILL_MESSAGE = BundleLanguage.getBundleMessage("RPClearBillMessage");
    private static final String RP_CLEAR_BILL_TITLE = BundleLanguage.getBundleMessage("RPClearBillTitle");
    private static final String DESGLOSE_PERSONALIZADO_LEYENDA = BundleLanguage.getBundleMessage("factura.desglose.personalizado.leyenda");
    private static final String FACTURA_LIMPIAR_LEYENDA = BundleLanguage.getBundleMessage("factura.limpiar.leyenda");
    private static final String FACTURA_ELIMINAR_LEYENDA = BundleLanguage.getBundleMessage("factura.eliminar.leyenda");
    private static final String FACTURA_IMPORTE_LEYENDA = BundleLanguage.getBundleMessage("factura.importe.leyenda");
    private static final String FACTURA_VALOR_UNITARIO_LEYENDA = BundleLanguage.getBundleMessage("factura.valor.unitario.leyenda");
    private static final String FACTURA_DESCRIPCION_LEYENDA = BundleLanguage.getBundleMessage("factura.descripcion.leyenda");
    private static final String FACTURA_CANTIDAD_LEYENDA = BundleLanguage.getBundleMessage("factura.cantidad.leyenda");
    private static final String CURP_LABEL = BundleLanguage.getBundleMessage("receipt.nomina.curp.label");
    private static final String FACTURA_NOMBRE_RAZON_SOCIAL_LEYENDA = BundleLanguage.getBundleMessage("factura.nombre.razon.social.leyenda");
    private static final String FACTURA_RFC_LEYENDA = BundleLanguage.getBundleMessage("factura.rfc.leyenda");
    private static final String NOMINA = BundleLanguage.getBundleMessage("nomina.informacion.nomina");
    private static final String EMPLEADO = BundleLanguage.getBundleMessage("nomina.empleado");
    private static final String NOMINA_INCAPACIDADES = BundleLanguage.getBundleMessage("nomina.incapacidades");
    private static final String NOMINA_PERCEPCIONES = BundleLanguage.getBundleMessage("nomina.percepciones");
    private static final String NOMINA_DEDUCCIONES = BundleLanguage.getBundleMessage("nomina.deducciones");
    private static final String FACTURA_AGREGAR_CONCEPTO_LEYENDA = BundleLanguage.getBundleMessage("factura.agregar.concepto.leyenda");
    private static final String FACTURA_DATOS_DEL_RECEPTOR_LEYENDA = BundleLanguage.getBundleMessage("factura.datos.del.receptor.leyenda");
    private static final String VALOR_MERCADO = BundleLanguage.getBundleMessage("nomina.valor.mercado");
    private static final String PRECIO_AL_OTORGARSE = BundleLanguage.getBundleMessage("nomina.precio.al.otorgarse");
    /**
     * This text has two jobs. It is the form's title, and the RFC listeners compare it with the
     * title held by ReceiptApplicationInit to decide whether suggestions come from employees or
     * from clients.
     */
    private static final String RECIBO_DE_NOMINA = BundleLanguage.getBundleMessage("receiptform.submenu.recibo.nomina");
    private static final String OTROS_PAGOS = BundleLanguage.getBundleMessage("nomina.otros.pagos");
    private static final String FACTURA_ENVIAR_POR_EMAIL = BundleLanguage.getBundleMessage("factura.enviar.por.email");
    /**
     * Used as the title of error dialogs in the issue flow and in enviarEmail.
     */
    private static final String JOPTION_MSG_ERROR = BundleLanguage.getBundleMessage("joption.msg.error");


    /**
     * The single shared form. The first call to either getNominaInstance overload creates it, and
     * after that both overloads return the same object.
     */
    private static NominaForm nominaInstance = null;

    //Paneles
    private BIWhitePanel globalPanel;
    private BIWhitePanel tituloPanel;
    private BIWhitePanel nominaPanel;
    private BIWhitePanel receptorPanel;
    private BIWhitePanel conceptoPanel;
    private BIWhitePanel comprobacionPanel;

	//Popup para el eliminar las filas de la tabla
	private BIPopUp percepcionesSubMenu;
	private BIPopUp deduccionesSubMenu;
	private BIPopUp otrosPagosSubMenu;
	private BIPopUp incapacidadesSubMenu;

	/**
	 * There is one option list per table popup, and each list holds a single entry with key 1
	 * labelled with the delete text. initListeners looks for key 1 again and casts that entry's
	 * component to BIMenuItem to attach the delete handler, so the key must match in both places.
	 */
	private List<BIPopUpOptionsBean> opcionesPercepciones = new ArrayList<BIPopUpOptionsBean>();
	private List<BIPopUpOptionsBean> opcionesDeducciones = new ArrayList<BIPopUpOptionsBean>();
	private List<BIPopUpOptionsBean> opcionesIncapacidades = new ArrayList<BIPopUpOptionsBean>();
	private List<BIPopUpOptionsBean> opcionesOtrosPagos = new ArrayList<BIPopUpOptionsBean>();

    //Labels
    private JLabel tituloFactura;
    private JLabel subTituloFactura;
    private JLabel subtituloEmpleado;
    private JLabel subtituloNomina;
    private JLabel subContratacion;
    private JLabel concepto;
    private JLabel subtituloPercepciones;
    private JLabel subtituloDeducciones;
    private JLabel subtituloIncapacidades;
    private JLabel subtituloOtrosPagos;

    //Aquí irán los campos de la nomina en si
    private BITRoundTextField rfcField;
    /**
     * Receiver RFC and name. Focus and key listeners on the RFC field load the employee's saved
     * data through getCliente. getXML copies the trimmed text of both fields into the voucher's
     * Receptor.
     */
    private BITRoundTextField razonSocialField;
	private BIComboBoxRound tipoNomina;

    /**
     * All three pickers use the yyyy-MM-dd pattern. getXML formats their selected dates with
     * ReceiptConstants.dateFormat for the complement, and clearNominaForm resets all three to the
     * current date.
     */
    private BIDateSpinner fechaPago;
    private BIDateSpinner fechaInicialPago;
    private BIDateSpinner fechaFinalPago;

    /**
     * Employee fields of the complement's receiver node. Those that are not required become
     * mandatory in validaciones when the selected régimen code is 02, 03 or 04. The tipoRegimen
     * listener clears them and enables or disables them as a group.
     */
    private BITextFieldBackground numDiasPagados;
    private BITRoundTextField curp;
    private BITextFieldBackground numSeguridadSocialField;
    private BITextFieldBackground antiguedad;
    private BITextFieldBackground numEmpleado;
    private BITextFieldBackground departamento;
    private BITextFieldBackground puesto;
    private BITextFieldBackground cuentaBancaria;
    private BITextFieldBackground salarioBaseCotApor;
    private BITextFieldBackground salarioDiarioIntegrado;
    private BITextFieldBackground fechaInicioRelLaboral;
    private BIComboBoxRound sindicalizado;
    private BIComboBoxRound tipoContrato;
    private BIComboBoxRound tipoJornada;
    private BIComboBoxRound tipoRegimen;
    private BIComboBoxRound riesgoPuesto;
    private BIComboBoxRound periodicidadPago;
    private BIComboBoxRound banco;
    private BIComboBoxRound claveEntFed;
	private BIComboBoxRound regimenFiscalEmisor;
    private BITextFieldBackground rfcLabora;
    private BITextFieldBackground porcentajeTiempo;

    //Aquí irán los campos para los conceptos
    private BIComboBoxRound unidadConceptoCombo;
    /**
     * The single read-only concept line. Quantity and description hold fixed bundle texts. Unit
     * value and amount are rewritten as perceptions plus other payments whenever those lists
     * change, and actualizaCalculos parses all of them back with Float.parseFloat, so they must
     * hold plain numbers.
     */
    private BITRoundTextField cantidadConcepto;
    private BITRoundTextField descripcionConcepto;
    private BITRoundTextField precioUnitarioConcepto;
    private BITRoundTextField importeConcepto;

    //Las tablas para mostrar las percepciones, deducciones, incapacidades y otros pagos
    private BITable percepcionesTable;
    /**
     * The four tables only display what the sub-forms' lists hold. Each refill walks the list from
     * the start, so a table's row index equals the list index, and the delete handlers rely on
     * that.
     */
    private BITable deduccionesTable;
    private BITable incapacidadesTable;
    private BITable otrosPagosTable;

    //Los botones para agregar percepciones, deducciones, incapacidades y otros pagos
    private BIButton agregarPercepcion;
    private BIButton agregarDeduccion;
    private BIButton agregarIncapacidades;
    private BIButton agregarOtrosPagos;

    //TextFields para los totales de percepciones y deducciones
    private BITextFieldBackground percepcionTotalGravadoField;
    /**
     * calculaTotales writes these fields with ReceiptConstants.formatoImporteMXN, and getDesglose
     * parses them back to get the net amount. The user does not type them; they are recomputed
     * from the sub-form lists on every recalculation.
     */
    private BITextFieldBackground percepcionTotalExentoField;
    private BITextFieldBackground percepcionTotalSueldos;
    private BITextFieldBackground percepcionTotalSeparacionIndemnizacion;
    private BITextFieldBackground percepcionTotalJubilacion;
    private BITextFieldBackground deduccionTotalOtrasDeducciones;
    private BITextFieldBackground deduccionTotalImpuestosRetenidos;

    /**
     * Listener para el campo de texto personalizado.
     */
    //Listener que el usuario podra editar en la descripcion del concepto
    private FocusListener textoPersonalizadoListener;
    /**
     * Representa lista de conceptos con valores para realizar calculos en clase
     * {@link FacturaCalculos}
     */
    private List<ConceptoBean> listaConceptosCalculos;
    /**
     * pintaDesglose empties this panel and rebuilds it on every recalculation.
     */
    private BIWhitePanel desglosePanel;

    //Paneles de generación de información adicional
	private BIWhitePanel informacionAdicionalPanel;
	/**
	 * Each container is emptied and refilled by its set method (setCamposAdicionales,
	 * setEtiquetas, setLeyendas, setFirmas) when a checkbox changes. clearNominaForm empties all
	 * four.
	 */
	private BIWhitePanel camposAdicionalesPanel;
	private BIWhitePanel etiquetasPanel;
	private BIWhitePanel leyendasPanel;
	private BIWhitePanel firmasPanel;

    //Botones que se encuentra en la parte baja de la factura
    private BIButton limpiaFacturaButton;
    /**
     * Created and given a label in initObjects, but never placed by createGUI and never given a
     * listener in initListeners.
     */
    private BIButton desglosePersonalizadoButton;
    private BIButton vistaPreviaButton;
    private BIRoundButton emiteFacturaButton;

    //Campos de totales, jubilacion y separacion
    private BITextFieldBackground totalUnaExhibicion;
    /**
     * Retirement and separation amounts. getXML copies them into the complement only while
     * lineaJubilacion or lineaSeparacion is flagged visible. Which fields of the retirement block
     * are visible depends on whether type 039 or 044 was seen last.
     */
    private BITextFieldBackground totalParcialidad;
    private BITextFieldBackground montoDiario;
    private BITextFieldBackground ingresoAcumulableJubilacion;
    private BITextFieldBackground ingresoNoAcumulableJubilacion;
    private BITextFieldBackground totalPagado;
    private BITextFieldBackground numAnosServicio;
    private BITextFieldBackground ultimoSueldMensOrd;
    private BITextFieldBackground ingresoAcumulableSeparacion;
	private BITextFieldBackground ingresoNoAcumulableSeparacion;
	/**
	 * calculaTotalPercepciones empties this row and refills it with the separation and retirement
	 * blocks on every recalculation. The other three fields are those blocks, plus one for stock
	 * options that createGUI builds but never adds to the layout.
	 */
	private BIWhitePanel lineaPercepcionesInfoAdicional;
	private BIWhitePanel lineaJubilacion;
	private BIWhitePanel lineaSeparacion;
	private BIWhitePanel lineaHorasExtras;
	private BIWhitePanel lineaAccionesTitulos;

    //Valores de acciones o titulos
    private BITRoundTextField valorMercado;
    private BITRoundTextField precioAlOtorgarse;
	/**
	 * Checkbox handlers created in initListeners. clearNominaForm passes them to the sub-forms for
	 * additional fields, labels, notes and signatures, and each checkbox's action command carries
	 * the catalogue id or name to look up.
	 */
	private ActionListener camposAdicionalesEvent;


    //Listas para manejar la información adicional
	private List<CampoAdicionalBean> listaCamposAdicionalesCatalogo = new ArrayList<>();
	/**
	 * The catalogue lists hold every item offered, and the plain lists hold only the items
	 * currently ticked. The panels, getInformacionAdicionalInfWrapper and getInoviceIfnWrapper
	 * read only the ticked lists. clearNominaForm empties those and gives the catalogue lists to
	 * the sub-forms.
	 */
	private List<CampoAdicionalBean> listaCamposAdicionales = new ArrayList<>();

	private ActionListener etiquetasEvent;

	private List<EtiquetaBean> listaEtiquetasCatalogo = new ArrayList<>();
	private List<EtiquetaBean> listaEtiquetas = new ArrayList<>();

	private ActionListener leyendasEvent;
	private List<LeyendaBean> listaLeyendasCatalogo = new ArrayList<>();
	private List<LeyendaBean> listaLeyendas = new ArrayList<>();

	private ActionListener firmasEvent;
	private List<FirmaBean> listaFirmasCatalogo = new ArrayList<>();
	private List<FirmaBean> listaFirmas = new ArrayList<>();

	/**
	 * The application's shared decimal format. initProperties sets its number of decimals to the
	 * value read from that same format, and uses it to write the concept's zero amounts.
	 */
	private BIDecimalFormat formatoDecimalGlobal;

	private BITextFieldBackground correoElectronicoField;
	private BITextFieldBackground asuntoElectronicoField;
	private BICheckBox correoElectronicoCheck;
    /**
     * The constructor sets this to an empty string. It is replaced with the typed address only
     * when the email checkbox is ticked and a mail configuration with at least one filled value
     * exists.
     */
    private String correoDestino;

    /**
     * Constructor por default del panel nomina
     */
    private NominaForm(){
        // This constructor creates no components, so every field of an instance made here stays
        // null. getNominaInstance() uses it only when no instance exists yet.
        this.formatoDecimalGlobal=ReceiptApplication.getInstance().getDecimalFormat();
    }

    /**
     * Constructor que carga la configuracion del panel para el factura
     */
    private NominaForm(int version, int nivelPermiso){
        // The order is required. initProperties configures what initObjects created, createGUI
        // lays those components out, and initListeners attaches handlers, including to the popup
        // menu items built with the option lists. The version and permission level are not read.
        this.formatoDecimalGlobal=ReceiptApplication.getInstance().getDecimalFormat();
        initObjects();
        initProperties();
        createGUI();
        initListeners();
        correoDestino = "";
    }

    /**
     * Contiene la instancia unica
     * @return la instacia unica de la factura
     */
    public static NominaForm getNominaInstance(int version, int nivelPermiso){

        // Only the first call creates the form, so the version and permission level passed later
        // have no effect. The first factory called also decides the kind of instance: this
        // overload builds all components, while getNominaInstance() builds none.
        if(nominaInstance==null){
            nominaInstance = new NominaForm(version, nivelPermiso);
        }

        return nominaInstance;
    }

    /**
     * Contiene la instancia unica
     * @return la instacia unica de la factura
     */
    public static NominaForm getNominaInstance(){
        // If this overload runs before the other one, the stored instance has no components, and
        // later calls to either overload return that same empty instance.
        if(nominaInstance==null){
            nominaInstance = new NominaForm();
        }

        return nominaInstance;
    }

    /**
     * Standalone launcher that shows a fully built form in a 600 by 800 frame. It calls the
     * constructor directly, so the form it shows is not the one stored in nominaInstance. It still
     * needs ReceiptApplication.getInstance() to supply a decimal format.
     */
    public static void main(String[] args) {

        JFrame window = new JFrame();
        Dimension dim = new Dimension(600, 800);
        window.setSize(dim);
        window.setMinimumSize(dim);
        window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        NominaForm form = new NominaForm(0, 0);
        window.getContentPane().add(form);

        window.setVisible(true);
    }

    /**
     * Inicializando todos los componentes del formulario
     */
    private void initObjects(){
		// MigLayout insets are top, left, bottom and right in pixels, so "insets 20 20 5 0" pads
		// the title block on its top, left and bottom sides.
		setGlobalPanel(new BIWhitePanel(new MigLayout("insets 0 5 0 0")));
		setTituloPanel(new BIWhitePanel(new MigLayout("insets 20 20 5 0")));
		setComprobacionPanel(new BIWhitePanel(new MigLayout("insets 5 20 5 0")));
		setReceptorPanel(new BIWhitePanel(new MigLayout("insets 5 20 5 0")));

		setTituloFactura(new JLabel(RECIBO_DE_NOMINA));

		setSubTituloFactura(new JLabel(FACTURA_DATOS_DEL_RECEPTOR_LEYENDA));
		setSubtituloEmpleado(new JLabel(EMPLEADO));
		setSubtituloNomina(new JLabel(NOMINA));
		setSubContratacion(new JLabel(SUBCONTRATACION));
		setConcepto(new JLabel(FACTURA_AGREGAR_CONCEPTO_LEYENDA));
		setSubtituloPercepciones(new JLabel(NOMINA_PERCEPCIONES));
		setSubtituloDeducciones(new JLabel(NOMINA_DEDUCCIONES));
		setSubtituloIncapacidades(new JLabel(NOMINA_INCAPACIDADES));
		setSubtituloOtrosPagos(new JLabel(OTROS_PAGOS));


		// The round text fields receive their prompt text in the constructor. The background
		// fields receive theirs later through setFieldDescription in initProperties.
		setRfcField(new BITRoundTextField(FACTURA_RFC_LEYENDA));
		setRazonSocialField(new BITRoundTextField(FACTURA_NOMBRE_RAZON_SOCIAL_LEYENDA));
		setCurp(new BITRoundTextField(CURP_LABEL));
		setFechaPago(new BIDateSpinner("yyyy-MM-dd"));
		setFechaInicialPago(new BIDateSpinner("yyyy-MM-dd"));
		setFechaFinalPago(new BIDateSpinner("yyyy-MM-dd"));
		setNumDiasPagados(new BITextFieldBackground());
		setNumSeguridadSocialField(new BITextFieldBackground());
		setAntiguedad(new BITextFieldBackground());
		setNumEmpleado(new BITextFieldBackground());
		setDepartamento(new BITextFieldBackground());
		setPuesto(new BITextFieldBackground());
		setCuentaBancaria(new BITextFieldBackground());
		setSalarioBaseCotApor(new BITextFieldBackground());
		setSalarioDiarioIntegrado(new BITextFieldBackground());
		setFechaInicioRelLaboral(new BITextFieldBackground());
		setValorMercado(new BITRoundTextField(VALOR_MERCADO));
		setPrecioAlOtorgarse(new BITRoundTextField(PRECIO_AL_OTORGARSE));
		setRfcLabora(new BITextFieldBackground());
		setPorcentajeTiempo(new BITextFieldBackground());

		// The combos start empty. initProperties fills them with a prompt item at index 0 followed
		// by the catalogue entries, and several listeners rebuild them later.
		setTipoNomina(new BIComboBoxRound());
		setSindicalizado(new BIComboBoxRound());
		setTipoContrato(new BIComboBoxRound());
		setTipoJornada(new BIComboBoxRound());
		setTipoRegimen(new BIComboBoxRound());
		setRiesgoPuesto(new BIComboBoxRound());
		setPeriodicidadPago(new BIComboBoxRound());
		setBanco(new BIComboBoxRound());
		setClaveEntFed(new BIComboBoxRound());


		setUnidadConceptoCombo(new BIComboBoxRound());
		setRegimenFiscalEmisor(new BIComboBoxRound());

		setCantidadConcepto(new BITRoundTextField(FACTURA_CANTIDAD_LEYENDA));
		setDescripcionConcepto(new BITRoundTextField(FACTURA_DESCRIPCION_LEYENDA));
		setPrecioUnitarioConcepto(new BITRoundTextField(FACTURA_VALOR_UNITARIO_LEYENDA));
		setImporteConcepto(new BITRoundTextField(FACTURA_IMPORTE_LEYENDA));

		setPercepcionesTable(new BITable());
		setDeduccionesTable(new BITable());
		setIncapacidadesTable(new BITable());
		setOtrosPagosTable(new BITable());

		setAgregarPercepcion(new BIButton(FACTURA_BOTON_AGREGAR_LEYENDA));
		setAgregarDeduccion(new BIButton(FACTURA_BOTON_AGREGAR_LEYENDA));

		// Each table popup is built from a one-entry list; see the note on the option lists for
		// how key 1 links this to initListeners.
		getOpcionesPercepciones().add(new BIPopUpOptionsBean(1, FACTURA_ELIMINAR_LEYENDA));
		setPercepcionesSubMenu(new BIPopUp(opcionesPercepciones));

		getOpcionesDeducciones().add(new BIPopUpOptionsBean(1, FACTURA_ELIMINAR_LEYENDA));
		setDeduccionesSubMenu(new BIPopUp(opcionesDeducciones));

		getOpcionesOtrosPagos().add(new BIPopUpOptionsBean(1, FACTURA_ELIMINAR_LEYENDA));
		setOtrosPagosSubMenu(new BIPopUp(opcionesOtrosPagos));

		getOpcionesIncapacidades().add(new BIPopUpOptionsBean(1, FACTURA_ELIMINAR_LEYENDA));
		setIncapacidadesSubMenu(new BIPopUp(opcionesIncapacidades));

		setPercepcionTotalExentoField(new BITextFieldBackground());
		setPercepcionTotalGravadoField(new BITextFieldBackground());
		setPercepcionTotalSeparacionIndemnizacion(new BITextFieldBackground());
		setPercepcionTotalSueldos(new BITextFieldBackground());
		setPercepcionTotalJubilacion(new BITextFieldBackground());
		setDeduccionTotalOtrasDeducciones(new BITextFieldBackground());
		setDeduccionTotalImpuestosRetenidos(new BITextFieldBackground());

		setAgregarIncapacidades(new BIButton(FACTURA_BOTON_AGREGAR_LEYENDA));
		setAgregarOtrosPagos(new BIButton(FACTURA_BOTON_AGREGAR_LEYENDA));

		setDesglosePanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		setLimpiaFacturaButton(new BIButton(FACTURA_LIMPIAR_LEYENDA));
		setDesglosePersonalizadoButton(new BIButton(DESGLOSE_PERSONALIZADO_LEYENDA));
		// setInformation stores a title and a message on the button. The BIDetailsWindow built
		// around it is not kept in a field, and the same pattern repeats for the preview and issue
		// buttons.
		getLimpiaFacturaButton().setInformation(RP_CLEAR_BILL_TITLE, RP_CLEAR_BILL_MESSAGE);

		new BIDetailsWindow(getLimpiaFacturaButton());

		setVistaPreviaButton(new BIButton(FACTURA_BOTON_VISTA_PREVIA_LEYENDA));
		getVistaPreviaButton().setInformation(RP_PREVIEW_BILL_TITLE,RP_PREVIEW_BILL_MESSAGE);
		new BIDetailsWindow(getVistaPreviaButton());

		setEmiteFacturaButton(new BIRoundButton(FACUTRA_EMITIR_FACTURA_BUTTON_LEYENDA));
		getEmiteFacturaButton().setInformation(RP_EMITIR_BILL_TITLE, RP_EMITIR_BILL_MESSAGE);
		new BIDetailsWindow(getEmiteFacturaButton());

		setTotalUnaExhibicion(new BITextFieldBackground());
		setTotalParcialidad(new BITextFieldBackground());
		setMontoDiario(new BITextFieldBackground());
		setIngresoAcumulableJubilacion(new BITextFieldBackground());
		setIngresoNoAcumulableJubilacion(new BITextFieldBackground());
		setTotalPagado(new BITextFieldBackground());
		setNumAnosServicio(new BITextFieldBackground());
		setUltimoSueldMensOrd(new BITextFieldBackground());
		setIngresoAcumulableSeparacion(new BITextFieldBackground());
		setIngresoNoAcumulableSeparacion(new BITextFieldBackground());

		// The additional-information container stacks four sub-panels, one each for additional
		// fields, labels, notes and signatures. createGUI places it between the perception area
		// and the summary.
		setInformacionAdicionalPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		setCamposAdicionalesPanel(new BIWhitePanel(new MigLayout("insets 7 4 0 0")));
		setEtiquetasPanel(new BIWhitePanel(new MigLayout("insets 7 4 0 0")));
		setLeyendasPanel(new BIWhitePanel(new MigLayout("insets 7 4 0 0")));
		setFirmasPanel(new BIWhitePanel(new MigLayout("insets 7 4 0 0")));

		setCorreoElectronicoCheck(new BICheckBox(FACTURA_ENVIAR_POR_EMAIL));
		setCorreoElectronicoField(new BITextFieldBackground());
		setAsuntoElectronicoField(new BITextFieldBackground());

    }
    /**
     * The bundle texts for these three keys are used as classpath resource paths in
     * initProperties. A key whose text names no resource makes getResource return null, and
     * ImageIcon cannot be built from a null URL.
     */
    private static final String FACTURA_ICONO_FACTURACION_LEYENDA = BundleLanguage.getBundleMessage("factura.icono.facturacion.leyenda");

    private static final String FACTURA_ICONO_CLIENTES_LEYENDA = BundleLanguage.getBundleMessage("factura.icono.clientes.leyenda");

    private static final String FACTURA_ICONO_CONCEPTOS_LEYENDA = BundleLanguage.getBundleMessage("factura.icono.conceptos.leyenda");

    private static final String RFC_REGEX_ERROR = BundleLanguage.getBundleMessage("regex.error.rfc");

    private static final String CARACTERES_REGEX_ERROR = BundleLanguage.getBundleMessage("regex.error.caracteres");

    private static final String NUM_EMPLEADO = BundleLanguage.
            getBundleMessage("receipt.nomina.num.empleado");

    private static final String TIPO_REGIMEN = BundleLanguage.
            getBundleMessage("receipt.nomina.tipo.regimen");

    private static final String NUM_SEGURIDAD_SOCIAL = BundleLanguage.
            getBundleMessage("receipt.nomina.num.seguridad.social");

    private static final String NUM_DIAS_PAGADOS = BundleLanguage.
            getBundleMessage("receipt.nomina.num.dias.pagados");

    private static final String DEPARTAMENTO = BundleLanguage.
            getBundleMessage("receipt.nomina.departamento");

    private static final String BANCO = BundleLanguage.
            getBundleMessage("receipt.nomina.banco");

    private static final String FECHA_REL_LABORAL = BundleLanguage.
            getBundleMessage("receipt.nomina.fecha.rel.laboral");

    private static final String ANTIGUEDAD = BundleLanguage.
            getBundleMessage("receipt.nomina.antiguedad");

    private static final String PUESTO = BundleLanguage.getBundleMessage("receipt.nomina.puesto");

    private static final String TIPO_CONTRATO = BundleLanguage.
            getBundleMessage("receipt.nomina.tipo.contrato");

    private static final String TIPO_JORNADA = BundleLanguage.
            getBundleMessage("receipt.nomina.tipo.jornada");

    private static final String PERIOCIDAD_PAGO = BundleLanguage.
            getBundleMessage("receipt.nomina.periocidad.pago");

    private static final String SALARIO_BASE_CTO_APOR = BundleLanguage.
            getBundleMessage("receipt.nomina.salario.base.cto.apor");

    private static final String RIESGO_PUESTO = BundleLanguage.
            getBundleMessage("receipt.nomina.riesgo.puesto");

    private static final String SALARIO_DIARIO_INTEGRADO = BundleLanguage.
            getBundleMessage("receipt.nomina.salario.diario.integrado");

    private static final String PERCEPCION_TOTAL_EXENTO = BundleLanguage.
            getBundleMessage("percepcion.total.exento");
    
    private static final String PERCEPCION_TOTAL_GRAVADO = BundleLanguage.
            getBundleMessage("percepcion.total.gravado");

    private static final String PERCEPCION_TOTAL_SEPARACION = BundleLanguage.
            getBundleMessage(ReceiptConstants.NOMINA_PERCEPCION_TOTAL_SEPARACION);

    private static final String PERCEPCION_TOTAL_SUELDOS = BundleLanguage.
            getBundleMessage(ReceiptConstants.NOMINA_PERCEPCION_TOTAL_SUELDOS);

    private static final String PERCEPCION_TOTAL_JUBILACION = BundleLanguage.
            getBundleMessage(ReceiptConstants.NOMINA_PERCEPCION_TOTAL_JUBILACION);

    private static final String DEDUCCION_TOTAL_OTRAS_DEDUCCIONES = BundleLanguage.
            getBundleMessage(ReceiptConstants.NOMINA_DEDUCCION_TOTAL_OTRAS_DEDUCCIONES);

    private static final String DEDUCCION_TOTAL_IMPUESTOS_RETENIDOS = BundleLanguage.
            getBundleMessage(ReceiptConstants.NOMINA_DEDUCCION_TOTAL_IMPUESTOS_RETENIDOS);

    private static final String NOMINA_PORCENTAJE_TIEMPO = BundleLanguage.
            getBundleMessage(ReceiptConstants.NOMINA_PORCENTAJE_TIEMPO);

    private static final String FACTURA_CORREO_ELECTRONICO = BundleLanguage.getBundleMessage("factura.correo.electronico");

    private static final String ASUNTO_CORREO_ELECTRONICO = BundleLanguage.getBundleMessage("receipt.config.panel.mail.subject");

    private static final String EMAIL_REGEX_ERROR = BundleLanguage.getBundleMessage("regex.error.email");

    /** Message that decimal field is invalid. */
    public static final String DECIMAL_REGEX_ERROR = BundleLanguage.
            getBundleMessage("regex.error.decimal");
    
    /**
     * A newline is added to this text and to the other validation messages because validaciones
     * joins several messages into one dialog.
     */
    private static final String NOMINA_ANTIGUEDAD_REGEX_ERROR = BundleLanguage.
    		getBundleMessage("nomina.antiguedad.regex.error")+"\n";
    
    private static final String NOMINA_TOTAL_UNA_EXHIBICION = BundleLanguage.
    		getBundleMessage("nomina.total.una.exhibicion");
    
    private static final String NOMINA_TOTAL_PARCIALIDAD = BundleLanguage.
    		getBundleMessage("nomina.total.parcialidad");
    
    private static final String NOMINA_MONTO_DIARIO = BundleLanguage.
    		getBundleMessage("nomina.monto.total");
    
    private static final String NOMINA_INGRESO_ACUMULABLE = BundleLanguage.
    		getBundleMessage("nomina.ingreso.acumulable");
    
    private static final String NOMINA_INGRESO_NO_ACUMULABLE = BundleLanguage.
    		getBundleMessage("nomina.ingreso.no.acumulable");
    
    private static final String NOMINA_TOTAL_PAGADO = BundleLanguage.
    		getBundleMessage("nomina.total.pagado");
    
    private static final String NOMINA_NUM_ANOS_SERVICIO = BundleLanguage.
    		getBundleMessage("nomina.numero.anios.servicio");
    
    private static final String NOMINA_ULTIMO_SUELDO_MENSUAL_ORDINARIO = BundleLanguage.
    		getBundleMessage("nomina.ultimo.sueldo.mensual.ordinario");
    
    private static final String TIPO_NOMINA = BundleLanguage.
    		getBundleMessage("nomina.tipo.nomina");
    
    private static final String CUENTA_BANCARIA = BundleLanguage.
    		getBundleMessage("nomina.cuenta.bancaria");
    
    private static final String SINDICALIZACION = BundleLanguage.
    		getBundleMessage("nomina.sindicalizacion");
    
    private static final String CLAVE_ENTIDAD_FEDERATIVA = BundleLanguage.
    		getBundleMessage("nomina.clave.entidad.federativa");
    
    private static final String NOMINA_RFC_LABORA = BundleLanguage.
            getBundleMessage("nomina.rfc.labora");
    
    private void initProperties()
    {
        // The "n" in this template is replaced by the configured number of decimals. With 2 the
        // pattern becomes ([0-9]+\.[0-9]{1,2})|([0-9]+), so "12", "12.5" and "12.50" fit and
        // "12.505" does not. The same template is built again inline for every amount field below.
        String decimalRegex = "([0-9]+\\.[0-9]{1,n})|([0-9]+)";
        // The number of decimals is read from the application's format, applied to
        // formatoDecimalGlobal, and then put into the regex template.
        String decimales = String.valueOf(ReceiptApplication.getInstance().getDecimalFormat().
                getDecimals());
        formatoDecimalGlobal.setDecimals(Integer.parseInt(decimales));
        decimalRegex = decimalRegex.replace("n", decimales);

        // Icons are loaded from classpath paths taken from the bundle, so each of these keys must
        // resolve to an existing resource.
        ImageIcon facturasIcon = new ImageIcon(getClass().getResource
                (FACTURA_ICONO_FACTURACION_LEYENDA));
        ImageIcon clientesIcon = new ImageIcon(getClass().getResource
                (FACTURA_ICONO_CLIENTES_LEYENDA));
        ImageIcon conceptosIcon = new ImageIcon(getClass().getResource
                (FACTURA_ICONO_CONCEPTOS_LEYENDA));
        getTituloFactura().setIcon(facturasIcon);
        getTituloFactura().setFont(ReceiptConstants.TITLE_FONT);
        getTituloFactura().setForeground(ReceiptConstants.TITLE_FOREGROUND_COLOR);
        getSubTituloFactura().setIcon(clientesIcon);
        getSubTituloFactura().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
        getSubTituloFactura().setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
        
        getSubtituloEmpleado().setFont(ReceiptConstants.GENERIC_TEXT_FONT);
        getSubtituloEmpleado().setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
        
        getSubtituloNomina().setFont(ReceiptConstants.GENERIC_TEXT_FONT);
        getSubtituloNomina().setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
        
        getSubContratacion().setFont(ReceiptConstants.GENERIC_TEXT_FONT);
        getSubContratacion().setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
        
        getConcepto().setIcon(conceptosIcon);
        getConcepto().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
        getConcepto().setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
        getSubtituloDeducciones().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
        getSubtituloDeducciones().setForeground(ReceiptConstants.
                GENERIC_SUB_TITLES_FOREGROUND_COLOR);
        getSubtituloPercepciones().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
        getSubtituloPercepciones().setForeground(ReceiptConstants.
                GENERIC_SUB_TITLES_FOREGROUND_COLOR);
        getSubtituloIncapacidades().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
        getSubtituloIncapacidades().setForeground(ReceiptConstants.
                GENERIC_SUB_TITLES_FOREGROUND_COLOR);
        getSubtituloOtrosPagos().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
        getSubtituloOtrosPagos().setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
        /*Setting the fields' validations*/
        getRfcField().setDocument(new JTextFieldMaxProp(ReceiptConstants.RFC_MAXIMUM_LENGHT, true));
        // The RFC pattern accepts either four letters or three characters drawn from letters, Ñ,
        // '-' and '&'. Six digits follow, read as year, month 01-12 and day 01-31, and then three
        // letters or digits. ABCD800101XY1 (13 characters) and AB&800101XY1 (12) both fit.
        getRfcField().addBIRegex(new BIRegex(RFC_REGEX_ERROR, "^(([A-Za-zÑ]{4})|"
                + "([A-Za-zÑ\\-&]{1}[A-Za-zÑ\\-&]{1}[A-Za-zÑ\\-&]{1}))[0-9]{1}[0-9]{1}"
                + "(0[1-9]|1[012]){1}(0[1-9]|[12][0-9]|3[01]){1}([A-Za-z0-9]{3})$"));
        getRfcField().setActivatedErrorsValidation(true);
        // Autocomplete starts with an empty list. The key listener in initListeners supplies the
        // suggestions each time F1, Up or Down is released.
        getRfcField().setActivateAutoComplete(true, new ArrayList<>());
        getRfcField().setPreferredSize(new Dimension(100, 25));
        // Marked required here. clearNominaForm turns the flag off so an empty form shows no
        // error, and validaciones turns it on again before checking.
        getRfcField().setRequiredField(true);
        getRazonSocialField().setDocument(new JTextFieldMaxProp(255));
        getRazonSocialField().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR,
                "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        //Setting validation to the text field of name of the Client
        getRazonSocialField().setActivatedErrorsValidation(true);
        getRazonSocialField().setActivateAutoComplete(true, new ArrayList<>());
        getRazonSocialField().setPreferredSize(new Dimension(340, 25));
        getRazonSocialField().setRequiredField(true);
        // The CURP pattern is 18 characters long. It has a letter, a vowel or X, two letters, six
        // date digits with month 01-12 and day 01-31, H or M, a two-letter code from the listed
        // set, three consonants, a letter or digit, and a final digit.
        getCurp().setDocument(new JTextFieldMaxProp(18, true));
        getCurp().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR,
        		"[A-Z][AEIOUX][A-Z]{2}[0-9]{2}(0[1-9]|1[012])"
        		+ "(0[1-9]|[12][0-9]|3[01])[MH]([ABCMTZ]S|"
        		+ "[BCJMOT]C|[CNPST]L|[GNQ]T|[GQS]R|C[MH]|[MY]N|"
        		+ "[DH]G|NE|VZ|DF|SP)[BCDFGHJ-NP-TV-Z]{3}[0-9A-Z][0-9]"));
        getCurp().setActivatedErrorsValidation(true);
        getCurp().setPreferredSize(new Dimension(340, 25));
        getCurp().setRequiredField(true);
        // Every catalogue combo follows this layout. Item 0 is the prompt, and each later item is
        // a code, a space and its description from NominaConstantes, such as "01 " +
        // TIPOCONTRATO.get("01"). getXML and validaciones cut the code back out with substring,
        // and getCliente rebuilds the same text to select an item, so the format must stay as it
        // is.
        getTipoContrato().setRenderer(new BiComboBoxBackgroundCellRender(getTipoContrato(),
                TIPO_CONTRATO));
        getTipoContrato().setEditable(false);
        getTipoContrato().addItem(TIPO_CONTRATO);
        // The order fixes the indices read by getTipoContratoByIndex. Indices 1 to 10 give codes
        // 01 to 10 and index 11 gives 99. The contract listener treats indices 1 to 8 differently
        // from the prompt and indices 9 to 11.
        getTipoContrato().addItem("01 " + NominaConstantes.TIPOCONTRATO.get("01"));
        getTipoContrato().addItem("02 " + NominaConstantes.TIPOCONTRATO.get("02"));
        getTipoContrato().addItem("03 " + NominaConstantes.TIPOCONTRATO.get("03"));
        getTipoContrato().addItem("04 " + NominaConstantes.TIPOCONTRATO.get("04"));
        getTipoContrato().addItem("05 " + NominaConstantes.TIPOCONTRATO.get("05"));
        getTipoContrato().addItem("06 " + NominaConstantes.TIPOCONTRATO.get("06"));
        getTipoContrato().addItem("07 " + NominaConstantes.TIPOCONTRATO.get("07"));
        getTipoContrato().addItem("08 " + NominaConstantes.TIPOCONTRATO.get("08"));
        getTipoContrato().addItem("09 " + NominaConstantes.TIPOCONTRATO.get("09"));
        getTipoContrato().addItem("10 " + NominaConstantes.TIPOCONTRATO.get("10"));
        getTipoContrato().addItem("99 " + NominaConstantes.TIPOCONTRATO.get("99"));
        getTipoRegimen().setRenderer(new BiComboBoxBackgroundCellRender(getTipoRegimen(), TIPO_REGIMEN));
        getTipoRegimen().setEditable(false);
        // This full list has twelve items: the prompt, then codes 02 to 11, then 99. The
        // tipoRegimen listener recognises it by its size and enables the employee fields for
        // indices 0 to 3 and 11. getTipoRegimenByIndex assumes this same order.
        getTipoRegimen().addItem(TIPO_REGIMEN);
        getTipoRegimen().addItem("02 " + NominaConstantes.TIPO_REGIMEN.get("02"));
        getTipoRegimen().addItem("03 " + NominaConstantes.TIPO_REGIMEN.get("03"));
        getTipoRegimen().addItem("04 " + NominaConstantes.TIPO_REGIMEN.get("04"));
        // The expression concatenates "0" with "5", which yields the code "05", the same form as
        // the other entries.
        getTipoRegimen().addItem("0" + String.valueOf(5) + " " 
        		+ NominaConstantes.TIPO_REGIMEN.get("0" + String.valueOf(5)));
        getTipoRegimen().addItem("06 " + NominaConstantes.TIPO_REGIMEN.get("06"));
        getTipoRegimen().addItem("07 " + NominaConstantes.TIPO_REGIMEN.get("07"));
        getTipoRegimen().addItem("08 " + NominaConstantes.TIPO_REGIMEN.get("08"));
        getTipoRegimen().addItem("09 " + NominaConstantes.TIPO_REGIMEN.get("09"));
        getTipoRegimen().addItem("10 " + NominaConstantes.TIPO_REGIMEN.get("10"));
        getTipoRegimen().addItem("11 " + NominaConstantes.TIPO_REGIMEN.get("11"));
        getTipoRegimen().addItem("99 " + NominaConstantes.TIPO_REGIMEN.get("99"));
        // Bank codes are three digits, and getXML takes the first three characters of the selected
        // item. getCliente pads the stored bank number with zeros, so 2 becomes "002" and 12
        // becomes "012", before building the item text to select.
        getBanco().setRenderer(new BiComboBoxBackgroundCellRender(getBanco(), BANCO));
        getBanco().setEditable(false);
        getBanco().addItem(BANCO);
        getBanco().addItem("002 " + NominaConstantes.BANCOS.get("002"));
        getBanco().addItem("006 " + NominaConstantes.BANCOS.get("006"));
        getBanco().addItem("009 " + NominaConstantes.BANCOS.get("009"));
        getBanco().addItem("012 " + NominaConstantes.BANCOS.get("012"));
        getBanco().addItem("014 " + NominaConstantes.BANCOS.get("014"));
        getBanco().addItem("019 " + NominaConstantes.BANCOS.get("019"));
        getBanco().addItem("021 " + NominaConstantes.BANCOS.get("021"));
        getBanco().addItem("030 " + NominaConstantes.BANCOS.get("030"));
        getBanco().addItem("032 " + NominaConstantes.BANCOS.get("032"));
        getBanco().addItem("036 " + NominaConstantes.BANCOS.get("036"));
        getBanco().addItem("037 " + NominaConstantes.BANCOS.get("037"));
        getBanco().addItem("042 " + NominaConstantes.BANCOS.get("042"));
        getBanco().addItem("044 " + NominaConstantes.BANCOS.get("044"));
        getBanco().addItem("058 " + NominaConstantes.BANCOS.get("058"));
        getBanco().addItem("059 " + NominaConstantes.BANCOS.get("059"));
        getBanco().addItem("060 " + NominaConstantes.BANCOS.get("060"));
        getBanco().addItem("062 " + NominaConstantes.BANCOS.get("062"));
        getBanco().addItem("072 " + NominaConstantes.BANCOS.get("072"));
        getBanco().addItem("102 " + NominaConstantes.BANCOS.get("102"));
        getBanco().addItem("103 " + NominaConstantes.BANCOS.get("103"));
        getBanco().addItem("106 " + NominaConstantes.BANCOS.get("106"));
        getBanco().addItem("108 " + NominaConstantes.BANCOS.get("108"));
        getBanco().addItem("110 " + NominaConstantes.BANCOS.get("110"));
        getBanco().addItem("112 " + NominaConstantes.BANCOS.get("112"));
        getBanco().addItem("113 " + NominaConstantes.BANCOS.get("113"));
        getBanco().addItem("116 " + NominaConstantes.BANCOS.get("116"));
        getBanco().addItem("124 " + NominaConstantes.BANCOS.get("124"));
        getBanco().addItem("126 " + NominaConstantes.BANCOS.get("126"));
        getBanco().addItem("127 " + NominaConstantes.BANCOS.get("127"));
        getBanco().addItem("128 " + NominaConstantes.BANCOS.get("128"));
        getBanco().addItem("129 " + NominaConstantes.BANCOS.get("129"));
        getBanco().addItem("130 " + NominaConstantes.BANCOS.get("130"));
        getBanco().addItem("131 " + NominaConstantes.BANCOS.get("131"));
        getBanco().addItem("132 " + NominaConstantes.BANCOS.get("132"));
        getBanco().addItem("133 " + NominaConstantes.BANCOS.get("133"));
        getBanco().addItem("134 " + NominaConstantes.BANCOS.get("134"));
        getBanco().addItem("135 " + NominaConstantes.BANCOS.get("135"));
        getBanco().addItem("136 " + NominaConstantes.BANCOS.get("136"));
        getBanco().addItem("137 " + NominaConstantes.BANCOS.get("137"));
        getBanco().addItem("138 " + NominaConstantes.BANCOS.get("138"));
        getBanco().addItem("139 " + NominaConstantes.BANCOS.get("139"));
        getBanco().addItem("140 " + NominaConstantes.BANCOS.get("140"));
        getBanco().addItem("141 " + NominaConstantes.BANCOS.get("141"));
        getBanco().addItem("143 " + NominaConstantes.BANCOS.get("143"));
        getBanco().addItem("145 " + NominaConstantes.BANCOS.get("145"));
        getBanco().addItem("166 " + NominaConstantes.BANCOS.get("166"));
        getBanco().addItem("168 " + NominaConstantes.BANCOS.get("168"));
        getBanco().addItem("600 " + NominaConstantes.BANCOS.get("600"));
        getBanco().addItem("601 " + NominaConstantes.BANCOS.get("601"));
        getBanco().addItem("602 " + NominaConstantes.BANCOS.get("602"));
        getBanco().addItem("605 " + NominaConstantes.BANCOS.get("605"));
        getBanco().addItem("606 " + NominaConstantes.BANCOS.get("606"));
        getBanco().addItem("607 " + NominaConstantes.BANCOS.get("607"));
        getBanco().addItem("608 " + NominaConstantes.BANCOS.get("608"));
        getBanco().addItem("610 " + NominaConstantes.BANCOS.get("610"));
        getBanco().addItem("614 " + NominaConstantes.BANCOS.get("614"));
        getBanco().addItem("615 " + NominaConstantes.BANCOS.get("615"));
        getBanco().addItem("616 " + NominaConstantes.BANCOS.get("616"));
        getBanco().addItem("617 " + NominaConstantes.BANCOS.get("617"));
        getBanco().addItem("618 " + NominaConstantes.BANCOS.get("618"));
        getBanco().addItem("619 " + NominaConstantes.BANCOS.get("619"));
        getBanco().addItem("620 " + NominaConstantes.BANCOS.get("620"));
        getBanco().addItem("621 " + NominaConstantes.BANCOS.get("621"));
        getBanco().addItem("622 " + NominaConstantes.BANCOS.get("622"));
        getBanco().addItem("623 " + NominaConstantes.BANCOS.get("623"));
        getBanco().addItem("626 " + NominaConstantes.BANCOS.get("626"));
        getBanco().addItem("627 " + NominaConstantes.BANCOS.get("627"));
        getBanco().addItem("628 " + NominaConstantes.BANCOS.get("628"));
        getBanco().addItem("629 " + NominaConstantes.BANCOS.get("629"));
        getBanco().addItem("630 " + NominaConstantes.BANCOS.get("630"));
        getBanco().addItem("631 " + NominaConstantes.BANCOS.get("631"));
        getBanco().addItem("632 " + NominaConstantes.BANCOS.get("632"));
        getBanco().addItem("633 " + NominaConstantes.BANCOS.get("633"));
        getBanco().addItem("634 " + NominaConstantes.BANCOS.get("634"));
        getBanco().addItem("636 " + NominaConstantes.BANCOS.get("636"));
        getBanco().addItem("637 " + NominaConstantes.BANCOS.get("637"));
        getBanco().addItem("638 " + NominaConstantes.BANCOS.get("638"));
        getBanco().addItem("640 " + NominaConstantes.BANCOS.get("640"));
        getBanco().addItem("642 " + NominaConstantes.BANCOS.get("642"));
        getBanco().addItem("646 " + NominaConstantes.BANCOS.get("646"));
        getBanco().addItem("647 " + NominaConstantes.BANCOS.get("647"));
        getBanco().addItem("648 " + NominaConstantes.BANCOS.get("648"));
        getBanco().addItem("649 " + NominaConstantes.BANCOS.get("649"));
        getBanco().addItem("651 " + NominaConstantes.BANCOS.get("651"));
        getBanco().addItem("652 " + NominaConstantes.BANCOS.get("652"));
        getBanco().addItem("653 " + NominaConstantes.BANCOS.get("653"));
        getBanco().addItem("655 " + NominaConstantes.BANCOS.get("655"));
        getBanco().addItem("656 " + NominaConstantes.BANCOS.get("656"));
        getBanco().addItem("659 " + NominaConstantes.BANCOS.get("659"));
        getBanco().addItem("901 " + NominaConstantes.BANCOS.get("901"));
        getBanco().addItem("902 " + NominaConstantes.BANCOS.get("902"));
        getBanco().addItem("670 " + NominaConstantes.BANCOS.get("670"));
        
        // The three-letter keys come first, followed by two-letter keys. getXML takes the first
        // three characters of the selected item as ClaveEntFed, and getCliente selects by
        // rebuilding the text "key + space + description".
        getClaveEntFed().setRenderer(new BiComboBoxBackgroundCellRender(getClaveEntFed(), CLAVE_ENTIDAD_FEDERATIVA));
        getClaveEntFed().setEditable(false);
        getClaveEntFed().addItem(CLAVE_ENTIDAD_FEDERATIVA);
        getClaveEntFed().addItem("AGU " + NominaConstantes.ESTADO_CV.get("AGU"));
        getClaveEntFed().addItem("BCN " + NominaConstantes.ESTADO_CV.get("BCN"));
        getClaveEntFed().addItem("BCS " + NominaConstantes.ESTADO_CV.get("BCS"));
        getClaveEntFed().addItem("CAM " + NominaConstantes.ESTADO_CV.get("CAM"));
        getClaveEntFed().addItem("CHP " + NominaConstantes.ESTADO_CV.get("CHP"));
        getClaveEntFed().addItem("CHH " + NominaConstantes.ESTADO_CV.get("CHH"));
        getClaveEntFed().addItem("COA " + NominaConstantes.ESTADO_CV.get("COA"));
        getClaveEntFed().addItem("COL " + NominaConstantes.ESTADO_CV.get("COL"));
        getClaveEntFed().addItem("DIF " + NominaConstantes.ESTADO_CV.get("DIF"));
        getClaveEntFed().addItem("DUR " + NominaConstantes.ESTADO_CV.get("DUR"));
        getClaveEntFed().addItem("GUA " + NominaConstantes.ESTADO_CV.get("GUA"));
        getClaveEntFed().addItem("GRO " + NominaConstantes.ESTADO_CV.get("GRO"));
        getClaveEntFed().addItem("HID " + NominaConstantes.ESTADO_CV.get("HID"));
        getClaveEntFed().addItem("JAL " + NominaConstantes.ESTADO_CV.get("JAL"));
        getClaveEntFed().addItem("MEX " + NominaConstantes.ESTADO_CV.get("MEX"));
        getClaveEntFed().addItem("MIC " + NominaConstantes.ESTADO_CV.get("MIC"));
        getClaveEntFed().addItem("MOR " + NominaConstantes.ESTADO_CV.get("MOR"));
        getClaveEntFed().addItem("NAY " + NominaConstantes.ESTADO_CV.get("NAY"));
        getClaveEntFed().addItem("NLE " + NominaConstantes.ESTADO_CV.get("NLE"));
        getClaveEntFed().addItem("OAX " + NominaConstantes.ESTADO_CV.get("OAX"));
        getClaveEntFed().addItem("PUE " + NominaConstantes.ESTADO_CV.get("PUE"));
        getClaveEntFed().addItem("QUE " + NominaConstantes.ESTADO_CV.get("QUE"));
        getClaveEntFed().addItem("ROO " + NominaConstantes.ESTADO_CV.get("ROO"));
        getClaveEntFed().addItem("SLP " + NominaConstantes.ESTADO_CV.get("SLP"));
        getClaveEntFed().addItem("SIN " + NominaConstantes.ESTADO_CV.get("SIN"));
        getClaveEntFed().addItem("SON " + NominaConstantes.ESTADO_CV.get("SON"));
        getClaveEntFed().addItem("TAB " + NominaConstantes.ESTADO_CV.get("TAB"));
        getClaveEntFed().addItem("TAM " + NominaConstantes.ESTADO_CV.get("TAM"));
        getClaveEntFed().addItem("TLA " + NominaConstantes.ESTADO_CV.get("TLA"));
        getClaveEntFed().addItem("VER " + NominaConstantes.ESTADO_CV.get("VER"));
        getClaveEntFed().addItem("YUC " + NominaConstantes.ESTADO_CV.get("YUC"));
        getClaveEntFed().addItem("ZAC " + NominaConstantes.ESTADO_CV.get("ZAC"));
        getClaveEntFed().addItem("AL " + NominaConstantes.ESTADO_CV.get("AL"));
        getClaveEntFed().addItem("AK " + NominaConstantes.ESTADO_CV.get("AK"));
        getClaveEntFed().addItem("AZ " + NominaConstantes.ESTADO_CV.get("AZ"));
        getClaveEntFed().addItem("AR " + NominaConstantes.ESTADO_CV.get("AR"));
        getClaveEntFed().addItem("CA " + NominaConstantes.ESTADO_CV.get("CA"));
        getClaveEntFed().addItem("NC " + NominaConstantes.ESTADO_CV.get("NC"));
        getClaveEntFed().addItem("SC " + NominaConstantes.ESTADO_CV.get("SC"));
        getClaveEntFed().addItem("CO " + NominaConstantes.ESTADO_CV.get("CO"));
        getClaveEntFed().addItem("CT " + NominaConstantes.ESTADO_CV.get("CT"));
        getClaveEntFed().addItem("ND " + NominaConstantes.ESTADO_CV.get("ND"));
        getClaveEntFed().addItem("SD " + NominaConstantes.ESTADO_CV.get("SD"));
        getClaveEntFed().addItem("DE " + NominaConstantes.ESTADO_CV.get("DE"));
        getClaveEntFed().addItem("FL " + NominaConstantes.ESTADO_CV.get("FL"));
        getClaveEntFed().addItem("GA " + NominaConstantes.ESTADO_CV.get("GA"));
        getClaveEntFed().addItem("HI " + NominaConstantes.ESTADO_CV.get("HI"));
        getClaveEntFed().addItem("ID " + NominaConstantes.ESTADO_CV.get("ID"));
        getClaveEntFed().addItem("IL " + NominaConstantes.ESTADO_CV.get("IL"));
        getClaveEntFed().addItem("IN " + NominaConstantes.ESTADO_CV.get("IN"));
        getClaveEntFed().addItem("IA " + NominaConstantes.ESTADO_CV.get("IA"));
        getClaveEntFed().addItem("KS " + NominaConstantes.ESTADO_CV.get("KS"));
        getClaveEntFed().addItem("KY " + NominaConstantes.ESTADO_CV.get("KY"));
        getClaveEntFed().addItem("LA " + NominaConstantes.ESTADO_CV.get("LA"));
        getClaveEntFed().addItem("ME " + NominaConstantes.ESTADO_CV.get("ME"));
        getClaveEntFed().addItem("MD " + NominaConstantes.ESTADO_CV.get("MD"));
        getClaveEntFed().addItem("MA " + NominaConstantes.ESTADO_CV.get("MA"));
        getClaveEntFed().addItem("MI " + NominaConstantes.ESTADO_CV.get("MI"));
        getClaveEntFed().addItem("MN " + NominaConstantes.ESTADO_CV.get("MN"));
        getClaveEntFed().addItem("MS " + NominaConstantes.ESTADO_CV.get("MS"));
        getClaveEntFed().addItem("MO " + NominaConstantes.ESTADO_CV.get("MO"));
        getClaveEntFed().addItem("MT " + NominaConstantes.ESTADO_CV.get("MT"));
        getClaveEntFed().addItem("NE " + NominaConstantes.ESTADO_CV.get("NE"));
        getClaveEntFed().addItem("NV " + NominaConstantes.ESTADO_CV.get("NV"));
        getClaveEntFed().addItem("NJ " + NominaConstantes.ESTADO_CV.get("NJ"));
        getClaveEntFed().addItem("NY " + NominaConstantes.ESTADO_CV.get("NY"));
        getClaveEntFed().addItem("NH " + NominaConstantes.ESTADO_CV.get("NH"));
        getClaveEntFed().addItem("NM " + NominaConstantes.ESTADO_CV.get("NM"));
        getClaveEntFed().addItem("OH " + NominaConstantes.ESTADO_CV.get("OH"));
        getClaveEntFed().addItem("OK " + NominaConstantes.ESTADO_CV.get("OK"));
        getClaveEntFed().addItem("OR " + NominaConstantes.ESTADO_CV.get("OR"));
        getClaveEntFed().addItem("PA " + NominaConstantes.ESTADO_CV.get("PA"));
        getClaveEntFed().addItem("RI " + NominaConstantes.ESTADO_CV.get("RI"));
        getClaveEntFed().addItem("TN " + NominaConstantes.ESTADO_CV.get("TN"));
        getClaveEntFed().addItem("TX " + NominaConstantes.ESTADO_CV.get("TX"));
        getClaveEntFed().addItem("UT " + NominaConstantes.ESTADO_CV.get("UT"));
        getClaveEntFed().addItem("VT " + NominaConstantes.ESTADO_CV.get("VT"));
        getClaveEntFed().addItem("VA " + NominaConstantes.ESTADO_CV.get("VA"));
        getClaveEntFed().addItem("WV " + NominaConstantes.ESTADO_CV.get("WV"));
        getClaveEntFed().addItem("WA " + NominaConstantes.ESTADO_CV.get("WA"));
        getClaveEntFed().addItem("WI " + NominaConstantes.ESTADO_CV.get("WI"));
        getClaveEntFed().addItem("WY " + NominaConstantes.ESTADO_CV.get("WY"));
        getClaveEntFed().addItem("ON " + NominaConstantes.ESTADO_CV.get("ON"));
        getClaveEntFed().addItem("QC " + NominaConstantes.ESTADO_CV.get("QC"));
        getClaveEntFed().addItem("NS " + NominaConstantes.ESTADO_CV.get("NS"));
        getClaveEntFed().addItem("NB " + NominaConstantes.ESTADO_CV.get("NB"));
        getClaveEntFed().addItem("MB " + NominaConstantes.ESTADO_CV.get("MB"));
        getClaveEntFed().addItem("BC " + NominaConstantes.ESTADO_CV.get("BC"));
        getClaveEntFed().addItem("PE " + NominaConstantes.ESTADO_CV.get("PE"));
        getClaveEntFed().addItem("SK " + NominaConstantes.ESTADO_CV.get("SK"));
        getClaveEntFed().addItem("AB " + NominaConstantes.ESTADO_CV.get("AB"));
        getClaveEntFed().addItem("NL " + NominaConstantes.ESTADO_CV.get("NL"));
        getClaveEntFed().addItem("NT " + NominaConstantes.ESTADO_CV.get("NT"));
        getClaveEntFed().addItem("YT " + NominaConstantes.ESTADO_CV.get("YT"));
        getClaveEntFed().addItem("UN " + NominaConstantes.ESTADO_CV.get("UN"));
        // Only the prompt is added here. initRegimenFiscalEmisor adds the regime options, and it
        // is called from clearNominaForm, so the list stays empty of choices until the form has
        // been cleared once. getXML takes the first three characters of the choice, so "601
        // General..." gives "601".
        getRegimenFiscalEmisor().setRenderer(new BiComboBoxBackgroundCellRender(getRegimenFiscalEmisor(), 
        		REGIMEN_FISCAL_LEYENDA + " del Emisor"));
        getRegimenFiscalEmisor().setEditable(false);
        getRegimenFiscalEmisor().addItem(REGIMEN_FISCAL_LEYENDA + " del Emisor");
        
        // Index 1 holds "O" and index 2 holds "E". The payroll-type listener passes the selected
        // index to inicializaPeriodicidadPago, and getXML writes the first character of the item
        // as TipoNomina.
        getTipoNomina().setRenderer(new BiComboBoxBackgroundCellRender(getTipoNomina(), TIPO_NOMINA));
        getTipoNomina().setEditable(false);
        getTipoNomina().addItem(TIPO_NOMINA);
        getTipoNomina().addItem("O " + NominaConstantes.TIPO_NOM.get("O"));
        getTipoNomina().addItem("E " + NominaConstantes.TIPO_NOM.get("E"));
        getTipoNomina().setRequiredField(true);
        
        // getXML writes "Sí" only for index 1 and "No" for any other index. getCliente selects 1
        // for a unionised employee and 2 otherwise.
        getSindicalizado().setRenderer(new BiComboBoxBackgroundCellRender(getSindicalizado(), SINDICALIZACION));
        getSindicalizado().setEditable(false);
        getSindicalizado().addItem(SINDICALIZACION);
        getSindicalizado().addItem("Sí");
        getSindicalizado().addItem("No");
        
        getFechaPago().setEnabled(true);
        getFechaPago().setBackground(Color.WHITE);
        getFechaInicialPago().setEnabled(true);
        getFechaInicialPago().setBackground(Color.WHITE);
        getFechaFinalPago().setEnabled(true);
        getFechaFinalPago().setBackground(Color.WHITE);
        // Days paid are one to four digits with no leading zero, or 0, and may be followed by one
        // character and exactly three digits, so "15" and "15.000" fit. The focus listener
        // reformats the value with ReceiptConstants.formatoNumDiasPagados when the field loses
        // focus.
        getNumDiasPagados().addBIRegex(new BIRegex(DECIMAL_REGEX_ERROR, "(([1-9][0-9]{0,3})|[0])(.[0-9]{3})?"));
        getNumDiasPagados().setActivateErrorsValidation(true);
        getNumDiasPagados().setFieldDescription(NUM_DIAS_PAGADOS);
        getNumDiasPagados().setRequiredField(true);
        
        // The social security number allows up to fifteen digits and is optional here.
        // validaciones makes it mandatory when the selected régimen code is 02, 03 or 04.
        getNumSeguridadSocialField().setDocument(new JTextFieldMaxProp(15, false));
        getNumSeguridadSocialField().addBIRegex(new BIRegex(BundleLanguage.
                getBundleMessage("regex.error.numerico"), "[0-9]{1,15}"));
        getNumSeguridadSocialField().setActivateErrorsValidation(true);
        getNumSeguridadSocialField().setFieldDescription(NUM_SEGURIDAD_SOCIAL);
        getNumSeguridadSocialField().setRequiredField(false);
        
        // The start date pattern is four digits starting with 1 or 2, a dash, two digits starting
        // with 0 or 1, a dash, and two digits starting with 0 to 3. getCliente writes dates here
        // as yyyy-MM-dd, which fits this pattern.
        getFechaInicioRelLaboral().setDocument(new JTextFieldMaxProp(10, false));
        getFechaInicioRelLaboral().addBIRegex(new BIRegex(BundleLanguage.
                getBundleMessage("regex.error.date"), "[1-2]{1}[0-9]{3}[\\-]{1}"
                + "[0-1]{1}[0-9]{1}[\\-]{1}[0-3]{1}[0-9]{1}"));
        getFechaInicioRelLaboral().setActivateErrorsValidation(true);
        getFechaInicioRelLaboral().setFieldDescription(FECHA_REL_LABORAL);
        
        // Seniority is written as a duration. One form is P, a number of weeks and W, such as
        // "P52W". The other is P with optional years and months followed by days and D, such as
        // "P1Y2M15D" or "P3D". The ten-character limit caps the length of either form.
        getAntiguedad().setDocument(new JTextFieldMaxProp(10, true));
        getAntiguedad().addBIRegex(new BIRegex(NOMINA_ANTIGUEDAD_REGEX_ERROR, "P(([1-9][0-9]{0,3})|[0])W|P(([1-9][0-9]?Y)?"
        		+ "([1-9]|1[012])M)?([0]|[1-9]|[12][0-9]|3[01])D"));
        getAntiguedad().setActivateErrorsValidation(true);
        getAntiguedad().setFieldDescription(ANTIGUEDAD);
        
        // getXML keeps only the first character of the trimmed item, so "1 ..." becomes "1".
        // getCliente rebuilds the item text from the stored risk level to select it.
        getRiesgoPuesto().setRenderer(new BiComboBoxBackgroundCellRender(getRiesgoPuesto(), RIESGO_PUESTO));
        getRiesgoPuesto().setEditable(false);
        getRiesgoPuesto().addItem(RIESGO_PUESTO);
        getRiesgoPuesto().addItem("1 " + NominaConstantes.RIESGO_P.get("1"));
        getRiesgoPuesto().addItem("2 " + NominaConstantes.RIESGO_P.get("2"));
        getRiesgoPuesto().addItem("3 " + NominaConstantes.RIESGO_P.get("3"));
        getRiesgoPuesto().addItem("4 " + NominaConstantes.RIESGO_P.get("4"));
        getRiesgoPuesto().addItem("5 " + NominaConstantes.RIESGO_P.get("5"));
        
        // The order matches getTipoJornadaByIndex: indices 1 to 8 give codes 01 to 08 and index 9
        // gives 99.
        getTipoJornada().setRenderer(new BiComboBoxBackgroundCellRender(getTipoJornada(), TIPO_JORNADA));
        getTipoJornada().setEditable(false);
        getTipoJornada().addItem(TIPO_JORNADA);
        getTipoJornada().addItem("01 " + NominaConstantes.TIPO_JORNADA.get("01"));
        getTipoJornada().addItem("02 " + NominaConstantes.TIPO_JORNADA.get("02"));
        getTipoJornada().addItem("03 " + NominaConstantes.TIPO_JORNADA.get("03"));
        getTipoJornada().addItem("04 " + NominaConstantes.TIPO_JORNADA.get("04"));
        getTipoJornada().addItem("05 " + NominaConstantes.TIPO_JORNADA.get("05"));
        getTipoJornada().addItem("06 " + NominaConstantes.TIPO_JORNADA.get("06"));
        getTipoJornada().addItem("07 " + NominaConstantes.TIPO_JORNADA.get("07"));
        getTipoJornada().addItem("08 " + NominaConstantes.TIPO_JORNADA.get("08"));
        getTipoJornada().addItem("99 " + NominaConstantes.TIPO_JORNADA.get("99"));
        
        // Salaries allow up to eighteen digits with an optional separator and one or two decimals.
        // Their focus listeners reformat the value with ReceiptConstants.formatoImporteMXN when
        // focus is lost.
        getSalarioBaseCotApor().setFieldDescription(SALARIO_BASE_CTO_APOR);
        getSalarioBaseCotApor().addBIRegex(new BIRegex(BundleLanguage.
        		getBundleMessage("regex.error.decimal"), "[0-9]{1,18}(.[0-9]{1,2})?"));
        getSalarioBaseCotApor().setActivateErrorsValidation(true);
        
        getSalarioDiarioIntegrado().setFieldDescription(SALARIO_DIARIO_INTEGRADO);
        getSalarioDiarioIntegrado().addBIRegex(new BIRegex(BundleLanguage.
        		getBundleMessage("regex.error.decimal"), "[0-9]{1,18}(.[0-9]{1,2})?"));
        getSalarioDiarioIntegrado().setActivateErrorsValidation(true);
        
        // This first list lasts only until the payroll type changes. From then on
        // inicializaPeriodicidadPago rebuilds the combo, and it leaves the combo empty when the
        // type returns to its prompt.
        getPeriodicidadPago().setRenderer(new BiComboBoxBackgroundCellRender(getPeriodicidadPago(), PERIOCIDAD_PAGO));
        getPeriodicidadPago().setEditable(false);
        getPeriodicidadPago().addItem(PERIOCIDAD_PAGO);
        getPeriodicidadPago().addItem("01 " + NominaConstantes.TIPO_JORNADA.get("01"));
        getPeriodicidadPago().addItem("02 " + NominaConstantes.TIPO_JORNADA.get("02"));
        getPeriodicidadPago().addItem("03 " + NominaConstantes.TIPO_JORNADA.get("03"));
        getPeriodicidadPago().addItem("04 " + NominaConstantes.TIPO_JORNADA.get("04"));
        getPeriodicidadPago().addItem("05 " + NominaConstantes.TIPO_JORNADA.get("05"));
        getPeriodicidadPago().addItem("06 " + NominaConstantes.TIPO_JORNADA.get("06"));
        getPeriodicidadPago().addItem("07 " + NominaConstantes.TIPO_JORNADA.get("07"));
        getPeriodicidadPago().addItem("08 " + NominaConstantes.TIPO_JORNADA.get("08"));
        getPeriodicidadPago().addItem("09 " + NominaConstantes.TIPO_JORNADA.get("09"));
        getPeriodicidadPago().addItem("10 " + NominaConstantes.TIPO_JORNADA.get("10"));
        getPeriodicidadPago().addItem("99 " + NominaConstantes.TIPO_JORNADA.get("99"));
        
        /*NODE Concepto*/
        getUnidadConceptoCombo().setRenderer(
                new BiComboBoxBackgroundCellRender(getUnidadConceptoCombo(), "ACT"));
        // The unit combo holds only NOMINA_UNIDAD_MEDIDA, and actualizaCalculos reads its selected
        // item as the concept's unit.
        getUnidadConceptoCombo().setRequiredField(true);
        getUnidadConceptoCombo().setEditable(false);
        getUnidadConceptoCombo().addItem(NOMINA_UNIDAD_MEDIDA);
        
        // Employee number: one to twenty characters from the alternatives listed in the pattern,
        // with input capped at fifteen characters by the document.
        getNumEmpleado().setDocument(new JTextFieldMaxProp(15, false));
        getNumEmpleado().addBIRegex(new BIRegex(BundleLanguage.
                getBundleMessage("regex.error.caracteres"), "([A-Z]|[a-z]|[0-9]|\u00c3\u2018"
                + "|\u00c3\u00b1|!|\"|%|&|'|\u00c2\u00b4|-|:|;|>|=|<|@|_|,|\\{|\\}|`|~|\u00e1|\u00e9|\u00ed|\u00f3|\u00fa|\u00c1|"
                + "\u00c9|\u00cd|\u00da|\u00c3\u0161|\u00c3\u00bc|\u00c3\u0153){1,20}"));
        getNumEmpleado().setActivateErrorsValidation(true);
        getNumEmpleado().setFieldDescription(NUM_EMPLEADO);
        getNumEmpleado().setRequiredField(true);
        
        getDepartamento().setDocument(new JTextFieldMaxProp(100, false));
        getDepartamento().addBIRegex(new BIRegex(BundleLanguage.
                getBundleMessage("regex.error.caracteres"), "([A-Z]|[a-z]|[0-9]|\u00c3\u2018"
                + "|\u00c3\u00b1|!|\"|%|&|'|\u00c2\u00b4|-|:|;|>|=|<|@|_|,|\\{|\\}|`|~|\u00e1|\u00e9|\u00ed|\u00f3|\u00fa|\u00c1|"
                + "\u00c9|\u00cd|\u00da|\u00c3\u0161|\u00c3\u00bc|\u00c3\u0153){1,20}"));
        getDepartamento().setActivateErrorsValidation(true);
        getDepartamento().setFieldDescription(DEPARTAMENTO);
        getDepartamento().setRequiredField(false);
        
        getPuesto().setDocument(new JTextFieldMaxProp(100, false));
        getPuesto().addBIRegex(new BIRegex(BundleLanguage.
                getBundleMessage("regex.error.caracteres"), "([A-Z]|[a-z]|[0-9]|\u00c3\u2018"
                + "|\u00c3\u00b1|!|\"|%|&|'|\u00c2\u00b4|-|:|;|>|=|<|@|_|,|\\{|\\}|`|~|\u00e1|\u00e9|\u00ed|\u00f3|\u00fa|\u00c1|"
                + "\u00c9|\u00cd|\u00da|\u00c3\u0161|\u00c3\u00bc|\u00c3\u0153){1,20}"));
        getPuesto().setActivateErrorsValidation(true);
        getPuesto().setFieldDescription(PUESTO);
        getPuesto().setRequiredField(false);
        
        // The bank account (CLABE) must be exactly eighteen digits, and the document stops input
        // at eighteen characters.
        getCuentaBancaria().setFieldDescription(CUENTA_BANCARIA);
        getCuentaBancaria().setDocument(new JTextFieldMaxProp(18, false));
        getCuentaBancaria().addBIRegex(new BIRegex(BundleLanguage.
        		getBundleMessage("clabe.regex.error"), "[0-9]{18}"));
        getCuentaBancaria().setActivateErrorsValidation(true);
        
        // Subcontracting RFC and time percentage use the same RFC and decimal patterns as above.
        // These two fields are configured here but are not placed by createGUI.
        getRfcLabora().setDocument(new JTextFieldMaxProp(ReceiptConstants.RFC_MAXIMUM_LENGHT, false));
        getRfcLabora().addBIRegex(new BIRegex(RFC_REGEX_ERROR, "^(([A-Za-zÑ]{4})|"
                + "([A-Za-zÑ\\-&]{1}[A-Za-zÑ\\-&]{1}[A-Za-zÑ\\-&]{1}))[0-9]{1}[0-9]{1}"
                + "(0[1-9]|1[012]){1}(0[1-9]|[12][0-9]|3[01]){1}([A-Za-z0-9]{3})$"));
        getRfcLabora().setActivateErrorsValidation(true);
        getRfcLabora().setFieldDescription(NOMINA_RFC_LABORA);
        
        getPorcentajeTiempo().setDocument(new JTextFieldMaxProp(7, false));
        getPorcentajeTiempo().addBIRegex(new BIRegex(DECIMAL_REGEX_ERROR, decimalRegex));
        getPorcentajeTiempo().setActivateErrorsValidation(true);
        getPorcentajeTiempo().setFieldDescription(NOMINA_PORCENTAJE_TIEMPO);
        /*Setting Default Values*/
        getCantidadConcepto().setEditable(false);
        // The concept line is fixed. Quantity and description are bundle texts and cannot be
        // edited, and getXML writes the same bundle texts into the voucher's Concepto.
        getCantidadConcepto().setText(NOMINA_CANTIDAD);
        getUnidadConceptoCombo().setFont(ReceiptConstants.COMBO_FONT);
        getUnidadConceptoCombo().setBackground(Color.WHITE);
        getUnidadConceptoCombo().setPreferredSize(new Dimension(80, 24));
        getDescripcionConcepto().setEditable(false);
        getDescripcionConcepto().setText(NOMINA_CONCEPTO_LEYENDA);
        getPrecioUnitarioConcepto().setEditable(false);
        // Unit value and amount start at zero in the application's decimal format. Adding or
        // removing perceptions and other payments rewrites them, using "########0.00" in the add
        // handlers and formatoImporteMXN in eliminaPercepcion.
        getPrecioUnitarioConcepto().setText(formatoDecimalGlobal.getDecimalFormat().format(new Double(0)));
        getImporteConcepto().setEditable(false);
        getImporteConcepto().setText(formatoDecimalGlobal.getDecimalFormat().format(new Double(0)));
        /*Setting Tables Configuration*/
        getPercepcionesTable().setStatusLabel("");
        // Links each table to its delete popup. The menu items inside those popups get their
        // listeners in initListeners.
        getPercepcionesTable().setOptions(percepcionesSubMenu);
        
        getDeduccionesTable().setStatusLabel("");
        getDeduccionesTable().setOptions(deduccionesSubMenu);
        
        getIncapacidadesTable().setStatusLabel("");
        getIncapacidadesTable().setOptions(incapacidadesSubMenu);
        
        getOtrosPagosTable().setStatusLabel("");
        getOtrosPagosTable().setOptions(otrosPagosSubMenu);
        
        /**Percepcion totals validator*/
        getPercepcionTotalExentoField().setDocument(new JTextFieldMaxProp(20, false));
        // Every total and amount field below uses the same decimal pattern, rebuilt each time with
        // the configured number of decimals replacing "n", and a twenty-character input limit.
        getPercepcionTotalExentoField().addBIRegex(new BIRegex(BundleLanguage.
    			getBundleMessage("regex.error.decimal"), "([0-9]+\\.[0-9]{1,n})|([0-9]+)"
    					.replace("n", decimales)));
    	getPercepcionTotalExentoField().setActivateErrorsValidation(true);
    	getPercepcionTotalExentoField().setFieldDescription(PERCEPCION_TOTAL_EXENTO);
    	
    	getPercepcionTotalGravadoField().setDocument(new JTextFieldMaxProp(20, false));
    	getPercepcionTotalGravadoField().addBIRegex(new BIRegex(BundleLanguage.
    			getBundleMessage("regex.error.decimal"), "([0-9]+\\.[0-9]{1,n})|([0-9]+)"
    					.replace("n", decimales)));
    	getPercepcionTotalGravadoField().setActivateErrorsValidation(true);
    	getPercepcionTotalGravadoField().setFieldDescription(PERCEPCION_TOTAL_GRAVADO);
    	
    	getPercepcionTotalSeparacionIndemnizacion().setDocument(new JTextFieldMaxProp(20, false));
    	getPercepcionTotalSeparacionIndemnizacion().addBIRegex(new BIRegex(BundleLanguage.
    			getBundleMessage("regex.error.decimal"), "([0-9]+\\.[0-9]{1,n})|([0-9]+)"
    					.replace("n", decimales)));
    	getPercepcionTotalSeparacionIndemnizacion().setActivateErrorsValidation(true); 
    	getPercepcionTotalSeparacionIndemnizacion().setFieldDescription(PERCEPCION_TOTAL_SEPARACION);
    	
    	getPercepcionTotalSueldos().setDocument(new JTextFieldMaxProp(20, false));
    	getPercepcionTotalSueldos().addBIRegex(new BIRegex(BundleLanguage.
    			getBundleMessage("regex.error.decimal"), "([0-9]+\\.[0-9]{1,n})|([0-9]+)"
    					.replace("n", decimales)));
    	getPercepcionTotalSueldos().setActivateErrorsValidation(true); 
    	getPercepcionTotalSueldos().setFieldDescription(PERCEPCION_TOTAL_SUELDOS);
    	
    	getPercepcionTotalJubilacion().setDocument(new JTextFieldMaxProp(20, false));
    	getPercepcionTotalJubilacion().addBIRegex(new BIRegex(BundleLanguage.
    			getBundleMessage("regex.error.decimal"), "([0-9]+\\.[0-9]{1,n})|([0-9]+)"
    					.replace("n", decimales)));
    	getPercepcionTotalJubilacion().setActivateErrorsValidation(true); 
    	getPercepcionTotalJubilacion().setFieldDescription(PERCEPCION_TOTAL_JUBILACION);
    	
    	/**Deduccion totals validator*/
    	getDeduccionTotalOtrasDeducciones().setDocument(new JTextFieldMaxProp(20, false));
    	getDeduccionTotalOtrasDeducciones().addBIRegex(new BIRegex(BundleLanguage.
    			getBundleMessage("regex.error.decimal"), "([0-9]+\\.[0-9]{1,n})|([0-9]+)"
    					.replace("n", decimales)));
    	getDeduccionTotalOtrasDeducciones().setActivateErrorsValidation(true); 
    	getDeduccionTotalOtrasDeducciones().setFieldDescription(DEDUCCION_TOTAL_OTRAS_DEDUCCIONES);
    	
    	getDeduccionTotalImpuestosRetenidos().setDocument(new JTextFieldMaxProp(20, false));
    	getDeduccionTotalImpuestosRetenidos().addBIRegex(new BIRegex(BundleLanguage.
    			getBundleMessage("regex.error.decimal"), "([0-9]+\\.[0-9]{1,n})|([0-9]+)"
    					.replace("n", decimales)));
    	getDeduccionTotalImpuestosRetenidos().setActivateErrorsValidation(true); 
    	getDeduccionTotalImpuestosRetenidos().setFieldDescription(DEDUCCION_TOTAL_IMPUESTOS_RETENIDOS);

    	
    	//Adding the columns of each type of payment and percepction details
    	getModeloTablaPercepciones();
    	
    	// Each getModeloTabla call installs a new table model with two sized columns. The casts in
    	// clearListas and the delete handlers depend on these exact model classes.
    	getModeloTablaDeducciones();
    	
    	getModeloTablaOtrosPagos();

    	getModeloTablaIncapacidades();
    	
    	// Retirement and separation amounts follow the same decimal pattern. With 2 decimals
    	// "1500" and "1500.25" fit. getXML copies them as trimmed text, so an empty field becomes
    	// an empty attribute.
    	getTotalUnaExhibicion().setDocument(new JTextFieldMaxProp(20, false));
    	getTotalUnaExhibicion().addBIRegex(new BIRegex(BundleLanguage.
    			getBundleMessage("regex.error.decimal"), "([0-9]+\\.[0-9]{1,n})|([0-9]+)"
    					.replace("n", decimales)));
    	getTotalUnaExhibicion().setActivateErrorsValidation(true); 
    	getTotalUnaExhibicion().setFieldDescription(NOMINA_TOTAL_UNA_EXHIBICION);
    	
    	getTotalParcialidad().setDocument(new JTextFieldMaxProp(20, false));
    	getTotalParcialidad().addBIRegex(new BIRegex(BundleLanguage.
    			getBundleMessage("regex.error.decimal"), "([0-9]+\\.[0-9]{1,n})|([0-9]+)"
    					.replace("n", decimales)));
    	getTotalParcialidad().setActivateErrorsValidation(true); 
    	getTotalParcialidad().setFieldDescription(NOMINA_TOTAL_PARCIALIDAD);
    	
    	getMontoDiario().setDocument(new JTextFieldMaxProp(20, false));
    	getMontoDiario().addBIRegex(new BIRegex(BundleLanguage.
    			getBundleMessage("regex.error.decimal"), "([0-9]+\\.[0-9]{1,n})|([0-9]+)"
    					.replace("n", decimales)));
    	getMontoDiario().setActivateErrorsValidation(true); 
    	getMontoDiario().setFieldDescription(NOMINA_MONTO_DIARIO);
    	
    	getIngresoAcumulableJubilacion().setDocument(new JTextFieldMaxProp(20, false));
    	getIngresoAcumulableJubilacion().addBIRegex(new BIRegex(BundleLanguage.
    			getBundleMessage("regex.error.decimal"), "([0-9]+\\.[0-9]{1,n})|([0-9]+)"
    					.replace("n", decimales)));
    	getIngresoAcumulableJubilacion().setActivateErrorsValidation(true); 
    	getIngresoAcumulableJubilacion().setFieldDescription(NOMINA_INGRESO_ACUMULABLE);
    	
    	getIngresoNoAcumulableJubilacion().setDocument(new JTextFieldMaxProp(20, false));
    	getIngresoNoAcumulableJubilacion().addBIRegex(new BIRegex(BundleLanguage.
    			getBundleMessage("regex.error.decimal"), "([0-9]+\\.[0-9]{1,n})|([0-9]+)"
    					.replace("n", decimales)));
    	getIngresoNoAcumulableJubilacion().setActivateErrorsValidation(true); 
    	getIngresoNoAcumulableJubilacion().setFieldDescription(NOMINA_INGRESO_NO_ACUMULABLE);
    	
    	getTotalPagado().setDocument(new JTextFieldMaxProp(20, false));
    	getTotalPagado().addBIRegex(new BIRegex(BundleLanguage.
    			getBundleMessage("regex.error.decimal"), "([0-9]+\\.[0-9]{1,n})|([0-9]+)"
    					.replace("n", decimales)));
    	getTotalPagado().setActivateErrorsValidation(true); 
    	getTotalPagado().setFieldDescription(NOMINA_TOTAL_PAGADO);
    	
    	getNumAnosServicio().setDocument(new JTextFieldMaxProp(20, false));
    	getNumAnosServicio().addBIRegex(new BIRegex(BundleLanguage.
    			getBundleMessage("regex.error.decimal"), "([0-9]+\\.[0-9]{1,n})|([0-9]+)"
    					.replace("n", decimales)));
    	getNumAnosServicio().setActivateErrorsValidation(true); 
    	getNumAnosServicio().setFieldDescription(NOMINA_NUM_ANOS_SERVICIO);
    	
    	getUltimoSueldMensOrd().setDocument(new JTextFieldMaxProp(20, false));
    	getUltimoSueldMensOrd().addBIRegex(new BIRegex(BundleLanguage.
    			getBundleMessage("regex.error.decimal"), "([0-9]+\\.[0-9]{1,n})|([0-9]+)"
    					.replace("n", decimales)));
    	getUltimoSueldMensOrd().setActivateErrorsValidation(true); 
    	getUltimoSueldMensOrd().setFieldDescription(NOMINA_ULTIMO_SUELDO_MENSUAL_ORDINARIO);
    	
    	getIngresoAcumulableSeparacion().setDocument(new JTextFieldMaxProp(20, false));
    	getIngresoAcumulableSeparacion().addBIRegex(new BIRegex(BundleLanguage.
    			getBundleMessage("regex.error.decimal"), "([0-9]+\\.[0-9]{1,n})|([0-9]+)"
    					.replace("n", decimales)));
    	getIngresoAcumulableSeparacion().setActivateErrorsValidation(true); 
    	getIngresoAcumulableSeparacion().setFieldDescription(NOMINA_INGRESO_ACUMULABLE);
    	
    	getIngresoNoAcumulableSeparacion().setDocument(new JTextFieldMaxProp(20, false));
    	getIngresoNoAcumulableSeparacion().addBIRegex(new BIRegex(BundleLanguage.
    			getBundleMessage("regex.error.decimal"), "([0-9]+\\.[0-9]{1,n})|([0-9]+)"
    					.replace("n", decimales)));
    	getIngresoNoAcumulableSeparacion().setActivateErrorsValidation(true); 
    	getIngresoNoAcumulableSeparacion().setFieldDescription(NOMINA_INGRESO_NO_ACUMULABLE);
    	
    	// Stock-option fields use a twenty-character document limit and the decimal pattern. They
    	// are configured here but are only shown inside lineaAccionesTitulos.
    	getValorMercado().setDocument(new JTextFieldMaxProp(20));
    	getValorMercado().addBIRegex(new BIRegex(BundleLanguage.
                getBundleMessage("regex.error.decimal"), "([0-9]+\\.[0-9]{1,n})|([0-9]+)"
                		.replace("n", decimales)));
        getValorMercado().setActivatedErrorsValidation(true);
        getValorMercado().setActivateAutoComplete(true, new ArrayList<>());
        getValorMercado().setPreferredSize(new Dimension(100, 17));
        
        getPrecioAlOtorgarse().setDocument(new JTextFieldMaxProp(20));
        getPrecioAlOtorgarse().addBIRegex(new BIRegex(BundleLanguage.
                getBundleMessage("regex.error.decimal"), "([0-9]+\\.[0-9]{1,n})|([0-9]+)"
                		.replace("n", decimales)));
        getPrecioAlOtorgarse().setActivatedErrorsValidation(true);
        getPrecioAlOtorgarse().setActivateAutoComplete(true, new ArrayList<>());
        getPrecioAlOtorgarse().setPreferredSize(new Dimension(100, 17));
        
        // The address must be one or more dot-separated parts made of letters, digits, '_' and
        // '-', then '@', then domain parts, ending with a dot and at least two letters. The email
        // checkbox listener refuses to stay ticked unless this field validates.
        getCorreoElectronicoField().setFieldDescription(FACTURA_CORREO_ELECTRONICO);
        getCorreoElectronicoField().setDocument(new JTextFieldMaxProp(255));
        getCorreoElectronicoField().addBIRegex(new BIRegex(EMAIL_REGEX_ERROR,
                "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$"));
        getCorreoElectronicoField().setActivateErrorsValidation(true);
        getAsuntoElectronicoField().setFieldDescription(ASUNTO_CORREO_ELECTRONICO);
        getAsuntoElectronicoField().setDocument(new JTextFieldMaxProp(255));
        getAsuntoElectronicoField().setActivateErrorsValidation(true);
        
        getCorreoElectronicoCheck().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
        getCorreoElectronicoCheck().setBackground(Color.WHITE);
        getCorreoElectronicoCheck().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
    }

	private static final String NOMINA_JUBILACION_PENSION_RETIRO = BundleLanguage.getBundleMessage("nomina.jubilacion.pension.retiro");

	private static final String NOMINA_SEPARACION_INDEMNIZACION = BundleLanguage.getBundleMessage("nomina.separacion.indemnizacion");

	private static final String ACCIONES_O_TITULOS = BundleLanguage.getBundleMessage("nomina.acciones.o.titulos");

	private static final String NOMINA_TITULO_NOMINA = BundleLanguage.getBundleMessage("nomina.titulo.nomina");

	private static final String NOMINA_INFORMACION_EMPLEADO = BundleLanguage.getBundleMessage("nomina.informacion.empleado");

	private static final String NOMINA_FECHA_PAGO = BundleLanguage.getBundleMessage("nomina.fecha.pago");
	
	private static final String NOMINA_FECHA_INICIAL_PAGO = BundleLanguage.getBundleMessage("nomina.fecha.inicial.pago");
	
	private static final String NOMINA_FECHA_FINAL_PAGO =  BundleLanguage.getBundleMessage("nomina.fecha.final.pago");

	private void createGUI() {

		// The whole form is laid out as nested MigLayout panels. The title block is added first,
		// then a single receptor panel whose rows follow the order of the add calls at the end of
		// this method. Each row uses "wrap", so it gets its own line.
		BIGenericPanel portadaNominaPanel = new BIGenericPanel(
				new MigLayout("insets 0 0 10 0"));

		portadaNominaPanel.setBackground(Color.WHITE);
		portadaNominaPanel.add(getTituloFactura());

		BIGenericPanel subTitulo = new BIGenericPanel(new MigLayout(
				"insets 10 20 0 0"));
		subTitulo.setBackground(Color.WHITE);
		subTitulo.add(getSubTituloFactura());

		getTituloPanel().add(portadaNominaPanel, "wrap");
		getTituloPanel().add(getComprobacionPanel(), "wrap");
		getTituloPanel().add(subTitulo, "wrap");

		getGlobalPanel().add(getTituloPanel(), "wrap");

		// Seccion del receptor

		BIWhitePanel nombrePanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		// Empty panels with insets act as fixed spacers. The "width a:b:c" constraints set
		// minimum, preferred and maximum to the same value, which fixes each field's width.
		nombrePanel.add(new BIWhitePanel(new MigLayout("insets 10 10 0 0")));
		nombrePanel.add(getRfcField(), "width 110:110:110");
		nombrePanel.add(new BIWhitePanel(new MigLayout("insets 10 2 0 0")));
		nombrePanel.add(getRazonSocialField(), "width 340:340:340");
		nombrePanel.setFocusable(false);

		BIWhitePanel lineaEnviarCorreoPanel = new BIWhitePanel(new MigLayout("insets 0 15 0 0"));
		lineaEnviarCorreoPanel.add(getCorreoElectronicoCheck(), "width 205:205:205, height 25:25:25");
		
		BIWhitePanel lineaCorreoPanel = new BIWhitePanel(new MigLayout("insets 0 15 0 0"));
		lineaCorreoPanel.add(getCorreoElectronicoField(), "width 205:205:205, height 18:18:18");
		lineaCorreoPanel.add(getAsuntoElectronicoField(), "width 205:205:205, height 18:18:18,wrap");
		
		BIWhitePanel tipoContratoRegistroPatronal = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		tipoContratoRegistroPatronal.add(new BIWhitePanel(new MigLayout("insets 10 10 0 0")));
		tipoContratoRegistroPatronal.add(getCurp(), "width 225:225:225");
		tipoContratoRegistroPatronal.setFocusable(false);
		
		// Seccion Nomina
		
		BIWhitePanel panelSep1 = new BIWhitePanel(new MigLayout("insets 5 0 0 0"));
		
		// The label text set in initObjects is replaced here with the payroll section heading. The
		// employee subtitle below is replaced the same way.
		getSubtituloNomina().setText(NOMINA_TITULO_NOMINA);
		
		BIWhitePanel subtituloNominaLinea = new BIWhitePanel(
				new MigLayout("insets 10 14 0 0"));
		subtituloNominaLinea.setBackground(Color.WHITE);
		subtituloNominaLinea.add(getSubtituloNomina());
		
		BIWhitePanel regimenEmisor = new BIWhitePanel(
				new MigLayout("insets 10 14 0 0"));
		regimenEmisor.setBackground(Color.WHITE);
		regimenEmisor.add(getRegimenFiscalEmisor(), "width 460:460:460");

		BIWhitePanel tipoNominaLinea = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		tipoNominaLinea.add(new BIWhitePanel(new MigLayout("insets 10 10 0 0")));
		tipoNominaLinea.add(getTipoNomina(), "width 225:225:225");
		tipoNominaLinea.setFocusable(false);
		
		// Informacion del empleado
		
		BIWhitePanel panelSep2 = new BIWhitePanel(new MigLayout("insets 5 0 0 0"));
		
		
		getSubtituloEmpleado().setText(NOMINA_INFORMACION_EMPLEADO);
		BIWhitePanel subtituloEmpleadoLinea = new BIWhitePanel(
				new MigLayout("insets 10 14 0 0"));
		subtituloEmpleadoLinea.setBackground(Color.WHITE);
		subtituloEmpleadoLinea.add(getSubtituloEmpleado());
		
		BIWhitePanel columnasPagoEmpleado = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		columnasPagoEmpleado.add(new BIWhitePanel(new MigLayout("insets 10 10 0 0")));
		
		columnasPagoEmpleado.add(new JLabel(NOMINA_FECHA_PAGO),
				"width 110:110:110, height 25:25:25");
		columnasPagoEmpleado.add(getFechaPago(),
				"width 110:110:110");
		columnasPagoEmpleado.add(new BIWhitePanel(new MigLayout("insets 5 2 0 0")));
		columnasPagoEmpleado.add(getNumDiasPagados(), "width 225:225:225");
		
		BIWhitePanel columnasFechaInicial = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		columnasFechaInicial.add(new BIWhitePanel(new MigLayout("insets 10 10 0 0")));
		
		columnasFechaInicial.add(new JLabel(NOMINA_FECHA_INICIAL_PAGO),
				"width 110:110:110, height 25:25:25");
		columnasFechaInicial.add(getFechaInicialPago(),
				"width 110:110:110");
		columnasFechaInicial.add(new BIWhitePanel(new MigLayout("insets 0 5 0 0")));
		columnasFechaInicial.add(new JLabel(NOMINA_FECHA_FINAL_PAGO),
				"width 110:110:110, height 25:25:25");
		columnasFechaInicial.add(getFechaFinalPago(),
				"width 110:110:110");
		columnasFechaInicial.setFocusable(false);
		
		BIWhitePanel tipoContratoLinea = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		tipoContratoLinea.add(new BIWhitePanel(new MigLayout("insets 10 10 0 0")));
		tipoContratoLinea.add(getTipoContrato(), "width 460:460:460");
		tipoContratoLinea.setFocusable(false);
		
		BIWhitePanel tipoRegimenLinea = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		tipoRegimenLinea.add(new BIWhitePanel(new MigLayout("insets 10 10 0 0")));
		tipoRegimenLinea.add(getTipoRegimen(), "width 460:460:460");
		tipoRegimenLinea.setFocusable(false);
		
		BIWhitePanel columnasEmpleado = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		
		columnasEmpleado.add(new BIWhitePanel(new MigLayout("insets 10 10 0 0")));
		columnasEmpleado.add(getNumSeguridadSocialField(), "width 225:225:225");
		columnasEmpleado.add(new BIWhitePanel(new MigLayout("insets 5 2 0 0")));
		columnasEmpleado.add(getSindicalizado(), "width 225:225:225, wrap");
		
		columnasEmpleado.add(new BIWhitePanel(new MigLayout("insets 10 10 0 0")));
		columnasEmpleado.add(getFechaInicioRelLaboral(), "width 225:225:225");
		columnasEmpleado.add(new BIWhitePanel(new MigLayout("insets 5 2 0 0")));
		columnasEmpleado.add(getAntiguedad(), "width 225:225:225, wrap");
		
		columnasEmpleado.add(new BIWhitePanel(new MigLayout("insets 10 10 0 0")));
		columnasEmpleado.add(getRiesgoPuesto(), "width 225:225:225");
		columnasEmpleado.add(new BIWhitePanel(new MigLayout("insets 5 2 0 0")));
		columnasEmpleado.add(getTipoJornada(), "width 225:225:225, wrap");
		
		columnasEmpleado.add(new BIWhitePanel(new MigLayout("insets 10 10 0 0")));
		columnasEmpleado.add(getSalarioBaseCotApor(), "width 225:225:225");
		columnasEmpleado.add(new BIWhitePanel(new MigLayout("insets 5 2 0 0")));
		columnasEmpleado.add(getSalarioDiarioIntegrado(), "width 225:225:225, wrap");
		
		columnasEmpleado.add(new BIWhitePanel(new MigLayout("insets 10 10 0 0")));
		columnasEmpleado.add(getPeriodicidadPago(), "width 225:225:225");
		columnasEmpleado.add(new BIWhitePanel(new MigLayout("insets 5 2 0 0")));
		columnasEmpleado.add(getNumEmpleado(), "width 225:225:225, wrap");
		
		columnasEmpleado.add(new BIWhitePanel(new MigLayout("insets 10 10 0 0")));
		columnasEmpleado.add(getDepartamento(), "width 225:225:225");
		columnasEmpleado.add(new BIWhitePanel(new MigLayout("insets 5 2 0 0")));
		columnasEmpleado.add(getPuesto(), "width 225:225:225, wrap");
		
		columnasEmpleado.add(new BIWhitePanel(new MigLayout("insets 10 10 0 0")));
		columnasEmpleado.add(getBanco(), "width 225:225:225");
		columnasEmpleado.add(new BIWhitePanel(new MigLayout("insets 5 2 0 0")));
		columnasEmpleado.add(getCuentaBancaria(), "width 225:225:225, wrap");

		// The federal entity key sits alone in the last row of the employee grid, after the bank
		// and account row.
		columnasEmpleado.add(new BIWhitePanel(new MigLayout("insets 5 2 0 0")));
		columnasEmpleado.add(getClaveEntFed(), "width 225:225:225");
		columnasEmpleado.setFocusable(false);

		//Concepto
		
		BIWhitePanel panelSep4 = new BIWhitePanel(new MigLayout("insets 30 0 0 0"));
		
		
		
		BIWhitePanel subtituloConceptoPanel = new BIWhitePanel(new MigLayout("insets 0 15 0 0"));
		subtituloConceptoPanel.add(getConcepto(), "width 250:250:250");

		BIWhitePanel panelSep5 = new BIWhitePanel(new MigLayout("insets 10 0 0 0"));
		
		BIWhitePanel lineaCantidadPanel = new BIWhitePanel(new MigLayout("insets 0 14 0 0"));
		// Concept row: quantity, unit, description and unit value side by side, with the amount on
		// a line of its own below.
		lineaCantidadPanel.add(getCantidadConcepto(), "width 63:63:63, height 25:25:25");
		lineaCantidadPanel.add(getUnidadConceptoCombo(), "width 90:90:90");
		lineaCantidadPanel.add(getDescripcionConcepto(), "width 205:205:205, height 25:25:25");
		lineaCantidadPanel.add(getPrecioUnitarioConcepto(), "width 90:90:90, height 25:25:25");
		
		BIWhitePanel lineaImporte = new BIWhitePanel(new MigLayout("insets 0 14 0 0"));
		lineaImporte.add(getImporteConcepto(), "width 92:92:92, height 25:25:25");
		
		//Percepciones Deducciones
		
		BIWhitePanel panelSep6 = new BIWhitePanel(new MigLayout("insets 25 0 0 0"));
				
		BIWhitePanel lineaTitulosPercepcionDeduccion = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaTitulosPercepcionDeduccion.add(new BIWhitePanel(), "width 10:10:10");
		lineaTitulosPercepcionDeduccion.add(getSubtituloPercepciones(), "width 225:225:225");
		lineaTitulosPercepcionDeduccion.add(new BIWhitePanel(), "width 3:3:3, height 20:20:20");
		lineaTitulosPercepcionDeduccion.add(getSubtituloDeducciones(), "width 225:225:225");

		// The perception and deduction tables sit side by side, each 225 by 125 pixels, with a
		// 3-pixel gap between them.
		BIWhitePanel lineaTablaPercepcionDeduccion = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaTablaPercepcionDeduccion.add(new BIWhitePanel(), "width 10:10:10");
		lineaTablaPercepcionDeduccion.add(getPercepcionesTable(), "width 225:225:225, height 125:125:125");
		lineaTablaPercepcionDeduccion.add(new BIWhitePanel(), "width 3:3:3, height 20:20:20");
		lineaTablaPercepcionDeduccion.add(getDeduccionesTable(), "width 225:225:225, height 125:125:125");
		

		BIWhitePanel lineaBotonPercepcionDeduccion = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaBotonPercepcionDeduccion.add(new BIWhitePanel(), "width 10:10:10");
		lineaBotonPercepcionDeduccion.add(new BIWhitePanel(), "width 146:146:146, height 20:20:20");
		lineaBotonPercepcionDeduccion.add(getAgregarPercepcion(), "width 75:75:75, height 20:20:20");
		lineaBotonPercepcionDeduccion.add(new BIWhitePanel(), "width 3:3:3, height 20:20:20");
		lineaBotonPercepcionDeduccion.add(new BIWhitePanel(), "width 145:145:145, height 20:20:20");
		lineaBotonPercepcionDeduccion.add(getAgregarDeduccion(), "width 75:75:75, height 20:20:20");
		
		BIWhitePanel lineaTotalExentoGravado = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaTotalExentoGravado.add(new BIWhitePanel(), "width 10:10:10");
		lineaTotalExentoGravado.add(getPercepcionTotalExentoField(), "width 110:110:110, height 20:20:20");
		lineaTotalExentoGravado.add(getPercepcionTotalGravadoField(), "width 110:110:110, height 20:20:20");
		lineaTotalExentoGravado.add(new BIWhitePanel(), "width 5:5:5, height 20:20:20");
		lineaTotalExentoGravado.add(getDeduccionTotalImpuestosRetenidos(), "width 110:110:110, height 20:20:20");
		lineaTotalExentoGravado.add(getDeduccionTotalOtrasDeducciones(), "width 110:110:110, height 20:20:20");
		
		BIWhitePanel lineaTotalSeparacion = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaTotalSeparacion.add(new BIWhitePanel(), "width 10:10:10");
		lineaTotalSeparacion.add(getPercepcionTotalSueldos(), "width 110:110:110, height 20:20:20");
		lineaTotalSeparacion.add(getPercepcionTotalSeparacionIndemnizacion(), "width 110:110:110, height 20:20:20");
		
		BIWhitePanel lineaTotalJubilacion = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaTotalJubilacion.add(new BIWhitePanel(), "width 10:10:10");
		lineaTotalJubilacion.add(getPercepcionTotalJubilacion(), "width 110:110:110, height 20:20:20, wrap");
		
		// Otros Pagos / Incapacidades
		
		BIWhitePanel panelSep7 = new BIWhitePanel(new MigLayout("insets 25 0 0 0"));
		
		BIWhitePanel lineaTitulosHorasExtraIncapacidades = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaTitulosHorasExtraIncapacidades.add(new BIWhitePanel(), "width 10:10:10");
		lineaTitulosHorasExtraIncapacidades.add(getSubtituloOtrosPagos(), "width 225:225:225");
		lineaTitulosHorasExtraIncapacidades.add(new BIWhitePanel(), "width 3:3:3, height 20:20:20");
		lineaTitulosHorasExtraIncapacidades.add(getSubtituloIncapacidades(), "width 225:225:225");
		
		BIWhitePanel lineaBotonHorasExtraIncapacidades = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaBotonHorasExtraIncapacidades.add(new BIWhitePanel(), "width 10:10:10");
		lineaBotonHorasExtraIncapacidades.add(new BIWhitePanel(), "width 146:146:146, height 20:20:20");
		lineaBotonHorasExtraIncapacidades.add(getAgregarOtrosPagos(), "width 75:75:75, height 20:20:20");
		lineaBotonHorasExtraIncapacidades.add(new BIWhitePanel(), "width 3:3:3, height 20:20:20");
		lineaBotonHorasExtraIncapacidades.add(new BIWhitePanel(), "width 145:145:145, height 20:20:20");
		lineaBotonHorasExtraIncapacidades.add(getAgregarIncapacidades(), "width 75:75:75, height 20:20:20");		
	
		BIWhitePanel lineaTablaHorasExtraIncapacidades = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaTablaHorasExtraIncapacidades.add(new BIWhitePanel(), "width 10:10:10");
		lineaTablaHorasExtraIncapacidades.add(getOtrosPagosTable(), "width 225:225:225, height 125:125:125");
		lineaTablaHorasExtraIncapacidades.add(new BIWhitePanel(), "width 3:3:3, height 20:20:20");
		lineaTablaHorasExtraIncapacidades.add(getIncapacidadesTable(), "width 225:225:225, height 125:125:125");
				
		// Botones Vista Previa Factura

		BIWhitePanel panelSep9 = new BIWhitePanel(new MigLayout("insets 25 0 0 0"));
		
		BIWhitePanel lineaVistaPreviaPanel = new BIWhitePanel(new MigLayout(
				"insets 8 0 0 0"));
		lineaVistaPreviaPanel.add(new BIWhitePanel(new MigLayout(
				"insets 0 302 0 0")));
		lineaVistaPreviaPanel.add(getLimpiaFacturaButton(), "width 80:80:80");
		lineaVistaPreviaPanel.add(getVistaPreviaButton(), "width 80:80:80");

		BIWhitePanel lineaFacturaPanel = new BIWhitePanel(new MigLayout(
				"insets 8 0 0 0"));
		lineaFacturaPanel.add(new BIWhitePanel(new MigLayout(
				"insets 0 345 0 0")));
		lineaFacturaPanel
				.add(getEmiteFacturaButton(), "width 120:120:120");
		
		
		//Percepciones
		
		lineaPercepcionesInfoAdicional = new BIWhitePanel(new MigLayout("insets 25 0 0 0"));	
		// This 10-pixel spacer matches the one limpiaPercepcionInfoAdcional puts back each time it
		// empties the row.
		lineaPercepcionesInfoAdicional.add(new BIWhitePanel(), "width 10:10:10");
		
		//Jubilacion
		
		JLabel jubilacionTitulo = new JLabel(NOMINA_JUBILACION_PENSION_RETIRO);
		jubilacionTitulo.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		jubilacionTitulo.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		
		// Retirement block: heading and five amount fields stacked. muestraNodoJubilacion adds it
		// to the info row and sets its visible flag, and getXML checks that flag before writing
		// the retirement node.
		lineaJubilacion = new BIWhitePanel(new MigLayout("insets 25 0 0 0"));
		lineaJubilacion.add(jubilacionTitulo, "width 225:225:225, wrap");
		lineaJubilacion.add(getTotalUnaExhibicion(), "width 225:225:225, wrap");
		lineaJubilacion.add(getTotalParcialidad(), "width 225:225:225, wrap");
		lineaJubilacion.add(getMontoDiario(), "width 225:225:225, wrap");
		lineaJubilacion.add(getIngresoAcumulableJubilacion(), "width 225:225:225, wrap");
		lineaJubilacion.add(getIngresoNoAcumulableJubilacion(), "width 225:225:225");
		
		//Separacion
		
		
		JLabel separacionTitulo = new JLabel(NOMINA_SEPARACION_INDEMNIZACION);
		separacionTitulo.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		separacionTitulo.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		
		// Separation block, built like the retirement block. muestraNodoIndemnizacion shows it,
		// and getXML writes the separation node only while it is flagged visible.
		lineaSeparacion = new BIWhitePanel(new MigLayout("insets 25 0 0 0"));
		lineaSeparacion.add(separacionTitulo, "width 225:225:225, wrap");
		lineaSeparacion.add(getTotalPagado(), "width 225:225:225, wrap");
		lineaSeparacion.add(getNumAnosServicio(), "width 225:225:225, wrap");
		lineaSeparacion.add(getUltimoSueldMensOrd(), "width 225:225:225, wrap");
		lineaSeparacion.add(getIngresoAcumulableSeparacion(), "width 225:225:225, wrap");
		lineaSeparacion.add(getIngresoNoAcumulableSeparacion(), "width 225:225:225");
		
		//Acciones y titulos
		
		JLabel accionesTitulos = new JLabel(ACCIONES_O_TITULOS);
		accionesTitulos.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		accionesTitulos.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		
		lineaAccionesTitulos = new BIWhitePanel(new MigLayout("insets 25 0 0 0"));
		lineaAccionesTitulos.add(accionesTitulos, "width 225:225:225, wrap");
		lineaAccionesTitulos.add(getValorMercado(), "width 225:225:225, wrap");
		lineaAccionesTitulos.add(getPrecioAlOtorgarse(), "width 225:225:225, wrap");
		
		// The four containers for additional fields, labels, notes and signatures are stacked in a
		// fixed order. Their contents come from the set methods run by the checkbox handlers.
		getInformacionAdicionalPanel().add(getCamposAdicionalesPanel(), "wrap");
		getInformacionAdicionalPanel().add(getEtiquetasPanel(), "wrap");
		getInformacionAdicionalPanel().add(getLeyendasPanel(), "wrap");
		getInformacionAdicionalPanel().add(getFirmasPanel(), "wrap");
		
		// Receptor rows, from top to bottom: name and RFC, CURP, email, payroll header, emitter
		// regime, payroll type, payment dates, employee data, concept, perceptions and deductions
		// with their totals, other payments and disabilities, extra perception info, additional
		// information, summary, and the buttons.
		getReceptorPanel().add(nombrePanel, "wrap");
		getReceptorPanel().add(tipoContratoRegistroPatronal, "wrap");
		getReceptorPanel().add(lineaEnviarCorreoPanel, "wrap");
		getReceptorPanel().add(lineaCorreoPanel, "wrap");
		getReceptorPanel().add(panelSep1, "wrap");
		getReceptorPanel().add(subtituloNominaLinea, "wrap");
		getReceptorPanel().add(regimenEmisor, "wrap");

		getReceptorPanel().add(tipoNominaLinea, "wrap");
		getReceptorPanel().add(columnasPagoEmpleado, "wrap");
		getReceptorPanel().add(columnasFechaInicial, "wrap");
		
		getReceptorPanel().add(panelSep2, "wrap");
		getReceptorPanel().add(subtituloEmpleadoLinea, "wrap");
		getReceptorPanel().add(tipoContratoLinea, "wrap");
		getReceptorPanel().add(tipoRegimenLinea, "wrap");
		getReceptorPanel().add(columnasEmpleado, "wrap");
		
		getReceptorPanel().add(panelSep4, "wrap");
		getReceptorPanel().add(subtituloConceptoPanel, "wrap");
		getReceptorPanel().add(panelSep5, "wrap");
		getReceptorPanel().add(lineaCantidadPanel, "wrap");
		getReceptorPanel().add(lineaImporte, "wrap");
		
		getReceptorPanel().add(panelSep6, "wrap");
		getReceptorPanel().add(lineaTitulosPercepcionDeduccion, "wrap");
		getReceptorPanel().add(lineaBotonPercepcionDeduccion, "wrap");
		
		
		getReceptorPanel().add(lineaTablaPercepcionDeduccion, "wrap");
		
		getReceptorPanel().add(lineaTotalExentoGravado, "wrap");
		getReceptorPanel().add(lineaTotalSeparacion, "wrap");
		getReceptorPanel().add(lineaTotalJubilacion, "wrap");
		
		getReceptorPanel().add(panelSep7, "wrap");
		getReceptorPanel().add(lineaTitulosHorasExtraIncapacidades, "wrap");
		getReceptorPanel().add(lineaBotonHorasExtraIncapacidades, "wrap");
		getReceptorPanel().add(lineaTablaHorasExtraIncapacidades, "wrap");
		getReceptorPanel().add(getLineaPercepcionesInfoAdicional(), "wrap");
		
		getReceptorPanel().add(getInformacionAdicionalPanel(), "wrap");
		getReceptorPanel().add(panelSep9, "wrap");
		
		getReceptorPanel().add(getDesglosePanel(), "wrap");
		getReceptorPanel().add(lineaVistaPreviaPanel, "wrap");
		getReceptorPanel().add(lineaFacturaPanel, "wrap");
		getGlobalPanel().add(getReceptorPanel(), "wrap");

		add(getGlobalPanel(), "");

	}
    private static final String FACTURA_PARTES_VER_ACEPTAR = BundleLanguage
            .getBundleMessage("factura.partes.ver.aceptar");
    private static final String FACTURA_PARTES_VER_CANCELAR = BundleLanguage
            .getBundleMessage("factura.partes.ver.cancelar");
    private static final String NOMINA_JOPTION_MSG_WARNING = BundleLanguage.getBundleMessage("joption.msg.warning");
    private static final String ELIMINAR_INFORMACION_FACTURA = BundleLanguage
            .getBundleMessage("joption.msg.factura.eliminar.informacion");
    private static final String LIMPIAR_FACTURA = BundleLanguage.getBundleMessage("factura.limpiar.leyenda");
    private static final String JOPTION_MSG_WARNING = BundleLanguage.getBundleMessage("joption.msg.warning");
    private static final String NOMINA_JOPTION_MSG_WARNING_TIPO_NOMINA = BundleLanguage
            .getBundleMessage("nomina.warning.tipo.nomina");

    private static final String FACTURA_FECHA = BundleLanguage.getBundleMessage("joption.msg.factura.fecha");
    private static final String FACTURA_GENERAR = BundleLanguage.getBundleMessage("joption.msg.factura.generar");
    private static final String REGIMEN_UTILIZADO = BundleLanguage.getBundleMessage("regimen.utilizado.factura");
    private static final String FACTURA = BundleLanguage.getBundleMessage("joption.msg.factura");
    private static final String JOPTION_MSG_WARNING_CONFIGURACION_CORREO = BundleLanguage
            .getBundleMessage("joption.msg.warning.configuracion.correo");
    private static final String JOPTION_MSG_WARNING_CORREO_RECEPTOR = BundleLanguage
            .getBundleMessage("joption.msg.warning.correo.receptor");

    /**
     * This method initializes listeners.
     */
    private void initListeners() {
        // When focus leaves the RFC field with a full thirteen-character RFC and an empty name,
        // the employee's saved data is loaded. Any other length, or a name already typed, leaves
        // the form as it is.
        getRfcField().addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                String rfc = getRfcField().getText();
                String razonSocial = getRazonSocialField().getText().trim();
                if (rfc.length() == 13 && razonSocial.isEmpty()) {
                    getCliente();
                }
            }
        });

        getRfcField().addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                // validaRfc only sets the alert icon on the field; it does not check the text.
                validaRfc();
                // The session's business limits the lookups to its own employees or clients.
                Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
                ClienteService clienteService = ReceiptApplication.getStaticPersistenceProxy().getClienteService();
                // F1, Down or Up opens the suggestion list; any other key hides it.
                if (e.getKeyCode() == KeyEvent.VK_F1 || e.getKeyCode() == KeyEvent.VK_DOWN
                        || e.getKeyCode() == KeyEvent.VK_UP) {
                    String rfc = ReceiptFormUtils.getUTF8String(getRfcField().getText().trim());
                    ArrayList<Object> listaRfc = null;

                    // When the window title is the payroll title, suggestions come from payroll
                    // employees whose RFC resembles the typed text. Otherwise they come from
                    // clients.
                    if (ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().trim()
                            .equals(RECIBO_DE_NOMINA)) {
                        listaRfc = ReceiptApplication.getStaticPersistenceProxy().getEmpleadoNominaService()
                                .getEmpleadosByRFCLike(rfc, negocio);
                    } else {
                        listaRfc = clienteService.getClientesByRFCLike(rfc, negocio);
                    }
                    getRfcField().getFilteredList().showSuggestedList(e, listaRfc);
                } else {
                    getRfcField().getFilteredList().getFilterPopUp().setVisible(false);
                }
            }
        });

        getRfcField().getFilteredList().addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                validaRfc();
                // Enter on a selected suggestion loads the employee's data. The inner test repeats
                // the Enter check, so the thirteen-character alternative adds no further case.
                if (e.getKeyCode() == KeyEvent.VK_ENTER
                        && getRfcField().getFilteredList().getSelectedValue() != null) {
                    String texto = ReceiptFormUtils.getUTF8String(getRfcField().getText().trim());

                    if (e.getKeyCode() == KeyEvent.VK_ENTER || texto.length() == 13) {
                        getCliente();
                    }
                }
            }
        });

        getRfcField().getFilteredList().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent e) {
                // A left-button release on a suggestion loads data only for a thirteen-character
                // RFC, and only when the window title is not the payroll title. In payroll mode,
                // picking with the mouse fills the RFC without calling getCliente.
                if (e.getButton() == MouseEvent.BUTTON1) {
                    String texto = getRfcField().getText();
                    if (texto.length() == 13) {
                        if (!ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().trim()
                                .equals(RECIBO_DE_NOMINA)) {
                            getCliente();
                        }
                    }
                }
            }
        });

        getCurp().addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                // Validates on every key release so the CURP field's error state follows the
                // typing.
                getCurp().isValidateComponent();
            }
        });

        getNumDiasPagados().addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                getNumDiasPagados().isValidateComponent();
            }
        });

        getNumDiasPagados().addFocusListener(new FocusListener() {
            @Override
            public void focusLost(FocusEvent e) {
                // An empty field is left alone. Otherwise the text is parsed as a double and
                // rewritten with ReceiptConstants.formatoNumDiasPagados.
                String texto = getNumDiasPagados().getText();
                if (!getNumDiasPagados().getText().isEmpty()) {
                    try {
                        texto = ReceiptConstants.formatoNumDiasPagados.format(Double.parseDouble(texto));
                        getNumDiasPagados().setText(texto);
                        // Validation runs twice, first with error display off and then with it on,
                        // so the field's state is recomputed for the reformatted text.
                        getNumDiasPagados().setActivateErrorsValidation(false);
                        getNumDiasPagados().isValidateComponent();
                        getNumDiasPagados().setActivateErrorsValidation(true);
                        getNumDiasPagados().isValidateComponent();
                    } catch (Exception e1) {
                        getNumDiasPagados().setText(getNumDiasPagados().getText());
                    }

                }
            }

            @Override
            public void focusGained(FocusEvent e) {
            }
        });

        getSalarioBaseCotApor().addFocusListener(new FocusListener() {
            @Override
            public void focusLost(FocusEvent e) {
                // Same reformatting as days paid, but with ReceiptConstants.formatoImporteMXN;
                // text that is not a number is kept as typed. The integrated daily salary listener
                // below follows the same steps.
                String texto = getSalarioBaseCotApor().getText();
                if (!getSalarioBaseCotApor().getText().isEmpty()) {
                    try {
                        texto = ReceiptConstants.formatoImporteMXN.format(Double.parseDouble(texto));
                        getSalarioBaseCotApor().setText(texto);
                        getSalarioBaseCotApor().setActivateErrorsValidation(false);
                        getSalarioBaseCotApor().isValidateComponent();
                        getSalarioBaseCotApor().setActivateErrorsValidation(true);
                        getSalarioBaseCotApor().isValidateComponent();
                    } catch (Exception e1) {
                        getSalarioBaseCotApor().setText(getSalarioBaseCotApor().getText());
                    }

                }
            }

            @Override
            public void focusGained(FocusEvent e) {
            }
        });

        getSalarioDiarioIntegrado().addFocusListener(new FocusListener() {
            @Override
            public void focusLost(FocusEvent e) {
                String texto = getSalarioDiarioIntegrado().getText();
                if (!getSalarioDiarioIntegrado().getText().isEmpty()) {
                    try {
                        texto = ReceiptConstants.formatoImporteMXN.format(Double.parseDouble(texto));
                        getSalarioDiarioIntegrado().setText(texto);
                        getSalarioDiarioIntegrado().setActivateErrorsValidation(false);
                        getSalarioDiarioIntegrado().isValidateComponent();
                        getSalarioDiarioIntegrado().setActivateErrorsValidation(true);
                        getSalarioDiarioIntegrado().isValidateComponent();
                    } catch (Exception e1) {
                        getSalarioDiarioIntegrado().setText(getSalarioDiarioIntegrado().getText());
                    }

                }
            }

            @Override
            public void focusGained(FocusEvent e) {
            }
        });

        getAgregarPercepcion().addMouseListener(new MouseAdapter() {
            @SuppressWarnings("unused")
            public void mouseClicked(MouseEvent e) {
                // Index 0 is the prompt, so a payroll type must be chosen before anything can be
                // added. Otherwise a warning is shown and no dialog opens.
                if (getTipoNomina().getSelectedIndex() > 0) {
                    // The perceptions sub-form is a singleton whose list holds every perception
                    // added so far. clear() is called before the dialog opens and again
                    // afterwards.
                    PercepcionesForm form = PercepcionesForm.getPercepcionForm();

                    form.clear();

                    BIDialog dialog = new BIDialog(form, FACTURA_PARTES_VER_ACEPTAR, FACTURA_PARTES_VER_CANCELAR,
                            true);

                    dialog.setSize(355, 440);
                    dialog.setBackground(java.awt.Color.WHITE);
                    // A dialog result of 1 is the accept answer. Any other answer skips the add,
                    // but the recalculation and the concept price update below still run.
                    int resp = dialog.showPopUp();
                    if (resp == 1) {
                        // Only data the sub-form accepts is appended to its list, and the table is
                        // then refilled from that whole list.
                        boolean valido = form.validaDatos();
                        if (valido) {
                            form.agregaPercepcion();
                            DefaultTableModel tabla = new DefaultTableModel();
                            tabla = (DefaultTableModel) getPercepcionesTable().getTable().getModel();
                            tabla.setRowCount(0);
                            if (tabla.getRowCount() > 0) {
                                for (int i = 0; i <= tabla.getRowCount(); i++) {
                                    tabla.removeRow(0);
                                }
                            }
                            // Each row shows the perception's type and concept, in list order.
                            for (PercepcionesBean percepcion : form.getListaPercepciones()) {
                                Object[] nuevo = { percepcion.getTipo(), percepcion.getConcepto() };
                                tabla.addRow(nuevo);
                            }
                            actualizaCalculos();
                        }
                    }
                    // This runs whether or not something was added, so the totals, the extra-info
                    // blocks and the net amount always match the sub-form's current list.
                    actualizaCalculos();
                    form.clear();

                    // The concept price is the sum of perceptions and other payments, written with
                    // two decimals. For example, 1500.5 and 200 give "1700.50". Deductions take no
                    // part in it.
                    float totalPercepciones = PercepcionesForm.getPercepcionForm().getTotalPercepciones();
                    float totalOtrosPagos = OtrosPagosForm.getOtrosPagosForm().getTotalOtrosPagos();

                    DecimalFormat df = new DecimalFormat("########0.00");
                    getPrecioUnitarioConcepto().setText(df.format(totalPercepciones + totalOtrosPagos));
                    getImporteConcepto().setText(df.format(totalPercepciones + totalOtrosPagos));

                } else {
                    JOptionPane.showMessageDialog(null, NOMINA_JOPTION_MSG_WARNING_TIPO_NOMINA,
                            NOMINA_JOPTION_MSG_WARNING, JOptionPane.WARNING_MESSAGE);
                }
            }
        });

        getAgregarDeduccion().addMouseListener(new MouseAdapter() {
            @SuppressWarnings("unused")
            public void mouseClicked(MouseEvent e) {
                if (getTipoNomina().getSelectedIndex() > 0) {
                    // The deductions sub-form's list keeps every deduction added. Unlike the
                    // perception and other-payment handlers, this one leaves the concept price
                    // alone, because deductions reach the voucher only as Descuento in getXML.
                    DeduccionesForm form = DeduccionesForm.getDeduccionForm();

                    BIDialog dialog = new BIDialog(form, FACTURA_PARTES_VER_ACEPTAR, FACTURA_PARTES_VER_CANCELAR,
                            true);

                    dialog.setSize(435, 150);
                    dialog.setBackground(java.awt.Color.WHITE);
                    // On accept with valid data, the deduction is appended and the table is
                    // refilled from the list. The recalculation then runs only in that case.
                    int resp = dialog.showPopUp();
                    if (resp == 1) {
                        boolean valido = form.validaDatos();
                        if (valido) {
                            form.agregaDeduccion();
                            DefaultTableModel tabla = new DefaultTableModel();
                            tabla = (DefaultTableModel) getDeduccionesTable().getTable().getModel();
                            tabla.setRowCount(0);
                            if (tabla.getRowCount() > 0) {
                                for (int i = 0; i <= tabla.getRowCount(); i++) {
                                    tabla.removeRow(0);
                                }
                            }
                            // Each row shows the deduction's type and concept.
                            for (DeduccionesBean deduccion : form.getListaDeducciones()) {
                                Object[] nuevo = { deduccion.getTipo(), deduccion.getConcepto() };
                                tabla.addRow(nuevo);
                            }
                            actualizaCalculos();
                        }
                    }
                    form.clear();
                } else {
                    JOptionPane.showMessageDialog(null, NOMINA_JOPTION_MSG_WARNING_TIPO_NOMINA,
                            NOMINA_JOPTION_MSG_WARNING, JOptionPane.WARNING_MESSAGE);
                }
            }
        });

        getAgregarIncapacidades().addMouseListener(new MouseAdapter() {
            @SuppressWarnings("unused")
            public void mouseClicked(MouseEvent e) {
                if (getTipoNomina().getSelectedIndex() > 0) {
                    // Disabilities are listed here and written by getXML, but actualizaCalculos
                    // does not include them in any total.
                    IncapacidadesForm form = IncapacidadesForm.getIncapacidadesForm();

                    BIDialog dialog = new BIDialog(form, FACTURA_PARTES_VER_ACEPTAR, FACTURA_PARTES_VER_CANCELAR,
                            true);

                    dialog.setSize(200, 175);
                    dialog.setBackground(java.awt.Color.WHITE);
                    int resp = dialog.showPopUp();
                    if (resp == 1) {
                        boolean valido = form.validaDatos();
                        if (valido) {
                            form.agregaIncapacidad();
                            DefaultTableModel tabla = new DefaultTableModel();
                            tabla = (DefaultTableModel) getIncapacidadesTable().getTable().getModel();
                            tabla.setRowCount(0);
                            if (tabla.getRowCount() > 0) {
                                for (int i = 0; i <= tabla.getRowCount(); i++) {
                                    tabla.removeRow(0);
                                }
                            }
                            // Each row shows the disability type and its discount.
                            for (IncapacidadesBean incapacidad : form.getListaIncapacidades()) {
                                Object[] nuevo = { incapacidad.getTipoIncapacidad(), incapacidad.getDescuento() };
                                tabla.addRow(nuevo);
                            }
                            actualizaCalculos();
                        }
                    }
                    form.clear();
                } else {
                    JOptionPane.showMessageDialog(null, NOMINA_JOPTION_MSG_WARNING_TIPO_NOMINA,
                            NOMINA_JOPTION_MSG_WARNING, JOptionPane.WARNING_MESSAGE);
                }
            }
        });

        getAgregarOtrosPagos().addMouseListener(new MouseAdapter() {
            @SuppressWarnings("unused")
            public void mouseClicked(MouseEvent e) {
                if (getTipoNomina().getSelectedIndex() > 0) {
                    OtrosPagosForm form = OtrosPagosForm.getOtrosPagosForm();

                    // This sub-form is prepared with inicializa() before the dialog opens, where
                    // the other add buttons call clear() only.
                    form.inicializa();

                    BIDialog dialog = new BIDialog(form, FACTURA_PARTES_VER_ACEPTAR, FACTURA_PARTES_VER_CANCELAR,
                            true);

                    dialog.setSize(450, 300);
                    dialog.setBackground(java.awt.Color.WHITE);
                    int resp = dialog.showPopUp();
                    if (resp == 1) {
                        boolean valido = form.validaDatos();
                        if (valido) {
                            form.agregaOtroPago();
                            DefaultTableModel tabla = new DefaultTableModel();
                            tabla = (DefaultTableModel) getOtrosPagosTable().getTable().getModel();
                            tabla.setRowCount(0);
                            if (tabla.getRowCount() > 0) {
                                for (int i = 0; i <= tabla.getRowCount(); i++) {
                                    tabla.removeRow(0);
                                }
                            }
                            // Each row shows the payment's key and amount.
                            for (OtrosPagosBean otrosPagos : form.getListaOtrosPagos()) {
                                Object[] nuevo = { otrosPagos.getClave(), otrosPagos.getImporte() };
                                tabla.addRow(nuevo);
                            }
                            actualizaCalculos();
                        }
                    }
                    form.clear();

                    // The concept price is recomputed as perceptions plus other payments, in the
                    // same way as after adding a perception.
                    float totalPercepciones = PercepcionesForm.getPercepcionForm().getTotalPercepciones();
                    float totalOtrosPagos = OtrosPagosForm.getOtrosPagosForm().getTotalOtrosPagos();

                    DecimalFormat df = new DecimalFormat("########0.00");

                    getPrecioUnitarioConcepto().setText(df.format(totalPercepciones + totalOtrosPagos));
                    getImporteConcepto().setText(df.format(totalPercepciones + totalOtrosPagos));

                } else {
                    JOptionPane.showMessageDialog(null, NOMINA_JOPTION_MSG_WARNING_TIPO_NOMINA,
                            NOMINA_JOPTION_MSG_WARNING, JOptionPane.WARNING_MESSAGE);
                }
            }
        });

        getTipoNomina().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Changing the payroll type empties the perception, deduction, overtime and
                // disability lists and their tables. Other payments are kept.
                clearListas();

                int indice = getTipoNomina().getSelectedIndex();

                // The periodicity choices depend on the payroll type, and the summary is
                // recomputed from the now empty lists.
                inicializaPeriodicidadPago(indice);
                actualizaCalculos();
            }
        });

        getTipoContrato().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                int indice = getTipoContrato().getSelectedIndex();

                // The régimen list is rebuilt on every contract change. Its new size, 4 or 9
                // items, is what the régimen listener uses to decide which employee fields to
                // enable.
                getTipoRegimen().removeAllItems();

                // Indices 1 to 8 (codes 01 to 08) offer regimes 02, 03 and 04 and enable the
                // emitter's employer registration. The prompt and indices 9 to 11 offer 05 to 11
                // and 99 and disable it.
                switch (indice) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    getTipoRegimen().addItem(TIPO_REGIMEN);
                    getTipoRegimen().addItem("02 " + NominaConstantes.TIPO_REGIMEN.get("02"));
                    getTipoRegimen().addItem("03 " + NominaConstantes.TIPO_REGIMEN.get("03"));
                    getTipoRegimen().addItem("04 " + NominaConstantes.TIPO_REGIMEN.get("04"));
                    EmisorNominaForm.getEmisorNominaForm().setEnabledRegistroPatronal(true);
                    break;

                default:
                    getTipoRegimen().addItem(TIPO_REGIMEN);
                    getTipoRegimen().addItem("0" + String.valueOf(5) + " "
                            + NominaConstantes.TIPO_REGIMEN.get("0" + String.valueOf(5)));
                    getTipoRegimen().addItem("06 " + NominaConstantes.TIPO_REGIMEN.get("06"));
                    getTipoRegimen().addItem("07 " + NominaConstantes.TIPO_REGIMEN.get("07"));
                    getTipoRegimen().addItem("08 " + NominaConstantes.TIPO_REGIMEN.get("08"));
                    getTipoRegimen().addItem("09 " + NominaConstantes.TIPO_REGIMEN.get("09"));
                    getTipoRegimen().addItem("10 " + NominaConstantes.TIPO_REGIMEN.get("10"));
                    getTipoRegimen().addItem("11 " + NominaConstantes.TIPO_REGIMEN.get("11"));
                    getTipoRegimen().addItem("99 " + NominaConstantes.TIPO_REGIMEN.get("99"));
                    EmisorNominaForm.getEmisorNominaForm().setEnabledRegistroPatronal(false);
                    break;
                }
            }
        });

        getTipoRegimen().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Three cases. With 4 items (the 02/03/04 list) the fields are always enabled, and
                // with 9 items (05 to 99) they are always disabled. Otherwise the list is the
                // initial twelve-item one, where the prompt, 02, 03, 04 and 99 enable the fields.
                int indice = getTipoRegimen().getSelectedIndex();

                boolean habilita = false;
                if (getTipoRegimen().getItemCount() == 4) {
                    habilita = true;
                } else if (getTipoRegimen().getItemCount() == 9) {
                    habilita = false;
                } else {
                    switch (indice) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 11:
                        habilita = true;
                        break;

                    default:
                        habilita = false;
                        break;
                    }
                }

                // The fields are cleared before they are enabled or disabled, so a field that
                // becomes disabled never keeps a value typed under a previous régimen.
                getNumSeguridadSocialField().setText("");
                getFechaInicioRelLaboral().setText("");
                getAntiguedad().setText("");
                getSindicalizado().setSelectedIndex(0);
                getTipoJornada().setSelectedIndex(0);
                getRiesgoPuesto().setSelectedIndex(0);
                getSalarioBaseCotApor().setText("");
                getSalarioDiarioIntegrado().setText("");

                getNumSeguridadSocialField().setEnabled(habilita);
                getFechaInicioRelLaboral().setEnabled(habilita);
                getAntiguedad().setEnabled(habilita);
                getSindicalizado().setEnabled(habilita);
                getTipoJornada().setEnabled(habilita);
                getRiesgoPuesto().setEnabled(habilita);
                getSalarioBaseCotApor().setEnabled(habilita);
                getSalarioDiarioIntegrado().setEnabled(habilita);
            }
        });

        // A focus listener with empty bodies. It is passed through actualizaCalculos and
        // getDesglose to agregaElementoDesglose.
        textoPersonalizadoListener = new FocusListener() {
            @Override
            public void focusLost(FocusEvent evt) {

            }

            @Override
            public void focusGained(FocusEvent e) {

            }
        };

        for (BIPopUpOptionsBean biPopUpOptionsBean : getOpcionesPercepciones()) {
            if (biPopUpOptionsBean.getKey() == 1) {
                // The popup's option with key 1 is a BIMenuItem. Deleting a perception also
                // refreshes the totals and the summary.
                BIMenuItem deleteItem = (BIMenuItem) biPopUpOptionsBean.getComponent();

                deleteItem.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        eliminaPercepcion();
                        actualizaCalculos();
                    }
                });
            }
        }

        // Deleting a deduction updates the table through eliminaDeduccion and then recomputes the
        // totals and net amount.
        for (BIPopUpOptionsBean biPopUpOptionsBean : getOpcionesDeducciones()) {
            if (biPopUpOptionsBean.getKey() == 1) {
                BIMenuItem deleteItem = (BIMenuItem) biPopUpOptionsBean.getComponent();

                deleteItem.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        eliminaDeduccion();
                        actualizaCalculos();
                    }
                });
            }
        }

        for (BIPopUpOptionsBean biPopUpOptionsBean : getOpcionesIncapacidades()) {
            if (biPopUpOptionsBean.getKey() == 1) {
                BIMenuItem deleteItem = (BIMenuItem) biPopUpOptionsBean.getComponent();

                deleteItem.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // Deleting a disability only updates its list and table. No recalculation
                        // follows, because disabilities do not enter the totals.
                        eliminaIncapacidades();
                    }
                });
            }
        }

        for (BIPopUpOptionsBean biPopUpOptionsBean : getOpcionesOtrosPagos()) {
            if (biPopUpOptionsBean.getKey() == 1) {
                BIMenuItem deleteItem = (BIMenuItem) biPopUpOptionsBean.getComponent();

                deleteItem.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // Deleting another payment updates its list and table only; the concept
                        // price and summary are left as they were.
                        eliminaOtrosPagos();
                    }
                });
            }
        }

        getVistaPreviaButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The preview is built from the current form without running validaciones. It is
                // written to a fixed temporary path, which generaPDF renders and opens.
                Comprobante comprobante = getXML();
                String archivoXML = "temp/fileTemp/xmlPrueba.xml";
                XMLFacturaV3.saveXmlPDF(comprobante, archivoXML);

                generaPDF(archivoXML, comprobante);
            }
        });

        camposAdicionalesEvent = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // The source is cast to BICheckBox, so this handler works only for checkbox
                // events. Ticking adds the catalogue entry whose id or name equals the action
                // command, and unticking removes the matching entry from the ticked list.
                BICheckBox check = (BICheckBox) evt.getSource();
                if (check.isSelected()) {
                    CampoAdicionalBean campoAdicional = getCampoAdicional(listaCamposAdicionalesCatalogo,
                            evt.getActionCommand());
                    // Se obtuvo el campo adicional
                    listaCamposAdicionales.add(campoAdicional);
                } else {
                    listaCamposAdicionales
                            .remove(getIndexCampoAdicional(listaCamposAdicionales, evt.getActionCommand()));
                }

                // The panel is rebuilt from the whole ticked list, so the order on screen is the
                // order in which items were ticked.
                setCamposAdicionales(listaCamposAdicionales);
            }
        };

        etiquetasEvent = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                BICheckBox check = (BICheckBox) evt.getSource();
                if (check.isSelected()) {
                    EtiquetaBean etiquetaBean = getEtiqueta(listaEtiquetasCatalogo, evt.getActionCommand());
                    listaEtiquetas.add(etiquetaBean);
                } else {
                    // The label, note and signature handlers follow the same pattern, matching on
                    // the entry's id only.
                    listaEtiquetas.remove(getIndexEtiqueta(listaEtiquetas, evt.getActionCommand()));
                }

                setEtiquetas(listaEtiquetas);
            }
        };

        leyendasEvent = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                BICheckBox check = (BICheckBox) evt.getSource();
                if (check.isSelected()) {
                    LeyendaBean leyendaBean = getLeyenda(listaLeyendasCatalogo, evt.getActionCommand());
                    listaLeyendas.add(leyendaBean);
                } else {
                    listaLeyendas.remove(getIndexLeyenda(listaLeyendas, evt.getActionCommand()));
                }

                setLeyendas(listaLeyendas);
            }
        };

        firmasEvent = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                BICheckBox check = (BICheckBox) evt.getSource();
                if (check.isSelected()) {
                    FirmaBean firmaBean = getFirma(listaFirmasCatalogo, evt.getActionCommand());
                    listaFirmas.add(firmaBean);
                } else {
                    listaFirmas.remove(getIndexFirma(listaFirmas, evt.getActionCommand()));
                }

                setFirmas(listaFirmas);
            }
        };

        getLimpiaFacturaButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The two custom options return 0 and 1. The accept option is at index 0, which
                // equals JOptionPane.YES_OPTION, so only that choice clears the form.
                int sel = JOptionPane.showOptionDialog(null, ELIMINAR_INFORMACION_FACTURA, LIMPIAR_FACTURA,
                        JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                        new Object[] { FACTURA_PARTES_VER_ACEPTAR, FACTURA_PARTES_VER_CANCELAR }, "Si");
                if (sel == JOptionPane.YES_OPTION) {
                    clearNominaForm();
                } // else if no option selected do nothing
            }
        });

        getEmiteFacturaButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // When validation fails, validaciones has already shown the list of problems, so
                // the handler simply stops.
                if (!validaciones()) {
                    return;
                }
                String regimenFiscalFactura = "";

                // When an emitter regime is chosen, the confirmation message names it.
                if (getRegimenFiscalEmisor().getSelectedIndex() > 0) {
                    regimenFiscalFactura = REGIMEN_UTILIZADO + " " + getRegimenFiscalEmisor().getSelectedItem().toString();
                }
                // Confirm generate CFDi, DialogPopUp
                Calendar fechaModificada = ReceiptApplication.getStaticApplicationProxy().getCurrentMexicoCalendar();
                // The confirmation shows the current Mexico time minus five minutes, the same rule
                // getXML uses for the voucher date. The two values are computed separately, so
                // they can differ by the seconds between the calls.
                fechaModificada.add(Calendar.MINUTE, -5);
                // The formatted date contains a 'T' separator, which the dialog shows as a space.
                String fecha = ReceiptConstants.dateTimeFormat.format(fechaModificada.getTime());

                int respuesta = JOptionPane.showConfirmDialog(null,
                        FACTURA_FECHA + fecha.replace("T", " ") + " " + FACTURA_GENERAR + "\n" + regimenFiscalFactura,
                        FACTURA, JOptionPane.YES_NO_OPTION);

                if (respuesta == JOptionPane.YES_OPTION) {
                    String mensajeTimbrado = "";
                    try {

                        // The status bar shows an indeterminate progress indicator until stamping
                        // ends, and the call after the catch stops it on success and on failure
                        // alike.
                        ReceiptApplication.getStaticApplicationProxy().getStatusBarService().startStatusUndetermined("",
                                true);
                        // Generate CFDi
                        Comprobante comprobante = getXML();
                        // timbrar returns the path of the stamped XML on success. Otherwise it
                        // returns an error text or an empty string, and the existence check below
                        // tells these cases apart.
                        String archivoXML = timbrar(comprobante);

                        if (!archivoXML.isEmpty()) {
                            File archivo = new File(archivoXML);
                            // Existe el xml
                            if (archivo.exists()) {
                                // procesa must run before clearNominaForm, because it reads the
                                // email checkbox and the ticked additional items from the form. It
                                // also stores the digital stamp in comprobante, which the UUID
                                // lookup below needs.
                                procesa(archivoXML, comprobante);
                                clearNominaForm();

                                // The stored voucher found by the stamp's UUID is marked with
                                // status 1 and the payroll receipt category, then saved.
                                com.bratanix.desktop.domain.Comprobante cmp = ReceiptApplication
                                        .getStaticPersistenceProxy().getComprobanteService()
                                        .getByUUID(comprobante.getComplemento().getTimbreFiscalDigital().getUuid());

                                cmp.setEstatus(1);
                                cmp.setCategoriaComprobante("recibo de nómina");

                                ReceiptApplication.getStaticPersistenceProxy().getComprobanteService().save(cmp);

                                mensajeTimbrado = "Timbrado Exitoso";
                            }
                        }

                    } catch (Exception e3) {
                        // Any exception during building, stamping or processing is logged and
                        // shown to the user, and the status bar ends with an empty message.
                        mensajeTimbrado = "";
                        log.error(e3);
                        JOptionPane.showMessageDialog(null, NOMINA_ERR_TIMBRADO + e3.getMessage(),
                                JOPTION_MSG_ERROR, JOptionPane.ERROR_MESSAGE);
                    }
                    ReceiptApplication.getStaticApplicationProxy().getStatusBarService()
                            .stopStatusUndetermined(mensajeTimbrado, true);
                }
            }
        });

        getCorreoElectronicoCheck().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Runs only when the box is being ticked. The address must be filled in and must
                // pass the field's email pattern before the mail configuration is checked.
                boolean enviar = true;
                if (getCorreoElectronicoCheck().isSelected()) { // Validamos correo
                    String correo = getCorreoElectronicoField().getText();
                    if (correo.isEmpty()) {
                        enviar = false;
                    }

                    if (!getCorreoElectronicoField().isValidateComponent()) {
                        enviar = false;
                    }

                    if (enviar) { // Validamos cuenta
                        Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();

                        // The business's first mail configuration is used. When there is none, or
                        // when server, user, password and sender account are all empty, the box is
                        // unticked again with a warning.
                        List<ConfiguracionCorreo> cfgMail = ReceiptApplication.getStaticPersistenceProxy()
                                .getConfiguracionCorreoService().getConfiguracionCorreo(negocio);

                        if (cfgMail.size() > 0) {
                            ConfiguracionCorreo configuracionCorreoGlobal = cfgMail.get(0);
                            String smtp = configuracionCorreoGlobal.getServidorDeCorreo();
                            String port = configuracionCorreoGlobal.getServidorDeCorreo();
                            String usuario = configuracionCorreoGlobal.getUsuario();
                            String pass = configuracionCorreoGlobal.getPassword();
                            String correoSalida = configuracionCorreoGlobal.getCuentaDeCorreoSalida();

                            if (smtp.isEmpty() && port.isEmpty() && usuario.isEmpty() && pass.isEmpty()
                                    && correoSalida.isEmpty()) {
                                JOptionPane.showMessageDialog(null, JOPTION_MSG_WARNING_CONFIGURACION_CORREO,
                                        JOPTION_MSG_WARNING, JOptionPane.WARNING_MESSAGE);
                                getCorreoElectronicoCheck().setSelected(false);
                            } else {
                                // Only this path keeps the box ticked and stores the typed address
                                // in correoDestino.
                                correoDestino = getCorreoElectronicoField().getText();
                            }
                        } else {
                            JOptionPane.showMessageDialog(null, JOPTION_MSG_WARNING_CONFIGURACION_CORREO,
                                    JOPTION_MSG_WARNING, JOptionPane.WARNING_MESSAGE);
                            getCorreoElectronicoCheck().setSelected(false);
                        }
                    } else {
                        // An empty or invalid address unticks the box with a warning about the
                        // receiver's email.
                        JOptionPane.showMessageDialog(null, JOPTION_MSG_WARNING_CORREO_RECEPTOR, JOPTION_MSG_WARNING,
                                JOptionPane.WARNING_MESSAGE);
                        getCorreoElectronicoCheck().setSelected(false);
                    }
                }
            }
        });
    }

	/*
	 * DECLARACION DE VARIABLES.
	 */

	private static final String FACTURA_DESGLOSE_NOMBRE_PERSONALIZADO = BundleLanguage
			.getBundleMessage("factura.desglose.nombre.personalizado");

	/** rellena combo de periocidad pago de acuerdo a tipo de nomina. */
	private void inicializaPeriodicidadPago(int indice) {
		// The list is emptied first. Index 1 then adds the prompt and codes 01 to 10, index 2 adds
		// the prompt and 99 only, and any other index, including the prompt, leaves the combo with
		// no items at all.
		this.getPeriodicidadPago().removeAllItems();

		switch (indice) {
			case 1: {
				getPeriodicidadPago().addItem(PERIOCIDAD_PAGO);
				getPeriodicidadPago().addItem("01 "
						+ NominaConstantes.PERIODICIDAD_PAGO.get("01"));
				getPeriodicidadPago().addItem("02 "
						+ NominaConstantes.PERIODICIDAD_PAGO.get("02"));
				getPeriodicidadPago().addItem("03 "
						+ NominaConstantes.PERIODICIDAD_PAGO.get("03"));
				getPeriodicidadPago().addItem("04 "
						+ NominaConstantes.PERIODICIDAD_PAGO.get("04"));
				getPeriodicidadPago().addItem("05 "
						+ NominaConstantes.PERIODICIDAD_PAGO.get("05"));
				getPeriodicidadPago().addItem("06 "
						+ NominaConstantes.PERIODICIDAD_PAGO.get("06"));
				getPeriodicidadPago().addItem("07 "
						+ NominaConstantes.PERIODICIDAD_PAGO.get("07"));
				getPeriodicidadPago().addItem("08 "
						+ NominaConstantes.PERIODICIDAD_PAGO.get("08"));
				getPeriodicidadPago().addItem("09 "
						+ NominaConstantes.PERIODICIDAD_PAGO.get("09"));
				getPeriodicidadPago().addItem("10 "
						+ NominaConstantes.PERIODICIDAD_PAGO.get("10"));
			}
				break;
			case 2: {
				getPeriodicidadPago().addItem(PERIOCIDAD_PAGO);
				getPeriodicidadPago().addItem("99 "
						+ NominaConstantes.PERIODICIDAD_PAGO.get("99"));
			}
				break;
		}
	}

	/** Obtiene informacion del cliente por medio del rfc */
	private void getCliente() {

		// Loads the employee's saved data into the form, using the RFC currently typed and the
		// session's business.
		String rfc = this.getRfcField().getText();

		Negocio negocio = ReceiptApplication.getStaticApplicationProxy()
			.getSession().getNegocio();

		// Two records are read. Empleado carries personal, bank and fiscal data, while
		// EmpleadoNomina carries the working conditions.
		Empleado empleado = ReceiptApplication.getStaticPersistenceProxy()
				.getEmpleadoService().getEmpleadoByRfcNegocio(rfc, negocio);

		EmpleadoNomina empleadoNomina = ReceiptApplication
				.getStaticPersistenceProxy().getEmpleadoNominaService()
				.getEmpleadoByRfcNegocio(rfc, negocio);

		// A missing EmpleadoNomina is replaced by an empty one with empty working conditions, so
		// the getCondicionesTrabajo() calls below need no null checks.
		if (empleadoNomina == null) {
			empleadoNomina = new EmpleadoNomina();
			empleadoNomina.setCondicionesTrabajo(new CondicionesTrabajo());
		}

		// Nothing is filled when no Empleado exists for this RFC and business.
		if (empleado != null) {
			this.getRazonSocialField().setText(
				ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales()
						.getRazon().trim()));

			if (empleado.getCurp() != null) {
				this.getCurp().setText(empleado.getCurp());
			}

			// The item text is rebuilt as the code, a space and the description, such as "01 "
			// plus the TIPOCONTRATO description. setSelectedItem on these combos selects only an
			// item whose text matches exactly.
			String tipoContrato = empleado.getTipoContrato();
			tipoContrato += " "
					+ NominaConstantes.TIPOCONTRATO.get(tipoContrato);
			if (!tipoContrato.isEmpty()) {
				this.getTipoContrato().setSelectedItem(tipoContrato);
			}

			if (empleadoNomina.getCondicionesTrabajo().getTipoRegimen() != null) {
			String tipoRegimen = empleadoNomina.getCondicionesTrabajo()
					.getTipoRegimen().toString();
			// Codes up to 9 get a leading zero, so 2 becomes "02" and 10 stays "10", matching the
			// two-digit item texts.
			if (empleadoNomina.getCondicionesTrabajo().getTipoRegimen()
					.intValue() <= 9) {
				tipoRegimen = "0" + tipoRegimen;
			}
			this.getTipoRegimen().setSelectedItem(
				tipoRegimen + " "
						+ NominaConstantes.TIPO_REGIMEN.get(tipoRegimen));
			}

			// The periodicity list is rebuilt for the current payroll type before the employee's
			// periodicity is selected, so the item to select exists.
			inicializaPeriodicidadPago(getTipoNomina().getSelectedIndex());

			// Each link of the chain from person to contact to email set is checked for null. The
			// first address the set's iterator returns is used.
			boolean tieneEmails = empleado.getPersona() != null
					&& empleado.getPersona().getContacto() != null
					&& empleado.getPersona().getContacto().getEmails() != null
					&& empleado.getPersona().getContacto().getEmails().size() > 0;

			Email mail = null;
			if (tieneEmails) {
				mail = empleado.getPersona().getContacto().getEmails()
						.iterator().next();
			}

			if (empleado.getBanco() != null) {
				String cvBanco = String.valueOf(empleado.getBanco());
				// Bank numbers are padded to three digits: 2 becomes "002", 45 becomes "045", and
				// 106 stays "106".
				if (empleado.getBanco().intValue() < 10) {
					cvBanco = "00" + cvBanco;
				} else if (empleado.getBanco().intValue() < 100) {
					cvBanco = "0" + cvBanco;
				}
				String banco = cvBanco + " "
						+ NominaConstantes.BANCOS.get(cvBanco);
				this.getBanco().setSelectedItem(banco);
			}

			if (empleado.getClabe() != null) {
				this.getCuentaBancaria().setText(empleado.getClabe());
			}

			if (empleadoNomina.getCondicionesTrabajo().getDepartamento() != null) {
				this.getDepartamento().setText(
						empleadoNomina.getCondicionesTrabajo().getDepartamento());

			}

			if (empleado.getFechaInicioRelacionLaboral() != null) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				this.getFechaInicioRelLaboral().setText(
					sdf.format(empleado.getFechaInicioRelacionLaboral().getTime()));
			}

			if (empleado.getNumEmpleado() != null) {
				this.getNumEmpleado().setText(empleado.getNumEmpleado());

			}

			if (empleado.getNumSeguroSocial() != null) {
				this.getNumSeguridadSocialField().setText(empleado.getNumSeguroSocial());
			}

			if (empleado.getPeriodicidadPago() != null) {
				this.getPeriodicidadPago().setSelectedItem(
						empleado.getPeriodicidadPago());
			}

			if (empleado.getPuesto() != null) {
				this.getPuesto().setText(empleado.getPuesto());
			}

			// The employer registration is written into the separate RegistroPatronalForm
			// singleton, not into a field of this form.
			if (empleado.getRegistroPatronal() != null) {
				RegistroPatronalForm.getRegistroPatronalFormInstance().getRegistroPatronalField()
						.setText(empleado.getRegistroPatronal());
			}

			// The risk level is first selected by its catalogue description. The
			// working-conditions value further down selects it again with the "code + description"
			// text and wins when both match.
			if (empleado.getRiesgoPuesto() != null) {

				CatalogoNomina catalogoNomina = ReceiptActions
						.getRiesgoPuestoCatalogo(String.valueOf(empleado.getRiesgoPuesto()));
				this.getRiesgoPuesto().setSelectedItem(catalogoNomina.getDescripcion());
			}

			if (empleado.getSalarioBaseCotApor() != null) {
				this.getSalarioBaseCotApor().setText(empleado.getSalarioBaseCotApor());
			}

			if (empleado.getSalarioDiarioIntegrado() != null) {
				this.getSalarioDiarioIntegrado().setText(empleado.getSalarioDiarioIntegrado());
			}

			if (empleado.getTipoContrato() != null) {
				this.getTipoContrato().setSelectedItem(empleado.getTipoContrato());
			}

			if (empleado.getTipoJornada() != null) {
				this.getTipoJornada().setSelectedItem(empleado.getTipoJornada());
			}

			// The state stored in the fiscal address must be one of the federal entity keys, such
			// as "JAL", to match an item like "JAL " plus its description.
			if (empleado.getDatosFiscales().getDireccion().getEstado() != null) {
				String claveEF = empleado.getDatosFiscales().getDireccion().getEstado();
				claveEF += " "
						+ NominaConstantes.ESTADO_CV.get(claveEF);
				this.getClaveEntFed().setSelectedItem(claveEF);
			}

			// A unionised employee selects "Sí" at index 1; any other employee selects "No" at
			// index 2.
			if (empleado.getSindicalizado()) {
				this.getSindicalizado().setSelectedIndex(1);
			} else {
				this.getSindicalizado().setSelectedIndex(2);
			}

			if (empleadoNomina.getCondicionesTrabajo().getRiesgoPuesto() != null) {
				String riesgoPuesto = empleadoNomina.getCondicionesTrabajo()
					.getRiesgoPuesto().toString();

				this.getRiesgoPuesto().setSelectedItem(
						riesgoPuesto + " "
							+ NominaConstantes.RIESGO_P.get(riesgoPuesto));
			}

			// Single-digit codes get a leading zero, so 1 becomes "01", to match the two-digit
			// items of the workday combo.
			if (empleadoNomina.getCondicionesTrabajo().getTipoJornada() != null) {
				String tipoJornada = empleadoNomina.getCondicionesTrabajo()
					.getTipoJornada().toString();
				if (tipoJornada.length() == 1) {
					tipoJornada = "0" + tipoJornada;
				}

				this.getTipoJornada().setSelectedItem(
					tipoJornada
							+ " "
							+ NominaConstantes.TIPO_JORNADA.get(tipoJornada));
			}

			// The periodicity is padded in the same way and looked up in PERIODICIDAD_PAGO, so it
			// matches only when the list rebuilt above contains that code.
			if (empleadoNomina.getCondicionesTrabajo().getPeriodicidadPago() != null) {
				String periodicidadPago = empleadoNomina.getCondicionesTrabajo()
					.getPeriodicidadPago().toString();
				if (periodicidadPago.length() == 1) {
					periodicidadPago = "0" + periodicidadPago;
				}
				this.getPeriodicidadPago().setSelectedItem(
						periodicidadPago
								+ " "
								+ NominaConstantes
									.PERIODICIDAD_PAGO
									.get(periodicidadPago));

			}

			// When the working conditions hold a start date, it replaces the one taken from
			// Empleado, formatted as yyyy-MM-dd.
			if (empleadoNomina.getCondicionesTrabajo().getFechaIniRelLaboral() != null) {
				SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");

				this.getFechaInicioRelLaboral().setText(
					format1.format(empleadoNomina.getCondicionesTrabajo()
							.getFechaIniRelLaboral().getTime()));
			}

			if (tieneEmails) {
				Email mail_ = empleado.getPersona().getContacto().getEmails()
						.iterator().next();
				if (mail_.getEmail() != null) {

					this.getCorreoElectronicoField().setText(
						ReceiptFormUtils.getUTF8String(mail_.getEmail().trim()));
				}
			}
		}
	}

	/**
	 * Marca el campo RFC con el icono de alerta.
	 */
	private void validaRfc() {

		// Despite its name, this method only sets the alert icon on the RFC field and asks Swing
		// to repaint it; it does not check the text.
		getRfcField().setInformationIcon(BIGUIConstants.ALERT_ICON);
		getRfcField().repaint();
		getRfcField().revalidate();

	}

	/** Creacion del modelo para el JTable de las percepciones. */
	public void getModeloTablaPercepciones() {
		// Installing a new model drops any rows already shown. Column 0, the type, gets 16 pixels
		// and BIGenericCellRender, and column 1 gets 170 pixels. The other three table setups
		// below follow the same layout.
		getPercepcionesTable().getTable().setModel(new ModeloPercepciones());
		getPercepcionesTable().getTable().getTableHeader().getColumnModel()
				.getColumn(0).setPreferredWidth(16);
		getPercepcionesTable().getTable().getTableHeader().getColumnModel()
				.getColumn(1).setPreferredWidth(170);
		getPercepcionesTable().getTable().getColumnModel().getColumn(0)
				.setCellRenderer(new BIGenericCellRender());
	}

	/** Creacion del modelo para el JTable de las deducciones. */
	public void getModeloTablaDeducciones() {
		getDeduccionesTable().getTable().setModel(new ModeloDeducciones());
		getDeduccionesTable().getTable().getTableHeader().getColumnModel()
				.getColumn(0).setPreferredWidth(16);
		getDeduccionesTable().getTable().getTableHeader().getColumnModel()
				.getColumn(1).setPreferredWidth(170);
		getDeduccionesTable().getTable().getColumnModel().getColumn(0)
				.setCellRenderer(new BIGenericCellRender());
	}

	/** Creacion del modelo para el JTable de las incapacidades. */
	public void getModeloTablaIncapacidades() {
		getIncapacidadesTable().getTable().setModel(new ModeloIncapacidades());
		getIncapacidadesTable().getTable().getTableHeader().getColumnModel()
				.getColumn(0).setPreferredWidth(16);
		getIncapacidadesTable().getTable().getTableHeader().getColumnModel()
				.getColumn(1).setPreferredWidth(170);
		getIncapacidadesTable().getTable().getColumnModel().getColumn(0)
				.setCellRenderer(new BIGenericCellRender());
	}

	/** Creacion del modelo para el JTable de otros pagos. */
	public void getModeloTablaOtrosPagos() {
		getOtrosPagosTable().getTable().setModel(new ModeloOtroPago());
		getOtrosPagosTable().getTable().getTableHeader().getColumnModel()
				.getColumn(0).setPreferredWidth(16);
		getOtrosPagosTable().getTable().getTableHeader().getColumnModel()
				.getColumn(1).setPreferredWidth(170);
		getOtrosPagosTable().getTable().getColumnModel().getColumn(0)
				.setCellRenderer(new BIGenericCellRender());
	}

	/**
	 * Limpia las listas de percepciones, deducciones, horas extras e
	 * incapacidades, asi como tambien borra los registros de las tablas.
	 */
	public void clearListas() {
		// Each list is cleared in place inside its singleton sub-form, so every later reader sees
		// the empty list. Other payments are not touched here.
		if (PercepcionesForm.getPercepcionForm().getListaPercepciones() != null) {
			PercepcionesForm.getPercepcionForm().getListaPercepciones().clear();
		}
		if (DeduccionesForm.getDeduccionForm().getListaDeducciones() != null) {
			DeduccionesForm.getDeduccionForm().getListaDeducciones().clear();
		}
		if (HorasExtrasForm.getHorasExtrasForm().getListaHorasExtras() != null) {
			HorasExtrasForm.getHorasExtrasForm().getListaHorasExtras().clear();
		}
		if (IncapacidadesForm.getIncapacidadesForm().getListaIncapacidades() != null) {
			IncapacidadesForm.getIncapacidadesForm().getListaIncapacidades().clear();
		}

		// The casts depend on the model classes installed by the getModeloTabla methods. Setting
		// the row count to 0 empties each table.
		ModeloPercepciones modeloPercepciones = (ModeloPercepciones) percepcionesTable
				.getTable().getModel();
		modeloPercepciones.setRowCount(0);

		if (modeloPercepciones.getRowCount() > 0) {
			for (int i = 0; i <= modeloPercepciones.getRowCount(); i++) {
				modeloPercepciones.removeRow(0);
			}
		}

		ModeloDeducciones modeloDeducciones = (ModeloDeducciones) deduccionesTable
				.getTable().getModel();
		modeloDeducciones.setRowCount(0);

		if (modeloDeducciones.getRowCount() > 0) {
			for (int i = 0; i <= modeloDeducciones.getRowCount(); i++) {
				modeloDeducciones.removeRow(0);
			}
		}

		ModeloIncapacidades modeloIncapacidades = (ModeloIncapacidades) incapacidadesTable
				.getTable().getModel();
		modeloIncapacidades.setRowCount(0);

		if (modeloIncapacidades.getRowCount() > 0) {
			for (int i = 0; i <= modeloIncapacidades.getRowCount(); i++) {
				modeloIncapacidades.removeRow(0);
			}
		}
	}

	/**
	 * Actualiza los calculos y el desglose del resumen de la nomina.
	 */
	public void actualizaCalculos() {

		// Se obtienen de los conceptos para enviarlos a los calculos.
		listaConceptosCalculos = new ArrayList<ConceptoBean>();

		// One ConceptoBean is built from the read-only concept fields. Each number field must hold
		// a plain number for Float.parseFloat, which the "########0.00" text written by the add
		// handlers does.
		ConceptoBean concepto = new ConceptoBean();

		concepto.setCantidad(Float.parseFloat(this.getCantidadConcepto().getText()));
		concepto.setDescripcion(this.getDescripcionConcepto().getText());
		concepto.setImporte(Float.parseFloat(this.getImporteConcepto().getText()));
		// The unit is whatever item the unit combo has selected, which is always
		// NOMINA_UNIDAD_MEDIDA.
		concepto.setUnidad(this.getUnidadConceptoCombo().getSelectedItem().toString());
		concepto.setValorUnitario(Float.parseFloat(this.getPrecioUnitarioConcepto().getText()));

		concepto.setRetenciones(new HashMap<String, ImpuestoBean>());
		concepto.setTraslados(new HashMap<String, ImpuestoBean>());

		listaConceptosCalculos.add(concepto);

		// Se recuperan los importes globales.
		String descuento = "";
		Double descuentoGlobal = null;
		if (!descuento.isEmpty()) {
			descuentoGlobal = Double.parseDouble(descuento);
		}

		// Se crean calculos.
		FacturaCalculos facturaCalculos = new FacturaCalculos(listaConceptosCalculos, descuentoGlobal,
				new HashMap<String, ImpuestoBean>(), new HashMap<String, ImpuestoBean>(),
				new ArrayList<>());

		// Se manda a obtener el desglose.
		String deducible = "";
		if (!deducible.isEmpty()) {
			facturaCalculos.setDeduccionCuentaOrden(new BigDecimal(deducible));
		}
		getDesglose(facturaCalculos, textoPersonalizadoListener, getTituloFactura().getText());
	}

	/**
	 * Obtiene desglose con sus operadores y calculos.
	 * 
	 * @param facturaCalculos
	 */
	public void getDesglose(FacturaCalculos facturaCalculos, FocusListener textoPersonalizadoListener,
			String titulo) {
		// The summary list lives in the ReceiptApplicationInit singleton and is shared with other
		// forms. It is created on first use and emptied here before the new entry is added.
		ReceiptApplicationInit receiptApplicationInit = ReceiptApplicationInit.getReceiptApplicationInitInstance();
		// Formats the net amount as currency with the application's own currency format.
		DecimalFormat currencyFormat = ReceiptApplication.getInstance().getDecimalFormat().getCurrenciFormat();
		// Si el inicializador del formulario no tiene una lista de desglose,
		// se crea una.
		if (receiptApplicationInit.getDesglose() == null) {
			receiptApplicationInit.setDesglose(new ArrayList<DesgloseBean>());
		}

		// Se limpia el inicializador del formulario de cualquier elemento que tenga
		// para que quede limpio para la nueva lista de valores.
		receiptApplicationInit.getDesglose().clear();

		double percepcionExenta = 0;
		double percepcionGravado = 0;
		double deduccionOtras = 0;
		double deduccionImpuestos = 0;
		double total = 0;

		//Actualiza los totales en los fields
		calculaTotales();
		
		// calculaTotales has just written these fields. An empty field counts as zero, and the
		// text must parse as a double.
		if (!getPercepcionTotalExentoField().getText().trim().isEmpty()) { 
			percepcionExenta = Double.parseDouble(getPercepcionTotalExentoField().getText().trim());
		}
		if (!getPercepcionTotalGravadoField().getText().trim().isEmpty()) {
			percepcionGravado = Double.parseDouble(getPercepcionTotalGravadoField().getText().trim());
		}
		
		//se suma todo lo deducido
		if (!getDeduccionTotalImpuestosRetenidos().getText().trim().isEmpty()) { 
			deduccionImpuestos = Double.parseDouble(getDeduccionTotalImpuestosRetenidos().getText().trim());
		}
		if (!getDeduccionTotalOtrasDeducciones().getText().trim().isEmpty()) { 
			deduccionOtras = Double.parseDouble(getDeduccionTotalOtrasDeducciones().getText().trim());
		}
		
		// Se calcula el total.
		total = percepcionExenta + percepcionGravado - deduccionOtras - deduccionImpuestos;

		// The net amount is exempt plus taxed perceptions, minus retained taxes and other
		// deductions. For example, 8000 + 2000 - 1200 - 500 gives 8300, which is then formatted as
		// currency.
		String leyenda = currencyFormat.format(total);

		// Only one summary line, the net amount, is produced. It is not editable, so pintaDesglose
		// gives it a fixed spacer instead of a text field.
		receiptApplicationInit
				.getDesglose().add(agregaElementoDesglose(BundleLanguage.getBundleMessage("Neto a pagar"), leyenda, false, textoPersonalizadoListener));

		// Se pinta el desglose en el panel.
		pintaDesglose(receiptApplicationInit.getDesglose());
	}

	/**
	 * Crea un elemento de desglose con su campo personalizado.
	 * 
	 * @param leyenda
	 * @param cantidad
	 * @param isPersonalizado
	 * @param textoPersonalizadoListener
	 */
	public DesgloseBean agregaElementoDesglose(String leyenda, String cantidad,
			boolean isPersonalizado, FocusListener textoPersonalizadoListener) {
		// The custom text field allows up to 255 characters. It is created for every entry, but
		// pintaDesglose shows it only when isPersonalizado is true.
		DesgloseBean desgloseBean = new DesgloseBean();
		desgloseBean.setNombre(leyenda);
		desgloseBean.setValor(cantidad);

		BITRoundTextField campoPersonalizado = new BITRoundTextField(
				FACTURA_DESGLOSE_NOMBRE_PERSONALIZADO);
		campoPersonalizado.setDocument(new JTextFieldMaxProp(255));
		desgloseBean.setCampoPersonalizado(campoPersonalizado);
		desgloseBean.setPersonalizado(isPersonalizado);
		
		return desgloseBean;
	}

    public void pintaDesglose(List<DesgloseBean> listaDesglose) {
        // Rows are rebuilt from scratch in list order. Each row shows the name on the left and the
        // value on the right inside a box 220 pixels wide.
        getDesglosePanel().removeAll();
        for (DesgloseBean desgloseBean : listaDesglose) {
            JLabel leyendaLabel = new JLabel();
            JLabel cantidadLabel = new JLabel();
            // The bold totals font is chosen only when the name equals "TOTAL" or "Neto a pagar"
            // exactly. The net-amount entry therefore gets it only if the bundle lookup in
            // getDesglose returns that text unchanged.
            if (desgloseBean.getNombre().equals("TOTAL") || desgloseBean.getNombre().equals("Neto a pagar")) {
                leyendaLabel.setFont(ReceiptConstants.GENERIC_TEXT_TOTALES_FONT);
                cantidadLabel.setFont(ReceiptConstants.GENERIC_TEXT_TOTALES_FONT);
            } else {
                leyendaLabel.setFont(ReceiptConstants.GENERIC_TEXT_FONT);
                cantidadLabel.setFont(ReceiptConstants.GENERIC_TEXT_FONT);
            }
            leyendaLabel.setText(desgloseBean.getNombre());
            cantidadLabel.setText(desgloseBean.getValor());
            BIWhitePanel contenedor = new BIWhitePanel();
            contenedor.setPreferredSize(new Dimension(220, 19));

            contenedor.setLayout(new BorderLayout());
            contenedor.add(leyendaLabel, BorderLayout.WEST);
            contenedor.add(cantidadLabel, BorderLayout.EAST);
            BIWhitePanel desgloPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            // A custom entry shows its text field between two 10-pixel spacers. Other entries get
            // a 248-pixel spacer, which keeps the value boxes aligned.
            if (desgloseBean.isPersonalizado()) {
                desgloPanel.add(new BIWhitePanel(), "width 10:10:10, height 0:0:0");
                desgloPanel.add(desgloseBean.getCampoPersonalizado(), "width 220:220:220");
                desgloPanel.add(new BIWhitePanel(), "width 10:10:10, height 0:0:0");
            } else {
                desgloPanel.add(new BIWhitePanel(), "width 248:248:248, height 0:0:0");
            }
            desgloPanel.add(contenedor, "wrap");
            if (desgloseBean.getNombre().equals("TOTAL") || desgloseBean.getNombre().equals("Neto a pagar")) {
                getDesglosePanel().add(desgloPanel, "height 19:19:19, wrap");
            } else {
                getDesglosePanel().add(desgloPanel, "height 17:17:17, wrap");
            }

        }
        getDesglosePanel().repaint();
    }

    private void eliminaPercepcion() {
        // The selected table row is used as the list index, which holds because the table is
        // always refilled from the list in order.
        PercepcionesForm percepcionesForm = PercepcionesForm.getPercepcionForm();
        int fila = getPercepcionesTable().getTable().getSelectedRow();
        percepcionesForm.getListaPercepciones().remove(fila);
        DefaultTableModel tabla = new DefaultTableModel();
        tabla = (DefaultTableModel) getPercepcionesTable().getTable().getModel();

        tabla.setRowCount(0);
        if (tabla.getRowCount() > 0) {
            for (int i = 0; i <= tabla.getRowCount(); i++) {
                tabla.removeRow(0);
            }
        }
        // Exempt and taxed totals are recomputed from the remaining perceptions, with empty
        // amounts counted as zero. For example, exempt "100.00" with an empty taxed amount adds
        // 100 and 0.
        double totalExento = 0, totalGravado = 0;
        for (PercepcionesBean percepcion : percepcionesForm.getListaPercepciones()) {
            Object[] nuevo = new Object[2];
            double exento = 0, gravado = 0;
            if (!percepcion.getImporteExento().isEmpty()) {
                exento = Double.parseDouble(percepcion.getImporteExento());
            }
            if (!percepcion.getImporteGravado().isEmpty()) {
                gravado = Double.parseDouble(percepcion.getImporteGravado());
            }
            totalExento += exento;
            totalGravado += gravado;
            nuevo[0] = percepcion.getTipo();
            nuevo[1] = percepcion.getConcepto();
            tabla.addRow(nuevo);
        }
        DecimalFormat decimalFormat = ReceiptConstants.formatoImporteMXN;
        getPercepcionTotalExentoField().setText(decimalFormat.format(totalExento));
        getPercepcionTotalGravadoField().setText(decimalFormat.format(totalGravado));
        // The concept price becomes the remaining perceptions plus other payments, formatted with
        // ReceiptConstants.formatoImporteMXN.
        float totalOtrosPagos = OtrosPagosForm.getOtrosPagosForm().getTotalOtrosPagos();
        getPrecioUnitarioConcepto().setText(decimalFormat.format(totalExento + totalGravado + totalOtrosPagos));
        getImporteConcepto().setText(decimalFormat.format(totalExento + totalGravado + totalOtrosPagos));
    }

    private void eliminaDeduccion() {
        DeduccionesForm deduccionesForm = DeduccionesForm.getDeduccionForm();
        // Removes the list entry at the selected row and refills the table from the list. The menu
        // handler then runs actualizaCalculos to update the totals.
        int fila = getDeduccionesTable().getTable().getSelectedRow();
        deduccionesForm.getListaDeducciones().remove(fila);
        ModeloDeducciones modeloDeducciones = (ModeloDeducciones) getDeduccionesTable().getTable().getModel();
        modeloDeducciones.setRowCount(0);

        if (modeloDeducciones.getRowCount() > 0) {
            for (int i = 0; i <= modeloDeducciones.getRowCount(); i++) {
                modeloDeducciones.removeRow(0);
            }
        }
        getDeduccionesTable().getTable().removeAll();
        DefaultTableModel tabla = new DefaultTableModel();
        tabla = (DefaultTableModel) getDeduccionesTable().getTable().getModel();
        for (DeduccionesBean deduccion : deduccionesForm.getListaDeducciones()) {
            Object[] nuevo = new Object[2];
            nuevo[0] = deduccion.getTipo();
            nuevo[1] = deduccion.getConcepto();
            tabla.addRow(nuevo);
        }
    }

    private void eliminaIncapacidades() {
        // Disabilities and other payments are removed the same way: the selected row gives the
        // list index, and the table is refilled in list order.
        IncapacidadesForm incapacidadesForm = IncapacidadesForm.getIncapacidadesForm();
        int fila = getIncapacidadesTable().getTable().getSelectedRow();
        incapacidadesForm.getListaIncapacidades().remove(fila);
        ModeloIncapacidades modeloIncapacidades = (ModeloIncapacidades) getIncapacidadesTable().getTable().getModel();
        modeloIncapacidades.setRowCount(0);

        if (modeloIncapacidades.getRowCount() > 0) {
            for (int i = 0; i <= modeloIncapacidades.getRowCount(); i++) {
                modeloIncapacidades.removeRow(0);
            }
        }
        getIncapacidadesTable().getTable().removeAll();
        DefaultTableModel tabla = new DefaultTableModel();
        tabla = (DefaultTableModel) getIncapacidadesTable().getTable().getModel();
        for (IncapacidadesBean incapacidad : incapacidadesForm.getListaIncapacidades()) {
            Object[] nuevo = new Object[2];
            nuevo[0] = incapacidad.getTipoIncapacidad();
            nuevo[1] = incapacidad.getDescuento();
            tabla.addRow(nuevo);
        }
    }

    private void eliminaOtrosPagos() {
        OtrosPagosForm otrosPagosForm = OtrosPagosForm.getOtrosPagosForm();
        int fila = getOtrosPagosTable().getTable().getSelectedRow();
        otrosPagosForm.getListaOtrosPagos().remove(fila);
        ModeloOtroPago modeloOtroPago = (ModeloOtroPago) getOtrosPagosTable().getTable().getModel();
        modeloOtroPago.setRowCount(0);

        if (modeloOtroPago.getRowCount() > 0) {
            for (int i = 0; i <= modeloOtroPago.getRowCount(); i++) {
                modeloOtroPago.removeRow(0);
            }
        }
        getOtrosPagosTable().getTable().removeAll();
        DefaultTableModel tabla = new DefaultTableModel();
        tabla = (DefaultTableModel) getOtrosPagosTable().getTable().getModel();
        for (OtrosPagosBean otroPago : otrosPagosForm.getListaOtrosPagos()) {
            Object[] nuevo = new Object[2];
            nuevo[0] = otroPago.getClave();
            nuevo[1] = otroPago.getImporte();
            tabla.addRow(nuevo);
        }
    }

    private void calculaTotales() {
        // Perceptions are summed first. That step also shows or hides the separation and
        // retirement blocks that getXML later checks.
        calculaTotalPercepciones();
        calculaTotalDeducciones();
    }

    private void calculaTotalPercepciones() {
        // Perception types 022, 023 and 025 go to separation, 039 and 044 to retirement, and every
        // other type to salaries. Each running sum is rounded to two decimals after every
        // addition.
        List<PercepcionesBean> listaPercepciones = PercepcionesForm.getPercepcionForm().getListaPercepciones();
        float totalSueldos = 0, totalSeparacion = 0, totalJubiliacion = 0, totalExento = 0, totalGravado = 0;
        int elementosIncluidos = 0;
        // The extra-info row is reset first, so the blocks shown afterwards reflect only the
        // current list.
        limpiaPercepcionInfoAdcional();
        if (listaPercepciones != null) {
            for (PercepcionesBean per : listaPercepciones) {
                //Obtenemos el número de percepciones que incluyen información adicional
                if (per.getTipo().equals("022") || per.getTipo().equals("023") || per.getTipo().equals("025")) {
                    elementosIncluidos++;
                    muestraNodoIndemnizacion(elementosIncluidos);
                }
                // Each matching perception raises the counter, which muestraNode* uses to insert a
                // spacer before its 2nd and 4th block. Adding a panel that is already in the row
                // only moves it, so repeated types still show one block.
                if (per.getTipo().equals("039") || per.getTipo().equals("044")) {
                    elementosIncluidos++;
                    muestraNodoJubilacion(per.getTipo(), elementosIncluidos);
                }
                totalExento += Float.valueOf(per.getImporteExento());
                totalGravado += Float.valueOf(per.getImporteGravado());
                // The type text is parsed as an integer, so "022" becomes 22 and "039" becomes 39.
                // An empty amount makes Float.valueOf throw.
                switch (Integer.valueOf(per.getTipo())) {
                    case 22:
                    case 23:
                    case 25:
                        totalSeparacion = (float) redondearDecimales(totalSeparacion + (Float.valueOf(per.getImporteExento()) + Float.valueOf(per.getImporteGravado())), 2);
                        break;
                    case 39:
                    case 44:
                        totalJubiliacion = (float) redondearDecimales(totalJubiliacion + (Float.valueOf(per.getImporteExento()) + Float.valueOf(per.getImporteGravado())), 2);
                        break;
                    default:
                        totalSueldos = (float) redondearDecimales(totalSueldos + (Float.valueOf(per.getImporteExento()) + Float.valueOf(per.getImporteGravado())), 2);
                }
            }
        }
        // The totals are written with ReceiptConstants.formatoImporteMXN after a final rounding,
        // and getDesglose parses these fields back.
        DecimalFormat decimalFormat = ReceiptConstants.formatoImporteMXN;
        getPercepcionTotalSueldos().setText(decimalFormat.format(redondearDecimales(totalSueldos, 2)));
        getPercepcionTotalSeparacionIndemnizacion().setText(decimalFormat.format(redondearDecimales(totalSeparacion, 2)));
        getPercepcionTotalJubilacion().setText(decimalFormat.format(redondearDecimales(totalJubiliacion, 2)));
        getPercepcionTotalExentoField().setText(decimalFormat.format(redondearDecimales(totalExento, 2)));
        getPercepcionTotalGravadoField().setText(decimalFormat.format(redondearDecimales(totalGravado, 2)));
    }

    private void calculaTotalDeducciones() {
        // Type "002" counts as retained tax and every other type as an other deduction. For
        // example, 002 with 1200 and 001 with 500 give 1200 and 500.
        List<DeduccionesBean> listaDeducciones = DeduccionesForm.getDeduccionForm().getListaDeducciones();
        float totalImpuestosRetenidos = 0, totalOtrasDeducciones = 0;
        if (listaDeducciones != null) {
            for (DeduccionesBean dec : listaDeducciones) {
                if (dec.getTipo().equals("002")) {
                    totalImpuestosRetenidos += Float.parseFloat(dec.getImporte());
                } else {
                    totalOtrasDeducciones += Float.parseFloat(dec.getImporte());
                }
            }
        }
        DecimalFormat decimalFormat = ReceiptConstants.formatoImporteMXN;
        getDeduccionTotalImpuestosRetenidos().setText(decimalFormat.format(totalImpuestosRetenidos));
        getDeduccionTotalOtrasDeducciones().setText(decimalFormat.format(totalOtrasDeducciones));

    }

    private void limpiaPercepcionInfoAdcional() {
        // The row is emptied and given back its 10-pixel spacer, and both blocks are flagged
        // hidden until calculaTotalPercepciones adds them again.
        getLineaPercepcionesInfoAdicional().removeAll();
        getLineaPercepcionesInfoAdicional().add(new BIWhitePanel(), "width 10:10:10");
        getLineaSeparacion().setVisible(false);
        getLineaJubilacion().setVisible(false);
        repaint();
    }

    private void muestraNodoIndemnizacion(int elementosIncluidos) {
        BIWhitePanel integracion = null;
        integracion = getLineaPercepcionesInfoAdicional();
        // When the counter is 2 or 4, a 5-pixel spacer is inserted before the block is added.
        if (elementosIncluidos == 2 || elementosIncluidos == 4) {
            integracion.add(new BIWhitePanel(new MigLayout("insets 0 5 0 0")));
        }
        getLineaSeparacion().setVisible(true);
        integracion.add(getLineaSeparacion());
        this.repaint();
    }

    private void muestraNodoJubilacion(String tipo, int elementosIncluidos) {
        BIWhitePanel integracion = null;
        integracion = getLineaPercepcionesInfoAdicional();
        if (elementosIncluidos == 2 || elementosIncluidos == 4) {
            integracion.add(new BIWhitePanel(new MigLayout("insets 0 5 0 0")));
        }
        getLineaJubilacion().setVisible(true);
        integracion.add(getLineaJubilacion());
        // Type 039 shows only the single-payment total. Type 044 shows the partial total and the
        // daily amount and hides the single-payment field.
        if (tipo.equals("039")) {
            getTotalParcialidad().setVisible(false);
            getMontoDiario().setVisible(false);
            getTotalUnaExhibicion().setVisible(true);
        } else {
            getTotalParcialidad().setVisible(true);
            getMontoDiario().setVisible(true);
            getTotalUnaExhibicion().setVisible(false);
        }
        this.repaint();
    }

    private void generaPDF(String xmlPath, Comprobante comprobante) {
        // The session's branch name is passed to XMLProcess.generarPDF. The PDF goes to a fixed
        // temporary file, so each preview overwrites the previous one.
        String branch = ReceiptApplication.getStaticApplicationProxy().getSession().getBranch().name();
        XMLProcess.generarPDF(xmlPath, "temp/fileTemp/Archivo.pdf", branch, getInformacionAdicionalInfWrapper(comprobante));
        ReceiptApplication.getStaticApplicationProxy().getPDFViewerService().displayViewer("temp/fileTemp/Archivo.pdf");
    }

    /**
     * Index 1 to 10 maps to "01" to "10", 11 maps to "99", and any other index gives an empty
     * string. getXML uses this mapping for the receiver's TipoContrato, so it must follow the item
     * order set in initProperties.
     */
    public String getTipoContratoByIndex(int indice) {
        String valor = "";
        switch (indice) {
            case 1:
                valor = "01";
                break;
            case 2:
                valor = "02";
                break;
            case 3:
                valor = "03";
                break;
            case 4:
                valor = "04";
                break;
            case 5:
                valor = "05";
                break;
            case 6:
                valor = "06";
                break;
            case 7:
                valor = "07";
                break;
            case 8:
                valor = "08";
                break;
            case 9:
                valor = "09";
                break;
            case 10:
                valor = "10";
                break;
            case 11:
                valor = "99";
                break;
            default:
                valor = "";
        }
        return valor;
    }

    /**
     * Index 1 to 8 maps to "01" to "08" and 9 maps to "99", matching the workday items in
     * initProperties; any other index gives an empty string.
     */
    public String getTipoJornadaByIndex(int indice) {
        String valor = "";
        switch (indice) {
            case 1:
                valor = "01";
                break;
            case 2:
                valor = "02";
                break;
            case 3:
                valor = "03";
                break;
            case 4:
                valor = "04";
                break;
            case 5:
                valor = "05";
                break;
            case 6:
                valor = "06";
                break;
            case 7:
                valor = "07";
                break;
            case 8:
                valor = "08";
                break;
            case 9:
                valor = "99";
                break;
            default:
                valor = "";
        }
        return valor;
    }

    /**
     * Index 1 to 10 maps to "02" to "11" and 11 maps to "99", which matches the full twelve-item
     * list in initProperties. getXML reads the régimen from the item text instead.
     */
    public String getTipoRegimenByIndex(int indice) {
        String valor = "";
        switch (indice) {
            case 1:
                valor = "02";
                break;
            case 2:
                valor = "03";
                break;
            case 3:
                valor = "04";
                break;
            case 4:
                valor = "05";
                break;
            case 5:
                valor = "06";
                break;
            case 6:
                valor = "07";
                break;
            case 7:
                valor = "08";
                break;
            case 8:
                valor = "09";
                break;
            case 9:
                valor = "10";
                break;
            case 10:
                valor = "11";
                break;
            case 11:
                valor = "99";
                break;
            default:
                valor = "";
        }
        return valor;
    }

    public String getRiesgoPuestoByIndex(int indice) {
        String valor = "";
        switch (indice) {
            case 1:
                valor = "02";
                break;
            case 2:
                valor = "03";
                break;
            case 3:
                valor = "04";
                break;
            case 4:
                valor = "05";
                break;
            case 5:
                valor = "06";
                break;
            case 6:
                valor = "07";
                break;
            case 7:
                valor = "08";
                break;
            case 8:
                valor = "09";
                break;
            case 9:
                valor = "10";
                break;
            case 10:
                valor = "11";
                break;
            case 11:
                valor = "99";
                break;
            default:
                valor = "";
        }
        return valor;
    }

    public void clearNominaForm() {
        // Resets every field, sub-form and additional-information list. The issue handler runs
        // this after a stamp succeeds, and the clear button runs it after confirmation.
        getRfcField().setText("");
        getRazonSocialField().setText("");
        getCurp().setText("");
        // Selecting the prompt fires the payroll-type listener. That empties the perception,
        // deduction, overtime and disability tables and leaves the periodicity combo with no
        // items.
        getTipoNomina().setSelectedIndex(0);
        getFechaPago().getDateSpinner().setDate(new Date());
        getFechaInicialPago().getDateSpinner().setDate(new Date());
        getFechaFinalPago().getDateSpinner().setDate(new Date());
        getNumDiasPagados().setText("");
        getTipoContrato().setSelectedIndex(0);
        getTipoRegimen().setSelectedIndex(0);
        getSindicalizado().setSelectedIndex(0);
        getRiesgoPuesto().setSelectedIndex(0);
        getTipoJornada().setSelectedIndex(0);

        // With the periodicity combo now empty, selecting index 0 throws IllegalArgumentException.
        // The catch absorbs it, which also skips the bank and entity resets below it; those two
        // are reset again near the end of the method.
        try {
            getPeriodicidadPago().setSelectedIndex(0);
            getBanco().setSelectedIndex(0);
            getClaveEntFed().setSelectedIndex(0);
        } catch (Exception e) {

        }
        getNumSeguridadSocialField().setText("");
        getFechaInicioRelLaboral().setText("");
        getAntiguedad().setText("");
        getSalarioBaseCotApor().setText("");
        getSalarioDiarioIntegrado().setText("");
        getNumEmpleado().setText("");
        getDepartamento().setText("");
        getPuesto().setText("");
        getCuentaBancaria().setText("");
        // Each sub-form resets its own data through its clear method.
        PercepcionesForm.getPercepcionForm().clearPercepcionesForm();
        DeduccionesForm.getDeduccionForm().clearDeduccionesForm();
        OtrosPagosForm.getOtrosPagosForm().clearOtrosPagosForm();
        IncapacidadesForm.getIncapacidadesForm().clearIncapacidadesForm();
        // The other-payments table is emptied here because clearListas does not cover it.
        DefaultTableModel tabla = new DefaultTableModel();
        tabla = (DefaultTableModel) getOtrosPagosTable().getTable().getModel();
        tabla.setRowCount(0);

        if (tabla.getRowCount() > 0) {
            for (int i = 0; i <= tabla.getRowCount(); i++) {
                tabla.removeRow(0);
            }
        }
        // The emitter and subcontracting sub-forms are cleared as well.
        EmisorNominaForm.getEmisorNominaForm().clear();
        SubContratacionForm.getSubContratacionForm().clear();
        // The required flags are turned off and each field revalidated, so the empty form shows no
        // required-field errors. validaciones turns the flags on again before checking.
        getTipoNomina().setRequiredField(false);
        getTipoNomina().isValidateComponent();
        getNumDiasPagados().setRequiredField(false);
        getNumDiasPagados().isValidateComponent();
        getCurp().setRequiredField(false);
        getCurp().isValidateComponent();
        getTipoRegimen().setRequiredField(false);
        getTipoRegimen().isValidateComponent();
        getRfcField().setRequiredField(false);
        getRfcField().isValidateComponent();
        getRazonSocialField().setRequiredField(false);
        getRazonSocialField().isValidateComponent();
        // The panels and ticked lists are emptied. Each sub-form then rebuilds its checkboxes with
        // this form's handler and catalogue list.
        clearCamposAdicionales();
        clearEtiquetas();
        clearLeyendas();
        clearFirmas();
        listaCamposAdicionales.clear();
        listaEtiquetas.clear();
        listaLeyendas.clear();
        listaFirmas.clear();
        CamposAdicionalesForm.getCamposAdicionalesFormInstance().clearCamposAdicionales(camposAdicionalesEvent, listaCamposAdicionalesCatalogo);
        EtiquetaForm.getEtiquetaFormInstance().clearEtiquetas(etiquetasEvent, listaEtiquetasCatalogo);
        LeyendaForm.getLeyendaFormInstance().clearLeyendas(leyendasEvent, listaLeyendasCatalogo);
        FirmaForm.getFirmaFormInstance().clearFirmas(firmasEvent, listaFirmasCatalogo);
        getBanco().setSelectedIndex(0);
        getClaveEntFed().setSelectedIndex(0);
        // Fills the emitter regime choices for the business's RFC, which is the only place they
        // are filled.
        initRegimenFiscalEmisor();
        clearCorreo();
    }

    private void clearCorreo() {
        // Unticking the box this way does not trigger the validation in the checkbox's action
        // listener, and correoDestino keeps its last value.
        getCorreoElectronicoField().setText("");
        getCorreoElectronicoCheck().setSelected(false);
        getAsuntoElectronicoField().setText("");
    }
	
    /**
     * Each message ends with a newline, so the messages gathered in validaciones stack one per
     * line under the NOMINA_ERR_REQUERIDO header.
     */
    private static final String NOMINA_ERR_TIPO_CONTRATO_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.tipo.contrato.requerido")+"\n";
    
    private static final String NOMINA_ERR_CURP_EMIOSOR_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.curp.emisor.requerido")+"\n";
	private static final String NOMINA_ERR_MONTO_RECURSO_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.monto.recurso.requerido")+"\n";
    
    private static final String NOMINA_ERR_CURP_RECEPTOR_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.curp.receptor.requerido")+"\n";
    
    private static final String NOMINA_ERR_NUMERO_EMPLEADO_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.numero.empleado.requerido")+"\n";
    private static final String NOMINA_ERR_CLAVE_ENTIDAD_FEDERATIVA_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.clave.entidad.federativa.requerido")+"\n";
    
    private static final String NOMINA_ERR_TIPO_REGIMEN_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.tipo.regimen.requerido")+"\n";
    private static final String NOMINA_ERR_NSS_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.nss.requerido")+"\n";
    private static final String NOMINA_ERR_FECHA_INICIO_RELACION_LABORAL_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.fecha.inicio.relacion.laboral.requerido")+"\n";
    private static final String NOMINA_ERR_ANTIGUEDAD_EMPLEADO_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.antiguedad.empleado.requerido")+"\n";
    private static final String NOMINA_ERR_SINDICALIZACION_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.sindicalizacion.requerido")+"\n";
    private static final String NOMINA_ERR_TIPO_JORNADA_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.tipo.jornada.requerido")+"\n";
    private static final String NOMINA_ERR_RIESGO_PUESTO_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.riesgo.puesto.requerido")+"\n";
	private static final String NOMINA_ERR_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.requerido")+"\n";
	private static final String NOMINA_ERR_RFC_PERSONA_MORAL = BundleLanguage.getBundleMessage("nomina.err.rfc.persona.moral")+"\n";
	private static final String NOMINA_ERR_NOMBRE_EMPLEADO_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.nombre.empleado.requerido")+"\n";
	private static final String NOMINA_ERR_TIPO_NOMINA_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.tipo.nomina.requerido")+"\n";
	private static final String NOMINA_ERR_NUMERO_DIAS_PAGADOS_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.numero.dias.pagados.requerido")+"\n";
	

	



	// Checks the payroll fields, collects the messages of the failing ones and shows them in a warning dialog.
	private boolean validaciones() {
		boolean isValido = true;
		String errores ="";
		// A receiver RFC of exactly twelve characters is rejected at once. Otherwise the field's
		// own validation decides, and a failure adds the legal-entity RFC message.
		getRfcField().setRequiredField(true);
		if (getRfcField().getText().length() == 12) {
        	isValido = false;
        	errores += "";
    	}else if(!getRfcField().isValidateComponent()){
			isValido = false;
			errores += NOMINA_ERR_RFC_PERSONA_MORAL;
		}
		getRazonSocialField().setRequiredField(true);
		if(!getRazonSocialField().isValidateComponent()){
			isValido = false;
			errores += NOMINA_ERR_NOMBRE_EMPLEADO_REQUERIDO;
		}					
		// The emitter regime and the payroll type must be chosen; the prompt at index 0 counts as
		// missing.
		if(getRegimenFiscalEmisor().getSelectedIndex() == 0) {
			getRegimenFiscalEmisor().setRequiredField(true);
			getRegimenFiscalEmisor().isValidateComponent();
			isValido = false;
			errores += "R\u00e9gimen Fiscal del Emisor es requerido\n";
		}
		if(getTipoNomina().getSelectedIndex() == 0){
			getTipoNomina().setRequiredField(true);
			getTipoNomina().isValidateComponent();
			isValido = false;
			errores += NOMINA_ERR_TIPO_NOMINA_REQUERIDO;
		}

		// Days paid are always required.
		getNumDiasPagados().setRequiredField(true);
		if(!getNumDiasPagados().isValidateComponent()){
			isValido = false;
			errores += NOMINA_ERR_NUMERO_DIAS_PAGADOS_REQUERIDO;
		}
		// When no contract type is chosen, the whole receiver block below is skipped. Its checks
		// run only for a selected contract, whose two-digit code is kept in
		// tipoContratoSeleccionado.
		boolean isTipoContratoValido = true;
		String tipoContratoSeleccionado = "";
		if(getTipoContrato().getSelectedIndex() == 0) {
			getTipoContrato().setRequiredField(true);
			getTipoContrato().isValidateComponent();
			isValido = false;
			errores += NOMINA_ERR_TIPO_CONTRATO_REQUERIDO;
			isTipoContratoValido = false;
		}else {
			tipoContratoSeleccionado = getTipoContrato().getSelectedItem().toString().substring(0, 2);
		}

		// The emitter's CURP becomes required when the business RFC, trimmed, has thirteen
		// characters.
		if(ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getDatosFiscales().getRfc().trim().length() == 13) {
			EmisorNominaForm.getEmisorNominaForm().getCurp().setRequiredField(true);
			if(!EmisorNominaForm.getEmisorNominaForm().getCurp().isValidateComponent()){
				isValido = false;
				errores += NOMINA_ERR_CURP_EMIOSOR_REQUERIDO;
			}
		}

		// When the emitter's resource origin combo is at index 3, its own-resource amount becomes
		// required.
		if(EmisorNominaForm.getEmisorNominaForm().getOrigenRecurso().getSelectedIndex() == 3) {
		
			EmisorNominaForm.getEmisorNominaForm().getMontoRecursoPropio().setRequiredField(true);
			if (!EmisorNominaForm.getEmisorNominaForm().getMontoRecursoPropio().isValidateComponent()) {
	        	isValido = false;
	        	errores += NOMINA_ERR_MONTO_RECURSO_REQUERIDO;
	    	}
		}
			
	
		// CURP, employee number, federal entity and régimen are required for any selected contract
		// type.
		if(isTipoContratoValido) {
       
			getCurp().setRequiredField(true);
            if(!getCurp().isValidateComponent()){
            	System.out.println(getCurp().getText());
                isValido = false;
                errores += NOMINA_ERR_CURP_RECEPTOR_REQUERIDO;
            }
            getNumEmpleado().setRequiredField(true);
            if (!getNumEmpleado().isValidateComponent()) {
            	isValido = false;
            	errores +=  NOMINA_ERR_NUMERO_EMPLEADO_REQUERIDO;
            }
            if(getClaveEntFed().getSelectedIndex() == 0) {
            	getClaveEntFed().isValidateComponent();
            	isValido = false;
            	errores +=  NOMINA_ERR_CLAVE_ENTIDAD_FEDERATIVA_REQUERIDO;
            }
            if (getTipoRegimen().getSelectedIndex() == 0) {
            	getTipoRegimen().setRequiredField(true);
            	getTipoRegimen().isValidateComponent();
            	isValido = false;
            	errores +=  NOMINA_ERR_TIPO_REGIMEN_REQUERIDO;
            }else {
            	// The régimen code is the first two characters of the item, so "02 ..." gives
            	// "02". For 02, 03 and 04 the social security number, start date, seniority, union
            	// status, workday and risk level all become required.
            	String tipoReg = getTipoRegimen().getSelectedItem().toString().substring(0, 2);
					if(tipoReg.equals("02") ||tipoReg.equals("03") ||tipoReg.equals("04")) {
						getNumSeguridadSocialField().setRequiredField(true);
						if(!getNumSeguridadSocialField().isValidateComponent()){
		                    isValido = false;
		                    errores += NOMINA_ERR_NSS_REQUERIDO;
		                }
						getFechaInicioRelLaboral().setRequiredField(true);
						if (!getFechaInicioRelLaboral().isValidateComponent()) {
							isValido = false;
							errores += NOMINA_ERR_FECHA_INICIO_RELACION_LABORAL_REQUERIDO;
						}
						getAntiguedad().setRequiredField(true);
						if(!getAntiguedad().isValidateComponent()){
		                    isValido = false;
		                    errores += NOMINA_ERR_ANTIGUEDAD_EMPLEADO_REQUERIDO;
		                }
						if(getSindicalizado().getSelectedIndex() == 0) {
							getSindicalizado().isValidateComponent();
							isValido = false;
							errores += NOMINA_ERR_SINDICALIZACION_REQUERIDO;
							
						}
						if(getTipoJornada().getSelectedIndex() == 0){
		                	getTipoJornada().isValidateComponent();
		                    isValido = false;
		                    errores += NOMINA_ERR_TIPO_JORNADA_REQUERIDO;
		                }
						if(getRiesgoPuesto().getSelectedIndex() == 0) {
							getRiesgoPuesto().isValidateComponent();
							isValido = false;
							errores += NOMINA_ERR_RIESGO_PUESTO_REQUERIDO;
						}

					}
            }		
		}
		
		// All collected messages appear in one dialog under the general heading, and false is
		// returned.
		if(!isValido) {
			errores = NOMINA_ERR_REQUERIDO + errores;
			JOptionPane.showMessageDialog(null, errores, JOPTION_MSG_WARNING, JOptionPane.WARNING_MESSAGE);
		}
		return isValido;
	}

	// Rounds only the fractional part to the given number of decimals and adds the integer part back.
	public static double redondearDecimales(double valorInicial, int numeroDecimales) {
	    double parteEntera, resultado;
	    resultado = valorInicial;
	    // Worked example for 7.125 with 2 decimals: the integer part is 7 and the fraction 0.125
	    // becomes 12.5 when scaled. Math.round gives 13, so the result is 0.13 + 7 = 7.13. For
	    // -1.25 the floor is -2 and the fraction is 0.75, so the result is again -1.25.
	    parteEntera = Math.floor(resultado);
	    resultado=(resultado-parteEntera)* Math.pow(10, numeroDecimales);
	    resultado=Math.round(resultado);
	    resultado=(resultado/Math.pow(10, numeroDecimales))+parteEntera;
	    return resultado;
	}

    /**
     * Fixed texts for the concept and voucher. NOMINA_TIPO_COMPROBANTE is also the key used to get
     * the session's series, in getXML and again when stamping.
     */
    private static final String NOMINA_UNIDAD_MEDIDA = BundleLanguage.getBundleMessage("nomina.unidad.medida");
    private static final String NOMINA_CANTIDAD = BundleLanguage.getBundleMessage("nomina.cantidad");
    private static final String NOMINA_CONCEPTO_LEYENDA = BundleLanguage.getBundleMessage("nomina.concepto.leyenda");
    private static final String NOMINA_MONEDA = BundleLanguage.getBundleMessage("nomina.moneda");
    private static final String NOMINA_TIPO_COMPROBANTE = BundleLanguage.getBundleMessage("nomina.tipo.comprobante");
    private static final String NOMINA_METODO_PAGO = BundleLanguage.getBundleMessage("nomina.metodo.pago");

    /*
     * Builds the payroll (nomina) CFDI comprobante from the values entered on the
     * payroll form and its sub-panels.
     */
    private Comprobante getXML() {

        // Two formats are used: a plain two-decimal format for totals, and the application's
        // configured format for the concept amounts and the discount.
        DecimalFormat twoDecimalFormat = new DecimalFormat("########0.00");
        DecimalFormat decimalFormat = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();
        // The totals come from the sub-forms' own getters, not from this form's total fields.
        float totalPercepciones = PercepcionesForm.getPercepcionForm().getTotalPercepciones();
        float totalOtrosPagos = OtrosPagosForm.getOtrosPagosForm().getTotalOtrosPagos();
        float totalDeducciones = DeduccionesForm.getDeduccionForm().getTotalDeducciones();

        Comprobante comprobante = new Comprobante();
        // The series and folio come from the session for the payroll voucher type. Any failure,
        // such as a missing series, leaves both unset.
        Serie serie = ReceiptApplication.getStaticApplicationProxy().getSession().getSerie(NOMINA_TIPO_COMPROBANTE);
        comprobante.setVersion("3.2");

        try {
            if (!serie.getSerie().isEmpty()) {
                comprobante.setSerie(serie.getSerie());
            }
            comprobante.setFolio(serie.getNoFolioActual());
        } catch (Exception e) {

        }
        // The voucher date is the current Mexico time minus five minutes, formatted with
        // ReceiptConstants.dateTimeFormat.
        Calendar fechaModificada = ReceiptApplication.getStaticApplicationProxy().getCurrentMexicoCalendar();
        fechaModificada.add(Calendar.MINUTE, -5);

        comprobante.setFecha(ReceiptConstants.dateTimeFormat.format(fechaModificada.getTime()));

        comprobante.setSello("");
        // The payment form comes from FormaDePagoNominaForm. The seal and certificate are left
        // empty, and the certificate number comes from the business or is empty.
        comprobante.setFormaDePago(FormaDePagoNominaForm.getFormaDePagoNominaForm().getFormaPago().trim());

        if (ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getNumCertificado() != null) {
            comprobante.setNoCertificado(ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getNumCertificado());
        } else {
            comprobante.setNoCertificado("");
        }
        comprobante.setCertificado("");
        // A subtotal is set here only when perceptions exist. The last line of the method
        // overwrites it in every case with perceptions plus other payments.
        try {
            if (PercepcionesForm.getPercepcionForm().getListaPercepciones().size() > 0) {
                comprobante.setSubTotal(decimalFormat.format(totalPercepciones + totalOtrosPagos));
            }
        } catch (Exception e) {

        }
        // The voucher discount is the deductions total, rounded to two decimals by
        // redondearDecimales.
        try {
            if (DeduccionesForm.getDeduccionForm().getListaDeducciones().size() > 0) {
                comprobante.setDescuento(decimalFormat.format(redondearDecimales(totalDeducciones, 2)));
            }
        } catch (Exception e) {
        }
        comprobante.setMoneda(NOMINA_MONEDA);

        // The total is perceptions plus other payments minus deductions. For example, 10000 + 300
        // - 1700 gives "8600.00".
        comprobante.setTotal(twoDecimalFormat.format(totalPercepciones + totalOtrosPagos - totalDeducciones));
        comprobante.setTipoDeComprobante(NOMINA_TIPO_COMPROBANTE);
        comprobante.setMetodoDePago(NOMINA_METODO_PAGO);

        // The place of issue is the postal code of the business's fiscal address, and the
        // emitter's RFC and name also come from the session.
        comprobante.setLugarExpedicion(ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getDatosFiscales().getDireccion().getCodigoPostal());

        comprobante.setEmisor(new Emisor());
        comprobante.getEmisor().setRfc(ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getDatosFiscales().getRfc());
        comprobante.getEmisor().setNombre(ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getDatosFiscales().getRazon());

        RegimenFiscal regFiscal = new RegimenFiscal();
        // The regime is the first three characters of the chosen item. When none is chosen, an
        // empty RegimenFiscal is still added to the list.
        if (getRegimenFiscalEmisor().getSelectedIndex() > 0) {
            regFiscal.setRegimen(getRegimenFiscalEmisor().getSelectedItem().toString().substring(0, 3));
        }

        List<RegimenFiscal> listaRegimenFiscal = new ArrayList<>();
        listaRegimenFiscal.add(regFiscal);

        comprobante.getEmisor().setListaRegimenFiscal(listaRegimenFiscal);

        comprobante.setReceptor(new Receptor());
        comprobante.getReceptor().setRfc(getRfcField().getText().trim());
        comprobante.getReceptor().setNombre(getRazonSocialField().getText().trim());

        // Exactly one concept is written. Its value is first formatted with two decimals and then
        // parsed and reformatted with the application format.
        List<Concepto> listaConceptos = new ArrayList<>();
        Concepto concepto = new Concepto();
        concepto.setCantidad(NOMINA_CANTIDAD);
        concepto.setUnidad(NOMINA_UNIDAD_MEDIDA);
        concepto.setDescripcion(NOMINA_CONCEPTO_LEYENDA);

        DecimalFormat df = new DecimalFormat("########0.00");
        concepto.setValorUnitario(df.format(totalPercepciones + totalOtrosPagos));
        concepto.setImporte(df.format(totalPercepciones + totalOtrosPagos));

        concepto.setValorUnitario(decimalFormat.format(Double.parseDouble(concepto.getValorUnitario())));
        concepto.setImporte(decimalFormat.format(Double.parseDouble(concepto.getImporte())));

        listaConceptos.add(concepto);

        comprobante.setConceptos(new Conceptos());
        comprobante.getConceptos().setConcepto(listaConceptos);
        comprobante.setImpuestos(new Impuestos());

        // The complement version is "1.2", and TipoNomina is the first character of the item ("O"
        // or "E").
        Nomina nomina = new Nomina();
        nomina.setVersion("1.2");
        nomina.setTipoNomina(getTipoNomina().getSelectedItem().toString().substring(0, 1));
        // The dates come from the pickers. Days paid are copied as typed, after the focus
        // listener's reformatting.
        nomina.setFechaPago(ReceiptConstants.dateFormat.format(getFechaPago().getSelectedDate()));

        nomina.setFechaInicialPago(ReceiptConstants.dateFormat.format(getFechaInicialPago().getSelectedDate()));
        nomina.setFechaFinalPago(ReceiptConstants.dateFormat.format(getFechaFinalPago().getSelectedDate()));
        nomina.setNumDiasPagados(getNumDiasPagados().getText());

        // These complement totals are set here when positive and replaced further down with
        // two-decimal text whenever the lists are not empty. For example, 1234.5 becomes
        // "1234.50".
        if (PercepcionesForm.getPercepcionForm().getTotalPercepciones() > 0) {
            nomina.setTotalPercepciones(String.valueOf(PercepcionesForm.getPercepcionForm().getTotalPercepciones()));
        }
        if (DeduccionesForm.getDeduccionForm().getTotalDeducciones() > 0) {
            nomina.setTotalDeducciones(String.valueOf(redondearDecimales(DeduccionesForm.getDeduccionForm().getTotalDeducciones(), 2)));
        }
        if (OtrosPagosForm.getOtrosPagosForm().getTotalOtrosPagos() > 0) {
            nomina.setTotalOtrosPagos(String.valueOf(OtrosPagosForm.getOtrosPagosForm().getTotalOtrosPagos()));
        }

        // Each optional emitter value is copied only when not empty. The SNCF entity node is
        // created when an origin other than the prompt is chosen, and its origin code is the first
        // two characters of the item.
        nomina.setEmisor(new com.elrorex.complementos.nomina.Emisor());

        if (!EmisorNominaForm.getEmisorNominaForm().getCurp().getText().isEmpty()) {
            nomina.getEmisor().setCurp(EmisorNominaForm.getEmisorNominaForm().getCurp().getText());
        }
        if (!EmisorNominaForm.getEmisorNominaForm().getRegistroPatronal().getText().isEmpty()) {
            nomina.getEmisor().setRegistroPatronal(EmisorNominaForm.getEmisorNominaForm().getRegistroPatronal().getText());
        }
        if (!EmisorNominaForm.getEmisorNominaForm().getRfcPatroOrigen().getText().isEmpty()) {
            nomina.getEmisor().setRfcPatronOrigen(EmisorNominaForm.getEmisorNominaForm().getRfcPatroOrigen().getText());
        }
        if (EmisorNominaForm.getEmisorNominaForm().getOrigenRecurso().getSelectedIndex() != 0) {
            nomina.getEmisor().setEntidadSNCF(new EntidadSNCF());
            if (!EmisorNominaForm.getEmisorNominaForm().getMontoRecursoPropio().getText().trim().isEmpty()) {
                nomina.getEmisor().getEntidadSNCF().setMontoRecursoPropio(EmisorNominaForm.getEmisorNominaForm().getMontoRecursoPropio().getText().trim());
            }
            nomina.getEmisor().getEntidadSNCF().setOrigenRecurso(EmisorNominaForm.getEmisorNominaForm().getOrigenRecurso().getSelectedItem().toString().substring(0, 2));
        }

        // The receiver's CURP is always written. The other receiver values below are written only
        // when given.
        nomina.setReceptor(new com.elrorex.complementos.nomina.Receptor());
        nomina.getReceptor().setCurp(getCurp().getText());

        if (!getNumSeguridadSocialField().getText().isEmpty()) {
            nomina.getReceptor().setNumSeguridadSocial(getNumSeguridadSocialField().getText());
        }
        if (!getFechaInicioRelLaboral().getText().isEmpty()) {
            nomina.getReceptor().setFechaInicioRelLaboral(getFechaInicioRelLaboral().getText());
        }
        if (!getAntiguedad().getText().isEmpty()) {
            nomina.getReceptor().setAntiguedad(getAntiguedad().getText());
        }
        // The contract code comes from the combo index. The union flag is written only together
        // with a contract type: "Sí" for index 1 and "No" otherwise.
        if (getTipoContrato().getSelectedIndex() > 0) {
            nomina.getReceptor().setTipoContrato(getTipoContratoByIndex(getTipoContrato().getSelectedIndex()));
            if (getSindicalizado().getSelectedIndex() == 1) {
                nomina.getReceptor().setSindicalizado("Sí");
            } else {
                nomina.getReceptor().setSindicalizado("No");
            }
        }
        if (getTipoJornada().getSelectedIndex() > 0) {
            nomina.getReceptor().setTipoJornada(getTipoJornadaByIndex(getTipoJornada().getSelectedIndex()));
        }

        // The régimen code, the first two characters, is written unconditionally, so with the
        // prompt selected it becomes the prompt's first two characters.
        nomina.getReceptor().setTipoRegimen(getTipoRegimen().getSelectedItem().toString().substring(0, 2));
        nomina.getReceptor().setNumEmpleado(getNumEmpleado().getText().trim());

        if (!getDepartamento().getText().trim().isEmpty()) {
            nomina.getReceptor().setDepartamento(getDepartamento().getText().trim());
        }
        if (!getPuesto().getText().trim().isEmpty()) {
            nomina.getReceptor().setPuesto(getPuesto().getText().trim());
        }

        // Risk level takes one character and periodicity two. The bank takes three characters,
        // such as "002", and the federal entity three.
        if (getRiesgoPuesto().getSelectedIndex() > 0) {
            nomina.getReceptor().setRiesgoPuesto(getRiesgoPuesto().getSelectedItem().toString().trim().substring(0, 1));
        }
        if (getPeriodicidadPago().getSelectedIndex() > 0) {
            nomina.getReceptor().setPeriodicidadPago(getPeriodicidadPago().getSelectedItem().toString().substring(0, 2));
        }
        if (getBanco().getSelectedIndex() > 0) {
            nomina.getReceptor().setBanco(getBanco().getSelectedItem().toString().substring(0, 3));
        }
        if (!getCuentaBancaria().getText().trim().isEmpty()) {
            nomina.getReceptor().setClabe(getCuentaBancaria().getText().trim());
        }
        if (!getSalarioBaseCotApor().getText().trim().isEmpty()) {
            nomina.getReceptor().setSalarioBaseCotApor(getSalarioBaseCotApor().getText().trim());
        }
        if (!getSalarioDiarioIntegrado().getText().trim().isEmpty()) {
            nomina.getReceptor().setSalarioDiarioIntegrado(getSalarioDiarioIntegrado().getText().trim());
        }
        nomina.getReceptor().setClaveEntFed(getClaveEntFed().getSelectedItem().toString().substring(0, 3));

        if (SubContratacionForm.getSubContratacionForm().getListaSubContratacion().size() > 0) {
            List<Subcontratacion> subcontrata = new ArrayList<>();
            // Each entry is stored as "rfcLabora:porcentajeTiempo"
            for (String valor : SubContratacionForm.getSubContratacionForm().getListaSubContratacion()) {
                String[] arregloValor = valor.split(":");
                Subcontratacion subContratacion = new Subcontratacion();
                subContratacion.setPorcentajeTiempo(arregloValor[1]);
                subContratacion.setRfcLabora(arregloValor[0]);
                subcontrata.add(subContratacion);
            }
            nomina.getReceptor().setSubcontratacionList(subcontrata);
        }

        // The perception node is always created, even when the list is empty. Category totals are
        // accumulated as in calculaTotalPercepciones, and exempt and taxed amounts are summed
        // separately.
        nomina.setPercepciones(new Percepciones());

        float totalSueldos = 0;
        float totalSeparacion = 0;
        float totalJubiliacion = 0;
        float totalExento = 0;
        float totalGravado = 0;

        List<Percepcion> listaPercepcion = new ArrayList<>();
        boolean existePercepcion = false;

        if (PercepcionesForm.getPercepcionForm().getListaPercepciones() != null) {
            for (PercepcionesBean per : PercepcionesForm.getPercepcionForm().getListaPercepciones()) {
                existePercepcion = true;
                Percepcion percepcion = new Percepcion();
                percepcion.setTipoPercepcion(per.getTipo().trim());
                percepcion.setConcepto(per.getConcepto().trim());
                percepcion.setImporteExento(per.getImporteExento().trim());
                percepcion.setImporteGravado(per.getImporteGravado().trim());
                percepcion.setClave(per.getClave().trim());
                // The amounts are parsed after trimming, so each perception must hold a numeric
                // exempt and taxed amount.
                totalGravado += Float.parseFloat(percepcion.getImporteGravado());
                totalExento += Float.parseFloat(percepcion.getImporteExento());

                // Type 045 carries stock option values, and type 019 carries its list of overtime
                // entries.
                if (percepcion.getTipoPercepcion().equals("045")) {
                    AccionesOTitulos acciones = new AccionesOTitulos();
                    acciones.setPrecioAlOtorgarse(per.getPrecioAlOtorgarse().trim());
                    acciones.setValorMercado(per.getValordelMercado().trim());
                    percepcion.setAccionesOTitulos(acciones);
                }
                if (percepcion.getTipoPercepcion().equals("019")) {
                    List<HorasExtra> listaHorasExtra = new ArrayList<>();
                    for (HorasExtrasBean horas : per.getHoras()) {
                        HorasExtra horasExtra = new HorasExtra();
                        horasExtra.setDias(horas.getDias().trim());
                        horasExtra.setHorasExtra(horas.getHorasExtra().trim());
                        horasExtra.setImportePagado(horas.getImportePagado().trim());
                        horasExtra.setTipoHoras(horas.getTipoHoras().trim());
                        listaHorasExtra.add(horasExtra);
                    }
                    percepcion.setHorasExtra(listaHorasExtra);
                }

                listaPercepcion.add(percepcion);
                switch (Integer.valueOf(per.getTipo())) {
                    case 22:
                    case 23:
                    case 25:
                        totalSeparacion = (float) redondearDecimales(totalSeparacion + (Float.valueOf(per.getImporteExento()) + Float.valueOf(per.getImporteGravado())), 2);
                        break;
                    case 39:
                    case 44:
                        totalJubiliacion = (float) redondearDecimales(totalJubiliacion + (Float.valueOf(per.getImporteExento()) + Float.valueOf(per.getImporteGravado())), 2);
                        break;
                    default:
                        totalSueldos = (float) redondearDecimales(totalSueldos + (Float.valueOf(per.getImporteExento()) + Float.valueOf(per.getImporteGravado())), 2);
                        break;
                }
            }
        }
        nomina.getPercepciones().setListaPercepcion(listaPercepcion);

        // The retirement and separation nodes depend only on the blocks' visible flags, which
        // calculaTotalPercepciones sets. getXML therefore relies on the last recalculation having
        // seen the current perceptions.
        if (getLineaJubilacion().isVisible()) {
            JubilacionPensionRetiro jubilacionPensionRetiro = new JubilacionPensionRetiro();
            jubilacionPensionRetiro.setIngresoAcumulable(getIngresoAcumulableJubilacion().getText().trim());
            jubilacionPensionRetiro.setIngresoNoAcumulable(getIngresoNoAcumulableJubilacion().getText().trim());
            jubilacionPensionRetiro.setMontoDiario(getMontoDiario().getText().trim());
            jubilacionPensionRetiro.setTotalParcialidad(getTotalParcialidad().getText().trim());
            jubilacionPensionRetiro.setTotalUnaExhibicion(getTotalUnaExhibicion().getText().trim());
            nomina.getPercepciones().setJubilacionPensionRetiro(jubilacionPensionRetiro);
        }
        if (getLineaSeparacion().isVisible()) {
            SeparacionIndemnizacion separacionIndemnizacion = new SeparacionIndemnizacion();
            separacionIndemnizacion.setTotalPagado(getTotalPagado().getText().trim());
            separacionIndemnizacion.setNumAniosServicio(getNumAnosServicio().getText().trim());
            separacionIndemnizacion.setUltimoSueldoMensOrd(getUltimoSueldMensOrd().getText().trim());
            separacionIndemnizacion.setIngresoAcumulable(getIngresoAcumulableSeparacion().getText().trim());
            separacionIndemnizacion.setIngresoNoAcumulable(getIngresoNoAcumulableSeparacion().getText().trim());
            nomina.getPercepciones().setSeparacionIndemnizacion(separacionIndemnizacion);
        }

        // The exempt and taxed totals are written whenever at least one perception exists. The
        // category totals are written only when above zero.
        if (existePercepcion) {
            nomina.getPercepciones().setTotalExento(String.valueOf(redondearDecimales(totalExento, 2)));
            nomina.getPercepciones().setTotalGravado(String.valueOf(redondearDecimales(totalGravado, 2)));
        }
        if (totalSueldos > 0) {
            nomina.getPercepciones().setTotalSueldos(String.valueOf((float) redondearDecimales(totalSueldos, 2)));
        }
        if (totalSeparacion > 0) {
            nomina.getPercepciones().setTotalSeparacionIndemnizacion(String.valueOf((float) redondearDecimales(totalSeparacion, 2)));
        }
        if (totalJubiliacion > 0) {
            nomina.getPercepciones().setTotalJubilacionPensionRetiro(String.valueOf((float) redondearDecimales(totalJubiliacion, 2)));
        }

        // The deduction node exists only when there are deductions. Type 002 adds to retained
        // taxes and everything else to other deductions, and each total is written only when above
        // zero.
        if (DeduccionesForm.getDeduccionForm().getListaDeducciones().size() > 0) {
            nomina.setDeducciones(new Deducciones());
            float totalOtrasDeducciones = 0;
            float totalImpuestosRetenidos = 0;
            List<Deduccion> listaDeducciones = new ArrayList<>();
            if (DeduccionesForm.getDeduccionForm().getListaDeducciones() != null) {
                for (DeduccionesBean dec : DeduccionesForm.getDeduccionForm().getListaDeducciones()) {
                    if (dec.getTipo().equals("002")) {
                        totalImpuestosRetenidos += Float.valueOf(dec.getImporte());
                    } else {
                        totalOtrasDeducciones += Float.valueOf(dec.getImporte());
                    }
                    Deduccion deduccion = new Deduccion();
                    deduccion.setClave(dec.getClave().trim());
                    deduccion.setConcepto(dec.getConcepto().trim());
                    deduccion.setImporte(dec.getImporte().trim());
                    deduccion.setTipoDeduccion(dec.getTipo().trim());
                    listaDeducciones.add(deduccion);
                }
                if (totalImpuestosRetenidos > 0) {
                    nomina.getDeducciones().setTotalImpuestosRetenidos(twoDecimalFormat.format(totalImpuestosRetenidos));
                }
                if (totalOtrasDeducciones > 0) {
                    nomina.getDeducciones().setTotalOtrasDeducciones(twoDecimalFormat.format(totalOtrasDeducciones));
                }
            }
            nomina.getDeducciones().setListaDeduccion(listaDeducciones);
        }

        // For type 002 a subsidy node is built and for type 004 a balance compensation node. Each
        // entry of the inner list replaces the node built before it, so the last entry wins.
        if (OtrosPagosForm.getOtrosPagosForm().getListaOtrosPagos().size() > 0) {
            nomina.setOtrosPagos(new OtrosPagos());
            List<OtroPago> listaOtroPago = new ArrayList<>();
            if (OtrosPagosForm.getOtrosPagosForm().getListaOtrosPagos() != null) {
                for (OtrosPagosBean otrosPagos : OtrosPagosForm.getOtrosPagosForm().getListaOtrosPagos()) {
                    OtroPago otroPago = new OtroPago();
                    otroPago.setTipoOtroPago(otrosPagos.getTipoOtroPago().trim());
                    otroPago.setClave(otrosPagos.getClave().trim());
                    otroPago.setConcepto(otrosPagos.getConcepto().trim());
                    otroPago.setImporte(otrosPagos.getImporte().trim());
                    if (otrosPagos.getListaOtroPago() != null) {
                        for (OtroPagoBean ot : otrosPagos.getListaOtroPago()) {
                            if (otrosPagos.getTipoOtroPago().equals("002")) {
                                SubsidioAlEmpleo subsidio = new SubsidioAlEmpleo();
                                subsidio.setSubsidioCausado(ot.getSubsidioCausado().trim());
                                otroPago.setSubsidioAlEmpleo(subsidio);
                            }
                            if (otrosPagos.getTipoOtroPago().equals("004")) {
                                CompensacionSaldosAFavor compensacion = new CompensacionSaldosAFavor();
                                compensacion.setAnio(ot.getAnio().trim());
                                compensacion.setRemanenteSalFav(ot.getRemanenteSalFav().trim());
                                compensacion.setSaldoAFavor(ot.getSaldoAFavor().trim());
                                otroPago.setCompensacionSaldosAFavor(compensacion);
                            }
                        }
                    }
                    listaOtroPago.add(otroPago);
                }
            }
            nomina.getOtrosPagos().setListaOtro(listaOtroPago);

        }

        // The disability node is written only when disabilities were added, with days, discount
        // and type copied as trimmed text.
        if (IncapacidadesForm.getIncapacidadesForm().getListaIncapacidades().size() > 0) {
            nomina.setIncapacidades(new Incapacidades());
            List<Incapacidad> listaIncapacidad = new ArrayList<>();
            if (IncapacidadesForm.getIncapacidadesForm().getListaIncapacidades() != null) {
                for (IncapacidadesBean incapacidades : IncapacidadesForm.getIncapacidadesForm().getListaIncapacidades()) {
                    Incapacidad incapacidad = new Incapacidad();
                    incapacidad.setDiasIncapacidad(incapacidades.getDiasIncapacidad().trim());
                    incapacidad.setDescuento(incapacidades.getDescuento().trim());
                    incapacidad.setTipoIncapacidad(incapacidades.getTipoIncapacidad().trim());
                    listaIncapacidad.add(incapacidad);
                }
            }
            nomina.getIncapacidades().setListaIncapacidad(listaIncapacidad);
        }

        // When the lists are not empty, these lines replace the earlier complement totals with
        // two-decimal text.
        if (PercepcionesForm.getPercepcionForm().getListaPercepciones() != null && PercepcionesForm.getPercepcionForm().getListaPercepciones().size() > 0) {
            nomina.setTotalPercepciones(twoDecimalFormat.format(totalPercepciones));
        }

        if (OtrosPagosForm.getOtrosPagosForm().getListaOtrosPagos() != null && OtrosPagosForm.getOtrosPagosForm().getListaOtrosPagos().size() > 0) {
            nomina.setTotalOtrosPagos(twoDecimalFormat.format(totalOtrosPagos));
        }

        if (DeduccionesForm.getDeduccionForm().getListaDeducciones() != null && DeduccionesForm.getDeduccionForm().getListaDeducciones().size() > 0) {
            nomina.setTotalDeducciones(twoDecimalFormat.format(totalDeducciones));
        }

        comprobante.setComplemento(new Complemento());
        comprobante.getComplemento().setNomina(nomina);
        // The subtotal is always perceptions plus other payments, replacing any earlier value.
        comprobante.setSubTotal(twoDecimalFormat.format(totalPercepciones + totalOtrosPagos));
        return comprobante;
    }

    /**
     * The logger is registered under XMLFacturaV3's class name, so messages from this form appear
     * under that name.
     */
    protected static Logger log = LogManager.getLogger(XMLFacturaV3.class.getName());
    private static final String LOGGER_INFO_TIMBRADO = BundleLanguage.getBundleMessage("logger.info.timbrado");
    private static final String LOGGER_INFO_TIMBRADO_TEST = BundleLanguage.getBundleMessage("logger.info.timbrado.test");
    private static final String LOGGER_INFO_TIMBRADO_REAL = BundleLanguage.getBundleMessage("logger.info.timbrado.real");
    private static final String LOGGER_ERROR_091 = BundleLanguage.getBundleMessage("logger.error.091");
    private static final String LOGGER_ERROR_092 = BundleLanguage.getBundleMessage("logger.error.092");
    private static final String LOGGER_ERROR_093 = BundleLanguage.getBundleMessage("logger.error.093");
    private static final String LOGGER_ERROR_094 = BundleLanguage.getBundleMessage("logger.error.094");
    private static final String LOGGER_ERROR_095 = BundleLanguage.getBundleMessage("logger.error.095");
    private static final String FACTURA_SERIE_NO_VALIDA = BundleLanguage.getBundleMessage("factura.serie.no.valida");
    private static final String FACTURA_SERIE_SIN_TIMBRES = BundleLanguage.getBundleMessage("factura.serie.sin.timbres");
    private static final String NOMINA_ERR_TIMBRADO = BundleLanguage.getBundleMessage("nomina.err.timbrado") + "\n\n";
    private static final String BODY_MAIL = BundleLanguage.getBundleMessage("send.mail.body");
    private static final String MAIL_SEND_FACTURA = BundleLanguage.getBundleMessage("mail.send.factura");
    private static final String MAIL_SEND_SUCCESS = BundleLanguage.getBundleMessage("mail.send.success");
    private static final String MAIL_SEND_FAILURE = BundleLanguage.getBundleMessage("mail.send.failure");
    private static final String JOPTION_MSG_INFORMATION = BundleLanguage.getBundleMessage("joption.msg.information");

    /**
     * Timbra el XML con el WS, lo convierte de cadena String a XML y lo
     * guarda en ruta especificada
     *
     * @param comprobante XML a timbrar
     * @return Ruta donde se almacena XML timbrado
     */
    private String timbrar(Comprobante comprobante) {

        // Creates the XML and PDF output folders for the business RFC when they are missing.
        Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();

        File tempDirXml = new File("facturas/xmlexped/" + negocio.getDatosFiscales().getRfc());
        if (!tempDirXml.exists()) {
            tempDirXml.mkdirs();
        }
        File tempDirPdf = new File("facturas/pdfexped/" + negocio.getDatosFiscales().getRfc());
        if (!tempDirPdf.exists()) {
            tempDirPdf.mkdirs();
        }

        //Se crea el archivo temporal donde se almacenará el XML a timbrar
        String pathXml = "facturas/xmlexped/" + ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getDatosFiscales().getRfc() + "/xmlPrueba.xml";

        //Se genera el archivo XML temporal con la información de la factura
        String xmlString = XMLFacturaV3.saveXml(comprobante, pathXml);

        // The XML is saved to a fixed file name under the RFC folder and also returned as text.
        // Each stamping overwrites that file, and the text is what gets sent.
        return timbraXMLString(xmlString, pathXml, comprobante);
    }

    /**
     * Timbra el XML con el WS, lo convierte de cadena String a XML y lo
     * guarda en ruta especificada
     *
     * @param xmlString String de XML a timbrar
     * @return Ruta donde se almacena XML timbrado
     */
    private String timbraXMLString(String xmlString, String pathXml, Comprobante comprobante) {
        // The result is the path of the stamped XML on success. Otherwise it is a code, an error
        // text or an empty string, and the caller tells them apart by checking whether the path
        // exists as a file.
        log.info(LOGGER_INFO_TIMBRADO);

        //Obtenemos las clases para realizar las operaciones que se requieren del WS
        WSWrapperServices ws = ReceiptApplication.getStaticApplicationProxy().getWS();
        // A null series gives FACTURA_SERIE_NO_VALIDA and a series the session rejects gives
        // FACTURA_SERIE_SIN_TIMBRES; in neither case is the web service called.
        String xmlRegreso = "";

        //Valida que exista una serie válida antes de realizar el proceso de timbrado
        Serie serie = ReceiptApplication.getStaticApplicationProxy().getSession().getSerie(NOMINA_TIPO_COMPROBANTE);
        // The emitter RFC and the certificate number choose between pruebaCFDI and consumeTimbre
        // below.
        String rfcEmisor = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getDatosFiscales().getRfc();
        String serieCertificado = "";
        if (ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getNumCertificado() != null) {

        }
        serieCertificado = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getNumCertificado();
        if (serie != null) {

            //Valida la serie capturada
            if (ReceiptApplication.getStaticApplicationProxy().getSession().isSeriesValid(serie)) {

                String xmlText = xmlString;

                List<String> listaRespuesta = new ArrayList<String>();

                boolean isTest = false;
                // The presence of temp/ConfiTest.ini in the working directory switches the call to
                // pruebaCFDI.
                File testFile = new File("temp/ConfiTest.ini");

                if (testFile.exists()) {
                    isTest = true;
                }

                try {
                    // pruebaCFDI, with "A" as the second argument, is called when the certificate
                    // number equals either fixed value or the file exists. Otherwise consumeTimbre
                    // is called with the emitter RFC and the series name.
                    if (serieCertificado.equals("30001000000100000800") || isTest || serieCertificado.equals("00001000000102655336")) { //Se realiza el timbrado en prueba
                        log.info(LOGGER_INFO_TIMBRADO_TEST + xmlText);
                        listaRespuesta = ws.pruebaCFDI(rfcEmisor, "A", xmlText);
                    } else { //Se realiza el timbrado real
                        log.info(LOGGER_INFO_TIMBRADO_REAL + rfcEmisor + " - " + serie.getSerie() + " " + xmlText);
                        listaRespuesta = ws.consumeTimbre(rfcEmisor, serie.getSerie(), xmlText);
                    }

                    for (String resp : listaRespuesta) {
                        System.out.println(resp);
                    }

                    //Con el código 101 se guarda y procesa el XML timbrado
                    if (listaRespuesta.get(0).equals("101")) {
                        // Response item 0 is the code. On "101", item 2 is the stamped XML, which
                        // is saved and processed into its final path, and the series folio is then
                        // increased.
                        ReceiptUtils.saveXMLTimbrado(listaRespuesta.get(2), pathXml);

                        xmlRegreso = "";
                        pathXml = XMLProcess.procesaXML(listaRespuesta.get(2), pathXml, ReceiptApplication.getStaticApplicationProxy().getSession().getSerie(NOMINA_TIPO_COMPROBANTE).getSerie(), ReceiptApplication.getStaticApplicationProxy().getSession().getSerie(NOMINA_TIPO_COMPROBANTE).getNoFolioActual());

                        //Incrementa el folio de serie
                        ReceiptApplication.getStaticApplicationProxy().getSession().incrementaSerie(serie);
                        xmlRegreso = pathXml;
                    } else {
                        // Any other code becomes the result, and items 1 and 2 of the response are
                        // shown in a warning.
                        xmlRegreso = listaRespuesta.get(0);
                        JOptionPane.showMessageDialog(null, NOMINA_ERR_TIMBRADO + listaRespuesta.get(1) + "\n" + listaRespuesta.get(2), JOPTION_MSG_WARNING, JOptionPane.WARNING_MESSAGE);
                    }
                } catch (WSNoMethodException e) {
                    // Each kind of web-service exception maps to its own logged error text, which
                    // then becomes the result.
                    xmlRegreso = LOGGER_ERROR_091;
                    log.error(LOGGER_ERROR_091 + " " + xmlRegreso + " " + e);
                } catch (ClientTransportException e) {
                    xmlRegreso = LOGGER_ERROR_092;
                    log.error(LOGGER_ERROR_092 + " " + xmlRegreso + " " + e);
                } catch (SOAPFaultException e) {
                    xmlRegreso = LOGGER_ERROR_093;
                    log.error(LOGGER_ERROR_093 + " " + xmlRegreso + " " + e);
                } catch (UnsupportedMediaException e) {
                    xmlRegreso = LOGGER_ERROR_094;
                    log.error(LOGGER_ERROR_094 + " " + xmlRegreso + " " + e);
                } catch (WebServiceException e) {
                    xmlRegreso = LOGGER_ERROR_095;
                    log.error(LOGGER_ERROR_095 + " " + xmlRegreso + " " + e);
                }

                //Implementación para comprobar si tiene factura por recibir.
                if (xmlRegreso.substring(0, 2).equals("09")) {

                    // When the result starts with "09", the code asks whether a voucher is waiting
                    // to be received for this RFC and series. If so, it polls getProcesoRecepcion
                    // up to three times until one is recovered.
                    if (XMLConfirmationProcess.getXmlPorRecibir(rfcEmisor, serie.getSerie())) {
                        int cont = 0;
                        String recuperado = "";
                        while (cont < 3 && recuperado.isEmpty()) {
                            recuperado = XMLConfirmationProcess.getProcesoRecepcion(rfcEmisor, serie.getSerie());

                            // A recovered path becomes the result, and the series folio is
                            // increased once.
                            if (!recuperado.isEmpty()) {
                                pathXml = recuperado;
                                xmlRegreso = "";
                                xmlRegreso = pathXml;

                                //Incrementa el folio de serie
                                ReceiptApplication.getStaticApplicationProxy().getSession().incrementaSerie(serie);
                            }
                            cont++;

                            Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();

                            // Each polling pass deletes the fixed XML file written by timbrar.
                            File archivo = new File("facturas/xmlexped/" + negocio.getDatosFiscales().getRfc() + "/xmlPrueba.xml");
                            archivo.delete();
                        }
                        // When nothing was recovered, a "Por recibir" confirmation record is saved
                        // with the voucher's series (empty if none), its folio and an empty UUID.
                        // A printable XML is then generated.
                        if (recuperado.isEmpty()) {
                            ComprobanteConfirmacionService comprobanteConfirmacionService = ReceiptApplication.getStaticPersistenceProxy().getComprobanteConfirmacion();

                            ComprobanteConfirmacion comprobanteConfirmacion = new ComprobanteConfirmacion();
                            comprobanteConfirmacion.setNegocio(ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio());
                            if (comprobante.getSerie() != null) {
                                comprobanteConfirmacion.setSerie(comprobante.getSerie());
                            } else {
                                comprobanteConfirmacion.setSerie("");
                            }
                            comprobanteConfirmacion.setFolio(comprobante.getFolio());
                            comprobanteConfirmacion.setTipoConfirmacion("Por recibir");
                            comprobanteConfirmacion.setUuid("");
                            comprobanteConfirmacionService.save(comprobanteConfirmacion);

                            GeneraComprobante cfdi = new GeneraComprobante();
                            cfdi.getCFDIPDF("temp/xmlPrint.xml", comprobante, true);
                            XMLRecover xmlRecoverSave = null;
                        }
                    }
                    // A result still starting with "09" is reduced to an empty string. The caller
                    // then does nothing further and reports no error.
                    if (xmlRegreso.startsWith("09")) {
                        xmlRegreso = "";
                    }
                }
            } else {
                xmlRegreso = FACTURA_SERIE_SIN_TIMBRES;
            }
        } else {
            xmlRegreso = FACTURA_SERIE_NO_VALIDA;
        }

        return xmlRegreso;
    }

    /**
     * Takes a stamped XML: attaches its digital stamp to the voucher, writes the printable XML and
     * the final PDF, can email both files, shows the PDF, and deletes the temporary printable XML.
     */
    private void procesa(String archivoXML, Comprobante comprobante) {
        Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
        XMLRecover xmlRecover = new XMLRecover("");
        // The UUID read from the stamped file names the PDF, and the stamp object is stored in the
        // voucher.
        TimbreFiscalDigital timbreXml = xmlRecover.getXmlTimbreFiscalDigital(archivoXML);
        String uuid = timbreXml.getUuid();
        // Only the last folder level is created here, since timbrar has already made the parents.
        File rfcFolder = new File("facturas/pdfexped/" + negocio.getDatosFiscales().getRfc());
        if (!rfcFolder.isDirectory()) {
            rfcFolder.mkdir();
        }

        if (comprobante.getComplemento() == null) {
            comprobante.setComplemento(new Complemento());
        }
        comprobante.getComplemento().setTimbreFiscalDigital(timbreXml);

        GeneraComprobante cfdi = new GeneraComprobante();
        cfdi.getCFDIPDF("temp/xmlPrint.xml", comprobante, true);
        // XMLRecover receives the voucher wrapper and the result of getInfoAdicional.
        // getInfoAdicional may save a new Empleado when none exists for the receiver's RFC.
        new XMLRecover("temp/xmlPrint.xml", getInoviceIfnWrapper(comprobante), true, getInfoAdicional(comprobante));

        String serie = comprobante.getSerie();
        String folio = comprobante.getFolio();

        if (serie == null) {
            serie = "";
        }

        // The PDF is named series + folio + "-" + UUID, with a null series treated as empty. For
        // example, series "N", folio "15" and UUID u give "N15-u.pdf".
        String pathPdf = "facturas/pdfexped/" + negocio.getDatosFiscales().getRfc() + "/" + serie + folio + "-" + uuid + ".pdf";

        XMLProcess.generarPDF("temp/xmlPrint.xml", pathPdf, ReceiptApplication.getStaticApplicationProxy().getSession().getBranch().name(), getInformacionAdicionalInfWrapper(comprobante));

        File xml = new File("temp/xmlPrint.xml");

        // Email goes out only when the box is ticked, which the checkbox listener allows only with
        // a valid address and a mail configuration.
        if (getCorreoElectronicoCheck().isSelected()) {
            enviarEmail(archivoXML, pathPdf);
        }

        ReceiptApplication.getStaticApplicationProxy().getPDFViewerService().displayViewer(pathPdf);

        if (xml.exists()) {
            xml.delete();
        }
    }

    private void enviarEmail(String pathXml, String pathPdf) {
        //Envía por correo el XML y el PDF del comprobante
        Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
        // Without a saved mail configuration nothing is sent and no message is shown, but
        // ReceiptForm's destination is still reset at the end.
        List<com.bratanix.desktop.domain.ConfiguracionCorreo> cfgMail = ReceiptApplication.getStaticPersistenceProxy().getConfiguracionCorreoService().getConfiguracionCorreo(negocio);
        if (cfgMail != null) { //verificamos que exista una configuracion de mail
            if (cfgMail.size() > 0) {

                ReceiptApplication.getStaticPersistenceProxy().getMailCustomService().setMailSender(cfgMail.get(0));
                ConfiguracionCorreo configuracionCorreoGlobal = cfgMail.get(0);
                //Obtenemos los datos de la configuracion mail

                String asuntoGlobal = configuracionCorreoGlobal.getContenido();
                String servidorGlobal = configuracionCorreoGlobal.getServidorDeCorreo();
                String puertoGlobal = String.valueOf(configuracionCorreoGlobal.getPuerto());
                String usuarioGlobal = configuracionCorreoGlobal.getUsuario();
                String correoEnvioGlobal = configuracionCorreoGlobal.getCuentaDeCorreoSalida();
                String passwordGlobal = configuracionCorreoGlobal.getPassword();

                // The body is the bundle template with "REPLACE" replaced by the configuration's
                // content text.
                String textoMail = BODY_MAIL;
                textoMail = textoMail.replace("REPLACE", configuracionCorreoGlobal.getContenido());

                String destino = getCorreoElectronicoField().getText();
                String asunto;

                // The typed subject is used when given; otherwise MAIL_SEND_FACTURA.
                if (getAsuntoElectronicoField().getText() != null && !getAsuntoElectronicoField().getText().isEmpty()) {
                    asunto = getAsuntoElectronicoField().getText();
                } else {
                    asunto = MAIL_SEND_FACTURA;
                }

                String cc = "";

                // The recipients come from ReceiptApplicationInit. When that list is empty, the
                // typed address is added to it.
                List<String> destinos = ReceiptApplicationInit.getReceiptApplicationInitInstance().getListaCorreosReceptor();

                if (destinos.isEmpty()) {
                    destinos.add(destino);
                }

                try {
                    // The stamped XML and the PDF are attached in that order. Success and
                    // MessagingException failure each show their own dialog.
                    File[] attachments = new File[2];
                    attachments[0] = new File(pathXml);
                    attachments[1] = new File(pathPdf);

                    ReceiptApplication.getStaticPersistenceProxy().getMailCustomService().sendEmail(destinos, asunto, textoMail, attachments, true, cc);
                    JOptionPane.showMessageDialog(null, MAIL_SEND_SUCCESS, JOPTION_MSG_INFORMATION, 1);
                } catch (MessagingException e1) {
                    log.error(MAIL_SEND_FAILURE + e1);
                    JOptionPane.showMessageDialog(null, MAIL_SEND_FAILURE, JOPTION_MSG_ERROR, 0);
                }
            }
        }
        // The destination is reset on ReceiptForm's singleton, not on this form.
        ReceiptForm.getReceiptFormInstance().setCorreoDestino("");
    }

    private static final String CATEGORIA_RECIBO_NOMINA = BundleLanguage
	    .getBundleMessage("nomina.recibo.nomina");

    // Builds the payroll invoice wrapper from the current form state and the given voucher,
    // covering the payroll complement entries and the additional fields, labels, notes and
    // signatures.
    private InformacionAdicionalInfWrapper getInformacionAdicionalInfWrapper(
	    Comprobante comprobante) {

	// The wrapper always uses 2 decimals and the currency currently selected in ComprobanteForm.
	InformacionAdicionalInfWrapper invoice = new InformacionAdicionalInfWrapper();

	invoice.setDecimales(2);

	EstructuraMoneda estructuraMoneda = ComprobanteForm.getComprobanteFormInstance()
		.getMonedaActual();
	invoice.setTipoMonedaSingular(estructuraMoneda.getTipoMonedaSingular());
	invoice.setTipoMonedaPlural(estructuraMoneda.getTipoMonedaPlural());
	invoice.setCodigoMoneda(estructuraMoneda.getClaveInternacional());

	invoice.setRfcEmisor(ReceiptApplication.getStaticApplicationProxy().getSession()
		.getNegocio().getDatosFiscales().getRfc());

	// The lists start as the sub-forms' own lists. Below, they are replaced by lists rebuilt from
	// the voucher whenever the voucher has the matching node.
	invoice.setListaPercepciones(PercepcionesForm.getPercepcionForm()
		.getListaPercepciones());
	invoice.setListaDeducciones(DeduccionesForm.getDeduccionForm()
		.getListaDeducciones());
	invoice.setListaHorasExtras(HorasExtrasForm.getHorasExtrasForm()
		.getListaHorasExtras());
	invoice.setListaIncapacidades(IncapacidadesForm.getIncapacidadesForm()
		.getListaIncapacidades());

	// The category is the payroll receipt text in upper case, and the same text selects the
	// business line in GirosForm.
	invoice.setCategoriaComprobante(CATEGORIA_RECIBO_NOMINA.toUpperCase());
	invoice.setVersionXml("3.2");

	invoice.setGiroSeleccionado(GirosForm.getGirosFormInstance(
		CATEGORIA_RECIBO_NOMINA.toUpperCase()).getGiroSeleccionado()
		.getDescripcion());

	invoice.setEmail("");

	// getXML always creates the perception node, so this list is always rebuilt from the voucher,
	// including overtime and stock option values.
	if (comprobante.getComplemento().getNomina().getPercepciones() != null) {
	    invoice.setListaPercepciones(new ArrayList<>());
	    for (Percepcion per : comprobante.getComplemento().getNomina().getPercepciones()
		    .getListaPercepcion()) {

		PercepcionesBean perBean = new PercepcionesBean();
		perBean.setClave(per.getClave());
		perBean.setConcepto(per.getConcepto());
		perBean.setImporteExento(per.getImporteExento());
		perBean.setImporteGravado(per.getImporteGravado());
		perBean.setTipo(per.getTipoPercepcion());
		if (per.getAccionesOTitulos() != null) {
		    perBean.setPrecioAlOtorgarse(per.getAccionesOTitulos()
			    .getPrecioAlOtorgarse());
		    perBean.setValordelMercado(per.getAccionesOTitulos().getValorMercado());
		}
		if (per.getHorasExtra() != null) {
		    perBean.setHoras(new ArrayList<>());
		    for (HorasExtra hora : per.getHorasExtra()) {
			HorasExtrasBean horaBean = new HorasExtrasBean();
			horaBean.setDias(hora.getDias());
			horaBean.setHorasExtra(hora.getHorasExtra());
			horaBean.setImportePagado(hora.getImportePagado());
			horaBean.setTipoHoras(hora.getTipoHoras());
			perBean.getHoras().add(horaBean);
		    }
		}
		invoice.getListaPercepciones().add(perBean);
	    }
	}

	if (comprobante.getComplemento().getNomina().getDeducciones() != null) {
	    invoice.setListaDeducciones(new ArrayList<>());
	    for (Deduccion d : comprobante.getComplemento().getNomina().getDeducciones()
		    .getListaDeduccion()) {
		DeduccionesBean db = new DeduccionesBean();
		db.setClave(d.getClave());
		db.setConcepto(d.getConcepto());
		db.setImporte(d.getImporte());
		db.setTipo(d.getTipoDeduccion());
		invoice.getListaDeducciones().add(db);
	    }
	}

	// Other payments and disabilities are rebuilt only when both the node and its inner list
	// exist.
	if (comprobante.getComplemento().getNomina().getOtrosPagos() != null) {
	    if (comprobante.getComplemento().getNomina().getOtrosPagos().getListaOtro() != null) {
		invoice.setListaOtros(new ArrayList<>());
		for (OtroPago op : comprobante.getComplemento().getNomina().getOtrosPagos()
			.getListaOtro()) {
		    OtroBean otroBean = new OtroBean();
		    otroBean.setClave(op.getClave());
		    otroBean.setConcepto(op.getConcepto());
		    otroBean.setImporte(op.getImporte());
		    otroBean.setTipoOtroPago(op.getTipoOtroPago());
		    if (op.getCompensacionSaldosAFavor() != null) {
			otroBean.setAnio(op.getCompensacionSaldosAFavor().getAnio());
			otroBean.setRemanente(op.getCompensacionSaldosAFavor()
				.getRemanenteSalFav());
			otroBean.setSaldoafavor(op.getCompensacionSaldosAFavor()
				.getSaldoAFavor());
		    }
		    if (op.getSubsidioAlEmpleo() != null) {
			otroBean.setSubsidio(op.getSubsidioAlEmpleo().getSubsidioCausado());
		    }
		    invoice.getListaOtros().add(otroBean);
		}
	    }
	}

	if (comprobante.getComplemento().getNomina().getIncapacidades() != null) {
	    if (comprobante.getComplemento().getNomina().getIncapacidades()
		    .getListaIncapacidad() != null) {
		invoice.setListaIncapacidades(new ArrayList<>());
		for (Incapacidad inc : comprobante.getComplemento().getNomina()
			.getIncapacidades().getListaIncapacidad()) {
		    IncapacidadesBean incBean = new IncapacidadesBean();
		    incBean.setDescuento(inc.getDescuento());
		    incBean.setDiasIncapacidad(inc.getDiasIncapacidad());
		    incBean.setTipoIncapacidad(inc.getTipoIncapacidad());
		    invoice.getListaIncapacidades().add(incBean);
		}
	    }
	}

	invoice.setListaCamposAdicionales(new ArrayList<>());
	// The typed title and value are written back into each ticked bean's CampoAdicional before it
	// is added, which changes the shared bean objects. Labels, notes and signatures follow the
	// same steps.
	for (int i = 0; i < listaCamposAdicionales.size(); i++) {
	    String titulo = ReceiptFormUtils.getUTF8String(listaCamposAdicionales.get(i)
		    .getTituloField().getText().trim());
	    String valor = ReceiptFormUtils.getUTF8String(listaCamposAdicionales.get(i)
		    .getValorField().getText().trim());
	    listaCamposAdicionales.get(i).getCampoAdicional().setTitulo(titulo);
	    listaCamposAdicionales.get(i).getCampoAdicional().setValor(valor);
	    invoice.getListaCamposAdicionales().add(
		    listaCamposAdicionales.get(i).getCampoAdicional());
	}

	invoice.setListaEtiquetas(new ArrayList<>());
	for (int i = 0; i < listaEtiquetas.size(); i++) {
	    String textoEtiqueta = ReceiptFormUtils.getUTF8String(listaEtiquetas.get(i)
		    .getEtiquetaField().getText().trim());
	    listaEtiquetas.get(i).getEtiqueta().setTextoEtiqueta(textoEtiqueta);
	    invoice.getListaEtiquetas().add(listaEtiquetas.get(i).getEtiqueta());
	}

	invoice.setListaLeyendas(new ArrayList<>());
	for (int i = 0; i < listaLeyendas.size(); i++) {
	    String textoLeyenda = ReceiptFormUtils.getUTF8String(listaLeyendas.get(i)
		    .getLeyendaField().getText().trim());
	    listaLeyendas.get(i).getLeyenda().setTextoLeyenda(textoLeyenda);
	    invoice.getListaLeyendas().add(listaLeyendas.get(i).getLeyenda());
	}

	invoice.setListaFirmas(new ArrayList<>());
	for (int i = 0; i < listaFirmas.size(); i++) {
	    String tituloFirma = ReceiptFormUtils.getUTF8String(listaFirmas.get(i)
		    .getTituloFirmaField().getText().trim());
	    String nombreFirma = ReceiptFormUtils.getUTF8String(listaFirmas.get(i)
		    .getNombreFirmaField().getText().trim());
	    String puestoFirma = ReceiptFormUtils.getUTF8String(listaFirmas.get(i)
		    .getPuestoFirmaField().getText().trim());
	    String areaFirma = ReceiptFormUtils.getUTF8String(listaFirmas.get(i)
		    .getAreaFirmaField().getText().trim());
	    listaFirmas.get(i).getFirma().setTitulo(tituloFirma);
	    listaFirmas.get(i).getFirma().setNombre(nombreFirma);
	    listaFirmas.get(i).getFirma().setPuesto(puestoFirma);
	    listaFirmas.get(i).getFirma().setArea(areaFirma);
	    invoice.getListaFirmas().add(listaFirmas.get(i).getFirma());
	}

	return invoice;
    }

    public static InfoAdicional getInfoAdicional(Comprobante comprobante) {
        // Collects the payroll data into an InfoAdicional: perceptions as type 1, deductions as
        // type 2, overtime and disabilities, plus employee and receipt records. It may save a new
        // Empleado as a side effect.
        InfoAdicional informacion = new InfoAdicional();

        informacion.setClaveEntidadFederativa(comprobante.getComplemento().getNomina().getReceptor().getClaveEntFed());

        if (comprobante.getComplemento().getNomina().getPercepciones() != null) {
            PercepcionesYDeducciones percepciones = new PercepcionesYDeducciones();
            // The exempt and taxed totals are parsed only when present. Each perception's amounts
            // and integer type are copied into a set.
            percepciones.setTipo(1);

            if (comprobante.getComplemento().getNomina().getPercepciones().getTotalExento() != null) {
                percepciones.setTotalExento(Double.parseDouble(comprobante.getComplemento().getNomina().getPercepciones().getTotalExento()));
            }
            if (comprobante.getComplemento().getNomina().getPercepciones().getTotalGravado() != null) {
                percepciones.setTotalGravado(Double.parseDouble(comprobante.getComplemento().getNomina().getPercepciones().getTotalGravado()));
            }
            informacion.setPercepciones(percepciones);
            Set<PercepcionYDeduccion> percepcion = new HashSet<>();
            for (Percepcion percepcionBean : comprobante.getComplemento().getNomina().getPercepciones().getListaPercepcion()) {
                PercepcionYDeduccion percep = new PercepcionYDeduccion();
                percep.setClave(percepcionBean.getClave());
                percep.setConcepto(percepcionBean.getConcepto());
                if (percepcionBean.getImporteExento() != null) {
                    percep.setImporteExento(Double.parseDouble(percepcionBean.getImporteExento()));
                }
                if (percepcionBean.getImporteGravado() != null) {
                    percep.setImporteGravado(Double.parseDouble(percepcionBean.getImporteGravado()));
                }
                if (percepcionBean.getTipoPercepcion() != null) {
                    percep.setTipo(Integer.parseInt(percepcionBean.getTipoPercepcion()));
                }
                percepcion.add(percep);
            }
            informacion.setPercepcion(percepcion);
        }

        if (comprobante.getComplemento().getNomina().getDeducciones() != null) {
            PercepcionesYDeducciones deducciones = new PercepcionesYDeducciones();
            deducciones.setTipo(2);

            // Retained taxes are stored in the totalExento slot and other deductions in
            // totalGravado. Each deduction's amount goes into importeExento.
            if (comprobante.getComplemento().getNomina().getDeducciones().getTotalImpuestosRetenidos() != null) {
                deducciones.setTotalExento(Double.parseDouble(comprobante.getComplemento().getNomina().getDeducciones().getTotalImpuestosRetenidos()));
            }
            if (comprobante.getComplemento().getNomina().getDeducciones().getTotalOtrasDeducciones() != null) {
                deducciones.setTotalGravado(Double.parseDouble(comprobante.getComplemento().getNomina().getDeducciones().getTotalOtrasDeducciones()));
            }
            informacion.setDeducciones(deducciones);

            Set<PercepcionYDeduccion> deduccion = new HashSet<>();
            for (Deduccion deduccionBean : comprobante.getComplemento().getNomina().getDeducciones().getListaDeduccion()) {
                PercepcionYDeduccion deduc = new PercepcionYDeduccion();
                deduc.setClave(deduccionBean.getClave());
                deduc.setConcepto(deduccionBean.getConcepto());
                if (deduccionBean.getImporte() != null) {
                    deduc.setImporteExento(Double.parseDouble(deduccionBean.getImporte()));
                }
                if (deduccionBean.getTipoDeduccion() != null) {
                    deduc.setTipo(Integer.parseInt(deduccionBean.getTipoDeduccion()));
                }
                deduccion.add(deduc);
            }
            informacion.setDeduccion(deduccion);
        }

        if (comprobante.getComplemento().getNomina().getPercepciones() != null) {
            for (Percepcion percepcion : comprobante.getComplemento().getNomina().getPercepciones().getListaPercepcion()) {
                if (percepcion.getHorasExtra() != null) {
                    // Each perception with overtime builds a new set and calls sethExtra, so only
                    // the last such perception's entries remain.
                    Set<HExtra> hExtra = new HashSet<>();
                    for (HorasExtra horasExtra : percepcion.getHorasExtra()) {
                        HExtra horaExtra = new HExtra();
                        horaExtra.setDias(Integer.parseInt(horasExtra.getDias()));
                        horaExtra.setHorasExtra(Integer.parseInt(horasExtra.getHorasExtra()));
                        horaExtra.setImportePagado(Double.parseDouble(horasExtra.getImportePagado()));
                        horaExtra.setTipoHoras(horasExtra.getTipoHoras());
                        hExtra.add(horaExtra);
                    }
                    informacion.sethExtra(hExtra);
                }
            }
        }
        if (comprobante.getComplemento().getNomina().getIncapacidades() != null) {
            Set<IncapacidadNomina> incapacidadesNomina = new HashSet<>();

            for (Incapacidad incapacidad : comprobante.getComplemento().getNomina().getIncapacidades().getListaIncapacidad()) {
                IncapacidadNomina incapacidades = new IncapacidadNomina();
                // Discount and days are parsed as doubles and the type as an integer, so each must
                // hold numeric text.
                incapacidades.setDescuento(Double.parseDouble(incapacidad.getDescuento()));
                incapacidades.setDiasIncapacidad(Double.parseDouble(incapacidad.getDiasIncapacidad()));
                incapacidades.setTipoIncapacidad(Integer.parseInt(incapacidad.getTipoIncapacidad()));
                incapacidadesNomina.add(incapacidades);
            }
            informacion.setIncapacidadesNomina(incapacidadesNomina);

        }
        EmpleadoNominaService empleadoNominaService = ReceiptApplication.getStaticPersistenceProxy().getEmpleadoNominaService();
        // The payroll employee is looked up by RFC only. A missing one is built from the voucher's
        // receiver data but is not saved here.
        EmpleadoNomina empleadoNomina = empleadoNominaService.getByRfc(comprobante.getReceptor().getRfc());
        if (empleadoNomina == null) {
            empleadoNomina = new EmpleadoNomina();
            empleadoNomina.setCurp(comprobante.getComplemento().getNomina().getReceptor().getCurp());
            empleadoNomina.setNumeroSegSocial(comprobante.getComplemento().getNomina().getReceptor().getNumSeguridadSocial());
            empleadoNomina.setRegistroPatronal(comprobante.getComplemento().getNomina().getEmisor().getRegistroPatronal());

            empleadoNomina.setStatus(DBConstants.STATUS_ACTIVE);

            CondicionesTrabajo condicionesTrabajo = new CondicionesTrabajo();
            condicionesTrabajo.setDepartamento(comprobante.getComplemento().getNomina().getReceptor().getDepartamento() != null ? comprobante.getComplemento().getNomina().getReceptor().getDepartamento() : "");
            if (comprobante.getComplemento().getNomina().getReceptor().getFechaInicioRelLaboral() != null && !comprobante.getComplemento().getNomina().getReceptor().getFechaInicioRelLaboral().isEmpty()) {
                // The start date is set through ReceiptActions.getFecha and then set again by
                // parsing yyyy-MM-dd. A parse failure is printed, and the first value is kept.
                condicionesTrabajo.setFechaIniRelLaboral(ReceiptActions.getFecha(comprobante.getComplemento().getNomina().getReceptor().getFechaInicioRelLaboral()));
            }
            condicionesTrabajo.setNumEmpleado(comprobante.getComplemento().getNomina().getReceptor().getNumEmpleado() != null ? comprobante.getComplemento().getNomina().getReceptor().getNumEmpleado() : "");
            condicionesTrabajo.setPeriodicidadPago(comprobante.getComplemento().getNomina().getReceptor().getPeriodicidadPago() != null ? comprobante.getComplemento().getNomina().getReceptor().getPeriodicidadPago() : "");
            condicionesTrabajo.setPuesto(comprobante.getComplemento().getNomina().getReceptor().getPuesto() != null ? comprobante.getComplemento().getNomina().getReceptor().getPuesto() : "");
            if (comprobante.getComplemento().getNomina().getReceptor().getRiesgoPuesto() != null) {
                condicionesTrabajo.setRiesgoPuesto(Integer.parseInt(comprobante.getComplemento().getNomina().getReceptor().getRiesgoPuesto()));
            }
            if (comprobante.getComplemento().getNomina().getReceptor().getSalarioBaseCotApor() != null) {
                condicionesTrabajo.setSalarioBaseCotApor(Double.parseDouble(comprobante.getComplemento().getNomina().getReceptor().getSalarioBaseCotApor()));
            }
            if (comprobante.getComplemento().getNomina().getReceptor().getSalarioDiarioIntegrado() != null) {
                condicionesTrabajo.setSalarioDiarioIntegrado(Double.parseDouble(comprobante.getComplemento().getNomina().getReceptor().getSalarioDiarioIntegrado()));
            }
            condicionesTrabajo.setTipoContrato(comprobante.getComplemento().getNomina().getReceptor().getTipoContrato() != null ? comprobante.getComplemento().getNomina().getReceptor().getTipoContrato() : "");
            condicionesTrabajo.setTipoJornada(comprobante.getComplemento().getNomina().getReceptor().getTipoJornada() != null ? comprobante.getComplemento().getNomina().getReceptor().getTipoJornada() : "");

            if (comprobante.getComplemento().getNomina().getReceptor().getTipoRegimen() != null) {
                condicionesTrabajo.setTipoRegimen(Integer.parseInt(comprobante.getComplemento().getNomina().getReceptor().getTipoRegimen()));
            }
            
            if (comprobante.getComplemento().getNomina().getReceptor().getFechaInicioRelLaboral() != null) {
                Calendar cal = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ENGLISH);

                try {
                    cal.setTime(sdf.parse(comprobante.getComplemento().getNomina().getReceptor().getFechaInicioRelLaboral()));
                    condicionesTrabajo.setFechaIniRelLaboral(cal);
                } catch (ParseException e) {
                    e.printStackTrace();

                }
            }
            empleadoNomina.setCondicionesTrabajo(condicionesTrabajo);
        }
        try {
            // The Empleado is looked up by RFC and business. A missing one is created from the
            // complement's receiver, saved with status 0, and attached to the result.
            Empleado empleado = ReceiptApplication.getStaticPersistenceProxy().getEmpleadoService().getEmpleadoByRfcNegocio(comprobante.getReceptor().getRfc(), ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio());
            if (empleado == null) {
                empleado = new Empleado();
                if (comprobante.getComplemento().getNomina().getReceptor().getBanco() != null) {
                    empleado.setBanco(Integer.valueOf(comprobante.getComplemento().getNomina().getReceptor().getBanco()));
                }
                if (comprobante.getComplemento().getNomina().getReceptor().getClabe() != null) {
                    empleado.setClabe(comprobante.getComplemento().getNomina().getReceptor().getClabe());
                }
                if (comprobante.getComplemento().getNomina().getReceptor().getCurp() != null) {
                    empleado.setCurp(comprobante.getComplemento().getNomina().getReceptor().getCurp());
                }
                if (comprobante.getComplemento().getNomina().getReceptor().getDepartamento() != null && !comprobante.getComplemento().getNomina().getReceptor().getDepartamento().isEmpty()) {
                    empleado.setDepartamento(comprobante.getComplemento().getNomina().getReceptor().getDepartamento());
                }
                Calendar cal = Calendar.getInstance();
                empleado.setNegocio(ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio());
                if (comprobante.getComplemento().getNomina().getReceptor().getNumEmpleado() != null) {
                    empleado.setNumEmpleado(comprobante.getComplemento().getNomina().getReceptor().getNumEmpleado());
                }
                if (comprobante.getComplemento().getNomina().getReceptor().getNumSeguridadSocial() != null) {
                    empleado.setNumSeguroSocial(comprobante.getComplemento().getNomina().getReceptor().getNumSeguridadSocial());
                }
                if (comprobante.getComplemento().getNomina().getReceptor().getPeriodicidadPago() != null) {
                    empleado.setPeriodicidadPago(comprobante.getComplemento().getNomina().getReceptor().getPeriodicidadPago());
                }
                if (comprobante.getComplemento().getNomina().getReceptor().getPuesto() != null) {
                    empleado.setPuesto(comprobante.getComplemento().getNomina().getReceptor().getPuesto());
                }
                if (comprobante.getComplemento().getNomina().getEmisor().getRegistroPatronal() != null) {
                    empleado.setRegistroPatronal(comprobante.getComplemento().getNomina().getEmisor().getRegistroPatronal());
                }
                if (comprobante.getComplemento().getNomina().getReceptor().getRiesgoPuesto() != null) {
                    empleado.setRiesgoPuesto(Integer.valueOf(comprobante.getComplemento().getNomina().getReceptor().getRiesgoPuesto()));
                }
                if (comprobante.getComplemento().getNomina().getReceptor().getSalarioBaseCotApor() != null) {
                    empleado.setSalarioBaseCotApor(comprobante.getComplemento().getNomina().getReceptor().getSalarioBaseCotApor());
                }
                if (comprobante.getComplemento().getNomina().getReceptor().getSalarioDiarioIntegrado() != null) {
                    empleado.setSalarioDiarioIntegrado(comprobante.getComplemento().getNomina().getReceptor().getSalarioDiarioIntegrado());
                }
                // Only the exact text "No" marks the employee as not unionised. A null value
                // raises NullPointerException, which the catch below logs, and informacion then
                // has no employee.
                if (comprobante.getComplemento().getNomina().getReceptor().getSindicalizado().equals("No")) {
                    empleado.setSindicalizado(false);
                } else {
                    empleado.setSindicalizado(true);
                }
                if (comprobante.getComplemento().getNomina().getReceptor().getSubcontratacionList() != null) {
                    empleado.setSubContratacionList(new ArrayList<>());
                    for (Subcontratacion sub : comprobante.getComplemento().getNomina().getReceptor().getSubcontratacionList()) {
                        com.bratanix.desktop.domain.Subcontratacion subcontratacion = new com.bratanix.desktop.domain.Subcontratacion();
                        subcontratacion.setPorcentaje(Double.parseDouble(sub.getPorcentajeTiempo()));
                        subcontratacion.setSubRFCLaboral(sub.getRfcLabora());
                        empleado.getSubContratacionList().add(subcontratacion);
                    }
                }
                if (comprobante.getComplemento().getNomina().getReceptor().getTipoContrato() != null) {
                    empleado.setTipoContrato(comprobante.getComplemento().getNomina().getReceptor().getTipoContrato());
                }
                if (comprobante.getComplemento().getNomina().getReceptor().getTipoRegimen() != null) {
                    empleado.setTipoRegimen(comprobante.getComplemento().getNomina().getReceptor().getTipoRegimen());
                }
                empleado.setStatus(0);
                ReceiptApplication.getStaticPersistenceProxy().getEmpleadoService().save(empleado);
            }

            informacion.setEmpleado(empleado);
        } catch (NullPointerException e) {
            log.error(e);
        }
        // The receipt record has status 1, dates from ReceiptActions.getFecha, and numeric
        // subtotal, total, days and discount. A NullPointerException anywhere leaves both records
        // off informacion.
        try {
            NominaComprobante nominaComprobante = new NominaComprobante();
            if (comprobante.getComplemento().getNomina().getReceptor().getBanco() != null) {
                nominaComprobante.setBanco(Integer.parseInt(comprobante.getComplemento().getNomina().getReceptor().getBanco()));
            }
            nominaComprobante.setClabe(comprobante.getComplemento().getNomina().getReceptor().getClabe() != null ? comprobante.getComplemento().getNomina().getReceptor().getClabe() : "");
            if (comprobante.getDescuento() != null) {
                nominaComprobante.setDescuento(Double.parseDouble(comprobante.getDescuento()));
            }
            nominaComprobante.setEstatus(1);
            nominaComprobante.setFechaFinPago(ReceiptActions.getFecha(comprobante.getComplemento().getNomina().getFechaFinalPago()));
            nominaComprobante.setFechaIniPago(ReceiptActions.getFecha(comprobante.getComplemento().getNomina().getFechaInicialPago()));
            nominaComprobante.setFechaPago(ReceiptActions.getFecha(comprobante.getComplemento().getNomina().getFechaPago()));
            nominaComprobante.setFolio(comprobante.getFolio());
            nominaComprobante.setNumDiasPagados(Double.parseDouble(comprobante.getComplemento().getNomina().getNumDiasPagados()));

            nominaComprobante.setSerie(comprobante.getSerie());
            nominaComprobante.setSubTotal(Double.parseDouble(comprobante.getSubTotal()));
            nominaComprobante.setTotal(Double.parseDouble(comprobante.getTotal()));
            nominaComprobante.setEmpleadoNomina(empleadoNomina);

            informacion.setEmpleadoNomina(empleadoNomina);
            informacion.setNominaComprobante(nominaComprobante);
        } catch (NullPointerException e) {
            log.error(e);
        }
        return informacion;
    }
	
	private static final String CAMPOS_ADICIONALES_LEYENDA = BundleLanguage.getBundleMessage("campos.adicionales.leyenda");
	private static final String ETIQUTAS_LEYENDA = BundleLanguage.getBundleMessage("etiquetas.leyenda");
	private static final String LEYENDAS_LEYENDA = BundleLanguage.getBundleMessage("leyenda.leyenda");
	private static final String FIRMA_LEYENDA = BundleLanguage.getBundleMessage("firma.leyenda");
	private static final String REGIMEN_FISCAL_LEYENDA = BundleLanguage.getBundleMessage("regimen.fiscal.leyenda");

	private InvoiceInfWrapper getInoviceIfnWrapper(Comprobante comprobante) {
		// Builds the voucher summary for XMLRecover: amounts, dates and series come from the
		// voucher, and the additional-information lists are rebuilt from the ticked beans' current
		// text.
		InvoiceInfWrapper invoiceInfWrapper = new InvoiceInfWrapper();
		
		invoiceInfWrapper.setSubTotal(comprobante.getSubTotal());
		invoiceInfWrapper.setEmail("");
		invoiceInfWrapper.setTipoDeCambio("");
		// The category, voucher type and schema version are each set twice, and the later
		// assignments are the ones kept: "nómina", the voucher's own type, and "3.2".
		invoiceInfWrapper.setCategoriaDelComprobante(CATEGORIA_RECIBO_NOMINA.toUpperCase());
		ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
		invoiceInfWrapper.setVersionEsquemaSAT("CFDI2011 V3.2");
		invoiceInfWrapper.setParcialidadMetodoDePago("");
		invoiceInfWrapper.setTipoDeComprobante("egreso");
		invoiceInfWrapper.setInformacionAdicional(new InformacionAdicionalInfWrapper());
		
		invoiceInfWrapper.setBranch(ReceiptApplication.getStaticApplicationProxy().getSession().getBranch().name());
		invoiceInfWrapper.setCategoriaDelComprobante("nómina");
		invoiceInfWrapper.setDescuento(comprobante.getDescuento());
		invoiceInfWrapper.setFecha(comprobante.getFecha());
		invoiceInfWrapper.setFolio(comprobante.getFolio());
		invoiceInfWrapper.setFormaDePago(comprobante.getFormaDePago());
		invoiceInfWrapper.setMoneda(comprobante.getMoneda());
		invoiceInfWrapper.setMetodoDePago(comprobante.getMetodoDePago());
		
		invoiceInfWrapper.setTipoDeComprobante(comprobante.getTipoDeComprobante());
		invoiceInfWrapper.setVersionEsquemaSAT("3.2");
		invoiceInfWrapper.setTotal(comprobante.getTotal());
		invoiceInfWrapper.setSubTotal(comprobante.getSubTotal());		
		invoiceInfWrapper.setStatus(1);
		invoiceInfWrapper.setSerie(comprobante.getSerie());
		
		List<CampoAdicional> listaCampoAdicional = new ArrayList<CampoAdicional>();
		for (CampoAdicionalBean campoAdicionalBean : this.listaCamposAdicionales) {
			CampoAdicional campo = new CampoAdicional();
			
			// Titles, values, areas and label texts are trimmed. Signature name, position and
			// title and note text are passed as typed.
			campo.setTitulo(campoAdicionalBean.getTituloField().getText().trim());
			campo.setValor(campoAdicionalBean.getValorField().getText().trim());
			campo.setIdCampoAdicional(campoAdicionalBean.getCampoAdicional().getIdCampoAdicional());
			
			listaCampoAdicional.add(campo);
		}
		invoiceInfWrapper.getInformacionAdicional().setListaCamposAdicionales(listaCampoAdicional);
		
		List<Firma> lFirmas = new ArrayList<Firma>();
		for (FirmaBean firmas : this.listaFirmas) {
			Firma firma = new Firma();
			
			firma.setArea(firmas.getAreaFirmaField().getText().trim());
			firma.setIdFirma(firmas.getFirma().getIdFirma());
			firma.setNombre(firmas.getNombreFirmaField().getText());
			firma.setPuesto(firmas.getPuestoFirmaField().getText());
			firma.setTitulo(firmas.getTituloFirmaField().getText());
			
			lFirmas.add(firma);
		}
		invoiceInfWrapper.getInformacionAdicional().setListaFirmas(lFirmas);
		
		List<Etiqueta> lEtiqueta = new ArrayList<Etiqueta>();
		for (EtiquetaBean etiquetas : this.listaEtiquetas) {
			Etiqueta etiqueta = new Etiqueta();
			
			etiqueta.setIdEtiqueta(etiquetas.getEtiqueta().getIdEtiqueta());
			etiqueta.setTextoEtiqueta(etiquetas.getEtiquetaField().getText().trim());
			
			lEtiqueta.add(etiqueta);
		}
		invoiceInfWrapper.getInformacionAdicional().setListaEtiquetas(lEtiqueta);
		
		List<Leyenda> lLeyenda = new ArrayList<Leyenda>();
		for (LeyendaBean leyendas : this.listaLeyendas) {
			Leyenda leyenda = new Leyenda();
			
			leyenda.setIdLeyenda(leyendas.getLeyenda().getIdLeyenda());
			leyenda.setTextoLeyenda(leyendas.getLeyendaField().getText());
			
			lLeyenda.add(leyenda);
		}
		invoiceInfWrapper.getInformacionAdicional().setListaLeyendas(lLeyenda);
		
		return invoiceInfWrapper;
	}
	//Clear Sections Start
	public void clearCamposAdicionales(){
		// These four methods only empty a panel; the ticked lists are emptied separately in
		// clearNominaForm.
		this.getCamposAdicionalesPanel().removeAll();
		this.getCamposAdicionalesPanel().repaint();
	}
	
	public void clearEtiquetas(){
		this.getEtiquetasPanel().removeAll();
		this.getEtiquetasPanel().repaint();
	}
	
	public void clearLeyendas(){
		this.getLeyendasPanel().removeAll();
		this.getLeyendasPanel().repaint();
	}
	
	public void clearFirmas(){
		this.getFirmasPanel().removeAll();
		this.getFirmasPanel().repaint();
	}
	//Clear Sections End
	
	//Campos Adicionales Start
	public void setCamposAdicionales(List<CampoAdicionalBean> listaCamposAdicionales){
		this.getCamposAdicionalesPanel().removeAll();
		
		// An empty list leaves the panel blank. Otherwise a heading is followed by one row per
		// ticked field, with its title and value boxes 220 pixels wide.
		if(listaCamposAdicionales.size() > 0){			
			BIWhitePanel subtituloPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			JLabel subtituloOrdenCompra = new JLabel(CAMPOS_ADICIONALES_LEYENDA);
			subtituloOrdenCompra.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT_2);
			subtituloOrdenCompra.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
			subtituloPanel.add(subtituloOrdenCompra, "width 170:170:170, height 25:25:25");			
			this.getCamposAdicionalesPanel().add(subtituloPanel, "wrap");
			
			for(int i = 0; i < listaCamposAdicionales.size(); i++){
				BIWhitePanel campoAdicionalPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
				campoAdicionalPanel.add(listaCamposAdicionales.get(i).getTituloField(), "width 220:220:220, height 20:20:20");
				campoAdicionalPanel.add(new BIWhitePanel(), "width 2:2:2");
				campoAdicionalPanel.add(listaCamposAdicionales.get(i).getValorField(), "width 220:220:220, height 20:20:20");
				
				this.getCamposAdicionalesPanel().add(campoAdicionalPanel, "wrap");
			}			
		}
		
		this.getCamposAdicionalesPanel().repaint();
	}
	
	private CampoAdicionalBean getCampoAdicional(List<CampoAdicionalBean> listaCamposAdicionalesCatalogo, String id){
		for(int i = 0; i < listaCamposAdicionalesCatalogo.size(); i++){
			// Matches the trimmed id against either the catalogue id or the name. The first match
			// wins, and null is returned when none matches.
			if(listaCamposAdicionalesCatalogo.get(i).getCampoAdicional().getIdCampoAdicional().equals(id.trim()) || 
					listaCamposAdicionalesCatalogo.get(i).getCampoAdicional().getNombreCampoAdicional().equals(id.trim())){
				return listaCamposAdicionalesCatalogo.get(i);
			}
		}
		return null;
	}
	
	/**
	 * Returns the position of the first entry matching by id or name, or -1 when none does.
	 */
	private int getIndexCampoAdicional(List<CampoAdicionalBean> listaCamposAdicionalesCatalogo, String id){
		for(int i = 0; i < listaCamposAdicionalesCatalogo.size(); i++){
			if(listaCamposAdicionalesCatalogo.get(i).getCampoAdicional().getIdCampoAdicional().equals(id.trim()) || 
					listaCamposAdicionalesCatalogo.get(i).getCampoAdicional().getNombreCampoAdicional().equals(id.trim())){
				return i;
			}
		}
		return -1;
	}
	//Campos Adicionales End
	
	//Etiquetas Start
	public void setEtiquetas(List<EtiquetaBean> listaEtiquetas){
		this.getEtiquetasPanel().removeAll();
		// One 450-pixel text field per ticked label under a heading. The notes below use
		// 65-pixel-tall fields.
		if(listaEtiquetas.size() > 0){
			BIWhitePanel subtituloPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			JLabel subtituloEtiquetas = new JLabel(ETIQUTAS_LEYENDA);
			subtituloEtiquetas.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT_2);
			subtituloEtiquetas.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
			subtituloPanel.add(subtituloEtiquetas, "width 170:170:170, height 25:25:25");
			
			this.getEtiquetasPanel().add(subtituloPanel, "wrap");
			
			for(int i = 0; i < listaEtiquetas.size(); i++){
				BIWhitePanel campoAdicionalPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
				campoAdicionalPanel.add(listaEtiquetas.get(i).getEtiquetaField(), "width 450:450:450, height 20:20:20");
				
				this.getEtiquetasPanel().add(campoAdicionalPanel, "wrap");
			}
		}
		
		this.getEtiquetasPanel().repaint();
	}
	
	/**
	 * Compares the trimmed catalogue id with the trimmed argument and returns null when nothing
	 * matches.
	 */
	private EtiquetaBean getEtiqueta(List<EtiquetaBean> listaEtiquetasCatalogo, String id){
		for(int i = 0; i < listaEtiquetasCatalogo.size(); i++){
			if(listaEtiquetasCatalogo.get(i).getEtiqueta().getIdEtiqueta().trim().equals(id.trim())){
				return listaEtiquetasCatalogo.get(i);
			}
		}
		return null;
	}
	
	private int getIndexEtiqueta(List<EtiquetaBean> listaEtiquetasCatalogo, String id){
		for(int i = 0; i < listaEtiquetasCatalogo.size(); i++){
			if(listaEtiquetasCatalogo.get(i).getEtiqueta().getIdEtiqueta().equals(id.trim())){
				return i;
			}
		}
		return -1;
	}
	//Etiquetas End
	
	//Leyendas Start
	public void setLeyendas(List<LeyendaBean> listaLeyendas){
		this.getLeyendasPanel().removeAll();
		
		if(listaLeyendas.size() > 0){
			BIWhitePanel subtituloPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			JLabel subtituloLeyendas = new JLabel(LEYENDAS_LEYENDA);
			subtituloLeyendas.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT_2);
			subtituloLeyendas.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
			subtituloPanel.add(subtituloLeyendas, "width 170:170:170, height 25:25:25");
			
			this.getLeyendasPanel().add(subtituloPanel, "wrap");
			
			for(int i = 0; i < listaLeyendas.size(); i++){
				BIWhitePanel leyendaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
				leyendaPanel.add(listaLeyendas.get(i).getLeyendaField(), "width 450:450:450, height 65:65:65");
				
				this.getLeyendasPanel().add(leyendaPanel, "wrap");
			}
		}
		
		this.getLeyendasPanel().repaint();
	}
	
	private LeyendaBean getLeyenda(List<LeyendaBean> listaLeyendasCatalogo, String id){
		for(int i = 0; i < listaLeyendasCatalogo.size(); i++){
			if(listaLeyendasCatalogo.get(i).getLeyenda().getIdLeyenda().equals(id.trim())){
				return listaLeyendasCatalogo.get(i);
			}
		}
		return null;
	}
	
	private int getIndexLeyenda(List<LeyendaBean> listaLeyendasCatalogo, String id){
		for(int i = 0; i < listaLeyendasCatalogo.size(); i++){
			if(listaLeyendasCatalogo.get(i).getLeyenda().getIdLeyenda().equals(id.trim())){
				return i;
			}
		}
		return -1;
	}
	//Leyendas End
	
	//FIRMAS Start
	public void setFirmas(List<FirmaBean> listaFirmas){
		this.getFirmasPanel().removeAll();
				
		// Each signature shows its id, the title field, 50 pixels of space, a 190-pixel line, then
		// name, position and area fields. A 15-pixel spacer separates it from the signature above.
		if(listaFirmas.size() > 0){
			BIWhitePanel subtituloPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			JLabel subtituloFirmas = new JLabel(FIRMA_LEYENDA);
			subtituloFirmas.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT_2);
			subtituloFirmas.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
			subtituloPanel.add(subtituloFirmas, "width 170:170:170, height 25:25:25");
			
			this.getFirmasPanel().add(subtituloPanel, "wrap");
			
			for(int i = 0; i < listaFirmas.size(); i++){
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
				
				if(i != 0){
					this.getFirmasPanel().add(espacioPanel, "wrap");
				}
				
				this.getFirmasPanel().add(tituloPanel, "wrap");
				this.getFirmasPanel().add(firmaTituloPanel, "wrap");
				this.getFirmasPanel().add(firmaEspacioPanel, "wrap");
				
				JSeparator separator = new JSeparator(javax.swing.SwingConstants.HORIZONTAL);
				separator.setPreferredSize(new Dimension(190,2));
				
				this.getFirmasPanel().add(separator, "wrap");
				this.getFirmasPanel().add(firmaNombrePanel, "wrap");
				this.getFirmasPanel().add(firmaPuestoPanel, "wrap");
				this.getFirmasPanel().add(firmaAreaPanel, "wrap");
			}
		}
		
		this.getFirmasPanel().repaint();
	}
	
	/**
	 * Matches the trimmed argument against each signature id and returns null when nothing
	 * matches; getIndexFirma returns -1 in that case.
	 */
	private FirmaBean getFirma(List<FirmaBean> listaFirmasCatalogo, String id){
		for(int i = 0; i < listaFirmasCatalogo.size(); i++){
			if(listaFirmasCatalogo.get(i).getFirma().getIdFirma().equals(id.trim())){
				return listaFirmasCatalogo.get(i);
			}
		}
		return null;
	}
	
	private int getIndexFirma(List<FirmaBean> listaFirmasCatalogo, String id){
		for(int i = 0; i < listaFirmasCatalogo.size(); i++){
			if(listaFirmasCatalogo.get(i).getFirma().getIdFirma().equals(id.trim())){
				return i;
			}
		}
		return -1;
	}
	//FIRMAS End
	//REGIMEN FISCAL START
	private void initRegimenFiscalEmisor(){
		// The list is rebuilt from the prompt each time. The three-digit code at the start of
		// every item is what getXML cuts out.
		getRegimenFiscalEmisor().removeAllItems();
		getRegimenFiscalEmisor().addItem(REGIMEN_FISCAL_LEYENDA +" del Emisor");
		
		// A 12-character RFC belongs to a legal entity; otherwise the regimes for individuals are offered
		if(ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getDatosFiscales().getRfc().length()==12) {
			getRegimenFiscalEmisor().addItem("601 General de Ley Personas Morales");
			getRegimenFiscalEmisor().addItem("603 Personas Morales con Fines no Lucrativos");
			getRegimenFiscalEmisor().addItem("609 Consolidación");
			getRegimenFiscalEmisor().addItem("610 Residentes en el Extranjero sin Establecimiento Permanente en México");
			getRegimenFiscalEmisor().addItem("620 Sociedades Cooperativas de Producción que optan por diferir sus ingresos");
			getRegimenFiscalEmisor().addItem("623 Opcional para Grupos de Sociedades");
			getRegimenFiscalEmisor().addItem("624 Coordinados");
			getRegimenFiscalEmisor().addItem("628 Hidrocarburos");
			getRegimenFiscalEmisor().addItem("607 Régimen de Enajenación o Adquisición de Bienes");
		}
		else {
			getRegimenFiscalEmisor().addItem("605 Sueldos y Salarios e Ingresos Asimilados a Salarios");
			getRegimenFiscalEmisor().addItem("606 Arrendamiento");
			getRegimenFiscalEmisor().addItem("608 Demás ingresos");
			getRegimenFiscalEmisor().addItem("611 Ingresos por Dividendos (socios y accionistas)");
			getRegimenFiscalEmisor().addItem("612 Personas Físicas con Actividades Empresariales y Profesionales");
			getRegimenFiscalEmisor().addItem("614 Ingresos por intereses");
			getRegimenFiscalEmisor().addItem("616 Sin obligaciones fiscales");
			getRegimenFiscalEmisor().addItem("621 Incorporación Fiscal");
			getRegimenFiscalEmisor().addItem("622 Actividades Agrícolas, Ganaderas, Silvícolas y Pesqueras");
			getRegimenFiscalEmisor().addItem("629 De los Regímenes Fiscales Preferentes y de las Empresas Multinacionales");
			getRegimenFiscalEmisor().addItem("630 Enajenación de acciones en bolsa de valores");
			getRegimenFiscalEmisor().addItem("615 Régimen de los ingresos por obtención de premios");
		}
	}
	
	public JLabel getSubtituloEmpleado() {
		return subtituloEmpleado;
	}

	public void setSubtituloEmpleado(JLabel subtituloEmpleado) {
		this.subtituloEmpleado = subtituloEmpleado;
	}

	public JLabel getSubtituloNomina() {
		return subtituloNomina;
	}

	public void setSubtituloNomina(JLabel subtituloNomina) {
		this.subtituloNomina = subtituloNomina;
	}

	public BIWhitePanel getGlobalPanel() {
		return globalPanel;
	}

	public void setGlobalPanel(BIWhitePanel globalPanel) {
		this.globalPanel = globalPanel;
	}

	public BIButton getAgregarDeduccion() {
		return agregarDeduccion;
	}

	public void setAgregarDeduccion(BIButton agregarDeduccion) {
		this.agregarDeduccion = agregarDeduccion;
	}

	public BIButton getAgregarIncapacidades() {
		return agregarIncapacidades;
	}

	public void setAgregarIncapacidades(BIButton agregarIncapacidades) {
		this.agregarIncapacidades = agregarIncapacidades;
	}

	public BIButton getAgregarOtrosPagos() {
		return agregarOtrosPagos;
	}

	public void setAgregarOtrosPagos(BIButton agregarOtrosPagos) {
		this.agregarOtrosPagos = agregarOtrosPagos;
	}

	public BIButton getAgregarPercepcion() {
		return agregarPercepcion;
	}

	public void setAgregarPercepcion(BIButton agregarPercepcion) {
		this.agregarPercepcion = agregarPercepcion;
	}

	public BITextFieldBackground getAntiguedad() {
		return antiguedad;
	}

	public void setAntiguedad(BITextFieldBackground antiguedad) {
		this.antiguedad = antiguedad;
	}

	public BITextFieldBackground getAsuntoElectronicoField() {
		return asuntoElectronicoField;
	}

	public void setAsuntoElectronicoField(BITextFieldBackground asuntoElectronicoField) {
		this.asuntoElectronicoField = asuntoElectronicoField;
	}

	public BIComboBoxRound getBanco() {
		return banco;
	}

	public void setBanco(BIComboBoxRound banco) {
		this.banco = banco;
	}

	public ActionListener getCamposAdicionalesEvent() {
		return camposAdicionalesEvent;
	}

	public BIWhitePanel getCamposAdicionalesPanel() {
		return camposAdicionalesPanel;
	}

	public void setCamposAdicionalesPanel(BIWhitePanel camposAdicionalesPanel) {
		this.camposAdicionalesPanel = camposAdicionalesPanel;
	}

	public BITRoundTextField getCantidadConcepto() {
		return cantidadConcepto;
	}

	public void setCantidadConcepto(BITRoundTextField cantidadConcepto) {
		this.cantidadConcepto = cantidadConcepto;
	}

	public BIComboBoxRound getClaveEntFed() {
		return claveEntFed;
	}

	public void setClaveEntFed(BIComboBoxRound claveEntFed) {
		this.claveEntFed = claveEntFed;
	}

	public BIWhitePanel getComprobacionPanel() {
		return comprobacionPanel;
	}

	public void setComprobacionPanel(BIWhitePanel comprobacionPanel) {
		this.comprobacionPanel = comprobacionPanel;
	}

	public JLabel getConcepto() {
		return concepto;
	}

	public void setConcepto(JLabel concepto) {
		this.concepto = concepto;
	}

	public BICheckBox getCorreoElectronicoCheck() {
		return correoElectronicoCheck;
	}

	public void setCorreoElectronicoCheck(BICheckBox correoElectronicoCheck) {
		this.correoElectronicoCheck = correoElectronicoCheck;
	}

	public BITextFieldBackground getCorreoElectronicoField() {
		return correoElectronicoField;
	}

	public void setCorreoElectronicoField(BITextFieldBackground correoElectronicoField) {
		this.correoElectronicoField = correoElectronicoField;
	}

	public BITextFieldBackground getCuentaBancaria() {
		return cuentaBancaria;
	}

	public void setCuentaBancaria(BITextFieldBackground cuentaBancaria) {
		this.cuentaBancaria = cuentaBancaria;
	}

	public BITRoundTextField getCurp() {
		return curp;
	}

	public void setCurp(BITRoundTextField curp) {
		this.curp = curp;
	}

	public void setDeduccionesSubMenu(BIPopUp deduccionesSubMenu) {
		this.deduccionesSubMenu = deduccionesSubMenu;
	}

	public BITable getDeduccionesTable() {
		return deduccionesTable;
	}

	public void setDeduccionesTable(BITable deduccionesTable) {
		this.deduccionesTable = deduccionesTable;
	}

	public BITextFieldBackground getDeduccionTotalImpuestosRetenidos() {
		return deduccionTotalImpuestosRetenidos;
	}

	public void setDeduccionTotalImpuestosRetenidos(BITextFieldBackground deduccionTotalImpuestosRetenidos) {
		this.deduccionTotalImpuestosRetenidos = deduccionTotalImpuestosRetenidos;
	}

	public BITextFieldBackground getDeduccionTotalOtrasDeducciones() {
		return deduccionTotalOtrasDeducciones;
	}

	public void setDeduccionTotalOtrasDeducciones(BITextFieldBackground deduccionTotalOtrasDeducciones) {
		this.deduccionTotalOtrasDeducciones = deduccionTotalOtrasDeducciones;
	}

	public BITextFieldBackground getDepartamento() {
		return departamento;
	}

	public void setDepartamento(BITextFieldBackground departamento) {
		this.departamento = departamento;
	}

	public BITRoundTextField getDescripcionConcepto() {
		return descripcionConcepto;
	}

	public void setDescripcionConcepto(BITRoundTextField descripcionConcepto) {
		this.descripcionConcepto = descripcionConcepto;
	}

	public BIWhitePanel getDesglosePanel() {
		return desglosePanel;
	}

	public void setDesglosePanel(BIWhitePanel desglosePanel) {
		this.desglosePanel = desglosePanel;
	}

	public void setDesglosePersonalizadoButton(BIButton desglosePersonalizadoButton) {
		this.desglosePersonalizadoButton = desglosePersonalizadoButton;
	}

	public BIRoundButton getEmiteFacturaButton() {
		return emiteFacturaButton;
	}

	public void setEmiteFacturaButton(BIRoundButton emiteFacturaButton) {
		this.emiteFacturaButton = emiteFacturaButton;
	}

	public ActionListener getEtiquetasEvent() {
		return etiquetasEvent;
	}

	public BIWhitePanel getEtiquetasPanel() {
		return etiquetasPanel;
	}

	public void setEtiquetasPanel(BIWhitePanel etiquetasPanel) {
		this.etiquetasPanel = etiquetasPanel;
	}

	public BIDateSpinner getFechaFinalPago() {
		return fechaFinalPago;
	}

	public void setFechaFinalPago(BIDateSpinner fechaFinalPago) {
		this.fechaFinalPago = fechaFinalPago;
	}

	public BIDateSpinner getFechaInicialPago() {
		return fechaInicialPago;
	}

	public void setFechaInicialPago(BIDateSpinner fechaInicialPago) {
		this.fechaInicialPago = fechaInicialPago;
	}

	public BITextFieldBackground getFechaInicioRelLaboral() {
		return fechaInicioRelLaboral;
	}

	public void setFechaInicioRelLaboral(BITextFieldBackground fechaInicioRelLaboral) {
		this.fechaInicioRelLaboral = fechaInicioRelLaboral;
	}

	public BIDateSpinner getFechaPago() {
		return fechaPago;
	}

	public void setFechaPago(BIDateSpinner fechaPago) {
		this.fechaPago = fechaPago;
	}

	public ActionListener getFirmasEvent() {
		return firmasEvent;
	}

	public BIWhitePanel getFirmasPanel() {
		return firmasPanel;
	}

	public void setFirmasPanel(BIWhitePanel firmasPanel) {
		this.firmasPanel = firmasPanel;
	}

	public BITRoundTextField getImporteConcepto() {
		return importeConcepto;
	}

	public void setImporteConcepto(BITRoundTextField importeConcepto) {
		this.importeConcepto = importeConcepto;
	}

	public void setIncapacidadesSubMenu(BIPopUp incapacidadesSubMenu) {
		this.incapacidadesSubMenu = incapacidadesSubMenu;
	}

	public BITable getIncapacidadesTable() {
		return incapacidadesTable;
	}

	public void setIncapacidadesTable(BITable incapacidadesTable) {
		this.incapacidadesTable = incapacidadesTable;
	}

	public BIWhitePanel getInformacionAdicionalPanel() {
		return informacionAdicionalPanel;
	}

	public void setInformacionAdicionalPanel(BIWhitePanel informacionAdicionalPanel) {
		this.informacionAdicionalPanel = informacionAdicionalPanel;
	}

	public BITextFieldBackground getIngresoAcumulableJubilacion() {
		return ingresoAcumulableJubilacion;
	}

	public void setIngresoAcumulableJubilacion(BITextFieldBackground ingresoAcumulableJubilacion) {
		this.ingresoAcumulableJubilacion = ingresoAcumulableJubilacion;
	}

	public BITextFieldBackground getIngresoAcumulableSeparacion() {
		return ingresoAcumulableSeparacion;
	}

	public void setIngresoAcumulableSeparacion(BITextFieldBackground ingresoAcumulableSeparacion) {
		this.ingresoAcumulableSeparacion = ingresoAcumulableSeparacion;
	}

	public BITextFieldBackground getIngresoNoAcumulableJubilacion() {
		return ingresoNoAcumulableJubilacion;
	}

	public void setIngresoNoAcumulableJubilacion(BITextFieldBackground ingresoNoAcumulableJubilacion) {
		this.ingresoNoAcumulableJubilacion = ingresoNoAcumulableJubilacion;
	}

	public BITextFieldBackground getIngresoNoAcumulableSeparacion() {
		return ingresoNoAcumulableSeparacion;
	}

	public void setIngresoNoAcumulableSeparacion(BITextFieldBackground ingresoNoAcumulableSeparacion) {
		this.ingresoNoAcumulableSeparacion = ingresoNoAcumulableSeparacion;
	}

	public ActionListener getLeyendasEvent() {
		return leyendasEvent;
	}

	public BIWhitePanel getLeyendasPanel() {
		return leyendasPanel;
	}

	public void setLeyendasPanel(BIWhitePanel leyendasPanel) {
		this.leyendasPanel = leyendasPanel;
	}

	public BIButton getLimpiaFacturaButton() {
		return limpiaFacturaButton;
	}

	public void setLimpiaFacturaButton(BIButton limpiaFacturaButton) {
		this.limpiaFacturaButton = limpiaFacturaButton;
	}

	public BIWhitePanel getLineaJubilacion() {
		return lineaJubilacion;
	}

	public BIWhitePanel getLineaPercepcionesInfoAdicional() {
		return lineaPercepcionesInfoAdicional;
	}

	public BIWhitePanel getLineaSeparacion() {
		return lineaSeparacion;
	}

	public List<CampoAdicionalBean> getListaCamposAdicionalesCatalogo() {
		return listaCamposAdicionalesCatalogo;
	}

	public void setListaCamposAdicionalesCatalogo(List<CampoAdicionalBean> listaCamposAdicionalesCatalogo) {
		this.listaCamposAdicionalesCatalogo = listaCamposAdicionalesCatalogo;
	}

	public List<EtiquetaBean> getListaEtiquetasCatalogo() {
		return listaEtiquetasCatalogo;
	}

	public void setListaEtiquetasCatalogo(List<EtiquetaBean> listaEtiquetasCatalogo) {
		this.listaEtiquetasCatalogo = listaEtiquetasCatalogo;
	}

	public List<FirmaBean> getListaFirmasCatalogo() {
		return listaFirmasCatalogo;
	}

	public void setListaFirmasCatalogo(List<FirmaBean> listaFirmasCatalogo) {
		this.listaFirmasCatalogo = listaFirmasCatalogo;
	}

	public List<LeyendaBean> getListaLeyendasCatalogo() {
		return listaLeyendasCatalogo;
	}

	public void setListaLeyendasCatalogo(List<LeyendaBean> listaLeyendasCatalogo) {
		this.listaLeyendasCatalogo = listaLeyendasCatalogo;
	}

	public BITextFieldBackground getMontoDiario() {
		return montoDiario;
	}

	public void setMontoDiario(BITextFieldBackground montoDiario) {
		this.montoDiario = montoDiario;
	}

	public BITextFieldBackground getNumAnosServicio() {
		return numAnosServicio;
	}

	public void setNumAnosServicio(BITextFieldBackground numAnosServicio) {
		this.numAnosServicio = numAnosServicio;
	}

	public BITextFieldBackground getNumDiasPagados() {
		return numDiasPagados;
	}

	public void setNumDiasPagados(BITextFieldBackground numDiasPagados) {
		this.numDiasPagados = numDiasPagados;
	}

	public BITextFieldBackground getNumEmpleado() {
		return numEmpleado;
	}

	public void setNumEmpleado(BITextFieldBackground numEmpleado) {
		this.numEmpleado = numEmpleado;
	}

	public BITextFieldBackground getNumSeguridadSocialField() {
		return numSeguridadSocialField;
	}

	public void setNumSeguridadSocialField(BITextFieldBackground numSeguridadSocialField) {
		this.numSeguridadSocialField = numSeguridadSocialField;
	}

	public List<BIPopUpOptionsBean> getOpcionesDeducciones() {
		return opcionesDeducciones;
	}

	public List<BIPopUpOptionsBean> getOpcionesIncapacidades() {
		return opcionesIncapacidades;
	}

	public List<BIPopUpOptionsBean> getOpcionesOtrosPagos() {
		return opcionesOtrosPagos;
	}

	public List<BIPopUpOptionsBean> getOpcionesPercepciones() {
		return opcionesPercepciones;
	}

	public void setOtrosPagosSubMenu(BIPopUp otrosPagosSubMenu) {
		this.otrosPagosSubMenu = otrosPagosSubMenu;
	}

	public BITable getOtrosPagosTable() {
		return otrosPagosTable;
	}

	public void setOtrosPagosTable(BITable otrosPagosTable) {
		this.otrosPagosTable = otrosPagosTable;
	}

	public void setPercepcionesSubMenu(BIPopUp percepcionesSubMenu) {
		this.percepcionesSubMenu = percepcionesSubMenu;
	}

	public BITable getPercepcionesTable() {
		return percepcionesTable;
	}

	public void setPercepcionesTable(BITable percepcionesTable) {
		this.percepcionesTable = percepcionesTable;
	}

	public BITextFieldBackground getPercepcionTotalExentoField() {
		return percepcionTotalExentoField;
	}

	public void setPercepcionTotalExentoField(BITextFieldBackground percepcionTotalExentoField) {
		this.percepcionTotalExentoField = percepcionTotalExentoField;
	}

	public BITextFieldBackground getPercepcionTotalGravadoField() {
		return percepcionTotalGravadoField;
	}

	public void setPercepcionTotalGravadoField(BITextFieldBackground percepcionTotalGravadoField) {
		this.percepcionTotalGravadoField = percepcionTotalGravadoField;
	}

	public BITextFieldBackground getPercepcionTotalJubilacion() {
		return percepcionTotalJubilacion;
	}

	public void setPercepcionTotalJubilacion(BITextFieldBackground percepcionTotalJubilacion) {
		this.percepcionTotalJubilacion = percepcionTotalJubilacion;
	}

	public BITextFieldBackground getPercepcionTotalSeparacionIndemnizacion() {
		return percepcionTotalSeparacionIndemnizacion;
	}

	public void setPercepcionTotalSeparacionIndemnizacion(BITextFieldBackground percepcionTotalSeparacionIndemnizacion) {
		this.percepcionTotalSeparacionIndemnizacion = percepcionTotalSeparacionIndemnizacion;
	}

	public BITextFieldBackground getPercepcionTotalSueldos() {
		return percepcionTotalSueldos;
	}

	public void setPercepcionTotalSueldos(BITextFieldBackground percepcionTotalSueldos) {
		this.percepcionTotalSueldos = percepcionTotalSueldos;
	}

	public BIComboBoxRound getPeriodicidadPago() {
		return periodicidadPago;
	}

	public void setPeriodicidadPago(BIComboBoxRound periodicidadPago) {
		this.periodicidadPago = periodicidadPago;
	}

	public BITextFieldBackground getPorcentajeTiempo() {
		return porcentajeTiempo;
	}

	public void setPorcentajeTiempo(BITextFieldBackground porcentajeTiempo) {
		this.porcentajeTiempo = porcentajeTiempo;
	}

	public BITRoundTextField getPrecioAlOtorgarse() {
		return precioAlOtorgarse;
	}

	public void setPrecioAlOtorgarse(BITRoundTextField precioAlOtorgarse) {
		this.precioAlOtorgarse = precioAlOtorgarse;
	}

	public BITRoundTextField getPrecioUnitarioConcepto() {
		return precioUnitarioConcepto;
	}

	public void setPrecioUnitarioConcepto(BITRoundTextField precioUnitarioConcepto) {
		this.precioUnitarioConcepto = precioUnitarioConcepto;
	}

	public BITextFieldBackground getPuesto() {
		return puesto;
	}

	public void setPuesto(BITextFieldBackground puesto) {
		this.puesto = puesto;
	}

	public BITRoundTextField getRazonSocialField() {
		return razonSocialField;
	}

	public void setRazonSocialField(BITRoundTextField razonSocialField) {
		this.razonSocialField = razonSocialField;
	}

	public BIWhitePanel getReceptorPanel() {
		return receptorPanel;
	}

	public void setReceptorPanel(BIWhitePanel receptorPanel) {
		this.receptorPanel = receptorPanel;
	}

	public BIComboBoxRound getRegimenFiscalEmisor() {
		return regimenFiscalEmisor;
	}

	public void setRegimenFiscalEmisor(BIComboBoxRound regimenFiscalEmisor) {
		this.regimenFiscalEmisor = regimenFiscalEmisor;
	}

	public BITRoundTextField getRfcField() {
		return rfcField;
	}

	public void setRfcField(BITRoundTextField rfcField) {
		this.rfcField = rfcField;
	}

	public BITextFieldBackground getRfcLabora() {
		return rfcLabora;
	}

	public void setRfcLabora(BITextFieldBackground rfcLabora) {
		this.rfcLabora = rfcLabora;
	}

	public BIComboBoxRound getRiesgoPuesto() {
		return riesgoPuesto;
	}

	public void setRiesgoPuesto(BIComboBoxRound riesgoPuesto) {
		this.riesgoPuesto = riesgoPuesto;
	}

	public BITextFieldBackground getSalarioBaseCotApor() {
		return salarioBaseCotApor;
	}

	public void setSalarioBaseCotApor(BITextFieldBackground salarioBaseCotApor) {
		this.salarioBaseCotApor = salarioBaseCotApor;
	}

	public BITextFieldBackground getSalarioDiarioIntegrado() {
		return salarioDiarioIntegrado;
	}

	public void setSalarioDiarioIntegrado(BITextFieldBackground salarioDiarioIntegrado) {
		this.salarioDiarioIntegrado = salarioDiarioIntegrado;
	}

	public BIComboBoxRound getSindicalizado() {
		return sindicalizado;
	}

	public void setSindicalizado(BIComboBoxRound sindicalizado) {
		this.sindicalizado = sindicalizado;
	}

	public JLabel getSubContratacion() {
		return subContratacion;
	}

	public void setSubContratacion(JLabel subContratacion) {
		this.subContratacion = subContratacion;
	}

	public JLabel getSubtituloDeducciones() {
		return subtituloDeducciones;
	}

	public void setSubtituloDeducciones(JLabel subtituloDeducciones) {
		this.subtituloDeducciones = subtituloDeducciones;
	}

	public JLabel getSubTituloFactura() {
		return subTituloFactura;
	}

	public void setSubTituloFactura(JLabel subTituloFactura) {
		this.subTituloFactura = subTituloFactura;
	}

	public JLabel getSubtituloIncapacidades() {
		return subtituloIncapacidades;
	}

	public void setSubtituloIncapacidades(JLabel subtituloIncapacidades) {
		this.subtituloIncapacidades = subtituloIncapacidades;
	}

	public JLabel getSubtituloOtrosPagos() {
		return subtituloOtrosPagos;
	}

	public void setSubtituloOtrosPagos(JLabel subtituloOtrosPagos) {
		this.subtituloOtrosPagos = subtituloOtrosPagos;
	}

	public JLabel getSubtituloPercepciones() {
		return subtituloPercepciones;
	}

	public void setSubtituloPercepciones(JLabel subtituloPercepciones) {
		this.subtituloPercepciones = subtituloPercepciones;
	}

	public BIComboBoxRound getTipoContrato() {
		return tipoContrato;
	}

	public void setTipoContrato(BIComboBoxRound tipoContrato) {
		this.tipoContrato = tipoContrato;
	}

	public BIComboBoxRound getTipoJornada() {
		return tipoJornada;
	}

	public void setTipoJornada(BIComboBoxRound tipoJornada) {
		this.tipoJornada = tipoJornada;
	}

	public BIComboBoxRound getTipoNomina() {
		return tipoNomina;
	}

	public void setTipoNomina(BIComboBoxRound tipoNomina) {
		this.tipoNomina = tipoNomina;
	}

	public BIComboBoxRound getTipoRegimen() {
		return tipoRegimen;
	}

	public void setTipoRegimen(BIComboBoxRound tipoRegimen) {
		this.tipoRegimen = tipoRegimen;
	}

	public JLabel getTituloFactura() {
		return tituloFactura;
	}

	public void setTituloFactura(JLabel tituloFactura) {
		this.tituloFactura = tituloFactura;
	}

	public BIWhitePanel getTituloPanel() {
		return tituloPanel;
	}

	public void setTituloPanel(BIWhitePanel tituloPanel) {
		this.tituloPanel = tituloPanel;
	}

	public BITextFieldBackground getTotalPagado() {
		return totalPagado;
	}

	public void setTotalPagado(BITextFieldBackground totalPagado) {
		this.totalPagado = totalPagado;
	}

	public BITextFieldBackground getTotalParcialidad() {
		return totalParcialidad;
	}

	public void setTotalParcialidad(BITextFieldBackground totalParcialidad) {
		this.totalParcialidad = totalParcialidad;
	}

	public BITextFieldBackground getTotalUnaExhibicion() {
		return totalUnaExhibicion;
	}

	public void setTotalUnaExhibicion(BITextFieldBackground totalUnaExhibicion) {
		this.totalUnaExhibicion = totalUnaExhibicion;
	}

	public BITextFieldBackground getUltimoSueldMensOrd() {
		return ultimoSueldMensOrd;
	}

	public void setUltimoSueldMensOrd(BITextFieldBackground ultimoSueldMensOrd) {
		this.ultimoSueldMensOrd = ultimoSueldMensOrd;
	}

	public BIComboBoxRound getUnidadConceptoCombo() {
		return unidadConceptoCombo;
	}

	public void setUnidadConceptoCombo(BIComboBoxRound unidadConceptoCombo) {
		this.unidadConceptoCombo = unidadConceptoCombo;
	}

	public BITRoundTextField getValorMercado() {
		return valorMercado;
	}

	public void setValorMercado(BITRoundTextField valorMercado) {
		this.valorMercado = valorMercado;
	}

	public BIButton getVistaPreviaButton() {
		return vistaPreviaButton;
	}

	public void setVistaPreviaButton(BIButton vistaPreviaButton) {
		this.vistaPreviaButton = vistaPreviaButton;
	}
}
