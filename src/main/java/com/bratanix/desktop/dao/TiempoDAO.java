/*
 * Contract for saving a Tiempo record and reading back the stored one.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Tiempo;

public interface TiempoDAO {
	public void save(Tiempo tiempo);
	public Tiempo getTiempo();
}
