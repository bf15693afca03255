/*
 * Contract for ValoresNegocio entries, each tied to a Negocio or a Cliente: save, list all, list
 * by owner, and list by identificador within an owner.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.ValoresNegocio;

import java.util.List;

public interface ValoresNegocioDAO {
	
public  void  save (ValoresNegocio valorNeg);

public List<ValoresNegocio> getAll();

public List<ValoresNegocio> getByNegocio(Negocio neg);

public List<ValoresNegocio> getByName(String tagName, Negocio negocio);

public List<ValoresNegocio> getByCliente(Cliente cliente);

public List<ValoresNegocio> getByName(String tagName, Cliente cliente);
}
