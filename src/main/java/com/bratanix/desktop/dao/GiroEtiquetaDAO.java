/*
 * Declares a single save operation for GiroEtiqueta entities.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.GiroEtiqueta;

public interface GiroEtiquetaDAO {

	public void save(GiroEtiqueta giroDescuento);

}
