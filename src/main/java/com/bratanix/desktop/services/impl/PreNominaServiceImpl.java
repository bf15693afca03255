/*
 * Spring service bean that stores PreNomina records and reads back lists, through the private
 * injected PreNominaDAO. Every method runs inside a Spring-managed transaction.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.PreNominaDAO;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.PreNomina;
import com.bratanix.desktop.sdk.services.PreNominaService;
import org.springframework.transaction.annotation.Transactional;

import java.math.BigInteger;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PreNominaServiceImpl implements PreNominaService {

	@Autowired
	private PreNominaDAO preNominaDAO;

	@Transactional
	public void save(PreNomina preNomina) {
		preNominaDAO.save(preNomina);	
	}

	/**
	 * The start and end dates arrive as plain strings and are passed on unparsed. Their format is
	 * whatever PreNominaDAO expects.
	 */
	@Transactional
	public List<BigInteger> getById(String FechIni,String FechFin) {		
		return preNominaDAO.getById(FechIni,FechFin);
	}
	
	/**
	 * The Negocio and the BigInteger Id go to the DAO together as the filter for the returned
	 * rows.
	 */
	@Transactional
	public List<PreNomina> getByRegistros(Negocio negocio, BigInteger Id) {
		return preNominaDAO.getByRegistros(negocio,Id);
	}

	@Transactional
	public List<BigInteger> getByIdPrenomina(Negocio negocio) {
		return preNominaDAO.getByIdPrenomina(negocio);
	}
}
