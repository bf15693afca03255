/*
 * JAXB response wrapper for obtieneComplementoTimbre; JAXB fills its single field directly with
 * the returned ArrayOfString of code, message and content.
 */
package com.bratanix.sdk.wscfdi.fdi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Respuesta de obtieneComplementoTimbre.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "obtieneComplementoTimbreResult"
})
@XmlRootElement(name = "obtieneComplementoTimbreResponse")
public class ObtieneComplementoTimbreResponse {

    protected ArrayOfString obtieneComplementoTimbreResult;

}
