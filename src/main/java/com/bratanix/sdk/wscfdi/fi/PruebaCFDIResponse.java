package com.bratanix.sdk.wscfdi.fi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 *             Resultado de la prueba del CFDI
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
 *         &lt;element ref="{http://www.appfacturainteligente.com/WS-Desk}pruebaCFDIResult" minOccurs="0"/>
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
    "pruebaCFDIResult"
})
@XmlRootElement(name = "pruebaCFDIResponse")
public class PruebaCFDIResponse {

    // The field name matches the pruebaCFDIResult element, which is what lets it bind without an
    // @XmlElement annotation.
    protected ArrayOfString pruebaCFDIResult;

    /**
     * Gets the value of the pruebaCFDIResult property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfString }
     *     
     */
    public ArrayOfString getPruebaCFDIResult() {
        // Null when the service omits the result element, which the schema allows.
        return pruebaCFDIResult;
    }

    /**
     * Sets the value of the pruebaCFDIResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfString }
     *     
     */
    public void setPruebaCFDIResult(ArrayOfString value) {
        // Stores the reference as given.
        this.pruebaCFDIResult = value;
    }

}
