/*
 * Spring service for HistorialNomina that hands every save and query to the injected
 * HistorialNominaDAO, each within a transaction opened by @Transactional. Queries take a Negocio,
 * dates, ids or a UUID. They return entities, raw Object rows or lists of BigInteger ids, exactly
 * as the DAO gives them.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.HistorialNominaDAO;
import com.bratanix.desktop.domain.HistorialNomina;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.sdk.services.HistorialNominaService;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class HistorialNominaServiceImpl implements HistorialNominaService {

	@Autowired
	private HistorialNominaDAO historialNominaDAO;

	@Override
	@Transactional
	public void save(HistorialNomina historialNomina) {
		historialNominaDAO.save(historialNomina);
	}

	/**
	 * Here the dates come as Calendar values, and status narrows the rows. All four arguments pass
	 * unchanged to the DAO, which returns raw Object arrays.
	 */
	@Override
	@Transactional
	public List<Object[]> getByNegocioBetweenDates(Negocio negocio, Calendar dateInicio, Calendar dateFin, Integer status) {
		return historialNominaDAO.getByNegocioBetweenDates(negocio, dateInicio, dateFin, status);
	}

	@Override
	@Transactional
	public List<HistorialNomina> getByNombreAndNegocio(Negocio negocio, String string) {
		return historialNominaDAO.getByNombreAndNegocio(negocio, string);
	}

	@Override
	@Transactional
	public HistorialNomina getById(Long id) {
		return historialNominaDAO.getById(id);
	}

	/**
	 * field is passed through as a plain string. The BigInteger list is whatever ids the DAO query
	 * selects.
	 */
	@Override
	@Transactional
	public List<BigInteger> getByDiferenciaTablas(String field) {
		return historialNominaDAO.getByDiferenciaTablas(field);
	}

	/**
	 * Takes a BigInteger id, unlike getById, which takes a Long, and returns a list rather than a
	 * single entity.
	 */
	@Override
	@Transactional
	public List<HistorialNomina> getByhistorialNomina(BigInteger id) {
		return historialNominaDAO.getByhistorialNomina(id);
	}

	@Override
	@Transactional
	public List<BigInteger> getByDiferenciaNominaComprobante(Negocio negocio) {
		return historialNominaDAO.getByDiferenciaNominaComprobante(negocio);
	}

	@Override
	@Transactional
	public HistorialNomina getByHistorialNominaComprobante(Long id) {
		return historialNominaDAO.getByHistorialNominaComprobante(id);
	}

	@Override
	@Transactional
	public HistorialNomina getByUUID(String uuid) {
		return historialNominaDAO.getByUUID(uuid);
	}

	/**
	 * Unlike getByNegocioBetweenDates, this takes java.util.Date bounds and returns BigInteger ids
	 * rather than Object rows.
	 */
	@Override
	@Transactional
	public List<BigInteger> getByBetweenDates(Negocio negocio, Date dateInicio, Date dateFin) {
		return historialNominaDAO.getByBetweenDates(negocio, dateInicio, dateFin);
	}

	/**
	 * Returns the stored XML as boxed Byte values, just as the DAO yields them. A caller that
	 * needs a byte[] must unbox each element.
	 */
	@Override
	@Transactional
	public Byte[] getXml(Long idHistorialComprobante) {
		return historialNominaDAO.getXml(idHistorialComprobante);
	}
}
