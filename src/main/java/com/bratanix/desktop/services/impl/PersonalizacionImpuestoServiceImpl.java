/*
 * Spring service bean that saves, deletes and queries PersonalizacionImpuesto records via the
 * injected DAO. save and delete run inside a transaction opened or joined by the Spring proxy. The
 * query by status and Impuesto carries no @Transactional.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.PersonalizacionImpuestoDAO;
import com.bratanix.desktop.domain.Impuesto;
import com.bratanix.desktop.domain.PersonalizacionImpuesto;
import com.bratanix.desktop.sdk.services.PersonalizacionImpuestoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PersonalizacionImpuestoServiceImpl implements
		PersonalizacionImpuestoService {
	
	@Autowired
	PersonalizacionImpuestoDAO personalizacionImpuestoDAO;

	
	@Transactional
	public void save(PersonalizacionImpuesto personalizacionImpuesto) {
		personalizacionImpuestoDAO.save(personalizacionImpuesto);
		
	}

	
	/**
	 * Forwards status and Impuesto unchanged. The DAO alone decides which rows match and in what
	 * order the list comes back.
	 */
	public List<PersonalizacionImpuesto> getPersonalizacionImpuestoByImpuesto(
			Integer status, Impuesto impuesto) {
		return personalizacionImpuestoDAO.getPersonalizacionImpuestoByImpuesto(status, impuesto);
	}

	
	@Transactional
	public void delete(PersonalizacionImpuesto personalizacionImpuesto) {
		personalizacionImpuestoDAO.delete(personalizacionImpuesto);
		
	}

}
