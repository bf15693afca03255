/*
 * Declares a single operation that persists a Donataria entity.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Donataria;

public interface DonatariaDAO {
	void save(Donataria donataria);
}
