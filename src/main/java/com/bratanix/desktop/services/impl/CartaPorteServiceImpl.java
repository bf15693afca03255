/*
 * Spring service listing and saving CartaPorte records through CartaPorteDAO, wrapping each call
 * in a Spring transaction that rolls back on unchecked exceptions from the DAO.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.CartaPorteDAO;
import com.bratanix.desktop.domain.CartaPorte;
import com.bratanix.desktop.sdk.services.CartaPorteService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CartaPorteServiceImpl implements CartaPorteService{
	
	@Autowired
	CartaPorteDAO cartaPorteDAO;
	
	@Transactional
	public List<CartaPorte> getAll() {
		return cartaPorteDAO.getAll();
	}

	/**
	 * No checks are done here, so the entity reaches the DAO as given.
	 */
	@Transactional
	public void save(CartaPorte cartaPorte) {
		cartaPorteDAO.save(cartaPorte);
	}

}
