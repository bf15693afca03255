package com.bratanix.desktop.plugins.receipt.utils;

/**
 * IEPS chosen for a concept: kind (gasoline, tobacco, alcohol, telecom), rate as typed, and
 * for gasoline the PEMEX and public prices.
 */
public class Impuesto {
	private String nombre;
	/**
	 * Rate text as the user typed it, possibly with a "%" sign, so the sign must be stripped
	 * before any numeric parse.
	 */
	private String tasa;
	private String precioPemex;
	private String precioPublico;

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getTasa() {
		return tasa;
	}

	public void setTasa(String tasa) {
		this.tasa = tasa;
	}

	public String getPrecioPemex() {
		return precioPemex;
	}

	public void setPrecioPemex(String precioPemex) {
		this.precioPemex = precioPemex;
	}

	public String getPrecioPublico() {
		return precioPublico;
	}

	public void setPrecioPublico(String precioPublico) {
		this.precioPublico = precioPublico;
	}
}
