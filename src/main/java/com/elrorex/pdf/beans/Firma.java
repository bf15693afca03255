/*
 * Plain bean for a signature printed on the receipt: four text values plus idFirma, which
 * FirmaField also carries so the text can be tied to a position in the layout.
 */
package com.elrorex.pdf.beans;

/**
 * Firma que se imprime en el comprobante, ligada al formato por su id.
 */
public class Firma {

	private String idFirma;
	private String nombre;
	private String puesto;
	private String area;
	/**
	 * titulo is separate from puesto and area; every value is returned exactly as set, null
	 * included.
	 */
	private String titulo;

	public String getIdFirma() {
		return idFirma;
	}

	public void setIdFirma(String idFirma) {
		this.idFirma = idFirma;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getPuesto() {
		return puesto;
	}

	public void setPuesto(String puesto) {
		this.puesto = puesto;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}
}
