/*
 * Declares a single operation: saving an IncapacidadNomina.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.IncapacidadNomina;

public interface IncapacidadNominaDAO {
	
	public void save(IncapacidadNomina incapacidades);

}
