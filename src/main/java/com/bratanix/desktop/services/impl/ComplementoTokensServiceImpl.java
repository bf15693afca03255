/*
 * Thin Spring service that forwards every call for ComplementoTokens records to the injected
 * COmplementoTokensDAO and returns its result unchanged, with no checks or conversion of its own.
 * The receptor, student, CURP, level, key and time lookups are each scoped to a Negocio and a
 * Calendar range and return lists of strings. getTokenById returns Long values instead, and the
 * two remaining queries return whole entities. No method here declares its own transaction, so
 * transaction handling rests with the DAO or the caller.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.COmplementoTokensDAO;
import com.bratanix.desktop.domain.ComplementoTokens;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.sdk.services.ComplementoTokensService;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ComplementoTokensServiceImpl implements ComplementoTokensService {

	/**
	 * Injected by Spring; every method depends on it, so the service only works once the container
	 * has wired it.
	 */
	@Autowired
	COmplementoTokensDAO complementoDAO;

	public List<ComplementoTokens> getAll() {
		return complementoDAO.getAll();
	}

	@Override
	public void save(ComplementoTokens complementoTokens) {
		complementoDAO.save(complementoTokens);

	}

	/**
	 * The criterio flag and both Calendar bounds reach the DAO exactly as given; how criterio
	 * picks a match mode is decided there.
	 */
	public List<String> getTokenByRFCReceptor(String value, Negocio negocio, int criterio, Calendar fechaInicial,
			Calendar fechaFinal) {
		return complementoDAO.getTokenByRFCReceptor(value, negocio, criterio, fechaInicial, fechaFinal);
	}

	public List<String> getTokenByRazonReceptor(String razon, Negocio negocio, int criterio, Calendar fechaInicial,
			Calendar fechaFinal) {
		return complementoDAO.getTokenByRazonReceptor(razon, negocio, criterio, fechaInicial, fechaFinal);
	}

	public List<String> getTokenByAlumno(String value, Calendar fechaIni, Calendar fechaFin, Negocio negocio) {
		return complementoDAO.getTokenByAlumno(value, fechaIni, fechaFin, negocio);
	}

	public List<String> getTokenByCURP(String value, Calendar fechaIni, Calendar fechaFin, Negocio negocio) {
		return complementoDAO.getTokenByCURP(value, fechaIni, fechaFin, negocio);
	}

	public List<String> getTokenByNivel(String value, Calendar fechaIni, Calendar fechaFin, Negocio negocio) {
		return complementoDAO.getTokenByNivel(value, fechaIni, fechaFin, negocio);
	}

	public List<String> getTokenByClave(String value, Calendar fechaIni, Calendar fechaFin, Negocio negocio) {
		return complementoDAO.getTokenByClave(value, fechaIni, fechaFin, negocio);
	}

	public List<String> getTokenByTime(Calendar fechaIni, Calendar fechaFin, Negocio negocio) {
		return complementoDAO.getTokenByTime(fechaIni, fechaFin, negocio);

	}

	/**
	 * Takes the same range and Negocio as getTokenByTime but returns Long values from the DAO
	 * instead of strings.
	 */
	public List<Long> getTokenById(Calendar fechaInicial, Calendar fechaFinal, Negocio negocio) {
		return complementoDAO.getTokenById(fechaInicial, fechaFinal, negocio);
	}

	/**
	 * Looks up by the Long value through the DAO's two-argument getTokenById overload, and yields
	 * full ComplementoTokens objects rather than strings.
	 */
	public List<ComplementoTokens> getTokenByPrenomina(Long value, Negocio negocio) {
		return complementoDAO.getTokenById(value, negocio);
	}
	
	/**
	 * Unlike the other range queries, this one takes java.util.Date bounds rather than Calendar.
	 */
	public List<ComplementoTokens> getByBetweenDates(Date inicioFecha, Date finFecha, Negocio nego){
		return complementoDAO.getByBetweenDates(inicioFecha, finFecha, nego);
	}
	

}
