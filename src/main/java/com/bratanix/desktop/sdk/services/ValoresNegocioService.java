/*
 * Declares storage and queries for business values: save, list all, filter by business or by
 * client, and filter by name within a business or within a client.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.ValoresNegocio;

import java.util.List;

public interface ValoresNegocioService {

	void save(ValoresNegocio valores);

	List<ValoresNegocio> getAll();

	List<ValoresNegocio> getByNegocio(Negocio negocioFiltro);

	List<ValoresNegocio> getByName(String nombre, Negocio negocioFiltro);
	
	List<ValoresNegocio> getByCliente(Cliente cliente);

	List<ValoresNegocio> getByName(String nombre, Cliente cliente);
	
}
