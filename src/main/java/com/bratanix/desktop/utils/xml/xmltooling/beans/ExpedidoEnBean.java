package com.bratanix.desktop.utils.xml.xmltooling.beans;

/**
 * ExpedidoEnBean. Clase que construye el objeto ExpedidoEn, hereda 'DomicilioFiscalBean', porque ambos utilizan los mismos atributos.
 */
public class ExpedidoEnBean extends DomicilioFiscalBean {

}
