/*
 * Spring service for Concepto records that adds no logic of its own: each method hands its
 * arguments to the injected ConceptoDAO and returns the result unchanged. Most methods are wrapped
 * by @Transactional. The last four lookups carry no such annotation, so this class starts no
 * transaction for them.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.ConceptoDAO;
import com.bratanix.desktop.domain.Concepto;
import com.bratanix.desktop.domain.ConceptoParte;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.sdk.services.ConceptoService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ConceptoServiceImpl implements ConceptoService {
	
	@Autowired
	private ConceptoDAO conceptoDAO; 
	
	@Override
	@Transactional
	public void save(Concepto concepto) {
		conceptoDAO.save(concepto);
	}
	
	@Transactional
	public void delete(Concepto concepto) {
		conceptoDAO.delete(concepto);
		
	}

	@Transactional
	public Concepto getById(Long id) {
		return conceptoDAO.getById(id);
	}
	
	@Transactional
	public List<Concepto> getAll() {
		return conceptoDAO.getAll();
	}

	@Override
	@Transactional
	public Concepto getByName(String name) {
		return conceptoDAO.getByName(name);
	}

	@Transactional
	public List<Concepto> getAllfromNegocio(Negocio negocio) {
		return conceptoDAO.getAllfromNegocio(negocio);
	}

	/**
	 * Rows come back as untyped Object arrays whose column layout is set by the DAO query.
	 */
	@Transactional
	public List<Object[]> getBestClientsInTime(Concepto concept, Calendar initDate, Calendar finalDate) {
		return conceptoDAO.getBestClientsInTime(concept, initDate, finalDate);
	}

	@Transactional
	public List<ConceptoParte> getAllPartConceptos(Concepto concept) {
		return conceptoDAO.getAllPartConceptos(concept);
	}

	@Transactional
	public List<Concepto> searchConceptByAllFields(Negocio neg, String toSearch) {
		return conceptoDAO.searchConceptByAllFields(neg, toSearch);		
	}

	@Transactional
	public List<Concepto> searchByDescUnit(Negocio neg, String description, String unit) {
		return conceptoDAO.searchByDescUnit(neg, description, unit);	
	}

	@Transactional
	public List<Object[]> getTotalSalesInTime(Concepto concept, Calendar initDate, Calendar finalDate) {
		return conceptoDAO.getTotalSalesInTime(concept, initDate, finalDate);
	}

	/**
	 * Same call as getTotalSalesInTime with a category argument added, passed to the DAO first.
	 */
	@Transactional
	public List<Object[]> getTotalSalesInTimeByCategory(String category, Concepto concept, Calendar initDate, Calendar finalDate) {
		return conceptoDAO.getTotalSalesInTimeByCategory(category, concept, initDate, finalDate);
	}

	/**
	 * Delegates to getListaConceptos, a DAO method under a different name, and returns its
	 * ArrayList<Object> as built.
	 */
	public ArrayList<Object> getConceptoByDescripcionLike(String descripcionLike, Negocio negocio) {
		return conceptoDAO.getListaConceptos(descripcionLike, negocio);
	}

	public List<Concepto> getByDescr(Negocio negocio, String descr) {
		return conceptoDAO.getByDescr(negocio, descr);
	}

	@Override
	public Concepto getByNameNegocio(String name, Negocio negocio) {
		return conceptoDAO.getByNameNegocio(name, negocio);
	}

	/**
	 * Like getByDescr, with the status passed through to the DAO as given, null included.
	 */
	public List<Concepto> getByDescrByStatus(Negocio negocio, String descr, Integer status) {
		return conceptoDAO.getByDescrByStatus(negocio, descr, status);
	}
}
