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
 *         &lt;element name="obtieneXMLPendientesResult" type="{http://www.foliosdigitalespac.com/WS-Desk}ArrayOfString" minOccurs="0"/>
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
    "obtieneXMLPendientesResult"
})
@XmlRootElement(name = "obtieneXMLPendientesResponse")
public class ObtieneXMLPendientesResponse {

    // The element name comes from the field name because there is no @XmlElement. It has to stay
    // "obtieneXMLPendientesResult" to match the reply.
    protected ArrayOfString obtieneXMLPendientesResult;

    /**
     * Obtiene el valor de la propiedad obtieneXMLPendientesResult.
     * 
     * @return
     *     posible object is
     *     {@link ArrayOfString }
     *     
     */
    public ArrayOfString getObtieneXMLPendientesResult() {
        // Null when the reply has no result element (minOccurs="0"). Check before use.
        return obtieneXMLPendientesResult;
    }

    /**
     * Define el valor de la propiedad obtieneXMLPendientesResult.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfString }
     *     
     */
    public void setObtieneXMLPendientesResult(ArrayOfString value) {
        this.obtieneXMLPendientesResult = value;
    }

}
