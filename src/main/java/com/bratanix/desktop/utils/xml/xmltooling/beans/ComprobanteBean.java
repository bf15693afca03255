/*
 * Holds the root receipt's attributes in typed form: version as a nullable Double, amounts and
 * exchange rate as primitive doubles, approval year as an int and the rest as strings. It also
 * holds the parent domain Comprobante and the partial-payment counters, which are set while
 * importing. Primitive fields default to 0, so a descuento or tipoCambio that is never set reads
 * as 0.0 rather than as absent. getFolioFiscalOriginal and isParcialidad both read folioOriginal,
 * and toString formats a subset of the fields for display.
 */
package com.bratanix.desktop.utils.xml.xmltooling.beans;

import com.bratanix.desktop.domain.Comprobante;

/**
 * ComprobanteBean. Clase que construye el objeto Comprobante con los atributos del nodo raíz, más los datos de parcialidades que se asignan al importar.
 */
public class ComprobanteBean {
	/**
	 * A boxed Double, so it can be null when unset, in which case toString prints "VERSION: null".
	 * The int version that isParcialidad takes is a separate argument and does not read this
	 * field.
	 */
	private Double version;
	private String serie;
	private String folio;
	private String fecha;
	private String sello;
	private String formaDePago;
	private String noCertificado;
	private String certificado;
	private String condicionesDePago;
	/**
	 * Primitive doubles carry binary floating-point rounding, so an amount such as 0.1 is stored
	 * only approximately; a field that is never set reads as 0.0.
	 */
	private double subTotal;
	private double descuento;
	private String motivoDescuento;
	private double tipoCambio;
	private String moneda;
	private double total;
	private String metodoDePago;
	private String tipoDeComprobante;
	private String numeroAprobacion;
	/**
	 * An int, so a year that is never set reads as 0.
	 */
	private int anhoAprobacion;
	private String lugarExpedicion;
	private String numeroCuentaPago;
	/**
	 * This is the single backing field for both getFolioOriginal and getFolioFiscalOriginal; the
	 * class has no separate folioFiscalOriginal field.
	 */
	private String folioOriginal;
	private String serieOriginal;
	private String fechFolioOriginal;
	private String montoFolioFiscalOriginal;
	/**
	 * The domain receipt is imported by its simple name, which is unambiguous because this class
	 * is named ComprobanteBean.
	 */
	private Comprobante comprobantePadre;
	/**
	 * Both counters start at 0 until setNumeroParcialidad and setTotalParcialidades are called.
	 */
	private int numeroParcialidad;
	private int totalParcialidades;

	public Double getVersion() {
		return version;
	}

	public void setVersion(Double version) {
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

	public double getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(double subTotal) {
		this.subTotal = subTotal;
	}

	public double getDescuento() {
		return descuento;
	}

	public void setDescuento(double descuento) {
		this.descuento = descuento;
	}

	public String getMotivoDescuento() {
		return motivoDescuento;
	}

	public void setMotivoDescuento(String motivoDescuento) {
		this.motivoDescuento = motivoDescuento;
	}

	public double getTipoCambio() {
		return tipoCambio;
	}

	public void setTipoCambio(double tipoCambio) {
		this.tipoCambio = tipoCambio;
	}

	public String getMoneda() {
		return moneda;
	}

	public void setMoneda(String moneda) {
		this.moneda = moneda;
	}

	public double getTotal() {
		return total;
	}

	public void setTotal(double total) {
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

	public int getAnhoAprobacion() {
		return anhoAprobacion;
	}

	public void setAnhoAprobacion(int anhoAprobacion) {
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

	public String getFechFolioOriginal() {
		return fechFolioOriginal;
	}

	public void setFechFolioOriginal(String fechFolioOriginal) {
		this.fechFolioOriginal = fechFolioOriginal;
	}

	public String getMontoFolioFiscalOriginal() {
		return montoFolioFiscalOriginal;
	}

	public void setMontoFolioFiscalOriginal(String montoFolioFiscalOriginal) {
		this.montoFolioFiscalOriginal = montoFolioFiscalOriginal;
	}

	public Comprobante getComprobantePadre() {
		return comprobantePadre;
	}

	public void setComprobantePadre(Comprobante comprobantePadre) {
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
	 * FolioFiscalOrig holds the original receipt's UUID in version 3 and its folio in version 2.
	 */
	public String getFolioFiscalOriginal() {
		// Returns the same value as getFolioOriginal, so setting folioOriginal changes what both
		// getters report.
		return folioOriginal;
	}

	/**
	 * A receipt is a partial payment when it names its original receipt (FolioFiscalOrig).
	 */
	public boolean isParcialidad(int versionComprobante) {
		// Only versions 2 and 3 can yield true. For example, version 4 with folioOriginal "15"
		// gives false, and version 3 with an empty folioOriginal also gives false.
		return (versionComprobante == 2 || versionComprobante == 3) && folioOriginal != null && !folioOriginal.isEmpty();
	}

	@Override
	public String toString() {
		// Builds eight "label: value" lines, leaving out most of the fields.
		StringBuilder toString = new StringBuilder();
		toString.append("VERSION: " + version);
		// The platform line separator is looked up on each call, so lines end in the local
		// system's newline; the last line gets none.
		toString.append(System.getProperty("line.separator"));
		toString.append("SERIE: " + serie);
		toString.append(System.getProperty("line.separator"));
		toString.append("FOLIO: " + folio);
		toString.append(System.getProperty("line.separator"));
		toString.append("FECHA: " + fecha);
		toString.append(System.getProperty("line.separator"));
		toString.append("TIPO: " + tipoDeComprobante);
		toString.append(System.getProperty("line.separator"));
		toString.append("FORMA DE PAGO: " + formaDePago);
		toString.append(System.getProperty("line.separator"));
		// Doubles are printed through string concatenation, so 1500 appears as 1500.0, and values
		// of 10,000,000 or more appear in E notation, such as 1.0E7.
		toString.append("SUBTOTAL: " + subTotal);
		toString.append(System.getProperty("line.separator"));
		toString.append("TOTAL: " + total);
		return toString.toString();
	}
}
