/*
 * Declares persistence operations for Firma. They cover saving, listing all or default signatures,
 * and lookups by negocio, titulo, status, giro and identificador.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Firma;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

public interface FirmaDAO {

	public void save(Firma elemento);

	public List<Firma> getAll();

	public List<Firma> getAllDefault();

	public List<Firma> getAllDefaultInit();

	public List<Firma> getByNegocio(Negocio neg);

	public List<Firma> getByTitulo(Negocio negocio, String titulo);

	public List<Firma> getByStatusAndNegocio(Integer status,Negocio negocio);

	public List<Firma> getByStatusDefaultAndNegocio(Integer status,Negocio negocio);

	public List<Firma> getByGiro(Giro giro);

	public Firma getByIdentificador(String identificador);
}
