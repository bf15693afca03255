/*
 * Holds the attributes of a digital fiscal stamp as plain strings and maps them to XML through
 * JAXB annotations on the setters, so JAXB reads and writes each value through its getter and
 * setter pair. Nothing is parsed or checked here: dates, certificate numbers and seals pass
 * through as given, and a null value leaves its attribute out when marshalled.
 */
package com.elrorex.complementos.tfd;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * An empty name makes this an anonymous type. propOrder must list every mapped property exactly,
 * so renaming a getter or setter pair has to be mirrored here or JAXB rejects the class.
 */
@XmlType(name = "", propOrder = {"fechaTimbrado", "noCertificadoSAT", "selloCFD", "selloSAT", "uuid", "version"})

public class TimbreFiscalDigital {

    private String version;

    private String uuid;

    private String fechaTimbrado;

    private String selloCFD;

    private String noCertificadoSAT;

    private String selloSAT;

    public String getFechaTimbrado() {
        return fechaTimbrado;
    }

    // Attribute names are matched case-sensitively, so the capitalised FechaTimbrado and UUID must
    // stay exactly as written next to the lower-case names.
    @XmlAttribute(name = "FechaTimbrado", required = true)
    public void setFechaTimbrado(String fechaTimbrado) {
        this.fechaTimbrado = fechaTimbrado;
    }

    public String getNoCertificadoSAT() {
        return noCertificadoSAT;
    }

    @XmlAttribute(name = "noCertificadoSAT", required = true)
    public void setNoCertificadoSAT(String noCertificadoSAT) {
        this.noCertificadoSAT = noCertificadoSAT;
    }

    public String getSelloCFD() {
        return selloCFD;
    }

    @XmlAttribute(name = "selloCFD", required = true)
    public void setSelloCFD(String selloCFD) {
        this.selloCFD = selloCFD;
    }

    public String getSelloSAT() {
        return selloSAT;
    }

    @XmlAttribute(name = "selloSAT", required = true)
    public void setSelloSAT(String selloSAT) {
        this.selloSAT = selloSAT;
    }

    public String getUuid() {
        return uuid;
    }

    @XmlAttribute(name = "UUID", required = true)
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getVersion() {
        return version;
    }

    // The argument is ignored; the version is always "1.0"
    @XmlAttribute(name = "version", required = true)
    public void setVersion(String version) {
        this.version = "1.0";
    }
}
