/*
 * Binds the Complemento child of a v2 Comprobante to XML through JAXB, with one optional element
 * for each supported complement type. The annotations sit on the setters, which JAXB accepts for a
 * getter and setter pair, and the getters carry none. Properties left null are simply not written,
 * since every element is marked required=false.
 */
package com.elrorex.cfdi.v2;

import com.elrorex.complementos.detallista.Detallista;
import com.elrorex.complementos.divisas.Divisas;
import com.elrorex.complementos.donat.Donatarias;
import com.elrorex.complementos.ecb.EstadoDeCuentaBancario;
import com.elrorex.complementos.ecc.EstadoDeCuentaCombustible;
import com.elrorex.complementos.implocal.ImpuestosLocales;
import com.elrorex.complementos.psgcfdsp.PrestadoresDeServiciosDeCFDSP;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder, not field or method order, fixes the element sequence on output, so detallista comes
 * first and estadoDeCuentaCombustible last. It must name every element property, so adding a
 * complement means adding it here too, or JAXB rejects the class when it builds its context.
 */
@XmlType(name = "", propOrder = { "detallista", "prestadoresDeServiciosDeCFDSP", "impuestosLocales",
		"estadoDeCuentaBancario", "divisas", "donatarias", "estadoDeCuentaCombustible" })
public class Complemento {
	private EstadoDeCuentaCombustible estadoDeCuentaCombustible;
	private Donatarias donatarias;
	private Divisas divisas;
	private EstadoDeCuentaBancario estadoDeCuentaBancario;
	private ImpuestosLocales impuestosLocales;
	private Detallista detallista;
	private PrestadoresDeServiciosDeCFDSP prestadoresDeServiciosDeCFDSP;

	public EstadoDeCuentaCombustible getEstadoDeCuentaCombustible() {
		return estadoDeCuentaCombustible;
	}

	// The prefix is part of the name string itself rather than being given through the namespace
	// attribute.
	@XmlElement(name = "ecc:EstadoDeCuentaCombustible", required = false)
	public void setEstadoDeCuentaCombustible(EstadoDeCuentaCombustible estadoDeCuentaCombustible) {
		this.estadoDeCuentaCombustible = estadoDeCuentaCombustible;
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

	// Unlike the other complement elements, this name starts with a lower-case letter, so it must
	// be matched exactly when reading.
	@XmlElement(name = "detallista:detallista", required = false)
	public void setDetallista(Detallista detallista) {
		this.detallista = detallista;
	}

	public PrestadoresDeServiciosDeCFDSP getPrestadoresDeServiciosDeCFDSP() {
		return prestadoresDeServiciosDeCFDSP;
	}

	@XmlElement(name = "psgcfdsp:PrestadoresDeServiciosDeCFDSP", required = false)
	public void setPrestadoresDeServiciosDeCFDSP(PrestadoresDeServiciosDeCFDSP prestadoresDeServiciosDeCFDSP) {
		this.prestadoresDeServiciosDeCFDSP = prestadoresDeServiciosDeCFDSP;
	}
}
