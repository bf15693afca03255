/*
 * Declares listing every Mapeos and saving one.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Mapeos;

import java.util.List;

public interface MapeosDAO {
	
	public List<Mapeos> getAll();
	
	public void save(Mapeos mapeos);
}
