/*
 * Spring service delegating storage and queries of CampoExtraComprobante to
 * CampoExtraComprobanteDAO, filtered by Negocio, Giro, status, description, key or identifier.
 * Only some methods carry @Transactional: getByNegocio, getByDscr, getByStatusAndNegocio and
 * getByStatusDefaultAndNegocio do not, so they run in the caller's transaction when one is active
 * and otherwise without one opened here.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.CampoExtraComprobanteDAO;
import com.bratanix.desktop.domain.CampoExtraComprobante;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.sdk.services.CampoExtraComprobanteService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CampoExtraComprobanteServiceImpl implements
		CampoExtraComprobanteService {

	@Autowired
	CampoExtraComprobanteDAO campoExtraComprobanteDAO;

	@Transactional
	@Override
	public void save(CampoExtraComprobante campoExtra) {
		campoExtraComprobanteDAO.save(campoExtra);
	}

	@Transactional
	public List<CampoExtraComprobante> getDefault() {
		return campoExtraComprobanteDAO.getDefault();
	}
	
	public List<CampoExtraComprobante> getByNegocio(Negocio neg) {
		return campoExtraComprobanteDAO.getByNegocio(neg);
	}

	public List<CampoExtraComprobante> getByDscr(String dscr, Negocio neg) {
		return campoExtraComprobanteDAO.getByDscr(dscr, neg);
	}

	/**
	 * status is a boxed Integer, so a null can be passed through to the DAO, and its meaning then
	 * depends on the query.
	 */
	public List<CampoExtraComprobante> getByStatusAndNegocio(Integer status,
			Negocio negocio) {
		return campoExtraComprobanteDAO.getByStatusAndNegocio(status, negocio);
	}

	public List<CampoExtraComprobante> getByStatusDefaultAndNegocio(
			Integer status, Negocio negocio) {
		return campoExtraComprobanteDAO
				.getByStatusDefaultAndNegocio(status, negocio);
	}

	@Transactional
	public List<CampoExtraComprobante> getDefaultInit() {
		return campoExtraComprobanteDAO.getDefaultInit();
	}

	@Transactional
	public List<CampoExtraComprobante> getByGiro(Giro giro) {
		return campoExtraComprobanteDAO.getByGiro(giro);
	}
	
	/**
	 * Returns one record for an identifier, while getByKey returns a list scoped to a Negocio.
	 */
	@Transactional
	public CampoExtraComprobante getByIdentificador(
			String identificadorCampoExtra) {
		return campoExtraComprobanteDAO.getByIdentificador(identificadorCampoExtra);
	}
	
	@Transactional
	public List<CampoExtraComprobante> getByKey(String key, Negocio neg) {
		return campoExtraComprobanteDAO.getByKey(key, neg);
	}

}
