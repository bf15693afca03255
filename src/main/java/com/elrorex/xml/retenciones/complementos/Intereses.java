package com.elrorex.xml.retenciones.complementos;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Interest complement.
 * GeneraComprobanteRetenciones only declares its namespace when present; the upload does not fill it,
 * so it maps no attributes.
 */
@XmlRootElement(name = "intereses:Intereses")
@XmlType(name = "", propOrder = {})
public class Intereses {

}
