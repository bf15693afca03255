/*
 * Contract for items placed on the document editor: undo/redo hooks, position, font, alignment,
 * colours, size, category, collision and highlight state. It also declares the keystroke and
 * action names used for undo and redo.
 */
package com.zaldavik.technology.desktop.plugins.customising.editor.interfaces;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;

public interface BIInvoiceComponentInterface {

	// Teclas marcas para eventos undo/redo de la herramienta.
	public static final String REDO_KEYSTROKE = "F1";
	/**
	 * Same key and action-name values that the drawing board interface declares.
	 */
	public static final String UNDO_KEYSTROKE = "F2";
	public static final String UNDO_ACTION_NAME = "undoAction";
	public static final String REDO_ACTION_NAME = "redoAction";

	// Position Text Align keys
	public static final int LEFT_ALIGN = 0;
	public static final int RIGHT_ALIGN = 1;
	public static final int CENTER_ALIGN = 2;

	// Métodos para la funcionalidad de undo/redo.
	public abstract void undoAction();

	public abstract void redoAction();

	// Base Properties for Invoice's Components
	public abstract Point getLocationInThePlane();

	public abstract void setLocationInThePlane(Point locationInThePlane);

	public abstract Font getTextFont();

	public abstract void setTextFont(Font textFont);

	public abstract int getTextAlign();

	public abstract void setTextAlign(int textAlign);

	public abstract Color getForegroundText();

	public abstract void setForegroundText(Color foreground);

	public abstract int getComponentCategory();

	public abstract void setComponentCategory(int componentCategory);

	public abstract String getComponentName();

	public abstract void setComponentName(String componentName);

	public abstract double getWidthComponent();

	public abstract void setWidthComponent(double widthComponent);

	public abstract double getHeightComponent();

	public abstract void setHeightComponent(double height);

	public abstract Color getBackGroundComponent();

	public abstract void setBackGroundComponent(Color background);

	public abstract boolean isCollided();

	public abstract void setCollided(boolean collided);

	/**
	 * TextItem only stores this value; no code in this document reads it when resizing.
	 */
	public abstract void setMinimumSizeToResize(int minimunSize);

	public abstract int getMinimumSizeToResize();

	/**
	 * TextItem returns itself, and TargetListener casts the result to java.awt.Component before
	 * adding it to the board, so an implementor placed by drag and drop has to be a Component.
	 */
	public abstract BIInvoiceComponentInterface getComponent();

	/**
	 * In TextItem this swaps the background to the highlight colour and back, the same effect as
	 * hovering over it.
	 */
	public abstract void setComponentAsSpotlight(boolean spotlight);

	public abstract boolean isSpotlightedComponent();

	public abstract void setNameDscr(String name);

	public abstract String getNameDscr();

	public abstract void setResizable(boolean resizable);

	public abstract boolean isResizable();
}
