/*
 * Declares the single persistence operation for ImpRetenido records.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.ImpRetenido;

public interface ImpRetenidoDAO {
	
	public void save(ImpRetenido impRetenido);
}
