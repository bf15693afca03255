/*
 * Declares storage and lookups for Leyenda. It covers all rows, shared defaults with no negocio,
 * one negocio's rows, title and status searches that mix defaults with one negocio's rows, rows
 * tied to a Giro, and a single row by identificador.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Leyenda;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

public interface LeyendaDAO {
	
	public void save(Leyenda c);
	
	public List<Leyenda> getAll();
	
	public List<Leyenda> getAllDefault();
	
	public List<Leyenda> getAllDefaultInit();
	
	public List<Leyenda> getByNegocio(Negocio nego);
	
	public List<Leyenda> getByTitulo(Negocio nego,String titulo);
	
	public List<Leyenda> getByStatusAndNegocio(Integer status,Negocio negocio);
	
	public List<Leyenda> getByStatusDefaultAndNegocio(Integer status,Negocio negocio);
	
	public List<Leyenda> getByGiro(Giro giro);

	public Leyenda getByIdentificador(String identificadorLeyenda);
}
