/*
 * JAXB response wrapper for obtieneUUIDs; its one field is bound directly and holds the returned
 * ArrayOfString of code, message and content.
 */
package com.bratanix.sdk.wscfdi.fdi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Respuesta de obtieneUUIDs.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "obtieneUUIDsResult"
})
@XmlRootElement(name = "obtieneUUIDsResponse")
public class ObtieneUUIDsResponse {

    protected ArrayOfString obtieneUUIDsResult;

}
