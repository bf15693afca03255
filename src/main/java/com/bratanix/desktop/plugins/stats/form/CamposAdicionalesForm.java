/*
 * Shows the business's extra receipt fields as checkboxes, next to the client checkboxes of a
 * ClienteForm, inside one collapsible pane. The constructor loads the business and a properties
 * file named after its RFC, then runs init, initUI and initTable in that order. init builds the
 * checkboxes and sets each one from its saved value. initUI lays them out. initTable, which the
 * add button also calls, saves every checkbox state back to the file and hands the checked and
 * unchecked names to ResultPanel.insertColumns.
 */
package com.bratanix.desktop.plugins.stats.form;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.desktop.domain.CampoExtraComprobante;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.stats.StatsApplication;
import com.bratanix.desktop.plugins.stats.constants.StatsConstants;
import com.bratanix.desktop.plugins.stats.utils.BundleLanguage;
import com.bratanix.desktop.plugins.stats.utils.ManagerProperties;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.taskPane.BITaskPaneComponent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

/**
 * Clase del formulario de campos adicionales
 */
public class CamposAdicionalesForm extends BIWhitePanel {
	private static final long serialVersionUID = 1L;

	/*
	 * Constantes con el mensaje de idioma.
	 */
	private static final String ITEM_EXTRAS_TITLE = BundleLanguage.getBundleMessage("stats.item.extras.title");
	public static final String ITEM_EXTRAS_BUTTON_ADD = BundleLanguage.getBundleMessage("stats.configuration.items.button.add");
	private static final String MSG_NO_ITEM_EXTRAS = BundleLanguage.getBundleMessage("stats.no.item.extras.msg");

	/*
	 * Componentes del formulario.
	 */
	private BIButton addButton;
	/**
	 * Collapsible pane, 198 wide, that holds panelShow with all the checkboxes and the button or
	 * the empty message.
	 */
	private BITaskPaneComponent csdCollapsiblePanel;
	private BIWhitePanel globalPanel;
	private BIWhitePanel panelShow;
	/**
	 * Built in init with the same prop and resultPanel, so both forms read and write the same
	 * properties file.
	 */
	private ClienteForm clienteForm;
	//Panel de los botones
	private BIWhitePanel botonPanel;
	private ResultPanel resultPanel;

	//Objeto negocio.
	private Negocio negocio;
	//Objeto de los campos extras.
	private Set<CampoExtraComprobante> camposExtras;
	//Objetos de los itemsExtras.
	private BICheckBox[] itemsExtras;
	/**
	 * Parallel to itemsExtras: entry i is the field name shown on checkbox i, and it is used as
	 * both its property key and its column name.
	 */
	private String[] itemsExtrasName;
	// Label del mensaje
	private JLabel msgNoExitItems;
	//Objeto donde se guarda la propiedad
	private ManagerProperties prop;

	public ResultPanel getResultPanel() {
		return resultPanel;
	}

	public void setResultPanel(ResultPanel resultPanel) {
		this.resultPanel = resultPanel;
	}

	/**
	 * parametros recibidos.
	 * @param visible o no visible.
	 * @param resultPanel panel donde se muestra el resultado.
	 */
	public CamposAdicionalesForm(boolean visible, ResultPanel resultPanel) {
		// When there is no application proxy, negocio and prop stay null.
		if (null != StatsApplication.getStaticApplicationProxy()) {
			negocio = StatsApplication.getStaticApplicationProxy().getSession().getNegocio();
			// One file per business, named "<rfc>_cfdi.properties", so each business keeps its own
			// saved selections.
			prop = new ManagerProperties(negocio.getDatosFiscales().getRfc() + "_cfdi.properties");
		}
		// Must come before init, because init passes resultPanel on to the new ClienteForm.
		setResultPanel(resultPanel);
		init();
		initUI(visible);
		// Runs last, after the checkboxes exist, so the table shows the saved selection as soon as
		// the form opens.
		initTable();
	}

	/**
	 * Incializar los componentes.
	 */
	private void init() {
		setBackground(StatsConstants.APP_BACKGROUND);
		globalPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		panelShow = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		csdCollapsiblePanel = new BITaskPaneComponent(198);
		csdCollapsiblePanel.setTitlePaneBackground(StatsConstants.APP_BACKGROUND);
		csdCollapsiblePanel.getTaskLabel().setText(ITEM_EXTRAS_TITLE);
		csdCollapsiblePanel.getTaskLabel().setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
		msgNoExitItems = new JLabel(MSG_NO_ITEM_EXTRAS);
		if (clienteForm == null) {
			clienteForm = new ClienteForm(prop, resultPanel);
		}
		// A null or empty set leaves itemsExtras and itemsExtrasName null, and every later loop
		// over them is guarded by this same test. The checkbox order follows the set's iteration
		// order.
		camposExtras = StatsApplication.getStaticPersistenceProxy().getImplNegocioService().getCamposExtras(negocio);
		if (null != camposExtras && camposExtras.size() > 0) {
			itemsExtras = new BICheckBox[camposExtras.size()];
			itemsExtrasName = new String[camposExtras.size()];
			int i = 0;
			for (CampoExtraComprobante campoExtra : camposExtras) {
				boolean isSelected = false;
				itemsExtras[i] = new BICheckBox(campoExtra.getNombreCampo());
				itemsExtrasName[i] = campoExtra.getNombreCampo();
				String selected = prop.readValue(itemsExtrasName[i]);
				// A missing or blank value leaves the box unchecked. Otherwise new Boolean is true
				// only for "true", in any case, so "yes" gives false.
				if (null != selected && selected.trim().length() > 0) {
					isSelected = new Boolean(selected);
				}
				itemsExtras[i].setBackground(StatsConstants.APP_BACKGROUND);
				itemsExtras[i].setSelected(isSelected);
				i++;
			}
		}
		addButton = new BIButton(ITEM_EXTRAS_BUTTON_ADD);
		addButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The button re-applies the current checkbox states to the table and saves them.
				initTable();
			}
		});
	}

	/**
	 * Método que hace cambios a las columnas.
	 */
	private void initTable() {
		List<String> columns = new ArrayList<String>();
		List<String> removeColumns = new ArrayList<String>();
		if (null != camposExtras && camposExtras.size() > 0) {
			for (int i = 0; i < itemsExtras.length; i++) {
				// Saves each state before it is sorted, so the next form built for this business
				// restores it.
				prop.writeProperty(itemsExtrasName[i], String.valueOf(itemsExtras[i].isSelected()));
				if (itemsExtras[i].isSelected()) {
					columns.add(itemsExtrasName[i]);
				}
				else {
					removeColumns.add(itemsExtrasName[i]);
				}
			}
		}
		// For client items the property key is the checkbox label, but the column name comes from
		// getNameAt(i).
		BICheckBox[] items = clienteForm.getItemsExtras();
		if (items != null) {
			for (int i = 0; i < items.length; i++) {
				prop.writeProperty(items[i].getText(), String.valueOf(items[i].isSelected()));
				if (items[i].isSelected()) {
					columns.add(clienteForm.getNameAt(i));
				}
				else {
					removeColumns.add(clienteForm.getNameAt(i));
				}
			}
		}
		// Each name goes into exactly one of the two lists.
		resultPanel.insertColumns(columns, removeColumns);
	}

	/**
	 * Inicilizar componentes graficos.
	 * @param visible si se muestra el formulario de cliente.
	 */
	private void initUI(boolean visible) {
		// Decides whether the add button or the no-items message is shown.
		boolean isCampoExtra = false;
		botonPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		// Empty spacer with a left inset of 105 that pushes the button to the right, with its
		// height fixed at 17.
		botonPanel.add(new BIWhitePanel(new MigLayout("insets 0 105 0 0")));
		botonPanel.add(addButton, "east, height 17 : 17 : 17");
		if (null != camposExtras && camposExtras.size() > 0) {
			for (int i = 0; i < itemsExtras.length; i++) {
				BIWhitePanel itemPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
				itemPanel.add(new BIWhitePanel(new MigLayout("insets 0 135 0 0")));
				itemPanel.add(itemsExtras[i], "west, height 19 : 19 : 19");
				panelShow.add(itemPanel, "wrap");
			}
			isCampoExtra = true;
		}
		if (visible) {
			clienteForm.setVisible(visible);
			// A visible client form counts as having items, so the button shows even with no
			// business extra fields.
			isCampoExtra = true;
			panelShow.add(clienteForm, "wrap");
		}
		if (isCampoExtra) {
			panelShow.add(botonPanel, "wrap");
		}
		else {
			// Reached only when there are no extra fields and the client form is hidden.
			panelShow.add(msgNoExitItems, "wrap");
		}
		csdCollapsiblePanel.addToShowPane(panelShow);
		globalPanel.add(csdCollapsiblePanel);
		this.add(globalPanel, "east");
	}

	/**
	 * @return clienteForm
	 */
	public ClienteForm getClienteForm() {
		return clienteForm;
	}

	/**
	 * @param clienteForm
	 */
	public void setClienteForm(ClienteForm clienteForm) {
		this.clienteForm = clienteForm;
	}

}
