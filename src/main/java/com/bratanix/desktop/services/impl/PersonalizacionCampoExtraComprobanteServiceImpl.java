/*
 * Spring service bean that saves, deletes and queries PersonalizacionCampoExtraComprobante records
 * through the injected DAO. save and delete run inside a transaction the Spring proxy opens or
 * joins. The query method has no @Transactional, so it depends on whatever transaction handling
 * the DAO itself has.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.PersonalizacionCampoExtraComprobanteDAO;
import com.bratanix.desktop.domain.CampoExtraComprobante;
import com.bratanix.desktop.domain.PersonalizacionCampoExtraComprobante;
import com.bratanix.desktop.sdk.services.PersonalizacionCampoExtraComprobanteService;
import org.springframework.transaction.annotation.Transactional;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PersonalizacionCampoExtraComprobanteServiceImpl implements PersonalizacionCampoExtraComprobanteService {
	
	@Autowired
	PersonalizacionCampoExtraComprobanteDAO personalizacionCampoExtraComprobanteDAO;

	@Transactional
	public void save(
			PersonalizacionCampoExtraComprobante personalizacionCampoExtraComprobante) {
		personalizacionCampoExtraComprobanteDAO.save(personalizacionCampoExtraComprobante);
		
	}

	
	/**
	 * Passes the status filter and the CampoExtraComprobante to the DAO unchanged. This class
	 * opens no transaction for the read.
	 */
	public List<PersonalizacionCampoExtraComprobante> getPersonalizacionCampoExtraComprobanteByCampoExtra(
			Integer status, CampoExtraComprobante campoExtraComprobante) {
		return personalizacionCampoExtraComprobanteDAO.getPersonalizacionCampoExtraComprobanteByCampoExtra(status, campoExtraComprobante);
	}

	
	@Transactional
	public void delete(
			PersonalizacionCampoExtraComprobante personalizacionCampoExtraComp) {
		personalizacionCampoExtraComprobanteDAO.delete(personalizacionCampoExtraComp);
		
	}

}
