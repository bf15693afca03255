package com.bratanix.sdk.wscfdi.fi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 *          Prueba el formato del CFDI.
 *         'Usuario: usuario del servicio
 *         'password: Password del usuario
 *         'RFC: RFC a probar
 *         'Serie: Serie que se usa en el CFD a probar
 *         'CFD: XML del CFD a probar
 *       
 * 
 * <p>Java class for anyType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="anyType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.appfacturainteligente.com/WS-Desk}Usuario" minOccurs="0"/>
 *         &lt;element ref="{http://www.appfacturainteligente.com/WS-Desk}Password" minOccurs="0"/>
 *         &lt;element ref="{http://www.appfacturainteligente.com/WS-Desk}RFC" minOccurs="0"/>
 *         &lt;element ref="{http://www.appfacturainteligente.com/WS-Desk}Serie" minOccurs="0"/>
 *         &lt;element ref="{http://www.appfacturainteligente.com/WS-Desk}CFD" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "usuario",
    "password",
    "rfc",
    "serie",
    "cfd"
})
@XmlRootElement(name = "pruebaCFDI")
public class PruebaCFDI {

    // Element names are fixed here because propOrder and the schema use the capitalised forms;
    // dropping the annotation changes the tag on the wire.
    @XmlElement(name = "Usuario")
    protected String usuario;
    @XmlElement(name = "Password")
    protected String password;
    // The element here is RFC, unlike RFCEmisor in the pending-XML request, so the two wrappers
    // are not interchangeable.
    @XmlElement(name = "RFC")
    protected String rfc;
    @XmlElement(name = "Serie")
    protected String serie;
    // The CFD element carries the whole invoice XML as a string; JAXB escapes it as text rather
    // than embedding it as child elements.
    @XmlElement(name = "CFD")
    protected String cfd;

    /**
     * Gets the value of the usuario property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUsuario() {
        // Null when unset, since the element is optional and the field has no default.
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
     * Gets the value of the rfc property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRFC() {
        return rfc;
    }

    /**
     * Sets the value of the rfc property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRFC(String value) {
        this.rfc = value;
    }

    /**
     * Gets the value of the serie property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSerie() {
        return serie;
    }

    /**
     * Sets the value of the serie property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSerie(String value) {
        this.serie = value;
    }

    /**
     * Gets the value of the cfd property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCFD() {
        // Returns the XML exactly as set; no parsing or validation happens in this class.
        return cfd;
    }

    /**
     * Sets the value of the cfd property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCFD(String value) {
        // Any string is accepted, including malformed XML, since checking is left to the service.
        this.cfd = value;
    }

}
