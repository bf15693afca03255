/*
 * Spring service bean that saves, deletes and queries PersonalizacionDescuento records via the
 * injected DAO. The writes run in a Spring-managed transaction. The lookup by status and Descuento
 * has no annotation and runs outside any transaction this class opens.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.PersonalizacionDescuentoDAO;
import com.bratanix.desktop.domain.Descuento;
import com.bratanix.desktop.domain.PersonalizacionDescuento;
import com.bratanix.desktop.sdk.services.PersonalizacionDescuentoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PersonalizacionDescuentoServiceImpl implements
		PersonalizacionDescuentoService {
	
	@Autowired
	PersonalizacionDescuentoDAO personalizacionDescuentoDAO;

	
	/**
	 * Joins the caller's transaction or starts one. A runtime exception from the DAO rolls the
	 * save back under Spring's default rule.
	 */
	@Transactional
	public void save(PersonalizacionDescuento personalizacionDescuento) {
		personalizacionDescuentoDAO.save(personalizacionDescuento);
		
	}

	
	/**
	 * Status and Descuento are forwarded unchanged, and the filtering rules live in
	 * PersonalizacionDescuentoDAO.
	 */
	public List<PersonalizacionDescuento> getPersonalizacionDescuentoByDescuento(
			Integer status, Descuento descuento) {
		return personalizacionDescuentoDAO.getPersonalizacionDescuentoByDescuento(status, descuento);
	}

	
	@Transactional
	public void delete(PersonalizacionDescuento personalizacionDesc) {
		personalizacionDescuentoDAO.delete(personalizacionDesc);
		
	}

}
