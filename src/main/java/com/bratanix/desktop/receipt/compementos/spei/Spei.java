/*
 * Mutable holder for one transfer entry: operation date, time, key, seal, certificate number and
 * chain as strings, plus references to an Ordenante and a Beneficiario. SpeiComplemento keeps a
 * list of these objects.
 */
package com.bratanix.desktop.receipt.compementos.spei;

public class Spei {
	private String	fechaOperacion;
	private String	hora;
	private String	claveSPEI;
	private String	sello;
	private String	numeroCertificado;
	private String	cadenaCDA;
	
	
	/**
	 * The nested objects are held by reference, so changes made through the instances returned by
	 * the getters show up in this Spei.
	 */
	private Ordenante	ordenante;
	private Beneficiario	beneficiario;
	
	public String getFechaOperacion() {
		return fechaOperacion;
	}
	public void setFechaOperacion(String fechaOperacion) {
		this.fechaOperacion = fechaOperacion;
	}
	public String getHora() {
		return hora;
	}
	public void setHora(String hora) {
		this.hora = hora;
	}
	public String getClaveSPEI() {
		return claveSPEI;
	}
	public void setClaveSPEI(String claveSPEI) {
		this.claveSPEI = claveSPEI;
	}
	public String getSello() {
		return sello;
	}
	public void setSello(String sello) {
		this.sello = sello;
	}
	public String getNumeroCertificado() {
		return numeroCertificado;
	}
	public void setNumeroCertificado(String numeroCertificado) {
		this.numeroCertificado = numeroCertificado;
	}
	public String getCadenaCDA() {
		return cadenaCDA;
	}
	public void setCadenaCDA(String cadenaCDA) {
		this.cadenaCDA = cadenaCDA;
	}
	public Ordenante getOrdenante() {
		return ordenante;
	}
	public void setOrdenante(Ordenante ordenante) {
		this.ordenante = ordenante;
	}
	public Beneficiario getBeneficiario() {
		return beneficiario;
	}
	public void setBeneficiario(Beneficiario beneficiario) {
		this.beneficiario = beneficiario;
	}
}
