/*
 * Builds and drives a Swing panel where the user picks how a receipt is paid: a single payment,
 * installment x of y against an earlier receipt, or an installment count for the full amount. One
 * shared instance comes from the static accessors. Its constructor runs creation, styling, layout,
 * version rows and listeners in that order. Radio listeners switch which fields are editable and
 * required. The UUID field, its suggestion list and the search button load an earlier Comprobante,
 * derive the next installment number and copy the client into ReceiptForm. Callers read results
 * back through getFormaDePago, getIsValid and the getFacturaFiscalOriginal methods.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.FormaPago;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.ValoresNegocio;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.beans.FacturaPagoParcialidad;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.JTextFieldMaxProp;
import com.bratanix.desktop.sdk.services.ComprobanteService;
import com.bratanix.radiobutton.BIRadioButton;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.miginfocom.swing.MigLayout;

/**
 * Is itself a panel, and the collapsible pane holding every row is added to it in createGUI. The
 * listeners and getters share state through the comprobante field, the validoParcialidad flag and
 * the text of the fields.
 */
public class FormaDePagoForm extends BIWhitePanel {


	private static final long serialVersionUID = 1793528216312102895L;

	/**
	 * Legend prefix for the original receipt date. The listeners write it followed by a space and
	 * a formatted date, and the getFacturaFiscalOriginal methods strip that same prefix plus space
	 * to recover the date.
	 */
	private final String FECHA_ORIGINAL = BundleLanguage.getBundleMessage("forma.pago.forma.pago");
    private final String UNA_SOLA_EXHIBICION_LEYENDA = BundleLanguage.getBundleMessage("forma.pago.una.sola.exibicion.leyenda");
    private final String PARCIALIDAD_LEYENDA = BundleLanguage.getBundleMessage("forma.pago.parcialidad.leyenda");
    private final String PARCIALIDAD_MONTO_TOTAL_LEYENDA = BundleLanguage.getBundleMessage("forma.pago.parcialidad.monto.total.leyenda");
    private final String BUSCAR = BundleLanguage.getBundleMessage("forma.pago.buscar");
    
    private final String FORMA_DE_PAGO = BundleLanguage.getBundleMessage("forma.pago");
    
    private final String DECIMAL_REGEX_ERROR = BundleLanguage.getBundleMessage("regex.error.decimal");
	/**
	 * Two alternatives: digits, a dot and one to six decimals, or digits alone. For example 12.5
	 * and 12.123456 fit the first and 12 fits the second, while 12.1234567 fits neither as a whole
	 * string.
	 */
	private final String DECIMAL_REGEX_6_DECIMALES="([0-9]+\\.[0-9]{1,6})|([0-9]+)";
	
	private final String NUMEROS_REGEX_ERROR = BundleLanguage.getBundleMessage("regex.error.numeros");
	/**
	 * Anchored pattern for one to ten digits: the first class takes one digit and \d{0,9} up to
	 * nine more. So 7 and 1234567890 match, while an empty string or the eleven digits 12345678901
	 * do not.
	 */
	private final String NUMEROS_REGEX = "^([0-9])\\d{0,9}$";

    private final String TOTAL_PARCIALIDADES_LEYENDA = BundleLanguage.getBundleMessage("forma.pago.total.parcialidades.leyenda");
    private final String FOLIO_FISCAL_LEYENDA = BundleLanguage.getBundleMessage("forma.pago.folio.fiscal.leyenda");
    private final String UUID_REGEX_ERROR = BundleLanguage.getBundleMessage("regex.error.uuid");
    /**
     * Five hyphen-separated groups of 8, 4, 4, 4 and 12 hex digits, 36 characters in all. The
     * lookups below compare the UUID field length against that same 36.
     */
    private final String UUID_REGEX = "[A-Fa-f0-9]{8}[\\-]{1}[A-Fa-f0-9]{4}[\\-]{1}[A-Fa-f0-9]{4}[\\-]{1}[A-Fa-f0-9]{4}[\\-]{1}[A-Fa-f0-9]{12}";
    
    private final String SERIE = BundleLanguage.getBundleMessage("forma.pago.serie");
    private final String FOLIO = BundleLanguage.getBundleMessage("forma.pago.folio");
    
    private final String MONTO_TOTAL = BundleLanguage.getBundleMessage("forma.pago.monto.total");
    
    private final String DE = BundleLanguage.getBundleMessage("forma.pago.de.leyenda");
    
    private final String TOTAL_PARCIALIDADES = BundleLanguage.getBundleMessage("forma.pago.total.parcialidad");
    /**
     * Legends returned by getFormaDePago. The single-payment one is returned as is; the
     * installment one has its letters x and y replaced by the field values.
     */
    private final String UNA_SOLA_EXIBICION_REGRESO_LEYENDA = BundleLanguage.getBundleMessage("pago.una.sola.exibicion.regreso.leyenda");
    private final String PARCIALIDADES_REGRESO_LEYENDA = BundleLanguage.getBundleMessage("forma.pago.parcialidades.regreso.leyenda");
    
    /**
     * Prefix of the full-amount mode text, which getFormaDePago follows with a space and the
     * count.
     */
    private final String PARCIALIDADES = BundleLanguage.getBundleMessage("forma.pago.parcialidades");
    
    /**
     * Messages chosen by getIsValid. The required message is used when a failing field is empty,
     * the format message when a failing field has text, and the last one when validoParcialidad is
     * false.
     */
    private final String REQUERIDO_PARCIALIDADES_ERROR = BundleLanguage.getBundleMessage("forma.pago.error.requerido.parcialidades");
    private final String NUMEROS_PARCIALIDADES_ERROR = BundleLanguage.getBundleMessage("numeros.parcialidades.error");
    private final String ERROR_PARCIALIDADES = BundleLanguage.getBundleMessage("forma.pago.error.parcialidades");
    
    /**
     * Both constants are compared exactly in fillReceptor against the client's RFC to choose which
     * receiver radio ReceiptForm selects. Any other RFC selects the fiscal address radio.
     */
    private final String XAXX010101000 = "XAXX010101000";
	private final String XEXX010101000 = "XEXX010101000";
    
    /**
     * Column of rows built by createGUI and rebuilt by reCreateGUI. It lives inside
     * csdCollapsiblePanel.
     */
    private BIWhitePanel formaPagoPanel;
    private BITaskPaneComponent csdCollapsiblePanel;
    
    /**
     * Mode radios that share groupRadio, so selecting one deselects the others. Their action
     * listeners switch which fields are editable and required.
     */
    private BIRadioButton unaSolaExhibicion;
    private BIRadioButton parcialidad;
    private BIRadioButton parcialidadMontoTotal;
    
    /**
     * In installment mode xParcialidad holds the number being paid and yParcialidad the
     * installment count. The lookups fill them with the stored number plus one and the receipt's
     * count; otherwise the user types them.
     */
    private BITextFieldBackground xParcialidad;
    private BITextFieldBackground yParcialidad;
    
    /**
     * Installment count typed in the full-amount mode. getTotalParcialidades returns it only while
     * that radio is selected.
     */
    private BITextFieldBackground nParcialidad;
    
    /**
     * Folio fiscal of the earlier receipt. Its text drives the suggestion popup, the getByUUID
     * lookups and getFacturaFiscalOriginal.
     */
    private BITextFieldBackground uuidComprobanteMontoTotal;
    
    private ButtonGroup groupRadio;
    
    /**
     * Recomputed from the radios on every getFormaDePago call, so a value given to setFormaDePago
     * is overwritten by the next read.
     */
    private String formaDePago;
    
    /**
     * Reset to empty at the start of each getIsValid call and then filled with the messages for
     * that call.
     */
    private String error;

    /**
     * Overwritten by getTotalParcialidades on each call: the count text in full-amount mode, null
     * otherwise.
     */
    private String totalParcialidades;

    /**
     * Overwritten by getParcialidadActual on each call from the x field's text.
     */
    private String parcialidadActual;
    
    /**
     * Holds the full-amount radio and the count field. Only initPanelParcialidadTotal fills it, so
     * it stays empty unless the version is 22 or 32.
     */
    private BIWhitePanel totalParcialidadPanel;

    /**
     * Holds either the UUID field or the serie, folio and search row. initPanelParcialidadTotal
     * chooses which from the business esquema string.
     */
    private BIWhitePanel uuidComprobantePanel;

    /**
     * Cleared by the radio listeners, the search button and clear. No code here adds anything to
     * it.
     */
    private BIWhitePanel totalComprobanteMontoTotalPanel;

    /**
     * Rebuilt by setTotales with a single label for the installment total. It is cleared whenever
     * a mode changes or a lookup finds no installments.
     */
    private BIWhitePanel totalParcialidadesPanel;

    /**
     * Cleared only by the three radio listeners. Nothing in this class adds to it.
     */
    private BIWhitePanel totalCubiertoPanel;

    /**
     * Decides in createVersionGUI whether the full-amount radio, count field and lookup row are
     * laid out: 22 and 32 add them.
     */
    private int version;
    private int nivelPermiso;
    
    /**
     * Stays true unless a loaded receipt's next installment would pass its count. For example, a
     * stored number 3 with a count of 3 gives 4 > 3.
     */
    private boolean validoParcialidad = true;
    
    /**
     * Receipt last loaded by a UUID or serie and folio lookup, and set back to null by each radio
     * listener. setTotales reads it, so it must be set before setTotales runs.
     */
    private Comprobante comprobante;
    
    /**
     * Single instance shared by both static accessors. Whichever accessor runs first decides which
     * constructor builds it.
     */
    private static FormaDePagoForm formaDePagoFormInstance = null;
    
    /**
     * Servicios requeridos
     */
    private ComprobanteService comprobanteService;
    
    /**
     * Serie and folio of an earlier receipt. The search button and
     * getFacturaFiscalOriginalSerieFolio use them as the alternative to the UUID field.
     */
    private BITextFieldBackground serieField;
    private BITextFieldBackground folioField;
    
    private BIButton buscarButton;
    /**
     * Total of the earlier receipt. setTotales fills it through DecimalFormat; otherwise the user
     * types it and it is reformatted on focus loss.
     */
    private BITextFieldBackground montoTotalField;
    private BIWhitePanel comprobanteOriginalPanel;
    
    
    /**
     * Date and time of the earlier receipt, enabled only by the installment radio. Each change
     * rewrites the fechaOriginalComprobante label.
     */
    private JSpinner comprobanteHoraOriginal;
    private JSpinner.DateEditor comprobanteHoraOriginalDataEditor;
    
    /**
     * Shows the legend plus the original date. The getFacturaFiscalOriginal methods read the date
     * back from this text, so the label format is part of the data passed on.
     */
    private JLabel fechaOriginalComprobante;
    
    /**
     * Only stored and returned by its two accessors; no other code in this class reads it.
     */
    private boolean clienValues;
    
    /**
     * Builds the instance on the first call with the given version and permission level. Later
     * calls return that same instance and ignore both arguments; initFormaDePago is the way to
     * change them afterwards.
     */
    public static FormaDePagoForm getFormaDePagoFormFormInstance(int version, int nivelPermiso)
    {
    	if(formaDePagoFormInstance == null){
    		formaDePagoFormInstance = new FormaDePagoForm(version, nivelPermiso);
    	}
    	
    	return formaDePagoFormInstance;
    	
    }
    
    /**
     * Returns the shared instance, creating it with the no-argument constructor if none exists
     * yet. Built that way, no component is created and every component getter returns null.
     */
    public static FormaDePagoForm getFormaDePagoFormFormInstance()
    {
    	if(formaDePagoFormInstance == null){
    		formaDePagoFormInstance = new FormaDePagoForm();
    	}
    	
    	return formaDePagoFormInstance;
    	
    }
    
    
    /**
     * Creates nothing: every component field and the service remain null.
     */
    private FormaDePagoForm(){
    	
    }
    
    
    /**
     * The order is fixed because each step calls getters that return null until an earlier step
     * has set them. Components are created, styled, laid out, given version-specific rows, and
     * only then given listeners.
     */
    private FormaDePagoForm(int version, int nivelPermiso){
    	this.version = version;
    	this.nivelPermiso = nivelPermiso;
    	initObjects();
    	initProperties();
    	createGUI();
    	createVersionGUI();
        createPersonalizacionGUI();
        initListeners();
    }
    
    /**
     * Reconfigures the existing instance for another version and permission level by rebuilding
     * the rows. Listeners are not attached again, so repeated calls add no duplicate handlers. The
     * shared sub-panels are re-added with their current contents, so rows added earlier for
     * version 22 or 32 stay if the new version is different.
     */
    public void initFormaDePago(int version, int nivelPermiso)
    {
    	this.version = version;
        this.nivelPermiso = nivelPermiso;
        reCreateGUI();
        createVersionGUI();
        createPersonalizacionGUI();
    }
    
    
    
    /**
     * Creates every component and sets its starting state. The x and y fields start not required,
     * the service comes from the persistence proxy, and the spinner model has no bounds and steps
     * by month.
     */
    private void initObjects(){
    	setCsdCollapsiblePanel(new BITaskPaneComponent(198));
        setUnaSolaExhibicion(new BIRadioButton(UNA_SOLA_EXHIBICION_LEYENDA));
        setParcialidad(new BIRadioButton(PARCIALIDAD_LEYENDA));
        setParcialidadMontoTotal(new BIRadioButton(PARCIALIDAD_MONTO_TOTAL_LEYENDA));
        setFormaPagoPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        
        setTotalParcialidadPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        
        setUuidComprobantePanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        
        setTotalComprobanteMontoTotalPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        
        setTotalParcialidadesPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        
        setTotalCubiertoPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        

        setGroupRadio(new ButtonGroup());
        
        final BITextFieldBackground xParcialidadField = new BITextFieldBackground();
        xParcialidadField.setRequiredField(false);
        setxParcialidad(xParcialidadField);
        
        final BITextFieldBackground yParcialidadField = new BITextFieldBackground();
        yParcialidadField.setRequiredField(false);
        setyParcialidad(yParcialidadField);
        
        setnParcialidad(new BITextFieldBackground());
        setUuidComprobanteMontoTotal(new BITextFieldBackground());
        
        // Starts with no loaded receipt and a valid installment state; the lookups and
        // setTotalCubierto change these later.
        setComprobante(null);
        
       
        validoParcialidad = true;
       
        
        /*
         * Componentes para serie y folio
         */
        comprobanteService = ReceiptApplication.getStaticPersistenceProxy().getComprobanteService();
        setSerieField(new BITextFieldBackground());
        setFolioField(new BITextFieldBackground());
        setBuscarButton(new BIButton(BUSCAR));
        
        setMontoTotalField(new BITextFieldBackground());
        
        setComprobanteOriginalPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        
        // The spinner starts at the current time. With null bounds any date is accepted, and the
        // arrows step by Calendar.MONTH.
        setComprobanteHoraOriginal(new JSpinner(new SpinnerDateModel(new Date(), null, null, Calendar.MONTH)));
       
        // Shows the value as a four-digit year, month and day, then 24-hour time with seconds.
        setComprobanteHoraOriginalDataEditor(new JSpinner.DateEditor(getComprobanteHoraOriginal(),
                "yyyy-MM-dd HH:mm:ss"));
        
        // The trailing space matches the prefix the getFacturaFiscalOriginal methods strip, so the
        // starting label reads back as an empty date.
        setFechaOriginalComprobante(new JLabel(FECHA_ORIGINAL+" "));
    }
    
    /**
     * Inicializa las propiedades
     */
    private void initProperties(){
    	// Styles the pane white with black title text before any row is added.
    	getCsdCollapsiblePanel().setBackground(Color.WHITE);
    	getCsdCollapsiblePanel().getTaskLabel().setBackground(Color.WHITE);
        getCsdCollapsiblePanel().getTaskLabel().setForeground(Color.BLACK);
        getCsdCollapsiblePanel().setTitlePaneBackground(Color.WHITE);
        
        getCsdCollapsiblePanel().getTaskLabel().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
        getCsdCollapsiblePanel().getTaskLabel().setText(FORMA_DE_PAGO);

        getParcialidad().setBackground(Color.WHITE);
        getParcialidad().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
        getParcialidad().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
        
        
        getParcialidadMontoTotal().setBackground(Color.WHITE);
        getParcialidadMontoTotal().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
        getParcialidadMontoTotal().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
        
        getUnaSolaExhibicion().setSelected(false);
        getUnaSolaExhibicion().setBackground(Color.WHITE);
        getUnaSolaExhibicion().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
        getUnaSolaExhibicion().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
        // Single payment is the starting mode, so the x, y, count and UUID fields below all start
        // read-only. setSelected fires no action event, and the listeners are attached only later
        // anyway.
        getUnaSolaExhibicion().setSelected(true);
        
        getxParcialidad().setFieldDescription(" ");
        getyParcialidad().setFieldDescription(" ");
        getxParcialidad().setEditable(false);
        getyParcialidad().setEditable(false);
        // x, y and the count share the one-to-ten-digit pattern, with the field's error validation
        // switched on.
        getxParcialidad().addBIRegex(new BIRegex(NUMEROS_REGEX_ERROR, NUMEROS_REGEX));
        getxParcialidad().setActivateErrorsValidation(true);
        getyParcialidad().addBIRegex(new BIRegex(NUMEROS_REGEX_ERROR, NUMEROS_REGEX));
        getyParcialidad().setActivateErrorsValidation(true);
        
        // The group is filled in two places: here and after the total field is configured below.
        // All three radios end up in it.
        getGroupRadio().add(getUnaSolaExhibicion());
        
        getnParcialidad().setFieldDescription(TOTAL_PARCIALIDADES_LEYENDA);
        getnParcialidad().setEditable(false);
        getnParcialidad().addBIRegex(new BIRegex(NUMEROS_REGEX_ERROR, NUMEROS_REGEX));
        getnParcialidad().setActivateErrorsValidation(true);
        getnParcialidad().setDocument(new JTextFieldMaxProp(7, true));
        
        getUuidComprobanteMontoTotal().setFieldDescription(FOLIO_FISCAL_LEYENDA);
        getUuidComprobanteMontoTotal().setEditable(false);
        getUuidComprobanteMontoTotal().addBIRegex(new BIRegex(UUID_REGEX_ERROR, UUID_REGEX));
        getUuidComprobanteMontoTotal().setActivateErrorsValidation(true);
        getUuidComprobanteMontoTotal().setDocument(new JTextFieldMaxProp(36, true));
        // Turns on the suggestion popup with an empty list. The key listener fills it later from
        // getByUUIDLike.
        getUuidComprobanteMontoTotal().setActivateAutoComplete(true, new ArrayList());
        getUuidComprobanteMontoTotal().setPreferredSize(new Dimension(190, 25));
        
        getMontoTotalField().setFieldDescription(MONTO_TOTAL);
        // The total starts disabled but required. The installment radio enables it; the other two
        // radios disable it and clear the required flag.
        getMontoTotalField().setEnabled(false);
        getMontoTotalField().addBIRegex(new BIRegex(DECIMAL_REGEX_ERROR, DECIMAL_REGEX_6_DECIMALES));
        getMontoTotalField().setActivateErrorsValidation(true);
        getMontoTotalField().setRequiredField(true);
        
        
        getGroupRadio().add(getParcialidad());
        getGroupRadio().add(getParcialidadMontoTotal());
        
        
        /*
         * Serie, Folio y boton de buscar
         */
        
        
        getSerieField().setFieldDescription(SERIE);
        
        getFolioField().setFieldDescription(FOLIO);
        
        
        // Installs the date editor, then locks the spinner to match the single-payment starting
        // mode.
        getComprobanteHoraOriginal().setEditor(getComprobanteHoraOriginalDataEditor());
        getComprobanteHoraOriginal().setEnabled(false);
        
    }
    
    /**
     * Empties formaPagoPanel and adds the rows again in createGUI's order, with new wrapper panels
     * around the same components. Unlike createGUI, it does not add the pane to this panel again
     * and does not reset serie, folio or the search button.
     */
    private void reCreateGUI()
    {
    	getFormaPagoPanel().removeAll();
    	
    	
    	
    	// Each row is a zero-inset MigLayout panel whose first child is an empty panel. The
    	// constraint 190:190:190 fixes minimum, preferred and maximum width at 190 pixels.
    	BIWhitePanel pagoUnaSola = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
    	pagoUnaSola.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
    	pagoUnaSola.add(getUnaSolaExhibicion(), "width 190:190:190, height 24:24:24");
    	
    	
    	
    	 BIWhitePanel parcialidadPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
         parcialidadPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
         parcialidadPanel.add(getParcialidad(),"width 190:190:190, height 24:24:24");
         
         
         BIWhitePanel parcialidadXYPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
         
         parcialidadXYPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
         parcialidadXYPanel.add(getxParcialidad(), "width 55:55:55, height 20:20:20");
         parcialidadXYPanel.add(new JLabel(DE), "height 25:25:25");
         parcialidadXYPanel.add(getyParcialidad(), "width 55:55:55, height 20:20:20");
         
         BIWhitePanel espPanel30 = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
         espPanel30.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")), "height 10:10:10");
         
         BIWhitePanel totalPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
         totalPanel.add(new BIWhitePanel(),"width 0:0:0");
         totalPanel.add(getMontoTotalField(), "width 190:190:190, height 20:20:20");
         

         BIWhitePanel fechaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
         fechaPanel.add(new BIWhitePanel(),"width 2:2:2");
         fechaPanel.add(getComprobanteHoraOriginal(), "width 185:185:185, height 20:20:20");
         
         /*
          * Panel para reflejar la fecha original del comprobante
          */
         BIWhitePanel fechaOriginalPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
         fechaOriginalPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
         fechaOriginalPanel.add(getFechaOriginalComprobante(), "width 190:190:190, height 20:20:20");
         
         // Rows from top to bottom: single payment, full-amount block, installment radio, UUID or
         // serie and folio block, x and y, total, date spinner, then the label and result panels
         // and a 10-pixel spacer.
         getFormaPagoPanel().add(pagoUnaSola,"wrap");
		 getFormaPagoPanel().add(getTotalParcialidadPanel(),"wrap");
		 getFormaPagoPanel().add(parcialidadPanel,"wrap");
		 getFormaPagoPanel().add(getUuidComprobantePanel(),"wrap" );
		 getFormaPagoPanel().add(parcialidadXYPanel,"wrap" );
		 getFormaPagoPanel().add(totalPanel,"wrap" );
		 getFormaPagoPanel().add(fechaPanel,"wrap" );
		 getFormaPagoPanel().add(getTotalComprobanteMontoTotalPanel(),"wrap" );
		 getFormaPagoPanel().add(fechaOriginalPanel,"wrap" );
		 getFormaPagoPanel().add(getTotalParcialidadesPanel(),"wrap" );
		 getFormaPagoPanel().add(getTotalCubiertoPanel(),"wrap" );
		 getFormaPagoPanel().add(getComprobanteOriginalPanel(),"wrap" );
		 getFormaPagoPanel().add(espPanel30,"wrap" );
		 getFormaPagoPanel().setSize(new Dimension(190, 97));
		 
		 getFormaPagoPanel().repaint();
         
    }

    /**
     * Construye la interfaz grafica
     */
    private void createGUI() {
        // Builds the rows once at construction. The wrapper panels are local, so a later
        // reCreateGUI wraps the same components in new panels.
        BIWhitePanel pagoUnaSola = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
        pagoUnaSola.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        pagoUnaSola.add(getUnaSolaExhibicion(), "width 190:190:190, height 24:24:24");
        

        BIWhitePanel parcialidadPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
        parcialidadPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        parcialidadPanel.add(getParcialidad(), "width 190:190:190, height 24:24:24");
        

        // The x field, the DE label and the y field share one row, each number field 55 pixels
        // wide.
        BIWhitePanel parcialidadXYPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
        parcialidadXYPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        parcialidadXYPanel.add(getxParcialidad(), "width 55:55:55, height 20:20:20");
        parcialidadXYPanel.add(new JLabel(DE), "height 25:25:25");
        parcialidadXYPanel.add(getyParcialidad(), "width 55:55:55, height 20:20:20");


        BIWhitePanel espPanel30 = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
        espPanel30.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")), "height 10:10:10");


        BIWhitePanel totalPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
        totalPanel.add(new BIWhitePanel(), "width 0:0:0");
        totalPanel.add(getMontoTotalField(), "width 190:190:190, height 20:20:20");


        BIWhitePanel fechaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
        fechaPanel.add(new BIWhitePanel(), "width 2:2:2");
        fechaPanel.add(getComprobanteHoraOriginal(), "width 185:185:185, height 20:20:20");


        BIWhitePanel fechaOriginalPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
        fechaOriginalPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        fechaOriginalPanel.add(getFechaOriginalComprobante(), "width 190:190:190, height 20:20:20");

        // The sub-panels added through getters are fields that other methods refill later, so
        // their contents can change without redoing this layout.
        getFormaPagoPanel().add(pagoUnaSola, "wrap");
        getFormaPagoPanel().add(getTotalParcialidadPanel(), "wrap");
        getFormaPagoPanel().add(parcialidadPanel, "wrap");
        getFormaPagoPanel().add(getUuidComprobantePanel(), "wrap");
        getFormaPagoPanel().add(parcialidadXYPanel, "wrap");
        getFormaPagoPanel().add(totalPanel, "wrap");
        getFormaPagoPanel().add(fechaPanel, "wrap");
        getFormaPagoPanel().add(getTotalComprobanteMontoTotalPanel(), "wrap");
        getFormaPagoPanel().add(fechaOriginalPanel, "wrap");
        getFormaPagoPanel().add(getTotalParcialidadesPanel(), "wrap");
        getFormaPagoPanel().add(getTotalCubiertoPanel(), "wrap");
        getFormaPagoPanel().add(getComprobanteOriginalPanel(), "wrap");
        getFormaPagoPanel().add(espPanel30, "wrap");
        getFormaPagoPanel().setSize(new Dimension(190, 97));

        // The whole form sits inside the collapsible pane, and the pane is what gets added to this
        // panel.
        getCsdCollapsiblePanel().addToShowPane(getFormaPagoPanel());
        
        add(getCsdCollapsiblePanel(), "insets 0 30 0 0");
        
        // Serie, folio and the search button start disabled and empty to match the single-payment
        // starting mode.
        getSerieField().setEnabled(false);
        getSerieField().setText("");
        
        getFolioField().setEnabled(false);
        getFolioField().setText("");
        
        getBuscarButton().setEnabled(false);
    
    }

    /**
     * Versions 22 and 32 add the full-amount radio, the count field and the UUID or serie and
     * folio row. Any other value adds nothing and leaves those shared panels as they are.
     */
    private void createVersionGUI() {
        switch (getVersion()) {
            case 22: initPanelParcialidadTotal();
                break;
            case 32: initPanelParcialidadTotal();
           
        }
    }

    /**
     * Every permission level reaches the empty default branch, so the layout stays unchanged.
     */
    private void createPersonalizacionGUI() {
        switch (this.getNivelPermiso()) {
            default:
                break;
        }
    }

    /**
     * Inicializa el panel de parcialidad con monto total
     */
    private void initPanelParcialidadTotal() {
        // Both target panels are emptied first, so repeated calls such as those through
        // initFormaDePago do not stack duplicate rows.
        this.getUuidComprobantePanel().removeAll();
        this.getTotalParcialidadPanel().removeAll();

        // Needs a session with a current business. Its esquema string decides below which lookup
        // row is shown.
        String esquema = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT();

        BIWhitePanel parcialidadMontoTotalPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
        parcialidadMontoTotalPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        parcialidadMontoTotalPanel.add(getParcialidadMontoTotal(), "width 190:190:190, height 24:24:24");

        BIWhitePanel parcialidadTotalesPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
        parcialidadTotalesPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        parcialidadTotalesPanel.add(getnParcialidad(), "width 115:115:115, height 20:20:20");


        getTotalParcialidadPanel().add(parcialidadMontoTotalPanel, "wrap");
        getTotalParcialidadPanel().add(parcialidadTotalesPanel, "wrap");


        BIWhitePanel uuidPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
        uuidPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        uuidPanel.add(getUuidComprobanteMontoTotal(), "width 190:190:190, height 20:20:20");

        /*
         * Elementos para insertar panel de serie folio
         */
        BIWhitePanel serieFolioPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
        serieFolioPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        serieFolioPanel.add(getSerieField(), "width 60:60:60, height 20:20:20");
        serieFolioPanel.add(getFolioField(), "width 60:60:60, height 20:20:20");
        serieFolioPanel.add(getBuscarButton(), "width 70:70:70, height 20:20:20");

        // Only the exact string "CFDI2011 V3.2" adds the UUID field, and only "CFD2010 V2.2" adds
        // the serie, folio and search row. A null or other esquema leaves the UUID panel empty,
        // and a NullPointerException raised here is caught and ignored.
        try {
            if (esquema != null) {
                if (esquema.equals("CFDI2011 V3.2")) {
                    this.getUuidComprobantePanel().add(uuidPanel);
                } else if (esquema.equals("CFD2010 V2.2")) {
                    this.getUuidComprobantePanel().add(serieFolioPanel);
                    
                }
            }            
        } catch (NullPointerException e) {

        }
        
        
        
        this.getTotalParcialidadPanel().repaint();
        this.getUuidComprobantePanel().repaint();
    }


    
    /**
     * Shows the loaded receipt's amounts. Its total goes into montoTotalField through the
     * application's DecimalFormat, and totalParcialidadesPanel gets one label of the legend plus
     * getMontoParcialidades. It reads the comprobante field, so that field must be set and
     * non-null first.
     */
    private void setTotales(){
    	 // Emptied first so a new lookup replaces the label instead of adding a second row.
    	 getTotalParcialidadesPanel().removeAll();
    	 
    	 DecimalFormat decimalFormat = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();
    	 
    	 
         getMontoTotalField().setText(decimalFormat.format(comprobante.getTotal()));
         
          BIWhitePanel parcialidadPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
          parcialidadPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
          // String.valueOf is used directly here, not the DecimalFormat applied to the total
          // above.
          parcialidadPanel.add(new JLabel(TOTAL_PARCIALIDADES+String.valueOf(comprobante.getMontoParcialidades())), "width 190:190:190, height 20:20:20");
          this.getTotalParcialidadesPanel().add(parcialidadPanel, "wrap");
          this.getTotalParcialidadesPanel().repaint();
    	
    }
    
    /**
     * Called by every lookup path when the next installment number had to be capped at the
     * installment count.
     */
    private void setTotalCubierto(){
        // Once this flag is false, getIsValid reports invalid and appends ERROR_PARCIALIDADES.
        // clear(), initObjects and the radio listeners set it back to true.
        setValidoParcialidad(false);
    }

    /**
     * Inicializa listeners para los componentes
     */
    public void initListeners() {
    	
    	// On focus loss, non-empty text is parsed with Double.parseDouble and written back through
    	// the application's DecimalFormat. Text parseDouble rejects, such as 1,500.00 with its
    	// grouping comma, stays as typed.
    	getMontoTotalField().addFocusListener(new FocusAdapter(){
    		@Override
    		public void focusLost(FocusEvent e) {
				if(!getMontoTotalField().getText().isEmpty())
				{
					DecimalFormat decimalFormat = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();
				 	try{
    					double montoTotal = Double.parseDouble(getMontoTotalField().getText());
	                 	getMontoTotalField().setText(decimalFormat.format(montoTotal));
    				}catch (NumberFormatException ex) {
    					
    				}
				}	
    		}});
    	
    	
    	
    	
    	// Each spinner change rewrites the label as legend, space and the date in
    	// ReceiptConstants.dateTimeFormat. That is the text the getFacturaFiscalOriginal methods
    	// read back.
    	comprobanteHoraOriginal.addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent e) {

                Date fechaOriginal = (Date) getComprobanteHoraOriginal().getValue();
                // The Calendar copy keeps the same instant; it only supplies getTime to the
                // formatter.
                Calendar fechaModificada = Calendar.getInstance();
                fechaModificada.setTime(fechaOriginal);

                String fecha = ReceiptConstants.dateTimeFormat.format(fechaModificada.getTime());

                getFechaOriginalComprobante().setText(FECHA_ORIGINAL + " " + fecha);
            }
        });
    	
    	
    	// Every key release sets the alert icon on the UUID field. F1, Down or Up query
    	// getByUUIDLike with the current text and show the matches; any other key hides the
    	// suggestion popup.
    	getUuidComprobanteMontoTotal().addKeyListener(new KeyAdapter() {

			public void keyReleased(KeyEvent e) {

				getUuidComprobanteMontoTotal().setInformationIcon(BIGUIConstants.ALERT_ICON);
				getUuidComprobanteMontoTotal().repaint();
				getUuidComprobanteMontoTotal().revalidate();
				if(e.getKeyCode()==KeyEvent.VK_F1 || e.getKeyCode()==KeyEvent.VK_DOWN || e.getKeyCode()==KeyEvent.VK_UP)
				{
	            	ComprobanteService comprobanteService = ReceiptApplication.getStaticPersistenceProxy().getComprobanteService();
	   				
	   				String uuid = getUuidComprobanteMontoTotal().getText();
	   				// The partial-UUID search is limited to the session's current business.
	   				ArrayList<Object> listaUuids = comprobanteService.getByUUIDLike(uuid, ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio());
	   				
	   				// A null result hides the popup instead of showing an empty list.
	   				if(listaUuids!=null){
	   					getUuidComprobanteMontoTotal().getFilteredList().showSuggestedList(e, listaUuids);
	   			
		   			}else{
		   				getUuidComprobanteMontoTotal().getFilteredList().getFilterPopUp().setVisible(false);
		   			}
					
				}else {
					getUuidComprobanteMontoTotal().getFilteredList().getFilterPopUp().setVisible(false);
				}
				

			}
		});

        // Enter on a selected suggestion loads that receipt by the UUID field's text. It then
        // fills x and y, the totals, the receiver and the date label.
        getUuidComprobanteMontoTotal().getFilteredList().addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent e) {

                getUuidComprobanteMontoTotal().setInformationIcon(BIGUIConstants.ALERT_ICON);
                getUuidComprobanteMontoTotal().repaint();
                getUuidComprobanteMontoTotal().revalidate();

                // Nothing happens unless Enter is released while a list entry is selected.
                if (e.getKeyCode() == KeyEvent.VK_ENTER && getUuidComprobanteMontoTotal().getFilteredList().getSelectedValue() != null) {
                    String texto = getUuidComprobanteMontoTotal().getText();
                    getUuidComprobanteMontoTotal().setInformationIcon(null);

                    getParcialidad().requestFocus();

                    getUuidComprobanteMontoTotal().requestFocus();

                    // The outer test already requires Enter, so the lookup runs for any text
                    // length. The mouse and focus paths require exactly 36 characters instead.
                    if (e.getKeyCode() == KeyEvent.VK_ENTER || texto.length() == 36) {
                        ComprobanteService comprobanteService = ReceiptApplication.getStaticPersistenceProxy().getComprobanteService();
                        
                        // The receipt and its installment count are dereferenced directly, so this
                        // path expects the UUID to exist and to belong to an installment receipt.
                        setComprobante(comprobanteService.getByUUID(texto));
                        
                        // Next installment is the stored number plus one, capped at the count.
                        // Stored 1 of 3 shows x=2, y=3; stored 3 of 3 gives 4, is capped to 3, and
                        // setTotalCubierto marks the form invalid.
                        int parc = comprobante.getNumeroParcialidad();
                        parc++;
                        
                        if(parc > comprobante.getParcialidades().intValue())
                        {
                        	parc = comprobante.getParcialidades();
                        	setTotalCubierto();
                        }
  
                        getxParcialidad().setText(String.valueOf(parc));
                        getyParcialidad().setText(String.valueOf(comprobante.getParcialidades()));
                        // setTotales runs only after setComprobante above, since it reads that
                        // field.
                        setTotales();
                        fillReceptor(comprobante.getCliente());
                        
                        // The label now shows the stored receipt's creation date, and the spinner
                        // is locked so that date is not replaced by user input.
                        Calendar fechaModificada = getComprobante().getFechaCreacion();
                        String fecha = ReceiptConstants.dateTimeFormat.format(fechaModificada.getTime());

                        getComprobanteHoraOriginal().setEnabled(false);                        
                        getFechaOriginalComprobante().setText(FECHA_ORIGINAL + " " + fecha);
                        
                    }
                }
            }
        });

        // A left-button release on the list runs the same load as Enter. It does so only when the
        // UUID field holds exactly 36 characters, the length of a full UUID.
        getUuidComprobanteMontoTotal().getFilteredList().addMouseListener(new MouseAdapter() {

            @Override
            public void mouseReleased(MouseEvent e) {
                if (e.getButton() == MouseEvent.BUTTON1) {
                    String texto = getUuidComprobanteMontoTotal().getText();
                    getUuidComprobanteMontoTotal().setInformationIcon(null);

                    getParcialidad().requestFocus();

                    getUuidComprobanteMontoTotal().requestFocus();

                    if (texto.length() == 36) {
                        ComprobanteService comprobanteService = ReceiptApplication.getStaticPersistenceProxy().getComprobanteService();
                        
                        setComprobante(comprobanteService.getByUUID(texto));
                        
                        // Same capped rule as the Enter path; for example, stored 0 of 2 shows 1
                        // of 2.
                        int parc = comprobante.getNumeroParcialidad();
                        parc++;
                        
                        if(parc > comprobante.getParcialidades().intValue())
                        {
                        	parc = comprobante.getParcialidades();
                        	setTotalCubierto();
                        }
                        
                        getxParcialidad().setText(String.valueOf(parc));
                        getyParcialidad().setText(String.valueOf(comprobante.getParcialidades()));
                        setTotales();
                        fillReceptor(comprobante.getCliente());
                        
                        Calendar fechaModificada = getComprobante().getFechaCreacion();
                        String fecha = ReceiptConstants.dateTimeFormat.format(fechaModificada.getTime());

                        getComprobanteHoraOriginal().setEnabled(false);                        
                        getFechaOriginalComprobante().setText(FECHA_ORIGINAL + " " + fecha);
                        
                        
                    }
                }
            }
        });

        // Leaving the UUID field with 36-character text loads the receipt. A missing receipt
        // returns early; a receipt with no installment count only has its receiver copied.
        getUuidComprobanteMontoTotal().addFocusListener(new FocusListener() {

            @Override
            public void focusGained(FocusEvent e) {
            }

            @Override
            public void focusLost(FocusEvent e) {

                String texto = getUuidComprobanteMontoTotal().getText();
                getUuidComprobanteMontoTotal().setInformationIcon(null);

                // Focus goes to the installment radio whether or not a lookup follows.
                getParcialidad().requestFocus();

                if (texto.length() == 36) {
                    ComprobanteService comprobanteService = ReceiptApplication.getStaticPersistenceProxy().getComprobanteService();
                    
                    setComprobante(comprobanteService.getByUUID(texto));
                    
                    // No match: the fields keep their previous values, and the comprobante field
                    // is now null.
                    if (comprobante == null) {
                        return;
                    }
                    if (comprobante.getParcialidades() == null) {
                        fillReceptor(comprobante.getCliente());
                        return;
                    }
                    
                    // Same capped rule: stored 2 of 4 shows 3 of 4, while stored 4 of 4 stays 4
                    // and clears validoParcialidad.
                    int parc = comprobante.getNumeroParcialidad();
                    parc++;
                    
                    if(parc > comprobante.getParcialidades().intValue())
                    {
                    	parc = comprobante.getParcialidades();
                    	setTotalCubierto();
                    }
                    
                    getxParcialidad().setText(String.valueOf(parc));
                    getyParcialidad().setText(String.valueOf(comprobante.getParcialidades()));
                    setTotales();
                    fillReceptor(comprobante.getCliente());
                    
                    Calendar fechaModificada = getComprobante().getFechaCreacion();
                    String fecha = ReceiptConstants.dateTimeFormat.format(fechaModificada.getTime());

                    getComprobanteHoraOriginal().setEnabled(false);                        
                    getFechaOriginalComprobante().setText(FECHA_ORIGINAL + " " + fecha);
                    
                    
                }

            }
        }
        );

        // Single payment: clears the panels and the loaded comprobante, disables and un-requires
        // every installment field, and resets the date label to the bare legend. validoParcialidad
        // is reset to true.
        getUnaSolaExhibicion().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (getUnaSolaExhibicion().isSelected()) {
                	setValidoParcialidad(true);
                	getTotalComprobanteMontoTotalPanel().removeAll();
                	getTotalComprobanteMontoTotalPanel().repaint();
                	
                	getTotalParcialidadesPanel().removeAll();
                	getTotalParcialidadesPanel().repaint();
                	
                	getTotalCubiertoPanel().removeAll();
                	getTotalCubiertoPanel().repaint();
                	
                	setComprobante(null);
                	
                    getxParcialidad().setText(" ");
                    getyParcialidad().setText(" ");
                    getxParcialidad().setEditable(false);
                    getyParcialidad().setEditable(false);
                    getnParcialidad().setEditable(false);
                    getUuidComprobanteMontoTotal().setEditable(false);
                    getxParcialidad().setRequiredField(false);
                    getyParcialidad().setRequiredField(false);
                    getnParcialidad().setRequiredField(false);
                    getUuidComprobanteMontoTotal().setRequiredField(false);
                    
                    getxParcialidad().setText("");
                    getyParcialidad().setText("");
                    getnParcialidad().setText("");
                    
                    getnParcialidad().requestFocus();
                    
                    getUuidComprobanteMontoTotal().setText("");
                    getUuidComprobanteMontoTotal().requestFocus();
                    
                    // Serie, folio and search belong to the installment mode, so they are disabled
                    // and emptied here.
                    getSerieField().setEnabled(false);
                    getSerieField().setText("");
                    
                    getFolioField().setEnabled(false);
                    getFolioField().setRequiredField(false);
                    getFolioField().setText("");
                    
                    getBuscarButton().setEnabled(false);
                    
                    getUnaSolaExhibicion().requestFocus();
                    
                    getMontoTotalField().setText("");
                    getMontoTotalField().setEnabled(false);
                    getMontoTotalField().setRequiredField(false);
                    getMontoTotalField().requestFocus();
                    
                    getxParcialidad().requestFocus();
                    getyParcialidad().requestFocus();
                    getFolioField().requestFocus();
                    
                    getUnaSolaExhibicion().requestFocus();
                    
                    getComprobanteHoraOriginal().setEnabled(false);                        
                    getFechaOriginalComprobante().setText(FECHA_ORIGINAL);
                    
                    
                    
                }
            }
        });
        
        // Full-amount mode: only the count field becomes editable and required. x, y, the UUID,
        // serie, folio, search and the total are cleared, locked and made optional, any loaded
        // receipt is dropped, and validoParcialidad returns to true.
        getParcialidadMontoTotal().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (getParcialidadMontoTotal().isSelected()) {
                	setValidoParcialidad(true);
                	
         
                	getTotalComprobanteMontoTotalPanel().removeAll();
                	getTotalComprobanteMontoTotalPanel().repaint();
                	
                	getTotalParcialidadesPanel().removeAll();
                	getTotalParcialidadesPanel().repaint();
                	
                	getTotalCubiertoPanel().removeAll();
                	getTotalCubiertoPanel().repaint();
                	
                	setComprobante(null);        	        	
                	
                    getnParcialidad().setEditable(true);
                    getnParcialidad().setRequiredField(true);
                    getnParcialidad().requestFocus();
                    
                    
                    getxParcialidad().setText(" ");
                    getyParcialidad().setText(" ");
                    getUuidComprobanteMontoTotal().setText(" ");
                    getUuidComprobanteMontoTotal().requestFocus();
                    getParcialidadMontoTotal().requestFocus();
                    
                    
                    getxParcialidad().setEditable(false);
                    getyParcialidad().setEditable(false);
                    getxParcialidad().setRequiredField(false);
                    getyParcialidad().setRequiredField(false);
                    getxParcialidad().setText("");
                    getyParcialidad().setText("");                    
                    
                    getUuidComprobanteMontoTotal().setEditable(false);
                    getUuidComprobanteMontoTotal().setRequiredField(false);
                    getUuidComprobanteMontoTotal().setText("");
                    
                    getSerieField().setEnabled(false);
                    getSerieField().setText("");
                    
                    getFolioField().setEnabled(false);
                    getFolioField().setRequiredField(false);
                    getFolioField().setText("");
                    
                    getBuscarButton().setEnabled(false);
                    
                    getMontoTotalField().setText("");
                    getMontoTotalField().setEnabled(false);
                    getMontoTotalField().setRequiredField(false);
                    getMontoTotalField().requestFocus();
                    
                    
                    
                    getxParcialidad().requestFocus();
                    getyParcialidad().requestFocus();
                    getFolioField().requestFocus();
                    getParcialidadMontoTotal().requestFocus();
                    
                    // The spinner is locked and the label reduced to the bare legend, as in
                    // single-payment mode.
                    getComprobanteHoraOriginal().setEnabled(false);                        
                    getFechaOriginalComprobante().setText(FECHA_ORIGINAL);
                    
                    
                }
            }
        });

        // Installment x-of-y mode: x, y, the UUID field, folio and the total become editable and
        // required, and serie and search are enabled. The count field is cleared and locked, any
        // earlier receipt is dropped, and the spinner is unlocked.
        getParcialidad().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (getParcialidad().isSelected()) {
                	setValidoParcialidad(true);
                	
                	getTotalComprobanteMontoTotalPanel().removeAll();
                	getTotalComprobanteMontoTotalPanel().repaint();
                	
                	getTotalParcialidadesPanel().removeAll();
                	getTotalParcialidadesPanel().repaint();
                	
                	getTotalCubiertoPanel().removeAll();
                	getTotalCubiertoPanel().repaint();
                	
                	setComprobante(null);        	        	

                	
                    getxParcialidad().setEditable(true);
                    getyParcialidad().setEditable(true);
                    getxParcialidad().setRequiredField(true);
                    getyParcialidad().setRequiredField(true);
                    getxParcialidad().requestFocus();
                    getyParcialidad().requestFocus();
                    
                    
                    
                    getUuidComprobanteMontoTotal().setEditable(true);
                    getUuidComprobanteMontoTotal().setRequiredField(true);
                    getUuidComprobanteMontoTotal().requestFocus();
                    
                    getnParcialidad().setEditable(false);
                    getnParcialidad().setRequiredField(false);
                    getnParcialidad().setText("");
                    
                    getnParcialidad().requestFocus();
                    
                    getSerieField().setEnabled(true);
                    getSerieField().setText("");
                    
                    getFolioField().setEnabled(true);
                    getFolioField().setText("");
                    // Folio is required here, while serie is enabled but left optional.
                    getFolioField().setRequiredField(true);
                    
                    getFolioField().requestFocus();
                    
                    getBuscarButton().setEnabled(true);
                    
                    getMontoTotalField().setText("");
                    getMontoTotalField().setEnabled(true);
                    getMontoTotalField().setRequiredField(true);
                    getMontoTotalField().requestFocus();
                    
                    
                    getParcialidad().requestFocus();
                    
                    
                    // Only this mode lets the date be edited. The label is refreshed at once from
                    // the spinner's current value so it does not show just the legend.
                    getComprobanteHoraOriginal().setEnabled(true);                        
                    
                    Date fechaOriginal = (Date) getComprobanteHoraOriginal().getValue();
		            Calendar fechaModificada = Calendar.getInstance();
		            fechaModificada.setTime(fechaOriginal);
		
		            String fecha = ReceiptConstants.dateTimeFormat.format(fechaModificada.getTime());
		            getFechaOriginalComprobante().setText(FECHA_ORIGINAL + " " + fecha);
		            
                    
                    
                }
            }
        });
        
        
        
        
        // Searches by serie and folio within the session's business. Nothing runs while the folio
        // is empty; an empty serie is passed through as is.
        getBuscarButton().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

            	
            	
            	if(!getFolioField().getText().isEmpty()){
            	
	            		
		            	Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
		            	String serie = getSerieField().getText();
		            	String folio = getFolioField().getText();
		            	
		            	// This local variable shadows the comprobante field. The field is replaced
		            	// only when the receipt has an installment count; otherwise any receipt
		            	// loaded earlier stays in it.
		            	Comprobante comprobante = comprobanteService.getBySerieFolio(serie, folio,negocio);
		            	
		            	if(comprobante!=null){
		            		if(comprobante.getParcialidades()!=null){
		            			
		            			getComprobanteHoraOriginal().setEnabled(false);
		            			
		            			setComprobante(comprobante);
		            			
			            		// Same capped rule as the UUID paths: stored 0 of 2 shows 1 of 2,
			            		// and stored 2 of 2 stays 2 and clears validoParcialidad.
			            		int parc = comprobante.getNumeroParcialidad();
		                        parc++;
		                        
		                        if(parc > comprobante.getParcialidades().intValue())
		                        {
		                        	parc = comprobante.getParcialidades();
		                        	setTotalCubierto();
		                        }
		                        
		                        getxParcialidad().setText(String.valueOf(parc));
		                        getyParcialidad().setText(String.valueOf(comprobante.getParcialidades()));
		                        
		                        
		                        
		                        Calendar fechaModificada = getComprobante().getFechaCreacion();
		                        String fecha = ReceiptConstants.dateTimeFormat.format(fechaModificada.getTime());
		
		                        getComprobanteHoraOriginal().setEnabled(false);                        
		                        getFechaOriginalComprobante().setText(FECHA_ORIGINAL + " " + fecha);
		                        
		                        
		                        // Totals are filled last, after setComprobante above has set the
		                        // field they read.
		                        setTotales();
		            		}else{
		            			
		            			// Receipt without installments: x, y and the result panels are
		            			// cleared, but the receiver is still copied below.
		            			getxParcialidad().setText("");
		            	    	getyParcialidad().setText("");
		            	
		            			getTotalParcialidadesPanel().removeAll();
		            	    	getTotalParcialidadesPanel().repaint();
		            	    	
		            	    	getTotalComprobanteMontoTotalPanel().removeAll();
		            	    	getTotalComprobanteMontoTotalPanel().repaint();
		            		}
		                    // Runs for any found receipt, with or without installments.
		                    fillReceptor(comprobante.getCliente());
		            	}else{
		            		// No receipt for that serie and folio: only x, y and the result panels
		            		// are cleared. The total, date label and receiver keep their values.
		            		getxParcialidad().setText("");
		            		getyParcialidad().setText("");

		                	getTotalParcialidadesPanel().removeAll();
		                	getTotalParcialidadesPanel().repaint();
		                	
		                	getTotalComprobanteMontoTotalPanel().removeAll();
		                	getTotalComprobanteMontoTotalPanel().repaint();
		            	}
		            	
		                
            	}
                
            }
        }
        );

    }
    
    /**
     * Returns the form to single-payment mode with setSelected, which fires no action event, so it
     * repeats most of that listener's resets itself and sets validoParcialidad directly. It leaves
     * the comprobante field and totalCubiertoPanel unchanged.
     */
    public void clear()
    {
    	getxParcialidad().setText("");
        getxParcialidad().setEditable(false);
        getxParcialidad().setRequiredField(false);
        getxParcialidad().requestFocus();
        
        getyParcialidad().setText("");
        getyParcialidad().setEditable(false);
        getyParcialidad().setRequiredField(false);
        getyParcialidad().requestFocus();
       
        getnParcialidad().setText("");
        getnParcialidad().setEditable(false);
        getnParcialidad().setRequiredField(false);
        
        getUuidComprobanteMontoTotal().setText("");
        getUuidComprobanteMontoTotal().setEditable(false);
        getUuidComprobanteMontoTotal().setRequiredField(false);
        
        getUnaSolaExhibicion().setSelected(true);
        
        
        getSerieField().setEnabled(false);
        getSerieField().setText("");
        
        getFolioField().setEnabled(false);
        getFolioField().setText("");
        
        getBuscarButton().setEnabled(false);
        
        getxParcialidad().setText("");
        getyParcialidad().setText("");
        
        getTotalParcialidadesPanel().removeAll();
    	getTotalParcialidadesPanel().repaint();
    	
    	getTotalComprobanteMontoTotalPanel().removeAll();
    	getTotalComprobanteMontoTotalPanel().repaint();
    	
    	getUnaSolaExhibicion().requestFocus();
    	
    	getMontoTotalField().setText("");
    	getMontoTotalField().setEnabled(false);
    	
    	
    	// Label back to the bare legend and spinner locked, as the single-payment listener also
    	// does.
    	getComprobanteHoraOriginal().setEnabled(false);                        
        getFechaOriginalComprobante().setText(FECHA_ORIGINAL);
		
        validoParcialidad = true;
    }
    
    /**
     * Reads the business's stored value under ValoresNegocio.FORMADEPAGO_ID and applies it through
     * setFormaPago; only the first entry is read. A null or empty list, or a blank first value,
     * applies the single-payment constant instead.
     */
    public void initDefaultValues() {
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
		
		List<ValoresNegocio> valoresMetodo = ReceiptApplication.getStaticPersistenceProxy().getValoresNegocioService().getByName(ValoresNegocio.FORMADEPAGO_ID, negocio);
		if(valoresMetodo!=null && valoresMetodo.size()>0 && valoresMetodo.get(0).getValor().trim().length()>0){
			setFormaPago(valoresMetodo.get(0).getValor());
		}else{
			setFormaPago(FormaPago.FORMAPAGO_UNASOLA_EX_UPPER);
		}
    }
    
    
    /**
     * True only if x, y and the total all pass their field validation; the UUID and count fields
     * are not checked.
     */
    public boolean isValidFormaDePagoParcialidad(){
    	boolean isValid = false;
    	isValid = getxParcialidad().isValidateComponent() && getyParcialidad().isValidateComponent() && getMontoTotalField().isValidateComponent();
    	
    	return isValid;
    }
    
    /**
     * Checks only the count field's validation.
     */
    public boolean isValidParcialidadMontoTotal(){
    	boolean isValid = false;
    	isValid = getnParcialidad().isValidateComponent();    	
    	return isValid;
    }

    /**
     * @return the csdCollapsiblePanel
     */
    public BITaskPaneComponent getCsdCollapsiblePanel() {
        return csdCollapsiblePanel;
    }

    /**
     * @param csdCollapsiblePanel the csdCollapsiblePanel to set
     */
    public void setCsdCollapsiblePanel(BITaskPaneComponent csdCollapsiblePanel) {
        this.csdCollapsiblePanel = csdCollapsiblePanel;
    }

    /**
     * @return the formaPagoPanel
     */
    public BIWhitePanel getFormaPagoPanel() {
        return formaPagoPanel;
    }

    /**
     * @param formaPagoPanel the formaPagoPanel to set
     */
    public void setFormaPagoPanel(BIWhitePanel formaPagoPanel) {
        this.formaPagoPanel = formaPagoPanel;
    }

    /**
     * @return the unaSolaExhibicion
     */
    public BIRadioButton getUnaSolaExhibicion() {
        return unaSolaExhibicion;
    }

    /**
     * @param unaSolaExhibicion the unaSolaExhibicion to set
     */
    public void setUnaSolaExhibicion(BIRadioButton unaSolaExhibicion) {
        this.unaSolaExhibicion = unaSolaExhibicion;
    }

    /**
     * @return the parcialidad
     */
    public BIRadioButton getParcialidad() {
        return parcialidad;
    }

    /**
     * @param parcialidad the parcialidad to set
     */
    public void setParcialidad(BIRadioButton parcialidad) {
        this.parcialidad = parcialidad;
    }

    /**
     * @return the xParcialidad
     */
    public BITextFieldBackground getxParcialidad() {
        return xParcialidad;
    }

    /**
     * @param xParcialidad the xParcialidad to set
     */
    public void setxParcialidad(BITextFieldBackground xParcialidad) {
        this.xParcialidad = xParcialidad;
    }

    /**
     * @return the yParcialidad
     */
    public BITextFieldBackground getyParcialidad() {
        return yParcialidad;
    }

    /**
     * @param yParcialidad the yParcialidad to set
     */
    public void setyParcialidad(BITextFieldBackground yParcialidad) {
        this.yParcialidad = yParcialidad;
    }

    /**
     * @return the groupRadio
     */
    public ButtonGroup getGroupRadio() {
        return groupRadio;
    }

    /**
     * @param groupRadio the groupRadio to set
     */
    public void setGroupRadio(ButtonGroup groupRadio) {
        this.groupRadio = groupRadio;
    }

    /**
     * @return the formaDePago
     */
    public String getFormaDePago() {

        // Builds the mode text from the selected radio. Single payment gives its legend,
        // installment gives its legend with x and y filled in, and any other state gives the
        // installments word, a space and the count.
        if (getUnaSolaExhibicion().isSelected()) {
            formaDePago = UNA_SOLA_EXIBICION_REGRESO_LEYENDA;
        } else if (getParcialidad().isSelected()) {
            formaDePago = PARCIALIDADES_REGRESO_LEYENDA;

            // x and y are filled in only when both are required, which only the installment radio
            // sets, and both pass validation. Otherwise the result is an empty string.
            boolean valida = getxParcialidad().isRequiredField() && getyParcialidad().isRequiredField();
            boolean validaContenido = getxParcialidad().isValidateComponent() && getyParcialidad().isValidateComponent();

            if (valida && validaContenido) {
                // replaceAll treats [x] as a regex class, so every lowercase x in the legend is
                // replaced. A legend "Pago x de y" with x=2 and y=5 becomes "Pago 2 de 5".
                formaDePago = formaDePago.replaceAll("[x]", getxParcialidad().getText());
                formaDePago = formaDePago.replaceAll("[y]", getyParcialidad().getText());
            } else {
                formaDePago = "";
            }
        } else {
            formaDePago = PARCIALIDADES+" " + getnParcialidad().getText();

        }
        return formaDePago;
    }

    /**
     * @param formaDePago the formaDePago to set
     */
    public void setFormaDePago(String formaDePago) {
        this.formaDePago = formaDePago;
    }

    /**
     * @return the error
     */
    public String getError() {
        return error;
    }

    /**
     * @param error the error to set
     */
    public void setError(String error) {
        this.error = error;
    }

    /**
     * Returns 1 when x, y, the count and the UUID field all pass validation and validoParcialidad
     * is true, otherwise 0, and leaves the reason in error. The required message wins over the
     * format message: x empty with y holding "a" gives only the required message.
     */
    public int getIsValid() {
    	error = "";
        boolean valido = true;
        boolean validoY = true;
        boolean validoN = true;
        boolean validoFF = true;

        try {
            // Each failing field is sorted by text length: empty counts as a missing value,
            // anything else as a wrong format.
            valido = getxParcialidad().isValidateComponent();

            boolean validTexto = true;
            boolean validExpresionRegular = true;

            if (!valido) {
                if (getxParcialidad().getText().length() <= 0) {
                    validTexto = false;
                } else {
                    validExpresionRegular = false;
                }
            }

            validoY = getyParcialidad().isValidateComponent();

            if (!validoY) {
                if (getyParcialidad().getText().length() <= 0) {
                    validTexto = false;
                } else {
                    validExpresionRegular = false;
                }
            }
            
            validoN = getnParcialidad().isValidateComponent();

            if (!validoN) {
                if (getnParcialidad().getText().length() <= 0) {
                    validTexto = false;
                } else {
                    validExpresionRegular = false;
                }
            }

            validoFF = getUuidComprobanteMontoTotal().isValidateComponent();
            if (!validoFF) {
                if (getUuidComprobanteMontoTotal().getText().length() <= 0) {
                    validTexto = false;
                } else {
                    validExpresionRegular = false;
                }
            }
            
            

            if (!validTexto) {
                // Assigned with = while the format message uses +=. Both start from the empty
                // error, so either way exactly one of the two messages is set.
                error = REQUERIDO_PARCIALIDADES_ERROR + "\n";
            } else if (!validExpresionRegular) {
                error += NUMEROS_PARCIALIDADES_ERROR + "\n";
            }
        } catch (NullPointerException e) {
        }
        
        // Appended after any field message without a separator. Checks not reached before a caught
        // NullPointerException keep their initial true.
        if(!validoParcialidad)
        {
        	error += ERROR_PARCIALIDADES;
        }


        if (valido && validoY && validoN && validoFF && validoParcialidad) {
            return 1;
        } else {
            return 0;
        }
        
    }

    /**
     * @return the totalParcialidades
     */
    public String getTotalParcialidades() {

        // Returns the count text only in full-amount mode, otherwise null.
        if (getParcialidadMontoTotal().isSelected()) {
            totalParcialidades = getnParcialidad().getText();
        } else {
            totalParcialidades = null;
        }

        return totalParcialidades;
    }

    /**
     * @param totalParcialidades the totalParcialidades to set
     */
    public void setTotalParcialidades(String totalParcialidades) {
        this.totalParcialidades = totalParcialidades;
    }

    /**
     * @return the parcialidadActual
     */
    public String getParcialidadActual() {

        // Returns x's text, or "0" when it is empty, as after any mode change clears it.
        if (!getxParcialidad().getText().isEmpty()) {
            this.parcialidadActual = getxParcialidad().getText();
        } else {
            parcialidadActual = "0";
        }

        return parcialidadActual;
    }
    
    /**
     * Builds the original-receipt data from the UUID field. When getByUUID finds the receipt, the
     * date is its creation time moved back five minutes (10:30:00 becomes 10:25:00) and its total
     * goes through DecimalFormat. Otherwise date, UUID and total come from the label and field
     * texts, and serie is null in both cases.
     */
    public FacturaPagoParcialidad getFacturaFiscalOriginal(){
    	
    	FacturaPagoParcialidad facturaPagoParcialidad = null;
    	// The lookup uses the trimmed text, while the fallback branch below stores the field text
    	// untrimmed.
    	String folioFiscal = uuidComprobanteMontoTotal.getText().trim();
    	Comprobante comprobante = comprobanteService.getByUUID(folioFiscal);
    	
    	if(comprobante!=null){
            
            Calendar fechaModificada = Calendar.getInstance();
            fechaModificada.setTime(comprobante.getFechaCreacion().getTime());
            fechaModificada.add(Calendar.MINUTE, -5);
            
            facturaPagoParcialidad = new FacturaPagoParcialidad();
            facturaPagoParcialidad.setFechaFolioFiscalOrig(ReceiptConstants.dateTimeFormat.format(fechaModificada.getTime()));
            facturaPagoParcialidad.setFolioFiscalOrig(comprobante.getUuid());
            facturaPagoParcialidad.setMontoFolioFiscalOrig(ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat().format(comprobante.getTotal()));
            facturaPagoParcialidad.setSerieFolioFiscalOrig(null);
    	}else{
    		
    		// Strips the legend and its following space from the label, leaving the date text
    		// written by the spinner listener, the installment radio or a lookup.
    		String fechaPagoParcialidad = getFechaOriginalComprobante().getText().replace(FECHA_ORIGINAL + " ", "").trim();
    		
    		facturaPagoParcialidad = new FacturaPagoParcialidad();
            facturaPagoParcialidad.setFechaFolioFiscalOrig(fechaPagoParcialidad);
            facturaPagoParcialidad.setFolioFiscalOrig(getUuidComprobanteMontoTotal().getText());
            facturaPagoParcialidad.setMontoFolioFiscalOrig(getMontoTotalField().getText());
            facturaPagoParcialidad.setSerieFolioFiscalOrig(null);
            
    	}
    	
    	return facturaPagoParcialidad;
    }
    
    /**
     * Metodo que retorna el comprobante original buscado por SERIE y FOLIO
     */
    public FacturaPagoParcialidad getFacturaFiscalOriginalSerieFolio(){
    	
    	// Works like getFacturaFiscalOriginal but is keyed on serie and folio within the session's
    	// business. A found receipt supplies its folio in place of the UUID and its serie when
    	// non-empty. Without a match, folio, total and date come from the fields.
    	FacturaPagoParcialidad facturaPagoParcialidad = null;
    	String folio = folioField.getText().trim();
    	String serie = serieField.getText().trim();
    	
    	Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
    	Comprobante comprobante = comprobanteService.getBySerieFolio(serie, folio, negocio);
    	
    	if(comprobante!=null){
            
            Calendar fechaModificada = Calendar.getInstance();
            fechaModificada.setTime(comprobante.getFechaCreacion().getTime());
            fechaModificada.add(Calendar.MINUTE, -5);
            
            facturaPagoParcialidad = new FacturaPagoParcialidad();
            facturaPagoParcialidad.setFechaFolioFiscalOrig(ReceiptConstants.dateTimeFormat.format(fechaModificada.getTime()));
            facturaPagoParcialidad.setFolioFiscalOrig(comprobante.getFolio());
            facturaPagoParcialidad.setMontoFolioFiscalOrig(ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat().format(comprobante.getTotal()));
            
            // An empty serie on the stored receipt is passed on as null rather than as an empty
            // string.
            if(!comprobante.getSerie().isEmpty()){
            	facturaPagoParcialidad.setSerieFolioFiscalOrig(comprobante.getSerie());
            }else{
            	facturaPagoParcialidad.setSerieFolioFiscalOrig(null);
            }
    	}else{
    		
    		
    		facturaPagoParcialidad = new FacturaPagoParcialidad();
            facturaPagoParcialidad.setFechaFolioFiscalOrig(getFechaOriginalComprobante().getText().replace(FECHA_ORIGINAL + " ", "").trim());
            facturaPagoParcialidad.setFolioFiscalOrig(getFolioField().getText());
            facturaPagoParcialidad.setMontoFolioFiscalOrig(getMontoTotalField().getText());
            
            // Without a match, the serie is kept whenever the folio field has text, even if the
            // serie field is empty, in which case an empty string is passed on.
            if(getFolioField().getText().isEmpty()){
            	facturaPagoParcialidad.setSerieFolioFiscalOrig(null);
            }else{
            	facturaPagoParcialidad.setSerieFolioFiscalOrig(getSerieField().getText());
            }
    	}
    	
    	return facturaPagoParcialidad;
    }
    
/**
 * Copies the client of a loaded receipt into the shared ReceiptForm. The RFC picks the receiver
 * radio and its init method, and only then are the RFC, name and each address part written. The
 * client, its fiscal data and its address must all be non-null.
 */
private void fillReceptor(Cliente cliente){
        
        ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
        
        // equals is exact, so an RFC differing in case or spacing from both constants falls
        // through to the fiscal-address branch.
        if (cliente.getDatosFiscales().getRfc().equals(XAXX010101000)){
            receiptForm.getVentaPublicoGeneralRadio().setSelected(true);
            receiptForm.initPublicoEnGeneralRadio();
        }else if(cliente.getDatosFiscales().getRfc().equals(XEXX010101000)){
            receiptForm.getVentaExtranjeroRadio().setSelected(true);
            receiptForm.initVentaExtranjeroRadio();
        }else{
            receiptForm.getDireccionFiscalRadio().setSelected(true);
            receiptForm.initDireccionFiscalRadio();
        }
        
        // The RFC is copied as is whichever radio was chosen above.
        receiptForm.getRfcField().setText(cliente.getDatosFiscales().getRfc());
        receiptForm.getRazonSocialField().setText(cliente.getDatosFiscales().getRazon());
        receiptForm.getCalleCliente().setText(cliente.getDatosFiscales().getDireccion().getCalle());
        receiptForm.getColoniaCliente().setText(cliente.getDatosFiscales().getDireccion().getColonia());
        receiptForm.getCodigoPostalCliente().setText(cliente.getDatosFiscales().getDireccion().getCodigoPostal());
        receiptForm.getNoInteriorCliente().setText(cliente.getDatosFiscales().getDireccion().getNoInterior());
        receiptForm.getNoExteriorCliente().setText(cliente.getDatosFiscales().getDireccion().getNoExterior());
        receiptForm.getReferenciaCliente().setText(cliente.getDatosFiscales().getDireccion().getReferencia());
        receiptForm.getLocalidadCliente().setText(cliente.getDatosFiscales().getDireccion().getLocalidad());
        receiptForm.getMunicipioCliente().setText(cliente.getDatosFiscales().getDireccion().getMunicipio());
        receiptForm.getEstadoClienteField().setText(cliente.getDatosFiscales().getDireccion().getEstado());
        receiptForm.getPaisClienteField().setText(cliente.getDatosFiscales().getDireccion().getPais());
        
    }

    /**
     * @param parcialidadActual the parcialidadActual to set
     */
    public void setParcialidadActual(String parcialidadActual) {
        this.parcialidadActual = parcialidadActual;
    }

    /**
     * @return the parcialidadMontoTotal
     */
    public BIRadioButton getParcialidadMontoTotal() {
        return parcialidadMontoTotal;
    }

    /**
     * @param parcialidadMontoTotal the parcialidadMontoTotal to set
     */
    public void setParcialidadMontoTotal(BIRadioButton parcialidadMontoTotal) {
        this.parcialidadMontoTotal = parcialidadMontoTotal;
    }

    /**
     * @return the nParcialidad
     */
    public BITextFieldBackground getnParcialidad() {
        return nParcialidad;
    }

    /**
     * @param nParcialidad the nParcialidad to set
     */
    public void setnParcialidad(BITextFieldBackground nParcialidad) {
        this.nParcialidad = nParcialidad;
    }

    /**
     * @return the totalParcialidadPanel
     */
    public BIWhitePanel getTotalParcialidadPanel() {
        return totalParcialidadPanel;
    }

    /**
     * @param totalParcialidadPanel the totalParcialidadPanel to set
     */
    public void setTotalParcialidadPanel(BIWhitePanel totalParcialidadPanel) {
        this.totalParcialidadPanel = totalParcialidadPanel;
    }

    /**
     * @return the uuidComprobanteMontoTotal
     */
    public BITextFieldBackground getUuidComprobanteMontoTotal() {
        return uuidComprobanteMontoTotal;
    }

    /**
     * @param uuidComprobanteMontoTotal the uuidComprobanteMontoTotal to set
     */
    public void setUuidComprobanteMontoTotal(BITextFieldBackground uuidComprobanteMontoTotal) {
        this.uuidComprobanteMontoTotal = uuidComprobanteMontoTotal;
    }

    /**
     * @return the uuidComprobantePanel
     */
    public BIWhitePanel getUuidComprobantePanel() {
        return uuidComprobantePanel;
    }

    /**
     * @param uuidComprobantePanel the uuidComprobantePanel to set
     */
    public void setUuidComprobantePanel(BIWhitePanel uuidComprobantePanel) {
        this.uuidComprobantePanel = uuidComprobantePanel;
    }

    /**
     * @return the version
     */
    public int getVersion() {
        return version;
    }

    /**
     * @param version the version to set
     */
    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * @return the nivelPermiso
     */
    public int getNivelPermiso() {
        return nivelPermiso;
    }

    /**
     * @param nivelPermiso the nivelPermiso to set
     */
    public void setNivelPermiso(int nivelPermiso) {
        this.nivelPermiso = nivelPermiso;
    }

	public Comprobante getComprobante() {
		return comprobante;
	}

	/**
	 * Only stores the receipt and refreshes no display; the lookups call setTotales and set x and
	 * y themselves afterwards.
	 */
	public void setComprobante(Comprobante comprobante) {
		this.comprobante = comprobante;
	}

	/**
	 * Alias of getComprobante; both return the last loaded receipt or null.
	 */
	public Comprobante getComprobanteMontoTotal() {
		return getComprobante();
	}
	
	public BIWhitePanel getTotalComprobanteMontoTotalPanel() {
		return totalComprobanteMontoTotalPanel;
	}

	public void setTotalComprobanteMontoTotalPanel(
			BIWhitePanel totalComprobanteMontoTotalPanel) {
		this.totalComprobanteMontoTotalPanel = totalComprobanteMontoTotalPanel;
	}

	public BIWhitePanel getTotalParcialidadesPanel() {
		return totalParcialidadesPanel;
	}

	public void setTotalParcialidadesPanel(BIWhitePanel totalParcialidadesPanel) {
		this.totalParcialidadesPanel = totalParcialidadesPanel;
	}

	public BIWhitePanel getTotalCubiertoPanel() {
		return totalCubiertoPanel;
	}

	public void setTotalCubiertoPanel(BIWhitePanel totalCubiertoPanel) {
		this.totalCubiertoPanel = totalCubiertoPanel;
	}
	
	public boolean isValidoParcialidad() {
		return validoParcialidad;
	}

	/**
	 * Only changes the flag that getIsValid reads; nothing is repainted.
	 */
	public void setValidoParcialidad(boolean validoParcialidad) {
		this.validoParcialidad = validoParcialidad;
	}

	public BITextFieldBackground getSerieField() {
		return serieField;
	}

	public void setSerieField(BITextFieldBackground serieField) {
		this.serieField = serieField;
	}

	public BITextFieldBackground getFolioField() {
		return folioField;
	}

	public void setFolioField(BITextFieldBackground folioField) {
		this.folioField = folioField;
	}

	public BIButton getBuscarButton() {
		return buscarButton;
	}

	public void setBuscarButton(BIButton buscarButton) {
		this.buscarButton = buscarButton;
	}

	public BITextFieldBackground getMontoTotalField() {
		return montoTotalField;
	}

	public void setMontoTotalField(BITextFieldBackground montoTotalField) {
		this.montoTotalField = montoTotalField;
	}

	public BIWhitePanel getComprobanteOriginalPanel() {
		return comprobanteOriginalPanel;
	}

	public void setComprobanteOriginalPanel(BIWhitePanel comprobanteOriginalPanel) {
		this.comprobanteOriginalPanel = comprobanteOriginalPanel;
	}

	public JSpinner getComprobanteHoraOriginal() {
		return comprobanteHoraOriginal;
	}

	public void setComprobanteHoraOriginal(JSpinner comprobanteHoraOriginal) {
		this.comprobanteHoraOriginal = comprobanteHoraOriginal;
	}

	public JSpinner.DateEditor getComprobanteHoraOriginalDataEditor() {
		return comprobanteHoraOriginalDataEditor;
	}

	public void setComprobanteHoraOriginalDataEditor(JSpinner.DateEditor comprobanteHoraOriginalDataEditor) {
		this.comprobanteHoraOriginalDataEditor = comprobanteHoraOriginalDataEditor;
	}

	public JLabel getFechaOriginalComprobante() {
		return fechaOriginalComprobante;
	}

	public void setFechaOriginalComprobante(JLabel fechaOriginalComprobante) {
		this.fechaOriginalComprobante = fechaOriginalComprobante;
	}
	
	/**
	 * Selects a mode by upper-casing the input and comparing it with the FormaPago constants.
	 * FORMAPAGO_UNASOLA_EX_UPPER is compared as is, the other two after upper-casing. An unknown
	 * value falls back to single payment, and null changes nothing.
	 */
	public void setFormaPago(String formaPago){
    	
    	if(formaPago!=null){
    		if(formaPago.toUpperCase().equals(FormaPago.FORMAPAGO_UNASOLA_EX_UPPER))
        	{
        		getUnaSolaExhibicion().setSelected(true);
        		// setSelected alone fires no action event. doClick is what runs the mode
        		// listener's field setup, and it fires even when the radio was already selected.
        		getUnaSolaExhibicion().doClick();
        		
        	}else if(formaPago.toUpperCase().equals(FormaPago.PARCIALIDADES_MONTO_TOTAL.toUpperCase())){
        		getParcialidadMontoTotal().setSelected(true);
        		getParcialidadMontoTotal().doClick();
        		
        	}else if(formaPago.toUpperCase().equals(FormaPago.PARCIALIDADES_x_y.toUpperCase())){
        		getParcialidad().setSelected(true);
        		getParcialidad().doClick();
        	}else{
        		getUnaSolaExhibicion().setSelected(true);
        		getUnaSolaExhibicion().doClick();
        	}
    	}
    	
    }

	public void setClienValues(boolean clienValues) {
		this.clienValues = clienValues;
	}

	public boolean isClienValues() {
		return clienValues;
	}
}
