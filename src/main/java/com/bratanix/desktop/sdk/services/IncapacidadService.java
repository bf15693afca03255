/*
 * Declares saving an Incapacidad and listing the Incapacidad objects for a given ReciboNomina.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Incapacidad;
import com.bratanix.desktop.domain.ReciboNomina;

import java.util.List;

public interface IncapacidadService {
	public void save(Incapacidad incapacidad);
	public List<Incapacidad> getByReciboNomina(ReciboNomina rn); 

}
