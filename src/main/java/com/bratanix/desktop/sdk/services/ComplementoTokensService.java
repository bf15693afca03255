/*
 * Contract for ComplementoTokens: save, list, and search within a Negocio and a date range,
 * returning token strings, Long ids or whole records.
 */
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
	 * Argument order differs across these methods: the two receptor lookups take Negocio and an
	 * int type before the dates, while the lookups below take the dates first and Negocio last, so
	 * swapped arguments of the same type still compile.
	 */
	List<String> getTokenByRFCReceptor(String rfcReceptor, Negocio negocio, int type, Calendar fechaInicial, Calendar fechaFinal);
	List<String> getTokenByRazonReceptor(String razonReceptor, Negocio negocio, int type, Calendar fechaInicial, Calendar fechaFinal);
	List<String> getTokenByAlumno(String alumno, Calendar fechaInicial, Calendar fechaFinal, Negocio negocio);
	List<String> getTokenByCURP(String curp, Calendar fechaInicial, Calendar fechaFinal, Negocio negocio);
	
	List<String> getTokenByNivel(String nivel, Calendar fechaInicial, Calendar fechaFinal, Negocio negocio);
	List<String> getTokenByClave(String clave, Calendar fechaInicial, Calendar fechaFinal, Negocio negocio);
	List<String> getTokenByTime(Calendar fechaInicial, Calendar fechaFinal, Negocio negocio);
	/**
	 * Returns Long ids, unlike the string-returning token lookups above.
	 */
	List<Long> getTokenById(Calendar fechaInicial, Calendar fechaFinal, Negocio negocio);
	List<ComplementoTokens> getTokenByPrenomina(Long idPrenomina, Negocio negocio);
	/**
	 * Takes java.util.Date bounds instead of Calendar.
	 */
	List<ComplementoTokens> getByBetweenDates(Date fechaInicial, Date fechaFinal, Negocio negocio);
}
