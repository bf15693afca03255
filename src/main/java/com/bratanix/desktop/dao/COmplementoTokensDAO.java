package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.ComplementoTokens;
import com.bratanix.desktop.domain.Negocio;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Token lookups for complementos; each lookup is scoped to one Negocio and, where given, to a date
 * range passed as two Calendar values.
 */
public interface COmplementoTokensDAO {

	public List<ComplementoTokens> getAll();

	public void save(ComplementoTokens complementoTokens);

	/**
	 * status narrows the results to a single state value; uno and dos are the range bounds.
	 */
	public List<String> getTokenByRFCReceptor(String rfcReceptor, Negocio negocio, int status,
			Calendar uno, Calendar dos);

	public List<String> getTokenByRazonReceptor(String razonReceptor, Negocio negocio, int status,
			Calendar uno, Calendar dos);

	public List<String> getTokenByAlumno(String nombreAlumno, Calendar uno, Calendar dos,
			Negocio negocio);

	public List<String> getTokenByCURP(String curp, Calendar uno, Calendar dos, Negocio negocio);

	public List<String> getTokenByNivel(String nivel, Calendar uno, Calendar dos, Negocio negocio);

	public List<String> getTokenByClave(String clave, Calendar uno, Calendar dos, Negocio negocio);

	public List<String> getTokenByTime(Calendar uno, Calendar dos, Negocio negocio);

	/**
	 * Returns identifiers only; the overload below fetches full entities by id.
	 */
	public List<Long> getTokenById(Calendar uno, Calendar dos, Negocio negocio);

	/**
	 * Takes a single id yet returns a list; the result is empty when the id belongs to another
	 * Negocio.
	 */
	public List<ComplementoTokens> getTokenById(Long id, Negocio Negocio);

	public List<ComplementoTokens> getByBetweenDates(Date firstDate, Date secondDate,
			Negocio negocio);
}
