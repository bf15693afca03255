package com.bratanix.desktop.utils.xml.xmltooling.beans;

/**
 * ReceptorBean. Clase que construye el objeto Receptor con su información correspondiente. RECEPTOR
 */
public class ReceptorBean {
	private String rfc;
	private String nombre;
	/**
	 * Uses the same type as the emitter's fiscal address.
	 */
	private DomicilioFiscalBean domicilio;
	/**
	 * @return the rfc
	 */
	public String getRfc() {
		return rfc;
	}
	/**
	 * @param rfc the rfc to set
	 */
	public void setRfc(String rfc) {
		this.rfc = rfc;
	}
	/**
	 * @return the nombre
	 */
	public String getNombre() {
		return nombre;
	}
	/**
	 * @param nombre the nombre to set
	 */
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	/**
	 * @return the domicilio
	 */
	public DomicilioFiscalBean getDomicilio() {
		return domicilio;
	}
	/**
	 * @param domicilio the domicilio to set
	 */
	public void setDomicilio(DomicilioFiscalBean domicilio) {
		this.domicilio = domicilio;
	}
	
	@Override
	public String toString() {
		// Three labelled lines. Null fields print "null" and there is no trailing separator.
		StringBuilder toString = new StringBuilder();
		toString.append("RFC: " + rfc);
		toString.append(System.getProperty("line.separator"));
		toString.append("NOMBRE: " + nombre);
		toString.append(System.getProperty("line.separator"));
		toString.append("DOMICILIO: " + domicilio);
		
		return toString.toString();
	}
}
