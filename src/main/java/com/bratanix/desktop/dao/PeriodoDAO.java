/*
 * Contract for persisting a Periodo, whether it is new or already stored.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Periodo;

public interface PeriodoDAO {
	void save(Periodo periodo);
}
