/*
 * Declares one operation: saving a GiroImpuesto object.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.GiroImpuesto;

public interface GiroImpuestoService {
	public void save(GiroImpuesto giroImpuesto);
}
