/*
 * Plain holder of fourteen String values, each with a getter and a setter. Every setter stores the
 * reference it gets, and every getter returns it unchanged, with no parsing, trimming or checks.
 * No field is derived from another, so a value never set stays null, and whoever fills the bean
 * decides what each column holds.
 */
package com.bratanix.desktop.plugins.stats.beans;

/**
 * One line of a branch SAT report (.scfdi) read by ReporteGlobalStep, with the name of the file it
 * came from. Every field is the text of its column.
 */
public class Reporte2010Bean {

	/**
	 * The only field that is not a column of the line; it carries the source file's name beside
	 * the line's values.
	 */
	private String nameFile;
	private String rfcEmisor;
	private String rfc;
	private String serie;
	private String folio;
	private String noAprobacion;
	/**
	 * Kept as text with no date parsing, so its format is whatever the reader put in.
	 */
	private String fechaExpedicion;
	/**
	 * The amounts stay text: a value such as "1,250.00" or an empty string is kept as given, so
	 * any sum or comparison must parse it first.
	 */
	private String montoOperacion;
	private String montoImpuesto;
	private String estadoComprobante;
	private String efectoComprobante;
	/**
	 * Like every field here, these three can each be set or left null independently of the others.
	 */
	private String pedimento;
	private String fechaPedimento;
	private String aduana;

	public String getNameFile() {
		return nameFile;
	}

	public void setNameFile(String nameFile) {
		this.nameFile = nameFile;
	}

	public String getRfcEmisor() {
		return rfcEmisor;
	}

	public void setRfcEmisor(String rfcEmisor) {
		this.rfcEmisor = rfcEmisor;
	}

	public String getRfc() {
		return rfc;
	}

	public void setRfc(String rfc) {
		this.rfc = rfc;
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

	public String getNoAprobacion() {
		return noAprobacion;
	}

	public void setNoAprobacion(String noAprobacion) {
		this.noAprobacion = noAprobacion;
	}

	public String getFechaExpedicion() {
		return fechaExpedicion;
	}

	public void setFechaExpedicion(String fechaExpedicion) {
		this.fechaExpedicion = fechaExpedicion;
	}

	public String getMontoOperacion() {
		return montoOperacion;
	}

	public void setMontoOperacion(String montoOperacion) {
		this.montoOperacion = montoOperacion;
	}

	public String getMontoImpuesto() {
		return montoImpuesto;
	}

	public void setMontoImpuesto(String montoImpuesto) {
		this.montoImpuesto = montoImpuesto;
	}

	public String getEstadoComprobante() {
		return estadoComprobante;
	}

	public void setEstadoComprobante(String estadoComprobante) {
		this.estadoComprobante = estadoComprobante;
	}

	public String getEfectoComprobante() {
		return efectoComprobante;
	}

	public void setEfectoComprobante(String efectoComprobante) {
		this.efectoComprobante = efectoComprobante;
	}

	public String getPedimento() {
		return pedimento;
	}

	public void setPedimento(String pedimento) {
		this.pedimento = pedimento;
	}

	public String getFechaPedimento() {
		return fechaPedimento;
	}

	public void setFechaPedimento(String fechaPedimento) {
		this.fechaPedimento = fechaPedimento;
	}

	public String getAduana() {
		return aduana;
	}

	public void setAduana(String aduana) {
		this.aduana = aduana;
	}
}
