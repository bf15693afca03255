/*
 * Holds the values a template area records for one component. These are a key (set from the
 * component name), text colour as a hex string, height and width, font name and size, location and
 * text alignment. Two optional parts complete it: the column map for concept tables and the image
 * name for logos.
 */
package com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.beans;

import java.awt.Point;
import java.util.HashMap;

/**
 * ComponentMetadata
 * class that represents the related information of each element, this information is fundamental to do the analysis 
 * {@link ComponentMetadata#ComponentMetadata()}
 *
 */
public class ComponentMetadata {
	
	private String keyComponent;
	
	/**
	 * Hex colour as built by the area beans: six digits from the body bean, prefixed with '#' from
	 * the footer bean.
	 */
	private String color;
	
	private int height;
	
	private int widht;
	
	private String fontName;
	
	private Point location;
	
	private int fontSize;
	
	private int textAlignment;
	

	/**
	 * Null unless the component is a ConceptosItem; it holds the integer-keyed ConceptItemBean map
	 * returned by getColumnsPosition.
	 */
	private HashMap<Integer, ConceptItemBean> columnPosition;
	
	/**
	 * Null unless the component is a LogoItem.
	 */
	private String imageName;

	
	/**
	 * Leaves object fields null and numbers at 0 until the setters run.
	 */
	public ComponentMetadata() {
	}
	

	/**
	 * Stores every argument as given, with no checks, so the nullable map and image name pass
	 * through unchanged.
	 */
	public ComponentMetadata(String keyComponent, String color, int height, int widht, String fontName,
			Point location, int fontSize, int textAlignment, HashMap<Integer, ConceptItemBean> columnPosition, String imageName) {
		super();
		this.keyComponent = keyComponent;
		this.color = color;
		this.height = height;
		this.widht = widht;
		this.fontName = fontName;
		this.location = location;
		this.fontSize = fontSize;
		this.textAlignment = textAlignment;
		this.columnPosition = columnPosition;
		this.imageName = imageName;
	}	


	public String getKeyComponent() {
		return keyComponent;
	}

	public void setKeyComponent(String keyComponent) {
		this.keyComponent = keyComponent;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getWidht() {
		return widht;
	}

	public void setWidht(int widht) {
		this.widht = widht;
	}

	public String getFontName() {
		return fontName;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public Point getLocation() {
		return location;
	}

	public void setLocation(Point location) {
		this.location = location;
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public int getTextAlignment() {
		return textAlignment;
	}

	public void setTextAlignment(int textAlignment) {
		this.textAlignment = textAlignment;
	}

	public HashMap<Integer, ConceptItemBean> getColumnPosition() {
		return columnPosition;
	}

	public void setColumnPosition(HashMap<Integer, ConceptItemBean> columnPosition) {
		this.columnPosition = columnPosition;
	}


	public String getImageName() {
		return imageName;
	}


	public void setImageName(String imageName) {
		this.imageName = imageName;
	}


	
}
