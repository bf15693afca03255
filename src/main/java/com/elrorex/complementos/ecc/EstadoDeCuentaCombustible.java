package com.elrorex.complementos.ecc;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fuel account statement complement (ecc.xsd).
 * The program only carries it from the neutral model to the version being written and declares its
 * namespace when present; no screen fills it, so it maps no attributes.
 */
@XmlRootElement(name = "ecc:EstadoDeCuentaCombustible")
@XmlType(name = "", propOrder = {})
public class EstadoDeCuentaCombustible {

}
