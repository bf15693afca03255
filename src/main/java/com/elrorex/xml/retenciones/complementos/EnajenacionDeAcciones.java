/*
 * Maps the sale-of-shares complement as a root element with four required string attributes:
 * version, brokerage contract, gain and loss. The root name is taken from the annotation, not from
 * the class name.
 */
package com.elrorex.xml.retenciones.complementos;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Sale of shares complement.
 */
@XmlRootElement(name = "enajenaciondeacciones:EnajenaciondeAcciones")
@XmlType(name = "", propOrder = { "version", "contratoIntermediacion", "ganancia", "perdida" })
public class EnajenacionDeAcciones {
	private String version;
	private String contratoIntermediacion;
	private String ganancia;
	private String perdida;

	public String getVersion() {
		return version;
	}
	@XmlAttribute(name = "Version", required = true)
	public void setVersion(String version) {
		this.version = version;
	}
	public String getContratoIntermediacion() {
		return contratoIntermediacion;
	}
	@XmlAttribute(name = "ContratoIntermediacion", required = true)
	public void setContratoIntermediacion(String contratoIntermediacion) {
		this.contratoIntermediacion = contratoIntermediacion;
	}
	public String getGanancia() {
		return ganancia;
	}
	// Ganancia and Perdida are both required. A sale with a gain of "500.00" therefore still needs
	// Perdida set, for example to "0.00", for that attribute to be written.
	@XmlAttribute(name = "Ganancia", required = true)
	public void setGanancia(String ganancia) {
		this.ganancia = ganancia;
	}
	public String getPerdida() {
		return perdida;
	}
	@XmlAttribute(name = "Perdida", required = true)
	public void setPerdida(String perdida) {
		this.perdida = perdida;
	}
}
