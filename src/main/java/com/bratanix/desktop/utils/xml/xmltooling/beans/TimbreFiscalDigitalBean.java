/*
 * Holds the six text fields of a digital fiscal stamp from the complement. Each field is set and
 * read on its own, with no parsing or checks, and any field left unset stays null.
 */
package com.bratanix.desktop.utils.xml.xmltooling.beans;

/**
 * TimbreFiscalDigitalBean. Clase que construye el objeto TimbreFiscalDigital del complemento.
 */
public class TimbreFiscalDigitalBean {
	private String version;
	private String uuid;
	/**
	 * The stamp date is kept as the raw text it was given and is never parsed as a date.
	 */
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

	@Override
	public String toString() {
		// Only four of the six fields are printed: selloCFD and selloSAT are left out of this
		// text.
		StringBuilder toString = new StringBuilder();
		toString.append("VERSION: " + version);
		toString.append(System.getProperty("line.separator"));
		toString.append("UUID: " + uuid);
		toString.append(System.getProperty("line.separator"));
		toString.append("FECHA TIMBRADO: " + fechaTimbrado);
		toString.append(System.getProperty("line.separator"));
		toString.append("NO CERTIFICADO SAT: " + noCertificadoSAT);
		return toString.toString();
	}
}
