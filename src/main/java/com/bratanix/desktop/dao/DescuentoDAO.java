/*
 * Declares persistence and lookup for Descuento records: saving, listing all, and filtering by
 * name within a negocio, by negocio, by status and negocio together, or by giro. Every finder
 * returns a list.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Descuento;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

public interface DescuentoDAO {

	public void save(Descuento descuento);
	
	public List<Descuento> getAll();
	
	public List<Descuento> getByName(String name, Negocio negocio);

	public List<Descuento> getByNegocio(Negocio negocio);

	public List<Descuento> getByStatusAndNegocio(Integer status, Negocio negocio);
	
	public List<Descuento> getByGiro(Giro giro);
}
