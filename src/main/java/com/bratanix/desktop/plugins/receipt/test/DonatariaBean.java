/*
 * Holds the donataria complement of a receipt: the version, the authorization number and date, and
 * the legend.
 */
package com.bratanix.desktop.plugins.receipt.test;

import java.util.Calendar;

/**
 * The donat:Donatarias complement of a receipt.
 */
public class DonatariaBean {
	private String version;
	private String noAutorizacion;
	/**
	 * The only non-text field; a mutable Calendar returned by reference, so a caller changing it
	 * changes this bean.
	 */
	private Calendar fechaAutorizacion;
	private String leyenda;

	public String getVersion() {
		return version;
	}

	public String getNoAutorizacion() {
		return noAutorizacion;
	}

	public Calendar getFechaAutorizacion() {
		return fechaAutorizacion;
	}

	public String getLeyenda() {
		return leyenda;
	}
}
