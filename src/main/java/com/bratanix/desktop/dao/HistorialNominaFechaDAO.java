/*
 * Contract for HistorialNominaFecha records. Methods save a date row, run a filtered report over a
 * date range for one business, match by employee name, and load the parent HistorialNomina by id.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.HistorialNomina;
import com.bratanix.desktop.domain.HistorialNominaFecha;
import com.bratanix.desktop.domain.Negocio;

import java.util.HashMap;
import java.util.List;

public interface HistorialNominaFechaDAO {

	public void save(HistorialNominaFecha historialNomina);

	public List<Object[]> getByNegocioBetweenDates(Negocio negocio,
			String iniDate, String endDate, HashMap<String, Object> hashMap);

	public List<HistorialNominaFecha> getByNombreAndNegocio(Negocio negocio,
			String nombre);

	public HistorialNomina getById(Long idHistorialNominaFecha);

}
