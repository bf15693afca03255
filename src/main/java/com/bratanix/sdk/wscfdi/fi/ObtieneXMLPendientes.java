package com.bratanix.sdk.wscfdi.fi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 *          Recupera los XMLs de las facturas que aún no han sido
 *           consumidos por una aplicación
 *         'Usuario: usuario del servicio
 *         'password: Password del usuario
 *         'RFCEmisor: RFC de la empresa donde queremos consumir las facturas
 *         'Serie: Recibir sólo facturas con esta serie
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
 *         &lt;element ref="{http://www.appfacturainteligente.com/WS-Desk}RFCEmisor" minOccurs="0"/>
 *         &lt;element ref="{http://www.appfacturainteligente.com/WS-Desk}Serie" minOccurs="0"/>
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
    "rfcEmisor",
    "serie"
})
@XmlRootElement(name = "obtieneXMLPendientes")
public class ObtieneXMLPendientes {

    // Element names are capitalised on the wire while the Java fields are not, so the name
    // attribute must stay or JAXB would emit lower-case tags the service does not match.
    @XmlElement(name = "Usuario")
    protected String usuario;
    // The password travels as plain element text inside the SOAP body; any protection comes only
    // from the transport.
    @XmlElement(name = "Password")
    protected String password;
    // The field is rfcEmisor but the element is RFCEmisor, and the getter is getRFCEmisor;
    // propOrder refers to the field name, not the element name.
    @XmlElement(name = "RFCEmisor")
    protected String rfcEmisor;
    // Every element is optional in the schema, so a null field is simply omitted from the request
    // rather than sent empty.
    @XmlElement(name = "Serie")
    protected String serie;

    /**
     * Gets the value of the usuario property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUsuario() {
        // Returns null when the element was absent, since no default is assigned.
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
        // The getter keeps the RFC upper-case, so JavaBeans tools see the property as RFCEmisor
        // while JAXB binds the field directly because access type is FIELD.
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

}
