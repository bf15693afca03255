/*
 * Carries data about a parent Comprobante and its instalment documents: the parent, a version
 * number, an original fiscal folio, serie, folio, rfc and a list of XMLChild nodes. All are kept
 * in plain fields behind getters and setters.
 */
package com.bratanix.desktop.utils.xml.xmltooling.beans;

import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.utils.xml.beans.XMLChild;

import java.util.List;

public class ComprobanteParcialidadesBean {
	
	private Comprobante comprobantePadre;
	private List<XMLChild> child;
	private int versionComprobante;
	private String folioFiscalOriginal;
	private String serie;
	private String folio;
	private String rfc;
	
	/**
	 * Leaves every reference field null and versionComprobante at 0, so callers fill the bean
	 * through the setters.
	 */
	public ComprobanteParcialidadesBean() {
		
	}
	
	/**
	 * Sets only the parent and the version; child, serie, folio and the other strings stay null
	 * until their setters run.
	 */
	public ComprobanteParcialidadesBean(Comprobante padre, List<String> pathsParcialidades, int version) {
		this.comprobantePadre = padre;
		this.versionComprobante = version;
	}
	
	public Comprobante getComprobantePadre() {
		return comprobantePadre;
	}
	
	public void setComprobantePadre(Comprobante comprobante) {
		this.comprobantePadre = comprobante;
	}
	
	public int getVersionComprobante() {
		return this.versionComprobante;
	}
	
	public void setVersionComprobante(int version) {
		this.versionComprobante = version;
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

	/**
	 * Keeps the caller's list itself, not a copy, so later changes to it show through getChild.
	 */
	public void setChild(List<XMLChild> child) {
		this.child = child;
	}
	
}
