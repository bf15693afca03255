/*
 * Contract for per-product forms: save, clear and reload fields by index, and check required
 * values.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

public interface ProductoInterface {
	public void saveProducto();
	
	public void cleanFields();
	
	public void setProducto(int index);
	
	public boolean hasRequiredValues(int productIndex);
	
	public void cleanRequired();
	
	public boolean hasOpRequiredValues(String key, int size);
}
