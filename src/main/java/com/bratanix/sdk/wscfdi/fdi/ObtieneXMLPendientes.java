/*
 * JAXB request body for obtieneXMLPendientes: JAXB reads the four fields directly and writes them
 * as Usuario, Password, RFCEmisor and Serie; this message names the RFC element RFCEmisor, unlike
 * the others.
 */
package com.bratanix.sdk.wscfdi.fdi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Peticion obtieneXMLPendientes: los campos van en el orden del mensaje.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "usuario",
    "password",
    "rfcEmisor",
    "serie"
})
@XmlRootElement(name = "obtieneXMLPendientes")
public class ObtieneXMLPendientes {

    @XmlElement(name = "Usuario")
    protected String usuario;
    @XmlElement(name = "Password")
    protected String password;
    @XmlElement(name = "RFCEmisor")
    protected String rfcEmisor;
    @XmlElement(name = "Serie")
    protected String serie;

}
