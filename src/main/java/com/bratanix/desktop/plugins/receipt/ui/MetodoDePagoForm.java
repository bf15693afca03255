/*
 * Builds a Swing panel, kept as one shared instance, where the user picks a receipt's payment
 * method and, where the method allows it, an account number. The user can also tick a checkbox to
 * build a table of several methods. The parameterized constructor loads method descriptions from
 * MetodoPagoService into the combo box and into two lookup maps, lays out a collapsible pane, and
 * only then attaches listeners. The combo listener shows or hides the description and account
 * fields according to the selection and each method's account flag. Stored business values named
 * MetodoPago and noCuenta for the session's Negocio supply defaults. Callers read the result
 * through getMetodoDePago, getCodigoMetodoDePago and getNumCtaPago, which use the table rows when
 * the checkbox is ticked and the table is not empty, and the combo otherwise.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.menuitem.BIMenuItem;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIPopUp;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.domain.MetodoPago;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.ValoresNegocio;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.JTextFieldMaxProp;
import com.bratanix.desktop.receipt.complementos.ine.ModeloINE;
import com.bratanix.desktop.sdk.services.MetodoPagoService;
import com.bratanix.table.BITable;
import com.bratanix.table.utils.BIGenericCellRenderLableLeft;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.bratanix.utils.config.BIPopUpOptionsBean;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public class MetodoDePagoForm extends BIWhitePanel {
	
	private static final long serialVersionUID = -8140870788112617885L;
	
	private static final String METODO_PAGO_LEYENDA = BundleLanguage.getBundleMessage("metodo.pago.leyenda");
	private static final String METODO_PAGO_EFECTIVO_LEYENDA = BundleLanguage.getBundleMessage("metodo.pago.efectivo.leyenda");
	private static final String METODO_PAGO_NUMERO_CUENTA_PAGO = BundleLanguage.getBundleMessage("metodo.pago.numero.cuenta.pago");
	private static final String NUMEROS_REGEX_ERROR = BundleLanguage.getBundleMessage("regex.error.numeros");
	/**
	 * Accepts 1 to 10 digits: one leading digit plus up to nine more, so "0123" matches and an
	 * 11-digit string does not.
	 */
	private static final String NUMEROS_REGEX = "^([0-9])\\d{0,9}$";
	private static final String CARACTERES_REGEX_ERROR = BundleLanguage.getBundleMessage("regex.error.caracteres");
	/**
	 * One or more of the listed letters (accented Spanish ones included), digits, space and
	 * punctuation; initProperties attaches it to the account number field as a validation rule.
	 */
	private static final String CARACTERES_REGEX = "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+";
	private static final String METODO_PAGO_DESCRIPCION_PAGO = BundleLanguage.getBundleMessage("metodo.pago.descripcion.pago");
	/**
	 * Combo item that reveals the free-text description field; getMetodoDePago returns that
	 * field's text instead of this word.
	 */
	private static final String OTRO = "Otro";
	/**
	 * Combo items are split on this; the text before the first "=" is treated as the method code,
	 * so an item "A=B" yields code "A".
	 */
	public static final String SEPARADOR = "=";
	/**
	 * Joins code and account in a table row, e.g. code "A" and account "123" give "A-123"; readers
	 * split rows on it again.
	 */
	public static final String VARIOS_SEPARADOR = "-";
	
	/**
	 * Right-click menu for the method table; its single option (key 1) deletes the selected row.
	 */
	private BIPopUp subMenuMetodo;
	private List<BIPopUpOptionsBean> opcionesMetodo = new ArrayList<BIPopUpOptionsBean>();	
	
	private BIWhitePanel metodoPagoPanel;

	private BIWhitePanel globalPanel;

	private BIWhitePanel variosMetdodosPanel;
	private BITaskPaneComponent csdCollapsiblePanel;
	private BIComboBoxRect metodoPagoCombo;
	private String metodoDePago;
	private BITextFieldBackground numeroCuentaField;
	
	private BITextFieldBackground descripcionField;
	
	private BIWhitePanel numCtaPagoPanel; 
	/**
	 * Maps each method description to whether the account field is shown for it; a null account
	 * flag is stored as false.
	 */
	private HashMap<String, Boolean> items;
	/**
	 * Maps the first two characters of each description to the full description; getMetodoDePago
	 * uses it to turn table codes back into text. With duplicate prefixes, the last method loaded
	 * wins.
	 */
	private HashMap<String, String> metodosHash;
	
	/**
	 * Kept in the same order as the combo items, so index i here is combo index i in
	 * setMetdoPagoValue.
	 */
	private List<MetodoPago> listItemsMetodoPago;
	
	//Atributos usados para la personalizacion del panel
	private int version;
	private int nivelPermiso;
	
	private static MetodoDePagoForm metodoDePagoFormInstance = null;

	private BIWhitePanel descripcionPanel;
	/**
	 * True once setMetdoPagoValue or setNumCuenta has applied a value; initDefaultValues resets it
	 * to false after loading stored defaults.
	 */
	private boolean clientValues;
	
	private BICheckBox variosCH;
	private BITable metodoTable;
	private BIButton agregarBtn;
	/**
	 * Rows that setVario(false) re-adds to the table; clearLista empties it.
	 */
	private List<String> metodosLista;
	
	
	
	public BIButton getAgregarBtn() {
		return agregarBtn;
	}

	public void setAgregarBtn(BIButton agregarBtn) {
		this.agregarBtn = agregarBtn;
	}
	
	public BICheckBox getVariosCH() {
		return variosCH;
	}

	public void setVariosCH(BICheckBox variosCH) {
		this.variosCH = variosCH;
	}

	/**
	 * Builds no components; only used when the shared instance is requested without arguments
	 * before any other request.
	 */
	private MetodoDePagoForm(){
		clientValues = false;
	}
	
	/**
	 * Only the first call that creates the instance uses version and nivelPermiso; later calls
	 * ignore them and return the existing panel.
	 */
	public static MetodoDePagoForm getMetodoDePagoFormFormInstance(int version, int nivelPermiso){
		if(metodoDePagoFormInstance == null){
			metodoDePagoFormInstance = new MetodoDePagoForm(version, nivelPermiso);
		}
		return metodoDePagoFormInstance;
	}
	
	public static MetodoDePagoForm getMetodoDePagoFormFormInstance(){
		if(metodoDePagoFormInstance == null){
			metodoDePagoFormInstance = new MetodoDePagoForm();
		}		
		return metodoDePagoFormInstance;
	}
	
	
	/**
	 * The order matters: initObjects creates every component the later steps use, and listeners
	 * are attached last, so filling the combo in initItems does not run the selection handler.
	 */
	private MetodoDePagoForm(int version, int nivelPermiso){
		this.version = version;
		this.nivelPermiso = nivelPermiso;
		this.initObjects();
		this.initItems();
		this.initProperties();
		this.createGUI();
		this.createVersionGUI();
		this.createPersonalizacionGUI();
		this.initListeners();
	}
	
	/**
	 * Applies the stored MetodoPago value, or falls back to the first combo item, then applies any
	 * stored noCuenta value.
	 */
	public void initDefaultValues(){
		
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
		List<ValoresNegocio> valoresMetodo = ReceiptApplication.getStaticPersistenceProxy().getValoresNegocioService().getByName("MetodoPago", negocio);
		
		// The method value must be non-blank after trimming; a value of only spaces falls through
		// to the first item.
		if(valoresMetodo != null && valoresMetodo.size() > 0 && valoresMetodo.get(0).getValor().trim().length() > 0){
			String metodo = valoresMetodo.get(0).getValor();
			this.setMetdoPagoValue(metodo);
		}else{
			
			this.getMetodoPagoCombo().setSelectedIndex(0);
		}
		
		valoresMetodo = ReceiptApplication.getStaticPersistenceProxy().getValoresNegocioService().getByName("noCuenta", negocio);
		// This check does not trim, but setNumCuenta ignores blank text itself, so spaces alone
		// change nothing.
		if(valoresMetodo!=null && valoresMetodo.size() > 0 && valoresMetodo.get(0).getValor().length() > 0){
			this.setNumCuenta(valoresMetodo.get(0).getValor());
		}
		
		// Both setters set clientValues to true; resetting it marks what was just loaded as
		// defaults rather than client values.
		clientValues = false;
	}

	private void initObjects(){
		this.setMetodosLista(new ArrayList<String>());
		// Key 1 identifies the delete option that initListeners wires to row removal.
		this.getOpcionesMetodo().add(new BIPopUpOptionsBean(1, BundleLanguage.getBundleMessage("factura.eliminar.leyenda") ));
		this.setSubMenuMetodo(new BIPopUp(this.opcionesMetodo));
		this.setCsdCollapsiblePanel(new BITaskPaneComponent(198));
		this.setMetodoPagoPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		this.setMetodoPagoCombo(new BIComboBoxRect());
		this.setAgregarBtn(new BIButton(BundleLanguage.getBundleMessage("factura.boton.agregar.leyenda")));
		this.setVariosCH(new BICheckBox(BundleLanguage.getBundleMessage("metodo.varios")));
		this.setGlobalPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		this.setNumeroCuentaField(new BITextFieldBackground());
		this.setNumCtaPagoPanel(new BIWhitePanel(new MigLayout("insets 5 0 0 0")));
		this.setDescripcionPanel(new BIWhitePanel(new MigLayout("insets 5 0 0 0")));
		this.items = new HashMap<String, Boolean>();
		this.metodosHash = new HashMap<String, String>();
		this.listItemsMetodoPago = new ArrayList<MetodoPago>();
		this.setDescripcionField(new BITextFieldBackground());
		this.setMetodoTable(new BITable());
		this.setVariosMetdodosPanel( new BIWhitePanel( new MigLayout ("insets 0 0 0 0") ) );
		
	}
	
	
	public void initProperties(){
		this.getCsdCollapsiblePanel().setBackground(Color.WHITE);
		this.getCsdCollapsiblePanel().getTaskLabel().setBackground(Color.WHITE);
		this.getCsdCollapsiblePanel().getTaskLabel().setForeground(Color.BLACK);
		this.getCsdCollapsiblePanel().setTitlePaneBackground(Color.WHITE);
		this.getCsdCollapsiblePanel().getTaskLabel().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		this.getCsdCollapsiblePanel().getTaskLabel().setText(METODO_PAGO_LEYENDA);
		this.getMetodoPagoCombo().setEditable(false);
		
		DefaultComboBoxModel metodoPagoModel =( DefaultComboBoxModel) this.getMetodoPagoCombo().getModel();
		metodoPagoModel =(DefaultComboBoxModel) this.getMetodoPagoCombo().getModel();
		// Preselects the cash legend through the model; initDefaultValues or a later selection can
		// replace it.
		metodoPagoModel.setSelectedItem(METODO_PAGO_EFECTIVO_LEYENDA);
		this.getNumeroCuentaField().setFieldDescription(METODO_PAGO_NUMERO_CUENTA_PAGO);
		// Limits the account number to 30 characters; the description field below is limited to
		// 300.
		this.getNumeroCuentaField().setDocument(new JTextFieldMaxProp(30, true));
		this.getNumeroCuentaField().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR, CARACTERES_REGEX));
		this.getNumeroCuentaField().setActivateErrorsValidation(true);
		this.getDescripcionField().setFieldDescription(METODO_PAGO_DESCRIPCION_PAGO);
		this.getDescripcionField().setDocument(new JTextFieldMaxProp(300,false));
		
		this.getMetodoTable().setStatusLabel("30");
		this.getMetodoTable().setOptions(subMenuMetodo);
		// Installs the one-column ModeloINE model that the delete handler casts to.
		this.getModeloMetodoTabla();
		this.getVariosCH().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
		this.getVariosCH().setBackground(Color.WHITE);
		this.getVariosCH().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
		
	}
	
	
	/**
	 * Stacks the checkbox above the combo, then the description panel, account panel and a
	 * 10-pixel spacer. The description and account panels start empty and are filled by the combo
	 * listener or setNumCuenta.
	 */
	public void createGUI(){
		
		BIWhitePanel pagoUnaSola = new BIWhitePanel(new MigLayout("insets 10 0 0 0"));
		pagoUnaSola.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")), "wrap");
		pagoUnaSola.add(this.getVariosCH(), "width 170:170:170, height 20:20:20,wrap");
		pagoUnaSola.add(this.getMetodoPagoCombo(), "width 170:170:170, height 20:20:20");
		BIWhitePanel espPanel30 = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		espPanel30.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")), "height 10:10:10");
		
		this.getMetodoPagoPanel().add(pagoUnaSola, "width 220:220:220, wrap");
		this.getMetodoPagoPanel().add(descripcionPanel, "width 220:220:220, wrap");
		this.getMetodoPagoPanel().add(numCtaPagoPanel, "width 220:220:220, wrap");
		this.getMetodoPagoPanel().add(espPanel30, "width 220:220:220, wrap");
		
		this.getCsdCollapsiblePanel().addToShowPane(this.getMetodoPagoPanel());
		
		this.getGlobalPanel().add(this.getCsdCollapsiblePanel());
		this.add(this.getGlobalPanel(), "east");
		
	}
	/**
	 * Añade los componentes visuales dependiendo del nivel de Version
	 */
	private void createVersionGUI(){
		
		switch(this.getVersion()){
			default: {
				break;
			}
		}
		
	}
	/**
	 * Agrega componentes visuales dependiendo el nivel de permiso
	 */
	private void createPersonalizacionGUI(){
		
		switch(this.getNivelPermiso()){
			default: {
				break;
			}
		}
	}
	
	/**
	 * Refills the account field from the stored noCuenta value; if none is stored, the field keeps
	 * its current text.
	 */
	private void initNoCuenta(){
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
		List<ValoresNegocio> valoresMetodo = ReceiptApplication.getStaticPersistenceProxy().getValoresNegocioService().getByName("noCuenta", negocio);
		if(valoresMetodo != null && valoresMetodo.size() > 0 && valoresMetodo.get(0).getValor().length() > 0){
			this.getNumeroCuentaField().setText(valoresMetodo.get(0).getValor());
		}
	}
	
	public void initListeners(){
		
		for (BIPopUpOptionsBean biPopUpOptionsBean : this.getOpcionesMetodo()) {
			
			if (biPopUpOptionsBean.getKey() == 1) {
				BIMenuItem deleteItem = (BIMenuItem) biPopUpOptionsBean.getComponent();
				
				deleteItem.addActionListener( new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						
						// Relies on getModeloMetodoTabla having installed a ModeloINE; any other
						// model type makes this cast throw.
						ModeloINE modeloMetodo = (ModeloINE) MetodoDePagoForm.this.getMetodoTable().getTable().getModel();
						int fila =  MetodoDePagoForm.this.getMetodoTable().getTable().getSelectedRow();
						// getSelectedRow returns -1 when no row is selected, and then nothing is
						// removed.
						if (fila >= 0) {
							modeloMetodo.removeRow(fila);
						}
						
					}
				} );
				
			}
		
		}
		                          
		
		this.getMetodoPagoCombo().addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent evt) {
				
				// Cleared before branching, so each branch starts from an empty account field and
				// the branches that show it refill it via initNoCuenta.
				MetodoDePagoForm.this.getNumeroCuentaField().setText("");
				DefaultComboBoxModel metodoPagoModel = (DefaultComboBoxModel) MetodoDePagoForm.this.getMetodoPagoCombo().getModel();
				metodoPagoModel =(DefaultComboBoxModel) MetodoDePagoForm.this.getMetodoPagoCombo().getModel();
				
				try{
					// With no selection, for example while initItems empties the combo, toString
					// throws NullPointerException; the catch at the end swallows it and the
					// handler stops.
					String elemento = metodoPagoModel.getSelectedItem().toString();
				
					// "Otro" shows both the description field and the account field, the latter
					// preloaded with the stored noCuenta.
					if(elemento.equals(OTRO)) {
						
						MetodoDePagoForm.this.getDescripcionPanel().removeAll();
						MetodoDePagoForm.this.getDescripcionPanel().add( new BIWhitePanel( new MigLayout ("insets 0 0 0 0") ) );
						MetodoDePagoForm.this.getDescripcionPanel().add(MetodoDePagoForm.this.getDescripcionField(), "width 250:250:250, height 20:20:20");
						MetodoDePagoForm.this.getDescripcionPanel().repaint();
						
						MetodoDePagoForm.this.getNumCtaPagoPanel().removeAll();							
						MetodoDePagoForm.this.getNumCtaPagoPanel().add( new BIWhitePanel( new MigLayout ("insets 0 0 0 0") ) );
						MetodoDePagoForm.this.initNoCuenta();
						MetodoDePagoForm.this.getNumCtaPagoPanel().add(MetodoDePagoForm.this.getNumeroCuentaField(), "width 100:100:100, height 20:20:20");							
						MetodoDePagoForm.this.getNumCtaPagoPanel().repaint();
						
						
							
					}else if(elemento.equals("No Identificado")) {
						
						MetodoDePagoForm.this.getDescripcionPanel().removeAll();
						MetodoDePagoForm.this.getDescripcionPanel().repaint();
							
						MetodoDePagoForm.this.getNumCtaPagoPanel().removeAll();							
						MetodoDePagoForm.this.getNumCtaPagoPanel().add( new BIWhitePanel( new MigLayout ("insets 0 0 0 0") ) );
						MetodoDePagoForm.this.initNoCuenta();
						MetodoDePagoForm.this.getNumCtaPagoPanel().add(MetodoDePagoForm.this.getNumeroCuentaField(), "width 100:100:100, height 20:20:20");
						MetodoDePagoForm.this.getNumCtaPagoPanel().repaint();
						
						MetodoDePagoForm.this.getNumeroCuentaField().setEnabled(false);
						MetodoDePagoForm.this.getNumeroCuentaField().setText("No Identificado");
							
					}else{
						MetodoDePagoForm.this.getNumeroCuentaField().setEnabled(true);
						MetodoDePagoForm.this.getNumeroCuentaField().setText("");
						
						if(!elemento.isEmpty()){
							
							// A description missing from the map unboxes null and throws
							// NullPointerException, which is swallowed like an empty selection.
							if(MetodoDePagoForm.this.items.get(elemento)){
								
								MetodoDePagoForm.this.getDescripcionPanel().removeAll();
								MetodoDePagoForm.this.getDescripcionPanel().repaint();

								MetodoDePagoForm.this.getNumCtaPagoPanel().removeAll();
								MetodoDePagoForm.this.getNumCtaPagoPanel().add( new BIWhitePanel( new MigLayout ("insets 0 0 0 0") ) );
								MetodoDePagoForm.this.initNoCuenta();
								MetodoDePagoForm.this.getNumCtaPagoPanel().add(MetodoDePagoForm.this.getNumeroCuentaField(), "width 100:100:100, height 20:20:20");
								MetodoDePagoForm.this.getNumCtaPagoPanel().repaint();
							}else{
									
								MetodoDePagoForm.this.getDescripcionPanel().removeAll();
								MetodoDePagoForm.this.getDescripcionPanel().repaint();									
									
								MetodoDePagoForm.this.getNumCtaPagoPanel().removeAll();
								MetodoDePagoForm.this.getNumCtaPagoPanel().repaint();
							}					
						}
					}
				}catch( NullPointerException e ){}				
			}
		});		
			
		
		// Adds one table row: the code before "=" plus "-" and the account if one is typed. Item
		// "A=B" with account "123" gives "A-123"; with an empty account the row is just "A".
		this.getAgregarBtn().addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent evt) {
				// An index of -1 means nothing is selected, and then no row is added.
				if(MetodoDePagoForm.this.getMetodoPagoCombo().getSelectedIndex() >=0 ) {
					String numCta = "";
					String metodo = "";
					if(MetodoDePagoForm.this.getNumeroCuentaField().getText().length()>0) {
						numCta = MetodoDePagoForm.this.getNumeroCuentaField().getText();
					}
					String[] metodoList = MetodoDePagoForm.this.getMetodoPagoCombo().getSelectedItem().toString().split(SEPARADOR);
					metodo = metodoList[0];
					if(numCta.length()>0) {
						metodo = metodo + VARIOS_SEPARADOR + numCta;
					}
					DefaultTableModel tabla = (DefaultTableModel) MetodoDePagoForm.this.getMetodoTable().getTable().getModel();
					Object[] nuevo = {metodo};
					tabla.addRow(nuevo);
					// Clears the account field so the next method starts with no account.
					MetodoDePagoForm.this.getNumeroCuentaField().setText("");
				}
			}
			
		});
		
		this.getVariosCH().addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent evt) {
				// Clicking fires an ActionEvent; a programmatic setSelected does not, which is why
				// clear calls clearVarioMetodos itself.
				MetodoDePagoForm.this.setVario(MetodoDePagoForm.this.getVariosCH().isSelected());
			}
			
		});
		
	}
	
	/**
	 * Appends the service's methods to the existing field list and returns that same list, so
	 * callers must empty it first to avoid duplicates.
	 */
	private List<MetodoPago> getItemsMetodoPago(){
		
	
		MetodoPagoService metodoPagoService = ReceiptApplication.getStaticPersistenceProxy().getMetodoPagoService();
		List<MetodoPago> listItemsMetodoPagoNegocio = metodoPagoService.getMetodosNuevos();
		listItemsMetodoPago.addAll(listItemsMetodoPagoNegocio);
		
		return listItemsMetodoPago;
	}
	
	/**
	 * Rebuilds the combo and both maps from the service, in list order.
	 */
	private void initItems(){
		
		this.items.clear();
		this.metodosHash.clear();
		this.getMetodoPagoCombo().removeAllItems();
		this.listItemsMetodoPago.clear();
		// The clear above keeps getItemsMetodoPago from appending a second copy of the methods.
		this.listItemsMetodoPago = this.getItemsMetodoPago();
		
		for( int i=0 ; i < listItemsMetodoPago.size() ; i++ ){
				
			this.getMetodoPagoCombo().addItem(listItemsMetodoPago.get(i).getDescripcion());
			// substring(0,2) throws StringIndexOutOfBoundsException for a description shorter than
			// two characters.
			this.metodosHash.put(listItemsMetodoPago.get(i).getDescripcion().substring(0,2), listItemsMetodoPago.get(i).getDescripcion());
			if(listItemsMetodoPago.get(i).getCuentaActiva() == null){
				this.items.put(listItemsMetodoPago.get(i).getDescripcion(), false);
			}else{
				this.items.put(listItemsMetodoPago.get(i).getDescripcion(), listItemsMetodoPago.get(i).getCuentaActiva());
			}
		}
		
		
	}
	
	/**
	 * initItems rebuilds the combo before the cash legend is selected, and initDefaultValues may
	 * then replace that choice with stored values. The table model is then replaced, which drops
	 * all rows, and the checkbox is unticked without firing its listener.
	 */
	public void clear(){
		this.getDescripcionField().setText("");
		this.getDescripcionField().setRequiredField(false);
		this.getDescripcionField().requestFocus();
		this.getNumeroCuentaField().setText("");
		this.initItems();
		this.getMetodoPagoCombo().setSelectedItem(METODO_PAGO_EFECTIVO_LEYENDA);
		this.initDefaultValues();
		this.clearVarioMetodos();
		this.getModeloMetodoTabla();
		this.getVariosCH().setSelected(false);
	}


	public BITaskPaneComponent getCsdCollapsiblePanel() {
		return csdCollapsiblePanel;
	}

	public void setCsdCollapsiblePanel(BITaskPaneComponent csdCollapsiblePanel) {
		this.csdCollapsiblePanel = csdCollapsiblePanel;
	}

	public BIWhitePanel getMetodoPagoPanel() {
		return metodoPagoPanel;
	}

	public void setMetodoPagoPanel(BIWhitePanel metodoPagoPanel) {
		this.metodoPagoPanel = metodoPagoPanel;
	}

	public BIComboBoxRect getMetodoPagoCombo() {
		return metodoPagoCombo;
	}

	public void setMetodoPagoCombo(BIComboBoxRect metodoPagoCombo) {
		this.metodoPagoCombo = metodoPagoCombo;
	}

	public BIWhitePanel getGlobalPanel() {
		return globalPanel;
	}

	public void setGlobalPanel(BIWhitePanel globalPanel) {
		this.globalPanel = globalPanel;
	}

	public String getMetodoDePago() {
		DefaultTableModel tablaEnt = (DefaultTableModel) this.getMetodoTable().getTable().getModel();
		// Uses the table only when the checkbox is ticked and has rows; an empty table falls back
		// to the combo.
		if(this.variosCH.isSelected() && this.getMetodoTable().getTable().getRowCount() >0 ) {
			metodoDePago = "";
			for(int i=0 ; i < this.getMetodoTable().getTable().getRowCount() ; i++) {
				// For a row "AB-123" the code is "AB"; it is looked up in metodosHash, and a code
				// with no entry adds the text "null". Descriptions are joined with commas.
				String[] metodo = ((String)tablaEnt.getValueAt(i, 0)).split(VARIOS_SEPARADOR);
				if(metodoDePago.length() >0)  {
					metodoDePago+=",";
				}
				metodoDePago+=this.metodosHash.get(metodo[0]);
			}
		}else {
			String seleccion = (String)this.getMetodoPagoCombo().getSelectedItem();
			// For "Otro" the typed description replaces the item text; a null selection throws
			// here.
			if(seleccion.equals(OTRO)) {
				seleccion = this.getDescripcionField().getText();
			}
			this.metodoDePago = seleccion;
		}
		return metodoDePago;
	}
	
	public String getCodigoMetodoDePago(){
		
		// Returns the row codes joined by commas, e.g. rows "A-123" and "C" give "A,C".
		if(this.variosCH.isSelected() && this.getMetodoTable().getTable().getRowCount() >0 ) {
			DefaultTableModel tablaEnt = (DefaultTableModel) this.getMetodoTable().getTable().getModel();
			metodoDePago = "";
			for(int i=0 ; i < this.getMetodoTable().getTable().getRowCount() ; i++) {
				String[] metodo = ((String)tablaEnt.getValueAt(i, 0)).split(VARIOS_SEPARADOR);
				if(metodoDePago.length() >0)  {
					metodoDePago+=",";
				}
				metodoDePago+=metodo[0];
			}
		}else {
			String seleccion = (String)this.getMetodoPagoCombo().getSelectedItem();
			// indexOf must be above 0, so an item with no "=" or starting with "=" is returned
			// whole; "A=B" returns "A".
			if(seleccion.indexOf(SEPARADOR)>0) {
				seleccion = seleccion.substring(0, seleccion.indexOf(SEPARADOR));
			}
			this.metodoDePago = seleccion;
		}
		return this.metodoDePago;
	}
	
	
	public String getNumCtaPago(){
		String numCuenta = "";
		if(this.variosCH.isSelected() && this.getMetodoTable().getTable().getRowCount() >0 ) {
			DefaultTableModel tablaEnt = (DefaultTableModel) this.getMetodoTable().getTable().getModel();
			for(int i=0 ; i < this.getMetodoTable().getTable().getRowCount() ; i++) {
				// A limit of 2 keeps any further "-" inside the account, so "A-12-34" yields
				// "12-34"; rows without an account add nothing.
				String[] metodo = ((String)tablaEnt.getValueAt(i, 0)).split(VARIOS_SEPARADOR, 2);
				if(metodo.length>1) {
					if(numCuenta.length()>0) {
						numCuenta+=",";
					}
					numCuenta +=metodo[1];
				}
				
			}
		}else {
			// In single mode this is the raw field text, including "No Identificado" when that
			// method is chosen.
			numCuenta = this.getNumeroCuentaField().getText();
		}
		
		return numCuenta;
	}

	public void setMetodoDePago(String metodoDePago) {
		this.metodoDePago = metodoDePago;
	}

	public BITextFieldBackground getNumeroCuentaField() {
		return numeroCuentaField;
	}

	public void setNumeroCuentaField(BITextFieldBackground numeroCuentaField) {
		this.numeroCuentaField = numeroCuentaField;
	}

	public BIWhitePanel getNumCtaPagoPanel() {
		return numCtaPagoPanel;
	}

	public void setNumCtaPagoPanel(BIWhitePanel numCtaPagoPanel) {
		this.numCtaPagoPanel = numCtaPagoPanel;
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

	public BIWhitePanel getDescripcionPanel() {
		return descripcionPanel;
	}

	public void setDescripcionPanel(BIWhitePanel descripcionPanel) {
		this.descripcionPanel = descripcionPanel;
	}

	public BITextFieldBackground getDescripcionField() {
		return descripcionField;
	}

	public void setDescripcionField(BITextFieldBackground descripcionField) {
		this.descripcionField = descripcionField;
	}
	
	
	/**
	 * Matching ignores case and selects the first matching index. clientValues becomes true even
	 * when nothing matched and the selection is unchanged.
	 */
	public void setMetdoPagoValue(String metodo){
		
		for (int i=0; i < listItemsMetodoPago.size(); i++) {
			if (listItemsMetodoPago.get(i).getDescripcion().toUpperCase().equals(metodo.toUpperCase())) {
				this.getMetodoPagoCombo().setSelectedIndex(i);
				break;
			}
		}
		
		clientValues = true;
	}
	
	/**
	 * Null or blank input is ignored; otherwise the account panel is rebuilt with the field
	 * showing the number.
	 */
	public void setNumCuenta(String numero ){
		
		if (numero != null && numero.trim().length() > 0) {
			this.getNumCtaPagoPanel().removeAll();
			this.getNumCtaPagoPanel().add( new BIWhitePanel( new MigLayout ("insets 0 0 0 0") ) );
			this.getNumeroCuentaField().setText(numero);
			this.getNumCtaPagoPanel().add(this.getNumeroCuentaField(), "width 100:100:100, height 20:20:20");
			this.getNumCtaPagoPanel().repaint();
			clientValues = true;
		}
	}

	public boolean isClientValues() {
		return clientValues;
	}

	public void setClientValues(boolean clientValues) {
		this.clientValues = clientValues;
	}

	public List<MetodoPago> getListMetodoPago() {
		return listItemsMetodoPago;
	}
	
	/**
	 * When ticked, adds the Agregar button and the method table in their own panel below the
	 * existing content. When unticked, removes them, empties the list and installs a fresh model,
	 * which drops the table rows.
	 */
	public void setVario(boolean isEnabled) {
		
		if(isEnabled){
			
			BIWhitePanel lineaOrdenDeCompraPanel = new BIWhitePanel( new MigLayout ("insets 0 0 0 0") );
			lineaOrdenDeCompraPanel.add(this.getAgregarBtn(), "width 70:70:70, height 25:25:25");		
			
			BIWhitePanel lineaOrdenDeCompraTablePanel = new BIWhitePanel( new MigLayout ("insets 0 0 0 0") );
			lineaOrdenDeCompraTablePanel.add( this.getMetodoTable(), "width 230:230:230" );
			this.getVariosMetdodosPanel().add( lineaOrdenDeCompraPanel, "wrap" );
			this.getVariosMetdodosPanel().add( lineaOrdenDeCompraTablePanel, "wrap" );
			this.getVariosMetdodosPanel().repaint();
			
			this.getMetodoPagoPanel().add(  this.getVariosMetdodosPanel(), "wrap"  );
		}else{
			this.clearVarioMetodos();
			this.getModeloMetodoTabla();
			DefaultTableModel tabla = new DefaultTableModel();
			tabla = (DefaultTableModel) this.getMetodoTable().getTable().getModel();
			
			for(int i=0 ; i < this.getMetodosLista().size() ; i++){
				String orden = this.getMetodosLista().get(i);
				Object[] nuevo = {orden};
				tabla.addRow(nuevo);
			}
		}
		 this.getMetodoPagoPanel().repaint();
	}
	
	/**
	 * Empties the several-methods panel and the metodosLista list; the panel itself stays inside
	 * metodoPagoPanel.
	 */
	private void clearVarioMetodos() {
		this.getVariosMetdodosPanel().removeAll();
		this.getVariosMetdodosPanel().remove(this.getVariosMetdodosPanel());
		this.clearLista();
		
	}

	public BITable getMetodoTable() {
		return metodoTable;
	}

	public void setMetodoTable(BITable metodoTable) {
		this.metodoTable = metodoTable;
	}

	/**
	 * Replaces the table model with a new single-column ModeloINE, discarding every row, then sets
	 * the header width to 170 and left-aligned cells.
	 */
	public void getModeloMetodoTabla() {
			
			String[] names = {METODO_PAGO_LEYENDA};
			
			this.getMetodoTable().getTable().setModel( new ModeloINE(names) );
			this.getMetodoTable().getTable().getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(170);
			this.getMetodoTable().getTable().getColumnModel().getColumn(0).setCellRenderer(new BIGenericCellRenderLableLeft());
		}

	public List<BIPopUpOptionsBean> getOpcionesMetodo() {
		return opcionesMetodo;
	}

	public void setOpcionesMetodo(List<BIPopUpOptionsBean> opcionesMetodo) {
		this.opcionesMetodo = opcionesMetodo;
	}

	public BIWhitePanel getVariosMetdodosPanel() {
		return variosMetdodosPanel;
	}

	public void setVariosMetdodosPanel(BIWhitePanel variosMetdodosPanel) {
		this.variosMetdodosPanel = variosMetdodosPanel;
	}

	public BIPopUp getSubMenuMetodo() {
		return subMenuMetodo;
	}

	public void setSubMenuMetodo(BIPopUp subMenuMetodo) {
		this.subMenuMetodo = subMenuMetodo;
	}

	public List<String> getMetodosLista() {
		return metodosLista;
	}

	public void setMetodosLista(List<String> metodosLista) {
		this.metodosLista = metodosLista;
	}
	
	/**
	 * The catch covers a null list, as on an instance built by the no-argument constructor, where
	 * initObjects never ran.
	 */
	public void clearLista() {
		try {
			metodosLista.clear();
		}catch(NullPointerException e) {}
	}

	
}
