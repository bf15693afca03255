/*
 * Spring service bean that saves Periodo entities by passing them to the injected PeriodoDAO
 * inside a transaction the Spring proxy opens or joins.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.PeriodoDAO;
import com.bratanix.desktop.domain.Periodo;
import com.bratanix.desktop.sdk.services.PeriodoService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PeriodoServiceImpl implements PeriodoService {

	@Autowired
	PeriodoDAO periodoDAO;

	@Transactional
	public void save(Periodo periodo) {

		this.periodoDAO.save(periodo);

	}

}
