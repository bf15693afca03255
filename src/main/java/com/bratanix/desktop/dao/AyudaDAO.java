/*
 * Declares queries over Ayuda help entries: save, list all, filter by application id or
 * description, and navigate the tree by parent, optionally within one application.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Ayuda;

import java.util.List;

public interface AyudaDAO {
	public void save(Ayuda ayuda);

	public List<Ayuda> getAll();

	public List<Ayuda> getByIdApp(String idApp);

	public List<Ayuda> getByDsc(String dsc);

	public List<Ayuda> getByParent(Ayuda ayuda);

	public List<Ayuda> getByParentApp(Ayuda ayuda, String idApp);

	public Ayuda getParentByIdApp(String idApp);
}
