/*
 * Shows invoice line items as a table inside a panel, with five default columns and five sample
 * rows, and lets the designer reorder, add, remove and rename columns while keeping each column's
 * renderer, width and data key. Column state lives in maps keyed by header text, because every
 * DefaultTableModel.setDataVector or setColumnIdentifiers call makes the JTable rebuild its
 * TableColumns without renderers; setRenders() and setWidth() restore them by name. dataTabe and
 * columnNames mirror the model in model order, and fromTo, addColumn and removeColumn rebuild the
 * model from them. Font and color changes are only stored until customizingCells or
 * setRenders(Set) sets isInit; after that they are pushed into every cell renderer.
 */
package com.zaldavik.technology.desktop.plugins.customising.editor.components.factory;

import com.zaldavik.technology.desktop.plugins.customising.editor.components.ToolbarEditor;
import com.zaldavik.technology.desktop.plugins.customising.editor.interfaces.BIInvoiceComponentInterface;
import com.zaldavik.technology.desktop.plugins.customising.editor.interfaces.ComponentFactBinderInterface;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.ConceptosCustomCellRender;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.ConceptosCustomTableHeader;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.beans.ConceptItemBean;
import com.zaldavik.technology.desktop.plugins.customising.editor.utilities.Collider;
import com.zaldavik.technology.desktop.plugins.customising.editor.utilities.ComponentFactBinder;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.domain.PersonalizacionColumna;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.message.tooltip.BIToolTipRound;
import com.bratanix.uiinterface.BIUIInterface;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 * Acts as a designer component: clicking the table loads it into ToolbarEditor, reruns the
 * Collider collision pass and hands it to ComponentFactBinder.
 */
public class ConceptosItem extends BIWhitePanel implements BIUIInterface,
		ComponentFactBinderInterface, BIInvoiceComponentInterface {

	/** The Constant ROWS. */
	public final static int ROWS = 5;
	
	/**
	 * initObjects installs a DefaultTableModel here, and the casts in fromTo, addColumn,
	 * removeColumn and setRenders(Set) depend on that model type.
	 */
	private JTable item;

	/**
	 * addColumn increments both counters and removeColumn decrements both. setRenders(Set) sets
	 * them to the configured positions of "Precio unitario" and "Importe".
	 */
	private int unit_price_freezed = 3;
	private int quantity_freezed = 0;

	/** The background component. */
	private Color backgroundComponent;
	
	/** The collided. */
	private boolean collided;
	/**
	 * True while no header drag is in progress. The first columnMoved event of a drag clears it so
	 * that fromColumn keeps the starting index, and the header's mouseReleased sets it again.
	 */
	private boolean release;
	
	/** The component category. */
	private int componentCategory;
	
	/** The component name. */
	private String componentName;
	
	/** The height component. */
	private double heightComponent;
	
	/** The location in the plane. */
	private Point locationInThePlane;
	
	/** The minimun size to resize. */
	private int minimunSizeToResize;
	
	/** The text align. */
	private int textAlign;
	
	/** The width component. */
	private double widthComponent;
	/**
	 * Scratch reference that getForegroundText, getTextAlign and getTextFont overwrite with column
	 * 0's renderer.
	 */
	private ConceptosCustomCellRender render;
	
	/**
	 * During a drag targetColumn follows the latest move, while fromColumn keeps the starting view
	 * index; both become -1 after each header release.
	 */
	private int targetColumn;
	private int fromColumn;

	/**
	 * The table's original background, captured before any spotlight change so that
	 * setAsSpotlight(false) can restore it.
	 */
	private Color mouseExitedColor;
	
	/**
	 * Last font given through setFont or setTextFont. Once isInit is true, applyTextFont copies
	 * its name and size into the renderers.
	 */
	private Font textFont;

	/**
	 * Last foreground given; getForegroundText returns it only when column 0 has no renderer.
	 */
	private Color color;

	/**
	 * Stays false until renderers exist. Until then setTextFont and setForegroundText only store
	 * their value.
	 */
	private boolean isInit;
	
	/**
	 * View index of the column whose renderer is read as representative for font, color and
	 * alignment.
	 */
	private int COL_FROZEN = 0;
	/**
	 * Fallback font for a column added while column 0 has no renderer stored in hashRender.
	 */
	public static Font GENERIC_FONT = new Font("arial", Font.PLAIN, 8);
	/**
	 * Default header texts; customizingCells maps exactly these to data keys in keyName.
	 */
	static String[] headers = {"Cantidad", "Unidad de medida", "Descripción", "Precio unitario", "Importe" };
	
	/**
	 * Snapshot of the model's header texts, refreshed after each real column drag and after
	 * addColumn.
	 */
	private String[] oldHeaders = headers;

	/**
	 * Sample cells for the no-argument constructor: five rows, one cell per default header. The
	 * row loops in fromTo, addColumn and removeColumn are fixed at five rows to match.
	 */
	private String[][] data = {{"123.00", "1", "Artículo", "$ 456.00", "$ 56.08.00"},
							   {"123.00", "2", "Artículo", "$ 214.00", "$ 26.322.00"},
							   {"123.00", "3" , "Artículo", "$ 456.00", "$ 56.088.00"},
							   {"12.00", "4" , "Artículo", "$ 587.00", "$ 7.044.00"},
							   {"123.00", "5" , "Artículo", "$ 412.00", "$ 50.676.00"}};
	/**
	 * Column width by header text, so widths survive model rebuilds that recreate every
	 * TableColumn.
	 */
	private HashMap<String, Integer> hashHeaders = new HashMap<String, Integer>();
	/**
	 * Cell renderer by header text. setRenders() uses it to reattach renderers after the JTable
	 * recreates its columns.
	 */
	private HashMap<String, ConceptosCustomCellRender> hashRender = new HashMap<String, ConceptosCustomCellRender >();
	/**
	 * Maps a header text to the data key reported by getColumnsPosition. Columns with equal names
	 * share one entry.
	 */
	private HashMap<String, String> keyName = new HashMap<String, String>();
	private boolean spotlight;
	private String nameDscr;
	/**
	 * Model contents in model order, always five rows. fromTo and removeColumn read cells from
	 * here rather than from the model, so it must match the model.
	 */
	private Object[][] dataTabe;
	/**
	 * Header texts in model order, kept alongside dataTabe and rewritten in place by fromTo and
	 * setRenders(Set).
	 */
	private Object[] columnNames;
	private static final long serialVersionUID = 7366872914590528010L;
	
	/**
	 * The call order matters: initObjects creates the table that initProperties lays out and
	 * initListeners attaches to. release starts true so that the first drag records its starting
	 * column.
	 */
	public ConceptosItem(Object[][]parDataTabe, Object[] parColumnNames) {
		isInit = false;
		dataTabe = parDataTabe;
		release = true;
		columnNames = parColumnNames;
		initObjects();
		initProperties();
		initListeners();
	}
	
	public ConceptosItem() {
		// Passing nulls selects the sample headers and rows in initObjects.
		this((Object[][])null, null);
	}
	
	/**
	 * Inits the objects.
	 */
	private void initObjects() {
		DefaultTableModel model = null;
		// The caller's arrays are used only when both are given, and they are then kept by
		// reference as dataTabe and columnNames. Otherwise the sample data is used.
		if (dataTabe != null && columnNames != null) {
			item = new JTable(dataTabe, columnNames);
			model = new DefaultTableModel(dataTabe, columnNames);
		} else {
			// In this branch columnNames gets its own copy of the default headers, so fromTo and
			// setRenders(Set) do not change the shared headers array.
			item = new JTable(data, headers);
			model = new DefaultTableModel(data, headers);
			dataTabe = data;
			columnNames = Arrays.copyOf(headers, headers.length, Object[].class);
		}
		// Swaps the array-backed model that the JTable constructor builds for a DefaultTableModel
		// with the same contents, so that later code can add columns and reset data.
		item.setModel(model);
		
		// Read before any spotlight change, so this is the table's initial background.
		mouseExitedColor = item.getBackground();
		// The replacement header shares the table's column model, so header drags move the table's
		// columns and fire the columnMoved events that initListeners tracks.
		item.setTableHeader(new JTableHeader(item.getColumnModel()) {

			private static final long serialVersionUID = -7277915061182829486L;
			
			@Override
			public void setDraggedColumn(TableColumn aColumn) {
				int lIndex = -1;
				if (aColumn != null) {
					lIndex = getColumnModel().getColumnIndex(aColumn.getIdentifier());
				}
				
				// The dragged column is passed unchanged to the standard header.
				super.setDraggedColumn(aColumn);
			}
			
		});
	}
	
	@Override
	public BIToolTipRound createToolTip() {
		return new BIToolTipRound();
	}

	@Override
	public void setToolTipText(String toolTip) {
		super.setToolTipText(toolTip);
	}

	/**
	 * Gets the information.
	 *
	 * @return the information
	 */
	public String getInformation() {
		return null;
	}
	
	public void initListeners() {
		item.getColumnModel().addColumnModelListener(new TableColumnModelListener() {
			
			@Override
			public void columnSelectionChanged(ListSelectionEvent e) {}
			
			@Override
			public void columnRemoved(TableColumnModelEvent e) {}
			
			@Override
			public void columnMoved(TableColumnModelEvent e) {
				// A drag fires one event per step. Dragging column 0 to 3 fires 0→1, 1→2, 2→3,
				// which leaves fromColumn 0 and targetColumn 3.
				targetColumn = e.getToIndex();
				if (release) {
					fromColumn = e.getFromIndex();
					release = false;
				}
			}
			
			@Override
			public void columnMarginChanged(ChangeEvent e) {}
			
			@Override
			public void columnAdded(TableColumnModelEvent e) {}
		});
		item.addMouseListener(new MouseAdapter() {
			
			@Override
			public void mouseEntered(MouseEvent e) {
				setAsSpotlight(true);
			}
			
			@Override
			public void mouseExited(MouseEvent e) {
				setAsSpotlight(false);
			}
			
			@Override
			public void mouseClicked(MouseEvent e) {
				ToolbarEditor.loadProperties2Toolbar(ConceptosItem.this);
				Collider.computeCollisionsInThePlane();
				ComponentFactBinder.setComponentToCustom(ConceptosItem.this);
			}
		});
		
		item.getTableHeader().addMouseListener(new MouseAdapter() {
						
			// At the end of a drag the view order is made permanent in the model, and the drag
			// state is reset.
			public void mouseReleased(MouseEvent e) {
				release = true;
				
				// A click without a drag leaves both indexes equal (initially 0, later -1), so
				// nothing is rebuilt.
				if (targetColumn >= 0 && fromColumn >= 0 
						&& targetColumn != fromColumn) {
					int columns = item.getModel().getColumnCount();
					oldHeaders = new String[columns];
					for (int i = 0; i < columns; i++) {
						oldHeaders[i] = item.getModel().getColumnName(i);
					}
					// Widths are saved by name before fromTo rebuilds the model and discards every
					// TableColumn, then reapplied by name afterwards; without this each column
					// would return to its default width.
					saveWidth();
					fromTo(fromColumn, targetColumn);
					setWidth();
				}
				targetColumn = -1;
				fromColumn = -1;
			}
		});
	}
	
	/**
	 * Looks each view column's width up by header text; a column without a saved width keeps its
	 * current one. getColumn(name) finds the first column with that identifier, so duplicate names
	 * share one width.
	 */
	protected void setWidth() {
		int columns = item.getModel().getColumnCount();
		String colName = null;
		for (int i = 0; i < columns; i++) {
			colName = item.getColumnName(i);
			if (hashHeaders.get(colName) != null) {
				item.getColumn(colName).setPreferredWidth(hashHeaders.get(colName));
			}
		}
	}

	/**
	 * Stores the current width of each view column under its header text, replacing any earlier
	 * value for that name.
	 */
	protected void saveWidth() {
		int columns = item.getModel().getColumnCount();
		String colName = null;
		for (int i = 0; i < columns; i++) {
			colName = item.getColumnName(i);
			hashHeaders.put(colName, item.getColumnModel().getColumn(i).getWidth());
		}
	}

	/**
	 * Inits the properties.
	 */
	public void initProperties() {
		setLayout(new BorderLayout());
		item.setRowSelectionAllowed(true);// Select Row
		item.setFillsViewportHeight(true);
		item.getTableHeader().setEnabled(true);
		item.setFocusable(false);
		item.setRowSelectionAllowed(true);
		item.setIntercellSpacing(new Dimension(3, 3));
		// Keeps the look-and-feel row height unless it is not positive, in which case it uses 20.
		item.setRowHeight(item.getRowHeight() > 0 ? item.getRowHeight() : 20);
		item.setSelectionBackground(SAFEConstants.CUSTOMIZING_SELECTION_BACKGROUND);
		item.setEnabled(false);
		JPanel panel = new JPanel(new BorderLayout());
		// The header is added by hand because the table is not inside a JScrollPane, and only a
		// scroll pane places a JTable header by itself.
		panel.add(item.getTableHeader(), BorderLayout.NORTH);
		panel.add(item, BorderLayout.SOUTH);
		add(panel);
		setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
		setResizable(true);
	}
	
	/**
	 * Customizing cells.
	 */
	public void customizingCells() {
		// Needs at least five columns, since it sets renderers on view columns 0 to 4 directly.
		// isInit is set first so that later font and color setters apply at once.
		isInit = true;
		item.getTableHeader().setDefaultRenderer(new ConceptosCustomTableHeader());
		item.getColumnModel().getColumn(0).setCellRenderer(new ConceptosCustomCellRender());
		item.getColumnModel().getColumn(1).setCellRenderer(new ConceptosCustomCellRender(SwingConstants.CENTER));
		item.getColumnModel().getColumn(2).setCellRenderer(new ConceptosCustomCellRender(SwingConstants.LEFT));
		item.getColumnModel().getColumn(3).setCellRenderer(new ConceptosCustomCellRender(SwingConstants.RIGHT));
		item.getColumnModel().getColumn(4).setCellRenderer(new ConceptosCustomCellRender(SwingConstants.RIGHT));
		
		// Data keys reported by getColumnsPosition for the five default headers.
		keyName.put("Cantidad", "cantidad");
		keyName.put("Unidad de medida", "unidad");
		keyName.put("Descripción", "descripcion");
		keyName.put("Precio unitario", "valorUnitario");
		keyName.put("Importe", "importe");
		
		// Records the new renderers by name before any model rebuild can drop them.
		saveRenders();
		
		// setFormate passes through applyTextFont, which reads textFont's size and name, so a font
		// must have been stored before this runs.
		setFormate();
	}
	
	/**
	 * Sets the information.
	 *
	 * @param title the title
	 * @param message the message
	 */
	public void setInformation(String title, String message) {
	}

	/**
	 * Apply properties.
	 */
	@Override
	public void applyProperties() {

	}

	/**
	 * Roll back changes.
	 */
	@Override
	public void rollBackChanges() {

	}

	@Override
	public void setFont(Font font) {
		// Goes through setTextFont, so the renderers pick up the font once isInit is true, and the
		// panel itself gets the font too.
		textFont = font;
		setTextFont(textFont);
		super.setFont(textFont);
	}

	@Override
	public void setForeground(Color fg) {
		// Also stores the color as the text color for the cell renderers.
		setForegroundText(fg);
		super.setForeground(fg);
	}
	
	/**
	 * Gets the background component.
	 *
	 * @return the background component
	 */
	@Override
	public Color getBackGroundComponent() {
		return backgroundComponent;
	}

	/**
	 * Gets the component category.
	 *
	 * @return the component category
	 */
	@Override
	public int getComponentCategory() {
		return componentCategory;
	}
	
	/**
	 * Gets the component name.
	 *
	 * @return the component name
	 */
	@Override
	public String getComponentName() {
		return componentName;
	}
	
	/**
	 * Gets the foreground text.
	 *
	 * @return the foreground text
	 */
	@Override
	public Color getForegroundText() {
		// Reports the color of column 0's renderer when there is one, otherwise the last stored
		// color.
		if (item.getColumnCount() > 0) {
			render = (ConceptosCustomCellRender) item.getColumnModel().getColumn(COL_FROZEN).getCellRenderer();
		
			if (render != null) {
				return render.getForeground();
			}
		}
		return color;
	}

	/**
	 * Gets the height component.
	 *
	 * @return the height component
	 */
	@Override
	public double getHeightComponent() {
		// Reports the panel's actual size, not the value last passed to setHeightComponent.
		return this.getSize().getHeight();
	}

	/**
	 * Gets the location in the plane.
	 *
	 * @return the location in the plane
	 */
	@Override
	public Point getLocationInThePlane() {
		return locationInThePlane;
	}
	
	/**
	 * Gets the minimun size to resize.
	 *
	 * @return the minimun size to resize
	 */
	@Override
	public int getMinimumSizeToResize() {
		return minimunSizeToResize;
	}

	/**
	 * Gets the text align.
	 *
	 * @return the text align
	 */
	@Override
	public int getTextAlign() {
		// Reports the alignment of column 0's renderer, or RIGHT when the table has no columns or
		// that column has no renderer.
		if (item.getColumnCount() > 0) {
			render = (ConceptosCustomCellRender) item.getColumnModel().getColumn(COL_FROZEN).getCellRenderer();
			
			if (render != null) {
				return render.getHorizontalAlignment();
			}
		}
		return SwingConstants.RIGHT;
	}
	
	/**
	 * Gets the text font.
	 *
	 * @return the text font
	 */
	@Override
	public Font getTextFont() {
		if (item.getColumnCount() > 0) {
			render = (ConceptosCustomCellRender) item.getColumnModel().getColumn(COL_FROZEN).getCellRenderer();
		
			if (render != null) {
				return render.getFont();
			}
		}
		return textFont;
	}

	/**
	 * Gets the width component.
	 *
	 * @return the width component
	 */
	@Override
	public double getWidthComponent() {
		return this.getSize().getWidth();
	}
	
	/**
	 * Checks if is collided.
	 *
	 * @return true, if is collided
	 */
	@Override
	public boolean isCollided() {
		return collided;
	}
	
	/**
	 * Redo action.
	 */
	@Override
	public void redoAction() {

	}

	/**
	 * Sets the background component.
	 *
	 * @param backgroundComponent the new background component
	 */
	@Override
	public void setBackGroundComponent(Color backgroundComponent) {
		this.backgroundComponent = backgroundComponent;
	}
	
	/**
	 * Sets the collided.
	 *
	 * @param collided the new collided
	 */
	@Override
	public void setCollided(boolean collided) {
		this.collided = collided;
	}
	
	/**
	 * Sets the component category.
	 *
	 * @param componentCategory the new component category
	 */
	@Override
	public void setComponentCategory(int componentCategory) {
		this.componentCategory = componentCategory;
	}
	
	/**
	 * Sets the component name.
	 *
	 * @param componentName the new component name
	 */
	@Override
	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	/**
	 * Sets the foreground text.
	 *
	 * @param foreground the new foreground text
	 */
	@Override
	public void setForegroundText(Color foreground) {
		this.color = foreground;
		// Before initialization the color is only kept; customizingCells or setRenders(Set)
		// applies it later through setFormate.
		if (isInit) {
			applyForegroundText();
		}
	}

	/**
	 * Sets the stored color on every column that has a renderer. A null color is passed on as it
	 * is.
	 */
	private void applyForegroundText() {
		if (item != null) {
			ConceptosCustomCellRender cell = null;
			int columns = item.getColumnCount();
			for (int i = 0; i < columns; i++) {
				if (item.getColumnModel().getColumn(i).getCellRenderer() != null) {
					cell = (ConceptosCustomCellRender) item.getColumnModel().getColumn(i).getCellRenderer();
					cell.setFontColor(color);
				}
			}
			
			if (cell != null) {
				cell.repaint();
			}
		}
	}

	/**
	 * Sets the height component.
	 *
	 * @param heightComponent the new height component
	 */
	@Override
	public void setHeightComponent(double heightComponent) {
		this.heightComponent = heightComponent;
		// Changes only the height and keeps the current width. setSize also updates the preferred
		// size.
		this.setSize(new Dimension((int) getSize().getWidth(),(int) heightComponent));
	}

	/**
	 * Sets the location in the plane.
	 *
	 * @param locationInThePlane the new location in the plane
	 */
	@Override
	public void setLocationInThePlane(Point locationInThePlane) {
		this.locationInThePlane = locationInThePlane;
	}

	/**
	 * Sets the minimum size to resize component.
	 *
	 * @param minimunSizeToResizeComponent the new minimum size to resize component
	 */
	@Override
	public void setMinimumSizeToResize(int minimunSizeToResizeComponent) {
		this.minimunSizeToResize = minimunSizeToResizeComponent;
	}
	
	/**
	 * Sets the text align.
	 *
	 * @param textAlign the new text align
	 */
	@Override
	public void setTextAlign(int textAlign) {
		this.textAlign = textAlign;
	}

	/**
	 * Each renderer keeps its own style but takes textFont's name and size. For example, a
	 * renderer at Arial bold 8 with textFont Tahoma plain 10 becomes Tahoma bold 10, and rows
	 * become 11 pixels high.
	 */
	public void applyTextFont() {
		if (item != null) {
			ConceptosCustomCellRender cell = null;
			Font font = null;
			int columns = item.getColumnCount();
			for (int i = 0; i < columns; i++) {
				if (item.getColumnModel().getColumn(i).getCellRenderer() != null) {
					cell = (ConceptosCustomCellRender) item.getColumnModel().getColumn(i).getCellRenderer();
					font = cell.getFont();
					// Row height follows the font size plus one. The value is the same for every
					// column, so repeating it in the loop gives the same result.
					item.setRowHeight(textFont.getSize() + 1);
					cell.setFont(new Font(!font.getFontName().equals(textFont.getFontName()) ? textFont.getFontName() : font.getFontName(),
							font.getStyle(), textFont.getSize()));
				}
			}
			
			if (cell != null) {
				cell.repaint();
			}
		}
	}

	/**
	 * Sets the text font.
	 *
	 * @param textFont the new text font
	 */
	@Override
	public void setTextFont(Font textFont) {
		this.textFont = textFont;
		if (isInit) {
			applyTextFont();
		}
	}

	/**
	 * Sets the width component.
	 *
	 * @param widthComponent the new width component
	 */
	@Override
	public void setWidthComponent(double widthComponent) {
		this.widthComponent = widthComponent;
		this.setSize(new Dimension((int)widthComponent, (int)this.getSize().getHeight()));
	}

	@Override
	public void setSize(Dimension d) {
		super.setSize(d);
		// Copies the size into the preferred size so that a layout manager keeps the size set by
		// the width and height setters.
		this.setPreferredSize(d);
	}
	
	@Override
	public void setPreferredSize(Dimension d) {
		super.setPreferredSize(d);
	}

	/**
	 * Undo action.
	 */
	@Override
	public void undoAction() {
		
	}

	@Override
	public BIInvoiceComponentInterface getComponent() {
		return this;
	}

	public JTable getTable() {
		return item;
	}

	/**
	 * Builds export metadata per view index: header text, width plus 1 (plus 2 for the last
	 * column), data key and alignment. With widths 80, 60 and 100 the beans get 81, 61 and 102.
	 * Columns without a renderer get no entry, so the indexes can have gaps.
	 */
	public HashMap<Integer, ConceptItemBean> getColumnsPosition() {
		HashMap<Integer, ConceptItemBean> metadata = new HashMap<Integer, ConceptItemBean>();
		
		int widthConceptos = 0;
		for (int i = 0; i< item.getColumnCount(); i++) {
			if (i < (item.getColumnCount() - 1)) {
				widthConceptos = item.getColumnModel().getColumn(i).getWidth() + 1;
			} else {
				widthConceptos = item.getColumnModel().getColumn(i).getWidth() + 2;
			}
			if (item.getColumnModel().getColumn(i).getCellRenderer() != null) {
				ConceptosCustomCellRender ccr = (ConceptosCustomCellRender) item.getColumnModel().getColumn(i).getCellRenderer();
				int alignment = ccr.getAlignment();
				ConceptItemBean cib = new ConceptItemBean(item.getColumnName(i),
						widthConceptos, keyName.get(item.getColumnName(i)));
				cib.setAlign(alignment);
				metadata.put(i, cib);
			}
		}
		return metadata;
	}

	/**
	 * Checks if is spotlighted component.
	 *
	 * @return true, if is spotlighted component
	 */
	@Override
	public boolean isSpotlightedComponent() {
		return spotlight;
	}

	/**
	 * Sets the component as spotlight.
	 *
	 * @param spotlight the new component as spotlight
	 */
	@Override
	public void setComponentAsSpotlight(boolean spotlight) {
		setAsSpotlight(spotlight);
	}

	/**
	 * Sets the as spotlight.
	 *
	 * @param spotlight the new as spotlight
	 */
	private void setAsSpotlight(boolean spotlight) {
		// Hovering highlights the table; leaving restores the background captured at construction.
		if (spotlight) {
			item.setBackground(BIGUIConstants.HIGHLIGHT_COMPONENT_COLOR);
		} else {
			item.setBackground(mouseExitedColor);
		}
		this.spotlight = spotlight;
	}

	/**
	 * Gets the name dscr.
	 *
	 * @return the name dscr
	 */
	@Override
	public String getNameDscr() {
		return nameDscr;
	}

	/**
	 * Sets the name dscr.
	 *
	 * @param name the new name dscr
	 */
	@Override
	public void setNameDscr(String name) {
		nameDscr = name;
	}

	private boolean resizable;
	@Override
	public void setResizable(boolean resizable) {
		this.resizable = resizable;
		
	}

	@Override
	public boolean isResizable() {
		return resizable;
	}
	
	public void addColumn(String columnName, String tipo, String key) {
		// Renderers are saved by name first, because the setDataVector call below recreates every
		// column without a renderer.
		saveRenders();
		DefaultTableModel model = (DefaultTableModel) item.getModel();
		// The new model column is empty in every row; the copy loop below fills those cells with
		// the column's name so the sample grid shows the header text.
		model.addColumn(columnName);
		Vector vec = model.getDataVector();
		Object[] dataColumn = null;
		int col = item.getColumnCount();
		// Assumes exactly five rows, as in the sample data; a model with fewer rows makes
		// vec.get(j) fail.
		dataTabe = new Object[5][col];
		columnNames = new Object[col];
		dataColumn = new Object[5];
		Vector objects;
	    for (int i = 0; i < col; i++) {
	    	for (int j = 0; j < 5; j++) {
	    		columnNames[i] = model.getColumnName(i);
		    	objects = (Vector) vec.get(j);
		    	dataTabe[j][i] = objects.get(i) != null ? objects.get(i) : columnNames[i];
	    	}
	    }
	    for (int i = 0; i < 5; i++) {
	    	for (int j = 0; j < col; j++) {
	    		item.setValueAt(dataTabe[i][j], i, j);
	    	}
	    }
	    // Both counters move by one with each added column.
	    quantity_freezed++;
	    unit_price_freezed++;
		
		keyName.put(columnName, key);
		// Resets the model from the rebuilt arrays, which also recreates every TableColumn.
		model.setDataVector(dataTabe, columnNames);

		// 2 and 4 are the values of SwingConstants.LEFT and RIGHT, the constants customizingCells
		// passes by name. "Información adicional" columns align left and all other types align
		// right.
		int typeAlign = 2;
		if (tipo.equals("Información adicional")) {
			typeAlign = 2;
		} else {
			typeAlign = 4;
		}
		ConceptosCustomCellRender conceptoCellRender = new ConceptosCustomCellRender(typeAlign);
		// The new column copies the font and color of column 0 so that it matches the rest of the
		// grid.
		Font font = getFontRenders();
		if (font == null) {
			font = GENERIC_FONT; //Fuente del componente agregado
		}
		conceptoCellRender.setFont(font);
		conceptoCellRender.setFontColor(getForegroundText());
		hashRender.put(columnName, conceptoCellRender);
		// After setDataVector the new column is the last view column. setRenders then restores the
		// other columns from hashRender.
		item.getColumnModel().getColumn(col - 1).setCellRenderer(conceptoCellRender);
		setRenders();
		setOldHeaders();
		item.validate();
		this.validate();
		this.repaint();
	}
	
	/**
	 * Moves one column of the mirror arrays from fromColumnParam to targetColumnParam and shifts
	 * the columns in between by one. With names [A,B,C,D], fromTo(0,2) gives [B,C,A,D] and
	 * fromTo(2,0) gives [C,A,B,D]. Each row's cells move the same way.
	 */
	private void fromTo(int fromColumnParam, int targetColumnParam) {
		int i, j;
		Object aux = "";
		Object[] dataAux = new Object[5];
		DefaultTableModel model = (DefaultTableModel) item.getModel();
		if (fromColumnParam < targetColumnParam) {
			for(i = fromColumnParam; i <= targetColumnParam; i++) {
				if (i == fromColumnParam) {
					aux = columnNames[fromColumnParam];
				}
				if (i != targetColumnParam) {
					columnNames[i] = columnNames[i+1];
				} else {
					columnNames[i] = aux;
				}
				for (j = 0; j < 5; j++) {
					if (i == fromColumnParam) {
						dataAux[j] = dataTabe[j][i];
					}
					if (i != targetColumnParam) {
						dataTabe[j][i] = dataTabe[j][i+1];
					} else {
						dataTabe[j][i] = dataAux[j];
					}
				}
			}
		} else {
			for(i = fromColumnParam; i >= targetColumnParam; i--) {
				if (i == fromColumnParam) {
					aux = columnNames[fromColumnParam];
				}
				if (i != targetColumnParam) {
					columnNames[i] = columnNames[i-1];
				} else {
					columnNames[i] = aux;
				}
				for (j = 0; j < 5; j++) {
					if (i == fromColumnParam) {
						dataAux[j] = dataTabe[j][i];
					}
					if (i != targetColumnParam) {
						dataTabe[j][i] = dataTabe[j][i-1];
					} else {
						dataTabe[j][i] = dataAux[j];
					}
				}
			}
		}
		
		// Rebuilds the model in the new order; the JTable recreates its columns, and setRenders
		// puts back each renderer by name.
		model.setDataVector(dataTabe, columnNames);
		setRenders();
	}

	/**
	 * Returns the font of the renderer saved for the header now at view column 0, or null when
	 * none is saved under that name.
	 */
	private Font getFontRenders() {
		ConceptosCustomCellRender render = hashRender.get(item.getColumnName(COL_FROZEN));
		if (render != null) {
			return render.getFont();
		}
		return null;
	}

	/**
	 * Saves each view column's current renderer under its header text, replacing earlier entries.
	 * A column without a renderer stores null.
	 */
	private void saveRenders() {
		int columns = item.getColumnCount();
		for (int i = 0; i < columns; i++) {
			hashRender.put(item.getColumnName(i), 
					(ConceptosCustomCellRender) item.getColumnModel().getColumn(i).getCellRenderer()
					);
		}
	}

	/**
	 * Fills only columns that have no renderer, taking the one saved under the same header text;
	 * columns that already have a renderer keep it.
	 */
	private void setRenders() {
		int columns = item.getColumnCount();
		ConceptosCustomCellRender render = null;
		for (int i = 0; i < columns; i++) {
			render = (ConceptosCustomCellRender) item.getColumnModel().getColumn(i).getCellRenderer();
			if (render == null) {
				render = hashRender.get(item.getColumnName(i));
				item.getColumnModel().getColumn(i).setCellRenderer(render);
			}
		}
	}

	private void setOldHeaders() {
		int columns = item.getColumnCount();
		oldHeaders = new String[columns];
		for (int i = 0; i < columns; i++) {
			oldHeaders[i] = item.getModel().getColumnName(i);
		}
	}
	
	/**
	 * Removes the first column whose model name or columnNames entry equals columnName. If no
	 * column matches, nothing changes.
	 */
	public void removeColumn(String columnName) {
		int columns = item.getColumnCount();
		String name = "";
		int i = 0;
		int colSelected = -1;
		for (i = 0; i < columns; i++) {
			name = item.getModel().getColumnName(i);
			if (name != null && (name.equals(columnName) || columnName.equals(columnNames[i]))) {
				colSelected = i;
				break;
			}
		}
		if (colSelected >= 0) {
			TableColumn tCol = item.getColumnModel().getColumn(colSelected);
			/**
			 * Me quedo con todos los valores de la tabla excepto los de 
			 * la columna a remover
			 */
			columns--;
			columnNames = new Object[columns];
			hashRender.remove(columnName);
			Object[][] dataAux = new Object[5][columns];
			int j = 0;
			DefaultTableModel model = (DefaultTableModel) item.getModel();
			// Copies every column except the removed one into arrays one column shorter, for the
			// five rows, keeping the order.
			for (i = 0; i < columns + 1; i++) {
				if (i != colSelected) {
			    	columnNames[j] = item.getModel().getColumnName(i);
			    	for (int k = 0; k < 5; k++) {
			    		dataAux[k][j] = dataTabe[k][i];
					}
			    	j++;
				}
			}
			dataTabe = dataAux;
			quantity_freezed--;
			unit_price_freezed--;
			// Rebuilding the model drops the removed column's cells; setRenders then reattaches
			// the saved renderers to the remaining columns by name.
			model.setDataVector(dataTabe, columnNames);
			setRenders();
			item.removeColumn(tCol);
			item.validate();
			this.validate();
			this.repaint();
		}
	}
	
	/**
	 * Maps header text to view index; when two columns share a name, the later index wins.
	 */
	public HashMap<String, Integer> getColumnsByPosition() {
		HashMap<String,Integer> metadata = new HashMap<String,Integer>();
		
		for (int i = 0; i< item.getColumnCount(); i++) {
			metadata.put(item.getColumnName(i), i);
		}
		return metadata;
	}

	/**
	 * Pushes the stored font and color into every installed renderer; the font step needs textFont
	 * to be set.
	 */
	private void setFormate() {
		applyTextFont();
		applyForegroundText();
	}

	/**
	 * Applies saved column settings: each entry renames the column at its position and gives it a
	 * renderer, and its width and renderer are stored under the new name. A null or empty set
	 * falls back to customizingCells.
	 */
	public void setRenders(Set<PersonalizacionColumna> columnas) {
		if (columnas != null && columnas.size() > 0) {
			isInit = true;
			item.getTableHeader().setDefaultRenderer(new ConceptosCustomTableHeader());
			Iterator iterator = columnas.iterator();
			PersonalizacionColumna personalizacionColumna = null;
			String colname = null;
			int pos = 0;
			int alignment = 0;
			//Agrego los renderers a las columnas según columnas a desplegar
			while (iterator.hasNext()) {
				personalizacionColumna = (PersonalizacionColumna)iterator.next();
				// A missing position counts as 0. Two entries with the same position overwrite
				// each other, and the later one in the set's iteration order wins.
				pos = personalizacionColumna.getPosicion() != null ? personalizacionColumna.getPosicion().intValue() : 0;
				alignment = 2;
				colname = personalizacionColumna.getColumna().getColumna();
				keyName.put(colname, personalizacionColumna.getColumna().getIdentificador());
				// Alignment values follow SwingConstants: 4 (RIGHT) for discount types and the
				// price and amount columns, 0 (CENTER) for quantity and unit, 2 (LEFT) for all
				// others.
				if (personalizacionColumna != null && (
						personalizacionColumna.getColumna().getTipo().equals("Descuento en cascada") 
								|| personalizacionColumna.getColumna().getTipo().equals("Descuento por concepto") 
								|| colname.equals("Precio unitario") || colname.equals("Importe"))) {
					alignment = 4;
					if (colname.equals("Precio unitario")) {
						unit_price_freezed = pos;
					}
					if (colname.equals("Importe")) {
						quantity_freezed = pos;
					}
				} else if (personalizacionColumna != null && (colname.equals("Cantidad") || colname.equals("Unidad de medida"))) {
					alignment = 0;
				}
				// pos is a view index and must be below the column count.
				item.getColumnModel().getColumn(pos).setCellRenderer(new ConceptosCustomCellRender(alignment));
				columnNames[pos] = colname;
				hashHeaders.put((String)(columnNames[pos]), item.getColumnModel().getColumn(pos).getWidth());
				hashRender.put((String)(columnNames[pos]), 
						(ConceptosCustomCellRender) item.getColumnModel().getColumn(pos).getCellRenderer());
			}
			
			DefaultTableModel model = (DefaultTableModel) item.getModel();
			// Renaming the headers recreates every TableColumn. setRenders, setWidth and
			// setFormate then put back the renderers, widths, font and color stored under the new
			// names.
			model.setColumnIdentifiers(columnNames);
			setRenders();
			setWidth();
			setFormate();
		} else {
			//Si no encontro alguno para el origen, procedo a setearlos como siempre
			customizingCells();
		}
	}

	/**
	 * Counts the columns in the columnNames mirror, or returns 0 when it is null.
	 */
	public int getNumCol() {
		return columnNames != null ? columnNames.length : 0;
	}

	public JTable getItem() {
		return item;
	}
}
