package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.EmpleadoNomina;
import com.bratanix.desktop.domain.Negocio;

import java.util.ArrayList;

/**
 * Contract for EmpleadoNomina records.
 */
public interface EmpleadoNominaService {
	public void save(EmpleadoNomina empleadoNomina);

	/**
	 * The method is named for RFC, but its parameter is named curp.
	 */
	public EmpleadoNomina getByRfc(String curp);
	/**
	 * Pattern match scoped to a Negocio. Elements come back as Object and need casting.
	 */
	public ArrayList<Object> getEmpleadosByRFCLike(String curp, Negocio negocio);
	public EmpleadoNomina getEmpleadoByRfcNegocio(String curp, Negocio negocio);
	
}
