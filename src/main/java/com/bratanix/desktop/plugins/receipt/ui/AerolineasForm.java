/*
 * Builds the airline-services complement section: a TUA amount, other charges entered one at a
 * time as a code and an amount, and their running total, all inside a collapsible pane.
 * Construction runs initObjects, initProperties, createGUI and initListeners in that order.
 * listaOtrosCargos and the table rows are kept in the same order. Adding a charge appends it to
 * the list and rebuilds the table, deleting one removes the same index from both, and each path
 * recomputes the formatted total. getAerolineas turns the fields and the list into an Aerolineas
 * object, and clear empties them.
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
import com.bratanix.desktop.receipt.compementos.aerolineas.CargoBean;
import com.bratanix.desktop.receipt.compementos.aerolineas.ModeloOtrosCargos;
import com.bratanix.table.BITable;
import com.bratanix.table.utils.BIGenericCellRenderLableLeft;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.bratanix.utils.config.BIPopUpOptionsBean;
import com.elrorex.complementos.aereolineas.Aerolineas;
import com.elrorex.complementos.aereolineas.Cargo;
import com.elrorex.complementos.aereolineas.OtrosCargos;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

/**
 * Pantalla secundaria para el ingreso de datos para el complemento para 
 * Pago de Servicios Aereolineas
 */
public class AerolineasForm extends BIWhitePanel {

	private static final long serialVersionUID = 1L;

	private static String AEREOLINEAS = "Aerolineas";

	private static String TUA = "TUA";

	private static String TOTAL_CARGOS = "Total de Cargos";

	private static String CODIGO_CARGO = "Codigo del Cargo";

	private static String IMPORTE_CARGO = "Importe del Cargo";

	private static String AGREGAR_CARGO = "Agregar Cargo";

	/**
	 * Panel principal
	 */
	private BIWhitePanel aereolineasPanel;

	/**
	 * Panel global de la sección
	 */
	private BIWhitePanel globalPanel;

	/**
	 * Panel secundario
	 */
	private BITaskPaneComponent csdCollapsiblePanel;

	private BITextFieldBackground tua;

	private BITextFieldBackground totalCargos;

	private BITextFieldBackground codigoCargo;

	private BITextFieldBackground importeCargo;

	/**
	 * Table that shows one row per charge, with its code and amount.
	 */
	private BITable listaCargos;

	/**
	 * Charges in entry order. Index i here matches row i of listaCargos, and the delete listener
	 * relies on that.
	 */
	private List<CargoBean> listaOtrosCargos;

	/**
	 * Botón para Agregar un otro cargo a la lista
	 */
	private BIButton agregarCargo;

	/**
	 * Opciones para las otrosCargos
	 */

	private List<BIPopUpOptionsBean> opcionesCargo = new ArrayList<BIPopUpOptionsBean>();
	/**
	 * Popup built from opcionesCargo and attached to the table as its options menu.
	 */
	private BIPopUp cargoSubMenu;

	/**
	 * Shared instance, created by getAereolineasFormInstance. The constructor is public, so
	 * further instances can also be built directly.
	 */
	private static AerolineasForm aereolineasFormInstance = null;

	/**
	 * Creates the form on the first call and returns the same one afterwards.
	 */
	public static AerolineasForm getAereolineasFormInstance() {
		if (aereolineasFormInstance == null)
			aereolineasFormInstance = new AerolineasForm();
		return aereolineasFormInstance;
	}

	/**
	 * Constructor
	 */
	public AerolineasForm(){
		// initListeners must run last because it walks opcionesCargo, which initProperties fills,
		// and attaches to agregarCargo, which initObjects creates.
		initObjects();
		initProperties();
		createGUI();
		initListeners();
	}

	/**
	 * Inicializa objetos de la interfaz
	 */
	private void initObjects() {
		csdCollapsiblePanel = new BITaskPaneComponent(516);

		aereolineasPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		globalPanel = new BIWhitePanel(new MigLayout("insets 0 20 0 0"));

		tua = new BITextFieldBackground();
		totalCargos = new BITextFieldBackground();
		codigoCargo = new BITextFieldBackground();
		importeCargo = new BITextFieldBackground();

		listaCargos = new BITable();
		agregarCargo = new BIButton(AGREGAR_CARGO);
	}

	/**
	 * Inicializa propiedades de los componentes
	 */
	private void initProperties() {
		int decimales = ReceiptApplication.getInstance().getDecimalFormat().getDecimals();
		String regexDecimales = "([0-9]+.[0-9]{1,n})|([0-9]+)";
		// With 2 decimals the pattern becomes "([0-9]+.[0-9]{1,2})|([0-9]+)". tua, totalCargos and
		// importeCargo all share this one string.
		regexDecimales = regexDecimales.replace("n",String.valueOf(decimales));

		//Seccion de Aereolineas
		csdCollapsiblePanel.setBackground(Color.WHITE);
		csdCollapsiblePanel.getTaskLabel().setBackground(Color.WHITE);
		csdCollapsiblePanel.getTaskLabel().setForeground(Color.BLACK);
		csdCollapsiblePanel.setTitlePaneBackground(Color.WHITE);
		csdCollapsiblePanel.getTaskLabel().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		csdCollapsiblePanel.getTaskLabel().setText(AEREOLINEAS);

		//Propiedades de tua
		tua.setFieldDescription(TUA);
		tua.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"),regexDecimales));
		tua.setActivateErrorsValidation(true);

		//propiedades de totalCargos
		totalCargos.setFieldDescription(TOTAL_CARGOS);
		totalCargos.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"),regexDecimales));
		totalCargos.setActivateErrorsValidation(true);

		/*
		 * Seccion de Otros Cargos
		 */

		//Codigo cargo
		codigoCargo.setFieldDescription(CODIGO_CARGO);
		// The code field gets a JTextFieldMaxProp(8, false) document, and its regex below takes
		// one or more of ASCII letters and digits, the listed accented letters, space and the
		// listed punctuation.
		codigoCargo.setDocument(new JTextFieldMaxProp(8, false));
		codigoCargo.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"),
				"[A-Za-z0-9\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00f1\u00d1\u00bf? \\-&.,+=$\u00c2\u00b0%\"'()\\/@]+"));
		codigoCargo.setActivateErrorsValidation(true);

		//Importe cargo
		importeCargo.setFieldDescription(IMPORTE_CARGO);
		importeCargo.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"),regexDecimales));
		importeCargo.setActivateErrorsValidation(true);

		//Propiedades del popUp
		opcionesCargo.add(new BIPopUpOptionsBean(1,"Eliminar"));
		cargoSubMenu = new BIPopUp(opcionesCargo);
		//propiedades de la tabla
		listaCargos.setStatusLabel("30");
		listaCargos.setOptions(cargoSubMenu);
		//Modelo de la tabla de cargos
		getModeloOtroCargo();

		// Starts empty; only the add button appends to it, and only clear and the delete menu
		// entry remove from it.
		listaOtrosCargos = new ArrayList<CargoBean>();
	}

	/**
	 * Crea la interfaz de la sección
	 */
	private void createGUI() {
		//Linea de espacio
		BIWhitePanel lineaEspacio5 = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		// Each lineaEspacio panel is a vertical spacer whose height is given by its constraint:
		// 10, 15 or 5 pixels.
		lineaEspacio5.add(new BIWhitePanel(),"height 10:10:10");

		BIWhitePanel tuaTituloPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		JLabel tituloTua = new JLabel("Importe del TUA aplicable al boleto");
		tituloTua.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		tituloTua.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		tuaTituloPanel.add(tituloTua,"width 300:300:300, height 25:25:25");

		BIWhitePanel tuaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		tuaPanel.add(tua,"width 150:150:150, height 15:15:15");

		//Linea de espacio
		BIWhitePanel lineaEspacio15 = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaEspacio15.add(new BIWhitePanel(),"height 15:15:15");

		BIWhitePanel otrosCargosTituloPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		JLabel tituloOtrosCargos = new JLabel("Otros Cargos");
		tituloOtrosCargos.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		tituloOtrosCargos.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		otrosCargosTituloPanel.add(tituloOtrosCargos,"width 300:300:300, height 25:25:25");

		BIWhitePanel otrosCargosPanel  = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		otrosCargosPanel.add(codigoCargo,"width 150:150:150, height 15:15:15");
		otrosCargosPanel.add(importeCargo,"width 150:150:150, height 15:15:15");

		BIWhitePanel otrosCargosBotonPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		otrosCargosBotonPanel.add(new BIWhitePanel(),"width 200:200:200, height 15:15:15");
		otrosCargosBotonPanel.add(agregarCargo,"width 100:100:100, height 17:17:17");

		BIWhitePanel lineaEspacio53 = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaEspacio53.add(new BIWhitePanel(),"height 5:5:5");
		
		//Tabla de cargos
		BIWhitePanel otrosCargosTablaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		otrosCargosTablaPanel.add(listaCargos,"width 300:300:300");
		
		BIWhitePanel otrosCargosTotalPanel  = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		otrosCargosTotalPanel.add(totalCargos,"width 150:150:150, height 15:15:15");
		otrosCargosTotalPanel.add(new BIWhitePanel(),"width 200:200:200, height 15:15:15");
		
		//Adicion de panales
		aereolineasPanel.add(lineaEspacio5, "wrap");
		aereolineasPanel.add(tuaTituloPanel, "wrap");
		aereolineasPanel.add(tuaPanel,"wrap");
		aereolineasPanel.add(lineaEspacio15, "wrap");
		aereolineasPanel.add(otrosCargosTituloPanel,"wrap");
		aereolineasPanel.add(otrosCargosPanel,"wrap");
		aereolineasPanel.add(otrosCargosBotonPanel,"wrap");
		aereolineasPanel.add(lineaEspacio53, "wrap");
		aereolineasPanel.add(otrosCargosTablaPanel,"wrap");
		aereolineasPanel.add(otrosCargosTotalPanel,"wrap");
		aereolineasPanel.repaint();
		csdCollapsiblePanel.addToShowPane(aereolineasPanel);

		globalPanel.add(csdCollapsiblePanel);
		add(globalPanel, "east");
		repaint();	
	}

	/**
	 * Adicion de listeners de los componentes
	 */
	private void initListeners() {
		//Para eliminar un cargo de la lista
		for(BIPopUpOptionsBean biPopUpOptionsBean: opcionesCargo){
			// Only the entry with key 1 gets the delete action, and its component is cast to
			// BIMenuItem to attach it.
			if (biPopUpOptionsBean.getKey() == 1) {
				//Menu eliminar cargo
				BIMenuItem deleteItem = (BIMenuItem) biPopUpOptionsBean.getComponent();
				deleteItem.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						ModeloOtrosCargos modeloOtrosCargos = (ModeloOtrosCargos) listaCargos.getTable().getModel();
						//Extraer fila
						int fila = listaCargos.getTable().getSelectedRow();
						modeloOtrosCargos.removeRow(fila);
						//Remover elemento	
						listaOtrosCargos.remove(fila);
						//Actualizar total de cargos
						if(listaOtrosCargos.size() > 0){
							DecimalFormat decimalFormat = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();
							Double totalCargo = new Double(0); 
							for (CargoBean cargo: listaOtrosCargos) {
								totalCargo = totalCargo + Double.valueOf(cargo.getImporte());
							}
							totalCargos.setText(decimalFormat.format(totalCargo));
						}else{
							totalCargos.setText("");
						}
					}
				});
			}
		}

		/*
		 * Botón agregar cargo
		 */
		agregarCargo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The codigo must be non-empty and the importe must be a number before a cargo is
				// accepted. The codigo is trimmed only after this check, so a codigo holding only
				// spaces still passes it.
				if(!codigoCargo.getText().isEmpty() && esImporteValido(importeCargo.getText().trim())){					
					CargoBean cargo = new CargoBean();
					// Both values are stored trimmed, so the table and getAerolineas never see the
					// surrounding spaces.
					cargo.setCodigoCargo(codigoCargo.getText().trim());
					cargo.setImporte(importeCargo.getText().trim());

					listaOtrosCargos.add(cargo);
					// The list is updated first because actualizaTablaCargos reads it both for the
					// total and for the rows it rebuilds.
					actualizaTablaCargos();

					// Clears the required marks and empties both inputs, ready for the next
					// charge.
					codigoCargo.setRequiredField(false);
					importeCargo.setRequiredField(false);
					codigoCargo.setText("");
					importeCargo.setText("");
				}else{
					// Both checks run on their own. When both fail, codigoCargo's requestFocus
					// runs last, so focus ends on the code field while both are marked required.
					if(!esImporteValido(importeCargo.getText().trim())){
						importeCargo.setRequiredField(true);
						importeCargo.requestFocus();
					}
					if(codigoCargo.getText().isEmpty()){
						codigoCargo.setRequiredField(true);
						codigoCargo.requestFocus();
					}
				}
			}
		});
	}

	/**
	 * Actualiza el total y los datos de la tabla de cargos
	 */
	private void actualizaTablaCargos(){
		//Calcular total de cargos
		if(listaOtrosCargos.size() > 0){
			// The total sums Double.valueOf of each stored amount. For example, "100" and "25.50"
			// give 125.5, which is then shown through the application's DecimalFormat.
			DecimalFormat decimalFormat = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();
			Double totalCargo = new Double(0); 
			for (CargoBean cargo: listaOtrosCargos) {
				totalCargo = totalCargo + Double.valueOf(cargo.getImporte());
			}
			totalCargos.setText(decimalFormat.format(totalCargo));
		}else{
			totalCargos.setText("");
		}

		//Modelo
		DefaultTableModel tabla = new DefaultTableModel();
		// The table's own model is cast to DefaultTableModel; the rows below are changed on that
		// model.
		tabla = (DefaultTableModel) listaCargos.getTable().getModel();
		//Validar la tabla
		if(tabla.getRowCount() > 0){
			// Right after an append, the table holds size()-1 rows, so removing that many from the
			// top empties it. For example, with 3 charges listed, 2 rows are removed and all 3 are
			// then added back in list order.
			for (int i = 0; i < listaOtrosCargos.size()-1; i++) {
				tabla.removeRow(0);
			}
		}
		//Agregar informacion a la tabla
		for (CargoBean cargo: listaOtrosCargos) {
			Object[] elemento = {
					cargo.getCodigoCargo(),cargo.getImporte()
			};
			tabla.addRow(elemento);
		}
	}

	/**
	 * Indica si el importe se puede convertir a numero
	 */
	private boolean esImporteValido(String importe){
		try {
			// Valid means Double.valueOf parses the text. Empty text throws NumberFormatException
			// and so counts as invalid.
			Double.valueOf(importe);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Asigna el modelo de la tabla de cargos
	 */
	private void getModeloOtroCargo(){
		// Column 0, the charge code, gets a preferred width of 110 and a left-aligned renderer.
		listaCargos.getTable().setModel(new ModeloOtrosCargos());
		//Tamaño primera columna
		listaCargos.getTable().getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(110);
		//ALineacion a la izquierda
		listaCargos.getTable().getColumnModel().getColumn(0).setCellRenderer(new BIGenericCellRenderLableLeft());
	}

	/**
	 * Limpia los componentes de la sección
	 */
	public void clear(){
		//Reset de campos
		tua.setText("");
		// Only tua and the total are emptied here; text typed into the code and amount inputs
		// stays.
		totalCargos.setText("");

		DefaultTableModel tabla = new DefaultTableModel();
		tabla = (DefaultTableModel) listaCargos.getTable().getModel();
		//Validar la tabla
		if(tabla.getRowCount() > 0)
			for (int i = 0; i < listaOtrosCargos.size(); i++) {
				tabla.removeRow(0);
			}
		listaOtrosCargos.clear();
	}

	/**
	 * @return La información del complemento llena
	 */
	public Aerolineas getAerolineas(){
		Aerolineas aerolineas = new Aerolineas();

		// The version is fixed at "1.0", and tua is passed as trimmed text, which may be empty.
		aerolineas.setVersion("1.0");
		aerolineas.setTua(tua.getText().trim());

		// OtrosCargos is set only when at least one charge exists. Its total is the text in the
		// total field, so it carries the DecimalFormat output, not a recomputed sum.
		if(listaOtrosCargos.size() > 0){
			OtrosCargos otrosCargos = new OtrosCargos();
			otrosCargos.setTotalCargos(totalCargos.getText().trim());

			// This local list shadows the listaCargos table field; each CargoBean is copied into a
			// new Cargo in list order.
			List<Cargo> listaCargos = new ArrayList<Cargo>();
			Cargo cargo;
			for (CargoBean cargoBean: listaOtrosCargos) {
				cargo = new Cargo();
				cargo.setCodigoCargo(cargoBean.getCodigoCargo());
				cargo.setImporte(cargoBean.getImporte());
				listaCargos.add(cargo);
			}

			otrosCargos.setListaCargo(listaCargos);
			aerolineas.setOtrosCargos(otrosCargos);
		}

		return aerolineas;
	}
	
	//GETTERS Y SETTERS
	
	public BIWhitePanel getAereolineasPanel() {
		return aereolineasPanel;
	}

	public void setAereolineasPanel(BIWhitePanel aereolineasPanel) {
		this.aereolineasPanel = aereolineasPanel;
	}

	public BIWhitePanel getGlobalPanel() {
		return globalPanel;
	}

	public void setGlobalPanel(BIWhitePanel globalPanel) {
		this.globalPanel = globalPanel;
	}

	public BITaskPaneComponent getCsdCollapsiblePanel() {
		return csdCollapsiblePanel;
	}

	public void setCsdCollapsiblePanel(BITaskPaneComponent csdCollapsiblePanel) {
		this.csdCollapsiblePanel = csdCollapsiblePanel;
	}

	public BITextFieldBackground getTua() {
		return tua;
	}

	/**
	 * Setters like this one only reassign the field; the component placed in the layout by
	 * createGUI stays where it is.
	 */
	public void setTua(BITextFieldBackground tua) {
		this.tua = tua;
	}

	public BITextFieldBackground getTotalCargos() {
		return totalCargos;
	}

	public void setTotalCargos(BITextFieldBackground totalCargos) {
		this.totalCargos = totalCargos;
	}

	public BITextFieldBackground getCodigoCargo() {
		return codigoCargo;
	}

	public void setCodigoCargo(BITextFieldBackground codigoCargo) {
		this.codigoCargo = codigoCargo;
	}

	public BITextFieldBackground getImporteCargo() {
		return importeCargo;
	}

	public void setImporteCargo(BITextFieldBackground importeCargo) {
		this.importeCargo = importeCargo;
	}

	public BITable getListaCargos() {
		return listaCargos;
	}

	public void setListaCargos(BITable listaCargos) {
		this.listaCargos = listaCargos;
	}

	public BIButton getAgregarCargo() {
		return agregarCargo;
	}

	public void setAgregarCargo(BIButton agregarCargo) {
		this.agregarCargo = agregarCargo;
	}
}
