/*
 * Declares the storage contract for Impuesto records: saving, listing, and lookups by sigla and
 * tasa, by catalog fields, and through the Giro and Negocio link tables. Single-result methods
 * yield one match or null, while list methods return every match, and ImpuestoDAOImpl answers all
 * of them with HQL.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Impuesto;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

public interface ImpuestoDAO {
	
	public void save(Impuesto c);
	
	public List<Impuesto> getAll();
	
	/**
	 * The implementation matches tasa, a double, by exact equality, so callers must pass the
	 * stored value itself.
	 */
	public Impuesto getBySiglaTasa(String sigla, double tasa);
	
	public List<Impuesto> getImpuestoByGiro(Giro giro);
	
	public List<Impuesto> getImpuestoByNegocio(Negocio negocio);
	
	public List<Impuesto> getImpuestosCategoria(String categoria, String tipoImpuesto);
	
	public Impuesto getImpuestobyGiro(String nombre, String sigla, Giro giro);
	
	public Impuesto getImpuestobyNegocio(String nombre, String sigla, Negocio negocio);
	
	public Impuesto getImpuestoCatalogo(String categoria, String tipoImpuesto, String nombreImpuesto, String siglaImpuesto);
	
	public List<Impuesto> getImpuestoByNegSiglas(Negocio negocio, String sigla);
	
	public List<Impuesto> getByStatusAndNegocio(Integer status, Negocio negocio);
	
	public List<Impuesto> getImpuestobyCategoriaNegocio(String categoria,Negocio negocio, Integer status);
	
	public List<Impuesto> getImpBySiglasNegocioDefault(Negocio negocio, String sigla, double tasa, String tipo, String categoria);
	
	public Impuesto getByTipoSiglasTasa(String tipo,String siglas,double tasa);

}
