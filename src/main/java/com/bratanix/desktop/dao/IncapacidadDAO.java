/*
 * Declares saving an Incapacidad and finding every Incapacidad attached to one ReciboNomina.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Incapacidad;
import com.bratanix.desktop.domain.ReciboNomina;

import java.util.List;

public interface IncapacidadDAO {
	
	public void save(Incapacidad incapacidad);
	
	public List<Incapacidad> getByReciboNomina(ReciboNomina reciboNomina);

}
