/*
 * Service behind HistorialNominaInfoComprobanteService that forwards listing, saving and lookup by
 * HistorialNomina to the injected DAO. Each call is wrapped in a Spring transaction.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.HistorialNominaInfoComprobanteDAO;
import com.bratanix.desktop.domain.HistorialNomina;
import com.bratanix.desktop.domain.HistorialNominaInfoComprobante;
import com.bratanix.desktop.sdk.services.HistorialNominaInfoComprobanteService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class HistorialNominaInfoComprobanteServiceImpl implements HistorialNominaInfoComprobanteService {

	@Autowired
	private HistorialNominaInfoComprobanteDAO historialNominaInfoComprobanteDAO;

	@Override
	@Transactional
	public List<HistorialNominaInfoComprobante> getAll() {
		return historialNominaInfoComprobanteDAO.getAll();
	}

	/**
	 * The interface's save maps to the DAO method spelled Save, so a rename on either side means
	 * keeping this call in step.
	 */
	@Override
	@Transactional
	public void save(HistorialNominaInfoComprobante historialNominaInfoComprobante) {
		historialNominaInfoComprobanteDAO.Save(historialNominaInfoComprobante);
	}

	/**
	 * Finds the comprobante info tied to one HistorialNomina record and returns a single object.
	 * What a missing match yields is up to the DAO.
	 */
	@Override
	@Transactional
	public HistorialNominaInfoComprobante getByHistorialNomina(HistorialNomina historialNomina) {
		return historialNominaInfoComprobanteDAO.getByHistorialNomina(historialNomina);
	}
}
