package com.elrorex.pdf.beans;

/**
 * Imagen del formato: id (logo, CBB o archivo), esquina superior izquierda (x, y), ancho y alto; proportional
 * distinto de 0 conserva la proporcion de la imagen.
 */
public class ImagenBean {

	/**
	 * Null until set.
	 */
	private String id;
	private int x;
	private int y;
	/**
	 * Width and height start at 0 when not set.
	 */
	private int width;
	private int height;
	/**
	 * Starts at 0, so the proportion is not kept unless this is set.
	 */
	private int proportional;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getProportional() {
		return proportional;
	}

	public void setProportional(int proportional) {
		this.proportional = proportional;
	}
}
