/*
 * Declares one operation: saving a GiroEtiqueta object.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.GiroEtiqueta;

public interface GiroEtiquetaService {
	public void save(GiroEtiqueta giroEtiqueta);
}
