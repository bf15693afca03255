/*
 * JAXB response wrapper for pruebaCFDI; its single field is bound directly to the returned
 * ArrayOfString of code, message and content.
 */
package com.bratanix.sdk.wscfdi.fdi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Respuesta de pruebaCFDI.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "pruebaCFDIResult"
})
@XmlRootElement(name = "pruebaCFDIResponse")
public class PruebaCFDIResponse {

    protected ArrayOfString pruebaCFDIResult;

}
