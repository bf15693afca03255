/*
 * Edits one descriptive text with its language, a quantity with its unit, and a table of
 * additional quantities for whichever product is current, and keeps a copy of them for each
 * product. saveProducto copies the widgets into the valores map under keys made of the product
 * index followed by a field constant. setProducto clears the widgets and reloads them from that
 * map for another index, so callers save before switching or the unsaved edits are discarded.
 * Validation and the getters read the map, not the widgets, so they only see what was last saved.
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

public class DscrArticuloCantidadFactForm extends BIWhitePanel implements ProductoInterface{

	// Constantes
	public static final String TEXTO = "texto";
	/**
	 * Each key is appended to a product index, so product 2's quantity is stored under
	 * "2cantidad"; every constant starts with a letter, so keys of index 1 and index 11 never
	 * collide.
	 */
	public static final String CANTIDAD = "cantidad";
	public static final String UOM = "uom";
	public static final String LANGUAGE = "language";
	public static final String CANTIDAD_ADICIONAL = "cantidadAdcForm";

	// Elementos
	private BIComboBoxRect languageBox;
	private BITextFieldBackground textoLField;
	private BITextFieldBackground cantField;
	private BITextFieldBackground umField;
	/**
	 * Only the quantity and unit fields are put here; cleanRequired passes this list on to clear
	 * their required markers.
	 */
	private List<ValidateComponent> componentsReqList;
	/**
	 * Pairs of map key and widget for the three text values that hasRequiredValues checks; the
	 * language is not among them.
	 */
	private List<ProductSingleton> tags;

	// Formularios

	  private CantidadAdicionalForm cantidadForm;
	// Paneles
	 private TablaOcurrenciaPanel cantidadOcPanel ;

	// Datos Guardados
	private HashMap<String,Object> valores = new HashMap<String,Object>();
	/**
	 * Product index that saveProducto writes under; only setProducto changes it.
	 */
	private int currentIndex = 0;


	/**
	 * Constructor.
	 */
	public DscrArticuloCantidadFactForm() {
		// initObjects must run first because initLayout adds the widgets it creates.
		initObjects();
		initLayout();
	}

	@Override
	public void saveProducto() {
		// Text values are stored as String, which getValue returns unchanged.
		valores.put(currentIndex+TEXTO, textoLField.getText());
		valores.put(currentIndex+CANTIDAD, cantField.getText());
		valores.put(currentIndex+UOM, umField.getText());
		// The language is stored as its Integer combobox index, -1 when nothing is selected, and
		// getValue turns it back into the item text.
		valores.put(currentIndex+LANGUAGE, languageBox.getSelectedIndex());
		valores.put(currentIndex+CANTIDAD_ADICIONAL, new ModelObject(cantidadOcPanel.getModelo()));
	}

	@Override
	public void cleanFields() {
	
		// Resets the widgets only; the values stored in valores are untouched.
		textoLField.setText("");
		cantField.setText("");
		umField.setText("");
		languageBox.setSelectedIndex(-1);
		// A new empty OcurrenciaModel is installed instead of emptying the current one, so a model
		// wrapped by an earlier saveProducto is not changed by this call.
		cantidadOcPanel.getTable().getTable().setModel(new OcurrenciaModel());
	}

	/**
	 * Returns a saved value for product i as text: a String as saved, an Integer as the language
	 * item at that index passed through DetallistaUtils.initField, and "" for a missing key or a
	 * negative index such as the -1 of a cleared combobox.
	 */
	public String getValue(int i, String id) {
		Object valor = valores.get(i+id);
		if (valor instanceof String){
    		return valor.toString();
    	}else if(valor instanceof Integer){
    		Integer index = (Integer) valor;
    		if (index>=0){
    			return DetallistaUtils.initField(languageBox.getItemAt(index).toString());
    		}
    	}
    	return "";
	}

	/**
	 * Gives the first-column values of the additional-quantity table saved for index, or an empty
	 * list if the index is negative or nothing was saved for it.
	 */
	public List<String> getOcurrenciaList(int index) {
		ModelObject modelo = null;
		if (index>=0){
			modelo = (ModelObject) valores.get(index+CANTIDAD_ADICIONAL);
			if (modelo != null){
				return getOcurrenciaList(modelo.getModel());
			}
		}
		return new ArrayList<String>();
	}

	@Override
	public void setProducto(int i) {
		// Clearing first makes a product with no saved data show empty fields rather than those of
		// the product shown before.
		cleanFields();
		currentIndex = i;
		Object valor = valores.get(currentIndex+TEXTO);
		if (valor!=null){
			textoLField.setText(valor.toString());
		}
		valor = valores.get(currentIndex+CANTIDAD);
		if (valor!=null){
			cantField.setText(valor.toString());
		}
		valor = valores.get(currentIndex+UOM);
		if (valor!=null){
			umField.setText(valor.toString());
		}
		valor = valores.get(currentIndex+LANGUAGE);
		if (valor!=null){
			// The saved index is restored as is, so a saved -1 leaves the box with no selection.
			Integer intValue = (Integer) valor;
			languageBox.setSelectedIndex(intValue);
		}
		
		valor = valores.get(currentIndex+CANTIDAD_ADICIONAL);
		if (valor!=null){
			ModelObject modelo = (ModelObject) valor;
			cantidadOcPanel.setModelTable(modelo.getModel());
		}
	}

	private void initLayout() {
		setLayout(new MigLayout("insets 0 5 0 0"));

		/*
		 * Panel Izquierdo. ----------------------------------------------
		 * --------------------------------------------------------||
		 */
		
		BIWhitePanel leftPanel = new BIWhitePanel();
		leftPanel.setLayout(new MigLayout("insets 0 0 0 0"));
		leftPanel.add(DetallistaUtils.getComponentWithTitle(languageBox, BundleLanguage.getBundleMessage("Receipt.detallista.lenguaje"), null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
		leftPanel.add(DetallistaUtils.getComponentWithTitle(textoLField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS), "wrap");
		leftPanel.add(DetallistaUtils.getEmptySpaceRow(null), "wrap");
		leftPanel.add(DetallistaUtils.getComponentWithTitle(cantField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
		leftPanel.add(DetallistaUtils.getComponentWithTitle(umField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS), "wrap");
		/*
		 * Fin del Panel Izquierdo. --------------------------------------------
		 * ---------------------------------------------------------||
		 */
		add(leftPanel, "width " + 320 + ":" + 320 + ":" + 320 + ", height "
				+ 270 + ":" + 270 + ":" + 270);
		add(cantidadOcPanel, "width " + 350 + ":" + 350 + ":" + 350 + ", height "
				+ 320 + ":" + 320 + ":" + 320);
	}

	private void initObjects() {
		
		cantidadForm= new CantidadAdicionalForm();
		// The table panel shows rows built by cantidadForm.
		cantidadOcPanel = new TablaOcurrenciaPanel(30,"Cantidad adicional",cantidadForm);
		componentsReqList = new ArrayList<ValidateComponent>();
		tags = new ArrayList<ProductSingleton>();

		languageBox = new BIComboBoxRect();
		DetallistaUtils.fillCombobox(languageBox, DetallistaConstants.LANGUAGE);

		textoLField = new BITextFieldBackground();	
		DetallistaUtils.initField(35, true, textoLField, BundleLanguage.getBundleMessage("Receipt.detallista.textolargo"));

		cantField = new BITextFieldBackground();		
		DetallistaUtils.initField(13, true, cantField, "Cantidad",0);
		componentsReqList.add(cantField);

		umField = new BITextFieldBackground();		
		DetallistaUtils.initField(30, true, umField, "Unidad",1);
		componentsReqList.add(umField);

		tags.add(new ProductSingleton(TEXTO, textoLField));
		tags.add(new ProductSingleton(CANTIDAD, cantField));
		tags.add(new ProductSingleton(UOM, umField));
	}

	/**
	 * Checks the saved values of the three tagged fields for productIndex, not the screen; each
	 * missing or empty one is marked invalid and the result turns false, e.g. text "a", quantity
	 * "", unit "kg" marks only the quantity. Nothing is marked valid again here.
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

	@Override
	public void cleanRequired() {
		// Saves first so the values on screen are kept before the required markers are cleared.
		saveProducto();
		DetallistaUtils.cleanRequired(componentsReqList);

	}

	@Override
	public boolean hasOpRequiredValues(String key, int currentIndex) {
		return false;
	}

	/**
	 * Collects column 0 of every row as text and skips rows whose first cell is null, so rows "5",
	 * null, "7" yield ["5", "7"].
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

}
