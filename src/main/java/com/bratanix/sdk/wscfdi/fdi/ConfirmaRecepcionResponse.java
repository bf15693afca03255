package com.bratanix.sdk.wscfdi.fdi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 *         &lt;element name="confirmaRecepcionResult" type="{http://tempuri.org/}ArrayOfString" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "confirmaRecepcionResult"
})
@XmlRootElement(name = "confirmaRecepcionResponse")
public class ConfirmaRecepcionResponse {

    // No annotation, so the element name is the field name confirmaRecepcionResult. The element is
    // optional (minOccurs="0"). When it is absent, this remains null and the getter returns null.
    protected ArrayOfString confirmaRecepcionResult;

    /**
     * Gets the value of the confirmaRecepcionResult property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfString }
     *     
     */
    public ArrayOfString getConfirmaRecepcionResult() {
        return confirmaRecepcionResult;
    }

    /**
     * Sets the value of the confirmaRecepcionResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfString }
     *     
     */
    public void setConfirmaRecepcionResult(ArrayOfString value) {
        this.confirmaRecepcionResult = value;
    }

}
