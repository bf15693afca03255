/*
 * Edits a gross amount and a net amount for the current product, with a table of tax entries whose
 * rows come from an ImpuestoProductoOcurrenciaForm. Values are kept per product in valores under
 * the product index followed by a field constant. saveProducto writes the two amounts and the
 * table model for currentIndex, and setProducto clears the widgets and reloads another index, so
 * edits not saved before a switch are lost. The required-value checks report nothing required, and
 * cleanRequired does nothing.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.uiinterface.ValidateComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public class ImpArticuloInfImpuestoForm extends BIWhitePanel implements ProductoInterface{
	
	public static final String MONTOIB = "montoIB";
	public static final String MONTOIN = "montoIN";
	public static final String IMPUESTO = "impuesto";
	
	
	//Elementos
	
	private BITextFieldBackground montoIBField;
	private BITextFieldBackground montoINField;
	
	/**
	 * Holds only the net amount field.
	 */
	private List<ValidateComponent> componentsReqList ;
	
	// Formularios
	private ImpuestoProductoOcurrenciaForm impuestoproductoForm;
	
	//Paneles
	private TablaOcurrenciaPanel impuestoproductoPanel;
	
	// Datos Guardados
		private HashMap<String, Object> valores = new HashMap<>();
		/**
		 * Product index that saveProducto writes under; only setProducto changes it.
		 */
		private int currentIndex = 0;	
		
		/**
		 * Constructor.
		 */
		public ImpArticuloInfImpuestoForm(){
			initObjects();
			initLayout();
		}

	/**
	 * Returns the saved amount text for product i and key id; the stored table model and missing
	 * keys give "".
	 */
	public String getValue(int i, String id) {
		Object valor = valores.get(i + id);
		if (valor instanceof String) {
			return valor.toString();
		}
		return "";
	}

	/**
	 * Gives the first-column texts of the tax table saved for index, or an empty list for a
	 * negative index or when nothing was saved.
	 */
	public List<String> getOcurrenciaList(int index) {
		ModelObject modelo = null;
		if (index >= 0) {
			modelo = (ModelObject) valores.get(index + IMPUESTO);
			if (modelo != null) {
				return getOcurrenciaList(modelo.getModel());
			}
		}
		return new ArrayList<String>();
	}
	
	/**
	 * Reads column 0 of each row and skips null cells, so rows "16", null, "8" give ["16", "8"].
	 */
	public List<String> getOcurrenciaList(DefaultTableModel tableModel) {
		List<String> listas = new ArrayList<String>();
		if (tableModel.getRowCount() >= 0) {
			for (int i = 0; i < tableModel.getRowCount(); i++) {
				Object rowValue = tableModel.getValueAt(i, 0);
				if (rowValue != null) {
					listas.add(rowValue.toString());
				}
			}
		}
		return listas;
	}

	@Override
	public boolean hasRequiredValues(int productIndex) {
		// Returns false whatever was saved.
		return false;

	}

	@Override
	public void cleanRequired() {
	}

	@Override
	public boolean hasOpRequiredValues(String key, int currentIndex) {
		return false;
	}

	@Override
	public void saveProducto() {
		valores.put(currentIndex + MONTOIB, montoIBField.getText());
		valores.put(currentIndex + MONTOIN, montoINField.getText());
		// The tax table is stored wrapped in a ModelObject, which setProducto unwraps back into
		// the panel.
		valores.put(currentIndex + IMPUESTO, new ModelObject(impuestoproductoPanel.getModelo()));
	}

	@Override
	public void cleanFields() {
		montoIBField.setText("");
		montoINField.setText("");
		// A new empty model replaces the current one, leaving any model wrapped by an earlier save
		// unchanged.
		impuestoproductoPanel.getTable().getTable().setModel(new OcurrenciaModel());
		
	}

	@Override
	public void setProducto(int i) {
		// Clearing first means a product with nothing saved shows empty amounts and an empty
		// table.
		cleanFields();
		currentIndex = i;
		Object valor = valores.get(i + MONTOIB);
		if (valor != null) {
			montoIBField.setText(valor.toString());
		}
		valor = valores.get(i + MONTOIN);
		if (valor != null) {
			montoINField.setText(valor.toString());
		}
		valor = valores.get(i + IMPUESTO);
		if (valor != null) {
			ModelObject modelo = (ModelObject) valor;
			impuestoproductoPanel.setModelTable(modelo.getModel());
		}

	}

	private void initLayout(){
		setLayout(new MigLayout("insets 0 5 0 0"));
		// One label variable is reused for both captions.
		JLabel compradorLabel;
		
		/*
		 * Panel Izquierdo. ----------------------------------------------
		 * --------------------------------------------------------||
		 */

		BIWhitePanel leftPanel = new BIWhitePanel();
		leftPanel.setLayout(new MigLayout("insets 0 0 0 0"));

		compradorLabel = new JLabel(BundleLanguage.getBundleMessage("Receipt.detallista.ImporteBruto"));
		compradorLabel.setForeground(DetallistaConstants.FONT_SECOND_LEVEL_TABS);
		leftPanel.add(compradorLabel, "wrap");		
		leftPanel.add(DetallistaUtils.getComponentWithTitle(montoIBField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS), "wrap");	
		
		compradorLabel = new JLabel(BundleLanguage.getBundleMessage("Receipt.detallista.impNeto"));
		compradorLabel.setForeground(DetallistaConstants.FONT_SECOND_LEVEL_TABS);
		leftPanel.add(compradorLabel, "wrap");	
		leftPanel.add(DetallistaUtils.getComponentWithTitle(montoINField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS),"wrap");
		/*
		 * Fin del Panel Izquierdo. --------------------------------------------
		 * ---------------------------------------------------------||
		 */
		add(leftPanel, "width " + 300 + ":" + 300 + ":" + 300 + ", height "+ 270 + ":" + 270 + ":" + 270);
		add(impuestoproductoPanel, "width " + 320 + ":" + 320 + ":" + 320 + ", height "+ 360 + ":" + 360 + ":" + 360);	
	}

	private void initObjects() {
		
		impuestoproductoForm = new ImpuestoProductoOcurrenciaForm();		
		// The table panel shows rows produced by impuestoproductoForm and is given its own size
		// constraint string.
		impuestoproductoPanel = new TablaOcurrenciaPanel(30,
				BundleLanguage.getBundleMessage("Receipt.detallista.infArt"),
				impuestoproductoForm,
				"width " + 500 + ":" + 500 + ":" + 500 + "," + "height " + 310
						+ ":" + 310 + ":" + 310 + "," + "south");
		componentsReqList = new ArrayList<ValidateComponent>();
		
		montoIBField = new BITextFieldBackground();
		// Both amount fields use the same bundle caption.
		DetallistaUtils.initField(35, true, montoIBField, BundleLanguage.getBundleMessage("receipt.detallista.monto"),0);
		montoINField = new BITextFieldBackground();
		DetallistaUtils.initField(35, true, montoINField, BundleLanguage.getBundleMessage("receipt.detallista.monto"),0);
		componentsReqList.add(montoINField);
	}

}
