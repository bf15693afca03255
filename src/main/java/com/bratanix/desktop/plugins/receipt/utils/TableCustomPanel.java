/*
 * Builds a white panel with a fixed-size scrolling JTable above a one-line status bar, plus a
 * right-click menu with an edit item and, optionally, a delete item. The inner table model reads
 * this panel's columns and data fields on every call, so repaintTable can swap in a new data array
 * and only needs to fire a change event. The mouse listener shows the menu only over a row and
 * only when the object index map has entries. Callers attach their own actions to the menu items
 * returned by the two getters.
 */
package com.bratanix.desktop.plugins.receipt.utils;

import com.bratanix.container.menuitem.BIMenuItem;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIPopUp;
import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.sdk.constants.SAFEConstants;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;

import net.miginfocom.swing.MigLayout;

/**
 * Esta clase se encarga de mostrar el componente TABLA, el encabezado y la barra de estado
 * La tabla contiene un popup para opciones de edicion
 */
public class TableCustomPanel extends BIWhitePanel{
	
	private static final long serialVersionUID = 1L;
	
	//Literales Generales
	private static final Color BACKGROUND = Color.WHITE;
	
	//Header
	private static final Color HEADER_BACKGROUND_COLOR = new Color(241, 240, 241);
	private static final Color HEADER_FOREGROUND_COLOR = new Color(109, 110, 113);
	
	//Table
	private static final Color TABLE_BACKGROUND_COLOR = Color.WHITE;
	private static final Color TABLE_FOREGROUND_COLOR = new Color(35, 169, 226);
	private static final Color TABLE_SELECT_COLOR = new Color(231, 232, 234);
	private final String TABLE_STATUS = BundleLanguage.getBundleMessage("receipt.config.table.status");
	
	//TablePopup
	private static final String POPUP_EDIT_LABEL = BundleLanguage.getBundleMessage("receipt.config.table.popup.edit.label");
	private static final String POPUP_DELETE_LABEL = BundleLanguage.getBundleMessage("receipt.config.table.popup.delete.label");
	
	//Table Col list
	private String[] columns;
	private Object [][] data;
	
	private JScrollPane scrollTable;
	
	private JTable customTable;
	private JPopupMenu popup;
	/**
	 * Both menu items exist from construction, so the getters return them even when the delete
	 * item was never added to the menu.
	 */
	private BIMenuItem editPopupItem = new BIMenuItem(POPUP_EDIT_LABEL, 2);
	private BIMenuItem deletePopupItem = new BIMenuItem(POPUP_DELETE_LABEL, 1);
			
	private JLabel status;
	
	private BIWhitePanel centerPanel;
	private BIWhitePanel statusPanel;
	
	/**
	 * Only its size is read here; an empty map stops the popup from showing at all.
	 */
	private Map objectIndex = null;
	
	/**
	 * Model column indexes the user may edit in place; null makes every cell read-only.
	 */
	private int[] colEdit = null;
	
	/**
	 * When false, the delete item is left out of the popup menu.
	 */
	private boolean popupDeleted;
	
	public TableCustomPanel(String[] columns, Object [][] data, Map objectIndex, int[] colEdit, boolean popupDeleted){
		this.columns = columns;
		this.data = data;
		this.objectIndex = objectIndex;
		this.colEdit = colEdit;
		this.popupDeleted = popupDeleted;
		init();
	}
	
	public void init(){
		
		setLayout(new MigLayout("insets 0 0 0 0"));
		// The model is an inner class, so it reads columns and data through this panel instead of
		// keeping its own copy.
		customTable = new JTable(new CustomTableModel(colEdit));
				
		//Popup Table Decoration
		getPopup();
		// getPopup has already filled the popup field just above, so the listener can show it
		// directly.
		customTable.addMouseListener(new PopupListener());
		
		//Header Decoration
		JTableHeader anHeader = customTable.getTableHeader();
		anHeader.setForeground(HEADER_FOREGROUND_COLOR);
		anHeader.setBackground(HEADER_BACKGROUND_COLOR);
		anHeader.setReorderingAllowed(false);
	
		//Table Decoration
		customTable.setBackground(TABLE_BACKGROUND_COLOR);
		customTable.setForeground(TABLE_FOREGROUND_COLOR);
		customTable.setSelectionBackground(TABLE_SELECT_COLOR);
		customTable.setSelectionForeground(TABLE_FOREGROUND_COLOR);
		customTable.setGridColor(BACKGROUND);
		
		//ScrollPane Decoration
		scrollTable = new JScrollPane(customTable);
		scrollTable.setBackground(BACKGROUND);
		scrollTable.setForeground(BACKGROUND);
		scrollTable.setVerticalScrollBar(new BIScrollBar(1));
		scrollTable.setHorizontalScrollBar(new BIScrollBar(0));
		scrollTable.getViewport().setBackground(BACKGROUND);
		
		//Label Records Decoration
		status = new JLabel(TABLE_STATUS);
		status.setFont(SAFEConstants.GENERIC_TEXT_FONT);
		
		statusPanel = new BIWhitePanel(new MigLayout("fillx, inset 0"));
		statusPanel.setBackground(HEADER_BACKGROUND_COLOR);
		statusPanel.add(status, "top, east");
		
		centerPanel = new BIWhitePanel(new MigLayout("fillx, inset 8 0 0 0"));
		// Both children are docked south, and MigLayout gives the outermost edge to the one added
		// first. The 17-pixel status bar therefore sits at the very bottom, with the 195-pixel
		// table above it, both 450 pixels wide.
		centerPanel.add(statusPanel, "bottom, south, height 17:17:17, width 450:450:450");
		
		//Insert to center panel
		centerPanel.add(scrollTable, "top, south, height 195:195:195, width 450:450:450");
		
		add(centerPanel);
	}
	
	public JTable getTable(){
		return customTable;
	}
	
	/**
	 * Puts the count before the bundle text; for example, 12 gives "12 " followed by the status
	 * message. repaint and revalidate then refresh the bar for the new text.
	 */
	public void setBarStatus(int rows){
		status.setText(rows + " " + TABLE_STATUS);
		statusPanel.repaint();
		statusPanel.revalidate();
	}
	
	/**
	 * Replaces the array the model reads, then fires fireTableDataChanged so the JTable rereads
	 * the row count and cells. Each row of the new array needs at least as many entries as there
	 * are column names, because getValueAt indexes it by column position.
	 */
	public void repaintTable(Object [][] data){
		this.data = data;
		((AbstractTableModel) customTable.getModel()).fireTableDataChanged();
		customTable.removeAll();
		customTable.repaint();
		customTable.validate();
	}
	
	/**
	 * Manejador del popup de la Tabla
	 * @return JPopupMenu
	 */
	public JPopupMenu getPopup() {
         
		// The menu is built on the first call only, so later calls return the same menu and the
		// popupDeleted choice made at construction stays fixed.
		if (null == popup) {
            popup = new BIPopUp();
            popup.add(editPopupItem);   
          
            if(popupDeleted)
            popup.add(deletePopupItem);
        }
        return popup;
    }
	
	public BIMenuItem getDeletePopupItem(){		
		return deletePopupItem;
		
	}
	
	public BIMenuItem getEditPopupItem(){
		return editPopupItem;
	}
	
	/**
	 * Clase para el control de funciones de la tabla
	 *
	 */
	private class CustomTableModel extends AbstractTableModel {
		private static final long serialVersionUID = 1L;
		
		/**
		 * Compared against the model column index passed to isCellEditable.
		 */
		int[] editableCol = null;
		
		public CustomTableModel(int[] editableCol){
			this.editableCol = editableCol;
		}
		
		public int getColumnCount() {
    		return columns.length;
    	}
    	
    	public String getColumnName(int column){
    		return columns[column];
    	}
    	
    	public int getRowCount() {
    	    return data.length;
    	}
        
    	public Object getValueAt(int rowIndex, int columnIndex) {
            return data[rowIndex][columnIndex];
    	}
        
    	/**
    	 * Writes the edited value straight into the data array itself, so whoever holds that array
    	 * sees the change.
    	 */
    	public void setValueAt(Object value, int row, int col) {
    			data[row][col] = value;
    	}
    	
    	 /**
    	  * Does a linear search over editableCol. For example, with {1, 3}, column 3 is editable
    	  * and column 2 is not; a null list makes nothing editable.
    	  */
    	 public boolean isCellEditable(int row, int col){ 
    		if(editableCol != null)
    		for(int columna : editableCol){
	           if (columna == col){
	             return true;
	           }
    		}
             return false;
         }
	}
	
	/**
	 * Controla los eventos de mouse del popup de la tabla para poder 
	 * seleccionar el elemento de la tabla para su respectiva edicion
	 */
	private class PopupListener extends MouseAdapter {     
	       
        /**
         * Both press and release go through showPopup because Swing reports the popup trigger on
         * press on some platforms and on release on others.
         */
        public void mousePressed(MouseEvent e) {
            showPopup(e);
        }
            
        public void mouseReleased(MouseEvent e) {
            showPopup(e);
        }
        
        private void showPopup(MouseEvent e) {
        
        if (e.isPopupTrigger()){ 
            // rowAtPoint returns -1 below the last row; the selection is then cleared, so the
            // check below returns without showing the menu.
            int row = customTable.rowAtPoint(e.getPoint());
            boolean viewPopup = true;
           
            if (row >= 0 && row < customTable.getRowCount())
               customTable.setRowSelectionInterval(row, row);
            else
               customTable.clearSelection();
            
            int rowindex = customTable.getSelectedRow();
            // The menu appears only when a row is selected and objectIndex has at least one entry.
            if (rowindex < 0 || objectIndex.size() <= 0) {
            	return;
            } 
                      
            // The menu opens at the event coordinates inside the JTable that received the click.
            if (e.isPopupTrigger() && e.getComponent() instanceof JTable && viewPopup) 
               popup.show(e.getComponent(), e.getX(), e.getY());                 
          }    
        }   
    } 
}
