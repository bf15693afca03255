/*
 * Spring service bean that saves and deletes PersonalizacionColumna records and lists those tied
 * to a Personalizacion. Each call is forwarded to the injected DAO within a transaction opened by
 * the Spring proxy.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.PersonalizacionColumnaDAO;
import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.domain.PersonalizacionColumna;
import com.bratanix.desktop.sdk.services.PersonalizacionColumnaService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PersonalizacionColumnaServiceImpl implements
		PersonalizacionColumnaService {
	
	@Autowired
	PersonalizacionColumnaDAO persColDAO;

	@Transactional
	public void save(PersonalizacionColumna perColumna) {
		persColDAO.save(perColumna);
	}

	@Transactional
	public void delete(PersonalizacionColumna perColumna) {
		persColDAO.delete(perColumna);
	}

	/**
	 * The Personalizacion is handed unchanged to the DAO, which decides how the matching columns
	 * are selected and ordered.
	 */
	@Transactional
	public List<PersonalizacionColumna> getPersonalizacionColumna(
			Personalizacion pers) {
		
		return persColDAO.getPersonalizacionColumna(pers);
	}
}
