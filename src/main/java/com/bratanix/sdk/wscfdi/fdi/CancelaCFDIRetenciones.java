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
 *         &lt;element name="SerieEmisor" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="UUID" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="certificadoPKCS12_Base64" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="passwordPKCS12" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "serieEmisor",
    "uuid",
    "certificadoPKCS12Base64",
    "passwordPKCS12"
})
@XmlRootElement(name = "cancelaCFDIRetenciones")
public class CancelaCFDIRetenciones {

    // These fields are bound directly by JAXB, so the accessors below take no part in reading or
    // writing XML. propOrder above lists these Java names in wire order. It must name every mapped
    // field once, or the context fails to build. A null field is left out of the request.
    @XmlElement(name = "Usuario")
    protected String usuario;
    // Element names are case sensitive. Password is capitalised here, while passwordPKCS12 below
    // is not, and each name attribute must match the message exactly.
    @XmlElement(name = "Password")
    protected String password;
    // propOrder names the field rfcEmisor, not the accessor name RFCEmisor. Under FIELD access
    // only field names count.
    @XmlElement(name = "RFCEmisor")
    protected String rfcEmisor;
    // This request uses SerieEmisor, while the other requests here use Serie. The name must match
    // this message's element.
    @XmlElement(name = "SerieEmisor")
    protected String serieEmisor;
    // UUID is written in capitals because of this annotation. The getUUID/setUUID accessor names
    // have no effect on the XML.
    @XmlElement(name = "UUID")
    protected String uuid;
    // The wire name certificadoPKCS12_Base64 has an underscore that the Java name lacks. Only this
    // annotation keeps the two apart, so it must stay when the field is renamed.
    @XmlElement(name = "certificadoPKCS12_Base64")
    protected String certificadoPKCS12Base64;
    // With no @XmlElement, the field name itself is the element name passwordPKCS12. Renaming it
    // here alters the request, and propOrder must follow.
    protected String passwordPKCS12;

    /**
     * Gets the value of the usuario property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUsuario() {
        // Reads back the field as set, or as filled when XML of this type is unmarshalled. An
        // absent element gives null.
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
        // Stored as given with no checks. An empty string is sent as an empty Usuario element,
        // while null leaves the element out.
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
     * Gets the value of the serieEmisor property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSerieEmisor() {
        return serieEmisor;
    }

    /**
     * Sets the value of the serieEmisor property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSerieEmisor(String value) {
        this.serieEmisor = value;
    }

    /**
     * Gets the value of the uuid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUUID() {
        return uuid;
    }

    /**
     * Sets the value of the uuid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUUID(String value) {
        // The UUID is passed on as given, and its format is not checked here.
        this.uuid = value;
    }

    /**
     * Gets the value of the certificadoPKCS12Base64 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCertificadoPKCS12Base64() {
        return certificadoPKCS12Base64;
    }

    /**
     * Sets the value of the certificadoPKCS12Base64 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCertificadoPKCS12Base64(String value) {
        // The Base64 text goes out as given. Nothing here decodes or checks it.
        this.certificadoPKCS12Base64 = value;
    }

    /**
     * Gets the value of the passwordPKCS12 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPasswordPKCS12() {
        return passwordPKCS12;
    }

    /**
     * Sets the value of the passwordPKCS12 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPasswordPKCS12(String value) {
        // Same as the other setters: nothing is trimmed, so surrounding spaces reach the service.
        this.passwordPKCS12 = value;
    }

}
