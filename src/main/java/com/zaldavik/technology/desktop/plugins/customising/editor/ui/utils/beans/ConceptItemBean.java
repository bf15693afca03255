package com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.beans;

/**
 * Columna de la tabla de conceptos tal como queda en el editor: su t&iacute;tulo, su ancho, el
 * identificador del campo que imprime y su alineaci&oacute;n.
 */
public class ConceptItemBean {

	private String key;

	private int width;

	private String id;

	/**
	 * Not set by the constructor, so it stays 0 until setAlign is called.
	 */
	private int align;

	/**
	 * Apart from align, the fields have no setters and are fixed after construction.
	 */
	public ConceptItemBean(String key, int width, String id) {
		this.key = key;
		this.width = width;
		this.id = id;
	}

	public String getKey() {
		return key;
	}

	public int getWidth() {
		return width;
	}

	public String getId() {
		return id;
	}

	public int getAlign() {
		return align;
	}

	public void setAlign(int align) {
		this.align = align;
	}
}
