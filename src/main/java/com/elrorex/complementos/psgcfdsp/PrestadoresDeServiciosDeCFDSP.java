package com.elrorex.complementos.psgcfdsp;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * CFD service provider complement (psgcfdsp.xsd).
 * The program only carries it from the neutral model to the version being written and declares its
 * namespace when present; no screen fills it, so it maps no attributes.
 */
@XmlRootElement(name = "psgcfdsp:PrestadoresDeServiciosDeCFDSP")
@XmlType(name = "", propOrder = {})
public class PrestadoresDeServiciosDeCFDSP {

}
