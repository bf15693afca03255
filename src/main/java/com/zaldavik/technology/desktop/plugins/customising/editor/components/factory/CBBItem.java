/*
 * A JLabel showing a fixed icon that serves as a placeable item in the customising editor's plane.
 * It keeps the state the binder interfaces ask for (name, category, collision flag, plane
 * location, minimum resize size, description and resizable flag) in plain fields, but reports
 * width and height from the label's live Swing size. Hover events turn a highlight background on
 * and off. A click hands the item to ToolbarEditor, asks Collider to recompute collisions and
 * registers it with ComponentFactBinder. The text, font and colour setters keep nothing, so their
 * getters return fixed values.
 */
package com.zaldavik.technology.desktop.plugins.customising.editor.components.factory;

import com.zaldavik.technology.desktop.plugins.customising.editor.components.ToolbarEditor;
import com.zaldavik.technology.desktop.plugins.customising.editor.interfaces.BIInvoiceComponentInterface;
import com.zaldavik.technology.desktop.plugins.customising.editor.interfaces.ComponentFactBinderInterface;
import com.zaldavik.technology.desktop.plugins.customising.editor.utilities.Collider;
import com.zaldavik.technology.desktop.plugins.customising.editor.utilities.ComponentFactBinder;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.message.tooltip.BIToolTipRound;
import com.bratanix.uiinterface.BIUIInterface;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class CBBItem extends JLabel implements ComponentFactBinderInterface,
		BIUIInterface,BIInvoiceComponentInterface {

	private static final long serialVersionUID = 6526857910374731675L;

	private String componentName;

	/**
	 * Taken in initProperties right after the icon is set; setAsSpotlight puts it back when the
	 * highlight is turned off.
	 */
	private Color mouseExitedColor;

	/**
	 * Hold the last values passed to the width and height setters, while the getters report
	 * getSize() instead.
	 */
	private double widthComponent,heightComponent;

	private int componentCategory;

	private boolean collided;

	private Point locationInThePlane;

	private boolean spotlight;

	/**
	 * Zero until setMinimumSizeToResize is called.
	 */
	private int minimunSize;

	private String nameDscr;
	
	private boolean resizable;

	/**
	 * Only initProperties runs here, so no mouse listener is attached until a caller invokes
	 * initListeners.
	 */
	public CBBItem() {
		initProperties();

	}

	@Override
	public void applyProperties() {

	}

	public String getInformation() {

		return null;
	}

	@Override
	public void setToolTipText(String text) {
		super.setToolTipText(text);
	}

	public void initListeners() {

		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent event) {

				setAsSpotlight(true);

			}

			@Override
			public void mouseExited(MouseEvent event) {

				setAsSpotlight(false);

			}

			// A click makes this label the item being edited: its properties go to the toolbar,
			// collisions across the plane are recomputed, and the binder records it as the
			// component to customise.
			@Override
			public void mouseClicked(MouseEvent e) {

				ToolbarEditor.loadProperties2Toolbar(CBBItem.this);
				Collider.computeCollisionsInThePlane();
				ComponentFactBinder.setComponentToCustom(CBBItem.this);
			}
		});

	}

	public void initProperties() {
		
		componentName = "";
		// The icon is loaded from the classpath; if the resource is absent, getResource returns
		// null and the ImageIcon constructor fails, so construction depends on it.
		setIcon(new ImageIcon(getClass().getResource("/Icons/CBB.png")));
		setMaximumSize(new Dimension(getIcon().getIconHeight(), getIcon().getIconWidth()));
		// Read after setIcon, so the default label background is what a mouse exit restores.
		mouseExitedColor = getBackground();
		setResizable(true);
	}

	@Override
	public BIToolTipRound createToolTip() {
		return new BIToolTipRound();
	}

	public void setInformation(String title, String content) {

	}

	@Override
	public void rollBackChanges() {

	}

	/**
	 * Returns a constant; setBackGroundComponent stores nothing, so this value never changes.
	 */
	@Override
	public Color getBackGroundComponent() {
		return SAFEConstants.CUSTOMIZING_COMPONENT_BACKGROUND;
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
		return SAFEConstants.CUSTOMIZING_COMPONENT_BACKGROUND;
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
		return minimunSize;
	}

	/**
	 * Fixed at -1 whatever setTextAlign is given, because that setter stores nothing.
	 */
	@Override
	public int getTextAlign() {
		return -1;
	}

	/**
	 * Builds a new plain 10-point Tahoma font on each call; setTextFont does not affect it.
	 */
	@Override
	public Font getTextFont() {

		return new Font("tahoma", Font.PLAIN, 10);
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

	}

	/**
	 * Keeps the current width and truncates the double through the int cast, so 40.9 gives a
	 * height of 40.
	 */
	@Override
	public void setHeightComponent(double heightComponent) {
		this.heightComponent = heightComponent;
		setSize(new Dimension((int) getSize().getWidth(), (int) heightComponent));
	}

	@Override
	public void setLocationInThePlane(Point locationInThePlane) {
		this.locationInThePlane = locationInThePlane;
	}

	@Override
	public void setMinimumSizeToResize(int minimunSize) {
		this.minimunSize = minimunSize;
	}

	@Override
	public void setTextAlign(int textAlign) {

	}

	@Override
	public void setTextFont(Font textFont) {

	}

	/**
	 * Keeps the current height; a width of 120.7 becomes 120 after the int cast.
	 */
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

	/**
	 * Both the hover handlers and setComponentAsSpotlight go through here, so the flag returned by
	 * isSpotlightedComponent matches the background just applied.
	 */
	private void setAsSpotlight(boolean spotlight) {
		if (spotlight)
			setBackground(BIGUIConstants.HIGHLIGHT_COMPONENT_COLOR);
		else
			setBackground(mouseExitedColor);
		this.spotlight = spotlight;
	}

	@Override
	public String getNameDscr() {
		return nameDscr;
	}

	@Override
	public void setNameDscr(String name) {
		this.nameDscr = name;
	}

	@Override
	public void setResizable(boolean resizable) {
		this.resizable = resizable;
	}

	@Override
	public boolean isResizable() {
		return this.resizable;
	}

	

}
