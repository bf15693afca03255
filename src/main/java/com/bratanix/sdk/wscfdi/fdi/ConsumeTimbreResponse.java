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
 *         &lt;element name="consumeTimbreResult" type="{http://tempuri.org/}ArrayOfString" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "consumeTimbreResult"
})
@XmlRootElement(name = "consumeTimbreResponse")
public class ConsumeTimbreResponse {

    // Unannotated, so the element name is the field name consumeTimbreResult. The element is
    // optional (minOccurs="0"). This field is null when it is missing, and the getter then returns
    // null.
    protected ArrayOfString consumeTimbreResult;

    /**
     * Gets the value of the consumeTimbreResult property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfString }
     *     
     */
    public ArrayOfString getConsumeTimbreResult() {
        return consumeTimbreResult;
    }

    /**
     * Sets the value of the consumeTimbreResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfString }
     *     
     */
    public void setConsumeTimbreResult(ArrayOfString value) {
        this.consumeTimbreResult = value;
    }

}
