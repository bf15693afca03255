/*
 * Builds a Swing form for entering line items (quantity, description, unit price, unit, key) and
 * keeps them in two places: a String[][] array and the model of a breakdown table. The constructor
 * runs a fixed sequence. It sets the captions and buttons, builds components from those captions,
 * sets their properties and the table model, lays everything out, and attaches listeners. Clicking
 * add validates the fields and then either appends a row or overwrites the row being edited,
 * depending on the state field. The popup's edit item loads a row into the fields and switches to
 * edit state, and its delete item removes a row after confirmation. Storage of rows is left to the
 * empty protected hooks dbProceso, editDB and deleteFromdb.
 */
package com.bratanix.container.panel;

import com.bratanix.container.menuitem.BIMenuItem;
import com.bratanix.container.popup.BIPopUp;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.table.BITable;
import com.bratanix.table.model.ModeloDesglose;
import com.bratanix.table.utils.BIGenericCellRender;
import com.bratanix.text.textfield.BITRoundTextField;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.bratanix.utils.config.BIGUIConstants;
import com.bratanix.utils.config.BIPopUpOptionsBean;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * White panel that hosts the whole form; because the hooks are protected and empty, a subclass
 * decides what happens when rows are added, edited or deleted.
 */
public class ParteForm extends BIWhitePanel {

	private static final long serialVersionUID = -2248815818632633993L;
	/** Title font, it is set in the method "initProperties". */
	public static final Font TITLE_FONT = new Font("Tahoma", Font.BOLD, 16);
	public static final Color TITLE_FOREGROUND_COLOR = SAFEConstants.TITLE_FOREGROUND_COLOR;
	public static final Font GENERIC_SUB_TITLES_FONT = new Font("Tahoma", Font.BOLD, 16);
	public static final Color GENERIC_SUB_TITLES_FOREGROUND_COLOR = SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR;
	
	private final String STRING_TITLE_INVOICE = "titleInvoice";
	/**
	 * The "." is escaped, so only a decimal point is accepted between the two digit groups.
	 */
	public static final String DECIMAL_REGEX = "([0-9]+\\.[0-9]+)|([0-9]+)";
	public static final String INTEGER_REGEX = "([0-9]+)";
	/**
	 * Values of the state field: in EDIT_STATE agregar overwrites the row at indexSel, in
	 * ADD_STATE it appends a new row.
	 */
	public static final String EDIT_STATE = "ES";
	public static final String ADD_STATE = "AS";
	/**
	 * Rows of six strings in table-column order: 0 quantity, 1 description, 2 unit price, 3 unit,
	 * 4 key, 5 amount. Null until the first row is added, and replaced by a new array on every add
	 * or delete.
	 */
	private String[][] data;
	
	private BIWhitePanel globalPanel;
	private BIWhitePanel titlePanel;
	private BIWhitePanel reciverPanel;
	private BIWhitePanel conceptPanel;
	
	private JLabel tituloFactura;
	private JLabel subTituloFactura;
	private JLabel subTituloConcepto;
	private BITRoundTextField cantidadConceptoParte;
	private BITRoundTextField unidadConceptoParte;
	private BITRoundTextField noIdentificacionConceptoParte;
	private BITRoundTextField descripcionConceptoParte;
	private BITRoundTextField precioUnitarioConceptoParte;
	private BITRoundTextField importeConceptoParte;
	
	private BITRoundTextField unidad;
	private BITRoundTextField descripcion;
	
	private BIButton agregarConceptoButton;
	private BIButton cancelarConceptoButton;
	
	
	private BITable desgloseTable;
	private final DecimalFormat formatoMoneda = new DecimalFormat("$ ###,###,###.00");
	private BIWhitePanel lineaPrecioUnitarioPanel;
	private String newInvoice;
	private String concept;
	private String addPart;
	private String quantity;
	private String uom;
	private String IdNumber;
	private String desc;
	private String price;
	private String amount;
	private String addPlus;
	private String part;
	private String delete;
	private String deleteMeesage;
	private String edit;
	private String decimal;
	
	private String editPart;
	
	/**
	 * Row loaded by edit for the next agregar to overwrite; -1 means none.
	 */
	private int indexSel;
	/**
	 * Popup entries for delete and edit, handed to BIPopUp in initProperties; initListeners
	 * attaches handlers to the components they expose.
	 */
	private List<BIPopUpOptionsBean> options;
	
	private BIPopUp popUp;
	private String cancelar;
	
	/**
	 * Either ADD_STATE or EDIT_STATE; decides which branch agregar takes.
	 */
	private String state;
	private String cancelMess;
	private String cancelTitle;
	private String addMess;
	private String addTitle;
	
	public String getEditPart() {
		return editPart;
	}


	public void setEditPart(String editPart) {
		this.editPart = editPart;
	}


	public String getDecimal() {
		return decimal;
	}


	public void setDecimal(String decimal) {
		this.decimal = decimal;
	}


	public String getDelete() {
		return delete;
	}


	public void setDelete(String delete) {
		this.delete = delete;
	}


	public String getEdit() {
		return edit;
	}


	public void setEdit(String edit) {
		this.edit = edit;
	}


	public String getPart() {
		return part;
	}


	public void setPart(String part) {
		this.part = part;
	}


	public String getNewInvoice() {
		return newInvoice;
	}


	public void setNewInvoice(String newInvoice) {
		this.newInvoice = newInvoice;
	}


	public String getConcept() {
		return concept;
	}


	public void setConcept(String concept) {
		this.concept = concept;
	}


	public String getAddPart() {
		return addPart;
	}


	public void setAddPart(String addPart) {
		this.addPart = addPart;
	}


	public String getQuantity() {
		return quantity;
	}


	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}


	public String getUom() {
		return uom;
	}


	public void setUom(String uom) {
		this.uom = uom;
	}


	public String getIdNumber() {
		return IdNumber;
	}


	public void setIdNumber(String idNumber) {
		IdNumber = idNumber;
	}


	public String getDesc() {
		return desc;
	}


	public void setDesc(String desc) {
		this.desc = desc;
	}


	public String getPrice() {
		return price;
	}


	public void setPrice(String price) {
		this.price = price;
	}


	public String getAmount() {
		return amount;
	}


	public void setAmount(String amount) {
		this.amount = amount;
	}


	public String getAddPlus() {
		return addPlus;
	}


	public void setAddPlus(String addPlus) {
		this.addPlus = addPlus;
	}


	/**
	 * Order matters here. init (through initLabels) sets the captions and creates both buttons,
	 * and initObjects builds labels and fields from those captions. initProperties needs those
	 * components and creates the popup, createGUI lays them out, and initListeners attaches to the
	 * buttons and popup items. Running initListeners earlier would dereference null buttons.
	 */
	public ParteForm(){
		init();
		initObjects();
		initProperties();
		createGUI();
		initListeners();
	}

	/**
	 * Sets every caption and creates the add and cancel buttons with their captions; must run
	 * before initObjects, which passes these strings to the labels and text fields.
	 */
	public void initLabels(){
		newInvoice = " Nueva Factura";
		concept = " Concepto";
		addPart = " Agregar Parte";
		quantity = "Cant";
		uom = "Unidad";
		IdNumber = "Clave";
		desc = "Descripción";
		price = "Precio Unitario";
		amount = "Importe";
		addPlus = "+ Agregar";
		setAgregarConceptoButton(new BIButton(addPlus));
		part = "Part";
		edit = "edit";
		delete = "delete";
		cancelar = "cancelar";
		setCancelarConceptoButton(new BIButton(cancelar));
		editPart = "Editar Parte";
		deleteMeesage = "¿Desea borrar el registro?";
	}
	
	
	public String getDeleteMeesage() {
		return deleteMeesage;
	}


	public void setDeleteMeesage(String deleteMeesage) {
		this.deleteMeesage = deleteMeesage;
	}


	/**
	 * Returns the form to add mode and restores the add caption on the concept subtitle; the null
	 * check skips the label update if the labels have not been created yet.
	 */
	private void defaultStatus() {
		state = ADD_STATE;
		if(getSubTituloFactura()!=null){
			getSubTituloConcepto().setText(addPart);
		}
	}


	public String getCancelar() {
		return cancelar;
	}


	public void setCancelar(String cancelar) {
		this.cancelar = cancelar;
	}


	/**
	 * Captions first, then no row selected for editing and add mode as the starting state.
	 */
	public void init(){
		initLabels();
		indexSel = -1;
		state = ADD_STATE;
	}
	
	/** 
	 * Lays out the subtitle, the concept fields, the add/cancel buttons and the breakdown table.
	 **/
	protected void createGUI(){
		BIGenericPanel subTitle = new BIGenericPanel(new MigLayout("insets 0 20 0 0"));
		subTitle.setBackground(Color.WHITE);
		subTitle.add(getSubTituloFactura());
		
		// The subtitle sits inside the title panel, which becomes the first row of globalPanel.
		getTitlePanel().add(subTitle,"wrap, width 507:507:507");
		getGlobalPanel().add(getTitlePanel(),"wrap");
		BIWhitePanel spacerAfterTable = new BIWhitePanel(new MigLayout("insets 30 0 0 0"));
		
		BIWhitePanel subtituloConceptoPanel = new BIWhitePanel(new MigLayout("insets 0 15 0 0"));
		subtituloConceptoPanel.add(getSubTituloConcepto(), "width 250:250:250");
		// Row holding the two read-only fields unidad and descripcion; it is added to globalPanel
		// directly, not to reciverPanel.
		BIWhitePanel conceptoPanel = new BIWhitePanel(new MigLayout("insets 0 35 0 0"));
		conceptoPanel.add(getUnidad(), "width 55:55:55, height 25:25:25");
		conceptoPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		conceptoPanel.add(getDescripcion(),  "width 249:249:249, height 25:25:25");
		
		// First input row: quantity, unit and description, separated by empty spacer panels.
		BIWhitePanel lineaCantidadPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaCantidadPanel.add(getCantidadConceptoParte(), "width 78:78:78, height 25:25:25");
		lineaCantidadPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		lineaCantidadPanel.add(getUnidadConceptoParte(), "width 75:75:75, height 25:25:25");
		lineaCantidadPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		lineaCantidadPanel.add(getDescripcionConceptoParte(), "width 289:289:289, height 25:25:25");
		lineaCantidadPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		// Second input row: unit price then key, placed in the lineaPrecioUnitarioPanel created in
		// initObjects.
		getLineaPrecioUnitarioPanel().add(getPrecioUnitarioConceptoParte(),"width 92:92:92, height 25:25:25");
		getLineaPrecioUnitarioPanel().add(getNoIdentificacionConceptoParte(),"width 102:102:102, height 25:25:25");
		
		// Button row; the leading empty panel with a 295 left inset pushes both buttons to the
		// right.
		BIWhitePanel lineaBotonPanel = new BIWhitePanel(new MigLayout("insets 8 0 0 0"));
		lineaBotonPanel.add(new BIWhitePanel(new MigLayout("insets 0 295 0 0")));
		lineaBotonPanel.add(getAgregarConceptoButton(),"width 80:80:80");
		lineaBotonPanel.add(getCancelarConceptoButton(),"width 80:80:80");
		/**
		 * Concept Panel for text and numbers fields
		 */
		BIWhitePanel conceptPanel = new BIWhitePanel(new MigLayout("insets 15 14 4 0"));
		conceptPanel.add(lineaCantidadPanel,"wrap");
		conceptPanel.add(getLineaPrecioUnitarioPanel(),"wrap");
		conceptPanel.add(lineaBotonPanel,"wrap");
		
		
		
		/**  
		 * BITable Panel
		 */
		
		BIWhitePanel spacerAboveTable = new BIWhitePanel(new MigLayout("insets 8 0 0 0"));
		
		
		BIWhitePanel desglosePanel = new BIWhitePanel(new MigLayout("insets 0 14 0 0"));
		desglosePanel.add(getDesgloseTable(),"width 775:775:775");
		

		JPanel lineaVistaPanel = new JPanel(new MigLayout("insets 8 0 0 0"));
		lineaVistaPanel.setBackground(Color.WHITE);
		lineaVistaPanel.add(new JPanel(new MigLayout("insets 0 0 0 0")));

		// reciverPanel stacks, top to bottom, the concept subtitle, the input rows with buttons, a
		// spacer, and then the table with a trailing spacer on the same row.
		getReciverPanel().add(subtituloConceptoPanel,"wrap");
		
		getReciverPanel().add(conceptPanel,"wrap");
		getReciverPanel().add(spacerAboveTable,"wrap");
		getReciverPanel().add(desglosePanel);
		getReciverPanel().add(spacerAfterTable,"wrap");
		
		// globalPanel ends up with three rows: the title, the read-only unit/description row, and
		// reciverPanel.
		getGlobalPanel().add(conceptoPanel,"wrap");
		getGlobalPanel().add(getReciverPanel(),"wrap, width 495:495:495");

		
		add(getGlobalPanel(),"");
	}
	
	/** 
	 * Initializes all of the objects that will be placed in this panel.
	 **/
	protected void initObjects(){
		// A single BIRegex instance is shared by the quantity and unit-price fields; its pattern
		// describes digits, optionally followed by a point and more digits, e.g. 12 or 12.50.
		BIRegex decimal = new BIRegex("Debe ser un decimal",DECIMAL_REGEX);
		
		setGlobalPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		setTitlePanel(new BIWhitePanel(new MigLayout("insets 0 15 5 0")));

		setReciverPanel(new BIWhitePanel(new MigLayout("insets 5 20 5 0")));
		
		// Labels and fields take their text from the captions set in initLabels, so those must
		// already be assigned.
		setTituloFactura(new JLabel(newInvoice));
		setSubTituloFactura(new JLabel (concept));
		
		setSubTituloConcepto(new JLabel (addPart));
		// Quantity is required and pattern-checked, description is required only, and unit price
		// is pattern-checked but not marked required; unit and key get neither.
		setCantidadConceptoParte(new BITRoundTextField(quantity));
		getCantidadConceptoParte().setRequiredField(true);
		getCantidadConceptoParte().addBIRegex(decimal);
		getCantidadConceptoParte().setActivatedErrorsValidation(true);
		
		setUnidadConceptoParte(new BITRoundTextField(uom));
		setNoIdentificacionConceptoParte(new BITRoundTextField(IdNumber));
		setDescripcionConceptoParte(new BITRoundTextField (desc));
		getDescripcionConceptoParte().setRequiredField(true);
		setPrecioUnitarioConceptoParte(new BITRoundTextField(price));
		getPrecioUnitarioConceptoParte().addBIRegex(decimal);
		getPrecioUnitarioConceptoParte().setActivatedErrorsValidation(true);
		
		
		// Amount field; initProperties makes it read-only because agregar computes the value.
		setImporteConceptoParte(new BITRoundTextField(amount));
		
		// The table is created here, but its model and renderers are installed later by
		// getModeloTabla in initProperties.
		setDesgloseTable(new BITable());
		
		setLineaPrecioUnitarioPanel(new BIWhitePanel(new MigLayout(("insets 0 0 0 0"))));
		
		// These are separate read-only fields, distinct from the concept-row unit and description
		// fields even though they share the same captions.
		setUnidad(new BITRoundTextField(uom));
		setDescripcion(new BITRoundTextField(desc));
	}

	protected void initProperties(){
		// The list must exist before the delete and edit entries are appended below.
		setOptions(new ArrayList<BIPopUpOptionsBean>());
        ImageIcon facturasIcon = BIGUIConstants.FACTURACION_ICON;
        ImageIcon clientesIcon = BIGUIConstants.DATOS_ICON;
        ImageIcon conceptosIcon = BIGUIConstants.CONCEPTO_ICON;
        
		getTituloFactura().setIcon(facturasIcon);
		getTituloFactura().setFont(TITLE_FONT);
		getTituloFactura().setForeground(TITLE_FOREGROUND_COLOR);
		
		getSubTituloFactura().setIcon(conceptosIcon);
		getSubTituloFactura().setFont(GENERIC_SUB_TITLES_FONT);
		getSubTituloFactura().setForeground(GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		
		getSubTituloConcepto().setIcon(conceptosIcon);
		getSubTituloConcepto().setFont(GENERIC_SUB_TITLES_FONT);
		getSubTituloConcepto().setForeground(GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		
		// Installs the six-column model; this has to follow initObjects, which created the table.
		getModeloTabla();
		
		
		// Amount is never typed by the user: agregar derives it from quantity times price.
		getImporteConceptoParte().setEditable(false);
		getUnidad().setEditable(false);
		getDescripcion().setEditable(false);
		
		getDesgloseTable().setStatusLabel(part);
		
		// Delete is added before edit; initListeners finds each entry by key, not by position.
		getOptions().add(new BIPopUpOptionsBean(BIGUIConstants.DELETE_POPUP_ITEM, delete));
		getOptions().add(new BIPopUpOptionsBean(BIGUIConstants.EDIT_POPUP_ITEM, edit));
		setPopUp(new BIPopUp(getOptions()));
		getDesgloseTable().setOptions(getPopUp());

	}
	

	protected void initListeners(){
		
		// agregar stores or updates the row; defaultStatus then puts the form back in add mode
		// with the add caption.
		agregarConceptoButton.addMouseListener(new MouseAdapter() {
			
			@Override
			public void mouseClicked(MouseEvent e){
				agregar();
				defaultStatus();
			}
		});
		
		// Cancel discards the typed values and leaves edit mode without touching data or the
		// table.
		getCancelarConceptoButton().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e){
				limpiarCampos();
				defaultStatus();
			}
		});
		
		// The result is ignored; calling it after every key release re-checks the field while the
		// user types.
		getCantidadConceptoParte().addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e){
				getCantidadConceptoParte().isValidateComponent();
			}
		});
		
		getPrecioUnitarioConceptoParte().addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e){
				getPrecioUnitarioConceptoParte().isValidateComponent();
			}
		});
		
		// Handlers go onto the menu-item components held by the popup built in initProperties, so
		// this loop needs that popup; an entry whose component is null gets no handler.
		for(BIPopUpOptionsBean popUpOptions : getPopUp().getOptions()){
			if(BIGUIConstants.DELETE_POPUP_ITEM==popUpOptions.getKey()){
				BIMenuItem deleteItem = (BIMenuItem)popUpOptions.getComponent();
				if(deleteItem!=null){
					deleteItem.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {
							// Only an explicit yes deletes; no, cancel or closing the dialog
							// leaves data and the table untouched.
							int choose = JOptionPane.showConfirmDialog(ParteForm.this, deleteMeesage);
							if(choose == JOptionPane.YES_OPTION){
								// With no row selected this is -1, which delete ignores; the model
								// below is still reloaded from data.
								int row = getDesgloseTable().getTable().getSelectedRow();
								delete(row);
								// The whole model is refilled from the rebuilt array, because
								// delete changes only data, not the table.
								ModeloDesglose model = (ModeloDesglose)getDesgloseTable().getTable().getModel();
								model.setDataVector(data, model.getNombreColumna());
								getDesgloseTable().getTable().repaint();
							}
						}
					});
				}
			}
			
			if(BIGUIConstants.EDIT_POPUP_ITEM==popUpOptions.getKey()){
				BIMenuItem editItem = (BIMenuItem)popUpOptions.getComponent();
				if(editItem!=null){
					editItem.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {
							
							// The caption switches to the edit text even when no row is selected;
							// edit itself then changes nothing.
							getSubTituloConcepto().setText(editPart);
							getReciverPanel().revalidate();
							int row = getDesgloseTable().getTable().getSelectedRow();
							edit(row);
						}
					});
				}
			}
		}
	}
	
	/**
	 * Loads the row into the input fields by column index and records it in indexSel, so the next
	 * agregar overwrites that row. Fields are cleared first so that no leftover value survives.
	 * Out-of-range rows, including -1 for no selection, change nothing and leave the state as it
	 * was.
	 */
	private void edit(int row) {
		if(row >= 0 && row < data.length){   
			indexSel = row;
			limpiarCampos();
			getCantidadConceptoParte().setText(data[row][0]);
			getDescripcionConceptoParte().setText(data[row][1]);
			getImporteConceptoParte().setText(data[row][5]);
			getNoIdentificacionConceptoParte().setText(data[row][4]);
			getPrecioUnitarioConceptoParte().setText(data[row][2]);
			getUnidadConceptoParte().setText(data[row][3]);
			
			state = EDIT_STATE;
		}
	}


	/**
	 * Builds a copy of data one row shorter, without the given row; e.g. deleting row 1 from rows
	 * A, B, C leaves A, C. deleteFromdb receives that row's description (column 1) before the
	 * array is replaced.
	 */
	private void delete(int row) {
		if(row >= 0 && row < data.length){   
			String[][] dataAux = new String[data.length-1][6];
			int rowAct = 0;
			deleteFromdb(data[row][1]);
			for (int i = 0; i < data.length; i++) {
				if(i!=row){
					dataAux[rowAct][0] = data[i][0];
					dataAux[rowAct][1] = data[i][1];
					dataAux[rowAct][5] = data[i][5];
					dataAux[rowAct][4] = data[i][4];
					dataAux[rowAct][2] = data[i][2];
					dataAux[rowAct][3] = data[i][3];
					rowAct++;
				}
				
			}
			data = dataAux;
			// Keeps indexSel on the same record: if row 3 is being edited and row 1 is removed, it
			// becomes 2. Removing the edited row itself resets it to -1.
			if(row < indexSel){
				indexSel--;
			}else if(row == indexSel){
				indexSel = -1;
			}
		}
		
	}
	/**
	 * Empty hook that receives the description of the row being deleted; a subclass can override
	 * it to act on the deletion.
	 */
	protected void deleteFromdb(String key) {
		
	}
	/**
	 * Checks the five input fields in order and stops at the first failure. Once valido is false,
	 * the remaining isValidateComponent calls are skipped, so later fields are not checked. The
	 * amount field is never checked.
	 */
	public boolean validarObjetos() {
		boolean valido = getCantidadConceptoParte().isValidateComponent();
		valido = valido?valido&&getDescripcionConceptoParte().isValidateComponent():valido;
		valido = valido?valido&&getUnidadConceptoParte().isValidateComponent():valido;
		valido = valido?valido&&getPrecioUnitarioConceptoParte().isValidateComponent():valido;
		valido = valido?valido&&getNoIdentificacionConceptoParte().isValidateComponent():valido;
		return valido;
	}


	/**
	 * In add state it appends a row built from the fields to data and to the table model, then
	 * calls dbProceso. In edit state it overwrites the row at indexSel in both, then calls editDB.
	 * When validation fails nothing changes; on success the table is repainted and the fields are
	 * cleared.
	 */
	public void agregar() {
		if(validarObjetos()){
			if(state.equals(ADD_STATE)){
				// An empty table starts data as a fresh one-row array; otherwise fillData copies
				// data into an array one row longer. Either way the new row is the last one, which
				// nuevoRegistro fills and addRow shows.
				if(getDesgloseTable().getTable().getRowCount() == 0){
					data = new String[1][6];
					nuevoRegistro(data.length-1);
					((ModeloDesglose)getDesgloseTable().getTable().getModel()).addRow(data[data.length-1]);
				}else{
				
					data = fillData();
					nuevoRegistro(data.length-1);
					((ModeloDesglose)getDesgloseTable().getTable().getModel()).addRow(data[data.length-1]);
				}
				dbProceso();
			}else{
				// An indexSel of -1 or past the end leaves data and the model untouched and skips
				// editDB, although the fields are still cleared below.
				if(indexSel >= 0 && indexSel < data.length){
					// The description is saved before it is overwritten, so editDB receives both
					// the new row and the previous description.
					String origDsec = data[indexSel][1];
					data[indexSel][0] =getCantidadConceptoParte().getText()!=null?getCantidadConceptoParte().getText():"";
					data[indexSel][1] =getDescripcionConceptoParte().getText()!=null?getDescripcionConceptoParte().getText():"";
					data[indexSel][2] =getPrecioUnitarioConceptoParte().getText()!=null?getPrecioUnitarioConceptoParte().getText():"";
					
					// In edit mode the amount is recalculated from quantity times price, as in
					// nuevoRegistro; it stays "" when either value is empty.
					String importeS = "";
					if(data[indexSel][0].length()>0 && data[indexSel][2].length()>0){
						importeS = importFormat(new Double(data[indexSel][0]) * new Double(data[indexSel][2]));
					}
					data[indexSel][5] = importeS;
					data[indexSel][3] =getUnidadConceptoParte().getText()!=null?getUnidadConceptoParte().getText():"";
					data[indexSel][4] =getNoIdentificacionConceptoParte().getText()!=null?getNoIdentificacionConceptoParte().getText():"";
					
					((ModeloDesglose)getDesgloseTable().getTable().getModel()).setValueAt(data[indexSel][0], indexSel, 0);
					((ModeloDesglose)getDesgloseTable().getTable().getModel()).setValueAt(data[indexSel][1], indexSel, 1);
					((ModeloDesglose)getDesgloseTable().getTable().getModel()).setValueAt(data[indexSel][2], indexSel, 2);
					((ModeloDesglose)getDesgloseTable().getTable().getModel()).setValueAt(data[indexSel][5], indexSel, 5);
					((ModeloDesglose)getDesgloseTable().getTable().getModel()).setValueAt(data[indexSel][3], indexSel, 3);
					((ModeloDesglose)getDesgloseTable().getTable().getModel()).setValueAt(data[indexSel][4], indexSel, 4);
					// Called only after both data and the model hold the updated row.
					editDB(data[indexSel],origDsec);
				}
			}
			
			getDesgloseTable().getTable().repaint();
			limpiarCampos();
		}
	}
	/**
	 * Empty hook that receives the updated row and its previous description; its data parameter
	 * hides the data field.
	 */
	protected void editDB(String[] data, String origDesc) {
		
	}

	/**
	 * Empty hook called right after a row is appended; the new row is the last element of
	 * getData().
	 */
	protected void dbProceso() {
		
	}


	/**
	 * Clears the six concept fields; the read-only unidad and descripcion fields are left as they
	 * are.
	 */
	private void limpiarCampos() {
		getCantidadConceptoParte().setText("");
		getDescripcionConceptoParte().setText("");
		getPrecioUnitarioConceptoParte().setText("");
		getImporteConceptoParte().setText("");
		getUnidadConceptoParte().setText("");
		getNoIdentificacionConceptoParte().setText("");
	}


	/**
	 * Fills row i of data from the fields, using "" for null text, and derives the amount.
	 * Quantity and price are parsed with new Double, so they must be numeric when non-empty;
	 * validarObjetos checks both against the decimal pattern before agregar calls this.
	 */
	private void nuevoRegistro(int i) {
		data[i][0] =getCantidadConceptoParte().getText()!=null?getCantidadConceptoParte().getText():"";
		data[i][1] =getDescripcionConceptoParte().getText()!=null?getDescripcionConceptoParte().getText():"";
		data[i][2] =getPrecioUnitarioConceptoParte().getText()!=null?getPrecioUnitarioConceptoParte().getText():"";
		
		String importeS = "";
		if(data[i][0] != null && data[i][0].length()>0 && data[i][2] != null && data[i][2].length()>0){
			// e.g. quantity 3 and price 2.5 give 7.5, which importFormat turns into 7.50; if
			// either value is empty, the amount stays "".
			double importe = new Double(data[i][0]) * new Double(data[i][2]);
			importeS = importFormat(importe);
		}
		data[i][5] = importeS;
		data[i][3] =getUnidadConceptoParte().getText()!=null?getUnidadConceptoParte().getText():"";
		data[i][4] =getNoIdentificacionConceptoParte().getText()!=null?getNoIdentificacionConceptoParte().getText():"";
		
	}
	/**
	 * Returns a copy of data with an extra all-null row at the end for nuevoRegistro to fill, e.g.
	 * 2 rows in, 3 out; returns null when data is null.
	 */
	private String[][] fillData() {
		if(data!=null){
			String[][] dataNew = new String[data.length+1][6];
			for (int i = 0; i < data.length; i++) {
				dataNew[i][0] = data[i][0];
				dataNew[i][1] = data[i][1];
				dataNew[i][2] = data[i][2];
				dataNew[i][5] = data[i][5];
				dataNew[i][3] = data[i][3];
				dataNew[i][4] = data[i][4];
			}
			return dataNew;
		}else{
			return null;
		}
	}


	/**
	 * Clears the same six fields as limpiarCampos, but in a form a subclass can call.
	 */
	protected void limpiaConceptos(){
		getCantidadConceptoParte().setText("");
		getUnidadConceptoParte().setText("");
		getNoIdentificacionConceptoParte().setText("");
		getDescripcionConceptoParte().setText("");
		getPrecioUnitarioConceptoParte().setText("");
		getImporteConceptoParte().setText("");
	}
	/**
	 * Installs a new ModeloDesglose whose column names are the six captions and sets a preferred
	 * width per column. The column order defined here is the index order used for every row of
	 * data.
	 */
	protected void getModeloTabla() {
		String[] nombreColumna = {quantity,desc,price,uom,IdNumber,amount};
	    
		getDesgloseTable().getTable().setModel(new ModeloDesglose(nombreColumna));
		
		getDesgloseTable().getTable().getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(110);
		getDesgloseTable().getTable().getTableHeader().getColumnModel().getColumn(1).setPreferredWidth(220);
		getDesgloseTable().getTable().getTableHeader().getColumnModel().getColumn(2).setPreferredWidth(225);
		getDesgloseTable().getTable().getTableHeader().getColumnModel().getColumn(5).setPreferredWidth(105);
		getDesgloseTable().getTable().getTableHeader().getColumnModel().getColumn(3).setPreferredWidth(95);
		getDesgloseTable().getTable().getTableHeader().getColumnModel().getColumn(4).setPreferredWidth(305);
		setColumnModel();	
		
	}
	
	/**
	 * Sets a BIGenericCellRender on the quantity, price, unit and amount columns; description and
	 * key keep the table's default renderer.
	 */
	protected void setColumnModel() {
		getDesgloseTable().getTable().getColumnModel().getColumn(0).setCellRenderer(new BIGenericCellRender(4));
		getDesgloseTable().getTable().getColumnModel().getColumn(2).setCellRenderer(new BIGenericCellRender(4));
		getDesgloseTable().getTable().getColumnModel().getColumn(5).setCellRenderer(new BIGenericCellRender(0));
		getDesgloseTable().getTable().getColumnModel().getColumn(3).setCellRenderer(new BIGenericCellRender(4));
		
	}


	/**
	 * Retrieves the value for the component tituloFactura.
	 * @return the tituloFactura
	 */
	public JLabel getTituloFactura() {
		return tituloFactura;
	}

	/**
	 * Sets the value for the component tituloFactura.
	 * @param tituloFactura the tituloFactura to set
	 */
	public void setTituloFactura(JLabel tituloFactura) {
		this.tituloFactura = tituloFactura;
	}

	/**
	 * Retrieves the value for the component subTituloFactura.
	 * @return the subTituloFactura
	 */
	public JLabel getSubTituloFactura() {
		return subTituloFactura;
	}

	/**
	 * Sets the value for the component subTituloFactura.
	 * @param subTituloFactura the subTituloFactura to set
	 */
	public void setSubTituloFactura(JLabel subTituloFactura) {
		this.subTituloFactura = subTituloFactura;
	}


	public BIWhitePanel getGlobalPanel() {
		return globalPanel;
	}


	public void setGlobalPanel(BIWhitePanel globalPanel) {
		this.globalPanel = globalPanel;
	}


	public BIWhitePanel getTitlePanel() {
		return titlePanel;
	}


	public void setTitlePanel(BIWhitePanel titlePanel) {
		this.titlePanel = titlePanel;
	}


	public BIWhitePanel getReciverPanel() {
		return reciverPanel;
	}


	public void setReciverPanel(BIWhitePanel reciverPanel) {
		this.reciverPanel = reciverPanel;
	}


	public BIWhitePanel getConceptPanel() {
		return conceptPanel;
	}


	public void setConceptPanel(BIWhitePanel conceptPanel) {
		this.conceptPanel = conceptPanel;
	}


	
	public void setSubTituloConcepto(JLabel subTituloConcepto) {
		this.subTituloConcepto = subTituloConcepto;
	}


	public BIButton getAgregarConceptoButton() {
		return agregarConceptoButton;
	}


	public void setAgregarConceptoButton(BIButton agregarConceptoButton) {
		this.agregarConceptoButton = agregarConceptoButton;
	}


	public BIButton getCancelarConceptoButton() {
		return cancelarConceptoButton;
	}


	public void setCancelarConceptoButton(BIButton agregarConceptoButton) {
		this.cancelarConceptoButton = agregarConceptoButton;
	}


	public BITable getDesgloseTable() {
		return desgloseTable;
	}


	public void setDesgloseTable(BITable desgloseTable) {
		this.desgloseTable = desgloseTable;
	}


	public BIWhitePanel getLineaPrecioUnitarioPanel() {
		return lineaPrecioUnitarioPanel;
	}


	public void setLineaPrecioUnitarioPanel(BIWhitePanel lineaPrecioUnitarioPanel) {
		this.lineaPrecioUnitarioPanel = lineaPrecioUnitarioPanel;
	}


	public BITRoundTextField getCantidadConceptoParte() {
		return cantidadConceptoParte;
	}


	public void setCantidadConceptoParte(BITRoundTextField cantidadConceptoParte) {
		this.cantidadConceptoParte = cantidadConceptoParte;
	}


	public BITRoundTextField getUnidadConceptoParte() {
		return unidadConceptoParte;
	}


	public void setUnidadConceptoParte(BITRoundTextField unidadConceptoParte) {
		this.unidadConceptoParte = unidadConceptoParte;
	}


	public BITRoundTextField getNoIdentificacionConceptoParte() {
		return noIdentificacionConceptoParte;
	}


	public void setNoIdentificacionConceptoParte(BITRoundTextField noIdentificacionConceptoParte) {
		this.noIdentificacionConceptoParte = noIdentificacionConceptoParte;
	}


	public BITRoundTextField getDescripcionConceptoParte() {
		return descripcionConceptoParte;
	}


	public void setDescripcionConceptoParte(BITRoundTextField descripcionConceptoParte) {
		this.descripcionConceptoParte = descripcionConceptoParte;
	}


	public BITRoundTextField getPrecioUnitarioConceptoParte() {
		return precioUnitarioConceptoParte;
	}


	public void setPrecioUnitarioConceptoParte(BITRoundTextField precioUnitarioConceptoParte) {
		this.precioUnitarioConceptoParte = precioUnitarioConceptoParte;
	}


	public BITRoundTextField getImporteConceptoParte() {
		return importeConceptoParte;
	}


	public void setImporteConceptoParte(BITRoundTextField importeConceptoParte) {
		this.importeConceptoParte = importeConceptoParte;
	}


	public JLabel getSubTituloConcepto() {
		return subTituloConcepto;
	}


	public BITRoundTextField getUnidad() {
		return unidad;
	}


	public void setUnidad(BITRoundTextField unidad) {
		this.unidad = unidad;
	}


	public BITRoundTextField getDescripcion() {
		return descripcion;
	}


	public void setDescripcion(BITRoundTextField descripcion) {
		this.descripcion = descripcion;
	}


	public BIPopUp getPopUp() {
		return popUp;
	}


	public void setPopUp(BIPopUp popUp) {
		this.popUp = popUp;
	}


	public List<BIPopUpOptionsBean> getOptions() {
		return options;
	}


	public void setOptions(List<BIPopUpOptionsBean> options) {
		this.options = options;
	}


	/**
	 * Returns the array itself, not a copy, so changes made through it show up in agregar, edit
	 * and delete.
	 */
	public String[][] getData() {
		return data;
	}


	/**
	 * Replaces the rows used by agregar, edit and delete; the table model is not refilled here.
	 */
	public void setData(String[][] data) {
		this.data = data;
	}
		
	/**
	 * The cast relies on the model still being the ModeloDesglose installed by getModeloTabla.
	 */
	public ModeloDesglose getModelDesgTable(){
		return  (ModeloDesglose) getDesgloseTable().getTable().getModel(); 
	}

	public String getCancelMess() {
		return cancelMess;
	}

	public void setCancelMess(String cancelmess) {
		this.cancelMess = cancelmess;
	}
	
	public String getCancelTitle() {
		return cancelTitle;
	}

	public void setCancelTitle(String canceltitle) {
		this.cancelTitle = canceltitle;
	}

	public String getAddMess() {
		return addMess;
	}
	
	public void setAddMess(String addmess) {
		this.addMess = addmess;
	}

	public String getAddTitle() {
		return addTitle;
	}

	public void setAddTitle(String addtitle) {
		this.addTitle = addtitle;
	}
	
	/**
	 * Formats a number with at most two decimals and pads the fraction to exactly two digits,
	 * assuming the default locale uses a point as decimal separator. DecimalFormat rounds
	 * half-even without grouping. For example, 12.5 formats as "12.5": index 2 plus 3 is not
	 * length 4, so the fraction "5" is padded to "50" and "12.50" is returned. 3 formats as "3"
	 * and comes back as "3.00".
	 */
	public String importFormat(double number){
		
		DecimalFormat format = new DecimalFormat("#######.##");
		String formatDecimal =format.format(number) ;
		int index = formatDecimal.indexOf(".");
		// Already two fraction digits, e.g. 2.456 formats as "2.46" (index 1, length 4), so it is
		// returned unchanged.
		if(index>=0 && index + 3 == formatDecimal.length() ){
			return formatDecimal;
		}else{
			String decimal="";
			if(index>=0){
				decimal=formatDecimal.substring(index+1);
			}
			if(decimal.length()<2){
				while(decimal.length()<2){
					decimal+="0";
				}
			}
			// No point at all means the whole string is the integer part, so the suffix ".00" is
			// appended to all of it.
			if(index<0){
				index = formatDecimal.length();
			}
			decimal="."+decimal;
			return formatDecimal.substring(0, index)+decimal;
		}
	}


	
}
