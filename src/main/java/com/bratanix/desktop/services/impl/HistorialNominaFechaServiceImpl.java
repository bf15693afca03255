/*
 * Service behind HistorialNominaFechaService that forwards the saving and querying of
 * HistorialNominaFecha records to the injected DAO. Each call runs in its own Spring transaction.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.HistorialNominaFechaDAO;
import com.bratanix.desktop.domain.HistorialNomina;
import com.bratanix.desktop.domain.HistorialNominaFecha;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.sdk.services.HistorialNominaFechaService;

import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class HistorialNominaFechaServiceImpl implements HistorialNominaFechaService {

	@Autowired
	private HistorialNominaFechaDAO historialNominaFechaDAO;

	@Override
	@Transactional
	public void save(HistorialNominaFecha historialNomina) {
		historialNominaFechaDAO.save(historialNomina);
	}

	/**
	 * The dates arrive as strings and the filters as a map. Both go unchanged to the DAO, which
	 * builds the query and returns raw rows as Object arrays.
	 */
	@Override
	@Transactional
	public List<Object[]> getByNegocioBetweenDates(Negocio negocio, String dateInicio, String dateFin, HashMap<String, Object> filtros) {
		return historialNominaFechaDAO.getByNegocioBetweenDates(negocio, dateInicio, dateFin, filtros);
	}

	/**
	 * Looks up records for one Negocio by the given string. Matching rules and the result on no
	 * match are left to the DAO.
	 */
	@Override
	@Transactional
	public List<HistorialNominaFecha> getByNombreAndNegocio(Negocio negocio, String string) {
		return historialNominaFechaDAO.getByNombreAndNegocio(negocio, string);
	}

	/**
	 * The result type is HistorialNomina, as the DAO's getById returns it.
	 */
	@Override
	@Transactional
	public HistorialNomina getById(Long id) {
		return historialNominaFechaDAO.getById(id);
	}
}
