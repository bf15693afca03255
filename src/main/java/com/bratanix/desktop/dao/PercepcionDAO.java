/*
 * Declares saving of Percepcion entities and listing those of a payroll receipt.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Percepcion;
import com.bratanix.desktop.domain.ReciboNomina;

import java.util.List;

public interface PercepcionDAO {
	
	public void save(Percepcion percepcion);
	
	public List<Percepcion> getByReciboNomina(ReciboNomina recibo);
}
