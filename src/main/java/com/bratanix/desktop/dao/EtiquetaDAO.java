/*
 * Declares persistence operations for Etiqueta. They cover saving, listing everything or only the
 * defaults, and lookups by negocio, description, status, giro and identificador. The
 * getByIdentificador overloads differ: the single-argument form returns one Etiqueta or null, and
 * the negocio-scoped form returns a list.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Etiqueta;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

public interface EtiquetaDAO {

	public void save(Etiqueta etiqueta);

	public List<Etiqueta> getAll();
	
	public List<Etiqueta> getAllDefault();

	public List<Etiqueta> getAllDefaultInit();

	public List<Etiqueta> getByNegocio(Negocio neg);

	public List<Etiqueta> getByDscr(String dscr, Negocio neg);

	public List<Etiqueta> getByStatusAndNegocio(Integer status, Negocio negocio);

	public List<Etiqueta> getByGiro(Giro giro);

	public List<Etiqueta> getByStatusDefaultAndNegocio(Integer status, Negocio negocio);

	public Etiqueta getByIdentificador(String identificador);

	public List<Etiqueta> getByIdentificador(String identificador, Negocio neg);

	public List<Etiqueta> getByIdDscrNull(String identificador, Negocio neg);
}
