/*
 * Spring service that persists ValorCampoExtraComprobante entities by handing them to the injected
 * DAO. save is marked @Transactional, so when called through the Spring proxy the DAO write joins
 * the caller's transaction or runs in a new one that commits when save returns.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.ValorCampoExtraComprobanteDAO;
import com.bratanix.desktop.domain.ValorCampoExtraComprobante;
import com.bratanix.desktop.sdk.services.ValorCampoExtraComprobanteService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ValorCampoExtraComprobanteServiceImpl implements ValorCampoExtraComprobanteService {

	@Autowired
	ValorCampoExtraComprobanteDAO valorCampoExtraComprobanteDao;

	public List<ValorCampoExtraComprobante> getByAll() {
		return null;
	}

	public List<ValorCampoExtraComprobante> getById(Long id) {
		return null;
	}

	@Transactional
	public void save(ValorCampoExtraComprobante valorCampoExtraComprobante) {
		valorCampoExtraComprobanteDao.save(valorCampoExtraComprobante);
	}
}
