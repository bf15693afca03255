/*
 * Declares one operation, which saves an Extranjero.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Extranjero;

public interface ExtranjeroDAO {
	
	public void save(Extranjero elemento);

}
