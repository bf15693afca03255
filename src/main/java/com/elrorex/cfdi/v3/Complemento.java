/*
 * Groups up to seven optional extension objects that JAXB writes as child elements of one
 * complement element, each under its own prefixed element name. Every property is an independent
 * optional slot: a null one produces no element, so any mix of them, including none at all, can be
 * written. No propOrder is declared, so the order of the children is not fixed by this class. The
 * TimbreFiscalDigital slot sits in the same container as the other extensions and is set through
 * the same kind of annotated setter.
 */
package com.elrorex.cfdi.v3;

import com.elrorex.complementos.detallista.Detallista;
import com.elrorex.complementos.divisas.Divisas;
import com.elrorex.complementos.donat.Donatarias;
import com.elrorex.complementos.ecb.EstadoDeCuentaBancario;
import com.elrorex.complementos.ecc.EstadoDeCuentaCombustible;
import com.elrorex.complementos.implocal.ImpuestosLocales;
import com.elrorex.complementos.tfd.TimbreFiscalDigital;

import javax.xml.bind.annotation.XmlElement;

public class Complemento {
	private EstadoDeCuentaCombustible estadoDeCuentaCombustible;
	private Donatarias donatarias;
	private Divisas divisas;
	private EstadoDeCuentaBancario estadoDeCuentaBancario;
	private ImpuestosLocales impuestosLocales;
	private Detallista detallista;
	// -- Timbre fiscal
	private TimbreFiscalDigital timbreFiscalDigital;

	/**
	 * The prefix is part of the element name string itself, so the output carries that literal
	 * name; every child element in this class follows the same pattern.
	 */
	@XmlElement(name = "ecc:EstadoDeCuentaCombustible", required = false)
	public void setEstadoDeCuentaCombustible(EstadoDeCuentaCombustible estadoDeCuentaCombustible) {
		this.estadoDeCuentaCombustible = estadoDeCuentaCombustible;
	}

	public EstadoDeCuentaCombustible getEstadoDeCuentaCombustible() {
		return estadoDeCuentaCombustible;
	}

	public Donatarias getDonatarias() {
		return donatarias;
	}

	@XmlElement(name = "donat:Donatarias", required = false)
	public void setDonatarias(Donatarias donatarias) {
		this.donatarias = donatarias;
	}

	public Divisas getDivisas() {
		return divisas;
	}

	@XmlElement(name = "divisas:Divisas", required = false)
	public void setDivisas(Divisas divisas) {
		this.divisas = divisas;
	}

	public EstadoDeCuentaBancario getEstadoDeCuentaBancario() {
		return estadoDeCuentaBancario;
	}

	@XmlElement(name = "ecb:EstadoDeCuentaBancario", required = false)
	public void setEstadoDeCuentaBancario(EstadoDeCuentaBancario estadoDeCuentaBancario) {
		this.estadoDeCuentaBancario = estadoDeCuentaBancario;
	}

	public ImpuestosLocales getImpuestosLocales() {
		return impuestosLocales;
	}

	@XmlElement(name = "implocal:ImpuestosLocales", required = false)
	public void setImpuestosLocales(ImpuestosLocales impuestosLocales) {
		this.impuestosLocales = impuestosLocales;
	}

	public Detallista getDetallista() {
		return detallista;
	}

	@XmlElement(name = "detallista:detallista", required = false)
	public void setDetallista(Detallista detallista) {
		this.detallista = detallista;
	}

	public TimbreFiscalDigital getTimbreFiscalDigital() {
		return timbreFiscalDigital;
	}

	/**
	 * Optional like the others, so a comprobante can be marshalled with or without a
	 * TimbreFiscalDigital present.
	 */
	@XmlElement(name = "tfd:TimbreFiscalDigital", required = false)
	public void setTimbreFiscalDigital(TimbreFiscalDigital timbreFiscalDigital) {
		this.timbreFiscalDigital = timbreFiscalDigital;
	}

}
