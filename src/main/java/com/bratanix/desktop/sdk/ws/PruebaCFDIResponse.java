package com.bratanix.desktop.sdk.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Clase Java para anonymous complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="pruebaCFDIResult" type="{http://www.foliosdigitalespac.com/WS-Desk}ArrayOfString" minOccurs="0"/>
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

    // The field name doubles as the element name "pruebaCFDIResult", qualified by the package
    // namespace.
    protected ArrayOfString pruebaCFDIResult;

    /**
     * Obtiene el valor de la propiedad pruebaCFDIResult.
     * 
     * @return
     *     posible object is
     *     {@link ArrayOfString }
     *     
     */
    public ArrayOfString getPruebaCFDIResult() {
        // Returns null if the reply left the element out. Callers must check before use.
        return pruebaCFDIResult;
    }

    /**
     * Define el valor de la propiedad pruebaCFDIResult.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfString }
     *     
     */
    public void setPruebaCFDIResult(ArrayOfString value) {
        this.pruebaCFDIResult = value;
    }

}
