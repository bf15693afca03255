/*
 * Contract for storing CatalogoNomina entries and reading them back: all of them, by category
 * number, or a single entry by concept and type, by bank short name or key, by regime description
 * or key, or by risk key.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.CatalogoNomina;

import java.util.List;

public interface CatalogoNominaDAO {
	void save(CatalogoNomina catalogoNomina);

	List<CatalogoNomina> getAll();

	List<CatalogoNomina> getByCategoria(int Categoria);

        CatalogoNomina getByConceptoTipo(String concepto, int tipo);

	CatalogoNomina getBancoByNombreCorto(String nombre);

	CatalogoNomina getTipoRegimenByDescripcion(String descripcion);

	CatalogoNomina getBancoByClave(String clave);

	CatalogoNomina getRiesgoPuestoByClave(String clave);

	CatalogoNomina getTipoRegimenByClave(String clave);
        
        CatalogoNomina getTipoRegimenByClavePercepcion(String clave);

}
