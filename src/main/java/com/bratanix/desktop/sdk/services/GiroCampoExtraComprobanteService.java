/*
 * Declares one operation: saving a GiroCampoExtraComprobante object.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.GiroCampoExtraComprobante;

public interface GiroCampoExtraComprobanteService {
	public void save(GiroCampoExtraComprobante giroCampoExtraComprobante);
}
