/*
 * Declares listing ConexionQuery objects as a List and saving one at a time.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.ConexionQuery;

import java.util.List;

public interface ConexionQueryService {
	public List<ConexionQuery> getAll();
	public void save(ConexionQuery conexionQuery);
}
