package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.desktop.domain.LeyendaFiscal;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.sdk.services.LeyendaFiscalService;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.bratanix.utils.extracomponents.BIDateSpinner;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

/**
 * Class with form for file Condiciones de pago
 */
public class CondicionesDePagoForm extends BIWhitePanel{

	private static final long serialVersionUID = 4233023699128612708L;
	/**
	 * The letter n is a placeholder that initObjects replaces with the configured decimal count.
	 * Any other literal n added to this pattern would be replaced too.
	 */
	private static final String DECIMAL_REGEX								= "([0-9]+\\.[0-9]{1,n})|([0-9]+)";
	/**
	 * Unlike the constants below, this is passed as the raw bundle key rather than a message
	 * resolved through BundleLanguage.
	 */
	private static final String DECIMAL_REGEX_ERROR							= "regex.error.decimal";
	/**
	 * These messages are resolved once, when the class is initialized. A language change made
	 * later is not reflected in labels or errors.
	 */
	private static final String FACTURA_A_CREDITO							= BundleLanguage.getBundleMessage("condiciones.pago.factura.a.credito.leyenda");
	private static final String MOSTRAR_PAGARE								= BundleLanguage.getBundleMessage("condiciones.pago.mostrar.pagare.leyenda");
	private static final String FECHA_LIMITE_DE_PAGO						= BundleLanguage.getBundleMessage("condiciones.pago.fecha.limite.de.pago.leyenda");
	private static final String INTERESES_MORATORIOS						= BundleLanguage.getBundleMessage("condiciones.pago.intereses.moratorios.leyenda");
	private static final String CONDICIONES_PAGO							= BundleLanguage.getBundleMessage("condiciones.pago.leyenda");
	private static final String REQUIRED_INTERES_MORATORIO					= BundleLanguage.getBundleMessage("condiciones.pago.error.required.interes.moratorio");
	private static final String REQUIRED_NUMEROS_INTERES_MORATORIO			= BundleLanguage.getBundleMessage("condiciones.pago.error.required.numeros.interes.moratorio");
	
	/**
	 * SimpleDateFormat keeps mutable state, and this single instance is shared by every
	 * getFechaPago call on the form.
	 */
	private final SimpleDateFormat fechaCondicionesPagoFormat				= new SimpleDateFormat("dd/MM/yyyy");
	private BIWhitePanel facturaCreditoPanel, globalPanel;
	private BITaskPaneComponent csdCollapsiblePanel;
	private BICheckBox facturaCreditoCheckbox, pagareCheckBox;
	private JLabel leyendaFacturaCredito, leyendaPagare;
	private BITextFieldBackground interesMoratorio;
	private String condicionesDePago, fechaPago, tasaPagare;
	/**
	 * This is created at field initialization, before the constructor body runs, so it already
	 * exists when initProperties and createGUI use it. Its display pattern differs from both
	 * output formats used by the getters.
	 */
	private final BIDateSpinner calendario									= new BIDateSpinner("yyyy-MM-dd");
	private String error, estadoFactura;
	private LeyendaFiscalService leyendaFiscalService;
	private static CondicionesDePagoForm condicionesDePagoInstance			= null;
	
	
	/**
	 * getCondicionesDePagoFormInstance: Singleton
	 * 
	 * @return CondicionesDePagoForm - the single instance of the form
	 */
	public static CondicionesDePagoForm getCondicionesDePagoFormInstance(){
		// Lazy creation with no synchronization; it is meant to be called from one thread, the
		// Swing event thread, which also owns the components built here.
		if(condicionesDePagoInstance == null){
			// The first call builds the whole component tree and looks up the legend service.
			// Every later call returns that same form, so its state carries over until clear runs.
			condicionesDePagoInstance = new CondicionesDePagoForm();
		}
		return condicionesDePagoInstance;
	}

	
	/**
	 * initObjects: Method to initialize global objects for use 
	 */
	private void initObjects(){
		setCsdCollapsiblePanel(new BITaskPaneComponent(198));
		setFacturaCreditoPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		setGlobalPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		setFacturaCreditoCheckbox(new BICheckBox(FACTURA_A_CREDITO));
		setPagareCheckBox(new BICheckBox(MOSTRAR_PAGARE));
		setLeyendaFacturaCredito(new JLabel(FECHA_LIMITE_DE_PAGO));
		setLeyendaPagare(new JLabel(INTERESES_MORATORIOS));
		//Dynamic regex
		List<BIRegex> regex = new ArrayList<BIRegex>();
		String decimalRegex = DECIMAL_REGEX;
		// Every "n" in DECIMAL_REGEX is replaced, and the pattern holds only the one inside {1,n}.
		// With 2 decimals the result is ([0-9]+\.[0-9]{1,2})|([0-9]+), which accepts "12", "12.5"
		// and "12.50" but not "12.505".
		decimalRegex = decimalRegex.replace("n", String.valueOf(ReceiptApplication.getInstance().getDecimalFormat().getDecimals()));
		regex.add(new BIRegex(DECIMAL_REGEX_ERROR, decimalRegex));
		// This local shadows the field of the same name, and the field stays null until
		// setInteresMoratorio below. Any getInteresMoratorio call placed before that line would
		// return null.
		BITextFieldBackground interesMoratorio = new BITextFieldBackground();
		interesMoratorio.setBIRegexList(regex);
		interesMoratorio.setActivateErrorsValidation(true);
		setInteresMoratorio(interesMoratorio);
		// The service is fetched once at construction and reused for every getCondicionesDePago
		// call.
		leyendaFiscalService = ReceiptApplication.getStaticPersistenceProxy().getLeyendaFiscalService();
	}
	
	
	/**
	 * Constructor
	 */
	private CondicionesDePagoForm() {
		// initObjects must run first because initProperties, createGUI and initListeners all
		// dereference the components it creates.
		initObjects();
    	initProperties();
    	createGUI();
    	initListeners();
	}
	
	
	/**
	 * initProperties: Method to set initialize properties on the interface (Form) 
	 */
    public void initProperties() {
    	//Tittle in tasks pane
    	getCsdCollapsiblePanel().setBackground(Color.WHITE);
    	getCsdCollapsiblePanel().getTaskLabel().setBackground(Color.WHITE);
    	getCsdCollapsiblePanel().getTaskLabel().setForeground(Color.BLACK);
    	getCsdCollapsiblePanel().setTitlePaneBackground(Color.WHITE);
    	getCsdCollapsiblePanel().getTaskLabel().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
    	getCsdCollapsiblePanel().getTaskLabel().setText(CONDICIONES_PAGO);
    	//Factura a credito Checkbox
    	getFacturaCreditoCheckbox().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
    	getFacturaCreditoCheckbox().setBackground(Color.WHITE);
    	getFacturaCreditoCheckbox().setFont(ReceiptConstants.GENERIC_TEXT_FONT);
    	//Pagare checkbox
    	getPagareCheckBox().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
    	getPagareCheckBox().setBackground(Color.WHITE);
    	getPagareCheckBox().setFont(ReceiptConstants.GENERIC_TEXT_FONT);
    	// In the starting state the rate field is read-only and pagare cannot be toggled until
    	// factura a credito is checked. The factura a credito listener is what lifts both
    	// restrictions.
    	getInteresMoratorio().setEditable(false);
    	getPagareCheckBox().setEnabled(false);
    	//Leyendas en labels
    	getLeyendaFacturaCredito().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
    	getLeyendaPagare().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
    	getInteresMoratorio().setFieldDescription(" ");
    	// The date stays locked until factura a credito is selected, and clear locks it again.
    	getCalendario().setEnabled(false);
    	getCalendario().setBackground(Color.WHITE);
    	// createGUI resets this to false after layout, so the field starts out not required until
    	// pagare is selected.
    	getInteresMoratorio().setRequiredField(true);
    }
    
    
    /**
	 * createGUI: Method to build interface (form) 
	 */
    public void createGUI() {
    	//Factura a Credito
    	BIWhitePanel pagoUnaSola = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
    	// The empty panels act as spacers, and their insets set the indent. The 17-pixel left
    	// inset on the rows below shifts the sub-options to the right of the factura a credito
    	// checkbox.
    	pagoUnaSola.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
    	pagoUnaSola.add(getFacturaCreditoCheckbox(), "east, width 200:200:200, height 25:25:25");
    	
    	//Fecha Limite de Pago
    	BIWhitePanel leyendaFechaLimite = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
    	leyendaFechaLimite.add(new BIWhitePanel(new MigLayout("insets 5 17 0 0")));
    	leyendaFechaLimite.add(getLeyendaFacturaCredito(), "east, width 150:150:150");
    	BIWhitePanel fechaLimite = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
    	fechaLimite.add(new BIWhitePanel(new MigLayout("insets 0 17 0 0")));
    	fechaLimite.add(calendario);
    	
    	//Mostrar Pagare
    	BIWhitePanel pagareLimite = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
    	pagareLimite.add(new BIWhitePanel(new MigLayout("insets 5 17 0 0")));
    	pagareLimite.add(getPagareCheckBox(), "east, width 200:200:200");
    	
    	BIWhitePanel pagarePorcentajeLimite = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
    	pagarePorcentajeLimite.add(new BIWhitePanel(new MigLayout("insets 5 3 0 0")));
    	pagarePorcentajeLimite.add(new JLabel("%"), "east, width 10:10:10");
    	pagarePorcentajeLimite.add(new BIWhitePanel(new MigLayout("insets 5 17 0 0")));
    	pagarePorcentajeLimite.add(getInteresMoratorio(), "east, width 30:30:30");
    	pagarePorcentajeLimite.add(new BIWhitePanel(new MigLayout("insets 5 0 0 0")));
    	pagarePorcentajeLimite.add(getLeyendaPagare(), "east, width 110:110:110");
    	
    	BIWhitePanel espPanel30 = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
    	espPanel30.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")), "height 10:10:10");
    	
    	//Add the objects to the CSD panel
    	getFacturaCreditoPanel().add(pagoUnaSola,"width 220:220:220, wrap");
    	getFacturaCreditoPanel().add(leyendaFechaLimite,"wrap");
    	getFacturaCreditoPanel().add(fechaLimite,"wrap");
    	getFacturaCreditoPanel().add(pagareLimite,"wrap");
    	getFacturaCreditoPanel().add(pagarePorcentajeLimite,"wrap");
    	getFacturaCreditoPanel().add(espPanel30,"wrap");
    	
    	//Collapsible Main panel
    	getCsdCollapsiblePanel().addToShowPane(getFacturaCreditoPanel());
    	getGlobalPanel().add(getCsdCollapsiblePanel());
    	// The field starts optional; only the checkbox listeners turn the requirement on.
    	getInteresMoratorio().setRequiredField(false);
		add(getGlobalPanel(), "east");
    }
    
    
    /**
	 * initListeners: Method to load listeners on sections, buttons etc 
	 */
    public void initListeners(){
    	//Check box factura a credito
    	getFacturaCreditoCheckbox().addActionListener(new ActionListener() {
    		public void actionPerformed(ActionEvent evt) {
    			if(getFacturaCreditoCheckbox().isSelected()){
    				getPagareCheckBox().setEnabled(true);
    				getCalendario().setEnabled(true);
    				// Pagare keeps its selection while disabled, so re-enabling factura a credito
    				// restores the rate field's editable and required state if pagare was already
    				// checked.
    				if(getPagareCheckBox().isSelected()){
    					getInteresMoratorio().setEnabled(true);
        				getInteresMoratorio().setEditable(true);
        				getInteresMoratorio().setRequiredField(true);
        				// Focus moves into the field and then back to the checkbox, which likely
        				// makes the field run its focus-based validation display. Removing either
        				// call could change which error marker shows.
        				getInteresMoratorio().requestFocus();
        				getPagareCheckBox().requestFocus();
    				}
    			}
    			else{
    				getInteresMoratorio().setEditable(false);
    				getPagareCheckBox().setEnabled(false);
    				// Turning factura a credito off clears the rate and drops the requirement but
    				// leaves pagare selected, which is why readers also check isEnabled.
    				getInteresMoratorio().setText("");
    				getInteresMoratorio().setEditable(false);
    				getCalendario().setEnabled(false);
    				getInteresMoratorio().setRequiredField(false);
    				getInteresMoratorio().requestFocus();
    				getPagareCheckBox().requestFocus();
    			}
    		}
    	});
    	
    	//Check box pagare
    	getPagareCheckBox().addActionListener(new ActionListener() {
    		public void actionPerformed(ActionEvent evt) {
    			if(getPagareCheckBox().isSelected()){
    				getInteresMoratorio().setEnabled(true);
    				getInteresMoratorio().setRequiredField(true);
    				getInteresMoratorio().setEditable(true);
    				getInteresMoratorio().requestFocus();
    				getPagareCheckBox().requestFocus();
    			}
    			else{
    				getInteresMoratorio().setRequiredField(false);
    				// The text is cleared before the field is locked, so a stale rate is never
    				// returned through getTasaPagare or inserted into the legend.
    				getInteresMoratorio().setText("");
    				getInteresMoratorio().setEditable(false);
    				getInteresMoratorio().requestFocus();
    				getPagareCheckBox().requestFocus();
    			}
    		}
    	});
    }
    
    /**
	 * clear: Method to remove information on the fields and set it to init status 
	 */
    public void clear(){
    	getInteresMoratorio().setText("");
    	// This is the only place the rate field is disabled. The checkbox listeners toggle only
    	// its editable and required state, so after the first pagare selection it stays enabled
    	// until clear runs.
    	getInteresMoratorio().setEnabled(false);
    	getInteresMoratorio().setEditable(false);
    	getInteresMoratorio().setRequiredField(false);
    	getPagareCheckBox().setSelected(false);
    	getPagareCheckBox().setEnabled(false);
    	getCalendario().setEnabled(false);
    	// The date resets to today, so a later re-enable of factura a credito starts from the
    	// current day rather than the previous choice.
    	getCalendario().getDateSpinner().setDate(new Date());
    	// setSelected does not fire ActionEvents, so neither checkbox listener runs here. That is
    	// why every dependent control is reset by hand above instead of relying on the listeners.
    	getFacturaCreditoCheckbox().setSelected(false);
    }
    
    
    /**
	 * getCsdCollapsiblePanel: Method to get CSD collapsible panel 
	 * @return BITaskPaneComponent - CSD collapsible panel
	 */
	public BITaskPaneComponent getCsdCollapsiblePanel() {
		return csdCollapsiblePanel;
	}
	
	
	/**
	 * setCsdCollapsiblePanel: Method to set the CSD collapsible panel
	 * @param csdCollapsiblePanel CSD collapsible panel
	 */
	public void setCsdCollapsiblePanel(BITaskPaneComponent csdCollapsiblePanel) {
		this.csdCollapsiblePanel = csdCollapsiblePanel;
	}

	
	/**
	 * getGlobalPanel: Method to get the Global panel (Panel that contains several panels for the final form) 
	 * @return BIWhitePanel - Global panel
	 */
	public BIWhitePanel getGlobalPanel() {
		return globalPanel;
	}

	
	/**
	 * setGlobalPanel: Method to set Global panel (Panel that contains several panels for the final form)
	 * @param globalPanel - Global panel
	 */
	public void setGlobalPanel(BIWhitePanel globalPanel) {
		this.globalPanel = globalPanel;
	}

	
	/**
	 * getFacturaCreditoPanel: Method to get factura a credito panel
	 * @return BIWhitePanel - Factura a credito
	 */
	public BIWhitePanel getFacturaCreditoPanel() {
		return facturaCreditoPanel;
	}

	/**
	 * setFacturaCreditoPanel: Method to set factura a credito panel
	 * @param facturaCreditoPanel - factura a credito panel
	 */
	public void setFacturaCreditoPanel(BIWhitePanel facturaCreditoPanel) {
		this.facturaCreditoPanel = facturaCreditoPanel;
	}

	/**
	 * getFacturaCreditoCheckbox: Method to get factura a credito checkbox
	 * @return BICheckBox factura a credito checkBox
	 */
	public BICheckBox getFacturaCreditoCheckbox() {
		return facturaCreditoCheckbox;
	}

	/**
	 * setFacturaCreditoCheckbox: Method to set factura a credito checkBox
	 * @param facturaCreditoCheckbox factura a credito checkbox
	 */
	public void setFacturaCreditoCheckbox(BICheckBox facturaCreditoCheckbox) {
		this.facturaCreditoCheckbox = facturaCreditoCheckbox;
	}

	/**
	 * getPagareCheckBox: Method to get pagare checkbox
	 * @return {@link BICheckBox} pagare checkbox
	 */
	public BICheckBox getPagareCheckBox() {
		return pagareCheckBox;
	}

	/**
	 * setPagareCheckBox: Method to set pagare checkbox
	 * @param pagareCheckBox pagare checkBox
	 */
	public void setPagareCheckBox(BICheckBox pagareCheckBox) {
		this.pagareCheckBox = pagareCheckBox;
	}

	/**
	 * getLeyendaFacturaCredito: Method to get leyenda factura a credito
	 * @return JLabel Leyenda factura a credito
	 */
	public JLabel getLeyendaFacturaCredito() {
		return leyendaFacturaCredito;
	}

	/**
	 * setLeyendaFacturaCredito: Method to set leyenda factura a credito
	 * @param leyendaFacturaCredito Leyenda factura a credito
	 */
	public void setLeyendaFacturaCredito(JLabel leyendaFacturaCredito) {
		this.leyendaFacturaCredito = leyendaFacturaCredito;
	}

	/**
	 * getLeyendaPagare: Method to get leyenda pagare
	 * @return JLabel leyenda pagare
	 */
	public JLabel getLeyendaPagare() {
		return leyendaPagare;
	}

	/**
	 * setLeyendaPagare: Method to set leyenda pagares
	 * @param leyendaPagare Leyenda pagare
	 */
	public void setLeyendaPagare(JLabel leyendaPagare) {
		this.leyendaPagare = leyendaPagare;
	}

	/**
	 * getInteresMoratorio: Method to get interes moratorio
	 * @return interesMoratorio
	 */
	public BITextFieldBackground getInteresMoratorio() {
		return interesMoratorio;
	}

	/**
	 * setInteresMoratorio: Method to set Interes moratorio
	 * @param interesMoratorio Interes moratorio
	 */
	public void setInteresMoratorio(BITextFieldBackground interesMoratorio) {
		this.interesMoratorio = interesMoratorio;
	}

	/*
	 * 
	 * Methods for data bindings
	 * 
	 */
	/**
     * getCondicionesDePago: Method to get the conditions to pay
     * @param negocio Data from business 
     * @return String Condiciones de pago
     */
	public String getCondicionesDePago(Negocio negocio) {
		// The field is rebuilt on every call, so the result is the empty string when factura a
		// credito is off and pagare is not active, and setCondicionesDePago values never persist.
		condicionesDePago = "";
		if(getFacturaCreditoCheckbox().isSelected()){
        	
        	// Info factura a crédito
        	LeyendaFiscal leyendaFiscal = leyendaFiscalService.getByIdNegocio("factCredito", negocio);
        	
        	// A legend stored for this negocio takes priority; the global "factCredito" record is
        	// the fallback. If neither exists, leyendaFiscal stays null and the next check throws.
        	if( leyendaFiscal == null ){
        		leyendaFiscal = leyendaFiscalService.getById("factCredito");
        	}
        	
        	String leyendaFacturaACredito = "";
        	
        	// A personalized legend wins whenever it is non-empty; otherwise the default value is
        	// used. A null personalized value would throw here, since isEmpty is called on it
        	// directly.
        	if(!leyendaFiscal.getValorPersonalizado().isEmpty()){
        		leyendaFacturaACredito = leyendaFiscal.getValorPersonalizado();
        	}
        	else {
        		leyendaFacturaACredito = leyendaFiscal.getValorPredeterminado();
        	}
        	
            // The leading date is formatted with ReceiptConstants.dateFormat, while getFechaPago
            // uses the local dd/MM/yyyy format, so the two outputs can differ in layout for the
            // same selected date.
            String fechaPago = ReceiptConstants.dateFormat.format(calendario.getSelectedDate());
            // The result is the formatted date, a colon, then the legend. With a date formatted as
            // D and the legend "Pago el [fecha pago factura]", the placeholder is filled in below
            // and the text becomes "D:Pago el D".
            condicionesDePago = fechaPago + ":" + leyendaFacturaACredito;
            
            // String.replace matches the bracketed token literally, with no regex escaping needed,
            // and replaces every occurrence. A legend that omits a token is left unchanged.
            condicionesDePago = condicionesDePago.replace("[fecha pago factura]", ReceiptConstants.dateFormat.format(calendario.getSelectedDate()));
            // The negocio must carry datos fiscales with a non-null razon, because String.replace
            // rejects a null replacement.
            condicionesDePago = condicionesDePago.replace("[razon social emisor]", negocio.getDatosFiscales().getRazon());
        }
        // Both conditions are checked because clearing the factura a credito checkbox only
        // disables the pagare checkbox and leaves its selection alone, so a disabled but selected
        // pagare must not count.
        if(getPagareCheckBox().isSelected() && getPagareCheckBox().isEnabled()){
        	
        	// Info pagaré
        	LeyendaFiscal leyendaFiscal = leyendaFiscalService.getByIdNegocio("pagare", negocio);
        	
        	// Same lookup order as the factura a credito legend, keyed on "pagare" instead.
        	if( leyendaFiscal == null ){
        		leyendaFiscal = leyendaFiscalService.getById("pagare");
        	}
        	
        	String leyendaFacturaPagare = "";
        	
        	if(!leyendaFiscal.getValorPersonalizado().isEmpty()){
        		leyendaFacturaPagare = leyendaFiscal.getValorPersonalizado();
        	}
        	else {
        		leyendaFacturaPagare = leyendaFiscal.getValorPredeterminado();
        	}
        	
            String fechaPago = ReceiptConstants.dateFormat.format(calendario.getSelectedDate());
            // This reassigns rather than appends, so when both checkboxes are selected the result
            // holds only the pagare legend and the factura a credito text built above is
            // discarded.
            condicionesDePago = fechaPago + ":" + leyendaFacturaPagare;
            condicionesDePago = condicionesDePago.replace("[fecha pago factura]", ReceiptConstants.dateFormat.format(calendario.getSelectedDate()));
            condicionesDePago = condicionesDePago.replace("[razon social emisor]", negocio.getDatosFiscales().getRazon());
            // The ciudad is needed only for the pagare legend. It must be non-null for the same
            // reason as the razon above.
            condicionesDePago = condicionesDePago.replace("[ciudad emisor]", negocio.getDatosFiscales().getDireccion().getCiudad());
            // The rate is inserted as raw field text with no format check here, so callers are
            // expected to validate with getIsValid first.
            condicionesDePago = condicionesDePago.replace("[porcentaje pagare]", getInteresMoratorio().getText());
        }
		return condicionesDePago;
	}

	/**
	 * setCondicionesDePago: Method to set condiciones de pago
	 * @param condicionesDePago Condiciones de pago
	 */
	public void setCondicionesDePago(String condicionesDePago) {
		this.condicionesDePago = condicionesDePago;
	}

	/**
	 * getFechaPago: Method to get fecha de Pago
	 * @return String Fecha de pago
	 */
	public String getFechaPago() {
		// Returns the empty string unless factura a credito is selected; the stored field is
		// overwritten on every call, so setFechaPago values never persist.
		fechaPago = "";
		if(getFacturaCreditoCheckbox().isSelected()){
			fechaPago = fechaCondicionesPagoFormat.format(getCalendario().getSelectedDate());
		}
		return fechaPago;
	}

	/**
	 * setFechaPago: Method to set fecha de pago
	 * @param fechaPago Fecha de pago
	 */
	public void setFechaPago(String fechaPago) {
		this.fechaPago = fechaPago;
	}
	
	/**
	 * getCalendario: Method to get calendario
	 * @return BIDateSpinner Calendario
	 */
	public BIDateSpinner getCalendario() {
		return calendario;
	}

	/**
	 * getTasaPagare: Method to get tasa de pagare
	 * @return String Tasa de pagare
	 */
	public String getTasaPagare() {
		tasaPagare = "";
		// Same selected-and-enabled rule as getCondicionesDePago, so the rate is reported only
		// while factura a credito is active and pagare is chosen.
		if(getPagareCheckBox().isSelected() && getPagareCheckBox().isEnabled()){
			tasaPagare = getInteresMoratorio().getText();
		}
		return tasaPagare;
	}

	/**
	 * setTasaPagare: Method to set tasa pagare
	 * @param tasaPagare Tasa de pagare
	 */
	public void setTasaPagare(String tasaPagare) {
		this.tasaPagare = tasaPagare;
	}
	
	/**
	 * getIsValid: Method to get the status of isValid property (Validation)
	 * @return int Status validation (1 valid, 0 with errors)
	 */
	public int getIsValid() {
		// The error is cleared on every call, so it holds only the messages from this validation.
		error = "";
		boolean valido = true;
		try{
			// This relies on the component's own required-field and regex checks. It is required
			// only while pagare is active, so an empty field with pagare off counts as valid.
			valido = getInteresMoratorio().isValidateComponent();
			boolean validTexto = true, validExpresionRegular = true;
			if(!valido){
				// An invalid field that is empty is reported as missing, and one that has text is
				// reported as failing the numeric pattern. Only one of the two messages is ever
				// set.
				if(getInteresMoratorio().getText().length() <= 0){
					validTexto = false;
				}
				else{
					validExpresionRegular = false;
				}
			}
			if(!validTexto){
				error = REQUIRED_INTERES_MORATORIO + "\n";
			}
			else if(!validExpresionRegular){
				error += REQUIRED_NUMEROS_INTERES_MORATORIO + "\n";
			}
		}
		catch(NullPointerException e){}
		if(valido){
			return 1;
		}
		return 0;
	}

	/**
	 * setIsValid: Method to set isValid property
	 * @param isValid Status validation
	 */
	public void setIsValid(int isValid) {
	}

	/**
	 * getError: Method to get error
	 * @return String Error
	 */
	public String getError() {
		return error;
	}

	/**
	 * setError: Method to set error
	 * @param error Error
	 */
	public void setError(String error) {
		this.error = error;
	}
	
	/**
	 * "1" means factura a credito is selected and "0" means it is not. The field is recomputed on
	 * every call, so setEstadoFactura has no effect on what this returns.
	 */
	public String getEstadoFactura() {
		if(getFacturaCreditoCheckbox().isSelected()){
			estadoFactura = "1";
		} 
		else{
			estadoFactura = "0";
		}
		
		return estadoFactura;
	}

	public void setEstadoFactura(String estadoFactura) {
		this.estadoFactura = estadoFactura;
	}
}
