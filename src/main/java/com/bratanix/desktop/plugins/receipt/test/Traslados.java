/*
 * Extends Retenciones with its own private tasa field. The overridden accessors read and write
 * this field, not any rate kept by the parent.
 */
package com.bratanix.desktop.plugins.receipt.test;

import com.bratanix.desktop.plugins.receipt.beans.Retenciones;

public class Traslados extends Retenciones {
	private String tasa;

	@Override
	public String getTasa() {
		return tasa;
	}

	@Override
	public void setTasa(String tasa) {
		this.tasa = tasa;
	}
}
