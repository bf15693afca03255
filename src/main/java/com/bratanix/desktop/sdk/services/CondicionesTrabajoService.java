/*
 * Declares one operation: saving a CondicionesTrabajo object.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.CondicionesTrabajo;

public interface CondicionesTrabajoService {
	public void save(CondicionesTrabajo condicionesTrabajo);
}
