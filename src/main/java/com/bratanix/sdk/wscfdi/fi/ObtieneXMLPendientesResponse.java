package com.bratanix.sdk.wscfdi.fi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 *             Lista de XMLs pendientes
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
 *         &lt;element ref="{http://www.appfacturainteligente.com/WS-Desk}obtieneXMLPendientesResult" minOccurs="0"/>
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

    // No @XmlElement here, so the element name comes from the field name, which already matches
    // obtieneXMLPendientesResult in the schema; renaming the field would break unmarshalling.
    protected ArrayOfString obtieneXMLPendientesResult;

    /**
     * Gets the value of the obtieneXMLPendientesResult property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfString }
     *     
     */
    public ArrayOfString getObtieneXMLPendientesResult() {
        // Null when the response carries no result element, which minOccurs=0 allows; callers must
        // check before reading the list.
        return obtieneXMLPendientesResult;
    }

    /**
     * Sets the value of the obtieneXMLPendientesResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfString }
     *     
     */
    public void setObtieneXMLPendientesResult(ArrayOfString value) {
        // Mainly used by JAXB during unmarshalling; the value is stored as given, not copied.
        this.obtieneXMLPendientesResult = value;
    }

}
