/*
 * Spring service persisting ColumnaComprobante rows and listing those tied to a
 * ComprobanteConcepto, with each call delegated to ColumnaComprobanteDAO inside a Spring
 * transaction.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.ColumnaComprobanteDAO;
import com.bratanix.desktop.domain.ColumnaComprobante;
import com.bratanix.desktop.domain.ComprobanteConcepto;
import com.bratanix.desktop.sdk.services.ColumnaComprobanteService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ColumnaComprobanteServiceImpl implements
		ColumnaComprobanteService {

	@Autowired
	ColumnaComprobanteDAO columnaComprobanteDAO;

	@Transactional
	public void save(ColumnaComprobante columnaComprobante) {
		columnaComprobanteDAO.save(columnaComprobante);
	}

	/**
	 * The ComprobanteConcepto object itself is the filter and is passed as given, so a null
	 * concept goes straight to the DAO.
	 */
	@Transactional
	public List<ColumnaComprobante> getByComprobanteConcepto(
			ComprobanteConcepto comprobanteConcepto) {
		return columnaComprobanteDAO.getByComprobanteConcepto(comprobanteConcepto);
	}

}
