package com.bratanix.sdk.wscfdi.fdi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Usuario" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Password" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="RFCEmisor" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="llavePublicaBase64" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="llavePrivadaBase64" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="passwordCertificado" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "usuario",
    "password",
    "rfcEmisor",
    "llavePublicaBase64",
    "llavePrivadaBase64",
    "passwordCertificado"
})
@XmlRootElement(name = "generarPfx")
public class GenerarPfx {

    // JAXB binds these fields directly and does not call the accessors. propOrder above lists the
    // Java field names in wire order. Every mapped field must appear there once, or the context
    // fails to build. A null field is omitted from the request.
    @XmlElement(name = "Usuario")
    protected String usuario;
    @XmlElement(name = "Password")
    protected String password;
    // The annotation sets the capitalized name RFCEmisor, which the field name does not carry.
    @XmlElement(name = "RFCEmisor")
    protected String rfcEmisor;
    // These three fields have no @XmlElement, so their names go on the wire unchanged:
    // llavePublicaBase64, llavePrivadaBase64 and passwordCertificado. Renaming any of them changes
    // the request element, and propOrder must change with it.
    protected String llavePublicaBase64;
    // The value is written exactly as set. This class does no Base64 encoding, decoding or
    // validation, so the caller must supply the key already encoded.
    protected String llavePrivadaBase64;
    // The password is carried as a plain String and written into the request as given.
    protected String passwordCertificado;

    /**
     * Gets the value of the usuario property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUsuario() {
        return usuario;
    }

    /**
     * Sets the value of the usuario property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUsuario(String value) {
        this.usuario = value;
    }

    /**
     * Gets the value of the password property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPassword() {
        return password;
    }

    /**
     * Sets the value of the password property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPassword(String value) {
        this.password = value;
    }

    /**
     * Gets the value of the rfcEmisor property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRFCEmisor() {
        return rfcEmisor;
    }

    /**
     * Sets the value of the rfcEmisor property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRFCEmisor(String value) {
        this.rfcEmisor = value;
    }

    /**
     * Gets the value of the llavePublicaBase64 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLlavePublicaBase64() {
        return llavePublicaBase64;
    }

    /**
     * Sets the value of the llavePublicaBase64 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLlavePublicaBase64(String value) {
        this.llavePublicaBase64 = value;
    }

    /**
     * Gets the value of the llavePrivadaBase64 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLlavePrivadaBase64() {
        return llavePrivadaBase64;
    }

    /**
     * Sets the value of the llavePrivadaBase64 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLlavePrivadaBase64(String value) {
        this.llavePrivadaBase64 = value;
    }

    /**
     * Gets the value of the passwordCertificado property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPasswordCertificado() {
        return passwordCertificado;
    }

    /**
     * Sets the value of the passwordCertificado property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPasswordCertificado(String value) {
        this.passwordCertificado = value;
    }

}
