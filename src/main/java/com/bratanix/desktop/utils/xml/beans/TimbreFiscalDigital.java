/*
 * Holds the digital stamp's attributes as plain strings, including the stamping date, which is not
 * converted to a date type here. selloCFD and selloSAT are separate from the seal kept on
 * Comprobante, and nothing in this class compares or verifies them.
 */
package com.bratanix.desktop.utils.xml.beans;

/**
 * The tfd:TimbreFiscalDigital stamp of a CFDI.
 */
public class TimbreFiscalDigital {
	private String version;
	/**
	 * The UUID is stored as given, with no format check applied to its text.
	 */
	private String uuid;
	private String fechaTimbrado;
	private String selloCFD;
	private String noCertificadoSAT;
	private String selloSAT;

	public String getVersion() {
		return version;
	}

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

	public String getSelloCFD() {
		return selloCFD;
	}

	public void setSelloCFD(String selloCFD) {
		this.selloCFD = selloCFD;
	}

	public String getNoCertificadoSAT() {
		return noCertificadoSAT;
	}

	public void setNoCertificadoSAT(String noCertificadoSAT) {
		this.noCertificadoSAT = noCertificadoSAT;
	}

	public String getSelloSAT() {
		return selloSAT;
	}

	public void setSelloSAT(String selloSAT) {
		this.selloSAT = selloSAT;
	}
}
