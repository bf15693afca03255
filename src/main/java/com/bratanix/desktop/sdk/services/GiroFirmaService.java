/*
 * Declares one operation: saving a GiroFirma object.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.GiroFirma;

public interface GiroFirmaService {
	public void save(GiroFirma giroFirma);
}
