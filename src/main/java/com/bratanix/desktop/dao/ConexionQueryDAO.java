/*
 * Declares saving ConexionQuery records and listing all of them.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.ConexionQuery;

import java.util.List;

public interface ConexionQueryDAO {

	
	public void save(ConexionQuery conexionQuery);
	
	public List<ConexionQuery> getAll();
	
}
