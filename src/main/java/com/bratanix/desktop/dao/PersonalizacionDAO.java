/*
 * Contract for saving Personalizacion records and querying them by name or by negocio, optionally
 * narrowed by SAT schema, category and giro. There are two getByNegocio overloads: one filters by
 * all four values and the other by negocio alone.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Personalizacion;

import java.util.List;

public interface PersonalizacionDAO {
	void save(Personalizacion personalizacion);

	List<Personalizacion> searchPersonalizacionByName(String name);

	List<Personalizacion> getByNegocio(Negocio negocio, String esquemaSAT,
			String categoria, Giro giro);

	Personalizacion getByNombre(String nombre);

	List<Personalizacion> getByNegocio(Negocio negocio);

	List<Personalizacion> getByFacturaNotaNegocio(Negocio negocio,
			String esquemaSAT, Giro giro);

	List<Personalizacion> getPersonalizacionNegocio(Negocio negocio,
			String esquemaSAT, Giro giro);
}
