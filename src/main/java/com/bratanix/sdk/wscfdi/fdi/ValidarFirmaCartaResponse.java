/*
 * JAXB response wrapper for validarFirmaCarta whose result is a plain boolean, not an
 * ArrayOfString; being primitive, it stays false when the element is absent.
 */
package com.bratanix.sdk.wscfdi.fdi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Respuesta de validarFirmaCarta.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "validarFirmaCartaResult"
})
@XmlRootElement(name = "validarFirmaCartaResponse")
public class ValidarFirmaCartaResponse {

    protected boolean validarFirmaCartaResult;

}
