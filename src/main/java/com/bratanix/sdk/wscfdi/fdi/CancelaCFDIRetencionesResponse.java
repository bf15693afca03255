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
 *         &lt;element name="cancelaCFDIRetencionesResult" type="{http://tempuri.org/}ArrayOfString" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "cancelaCFDIRetencionesResult"
})
@XmlRootElement(name = "cancelaCFDIRetencionesResponse")
public class CancelaCFDIRetencionesResponse {

    // Unannotated, so the element name is this field name, cancelaCFDIRetencionesResult. The
    // element is optional (minOccurs="0"). If it is absent, this field stays null after
    // unmarshalling, and callers of the getter must allow for that.
    protected ArrayOfString cancelaCFDIRetencionesResult;

    /**
     * Gets the value of the cancelaCFDIRetencionesResult property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfString }
     *     
     */
    public ArrayOfString getCancelaCFDIRetencionesResult() {
        return cancelaCFDIRetencionesResult;
    }

    /**
     * Sets the value of the cancelaCFDIRetencionesResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfString }
     *     
     */
    public void setCancelaCFDIRetencionesResult(ArrayOfString value) {
        this.cancelaCFDIRetencionesResult = value;
    }

}
