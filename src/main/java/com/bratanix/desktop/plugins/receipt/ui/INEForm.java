/*
 * Builds a Swing form for the INE complement, with a process and committee choice, a read-only
 * version, a general accounting id, a table of entity/ambit pairs and, for each pair, a table of
 * accounting ids. initComponentes must run before createGUI, which lays out the panels and wires
 * the listeners that enable or lock fields according to the process and committee chosen.
 * Accounting ids per entity live in idContaHashMap under the key clave + SEPARADOR + ambito.
 * selectedRow marks which entity row's ids are loaded in the accounting table, and
 * setIdContabilidad copies that table back into the map. getINE turns the combos and the map into
 * an INE object.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.menuitem.BIMenuItem;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIPopUp;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.combobox.BIComboBoxRound;
import com.bratanix.controls.combobox.render.BiComboBoxBackgroundCellRender;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.JTextFieldMaxProp;
import com.bratanix.desktop.receipt.complementos.ine.ModeloINE;
import com.bratanix.table.BITable;
import com.bratanix.table.utils.BIGenericCellRenderLableLeft;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.bratanix.utils.config.BIPopUpOptionsBean;
import com.elrorex.complementos.ine.Contabilidad;
import com.elrorex.complementos.ine.Entidad;
import com.elrorex.complementos.ine.INE;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

/**
 * <b>Clase INEForm</b>. Formulario de los campos del complemento INE.
 */

public class INEForm extends BIWhitePanel {

	/** separador entre clave de entidad y ambito en las llaves */
	public static final String SEPARADOR = "-";
	/**
	 * Localized labels resolved once when the class loads; the listeners compare combo items to
	 * these with equals, so the combo items must come from the same bundle keys.
	 */
	public static final String COMPLEMENTO_ORDINARIO = BundleLanguage
			.getBundleMessage("complemento.complemento.ordinario");
	public static final String COMPLEMENTO_PRECAMPANA = BundleLanguage
			.getBundleMessage("complemento.complemento.pre");
	public static final String COMPLEMENTO_CAMPANA = BundleLanguage
			.getBundleMessage("complemento.complemento.campana");
	public static final String COMPLEMENTO_ESTATAL = BundleLanguage
			.getBundleMessage("complemento.complemento.ejEst");
	public static final String COMPLEMENTO_EJECUTIVO_NAC = BundleLanguage
			.getBundleMessage("complemento.complemento.ejNac");
	public static final String COMPLEMENTO_DIRECTOR = BundleLanguage
			.getBundleMessage("complemento.ine.directivo");
	/**
	 * Shown read-only in versionField and copied into the INE by getINE.
	 */
	public static final String COMPLEMENTO_VERSION = "1.1";
	/** campo version */
	private BITextFieldBackground versionField;
	/** campo tipo proceso */
	private BIComboBoxRound tipoPrcesoCombo;
	/** campo tipo comite */
	private BIComboBoxRound tipoComiteCombo;
	/** campo id entidad */
	private BIComboBoxRound entidadCombo;
	/** campo ambito */
	private BIComboBoxRound ambitoCombo;
	/** campo id contabilidad */
	private BITextFieldBackground idCOntabilidadField;
	/** campo id contabilidad */
	private BITextFieldBackground idCOntTablaField;
	/** Panel de datos del concepto */
	private BIWhitePanel inePanel;
	/** Panel de datos generales del concepto */
	private BIWhitePanel globalPanel;
	/** panel para agregar id contabilidad */
	private BIWhitePanel titContaPanel;
	/** boton para agregar entidad */
	private BIButton ineAgregar;
	/** boton para agregar id contabilidad */
	private BIButton contaAgregar;
	/** menu emergente entidad */
	private BIPopUp ineSubMenu;
	/** menu emergente contabilidad */
	private BIPopUp contaSubMenu;
	/** TaksPane del concepto */
	private BITaskPaneComponent csdCollapsiblePanel;
	/** Tabla entidades */
	private BITable tablaEntidades;
	/** Tabla contabilidad */
	private BITable tablaContabilidad;
	/** menu emergentes */
	private List<BIPopUpOptionsBean> opcionesEntidad = new ArrayList<BIPopUpOptionsBean>();
	/**
	 * Holds only Delete (key 1); the entity list uses key 2 for Edit and key 1 for Delete, and the
	 * listener setup matches the beans by key.
	 */
	private List<BIPopUpOptionsBean> opcionesContabi = new ArrayList<BIPopUpOptionsBean>();
	private BIPopUpOptionsBean deletePop = new BIPopUpOptionsBean(1,
			"Eliminar");

	/**
	 * Maps each entity key to its accounting ids; an add creates an empty entry, setIdContabilidad
	 * replaces it, and Delete removes it.
	 */
	private HashMap<String, List<String>> idContaHashMap;
	/**
	 * Rebuilt from scratch on every getINE call and returned.
	 */
	private INE ineComprobante;
	/** fila seleccionada */
	private int selectedRow;
	public static INEForm ineFormInstance = null;

	/**
	 * Lazily creates one shared form on the first call and returns that same instance afterwards;
	 * the public constructor still allows separate instances.
	 */
	public static INEForm geINEFormInstance() {
		if (ineFormInstance == null) {
			ineFormInstance = new INEForm();
		}
		return ineFormInstance;
	}

	/**
	 * Constructor de la clase.
	 */
	public INEForm() {
		// Order matters: createGUI uses the fields and combos that initComponentes creates, for
		// example idCOntabilidadField.setEditable.
		initComponentes();
		createGUI();
	}

	/**
	 * Metodo para crear la GUI del panel.
	 */
	@SuppressWarnings("serial")
	private void createGUI() {
		BIWhitePanel tituloPanel = new BIWhitePanel(
				new MigLayout("insets 0 0 0 0"));
		BIWhitePanel fieldsPanel = new BIWhitePanel(
				new MigLayout("insets 0 0 0 0"));
		BIWhitePanel fieldContabilidadPanel = new BIWhitePanel(
				new MigLayout("insets 0 0 0 0"));
		BIWhitePanel firstLinePanel = new BIWhitePanel(
				new MigLayout("insets 0 0 0 0"));
		titContaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		// The option lists must be filled before getModeloEntidad and getModeloContabilidad run
		// below, since those loops attach the menu listeners by iterating these lists by key.
		opcionesEntidad.add(new BIPopUpOptionsBean(2, "Editar"));
		opcionesEntidad.add(new BIPopUpOptionsBean(1, "Eliminar"));
		opcionesContabi.add(new BIPopUpOptionsBean(1, "Eliminar"));
		tablaEntidades = new BITable();
		tablaContabilidad = new BITable();
		ineSubMenu = new BIPopUp(opcionesEntidad);
		contaSubMenu = new BIPopUp(opcionesContabi);
		tablaEntidades.setStatusLabel("64");
		tablaEntidades.setPreferredSize(new Dimension(460, 100));
		tablaEntidades.setOptions(ineSubMenu);
		tablaContabilidad.setStatusLabel("64");
		tablaContabilidad.setPreferredSize(new Dimension(460, 100));
		tablaContabilidad.setOptions(contaSubMenu);
		getModeloEntidad();
		getModeloContabilidad();
		JLabel tituloLabel = new JLabel(
				BundleLanguage.getBundleMessage("complemento.ine.entidad"));
		JLabel contabilidadLabel = new JLabel(
				BundleLanguage.getBundleMessage("complemento.ine.Contabilidad"));
		tituloLabel.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		tituloLabel
				.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		contabilidadLabel.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		contabilidadLabel
				.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);

		inePanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		globalPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		ineAgregar = new BIButton(BundleLanguage
				.getBundleMessage("receipt.button.add.label"));
		contaAgregar = new BIButton(BundleLanguage
				.getBundleMessage("receipt.button.add.label"));
		// The general id starts read-only; the listeners make it editable only for ordinario with
		// the ejNac or director committee.
		idCOntabilidadField.setEditable(false);
		tipoPrcesoCombo.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				if (tipoPrcesoCombo.getSelectedIndex() >= 0) {

					// Recomputes three flags. The committee is enabled only for ordinario, and is
					// cleared otherwise. Adding is enabled per the test below. The general id is
					// editable only for ordinario with ejNac or director, and emptied otherwise.
					// The ambit combo is enabled exactly when the committee is not.
					boolean isComite = false;
					boolean isaGREGAR = false;
					boolean isIDConta = false;
					if (tipoPrcesoCombo.getSelectedItem().toString()
							.equals(COMPLEMENTO_ORDINARIO)) {
						isComite = true;
					} else {
						tipoComiteCombo.setSelectedIndex(-1);
					}
					// && binds tighter than ||, so this reads (ordinario and estatal) or not
					// ordinario; for ordinario with no committee yet, adding stays off.
					if (tipoPrcesoCombo.getSelectedItem().toString()
							.equals(COMPLEMENTO_ORDINARIO)
							&& tipoComiteCombo.getSelectedIndex() >= 0
							&& tipoComiteCombo.getSelectedItem().toString()
									.equals(COMPLEMENTO_ESTATAL)
							|| !tipoPrcesoCombo.getSelectedItem().toString()
									.equals(COMPLEMENTO_ORDINARIO)) {
						isaGREGAR = true;
					}
					if (tipoPrcesoCombo.getSelectedItem().toString()
							.equals(COMPLEMENTO_ORDINARIO)
							&& tipoComiteCombo.getSelectedIndex() >= 0
							&& (tipoComiteCombo.getSelectedItem().toString()
									.equals(COMPLEMENTO_EJECUTIVO_NAC) || tipoComiteCombo
									.getSelectedItem().toString()
									.equals(COMPLEMENTO_DIRECTOR))) {
						isIDConta = true;
					} else {
						idCOntabilidadField.setText("");
					}
					ineAgregar.setEnabled(isaGREGAR);
					tipoComiteCombo.setEnabled(isComite);
					idCOntabilidadField.setEditable(isIDConta);
					ambitoCombo.setEnabled(!isComite);

				}

			}
		});
		tipoComiteCombo.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				// Both flags start false, so with no committee selected the id field locks and
				// adding is disabled.
				boolean isaGREGAR = false;
				boolean isIdConta = false;
				if (tipoComiteCombo.getSelectedIndex() >= 0) {
					// An estatal or director committee enables adding whatever the process is.
					if (tipoComiteCombo.getSelectedItem().toString()
							.equals(COMPLEMENTO_ESTATAL)
							|| tipoComiteCombo.getSelectedItem().toString()
									.equals(COMPLEMENTO_DIRECTOR)) {
						isaGREGAR = true;
					} else {
						// With no process selected (index -1) adding stays disabled.
						if (tipoPrcesoCombo.getSelectedIndex() >= 0
								&& !tipoPrcesoCombo.getSelectedItem().toString()
								.equals(COMPLEMENTO_ORDINARIO)) {
							isaGREGAR = true;

						}
					}
					if (tipoPrcesoCombo.getSelectedIndex() >= 0) {
						// The first operand already requires ordinario, so the inner !ordinario is
						// false and the test reduces to ordinario with a committee other than
						// ejNac and director. That case empties the id; any other case with a
						// selected process makes it editable.
						if (tipoPrcesoCombo.getSelectedItem().toString()
								.equals(COMPLEMENTO_ORDINARIO)
								&& (!tipoPrcesoCombo.getSelectedItem()
										.toString()
										.equals(COMPLEMENTO_ORDINARIO) || !tipoComiteCombo
										.getSelectedItem().toString()
										.equals(COMPLEMENTO_EJECUTIVO_NAC)
										&& !tipoComiteCombo.getSelectedItem()
												.toString()
												.equals(COMPLEMENTO_DIRECTOR))) {
							idCOntabilidadField.setText("");
						} else {
							isIdConta = true;
						}
					}
				}
				idCOntabilidadField.setEditable(isIdConta);
				ineAgregar.setEnabled(isaGREGAR);
			}
		});
		ineAgregar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				boolean agregar=true;
				// Process and entity are required in every case; the ambit is checked only outside
				// ordinario, where the ambit combo is enabled.
				agregar = tipoPrcesoCombo.isValidateComponent();
 				agregar = agregar && entidadCombo.isValidateComponent();
				if(agregar) {
 				if (!tipoPrcesoCombo.getSelectedItem().toString()
						.equals(COMPLEMENTO_ORDINARIO)) {
					agregar = agregar && ambitoCombo.isValidateComponent();
				}else{
					// Ordinario rows carry an empty ambit, so any required-field error left on the
					// ambit combo is hidden.
					ambitoCombo.setShowRequiredError(false);
				}
				if(agregar){
					DefaultTableModel tabla = new DefaultTableModel();
					tabla = (DefaultTableModel) tablaEntidades.getTable()
							.getModel();
					String claveEntidad = entidadCombo.getSelectedItem()
							.toString();
					String ambito = "";
					if (ambitoCombo.getSelectedIndex() > -1) {
						ambito = ambitoCombo.getSelectedItem().toString();
					}
					// The combos are reset only after their values are read, so the next entity
					// starts blank.
					ambitoCombo.setSelectedIndex(-1);
					entidadCombo.setSelectedIndex(-1);
					Object[] elemento = { claveEntidad, ambito };
					tabla.addRow(elemento);
					// The key matches getKey's format for the same row, and with an empty ambit it
					// ends in the separator. A pair already present gets a second table row but
					// shares one map entry, whose list is replaced here by an empty one.
					idContaHashMap.put(claveEntidad + SEPARADOR + ambito,
							new ArrayList<String>());

					// Only the first successful add runs this block. It locks process, committee
					// and the general id so every entity shares one process. Edit is enabled only
					// for precampaña, campaña, or ordinario with estatal, the cases in which the
					// accounting table can be opened.
					if (tipoPrcesoCombo.isEnabled()) {
						boolean edit = false;
						tipoPrcesoCombo.setEnabled(false);
						tipoComiteCombo.setEnabled(false);
						idCOntabilidadField.setEditable(false);
						if (tipoPrcesoCombo.getSelectedItem().toString()
								.equals(COMPLEMENTO_PRECAMPANA)
								|| tipoPrcesoCombo.getSelectedItem()
										.toString().equals(COMPLEMENTO_CAMPANA)
								|| (tipoPrcesoCombo.getSelectedItem()
										.toString()
										.equals(COMPLEMENTO_ORDINARIO)
										&& tipoComiteCombo.getSelectedIndex() > -1 && tipoComiteCombo
										.getSelectedItem().toString()
										.equals(COMPLEMENTO_ESTATAL))) {
							edit = true;
						} else {
							edit = false;
						}
						for (BIPopUpOptionsBean biPopUpOptionsBean : opcionesEntidad) {
							if (biPopUpOptionsBean.getKey() == 2) {
								BIMenuItem editItem = (BIMenuItem) biPopUpOptionsBean
										.getComponent();
								editItem.setEnabled(edit);

							}
						}
					}
				}
				// Runs once process and entity validate, even when the ambit check failed. It
				// saves the accounting table into the map for the row under edit, then clears
				// selectedRow and hides that table, so no row stays under edit after an add.
				setIdContabilidad();
				selectedRow = -1;
				inePanel.remove(titContaPanel);
				inePanel.revalidate();
				inePanel.repaint();
				}
			}
		});
		contaAgregar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// Adds to the table only; the ids reach the map through setIdContabilidad.
				agregarIdContabilidad();

			}
		});
		ineAgregar.setEnabled(false);
		fieldsPanel.add(ambitoCombo,
				"width 140:140:140, height 25:25:25");
		fieldsPanel.add(entidadCombo,
				"width 140:140:140, height 25:25:25,wrap");

		BIWhitePanel inmuebleTablaLinea = new BIWhitePanel(
				new MigLayout("insets 0 0 0 0"));
		inmuebleTablaLinea.add(ineAgregar, "wrap");
		inmuebleTablaLinea.add(tablaEntidades, "width 460:460:460");
		tituloPanel.add(tituloLabel,
				"width 140:140:140, height 25:25:25,wrap");
		tituloPanel.add(fieldsPanel, "wrap");
		tituloPanel.add(inmuebleTablaLinea,
				"width 460:460:460, height 170:170:170,wrap");

		fieldContabilidadPanel.add(idCOntTablaField,
				"width 140:140:140, height 25:25:25");
		BIWhitePanel contabilidadTablaLinea = new BIWhitePanel(
				new MigLayout("insets 0 0 0 0"));
		contabilidadTablaLinea.add(contaAgregar, "wrap");
		contabilidadTablaLinea.add(tablaContabilidad, "width 460:460:460");

		titContaPanel.add(contabilidadLabel,
				"width 140:140:140, height 25:25:25,wrap");
		titContaPanel.add(fieldContabilidadPanel, "wrap");
		titContaPanel.add(contabilidadTablaLinea,
				"width 460:460:460, height 170:170:170,wrap");

		firstLinePanel.add(tipoPrcesoCombo,"width 38:38:38, height 25:25:25");
		firstLinePanel.add(tipoComiteCombo,"width 38:38:38, height 25:25:25");
		firstLinePanel.add(versionField, "width 100:100:100, height 25:25:25");
		firstLinePanel.add(tipoPrcesoCombo,
				"width 140:140:140, height 25:25:25");
		firstLinePanel.add(tipoComiteCombo,
				"width 140:140:140, height 25:25:25");
		firstLinePanel.add(idCOntabilidadField,
				"width 100:100:100, height 25:25:25,wrap");
		firstLinePanel.add(ReceiptConstants.createEmptySpace(new BIWhitePanel()),
				"east, width 10 : 10 : 10,wrap");

		csdCollapsiblePanel = new BITaskPaneComponent(500);
		csdCollapsiblePanel.setBackground(Color.WHITE);
		csdCollapsiblePanel.getTaskLabel().setBackground(Color.WHITE);
		csdCollapsiblePanel.getTaskLabel().setForeground(Color.BLACK);
		csdCollapsiblePanel.setTitlePaneBackground(Color.WHITE);
		csdCollapsiblePanel.getTaskLabel().setFont(
				ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		csdCollapsiblePanel.getTaskLabel().setText(
				BundleLanguage.getBundleMessage("complemento.complemento.ine"));
		csdCollapsiblePanel.addToShowPane(inePanel);
		inePanel.add(firstLinePanel, "wrap");
		inePanel.add(tituloPanel, "wrap");
		globalPanel.add(csdCollapsiblePanel);
		add(globalPanel, "east");
	}

	protected void agregarIdContabilidad() {
		// Appends the typed id only when the field validates, then empties the field for the next
		// entry; idContaHashMap is left unchanged here.
		if (idCOntTablaField.isValidateComponent()) {

			DefaultTableModel tabla = new DefaultTableModel();
			tabla = (DefaultTableModel) tablaContabilidad.getTable().getModel();
			String idClave = idCOntTablaField.getText();
			Object[] elemento = { idClave };
			tabla.addRow(elemento);
			idCOntTablaField.setText("");
		}

	}

	@SuppressWarnings("deprecation")
	/**
	 * metodo para obtener la llave del concepto
	 * @param row
	 * @return
	 */
	private String getKey(int row) {
		// Joins the entity and ambit cells of the row with SEPARADOR. Stored keys always contain
		// the separator, so the empty string returned for a negative row never matches an entry.
		if (row > -1) {
			DefaultTableModel tablaEnt = new DefaultTableModel();
			tablaEnt = (DefaultTableModel) tablaEntidades.getTable().getModel();
			String col1 = (String) tablaEnt.getValueAt(row, 0);
			String col2 = (String) tablaEnt.getValueAt(row, 1);
			return col1 + SEPARADOR + col2;
		}
		return "";
	}

	/**
	 * Metodo para obtener el modelo de la tabla entidades
	 */
	@SuppressWarnings("serial")
	private void getModeloEntidad() {
		String[] nombre = {
				BundleLanguage.getBundleMessage("complemento.ine.claveEntidad"),
				BundleLanguage.getBundleMessage("complemento.ine.ambito") };
		tablaEntidades.getTable().setModel(new ModeloINE(nombre));
		tablaEntidades.getTable().getTableHeader().getColumnModel()
				.getColumn(0).setPreferredWidth(110);
		tablaEntidades.getTable().getColumnModel().getColumn(0)
				.setCellRenderer(new BIGenericCellRenderLableLeft());

		// Key 1 is Delete and key 2 is Edit, matching the beans added in createGUI.
		for (BIPopUpOptionsBean biPopUpOptionsBean : opcionesEntidad) {
			if (biPopUpOptionsBean.getKey() == 1) {
				BIMenuItem deleteItem = (BIMenuItem) biPopUpOptionsBean
						.getComponent();
				deleteItem.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent arg0) {
						ModeloINE modeloInmueble = (ModeloINE) tablaEntidades
								.getTable().getModel();
						int fila = tablaEntidades.getTable().getSelectedRow();
						// Saves the ids of the row under edit before removal, because removing a
						// row above it would shift selectedRow onto a different entity.
						setIdContabilidad();
						String key = getKey(fila);
						// Drops the deleted pair's ids; if the same pair appears twice, this
						// removes the entry the rows share.
						idContaHashMap.remove(key);

						modeloInmueble.removeRow(fila);
						selectedRow = -1;
						inePanel.remove(titContaPanel);
						inePanel.revalidate();
						inePanel.repaint();
					}

				});
			} else if (biPopUpOptionsBean.getKey() == 2) {
				BIMenuItem deleteItem = (BIMenuItem) biPopUpOptionsBean
						.getComponent();
				deleteItem.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent arg0) {

						int row = tablaEntidades.getTable().getSelectedRow();
						// Choosing Edit on the row already under edit does nothing, which keeps
						// its unsaved table changes. The accounting panel is inserted only when no
						// row was under edit, so it is never added twice.
						if (row != selectedRow) {

							if (selectedRow < 0) {
								inePanel.add(titContaPanel, "wrap");
							}
							// This must come before llenarTableContabilidad. It still sees the old
							// selectedRow, so the current table is saved under the previous row's
							// key before the new row's ids replace it.
							setIdContabilidad();
							llenarTableContabilidad();
							inePanel.revalidate();
							inePanel.repaint();
							csdCollapsiblePanel.revalidate();
							csdCollapsiblePanel.repaint();
							globalPanel.revalidate();
							globalPanel.repaint();
							revalidate();
							repaint();
						}
					}

				});
			}
		}

	}

	/**
	 * Metodo para llenar la tabla de id contabilidad.
	 */
	protected void llenarTableContabilidad() {
		// Moves selectedRow to the current selection; callers save the previous row's ids before
		// calling this.
		selectedRow = tablaEntidades.getTable().getSelectedRow();
		List<String> lista = getListContabilidad(selectedRow);
		DefaultTableModel tablaCont = new DefaultTableModel();
		tablaCont = (DefaultTableModel) tablaContabilidad.getTable().getModel();
		int rowCOnt = tablaCont.getRowCount();
		// Rows are removed from the last index down so each index stays valid; with 3 rows it
		// removes 2, then 1, then 0.
		for (int i = 0; i < rowCOnt; i++) {
			tablaCont.removeRow(rowCOnt - 1 - i);
		}
		if (lista != null) {
			for (int i = 0; i < lista.size(); i++) {
				Object[] elemento = { lista.get(i) };
				tablaCont.addRow(elemento);
			}
		}

	}

	/**
	 * Metodo para obtener la lista de los id contabilidad.
	 * @param row
	 * @return
	 */
	private List<String> getListContabilidad(int row) {
		// A missing key yields a new empty list that is not stored in the map.
		List<String> ids = idContaHashMap.get(getKey(row));
		if (ids == null) {
			ids = new ArrayList<String>();
		}
		return ids;

	}

	/** Asigna el id de contabilidad para el concepto seleccionado. */
	@SuppressWarnings("deprecation")
	public void setIdContabilidad() {
		// Does nothing when no row is under edit. Otherwise the entry is replaced by a fresh list
		// of column 0 from every accounting row, so deletions in the table carry over too. getINE
		// reads only the map, so ids for the row under edit reach it only after this call.
		if (selectedRow > -1) {
			String key = getKey(selectedRow);
			List<String> ids = idContaHashMap.get(key);
			ids = new ArrayList<String>();
			int rows = tablaContabilidad.getTable().getRowCount();
			DefaultTableModel tablaCont = new DefaultTableModel();
			tablaCont = (DefaultTableModel) tablaContabilidad.getTable()
					.getModel();
			for (int i = 0; i < rows; i++) {
				String id = (String) tablaCont.getValueAt(i, 0);
				ids.add(id);
			}
			idContaHashMap.put(key, ids);
		}
	}

	/**
	 * Metodo para obtener el modelo de la tabla contabilidad
	 */
	@SuppressWarnings("serial")
	private void getModeloContabilidad() {
		String[] nombre = { BundleLanguage
				.getBundleMessage("complemento.ine.idContabilidad") };
		tablaContabilidad.getTable().setModel(new ModeloINE(nombre));
		tablaContabilidad.getTable().getTableHeader().getColumnModel()
				.getColumn(0).setPreferredWidth(110);
		tablaContabilidad.getTable().getColumnModel().getColumn(0)
				.setCellRenderer(new BIGenericCellRenderLableLeft());

		for (BIPopUpOptionsBean biPopUpOptionsBean : opcionesContabi) {
			if (biPopUpOptionsBean.getKey() == 1) {
				BIMenuItem deleteItem = (BIMenuItem) biPopUpOptionsBean
						.getComponent();
				deleteItem.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent arg0) {
						ModeloINE modeloContabilidad = (ModeloINE) tablaContabilidad
								.getTable().getModel();
						int fila = tablaContabilidad.getTable()
								.getSelectedRow();

						// Deleting an id changes only the table; the map catches up at the next
						// setIdContabilidad.
						modeloContabilidad.removeRow(fila);
					}

				});
			}
		}

	}

	/** Metodo para la inicializacion de los componentes graficos. */
	public void initComponentes() {
		// Starts with no entity under edit, matching the accounting panel being absent from
		// inePanel.
		selectedRow = -1;
		versionField = new BITextFieldBackground();
		versionField.setFieldDescription(BundleLanguage
				.getBundleMessage("Receipt.detallista.version"));
		versionField.setEditable(false);
		versionField.setText(COMPLEMENTO_VERSION);

		idCOntabilidadField = new BITextFieldBackground();
		idCOntabilidadField.setFieldDescription(BundleLanguage
				.getBundleMessage("complemento.ine.idContabilidad"));
		idCOntabilidadField.setDocument(new JTextFieldMaxProp(6,false));
		// Digits only for the general id, which getINE passes on as text.
		idCOntabilidadField.addBIRegex(new BIRegex(BundleLanguage
				.getBundleMessage("regex.error.numerico"),
				"([0-9]+)"));
		idCOntabilidadField.setActivateErrorsValidation(true);

		idCOntTablaField = new BITextFieldBackground();
		idCOntTablaField.setFieldDescription(BundleLanguage
				.getBundleMessage("complemento.ine.idContabilidad"));
		idCOntTablaField.setDocument(new JTextFieldMaxProp(6,false));
		// Digits only for the per-entity ids; getINE parses each one with new Integer, which
		// throws NumberFormatException on non-digit text.
		idCOntTablaField.addBIRegex(new BIRegex(BundleLanguage
				.getBundleMessage("regex.error.numerico"),
				"([0-9]+)"));
		idCOntTablaField.setActivateErrorsValidation(true);

		tipoPrcesoCombo = new BIComboBoxRound();
		tipoPrcesoCombo.setRenderer(new BiComboBoxBackgroundCellRender(
				tipoPrcesoCombo, BundleLanguage
						.getBundleMessage("complemento.ine.tipoProcesoc")));
		tipoPrcesoCombo.removeAllItems();
		// Items come from the same bundle keys as the COMPLEMENTO_ constants, so the listeners'
		// equals checks match.
		tipoPrcesoCombo.addItem(BundleLanguage
				.getBundleMessage("complemento.complemento.ordinario"));
		tipoPrcesoCombo.addItem(BundleLanguage
				.getBundleMessage("complemento.complemento.pre"));
		tipoPrcesoCombo.addItem(BundleLanguage
				.getBundleMessage("complemento.complemento.campana"));
		// Index -1 leaves no process chosen; the listeners and getINE's committee check guard on
		// the index for this case.
		tipoPrcesoCombo.setSelectedIndex(-1);
		tipoPrcesoCombo.setRequiredField(true);
		
		tipoComiteCombo = new BIComboBoxRound();
		tipoComiteCombo.setRenderer(new BiComboBoxBackgroundCellRender(
				tipoComiteCombo, BundleLanguage
						.getBundleMessage("complemento.ine.tipoComite")));
		tipoComiteCombo.removeAllItems();
		// Same bundle key as COMPLEMENTO_EJECUTIVO_NAC, so it compares equal to that constant.
		tipoComiteCombo.addItem(BundleLanguage
				.getBundleMessage("complemento.complemento.ejNac"));
		tipoComiteCombo.addItem(COMPLEMENTO_ESTATAL);
		tipoComiteCombo.addItem(COMPLEMENTO_DIRECTOR);
		tipoComiteCombo.setSelectedIndex(-1);

		entidadCombo = new BIComboBoxRound();
		entidadCombo
				.setRenderer(new BiComboBoxBackgroundCellRender(entidadCombo,
						BundleLanguage
								.getBundleMessage("complemento.ine.claveEntidad")));
		entidadCombo.removeAllItems();
		// The entity choices are ESTADOS_ABREV entries, in array order.
		for (int i = 0; i < ReceiptConstants.ESTADOS_ABREV.length; i++) {
			entidadCombo.addItem(ReceiptConstants.ESTADOS_ABREV[i]);
		}
		entidadCombo.setSelectedIndex(-1);
		entidadCombo.setRequiredField(true);
		
		ambitoCombo = new BIComboBoxRound();
		ambitoCombo.setRenderer(new BiComboBoxBackgroundCellRender(ambitoCombo,
				BundleLanguage.getBundleMessage("complemento.ine.ambito")));
		ambitoCombo.removeAllItems();
		ambitoCombo.addItem(BundleLanguage
				.getBundleMessage("complemento.ine.local"));
		ambitoCombo.addItem(BundleLanguage
				.getBundleMessage("complemento.ine.federal"));
		ambitoCombo.setSelectedIndex(-1);
		ambitoCombo.setRequiredField(true);
		// Created here so that clear, the listeners and getINE always find a map.
		idContaHashMap = new HashMap<String, List<String>>();

	}

	/**
	 * Método para regresar el formulario a su forma original
	 */
	@SuppressWarnings("deprecation")
	public void clear() {

		// Returns to the initial state. It hides the accounting panel and unlocks process,
		// committee and ambit, disables adding, and empties the map and both tables. Resetting
		// selectedRow first means nothing is saved back afterwards.
		inePanel.remove(titContaPanel);
		inePanel.revalidate();
		inePanel.repaint();
		idCOntabilidadField.setText("");
		tipoPrcesoCombo.setSelectedIndex(-1);
		tipoComiteCombo.setSelectedIndex(-1);
		tipoPrcesoCombo.setEnabled(true);
		tipoComiteCombo.setEnabled(true);
		ambitoCombo.setEnabled(true);
		entidadCombo.setSelectedIndex(-1);
		ambitoCombo.setSelectedIndex(-1);
		idCOntTablaField.setText("");
		ineAgregar.setEnabled(false);
		idContaHashMap.clear();
		selectedRow = -1;
		DefaultTableModel tablaCont = new DefaultTableModel();
		tablaCont = (DefaultTableModel) tablaContabilidad.getTable().getModel();
		int rowCOnt = tablaCont.getRowCount();
		for (int i = 0; i < rowCOnt; i++) {
			tablaCont.removeRow(rowCOnt - 1 - i);
		}
		tablaCont = new DefaultTableModel();
		tablaCont = (DefaultTableModel) tablaEntidades.getTable().getModel();
		rowCOnt = tablaCont.getRowCount();
		// Same backward removal as above, for the entity rows.
		for (int i = 0; i < rowCOnt; i++) {
			tablaCont.removeRow(rowCOnt - 1 - i);
		}

	}

	public BIComboBoxRound getTipoPrcesoCombo() {
		return tipoPrcesoCombo;
	}

	/**
	 * Only swaps the field; the layout and listeners set up in createGUI stay on the combo built
	 * by initComponentes.
	 */
	public void setTipoPrcesoCombo(BIComboBoxRound tipoPrcesoCombo) {
		this.tipoPrcesoCombo = tipoPrcesoCombo;
	}

	/** Método para la creación del objeto ine de los elementos del formulario.
	 * @return
	 */
	public INE getINE() {
		List<Entidad> entidadList = new ArrayList<Entidad>();
		ineComprobante = new INE();
		// Expects a selected process, since its item is read without an index check; the committee
		// and general id are set only when present.
		ineComprobante.setTipoProceso(tipoPrcesoCombo.getSelectedItem()
				.toString());
		if (tipoComiteCombo.getSelectedIndex() >= 0) {
			ineComprobante.setTipoComite(tipoComiteCombo.getSelectedItem()
					.toString());
		}
		if (idCOntabilidadField.getText().length() > 0) {
			ineComprobante.setIdContabilidad(idCOntabilidadField.getText());
		}
		ineComprobante.setVersion(versionField.getText());
		idContaHashMap.keySet();
		// Entities come from the map keys, not from the table; HashMap iteration order is
		// unspecified, so the entity order can differ from the table's.
		Set<String> keys = idContaHashMap.keySet();
		List<String> keyList = new ArrayList<String>(keys);
		for (int i = 0; i < keyList.size(); i++) {
			Entidad entidad = new Entidad();
			List<Contabilidad> contabilidadList = new ArrayList<Contabilidad>();
			List<String> ids = idContaHashMap.get(keyList.get(i));
			// Splits on a literal hyphen, which must match SEPARADOR. A key with an empty ambit
			// splits into one element, because String.split drops trailing empty strings, so no
			// ambit is set.
			String[] entidadValues = keyList.get(i).split("-");
			if (entidadValues.length > 0) {

				entidad.setClaveEntidad(entidadValues[0]);
			}
			if (entidadValues.length > 1) {
				if (entidadValues[1].length() > 0) {
					entidad.setAmbito(entidadValues[1]);
				}
			}
			if (ids != null) {

				for (int j = 0; j < ids.size(); j++) {
					String idConta = ids.get(j);
					Contabilidad conta = new Contabilidad();
					// Every id stored under the key becomes one Contabilidad; empty lists give an
					// entity with an empty contabilidad list.
					conta.setIdContabilidad(new Integer(idConta));
					contabilidadList.add(conta);
				}
				entidad.setContabilidadList(contabilidadList);
			}
			entidadList.add(entidad);
		}
		ineComprobante.setEntidadList(entidadList);
		return ineComprobante;
	}

	public BITextFieldBackground getIdCOntabilidadField() {
		return idCOntabilidadField;
	}

	public void setIdCOntabilidadField(
			BITextFieldBackground idCOntabilidadField) {
		this.idCOntabilidadField = idCOntabilidadField;
	}

}
