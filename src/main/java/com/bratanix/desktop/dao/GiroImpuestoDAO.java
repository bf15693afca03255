/*
 * Declares a single save operation for GiroImpuesto entities.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.GiroImpuesto;

public interface GiroImpuestoDAO {
	
	public void save(GiroImpuesto giroImpuesto);

}
