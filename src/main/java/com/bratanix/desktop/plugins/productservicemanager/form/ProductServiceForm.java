/*
 * Swing form panel that creates or edits a Concepto (a product or service) from a description,
 * purchase and sale prices, a unit of measure, an identification number and a barcode. The
 * constructor builds the components, then a click on the save button validates the fields, rejects
 * a new concept that duplicates an existing description and unit, saves it through the persistence
 * proxy and reports it to the owning MainProductForm. The newConcept and concept fields hold the
 * mode: componentToEdit switches to edit mode, while initToNew and componentToAdd go back to add
 * mode. For a new concept, part rows from the parts dialog are held in data and saved after the
 * concept itself.
 */
package com.bratanix.desktop.plugins.productservicemanager.form;

import com.bratanix.container.dialog.BIDialog;
import com.bratanix.container.panel.BIGenericPanel;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.combobox.BIComboBoxRound;
import com.bratanix.controls.combobox.editor.BIComboBoxEditor;
import com.bratanix.controls.combobox.render.BiComboBoxBackgroundCellRender;
import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.domain.Concepto;
import com.bratanix.desktop.domain.ConceptoParte;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.UnidadMedida;
import com.bratanix.desktop.plugins.productservicemanager.ProductServiceManagerApplication;
import com.bratanix.desktop.plugins.productservicemanager.constants.ProductServiceConstants;
import com.bratanix.desktop.plugins.productservicemanager.utils.BundleLanguage;
import com.bratanix.desktop.plugins.productservicemanager.utils.GeneralFunctions;
import com.bratanix.desktop.plugins.productservicemanager.utils.JTextFieldLimit;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXHyperlink;

/**
 *
 * Form component in order to create a new Product or Service
 *
 */
public class ProductServiceForm extends BIGenericPanel {
	/**
	 * Size passed to the description field's JTextFieldLimit document; the other *_LONG values
	 * play the same role for their fields, and UNIT_LONG sets the unit editor's maximum size.
	 */
	public static final int DESCRIPTION_LONG = 2000;
	/**
	 * Maximum length of the name that saveConcept derives from the description.
	 */
	public static final int NAME_LONG = 500;
	public static final int UNIT_LONG = 50;
	public static final int BC_LONG = 100;
	public static final int ID_NUM_LONG = 100;
	public static final int SELLPRICE_LONG = 100;
	public static final int PURCHPRICE_LONG = 100;

	private BITextFieldBackground descripcionTFB;
	
	private BITextFieldBackground nameTFB;
	private BITextFieldBackground numIdenTFB;

	private BITextFieldBackground barcodeTFB;
	private BITextFieldBackground purchasePriceTFB;
	private BITextFieldBackground salePriceTFB;

	private BIGenericPanel titlePanel;
	private BIGenericPanel addBtnPanel;
	private BIGenericPanel containerPanel;
	private BIGenericPanel fieldsPanel;

	private JLabel mainLabel;

	private BIButton agregarConcepto;
	private BIButton cancelarConcepto;

	private MainProductForm mainForm;

	/**
	 * True in add mode and false after componentToEdit; it selects the duplicate check, the
	 * refreshData or addNewConcept path, and how the parts dialog is seeded.
	 */
	private boolean newConcept;
	/**
	 * Concepto being edited, or null in add mode; saveConcept creates a new Concepto when it
	 * receives null.
	 */
	private Concepto concept;
	private JXHyperlink addPartsLabel;

	private BIComboBoxRound unidadConceptoCombo;

	private JScrollPane scrollPane;
	private BIScrollBar scrollBar;

	/**
	 * Units loaded in init; position i here matches item i of the combo model and value i in
	 * unidadMedida.
	 */
	private List<UnidadMedida> unidades;
	
	/**
	 * Maps each upper-cased unit name to its index in unidades, so a unit can be looked up by name
	 * without regard to case.
	 */
	private HashMap<String, Integer> unidadMedida = null;

	/**
	 * Part rows buffered from the parts dialog for a new concept; savePartes reads column 0 as
	 * quantity, 1 as description, 2 as sale price, 3 as unit and 4 as identification number. It is
	 * null when nothing is buffered.
	 */
	private String[][] data;

	public BIComboBoxRound getUnidadConceptoCombo() {
		return unidadConceptoCombo;
	}

	public void setUnidadConceptoCombo(BIComboBoxRound unidadConceptoCombo) {
		this.unidadConceptoCombo = unidadConceptoCombo;
	}

	public BIButton getAgregarConcepto() {
		return agregarConcepto;
	}

	public void setAgregarConcepto(BIButton agregarConcepto) {
		this.agregarConcepto = agregarConcepto;
	}

	/**
	 * The order matters: init loads unidades and the parts link, initObjects creates the
	 * components, initPropertiesForm configures them and fills the unit combo from unidades,
	 * createGUI lays them out, and initListeners wires components that must already exist.
	 */
	public ProductServiceForm(MainProductForm main) {
		this.mainForm = main;
		init();
		initObjects();
		initPropertiesForm();
		createGUI();
		initListeners();
		newConcept = true;
		concept = null;
	}

	public BITextFieldBackground getDescripcionTFB() {
		return descripcionTFB;
	}

	public void setDescripcionTFB(BITextFieldBackground descripcionTFB) {
		this.descripcionTFB = descripcionTFB;
	}


	public BITextFieldBackground getNameTFB() {
		return nameTFB;
	}

	public void setNameTFB(BITextFieldBackground nameTFB) {
		this.nameTFB = nameTFB;
	}

	public BITextFieldBackground getNumIdenTFB() {
		return numIdenTFB;
	}

	public void setNumIdenTFB(BITextFieldBackground numIdenTFB) {
		this.numIdenTFB = numIdenTFB;
	}

	public BITextFieldBackground getBarcodeTFB() {
		return barcodeTFB;
	}

	public void setBarcodeTFB(BITextFieldBackground barcodeTFB) {
		this.barcodeTFB = barcodeTFB;
	}

	public BITextFieldBackground getPurchasePriceTFB() {
		return purchasePriceTFB;
	}

	public void setPurchasePriceTFB(BITextFieldBackground purchasePriceTFB) {
		this.purchasePriceTFB = purchasePriceTFB;
	}

	public BITextFieldBackground getSalePriceTFB() {
		return salePriceTFB;
	}

	public void setSalePriceTFB(BITextFieldBackground salePriceTFB) {
		this.salePriceTFB = salePriceTFB;
	}

	/**
	 * Fills the given Concepto, or a new one when it is null, from the fields, saves it and
	 * returns it. The same instance is returned, so in edit mode the concept field itself is
	 * modified.
	 */
	private Concepto saveConcept(Concepto concepto) {
		ProductServiceManagerApplication.saved = true;
		Negocio neg = ProductServiceManagerApplication.getStaticApplicationProxy().getSession().getNegocio();

		String nameDscr = "";

		if (concepto == null){
			concepto = new Concepto();
		}

		UnidadMedida uom = null;

		// A selected index can be used directly on unidades because setUnidadConceptoCombo builds
		// the model from that list in the same order.
		if (getUnidadConceptoCombo().getSelectedIndex() >= 0) {
			uom= unidades.get(getUnidadConceptoCombo().getSelectedIndex());
		} else {
			// No list item is selected, so the text typed into the editable combo is used. For
			// example, "kg" finds key "KG" if a unit named "Kg" is stored at index 3, which yields
			// unidades.get(3).
			String unidad = getUnitText();
			Integer index = unidadMedida.get(unidad.toUpperCase());
			// The bounds check keeps a map index that falls outside unidades from being used.
			if (index != null && index >= 0 && index < unidades.size()) {
				uom= unidades.get(index);
			} else {
				// The typed text is unknown, so a new unit is built with that text as both
				// abbreviation and name, and it is saved before the concept that refers to it.
				uom = new UnidadMedida();
				uom.setAbreviatura(unidad);
				uom.setNombreUnidadMedida(unidad);
				ProductServiceManagerApplication.getStaticPersistenceProxy().getUnidadMedidaService().save(uom);
			}
		}

		if (uom != null) {
			concepto.setUnidadMedida(uom);
			concepto.setUnidad(uom.getNombreUnidadMedida());
		}

		concepto.setDescripcion(getDescripcionTFB().getText());
		// The text is parsed with new Double, so it must already match the decimal pattern; a
		// non-numeric value would throw NumberFormatException.
		concepto.setPrecioVenta(new Double(getSalePriceTFB().getText()));

		// The purchase price is optional and is set only when its text passes both checks;
		// otherwise an edited concept keeps its earlier value.
		if (ProductUtils.validString(getPurchasePriceTFB().getText())
				&&
				getPurchasePriceTFB().isValidateComponent()){
			concepto.setPrecioCompra(new Double(getPurchasePriceTFB().getText()));
		}

		if (ProductUtils.validString(getBarcodeTFB().getText())){
			concepto.setCodigobarras(getBarcodeTFB().getText());
		}

		if (ProductUtils.validString(getNumIdenTFB().getText()) || ProductUtils.validStringEmpty(getNumIdenTFB().getText())) {
			concepto.setNumIdentificacion(getNumIdenTFB().getText());
		}

		// The name is the description cut to NAME_LONG characters: a 1200-character description
		// gives a 500-character name, while a 40-character one is copied whole.
		if (getDescripcionTFB().getText().length() > NAME_LONG)
			nameDscr = getDescripcionTFB().getText().substring(0, NAME_LONG);
		else
			nameDscr = getDescripcionTFB().getText();

		concepto.setNombre(nameDscr);

		// Every save marks the concept active and ties it to the session's business.
		concepto.setStatus(DBConstants.STATUS_ACTIVE);
		concepto.setNegocio(neg);

		ProductServiceManagerApplication.getStaticPersistenceProxy().getConceptoService().save(concepto);

		return concepto;
	}

	/**
	 * Init all the listeners for the form
	 */
	private void initListeners(){
		// Save handler: validate, check for duplicates in add mode, save, clear the form, notify
		// the main form, then return to add mode.
		this.agregarConcepto.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				boolean save = false;
				save = getDescripcionTFB().isValidateComponent();
				// Because of &&, each later check runs only while all earlier ones have passed.
				save = save && getSalePriceTFB().isValidateComponent();
				save = save && getPurchasePriceTFB().isValidateComponent();
				save = save && getUnidadConceptoCombo().isValidateComponent();


				if (save) {
					Concepto concepto = null;

					// Only a new concept is checked for duplicates, by business, description text
					// and selected unit text. A match shows a message and returns with the fields
					// left as they are.
					if (newConcept) {
						List<Concepto> conceptos = ProductServiceManagerApplication.getStaticPersistenceProxy().getConceptoService().searchByDescUnit(ProductServiceManagerApplication.getStaticApplicationProxy().getSession().getNegocio(), getDescripcionTFB().getText(), getUnidadConceptoCombo().getSelectedItem().toString());
						if (conceptos != null && conceptos.size() > 0) {
							save = false;
							JOptionPane.showMessageDialog(ProductServiceForm.this, BundleLanguage.getBundleMessage("Message.repeatedConcept"));
							return;
						}
					}

					// In add mode concept is null, so saveConcept builds a new Concepto.
					concepto = saveConcept(concept);
					cleanFields();

					if (!newConcept) {
						// Edit mode passes the concept field, which saveConcept updated in place.
						mainForm.refreshData(concept);
					} else {
						mainForm.addNewConcept(concepto);
						// Parts are saved after the parent concept so that each ConceptoParte
						// links to the concept that was just saved.
						savePartes(concepto);
					}
					// Resets the mode and title and drops the buffered parts, so the next save
					// starts as a new concept.
					initToNew();
				}
			}
		});

		this.addPartsLabel.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				
				// The dialog receives the current concept, which is null in add mode.
				BIPartDialog formDialog = new BIPartDialog(BundleLanguage.getBundleMessage("ProductServiceForm.save"), BundleLanguage.getBundleMessage("ProductServiceForm.cancel"), concept);
				
				
				// In add mode the dialog is prefilled with the typed description and with any rows
				// buffered earlier, so reopening it shows parts that are not yet saved.
				if (newConcept){
					formDialog.getPartForm().getDescripcion().setText(descripcionTFB.getText());
					if (data != null && data.length > 0) {
						formDialog.setData(data);
					}
				}

				
				int answer = ((BIDialog) formDialog).showPopUp();

				// A return value of 1 is treated as the save choice. When editing, the parts are
				// persisted immediately and the list is reloaded, since its copy of the product still
				// holds the parts as they were before. For a new concept, they are buffered in data.
				if (answer == 1) {
					// save
					if (!newConcept) {
						formDialog.save();
						mainForm.searchForInfoLastSearch();
					} else {
						data = formDialog.getData();
					}
				}
			}
		});

		this.cancelarConcepto.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Cancel discards the buffered parts and switches the main form to its "details"
				// view; the fields and the mode are left unchanged.
				data = null;
				mainForm.changeSwitchablePanelView("details");
			}
		});

	}
	
	/**
	 * Builds one part Concepto and one ConceptoParte per buffered row. For example, row
	 * {"2","Screw","0.5","PZA","A1"} gives quantity 2.0, description "Screw", price 0.5, unit
	 * "PZA" and identification "A1". A null data does nothing.
	 */
	private void savePartes(Concepto concepto) {
		ConceptoParte cp;
		if (data != null){
			for (int i=0; i< data.length; i++){
				cp = new ConceptoParte();
				cp.setCantidad(new Double(data[i][0]));
				cp.setConcepto(concepto);
				cp.setStatus(DBConstants.STATUS_ACTIVE);
				
				Concepto conParte = new Concepto();
				conParte.setDescripcion(data[i][1]);
				conParte.setUnidad(data[i][3]);
				conParte.setNumIdentificacion(data[i][4]);
				conParte.setStatus(DBConstants.STATUS_ACTIVE);
				
				// A blank price column leaves the part's sale price unset instead of failing in
				// new Double.
				if (data[i][2] != null && data[i][2].trim().length() > 0){
					conParte.setPrecioVenta(new Double(data[i][2]));
				}
				
				cp.setParte(conParte);
				// The part concept is saved before the link that points to it.
				ProductServiceManagerApplication.getStaticPersistenceProxy().getConceptoService().save(conParte);
				ProductServiceManagerApplication.getStaticPersistenceProxy().getConceptoParteService().save(cp);
			}
		}
	}

	/**
	 * Init the form to the new product/ service view
	 */
	private void initToNew() {
		// Unlike componentToAdd, this also clears the buffered parts and restores the button and
		// title texts; it leaves the fields as they are, which the save handler clears first.
		this.newConcept = true;
		this.concept = null;
		data = null;
		getAgregarConcepto().setText(BundleLanguage.getBundleMessage("ProductServiceForm.save"));
		getMainLabel().setText(BundleLanguage.getBundleMessage("ProductServiceForm.maintitle"));
	}

	/**
	 * Clean all the fields in the form
	 */
	private void cleanFields(){
		getBarcodeTFB().clearField();
		getNumIdenTFB().clearField();
		getDescripcionTFB().clearField();
		getSalePriceTFB().clearField();
		getPurchasePriceTFB().clearField();
		// Index -1 clears the unit selection, so the combo shows no unit.
		getUnidadConceptoCombo().setSelectedIndex(-1);
	}

	/**
	 * Builds the entire Swing Component based on MigLayouts
	 */
	private void createGUI() {
		// Fields are stacked in one 205-pixel column separated by 4-pixel blank panels, in this
		// order: description, purchase price, sale price, unit, identification number and barcode.
		// The container is fixed at 490 pixels wide, and a 330-pixel empty space pushes the
		// buttons to the right.
		JPanel labelHolder = new JPanel(new MigLayout("fillx,insets 0 20 0 0"));
		labelHolder.setBackground(getBackground());
		labelHolder.add(addPartsLabel, "center");
		getTitlePanel().add(getMainLabel());
		getFieldsPanel().add(getDescripcionTFB(), "width 205:205:205, height 20:20:20, wrap ");
		getFieldsPanel().add(new BIWhitePanel(new MigLayout("insets 0 10 0 0")), "width 0:0:0, height 4:4:4, wrap ");
		getFieldsPanel().add(getPurchasePriceTFB(), "width 205:205:205, height 20:20:20, wrap ");
		getFieldsPanel().add(new BIWhitePanel(new MigLayout("insets 0 10 0 0")), "width 0:0:0, height 4:4:4, wrap ");
		getFieldsPanel().add(getSalePriceTFB(), "width 205:205:205, height 20:20:20, wrap ");
		getFieldsPanel().add(new BIWhitePanel(new MigLayout("insets 0 10 0 0")), "width 0:0:0, height 4:4:4, wrap ");
		getFieldsPanel().add(getUnidadConceptoCombo(), "width 205:205:205, height 20:20:20, wrap ");
		getFieldsPanel().add(new BIWhitePanel(new MigLayout("insets 0 10 0 0")), "width 0:0:0, height 4:4:4, wrap ");
		getFieldsPanel().add(getNumIdenTFB(), "width 205:205:205, height 20:20:20, wrap ");
		getFieldsPanel().add(new BIWhitePanel(new MigLayout("insets 0 10 0 0")), "width 0:0:0, height 4:4:4, wrap ");
		getFieldsPanel().add(getBarcodeTFB(), "width 205:205:205, height 20:20:20, wrap ");
		getFieldsPanel().add(new BIWhitePanel(new MigLayout("insets 0 10 0 0")), "width 0:0:0, height 4:4:4, wrap ");
		getFieldsPanel().add(new BIWhitePanel(new MigLayout("insets 0 10 0 0")), "width 0:0:0, height 4:4:4, wrap ");
		getFieldsPanel().add(new BIGenericPanel(new MigLayout("insets 0 225 0 0")), "wrap");
		getAddBtnPanel().add(BIGUIConstants.createEmptySpace(this), "top, width 330:330:330,height 20:20:20");
		getAddBtnPanel().add(getCancelarConcepto(), " top ");
		getAddBtnPanel().add(BIGUIConstants.createEmptySpace(this), "NORTH, width 20:20:20,height 20:20:20");
		getAddBtnPanel().add(getAgregarConcepto(), " top ");

		getContainerPanel().add(getTitlePanel(), "width 490:490:490,wrap");
		getContainerPanel().add(getFieldsPanel(), "width 490:490:490,wrap");
		getContainerPanel().add(labelHolder);

		// "south" docks the button row at the bottom of the container.
		getContainerPanel().add(getAddBtnPanel(), "south,  width 490:490:490");
	}
	
	/**
	 * Sets up validation, length limits and the editable unit combo. Description, sale price and
	 * unit are marked required, and both price fields share one decimal pattern.
	 */
	private void initPropertiesForm() {
		// This pattern accepts digits, optionally followed by a decimal point and
		// more digits, for example "12.50" or "7".
		BIRegex bIRegex = new BIRegex(BundleLanguage.getBundleMessage("Tooltip.decimal"), "([0-9]+\\.[0-9]+)|([0-9]+)");
		// The description may contain only letters (accented Spanish letters included), digits,
		// spaces and the listed punctuation; any other character fails validation.
		BIRegex descRegex = new BIRegex(BundleLanguage.getBundleMessage("ProductServiceForm.invalid.description"),  "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.:,+%Â°=_#$\"'()\\/@]+");
		ImageIcon addIcon = new ImageIcon(getClass().getResource("/images/Agregar.png"));

		/* Define Default Properties for The Descripcion Input */
		getMainLabel().setFont(ProductServiceConstants.TITLE_FONT);
		getMainLabel().setForeground(ProductServiceConstants.TITLE_FOREGROUND_COLOR);
		getMainLabel().setIcon(addIcon);
		getDescripcionTFB().addBIRegex(descRegex);
		getDescripcionTFB().setFieldDescription(BundleLanguage.getBundleMessage("field.description"));
		getDescripcionTFB().setRequiredField(true);
		getDescripcionTFB().setActivateErrorsValidation(true);
		getDescripcionTFB().setDocument(new JTextFieldLimit(DESCRIPTION_LONG));
		
		getNameTFB().setFieldDescription(BundleLanguage.getBundleMessage("field.description"));
		
		/* Define Default Properties for The Identification Number Input */
		getNumIdenTFB().setFieldDescription(BundleLanguage.getBundleMessage("field.identificacion"));
		getNumIdenTFB().setDocument(new JTextFieldLimit(ID_NUM_LONG));
		
		/* Define Default Properties for The Barcode Input */
		getBarcodeTFB().setFieldDescription(BundleLanguage.getBundleMessage("field.codigoBarras"));
		getBarcodeTFB().setDocument(new JTextFieldLimit(BC_LONG));
		
		/* Define Default Properties for The Precio compra Input */
		getPurchasePriceTFB().addBIRegex(bIRegex);
		getPurchasePriceTFB().setFieldDescription(BundleLanguage.getBundleMessage("field.purchase.price"));
		getPurchasePriceTFB().setActivateErrorsValidation(true);
		getPurchasePriceTFB().setDocument(new JTextFieldLimit(PURCHPRICE_LONG));
		
		/* Define Default Properties for The Precio venta Input */
		getSalePriceTFB().addBIRegex(bIRegex);
		getSalePriceTFB().setFieldDescription(BundleLanguage.getBundleMessage("field.sale.price"));
		getSalePriceTFB().setActivateErrorsValidation(true);
		getSalePriceTFB().setRequiredField(true);
		getSalePriceTFB().setDocument(new JTextFieldLimit(SELLPRICE_LONG));
		
		getTitlePanel().setVisible(true);
		getFieldsPanel().setVisible(true);
		getContainerPanel().setVisible(true);
		this.add(getContainerPanel(), "");
		
		getAgregarConcepto().setBackground(ProductServiceConstants.PDF_BUTTON_BACKGROUND_COLOR);
		
		getUnidadConceptoCombo().setRenderer(new BiComboBoxBackgroundCellRender(getUnidadConceptoCombo(),  BundleLanguage.getBundleMessage(
				"ProductServiceForm.unidad")));
		getUnidadConceptoCombo().setRequiredField(true);
		getUnidadConceptoCombo().setFont(ProductServiceConstants.COMBO_FONT);
		getUnidadConceptoCombo().setBackground(Color.WHITE);
		getUnidadConceptoCombo().setPreferredSize(new Dimension(80, 24));
		// The combo is editable so a unit missing from the list can be typed; saveConcept then
		// looks the text up by name or creates a new unit.
		getUnidadConceptoCombo().setEditable(true);
		
		BIComboBoxEditor editorCombo = new BIComboBoxEditor(BundleLanguage.getBundleMessage(
				"ProductServiceForm.unidad"));
		// Typed unit text is limited to letters, digits, spaces, "/" and "¿?".
		editorCombo.addBIRegex(new BIRegex("formato",  "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿?\\/ ]+"));
		getUnidadConceptoCombo().setEditor(editorCombo);
		getUnidadConceptoCombo().autoComplete(true, new ArrayList<String>());
		editorCombo.setActivateErrorsValidation(true);
		editorCombo.setPreferedDimension(80, 24);
		editorCombo.setMaxSizeTextFieldEditor(UNIT_LONG);
		
		// Must run after init has loaded unidades, since it builds the combo model and the name
		// map from that list.
		setUnidadConceptoCombo();
		
	}
	
	private void initObjects(){
		/* Build The Container Panels */
		this.setContainerPanel(new BIGenericPanel(new MigLayout("insets 0 0 0 0")));
		this.setTitlePanel(new BIGenericPanel(new MigLayout("insets 15 14 0 0")));
		this.setMainLabel(new JLabel(BundleLanguage.getBundleMessage("ProductServiceForm.maintitle")));
		this.setFieldsPanel(new BIGenericPanel(new MigLayout("insets 14 20 0 0")));
		
		/* Build The Input Fields */
		this.setDescripcionTFB(new BITextFieldBackground());
		this.setNameTFB(new BITextFieldBackground());
		this.setNumIdenTFB(new BITextFieldBackground());
		this.setBarcodeTFB(new BITextFieldBackground());
		
		this.setPurchasePriceTFB(new BITextFieldBackground());
		this.setSalePriceTFB(new BITextFieldBackground());
		
		/* Build The Buttons */
		this.setAgregarConcepto(new BIButton(BundleLanguage.getBundleMessage("ProductServiceForm.save")));
		this.getAgregarConcepto().setInformation(BundleLanguage.getBundleMessage("PSPROSERSaveTitle"), BundleLanguage.getBundleMessage("PSPROSERSaveMessage"));
		
		//Custom Message Icon
		new BIDetailsWindow(this.getAgregarConcepto());
		
		this.setCancelarConcepto(new BIButton(BundleLanguage.getBundleMessage("ProductServiceForm.cancel")));
		this.getCancelarConcepto().setInformation(BundleLanguage.getBundleMessage("PSPROSERCancelTitle"), BundleLanguage.getBundleMessage("PSPROSERCancelMessage"));
		
		//Custom Message Icon
		new BIDetailsWindow(this.getCancelarConcepto());
		
		/* Build The Panel Buttons */
		this.setAddBtnPanel(new BIGenericPanel(new MigLayout("insets 0 0 0 0")));
		
		/* Build The Combo Box */
		this.setUnidadConceptoCombo(new BIComboBoxRound());
		
		// The scroll pane and scroll bar are created and exposed through getters, but this class
		// does not add them to its layout.
		this.setScrollPane(new JScrollPane());
		this.setScrollBar(new BIScrollBar(javax.swing.JScrollBar.VERTICAL));
		this.getScrollPane().setVerticalScrollBar(this.getScrollBar());
		
		/* Build User Session */
		ProductServiceManagerApplication.getStaticApplicationProxy().getSession();
	}
	
	/**
	 * Creates the parts link with a font 3 points smaller than the panel font (for example 12
	 * becomes 9) and loads every unit from the persistence service.
	 */
	private void init() {
		ImageIcon addIconParte = new ImageIcon(getClass().getResource("/images/parte.png"));
		addPartsLabel = new JXHyperlink();
		addPartsLabel.setIcon(addIconParte);
		addPartsLabel.setText(BundleLanguage.getBundleMessage("Title.AddPart"));
		Font modifyFont = new Font(getFont().getFamily(), Font.PLAIN, getFont().getSize() - 3);
		addPartsLabel.setFont(modifyFont);
		unidades = ProductServiceManagerApplication.getStaticPersistenceProxy().getUnidadMedidaService().getAll();
	}


	/**
	 * @param titlePanel the titlePanel to set
	 */
	public void setTitlePanel(BIGenericPanel titlePanel) {
		this.titlePanel = titlePanel;
	}

	/**
	 * @return the titlePanel
	 */
	public BIGenericPanel getTitlePanel() {
		return titlePanel;
	}

	/**
	 * @param containerPanel the containerPanel to set
	 */
	public void setContainerPanel(BIGenericPanel containerPanel) {
		this.containerPanel = containerPanel;
	}

	/**
	 * @return the containerPanel
	 */
	public BIGenericPanel getContainerPanel() {
		return containerPanel;
	}

	/**
	 * @param mainTitle the main label of the form
	 */
	public void setMainLabel(JLabel mainTitle) {
		this.mainLabel = mainTitle;
	}

	/**
	 * @return The main label of the form
	 */
	public JLabel getMainLabel() {
		return mainLabel;
	}

	/**
	 * @param fieldsPanel the fieldsPanel to set
	 */
	public void setFieldsPanel(BIGenericPanel fieldsPanel) {
		this.fieldsPanel = fieldsPanel;
	}

	/**
	 * @return the fieldsPanel
	 */
	public BIGenericPanel getFieldsPanel() {
		return fieldsPanel;
	}

	/**
	 * @param addBtnPanel the addBtnPanel to set
	 */
	public void setAddBtnPanel(BIGenericPanel addBtnPanel) {
		this.addBtnPanel = addBtnPanel;
	}

	/**
	 * @return the addBtnPanel
	 */
	public BIGenericPanel getAddBtnPanel() {
		return addBtnPanel;
	}

	/**
	 * @return The cancelar concepto button
	 */
	public BIButton getCancelarConcepto() {
		return cancelarConcepto;
	}

	/**
	 * @param cancelarConcepto the cancelar concepto button
	 */
	public void setCancelarConcepto(BIButton cancelarConcepto) {
		this.cancelarConcepto = cancelarConcepto;
	}

	/**
	 * @param component, put the component in the form to change its values
	 */
	public void componentToEdit(Concepto component) {
		// A null argument changes nothing. Otherwise the form switches to edit mode, and the
		// optional fields are written only when the concept holds a value for them.
		if (component != null) {
			ProductServiceManagerApplication.saved = true;
			this.concept = component;
			getDescripcionTFB().setText(component.getDescripcion());

			if (component.getUnidadMedida() != null) {
				// The unit is selected by a case-insensitive name lookup; a unit missing from the
				// list clears the selection.
				setUnidadMedida(component.getUnidadMedida().getNombreUnidadMedida());
			}else{
				getUnidadConceptoCombo().setSelectedIndex(-1);
			}

			getSalePriceTFB().setText(component.getPrecioVenta().toString());

			if (component.getPrecioCompra() != null) {
				getPurchasePriceTFB().setText(component.getPrecioCompra().toString());
			}

			if (component.getCodigobarras() != null) {
				getBarcodeTFB().setText(component.getCodigobarras());
			}

			if (component.getNumIdentificacion() != null) {
				getNumIdenTFB().setText(component.getNumIdentificacion());
			}

			this.newConcept = false;

			getMainLabel().setText(BundleLanguage.getBundleMessage("ProductServiceForm.editProduct"));
		}
	}
	
	/**
	 * Set the product to the new element
	 */
	public void componentToAdd(){
		// Clears the fields and returns to add mode, but keeps the title and the buffered parts;
		// setNewProductTitle resets the title.
		cleanFields();
		this.newConcept = true;
		this.concept = null;
	}
	
	/**
	 * Set the form to add a new product/service
	 */
	public void setNewProductTitle() {
		getMainLabel().setText(BundleLanguage.getBundleMessage("ProductServiceForm.maintitle"));
	}

	public JScrollPane getScrollPane() {
		return scrollPane;
	}

	public void setScrollPane(JScrollPane scrollPane) {
		this.scrollPane = scrollPane;
	}

	public BIScrollBar getScrollBar() {
		return scrollBar;
	}

	public void setScrollBar(BIScrollBar scrollBar) {
		this.scrollBar = scrollBar;
	}
	
	/**
	 * Index alignment comes from this loop: units "Pieza" and "Kg" give combo items 0 and 1 and
	 * the map {"PIEZA":0,"KG":1}. Names that match without regard to case share one key, and the
	 * later index wins.
	 */
	private void setUnidadConceptoCombo() {
		Vector<String> unidadMedVec = new Vector<String>();
		this.unidadMedida = new HashMap<String, Integer>();
		for (int i=0; i<unidades.size(); i++){
			unidadMedVec.add(unidades.get(i).getNombreUnidadMedida());
			this.unidadMedida.put(unidades.get(i).getNombreUnidadMedida().toUpperCase(), i);
		}
		
		getUnidadConceptoCombo().setModel(new DefaultComboBoxModel<String>(unidadMedVec));
		getUnidadConceptoCombo().setSelectedIndex(-1);
	}
	
	/**
	 * A null name leaves the current selection unchanged.
	 */
	private void setUnidadMedida(String unidad) {
		if (unidad != null) {
			Integer integerUM = this.unidadMedida.get(unidad.toUpperCase());
			if (integerUM != null && integerUM >= 0) {
				getUnidadConceptoCombo().setSelectedIndex(integerUM);
			} else {
				getUnidadConceptoCombo().setSelectedIndex(-1);
			}
		}
	}
	
	/**
	 * Returns the trimmed text of the selected or typed item, converted by
	 * GeneralFunctions.getUTF8String, or "" when nothing is selected.
	 */
	public String getUnitText() {
		Object itemselected = getUnidadConceptoCombo().getSelectedItem();
		if (itemselected != null) {
			return GeneralFunctions.getUTF8String(itemselected.toString().trim());
		} else {
			return "";
		}

	}

	/**
	 * Appends the unit and maps its upper-cased name to the new last index; the combo receives the
	 * upper-cased name, while items loaded at start keep their stored spelling.
	 */
	public void addUnidadMedida(UnidadMedida unidad) {
		unidades.add(unidad);
		unidadMedida.put(unidad.getNombreUnidadMedida().toUpperCase(), unidades.size()-1);
		getUnidadConceptoCombo().addItem(unidad.getNombreUnidadMedida().toUpperCase());
	}
}
