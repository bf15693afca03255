/*
 * Holds four text values describing the original receipt that a partial payment refers to. None is
 * parsed, so the date and amount stay as the strings given and are null until set.
 */
package com.bratanix.desktop.plugins.receipt.beans;

/**
 * The original receipt a partial payment refers to: UUID, date, amount and series.
 */
public class FacturaPagoParcialidad {
	private String folioFiscalOrig;
	private String fechaFolioFiscalOrig;
	/**
	 * Amount as text, e.g. '1160.00'; convert it before comparing it with numeric totals.
	 */
	private String montoFolioFiscalOrig;
	private String serieFolioFiscalOrig;

	public String getFolioFiscalOrig() {
		return folioFiscalOrig;
	}

	public void setFolioFiscalOrig(String folioFiscalOrig) {
		this.folioFiscalOrig = folioFiscalOrig;
	}

	public String getFechaFolioFiscalOrig() {
		return fechaFolioFiscalOrig;
	}

	public void setFechaFolioFiscalOrig(String fechaFolioFiscalOrig) {
		this.fechaFolioFiscalOrig = fechaFolioFiscalOrig;
	}

	public String getMontoFolioFiscalOrig() {
		return montoFolioFiscalOrig;
	}

	public void setMontoFolioFiscalOrig(String montoFolioFiscalOrig) {
		this.montoFolioFiscalOrig = montoFolioFiscalOrig;
	}

	public String getSerieFolioFiscalOrig() {
		return serieFolioFiscalOrig;
	}

	public void setSerieFolioFiscalOrig(String serieFolioFiscalOrig) {
		this.serieFolioFiscalOrig = serieFolioFiscalOrig;
	}
}
