/*
 * Defines Empleado persistence scoped to a Negocio: saving, listing, exact lookup by RFC or by
 * name, and prefix searches that return the matching RFC or name values rather than entities.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Empleado;
import com.bratanix.desktop.domain.Negocio;

import java.util.ArrayList;
import java.util.List;

/**
 * Interfaz del Data Access Object (DAO) para la entidad Empleado.
 */
public interface EmpleadoDAO {

	void save(Empleado empleado);

	List<Empleado> getAllByNegocio(Negocio negocio);

	Empleado getEmpleadoByRfcNegocio(String rfc, Negocio negocio);
	
	ArrayList<Object> getEmpleadosByRFCLike(String rfcLike, Negocio negocio);

	ArrayList<Object> getEmpleadosByNameLike(String nameLike, Negocio negocio);

	Empleado getEmpleadoByNombreNegocio(String nombre, Negocio negocio);

}
