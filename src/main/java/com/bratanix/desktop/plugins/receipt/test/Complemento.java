/*
 * Wraps a single TimbreFiscalDigital reference behind a getter and setter; it is null until set.
 */
package com.bratanix.desktop.plugins.receipt.test;

import com.bratanix.desktop.plugins.receipt.beans.TimbreFiscalDigital;

public class Complemento {
	/**
	 * Package-private, so other classes in this package can read or replace it without the
	 * accessors.
	 */
	TimbreFiscalDigital timbreFiscalDigital;

	public TimbreFiscalDigital getTimbreFiscalDigital() {
		return timbreFiscalDigital;
	}

	public void setTimbreFiscalDigital(TimbreFiscalDigital timbreFiscalDigital) {
		this.timbreFiscalDigital = timbreFiscalDigital;
	}
}
