/*
 * Gathers the element lists of one invoice layout: plain fields, memos, additional fields, label
 * fields, signatures, legends, images and breakdown entries. Every list is null until its setter
 * is called, so readers must check for null or rely on a caller having filled all eight. Getters
 * return the stored list itself, not a copy.
 */
package com.elrorex.pdf.beans;

import java.util.List;

public class InvoiceElements {

	/**
	 * Null until setFields is called; the same holds for the seven lists below.
	 */
	private List<Field> fields;
	private List<Memo> memos;
	private List<CampoAdicionalField> camposAdicionales;
	private List<EtiquetaField> etiquetasField;
	private List<FirmaField> firmas;
	private List<LeyendaField> leyendas;
	private List<ImagenBean> imagenes;
	private List<Desglose> desglose;
	
	public List<CampoAdicionalField> getCamposAdicionales() {
		return camposAdicionales;
	}
	
	public void setCamposAdicionales(List<CampoAdicionalField> camposAdicionales) {
		this.camposAdicionales = camposAdicionales;
	}
	
	public List<EtiquetaField> getEtiquetasField() {
		return etiquetasField;
	}
	
	public void setEtiquetasField(List<EtiquetaField> etiquetasField) {
		this.etiquetasField = etiquetasField;
	}
	
	public List<Field> getFields() {
		return fields;
	}
	
	public void setFields(List<Field> fields) {
		this.fields = fields;
	}
	
	public List<FirmaField> getFirmas() {
		return firmas;
	}
	
	public void setFirmas(List<FirmaField> firmas) {
		this.firmas = firmas;
	}
	
	public List<LeyendaField> getLeyendas() {
		return leyendas;
	}
	
	public void setLeyendas(List<LeyendaField> leyendas) {
		this.leyendas = leyendas;
	}
	
	public List<Memo> getMemos() {
		return memos;
	}
	
	public void setMemos(List<Memo> memos) {
		this.memos = memos;
	}
	
	public List<ImagenBean> getImagenes() {
		return imagenes;
	}
	
	public void setImagenes(List<ImagenBean> imagenes) {
		this.imagenes = imagenes;
	}
	
	public List<Desglose> getDesglose() {
		return desglose;
	}
	
	public void setDesglose(List<Desglose> desglose) {
		this.desglose = desglose;
	}
}
