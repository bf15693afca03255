/*
 * Edits a number, a GTIN and a type for the current product, with a table of alternate identifiers
 * whose rows come from an IdReferenciaForm built on the alternate trade type list. Values are kept
 * per product in valores under the product index followed by a field constant. saveProducto writes
 * the widgets there, and setProducto clears them and reloads another index, so edits not saved
 * before a switch are lost. Only the GTIN is required by hasRequiredValues, which reads the saved
 * values rather than the screen.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.uiinterface.ValidateComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public class IdComercialIdAlternativaForm extends BIWhitePanel implements ProductoInterface{

	public static final String NUMERO =  "Numero" ;
	public static final String GTIN = "gtin";
	public static final String TIPO = "tipo" ;
	public static final String IDREFERENCIA = "idRefForm"; 
	public static final String TYPE = "SimpleInvoiceLineItemType" ;

	// Elementos
	private BITextFieldBackground numeroField;
	private BITextFieldBackground gtinField ;
	private BIComboBoxRect tipoCheckBox; 
	
 //	Formularios 
	
	private IdReferenciaForm idRefForm;
	
	//Paneles
	
	private TablaOcurrenciaPanel instEspOcPanel;
	
	/**
	 * Holds only the GTIN pair, so that is the one value hasRequiredValues requires.
	 */
	private List<ProductSingleton> tags;
	
	// Datos Guardados
		private HashMap<String, Object> valores = new HashMap<>();
		private int currentIndex = 0;	
		
	// Requeridos				
	      private List<ValidateComponent> componentsReqList;
	
	public IdComercialIdAlternativaForm(){
		initObjects();
		initLayout();
	}
	private void initObjects(){
		tags = new ArrayList<ProductSingleton>();
		
		tipoCheckBox = new BIComboBoxRect();
		DetallistaUtils.fillCombobox(tipoCheckBox, DetallistaConstants.TIPO_Inf_COMERCIAL);
		// Index 1 is the default type; cleanFields restores the same index.
		tipoCheckBox.setSelectedIndex(1);
		
		numeroField = new BITextFieldBackground();
		DetallistaUtils.initField(5, false, numeroField, BundleLanguage.getBundleMessage("factura.numero.de.pedimento.aduana"),0);
		
		gtinField = new BITextFieldBackground();
		DetallistaUtils.initField(14, true, gtinField, "GTIN");
		
		idRefForm = new IdReferenciaForm(DetallistaConstants.ALTERNATE_TRADE_TYPE);
		// Rows of this table are produced by idRefForm.
		instEspOcPanel = new TablaOcurrenciaPanel(30, BundleLanguage.getBundleMessage("Receipt.detallista.IdAlternativa"), idRefForm);
		
		tags.add(new ProductSingleton(GTIN, gtinField));
		}
		@Override
		public void saveProducto() {
			valores.put(currentIndex + NUMERO, numeroField.getText());
			valores.put(currentIndex + GTIN, gtinField.getText());
			// The type is stored as its Integer index, which getValue maps back to the item text.
			valores.put(currentIndex + TIPO, tipoCheckBox.getSelectedIndex());
			valores.put(currentIndex + IDREFERENCIA, new ModelObject(instEspOcPanel.getModelo()));
		}
		@Override
		public void cleanFields() {
			numeroField.setText("");
			gtinField.setText("");	
			tipoCheckBox.setSelectedIndex(1);
			// Installs a new empty model instead of emptying the current one, so a model wrapped
			// by an earlier save is left unchanged.
			instEspOcPanel.getTable().getTable().setModel(new OcurrenciaModel());		
		}
		@Override
		public void setProducto(int i) {
			// Clearing first leaves the fields empty and the type at its default when the product
			// has nothing saved.
			cleanFields();
			currentIndex = i;
			Object valor = valores.get(i + NUMERO);
			if (valor != null) {
				numeroField.setText(valor.toString());
			}
			valor = valores.get(i + GTIN);
			if (valor != null) {
				gtinField.setText(valor.toString());
			}
			valor = valores.get(i + TIPO);
			if (valor != null) {
				tipoCheckBox.setSelectedIndex((Integer) valor);
			}
			valor = valores.get(i + IDREFERENCIA);
			if (valor != null) {
				ModelObject modelo = (ModelObject) valor;
				instEspOcPanel.setModelTable(modelo.getModel());
			}
		}
		/**
		 * Returns a saved String unchanged and a saved TIPO index as its combobox item text; any
		 * other Integer, a missing key or any other stored type gives "".
		 */
		public String getValue(int i, String id) {
			Object valor = valores.get(i + id);
			if (valor instanceof String) {
				return valor.toString();
			} else if (valor instanceof Integer) {
				if (id.equals(TIPO)) {
					return tipoCheckBox.getItemAt((Integer) valor).toString();
				}
		}
			return "";
		}
		/**
		 * Gives the first-column texts of the alternate-id table saved for index, or an empty list
		 * for a negative index or when nothing was saved.
		 */
		public List<String> getOcurrenciaList(int index) {
			ModelObject modelo = null;
			if (index >=0){
				modelo = (ModelObject) valores.get(index + IDREFERENCIA);
				if (modelo !=null){
					return getOcurrenciaList(modelo.getModel());
				}
			}
			return new ArrayList<String>();
		}
		/**
		 * Reads column 0 of each row and drops null cells, so rows "A", null, "B" give ["A", "B"].
		 */
		public List<String> getOcurrenciaList( DefaultTableModel tableModel) {
			List<String> listas = new ArrayList<String>();
			if (tableModel.getRowCount()>=0){
				for (int i=0; i<tableModel.getRowCount();i++){
					Object rowValue = tableModel.getValueAt(i, 0);
					if (rowValue!=null){
						listas.add(rowValue.toString());
					}
				}
			}
			return listas;
		}
		
		private void initLayout(){
			setLayout(new MigLayout("insets 0 5 0 0"));
			
			BIWhitePanel leftPanel = new BIWhitePanel();
			leftPanel.setLayout(new MigLayout("insets 0 0 0 0"));
			leftPanel.add(DetallistaUtils.getComponentWithTitle(tipoCheckBox, "Tipo", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
			leftPanel.add(DetallistaUtils.getComponentWithTitle(numeroField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS), "wrap");
			leftPanel.add(DetallistaUtils.getEmptySpaceRow(null),"wrap");
			leftPanel.add(DetallistaUtils.getComponentWithTitle(gtinField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
			
			// Both panels are fixed at 270 high; the left one is 320 wide and the table 350.
			add(leftPanel, "width " + 320 + ":" + 320 + ":" + 320 + ", height "+ 270 + ":" + 270 + ":" + 270);
			add(instEspOcPanel, "width " + 350 + ":" + 350 + ":" + 350 + ", height "+ 270 + ":" + 270 + ":" + 270);
		}
		@Override
		public void cleanRequired() {
			// Saves first so on-screen edits survive the clearing of the required markers.
			saveProducto();
			DetallistaUtils.cleanRequired(componentsReqList);
			
		}
		@Override
		public boolean hasOpRequiredValues(String key, int currentIndex) {
			return false;
		}
		/**
		 * For each tag, looks up the saved value for productIndex; a missing or empty GTIN is
		 * marked invalid and false is returned. Nothing is marked valid again here.
		 */
		@Override
		public boolean hasRequiredValues(int productIndex) {
			ProductSingleton tag;
			boolean status = true;
			if (tags != null) {
				for (int i = 0; i < tags.size(); i++) {
					tag = tags.get(i);
					String tagI = tag.getTag();
					String value = getValue(productIndex, tagI);

					if ((value == null)
							|| (value != null && value.isEmpty() == true)) {
						tag.setValidComponentAs(false);
						status = false;
					}
				}
			}
			return status;
		}

}
