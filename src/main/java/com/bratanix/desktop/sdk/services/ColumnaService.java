/*
 * Contract for Columna records, listed all or per Negocio, or matched by name or identificador
 * within a Negocio.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Columna;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

public interface ColumnaService {

	void save(Columna columna);
	List<Columna> getAll();
	List<Columna> getByNegocio(Negocio negocio);
	List<Columna> getByName(String name, Negocio negocio);
	/**
	 * Takes only an id string, with no Negocio.
	 */
	Columna getByIdDefualt(String id);
	Columna getByIdentificador(Negocio negocio, String identificador);
}
