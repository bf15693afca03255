/*
 * Declares persistence and lookups for ComplementoTokens, scoped to a Negocio and usually to a
 * date range given as Calendar bounds. The finders return token strings filtered by receiver RFC
 * or name, student name, CURP, level, key, or time alone. The receiver-based finders also take an
 * int complement type.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.ComplementoTokens;
import com.bratanix.desktop.domain.Negocio;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public interface COmplementoTokensDAO {

	public List<ComplementoTokens> getAll();

	public void save(ComplementoTokens complementoTokens);

	/**
	 * complemento narrows the results to one complement type; fechaInicial and fechaFinal are the
	 * range bounds.
	 */
	public List<String> getTokenByRFCReceptor(String rfcReceptor, Negocio negocio, int complemento,
			Calendar fechaInicial, Calendar fechaFinal);

	public List<String> getTokenByRazonReceptor(String razonReceptor, Negocio negocio, int complemento,
			Calendar fechaInicial, Calendar fechaFinal);

	/**
	 * From here on the Negocio comes after the date bounds, unlike the receptor lookups above, so
	 * check argument order for each method.
	 */
	public List<String> getTokenByAlumno(String nombreAlumno, Calendar fechaInicial, Calendar fechaFinal,
			Negocio negocio);

	public List<String> getTokenByCURP(String curp, Calendar fechaInicial, Calendar fechaFinal, Negocio negocio);

	public List<String> getTokenByNivel(String nivel, Calendar fechaInicial, Calendar fechaFinal, Negocio negocio);

	public List<String> getTokenByClave(String clave, Calendar fechaInicial, Calendar fechaFinal, Negocio negocio);

	public List<String> getTokenByTime(Calendar fechaInicial, Calendar fechaFinal, Negocio negocio);

	/**
	 * Despite the shared name, this overload returns Long values for a date range, while the next
	 * one takes an id and returns whole entities.
	 */
	public List<Long> getTokenById(Calendar fechaInicial, Calendar fechaFinal, Negocio negocio);

	public List<ComplementoTokens> getTokenById(Long id, Negocio Negocio);

	/**
	 * The only method bounded by java.util.Date instead of Calendar.
	 */
	public List<ComplementoTokens> getByBetweenDates(Date firstDate, Date secondDate,
			Negocio negocio);
}
