/*
 * JAXB response wrapper for obtieneSeries; its one field is bound directly and receives the
 * returned ArrayOfString of code, message and content.
 */
package com.bratanix.sdk.wscfdi.fdi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Respuesta de obtieneSeries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "obtieneSeriesResult"
})
@XmlRootElement(name = "obtieneSeriesResponse")
public class ObtieneSeriesResponse {

    protected ArrayOfString obtieneSeriesResult;

}
