/*
 * Spring service bean implementing RegimenService. It saves Regimen records and finds them by
 * description, by personaFiscal, or all at once. Each call goes through the injected RegimenDAO in
 * a Spring-managed transaction.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.RegimenDAO;
import com.bratanix.desktop.domain.Regimen;
import com.bratanix.desktop.sdk.services.RegimenService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RegimeServiceImpl implements RegimenService {

	@Autowired
	RegimenDAO regimenDAO;

	/**
	 * The DAO matches the nombreRegimen string against descriptions, and the result is a single
	 * Regimen, not a list.
	 */
	@Override
	@Transactional
	public Regimen getByDescription(String nombreRegimen) {
		
		return regimenDAO.getByDescription(nombreRegimen);
	}


	@Override
	@Transactional
	public void save(Regimen regimen) {
		regimenDAO.save(regimen);
	}


	@Override
	@Transactional
	public List<Regimen> getAll() {
		
		return regimenDAO.getAll();
	}


	
	@Transactional
	public List<Regimen> getByPersonaFiscal(String  personaFiscal) {
		return regimenDAO.getByPersonaFiscal(personaFiscal);
	}

}
