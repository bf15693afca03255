/*
 * Spring service reading and writing BridgeTxtConf entries through BridgeTxtConfDAO, with each
 * method wrapped in a Spring transaction; lookups are keyed by Negocio, either alone or together
 * with an identifier string.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.BridgeTxtConfDAO;
import com.bratanix.desktop.domain.BridgeTxtConf;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.sdk.services.BridgeTxtConfService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class BridgeTxtConfServiceImpl implements BridgeTxtConfService{
	
	@Autowired
	BridgeTxtConfDAO bridgeTxtConfDAO;

	@Transactional
	public void save(BridgeTxtConf bridgeTxtConf) {
		bridgeTxtConfDAO.save(bridgeTxtConf);
	}

	@Transactional
	public BridgeTxtConf getBridgeTxtConf(Negocio negocio) {
		return bridgeTxtConfDAO.getBridgeTxtConf(negocio);
	}

	@Transactional
	public List<BridgeTxtConf> getAll() {
		return bridgeTxtConfDAO.getAll();
	}
	
	/**
	 * Both the Negocio and the identificador string reach the DAO unchanged, and the DAO decides
	 * how a null value for either is handled.
	 */
	@Transactional
	public BridgeTxtConf getBridgeTxtConfByNegocioID(Negocio negocio, String identificador) {
		return bridgeTxtConfDAO.getBridgeTxtConfByNegocioID(negocio, identificador);
	}

}
