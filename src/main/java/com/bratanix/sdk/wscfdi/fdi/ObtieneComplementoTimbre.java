/*
 * JAXB request body for obtieneComplementoTimbre: with FIELD access JAXB reads the three fields
 * directly and writes them as the Usuario, Password and SelloCFD elements, in the order propOrder
 * fixes for the message.
 */
package com.bratanix.sdk.wscfdi.fdi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Peticion obtieneComplementoTimbre: los campos van en el orden del mensaje.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "usuario",
    "password",
    "selloCFD"
})
@XmlRootElement(name = "obtieneComplementoTimbre")
public class ObtieneComplementoTimbre {

    @XmlElement(name = "Usuario")
    protected String usuario;
    @XmlElement(name = "Password")
    protected String password;
    @XmlElement(name = "SelloCFD")
    protected String selloCFD;

}
