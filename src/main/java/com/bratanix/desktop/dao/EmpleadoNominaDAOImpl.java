/*
 * Saves and queries EmpleadoNomina entities through Spring's HibernateTemplate after init sets the
 * SessionFactory. Each query keeps only rows whose status is DBConstants.STATUS_ACTIVE. getByRfc
 * searches across every Negocio, while the other lookups are limited to the given one.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.EmpleadoNomina;
import com.bratanix.desktop.domain.Negocio;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

/**
 * Implementacion del Data Access Object (DAO) para la entidad EmpleadoNomina.
 */
@Repository
public class EmpleadoNominaDAOImpl extends HibernateDaoSupport implements EmpleadoNominaDAO{

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(EmpleadoNomina empleadoNomina) {
		getHibernateTemplate().saveOrUpdate(empleadoNomina);		
	}
	
	@Override
	public EmpleadoNomina getByRfc(String rfc) {
		// There is no Negocio filter here, so an RFC held by active records in several Negocio
		// returns whichever record comes first.
		List<EmpleadoNomina> empleadoNomina = getHibernateTemplate().find(
				"from EmpleadoNomina as emp where emp.datosFiscales.rfc = ? and emp.status=?",
				new Object[] { rfc, DBConstants.STATUS_ACTIVE });
		return empleadoNomina.size() > 0 ? empleadoNomina.get(0) : null;
	}
	
	@Override
	public ArrayList<Object> getEmpleadosByRFCLike(String rfcLike, Negocio negocio) {
		
		// The RFC prefix becomes a LIKE pattern, for example "XYZ" becomes "XYZ%". The result
		// holds the matching RFC strings, or is null when none match.
		String toSearchLikeForm=rfcLike +"%";
		
		List<String> results=getHibernateTemplate().find("select empleado.datosFiscales.rfc from EmpleadoNomina as empleado "+
				"where empleado.datosFiscales.rfc like ? and empleado.status=? and empleado.negocio=?",
				new Object[]{ toSearchLikeForm, DBConstants.STATUS_ACTIVE, negocio});
				
		ArrayList<Object> listaRfcs=new ArrayList<Object>();
		// Returning null for no matches, rather than an empty list, matches the behavior of the
		// Empleado prefix searches, so callers must test for null.
		if(results.size() > 0) {
			for(int i=0; i<results.size(); i++) {
				listaRfcs.add(results.get(i));
			}	
		}else {
			listaRfcs=null;
		}
		return listaRfcs;
	}

	@Override
	public EmpleadoNomina getEmpleadoByRfcNegocio(String rfc, Negocio negocio) {
		// Binds rfc, negocio and the active status to the three placeholders in that order. No
		// match returns null.
		List<EmpleadoNomina> empleadosNomina = getHibernateTemplate().find(
				" from EmpleadoNomina as empleado where empleado.datosFiscales.rfc=? and empleado.negocio=?  AND empleado.status=?",
				new Object[] { rfc, negocio, DBConstants.STATUS_ACTIVE });
		return empleadosNomina.size() > 0 ? empleadosNomina.get(0) : null;
	}
}
