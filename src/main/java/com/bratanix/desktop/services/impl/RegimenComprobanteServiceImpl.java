/*
 * Spring service bean that saves RegimenComprobante links and fetches a Regimen for a given
 * Comprobante. Both calls are delegated to the injected RegimenComprobanteDAO within
 * Spring-managed transactions.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.RegimenComprobanteDAO;
import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.Regimen;
import com.bratanix.desktop.domain.RegimenComprobante;
import com.bratanix.desktop.sdk.services.RegimenComprobanteService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RegimenComprobanteServiceImpl implements RegimenComprobanteService {
	
	@Autowired
	RegimenComprobanteDAO regimenComprobanteDAO;

	@Override
	@Transactional
	public void save(RegimenComprobante regimenComprobante) {
		regimenComprobanteDAO.save(regimenComprobante);
		
	}

	
	/**
	 * Returns a Regimen, not a RegimenComprobante. Which one counts as first is decided by the DAO
	 * query.
	 */
	@Transactional
	public Regimen getFirstRegimenComprobante(Comprobante cmp) {
		return regimenComprobanteDAO.getFirstRegimenComprobante(cmp);
	}

}
