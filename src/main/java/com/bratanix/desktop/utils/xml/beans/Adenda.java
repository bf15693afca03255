/*
 * Holds the addenda read from a receipt: a few text values and a list of XMLTag elements, each
 * with its own attributes. The fields are plain strings with no parsing or checks.
 */
package com.bratanix.desktop.utils.xml.beans;

import java.util.List;

public class Adenda {
	private String leyendaSustituye;
	private String metodoDePago;
	private String fechaEmisionFactura;
	/**
	 * This field is set by reference and is null until setTagsAdenda is called, because no list is
	 * created here.
	 */
	private List<XMLTag> tagsAdenda;
	public String getFechaEmisionFactura() {
		return fechaEmisionFactura;
	}
	public void setFechaEmisionFactura(String fechaEmisionFactura) {
		this.fechaEmisionFactura = fechaEmisionFactura;
	}
	public String getLeyendaSustituye() {
		return leyendaSustituye;
	}
	public void setLeyendaSustituye(String leyendaSustituye) {
		this.leyendaSustituye = leyendaSustituye;
	}
	public String getMetodoDePago() {
		return metodoDePago;
	}
	public void setMetodoDePago(String metodoDePago) {
		this.metodoDePago = metodoDePago;
	}
	public List<XMLTag> getTagsAdenda() {
		return tagsAdenda;
	}
	public void setTagsAdenda(List<XMLTag> tagsAdenda) {
		this.tagsAdenda = tagsAdenda;
	}
	
}
