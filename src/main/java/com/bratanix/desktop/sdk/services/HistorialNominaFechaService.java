/*
 * Declares saving HistorialNominaFecha and querying by Negocio, either by a date range with
 * filters or by a name String.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.HistorialNomina;
import com.bratanix.desktop.domain.HistorialNominaFecha;
import com.bratanix.desktop.domain.Negocio;

import java.util.HashMap;
import java.util.List;

public interface HistorialNominaFechaService {
	public void save(HistorialNominaFecha historialNomina);
	/**
	 * Dates arrive as Strings, unlike the Calendar parameters in HistorialNominaService, so
	 * callers must supply them in the format the implementation reads. Rows come back as Object[].
	 */
	public List<Object[]> getByNegocioBetweenDates(Negocio negocio, String dateInicio, String dateFin, HashMap<String, Object> filtros);
	public List<HistorialNominaFecha> getByNombreAndNegocio(Negocio negocio, String string);
	public HistorialNomina getById(Long id);
}
