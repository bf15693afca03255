/*
 * JAXB request body for obtieneSeries: JAXB reads the three fields directly through FIELD access
 * and writes them as Usuario, Password and RFC, in the order propOrder fixes for the message.
 */
package com.bratanix.sdk.wscfdi.fdi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Peticion obtieneSeries: los campos van en el orden del mensaje.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "usuario",
    "password",
    "rfc"
})
@XmlRootElement(name = "obtieneSeries")
public class ObtieneSeries {

    @XmlElement(name = "Usuario")
    protected String usuario;
    @XmlElement(name = "Password")
    protected String password;
    @XmlElement(name = "RFC")
    protected String rfc;

}
