package com.elrorex.complementos.pfic;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Coordinated member complement (pfic.xsd).
 * The program only carries it from the neutral model to the version being written and declares its
 * namespace when present; no screen fills it, so it maps no attributes.
 */
@XmlRootElement(name = "pfic:PFintegranteCoordinado")
@XmlType(name = "", propOrder = {})
public class PFintegranteCoordinado {

}
