package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.ComplementoTokens;
import com.bratanix.desktop.domain.Negocio;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public interface ComplementoTokensService {
	List<ComplementoTokens> getAll();
	void save(ComplementoTokens complementoTokens);
	/**
	 * Tokens for one receiver RFC within the business, token type and date range.
	 */
	List<String> getTokenByRFCReceptor(String rfc_receptor, Negocio negocio, int type, Calendar date_1, Calendar date_2);
	/**
	 * Despite the parameter name, this lookup goes by the receiver's company name.
	 */
	List<String> getTokenByRazonReceptor(String rfc_receptor, Negocio negocio, int type, Calendar date_1, Calendar date_2);
	List<String> getTokenByAlumno(String alumno, Calendar date_1, Calendar date_2, Negocio negocio);
	List<String> getTokenByCURP(String curp, Calendar date_1, Calendar date_2, Negocio negocio);
	
	List<String> getTokenByNivel(String Nivel, Calendar date_1, Calendar date_2, Negocio negocio);
	List<String> getTokenByClave(String clave, Calendar date_1, Calendar date_2, Negocio negocio);
	List<String> getTokenByTime(Calendar date_1, Calendar date_2, Negocio negocio);
	/**
	 * Returns ids rather than token strings.
	 */
	List<Long> getTokenById(Calendar date_1, Calendar date_2, Negocio negocio);
	List<ComplementoTokens> getTokenByPrenomina(Long idPrenomina, Negocio negocio);
	/**
	 * Uses java.util.Date here where the other lookups use Calendar.
	 */
	List<ComplementoTokens> getByBetweenDates(Date date_1, Date date_2, Negocio negocio);
}
