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
 *         &lt;element name="consumeCFDIRetencionesResult" type="{http://tempuri.org/}ArrayOfString" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "consumeCFDIRetencionesResult"
})
@XmlRootElement(name = "consumeCFDIRetencionesResponse")
public class ConsumeCFDIRetencionesResponse {

    // With no @XmlElement, the element name comes from the field name
    // consumeCFDIRetencionesResult, so a rename changes what is read. The element is optional
    // (minOccurs="0"), and this is null when it is missing.
    protected ArrayOfString consumeCFDIRetencionesResult;

    /**
     * Gets the value of the consumeCFDIRetencionesResult property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfString }
     *     
     */
    public ArrayOfString getConsumeCFDIRetencionesResult() {
        return consumeCFDIRetencionesResult;
    }

    /**
     * Sets the value of the consumeCFDIRetencionesResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfString }
     *     
     */
    public void setConsumeCFDIRetencionesResult(ArrayOfString value) {
        this.consumeCFDIRetencionesResult = value;
    }

}
