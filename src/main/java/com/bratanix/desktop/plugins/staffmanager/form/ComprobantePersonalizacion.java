/*
 * Holds a Personalizacion together with a Giro as one mutable pair, read and written only through
 * plain getters and setters with no checks, so either field may be null.
 */
package com.bratanix.desktop.plugins.staffmanager.form;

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
