/*
 * Spring service that passes lookups and saves of FormaPago straight to FormaPagoDAO, each call
 * running in its own transaction.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.FormaPagoDAO;
import com.bratanix.desktop.domain.FormaPago;
import com.bratanix.desktop.sdk.services.FormaPagoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class FormaPagoServiceImpl implements FormaPagoService {

	@Autowired
	private FormaPagoDAO formaPagoDAO;

	/**
	 * The match on the description text and the result when nothing matches are both decided by
	 * the DAO.
	 */
	@Override
	@Transactional
	public FormaPago getByDescription(String descripcion) {
		return formaPagoDAO.getByDescription(descripcion);
	}

	@Override
	@Transactional
	public List<FormaPago> getAll() {
		return formaPagoDAO.getAll();
	}

	@Override
	@Transactional
	public void save(FormaPago formaPago) {
		formaPagoDAO.save(formaPago);
	}
}
