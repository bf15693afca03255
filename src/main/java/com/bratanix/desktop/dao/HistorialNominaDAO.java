/*
 * Contract for reading and writing HistorialNomina records. Some lookups return whole entities,
 * some return only ids as BigInteger, and one returns raw column arrays. The lookups are filtered
 * by negocio, by date range, by name, by uuid, or by whether a matching row is missing from
 * another table.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.HistorialNomina;
import com.bratanix.desktop.domain.Negocio;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public interface HistorialNominaDAO {

	public void save(HistorialNomina historialNomina);

	public List<Object[]> getByNegocioBetweenDates(Negocio negocio,
			Calendar iniDate, Calendar endDate, Integer status);

	public List<HistorialNomina> getByNombreAndNegocio(Negocio negocio,
			String nombre);

	public HistorialNomina getById(Long idHistorialNomina);

	public HistorialNomina getByUUID(String uuid);

	/**
	 * The implementation places tabla into the SQL as a table in the CFDIAPP schema. It returns
	 * the ids of history rows that have no row with the same id in that table.
	 */
	public List<BigInteger> getByDiferenciaTablas(String tabla);

	public List<HistorialNomina> getByhistorialNomina(BigInteger id);

	public List<BigInteger> getByDiferenciaNominaComprobante(Negocio negocio);

	public HistorialNomina getByHistorialNominaComprobante(Long id);

	public List<BigInteger> getByBetweenDates(Negocio negocio, Date iniDate,
			Date finDate);

	public Byte[] getXml(Long idNomina);
}
