/*
 * Lets forms report and clear required input, globally or per section key.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

public interface  DetallistaInterface
{
	
	public boolean hasRequiredValues();
	public void cleanRequired();
	public boolean hasOpRequired();
	public boolean hasOpRequired(String keyLabel);
}
