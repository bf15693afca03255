/*
 * Declares saving a Deduccion and listing the Deduccion records of one ReciboNomina.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Deduccion;
import com.bratanix.desktop.domain.ReciboNomina;

import java.util.List;

public interface DeduccionDAO {

	public void save(Deduccion deduccion);
	
	public List<Deduccion> getByReciboNomina(ReciboNomina reciboNomina);
	
}
