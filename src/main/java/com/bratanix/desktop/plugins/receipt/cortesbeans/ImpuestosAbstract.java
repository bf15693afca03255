/*
 * Common contract that lets transferred and withheld tax beans be read and written alike, by tax
 * name and amount.
 */
package com.bratanix.desktop.plugins.receipt.cortesbeans;

public abstract class ImpuestosAbstract {

	public abstract String getImpuesto();
	public abstract void setImpuesto(String impuesto);
	public abstract double getValor();
	public abstract void setValor(double valor);

}
