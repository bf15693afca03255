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

/**
 * Form para la generacion del recibo de nomina
 *
 */
public class NominaForm extends BIWhitePanel{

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
    private static final String RECIBO_DE_NOMINA = BundleLanguage.getBundleMessage("nomina.recibo.nomina");
    private static final String OTROS_PAGOS = BundleLanguage.getBundleMessage("nomina.otros.pagos");
    private static final String FACTURA_ENVIAR_POR_EMAIL = BundleLanguage.getBundleMessage("factura.enviar.por.email");
    private static final String JOPTION_MSG_ERROR = BundleLanguage.getBundleMessage("joption.msg.error");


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
    private BITRoundTextField razonSocialField;
	private BIComboBoxRound tipoNomina;

    private BIDateSpinner fechaPago;
    private BIDateSpinner fechaInicialPago;
    private BIDateSpinner fechaFinalPago;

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
    private BITRoundTextField cantidadConcepto;
    private BITRoundTextField descripcionConcepto;
    private BITRoundTextField precioUnitarioConcepto;
    private BITRoundTextField importeConcepto;

    //Las tablas para mostrar las percepciones, deducciones, incapacidades y otros pagos
    private BITable percepcionesTable;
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
    private BITextFieldBackground percepcionTotalExentoField;
    private BITextFieldBackground percepcionTotalSueldos;
    private BITextFieldBackground percepcionTotalSeparacionIndemnizacion;
    private BITextFieldBackground percepcionTotalJubilacion;
    private BITextFieldBackground deduccionTotalOtrasDeducciones;
    private BITextFieldBackground deduccionTotalImpuestosRetenidos;

    //Listener que el usuario podra editar en la descripcion del concepto
    private FocusListener textoPersonalizadoListener;
    private List<ConceptoBean> listaConceptosCalculos;
    private BIWhitePanel desglosePanel;

    //Paneles de generación de información adicional
	private BIWhitePanel informacionAdicionalPanel;
	private BIWhitePanel camposAdicionalesPanel;
	private BIWhitePanel etiquetasPanel;
	private BIWhitePanel leyendasPanel;
	private BIWhitePanel firmasPanel;

    //Botones que se encuentra en la parte baja de la factura
    private BIButton limpiaFacturaButton;
    private BIButton desglosePersonalizadoButton;
    private BIButton vistaPreviaButton;
    private BIRoundButton emiteFacturaButton;

    //Campos de totales, jubilacion y separacion
    private BITextFieldBackground totalUnaExhibicion;
    private BITextFieldBackground totalParcialidad;
    private BITextFieldBackground montoDiario;
    private BITextFieldBackground ingresoAcumulableJubilacion;
    private BITextFieldBackground ingresoNoAcumulableJubilacion;
    private BITextFieldBackground totalPagado;
    private BITextFieldBackground numAnosServicio;
    private BITextFieldBackground ultimoSueldMensOrd;
    private BITextFieldBackground ingresoAcumulableSeparacion;
	private BITextFieldBackground ingresoNoAcumulableSeparacion;
	private BIWhitePanel lineaPercepcionesInfoAdicional;
	private BIWhitePanel lineaJubilacion;
	private BIWhitePanel lineaSeparacion;
	private BIWhitePanel lineaHorasExtras;
	private BIWhitePanel lineaAccionesTitulos;

    //Valores de acciones o titulos
    private BITRoundTextField valorMercado;
    private BITRoundTextField precioAlOtorgarse;
	private ActionListener camposAdicionalesEvent;


    //Listas para manejar la información adicional
	private List<CampoAdicionalBean> listaCamposAdicionalesCatalogo = new ArrayList<>();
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

	private BIDecimalFormat formatoDecimalGlobal;

	private BITextFieldBackground correoElectronicoField;
	private BITextFieldBackground asuntoElectronicoField;
	private BICheckBox correoElectronicoCheck;
    private String correoDestino;

    /**
     * Constructor por default del panel nomina
     */
    private NominaForm(){
        this.formatoDecimalGlobal=ReceiptApplication.getInstance().getDecimalFormat();
    }

    /**
     * Constructor que carga la configuracion del panel para el factura
     */
    private NominaForm(int version, int nivelPermiso){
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
        if(nominaInstance==null){
            nominaInstance = new NominaForm();
        }

        return nominaInstance;
    }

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

		setInformacionAdicionalPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		setCamposAdicionalesPanel(new BIWhitePanel(new MigLayout("insets 7 4 0 0")));
		setEtiquetasPanel(new BIWhitePanel(new MigLayout("insets 7 4 0 0")));
		setLeyendasPanel(new BIWhitePanel(new MigLayout("insets 7 4 0 0")));
		setFirmasPanel(new BIWhitePanel(new MigLayout("insets 7 4 0 0")));

		setCorreoElectronicoCheck(new BICheckBox(FACTURA_ENVIAR_POR_EMAIL));
		setCorreoElectronicoField(new BITextFieldBackground());
		setAsuntoElectronicoField(new BITextFieldBackground());

    }

}
