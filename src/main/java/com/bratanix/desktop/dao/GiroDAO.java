/*
 * Declares saving and listing Giro records, plus finding one by negocio, one by description, or
 * the default set.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

public interface GiroDAO {
	
	public void save(Giro giro);
	
	public List<Giro> getAll();
	
	public Giro getGiroByNegocio(Negocio negocio);
	
	public List<Giro> getGiroDefault();
	
	public Giro getGiroByDescripcion(String descripcion);

}
