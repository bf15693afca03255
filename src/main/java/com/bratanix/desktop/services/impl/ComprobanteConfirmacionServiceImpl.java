/*
 * Spring service that passes ComprobanteConfirmacion reads, saves and removals to
 * ComprobanteConfirmacionDAO, with each call in a Spring-managed transaction. Besides getAll, the
 * two Negocio-scoped lookups getPorConfirmarByNegocio and getPorRecibirByNegocio return filtered
 * lists whose selection rules are held entirely by the DAO.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.ComprobanteConfirmacionDAO;
import com.bratanix.desktop.domain.ComprobanteConfirmacion;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.sdk.services.ComprobanteConfirmacionService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ComprobanteConfirmacionServiceImpl implements ComprobanteConfirmacionService {

	@Autowired
	private ComprobanteConfirmacionDAO comprobanteConfirmacionDAO;

	@Transactional
	public List<ComprobanteConfirmacion> getAll() {
		return comprobanteConfirmacionDAO.getAll(); 
	}

	@Transactional
	public List<ComprobanteConfirmacion> getPorConfirmarByNegocio(Negocio negocio) {
		return comprobanteConfirmacionDAO.getPorConfirmarByNegocio(negocio);
	}

	/**
	 * The deletion runs inside the proxy's transaction, so it is committed only when the call
	 * returns normally.
	 */
	@Transactional
	public void remove(ComprobanteConfirmacion comprobanteConfirmacion) {
		comprobanteConfirmacionDAO.remove(comprobanteConfirmacion);
	}

	@Transactional
	public void save(ComprobanteConfirmacion comprobanteConfirmacion) {
		comprobanteConfirmacionDAO.save(comprobanteConfirmacion);
		
	}

	/**
	 * Same shape as getPorConfirmarByNegocio; only the DAO query that picks the records differs.
	 */
	@Transactional
	public List<ComprobanteConfirmacion> getPorRecibirByNegocio(Negocio negocio) {
		return comprobanteConfirmacionDAO.getPorRecibirByNegocio(negocio);
	}
	
}
