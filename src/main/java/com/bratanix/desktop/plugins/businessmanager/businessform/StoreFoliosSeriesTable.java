/*
 * Shows a business's document series in a read-only, sortable Swing table with a row-count strip
 * beneath it, sized to a fixed width passed in by the caller. changeTableModel replaces the rows
 * and rebuilds the model, sorter and column widths, while listOfSeries keeps the Serie objects in
 * model-row order so getSelectedSeries can map a sorted view row back to its object. A private
 * renderer draws striped cells, and a mouse listener opens a caller-supplied popup menu only on a
 * popup trigger with Ctrl, Shift and Alt all held.
 */
package com.bratanix.desktop.plugins.businessmanager.businessform;

import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.plugins.businessmanager.utils.BundleLanguage;
import com.bratanix.desktop.plugins.businessmanager.utils.ResourceManager;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import net.miginfocom.swing.MigLayout;

public class StoreFoliosSeriesTable extends JPanel {

    private static final long serialVersionUID = -8537074872276844077L;
    private final static int ROW_HEIGHT = 30;
    private final static int ROWS_TO_SHOW = 5;
    private final static String SERIES_TYPE = BundleLanguage.getBundleMessage("store.series.table.type.column");
    private final static String SERIES_ASSIGNED_TO = BundleLanguage.getBundleMessage("store.series.table.assignedto.column");
    private final static String SERIE_STRING = BundleLanguage.getBundleMessage("store.series.table.series.column");
    private final static String FOLIO_INICIAL_STRING = BundleLanguage.getBundleMessage("store.series.table.inicial.num.column");
    private final static String FOLIO_ACTUAL_STRING = BundleLanguage.getBundleMessage("store.series.table.current.num.column");
    private static final String YEAR_APROBACION_STRING = BundleLanguage.getBundleMessage("year.approbation.string");
    private static final String NUM_APROBACION_STRING = BundleLanguage.getBundleMessage("num.approbation.string");
    private static final String SERIES_RFC_USO_STRING = BundleLanguage.getBundleMessage("series.rfc.uso.string");
    private static final String FOLIO_FINAL_STRING = BundleLanguage.getBundleMessage("folio.final.string");
    private static final String CHECK_IMAGE = BundleLanguage.getBundleMessage("store.series.check");
    

    private static final ImageIcon CHECK = ResourceManager.getIcon(CHECK_IMAGE);

    private static final String[] HEADERS = {SERIES_TYPE, SERIES_ASSIGNED_TO, SERIE_STRING, FOLIO_INICIAL_STRING, FOLIO_ACTUAL_STRING,  FOLIO_FINAL_STRING, YEAR_APROBACION_STRING, NUM_APROBACION_STRING, SERIES_RFC_USO_STRING};

    /**
     * Holds the series in the same order as the model rows, so model row i is listOfSeries.get(i);
     * changeTableModel clears and refills it.
     */
    private List<Serie> listOfSeries = new ArrayList<Serie>();

    private int widthToUse = 400;
    private JTable foliosSeriesTable;
    private JPopupMenu popup;
    private JScrollPane scrollPane;
    private JLabel statusLabel;
    private JPanel statusPanel;
    private Negocio negocio;
    /**
     * Written by the renderer on each Boolean true cell and read only there, to place the check
     * icon.
     */
    private int columnWidth;

    public StoreFoliosSeriesTable(Negocio negocio, int widthToUse) {
	this.negocio = negocio;
	// The inner layout width is 4 less than the given width, so passing 404 lays out every part at
	// 400 pixels.
	this.widthToUse = widthToUse - 4;
	init();
	initUI();
	// Starting from an empty list builds the headers and sorter at once and sets the status text
	// to 0.
	changeTableModel(new ArrayList<Serie>());
    }

    private void init() {
	this.setLayout(new MigLayout("insets 0"));
	this.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
    }

    private void initUI() {
	foliosSeriesTable = new JTable();
	foliosSeriesTable.setDefaultRenderer(Object.class, new BusinessUserTableCellRenderer());
	foliosSeriesTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	foliosSeriesTable.addMouseListener(new PopupListener());
	foliosSeriesTable.setRowHeight(ROW_HEIGHT);
	foliosSeriesTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

	scrollPane = new JScrollPane(foliosSeriesTable);

	scrollPane.setVerticalScrollBar(new BIScrollBar(BIScrollBar.VERTICAL));
	scrollPane.setHorizontalScrollBar(new BIScrollBar(BIScrollBar.HORIZONTAL));

	statusLabel = new JLabel();
	statusPanel = new JPanel(new MigLayout("insets 1 5 0 0"));
	statusPanel.add(statusLabel, "top");
	statusPanel.setBackground(foliosSeriesTable.getTableHeader().getBackground());
	// The header is added as its own fixed-height row, so the panel stacks a 30-pixel header, a
	// 150-pixel body and a 30-pixel status strip, each pinned to widthToUse by equal min,
	// preferred and max sizes.
	this.add(foliosSeriesTable.getTableHeader(), "NORTH, grow, width " + widthToUse + ":" + widthToUse + ":" + widthToUse + ", " + "height " + ROW_HEIGHT + ":" + ROW_HEIGHT + ":" + ROW_HEIGHT);
	// Five rows of 30 pixels give a 150-pixel viewport; more rows scroll.
	int tableHeight = (ROW_HEIGHT * ROWS_TO_SHOW);
	this.add(scrollPane, "NORTH, grow, width " + widthToUse + ":" + widthToUse + ":" + widthToUse + ", " + "height " + tableHeight + ":" + tableHeight + ":" + tableHeight);
	this.add(statusPanel, "NORTH, grow, width " + widthToUse + ":" + widthToUse + ":" + widthToUse + ", " + "height " + ROW_HEIGHT + ":" + ROW_HEIGHT + ":" + ROW_HEIGHT);
	this.setBorder(BorderFactory.createLineBorder(BIGUIConstants.BUTTON_BACKGROUND));
    }

    public void changeTableModel(List<Serie> series) {
	Object[][] data = new Object[series.size()][9];
	int index = 0;
	listOfSeries.clear();
	for(Serie currentSerie : series) {
	    listOfSeries.add(currentSerie);
	    data[index][0] = currentSerie.getTipoDeComprobante();
	    // A branch type equal to 1 shows "Matriz" and any other type shows "Sucursal".
	    data[index][1] = currentSerie.getSucursal().getTipo().equals(1) ?  "Matriz" : "Sucursal";
	    data[index][2] = currentSerie.getSerie();
	    data[index][3] = currentSerie.getNoFolioInicial();
	    data[index][4] = currentSerie.getNoFolioActual();
	    data[index][5] = currentSerie.getNoFolioFinal();
	    data[index][6] = currentSerie.getYearAprobacion();
	    data[index][7] = currentSerie.getNumAprobacion();
	    // The row index advances only after the last column of each row is filled.
	    data[index++][8] = currentSerie.getRFC();
	}
	TableModel myModel = new DefaultTableModel(data, HEADERS) {

	    private static final long serialVersionUID = 1L;

	    // Every cell is read-only, so the table serves only for viewing and selection.
	    public boolean isCellEditable(int rowIndex, int vColIndex) {
		return false;
	    }
	};
	foliosSeriesTable.setModel(myModel);
	if(negocio != null) {
	    // With no negocio all nine columns stay; with a negocio whose scheme is anything but this
	    // literal, including null, the last three view columns are removed from view while their
	    // data stays in the model.
	    if(!"CFD2010 V2.2".equals(negocio.getEsquemaSAT())) {
		// All three columns are looked up before any removal, because removing column 6 first
		// would shift the others down and make index 8 out of range.
		TableColumn toRemove1 = foliosSeriesTable.getColumnModel().getColumn(6);
		TableColumn toRemove2 = foliosSeriesTable.getColumnModel().getColumn(7);
		TableColumn toRemove3 = foliosSeriesTable.getColumnModel().getColumn(8);
		foliosSeriesTable.removeColumn(toRemove1);
		foliosSeriesTable.removeColumn(toRemove2);
		foliosSeriesTable.removeColumn(toRemove3);
	    }
	}
	// A new sorter is needed for every new model, since the old one is bound to the replaced
	// model.
	RowSorter<TableModel> sorter = new TableRowSorter<TableModel>(myModel);
	foliosSeriesTable.setRowSorter(sorter);
	
	//Column Width
	resizeColumns();
	// Toggling column 1 and then column 0 leaves column 0 as the primary ascending sort key with
	// column 1 as the tie-breaker, so rows group by type and then by branch.
	foliosSeriesTable.getRowSorter().toggleSortOrder(1);
	foliosSeriesTable.getRowSorter().toggleSortOrder(0);
	// The count is of all series passed in, not of visible columns.
	statusLabel.setText(String.valueOf(series.size()));
	repaint();
    }
    
    private void resizeColumns() {
	int numberOfColumns = 4;
	// Each remaining column gets a quarter of the width as its minimum; with 800 pixels that is
	// 200 each, so six columns need 1200 and scroll horizontally because auto-resize is off.
	int minWidth = widthToUse / numberOfColumns;
	Enumeration<TableColumn> columns = foliosSeriesTable.getColumnModel().getColumns();
	while(columns.hasMoreElements()) {
	    columns.nextElement().setMinWidth(minWidth);
	}
    }

    public void setPopup(JPopupMenu popup) {
	this.popup = popup;
    }

    public JPopupMenu getPopup() {
	return popup;
    }

    private class BusinessUserTableCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
	    JComponent c = null;
	    if(value == null) {
		// Null cells show "N/A" through the default label renderer.
		c = (JComponent) super.getTableCellRendererComponent(table, "N/A", isSelected, hasFocus, row, column);
	    } else {
		if(value instanceof Boolean) {
		    Boolean newValue = (Boolean) value;
		    if(newValue) {
			JLabel label = new JLabel(CHECK);
			columnWidth = table.getColumnModel().getColumn(column).getWidth();
			// The icon's left inset is half the column width minus the icon width; a 200-pixel
			// column and a 16-pixel icon give an inset of 84.
			int pos = (columnWidth / 2) - CHECK.getIconWidth();
			JPanel pan = new JPanel(new MigLayout("insets 0 " + pos + " 0 0"));
			pan.add(label);
			c = pan;
		    } else {
			c = new JPanel();
		    }
		}
		if(value instanceof String) {
		    // Text with a line break is drawn in a wrapping text area so every line appears.
		    if(((String) value).contains("\n")) {
			JTextArea textArea = new JTextArea();
			textArea.setLineWrap(true);
			textArea.setText((String) value);
			c = textArea;
			c.setForeground(foliosSeriesTable.getForeground());
		    } else {
			c = (JComponent) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			c.setForeground(foliosSeriesTable.getForeground());
		    }
		}
	    }
	    // Any value that is neither Boolean nor String, and that did not fall into the branches
	    // above, reaches here as null and is drawn as an empty label.
	    if(c == null) {
		c = new JLabel("");
	    }
	    c.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
	    if(isSelected) {
		c.setBackground(foliosSeriesTable.getSelectionBackground());
	    } else {
		// Striping uses the view row index, so the pattern stays even after sorting.
		if(row % 2 == 0) {
		    c.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		} else {
		    c.setBackground(Color.WHITE);
		}
	    }
	    return c;
	}
    }

    private class PopupListener extends MouseAdapter {
	/**
	 * Both press and release are checked because platforms differ on which event reports the popup
	 * trigger.
	 */
	public void mousePressed(MouseEvent e) {
	    showPopup(e);
	}

	public void mouseReleased(MouseEvent e) {
	    showPopup(e);
	}

	private void showPopup(MouseEvent e) {
	    // A null negocio, like a null scheme, means no popup is shown, matching changeTableModel,
	    // which accepts a null negocio.
	    if(negocio != null && negocio.getEsquemaSAT() != null) {
		if(e.isPopupTrigger() && e.isControlDown() && e.isShiftDown() && e.isAltDown()) {
		    if(foliosSeriesTable.isEnabled() && getPopup() != null) {
			int row = foliosSeriesTable.rowAtPoint(new Point(e.getX(), e.getY()));
			// The row under the pointer is selected first so that popup actions acting through
			// getSelectedSeries use that row.
			foliosSeriesTable.setRowSelectionInterval(row, row);
			getPopup().show(e.getComponent(), e.getX(), e.getY());
		    }
		}
	    }
	}
    }

    public Serie getSelectedSeries() {
	// The selected row is a view index after sorting, so it is converted to a model index before
	// indexing listOfSeries, which shares model order.
	int toDelete = foliosSeriesTable.getRowSorter().convertRowIndexToModel(foliosSeriesTable.getSelectedRow());
	return listOfSeries.get(toDelete);
    }
}
