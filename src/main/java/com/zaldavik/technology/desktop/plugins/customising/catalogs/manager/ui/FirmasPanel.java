/*
 * Shows a collapsible task-pane panel that lists the active signatures (Firma) of the session's
 * business in a five-column table: identifier, title, name, position and area. It has an inline
 * form to add a signature and a popup action to remove one. The form is prebuilt once as two rows
 * of fields plus a button row, and is attached to or detached from an edit area on demand.
 * Construction loads the rows, builds the controls, then lays them out. Every save or delete goes
 * through the persistence service and then reloads the shared row array and the row-to-entity map
 * that the table and the delete action read.
 */
package com.zaldavik.technology.desktop.plugins.customising.catalogs.manager.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.Firma;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.PersonalizacionFirma;
import com.bratanix.desktop.plugins.customising.CustomisingReceiptApplication;
import com.bratanix.desktop.plugins.customising.constants.CatalogsManagerConstants;
import com.bratanix.desktop.plugins.customising.utils.BundleLanguage;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textfield.BITextFieldBackground;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class FirmasPanel extends BITaskPaneComponent {

	private static final long	serialVersionUID				= 1L;
	
	protected Logger			log								= LogManager.getLogger(super.getClass().getName());
	
	/*
	 * Constants support
	 */
	
	private final static String TITLE_PANEL_FIRMA = BundleLanguage.getBundleMessage("catalogos.manager.title.panel.firmas");
	/**
	 * These labels are read from the language bundle once, when the class is loaded, and keep that
	 * text for the life of the class.
	 */
	private final static String LABEL_BUTTON_ACEPTAR = BundleLanguage.getBundleMessage("catalogos.manager.button.aceptar");
	private final static String LABEL_BUTTON_CANCELAR = BundleLanguage.getBundleMessage("catalogos.manager.button.cancelar");
	private final static String LABEL_ADD_FIRMAS = BundleLanguage.getBundleMessage("catalogos.manager.add.firmas");
	private final static String LABEL_FIRMA_IDENTIFICADOR = BundleLanguage.getBundleMessage("catalogos.manager.firma.identificador");
	private final static String LABEL_FIRMA_TITULO = BundleLanguage.getBundleMessage("catalogos.manager.firma.titulo");
	private final static String LABEL_FIRMA_NOMBRE = BundleLanguage.getBundleMessage("catalogos.manager.firma.nombre");
	private final static String LABEL_FIRMA_PUESTO = BundleLanguage.getBundleMessage("catalogos.manager.firma.puesto");
	private final static String LABEL_FIRMA_AREA = BundleLanguage.getBundleMessage("catalogos.manager.firma.area");
	private final static String LABEL_TITLE_BORRAR = BundleLanguage.getBundleMessage("catalogos.manager.message.titulo.borrar");
	private final static String LABEL_MSG_ERROR_BORRAR = BundleLanguage.getBundleMessage("catalogos.manager.message.error.borrar");
	
	/*
	 * Model Support
	 */
	
	private Map<Integer, Firma> firmaIndex = new HashMap<Integer, Firma>();
	
	/*
	 * Custom UI Controls
	 */
	
	private BITextFieldBackground	aliasFirma;
	private BITextFieldBackground	tituloFirma;
	private BITextFieldBackground	nombreFirma;
	private BITextFieldBackground	cargoFirma;
	private BITextFieldBackground	areaFirma;
	private BIButton				addButton;
	private BIButton				aceptarButton;
	private BIButton				cancelButton;
	
	/*
	 * Negocio
	 */

	private Negocio 	negocio;
	
	/*
	 * Panels support
	 */
	
	private BIWhitePanel			panelContent;
	private BIWhitePanel			panelFirmasEdit;
	private BIWhitePanel			panelAddButton;
	private BIWhitePanel			panelButton;
	private BIWhitePanel			panelItem1;
	private BIWhitePanel			panelItem2;
	
	/*
	 * Custom Table Support
	 */
	
	private TableCustomPanel table;
	/**
	 * Header order matches the row arrays built in getFirmasData: identifier 0, title 1, name 2,
	 * position 3, area 4.
	 */
	private static String[] columns = { LABEL_FIRMA_IDENTIFICADOR, 
										LABEL_FIRMA_TITULO,
										LABEL_FIRMA_NOMBRE,
										LABEL_FIRMA_PUESTO, 
										LABEL_FIRMA_AREA };
	/**
	 * Static, so one row array is shared by every instance of this panel and each reload replaces
	 * it for all of them; it holds one blank five-cell row until the constructor loads real data.
	 */
	private static Object[][] data = {{"","","","",""}};
	/**
	 * One blank five-cell row, used in place of data when the service returns null instead of a
	 * list; the table then shows one empty row and the status bar counts 1.
	 */
	private static Object[][] data2 = {{"","","","",""}};
	
	/*
	 * Constructor
	 */
	
	public FirmasPanel(int width) {
		super(width);
		// Order matters: init builds the table from data and firmaIndex, so the load must come
		// first, and initUI places components that only exist after init.
		getFirmasData();
		init();
		initUI();
	}
	
	/*
	 * Database methods
	 */
	
	public void getFirmasData(){

    	// Without an application proxy, negocio keeps its previous value, which is null on the
    	// first load, and the query below still runs with it.
    	if(null != CustomisingReceiptApplication.getStaticApplicationProxy()){
			negocio = CustomisingReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
    	}
		
		// Only signatures that are active and belong to this business are fetched.
		List<Firma> firmaList = CustomisingReceiptApplication.getStaticPersistenceProxy().getFirmaService().getByStatusAndNegocio(DBConstants.STATUS_ACTIVE, negocio);
		
		if(null != firmaList){
			// Rows follow list order: row i holds the five fields of the i-th signature in column
			// order, and firmaIndex maps i back to the entity for table actions; an empty list
			// gives a zero-row table.
			data = new Object[firmaList.size()][5];
	        int i = 0;
	        for (Firma firma : firmaList) {
	        	firmaIndex.put(i, firma);
	        	data[i][0] = firma.getIdentificador();
	        	data[i][1] = firma.getTitulo();
	        	data[i][2] = firma.getNombre();
	        	data[i][3] = firma.getPuesto();
	        	data[i][4] = firma.getArea();
	        	i++;
			}
		}else{
			data = data2;
		}
	}
	
	/**
	 * Reloads from the service and hands the new array to the table; callers refresh the status
	 * bar themselves with data.length.
	 */
	public void repaintTable(){
		getFirmasData();
		table.repaintTable(data);
	}
	
	/**
	 * Creates every control, builds the form rows and wires the listeners; it reads data and
	 * firmaIndex, so a load must have run first.
	 */
	public void init() {   
		
		table = new TableCustomPanel(columns, data, firmaIndex);
		
		panelContent = new BIWhitePanel(new MigLayout("insets 0 5 0 0"));
		panelFirmasEdit = new BIWhitePanel(new MigLayout("insets 5 0 0 0"));
		panelAddButton = new BIWhitePanel(new MigLayout("fillx, insets 0"));
		// panelButton, panelItem1 and panelItem2 are filled once in this method; showEditDescuento
		// only attaches them to panelFirmasEdit or removes them, so their contents are not rebuilt
		// each time the form opens.
		panelButton = new BIWhitePanel(new MigLayout("fillx, insets 0"));
        panelItem1 = new BIWhitePanel(new MigLayout("fillx, insets 0"));
        panelItem2 = new BIWhitePanel(new MigLayout("fillx, insets 0"));
        
        aliasFirma = new BITextFieldBackground();
        aliasFirma.setFieldDescription(LABEL_FIRMA_IDENTIFICADOR);
        aliasFirma.setRequiredField(true); 
        aliasFirma.setActivateErrorsValidation(true); 
        
        tituloFirma = new BITextFieldBackground();
        tituloFirma.setFieldDescription(LABEL_FIRMA_TITULO);
        tituloFirma.setRequiredField(true);
        tituloFirma.setActivateErrorsValidation(true);
        
        nombreFirma = new BITextFieldBackground();
        nombreFirma.setFieldDescription(LABEL_FIRMA_NOMBRE);
        nombreFirma.setRequiredField(true); 
        nombreFirma.setActivateErrorsValidation(true); 
        
        // This field edits the position: its text goes to setPuesto and appears in the fourth
        // column.
        cargoFirma = new BITextFieldBackground();
        cargoFirma.setFieldDescription(LABEL_FIRMA_PUESTO);
        cargoFirma.setRequiredField(true); 
        cargoFirma.setActivateErrorsValidation(true); 
        
        areaFirma = new BITextFieldBackground();
        areaFirma.setFieldDescription(LABEL_FIRMA_AREA);
        areaFirma.setRequiredField(true); 
        areaFirma.setActivateErrorsValidation(true); 

		addButton = new BIButton(LABEL_ADD_FIRMAS);		
		addButton.setInformation(BundleLanguage.getBundleMessage("CRCATFirTitle"), BundleLanguage.getBundleMessage("CRCATFirMessage"));
		new BIDetailsWindow(addButton);
		
		aceptarButton = new BIButton(LABEL_BUTTON_ACEPTAR);
		aceptarButton.setInformation(BundleLanguage.getBundleMessage("CRCATSaveFirTitle"), BundleLanguage.getBundleMessage("CRCATSaveFirMessage"));
		new BIDetailsWindow(aceptarButton);
		
		cancelButton = new BIButton(LABEL_BUTTON_CANCELAR);
		cancelButton.setInformation(BundleLanguage.getBundleMessage("CRCATCancelTitle"), BundleLanguage.getBundleMessage("CRCATCancelMessage"));
		new BIDetailsWindow(cancelButton);
		
		// Components docked east take space from the right edge inward in the order added, so
		// cancel sits rightmost, then a 10-pixel gap, then accept.
		panelButton.add(cancelButton, "east, height 17 : 17 : 17");
		panelButton.add(CatalogsManagerConstants.createEmptySpace(this), "east, width 10:10:10");
		panelButton.add(aceptarButton, "east, height 17 : 17 : 17");
		
        // First form row: identifier, title and name at fixed widths of 120, 150 and 200 pixels.
        // Second row: position at 220 and area at 250.
        panelItem1.add(aliasFirma, "height 17 : 17 : 17, width 120 : 120 : 120");
        panelItem1.add(tituloFirma, "height 17 : 17 : 17, width 150 : 150 : 150");
        panelItem1.add(nombreFirma, "height 17 : 17 : 17, width 200 : 200 : 200");
        panelItem2.add(cargoFirma, "height 17 : 17 : 17, width 220 : 220 : 220");
        panelItem2.add(areaFirma, "height 17 : 17 : 17, width 250 : 250 : 250");

		
		table.getDeletePopupItem().addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// getSelectedRow returns -1 when nothing is selected; the map has no key -1, so
				// the lookup yields null and the action ends.
				int row = table.getTable().getSelectedRow();
				Firma firma = firmaIndex.get(row);
				if(null == firma){
					return;
				}
				
				// A signature still used by any active customisation cannot be removed; the user
				// gets an error dialog and nothing is saved.
				List<PersonalizacionFirma> personalizacionFirma = CustomisingReceiptApplication.getStaticPersistenceProxy()
						.getPersonalizacionFirmaService().getPersonalizacionFirmaByFirma(DBConstants.STATUS_ACTIVE, firma);
						
				if(null != personalizacionFirma && personalizacionFirma.size() > 0){
					JOptionPane.showMessageDialog(getTopLevelAncestor(), LABEL_MSG_ERROR_BORRAR + " Firma." , LABEL_TITLE_BORRAR, JOptionPane.ERROR_MESSAGE);
				}else{
					// Deletion is logical: the status becomes deleted and the entity is saved, so
					// the next active-only load drops the row.
					firma.setStatus(DBConstants.STATUS_DELETED);
					CustomisingReceiptApplication.getStaticPersistenceProxy().getFirmaService().save(firma);
					repaintTable();
					// Runs after the reload so the bar shows the new count, e.g. 5 rows before a
					// delete gives 4.
					table.setBarStatus(data.length);
				}
			}
		});
		
		addButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				showEditDescuento(true);
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				showEditDescuento(false);
			}
		});
		aceptarButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// All five fields are required; if any fails validation nothing is saved and the
				// form stays open with its text.
				if(aliasFirma.isValidateComponent() && tituloFirma.isValidateComponent() && nombreFirma.isValidateComponent() && cargoFirma.isValidateComponent() && areaFirma.isValidateComponent()){
					Firma firma = new Firma();
					firma.setIdentificador(aliasFirma.getText());
					firma.setTitulo(tituloFirma.getText());
					firma.setNombre(nombreFirma.getText());
					firma.setPuesto(cargoFirma.getText());
					firma.setArea(areaFirma.getText());
					firma.setStatus(DBConstants.STATUS_ACTIVE);
					// The business comes from the session at save time, not from the negocio field
					// used for loading.
					firma.setNegocio(CustomisingReceiptApplication.getStaticApplicationProxy().getSession().getNegocio());
					firma.setFechaModificacion(Calendar.getInstance());
					CustomisingReceiptApplication.getStaticPersistenceProxy().getFirmaService().save(firma);
					repaintTable();
					table.setBarStatus(data.length);
					// Closing the form also clears all five fields.
					showEditDescuento(false);
				}
					
			}
		});
	}
	
	
	/**
	 * Stacks the add button, the edit area (empty until the form is opened) and the table in one
	 * column, styles the title, and ends by hiding the content pane.
	 */
	public void initUI(){
		
		setBackground(SAFEConstants.APP_BACKGROUND);
		
		panelAddButton.add(addButton, "east, height 17 : 17 : 17");
		
		panelContent.add(panelAddButton, "wrap, width 480:480:480");
		panelContent.add(panelFirmasEdit, "wrap, width 480:480:480");
		panelContent.add(table);
		
		// Counts the rows in data, so the placeholder used after a null result counts as 1.
		table.setBarStatus(data.length);

		getTaskLabel().setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		setTitlePaneBackground(SAFEConstants.APP_BACKGROUND);
		getTaskLabel().setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
		
		getTaskLabel().setText(TITLE_PANEL_FIRMA);
		
		addToShowPane(panelContent);
		
		hideContentPane();
	}
	
	/**
	 * When flag is true, it attaches the two prebuilt field rows and the button row, each on its
	 * own line at 480 pixels wide; when false, it leaves the edit area empty. In both cases the
	 * fields are cleared. revalidate and repaint are needed because the children change after
	 * layout.
	 */
	public void showEditDescuento(boolean flag){
		panelFirmasEdit.removeAll();
		
		if(flag){
			panelFirmasEdit.add(panelItem1, "wrap, width 480:480:480");
			panelFirmasEdit.add(panelItem2, "wrap, width 480:480:480");
			panelFirmasEdit.add(panelButton, "wrap, width 480:480:480");
		}
		panelFirmasEdit.revalidate();
		panelFirmasEdit.repaint();
		clearItems();
	}
	
	/**
	 * Runs on every open and close of the form, so a new entry never starts with text left from an
	 * earlier one.
	 */
	public void clearItems(){
		aliasFirma.setText("");
		tituloFirma.setText("");
		nombreFirma.setText("");
		cargoFirma.setText("");
		areaFirma.setText("");
	}
	
}
