/*
 * Declares one operation: saving a GiroDescuento object.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.GiroDescuento;

public interface GiroDescuentoService {
	public void save(GiroDescuento giroDescuento);
}
