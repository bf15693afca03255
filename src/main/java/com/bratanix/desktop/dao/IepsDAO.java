/*
 * Contract for listing, saving and finding Ieps records, either globally or per Negocio.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Ieps;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

public interface IepsDAO {

	public List<Ieps> getAll();

	public void save(Ieps ieps);

	public List<Ieps> getAllByNegocio(Negocio negocio);

	public Ieps getByDescAndNegocio(String descripcion, Negocio negocio);

}
