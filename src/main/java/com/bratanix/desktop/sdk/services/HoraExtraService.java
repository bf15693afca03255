/*
 * Declares saving a HoraExtra and listing the HoraExtra objects for a given ReciboNomina.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.HoraExtra;
import com.bratanix.desktop.domain.ReciboNomina;

import java.util.List;

public interface HoraExtraService {
	public void save(HoraExtra horaExtra);
	public List<HoraExtra> getHorasExtrasByReciboNomina(ReciboNomina rn); 
}
