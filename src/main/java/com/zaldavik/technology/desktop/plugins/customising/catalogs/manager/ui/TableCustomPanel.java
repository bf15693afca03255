package com.zaldavik.technology.desktop.plugins.customising.catalogs.manager.ui;

import com.bratanix.container.menuitem.BIMenuItem;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIPopUp;
import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.domain.CampoExtraComprobante;
import com.bratanix.desktop.domain.Descuento;
import com.bratanix.desktop.domain.Etiqueta;
import com.bratanix.desktop.domain.Firma;
import com.bratanix.desktop.domain.Impuesto;
import com.bratanix.desktop.domain.Leyenda;
import com.bratanix.desktop.plugins.customising.constants.CatalogsManagerConstants;
import com.bratanix.desktop.plugins.customising.utils.BundleLanguage;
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
 * The Class TableCustomPanel. Generic table panel to the table columns of this
 * plug-in.
 */
public class TableCustomPanel extends BIWhitePanel {

	/** direct serial version UID. */
	private static final long serialVersionUID = 1L;

	/** direct BACKGROUND object. */
	private static final Color BACKGROUND = CatalogsManagerConstants.APP_BACKGROUND;

	/** direct HEADER_BACKGROUND_COLOR object. */
	private static final Color HEADER_BACKGROUND_COLOR = CatalogsManagerConstants.HEADER_BACKGROUND_COLOR;

	/** direct HEADER_FOREGROUND_COLOR object. */
	private static final Color HEADER_FOREGROUND_COLOR = CatalogsManagerConstants.HEADER_FOREGROUND_COLOR;

	/** direct TABLE_BACKGROUND_COLOR object. */
	private static final Color TABLE_BACKGROUND_COLOR = CatalogsManagerConstants.TABLE_BACKGROUND_COLOR;

	/** direct TABLE_FOREGROUND_COLOR object. */
	private static final Color TABLE_FOREGROUND_COLOR = CatalogsManagerConstants.TABLE_FOREGROUND_COLOR;

	/** direct TABLE_SELECT_COLOR object. */
	private static final Color TABLE_SELECT_COLOR = CatalogsManagerConstants.TABLE_SELECT_COLOR;

	/** The Constant TABLE_STATUS. */
	private final String TABLE_STATUS = BundleLanguage
			.getBundleMessage("catalogos.manager.table.status");

	/** The Constant POPUP_DELETE_LABEL. */
	private static final String POPUP_DELETE_LABEL = BundleLanguage
			.getBundleMessage("catalogos.manager.table.popup.delete.label");

	/** The columns. */
	private String[] columns;

	/** The data. */
	private Object[][] data;

	/** The scroll table. */
	private JScrollPane scrollTable;

	/** The custom table. */
	private JTable customTable;

	/** The popup. */
	private JPopupMenu popup;

	/** The delete popup item. */
	private BIMenuItem deletePopupItem = new BIMenuItem(POPUP_DELETE_LABEL, 1);

	/** The status. */
	private JLabel status;

	/** The center panel. */
	private BIWhitePanel centerPanel;

	/** The status panel. */
	private BIWhitePanel statusPanel;

	/** The object index. */
	private Map objectIndex = null;

	/**
	 * Constructor.
	 */
	public TableCustomPanel(final String[] columns, final Object[][] data,final Map objectIndex) {
		this.columns = columns;
		// The array is kept by reference, so setValueAt writes into the caller's array until
		// repaintTable swaps in another.
		this.data = data;
		// objectIndex is kept by reference and maps row number to the domain object used to decide
		// whether the delete popup may show.
		this.objectIndex = objectIndex;
		// columns and data must be set before init, because the JTable built there asks the model
		// for its columns.
		init();
	}

	/**
	 * Inits the.
	 * 
	 * Method that initializes the components of this table
	 * panel
	 * 
	 */
	public void init() {
		setLayout(new MigLayout("insets 0 0 0 0"));
		
		/** Create the table, the table header, table row and the status column * */
		customTable = new JTable(new CustomTableModel());
		final PopupListener popupListener = new PopupListener();
		// The popup is created eagerly because showPopup calls popup.show directly rather than
		// going through getPopup.
		getPopup();
		customTable.addMouseListener(popupListener);
		JTableHeader anHeader = customTable.getTableHeader();
		anHeader.setForeground(HEADER_FOREGROUND_COLOR);
		anHeader.setBackground(HEADER_BACKGROUND_COLOR);
		// Columns keep their fixed order, so view column i is always column i of each data row.
		anHeader.setReorderingAllowed(false);
		customTable.setBackground(TABLE_BACKGROUND_COLOR);
		customTable.setForeground(TABLE_FOREGROUND_COLOR);
		customTable.setSelectionBackground(TABLE_SELECT_COLOR);
		customTable.setSelectionForeground(TABLE_FOREGROUND_COLOR);
		// The grid uses the panel background colour, so cell borders blend into it.
		customTable.setGridColor(BACKGROUND);
		/** Create the scroll pane that contain the table * */
		scrollTable = new JScrollPane(customTable);
		scrollTable.setBackground(BACKGROUND);
		scrollTable.setForeground(BACKGROUND);
		scrollTable.setVerticalScrollBar(new BIScrollBar(BIScrollBar.VERTICAL));
		scrollTable.setHorizontalScrollBar(new BIScrollBar(
				BIScrollBar.HORIZONTAL));
		scrollTable.getViewport().setBackground(BACKGROUND);

		// Until setBarStatus is called the label shows the bundle text alone, with no count.
		status = new JLabel(TABLE_STATUS);
		status.setFont(SAFEConstants.GENERIC_TEXT_FONT);

		statusPanel = new BIWhitePanel(new MigLayout("fillx, inset 0"));
		statusPanel.setBackground(HEADER_BACKGROUND_COLOR);
		statusPanel.add(status, "top, east");

		centerPanel = new BIWhitePanel(new MigLayout("fillx, inset 8 0 0 0"));
		// The status bar is 17 pixels and the table 155 pixels high, both 480 wide, which the
		// caller's 480 pixel rows match.
		centerPanel.add(statusPanel,
				"bottom, south, height 17:17:17, width 480:480:480");
		centerPanel.add(scrollTable,
				"top, south, height 155:155:155, width 480:480:480");
		this.add(centerPanel);
	}

	/**
	 * Gets the table.
	 * 
	 * @return the table
	 */
	public JTable getTable() {
		return customTable;
	}

	/**
	 * Sets the bar status.
	 * 
	 * @param rows
	 *            the new bar status
	 */
	public void setBarStatus(final int rows) {
		// The count is placed before the localized status text, e.g. 3 rows gives "3 " followed by
		// the bundle text.
		status.setText(rows + " " + TABLE_STATUS);
		statusPanel.repaint();
		statusPanel.revalidate();
	}

	/**
	 * Repaint table.
	 * 
	 * @param data
	 *            the new table data
	 */
	public void repaintTable(final Object[][] data) {
		// The model reads this field on every call; a table model event is fired so the table
		// picks up the new row count.
		this.data = data;
		((AbstractTableModel) customTable.getModel()).fireTableDataChanged();
		customTable.removeAll();
		customTable.repaint();
		customTable.validate();
	}

	

	/**
	 * Gets the popup.
	 * 
	 * @return the popup
	 */
	public JPopupMenu getPopup() {
		// Built once, so later calls return the same popup holding the single delete item.
		if (popup == null) {
			popup = new BIPopUp();
			popup.add(deletePopupItem);
		}
		return popup;
	}

	/* getters y setters */

	/**
	 * Gets the delete popup item.
	 * 
	 * @return the delete popup item
	 */
	public BIMenuItem getDeletePopupItem() {

		// This is the same item added to the popup, so listeners attached by callers fire when it
		// is chosen there.
		return deletePopupItem;
	}

	/**
	 * The Class CustomTableModel.
	 * 
	 * Table model for the table.
	 */
	private class CustomTableModel extends AbstractTableModel {
		/** direct serial version UID. */
		private static final long serialVersionUID = 1L;

		/*
		 * (non-Javadoc)
		 * 
		 * @see javax.swing.table.TableModel#getColumnCount()
		 */
		public int getColumnCount() {
			// Each data row must hold at least this many entries, or getValueAt throws for the
			// last columns.
			return columns.length;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see javax.swing.table.AbstractTableModel#getColumnName(int)
		 */
		public String getColumnName(int col) {
			return columns[col];
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see javax.swing.table.TableModel#getRowCount()
		 */
		public int getRowCount() {
			// Row count follows the current data array, so it changes as soon as repaintTable
			// replaces it.
			return data.length;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see javax.swing.table.TableModel#getValueAt(int, int)
		 */
		public Object getValueAt(int row, int col) {
			return data[row][col];
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * javax.swing.table.AbstractTableModel#setValueAt(java.lang.Object,
		 * int, int)
		 */
		public void setValueAt(Object value, int row, int col) {
			// Table editing never calls this because no cell is editable; a direct call changes
			// the shared array and fires no change event.
			data[row][col] = value;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * javax.swing.table.AbstractTableModel#isCellEditable(int, int)
		 */
		public boolean isCellEditable(int row, int col) {
			// Cells are read-only; changes go through the add and delete actions only.
			return false;
		}
	}

	/**
	 * Mouse listener that selects the row under the pointer and shows the
	 * delete popup, unless the row holds a default (non-business) entry.
	 */
	private class PopupListener extends MouseAdapter {

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * java.awt.event.MouseAdapter#mousePressed(java.awt.event.MouseEvent)
		 */
		public void mousePressed(MouseEvent e) {
			// Both press and release are checked because which of them counts as the popup trigger
			// depends on the platform.
			showPopup(e);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * java.awt.event.MouseAdapter#mouseReleased(java.awt.event.MouseEvent)
		 */
		public void mouseReleased(MouseEvent e) {
			showPopup(e);
		}

		/**
		 * Show popup.
		 * 
		 * @param e
		 *            the mouse event
		 */
		private void showPopup(MouseEvent e) {
			if (e.isPopupTrigger()) {
				// The row under the pointer is selected first so the delete action, which reads
				// the selected row, acts on the clicked row.
				int row = customTable.rowAtPoint(e.getPoint());
				boolean viewPopup = true;
				// A click outside any row clears the selection, and the method then returns
				// without showing the popup.
				if (row >= 0 && row < customTable.getRowCount()) {
					// rowAtPoint gives -1 below the last row, which the range check rejects.
					customTable.setRowSelectionInterval(row, row);
				} else {
					customTable.clearSelection();
				}

				// After the step above this is either the clicked row or -1.
				int rowindex = customTable.getSelectedRow();
				if (rowindex < 0){
					return;
				}
				
				// An empty index means there are no entities behind the rows, such as the blank
				// fallback row, so no popup is shown.
				if(objectIndex.size()>0){
				if (e.isPopupTrigger() && e.getComponent() instanceof JTable ) {
						
	
					
				 // For these entity types a null negocio marks a shared default entry, which
				 // cannot be deleted through this popup.
				 if(objectIndex.get(rowindex) instanceof CampoExtraComprobante){
					 // The raw map is looked up with an int that autoboxes to Integer, so it finds
					 // only entries stored under Integer keys, as LeyendasPanel stores them.
					 CampoExtraComprobante extra = (CampoExtraComprobante) objectIndex.get(rowindex);
					 if(null == extra.getNegocio()){
						 viewPopup = false;
					 }
					 
				 }
				 else if(objectIndex.get(rowindex) instanceof Descuento){
					 Descuento extra = (Descuento) objectIndex.get(rowindex);
					 if(null == extra.getNegocio()){
						 viewPopup = false;
					 }
					 
				 }
				 else if(objectIndex.get(rowindex) instanceof Etiqueta){
					 Etiqueta extra = (Etiqueta) objectIndex.get(rowindex);
					 if(null == extra.getNegocio()){
						 viewPopup = false;
					 }
					 
				 }
				 else if(objectIndex.get(rowindex) instanceof Firma){
					 Firma extra = (Firma) objectIndex.get(rowindex);
					 if(null == extra.getNegocio()){
						 viewPopup = false;
					 }
					 
				 }
				 else if(objectIndex.get(rowindex) instanceof Leyenda){
					 Leyenda extra = (Leyenda) objectIndex.get(rowindex);
					 if(null == extra.getNegocio()){
						 viewPopup = false;
					 }
					 
				 }
				 else if(objectIndex.get(rowindex) instanceof Impuesto){
					 Impuesto extra = (Impuesto) objectIndex.get(rowindex);
					 // Taxes are protected by their default flag instead of by negocio; a null
					 // flag counts as not default.
					 if(null != extra.getImpuestoPorDefecto()  && extra.getImpuestoPorDefecto()){
						 viewPopup = false;
					 }	
					 
				 }
				 
				 // Row types not listed above always get the popup.
				 if(viewPopup){
					 // The coordinates are relative to the clicked component, so the popup opens
					 // at the pointer.
					 popup.show(e.getComponent(), e.getX(), e.getY());
				 }
				}
				}
			}
		}
	}
}
