/*
 * Carries the values read from a cancellation receipt for printing. ArchivoXML.leeXml fills the
 * dates, issuer RFC, fiscal folio, CFDI status and SAT seal, and GeneraPDFCancelacion adds
 * serieyFolio afterwards. Any field whose element or attribute is absent from the XML stays null,
 * or becomes "" for a missing attribute. All fields are plain strings with no parsing or
 * validation here.
 */
package com.elrorex.pdf.cancelacionpdf;

public class AcuseCancelacion {
	private String fechaHoraSolicitud;
	private String fechaHoraCancelacion;
	private String rfcEmisor;
	private String folioFiscal;
	/**
	 * Raw text of the EstatusUUID element; GeneraPDFCancelacion prints "Cancelado" only when it
	 * equals "201".
	 */
	private String estadoCFDI;
	private String selloDigitalSat;
	/**
	 * Not read from the XML; supplied by the caller of GeneraPDFCancelacion.
	 */
	private String serieyFolio;
	
	
	public String getEstadoCFDI() {
		return estadoCFDI;
	}
	public void setEstadoCFDI(String estadoCFDI) {
		this.estadoCFDI = estadoCFDI;
	}
	public String getFechaHoraCancelacion() {
		return fechaHoraCancelacion;
	}
	public void setFechaHoraCancelacion(String fechaHoraCancelacion) {
		this.fechaHoraCancelacion = fechaHoraCancelacion;
	}
	public String getFechaHoraSolicitud() {
		return fechaHoraSolicitud;
	}
	public void setFechaHoraSolicitud(String fechaHoraSolicitud) {
		this.fechaHoraSolicitud = fechaHoraSolicitud;
	}
	public String getFolioFiscal() {
		return folioFiscal;
	}
	public void setFolioFiscal(String folioFiscal) {
		this.folioFiscal = folioFiscal;
	}
	public String getRfcEmisor() {
		return rfcEmisor;
	}
	public void setRfcEmisor(String rfcEmisor) {
		this.rfcEmisor = rfcEmisor;
	}

	public String getSelloDigitalSat() {
		return selloDigitalSat;
	}

	public void setSelloDigitalSat(String selloDigitalSat) {
		this.selloDigitalSat = selloDigitalSat;
	}

	public String getSerieyFolio() {
		return serieyFolio;
	}

	public void setSerieyFolio(String serieyFolio) {
		this.serieyFolio = serieyFolio;
	}
}
