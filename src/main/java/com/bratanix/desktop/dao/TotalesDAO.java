/*
 * Write-only contract: Totales records can be saved through it but not read.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Totales;

public interface TotalesDAO {
	public void save(Totales totales);
}
