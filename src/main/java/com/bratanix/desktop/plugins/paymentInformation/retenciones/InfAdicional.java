package com.bratanix.desktop.plugins.paymentInformation.retenciones;

/**
 * Plain holder for what a stamped retenciones document leaves besides its XML: the paths of its
 * XML and PDF files, the UUID of its stamp and the series' document type.
 */
public class InfAdicional {

	private String pathPdf;
	private String pathXml;
	/**
	 * Read from the stamped XML and copied onto the document's complement token records.
	 */
	private String uuid;
	/**
	 * Taken from the series, and copied onto the record only when non-null.
	 */
	private String tipoComprobante;

	public String getPathPdf() {
		return pathPdf;
	}

	public void setPathPdf(String pathPdf) {
		this.pathPdf = pathPdf;
	}

	public String getPathXml() {
		return pathXml;
	}

	public void setPathXml(String pathXml) {
		this.pathXml = pathXml;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getTipoComprobante() {
		return tipoComprobante;
	}

	public void setTipoComprobante(String tipoComprobante) {
		this.tipoComprobante = tipoComprobante;
	}
}
