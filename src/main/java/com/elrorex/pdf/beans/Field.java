package com.elrorex.pdf.beans;

/**
 * Elemento de texto de un formato de impresion: posicion (x, y en puntos, origen abajo a la izquierda),
 * fuente, tamano, ancho, alineacion (L, C o R), color RRGGBB y la ruta del atributo (campo) que se imprime.
 */
public class Field {

	private String idField;
	private String label;
	private String campo;
	/**
	 * fuente and tipoFuente have no default and stay null until set, unlike alineacion, color and
	 * size below.
	 */
	private String fuente;
	private String tipoFuente;
	/**
	 * Negro, alineado a la izquierda y a 8 puntos mientras no se indique otra cosa: el acuse de
	 * cancelacion solo cambia el texto y la posicion de sus campos.
	 */
	private String alineacion = "L";
	private String color = "000000";
	/**
	 * Whole points only, since x and y are ints.
	 */
	private int x;
	private int y;
	private int size = 8;
	/**
	 * Starts at 0 when not set.
	 */
	private int width;

	public String getIdField() {
		return idField;
	}

	public void setIdField(String idField) {
		this.idField = idField;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getCampo() {
		return campo;
	}

	public void setCampo(String campo) {
		this.campo = campo;
	}

	public String getFuente() {
		return fuente;
	}

	public void setFuente(String fuente) {
		this.fuente = fuente;
	}

	public String getTipoFuente() {
		return tipoFuente;
	}

	public void setTipoFuente(String tipoFuente) {
		this.tipoFuente = tipoFuente;
	}

	public String getAlineacion() {
		return alineacion;
	}

	public void setAlineacion(String alineacion) {
		this.alineacion = alineacion;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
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

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
