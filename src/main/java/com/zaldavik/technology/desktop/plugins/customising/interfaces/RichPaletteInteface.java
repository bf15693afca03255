/*
 * Contract for palette entries that wrap an invoice component under a string key, which
 * implementers store and return through the paired setters and getters. The integer codes 1 to 13
 * classify what kind of palette entry an item represents.
 */
package com.zaldavik.technology.desktop.plugins.customising.interfaces;

import com.zaldavik.technology.desktop.plugins.customising.editor.interfaces.BIInvoiceComponentInterface;

public interface RichPaletteInteface {

	public static final int TYPE_ETIQUETAS = 1;
	public static final int TYPE_LEYENDAS = 2;
	public static final int TYPE_FIRMAS = 3;
	public static final int TYPE_CAMPOS_ADD = 4;
	public static final int TYPE_DATOS_OBLIG = 5;
	public static final int TYPE_DATOS_OP = 6;
	public static final int TYPE_CONCEPTOS = 7;
	public static final int TYPE_IMPUESTOS = 8;
	public static final int TYPE_DESCUENTOS = 9;
	public static final int TYPE_CBB = 10;
	public static final int TYPE_DESGLOSE = 11;
	public static final int TYPE_DATOS_OBLIG_LEY = 12;

	/**
	 * The column code follows the other twelve codes as 13, kept apart from the twelve consecutive
	 * entry types before it.
	 */
	public static final int TYPE_COLUMNA = 13;
	
	
	
	
	public void setComponent(BIInvoiceComponentInterface component);

	public BIInvoiceComponentInterface getComponent();

	public String getKey();
	
	public void setKey(String key);
}
