/*
 * Contract for Ayuda entries: save, list all, filter by app id, description or parent, or fetch
 * the parent entry for an app id.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Ayuda;

import java.util.List;

public interface AyudaService {

	void save(Ayuda ayuda);
	List<Ayuda> getAll();
	List<Ayuda> getByIdApp(String id);
	List<Ayuda> getByDsc(String dsc);
	List<Ayuda> getByParent(Ayuda ayuda);
	List<Ayuda> getByParentApp(Ayuda ayuda, String id);
	Ayuda getParentByIdApp(String id);
}
