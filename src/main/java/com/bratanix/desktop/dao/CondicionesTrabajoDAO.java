/*
 * Declares only persisting a CondicionesTrabajo record.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.CondicionesTrabajo;

public interface CondicionesTrabajoDAO {

	public void save(CondicionesTrabajo condicionesTrabajo);
	
}
