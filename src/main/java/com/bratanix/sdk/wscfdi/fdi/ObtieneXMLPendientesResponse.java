/*
 * JAXB response wrapper for obtieneXMLPendientes; JAXB sets its one field directly to the returned
 * ArrayOfString of code, message and content.
 */
package com.bratanix.sdk.wscfdi.fdi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Respuesta de obtieneXMLPendientes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "obtieneXMLPendientesResult"
})
@XmlRootElement(name = "obtieneXMLPendientesResponse")
public class ObtieneXMLPendientesResponse {

    protected ArrayOfString obtieneXMLPendientesResult;

}
