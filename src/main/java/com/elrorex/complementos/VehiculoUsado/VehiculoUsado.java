/*
 * Maps one used-vehicle extension to a root element whose attributes carry the vehicle data and
 * amounts. An optional list of customs entries becomes repeated child elements. Each value is held
 * as a plain String and copied in and out by setter/getter pairs, which JAXB reads through the
 * setter annotations.
 */
package com.elrorex.complementos.VehiculoUsado;

import com.elrorex.cfdi.v32.InformacionAduanera;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "vehiculousado:VehiculoUsado")
@XmlType(name = "", propOrder = {
    "version",
    "montoAdquisicion",
    "montoEnajenacion",
    "claveVehicular",
    "marca",
    "tipo",
    "modelo",
    "numeroMotor",
    "numeroSerie",
    "niv",
    "valor",
    "infoAduanera"
})
public class VehiculoUsado {

    // Amounts and keys are Strings, so nothing here parses, rounds or validates them. "150000.00"
    // and "150000" are written exactly as given.
    private String version;
    private String montoAdquisicion;
    private String montoEnajenacion;
    private String claveVehicular;
    private String marca;
    private String tipo;
    private String modelo;
    private String numeroMotor;
    private String numeroSerie;
    private String niv;
    private String valor;
    private List<InformacionAduanera> infoAduanera;

    public String getVersion() {
        return version;
    }

    // The attribute is "Version" with a capital V, while the other attributes start in lower case.
    // JAXB matches attribute names case-sensitively when reading.
    @XmlAttribute(name = "Version", required = true)
    public void setVersion(String version) {
        this.version = version;
    }

    public String getMontoAdquisicion() {
        return montoAdquisicion;
    }

    // required=true only marks the attribute in a schema that JAXB generates. When marshalling, a
    // null value is simply left out, and nothing here checks for it.
    @XmlAttribute(name = "montoAdquisicion", required = true)
    public void setMontoAdquisicion(String montoAdquisicion) {
        this.montoAdquisicion = montoAdquisicion;
    }

    public String getMontoEnajenacion() {
        return montoEnajenacion;
    }

    @XmlAttribute(name = "montoEnajenacion", required = true)
    public void setMontoEnajenacion(String montoEnajenacion) {
        this.montoEnajenacion = montoEnajenacion;
    }

    public String getClaveVehicular() {
        return claveVehicular;
    }

    @XmlAttribute(name = "claveVehicular", required = true)
    public void setClaveVehicular(String claveVehicular) {
        this.claveVehicular = claveVehicular;
    }

    public String getMarca() {
        return marca;
    }

    @XmlAttribute(name = "marca", required = true)
    public void setMarca(String marca) {
        this.marca = marca;
    }

    public String getTipo() {
        return tipo;
    }

    @XmlAttribute(name = "tipo", required = true)
    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getModelo() {
        return modelo;
    }

    @XmlAttribute(name = "modelo", required = true)
    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public String getNumeroMotor() {
        return numeroMotor;
    }

    @XmlAttribute(name = "numeroMotor", required = false)
    public void setNumeroMotor(String numeroMotor) {
        this.numeroMotor = numeroMotor;
    }

    public String getNumeroSerie() {
        return numeroSerie;
    }

    @XmlAttribute(name = "numeroSerie", required = false)
    public void setNumeroSerie(String numeroSerie) {
        this.numeroSerie = numeroSerie;
    }

    public String getNiv() {
        return niv;
    }

    // The attribute name is upper-case "NIV" although the property is niv, and it is optional.
    @XmlAttribute(name = "NIV", required = false)
    public void setNiv(String niv) {
        this.niv = niv;
    }

    public String getValor() {
        return valor;
    }

    @XmlAttribute(name = "valor", required = true)
    public void setValor(String valor) {
        this.valor = valor;
    }

    public List<InformacionAduanera> getInfoAduanera() {
        return infoAduanera;
    }

    // Each list item becomes its own InformacionAduanera element. A null or empty list writes
    // none. The setter keeps the caller's list itself, so later changes to that list show up in
    // the output.
    @XmlElement(name = "vehiculousado:InformacionAduanera", required = false)
    public void setInfoAduanera(List<InformacionAduanera> infoAduanera) {
        this.infoAduanera = infoAduanera;
    }
}
