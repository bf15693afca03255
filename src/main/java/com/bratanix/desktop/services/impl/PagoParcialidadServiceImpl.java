/*
 * Spring service for PagoParcialidad (partial payment) records. It saves, fetches by Long id and
 * lists all through the injected DAO, each call under @Transactional. It also holds a Log4j 1.x
 * logger.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.PagoParcialidadDAO;
import com.bratanix.desktop.domain.PagoParcialidad;
import com.bratanix.desktop.sdk.services.PagoParcialidadService;

import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PagoParcialidadServiceImpl implements PagoParcialidadService {

	/**
	 * The logger is named from getClass() at run time, so a subclass or proxy class logs under its
	 * own class name rather than this one.
	 */
	protected Logger log = LogManager.getLogger(this.getClass()
            .getName());
	
	@Autowired
	PagoParcialidadDAO pagoParcialidadDAO;

	@Override
	@Transactional
	public void save(PagoParcialidad pagoParcialidad) {
		pagoParcialidadDAO.save(pagoParcialidad);
	}

	@Override
	@Transactional
	public PagoParcialidad getById(Long id) {
		return pagoParcialidadDAO.getById(id);
	}

	@Override
	@Transactional
	public List<PagoParcialidad> getAll() {
		return pagoParcialidadDAO.getAll();
	}

}
