/*
 * Declares storage and lookups for LeyendaFiscal: all rows, shared defaults without a negocio, one
 * negocio's rows, lookups by titulo or identificador, by status, and by articulo.
 * LeyandaFiscalDAOImpl implements it.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.LeyendaFiscal;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

public interface LeyendaFiscalDAO {
	
	public void save(LeyendaFiscal c);
	
	public List<LeyendaFiscal> getAll();
	
	public List<LeyendaFiscal> getAllDefault();
	
	public List<LeyendaFiscal> getByNegocio(Negocio nego);
	
	public List<LeyendaFiscal> getByTitulo(String titulo);
	
	public List<LeyendaFiscal> getByStatusAndNegocio(Integer status,Negocio negocio);
	
	public LeyendaFiscal getById(String id);
	
	public LeyendaFiscal getByIdNegocio(String id, Negocio negocio);
			
	public List<LeyendaFiscal> getAllArticuloFraccion(Negocio negocio);
	
	public List<LeyendaFiscal> getByArticuloFraccionTitulo(String art,String titulo);

}
