/*
 * Holds receipt-header values as plain strings with no parsing or checks, so amounts, dates and
 * codes keep exactly the text they were set with. Every string field is null until set and the two
 * int counters start at 0. The parent reference points to a different, domain-layer type with the
 * same simple name, which is why it is written fully qualified.
 */
package com.bratanix.desktop.plugins.receipt.beans;

/**
 * Attributes of the cfdi:Comprobante node as read from a stamped XML, kept as text, plus the
 * parent receipt and partial-payment numbers of a partial payment.
 */
public class Comprobante {
	private String version;
	private String serie;
	private String folio;
	/**
	 * Date kept as the text given; nothing here parses or validates it.
	 */
	private String fecha;
	private String sello;
	private String formaDePago;
	private String noCertificado;
	private String certificado;
	private String condicionesDePago;
	/**
	 * Amounts such as subTotal, descuento and total are strings, e.g. '1500.00'; convert them, for
	 * instance with BigDecimal, before doing arithmetic.
	 */
	private String subTotal;
	private String descuento;
	private String motivoDescuento;
	private String tipoCambio;
	private String moneda;
	private String total;
	private String metodoDePago;
	private String tipoDeComprobante;
	private String numeroCuentaPago;
	private String numeroAprobacion;
	/**
	 * Year stored as text too, not as a number.
	 */
	private String anhoAprobacion;
	private String lugarExpedicion;
	/**
	 * Fully qualified to tell the domain type apart from this class; only the reference is stored.
	 */
	private com.bratanix.desktop.domain.Comprobante comprobantePadre;
	/**
	 * Both counters default to 0; the class keeps them independent, so any relation between the
	 * current number and the total is left to the caller.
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

	public void setSello(String sello) {
		this.sello = sello;
	}

	public String getFormaDePago() {
		return formaDePago;
	}

	public void setFormaDePago(String formaDePago) {
		this.formaDePago = formaDePago;
	}

	public void setNoCertificado(String noCertificado) {
		this.noCertificado = noCertificado;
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

	public String getNumeroCuentaPago() {
		return numeroCuentaPago;
	}

	public void setNumeroCuentaPago(String numeroCuentaPago) {
		this.numeroCuentaPago = numeroCuentaPago;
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
}
