/*
 * Declares saving Firma objects, listing them in full, as defaults, or filtered by Negocio,
 * titulo, status or Giro, and fetching one by identificador.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Firma;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

public interface FirmaService {
	public void save(Firma firma);
	public List<Firma> getAll();
	public List<Firma> getAllDefault();
	public List<Firma> getAllDefaultInit();
	public List<Firma> getByNegocio(Negocio n);
	public List<Firma> getByTitulo(Negocio negocio, String titulo);
	public List<Firma> getByStatusAndNegocio(Integer status, Negocio negocio);
	public List<Firma> getByGiro(Giro giro);
	public Firma getByIdentificador(String identificador);
	/**
	 * Has the same parameter types as getByStatusAndNegocio, so callers choose between the two
	 * only by method name.
	 */
	public List<Firma> getByStatusDefaultAndNegocio(Integer defaultStatus, Negocio negocioDefault);
}
