/*
 * Contract for storing PercepcionesYDeducciones records and fetching every record tied to a given
 * NominaComprobante.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.NominaComprobante;
import com.bratanix.desktop.domain.PercepcionesYDeducciones;

import java.util.List;

public interface PercepcionesYDeduccionesDAO {
	void save(PercepcionesYDeducciones percepcionesYDeducciones);

	List<PercepcionesYDeducciones> getByNominaComprobante(
			NominaComprobante idNominaComprobante);
}
