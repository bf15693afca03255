/*
 * Gathers the optional complement objects that can sit inside a comprobante's cfdi:Complemento
 * element, and maps each one to a single child element for JAXB. The fields are independent: a
 * caller sets only the complements it needs and leaves the rest null, and JAXB leaves null
 * properties out of the output. Each getter returns the stored object itself. Elements are written
 * in propOrder order, not in the order the fields are declared.
 */
package com.elrorex.cfdi.v32;

import com.elrorex.complementos.aereolineas.Aerolineas;
import com.elrorex.complementos.detallista.Detallista;
import com.elrorex.complementos.divisas.Divisas;
import com.elrorex.complementos.donat.v11.Donatarias;
import com.elrorex.complementos.ecb.EstadoDeCuentaBancario;
import com.elrorex.complementos.ecc.EstadoDeCuentaCombustible;
import com.elrorex.complementos.implocal.ImpuestosLocales;
import com.elrorex.complementos.leyendasfiscales.LeyendasFiscales;
import com.elrorex.complementos.nomina.Nomina;
import com.elrorex.complementos.notariopublico.NotariosPublicos;
import com.elrorex.complementos.pfic.PFintegranteCoordinado;
import com.elrorex.complementos.spei.ComplementoSPEI;
import com.elrorex.complementos.tfd.TimbreFiscalDigital;
import com.elrorex.complementos.turistapasajeroextranjero.TuristaPasajeroExtranjero;
import com.elrorex.complementos.ventavehiculos.Vehiculos;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder names properties, not elements, so each entry must match a get/set pair below, and
 * JAXB rejects the class when the context is built if an entry names no property. Output follows
 * this list: for example, a nomina element always comes after a timbreFiscalDigital one, and
 * ventaVehiculos is written last.
 */
@XmlType(name = "", propOrder = { 
	"detallista", 
	"turistaPasajeroExtranjero",
	"pfIntegranteCoordinado",
	"leyendasFiscales",
	"impuestosLocales",
	"estadoDeCuentaBancario",
	"divisas",
	"donatarias",
	"estadoDeCuentaCombustible",
	"timbreFiscalDigital",
	"complementoSPEI",
	"nomina",
	"notariosPublicos",
	"aerolineas",
	"ventaVehiculos"
})
public class Complemento {
		
	// All fields start null and change only through their setters, so no complement is created by
	// default.
	private EstadoDeCuentaCombustible estadoDeCuentaCombustible;
	private Donatarias donatarias;	
	private Divisas divisas;
	private EstadoDeCuentaBancario estadoDeCuentaBancario;
	private ImpuestosLocales impuestosLocales;
	private LeyendasFiscales leyendasFiscales;
	private PFintegranteCoordinado pfIntegranteCoordinado;
	private TuristaPasajeroExtranjero turistaPasajeroExtranjero;
	private Detallista detallista;
	private TimbreFiscalDigital timbreFiscalDigital;
	private ComplementoSPEI complementoSPEI;
	private Nomina nomina;
	private NotariosPublicos notariosPublicos;
	private Aerolineas aerolineas;
	// This property is typed Vehiculos, while ComplementoConcepto maps the same element name,
	// ventavehiculos:VentaVehiculos, to a VentaVehiculos object.
	private Vehiculos ventaVehiculos;
	
	public Detallista getDetallista() {
		return detallista;
	}
	// The mapping sits on the setter, so JAXB reads the value through the getter and stores it
	// through the setter. The prefix is part of the name string, and the annotation sets no
	// namespace. As on every complement here, required = false lets the element be absent.
	@XmlElement(name = "detallista:detallista", required = false)
	public void setDetallista(Detallista detallista) {
		this.detallista = detallista;
	}
	public Divisas getDivisas() {
		return divisas;
	}
	@XmlElement(name = "divisas:Divisas", required = false)
	public void setDivisas(Divisas divisas) {
		this.divisas = divisas;
	}
	public Donatarias getDonatarias() {
		return donatarias;
	}
	@XmlElement(name = "donat:Donatarias", required = false)
	public void setDonatarias(Donatarias donatarias) {
		this.donatarias = donatarias;
	}
	public EstadoDeCuentaBancario getEstadoDeCuentaBancario() {
		return estadoDeCuentaBancario;
	}
	@XmlElement(name = "ecb:EstadoDeCuentaBancario", required = false)
	public void setEstadoDeCuentaBancario(EstadoDeCuentaBancario estadoDeCuentaBancario) {
		this.estadoDeCuentaBancario = estadoDeCuentaBancario;
	}
	public EstadoDeCuentaCombustible getEstadoDeCuentaCombustible() {
		return estadoDeCuentaCombustible;
	}
	@XmlElement(name = "ecc:EstadoDeCuentaCombustible", required = false)
	public void setEstadoDeCuentaCombustible(EstadoDeCuentaCombustible estadoDeCuentaCombustible) {
		this.estadoDeCuentaCombustible = estadoDeCuentaCombustible;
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
	@XmlElement(name = "leyendasFisc:LeyendasFiscales", required = false)
	public void setLeyendasFiscales(LeyendasFiscales leyendasFiscales) {
		this.leyendasFiscales = leyendasFiscales;
	}
	public PFintegranteCoordinado getPfIntegranteCoordinado() {
		return pfIntegranteCoordinado;
	}
	@XmlElement(name = "pfic:PFintegranteCoordinado", required = false)
	public void setPfIntegranteCoordinado(PFintegranteCoordinado pfIntegranteCoordinado) {
		this.pfIntegranteCoordinado = pfIntegranteCoordinado;
	}
	public TuristaPasajeroExtranjero getTuristaPasajeroExtranjero() {
		return turistaPasajeroExtranjero;
	}
	// Here the prefix and the local name are the same text, TuristaPasajeroExtranjero.
	@XmlElement(name = "TuristaPasajeroExtranjero:TuristaPasajeroExtranjero", required = false)
	public void setTuristaPasajeroExtranjero(TuristaPasajeroExtranjero turistaPasajeroExtranjero) {
		this.turistaPasajeroExtranjero = turistaPasajeroExtranjero;
	}
	public TimbreFiscalDigital getTimbreFiscalDigital() {
		return timbreFiscalDigital;
	}
	// timbreFiscalDigital comes tenth in propOrder, between estadoDeCuentaCombustible and
	// complementoSPEI.
	@XmlElement(name = "tfd:TimbreFiscalDigital", required = false)
	public void setTimbreFiscalDigital(TimbreFiscalDigital timbreFiscalDigital) {
		this.timbreFiscalDigital = timbreFiscalDigital;
	}
	public ComplementoSPEI getComplementoSPEI() {
		return complementoSPEI;
	}
	// The element name uses an underscore, Complemento_SPEI, but propOrder refers to the property
	// name complementoSPEI, which comes from this getter and setter.
	@XmlElement(name = "spei:Complemento_SPEI", required = false)
	public void setComplementoSPEI(ComplementoSPEI complementoSPEI) {
		this.complementoSPEI = complementoSPEI;
	}
	public Nomina getNomina() {
		return nomina;
	}
	// Like every setter here, this replaces the previous value, so each complement kind holds at
	// most one object, never a list.
	@XmlElement(name = "nomina:Nomina", required = false)
	public void setNomina(Nomina nomina) {
		this.nomina = nomina;
	}
	public NotariosPublicos getNotariosPublicos() {
		return notariosPublicos;
	}
	@XmlElement(name = "notariospublicos:NotariosPublicos", required = false)
	public void setNotariosPublicos(NotariosPublicos notariosPublicos) {
		this.notariosPublicos = notariosPublicos;
	}
	public Aerolineas getAerolineas() {
		return aerolineas;
	}
	@XmlElement(name = "aerolineas:Aerolineas", required = false)
	public void setAerolineas(Aerolineas aerolineas) {
		this.aerolineas = aerolineas;
	}
	public Vehiculos getVentaVehiculos() {
		return ventaVehiculos;
	}
	@XmlElement(name = "ventavehiculos:VentaVehiculos", required = false)
	public void setVentaVehiculos(Vehiculos ventaVehiculos) {
		this.ventaVehiculos = ventaVehiculos;
	}
		
}
