/*
 * Spring service bean for Personalizacion records. Only save runs in a Spring-managed transaction.
 * The finders look records up by name, by Negocio alone, or by Negocio with esquemaSAT, Giro and
 * optionally categoria. Every finder forwards its arguments unchanged to the injected
 * PersonalizacionDAO and carries no @Transactional of its own.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.PersonalizacionDAO;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.sdk.services.PersonalizacionService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PersonalizacionServiceImpl implements PersonalizacionService {

	@Autowired
	PersonalizacionDAO personalizacionDAO;
	
	@Transactional
	public void save(Personalizacion personalizacion) {
		personalizacionDAO.save(personalizacion);
		
	}

	
	public List<Personalizacion> searchPersonalizacionByName(String name) {
		return personalizacionDAO.searchPersonalizacionByName(name);
	}

	
	/**
	 * This overload of getByNegocio also narrows by esquemaSAT, categoria and Giro. The
	 * one-argument form below filters by Negocio only.
	 */
	public List<Personalizacion> getByNegocio(Negocio negocio,String esquemaSAT,String categoria,Giro giro) {
		return personalizacionDAO.getByNegocio(negocio,esquemaSAT, categoria,giro );
	}


	
	/**
	 * Returns a single Personalizacion rather than a list. What happens with no match or with
	 * several matches is left to the DAO.
	 */
	public Personalizacion getByNombre(String nombre) {
		return personalizacionDAO.getByNombre(nombre);
	}


	
	public List<Personalizacion> getByNegocio(Negocio negocio) {
		return personalizacionDAO.getByNegocio(negocio);
	}


	
	/**
	 * Like getPersonalizacionNegocio below, it takes Negocio, esquemaSAT and Giro. The two differ
	 * only in which DAO query they call.
	 */
	public List<Personalizacion> getByFacturaNotaNegocio(Negocio negocio,String esquemaSAT,Giro giro) {
		return personalizacionDAO.getByFacturaNotaNegocio(negocio, esquemaSAT, giro);
	}


	
	public List<Personalizacion> getPersonalizacionNegocio(Negocio negocio,
			String esquemaSAT, Giro giro) {
		return personalizacionDAO.getPersonalizacionNegocio(negocio, esquemaSAT, giro);
	}

}
