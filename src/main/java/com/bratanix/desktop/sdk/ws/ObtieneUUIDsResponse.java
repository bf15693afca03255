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
 *         &lt;element name="obtieneUUIDsResult" type="{http://www.foliosdigitalespac.com/WS-Desk}ArrayOfString" minOccurs="0"/>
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
    "obtieneUUIDsResult"
})
@XmlRootElement(name = "obtieneUUIDsResponse")
public class ObtieneUUIDsResponse {

    // There is no @XmlElement, so the element name is the field name "obtieneUUIDsResult". It
    // takes the namespace set in package-info. Renaming the field breaks unmarshalling of the
    // reply.
    protected ArrayOfString obtieneUUIDsResult;

    /**
     * Obtiene el valor de la propiedad obtieneUUIDsResult.
     * 
     * @return
     *     posible object is
     *     {@link ArrayOfString }
     *     
     */
    public ArrayOfString getObtieneUUIDsResult() {
        // May be null when the reply leaves the element out (minOccurs="0"). Callers must check
        // before reading the strings.
        return obtieneUUIDsResult;
    }

    /**
     * Define el valor de la propiedad obtieneUUIDsResult.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfString }
     *     
     */
    public void setObtieneUUIDsResult(ArrayOfString value) {
        this.obtieneUUIDsResult = value;
    }

}
