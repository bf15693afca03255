/*
 * Declares a single save operation for GiroLeyenda entities.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.GiroLeyenda;

public interface GiroLeyendaDAO {
	
	public void save(GiroLeyenda giroLeyenda);

}
