/*
 * Groups a parent Comprobante with a version number, the string identifiers serie, folio, RFC and
 * original fiscal folio, and a list of XMLChild entries. Every value is plain mutable state, read
 * and written through accessors without validation or derived values.
 */
package com.bratanix.desktop.plugins.receipt.test;

import java.util.List;

public class ComprobanteParcialidades {
	private com.bratanix.desktop.domain.Comprobante comprobantePadre;
	private int versionComprobante;
	private String folioFiscalOriginal;
	private String serie;
	private String folio;
	private String rfc;
	
	/**
	 * Each XMLChild holds an XML location and a processed flag; the list is null until setChild,
	 * which keeps the caller's list itself.
	 */
	private List<XMLChild> child;
	
	public ComprobanteParcialidades(){}
	/**
	 * Sets only the parent comprobante and the version; the string fields and the child list stay
	 * null until their setters run.
	 */
	public ComprobanteParcialidades(com.bratanix.desktop.domain.Comprobante comprobantePadre, List<String> pathParcialidades, int versionComprobante){
		this.comprobantePadre=comprobantePadre;
		this.versionComprobante=versionComprobante;
	}
	public com.bratanix.desktop.domain.Comprobante getComprobantePadre() {
		return comprobantePadre;
	}
	public void setComprobantePadre(com.bratanix.desktop.domain.Comprobante comprobantePadre) {
		this.comprobantePadre = comprobantePadre;
	}
	public int getVersionComprobante() {
		return versionComprobante;
	}
	public void setVersionComprobante(int versionComprobante) {
		this.versionComprobante = versionComprobante;
	}
	public String getFolioFiscalOriginal() {
		return folioFiscalOriginal;
	}
	public void setFolioFiscalOriginal(String folioFiscalOriginal) {
		this.folioFiscalOriginal = folioFiscalOriginal;
	}
	public String getSerie() {
		return serie;
	}
	public void setSerie(String serie) {
		this.serie = serie;
	}
	public String getFolio() {
		return folio;
	}
	public void setFolio(String folio) {
		this.folio = folio;
	}
	public String getRfc() {
		return rfc;
	}
	public void setRfc(String rfc) {
		this.rfc = rfc;
	}
	public List<XMLChild> getChild() {
		return child;
	}
	public void setChild(List<XMLChild> child) {
		this.child = child;
	}
	
}
