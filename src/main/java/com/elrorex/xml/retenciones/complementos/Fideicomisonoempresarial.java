package com.elrorex.xml.retenciones.complementos;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Non-business trust complement.
 * GeneraComprobanteRetenciones only declares its namespace when present; the upload does not fill it,
 * so it maps no attributes.
 */
@XmlRootElement(name = "fideicomisonoempresarial:Fideicomisonoempresarial")
@XmlType(name = "", propOrder = {})
public class Fideicomisonoempresarial {

}
