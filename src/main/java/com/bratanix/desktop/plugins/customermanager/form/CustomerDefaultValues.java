/*
 * Edits a customer's default payment data (an account number, a payment method and a payment form)
 * and saves each as a ValoresNegocio record keyed by an identifier string. The constructor builds
 * components, lays them out, fills the two combo boxes from the method service and FormaPago
 * constants, then attaches listeners. metodoHMap and formaHMap map item text to combo index so
 * stored values can reselect items. setCliente loads a customer's records into valoresNegocioHMap;
 * save reuses cached records or creates new ones, writes them through the persistence proxy and
 * caches them again. Choosing "Otro" reveals a free-text method that save may persist as a new
 * MetodoPago.
 */
package com.bratanix.desktop.plugins.customermanager.form;

import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.FormaPago;
import com.bratanix.desktop.domain.MetodoPago;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.ValoresNegocio;
import com.bratanix.desktop.plugins.customermanager.CustomerManagerApplication;
import com.bratanix.desktop.plugins.customermanager.constants.CustomerManagerConstants;
import com.bratanix.desktop.plugins.customermanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.database.listener.manager.IMetodoPagoDatabaseListener;
import com.bratanix.desktop.sdk.utils.MaxLengthTextDocument;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.uiinterface.ValidateComponent;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class CustomerDefaultValues extends JPanel implements ValidateComponent,IMetodoPagoDatabaseListener {
	
	private JLabel title;
	private BITextFieldBackground numCtaField;
	private BITextFieldBackground metodoOtroField;
	private BIComboBoxRect metodocomboBox;
	private BIComboBoxRect formaPagocomboBox;
	/**
	 * Upper-cased method description to combo index; entries track combo positions, with index 0
	 * being the label item.
	 */
	private HashMap<String, Integer> metodoHMap = new HashMap<String, Integer>();
	private HashMap<String, Integer> formaHMap = new HashMap<String, Integer>();
	/**
	 * Cached records by identifier ("noCuenta", "MetodoPago" or ValoresNegocio.FORMADEPAGO_ID),
	 * filled by setCliente and save, so save updates a cached record instead of creating another.
	 */
	private HashMap<String, ValoresNegocio> valoresNegocioHMap = new HashMap<String, ValoresNegocio>();
	/**
	 * Holds the method combo and, while "Otro" is chosen, the free-text field below it; rebuilt on
	 * each method selection.
	 */
	private JPanel metodoPanel;
	
	public CustomerDefaultValues(){
		setLayout(new MigLayout("insets 0 0 0 0"));
		init();
		initUI();
		// Listeners are attached after initComponets, so items added while filling the combos
		// cannot trigger the method listener.
		initComponets();
		initListeners();
	}
	
	private void init() {
		metodoPanel = new JPanel(new MigLayout("insets 0 0 0 0"));
		numCtaField = new BITextFieldBackground();
		metodocomboBox = new BIComboBoxRect();
		formaPagocomboBox = new BIComboBoxRect();
		metodoOtroField = new BITextFieldBackground();
		title= new JLabel(BundleLanguage.getBundleMessage("DefaultValue.title"));
	}
	
	private void initUI() {
		JPanel titlePanel = new JPanel(new MigLayout("insets 20 25   5 0"));
		
		setBackground(CustomerManagerConstants.NEW_CUSTOMER_FORM_BACKGROUND);
		titlePanel.setBackground(CustomerManagerConstants.NEW_CUSTOMER_FORM_BACKGROUND);
		metodoPanel.setBackground(CustomerManagerConstants.NEW_CUSTOMER_FORM_BACKGROUND);
		
		MaxLengthTextDocument otroFieldMaxLength=new MaxLengthTextDocument();
		otroFieldMaxLength.setMaxChars(50);
		MaxLengthTextDocument cuentaFieldMaxLength=new MaxLengthTextDocument();
		cuentaFieldMaxLength.setMaxChars(50);
		metodoOtroField.setDocument(otroFieldMaxLength);
		// The free-text method field is required; isValidateComponent checks it only while "Otro"
		// is selected.
		metodoOtroField.setRequiredField(true);
		metodoOtroField.setFieldDescription(BundleLanguage.getBundleMessage("DefaultValue.metodoPago"));
		numCtaField.setDocument(cuentaFieldMaxLength);
		numCtaField.setFieldDescription(BundleLanguage.getBundleMessage("DefaultValue.numcuenta"));
		Font sub3=SAFEConstants.GENERIC_SUB_TITLES_FONT;
		sub3 = new Font(sub3.getFamily(),Font.PLAIN,sub3.getSize() - 2);
		title.setFont(sub3);
		title.setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		
		titlePanel.add(title);
		add(titlePanel,"width 250:250:250, wrap");
		add(numCtaField,"width 250:250:250, wrap");
		addMetodoPagoComponents(false);
		add(metodoPanel,"width 250:250:250, wrap");
		add(formaPagocomboBox,"width 250:250:250, wrap");
	}

	private void initComponets() {
		List<MetodoPago> metodoList;
		// Default methods come first and the current business's own methods are appended, so combo
		// order is defaults then business entries.
		metodoList = CustomerManagerApplication.getStaticPersistenceProxy().getMetodoPagoService().getAllDefault();
		
		Negocio negocio = CustomerManagerApplication.getStaticApplicationProxy().getSession().getNegocio();
		List<MetodoPago> metodoNegocioList = CustomerManagerApplication.getStaticPersistenceProxy().getMetodoPagoService().getByNegocio(negocio);
		metodoList.addAll(metodoNegocioList);
		
		String metodo_label = BundleLanguage.getBundleMessage("DefaultValue.metodoPago");
		String formaPago = BundleLanguage.getBundleMessage("DefaultValue.formaPago");
		// The combo's first item is the label text rather than a method, so real methods start at
		// index 1; "" maps to 0 so an empty stored value reselects the label.
		metodoHMap.put("", 0);
		metodocomboBox.addItem(metodo_label);
		if(metodoList!=null){
			for(int i=0;i<metodoList.size();i++){
				// Index is i+1 to skip the label. For example, methods A and B give combo items
				// label, A, B and map entries A→1, B→2; a duplicate description keeps the later
				// index.
				metodoHMap.put(metodoList.get(i).getDescripcion().toUpperCase(), i+1);
				metodocomboBox.addItem(metodoList.get(i).getDescripcion());
			}
		}		
		formaPagocomboBox.addItem(formaPago);
		formaHMap.put("", 0);
		// Payment forms occupy fixed indices 1 to 3 after the label at 0, matching their map
		// entries.
		formaPagocomboBox.addItem(FormaPago.FORMAPAGO_UNASOLA_EX_UPPER);
		formaHMap.put(FormaPago.FORMAPAGO_UNASOLA_EX_UPPER, 1);
		formaPagocomboBox.addItem(FormaPago.PARCIALIDADES_MONTO_TOTAL);
		formaHMap.put(FormaPago.PARCIALIDADES_MONTO_TOTAL, 2);
		formaPagocomboBox.addItem(FormaPago.PARCIALIDADES_x_y);
		formaHMap.put(FormaPago.PARCIALIDADES_x_y, 3);
	}
	
	private void initListeners(){
		metodocomboBox.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// Rebuilds metodoPanel from scratch on each selection so the free-text field
				// appears only for "Otro"; comparisons ignore case.
				metodoPanel.removeAll();
				
				int index = metodocomboBox.getSelectedIndex();
				Object obj =metodocomboBox.getItemAt(index);
				if((obj!=null)&&(obj.toString().toUpperCase().equals("Otro".toUpperCase()))){
					addMetodoPagoComponents(true);
				}else{
					addMetodoPagoComponents(false);
					// "No Identificado" locks the account field to that text; leaving it for
					// another method re-enables and clears the field, while an already enabled
					// field keeps its text.
					if((obj!=null)&&(obj.toString().toUpperCase().equals("No Identificado".toUpperCase()))){
						numCtaField.setText("No Identificado");
						numCtaField.setEnabled(false);
					}else{
						if(!numCtaField.isEnabled()){
							numCtaField.setEnabled(true);
							numCtaField.setText("");
						}
						
					}
				}
				validate();
			}
		});
		CustomerManagerApplication.getStaticApplicationProxy().getDatabaseListenersManager().addMetodoPagoDatabaseListener(this);
	}
		
	private void addMetodoPagoComponents(boolean newMetodo) {
		
		metodoPanel.add(metodocomboBox,"wrap, height 17 : 17 : 17, width 250 : 250 : 250");
		if(newMetodo){
			// Showing the free-text field always clears it, so reselecting "Otro" discards earlier
			// input.
			metodoOtroField.setText("");
			metodoPanel.add(metodoOtroField,"wrap, height 17 : 17 : 17, width 250 : 250 : 250,wrap");
		}
		
	}
	
	@Override
	public boolean isValidateComponent() {
		int index = metodocomboBox.getSelectedIndex();
		Object obj =metodocomboBox.getItemAt(index);
		if((obj!=null)&&(obj.toString().toUpperCase().equals("Otro".toUpperCase()))){
			metodoOtroField.isValidateComponent();
			// With "Otro" selected, validity depends on the free-text field having non-blank text;
			// any other selection, including the label, passes.
			return metodoOtroField.getText().trim().length()>0;
		}
		return true;
	}
	
	public void save(Cliente cliente) {
		String cuenta = numCtaField.getText();
		
		ValoresNegocio valoresNeg = valoresNegocioHMap.get("noCuenta");
		// A record is created only if none is cached and the account text is non-blank; a cached
		// record is always rewritten, so clearing the field saves an empty value.
		if((valoresNeg == null)&&(cuenta!=null)&&(cuenta.trim().length()>0)){
			 valoresNeg = new ValoresNegocio();
		}
		if(valoresNeg!=null){
			valoresNeg.setCliente(cliente);
			valoresNeg.setIdentificador("noCuenta");
			valoresNeg.setValor(cuenta);
			CustomerManagerApplication.getStaticPersistenceProxy().getValoresNegocioService().save(valoresNeg);
			valoresNegocioHMap.put("noCuenta", valoresNeg);
		}
		
		ValoresNegocio valoresformaNeg = valoresNegocioHMap.get(ValoresNegocio.FORMADEPAGO_ID);
		// Index 0 is the label, so a new record needs a real selection; with a cached record and
		// the label selected, an empty string is stored.
		if((valoresformaNeg == null)&&(formaPagocomboBox.getSelectedIndex()>0)){
			 valoresformaNeg = new ValoresNegocio();
		}
		if(valoresformaNeg!=null){
			String formaStr = "";
			if(formaPagocomboBox.getSelectedIndex()>0)
				formaStr = formaPagocomboBox.getItemAt(formaPagocomboBox.getSelectedIndex()).toString();
			valoresformaNeg.setCliente(cliente);
			valoresformaNeg.setIdentificador(ValoresNegocio.FORMADEPAGO_ID);
			valoresformaNeg.setValor(formaStr);
			CustomerManagerApplication.getStaticPersistenceProxy().getValoresNegocioService().save(valoresformaNeg);
			valoresNegocioHMap.put(ValoresNegocio.FORMADEPAGO_ID, valoresformaNeg);
		}
		
		ValoresNegocio valoresMetodoNeg = valoresNegocioHMap.get("MetodoPago");
		if((valoresMetodoNeg == null)&&(metodocomboBox.getSelectedIndex()>0)){
			valoresMetodoNeg = new ValoresNegocio();
		}
		if(valoresMetodoNeg!=null){
			String metodoVlr = "";
			if(metodocomboBox.getSelectedIndex()>0){
				metodoVlr = metodocomboBox.getItemAt(metodocomboBox.getSelectedIndex()).toString();
				// For "Otro" the stored value is the free text; if no listed method has that
				// upper-cased description, a new MetodoPago for the session's business is saved
				// and appended via metodoSaveOrUpdate, so setCliente can later reselect it.
				if(metodoVlr.toUpperCase().equals("Otro".toUpperCase())){
					metodoVlr = metodoOtroField.getText();
					Integer index = metodoHMap.get(metodoVlr.toUpperCase());
					if(index==null){
						Negocio negocio = CustomerManagerApplication.getStaticApplicationProxy().getSession().getNegocio();
						MetodoPago mpago = new MetodoPago();
						mpago.setNegocio(negocio);
						mpago.setDescripcion(metodoVlr);
						CustomerManagerApplication.getStaticPersistenceProxy().getMetodoPagoService().save(mpago);
						metodoSaveOrUpdate(mpago);
					}
				}
			}
			valoresMetodoNeg.setCliente(cliente);
			valoresMetodoNeg.setIdentificador("MetodoPago");
			valoresMetodoNeg.setValor(metodoVlr);
			CustomerManagerApplication.getStaticPersistenceProxy().getValoresNegocioService().save(valoresMetodoNeg);
			valoresNegocioHMap.put("MetodoPago", valoresMetodoNeg);
		}
		
		
	}
	
	public void setCliente(Cliente cliente){
		if(cliente!=null){
			// Adds or overwrites cache entries by identifier; identifiers with no record for this
			// customer keep any earlier entry.
			List<ValoresNegocio> valoresNeg =CustomerManagerApplication.getStaticPersistenceProxy().getValoresNegocioService().getByCliente(cliente);			
			for(int i=0;i<valoresNeg.size();i++){
				ValoresNegocio valNeg = valoresNeg.get(i);
				valoresNegocioHMap.put(valNeg.getIdentificador(), valNeg);
			}
			ValoresNegocio valNeg = valoresNegocioHMap.get("noCuenta");
			if(valNeg!=null){
				numCtaField.setText(valNeg.getValor());
			}
			valNeg = valoresNegocioHMap.get(ValoresNegocio.FORMADEPAGO_ID);
			if(valNeg!=null){
				// The stored value is upper-cased before lookup, so it selects an item only when
				// that text equals a map key; unmatched values leave the selection unchanged. For
				// example, "" gives 0 and selects the label.
				Integer index = formaHMap.get(valNeg.getValor().toUpperCase());
				if((index!=null) &&(index>=0))
					formaPagocomboBox.setSelectedIndex(index);
			}
			valNeg = valoresNegocioHMap.get("MetodoPago");
			if(valNeg!=null){
				Integer index = metodoHMap.get(valNeg.getValor().toUpperCase());
				if((index!=null) &&(index>=0))
					metodocomboBox.setSelectedIndex(index);
			}
		}
	}
	@Override
	public void metodoDelete(MetodoPago metodoPago) {
	}

	@Override
	public void metodoSaveOrUpdate(MetodoPago metodoPago) {
		if(metodoPago!=null){
			metodocomboBox.addItem(metodoPago.getDescripcion());
			// Maps the new description to the just-appended last index; for example, a combo with
			// 5 items gives index 4.
			metodoHMap.put(metodoPago.getDescripcion().toUpperCase() , metodocomboBox.getItemCount()-1);
		}
	}

}
