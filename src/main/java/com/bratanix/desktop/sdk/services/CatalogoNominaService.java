/*
 * Contract over CatalogoNomina entries: list all, list by integer category, or fetch single
 * entries by clave, description, concept or short name.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.CatalogoNomina;

import java.util.List;

public interface CatalogoNominaService {

	void save(CatalogoNomina catalogoNomina);
	List<CatalogoNomina> getAll();
	List<CatalogoNomina> getByCategoria(int identificadorCategoria);
	/**
	 * The second argument is the integer category, the same kind of value getByCategoria takes.
	 */
	CatalogoNomina getByConceptoTipo(String concepto, int categoria);
	CatalogoNomina getBancoByNombreCorto(String nombreCorto);
	CatalogoNomina getTipoRegimenByDescripcion(String descripcion);
	/**
	 * Each clave lookup below returns one CatalogoNomina, not a list.
	 */
	CatalogoNomina getBancoByClave(String clave);
	CatalogoNomina getRiesgoPuestoByClave(String clave);
	CatalogoNomina getTipoRegimenByClave(String clave);
	CatalogoNomina getTipoRegimenByClavePercepcion(String clave);
}
