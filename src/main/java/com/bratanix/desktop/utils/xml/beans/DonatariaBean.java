/*
 * Holds the donat:Donatarias values. Unlike most of these beans, it stores the authorization date
 * as a Calendar, so whoever fills it must convert the XML date text before setting it. Version,
 * authorization number and legend stay as strings.
 */
package com.bratanix.desktop.utils.xml.beans;

import java.util.Calendar;

/**
 * The donat:Donatarias complement of a receipt.
 */
public class DonatariaBean {
	private String version;
	private String noAutorizacion;
	private Calendar fechaAutorizacion;
	private String leyenda;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getNoAutorizacion() {
		return noAutorizacion;
	}

	public void setNoAutorizacion(String noAutorizacion) {
		this.noAutorizacion = noAutorizacion;
	}

	public Calendar getFechaAutorizacion() {
		return fechaAutorizacion;
	}

	public void setFechaAutorizacion(Calendar fechaAutorizacion) {
		this.fechaAutorizacion = fechaAutorizacion;
	}

	public String getLeyenda() {
		return leyenda;
	}

	public void setLeyenda(String leyenda) {
		this.leyenda = leyenda;
	}
}
