/*
 * Declares a single save operation for GiroDescuento entities.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.GiroDescuento;

public interface GiroDescuentoDAO {

	public void save(GiroDescuento giroDescuento);

}
