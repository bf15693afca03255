/*
 * Holds eighteen optional extension objects, one per field, and lets JAXB write or read each of
 * them as a child element of a single container element. JAXB maps each object through its getter
 * and the annotated setter, not through the field. The propOrder list, not the order of the
 * fields, fixes the order of the child elements in the XML. Every element is marked not required,
 * so a block that was never set is left out. The class has no root element annotation, so it is
 * written only inside whatever element refers to it.
 */
package com.elrorex.cfdi.v32;

import com.elrorex.complementos.VehiculoUsado.VehiculoUsado;
import com.elrorex.complementos.aereolineas.Aerolineas;
import com.elrorex.complementos.detallista.Detallista;
import com.elrorex.complementos.divisas.Divisas;
import com.elrorex.complementos.donat.v11.Donatarias;
import com.elrorex.complementos.ecb.EstadoDeCuentaBancario;
import com.elrorex.complementos.ecc.EstadoDeCuentaCombustible;
import com.elrorex.complementos.implocal.ImpuestosLocales;
import com.elrorex.complementos.ine.INE;
import com.elrorex.complementos.leyendasfiscales.LeyendasFiscales;
import com.elrorex.complementos.nomina.Nomina;
import com.elrorex.complementos.notariopublico.NotariosPublicos;
import com.elrorex.complementos.pfic.PFintegranteCoordinado;
import com.elrorex.complementos.servParcialesConstruccion.ServiciosParcialesConstruccion;
import com.elrorex.complementos.spei.ComplementoSPEI;
import com.elrorex.complementos.tfd.TimbreFiscalDigital;
import com.elrorex.complementos.turistapasajeroextranjero.TuristaPasajeroExtranjero;
import com.elrorex.complementos.ventavehiculos.Vehiculos;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Each name here must match a property name taken from a getter/setter pair, so
 * "pfIntegranteCoordinado" comes from getPfIntegranteCoordinado. If a getter is renamed without
 * updating this list, JAXB rejects the class when it builds its context. Example: with both
 * detallista and timbreFiscalDigital set, the detallista element is written first even though its
 * field is declared later.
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
    "ventaVehiculos",
    "vehiculoUsado",
    "serviciosParcialesConstruccion",
    "ine"
})
public class Complemento {

    // All fields start as null and stay null until their setter is called. Their declaration order
    // has no effect on the XML.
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
    private Vehiculos ventaVehiculos;
    private VehiculoUsado vehiculoUsado;
    private ServiciosParcialesConstruccion serviciosParcialesConstruccion;
    private INE ine;

    public Detallista getDetallista() {
        return detallista;
    }

    // The annotation sits on the setter, and JAXB pairs it with the unannotated getter of the same
    // property. The prefix is part of the element name string, and no namespace is given here. A
    // null value writes no element because the element is optional.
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

    @XmlElement(name = "tpe:TuristaPasajeroExtranjero", required = false)
    public void setTuristaPasajeroExtranjero(TuristaPasajeroExtranjero turistaPasajeroExtranjero) {
        this.turistaPasajeroExtranjero = turistaPasajeroExtranjero;
    }

    public TimbreFiscalDigital getTimbreFiscalDigital() {
        return timbreFiscalDigital;
    }

    @XmlElement(name = "tfd:TimbreFiscalDigital", required = false)
    public void setTimbreFiscalDigital(TimbreFiscalDigital timbreFiscalDigital) {
        this.timbreFiscalDigital = timbreFiscalDigital;
    }

    public ComplementoSPEI getComplementoSPEI() {
        return complementoSPEI;
    }

    // The XML name comes only from this annotation, so "Complemento_SPEI" with its underscore is
    // what readers must match, not the property name.
    @XmlElement(name = "spei:Complemento_SPEI", required = false)
    public void setComplementoSPEI(ComplementoSPEI complementoSPEI) {
        this.complementoSPEI = complementoSPEI;
    }

    public Nomina getNomina() {
        return nomina;
    }

    @XmlElement(name = "nomina12:Nomina", required = false)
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

    // The property is ventaVehiculos and holds a Vehiculos object, but the element is named
    // VentaVehiculos.
    @XmlElement(name = "ventavehiculos:VentaVehiculos", required = false)
    public void setVentaVehiculos(Vehiculos ventaVehiculos) {
        this.ventaVehiculos = ventaVehiculos;
    }

    public VehiculoUsado getVehiculoUsado() {
        return vehiculoUsado;
    }

    @XmlElement(name = "vehiculousado:VehiculoUsado", required = false)
    public void setVehiculoUsado(VehiculoUsado vehiculoUsado) {
        this.vehiculoUsado = vehiculoUsado;
    }

    public ServiciosParcialesConstruccion getServiciosParcialesConstruccion() {
        return serviciosParcialesConstruccion;
    }

    // The name differs in both prefix and letter case from the property name. Reading XML only
    // matches this exact lower-case string.
    @XmlElement(name = "servicioparcial:parcialesconstruccion", required = false)
    public void setServiciosParcialesConstruccion(ServiciosParcialesConstruccion serviciosParcialesConstruccion) {
        this.serviciosParcialesConstruccion = serviciosParcialesConstruccion;
    }

    public INE getIne() {
        return ine;
    }

    // ine is last in propOrder, so when set it is always the last child written.
    @XmlElement(name = "ine:INE", required = false)
    public void setIne(INE ine) {
        this.ine = ine;
    }
    

}
