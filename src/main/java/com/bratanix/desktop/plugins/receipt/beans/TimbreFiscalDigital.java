/*
 * Holds the six text values of a stamp, each null until set. uuid and fechaTimbrado are the two
 * that can be read back through getters.
 */
package com.bratanix.desktop.plugins.receipt.beans;

/**
 * The tfd:TimbreFiscalDigital stamp read from a CFDI.
 */
public class TimbreFiscalDigital {
	private String version;
	/**
	 * UUID as text; no format check here.
	 */
	private String uuid;
	private String fechaTimbrado;
	private String selloCFD;
	private String noCertificadoSAT;
	private String selloSAT;

	public void setVersion(String version) {
		this.version = version;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getFechaTimbrado() {
		return fechaTimbrado;
	}

	public void setFechaTimbrado(String fechaTimbrado) {
		this.fechaTimbrado = fechaTimbrado;
	}

	public void setSelloCFD(String selloCFD) {
		this.selloCFD = selloCFD;
	}

	public void setNoCertificadoSAT(String noCertificadoSAT) {
		this.noCertificadoSAT = noCertificadoSAT;
	}

	public void setSelloSAT(String selloSAT) {
		this.selloSAT = selloSAT;
	}
}
