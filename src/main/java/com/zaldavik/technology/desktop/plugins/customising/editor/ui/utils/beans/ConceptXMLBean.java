/*
 * Describes one column of a concept table by key, width and x position, and supplies sample cell
 * text and a localised header for it on demand.
 */
package com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.beans;

import com.bratanix.desktop.plugins.customising.utils.BundleLanguage;

public class ConceptXMLBean {
	
	private String key;
	
	private String description = null;
	
	private String value = null;
	
	private int width;
	
	private int x;
	
	public String getValue() {
		
		// Filled on the first call and then kept. Known keys get sample text, and any other key
		// becomes its own value; for example, "cantidad" gives "123.00". key must not be null
		// while value is null.
		if(value == null)
		{
			if(key.equals("unidad"))
			{
				value = "Unidad";
			}
			else if(key.equals("cantidad"))
			{
				value = "123.00";
			}
			else if(key.equals("descripcion"))
			{
				value = "Artículo";
			}
			else if(key.equals("valorUnitario"))
			{
				value = "$ 456.00";
			}
			else if(key.equals("importe"))
			{
				value = "$ 26.322.00";
			}
			else
			{
				value = key;
			}

		}
		
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getDescription() {
		
		// Only the five known keys get a header from the language bundle; for any other key,
		// description stays null and this check runs again on the next call.
		if(description == null)
		{
			if(key.equals("unidad"))
			{
				description = BundleLanguage.getBundleMessage("customising.editor.tableitem.header.unit");
			}
			else if(key.equals("cantidad"))
			{
				description = BundleLanguage.getBundleMessage("customising.editor.tableitem.header.quantity");
			}
			else if(key.equals("descripcion"))
			{
				description = BundleLanguage.getBundleMessage("customising.editor.tableitem.header.description");
			}
			else if(key.equals("valorUnitario"))
			{
				description = BundleLanguage.getBundleMessage("customising.editor.tableitem.header.unitprice");
			}
			else if(key.equals("importe"))
			{
				description = BundleLanguage.getBundleMessage("customising.editor.tableitem.header.amount");
			}
		}
		
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * width and x are only stored here and returned by their getters.
	 */
	public ConceptXMLBean(String key, int width, int x)
	{
		super();
		this.key	 = key;
		this.width 	 = width;
		this.x 		 = x;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

}
