/*
 * Builds a Swing section for withheld taxes on a receipt. A collapsible pane holds a form to add a
 * local tax, one row per federal withholding and one row per local withholding. Local rows come
 * from a negocio and its giro, or from a personalizacion. Each row is a check box, a Cpto/Fact
 * combo and a rate field, and its widgets are kept in an ImpuestoBean inside a map keyed by tax
 * abbreviation, which the clear, rate-update and lookup methods walk or read. The constructor only
 * builds the empty layout, so the map stays empty until callers run initImpuestosFederales and one
 * of the local init methods with the listeners the row widgets should get. saveImpuesto stores a
 * new local tax, links it to the negocio and rebuilds the local rows.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Impuesto;
import com.bratanix.desktop.domain.ImpuestoNegocio;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.domain.PersonalizacionImpuesto;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.beans.ImpuestoBean;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.services.ImpuestoNegocioService;
import com.bratanix.desktop.sdk.services.ImpuestoService;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textfield.BITRoundTextField;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

public class ImpuestosRetenidosForm extends BIWhitePanel {

	private static final long serialVersionUID = 241617328164998992L;
	private static final String REGIMEN_AGREGAR_LEYENDA = BundleLanguage.getBundleMessage("regimen.agregar.leyenda");
	private static final String TITLE = BundleLanguage.getBundleMessage("RPImpRetTitle");
	private static final String MESSAGE = BundleLanguage.getBundleMessage("RPImpRetMessage");
	private static final String DECIMAL_REGEX_ERROR = BundleLanguage.getBundleMessage("regex.error.decimal");
	/**
	 * Accepts a whole number, or one with one or two decimals after a dot: "4" and "4.25" match,
	 * while "4.255" and ".5" do not; initProperties attaches it to the percentage field with error
	 * validation switched on.
	 */
	private static final String DECIMAL_REGEX = "([0-9]+\\.[0-9]{1,2})|([0-9]+)";
	private static final String NOMBRE_LEYENDA = BundleLanguage.getBundleMessage("impuesto.nombre.leyenda");
	private static final String TIPO_LEYENDA = BundleLanguage.getBundleMessage("impuesto.tipo.leyenda");
	private static final String PORCENTAJE_LEYENDA = BundleLanguage.getBundleMessage("impuesto.porcentaje.leyenda");
	private static final String RETENCIONES = BundleLanguage.getBundleMessage("impuesto.retencion.leyenda");
	private static final String ABREVIATURA = BundleLanguage.getBundleMessage("impuesto.abreviatura");
	private static final String RETENCION_DEL_IVA = BundleLanguage.getBundleMessage("impuesto.retencion.del.iva"); 
	/**
	 * The two entries of every applies-to combo, always added with CPTO first, so index 0 is CPTO;
	 * clearImpuestos resets to it and clearImpuestosConcepto treats it as the unchecked state.
	 */
	public static final String CPTO = "Cpto";
	public static final String FACT = "Fact"; 
	
	/**
	 * Keys and labels tested by value: ISF is shown as "Ret Flete" on its check box but stays
	 * "ISF" as a map key, ISR is compared with a tax's name (not its abbreviation) to pick
	 * four-decimal rounding, and IVA_RET names the VAT withholding combo and check box.
	 */
	private static final String ISF = "ISF";
	private static final String ISR = "ISR";
	private static final String IVA_RET = "Ret IVA";
	
	private BIWhitePanel impuestosRetenidosPanel;
	private BIWhitePanel globalPanel;
	private BITaskPaneComponent csdCollapsiblePanel;
	private BIWhitePanel contenedorPanel;	
	private BITextFieldBackground nombreImpuestoField;
	private BITextFieldBackground porcentajeImpuestoField;
	private BITextFieldBackground aliasImpuestoField;
	private BIButton agregaImpuestoButton;
	private JLabel nombreLabel;
	private JLabel tipoLabel;
	private JLabel porcentajeLabel;
	/**
	 * Row widgets of every loaded tax keyed by abbreviation, shared by the init, clear,
	 * changeValueISF and getRetencion methods; federal and local beans go into this one map, so a
	 * local tax with a federal tax's abbreviation replaces its entry while both rows stay on
	 * screen.
	 */
	private HashMap<String,ImpuestoBean> mapaImpuestosBean;
	private ImpuestoService impuestosService;
	private ImpuestoNegocioService impuestoNegocioService;	
	
	/**
	 * The VAT withholding widgets are fields rather than built per row, because actualizaRetencion
	 * rewrites the rate combo's entries after the rows exist and the check box is reused as the
	 * VAT bean's check box.
	 */
	private BIComboBoxRect ivaRetComboTasa; 
	private BICheckBox ivaRetCheckBox; 
	private BIComboBoxRect ivaRetComboAplicaA;
	
	private BIWhitePanel impuestosLocalesPanel;
	private BIWhitePanel impuestosFederalesPanel;
	
	/**
	 * Lazily created shared instance; the constructor stays public, so other instances can still
	 * be built beside it.
	 */
	private static ImpuestosRetenidosForm impuestosRetenidosFormInstance = null;
	
	public static ImpuestosRetenidosForm getImpuestosRetenidosFormInstance() {
		if(impuestosRetenidosFormInstance == null ) {
			impuestosRetenidosFormInstance = new ImpuestosRetenidosForm();
		}
		return impuestosRetenidosFormInstance;
	}	
	
	/**
	 * Order matters: the widgets must exist before initProperties styles them and before createGUI
	 * lays them out; no tax rows exist until an init method runs.
	 */
	public ImpuestosRetenidosForm(){
		initObjects();
		initProperties();
		createGUI(true); 
		initListeners();		
	}
	
	private void initObjects(){
		//Contenedores.
		setCsdCollapsiblePanel(new BITaskPaneComponent (205)); 						
		    setGlobalPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0"))); 
			setContenedorPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));

		setNombreImpuestoField(new BITextFieldBackground());
		setPorcentajeImpuestoField(new BITextFieldBackground());
		setAliasImpuestoField(new BITextFieldBackground());
		setAgregaImpuestoButton(new BIButton(REGIMEN_AGREGAR_LEYENDA));
			// The button gets a title and message and a details window is attached to it; the
			// window object itself is not stored in a field.
			getAgregaImpuestoButton().setInformation(TITLE, MESSAGE);
			new BIDetailsWindow(getAgregaImpuestoButton());
		setImpuestosRetenidosPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));  
		setNombreLabel(new JLabel(NOMBRE_LEYENDA));
		setTipoLabel(new JLabel(TIPO_LEYENDA));
		setPorcentajeLabel(new JLabel(PORCENTAJE_LEYENDA));		
		setImpuestosLocalesPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		mapaImpuestosBean = new HashMap<String,ImpuestoBean>();
		// Both services come from the application's static persistence proxy, so
		// ReceiptApplication must be set up before this form is built.
		impuestosService = ReceiptApplication.getStaticPersistenceProxy().getImpuestoService();
		impuestoNegocioService = ReceiptApplication.getStaticPersistenceProxy().getImpuestoNegocioService();
		setIvaRetComboTasa(new BIComboBoxRect());
		setIvaRetComboTasa(new BIComboBoxRect());
		setIvaRetCheckBox(new BICheckBox(""));
		setIvaRetComboAplicaA(new BIComboBoxRect());
		setImpuestosRetenidosPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0"))); 
		setImpuestosFederalesPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0"))); 
		
	}
	
	/**
	 * Styles the section title and column labels and gives the three input fields their
	 * placeholder text; only the percentage field gets validation, against DECIMAL_REGEX.
	 */
	public void initProperties() { 

			getCsdCollapsiblePanel().setBackground(Color.WHITE);  
				getCsdCollapsiblePanel().getTaskLabel().setBackground(Color.WHITE); 
				getCsdCollapsiblePanel().getTaskLabel().setForeground(Color.BLACK);  
				getCsdCollapsiblePanel().setTitlePaneBackground(Color.WHITE);
				getCsdCollapsiblePanel().getTaskLabel().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
				getCsdCollapsiblePanel().getTaskLabel().setText(RETENCIONES);
			
			getNombreLabel().setFont(ReceiptConstants.GENERIC_TEXT_FONT_CONFIGURACION); 
			getNombreLabel().setForeground(Color.DARK_GRAY);
			
			getTipoLabel().setFont(ReceiptConstants.GENERIC_TEXT_FONT_CONFIGURACION); 
			getTipoLabel().setForeground(Color.DARK_GRAY);
			
			getPorcentajeLabel().setFont(ReceiptConstants.GENERIC_TEXT_FONT_CONFIGURACION); 
			getPorcentajeLabel().setForeground(Color.DARK_GRAY);
			
			getNombreImpuestoField().setFieldDescription(NOMBRE_LEYENDA);		
			getPorcentajeImpuestoField().setFieldDescription(PORCENTAJE_LEYENDA+" %"); 
			getPorcentajeImpuestoField().addBIRegex(new BIRegex(DECIMAL_REGEX_ERROR, DECIMAL_REGEX)); 
			getPorcentajeImpuestoField().setActivateErrorsValidation(true);
			getAliasImpuestoField().setFieldDescription(ABREVIATURA);
			
	}
	
	/**
	 * Stacks, inside the collapsible pane, the add-tax form (a 220px name row, a row with 100px
	 * abbreviation and percentage fields split by a 2px gap, and the button pushed right by a
	 * 150px spacer), a column-header row, then the federal panel above the local panel. Those two
	 * panels start empty; the init methods clear and refill them in place, so this layout is built
	 * once.
	 */
	public void createGUI(boolean parte){ 
		
		BIWhitePanel agregaImpuestoNuevo = new BIWhitePanel(new MigLayout("insets 10 0 0 0"));
		
		BIWhitePanel lineaNombreImpuesto = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaNombreImpuesto.add(getNombreImpuestoField(), "width 220:220:220, height 15:15:15");
		
		BIWhitePanel lineaImpuestoAlta = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaImpuestoAlta.add(getAliasImpuestoField(), "width 100:100:100");
		lineaImpuestoAlta.add(new BIWhitePanel(), "width 2:2:2, height 15:15:15");
		lineaImpuestoAlta.add(getPorcentajeImpuestoField(), "width 100:100:100, height 15:15:15");
		BIWhitePanel lineaBotonImpuesto = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaBotonImpuesto.add(new BIWhitePanel(), "width 150:150:150, height 15:15:15");
		lineaBotonImpuesto.add(getAgregaImpuestoButton(), "width 55:55:55, height 18:18:18");
		
		agregaImpuestoNuevo.add(lineaNombreImpuesto, "wrap");
		agregaImpuestoNuevo.add(lineaImpuestoAlta, "wrap");
		agregaImpuestoNuevo.add(lineaBotonImpuesto, "wrap");
		
		BIWhitePanel categoriaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		categoriaPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		categoriaPanel.add(getNombreLabel(), "width 80:80:80");
		categoriaPanel.add(getTipoLabel(), "width 49:49:49");
		categoriaPanel.add(getPorcentajeLabel(), "");
		
		getImpuestosRetenidosPanel().add(agregaImpuestoNuevo, "wrap");
		getImpuestosRetenidosPanel().add(categoriaPanel, "wrap");		
		getImpuestosRetenidosPanel().add(getImpuestosFederalesPanel(), "wrap");
		getImpuestosRetenidosPanel().add(getImpuestosLocalesPanel(), "wrap");
		
		
		getCsdCollapsiblePanel().addToShowPane(getImpuestosRetenidosPanel());
				
		getGlobalPanel().add(getCsdCollapsiblePanel());
		this.add(getGlobalPanel(), "east");
	}
	
	public void initListeners() {
	}
	
	public void limpiaImpuestosRetenidossForm(){
		
	}
	
	/**
	 * Resets rows by their applies-to choice: a row set to Cpto is unchecked and its combo and
	 * background rate field are disabled, while any other choice (Fact) leaves the row checked and
	 * enabled. Every row's combo must have a selected item, since the selection is compared with
	 * equals.
	 */
	public void clearImpuestosConcepto(Giro giro, Negocio negocio, ActionListener impuestoRetenidoAplicaAEvent, 
			ActionListener ivaRetEvent, FocusListener impuestoRetenidoField, ActionListener impuestoRetenidoEvent) {
		Iterator it = mapaImpuestosBean.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry e = (Map.Entry) it.next();
			
			ImpuestoBean impuestoBean = (ImpuestoBean) e.getValue();
			String seleccion = (String)impuestoBean.getAplicaACombo().getSelectedItem();
			if(seleccion.equals(CPTO)){
				impuestoBean.getImpuestoCheckBox().setSelected(false);
				impuestoBean.getAplicaACombo().setEnabled(false);
				// The VAT withholding bean has no background rate field, so it is null there.
				if(impuestoBean.getTasaFieldImpuesto()!=null){
					impuestoBean.getTasaFieldImpuesto().setEnabled(false);
				}
				
			}else{
				impuestoBean.getImpuestoCheckBox().setSelected(true);
			}
		}
		
	}
	
	/**
	 * Rounds the value to four decimals through text and stores that number in the ISF bean and
	 * both its fields: 4.256789 becomes "4.2568", tasa 4.2568, fields "4.2568 %". Requires a bean
	 * under "ISF" with a background rate field, which every bean except the VAT one has; both
	 * panels are repainted because the ISF row may be in either.
	 */
	public void changeValueISF(Double value) {
		DecimalFormat formatoDecimal = new DecimalFormat("########0.0000");
		ImpuestoBean impuestoISF =mapaImpuestosBean.get(ISF);
		String tasaString = formatoDecimal.format(value); 
		impuestoISF.setTasa(Double.parseDouble(tasaString));
		impuestoISF.getTasaFieldImpuesto().setText(tasaString+" %");
		impuestoISF.getTasaField().setText(tasaString+" %");
		getImpuestosLocalesPanel().repaint();
		getImpuestosFederalesPanel().repaint();
		
	}
	
	/**
	 * Empties the add-tax inputs and returns every row to its first state: unchecked, applies-to
	 * back to index 0 (Cpto), combo and rate fields disabled; unlike clearImpuestosConcepto it
	 * ignores the current selection.
	 */
	public void clearImpuestos() {
		getNombreImpuestoField().setText("");
		getAliasImpuestoField().setText("");
		getPorcentajeImpuestoField().setText("");		
			
		Iterator it = mapaImpuestosBean.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry e = (Map.Entry) it.next();
			
			ImpuestoBean impuestoBean = (ImpuestoBean) e.getValue();
			impuestoBean.getImpuestoCheckBox().setSelected(false);
			impuestoBean.getAplicaACombo().setSelectedIndex(0);
			impuestoBean.getAplicaACombo().setEnabled(false);	
			impuestoBean.getTasaField().setEnabled(false);
			if(impuestoBean.getTasaFieldImpuesto()!=null){
				impuestoBean.getTasaFieldImpuesto().setEnabled(false);
			}
		}
	}	
	
	/**
	 * Rebuilds the federal panel: first the VAT withholding row, then one row per other federal
	 * withholding. ivaRetEvent goes only to the VAT check box, while impuestoRetenidoAplicaAEvent
	 * goes to the rate combo as well as to each applies-to combo.
	 */
	public void initImpuestosFederales(ActionListener 
			impuestoRetenidoAplicaAEvent, ActionListener ivaRetEvent, 
			FocusListener impuestoRetenidoField, ActionListener impuestoRetenidoEvent){

		// Emptying the panel first keeps repeated calls from stacking duplicate rows; map entries
		// are replaced by abbreviation rather than cleared.
		getImpuestosFederalesPanel().removeAll();
				
		DecimalFormat format = new DecimalFormat("########0.0000");
		DecimalFormat format2 = new DecimalFormat("########0.00");
		ImpuestoBean impuestoBean = null;
		JLabel impuestoLabel = null;
		// The list is walked twice: once to find the VAT entry, once to build the other rows.
		List<Impuesto> listaImpuestos = impuestosService.getImpuestosCategoria("Federal", "Retención");
		
		String nombreImpuesto = "";
		String siglaImpuesto = "";
		
		// Finds the VAT entry by the bundle's localized name; if several match, the last one wins,
		// and if none match, the name and abbreviation stay empty and the VAT bean is stored under
		// an empty abbreviation.
		for(int i=0; i<listaImpuestos.size(); i++){
			if(listaImpuestos.get(i).getNombreImpuesto()!=null && listaImpuestos.get(i).getNombreImpuesto().equals(RETENCION_DEL_IVA)){
				nombreImpuesto = listaImpuestos.get(i).getNombreImpuesto();
				siglaImpuesto = listaImpuestos.get(i).getSiglaImpuesto();
			}
		}
		
		// The rate combo offers two-thirds of 16 and the full 16: 16*2/3 formats as "10.6667 %",
		// and 16 as "16.0000 %".
		double iva = Double.parseDouble("16.00");
		
		getIvaRetComboTasa().addItem(format.format(iva*2/3)+" %");
		getIvaRetComboTasa().addItem(format.format(iva)+" %");
		getIvaRetComboTasa().addActionListener(impuestoRetenidoAplicaAEvent);
		getIvaRetComboTasa().setName(IVA_RET);
		getIvaRetComboTasa().setBackground(Color.WHITE);
		getIvaRetComboTasa().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
		getIvaRetComboTasa().setEditable(false);
		getIvaRetComboTasa().setEnabled(false);			
		
		getIvaRetCheckBox().setText(IVA_RET);
	 	getIvaRetCheckBox().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO_CONFIGURACION);
	 	getIvaRetCheckBox().setBackground(Color.WHITE);
	 	getIvaRetCheckBox().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
		getIvaRetCheckBox().addActionListener(ivaRetEvent);
		// The bean's rate is the combo's selected entry with " %" stripped; with "10.6667 %"
		// selected it is 10.6667.
		String tasa = (String)getIvaRetComboTasa().getSelectedItem();
		Double tasaImpuesto = Double.parseDouble(tasa.replace(" %", ""));
		impuestoLabel = new JLabel(siglaImpuesto);
		impuestoLabel.setFont(ReceiptConstants.GENERIC_TEXT_FONT);
		
		// Unlike the other rows, the VAT bean reuses the shared check box, keeps a read-only round
		// rate field and has no background rate field; its row shows the rate combo where the
		// others show a text field.
		impuestoBean = new ImpuestoBean();
		impuestoBean.setAplicaA(CPTO);
		impuestoBean.setNombre(nombreImpuesto);
		impuestoBean.setSigla(siglaImpuesto);
		impuestoBean.setTasa(tasaImpuesto);
		impuestoBean.setAplicaACombo(getComboBoxImpuesto(impuestoRetenidoAplicaAEvent, siglaImpuesto));
		impuestoBean.setImpuestoCheckBox(getIvaRetCheckBox());
		impuestoBean.setTasaField(getTextFieldRoundImpuesto(impuestoRetenidoField, siglaImpuesto, tasaImpuesto, true));
		impuestoBean.getTasaField().setEditable(false);
		impuestoBean.setImpuestoLabel(impuestoLabel);
		mapaImpuestosBean.put(impuestoBean.getSigla(), impuestoBean);
		showImpuestosFederales(impuestoBean.getAplicaACombo(), getIvaRetComboTasa(), getIvaRetCheckBox());
		
		for(int i=0; i<listaImpuestos.size(); i++){
			Impuesto impuesto = listaImpuestos.get(i);
						
			// Skips entries without a name and the one whose name is the literal "Retención del
			// IVA", whose row was built above.
			if(impuesto.getNombreImpuesto()!=null && !impuesto.getNombreImpuesto().equals("Retención del IVA")){
				
				// Rounds the rate through text and writes it back on the Impuesto object itself:
				// ISR keeps four decimals (10.66666 becomes 10.6667), any other tax keeps two
				// (2.456 becomes 2.46).
				if(impuesto.getNombreImpuesto().equals(ISR)){
					String tasaISR = format.format(impuesto.getTasa());
					impuesto.setTasa(Double.parseDouble(tasaISR));
				}else{
					String tasaISR = format2.format(impuesto.getTasa());
					impuesto.setTasa(Double.parseDouble(tasaISR));
				}
				
				impuestoBean = new ImpuestoBean();
				impuestoBean.setAplicaA(CPTO);
				impuestoBean.setNombre(impuesto.getNombreImpuesto());
				impuestoBean.setSigla(impuesto.getSiglaImpuesto());
				impuestoBean.setTasa(impuesto.getTasa());				
				impuestoBean.setAplicaACombo(getComboBoxImpuesto(impuestoRetenidoAplicaAEvent, impuesto.getSiglaImpuesto()));
				impuestoBean.setImpuestoCheckBox(getCheckBoxImpuesto(impuestoRetenidoEvent, impuesto.getSiglaImpuesto()));
				impuestoBean.setTasaField(getTextFieldRoundImpuesto(impuestoRetenidoField, impuesto.getSiglaImpuesto(), impuesto.getTasa(), true));
				// Federal rows get both rate fields editable and formatted to four decimals; the
				// background field, the one shown in the row, is created disabled.
				impuestoBean.getTasaField().setEditable(true);
				impuestoBean.setTasaFieldImpuesto(getTextFieldBackgroundImpuestoFederal(impuestoRetenidoField, impuesto.getSiglaImpuesto(), impuesto.getTasa(), true));
				impuestoBean.getTasaFieldImpuesto().setEditable(true);

				impuestoLabel = new JLabel(impuesto.getSiglaImpuesto());
				impuestoLabel.setFont(ReceiptConstants.GENERIC_TEXT_FONT);
				impuestoBean.setImpuestoLabel(impuestoLabel);
				
				showImpuesto(impuesto, impuestoBean.getAplicaACombo(),impuestoBean.getTasaFieldImpuesto(), impuestoBean.getImpuestoCheckBox(), getImpuestosFederalesPanel());
				// Stored after the row is shown; a later tax with the same abbreviation replaces
				// this bean in the map, but its row stays in the panel.
				mapaImpuestosBean.put(impuestoBean.getSigla(), impuestoBean);
			}
		}
		getImpuestosFederalesPanel().repaint();
		
	}
	
	/**
	 * Rebuilds the local panel from the withholdings linked to the negocio and to the giro; a null
	 * negocio or giro skips that source.
	 */
	public void initImpuestosLocales(Giro giro, Negocio negocio, ActionListener impuestoRetenidoAplicaAEvent, 
				FocusListener impuestoRetenidoField, ActionListener impuestoRetenidoEvent) {
		getImpuestosLocalesPanel().removeAll();		
		List<Impuesto> impRetenidosNegocio = new ArrayList<Impuesto>();
		if(negocio!=null){
			impRetenidosNegocio = ReceiptApplication.getStaticPersistenceProxy().getImpuestoService().getImpuestoByNegocio(negocio);
		}
		
		List<Impuesto> impRetenidosGiro = new ArrayList<Impuesto>();
		if(giro!=null){
			impRetenidosGiro = ReceiptApplication.getStaticPersistenceProxy().getImpuestoService().getImpuestoByGiro(giro);
		}
		
		// Merges both lists by "name-abbreviation", so a giro entry replaces a negocio entry with
		// the same key: "Tax A-TA" from both sources leaves one row, the giro's. Only entries of
		// type "Retención" are kept, and each entry's type must be non-null.
		HashMap<String, Impuesto> impuestos = new HashMap<String, Impuesto>();
		
		for(int i=0; i<impRetenidosNegocio.size(); i++){
			Impuesto impuesto = impRetenidosNegocio.get(i);
			if(impuesto.getTipoImpuesto().equals("Retención")){
				impuestos.put(impuesto.getNombreImpuesto()+"-"+impuesto.getSiglaImpuesto(), impuesto);
			}
		}
		
		for(int i=0; i<impRetenidosGiro.size(); i++){
			Impuesto impuesto = impRetenidosGiro.get(i);
			if(impuesto.getTipoImpuesto().equals("Retención")){
				impuestos.put(impuesto.getNombreImpuesto()+"-"+impuesto.getSiglaImpuesto(), impuesto);
			}
		}
		
		ImpuestoBean impuestoBean = null;
		JLabel impuestoLabel = null;
		
		// HashMap iteration order is unspecified, so the on-screen row order may differ from the
		// order the service returned.
		Iterator it = impuestos.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry e = (Map.Entry) it.next();
			
			Impuesto impuesto = (Impuesto) e.getValue();
			impuestoBean = new ImpuestoBean();
			
			impuestoBean.setAplicaA(CPTO);
			impuestoBean.setNombre(impuesto.getNombreImpuesto());
			impuestoBean.setSigla(impuesto.getSiglaImpuesto());
			impuestoBean.setTasa(impuesto.getTasa());
			impuestoBean.setAplicaACombo(getComboBoxImpuesto(impuestoRetenidoAplicaAEvent, impuesto.getSiglaImpuesto()));
			impuestoBean.setImpuestoCheckBox(getCheckBoxImpuesto(impuestoRetenidoEvent, impuesto.getSiglaImpuesto()));
			// Local rows format rates to two decimals; the round field needs a non-null rate,
			// while the background field shows "  --  " for null.
			impuestoBean.setTasaField(getTextFieldRoundImpuesto(impuestoRetenidoField, impuesto.getSiglaImpuesto(), impuesto.getTasa(), false));
			impuestoBean.setTasaFieldImpuesto(getTextFieldBackgroundImpuesto(impuestoRetenidoField, impuesto.getSiglaImpuesto(), impuesto.getTasa()));

			impuestoLabel = new JLabel(impuesto.getSiglaImpuesto());
			impuestoLabel.setFont(ReceiptConstants.GENERIC_TEXT_FONT);
			impuestoBean.setImpuestoLabel(impuestoLabel);
			
			showImpuesto(impuesto, impuestoBean.getAplicaACombo(),impuestoBean.getTasaFieldImpuesto(), impuestoBean.getImpuestoCheckBox(), getImpuestosLocalesPanel());
			// mapaImpuestosBean is never cleared here. Beans from earlier calls stay in the map
			// unless a new bean with the same sigla replaces them.
			mapaImpuestosBean.put(impuestoBean.getSigla(), impuestoBean);
		}
		getImpuestosLocalesPanel().repaint();		
	}
	
	/**
	 * Unwraps each personalizacion link to its Impuesto; a null personalizacion gives an empty
	 * list.
	 */
	private List<Impuesto> getRetencionesLocalesPersonalizacion(Personalizacion personalizacion){
		List<Impuesto> listaTrasladosLocalesPersonalizacion = new ArrayList<Impuesto>();
		if(personalizacion != null){
			Iterator it = personalizacion.getImpuestos().iterator(); 
			while(it.hasNext()){
				PersonalizacionImpuesto impuesto = (PersonalizacionImpuesto)it.next();
				listaTrasladosLocalesPersonalizacion.add(impuesto.getImpuesto());
			}
		}
		return listaTrasladosLocalesPersonalizacion;
	}
	
	/**
	 * Same rebuild as initImpuestosLocales, but the only source is the given personalizacion,
	 * filtered to "Retención" and merged by name and abbreviation, so a duplicate keeps the last
	 * one in the personalizacion's order.
	 */
	public void initImpuestosLocalesPersonalizacion(Giro giro, Negocio negocio, ActionListener impuestoRetenidoAplicaAEvent, 
			FocusListener impuestoRetenidoField, ActionListener impuestoRetenidoEvent, Personalizacion personalizacion) {
		getImpuestosLocalesPanel().removeAll();	
		List<Impuesto> impRetenidosPersonalizacion = getRetencionesLocalesPersonalizacion(personalizacion);

		HashMap<String, Impuesto> impuestos = new HashMap<String, Impuesto>();
		
		for(int i=0; i<impRetenidosPersonalizacion.size(); i++){
			Impuesto impuesto = impRetenidosPersonalizacion.get(i);
			if(impuesto.getTipoImpuesto().equals("Retención")){
				impuestos.put(impuesto.getNombreImpuesto()+"-"+impuesto.getSiglaImpuesto(), impuesto);
			}
		}

		ImpuestoBean impuestoBean = null;
		JLabel impuestoLabel = null;
		
		Iterator it = impuestos.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry e = (Map.Entry) it.next();
			
			Impuesto impuesto = (Impuesto) e.getValue();
			impuestoBean = new ImpuestoBean();
			impuestoBean.setAplicaA(CPTO);
			impuestoBean.setNombre(impuesto.getNombreImpuesto());
			impuestoBean.setSigla(impuesto.getSiglaImpuesto());
			impuestoBean.setTasa(impuesto.getTasa());
			impuestoBean.setAplicaACombo(getComboBoxImpuesto(impuestoRetenidoAplicaAEvent, impuesto.getSiglaImpuesto()));
			impuestoBean.setImpuestoCheckBox(getCheckBoxImpuesto(impuestoRetenidoEvent, impuesto.getSiglaImpuesto()));
			impuestoBean.setTasaField(getTextFieldRoundImpuesto(impuestoRetenidoField, impuesto.getSiglaImpuesto(), impuesto.getTasa(), false));
			impuestoBean.setTasaFieldImpuesto(getTextFieldBackgroundImpuesto(impuestoRetenidoField, impuesto.getSiglaImpuesto(), impuesto.getTasa()));

			impuestoLabel = new JLabel(impuesto.getSiglaImpuesto());
			impuestoLabel.setFont(ReceiptConstants.GENERIC_TEXT_FONT);
			impuestoBean.setImpuestoLabel(impuestoLabel);
			
			showImpuesto(impuesto, impuestoBean.getAplicaACombo(),impuestoBean.getTasaFieldImpuesto(), impuestoBean.getImpuestoCheckBox(), getImpuestosLocalesPanel());
			mapaImpuestosBean.put(impuestoBean.getSigla(), impuestoBean);
		}
		getImpuestosLocalesPanel().repaint();		
	}
	
	/**
	 * ISF is labelled "Ret Flete" on the check box and other abbreviations are shown as they are;
	 * unlike the combo and rate fields, the check box is given no name.
	 */
	private BICheckBox getCheckBoxImpuesto(ActionListener impuestoTrasladadoEvent, String siglaImpuesto){
		if(siglaImpuesto.equals(ISF)){
			siglaImpuesto = "Ret Flete";
		}
		BICheckBox impuestoCheckBox = new BICheckBox(siglaImpuesto);
	 	impuestoCheckBox.setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO_CONFIGURACION);
	 	impuestoCheckBox.setBackground(Color.WHITE);
	 	impuestoCheckBox.setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
	 	impuestoCheckBox.addActionListener(impuestoTrasladadoEvent);
	 	return impuestoCheckBox;
	}
	
	/**
	 * Named with the abbreviation, the same name the row's rate fields get, and created disabled
	 * with Cpto listed before Fact.
	 */
	private BIComboBoxRect getComboBoxImpuesto(ActionListener impuestoTrasladadoAplicaAEvent, String siglaImpuesto){
		BIComboBoxRect aplicaACombo = new BIComboBoxRect();
		aplicaACombo.addActionListener(impuestoTrasladadoAplicaAEvent);
		aplicaACombo.setName(siglaImpuesto);
		aplicaACombo.setBackground(Color.WHITE);
		aplicaACombo.setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
		aplicaACombo.setEditable(false);
		aplicaACombo.setEnabled(false);
		aplicaACombo.addItem(CPTO); 
		aplicaACombo.addItem(FACT); 
		return aplicaACombo;
	}
	
	/**
	 * Builds the disabled, right-aligned rate box of a local row: 3.5 shows as "3.50 %", and a
	 * null rate shows the "  --  " placeholder.
	 */
	private BITextFieldBackground getTextFieldBackgroundImpuesto(FocusListener impuestoTrasladadoField, String impuestoSigla, Double impuestoTasa){
		DecimalFormat format = new DecimalFormat("########0.00");
		BITextFieldBackground tasaFieldBackground = new BITextFieldBackground(); 
		tasaFieldBackground.setEnabled(false);
		tasaFieldBackground.setName(impuestoSigla);
		tasaFieldBackground.addFocusListener(impuestoTrasladadoField);
		tasaFieldBackground.setFieldDescription("  --  ");
		tasaFieldBackground.setHorizontalAlignment(4);
		if(impuestoTasa!=null){
		    tasaFieldBackground.setText(format.format(impuestoTasa)+" %");
		}else{
			tasaFieldBackground.setText("  --  "); 
		}
		
		return tasaFieldBackground;
	}
	
	/**
	 * Uses four decimals for federal rates and two for local ones: 0.5 gives "0.5000 %" or "0.50
	 * %". The rate must not be null, since unlike the background field helpers this one has no "
	 * --  " fallback.
	 */
	private BITRoundTextField getTextFieldRoundImpuesto(FocusListener impuestoTrasladadoField, String siglaImpuesto, Double tasaImpuesto, boolean isFederal) {
		DecimalFormat format ;
		
		if(isFederal){
			format = new DecimalFormat("########0.0000");
		}else{
			format = new DecimalFormat("########0.00");
		}
		
		BITRoundTextField tasaField = new BITRoundTextField(" ");
		tasaField.addFocusListener(impuestoTrasladadoField); 
		tasaField.setText(format.format(tasaImpuesto)+" %"); 
		tasaField.setName(siglaImpuesto);
		return tasaField;
	}
	
	/**
	 * Federal counterpart of getTextFieldBackgroundImpuesto, with a selectable precision and the
	 * SAFEConstants foreground colour; initImpuestosFederales passes true, so its rates show four
	 * decimals.
	 */
	private BITextFieldBackground getTextFieldBackgroundImpuestoFederal(FocusListener impuestoTrasladadoField, String impuestoSigla, Double impuestoTasa, boolean isFederal){
		DecimalFormat format ;
		
		if(isFederal){
			format = new DecimalFormat("########0.0000");
		}else{
			format = new DecimalFormat("########0.00");
		}
		BITextFieldBackground tasaFieldBackground = new BITextFieldBackground(); 
		tasaFieldBackground.setEnabled(false);
		tasaFieldBackground.setName(impuestoSigla);
		tasaFieldBackground.addFocusListener(impuestoTrasladadoField);
		tasaFieldBackground.setFieldDescription("  --  ");
		tasaFieldBackground.setHorizontalAlignment(4);
		tasaFieldBackground.setForeground(SAFEConstants.ADITIONAL_TEXT_FOREGROUND);
		
		if(impuestoTasa!=null){
		    tasaFieldBackground.setText(format.format(impuestoTasa)+" %");
		}else{
			tasaFieldBackground.setText("  --  ");
		}
		
		return tasaFieldBackground;
	}	
	
	public void createCustonPanelImpuestosRetenidos(List<Impuesto> impuestos) {
	}

	
	/**
	 * Lays one row out as check box (86px), applies-to combo (42px), a small spacer panel and rate
	 * field (55px), then wraps so the next row starts below.
	 */
	private void showImpuesto(Impuesto impuesto, BIComboBoxRect aplicaACombo, BITextFieldBackground tasaField, BICheckBox impuestoCheckBox, BIWhitePanel panel) {		
		BIWhitePanel impuestoPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		impuestoPanel.add(impuestoCheckBox, "width 86:86:86, height 25:25:25");
		impuestoPanel.add(aplicaACombo, "width 42:42:42, height 15:15:15");
		impuestoPanel.add(new BIWhitePanel(new MigLayout("insets 0 6 0 0")));
		impuestoPanel.add(tasaField, "width 55:55:55");
		panel.add(impuestoPanel, "wrap");
	}
	
	/**
	 * Same row layout as showImpuesto, but with the rate combo in the rate slot, and the row
	 * always goes to the federal panel.
	 */
	private void showImpuestosFederales(BIComboBoxRect aplicaACombo, BIComboBoxRect tasaComboBox, BICheckBox impuestoCheckBox) {		
		BIWhitePanel impuestoPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		impuestoPanel.add(impuestoCheckBox, "width 86:86:86, height 25:25:25");
		impuestoPanel.add(aplicaACombo, "width 42:42:42, height 15:15:15");
		impuestoPanel.add(new BIWhitePanel(new MigLayout("insets 0 6 0 0")));
		impuestoPanel.add(tasaComboBox, "width 55:55:55");
		getImpuestosFederalesPanel().add(impuestoPanel, "wrap");
	}	
	
	/**
	 * Looks a row up by abbreviation after trimming and returns null when none is stored; ISF is
	 * found under "ISF" even though its check box reads "Ret Flete".
	 */
	public ImpuestoBean getRetencion(String siglaImpuesto){
		return mapaImpuestosBean.get(siglaImpuesto.trim());
	}	

	/**
	 * Stores the name, abbreviation and percentage typed in the add-tax form as a local
	 * withholding, links it to the negocio, rebuilds the local rows and then empties the form.
	 * Nothing is saved when the name field is empty, but the form is emptied either way.
	 */
	public void saveImpuesto(Giro giro, Negocio negocio, ActionListener impuestoRetenidoEvent, 
			ActionListener impuestoRetenidoAplicaAEvent, FocusListener impuestoRetenidoField) {
		
		if(!getNombreImpuestoField().getText().isEmpty()){
			    
			String nombreImpuesto = getNombreImpuestoField().getText().trim();
			String siglaImpuesto = getAliasImpuestoField().getText().trim();
			Double tasa = 0.0;
			if(!getPorcentajeImpuestoField().getText().isEmpty()){
			    // Strips a typed "%" before parsing, so "4.5 %" gives 4.5; text that is still not
			    // a number makes parseDouble throw, and an empty percentage leaves 0.0.
			    tasa = Double.parseDouble(getPorcentajeImpuestoField().getText().replace("%","").trim());
			}
			
			if(nombreImpuesto.isEmpty()){
			    nombreImpuesto = "";	
			}
			if(siglaImpuesto.isEmpty()){
				siglaImpuesto = "";
			}
			
			// The new tax has category "Local", type "Retención", is not a default tax and has
			// status 0; it is saved only when the catalog has no tax with the same category, type,
			// name and abbreviation.
			Impuesto impuesto = new Impuesto();
			impuesto.setCategoriaImpuesto("Local");
			impuesto.setImpuestoPorDefecto(false);
			impuesto.setNombreImpuesto(getNombreImpuestoField().getText().trim());
			impuesto.setSiglaImpuesto(getAliasImpuestoField().getText().trim());
			impuesto.setTasa(tasa);
			impuesto.setTipoImpuesto("Retención");
			impuesto.setStatus(0);
			
			boolean impCatalogo = false;
			Impuesto impuestoCatalogo = impuestosService.getImpuestoCatalogo("Local", "Retención", nombreImpuesto, siglaImpuesto);
			if(impuestoCatalogo != null){
				impCatalogo = true;
			}
			if(!impCatalogo){
				impuestosService.save(impuesto);
			}
			
			// Links the tax to the negocio only when it is not already linked. If the catalog
			// already had the tax, the link uses the catalog one.
			Impuesto impuestoNegocio = impuestosService.getImpuestobyNegocio(nombreImpuesto, siglaImpuesto, negocio);
			boolean impNegocio = false;
			if(impuestoNegocio != null){
				impNegocio = true;
			}
			if(!impNegocio){
				ImpuestoNegocio impuestoNeg = new ImpuestoNegocio();
				impuestoNeg.setImpuesto(impCatalogo ? impuestoCatalogo : impuesto);
				impuestoNeg.setNegocio(negocio);
				impuestoNegocioService.save(impuestoNeg);
			}
									
			// Rebuilds the local rows so a newly linked tax appears; the giro and negocio given
			// here decide which taxes are listed.
			initImpuestosLocales(giro, negocio, impuestoRetenidoAplicaAEvent, impuestoRetenidoField, impuestoRetenidoEvent);
	
		}
		
		getNombreImpuestoField().setText("");
		getAliasImpuestoField().setText("");
		getPorcentajeImpuestoField().setText("");
	}	
	
	/**
	 * Replaces the VAT rate choices with two-thirds and the full amount of the given rate: "8 %"
	 * adds "5.3333 %" and "8.0000 %". The new pair is appended before the two front entries are
	 * removed, so the combo is never empty in between; only the new pair is left when the combo
	 * held exactly two entries before.
	 */
	public void actualizaRetencion(String tasaIva) {
		tasaIva = tasaIva.replace("%", "");
		tasaIva = tasaIva.trim();
		double iva = Double.parseDouble(tasaIva);
		DecimalFormat format = new DecimalFormat("########0.0000");
		
		getIvaRetComboTasa().addItem(format.format(iva*2/3)+" %");
		getIvaRetComboTasa().addItem(format.format(iva)+" %");
		
		getIvaRetComboTasa().removeItemAt(0);
		getIvaRetComboTasa().removeItemAt(0);		
	}
	
	
	
	/**
	 * Plain accessors that the build and init methods go through; replacing a panel after
	 * construction changes where later rows are added, not what is already on screen.
	 */
	public BITaskPaneComponent getCsdCollapsiblePanel() {
		return csdCollapsiblePanel;
	}
	public void setCsdCollapsiblePanel(BITaskPaneComponent csdCollapsiblePanel) {
		this.csdCollapsiblePanel = csdCollapsiblePanel;
	}
	public BIWhitePanel getGlobalPanel() {
		return globalPanel;
	}
	public void setGlobalPanel(BIWhitePanel globalPanel) {
		this.globalPanel = globalPanel;
	}
	
	
	
	
	
	public BIWhitePanel getContenedorPanel() {
		return contenedorPanel;
	}
	public void setContenedorPanel(BIWhitePanel contenedorPanel) {
		this.contenedorPanel = contenedorPanel;
	}
	public BIWhitePanel getImpuestosRetenidosPanel() {
		return impuestosRetenidosPanel;
	}
	public void setImpuestosRetenidosPanel(BIWhitePanel impuestosRetenidosPanel) {
		this.impuestosRetenidosPanel = impuestosRetenidosPanel;
	}
	public BITextFieldBackground getNombreImpuestoField() {
		return nombreImpuestoField;
	}
	public void setNombreImpuestoField(BITextFieldBackground nombreImpuestoField) {
		this.nombreImpuestoField = nombreImpuestoField;
	}
	public BITextFieldBackground getPorcentajeImpuestoField() {
		return porcentajeImpuestoField;
	}
	public void setPorcentajeImpuestoField(
			BITextFieldBackground porcentajeImpuestoField) {
		this.porcentajeImpuestoField = porcentajeImpuestoField;
	}
	public BITextFieldBackground getAliasImpuestoField() {
		return aliasImpuestoField;
	}
	public void setAliasImpuestoField(BITextFieldBackground aliasImpuestoField) {
		this.aliasImpuestoField = aliasImpuestoField;
	}
	public BIButton getAgregaImpuestoButton() {
		return agregaImpuestoButton;
	}
	public void setAgregaImpuestoButton(BIButton agregaImpuestoButton) {
		this.agregaImpuestoButton = agregaImpuestoButton;
	}

	public JLabel getNombreLabel() {
		return nombreLabel;
	}

	public void setNombreLabel(JLabel nombreLabel) {
		this.nombreLabel = nombreLabel;
	}

	public JLabel getTipoLabel() {
		return tipoLabel;
	}

	public void setTipoLabel(JLabel tipoLabel) {
		this.tipoLabel = tipoLabel;
	}

	public JLabel getPorcentajeLabel() {
		return porcentajeLabel;
	}

	public void setPorcentajeLabel(JLabel porcentajeLabel) {
		this.porcentajeLabel = porcentajeLabel;
	}

	public BIWhitePanel getImpuestosLocalesPanel() {
		return impuestosLocalesPanel;
	}

	public void setImpuestosLocalesPanel(BIWhitePanel impuestosLocalesPanel) {
		this.impuestosLocalesPanel = impuestosLocalesPanel;
	}

	/**
	 * The VAT rate combo that actualizaRetencion rewrites; each of its entries ends in " %".
	 */
	public BIComboBoxRect getIvaRetComboTasa() {
		return ivaRetComboTasa;
	}

	public void setIvaRetComboTasa(BIComboBoxRect ivaRetComboTasa) {
		this.ivaRetComboTasa = ivaRetComboTasa;
	}

	/**
	 * The same check box object that the VAT withholding bean in the map holds.
	 */
	public BICheckBox getIvaRetCheckBox() {
		return ivaRetCheckBox;
	}

	public void setIvaRetCheckBox(BICheckBox ivaRetCheckBox) {
		this.ivaRetCheckBox = ivaRetCheckBox;
	}

	public BIComboBoxRect getIvaRetComboAplicaA() {
		return ivaRetComboAplicaA;
	}

	public void setIvaRetComboAplicaA(BIComboBoxRect ivaRetComboAplicaA) {
		this.ivaRetComboAplicaA = ivaRetComboAplicaA;
	}

	public BIWhitePanel getImpuestosFederalesPanel() {
		return impuestosFederalesPanel;
	}

	public void setImpuestosFederalesPanel(BIWhitePanel impuestosFederalesPanel) {
		this.impuestosFederalesPanel = impuestosFederalesPanel;
	}	

	
	
}
