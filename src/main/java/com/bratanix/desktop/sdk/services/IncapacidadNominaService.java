/*
 * Declares one operation: saving an IncapacidadNomina object.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.IncapacidadNomina;

public interface IncapacidadNominaService {
	public void save(IncapacidadNomina incapacidadNomina);
}
