/*
 * Declares lookups, saves and deletes for payment methods (MetodoPago). Some lookups take a
 * Negocio and others take no business at all, so shared defaults and per-business methods can be
 * handled apart.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.MetodoPago;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

public interface MetodoPagoDAO {

	/**
	 * Matches on the description alone, whatever business the method belongs to.
	 */
	public MetodoPago getByDescription(String description);

	@SuppressWarnings("unchecked")
	public List<MetodoPago> getAll();

	public void save(MetodoPago metodoPago);

	public List<MetodoPago> getAllDefault();

	public List<MetodoPago> getByNegocio(Negocio negocio);

	/**
	 * Like getByDescription, but only among methods that have no Negocio.
	 */
	public MetodoPago getByDescriptionDefatul(String strDesc);

	public MetodoPago getByDescriptionNegocio(String string, Negocio negocio);

	public List<MetodoPago> getMetodosNuevos();
	
	/**
	 * Looks the code up as a prefix of the description rather than as a separate field.
	 */
	public List<MetodoPago> getMetodoByCodigo(String codigo);
	
	public void delete(MetodoPago metodoPago);

}
