/*
 * Keeps gross price, net price, a reference, a type and a client occurrence table for many
 * products through one set of fields. saveProducto copies the fields into valores under
 * currentIndex, and setProducto clears them and reloads another index from that map, so unsaved
 * edits are lost when switching. Required checks read the saved map, not the fields, and mark the
 * shared fields when a saved amount is empty. The "PRECIO" node pairs the type combobox as
 * required with the reference field as optional.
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

import javax.swing.JLabel;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public class PrecioBrutoPrecioNetoClienteForm extends BIWhitePanel implements ProductoInterface {
	/**
	 * Tag suffixes for valores keys; index 2 with MONTOPB gives the key "2montoIB".
	 */
	public static final String MONTOPB = "montoIB";
	public static final String MONTOPN = "montoIN";
	public static final String IDREF = "ref";
	public static final String TIPO = "tipo";
	public static final String CLIENTE = "cliente";
	
	private BITextFieldBackground montoPBField;
	private BITextFieldBackground montoPNField;
	
	private BITextFieldBackground idRefField;
	
	private BIComboBoxRect tipoField;
	
	private ClienteProductoOcurrenciaForm clienteproductoForm;
	
	private TablaOcurrenciaPanel clienteproductoPanel;
	
	// Values keyed by product index followed by the field tag
	private HashMap<String, Object> valores = new HashMap<String, Object>();
	
	private int currentIndex = 0;
	
	/**
	 * initLayout adds the two amount fields to this list, so initObjects must create it first.
	 */
	private List<ValidateComponent> componentsReqList;
	private List<ProductSingleton> tags;
	private HashMap<String,OPProductNode> opReqMap;
	
	
	public PrecioBrutoPrecioNetoClienteForm() {
		initObjects();
		initLayout();
	}
	
	/**
	 * Reads one saved value for a product. Strings come back as stored; an Integer is the saved
	 * combobox index and becomes that item's text through DetallistaUtils.initField, while -1
	 * (nothing selected), a missing key or a saved table model all give "".
	 */
	public String getValue(int index, String id) {
		Object valor = valores.get(index + id);
		if(valor instanceof String) {
			return valor.toString();
		} else if(valor instanceof Integer) {
			Integer itemIndex = (Integer)valor;
			if(itemIndex >= 0) {
				return DetallistaUtils.initField(tipoField.getItemAt(itemIndex).toString());
			}
			
		}
		return "";
	}
	
	/**
	 * Column-0 entries of the client table saved for a product; a negative index or nothing saved
	 * yet gives an empty list.
	 */
	public List<String> getOcurrenciaList(int index) {
		if(index >= 0) {
			ModelObject model = (ModelObject)valores.get(index + CLIENTE);
			if(model != null){
				return getOcurrenciaList(model.getModel());
			}
		}
		return new ArrayList<String>();
	}
	
	/**
	 * Returns column 0 of each row as text in row order, skipping null cells.
	 */
	public List<String> getOcurrenciaList(DefaultTableModel model) {
		List<String> listas = new ArrayList<String>();
		if(model.getRowCount() >= 0) {
			for(int i = 0; i < model.getRowCount(); i++) {
				Object rowValue = model.getValueAt(i, 0);
				if(rowValue != null) {
					listas.add(rowValue.toString());
				}
			}
		}
		return listas;
	}
	
	@Override
	public void saveProducto() {
		valores.put(currentIndex + MONTOPB, montoPBField.getText());
		valores.put(currentIndex + MONTOPN, montoPNField.getText());
		valores.put(currentIndex + IDREF, idRefField.getText());
		// The type is saved as its selected index, which getValue and setProducto both expect.
		valores.put(currentIndex + TIPO, tipoField.getSelectedIndex());
		valores.put(currentIndex + CLIENTE, new ModelObject(clienteproductoPanel.getModelo()));
	}

	@Override
	public void cleanFields() {
		montoPBField.setText("");
		montoPNField.setText("");
		idRefField.setText("");
		tipoField.setSelectedIndex(-1);
		// A fresh OcurrenciaModel replaces the old one instead of removing rows, so a model handed
		// over in saveProducto keeps its rows.
		clienteproductoPanel.getTable().getTable().setModel(new OcurrenciaModel());

	}

	@Override
	public void setProducto(int index) {
		// Clearing first means any tag with no saved value for this index shows blank instead of
		// the previous product's value.
		cleanFields();
		this.currentIndex = index;
		
		Object valor = valores.get(index + MONTOPB);
		
		if(valor != null) {
			montoPBField.setText(valor.toString());
		}
		
		valor = valores.get(index + MONTOPN);
		if(valor != null) {
			montoPNField.setText(valor.toString());
		}
		
		valor = valores.get(index + IDREF);
		
		if(valor != null) {
			idRefField.setText(valor.toString());
		}
		
		valor = valores.get(index + TIPO);
		
		if(valor != null) {
			Integer intValue = (Integer)valor;
			tipoField.setSelectedIndex(intValue);
		}
		
		valor = valores.get(index + CLIENTE);
		
		if(valor != null) {
			ModelObject model = (ModelObject)valor;
			// Copies rows into the empty model that cleanFields just installed; setModelTable
			// appends, so that clear keeps rows from piling up.
			clienteproductoPanel.setModelTable(model.getModel());
		}
	}

	private void initLayout() {
		setLayout(new MigLayout("insets 0 5 0 0"));
		JLabel compradorLabel = new JLabel(BundleLanguage.getBundleMessage( "Receipt.detallista.PrecioBruto"));
		compradorLabel.setForeground(DetallistaConstants.FONT_SECOND_LEVEL_TABS);
		
		BIWhitePanel leftPanel = new BIWhitePanel();
		leftPanel.setLayout(new MigLayout("insets 0 0 0 0"));
		leftPanel.add(compradorLabel, "wrap");
		leftPanel.add(DetallistaUtils.getComponentWithTitle(montoPBField,"", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS), "wrap");
		// Only the two amounts join this list; the reference and type fields are not reset by
		// cleanRequired.
		componentsReqList.add(montoPBField);
		compradorLabel = new JLabel(BundleLanguage.getBundleMessage( "Receipt.detallista.PrecioNeto"));
		compradorLabel.setForeground(DetallistaConstants.FONT_SECOND_LEVEL_TABS);
		leftPanel.add(compradorLabel, "wrap");
		leftPanel.add(DetallistaUtils.getComponentWithTitle(montoPNField,"", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS), "wrap");
		componentsReqList.add(montoPNField);
		
		leftPanel.add(DetallistaUtils.getEmptySpaceRow(null), "wrap");
		leftPanel.add(DetallistaUtils.getComponentWithTitle(idRefField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
		
		leftPanel.add(DetallistaUtils.getEmptySpaceRow(null), "wrap");
		leftPanel.add(DetallistaUtils.getComponentWithTitle(tipoField, "Tipo", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
		add(leftPanel, "width 300:300:300, height 270:270:270");
		
		add(clienteproductoPanel, "width 320:320:320, height 360:360:360");	
	}

	private void initObjects() {
		List<ProductSingleton> reqListComponents = new ArrayList<ProductSingleton>();
		List<ProductSingleton> opListComponents = new ArrayList<ProductSingleton>();
		opReqMap = new HashMap<String,OPProductNode>();
		
		componentsReqList = new ArrayList<ValidateComponent>();
		tags = new ArrayList<ProductSingleton>();
		clienteproductoForm = new ClienteProductoOcurrenciaForm();
		clienteproductoPanel = new TablaOcurrenciaPanel(30, BundleLanguage.getBundleMessage("Receipt.detallista.cliente"), clienteproductoForm, "width 500:500:500,height 310:310:310,south");
		
		montoPBField = new BITextFieldBackground();
		DetallistaUtils.initField(30, true, montoPBField, BundleLanguage.getBundleMessage("receipt.detallista.monto"), 0);
		
		montoPNField = new BITextFieldBackground();
		DetallistaUtils.initField(30, true, montoPNField, BundleLanguage.getBundleMessage("receipt.detallista.monto"), 0);
		
		idRefField = new BITextFieldBackground();
		DetallistaUtils.initField(35, false, idRefField, BundleLanguage.getBundleMessage("Receipt.detallista.infadicional"));
		opListComponents.add(new ProductSingleton(IDREF, idRefField));
		
		tipoField = new BIComboBoxRect(true);
		tipoField.addErrorString("");
		tipoField.setEnableErrorsValidation(true);
		tipoField.setOptionalColor(DetallistaConstants.OPTIONAL_COLOR);
		reqListComponents.add(new ProductSingleton(TIPO, tipoField));
		
		DetallistaUtils.fillCombobox(tipoField, DetallistaConstants.TYPE_NETO);
		tags.add(new ProductSingleton(MONTOPB, montoPBField));
		tags.add(new ProductSingleton(MONTOPN, montoPNField));
		OPProductNode opNode = new OPProductNode();
		opNode.setOpReqList(reqListComponents);
		opNode.setOpOpList(opListComponents);
		opReqMap.put("PRECIO", opNode);
	}

	@Override
	public boolean hasRequiredValues(int productIndex) {
		boolean status = true;
		if(tags != null) {
			for(int i = 0; i < tags.size(); i++) {
				String tag = tags.get(i).getTag();
				String value = getValue(productIndex, tag);
				if(value == null || (value != null && value.isEmpty())) {
					tags.get(i).setValidComponentAs(false);
					status = false;
				}
			}
		}
		return status;
	}

	@Override
	public void cleanRequired() {
		// Saves the fields under currentIndex first so their contents survive the reset of the
		// amount fields.
		saveProducto();
		DetallistaUtils.cleanRequired(componentsReqList);
	}

	@Override
	public boolean hasOpRequiredValues(String key, int size) {
		// Only "PRECIO" is registered; a node with no required list counts as satisfied, otherwise
		// the node checks the whole valores map against size.
		OPProductNode node = opReqMap.get(key);
		List<ProductSingleton> productList = node.getOpReqList();
		if(productList != null) {
			return node.hasOpReq(valores, size);
		}
		return true;
	}
}
