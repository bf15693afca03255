/*
 * Spring service bean that saves, deletes and queries PersonalizacionEtiqueta records through the
 * injected DAO. save and delete are wrapped in Spring-managed transactions. The
 * status-and-Etiqueta lookup has no @Transactional of its own.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.PersonalizacionEtiquetaDAO;
import com.bratanix.desktop.domain.Etiqueta;
import com.bratanix.desktop.domain.PersonalizacionEtiqueta;
import com.bratanix.desktop.sdk.services.PersonalizacionEtiquetaService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PersonalizacionEtiquetaServiceImpl implements PersonalizacionEtiquetaService {
	
	@Autowired
	PersonalizacionEtiquetaDAO personalizacionEtiquetaDAO;

	@Transactional
	public void save(PersonalizacionEtiqueta personalizacionEtiqueta) {
		personalizacionEtiquetaDAO.save(personalizacionEtiqueta);
		
	}

	
	/**
	 * Both arguments reach the DAO as given. This class does no null check or status validation.
	 */
	public List<PersonalizacionEtiqueta> getPersonalizacionEtiquetaByEtiqueta(
			Integer status, Etiqueta etiqueta) {
		return personalizacionEtiquetaDAO.getPersonalizacionEtiquetaByEtiqueta(status, etiqueta);
	}

	
	/**
	 * Joins an existing transaction or opens one, so the removal commits only when the outermost
	 * transaction does.
	 */
	@Transactional
	public void delete(PersonalizacionEtiqueta personalizacionEtiq) {
		personalizacionEtiquetaDAO.delete(personalizacionEtiq);
		
	}

}
