/*
 * Runs the left-hand navigation of the receipt customising editor. Each toolbar button or combo
 * choice swaps one of four option panels (division, fiscal data, added fields, additional info)
 * into the shared displayPanel, or puts a new catalogs manager into the application's working
 * area. The `selected` field remembers the last choice, so leaving the catalogs manager makes the
 * other panels re-read their catalog data. Schema and category decide whether the editing buttons
 * are enabled. Validation, warnings, save, load and reset are each passed to the same panels in a
 * fixed order, and license registration sets the application-wide enablePlugin flag.
 */
package com.bratanix.desktop.plugins.customising.ui;

import com.zaldavik.technology.desktop.plugins.customising.editor.components.ToolbarEditor;
import com.zaldavik.technology.desktop.plugins.customising.editor.interfaces.BIInvoiceComponentInterface;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.skeleton.BIDrawingArea;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.skeleton.BIWorkArea;
import com.zaldavik.technology.desktop.plugins.customising.editor.utilities.TemplateBuilder;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.plugins.customising.CustomisingReceiptApplication;
import com.bratanix.desktop.plugins.customising.components.BIRichPalette_;
import com.bratanix.desktop.plugins.customising.navcomponent.CamposAddPanel;
import com.bratanix.desktop.plugins.customising.navcomponent.CatalogsManager;
import com.bratanix.desktop.plugins.customising.navcomponent.DatosFiscalesPanel;
import com.bratanix.desktop.plugins.customising.navcomponent.DivisionPanel;
import com.bratanix.desktop.plugins.customising.navcomponent.InfAdicionalPanel;
import com.bratanix.desktop.plugins.customising.navcomponent.OptionsPanel;
import com.bratanix.desktop.plugins.customising.utils.BundleLanguage;
import com.bratanix.desktop.plugins.customising.utils.FormatComponents;
import com.bratanix.desktop.plugins.customising.utils.ReadFormatXML;
import com.bratanix.desktop.plugins.customising.utils.ResourceManager;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.dialog.input.file.InputFileDialog;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public class ToolBar extends BIWhitePanel implements ActionListener {

	/**
	 * Option codes shared by the toolbar buttons and getObjectIndex, so combo index 0 shows the
	 * division panel, 1 the fiscal data, and so on up to 5 for the license dialog.
	 */
	public static final int OP_AREA = 0;
	public static final int OP_DATOS = 1;
	public static final int OP_CADD = 2;
	public static final int OP_INFOADD = 3;
	public static final int OP_CATMAN = 4;
	public static final int OP_LIC = 5;
	private JToolBar toolBar1;
	private JButton jbAreas, jbDatosOblig, jbCamposAdd, jbInfoAdd, catManager, loadLicense;
	private ComboBox comboBox;
	/**
	 * Last option shown, one of the OP_ codes; it starts at 0 (OP_AREA), so nothing is refreshed
	 * until the catalogs manager has been opened once.
	 */
	private int selected;
	/**
	 * Host panel owned by the caller; every panel switch empties it and adds exactly one option
	 * panel, or nothing for the catalogs manager.
	 */
	private BIWhitePanel displayPanel;
	/**
	 * Schema name in use; setSchema stores "" instead of null, but setPersonalizacion can assign
	 * it directly.
	 */
	private String schema;

	private DivisionPanel divPanel;
	private DatosFiscalesPanel datFiscPanel;
	private CamposAddPanel camposAddPanel;
	private InfAdicionalPanel infAdPanel;
	private CatalogsManager catalogsManager;
	private FormatComponents formatComponents;

	/**
	 * Constructor que recibe como par&aacute;metro el panel de visualizaci&oacute;n
	 * descriptiva del sistema.
	 * 
	 * @param displayPanel
	 */
	public ToolBar(BIWhitePanel displayPanel, FormatComponents formatComponents, String schema) {
		// Order matters: inicializar must build the buttons and panels before initComponents lays
		// them out and before setSchema reads divPanel's category to enable or disable them.
		this.schema = schema;
		this.formatComponents = formatComponents;
		this.displayPanel = displayPanel;
		inicializar();
		initComponents();
		setSchema(schema);
		initListeners();
	}

	/**
	 * Inicializa los objetos necesarios para configurar el estilo del panel.
	 */
	private void inicializar() {
		toolBar1 = new JToolBar();
		jbAreas = new JButton();
		jbDatosOblig = new JButton();
		jbCamposAdd = new JButton();
		jbInfoAdd = new JButton();
		catManager = new JButton();
		loadLicense = new JButton();
		// The combo receives this toolbar, which is itself an ActionListener and dispatches
		// through getObjectIndex.
		comboBox = new ComboBox(this);

		// divPanel has to exist before datFiscPanel, because the fiscal panel is built with
		// divPanel.isIs2_2().
		divPanel = new DivisionPanel(schema);
		datFiscPanel = new DatosFiscalesPanel(divPanel.isIs2_2(), formatComponents);
		camposAddPanel = new CamposAddPanel(formatComponents);
		infAdPanel = new InfAdicionalPanel(formatComponents);
	}

	/**
	 * Crea los componentes estéticos del panel.
	 */
	private void initComponents() {
		// divPanel fires this listener when its schema selector changes, routing the event to
		// schemaAction in this class.
		ActionListener schemaAction = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				schemaAction(evt);
			}
		};
		divPanel.setSchemaAction(schemaAction);

		setLayout(new MigLayout("insets 0"));

		toolBar1.setBackground(SAFEConstants.APP_BACKGROUND);
		toolBar1.setLayout(new MigLayout("insets 0"));
		toolBar1.setFloatable(false);
		toolBar1.setRollover(true);

		initButton(jbAreas, "customising.receipt.label.divAreas", "Div_areas.jpg");
		jbAreas.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				areasPanel();
			}
		});

		initButton(jbDatosOblig, "customising.receipt.label.DatosFiscales", "Datos_obligatorios.jpg");
		jbDatosOblig.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				datosObligAdd();
			}
		});

		initButton(jbCamposAdd, "customising.receipt.label.CamposAdd", "Campos_add.jpg");
		jbCamposAdd.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				camposAddPanel();
			}
		});

		initButton(jbInfoAdd, "customising.receipt.label.InfAdicional", "Info_add.jpg");
		jbInfoAdd.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				camposInfoAdd();
			}
		});

		initButton(catManager, "catalogos.manager.title.comobo", "Catalogo.png");
		catManager.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				catalogsManager();
			}

		});

		// The license button gets its icon here, but its listener is attached later in
		// initListeners.
		initButton(loadLicense, "customizing.licenses.title", "Licencia.png");

		toolBar1.add(comboBox);
		add(toolBar1);

		divPanel.setLayout(new MigLayout("insets 0 0 0 0"));
		// Startup shows the division panel, which matches the initial `selected` value of OP_AREA.
		displayPanel.add(divPanel, "width 230:230:230 ,wrap");
	}

	private void initListeners() {
		loadLicense.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				selected = OP_LIC;
				licencia();
			}
		});

	}

	public void setSchema(String schema) {
		// Null is normalised to "", but the enabled check below reads the raw argument. Null and
		// blank schemas both count as missing.
		this.schema = schema != null ? schema : "";
		// The editing buttons are disabled when the schema is blank or divPanel has no current
		// category. For example, schema "X" with category "" still disables them.
		boolean notEnabled = schema == null || (schema != null && schema.trim().length() <= 0);
		notEnabled = notEnabled || divPanel.getCurrentCategoria() == null
				|| divPanel.getCurrentCategoria().length() <= 0;
		initToolBar(notEnabled);
		divPanel.setGiroEnabled(!notEnabled);

	}

	/**
	 * Only the fiscal data, added fields and info buttons and the combo follow the flag. The
	 * areas, catalogs and license buttons stay usable.
	 */
	public void initToolBar(boolean notEnabled) {
		jbDatosOblig.setEnabled(!notEnabled);
		jbCamposAdd.setEnabled(!notEnabled);
		jbInfoAdd.setEnabled(!notEnabled);
		comboBox.setEnabled(!notEnabled);
	}

	// ***Metodos para mostrar los paneles seleccionados en el toolbar***

	private void refresCatalogs() {
		// Each option panel reloads its catalog-based lists; called only when switching away from
		// the catalogs manager.
		camposAddPanel.refreshData();
		infAdPanel.refreshEtiqueta();
		infAdPanel.refreshEtiqueta();
		infAdPanel.refreshDataFirm();
		infAdPanel.refresDataLey();
		datFiscPanel.refreshData();

	}

	protected void datosObligAdd() {
		// Coming back from the catalogs manager, the panels re-read catalog data before they are
		// shown.
		if (selected == OP_CATMAN) {
			refresCatalogs();
		}

		selected = OP_DATOS;
		// Remove, add, validate and repaint is the Swing sequence for swapping the visible child
		// after the panel is already displayed.
		displayPanel.removeAll();
		displayPanel.add(datFiscPanel, "width 230:230:230 ,wrap");
		displayPanel.validate();
		displayPanel.repaint();
		CustomisingReceiptApplication.setWorkArea();
	}

	protected void camposInfoAdd() {
		if (selected == OP_CATMAN) {
			refresCatalogs();
		}

		selected = OP_INFOADD;
		displayPanel.removeAll();
		displayPanel.add(infAdPanel, "width 230:230:230 ,wrap");
		displayPanel.validate();
		displayPanel.repaint();
		CustomisingReceiptApplication.setWorkArea();
	}

	protected void camposAddPanel() {
		if (selected == OP_CATMAN) {
			refresCatalogs();
		}

		selected = OP_CADD;
		displayPanel.removeAll();
		displayPanel.add(camposAddPanel, "width 230:230:230 ,wrap");
		displayPanel.validate();
		displayPanel.repaint();
		CustomisingReceiptApplication.setWorkArea();
	}

	/**
	 * Muestra el panel principal divisi&oacute;n.
	 */
	private void areasPanel() {
		if (selected == OP_CATMAN) {
			refresCatalogs();
		}

		selected = OP_AREA;
		displayPanel.removeAll();
		displayPanel.add(divPanel, "width 230:230:230 ,wrap");
		displayPanel.validate();
		displayPanel.repaint();
		CustomisingReceiptApplication.setWorkArea();
	}

	private void catalogsManager() {
		// A new manager is created on every click, so nothing from a previous visit is kept. It
		// goes into the application's working area, not into displayPanel.
		this.catalogsManager = new CatalogsManager();
		selected = OP_CATMAN;
		CustomisingReceiptApplication.getStaticApplicationProxy().removeAllFromWorkingAreaPanel();
		CustomisingReceiptApplication.getStaticApplicationProxy().addToWorkingAreaPanel(catalogsManager);
		// displayPanel is left empty while the catalogs manager is open.
		displayPanel.removeAll();
		displayPanel.validate();
		displayPanel.repaint();
	}

	/**
	 * Modifica algunas de las caracteristicas del bot&oacute;n.
	 * 
	 * @param button       A un bot&oacute;n.
	 * @param tooltip      Texto que se agrega a un bot&oacute;n.
	 * @param pathResource El valor de ruta de ubicacion de un recurso.
	 */
	private void initButton(JButton button, String tooltip, String pathResource) {

		// The icon comes from ResourceManager and the tooltip text from the language bundle by
		// key; the fixed size is 32x23 px in the toolbar.
		button.setIcon(ResourceManager.getIcon(pathResource));
		button.setToolTipText(BundleLanguage.getBundleMessage(tooltip));
		button.setFocusable(false);
		button.setHorizontalTextPosition(SwingConstants.CENTER);
		button.setVerticalTextPosition(SwingConstants.BOTTOM);
		button.setBackground(SAFEConstants.APP_BACKGROUND);
		toolBar1.add(button, "width 32:32:32,height 23:23:23");
	}

	public static void main(String[] args) {
		// Create a JFrame Object.
		JFrame frame = new JFrame("Popup JComboBox");

		// Close the application when the user closes the frame.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// Add the toolbar to the top of the frame.
		frame.add(new ToolBar(null, null, ""), BorderLayout.NORTH);

		// Set size of JFrame and make it visible.
		frame.setSize(300, 200);
		frame.setVisible(true);
	}

	/**
	 * M&eacute;todo para seleccionar el objeto del combobox.
	 */
	public int getObjectIndex(int selectedIndex) {
		// Never reassigned, so the method returns -1 whatever index it gets; its real work is the
		// panel switch it triggers.
		int toolBarOp = -1;

		switch (selectedIndex) {
		case OP_AREA:
			areasPanel();
			break;
		case OP_DATOS:
			datosObligAdd();
			break;
		case OP_CADD:
			camposAddPanel();
			break;
		case OP_INFOADD:
			camposInfoAdd();
			break;
		case OP_CATMAN:
			catalogsManager();
			break;
		case OP_LIC:
			licencia();
			break;
		default:
			break;
		}
		return toolBarOp;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Dispatches on the combo's current index; the value returned is -1, which the second call
		// sends to the default branch.
		int selected = getObjectIndex(comboBox.getSelectedIndex());
		getObjectIndex(selected);
	}

	private void schemaAction(ActionEvent evt) {
		Object source = evt.getSource();
		// Only combo box events are handled, and only a non-blank item triggers the confirmation
		// dialog.
		if (source instanceof JComboBox) {
			int index = ((JComboBox) source).getSelectedIndex();
			Object selectedItem = ((JComboBox) source).getItemAt(index);
			if (selectedItem != null && selectedItem.toString().trim().length() > 0) {
				int opc = JOptionPane.showConfirmDialog(null,
						BundleLanguage.getBundleMessage("editor.customization.useschema")
								+ selectedItem.toString() + ".?",
						"", JOptionPane.OK_CANCEL_OPTION);
				if (opc == JOptionPane.OK_OPTION) {
					schema = selectedItem.toString();
					// The year code goes to initWorkArea: "CFD2010 V2.2" gives 2010, any other
					// schema name gives 2011.
					int esq = schema.equals("CFD2010 V2.2") ? 2010 : 2011;
					((JComboBox) source).setEnabled(false);
					// The combo is disabled first, so the schema can be picked only once.
					// setSchema then re-evaluates which buttons are enabled, and divPanel gets the
					// same value.
					setSchema(schema);
					divPanel.setSchema(schema);
					// The work area is built only when divPanel already has a category; otherwise
					// the schema is just stored.
					if (divPanel.getCurrentCategoria() != null && divPanel.getCurrentCategoria().length() > 0)
						initWorkArea(esq, divPanel.getCurrentCategoria());

				}
			}
		}
	}

	public DivisionPanel getDivPanel() {
		return divPanel;
	}

	public void setDivPanel(DivisionPanel divPanel) {
		this.divPanel = divPanel;
	}

	/**
	 * Inicializa la informacion del editor
	 */
	public void initWorkArea(int esq, String category) {
		// The format reader for this year code and category is built first and handed to the
		// options panel, before the sub-panels reload their data.
		ReadFormatXML readXML = OptionsPanel.initFormatXML(esq, category);
		CustomisingReceiptApplication.getOpPanel().setReadXML(readXML);

		// Fiscal data switches mode on the exact name "CFD2010 V2.2"; any other name passes false.
		datFiscPanel.changeSchema(schema.equals("CFD2010 V2.2"));
		infAdPanel.initData();
		camposAddPanel.initData();
		setComponentsWorkArea();
		CustomisingReceiptApplication.getWorkArea();
		// The work area and drawing area getters are called and their results ignored; the default
		// template is then loaded on the static board for divPanel's category.
		BIWorkArea.getDrawingArea();
		BIDrawingArea.board.loadTemplateDefault(divPanel.getCategory());
		ToolbarEditor.setGridButtonState(true);
	}

	/**
	 * Carga los componentes en el area de trabajo
	 */
	public static void setComponentsWorkArea() {
		// Reads the static OptionsPanel.formatComponents, not this toolbar's formatComponents
		// field, so it can be called without an instance.
		HashMap<String, BIRichPalette_> componentsMap = OptionsPanel.formatComponents.getComponents();
		if (componentsMap != null) {
			Set<String> setKey = componentsMap.keySet();
			if (setKey != null) {
				ArrayList<BIInvoiceComponentInterface> components = new ArrayList<>();
				for (String key : setKey) {
					BIRichPalette_ palletComp = componentsMap.get(key);
					// Only palette entries switched on are sent to the template, in the HashMap's
					// key order, which is unspecified.
					if (palletComp.isOn()) {
						components.add(palletComp.getComponent());

					}
				}
				// The builder is created and not kept; everything it does happens in its
				// constructor.
				new TemplateBuilder(components);
			}
		}

	}

	/**
	 * Metodo para validar que la informacion de facturacion es correcta
	 */
	public String validData() {
		// Gathers missing-item texts in a fixed order: division, fiscal data, added fields, info
		// panel, then the schema.
		String msg = divPanel.validToSave();
		msg = getMessage(msg, datFiscPanel.validToSave());
		msg = getMessage(msg, camposAddPanel.validToSave());
		msg = getMessage(msg, infAdPanel.validToSave());
		// A null or blank schema adds "el esquema" to the list of missing items.
		boolean valid = schema != null && schema.trim().length() > 0;
		if (!valid) {
			msg = getMessage(msg, "el esquema");
		}

		// Any non-empty result gets the prefix. For example, if only the schema is missing, the
		// result is "\n Falta agregar: el esquema". With nothing missing, the result can be null
		// or empty.
		if (msg != null && msg.length() > 0) {
			msg = "\n Falta agregar: " + msg;
		}
		return msg;
	}

	/**
	 * Metodo para obtener los mensajes de validacion de los controles
	 */
	public String warnings() {
		// Warnings are joined in the same panel order as validData, but without any prefix.
		String valid = divPanel.warnings();
		String warnings = datFiscPanel.warnings();
		valid = getMessage(valid, warnings);
		warnings = camposAddPanel.warnings();
		valid = getMessage(valid, warnings);
		warnings = infAdPanel.warnings();
		valid = getMessage(valid, warnings);
		return valid;
	}

	/**
	 * Metodo para concatenar mensajes de validacion separados por coma.
	 */
	public static String getMessage(String anterior, String nueva) {
		// Index 1 is odd, so this form never inserts a line break.
		return getMessage(anterior, nueva, 1);
	}

	/**
	 * Metodo para concatenar mensajes de validacion separados por coma, agregando
	 * un salto de linea cuando el indice es par.
	 */
	public static String getMessage(String anterior, String nueva, int indice) {
		String add = "";
		// Null or empty earlier text returns the new text unchanged, even if that is null. An
		// empty new text keeps the earlier one.
		if (anterior != null && anterior.length() > 0) {
			if (nueva != null && nueva.length() > 0) {
				// Traced: ("a","b",1) gives "a,b" and ("a","b",2) gives "a,\nb".
				if (indice % 2 == 0)
					add = "\n";
				else
					add = "";
				return anterior + "," + add + nueva;
			} else {
				return anterior;
			}
		} else {
			return nueva;
		}

	}

	/**
	 * Metodo para obtener la orientacion de la hoja a imprimir del comprobante.
	 * 
	 * @return La orientacion seleccionada.
	 */
	public String getOrientacion() {
		return divPanel.getHorientacion();
	}

	/**
	 * Metodo para obtener la definicion de la categoria CFDI.
	 * 
	 * @return El valor que se defina consultado de la lista de categoria de CFDI.
	 */
	public String getCategoria() {
		return divPanel.getCategory();
	}

	/**
	 * Metodo para guardar en la personalizacion los datos capturados.
	 * 
	 * @param personalizacion Personalizacion que se crea.
	 */
	public void save(Personalizacion personalizacion) {
		// Each panel writes its own data into the same object; divPanel only receives the name
		// afterwards.
		datFiscPanel.save(personalizacion);
		camposAddPanel.save(personalizacion);
		infAdPanel.save(personalizacion);
		divPanel.setPersonalizacionName(personalizacion.getNombre());
	}

	/**
	 * Metodo para obtener la alineacion del pie de pagina de un comprobante.
	 * 
	 * @return La alineacion seleccionada.
	 */
	public int getAlignment() {
		return divPanel.getAlignment();
	}

	/**
	 * Metodo para obtener las notas del pie de pagina del comprobante de factura.
	 * 
	 * @return El texto del pie de pagina.
	 */
	public String getPiePag() {
		return divPanel.getPiePag();
	}

	/**
	 * Metodo para limpiar el area de trabajo de la aplicacion.
	 */
	public void initNew() {
		// Every panel is reset with a null personalizacion before the schema is read back from
		// divPanel.
		divPanel.initNew();
		camposAddPanel.setPersonalizacion(null);
		camposAddPanel.initData();

		infAdPanel.setPersonalizacion(null);
		infAdPanel.initData();

		datFiscPanel.setPersonalizacion(null);
		datFiscPanel.initNew();

		// Reapplying divPanel's schema updates the enabled buttons; the division panel is then
		// shown as the starting view.
		setSchema(divPanel.getSchema());
		areasPanel();
		// The fiscal mode and palette components are set up only when both schema and category are
		// non-blank.
		if (schema != null && schema.trim().length() > 0)
			if (divPanel.getCategory() != null && divPanel.getCategory().length() > 0) {
				datFiscPanel.changeSchema(schema.equals("CFD2010 V2.2"));
				setComponentsWorkArea();
			}

	}

	public DatosFiscalesPanel getDatFiscPanel() {
		return datFiscPanel;
	}

	public void setDatFiscPanel(DatosFiscalesPanel datFiscPanel) {
		this.datFiscPanel = datFiscPanel;
	}

	public String getSchema() {
		return schema;
	}

	public void setPersonalizacion(com.bratanix.desktop.domain.Personalizacion personalizacion) {
		// A null personalizacion leaves everything unchanged.
		if (personalizacion != null) {
			String esqPers = personalizacion.getEsquemaSAT();
			divPanel.loadPersonalizacion(personalizacion);
			// The default template for the category is reloaded only when the stored schema
			// differs from the current one; the field is overwritten first.
			if (!esqPers.equals(schema)) {
				schema = esqPers;
				CustomisingReceiptApplication.getWorkArea();
				BIWorkArea.getDrawingArea();
				BIDrawingArea.board.loadTemplateDefault(divPanel.getCategory());
			}

			int esq = schema.equals("CFD2010 V2.2") ? 2010 : 2011;
			// This loads the format reader by personalizacion name, not by year and category as
			// initWorkArea does.
			ReadFormatXML readXML = OptionsPanel.initFormatXML(personalizacion.getNombre());
			CustomisingReceiptApplication.getOpPanel().setReadXML(readXML);

			datFiscPanel.setPersonalizacion(personalizacion);
			datFiscPanel.changeSchema(schema.equals("CFD2010 V2.2"));

			infAdPanel.setPersonalizacion(personalizacion);
			infAdPanel.initData();
			camposAddPanel.setPersonalizacion(personalizacion);
			camposAddPanel.initData();
			// Called after the panels are loaded so the enabled state reflects divPanel's category
			// from the loaded personalizacion.
			setSchema(schema);
			setComponentsWorkArea();
		}
	}

	/**
	 * Metodo para capturar la informacion adicional de la factura.
	 */
	public InformacionAdicionalInfWrapper getInformacionAdicionalInf() {
		// Labels, signatures and legends come from the info panel, added fields from the
		// added-fields panel, and the category from divPanel.
		InformacionAdicionalInfWrapper informacionAdicional = new InformacionAdicionalInfWrapper();
		informacionAdicional.setListaEtiquetas(infAdPanel.getEtiquetas());
		informacionAdicional.setListaCamposAdicionales(camposAddPanel.getCamposAdicionales());
		informacionAdicional.setListaFirmas(infAdPanel.getFirmas());
		informacionAdicional.setListaLeyendas(infAdPanel.getLeyenda());
		informacionAdicional.setCategoriaComprobante(divPanel.getCategory());
		return informacionAdicional;
	}

	public void loadGiro(Giro giro) {
		// divPanel is not told about the giro; only the three data panels load from it.
		camposAddPanel.loadByGiro(giro);
		infAdPanel.loadByGiro(giro);
		datFiscPanel.loadGiro(giro);
	}

	public void licencia() {

		Negocio negocio = CustomisingReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();

		// Requires fiscal data with a trimmed RFC of at least 12 characters; otherwise only a
		// warning is shown and no dialog opens.
		if (null != negocio.getDatosFiscales() && null != negocio.getDatosFiscales().getRfc()
				&& negocio.getDatosFiscales().getRfc().trim().length() >= 12) {
			InputFileDialog fileDialog = new InputFileDialog(
					BundleLanguage.getBundleMessage("customising.editor.licensecontrol.popup.subtitle"),
					BundleLanguage.getBundleMessage("customising.editor.licensecontrol.popup.subtitle"),
					BundleLanguage.getBundleMessage("customising.editor.licensecontrol.popup.button"),
					BundleLanguage.getBundleMessage("customising.editor.licensecontrol.popup.filepath"),
					BundleLanguage.getBundleMessage("customising.editor.licensecontrol.popup.finish"), "xml",
					BundleLanguage.getBundleMessage("CRLICSearchTitle"),
					BundleLanguage.getBundleMessage("CRLICSearchMessage"),
					BundleLanguage.getBundleMessage("CRLICFinishTitle"),
					BundleLanguage.getBundleMessage("CRLICFinishMessage"));

			// Cancelling the file dialog leaves enablePlugin and the editor's license state as
			// they were.
			if (fileDialog.showDialog() == JFileChooser.APPROVE_OPTION) {
				File toSend = new File(fileDialog.getSelectedFile().getAbsolutePath());
				// An empty string from registerLicence means success; any other text is treated as
				// the failure message.
				if (CustomisingReceiptApplication.getStaticApplicationProxy()
						.registerLicence(toSend, 1658497360210549823L).isEmpty()) {
					CustomisingReceiptApplication.enablePlugin = true;
					JOptionPane.showMessageDialog(null,
							BundleLanguage.getBundleMessage("customizing.licenses.licenseregistered"), "",
							JOptionPane.INFORMATION_MESSAGE);
				} else {
					// On failure the flag is cleared, and the text returned by registerLicence is
					// shown as a warning.
					CustomisingReceiptApplication.enablePlugin = false;
					JOptionPane.showMessageDialog(null,
							CustomisingReceiptApplication.getStaticApplicationProxy()
									.registerLicence(toSend, 1658497360210549823L),
							"", JOptionPane.WARNING_MESSAGE);
				}
				// The editor toolbar states follow the new flag, and only after an accepted file.
				ToolbarEditor.initStatesLicences(CustomisingReceiptApplication.enablePlugin);
			}
		} else {
			JOptionPane.showMessageDialog(null,
					BundleLanguage.getBundleMessage("customising.receipt.licence.info.required"), "",
					JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Metodo para obtener el panel donde se establecen los valores capturados
	 */
	public InfAdicionalPanel getInfAdicionalPanel() {
		return infAdPanel;
	}

}
