/*
 * Carries the Comprobante node's attributes as raw strings, with no conversion or validation, so
 * numeric values such as subTotal or total keep the exact text of the XML. Beside the XML
 * attributes it holds three fields that are filled in later while importing: the parent domain
 * Comprobante, the partial-payment number and the partial-payment count. isParcialidad uses its
 * version argument to choose which of two original-receipt fields to test, and no other field
 * takes part in that check.
 */
package com.bratanix.desktop.utils.xml.beans;

/**
 * Attributes of the Comprobante node as read from the XML, plus the partial-payment links set while importing.
 */
public class Comprobante {
	/**
	 * The version is kept as text. isParcialidad does not read it and takes the version as an
	 * argument instead.
	 */
	private String version;
	private String serie;
	private String folio;
	private String fecha;
	private String sello;
	private String formaDePago;
	private String noCertificado;
	private String certificado;
	private String condicionesDePago;
	/**
	 * Kept exactly as written in the attribute, so "1500.00" keeps both decimals; ComprobanteBean
	 * stores the same value as a double.
	 */
	private String subTotal;
	private String descuento;
	private String motivoDescuento;
	private String tipoCambio;
	private String moneda;
	private String total;
	private String metodoDePago;
	private String tipoDeComprobante;
	private String numeroAprobacion;
	private String anhoAprobacion;
	private String lugarExpedicion;
	private String numeroCuentaPago;
	/**
	 * isParcialidad tests this field for every version argument other than 2; null or empty means
	 * the receipt is not a partial payment.
	 */
	private String folioFiscalOriginal;
	private String montoFolioFiscalOriginal;
	/**
	 * Kept as text; no date parsing is applied.
	 */
	private String fechFolioOriginal;
	/**
	 * isParcialidad tests this field only when its version argument is 2.
	 */
	private String folioOriginal;
	private String serieOriginal;
	/**
	 * This is the domain-side receipt that this one pays toward. The type is fully qualified
	 * because the simple name Comprobante already refers to this class.
	 */
	private com.bratanix.desktop.domain.Comprobante comprobantePadre;
	/**
	 * Both partial-payment counters start at 0 and keep that value until their setters are called;
	 * nothing here checks their range or that the number stays within the count.
	 */
	private int numeroParcialidad;
	private int totalParcialidades;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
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

	public String getFecha() {
		return fecha;
	}

	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	public String getSello() {
		return sello;
	}

	public void setSello(String sello) {
		this.sello = sello;
	}

	public String getFormaDePago() {
		return formaDePago;
	}

	public void setFormaDePago(String formaDePago) {
		this.formaDePago = formaDePago;
	}

	public String getNoCertificado() {
		return noCertificado;
	}

	public void setNoCertificado(String noCertificado) {
		this.noCertificado = noCertificado;
	}

	public String getCertificado() {
		return certificado;
	}

	public void setCertificado(String certificado) {
		this.certificado = certificado;
	}

	public String getCondicionesDePago() {
		return condicionesDePago;
	}

	public void setCondicionesDePago(String condicionesDePago) {
		this.condicionesDePago = condicionesDePago;
	}

	public String getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(String subTotal) {
		this.subTotal = subTotal;
	}

	public String getDescuento() {
		return descuento;
	}

	public void setDescuento(String descuento) {
		this.descuento = descuento;
	}

	public String getMotivoDescuento() {
		return motivoDescuento;
	}

	public void setMotivoDescuento(String motivoDescuento) {
		this.motivoDescuento = motivoDescuento;
	}

	public String getTipoCambio() {
		return tipoCambio;
	}

	public void setTipoCambio(String tipoCambio) {
		this.tipoCambio = tipoCambio;
	}

	public String getMoneda() {
		return moneda;
	}

	public void setMoneda(String moneda) {
		this.moneda = moneda;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getMetodoDePago() {
		return metodoDePago;
	}

	public void setMetodoDePago(String metodoDePago) {
		this.metodoDePago = metodoDePago;
	}

	public String getTipoDeComprobante() {
		return tipoDeComprobante;
	}

	public void setTipoDeComprobante(String tipoDeComprobante) {
		this.tipoDeComprobante = tipoDeComprobante;
	}

	public String getNumeroAprobacion() {
		return numeroAprobacion;
	}

	public void setNumeroAprobacion(String numeroAprobacion) {
		this.numeroAprobacion = numeroAprobacion;
	}

	public String getAnhoAprobacion() {
		return anhoAprobacion;
	}

	public void setAnhoAprobacion(String anhoAprobacion) {
		this.anhoAprobacion = anhoAprobacion;
	}

	public String getLugarExpedicion() {
		return lugarExpedicion;
	}

	public void setLugarExpedicion(String lugarExpedicion) {
		this.lugarExpedicion = lugarExpedicion;
	}

	public String getNumeroCuentaPago() {
		return numeroCuentaPago;
	}

	public void setNumeroCuentaPago(String numeroCuentaPago) {
		this.numeroCuentaPago = numeroCuentaPago;
	}

	public String getFolioFiscalOriginal() {
		return folioFiscalOriginal;
	}

	public void setFolioFiscalOriginal(String folioFiscalOriginal) {
		this.folioFiscalOriginal = folioFiscalOriginal;
	}

	public String getMontoFolioFiscalOriginal() {
		return montoFolioFiscalOriginal;
	}

	public void setMontoFolioFiscalOriginal(String montoFolioFiscalOriginal) {
		this.montoFolioFiscalOriginal = montoFolioFiscalOriginal;
	}

	public String getFechFolioOriginal() {
		return fechFolioOriginal;
	}

	public void setFechFolioOriginal(String fechFolioOriginal) {
		this.fechFolioOriginal = fechFolioOriginal;
	}

	public String getFolioOriginal() {
		return folioOriginal;
	}

	public void setFolioOriginal(String folioOriginal) {
		this.folioOriginal = folioOriginal;
	}

	public String getSerieOriginal() {
		return serieOriginal;
	}

	public void setSerieOriginal(String serieOriginal) {
		this.serieOriginal = serieOriginal;
	}

	public com.bratanix.desktop.domain.Comprobante getComprobantePadre() {
		return comprobantePadre;
	}

	public void setComprobantePadre(com.bratanix.desktop.domain.Comprobante comprobantePadre) {
		this.comprobantePadre = comprobantePadre;
	}

	public int getNumeroParcialidad() {
		return numeroParcialidad;
	}

	public void setNumeroParcialidad(int numeroParcialidad) {
		this.numeroParcialidad = numeroParcialidad;
	}

	public int getTotalParcialidades() {
		return totalParcialidades;
	}

	public void setTotalParcialidades(int totalParcialidades) {
		this.totalParcialidades = totalParcialidades;
	}

	/**
	 * A receipt is a partial payment when it names its original receipt: by UUID (FolioFiscalOrig)
	 * in version 3, by original folio in version 2.
	 */
	public boolean isParcialidad(int versionToProcess) {
		// Any version other than 2 falls through to folioFiscalOriginal, so passing 3, 4 or 0
		// tests the same field. For example, version 2 with folioOriginal "15" gives true even
		// when folioFiscalOriginal is null.
		String original = versionToProcess == 2 ? folioOriginal : folioFiscalOriginal;
		// Null and empty both count as absent. A value made only of spaces is not empty and
		// returns true.
		return original != null && !original.isEmpty();
	}
}
