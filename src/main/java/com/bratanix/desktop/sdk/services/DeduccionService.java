/*
 * Declares saving a Deduccion and listing the Deduccion objects for a given ReciboNomina.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Deduccion;
import com.bratanix.desktop.domain.ReciboNomina;

import java.util.List;

public interface DeduccionService {
	public void save(Deduccion deduccion);
	public List<Deduccion> getByReciboNomina(ReciboNomina rn); 
}
