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
 *         &lt;element name="agregaClienteResult" type="{http://tempuri.org/}ArrayOfString" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "agregaClienteResult"
})
@XmlRootElement(name = "agregaClienteResponse")
public class AgregaClienteResponse {

    // There is no @XmlElement here, so the element name comes from the field name and must stay
    // agregaClienteResult. The element may be absent (minOccurs="0"), and then this stays null and
    // the getter returns null.
    protected ArrayOfString agregaClienteResult;

    /**
     * Gets the value of the agregaClienteResult property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfString }
     *     
     */
    public ArrayOfString getAgregaClienteResult() {
        return agregaClienteResult;
    }

    /**
     * Sets the value of the agregaClienteResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfString }
     *     
     */
    public void setAgregaClienteResult(ArrayOfString value) {
        this.agregaClienteResult = value;
    }

}
