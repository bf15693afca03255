/*
 * Holds a Personalizacion and a Giro together as one mutable pair; the no-argument constructor
 * leaves both null until their setters are called.
 */
package com.bratanix.desktop.plugins.bridgetxt.utils;

import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Personalizacion;

public class ComprobantePersonalizacion {
	
	private Personalizacion personalizacion;
	
	private Giro giro; 
	
	public ComprobantePersonalizacion() {
		
	}
	
	public Personalizacion getPersonalizacion() {
		return personalizacion;
	}
	
	public void setPersonalizacion(Personalizacion personalizacion) {
		this.personalizacion = personalizacion;
	}
	
	public Giro getGiro() {
		return giro;
	}
	
	public void setGiro(Giro giro) {
		this.giro = giro;
	}

}
