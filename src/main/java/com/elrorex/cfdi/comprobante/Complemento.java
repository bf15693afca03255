/*
 * Holds one optional instance of each complement type the program models at document level, as
 * plain fields paired with getters and setters. Nothing is created up front: every field starts
 * null and stays null until its setter is called, so callers must null-check each getter. The
 * class has no validation and no XML binding annotations, unlike the annotated Complemento in the
 * v2 package, which reuses several of the same complement types. Any number of complements can be
 * set at once, and nothing here limits which combinations appear together.
 */
package com.elrorex.cfdi.comprobante;

import com.elrorex.complementos.VehiculoUsado.VehiculoUsado;
import com.elrorex.complementos.aereolineas.Aerolineas;
import com.elrorex.complementos.detallista.Detallista;
import com.elrorex.complementos.divisas.Divisas;
import com.elrorex.complementos.donat.Donatarias;
import com.elrorex.complementos.ecb.EstadoDeCuentaBancario;
import com.elrorex.complementos.ecc.EstadoDeCuentaCombustible;
import com.elrorex.complementos.implocal.ImpuestosLocales;
import com.elrorex.complementos.ine.INE;
import com.elrorex.complementos.leyendasfiscales.LeyendasFiscales;
import com.elrorex.complementos.nomina.Nomina;
import com.elrorex.complementos.notariopublico.NotariosPublicos;
import com.elrorex.complementos.pfic.PFintegranteCoordinado;
import com.elrorex.complementos.psgcfdsp.PrestadoresDeServiciosDeCFDSP;
import com.elrorex.complementos.servParcialesConstruccion.ServiciosParcialesConstruccion;
import com.elrorex.complementos.spei.ComplementoSPEI;
import com.elrorex.complementos.tfd.TimbreFiscalDigital;
import com.elrorex.complementos.turistapasajeroextranjero.TuristaPasajeroExtranjero;
import com.elrorex.complementos.ventavehiculos.Vehiculos;

/**
 * Each property is independent: setting one never touches another, and passing null to a setter
 * clears that complement again.
 */
public class Complemento {
	private EstadoDeCuentaCombustible estadoDeCuentaCombustible;
	private Donatarias donatarias;
	/**
	 * Two types share the simple name Donatarias, so this one from the v11 package is written
	 * fully qualified, while the field above uses the imported one. The two are held side by side,
	 * and neither setter clears the other.
	 */
	private com.elrorex.complementos.donat.v11.Donatarias donatariasV11;
	private Divisas divisas;
	private EstadoDeCuentaBancario estadoDeCuentaBancario;
	private ImpuestosLocales impuestosLocales;
	private LeyendasFiscales leyendasFiscales;
	private PFintegranteCoordinado pfIntegranteCoordinado;
	private TuristaPasajeroExtranjero turistaPasajeroExtranjero;
	private Detallista detallista;
	private PrestadoresDeServiciosDeCFDSP prestadoresDeServiciosDeCFDSP;
	private TimbreFiscalDigital timbreFiscalDigital;
	private ComplementoSPEI complementoSPEI;
	private Nomina nomina;
	private NotariosPublicos notariosPublicos;
	private Aerolineas aerolineas;
	/**
	 * Vehiculos and VehiculoUsado come from different packages and are stored separately. The
	 * concept-level ComplementoConcepto holds VentaVehiculos, which comes from the same package as
	 * Vehiculos.
	 */
	private Vehiculos vehiculos;
	private VehiculoUsado vehiculoUsado;
	private ServiciosParcialesConstruccion serviciosParcialesConstruccion;
	private INE ine;

	/**
	 * Getters hand back the stored reference itself, not a copy, so changes made through the
	 * returned object are seen by every later caller of the same getter.
	 */
	public Detallista getDetallista() {
		return detallista;
	}
	public void setDetallista(Detallista detallista) {
		this.detallista = detallista;
	}
	public Divisas getDivisas() {
		return divisas;
	}
	public void setDivisas(Divisas divisas) {
		this.divisas = divisas;
	}
	public EstadoDeCuentaBancario getEstadoDeCuentaBancario() {
		return estadoDeCuentaBancario;
	}
	public void setEstadoDeCuentaBancario(EstadoDeCuentaBancario estadoDeCuentaBancario) {
		this.estadoDeCuentaBancario = estadoDeCuentaBancario;
	}
	public EstadoDeCuentaCombustible getEstadoDeCuentaCombustible() {
		return estadoDeCuentaCombustible;
	}
	public void setEstadoDeCuentaCombustible(EstadoDeCuentaCombustible estadoDeCuentaCombustible) {
		this.estadoDeCuentaCombustible = estadoDeCuentaCombustible;
	}
	public ImpuestosLocales getImpuestosLocales() {
		return impuestosLocales;
	}
	public void setImpuestosLocales(ImpuestosLocales impuestosLocales) {
		this.impuestosLocales = impuestosLocales;
	}
	public LeyendasFiscales getLeyendasFiscales() {
		return leyendasFiscales;
	}
	public void setLeyendasFiscales(LeyendasFiscales leyendasFiscales) {
		this.leyendasFiscales = leyendasFiscales;
	}
	public PFintegranteCoordinado getPfIntegranteCoordinado() {
		return pfIntegranteCoordinado;
	}
	public void setPfIntegranteCoordinado(PFintegranteCoordinado pfIntegranteCoordinado) {
		this.pfIntegranteCoordinado = pfIntegranteCoordinado;
	}
	public TuristaPasajeroExtranjero getTuristaPasajeroExtranjero() {
		return turistaPasajeroExtranjero;
	}
	public void setTuristaPasajeroExtranjero(TuristaPasajeroExtranjero turistaPasajeroExtranjero) {
		this.turistaPasajeroExtranjero = turistaPasajeroExtranjero;
	}
	public Donatarias getDonatarias() {
		return donatarias;
	}
	public void setDonatarias(Donatarias donatarias) {
		this.donatarias = donatarias;
	}
	/**
	 * Returns only the v11 Donatarias; a value set through setDonatarias is not visible here.
	 */
	public com.elrorex.complementos.donat.v11.Donatarias getDonatariasV11() {
		return donatariasV11;
	}
	public void setDonatariasV11(com.elrorex.complementos.donat.v11.Donatarias donatariasV11) {
		this.donatariasV11 = donatariasV11;
	}
	public PrestadoresDeServiciosDeCFDSP getPrestadoresDeServiciosDeCFDSP() {
		return prestadoresDeServiciosDeCFDSP;
	}
	public void setPrestadoresDeServiciosDeCFDSP(PrestadoresDeServiciosDeCFDSP prestadoresDeServiciosDeCFDSP) {
		this.prestadoresDeServiciosDeCFDSP = prestadoresDeServiciosDeCFDSP;
	}
	public TimbreFiscalDigital getTimbreFiscalDigital() {
		return timbreFiscalDigital;
	}
	public void setTimbreFiscalDigital(TimbreFiscalDigital timbreFiscalDigital) {
		this.timbreFiscalDigital = timbreFiscalDigital;
	}
	public ComplementoSPEI getComplementoSPEI() {
		return complementoSPEI;
	}
	public void setComplementoSPEI(ComplementoSPEI complementoSPEI) {
		this.complementoSPEI = complementoSPEI;
	}
	public Nomina getNomina() {
		return nomina;
	}
	public void setNomina(Nomina nomina) {
		this.nomina = nomina;
	}
	public NotariosPublicos getNotariosPublicos() {
		return notariosPublicos;
	}
	public void setNotariosPublicos(NotariosPublicos notariosPublicos) {
		this.notariosPublicos = notariosPublicos;
	}
	public Aerolineas getAerolineas() {
		return aerolineas;
	}
	public void setAerolineas(Aerolineas aerolineas) {
		this.aerolineas = aerolineas;
	}
	public Vehiculos getVehiculos() {
		return vehiculos;
	}
	public void setVehiculos(Vehiculos vehiculos) {
		this.vehiculos = vehiculos;
	}
	public VehiculoUsado getVehiculoUsado() {
		return vehiculoUsado;
	}
	public void setVehiculoUsado(VehiculoUsado vehiculoUsado) {
		this.vehiculoUsado = vehiculoUsado;
	}
	public ServiciosParcialesConstruccion getServiciosParcialesConstruccion() {
		return serviciosParcialesConstruccion;
	}
	public void setServiciosParcialesConstruccion(ServiciosParcialesConstruccion serviciosParcialesConstruccion) {
		this.serviciosParcialesConstruccion = serviciosParcialesConstruccion;
	}
	/**
	 * The accessors are named getIne and setIne rather than getINE, so bean-based tools see this
	 * property as ine.
	 */
	public INE getIne() {
		return ine;
	}
	public void setIne(INE ine) {
		this.ine = ine;
	}
}
