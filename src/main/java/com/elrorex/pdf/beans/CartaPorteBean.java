/*
 * Plain bean with no XML mapping: the seven transport values are stored and returned as given, for
 * the printing code to place on the carta porte.
 */
package com.elrorex.pdf.beans;

/**
 * Datos de traslado que se imprimen en la carta porte.
 */
public class CartaPorteBean {

	/**
	 * Every field stays null until it is set.
	 */
	private String origen;
	private String destino;
	private String mercancia;
	/**
	 * peso and fechaTransporte are strings too, so any unit, date format or rounding must be
	 * applied before they are set.
	 */
	private String peso;
	private String matriculas;
	private String chofer;
	private String fechaTransporte;

	public String getOrigen() {
		return origen;
	}

	public void setOrigen(String origen) {
		this.origen = origen;
	}

	public String getDestino() {
		return destino;
	}

	public void setDestino(String destino) {
		this.destino = destino;
	}

	public String getMercancia() {
		return mercancia;
	}

	public void setMercancia(String mercancia) {
		this.mercancia = mercancia;
	}

	public String getPeso() {
		return peso;
	}

	public void setPeso(String peso) {
		this.peso = peso;
	}

	public String getMatriculas() {
		return matriculas;
	}

	public void setMatriculas(String matriculas) {
		this.matriculas = matriculas;
	}

	public String getChofer() {
		return chofer;
	}

	public void setChofer(String chofer) {
		this.chofer = chofer;
	}

	public String getFechaTransporte() {
		return fechaTransporte;
	}

	public void setFechaTransporte(String fechaTransporte) {
		this.fechaTransporte = fechaTransporte;
	}
}
