/*
 * Holds a Personalizacion and a Giro together in one mutable object, with a plain getter and
 * setter for each. Neither field is checked or set by default.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Personalizacion;

public class ComprobantePersonalizacion {

	private Personalizacion personalizacion;
	private Giro giro;
	
	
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
