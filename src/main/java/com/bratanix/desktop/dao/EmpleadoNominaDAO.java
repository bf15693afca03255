/*
 * Declares persistence for EmpleadoNomina: saving, lookup by RFC alone or by RFC within a Negocio,
 * and a prefix search over RFCs within a Negocio.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.EmpleadoNomina;
import com.bratanix.desktop.domain.Negocio;

import java.util.ArrayList;

public interface EmpleadoNominaDAO {

		void save(EmpleadoNomina empleadoNomina);
		
		EmpleadoNomina getByRfc(String rfc);
		
		ArrayList<Object> getEmpleadosByRFCLike(String rfcLike, Negocio negocio);
		
		EmpleadoNomina getEmpleadoByRfcNegocio(String rfc, Negocio negocio);
}
