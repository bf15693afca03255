/*
 * Shows a single shared panel where the user enters pairs of an RFC-shaped code and a time
 * percentage, checks them, and lists them in a two-column table inside a collapsible section.
 * Pressing the add button runs validaElementos. On success the pair is appended to
 * listaSubContratacion, and actualizaTabla rebuilds every table row from that list. Deleting
 * through the table's popup removes the list entry at the selected row index and rebuilds, so list
 * order and row order must stay the same. clear() empties the list, the table and both fields, and
 * the percentage field is reformatted whenever it loses focus.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.menuitem.BIMenuItem;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIPopUp;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.JTextFieldMaxProp;
import com.bratanix.desktop.plugins.receipt.utils.ModeloSubContratacion;
import com.bratanix.table.BITable;
import com.bratanix.table.utils.BIGenericCellRender;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.bratanix.utils.config.BIPopUpOptionsBean;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

/**
 * Esta clase se encarga de implementar de manera grafica los campos
 * correspondientes a subcontratacion
 */
public class SubContratacionForm extends BIWhitePanel {

	private static final long serialVersionUID = 1L;
	private static final String NOMINA_AGREGAR_RFC_LABORA = BundleLanguage.getBundleMessage("factura.boton.agregar.leyenda");
	private static final String FACTURA_ELIMINAR_LEYENDA = BundleLanguage.getBundleMessage("factura.eliminar.leyenda");
	private static final String NOMINA_SUBCONTRATACION = BundleLanguage.getBundleMessage("nomina.subcontratacion");
	private static final String NOMINA_RFC_LABORA = BundleLanguage.getBundleMessage("nomina.rfc.labora");
	private static final String NOMINA_PORCENTAJE_TIEMPO = BundleLanguage.getBundleMessage("nomina.porcentaje.tiempo");
	private static final String RFC_REGEX_ERROR = BundleLanguage.getBundleMessage("regex.error.rfc");
	private static final String NOMINA_JOPTION_MSG_WARNING = BundleLanguage.getBundleMessage("joption.msg.warning");
	private static final String NOMINA_ERR_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.requerido");
	/**
	 * The RFC messages and the invalid-percentage message end with a line break, so when
	 * validaElementos appends them one after another each lands on its own line of the dialog. The
	 * required-percentage message is always appended last when present, so it needs none.
	 */
	private static final String NOMINA_ERR_RFC_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.rfc.requerido") + "\n";
	private static final String NOMINA_ERR_RFC_INVALIDO = BundleLanguage.getBundleMessage("nomina.err.rfc.invalido") + "\n";
	private static final String NOMINA_ERR_PORCENTAJE_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.porcentaje.requerido");
	private static final String NOMINA_ERR_PORCENTAJE_INVALIDO = BundleLanguage.getBundleMessage("nomina.err.porcentaje.invalido") + "\n";

	/**
	 * Holds the one instance handed out by getSubContratacionForm; it is created on the first
	 * request and then kept.
	 */
	private static SubContratacionForm subContratacionForm = null;

	private BITaskPaneComponent csdCollapsiblePanel;

	// // //Objetos de uso general de la clase // // //
	private BIWhitePanel subContratacionPanel;
	private BIWhitePanel globalPanel;
	private BITextFieldBackground rfcLabora;
	private BITextFieldBackground porcentajeTiempo;
	private BIButton agregarButton;
	private BITable subContratacionTabla;
	private BIPopUp subContratacionSubMenu;

	/**
	 * Popup options attached to the table; the option with key 1 is the delete action that
	 * initListeners hooks up.
	 */
	private List<BIPopUpOptionsBean> opcionesSubContratacion = new ArrayList<BIPopUpOptionsBean>();
	/**
	 * Each entry is an RFC and a percentage joined by a colon, for example ABCD850101XY1:50.000.
	 * Entry i is shown as table row i, which elminaSubContratacion relies on.
	 */
	private List<String> listaSubContratacion = new ArrayList<String>();

	/**
	 * Se encarga de realizar singleton de la clase
	 * 
	 * @return la instancia unica de la clase
	 */
	public static SubContratacionForm getSubContratacionForm() {
		// The instance is built on the first call and every later call returns the same object, so
		// entries added through one caller stay visible to the others until clear() runs.
		if (subContratacionForm == null) {
			subContratacionForm = new SubContratacionForm();
		}

		return subContratacionForm;
	}

	/**
	 * Constructor de la clase
	 */
	private SubContratacionForm() {
		// The order matters. initObjects creates the components that the other steps read through
		// getters. initProperties fills the popup options that initListeners searches for the
		// delete item. createGUI places the components after they are configured.
		initObjects();
		initProperties();
		createGUI();
		initListeners();
	}

	/**
	 * Se encarga de inicializar los objetos de la clase
	 */
	private void initObjects() {
		setCsdCollapsiblePanel(new BITaskPaneComponent(198));
		setSubContratacionPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		setGlobalPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		setRfcLabora(new BITextFieldBackground());
		setPorcentajeTiempo(new BITextFieldBackground());
		setAgregarButton(new BIButton(NOMINA_AGREGAR_RFC_LABORA));
		setSubContratacionTabla(new BITable());
	}

	/**
	 * Se encarga de establecer las propiedades de la clase
	 */
	private void initProperties() {
		String.valueOf(ReceiptApplication.getInstance().getDecimalFormat().getDecimals());
		getCsdCollapsiblePanel().setBackground(Color.WHITE);
		getCsdCollapsiblePanel().getTaskLabel().setBackground(Color.WHITE);
		getCsdCollapsiblePanel().getTaskLabel().setForeground(Color.BLACK);
		getCsdCollapsiblePanel().setTitlePaneBackground(Color.WHITE);
		getCsdCollapsiblePanel().getTaskLabel().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		getCsdCollapsiblePanel().getTaskLabel().setText(NOMINA_SUBCONTRATACION);
		// Key 1 is the value initListeners matches to attach the delete action, so the two must
		// agree.
		getOpcionesSubContratacion().add(new BIPopUpOptionsBean(1, FACTURA_ELIMINAR_LEYENDA));
		setSubContratacionSubMenu(new BIPopUp(getOpcionesSubContratacion()));

		getSubContratacionTabla().setStatusLabel("");
		getSubContratacionTabla().setOptions(subContratacionSubMenu);

		getRfcLabora().setDocument(new JTextFieldMaxProp(ReceiptConstants.RFC_MAXIMUM_LENGHT, true));
		// The pattern takes either four letters (Ñ included) or three characters drawn from
		// letters, Ñ, '-' and '&'. These are followed by two digits, a month 01-12, a day 01-31
		// and three letters or digits. ABCD850101XY1 passes; ABCD851301XY1 fails because 13 is not
		// in 01-12.
		getRfcLabora().addBIRegex(new BIRegex(RFC_REGEX_ERROR, "^(([A-Za-zÑ]{4})|([A-Za-zÑ\\-&]{1}[A-Za-zÑ\\-&]{1}[A-Za-zÑ\\-&]{1}))[0-9]{1}[0-9]{1}(0[1-9]|1[012]){1}(0[1-9]|[12][0-9]|3[01]){1}([A-Za-z0-9]{3})$"));
		getRfcLabora().setActivateErrorsValidation(true);
		getRfcLabora().setFieldDescription(NOMINA_RFC_LABORA);

		getPorcentajeTiempo().setDocument(new JTextFieldMaxProp(7, false));
		// Accepts 0 or a 1-to-4-digit integer without a leading zero, optionally followed by a dot
		// and exactly three decimals: 50 and 50.000 pass, while 50.5 and 050 fail.
		getPorcentajeTiempo().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"), "(([1-9][0-9]{0,3})|[0])(\\.[0-9]{3})?"));
		getPorcentajeTiempo().setActivateErrorsValidation(true);
		getPorcentajeTiempo().setFieldDescription(NOMINA_PORCENTAJE_TIEMPO);

		getSubContratacionTabla().setStatusLabel("");
		getSubContratacionTabla().setOptions(getSubContratacionSubMenu());
		// Installs the table model and column setup; this must happen before actualizaTabla, which
		// casts the model to ModeloSubContratacion.
		getModeloTablaSubContratacion();
	}

	/**
	 * Se encarga de crear la interface grafica
	 */
	private void createGUI() {
		// Builds four rows stacked by the wrap constraint: the two fields, the add button, the
		// table and a spacing panel. The block goes inside the collapsible pane, which is placed
		// on the east side of this panel.
		BIWhitePanel lineaRfc = new BIWhitePanel(new MigLayout("insets 10 0 0 0"));
		lineaRfc.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		lineaRfc.add(getRfcLabora(), "width 100:100:100");
		lineaRfc.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		lineaRfc.add(getPorcentajeTiempo(), "width 75:75:75");

		BIWhitePanel lineaAgregarButton = new BIWhitePanel(new MigLayout("insets 5 0 0 0"));
		lineaAgregarButton.add(new BIWhitePanel(new MigLayout("insets 0 110 0 0")));
		lineaAgregarButton.add(getAgregarButton(), "width 75:75:75, height 17:17:17");

		BIWhitePanel lineaTabla = new BIWhitePanel(new MigLayout("insets 5 0 0 0"));
		lineaTabla.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		lineaTabla.add(getSubContratacionTabla(), "width 185:185:185");

		BIWhitePanel panelSep3 = new BIWhitePanel(new MigLayout("insets 15 0 0 0"));

		getSubContratacionPanel().add(lineaRfc, "wrap");
		getSubContratacionPanel().add(lineaAgregarButton, "wrap");
		getSubContratacionPanel().add(lineaTabla, "wrap");
		getSubContratacionPanel().add(panelSep3, "wrap");

		getCsdCollapsiblePanel().addToShowPane(getSubContratacionPanel());
		getGlobalPanel().add(getCsdCollapsiblePanel());
		add(getGlobalPanel(), "east");

	}

	/**
	 * Se encarga de crear la estructura de la tabla
	 */
	private void getModeloTablaSubContratacion() {
		// Column 0 holds the percentage and column 1 the RFC, matching the order in which
		// actualizaTabla fills each row.
		getSubContratacionTabla().getTable().setModel(new ModeloSubContratacion());
		getSubContratacionTabla().getTable().getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(25);
		getSubContratacionTabla().getTable().getTableHeader().getColumnModel().getColumn(1).setPreferredWidth(170);
		getSubContratacionTabla().getTable().getColumnModel().getColumn(0).setCellRenderer(new BIGenericCellRender());
	}

	/**
	 * Se encarga de registrar los listeners de agregar, eliminar y formato del
	 * porcentaje
	 */
	private void initListeners() {
		getAgregarButton().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				if (validaElementos()) {
					// The pair is stored as RFC, colon, percentage; neither field pattern admits a
					// colon, so the split in actualizaTabla yields exactly two parts.
					listaSubContratacion.add(getRfcLabora().getText() + ":" + getPorcentajeTiempo().getText());
					actualizaTabla();
					getRfcLabora().setText("");
					getPorcentajeTiempo().setText("");
					// With the fields now blank, the required flag is dropped before validation
					// runs again, so the empty fields are not reported as missing until the next
					// add sets the flag.
					getRfcLabora().setRequiredField(false);
					getRfcLabora().isValidateComponent();
					getPorcentajeTiempo().setRequiredField(false);
					getPorcentajeTiempo().isValidateComponent();
				}
			}
		});

		// Finds the delete option by its key and hooks its menu item; the cast expects that
		// option's component to be a BIMenuItem.
		for (BIPopUpOptionsBean biPopUpOptionsBean : getOpcionesSubContratacion()) {
			if (biPopUpOptionsBean.getKey() == 1) {
				BIMenuItem deleteItem = (BIMenuItem) biPopUpOptionsBean.getComponent();
				deleteItem.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						elminaSubContratacion();
					}
				});
			}
		}

		getPorcentajeTiempo().addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent e) {
				// A non-empty value is parsed as a double and rewritten with
				// formatoNumDiasPagados. Validation then runs once with error display off and once
				// with it on, so the field's state matches the reformatted text. If parsing
				// throws, as for 12a, the text stays as typed and no revalidation happens.
				String texto = getPorcentajeTiempo().getText();
				if (!getPorcentajeTiempo().getText().isEmpty())
					try {
						texto = ReceiptConstants.formatoNumDiasPagados.format(Double.parseDouble(texto));
						getPorcentajeTiempo().setText(texto);
						getPorcentajeTiempo().setActivateErrorsValidation(false);
						getPorcentajeTiempo().isValidateComponent();
						getPorcentajeTiempo().setActivateErrorsValidation(true);
						getPorcentajeTiempo().isValidateComponent();
					} catch (Exception e1) {
						getPorcentajeTiempo().setText(getPorcentajeTiempo().getText());
					}
			}

			@Override
			public void focusGained(FocusEvent e) {

			}
		});

	}

	/**
	 * Se encarga de validar que los datos introducidos son los correctos de
	 * acuerdo a las expreciones regulares
	 * 
	 * @return falso o verdadero
	 */
	private boolean validaElementos() {
		// The result starts from both fields' isValid() and is narrowed by the checks below. Each
		// failing check appends its message to the header, so a single dialog lists every problem.
		boolean isValid = true;
		String errores = NOMINA_ERR_REQUERIDO;

		isValid = getRfcLabora().isValid() && getPorcentajeTiempo().isValid();

		// Marking the field required before isValidateComponent lets the check cover a blank
		// value. A field that passes but is blank after trimming is reported as required; one that
		// fails is reported as invalid.
		getRfcLabora().setRequiredField(true);
		if (getRfcLabora().isValidateComponent()) {
			if (getRfcLabora().getText().trim().isEmpty()) {
				isValid = false;
				errores += NOMINA_ERR_RFC_REQUERIDO;
			}
		}
		else {
			isValid = false;
			errores += NOMINA_ERR_RFC_INVALIDO;
		}

		getPorcentajeTiempo().setRequiredField(true);
		if (getPorcentajeTiempo().isValidateComponent()) {
			if (getPorcentajeTiempo().getText().trim().isEmpty()) {
				isValid = false;
				errores += NOMINA_ERR_PORCENTAJE_REQUERIDO;
			}
		}
		else {
			isValid = false;
			errores += NOMINA_ERR_PORCENTAJE_INVALIDO;
		}

		if (!isValid) {
			// The dialog appears only when at least one check failed, and then the caller adds
			// nothing.
			JOptionPane.showMessageDialog(null, errores, NOMINA_JOPTION_MSG_WARNING, JOptionPane.WARNING_MESSAGE);
		}

		return isValid;
	}

	/**
	 * Se encarga de actualizar la tabla conforme de vayan realizando las acciones
	 * necesarias
	 */
	private void actualizaTabla() {
		// Rows are rebuilt from listaSubContratacion rather than edited in place. The model is
		// emptied, then each entry is split on the colon and added with the percentage first. For
		// example, ABCD850101XY1:50.000 becomes the row {50.000, ABCD850101XY1}.
		ModeloSubContratacion modeloSubContratacion = (ModeloSubContratacion) getSubContratacionTabla().getTable().getModel();
		modeloSubContratacion.setRowCount(0);
		if (modeloSubContratacion.getRowCount() > 0) {
			for (int i = 0; i <= modeloSubContratacion.getRowCount(); i++) {
				modeloSubContratacion.removeRow(0);
			}
		}
		getSubContratacionTabla().getTable().removeAll();
		DefaultTableModel tabla = new DefaultTableModel();
		tabla = (DefaultTableModel) getSubContratacionTabla().getTable().getModel();
		Object[] nuevo;
		for (String valor : listaSubContratacion) {
			String[] arregloValor = valor.split(":");
			nuevo = new Object[] { arregloValor[1], arregloValor[0] };
			tabla.addRow(nuevo);
		}
	}

	/**
	 * Se encarga de limpiar los componentes de la clase
	 */
	public void clear() {
		getRfcLabora().setText("");
		getPorcentajeTiempo().setText("");
		// The stored entries, the table and the input fields are reset here.
		listaSubContratacion.clear();
		// With the list already empty, this rebuild leaves the table with no rows.
		actualizaTabla();
		getRfcLabora().setRequiredField(false);
		getRfcLabora().isValidateComponent();
		getPorcentajeTiempo().setRequiredField(false);
		getPorcentajeTiempo().isValidateComponent();
	}

	/**
	 * Se encarga de eliminar una subcontratacion seleccionada
	 */
	private void elminaSubContratacion() {
		// getSelectedRow gives -1 when nothing is selected, and then nothing is removed. Otherwise
		// the row index is used directly as the list index, which holds because actualizaTabla
		// adds one row per entry in list order.
		int fila = getSubContratacionTabla().getTable().getSelectedRow();
		if (fila < 0) {
			return;
		}
		listaSubContratacion.remove(fila);
		ModeloSubContratacion modeloSubContratacion = (ModeloSubContratacion) getSubContratacionTabla().getTable().getModel();
		modeloSubContratacion.setRowCount(0);
		if (modeloSubContratacion.getRowCount() > 0) {
			for (int i = 0; i <= modeloSubContratacion.getRowCount(); i++) {
				modeloSubContratacion.removeRow(0);
			}
		}
		getSubContratacionTabla().getTable().removeAll();
		// Rebuilding from the shortened list moves every row below the removed one up by one.
		actualizaTabla();
	}

	/**
	 * @return the csdCollapsiblePanel
	 */
	public BITaskPaneComponent getCsdCollapsiblePanel() {
		return csdCollapsiblePanel;
	}

	/**
	 * @param csdCollapsiblePanel the csdCollapsiblePanel to set
	 */
	public void setCsdCollapsiblePanel(BITaskPaneComponent csdCollapsiblePanel) {
		this.csdCollapsiblePanel = csdCollapsiblePanel;
	}

	/**
	 * @return el subContratacionPanel
	 */
	public BIWhitePanel getSubContratacionPanel() {
		return subContratacionPanel;
	}

	/**
	 * @param subContratacionPanel el subContratacionPanel para establecer
	 */
	public void setSubContratacionPanel(BIWhitePanel subContratacionPanel) {
		this.subContratacionPanel = subContratacionPanel;
	}

	/**
	 * @return el globalPanel
	 */
	public BIWhitePanel getGlobalPanel() {
		return globalPanel;
	}

	/**
	 * @param globalPanel el globalPanel para establecer
	 */
	public void setGlobalPanel(BIWhitePanel globalPanel) {
		this.globalPanel = globalPanel;
	}

	/**
	 * @return el rfcLabora
	 */
	public BITextFieldBackground getRfcLabora() {
		return rfcLabora;
	}

	/**
	 * @param rfcLabora el rfcLabora para establecer
	 */
	public void setRfcLabora(BITextFieldBackground rfcLabora) {
		this.rfcLabora = rfcLabora;
	}

	/**
	 * @return el porcentajeTiempo
	 */
	public BITextFieldBackground getPorcentajeTiempo() {
		return porcentajeTiempo;
	}

	/**
	 * @param porcentajeTiempo el porcentajeTiempo para establecer
	 */
	public void setPorcentajeTiempo(BITextFieldBackground porcentajeTiempo) {
		this.porcentajeTiempo = porcentajeTiempo;
	}

	/**
	 * @return el subContratacionTabla
	 */
	public BITable getSubContratacionTabla() {
		return subContratacionTabla;
	}

	/**
	 * @param subContratacionTabla el subContratacionTabla para establecer
	 */
	public void setSubContratacionTabla(BITable subContratacionTabla) {
		// A table set here after construction lacks the model, popup and column setup from
		// initProperties, which runs only in the constructor.
		this.subContratacionTabla = subContratacionTabla;
	}

	/**
	 * @return el subContratacionSubMenu
	 */
	public BIPopUp getSubContratacionSubMenu() {
		return subContratacionSubMenu;
	}

	/**
	 * @param subContratacionSubMenu el subContratacionSubMenu para establecer
	 */
	public void setSubContratacionSubMenu(BIPopUp subContratacionSubMenu) {
		this.subContratacionSubMenu = subContratacionSubMenu;
	}

	/**
	 * @return el opcionesSubContratacion
	 */
	public List<BIPopUpOptionsBean> getOpcionesSubContratacion() {
		return opcionesSubContratacion;
	}

	/**
	 * @param opcionesSubContratacion el opcionesSubContratacion para establecer
	 */
	public void setOpcionesSubContratacion(List<BIPopUpOptionsBean> opcionesSubContratacion) {
		// Replacing this list does not rewire the delete item, which initListeners found in the
		// list present at construction.
		this.opcionesSubContratacion = opcionesSubContratacion;
	}

	/**
	 * @return el listaSubContratacion
	 */
	public List<String> getListaSubContratacion() {
		// Returns the live list; changes made through it appear in the table only after the next
		// add, delete or clear rebuilds the rows.
		return listaSubContratacion;
	}

	/**
	 * @param listaSubContratacion el listaSubContratacion para establecer
	 */
	public void setListaSubContratacion(List<String> listaSubContratacion) {
		// Later rebuilds read the list set here, while the table keeps its current rows until one
		// of them runs. Each entry needs text on both sides of a colon for the split to yield two
		// parts.
		this.listaSubContratacion = listaSubContratacion;
	}

	/**
	 * @return el agregarButton
	 */
	public BIButton getAgregarButton() {
		return agregarButton;
	}

	/**
	 * @param agregarButton el agregarButton para establecer
	 */
	public void setAgregarButton(BIButton agregarButton) {
		this.agregarButton = agregarButton;
	}

}
