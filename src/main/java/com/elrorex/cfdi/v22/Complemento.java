/*
 * Holds the optional complements of a version 2.2 invoice, one field per complement type. Each
 * field is written as a child element when set and left out when null. A caller fills whichever
 * complements apply, and the marshaller walks them in the propOrder sequence, not the field order.
 * Because each element name carries its prefix as plain text, the prefix declarations on the root
 * must match those spellings exactly. Otherwise the output refers to undeclared prefixes.
 */
package com.elrorex.cfdi.v22;

import com.elrorex.complementos.detallista.Detallista;
import com.elrorex.complementos.divisas.Divisas;
import com.elrorex.complementos.donat.v11.Donatarias;
import com.elrorex.complementos.ecb.EstadoDeCuentaBancario;
import com.elrorex.complementos.ecc.EstadoDeCuentaCombustible;
import com.elrorex.complementos.implocal.ImpuestosLocales;
import com.elrorex.complementos.leyendasfiscales.LeyendasFiscales;
import com.elrorex.complementos.pfic.PFintegranteCoordinado;
import com.elrorex.complementos.psgcfdsp.PrestadoresDeServiciosDeCFDSP;
import com.elrorex.complementos.turistapasajeroextranjero.TuristaPasajeroExtranjero;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The 2.2 complement set: the 2.0 complements (with donatarias in version 1.1) plus fiscal legends,
 * coordinated member, foreign tourist and CFD service provider. Element names carry their prefix
 * as literal text, and the root tag built by GeneraComprobante declares each prefix in use.
 */
@XmlType(name = "", propOrder = { "detallista", "turistaPasajeroExtranjero", "pfIntegranteCoordinado",
		"leyendasFiscales", "prestadoresDeServiciosDeCFDSP", "impuestosLocales", "estadoDeCuentaBancario",
		"divisas", "donatarias", "estadoDeCuentaCombustible" })
public class Complemento {
	// Field order has no effect on output; propOrder writes detallista first and
	// estadoDeCuentaCombustible last.
	private EstadoDeCuentaCombustible estadoDeCuentaCombustible;
	private Donatarias donatarias;
	private Divisas divisas;
	private EstadoDeCuentaBancario estadoDeCuentaBancario;
	private ImpuestosLocales impuestosLocales;
	private LeyendasFiscales leyendasFiscales;
	private PFintegranteCoordinado pfIntegranteCoordinado;
	private TuristaPasajeroExtranjero turistaPasajeroExtranjero;
	private Detallista detallista;
	private PrestadoresDeServiciosDeCFDSP prestadoresDeServiciosDeCFDSP;

	public EstadoDeCuentaCombustible getEstadoDeCuentaCombustible() {
		return estadoDeCuentaCombustible;
	}

	// JAXB treats the whole string, colon included, as the element's local name, so the prefix
	// only resolves through a declaration on an enclosing element.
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

	public LeyendasFiscales getLeyendasFiscales() {
		return leyendasFiscales;
	}

	// The prefix is the mixed-case leyendasFisc, and prefixes are case-sensitive, so the
	// declaration must use exactly this spelling.
	@XmlElement(name = "leyendasFisc:LeyendasFiscales", required = false)
	public void setLeyendasFiscales(LeyendasFiscales leyendasFiscales) {
		this.leyendasFiscales = leyendasFiscales;
	}

	public PFintegranteCoordinado getPfIntegranteCoordinado() {
		return pfIntegranteCoordinado;
	}

	// The written name has a lower-case i in PFintegranteCoordinado, while the field and accessors
	// spell it pfIntegranteCoordinado; only this annotation decides the output.
	@XmlElement(name = "pfic:PFintegranteCoordinado", required = false)
	public void setPfIntegranteCoordinado(PFintegranteCoordinado pfIntegranteCoordinado) {
		this.pfIntegranteCoordinado = pfIntegranteCoordinado;
	}

	public TuristaPasajeroExtranjero getTuristaPasajeroExtranjero() {
		return turistaPasajeroExtranjero;
	}

	@XmlElement(name = "tpe:TuristaPasajeroExtranjero", required = false)
	public void setTuristaPasajeroExtranjero(TuristaPasajeroExtranjero turistaPasajeroExtranjero) {
		this.turistaPasajeroExtranjero = turistaPasajeroExtranjero;
	}

	public Detallista getDetallista() {
		return detallista;
	}

	// The local part is the lower-case detallista, unlike the capitalized names of the other
	// complements, so keep this spelling when editing.
	@XmlElement(name = "detallista:detallista", required = false)
	public void setDetallista(Detallista detallista) {
		this.detallista = detallista;
	}

	public PrestadoresDeServiciosDeCFDSP getPrestadoresDeServiciosDeCFDSP() {
		return prestadoresDeServiciosDeCFDSP;
	}

	// Written between leyendasFiscales and impuestosLocales, as propOrder sets.
	@XmlElement(name = "psgcfdsp:PrestadoresDeServiciosDeCFDSP", required = false)
	public void setPrestadoresDeServiciosDeCFDSP(PrestadoresDeServiciosDeCFDSP prestadoresDeServiciosDeCFDSP) {
		this.prestadoresDeServiciosDeCFDSP = prestadoresDeServiciosDeCFDSP;
	}
}
