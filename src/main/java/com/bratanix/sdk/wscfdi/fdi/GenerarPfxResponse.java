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
 *         &lt;element name="generarPfxResult" type="{http://tempuri.org/}ArrayOfString" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "generarPfxResult"
})
@XmlRootElement(name = "generarPfxResponse")
public class GenerarPfxResponse {

    // Without an annotation, the element name is the field name generarPfxResult. The element is
    // optional (minOccurs="0"). When it is absent, this stays null after unmarshalling.
    protected ArrayOfString generarPfxResult;

    /**
     * Gets the value of the generarPfxResult property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfString }
     *     
     */
    public ArrayOfString getGenerarPfxResult() {
        return generarPfxResult;
    }

    /**
     * Sets the value of the generarPfxResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfString }
     *     
     */
    public void setGenerarPfxResult(ArrayOfString value) {
        this.generarPfxResult = value;
    }

}
