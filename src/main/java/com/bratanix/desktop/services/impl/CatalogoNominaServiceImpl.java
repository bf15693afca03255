/*
 * Spring service giving access to CatalogoNomina entries through CatalogoNominaDAO, looked up by
 * category number, by concept type within a category, and by bank, regime or risk key. Every
 * method except getTipoRegimenByClavePercepcion runs in a Spring transaction; that one runs in the
 * caller's transaction if there is one.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.CatalogoNominaDAO;
import com.bratanix.desktop.domain.CatalogoNomina;
import com.bratanix.desktop.sdk.services.CatalogoNominaService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CatalogoNominaServiceImpl implements CatalogoNominaService{
	
	@Autowired
	CatalogoNominaDAO catalogoNominaDAO;
	
	@Override
	@Transactional
	public List<CatalogoNomina> getAll() {
		return catalogoNominaDAO.getAll();
	}

	@Transactional
	public List<CatalogoNomina> getByCategoria(int categoria) {
		return catalogoNominaDAO.getByCategoria(categoria);
	}

	@Override
	@Transactional
	public void save(CatalogoNomina catalogoNomina) {
		catalogoNominaDAO.save(catalogoNomina);
	}

	/**
	 * Both arguments reach the DAO in this order; categoriaCatalogo is a primitive int, so a
	 * category is always supplied.
	 */
	@Transactional
	public CatalogoNomina getByConceptoTipo(String tipoPercepcion, int categoriaCatalogo) {
		return catalogoNominaDAO.getByConceptoTipo(tipoPercepcion, categoriaCatalogo);
	}

	@Transactional
	public CatalogoNomina getBancoByNombreCorto(String nombreCorto) {
		return catalogoNominaDAO.getBancoByNombreCorto(nombreCorto);
	}

	@Transactional
	public CatalogoNomina getTipoRegimenByDescripcion(String tipoRegimen) {
		return catalogoNominaDAO.getTipoRegimenByDescripcion(tipoRegimen);
	}

	@Transactional
	public CatalogoNomina getBancoByClave(String clave) {
		return catalogoNominaDAO.getBancoByClave(clave);
	}

	@Transactional
	public CatalogoNomina getRiesgoPuestoByClave(String clave) {
		return catalogoNominaDAO.getRiesgoPuestoByClave(clave);
	}

	/**
	 * getTipoRegimenByClave and getTipoRegimenByClavePercepcion both take a key string but call
	 * different DAO queries, so the two are not interchangeable.
	 */
	@Override
	@Transactional
	public CatalogoNomina getTipoRegimenByClave(String clave) {
		return catalogoNominaDAO.getTipoRegimenByClave(clave);
	}

	@Override
	public CatalogoNomina getTipoRegimenByClavePercepcion(
			String tipoRegimenClave) {
		return catalogoNominaDAO.getTipoRegimenByClavePercepcion(tipoRegimenClave);
	}

}
