/*
 * JAXB response wrapper for obtieneTimbres; its one field is bound directly and holds the returned
 * ArrayOfString of code, message and content.
 */
package com.bratanix.sdk.wscfdi.fdi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Respuesta de obtieneTimbres.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "obtieneTimbresResult"
})
@XmlRootElement(name = "obtieneTimbresResponse")
public class ObtieneTimbresResponse {

    protected ArrayOfString obtieneTimbresResult;

}
