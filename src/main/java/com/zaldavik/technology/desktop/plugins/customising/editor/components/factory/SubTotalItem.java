/*
 * A white panel that previews an invoice totals block in the editor: a two-column JTable that
 * lists five fixed concept labels, each with a zero amount. The constructor builds the table, lays
 * it out and styles it in initProperties, and only then attaches the listeners, because both later
 * steps need the table to exist. Hover and click are caught on the table, which fills the panel.
 * Hover recolours the table background, and a click passes the panel to
 * ToolbarEditor.loadProperties2Toolbar, Collider.computeCollisionsInThePlane and
 * ComponentFactBinder.setComponentToCustom in turn. Text colour and font are pushed into each
 * column's ConceptosCustomCellRender and read back from column 0's renderer.
 */
package com.zaldavik.technology.desktop.plugins.customising.editor.components.factory;

import com.zaldavik.technology.desktop.plugins.customising.editor.components.ToolbarEditor;
import com.zaldavik.technology.desktop.plugins.customising.editor.interfaces.BIInvoiceComponentInterface;
import com.zaldavik.technology.desktop.plugins.customising.editor.interfaces.ComponentFactBinderInterface;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.ConceptosCustomCellRender;
import com.zaldavik.technology.desktop.plugins.customising.editor.utilities.Collider;
import com.zaldavik.technology.desktop.plugins.customising.editor.utilities.ComponentFactBinder;
import com.bratanix.container.panel.BIWhitePanel;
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

import javax.swing.JTable;
import javax.swing.SwingConstants;

public class SubTotalItem extends BIWhitePanel implements BIUIInterface,ComponentFactBinderInterface,BIInvoiceComponentInterface {

	private static final long serialVersionUID = 7509981331733845734L;

	private JTable subTotal;
	private static final String [] headers = {"C1", "C2"};
	/**
	 * headers and data are static, and JTable(Object[][], Object[]) uses the row array directly as
	 * its model storage. A cell edit in one instance therefore changes the array that every
	 * SubTotalItem shares.
	 */
	private static final String [][] data = {	{"Importe","$ 0.00"},
												{"Impuestos","$ 0.00"},
												{"Retenciones","$ 0.00"},
												{"Descuentos","$ 0.00"},
												{"Subtotal","$ 0.00"}
											};
	/**
	 * Scratch reference that each column-0 getter reassigns; it holds no state between calls.
	 */
	private ConceptosCustomCellRender render;
	private double widthComponent;
	private int minimunSizeToResize;
	private Point locationInThePlane;
	private double heightComponent;
	private String componentName;
	private int componentCategory;
	private boolean collided;
	private Color backgroundComponent;
        /**
         * Taken from the panel's background in initObjects, but applied to the table when the
         * spotlight turns off.
         */
        private Color mouseExitedColor;
        private boolean spotlight;
        private String nameDscr;
        private boolean resizable;

	public SubTotalItem() {
		initObjects();
		initProperties();
		initListeners();
	}
	
	private void initObjects(){
		// The table must exist before anything else touches it; initProperties, initListeners and
		// the null checks in the styling setters all depend on this.
		subTotal = new JTable(data,headers);
                mouseExitedColor = getBackground();
	}

	public String getInformation() {
		return null;
	}

	public void initListeners() {
		// The listener sits on the table rather than the panel, because the table covers the panel
		// and receives the mouse events over it.
		subTotal.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                    SubTotalItem.this.setAsSpotlight(true);
            }

            @Override
            public void mouseExited(java.awt.event.MouseEvent evt) {
                    SubTotalItem.this.setAsSpotlight(false);
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                    ToolbarEditor.loadProperties2Toolbar(SubTotalItem.this);
                    Collider.computeCollisionsInThePlane();
                    ComponentFactBinder.setComponentToCustom(SubTotalItem.this);
            }
        });
	}
	
	@Override
	public BIToolTipRound createToolTip() {
		return new BIToolTipRound();
	}

	@Override
	public void setToolTipText(String text) {
		// Tooltip text goes to the table, the component that is under the cursor.
		subTotal.setToolTipText(text);
	}

	public void initProperties() {
		// A BorderLayout together with add(subTotal) at its default centre position makes the
		// table fill the panel.
		setLayout(new BorderLayout());
		subTotal.setRowSelectionAllowed(false);
		subTotal.setFillsViewportHeight(true);
		subTotal.getTableHeader().setEnabled(true);
		subTotal.setFocusable(false);
		subTotal.setFillsViewportHeight(true);
		subTotal.setShowVerticalLines(true);
		subTotal.setIntercellSpacing(new Dimension(0,0));
		// Keeps the look-and-feel row height when it is positive; otherwise it falls back to 20
		// pixels.
		subTotal.setRowHeight(subTotal.getRowHeight()>0?subTotal.getRowHeight():20);
		subTotal.setSelectionForeground(this.getForeground());
		subTotal.setSelectionBackground(BIGUIConstants.TABLE_SELECTION_BACKGROUND_COLOR);
                
		// Caps the amount column at 45 pixels, so the label column takes the remaining width.
		subTotal.getColumnModel().getColumn(1).setMaxWidth(45);
                
		// Both renderers must stay ConceptosCustomCellRender, because the colour and font methods
		// cast every column's renderer to that type.
		subTotal.getColumnModel().getColumn(0).setCellRenderer(new ConceptosCustomCellRender(SwingConstants.LEFT));
		subTotal.getColumnModel().getColumn(1).setCellRenderer(new ConceptosCustomCellRender(SwingConstants.RIGHT));
                
                add(subTotal);
                
                setResizable(true);
	}

	public void setInformation(String title, String content) {
		
	}

	@Override
	public void applyProperties() {
		
	}

	@Override
	public void rollBackChanges() {
		
	}

	public JTable getTable() {
		return subTotal;
	}
	
	@Override
	public Color getBackGroundComponent() {
		return backgroundComponent;
	}

	@Override
	public int getComponentCategory() {
		return componentCategory;
	}

	@Override
	public String getComponentName() {
		return componentName;
	}

	@Override
	public Color getForegroundText() {
		// Column 0's renderer stands for the whole table, since setForegroundText and setTextFont
		// keep all columns in step.
		render = (ConceptosCustomCellRender) subTotal.getColumnModel().getColumn(0).getCellRenderer();
		return render.getForeground();
	}

	@Override
	public double getHeightComponent() {
		return getSize().getHeight();
	}

	@Override
	public Point getLocationInThePlane() {
		return locationInThePlane;
	}

	@Override
	public int getMinimumSizeToResize() {
		return minimunSizeToResize;
	}

	@Override
	public int getTextAlign() {
		render = (ConceptosCustomCellRender) subTotal.getColumnModel().getColumn(0).getCellRenderer();
		return render.getHorizontalAlignment();
	}

	@Override
	public Font getTextFont() {
		render = (ConceptosCustomCellRender) subTotal.getColumnModel().getColumn(0).getCellRenderer();
		return render.getFont();
	}

	@Override
	public double getWidthComponent() {
		return getSize().getWidth();
	}

	@Override
	public boolean isCollided() {
		return collided;
	}

	@Override
	public void redoAction() {
		
	}

	@Override
	public void setBackGroundComponent(Color background) {
		this.backgroundComponent = background;
	}

	@Override
	public void setCollided(boolean collided) {
		this.collided = collided;
	}

	@Override
	public void setComponentCategory(int componentCategory) {
		this.componentCategory = componentCategory;
	}

	@Override
	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	@Override
	public void setForegroundText(Color foreground) {
		// subTotal is null until initObjects runs, so calls arriving before that, including those
		// coming through setForeground, are skipped.
		if(subTotal!=null){
			ConceptosCustomCellRender cell = null;
			int columns = subTotal.getColumnCount();
			for(int i=0;i<columns;i++){
				cell = (ConceptosCustomCellRender) subTotal.getColumnModel().getColumn(i).getCellRenderer();
				cell.setFontColor(foreground);
			}
			// Repaints after the loop through the last renderer, so the table needs at least one
			// column; it has two.
			cell.repaint();
		}
	}

	@Override
	public void setForeground(Color foreground) {
		// Routed through setForegroundText so the table's renderers follow the panel's foreground
		// colour.
		setForegroundText(foreground);
		super.setForeground(foreground);
	}
	
	@Override
	public void setHeightComponent(double heightComponent) {
		this.heightComponent = heightComponent;
		setSize(new Dimension((int) getSize().getWidth(),(int)heightComponent));
	}

	@Override
	public void setLocationInThePlane(Point locationInThePlane) {
		this.locationInThePlane = locationInThePlane;
	}

	@Override
	public void setMinimumSizeToResize(int minimunSize) {
		this.minimunSizeToResize = minimunSize;
	}

	@Override
	public void setTextAlign(int textAlign) {
	}

	@Override
	public void setFont(Font font) {
		// Routed through setTextFont so the renderers and the row height follow the panel's font.
		setTextFont(font);
		super.setFont(font);
	}
	
	/**
	 * Applies the size (and a differing family) of the given font to every column renderer,
	 * keeping each renderer's style, and adjusts the row height to match.
	 */
	@Override
	public void setTextFont(Font textFont) {
		if(subTotal!=null){
			ConceptosCustomCellRender cell = null;
			Font font = null;
			int columns = subTotal.getColumnCount();
			for(int i=0;i<columns;i++){
				cell = (ConceptosCustomCellRender) subTotal.getColumnModel().getColumn(i).getCellRenderer();
				font = cell.getFont();
				// Row height follows the font size plus one, so a 12-point font gives rows 13
				// pixels high; each pass sets the same value.
				subTotal.setRowHeight(textFont.getSize()+1);
				// Style comes from the renderer, and size and name come from the argument. For
				// example, a bold 10-point renderer given a plain 12-point font ends up bold 12
				// under the argument's font name.
				cell.setFont(new Font(!font.getFontName().equals(textFont.getFontName())?textFont.getFontName():font.getFontName(), font.getStyle(), textFont.getSize()));
			}
			cell.repaint();
		}
	}
	
	@Override
	public void setWidthComponent(double widthComponent) {
		this.widthComponent = widthComponent;
		setSize(new Dimension((int) widthComponent, (int) getSize().getHeight()));
	}

	@Override
	public void undoAction() {
		
	}

	@Override
	public BIInvoiceComponentInterface getComponent() {
		return this;
	}

	@Override
	public boolean isSpotlightedComponent() {
		return spotlight;
	}

	@Override
	public void setComponentAsSpotlight(boolean spotlight) {
            setAsSpotlight(spotlight);
	}

	private void setAsSpotlight(boolean spotlight){
		// The highlight colours the table rather than the panel, because the table is what shows.
		if(spotlight)
			subTotal.setBackground(BIGUIConstants.HIGHLIGHT_COMPONENT_COLOR);
		else
			subTotal.setBackground(mouseExitedColor);
		
		this.spotlight = spotlight;
	}

	@Override
	public String getNameDscr() {
		return nameDscr;
	}

	@Override
	public void setNameDscr(String name) {
		nameDscr = name;		
	}

	@Override
	public void setResizable(boolean resizable) {
		this.resizable = resizable;
	}

	@Override
	public boolean isResizable() {
		return resizable;
	}
}
