/*
 * A mutable holder that pairs two DecimalFormat instances with a decimal count and adds no logic
 * of its own. The no-argument constructor leaves both formats null and the count at zero, so
 * callers must set all three before anyone reads them.
 */
package com.bratanix.desktop.plugins.receipt.utils;

import java.text.DecimalFormat;

public class BIDecimalFormat {

	private DecimalFormat decimalFormat;
	private DecimalFormat currenciFormat;
	/**
	 * Stored exactly as given; nothing here ties it to the fraction digits of either format.
	 */
	private int decimals;

	public BIDecimalFormat() {
	}

	public BIDecimalFormat(DecimalFormat decimalFormat, DecimalFormat currenciFormat, int decimals) {
		this.decimalFormat = decimalFormat;
		this.currenciFormat = currenciFormat;
		this.decimals = decimals;
	}

	public DecimalFormat getDecimalFormat() {
		return decimalFormat;
	}

	public void setDecimalFormat(DecimalFormat decimalFormat) {
		this.decimalFormat = decimalFormat;
	}

	public DecimalFormat getCurrenciFormat() {
		return currenciFormat;
	}

	public void setCurrenciForma(DecimalFormat currenciFormat) {
		this.currenciFormat = currenciFormat;
	}

	public int getDecimals() {
		return decimals;
	}

	public void setDecimals(int decimals) {
		this.decimals = decimals;
	}
}
