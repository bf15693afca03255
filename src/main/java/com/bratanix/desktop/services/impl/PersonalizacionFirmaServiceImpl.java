/*
 * Spring service bean that saves, deletes and queries PersonalizacionFirma records through the
 * injected PersonalizacionFirmaDAO. The two writes run in Spring-managed transactions. The lookup
 * by status and Firma runs outside any transaction opened here.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.PersonalizacionFirmaDAO;
import com.bratanix.desktop.domain.Firma;
import com.bratanix.desktop.domain.PersonalizacionFirma;
import com.bratanix.desktop.sdk.services.PersonalizacionFirmaService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PersonalizacionFirmaServiceImpl implements
		PersonalizacionFirmaService {
	
	@Autowired
	PersonalizacionFirmaDAO personalizacionFirmaDAO;

	
	@Transactional
	public void save(PersonalizacionFirma personalizacionFirma) {
		personalizacionFirmaDAO.save(personalizacionFirma);
	}

	
	/**
	 * No checks on status or Firma happen here. What a null argument or an unmatched status
	 * returns is up to the DAO.
	 */
	public List<PersonalizacionFirma> getPersonalizacionFirmaByFirma(
			Integer status, Firma firma) {
		return personalizacionFirmaDAO.getPersonalizacionFirmaByFirma(status, firma);
	}

	
	@Transactional
	public void delete(PersonalizacionFirma personalizacionFirma) {
		personalizacionFirmaDAO.delete(personalizacionFirma);
		
	}

}
