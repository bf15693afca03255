/*
 * Declares saving and listing Ieps objects, listing those of a Negocio, and fetching one by
 * descripcion within a Negocio.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Ieps;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

public interface IepsService {
	public List<Ieps> getAll();
	public void save(Ieps ieps);
	public List<Ieps> getAllByNegocio(Negocio negocio);
	public Ieps getByDescAndNegocio(String descripcion, Negocio negocio);
}
