/*
 * Mutable holder for five operation values: instrument number, signing date, amount, subtotal and
 * IVA. All are kept as text, so nothing here parses dates or does arithmetic, and the formatting
 * is left to the caller.
 */
package com.bratanix.desktop.receipt.compementos.notariopublico;

public class Operacion {
	private String	numeroInstrumentoNotarial;
	private String	fechaFirma;
	private String	monto;
	private String	subtotal;
	private String	iva;
	
	public String getNumeroInstrumentoNotarial() {
		return numeroInstrumentoNotarial;
	}
	public void setNumeroInstrumentoNotarial(String numeroInstrumentoNotarial) {
		this.numeroInstrumentoNotarial = numeroInstrumentoNotarial;
	}
	public String getFechaFirma() {
		return fechaFirma;
	}
	public void setFechaFirma(String fechaFirma) {
		this.fechaFirma = fechaFirma;
	}
	public String getMonto() {
		return monto;
	}
	public void setMonto(String monto) {
		this.monto = monto;
	}
	public String getSubtotal() {
		return subtotal;
	}
	public void setSubtotal(String subtotal) {
		this.subtotal = subtotal;
	}
	public String getIva() {
		return iva;
	}
	public void setIva(String iva) {
		this.iva = iva;
	}
}
