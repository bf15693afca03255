/*
 * Declares saving Empleado, listing those of a Negocio, and Negocio-scoped lookups by rfc or
 * nombre. Each of these lookups comes both as a single-result method and as an ArrayList<Object>
 * search whose elements callers must cast.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Empleado;
import com.bratanix.desktop.domain.Negocio;

import java.util.ArrayList;
import java.util.List;

public interface EmpleadoService {
	public void save(Empleado empleado);
	public List<Empleado> getAllByNegocio(Negocio negocio);
	public Empleado getEmpleadoByRfcNegocio(String rfc, Negocio negocio);
	public ArrayList<Object> getEmpleadosByRFCLike(String rfcLike, Negocio negocio);
	public ArrayList<Object> getEmpleadosByNameLike(String nombre, Negocio negocio);
	public Empleado getEmpleadoByNombreNegocio(String nombre, Negocio negocio); 
}
