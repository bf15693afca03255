/*
 * Declares saving EmpleadoNomina and finding one by rfc alone or by rfc within a Negocio. The
 * like-search returns an ArrayList<Object>, so callers cast its elements.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.EmpleadoNomina;
import com.bratanix.desktop.domain.Negocio;

import java.util.ArrayList;

public interface EmpleadoNominaService {
	public void save(EmpleadoNomina empleadoNomina);

	public EmpleadoNomina getByRfc(String rfc);
	public ArrayList<Object> getEmpleadosByRFCLike(String rfcLike, Negocio negocio);
	public EmpleadoNomina getEmpleadoByRfcNegocio(String rfc, Negocio negocio);
	
}
