/*
 * Shows a fixed-size, read-only Swing table of payroll history rows with a serie-folio, full name,
 * date, amount, cancel link and status column, plus a status strip holding the row count. Callers
 * fill it through changeTableModel, which builds a fresh model from a list of HistorialNominaFecha
 * paired by index with raw Object[] rows. It keeps that list so a selected table row maps back to
 * its entry. Mouse handling picks among three popup menus supplied from outside: a popup trigger
 * opens one menu for active rows and another for cancelled ones, while an ordinary click on a
 * non-empty Cancelar cell opens the cancel menu.
 */
package com.bratanix.desktop.plugins.staffmanager.form;

import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.domain.HistorialNomina;
import com.bratanix.desktop.domain.HistorialNominaFecha;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.bratanix.desktop.sdk.constants.SAFEConstants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import net.miginfocom.swing.MigLayout;

/**
 * Clase que muestra tabla de historial nomina con la lista de historialNomina seleccionados.
 */
public class HistorialNominaTable extends JPanel {

	/** serialVersionUID. */
	private static final long serialVersionUID = -7585894277329282044L;
	/**
	 * Every row is 30 px high, and the header strip and the status strip below the table are sized
	 * to this same height.
	 */
	private static final int ROW_HEIGHT = 30;
	/**
	 * The scroll area is fixed at 10 × 30 = 300 px, so any rows beyond ten are reached by
	 * scrolling.
	 */
	private static final int ROWS_TO_SHOW = 10;

	private static final String SERIE_FOLIO = "Serie - Folio";
	private static final String NAME_STRING = "Nombre Completo";
	private static final String FECHA_STRING = "Fecha Emisión";
	private static final String MONTO_STRING = "Monto Total";
	private static final String CANCELAR = "Cancelar";
	private static final String ESTATUS = "Estatus";

	/**
	 * This order fixes the column indexes the rest of the class relies on: 4 is the Cancelar link
	 * column and 5 is the status column read by the popup listener.
	 */
	private static final String[] HEADERS = { SERIE_FOLIO, NAME_STRING, FECHA_STRING, MONTO_STRING, CANCELAR, ESTATUS };
	private int widthToUse = 400;
	private List<HistorialNomina> historial = new ArrayList<HistorialNomina>();
	private List<HistorialNominaFecha> historialFecha = new ArrayList<HistorialNominaFecha>();

	private IApplicationComponent appComponent;

	private JTable historialTable;
	private JScrollPane scrollPane;
	private JPanel statusPanel;
	private JLabel statusLabel;
	private JPopupMenu popup;
	private JPopupMenu popupCancelar;
	private JPopupMenu popupCancelado;

	public HistorialNominaTable(IApplicationComponent appComponent, int widthToUse) {
		this.appComponent = appComponent;
		this.appComponent.getApplicationComponentID();
		// Four pixels are taken off the given width before any layout, so 400 becomes 396, which
		// each stacked component then uses as its min, preferred and max width.
		this.widthToUse = widthToUse - 4;

		init();
		initUI();
	}

	private void init() {
	}

	/**
	 * iniciar UI.
	 */
	private void initUI() {
		this.setLayout(new MigLayout("insets 0"));
		this.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);

		historialTable = new JTable();
		// One renderer registered for Object.class covers every column, because DefaultTableModel
		// reports each column's class as Object.
		historialTable.setDefaultRenderer(Object.class, new HistorialTableCellRenderer());
		historialTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		historialTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		historialTable.addMouseListener(new PopupListener());

		// The table has no columns yet at this point, so this call changes nothing until
		// changeTableModel runs it again on a real model.
		initialColumnResize();
		historialTable.setRowHeight(ROW_HEIGHT);

		scrollPane = new JScrollPane(historialTable);
		scrollPane.setVerticalScrollBar(new BIScrollBar(BIScrollBar.VERTICAL));
		scrollPane.setHorizontalScrollBar(new BIScrollBar(BIScrollBar.HORIZONTAL));

		statusLabel = new JLabel();
		statusPanel = new JPanel(new MigLayout("insets 10 15 0 0"));
		statusPanel.add(statusLabel, "width 10:30:30");
		statusPanel.setBackground(historialTable.getTableHeader().getBackground());

		// The header is laid out as its own fixed-height strip above the scroll pane; each width
		// string pins min, preferred and max to the same value.
		this.add(historialTable.getTableHeader(), "NORTH, grow, width " + widthToUse + ":" + widthToUse + ":" + widthToUse + ", " + "height "
				+ ROW_HEIGHT + ":" + ROW_HEIGHT + ":" + ROW_HEIGHT);

		int tableHeight = ROWS_TO_SHOW * ROW_HEIGHT;
		this.add(scrollPane, "NORTH, grow, width " + widthToUse + ":" + widthToUse + ":" + widthToUse + ", " + "height " + tableHeight + ":"
				+ tableHeight + ":" + tableHeight);

		this.add(statusPanel, "NORTH, grow, width " + widthToUse + ":" + widthToUse + ":" + widthToUse + ", " + "height " + ROW_HEIGHT + ":"
				+ ROW_HEIGHT + ":" + ROW_HEIGHT);

	}

	/**
	 * Rebuilds the whole model. Item i of historial is paired with listaElementos.get(i), so
	 * listaElementos needs at least as many entries, each with Strings at 0 and 1 and an Integer
	 * status code at 7.
	 */
	public void changeTableModel(List<HistorialNominaFecha> historial, IPersistenceProxy persistenceProxy, Negocio negocio,
			List<Object[]> listaElementos) {
		// Amounts get a dollar sign, thousands grouping and two decimals: 1234.5 becomes "$
		// 1,234.50", and 0.5 becomes "$ .50" because the integer digits are optional.
		DecimalFormat format = new DecimalFormat("$ ###,###,###.00");
		// The given list itself is kept, not copied, and getSelectedHistorialNomina later indexes
		// into it.
		this.historialFecha = historial;
		Object[][] data = new Object[historial.size()][6];
		int index = 0;
		for (int i = 0; i < historial.size(); i++) {
			HistorialNominaFecha currentHistorial = historial.get(i);
			Object[] elemento = listaElementos.get(i);
			String serie = "";
			String folio = "";
			// Element 0 is the serie and element 1 the folio; a null serie or folio becomes empty.
			serie = (String) elemento[0];
			folio = (String) elemento[1];

			if (serie == null) {
				serie = "";
			}

			if (folio == null) {
				folio = "";
			}

			// Serie "A" with folio "15" gives "A-15", and a folio on its own gives "15". Any case
			// with an empty folio leaves the cell null, which the renderer shows as "N/A".
			if (!serie.isEmpty() && !folio.isEmpty()) {
				data[index][0] = serie + "-" + folio;
			} else if (!folio.isEmpty()) {
				data[index][0] = folio;
			} else {
				folio = "";
			}

			data[index][1] = currentHistorial.getHistorialNomina().getNombreCompleto();
			data[index][2] = currentHistorial.getFecha();
			data[index][4] = CANCELAR;

			// Code 0 marks an active row that keeps its Cancelar link. Code 1 marks a cancelled
			// row whose link text is blanked, so a click there opens no cancel menu. Any other
			// code leaves the status null, shown as "N/A".
			if ((Integer) elemento[7] == 0) {
				data[index][5] = "Activo";
			}

			if ((Integer) elemento[7] == 1) {
				data[index][5] = "Cancelado";
				data[index][4] = "";
			}
			// The index advances in step with i, so model row n always matches list item n.
			data[index++][3] = format.format(currentHistorial.getHistorialNomina().getMonto());

		}
		// No cell is editable, so a click never opens an editor in a cell.
		TableModel myModel = new DefaultTableModel(data, HEADERS) {

			/** serialVersionUID long. */
			private static final long serialVersionUID = 1L;

			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};

		historialTable.setModel(myModel);
		// The even split is applied first and then replaced by fixed widths for all six columns,
		// which total 553 px. With AUTO_RESIZE_OFF, a narrower panel scrolls sideways instead of
		// squeezing the columns.
		initialColumnResize();
		historialTable.getColumnModel().getColumn(0).setPreferredWidth(60);
		historialTable.getColumnModel().getColumn(1).setPreferredWidth(185);
		historialTable.getColumnModel().getColumn(2).setPreferredWidth(75);
		historialTable.getColumnModel().getColumn(3).setPreferredWidth(103);
		historialTable.getColumnModel().getColumn(4).setPreferredWidth(60);
		historialTable.getColumnModel().getColumn(5).setPreferredWidth(70);

		statusLabel.setText(String.valueOf(historial.size()));
		this.repaint();
	}

	private void initialColumnResize() {
		// Splits the width evenly across the six headers after taking one pixel per column, so 396
		// gives (396 - 6) / 6 = 65 px each.
		int width = (widthToUse - HEADERS.length) / HEADERS.length;

		Enumeration<TableColumn> columns = historialTable.getColumnModel().getColumns();
		while (columns.hasMoreElements()) {
			columns.nextElement().setPreferredWidth(width);
		}
	}

	private String getStringFromCalendar(Calendar calendar) {
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		return sdf.format(calendar.getTime());
	}

	/**
	 * Custom table cell renderer.
	 */
	private class HistorialTableCellRenderer extends DefaultTableCellRenderer {

		/** serialVersionUID. */
		private static final long serialVersionUID = 4904719583168877660L;

		/**
		 * Constructor base sin parametros.
		 */
		public HistorialTableCellRenderer() {
			super();
		}

		/**
		 * Null cells read "N/A", and Strings use the default label with the table's foreground.
		 * Any other value type is replaced by an empty label, so a cell holding a non-String
		 * object renders blank.
		 */
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			JComponent c = null;

			if (value == null) {
				c = (JComponent) super.getTableCellRendererComponent(table, "N/A", isSelected, hasFocus, row, column);
			} else if (value instanceof String) {
				c = (JComponent) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				c.setForeground(historialTable.getForeground());
			}

			if (c == null) {
				c = new JLabel("");
			}

			// An 8 px padding on every side leaves 14 px of the 30 px row for text.
			c.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

			if (isSelected) {
				c.setBackground(historialTable.getSelectionBackground());
			} else {
				// Unselected rows alternate: even rows take the form background and odd rows are
				// white.
				if (row % 2 == 0) {
					c.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
				} else {
					c.setBackground(Color.WHITE);
				}
			}

			return c;
		}
	}

	/**
	 * Menu for popup triggers on active rows. It and the cancelled-row menu must both be set for
	 * either one to appear.
	 */
	public void setPopup(JPopupMenu pop) {
		this.popup = pop;
	}

	public JPopupMenu getPopup() {
		return popup;
	}

	public void setPopupCancelado(JPopupMenu popupCancelado) {
		this.popupCancelado = popupCancelado;
	}

	public JPopupMenu getPopupCancelado() {
		return popupCancelado;
	}

	/**
	 * Popup triggers fire on press on some platforms and on release on others, so both events are
	 * handled the same way.
	 */
	private class PopupListener extends MouseAdapter {
		@Override
		public void mousePressed(MouseEvent e) {
			if (e.isPopupTrigger()) {
				showPopup(e);
			} else {
				showPopupCancelar(e);
			}
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			if (e.isPopupTrigger()) {
				showPopup(e);
			} else {
				showPopupCancelar(e);
			}
		}

		/**
		 * Only a non-trigger click on column 4 whose text is not blank selects that row and opens
		 * the cancel menu. Cancelled rows have a blank cell there, so only active rows qualify.
		 */
		private void showPopupCancelar(MouseEvent e) {
			if (getPopupCancelar() != null) {
				int row = historialTable.rowAtPoint(new Point(e.getX(), e.getY()));
				int col = historialTable.columnAtPoint(new Point(e.getX(), e.getY()));
				Object value = historialTable.getValueAt(row, col);
				String status = value == null ? "" : value.toString();

				if (col == 4 && !status.equals("")) {
					historialTable.setRowSelectionInterval(row, row);
					getPopupCancelar().show(e.getComponent(), e.getX(), e.getY());
				}

			}

		}

		/**
		 * Does nothing unless the table is enabled and both the active and cancelled menus are
		 * set. It selects the clicked row first, so getSelectedHistorialNomina reports that row
		 * while the menu is open. It then shows the normal menu for "Activo" and the cancelled
		 * menu for any other status.
		 */
		private void showPopup(MouseEvent e) {
			if (e.isPopupTrigger()) {
				if (historialTable.isEnabled() && getPopup() != null && getPopupCancelado() != null) {
					int row = historialTable.rowAtPoint(new Point(e.getX(), e.getY()));
					historialTable.setRowSelectionInterval(row, row);
					String status = historialTable.getValueAt(row, 5).toString();
					if (status.equals("Activo")) {
						getPopup().show(e.getComponent(), e.getX(), e.getY());
					} else {
						getPopupCancelado().show(e.getComponent(), e.getX(), e.getY());

					}
				}
			}
		}
	}

	public List<HistorialNominaFecha> getCurrentList() {
		return this.historialFecha;
	}

	/**
	 * Maps the selected view row straight to the stored list, which holds because rows are built
	 * in list order and no sorter is installed. Returns null when nothing is selected.
	 */
	public HistorialNominaFecha getSelectedHistorialNomina() {
		int index = -1;
		index = historialTable.getSelectedRow();
		if (index < 0) {
			return null;
		}
		return historialFecha.get(index);
	}

	/**
	 * Menu opened by a plain click on a Cancelar cell; while it is null, such clicks do nothing.
	 */
	public JPopupMenu getPopupCancelar() {
		return popupCancelar;
	}

	public void setPopupCancelar(JPopupMenu popupCancelar) {
		this.popupCancelar = popupCancelar;
	}
}
