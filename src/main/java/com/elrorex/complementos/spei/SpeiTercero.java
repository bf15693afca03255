/*
 * Maps one spei:SPEI_Tercero element: six string attributes for the transfer and its CDA, then the
 * nested spei:Ordenante and spei:Beneficiario elements in that order. propOrder fixes that order
 * regardless of the order in which the setters are called.
 */
package com.elrorex.complementos.spei;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One SPEI transfer with the data of its CDA, its ordering party and its beneficiary.
 */
@XmlType(name = "", propOrder = { "fechaOperacion", "hora", "claveSPEI", "sello",
	"numeroCertificado", "cadenaCDA", "ordenante", "beneficiario" })
public class SpeiTercero {
	// Date and time are strings, written as given with no parsing or formatting.
	private String fechaOperacion;
	private String hora;
	private String claveSPEI;
	// The three CDA attributes sello, numeroCertificado and cadenaCDA are lower case, unlike the
	// rest; keep the names exactly as written, since they are what appears in the XML.
	private String sello;
	private String numeroCertificado;
	private String cadenaCDA;
	// A null Ordenante or Beneficiario leaves its element out instead of failing, even though both
	// are marked required.
	private Ordenante ordenante;
	private Beneficiario beneficiario;

	public String getFechaOperacion() {
		return fechaOperacion;
	}
	@XmlAttribute(name = "FechaOperacion", required = true)
	public void setFechaOperacion(String fechaOperacion) {
		this.fechaOperacion = fechaOperacion;
	}
	public String getHora() {
		return hora;
	}
	@XmlAttribute(name = "Hora", required = true)
	public void setHora(String hora) {
		this.hora = hora;
	}
	public String getClaveSPEI() {
		return claveSPEI;
	}
	@XmlAttribute(name = "ClaveSPEI", required = true)
	public void setClaveSPEI(String claveSPEI) {
		this.claveSPEI = claveSPEI;
	}
	public String getSello() {
		return sello;
	}
	@XmlAttribute(name = "sello", required = true)
	public void setSello(String sello) {
		this.sello = sello;
	}
	public String getNumeroCertificado() {
		return numeroCertificado;
	}
	@XmlAttribute(name = "numeroCertificado", required = true)
	public void setNumeroCertificado(String numeroCertificado) {
		this.numeroCertificado = numeroCertificado;
	}
	public String getCadenaCDA() {
		return cadenaCDA;
	}
	@XmlAttribute(name = "cadenaCDA", required = true)
	public void setCadenaCDA(String cadenaCDA) {
		this.cadenaCDA = cadenaCDA;
	}
	public Ordenante getOrdenante() {
		return ordenante;
	}
	@XmlElement(name = "spei:Ordenante", required = true)
	public void setOrdenante(Ordenante ordenante) {
		this.ordenante = ordenante;
	}
	public Beneficiario getBeneficiario() {
		return beneficiario;
	}
	@XmlElement(name = "spei:Beneficiario", required = true)
	public void setBeneficiario(Beneficiario beneficiario) {
		this.beneficiario = beneficiario;
	}
}
