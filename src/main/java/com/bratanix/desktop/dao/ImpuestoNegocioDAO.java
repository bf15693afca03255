/*
 * Declares saving and listing of ImpuestoNegocio, the rows that link an Impuesto to a Negocio.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.ImpuestoNegocio;

import java.util.List;

public interface ImpuestoNegocioDAO {
	
	public void save(ImpuestoNegocio c);
	
	public List<ImpuestoNegocio> getAll();

}
