package com.bratanix.desktop.plugins.stats.form;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.desktop.plugins.stats.constants.StatsConstants;
import com.bratanix.desktop.plugins.stats.utils.BundleLanguage;
import com.bratanix.desktop.plugins.stats.utils.ManagerProperties;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.taskPane.BITaskPaneComponent;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import net.miginfocom.swing.MigLayout;

/**
 * Clase que contiene el formulario de cliente.
 */
public class ClienteForm extends BIWhitePanel {

	/**
	 * Each label lines up by position with ids and with itemsExtras, so all three arrays must keep
	 * the same order and length.
	 */
	private static final String[] names = { BundleLanguage.getBundleMessage("stats.client.razon"),
			BundleLanguage.getBundleMessage("stats.client.rfc"), BundleLanguage.getBundleMessage("stats.client.nombre"),
			BundleLanguage.getBundleMessage("stats.client.dirfiscal"), BundleLanguage.getBundleMessage("stats.client.direnvio") };
	
	/**
	 * These fixed ids are the column names that CamposAdicionalesForm passes to the result panel,
	 * unlike the translated labels.
	 */
	private static final String[] ids = { "razon", "rfc", "Nombre", "Direccion fiscal", "Direccion de env\u00c3\u00ado" };

	private static final long serialVersionUID = 1L;

	/*
	 * Componentes graficos.
	 */
	private BIWhitePanel globalPanel;
	private BIWhitePanel panelShow;

	private BICheckBox[] itemsExtras;

	private ManagerProperties prop;
	private ResultPanel resultPanel;

	public ResultPanel getResultPanel() {
		return resultPanel;
	}

	public void setResultPanel(ResultPanel resultPanel) {
		this.resultPanel = resultPanel;
	}

	/**
	 * parametros recibidos.
	 * @param prop propiedad del archivo 'properties'.
	 * @param resultPanel panel donde se muestra el resultado.
	 */
	public ClienteForm(ManagerProperties prop, ResultPanel resultPanel) {
		setResultPanel(resultPanel);
		// prop must be set before init(), because init() reads each checkbox's saved state from
		// it.
		this.prop = prop;
		setLayout(new MigLayout("insets 0 0 0 0"));
		init();
		initUI();
	}

	/**
	 * Inicializar componentes graficos.
	 */
	private void init() {
		setBackground(StatsConstants.APP_BACKGROUND);
		globalPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		panelShow = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		itemsExtras = new BICheckBox[names.length];
		for (int i = 0; i < names.length; i++) {
			boolean isSelected = false;
			itemsExtras[i] = new BICheckBox(names[i]);
			itemsExtras[i].setBackground(StatsConstants.APP_BACKGROUND);
			// Saved states are looked up by the translated label, so switching language changes
			// which keys are read.
			String selected = prop.readValue(itemsExtras[i].getText());
			if (null != selected && selected.trim().length() > 0) {
				// Only "true" in any letter case selects the box; a missing or blank value leaves
				// it unchecked.
				isSelected = new Boolean(selected);
			}
			itemsExtras[i].setSelected(isSelected);
		}
	}

	/**
	 * Metodo para remover columnas.
	 */
	protected void initTable() {
		List<String> columns = new ArrayList<String>();
		List<String> removeColumns = new ArrayList<String>();
		for (int i = 0; i < itemsExtras.length; i++) {
			if (itemsExtras[i].isSelected()) {
				columns.add(names[i]);
			}
			else {
				removeColumns.add(names[i]);
			}
		}
		resultPanel.insertColumns(columns, removeColumns);
	}

	/**
	 * Inicializar compontes graficos.
	 */
	private void initUI() {
		for (int i = 0; i < itemsExtras.length; i++) {
			BIWhitePanel itemPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
			itemPanel.add(new BIWhitePanel(new MigLayout("insets 0 135 0 0")));
			itemPanel.add(itemsExtras[i], "west, height 19 : 19 : 19");
			panelShow.add(itemPanel, "wrap");
		}
		BITaskPaneComponent taskComponent = getCollapsePanel(BundleLanguage.getBundleMessage("stats.client.campoExtra"), panelShow, SAFEConstants.GENERIC_SUB_TITLES_FONT, 198);
		globalPanel.add(taskComponent);
		this.add(globalPanel, "east");
	}
	
	/**
	 * Metodo que arma el BITaskPaneComponent.
	 * @param title es el titulo del panel.
	 * @param component componentes a separar.
	 * @param font tipo de fuente.
	 * @param width ancho de panel.
	 * @return Componente BITaskPaneComponent.
	 */
	private static BITaskPaneComponent getCollapsePanel(String title, JComponent component, Font font,
			int width) {
		BITaskPaneComponent bitask = new BITaskPaneComponent(width);
		// Callers here pass text that is already translated, so the lookup gives no text and the
		// given title is kept.
		String texto = BundleLanguage.getBundleMessage(title);
		texto = texto != null && texto.trim().length() > 0 ? texto : title;
		bitask.setBackground(SAFEConstants.APP_BACKGROUND);
		bitask.getTaskLabel().setBackground(SAFEConstants.APP_BACKGROUND);
		bitask.getTaskLabel().setForeground(SAFEConstants.BLACK_COLOR);
		bitask.setTitlePaneBackground(SAFEConstants.APP_BACKGROUND);
		bitask.getTaskLabel().setFont(font);
		bitask.getTaskLabel().setText(texto);
		bitask.addToShowPane(component);
		return bitask;
	}

	public BICheckBox[] getItemsExtras() {
		return itemsExtras;
	}

	public void setItemsExtras(BICheckBox[] itemsExtras) {
		this.itemsExtras = itemsExtras;
	}

	/**
	 * Recupar un nombre de un Array de String.
	 * @param index indice del elemento del Array de String.
	 * @return El valor del elemento en Array de String.
	 */
	public String getNameAt(int index) {
		// An index beyond ids gives an empty name instead of throwing an exception.
		return index < ids.length ? ids[index] : "";
	}
}
