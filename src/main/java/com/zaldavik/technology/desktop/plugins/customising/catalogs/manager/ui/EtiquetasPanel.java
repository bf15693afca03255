/*
 * Shows a collapsible task-pane panel that lists the active labels (Etiqueta) of the session's
 * business in a two-column table. It has an inline form to add a label and a popup action to
 * remove one. Construction loads the rows, builds the table and controls, then lays them out, in
 * that order. Each save or delete writes through the persistence service and then reloads
 * everything, which rebuilds the shared row array and the row-to-entity map that both the table
 * and the delete action read.
 */
package com.zaldavik.technology.desktop.plugins.customising.catalogs.manager.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.Etiqueta;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.PersonalizacionEtiqueta;
import com.bratanix.desktop.plugins.customising.CustomisingReceiptApplication;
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

public class EtiquetasPanel extends BITaskPaneComponent {

	private static final long	serialVersionUID				= 1L;
	
	protected Logger			log								= LogManager.getLogger(super.getClass().getName());
	
	/*
	* Constants support
	*/
	
	private final static String TITLE_PANEL_ETIQUETA = BundleLanguage.getBundleMessage("catalogos.manager.title.panel.etiquetas");
	/**
	 * These labels are read from the language bundle once, when the class is loaded, and keep that
	 * text for the life of the class.
	 */
	private final static String LABEL_BUTTON_ACEPTAR = BundleLanguage.getBundleMessage("catalogos.manager.button.aceptar");
	private final static String LABEL_BUTTON_CANCELAR = BundleLanguage.getBundleMessage("catalogos.manager.button.cancelar");
	private final static String LABEL_ADD_ETIQUETAS = BundleLanguage.getBundleMessage("catalogos.manager.add.etiquetas");
	private final static String LABEL_ETIQUETA_DESCRIPCION = BundleLanguage.getBundleMessage("catalogos.manager.etiqueta.descripcion");
	private final static String LABEL_ETIQUETA_VALOR = BundleLanguage.getBundleMessage("catalogos.manager.etiqueta.valor");
	private final static String LABEL_TITLE_BORRAR = BundleLanguage.getBundleMessage("catalogos.manager.message.titulo.borrar");
	private final static String LABEL_MSG_ERROR_BORRAR = BundleLanguage.getBundleMessage("catalogos.manager.message.error.borrar");
	
	/*
	 * Model Support
	 */
	
	private Map<Integer, Etiqueta> etiquetasIndex = new HashMap<Integer, Etiqueta>();
	
	/*
	 * Custom UI Controls
	 */
	
	private BITextFieldBackground	aliasEtiqueta;
	private BITextFieldBackground	valorEtiqueta;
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
	private BIWhitePanel			panelEtiquetasEdit;
	private BIWhitePanel			panelAddButton;
	
	/*
	 * Custom Table Support
	 */
	
	private TableCustomPanel table;
	/**
	 * Header order matches the row arrays built in getEtiquetasData: identifier at index 0, label
	 * text at index 1.
	 */
	private static String[] columns = { LABEL_ETIQUETA_DESCRIPCION, 
										LABEL_ETIQUETA_VALOR };
	/**
	 * Static, so one row array is shared by every instance of this panel and each reload replaces
	 * it for all of them; it holds one blank row until the constructor loads real data.
	 */
	private static Object[][] data = {{"",""}};
	/**
	 * One blank row, used in place of data when the service returns null instead of a list; the
	 * table then shows a single empty row and the status bar counts 1.
	 */
	private static Object[][] data2 = {{"",""}};
	
	/*
	 * Constructor
	 */
	
	public EtiquetasPanel(int width) {
		super(width);
		// Order matters: init builds the table from data and etiquetasIndex, so the load must come
		// first, and initUI places components that only exist after init.
		getEtiquetasData();
		init();
		initUI();
	}
	
	/*
	 * Database methods
	 */
	
	public void getEtiquetasData(){

    	// Without an application proxy, negocio keeps its previous value, which is null on the
    	// first load, and the query below still runs with it.
    	if(null != CustomisingReceiptApplication.getStaticApplicationProxy()){
			negocio = CustomisingReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
    	}
		
		List<Etiqueta> etiquetaList = CustomisingReceiptApplication.getStaticPersistenceProxy().getEtiquetaService().getByStatusAndNegocio(DBConstants.STATUS_ACTIVE, negocio);
		
		if(null != etiquetaList){
			// Rows follow list order: row i shows the identifier and text of the i-th label, and
			// etiquetasIndex maps i back to that entity so table actions can find it; an empty
			// list gives a zero-row table.
			data = new Object[etiquetaList.size()][2];
	        int i = 0;
	        for (Etiqueta etiqueta : etiquetaList) {
	        	etiquetasIndex.put(i, etiqueta);
	        	data[i][0] = etiqueta.getIdentificador();
	        	data[i][1] = etiqueta.getEtiqueta();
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
		getEtiquetasData();
		table.repaintTable(data);
	}
	
	/**
	 * Creates every control and wires its listeners; it reads data and etiquetasIndex, so a load
	 * must have run first.
	 */
	public void init() {   
		
		table = new TableCustomPanel(columns, data, etiquetasIndex);
		
		panelContent = new BIWhitePanel(new MigLayout("insets 0 5 0 0"));
		panelEtiquetasEdit = new BIWhitePanel(new MigLayout("insets 5 0 0 0"));
		panelAddButton = new BIWhitePanel(new MigLayout("fillx, insets 0"));

		aliasEtiqueta = new BITextFieldBackground();
		aliasEtiqueta.setFieldDescription(LABEL_ETIQUETA_DESCRIPCION);
		aliasEtiqueta.setRequiredField(true); 
		aliasEtiqueta.setActivateErrorsValidation(true);
		
		valorEtiqueta = new BITextFieldBackground();
		valorEtiqueta.setFieldDescription(LABEL_ETIQUETA_VALOR);
		valorEtiqueta.setRequiredField(true);
		valorEtiqueta.setActivateErrorsValidation(true);
		
		addButton = new BIButton(LABEL_ADD_ETIQUETAS);
		addButton.setInformation(BundleLanguage.getBundleMessage("CRCATEtiTitle"), BundleLanguage.getBundleMessage("CRCATEtiMessage"));
		new BIDetailsWindow(addButton);
		
		aceptarButton = new BIButton(LABEL_BUTTON_ACEPTAR);
		aceptarButton.setInformation(BundleLanguage.getBundleMessage("CRCATSaveEtiTitle"), BundleLanguage.getBundleMessage("CRCATSaveEtiMessage"));
		new BIDetailsWindow(aceptarButton);
		
		cancelButton = new BIButton(LABEL_BUTTON_CANCELAR);
		cancelButton.setInformation(BundleLanguage.getBundleMessage("CRCATCancelTitle"), BundleLanguage.getBundleMessage("CRCATCancelMessage"));
		new BIDetailsWindow(cancelButton);

		table.getDeletePopupItem().addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// getSelectedRow returns -1 when nothing is selected; the map has no key -1, so
				// the lookup yields null and the action ends.
				int row = table.getTable().getSelectedRow();
				Etiqueta etiqueta = etiquetasIndex.get(row);
				if(null == etiqueta){
					return;
				}
				
				// A label still used by any active customisation cannot be removed; the user gets
				// an error dialog and nothing is saved.
				List<PersonalizacionEtiqueta> personalizacionEtiqueta = CustomisingReceiptApplication.getStaticPersistenceProxy()
						.getPersonalizacionEtiquetaService().getPersonalizacionEtiquetaByEtiqueta(DBConstants.STATUS_ACTIVE, etiqueta);
						
				if(null != personalizacionEtiqueta && personalizacionEtiqueta.size() > 0){
					JOptionPane.showMessageDialog(getTopLevelAncestor(), LABEL_MSG_ERROR_BORRAR + " Etiqueta." , LABEL_TITLE_BORRAR, JOptionPane.ERROR_MESSAGE);
				}else{
					// Deletion is logical: the status becomes deleted and the entity is saved, so
					// the next active-only load drops the row.
					etiqueta.setStatus(DBConstants.STATUS_DELETED);
					CustomisingReceiptApplication.getStaticPersistenceProxy().getEtiquetaService().save(etiqueta);
					repaintTable();
					// Runs after the reload so the bar shows the new count, e.g. 4 rows before a
					// delete gives 3.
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
				// Nothing is saved unless both required fields pass validation; in that case the
				// form stays open with its text.
				if(aliasEtiqueta.isValidateComponent() && valorEtiqueta.isValidateComponent()){
					Etiqueta etiqueta = new Etiqueta();
					etiqueta.setIdentificador(aliasEtiqueta.getText());
					etiqueta.setEtiqueta(valorEtiqueta.getText());
					etiqueta.setStatus(DBConstants.STATUS_ACTIVE);
					// The business comes from the session at save time, not from the negocio field
					// used for loading.
					etiqueta.setNegocio(CustomisingReceiptApplication.getStaticApplicationProxy().getSession().getNegocio());
					etiqueta.setFechaModificacion(Calendar.getInstance());
					CustomisingReceiptApplication.getStaticPersistenceProxy().getEtiquetaService().save(etiqueta);
					repaintTable();
					table.setBarStatus(data.length);
					// Closing the form also clears both fields, ready for the next add.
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
		panelContent.add(panelEtiquetasEdit, "wrap, width 480:480:480");
		panelContent.add(table);
		
		// Counts the rows in data, so the placeholder used after a null result counts as 1.
		table.setBarStatus(data.length);
		
		getTaskLabel().setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		setTitlePaneBackground(SAFEConstants.APP_BACKGROUND);
		getTaskLabel().setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
		
		getTaskLabel().setText(TITLE_PANEL_ETIQUETA);
		
		addToShowPane(panelContent);
		
		hideContentPane();
	}
	
	/**
	 * When flag is true, it shows the two fields with the save and cancel buttons; when false, it
	 * empties the edit area. In both cases the fields are cleared. revalidate and repaint are
	 * needed because the children change after the panel was laid out.
	 */
	public void showEditDescuento(boolean flag){
		
		panelEtiquetasEdit.removeAll();
		
		if(flag){
			panelEtiquetasEdit.add(aliasEtiqueta, "height 17 : 17 : 17, width 120 : 120 : 120");
			panelEtiquetasEdit.add(valorEtiqueta, "height 17 : 17 : 17, width 217 : 217 : 217");
			panelEtiquetasEdit.add(aceptarButton, "gapleft 8, height 17 : 17 : 17");
			panelEtiquetasEdit.add(cancelButton, "height 17 : 17 : 17");
		}
		panelEtiquetasEdit.revalidate();
		panelEtiquetasEdit.repaint();
		clearItems();
	}
	
	public void clearItems(){
		aliasEtiqueta.setText("");
		valorEtiqueta.setText("");
	}
	
}
