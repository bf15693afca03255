/*
 * Contract for saving overtime entries and listing those attached to one ReciboNomina.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.HoraExtra;
import com.bratanix.desktop.domain.ReciboNomina;

import java.util.List;

public interface HoraExtraDAO {

	public void save(HoraExtra horaExtra);

	public List<HoraExtra> getHorasExtrasByReciboNomina(ReciboNomina reciboNomina);

}
