package com.bratanix.desktop.utils.xml.xmltooling.beans;

/**
 * TrasladosBean. Clase que construye el objeto Traslados, hereda 'RetencionesBean', porque ambos utilizan los mismo atributos.
 */
public class TrasladosBean extends RetencionesBean{
	
	
}
