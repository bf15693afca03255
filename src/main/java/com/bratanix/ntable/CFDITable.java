package com.bratanix.ntable;

import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.uiinterface.BIUIInterface;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import net.miginfocom.swing.MigLayout;

/**
 * Implementacion de JTable que permite desplazar columnas desde la izquierda
 * del componente hacia la derecha y viceversa. Permite especificar cuales
 * columnas estan fijas y cuales se podran mover horizontalmente dentro del
 * <i>viewport</i> del {@link JScrollPane} que contiene al componente.
 * 
 */
public class CFDITable extends JPanel implements BIUIInterface {

	private static final long serialVersionUID = 1L;

	/**
	 * Anchura por defecto, en pixeles, del componente. 100 pixeles.
	 */
	private static final int DEFAULT_COMPONENT_WIDTH = 100;

	/**
	 * Numero por defecto de filas visibles en la tabla. 5 filas.
	 */
	private static final int DEFAULT_ROWS_TO_SHOW = 5;

	/**
	 * Altura por defecto, en pixeles, de una celda de la tabla. 20 pixeles.
	 */
	private static final int DEFAULT_ROW_HEIGHT = 20;

	/**
	 * Anchura por defecto, en pixeles, de una celda de la tabla. 50 pixeles.
	 */
	private static final int DEFAULT_CELL_WIDTH = 50;

	/**
	 * Anchura por defecto, en pixeles, de cada boton dentro de la cabecera de
	 * la tabla. 15 pixeles.
	 */
	private static final int HEADER_BUTTON_WIDTH = 15;

	/**
	 * Altura por defecto, en pixeles, de la cabecera de la tabla. 20 pixeles.
	 */
	private static final int HEADER_HEIGHT = 20;

	/**
	 * Tabla que contendra todas las columnas de la tabla inicial.
	 */
	protected JTable fixedTable = new JTable();

	/**
	 * Panel con scroll que envolvera a la tabla que contiene a todas las
	 * columnas.
	 */
	private JScrollPane fixedScrollPane;

	/**
	 * Menu emergente que se desplegara cuando el usuario clickee con el derecho
	 * del mouse sobre alguna linea de la tabla.
	 */
	private JPopupMenu popupMenu = new JPopupMenu();

	/**
	 * Modelo de datos de la tabla.
	 */
	private DefaultTableModel model = new DefaultTableModel();

	/**
	 * Panel que contiene la informacion de estado del componente.
	 */
	private JPanel statusPanel = new JPanel();

	/**
	 * Etiqueta de estado.
	 */
	private JLabel statusLabel = new JLabel();

	/**
	 * Texto que se agregara al final del status de la tabla.
	 */
	private String statusSufix = new String("");

	/**
	 * Arreglo que contiene a las columnas fijas de la tabla.
	 */
	private int[] fixedIndexs = new int[0];

	/**
	 * Anchura por defecto del componente.
	 */
	private int componentWidth = DEFAULT_COMPONENT_WIDTH;

	/**
	 * Numero de filas visibles en la tabla.
	 */
	private int rowsToShow = DEFAULT_ROWS_TO_SHOW;

	/**
	 * Altura de una celda de la tabla.
	 */
	private int rowHeight = DEFAULT_ROW_HEIGHT;

	/**
	 * Anchura de una celda de la tabla.
	 */
	private int cellWidth = DEFAULT_CELL_WIDTH;

	/**
	 * Especifica si la tabla estara ajustada a la anchura del componente.
	 */
	private boolean fitTable = false;

	/**
	 * Especifica si se podra modificar el valor de las celdas mediante el uso
	 * del teclado.
	 */
	private boolean areCellsEditable = false;

	/**
	 * Especifica si cada dos filas la tabla pintara con el mismo color de
	 * background especificado por el usuario.
	 */
	private boolean distinguishRows = false;

	/**
	 * Numero de columnas de la tabla que seran cargadas a ser mostradas en el
	 * panel central de la tabla.
	 */
	private int columnsToShow = 1;

	/**
	 * Lista con todas las columnas dinamicas de la tabla.
	 */
	private List<TableColumn> dinamicColumns = new ArrayList<TableColumn>();

	/**
	 * Posicion en la lista de columnas dinamicas.
	 */
	private int dinamicColumnPosition = 0;

	/**
	 * Anchura minima de una columna dinamica. Depende de la anchura de su
	 * encabezado y se actualiza al realizar la separacion de las columnas
	 * dinamicas de las fijas..
	 * 
	 * @see #separateFixedAndDinamicColumns()
	 */
	private int minDinamicColumnWidth = 0;

	/**
	 * Read only when createComponent sets the line border. Later changes do not reach an existing
	 * border.
	 */
	private Color componentBorder = SAFEConstants.COMPONENT_BORDER;

	/**
	 * Color de fondo de las cabeceras de la tabla.
	 */
	private Color headerBackground = SAFEConstants.HEADER_BACKGROUND;

	/**
	 * Color del texto de las cabeceras de la tabla.
	 */
	private Color headerForeground = SAFEConstants.HEADER_FOREGROUND;

	/**
	 * Color de las columnas.
	 */
	private Color columnForeground = headerForeground;

	/**
	 * Color del texto de las columnas dinamicas.
	 */
	private Color dinamicColumnForeground = headerForeground;

	/**
	 * Color de la division de las cabeceras de la tabla. Por defecto se
	 * utilizara el mismo color de su texto.
	 */
	private Color headerDivisionColor = headerForeground;

	/**
	 * Color de las celdas seleccionadas.
	 */
	private Color highlightColor = BIGUIConstants.TABLE_SELECTION_BACKGROUND_COLOR;

	/**
	 * Color de fondo principal de las celdas.
	 */
	private Color rowBackgroundColor = SAFEConstants.WHITE_COLOR;

	/**
	 * Color de fondo secundario de las celdas (visible solo si
	 * <code>distinguishRows == true</code>).
	 */
	private Color secondRowBackgroundColor = rowBackgroundColor;

	/**
	 * Color de fondo del panel de estado.
	 */
	private Color statusPanelBackgroundColor = headerBackground;

	/**
	 * Informacion para el usuario
	 */
	private String informationForUser;

	/**
	 * Crea una instancia vacia de <code>CFDITable</code>
	 */
	public CFDITable() {
		// Starts with zero columns and zero rows.
		init(new String[0], new Object[0][], new int[0]);
	}

	/**
	 * Crea una instancia de <code>CFDITable</code>.
	 * 
	 * @param headers
	 *            cabeceras de las columnas.
	 * @param data
	 *            datos.
	 * @param fixedIndexs
	 *            indices de las columnas fijas.
	 */
	public CFDITable(String[] headers, Object[][] data, int[] fixedIndexs) {
		init(headers, data, fixedIndexs);
	}

	/**
	 * Crea una instancia de <code>CFDITable</code>.
	 * 
	 * @param headers
	 *            cabeceras de las columnas.
	 * @param data
	 *            datos.
	 * @param columnNames
	 *            nombres de las columnas fijas.
	 */
	public CFDITable(String[] headers, Object[][] data, String[] columnNames) {
		// Names are matched against the model's column names. Every match takes the next slot in
		// fixedIndexs. When nothing matches, an empty array is used.
		List<String> names = Arrays.asList(columnNames);
		int[] fixedIndexs = new int[columnNames.length];
		int pos = 0;
		for (int i = 0; i < model.getColumnCount(); i++) {
			if (model.getColumnName(i) != null
					&& names.contains(model.getColumnName(i))) {
				fixedIndexs[pos++] = i;
			}
		}
		if (pos == 0) {
			fixedIndexs = new int[0];
		}
		init(headers, data, fixedIndexs);
	}

	/**
	 * Inicializa los modelos de las tablas con los datos proporcionados,
	 * especificando cuales seran las columnas fijas dentro de una de las
	 * tablas.
	 * 
	 * @param headers
	 *            Encabezados de cada columna.
	 * @param data
	 *            Datos.
	 * @param fixedIndexs
	 *            Indices de las columnas fijas.
	 */
	private void init(String[] headers, Object[][] data, int[] fixedIndexs) {
		// The model is built with the headers passed here. The column names used for fixed-column
		// checks come from this model.
		model = new DefaultTableModel(data, headers) {

			private static final long serialVersionUID = 1L;

			// The flag is read on each call, so setCellsEditable takes effect even after creation.
			@Override
			public boolean isCellEditable(int row, int column) {
				// Definir si se puede editar el valor de la celda
				return areCellsEditable();
			}

			@Override
			public Class<?> getColumnClass(int c) {
				// The column class is taken from the value in row 0. A null in that row makes the
				// column a String column for the default renderers.
				if (getValueAt(0, c) == null)
					return String.class;
				else
					return getValueAt(0, c).getClass();
			}
		};

		// Indices given here decide the fixed columns only until createComponent runs.
		// separateFixedAndDinamicColumns always replaces them with 0..n-1, derived from
		// columnsToShow.
		this.fixedIndexs = fixedIndexs;
		// The JTable builds its column model from the model in model order. View and model indices
		// match until columns are hidden or rotated.
		fixedTable = new JTable(model);
	}

	/**
	 * Crea la instancia de <code>CFDITable</code>.
	 */
	public void createComponent() {
		// initUI reads the width, row, color and column settings. Setters for those values must be
		// called before this method to have any effect on layout.
		initUI();
	}

	/**
	 * Crea la interfaz grafica para el componente y actualiza las propiedades
	 * visuales de la tabla y sus contenedores.
	 */
	private void initUI() {
		// With no insets, the table touches the line border directly.
		setLayout(new MigLayout("fill, insets 0"));
		setBorder(BorderFactory.createLineBorder(componentBorder));

		// The same size is used as preferred, minimum and maximum, so the layout cannot stretch or
		// shrink the component.
		Dimension dim = calculateComponentDimension();
		setPreferredSize(dim);
		setMaximumSize(dim);
		setMinimumSize(dim);
		setSize(dim);

		// The columns are separated, sized and hidden before the scroll pane wraps the table. The
		// widths then apply before the first layout.
		prepareTable();

		// Preparar ScrollPane para la tabla
		fixedScrollPane = new JScrollPane(fixedTable);
		// Matching the viewport to the table background makes the area below the last row look
		// like part of the table.
		fixedScrollPane.getViewport().setBackground(fixedTable.getBackground());
		// The outer panel already draws the line border, so the scroll pane gets none of its own.
		fixedScrollPane.setBorder(BorderFactory.createEmptyBorder());

		// Barras de desplazamiento personalizadas
		fixedScrollPane.setVerticalScrollBar(new BIScrollBar(SwingConstants.VERTICAL));
		fixedScrollPane.setHorizontalScrollBar(new BIScrollBar(SwingConstants.HORIZONTAL));

		// Crear estatus
		statusPanel = new JPanel(new MigLayout("insets 1 5 0 0"));
		statusPanel.add(statusLabel, "top");
		statusPanel.setBackground(statusPanelBackgroundColor);

		// The header is added to this panel directly with a fixed height of rowHeight, stacked
		// above the scroll pane, instead of being the scroll pane's column header.
		add(fixedTable.getTableHeader(), "NORTH, height " + rowHeight + ":" + rowHeight + ":" + rowHeight);
		add(fixedScrollPane, "NORTH, grow");
		// The status strip and the header strip each take one rowHeight.
		// calculateComponentDimension counts both in its 2 * rowHeight term.
		add(statusPanel, "SOUTH, height " + rowHeight + ":" + rowHeight + ":" + rowHeight);
	}

	/**
	 * Coloca al listener de ModelColumnList de la clase y reemplaza el
	 * renderizador de celdas del componente para establecer el formato por
	 * defecto, con el fin de utilizar las propiedades visuales establecidas.
	 */
	private void prepareTable() {
		// Order matters. Separation sets fixedIndexs and minDinamicColumnWidth, which the width
		// step reads. Widths are set while every column is still in the view, so the dynamic
		// columns hidden next keep their width when rotated back in.
		separateFixedAndDinamicColumns();
		setColumnWidths();
		hideColumns();

		// Set rows count in status
		setStatusString(String.valueOf(fixedTable.getRowCount()));

		// Adding listener to catch changes in columns
		TableColumnModel columnModel = fixedTable.getColumnModel();
		// The listener is added after the widths are set, so the initial width setup is not copied
		// across the dynamic columns.
		columnModel.addColumnModelListener(new MyTableColumnModelListener());

		// Table properties
		fixedTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// The renderer reads highlightColor on each paint. Later changes to it recolor selected
		// cells without updating this table property.
		fixedTable.setSelectionBackground(highlightColor);
		fixedTable.setShowGrid(false);
		// No grid and zero spacing; cells are separated only by the 8 px empty border set in the
		// renderer.
		fixedTable.setIntercellSpacing(new Dimension(0, 0));

		// Only columns whose class has no more specific JTable default renderer use this one.
		// getColumnClass reports the class of the row 0 value, so a column starting with a Number
		// or Boolean gets the JTable default for that type. That column then gets none of the
		// colors, the border or the "N/A" handling below.
		fixedTable.setDefaultRenderer(Object.class, createDefaultTableCellRenderer());

		// Tamano de las celdas
		fixedTable.setRowHeight(rowHeight);

		// Menu emergente
		fixedTable.addMouseListener(new PopupListener());

		// Right Header properties
		fixedTable.getTableHeader().setReorderingAllowed(false);
		fixedTable.getTableHeader().setDefaultRenderer(new HeaderCellRenderer());

		fixedTable.getTableHeader().setOpaque(false);
		fixedTable.getTableHeader().setBackground(BIGUIConstants.TABLE_BACKGROUND_COLOR);

		// Clicks on dynamic headers become previous or next rotations, chosen by click position.
		fixedTable.getTableHeader().addMouseListener(new ButtonPress());
	}

	/**
	 * Crea un renderer para las celdas de la tabla, aplicando los colores y
	 * bordes configurados.
	 */
	private DefaultTableCellRenderer createDefaultTableCellRenderer() {
		return new DefaultTableCellRenderer() {
			private static final long serialVersionUID = 3608044024277990548L;

			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
					boolean hasFocus, int row, int column) {

				JComponent c = null;

				// Null cells are painted as the text "N/A".
				if (value == null) {
					c = (JComponent) super.getTableCellRendererComponent(table, "N/A", isSelected, hasFocus, row,
							column);

				} else {
					// Ajustar texto en multiples lineas si es un String
					if (value instanceof String) {
						// Only strings containing a line break use a wrapping JTextArea. Colors
						// and border are then applied below, the same as for the default label.
						if (((String) value).contains("\n")) {
							JTextArea textArea = new JTextArea();
							// Line wrap without word wrap breaks lines at any character, not only
							// between words.
							textArea.setLineWrap(true);
							textArea.setText((String) value);
							// A new text area is made on every call. Its preferred height is what
							// updateRowHeights uses to grow the row.
							c = textArea;
						}
					}
					if (c == null) {
						c = (JComponent) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
								column);

					}
				}

				// The column index passed here is the view index. It is compared against
				// fixedIndexs, which also start at 0.
				if (isFixedColumn(column)) {
					c.setForeground(columnForeground);
				} else {
					c.setForeground(dinamicColumnForeground);
				}
				// The 8 px border on each side adds 16 px to every cell's preferred height and
				// width, and updateRowHeights picks that up.
				c.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

				if (areRowsDistinguish()) {
					// With alternating rows on, even rows (0, 2, ...) take the second background
					// color. Selection always wins over both colors.
					if (row % 2 == 0 && !isSelected) {
						c.setBackground(getSecondRowBackgroundColor());
					} else if (isSelected) {
						c.setBackground(getHighlightColor());
					} else {
						c.setBackground(getRowBackgroundColor());
					}
				} else if (isSelected) {
					c.setBackground(getHighlightColor());
				} else {
					c.setBackground(getRowBackgroundColor());
				}

				return c;
			}

		};
	}

	/**
	 * A new panel is built for every header cell. Dynamic headers get 15 px arrow labels on each
	 * side, the same width ButtonPress uses as click zones, so the two must change together.
	 */
	private class HeaderCellRenderer implements TableCellRenderer {

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {

			// The label height uses HEADER_HEIGHT, while initUI lays out the header strip itself
			// rowHeight tall.
			int height = CFDITable.HEADER_HEIGHT;

			JPanel ret = new JPanel();
			ret.setLayout(new MigLayout("fillx, insets 0"));
			ret.setOpaque(true);
			ret.setBackground(headerBackground);
			ret.setForeground(headerForeground);
			// The bottom and right 1 px lines draw the divisions between header cells.
			ret.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, headerDivisionColor));

			// IF IT IS A FIXED COLUMN - RETURN ONLY A CELL
			if (isFixedColumn(column)) {

				JLabel label = new JLabel();
				label.setText(value != null ? value.toString() : "");
				label.setHorizontalAlignment(SwingConstants.CENTER);
				label.setBackground(headerBackground);
				label.setForeground(headerForeground);

				// Adicionar texto al centro
				ret.add(label, "top, CENTER, height " + height + ":" + height + ":" + height);
				return ret;
			}

			// IF NOT A FIXED COLUMN, RETURN A PANEL
			// Adicionar boton atras a la izquierda
			ImageIcon imageB = new ImageIcon(this.getClass().getResource("IZQ_small.png"));
			JLabel back = new JLabel(imageB);
			ret.add(back, "top, WEST, height " + height + ":" + height + ":" + height + ", " + "width "
					+ HEADER_BUTTON_WIDTH + ":" + HEADER_BUTTON_WIDTH + ":" + HEADER_BUTTON_WIDTH);

			JLabel label = new JLabel();
			label.setText(value != null ? value.toString() : "");
			label.setHorizontalAlignment(SwingConstants.CENTER);
			label.setBackground(headerBackground);
			label.setForeground(headerForeground);

			// Adicionar texto al centro
			ret.add(label, "top, CENTER, height " + height + ":" + height + ":" + height);

			// Adicionar boton siguiente a la derecha
			ImageIcon imageN = new ImageIcon(this.getClass().getResource("DCH_small.png"));
			JLabel next = new JLabel(imageN);
			ret.add(next, "top, EAST, height " + height + ":" + height + ":" + height + ", " + "width "
					+ HEADER_BUTTON_WIDTH + ":" + HEADER_BUTTON_WIDTH + ":" + HEADER_BUTTON_WIDTH);

			return ret;
		}
	}

	/**
	 * Escucha el mouse presionado en los botones de las cabeceras de las
	 * columnas de la tabla.
	 * 
	 */
	private class ButtonPress extends MouseAdapter {
		@Override
		public void mouseClicked(MouseEvent e) {

			TableColumnModel columnModel = fixedTable.getColumnModel();
			// getColumnIndexAtX returns -1 when the click lies past the last column.
			int col = columnModel.getColumnIndexAtX(e.getX());

			if (col == -1 || isFixedColumn(col)) {
				// NOT A DINAMIC COLUMN HEADER
				return;
			}

			// IT IS IN ORDER TO KNOW CLICK POSITION IN TABLE CONTEXT
			TableColumn column = columnModel.getColumn(col);
			int toSubstract = 0;
			// adding all widths (visible and cutted)
			for (int i = 0; i < col; i++) {
				TableColumn tempColumn = columnModel.getColumn(i);
				toSubstract += tempColumn.getWidth();
			}
			// insidePosition is the click offset from the column's left edge. Example: fixed
			// columns 140 and 140 wide and a 100 px dynamic column. A click at x 290 gives 10 and
			// goes back. A click at x 375 gives 95 and goes forward. A click at x 330 gives 50 and
			// does nothing.
			int insidePosition = e.getX() - toSubstract;

			// The leftmost 15 px of a dynamic header act as the "previous" arrow. The rightmost 15
			// px act as the "next" arrow. Clicks between them do nothing.
			if (insidePosition < HEADER_BUTTON_WIDTH) {
				previousDinamicColumn();
			}
			// Both checks always run. On a column 28 px wide or narrower, a single click satisfies
			// both.
			if (column.getWidth() - HEADER_BUTTON_WIDTH < insidePosition) {
				nextDimanicColumn();
			}

		}
	}

	/**
	 * Listener que especifica las acciones a tomar cuando se despliegue el menu
	 * emergente de la tabla.
	 * 
	 * 
	 */
	private class PopupListener extends MouseAdapter {

		@Override
		public void mousePressed(MouseEvent e) {
			showPopup(e);
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			showPopup(e);
		}

		private void showPopup(MouseEvent e) {
			// The row under the pointer is selected before the menu opens, so menu actions can
			// read the selected row. isPopupTrigger is checked on both press and release because
			// platforms differ on which event triggers it.
			if (e.isPopupTrigger() && fixedTable.isEnabled()) {
				int row = fixedTable.rowAtPoint(new Point(e.getX(), e.getY()));
				// setRowSelectionInterval uses the row found at the pointer as both ends, so
				// exactly one row ends up selected.
				fixedTable.setRowSelectionInterval(row, row);
				// The menu opens at the pointer, relative to the component that received the
				// event.
				popupMenu.show(e.getComponent(), e.getX(), e.getY());
			}
		}
	}

	/**
	 * Especifica si una columna es fija dado su nombre.
	 * 
	 * @param columnName
	 *            Nombre de la columna.
	 * @return Si la columna es o no fija.
	 */
	private boolean isFixedColumn(String columnName) {
		// Compares by model column name, so the answer is the same wherever the column sits in the
		// view. Duplicate header names all count as fixed.
		for (int i = 0; i < fixedIndexs.length; i++) {
			if (fixedTable.getModel().getColumnName(fixedIndexs[i]).equals(columnName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Especifica si una columna es fija dado su indice.
	 * 
	 * @param columnIndex
	 *            Indice de la columna.
	 * @return Si la columna es o no fija.
	 */
	private boolean isFixedColumn(int columnIndex) {
		// Compares the raw number, so callers must pass a view index. The renderers and the header
		// click handler do.
		for (int i = 0; i < fixedIndexs.length; i++) {
			if (fixedIndexs[i] == columnIndex) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Calcula la anchura y la altura del componente de acuerdo al ancho
	 * especificado y las propiedades visibles del componente. La altura del
	 * componente se calcula sumando la altura de la tabla y el area de estado.
	 * 
	 * @return Dimensiones del componente.
	 */
	private Dimension calculateComponentDimension() {
		int width = componentWidth;
		// Altura de las celdas + altura del header + altura del footer
		int height = (rowHeight * (rowsToShow + 1)) + (2 * rowHeight);
		return new Dimension(width, height);
	}

	/**
	 * Define los indices de las columnas fijas de acuerdo a
	 * <code>columnsToShow</code> y separa las columnas de la tabla segun si son
	 * o no columnas fijas.
	 * 
	 * Actualiza la anchura minima de las columnas dinamicas tomando en cuenta
	 * el texto de sus titulos. Estas columnas seran las que se guarden en
	 * <code>dinamicColumns</code> y cuya posicion se vaya conservando en
	 * <code>dinamicColumnPosition</code>.
	 * 
	 * @see #dinamicColumns
	 * @see #dinamicColumnPosition
	 * 
	 */
	private void separateFixedAndDinamicColumns() {

		/*
		 * en esta parte nos cercioramos de que fixedTable tenga el numero de
		 * columnas que se puede ver de acuerdo al #columnsToShow, si esta no
		 * define tomamos el numero de columnas fijas como numero de columnas que
		 * se pueden ver
		 */
		if (columnsToShow >= fixedTable.getColumnModel().getColumnCount()) {
			// The sizes set here decide which leading columns count as fixed. Indices are filled
			// as 0..n-1 below. With 6 columns and columnsToShow 3, fixedIndexs becomes {0, 1}, and
			// slot 2 is left for the rotating dynamic column. When every column is visible, all of
			// them count as fixed.
			fixedIndexs = new int[fixedTable.getColumnModel().getColumnCount()];
		} else if (columnsToShow > 0) {
			fixedIndexs = new int[columnsToShow - 1];
		} else {
			fixedIndexs = new int[0];
			// A value of 0 or below is raised to 1, so one column always stays visible.
			columnsToShow = 1; // el minimo de columnas a ver es 1
		}
		// inicializando los indices de manera aproximada
		for (int i = 0; i < fixedIndexs.length; i++) {
			fixedIndexs[i] = i;
		}

		// Iterar entre todas las columnas de la tabla
		Enumeration<TableColumn> columns = fixedTable.getColumnModel().getColumns();
		// A column is dynamic only when its header name matches no fixed column's model name. A
		// column whose header repeats a fixed column's name is treated as fixed.
		while (columns.hasMoreElements()) {
			TableColumn tempColumn = columns.nextElement();
			// Si la columna actual no existe en listas de columnas fijas,
			if (!isFixedColumn(tempColumn.getHeaderValue().toString())) {
				// Agregarla a la lista de columnas dinamicas
				FontMetrics fontMetrics = getFontMetrics(fixedTable.getFont());
				int labelWidth = fontMetrics.stringWidth(tempColumn.getHeaderValue().toString());

				// HEADER_BUTTON_WIDTH = 15 PIXELS, LEAVE 5 FREE IN
				// BETWEEN FOR CENTERING
				int minWidth = HEADER_BUTTON_WIDTH * 2 + labelWidth + 10;
				// Only the widest requirement is kept, so every dynamic column shares one minimum
				// width.
				if (minDinamicColumnWidth < minWidth) {
					// NEW MINIMUM COLUMN, GET BIGGER WIDTH
					minDinamicColumnWidth = minWidth;
				}
				// Columns are collected in view order. Entry 0 is therefore the one hideColumns
				// leaves in the rotating slot, matching dinamicColumnPosition 0.
				dinamicColumns.add(tempColumn);
			}
		}
	}

	/**
	 * Listener que define la acciones a tomar cuando sucedan cambios dentro de
	 * el modelo de columnas de las tablas.
	 * 
	 * 
	 */
	private class MyTableColumnModelListener implements TableColumnModelListener {

		public void columnAdded(TableColumnModelEvent e) {
		}

		public void columnRemoved(TableColumnModelEvent e) {
		}

		public void columnMoved(TableColumnModelEvent e) {
		}

		/**
		 * Metodo invocado cuando algun cambio suceda en el ancho de las
		 * columnas. Actualiza todas las columnas dinamicas de acuerdo a la
		 * ultima columna visible.
		 * 
		 * @see #dinamicColumns
		 */
		public void columnMarginChanged(ChangeEvent e) {

			// The column at columnsToShow - 1 is the visible dynamic slot. Copying its width to
			// every dynamic column keeps the slot the same width after rotating to another column.
			TableColumn tempColumn = fixedTable.getColumnModel().getColumn(getColumnsToShow() - 1);
			// Actualizar todas con la misma informacion
			for (TableColumn currentDinamicColumn : dinamicColumns) {
				currentDinamicColumn.setPreferredWidth(tempColumn.getWidth());
			}
		}

		public void columnSelectionChanged(ListSelectionEvent e) {
		}
	}

	/**
	 * Coloca el ancho especificado a las columnas de tablas si la propiedad
	 * <code>fitTable</code> es false, y en caso contrario le asigna a esas
	 * columnas el ancho equivalente al ancho del componente, dividido entre su
	 * numero de columnas visibles.
	 * 
	 * 
	 */
	private void setColumnWidths() {
		// si el numero de columnas a ver es 1, las columnas dinamicas se
		// extenderan para ocupar todo el espacio disponible,
		// ahora se contabiliza el espacio que ocuparan las columnas fijas
		int toDivide = 1;
		// Here toDivide counts the fixed columns sharing the width. The last visible slot is
		// reserved for a dynamic column. With columnsToShow 3, toDivide is 2.
		if (getColumnsToShow() - 1 > 0 && getColumnsToShow() < fixedTable.getColumnModel().getColumnCount()) {
			// hay espacio para 2 o mas columnas,
			// el caso cuando es 1 columna resultara en la misma condicion
			// de calculo del tamano para las columnas dinamicas
			toDivide = getColumnsToShow() - 1;
		} else if (getColumnsToShow() >= fixedTable.getColumnModel().getColumnCount()) {
			// es mayor o igual al numero de columnas que tenemos, se muestran
			// todas
			setColumnsToShow(fixedTable.getColumnModel().getColumnCount());
			// se toma en cuenta todas las columnas menos la ultima que es
			// identica a todas las dinamicas
			toDivide = Math.max(1, getColumnsToShow() - 1);
		} else {
			// especifica un numero de columnas para ver menor a 1
			setColumnsToShow(1);
			toDivide = 1;
		}
		int scrollbarWidth = 20;
		// This gives the width for each fixed column once one dynamic column of
		// minDinamicColumnWidth and a 20 px scrollbar are reserved. Example: componentWidth 400,
		// min 100, toDivide 2 gives (400-100-20)/2 = 140.
		int fitColumnWidth = (componentWidth - minDinamicColumnWidth - scrollbarWidth) / (toDivide);
		if (minDinamicColumnWidth < fitColumnWidth) {
			// When that share is wider than the dynamic minimum, the space is split evenly among
			// fixed and dynamic columns instead, and the dynamic minimum grows to match. Example:
			// (400-20)/3 = 126, so every column gets 126.
			fitColumnWidth = (componentWidth - scrollbarWidth) / (toDivide + 1);
			minDinamicColumnWidth = fitColumnWidth;
		}

		// With a single visible slot (columnsToShow 1), the one shown column takes the whole width
		// minus the scrollbar. The check on 2 keeps the case of one fixed plus one dynamic column
		// on the divided widths above.
		if (toDivide == 1 && getColumnsToShow() != 2) {
			// es el caso 1 columna por lo tanto las columnas dinamicas ocuparan
			// todo
			// el espacio disponible
			fitColumnWidth = componentWidth - scrollbarWidth;
			minDinamicColumnWidth = fitColumnWidth;
		}

		// Iterar entre todas las columnas de la tabla
		Enumeration<TableColumn> columns = fixedTable.getColumnModel().getColumns();
		// This runs before hideColumns, so every column gets its width here, whether shown or
		// hidden later.
		while (columns.hasMoreElements()) {
			TableColumn tempColumn = columns.nextElement();
			// Si la columna no es fija,
			if (!isFixedColumn(tempColumn.getHeaderValue().toString())) {
				// Dynamic columns ignore fitTable and cellWidth. They always get the shared
				// dynamic minimum as both minimum and preferred width.
				tempColumn.setMinWidth(minDinamicColumnWidth);
				tempColumn.setPreferredWidth(minDinamicColumnWidth);
			} else {
				// establecer anchura de acuerdo a si debemos adaptar la tabla
				// horizontalmente o no
				if (fitTable()) {
					// Fixed columns use the computed share only when fitTable is set. Otherwise
					// they use the plain cellWidth.
					tempColumn.setPreferredWidth(fitColumnWidth);
				} else {
					tempColumn.setPreferredWidth(cellWidth);
				}
			}
		}
	}

	/**
	 * Remueve de la tabla todas las columnas que no se deban mostrar de
	 * acuerdo a la propiedad <code>columnsToShow</code>.
	 * 
	 * @see #columnsToShow
	 */
	private void hideColumns() {
		Enumeration<TableColumn> columns = fixedTable.getColumnModel().getColumns();
		int index = 0;
		List<TableColumn> columnsToRemove = new ArrayList<TableColumn>();
		while (columns.hasMoreElements()) {
			TableColumn tempColumn = columns.nextElement();
			// Only the first columnsToShow columns stay in the view; the rest remain in the model
			// and in dinamicColumns. They are collected first and removed afterwards, so the
			// column model is not changed while it is being enumerated.
			if (index >= columnsToShow) {
				columnsToRemove.add(tempColumn);
			}
			index++;
		}
		for (TableColumn tempColumn : columnsToRemove) {
			fixedTable.removeColumn(tempColumn);
		}
	}

	/**
	 * Elimina la columna visible de la lista de columnas dinamicas e incluye la
	 * siguiente columna visible, manteniendo visibles la primera columna fija y
	 * la ultima columna dinamica. Si no hay una columna siguiente visible, se
	 * elimina la ultima columna visible y se incluye la primera. Con esto se
	 * logra un recorrido circular dentro de las columnas dinamicas.
	 * 
	 * @see #dinamicColumns
	 * @see #dinamicColumnPosition
	 */
	private void nextDimanicColumn() {
		if (dinamicColumns.size() == 0 || !fixedTable.isEnabled()) {
			// no hacemos nada si no hay columnas dinamicas o la tabla esta
			// deshabilitada
			return;
		}
		// Example with three dynamic columns at position 2: column 2 is removed, position wraps to
		// 0 and column 0 is added. With a single dynamic column, the same column is removed and
		// added back.
		if (dinamicColumnPosition + 1 >= dinamicColumns.size()) {
			// SITE IS THE LAST ONE. SO, IT DESPLAZATES LEFT, RELOCATING IT TO
			// THE FIRST ONE AND STARTING OVER SHOWING THE SECOND
			// OR ENDING UP WITH A SHIFT
			dinamicColumnPosition = 0;
			// fixedTable REMOVE THE LAST ADDED
			fixedTable.removeColumn(dinamicColumns.get(dinamicColumns.size() - 1));
		} else {
			// WE NEED TO REMOVE OUR LAST ONE ADDED
			fixedTable.removeColumn(dinamicColumns.get(dinamicColumnPosition));
			// AN THIS FREED ENTRY ->
			dinamicColumnPosition++;
		}
		// NEW ONE IS ADDED
		fixedTable.addColumn(dinamicColumns.get(dinamicColumnPosition));
		// The incoming column may hold taller content, so row heights are recomputed.
		updateRowHeights();

	}

	/**
	 * Incluye la columna dinamica anterior a la visible y elimina la columna
	 * dinamica visible. Si no hay columna anterior, se incluye la ultima
	 * columna dinamica.
	 * 
	 * @see #nextDimanicColumn()
	 */
	private void previousDinamicColumn() {
		if (dinamicColumns.size() == 0 || !fixedTable.isEnabled()) {
			// no hacemos nada si no hay columnas dinamicas o la tabla esta
			// deshabilitada
			return;
		}
		// Example with three dynamic columns at position 0: column 0 is removed, position wraps to
		// 2 and column 2 is added.
		if (dinamicColumnPosition - 1 >= 0) {
			// DONT NEED TO RECIRCULATE, JUST REMOVE THE ONE AND LEAVE PREVIOUS
			// ONE BREFORE
			fixedTable.removeColumn(dinamicColumns.get(dinamicColumnPosition));
			dinamicColumnPosition--;
		} else {
			// ONE HASNT ONE LEFT, SO WE CIRCULATE REMOVING THE FIRST ONE
			// AND SET POSITION TO THE LAST ONE
			fixedTable.removeColumn(dinamicColumns.get(0));
			dinamicColumnPosition = dinamicColumns.size() - 1;
		}
		// addColumn appends at the right end of the view, so the rotating column always lands in
		// the last slot. This holds only while all fixed columns sit to its left, which disabled
		// header reordering keeps true.
		fixedTable.addColumn(dinamicColumns.get(dinamicColumnPosition));
		updateRowHeights();

	}

	/**
	 * @return the model
	 */
	public DefaultTableModel getModel() {
		return model;
	}

	/**
	 * @param model
	 *            the model to set
	 */
	public void setModel(DefaultTableModel model) {
		// The rows are copied into the existing model rather than swapping the model. The JTable,
		// its column model and the hidden dynamic columns stay bound to the same instance.
		// Removing row 0 repeatedly empties it.
		int rowsToDelete = getModel().getRowCount();

		// Always removing row 0 avoids skipping rows as indices shift after each removal.
		for (int i = 0; i < rowsToDelete; i++) {
			getModel().removeRow(0);
		}

		// Each row vector from the given model is added as it stands.
		Vector<Vector> vect = model.getDataVector();

		for (int i = 0; i < model.getRowCount(); i++) {
			getModel().addRow(vect.get(i));
		}

		// The status shows the row count followed by the suffix.
		setStatusString(String.valueOf(model.getRowCount()));
		updateRowHeights();
		fixedTable.validate();
		fixedTable.repaint();
	}

	/**
	 * Actualiza la altura de las filas de las tablas.
	 */
	private void updateRowHeights() {
		// Renderers may cast cells; a ClassCastException stops the update and leaves the remaining
		// rows at their current height.
		try {
			for (int row = 0; row < fixedTable.getRowCount(); row++) {
				// The base is the table's default row height, not the row's current height. A row
				// can shrink back when taller content leaves the view.
				int rowHeight = fixedTable.getRowHeight();
				for (int column = 0; column < fixedTable.getColumnCount(); column++) {
					Component comp = fixedTable.prepareRenderer(fixedTable.getCellRenderer(row, column), row, column);
					// The 2 px is added after each column's max. With a base of 20 and three 20 px
					// cells, the row ends at 26. Each extra visible column therefore adds height.
					rowHeight = Math.max(rowHeight, comp.getPreferredSize().height) + 2;
				}
				// Per-row heights set here override the default height set in prepareTable.
				fixedTable.setRowHeight(row, rowHeight);
			}
		} catch (ClassCastException e) {
			// Se ignoran los errores de conversion al preparar los
			// renderizadores
		}
	}

	/**
	 * Define el texto que se mostrara en la etiqueta del panel de estado y
	 * refresca la vista del componente.
	 * 
	 * @param statusText
	 *            Texto visible.
	 */
	public void setStatusString(String statusText) {
		// The suffix is appended after a single space. An empty suffix leaves a trailing space.
		this.statusLabel.setText(statusText + " " + statusSufix);
		// Revalidates so a longer label is laid out again.
		validate();
		repaint();
	}

	/**
	 * @param statusSufix
	 *            the statusSufix to set
	 */
	public void setStatusSufix(String statusSufix) {
		// This only takes effect on the next setStatusString call.
		this.statusSufix = statusSufix;
	}

	/**
	 * @return the fixedIndexs
	 */
	public int[] getFixedIndexs() {
		// This is the array the class itself uses. Changing its elements changes which view
		// indices count as fixed.
		return fixedIndexs;
	}

	/**
	 * @param fixedIndexs
	 *            the fixedIndexs to set
	 */
	public void setFixedIndexs(int[] fixedIndexs) {
		// This does not re-run separateFixedAndDinamicColumns. It only changes which view indices
		// the renderers and click handler treat as fixed.
		this.fixedIndexs = fixedIndexs;
	}

	/**
	 * @return the componentWidth
	 */
	public int getComponentWidth() {
		return componentWidth;
	}

	/**
	 * @param componentWidth
	 *            the componentWidth to set
	 */
	public void setComponentWidth(int componentWidth) {
		// The width is read only when the component is built and when column widths are computed.
		this.componentWidth = componentWidth;
	}

	/**
	 * @return the rowsToShow
	 */
	public int getMinimumRowsToShow() {
		return rowsToShow;
	}

	/**
	 * @param rowsToShow
	 *            the rowsToShow to set
	 */
	public void setMinimumRowsToShow(int rowsToShow) {
		// Read only when createComponent sizes the component.
		this.rowsToShow = rowsToShow;
	}

	/**
	 * @return the rowHeight
	 */
	public int getRowHeight() {
		return rowHeight;
	}

	/**
	 * @param rowHeight
	 *            the rowHeight to set
	 */
	public void setRowHeight(int rowHeight) {
		// Read at createComponent time for the base row height, both strip heights and the
		// component height.
		this.rowHeight = rowHeight;
	}

	/**
	 * @return the cellWidth
	 */
	public int getCellWidth() {
		return cellWidth;
	}

	/**
	 * @param cellWidth
	 *            the cellWidth to set
	 */
	public void setCellWidth(int cellWidth) {
		// Applies only to fixed columns, and only when fitTable is false.
		this.cellWidth = cellWidth;
	}

	/**
	 * @return the fitTable
	 */
	public boolean fitTable() {
		return fitTable;
	}

	/**
	 * @param fitTable
	 *            the fitTable to set
	 */
	public void setFitTable(boolean fitTable) {
		this.fitTable = fitTable;
	}

	/**
	 * @return the areCellsEditable
	 */
	public boolean areCellsEditable() {
		return areCellsEditable;
	}

	/**
	 * @param areCellsEditable
	 *            the areCellsEditable to set
	 */
	public void setCellsEditable(boolean areCellsEditable) {
		this.areCellsEditable = areCellsEditable;
	}

	/**
	 * @return the distinguishRows
	 */
	public boolean areRowsDistinguish() {
		return distinguishRows;
	}

	/**
	 * @param distinguishRows
	 *            the distinguishRows to set
	 */
	public void shouldDistinguishRows(boolean distinguishRows) {
		// Read on each cell paint, so it takes effect on the next repaint.
		this.distinguishRows = distinguishRows;
	}

	public void setComponentBorder(Color componentBorder) {
		this.componentBorder = componentBorder;
	}

	public Color getComponentBorder() {
		return componentBorder;
	}

	/**
	 * @param headerBackground
	 *            the headerBackground to set
	 */
	public void setHeaderBackground(Color headerBackground) {
		this.headerBackground = headerBackground;
	}

	/**
	 * @return the headerBackground
	 */
	public Color getHeaderBackground() {
		return headerBackground;
	}

	/**
	 * @param headerForeground
	 *            the headerForeground to set
	 */
	public void setHeaderForeground(Color headerForeground) {
		// Column foreground, dynamic column foreground and the header division color took this
		// value once at construction. Setting it later does not change them.
		this.headerForeground = headerForeground;
	}

	/**
	 * @return the headerForeground
	 */
	public Color getHeaderForeground() {
		return headerForeground;
	}

	/**
	 * @param headerDivisionColor
	 *            the headerDivisionColor to set
	 */
	public void setHeaderDivisionColor(Color headerDivisionColor) {
		this.headerDivisionColor = headerDivisionColor;
	}

	/**
	 * @return the headerDivisionColor
	 */
	public Color getHeaderDivisionColor() {
		return headerDivisionColor;
	}

	/**
	 * @param highlightColor
	 *            the highlightColor to set
	 */
	public void setHighlightColor(Color highlightColor) {
		this.highlightColor = highlightColor;
	}

	/**
	 * @return the highlightColor
	 */
	public Color getHighlightColor() {
		return highlightColor;
	}

	/**
	 * @param rowBackgroundColor
	 *            the rowBackgroundColor to set
	 */
	public void setRowBackgroundColor(Color rowBackgroundColor) {
		this.rowBackgroundColor = rowBackgroundColor;
	}

	/**
	 * @return the rowBackgroundColor
	 */
	public Color getRowBackgroundColor() {
		return rowBackgroundColor;
	}

	/**
	 * @param secondRowBackgroundColor
	 *            the secondRowBackgroundColor to set
	 */
	public void setSecondRowBackgroundColor(Color secondRowBackgroundColor) {
		// Defaults to the primary background value. Alternating rows look the same until this is
		// set.
		this.secondRowBackgroundColor = secondRowBackgroundColor;
	}

	/**
	 * @return the secondRowBackgroundColor
	 */
	public Color getSecondRowBackgroundColor() {
		return secondRowBackgroundColor;
	}

	/**
	 * @param statusPanelBackgroundColor
	 *            the statusPanelBackgroundColor to set
	 */
	public void setStatusPanelBackgroundColor(Color statusPanelBackgroundColor) {
		// Read only when createComponent builds the status panel.
		this.statusPanelBackgroundColor = statusPanelBackgroundColor;
	}

	/**
	 * @return the statusPanelBackgroundColor
	 */
	public Color getStatusPanelBackgroundColor() {
		return statusPanelBackgroundColor;
	}

	/**
	 * @return the columnsToShow
	 */
	public int getColumnsToShow() {
		return columnsToShow;
	}

	/**
	 * @param columnsToShow
	 *            the columnsToShow to set
	 */
	public void setColumnsToShow(int columnsToShow) {
		// This also changes which column columnMarginChanged copies widths from.
		this.columnsToShow = columnsToShow;
	}

	/**
	 * @return the dinamicColumnForeground
	 */
	public Color getDinamicColumnForeground() {
		return dinamicColumnForeground;
	}

	/**
	 * @param dinamicColumnForeground
	 *            the dinamicColumnForeground to set
	 */
	public void setDinamicColumnForeground(Color dinamicColumnForeground) {
		this.dinamicColumnForeground = dinamicColumnForeground;
	}

	/**
	 * @return the columnForeground
	 */
	public Color getColumnForeground() {
		return columnForeground;
	}

	/**
	 * @param columnForeground
	 *            the columnForeground to set
	 */
	public void setColumnForeground(Color columnForeground) {
		this.columnForeground = columnForeground;
	}

	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}

	public void setPopupMenu(JPopupMenu popupMenu) {
		// PopupListener reads this field on every trigger, so a replaced menu is used from the
		// next popup on.
		this.popupMenu = popupMenu;
	}

	/**
	 * This returns the live table, including the columns currently hidden or rotated.
	 */
	public JTable getFixedTable() {
		return fixedTable;
	}

	@Override
	public void initListeners() {
	}

	@Override
	public void initProperties() {
	}

	@Override
	public String getInformation() {
		// Null until setInformation is first called.
		return informationForUser;
	}

	@Override
	public void setInformation(String title, String content) {
		// Each call appends "title|content" to the text already stored. The first call starts from
		// an empty string, with no separator between entries.
		informationForUser = (informationForUser == null ? "" : informationForUser) + title + "|" + content;
	}

}
