/*
 * Edits which columns a receipt template's concept table shows. A dropdown panel lists the
 * business's columns, and each chosen or newly created column becomes a ColumnsComponent row here,
 * registered in formatComponents and mirrored in the linked ConceptosItem table. colHM maps column
 * identifiers to their persisted PersonalizacionColumna links. When the user removes a row, its
 * link moves to deleteColHM; re-adding the row restores it, and saveColumnas then delete persist
 * the changes. d_cascada and d_concept count rows of the two discount types, so adding one kind
 * while the other is present needs confirmation.
 */
package com.bratanix.desktop.plugins.customising.navcomponent;

import com.zaldavik.technology.desktop.plugins.customising.editor.components.factory.ConceptosItem;
import com.bratanix.container.dialog.BIDialog;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.desktop.domain.Columna;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.domain.PersonalizacionColumna;
import com.bratanix.desktop.plugins.customising.CustomisingReceiptApplication;
import com.bratanix.desktop.plugins.customising.components.BIRichPalette_;
import com.bratanix.desktop.plugins.customising.components.ColumnsComponent;
import com.bratanix.desktop.plugins.customising.ui.BIAddPanel;
import com.bratanix.desktop.plugins.customising.ui.BINewPanel;
import com.bratanix.desktop.plugins.customising.utils.BundleLanguage;
import com.bratanix.desktop.plugins.customising.utils.FormatComponents;
import com.bratanix.desktop.sdk.services.ColumnaService;
import com.bratanix.desktop.sdk.utils.SAFEUtils;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import net.miginfocom.swing.MigLayout;

/**
 * ColumnPanel is the main class for adding columns(fields) to a template.
 * 
 */
public class ColumnPanel extends BIWhitePanel implements ActionListener{

	/**
	 * Codes returned by getDscNumber for the two discount column types; -1 marks any other type.
	 */
	private static final int	DSC_CASCADA										= 1;
	private static final int	DSC												= 2;
	@SuppressWarnings("unused")
	private static final int	BOTH_DSC										= 3;

	private Personalizacion personalizacion;
	private BIAddPanel addColumnPanel;
	private List<Columna> columnList;
	private FormatComponents formatComponents; 
	/**
	 * Links already persisted or saved for this customisation, keyed by column identifier;
	 * saveColumnas reuses these instead of creating new ones.
	 */
	private HashMap<String, PersonalizacionColumna> colHM;
	/**
	 * Links of rows the user removed, kept until delete runs, or moved back to colHM if the column
	 * is added again.
	 */
	private HashMap<String, PersonalizacionColumna> deleteColHM;
	private ConceptosItem conceptosItem;
	private int dsc_type = -1;
	
	private final static String GUARDAR				= BundleLanguage.getBundleMessage("personalizacion.campos.adiciones.guardar");
	private final static String CANCELAR			= BundleLanguage.getBundleMessage("personalizacion.campos.adiciones.cancelar");

	/**
	 * Number of rows currently of each discount type: incremented in addColumnToPanel and
	 * decremented in actionPerformed.
	 */
	private int d_concept = 0;
	private int d_cascada = 0;

	/**
	 * init runs before the fields are set because it only builds the dropdown row.
	 * formatComponents and personalizacion must be assigned before addDefaultComponent, which
	 * reads both.
	 */
	public ColumnPanel(Personalizacion personalizacion, FormatComponents formatComponents){
		super(new MigLayout("insets 0 4 0 0"));
		init();
		initUI();
		this.formatComponents = formatComponents;
		this.personalizacion = personalizacion;
		colHM = new HashMap<String, PersonalizacionColumna>();
		deleteColHM = new HashMap<String, PersonalizacionColumna>();
		addDefaultComponent();
	}
	
	/**
	 * Rebuilds the dropdown row and the column rows from the current personalizacion and empties
	 * both link maps; validate and repaint are needed after a structural change to the Swing
	 * hierarchy.
	 */
	public void initPanel(){
		this.removeAll();
		init();
		colHM = new HashMap<String, PersonalizacionColumna>();
		deleteColHM = new HashMap<String, PersonalizacionColumna>();
		addDefaultComponent();
		this.validate();
		this.repaint();
	}

	/**
	 * 
	 * This method adds the default fields to the template, or the saved
	 * fields of the customisation when there is one.
	 * 
	 */
	private void addDefaultComponent() {

		// Links the concept table only when the palette entry "Concepto" holds a ConceptosItem;
		// otherwise the field keeps its earlier value.
		BIRichPalette_ conceptTable = formatComponents.getComponentByKey("Concepto");
		if(conceptTable != null && conceptTable.getComponent() instanceof ConceptosItem){
			this.conceptosItem = (ConceptosItem)conceptTable.getComponent();
		}
		// With no customisation, the five default columns are loaded by identifier and added as
		// required rows. addNewCol is false, so there is no discount prompt and no per-column
		// addition to the table.
		if(this.personalizacion == null){
			Columna col;
			ColumnaService cserv = CustomisingReceiptApplication.getStaticPersistenceProxy().getColumnService();
			col = cserv.getByIdDefualt("cantidad");
			addColumnToPanel(col,true, false,null);
			col = cserv.getByIdDefualt("unidad");
			addColumnToPanel(col,true, false,null);
			col = cserv.getByIdDefualt("descripcion");
			addColumnToPanel(col,true, false,null);
			col = cserv.getByIdDefualt("valorUnitario");
			addColumnToPanel(col,true, false,null);
			col = cserv.getByIdDefualt("importe");
			addColumnToPanel(col,true, false,null);
			
			if(this.conceptosItem!=null){
				// If the linked table does not have exactly the five default columns, the field is
				// pointed at a newly built ConceptosItem before customizingCells is applied.
				if(5!=conceptosItem.getNumCol())
					this.conceptosItem = new ConceptosItem();
				this.conceptosItem.customizingCells();
				
			}
			
		}else{
			
			// Saved columns are added in the order the Set's iterator gives. Each link is recorded
			// in colHM, and the five default identifiers are marked as required.
			Set<PersonalizacionColumna> columnas = this.personalizacion.getColumnas();
			Iterator<PersonalizacionColumna> itr = columnas.iterator();
			while(itr.hasNext()){
				boolean colDefault = false;
				PersonalizacionColumna element = itr.next();
				Columna col = element.getColumna();
				if(col.getIdentificador().equals("cantidad") || col.getIdentificador().equals("unidad")||
						col.getIdentificador().equals("descripcion") || col.getIdentificador().equals("valorUnitario") || col.getIdentificador().equals("importe")){
					colDefault = true;
				}
				colHM.put(col.getIdentificador(), element);
				addColumnToPanel(col,colDefault, false,null);
			}
			if(this.conceptosItem !=null)
				this.conceptosItem.setRenders(columnas);
				
		}
	
	}
	
	/**
	 * 
	 * Method to initialize view attributes.
	 */ 	

	private void initUI() {
	}
	
	/**
	 * 
	 * Method to initialize model   attributes and call the other init methods.
	 * 
	 */
	private void init() {
		
		// Dropdown index 0 opens the create dialog; any other index adds an existing column
		// through addColumn, which maps combo index i to columnList entry i-1.
		addColumnPanel = new BIAddPanel(BundleLanguage.getBundleMessage("CRCATDescTitle"),BundleLanguage.getBundleMessage("CRDFDescMessage") ){

			@Override
			protected void addAction() {
				if(getDataCB().getSelectedIndex() != 0){
					addColumn();
				}
				else {
					showNewDialog();
				}
			}
			
			@Override
			public void fillList() {
				refreshRecords();					
			}			
		};
		// Fills the dropdown immediately so it lists the business's columns as soon as the panel
		// is built.
		addColumnPanel.fillList();
		
		initColumnPanel();

	}
	
	/**
	 * 
	 * Adds the combobox(dropdown) panel that allows the user to add the fields.
	 * 
	 */
	private void initColumnPanel(){
		this.add(addColumnPanel, "width 230:230:230  ,wrap");
	}
	
	/**
	 * 
	 * Refreshes (reloads) the list of fields available for a 'Negocio'. 
	 * 
	 */
	protected void refreshRecords() {
		// Only appends names, in columnList order, after the entry already at index 0; this order
		// is what lets addColumn use index-1.
		Negocio neg = CustomisingReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
		columnList= CustomisingReceiptApplication.getStaticPersistenceProxy().getColumnService().getByNegocio(neg);
		if(columnList != null){
			for (Iterator<Columna> iterator = columnList.iterator(); iterator.hasNext();) {
				Columna column = iterator.next();
				String name = column.getColumna();
				addColumnPanel.getDataCB().addItem(name);
			}
		}
	}
	
	/**
	 * 
	 * @param newPanel
	 * @param Title
	 * @param Message
	 * @return
	 * 
	 * This method opens a dialog so the user can add a new field to the
	 * template.
	 */
	public BIDialog initDialog(final BINewPanel newPanel,final String Title, final String Message){
		
		// The dialog lays out the new-column panel across the full row, then a 135 px spacer
		// followed by fixed 58x17 accept and cancel buttons.
		BIDialog formDialog = new BIDialog(newPanel, GUARDAR, CANCELAR,true){
			
			@SuppressWarnings("deprecation")
			public void initProperties(){
				calculateWidth();
				String anchoPanel = "width 135:135:135";
				initAbstractProperties();
				this.setLayout(new MigLayout("insets 5 5  5 5"));
				
				this.add(getComponent(), "wrap, span,grow");
				this.add(new BIWhitePanel(),anchoPanel);
				
				
				getAceptar().setInformation(Title, Message);
				BIDetailsWindow aceptarDetails= new BIDetailsWindow(getAceptar());
				
				this.add(getAceptar(),"height 17:17:17, width 58:58:58");
				
				getCancelar().setInformation(BundleLanguage.getBundleMessage("CRCATCancelTitle"), BundleLanguage.getBundleMessage("CRCATCancelMessage"));
				BIDetailsWindow cancelarDetails = new BIDetailsWindow(getCancelar());
				
				this.add(getCancelar(),"height 17:17:17,  width 58:58:58");
			}
			
			@Override
			public void aceptarAction() {
				
				// The dialog closes only when the data is valid, the name is not blank and
				// afterAcceptClick returns 1; a declined confirmation returns 0 and leaves it
				// open.
				if(newPanel.isValidData() && (newPanel.getValue().trim().length()>0)){
					
					int op = afterAcceptClick(newPanel, this);
					
					if(op == 1){
						super.aceptarAction();
					}
				}
				
			}
			
			
		};
		
		return formDialog;
	}
	


	/**
	 * Three cases. If the identifier (values index 1) already exists for the business, the user
	 * confirms and that column is overwritten. Otherwise, if the name is already used, the user
	 * confirms and the first match is reused unchanged. Otherwise a new column is built. In the
	 * first case newRecord stays false, so a renamed column is not appended to the dropdown again.
	 */
	private int afterAcceptClick(BINewPanel newPanel, BIDialog biDialog){
		String value = newPanel.getValue();
		Columna columna = null;
		List<String> values = newPanel.getValues();
		Negocio neg = CustomisingReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
		
		columna = CustomisingReceiptApplication.getStaticPersistenceProxy().getColumnService().getByIdentificador(neg, values.get(1));
		int opc=0;
		boolean newRecord = false;
		if(columna != null){
			opc = JOptionPane.showConfirmDialog(newPanel, BundleLanguage.getBundleMessage("customising.message.siglas.columna"), "",JOptionPane.OK_CANCEL_OPTION );
			if(opc != JOptionPane.OK_OPTION){
				return 0;
			}
			columna.setColumna(value);
			columna.setIdentificador(values.get(1));
			columna.setNegocio(neg);
			columna.setTipo(values.get(2));
		}
		
		else{
			List<Columna> colList = CustomisingReceiptApplication.getStaticPersistenceProxy().getColumnService().getByName(value, neg);
			
			if(colList != null && colList.size() >0){
				opc = JOptionPane.showConfirmDialog(newPanel, BundleLanguage.getBundleMessage("customising.message.dsc.column"), "", JOptionPane.OK_CANCEL_OPTION);
				if(opc != JOptionPane.OK_OPTION){
					return 0;
				}
				columna = colList.get(0);
			}
			
			else{
				columna = new Columna();
				columna.setColumna(value);
				columna.setIdentificador(values.get(1));
				columna.setNegocio(neg);
				columna.setTipo(values.get(2));
				newRecord = true; 
			}
		}
		
		// Every accepted path marks the column active and saves it before it is added as a row.
		columna.setStatus(DBConstants.STATUS_ACTIVE);
		CustomisingReceiptApplication.getStaticPersistenceProxy().getColumnService().save(columna);
		reloadColumn(columna, newRecord,biDialog);
		return 1;
		
		
	}

	protected void showNewDialog() {

		BINewPanel newPanel = new BINewPanel(13);
		BIDialog dialog = initDialog(newPanel, BundleLanguage.getBundleMessage("prueba111"), BundleLanguage.getBundleMessage("prueba222"));
		// The dialog height follows the panel's own height plus 30 for the buttons, e.g. getAltura
		// 200 gives a 400x230 dialog.
		int h = newPanel.getAltura() +30;
		dialog.setSize(400, h);
		dialog.setBackground(DivisionPanel.PANELS_BACKGROUND);
		dialog.showPopUp();
        
	}
	
	/**
	 * 
	 * @param columna
	 * @param newRecord
	 * @param biDialog
	 * 
	 * Adds a field to the template.
	 */
	private void reloadColumn(Columna columna,boolean newRecord, BIDialog biDialog){
		// Only new records are appended, to the dropdown and columnList together, so combo index i
		// keeps matching columnList entry i-1.
		if(columna != null){
			if(newRecord){
				addColumnPanel.getDataCB().addItem(columna.getColumna());
				if(columnList == null){
					columnList = new ArrayList<Columna>();
					
				}
				columnList.add(columna);
			}
			addColumnToPanel(columna,false,true, biDialog);
		}
	}
	
	/**
	 * 
	 * @param columna
	 * 
	 * Adds a field to the parent component.
	 */
	@SuppressWarnings("unused")
	private void addColumnToPanel(Columna columna,boolean isReq, boolean addNewCol, BIDialog biDialog){
		// The discount prompt appears only for interactive additions, when one type is added while
		// the other is present. For example, with d_cascada=1, adding a "Descuento por concepto"
		// column asks for confirmation naming that type. opc 0 (OK) proceeds; cancelling or
		// closing skips the addition.
		if(columna != null){
			
			int type = getDscNumber(columna.getTipo());
			int opc=0;
			
			if(addNewCol){
				if((d_cascada >0 || d_concept>0) && ((d_cascada >0 && type == DSC) || (d_concept >0 && type == DSC_CASCADA))){
					String dsc = "";
					dsc = type == DSC_CASCADA ? "Descuento en cascada":"Descuento por concepto";
					String message = SAFEUtils.createComposeString(BundleLanguage.getLocation(), BundleLanguage.getBundleMessage("customising.receipt.column.discount"), new Object[]{dsc});
					 opc = JOptionPane.showConfirmDialog(biDialog, message, "", JOptionPane.OK_CANCEL_OPTION);
				}
			}
			
			
			if(opc == 0){
				// A column whose identifier is already registered in formatComponents is rejected
				// with a message, and the counters are not changed.
				if (formatComponents.getColumna(columna.getIdentificador()) == null) {
					ColumnsComponent columnComp = new ColumnsComponent(this, columna,isReq);
					add(columnComp, "width 230:230:230  ,wrap");
					validate();
					repaint();
					formatComponents.setColumn(columna.getIdentificador(), columnComp);
					// A column removed earlier and added back gets its parked link returned, so
					// saving updates the existing record and delete does not remove it.
					if (deleteColHM.containsKey(columna.getIdentificador())) {
						colHM.put(columna.getIdentificador(), deleteColHM.remove(columna.getIdentificador()));					   
					}
					// Only interactive additions reach the table here; default and saved columns
					// are set up through customizingCells or setRenders.
					if(this.conceptosItem !=null&& addNewCol)
						this.conceptosItem.addColumn(columna.getColumna(),columna.getTipo(),columna.getIdentificador());
					if(type > 0){
						d_cascada = type==DSC_CASCADA?d_cascada+1:d_cascada;
						d_concept = type ==DSC?d_concept+1:d_concept;
					}
				} else {
					JOptionPane.showMessageDialog(biDialog, BundleLanguage.getBundleMessage("editor.column.duplicated"), "", JOptionPane.INFORMATION_MESSAGE);
				}
			}
			
			
		}
	}

	/**
	 * 
	 * @param name
	 * @return
	 * 
	 * Returns the identifier number for each type of discount.
	 */
	private int getDscNumber(String name){
		// Exact, case-sensitive match on the type name; null or any other name gives -1.
		int dsc = -1;
		if(name != null){
			if(name.equals("Descuento en cascada"))
				dsc = 1;
			else if(name.equals("Descuento por concepto"))
				dsc = 2;
		}
		
		return dsc;
	}
	
	/**
	 * 
	 * Adds a field to the panel.
	 * 
	 */
	protected void addColumn() {
		
		int index = addColumnPanel.getDataCB().getSelectedIndex();
		
		
		// Index 0 is handled by the caller; the bound check stops an index past the end of
		// columnList.
		if(columnList != null && index -1<columnList.size()){
			Columna campo = columnList.get(index -1);
			addColumnToPanel(campo, false, true, null);
		}
		
	}
	
	public void setPersonalizacion(Personalizacion personalizacion) {
		this.personalizacion = personalizacion;
	}

	public Personalizacion getPersonalizacion() {
		return personalizacion;
	}

	public void setAddColumnPanel(BIAddPanel addColumnPanel) {
		this.addColumnPanel = addColumnPanel;
	}

	public BIAddPanel getAddColumnPanel() {
		return addColumnPanel;
	}

	/**
	 * Handles delete buttons placed inside column rows: the source's parent is cast to
	 * ColumnsComponent, so this listener must only be attached to direct children of a row. On OK
	 * (0), it decrements the discount counter, unregisters the row, parks its saved link, removes
	 * the table column by display name, then drops the row.
	 */
	public void actionPerformed(ActionEvent e) {
		int opc = JOptionPane.showConfirmDialog(null, BundleLanguage.getBundleMessage("customising.receipt.column.delete"),"", JOptionPane.OK_CANCEL_OPTION);
		if(opc == 0){
			ColumnsComponent colComponent = (ColumnsComponent)((JComponent)e.getSource()).getParent();
			String key =colComponent.getKey();
			int type = getDscNumber(colComponent.getType());
			if(type == DSC)
				d_concept--;
			if(type == DSC_CASCADA)
				d_cascada--;
			formatComponents.removeColumnComponent(key);
			if(colHM.containsKey(key))
				deleteColHM.put(key, colHM.get(key));
			if(conceptosItem != null)
				conceptosItem.removeColumn(colComponent.getColumna().getColumna());
			colHM.remove(key);
			colComponent.removeAll();
			colComponent.validate();
			this.remove(colComponent);
			validate();
			repaint();
		}
	}

	public FormatComponents getFormatComponents() {
		return formatComponents;
	}

	public void setFormatComponents(FormatComponents formatComponents) {
		this.formatComponents = formatComponents;
	}
	
	/**
	 * 
	 * It cleans / removes all Columns in a cdfi template.
	 * 
	 */
public void cleanColumns(){
		
		// Clears only the columns held by formatComponents; rows in this panel and both link maps
		// stay as they are.
		if(formatComponents != null)
			formatComponents.removeAllColumns();
		
	}

/**
 * 
 * @param personalizacion
 * 
 * This methods persists all the fields in a CDFI template.
 * 
 */
public void saveColumnas(Personalizacion personalizacion){
	
	// Walks the rows in display order and creates a link for each row without one. It takes each
	// position from the table by display name, set only when the table has that name, saves every
	// link and records it in colHM so a second save updates rather than duplicates.
	Component[] components = getComponents();
	
	if(components != null){
		HashMap<String, Integer> metadata = conceptosItem != null ? conceptosItem.getColumnsByPosition() : null;
		for (int i = 0; i < components.length; i++) {
			
			Component component = components[i];
			
			if(component instanceof ColumnsComponent){
				ColumnsComponent colcomp = (ColumnsComponent) component;
				PersonalizacionColumna pCol = null;
				
				if(colHM.containsKey(colcomp.getKey()) == false){
					pCol = new PersonalizacionColumna();
					pCol.setColumna(colcomp.getColumna());
					pCol.setPersonalizacion(personalizacion);
					
				}else{
					pCol = colHM.get(colcomp.getKey());
				}
				
				if(pCol!=null){
					Integer position = metadata != null ? metadata.get(colcomp.getColumna().getColumna()) : null;
					if(position != null)
						pCol.setPosicion(position);
					CustomisingReceiptApplication.getStaticPersistenceProxy().getPersonalizacionColumnService().save(pCol);
					colHM.put(colcomp.getKey(), pCol);
				}
			}
		}
	}
	
	// Runs after the saves so removed rows are deleted only once the current rows are persisted.
	delete(personalizacion);
}

/**
 * 
 * @param personalizacion
 * 
 * Deletes the Columns removed from a CDFI Template.
 */
public void delete(Personalizacion personalizacion){
	
	// Removes each parked link from the customisation's set and deletes it through the service,
	// then clears the map so a later save does not delete it again.
	if(deleteColHM != null){
		Set<String> deleteKeys = deleteColHM.keySet();
		if(deleteKeys != null)
		{
			Iterator iterator = deleteKeys.iterator();
			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				PersonalizacionColumna pDsc = deleteColHM.get(key);
				personalizacion.getColumnas().remove(pDsc);
				CustomisingReceiptApplication.getStaticPersistenceProxy().getPersonalizacionColumnService().delete(pDsc);

			}
			deleteColHM.clear();
		}
	}
}

public ConceptosItem getConceptosItem() {
	return conceptosItem;
}

	
}
