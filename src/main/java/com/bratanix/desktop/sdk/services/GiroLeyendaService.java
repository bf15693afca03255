/*
 * Declares one operation: saving a GiroLeyenda object.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.GiroLeyenda;

public interface GiroLeyendaService {
	public void save(GiroLeyenda giroLeyenda);
}
