/*
 * Queries and saves Empleado entities through Spring's HibernateTemplate, with the SessionFactory
 * set by init. Exact lookups and prefix searches consider only employees of the given Negocio
 * whose status equals DBConstants.STATUS_ACTIVE. getAllByNegocio applies no status filter. Exact
 * lookups return the first match or null. Prefix searches return the matched RFC or razon strings,
 * or null when nothing matches.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.Empleado;
import com.bratanix.desktop.domain.Negocio;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

/**
 * Implementacion del Data Access Object (DAO) para la entidad Empleado.
 */
@Repository
public class EmpleadoDAOImpl extends HibernateDaoSupport implements EmpleadoDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(Empleado empleado) {
		getHibernateTemplate().saveOrUpdate(empleado);
		
	}

	@Override
	public List<Empleado> getAllByNegocio(Negocio negocio) {
		return getHibernateTemplate().find(" FROM Empleado as e WHERE e.negocio = ?", negocio);
	}
	
	@Override
	public Empleado getEmpleadoByRfcNegocio(String rfc, Negocio negocio) {
		// Positional parameters bind in array order: rfc first, then negocio, then the active
		// status.
		List<Empleado> empleados = getHibernateTemplate().find(
				" from Empleado as empleado where empleado.datosFiscales.rfc=? and empleado.negocio=?  AND empleado.status=?",
				new Object[] { rfc, negocio, DBConstants.STATUS_ACTIVE });
		return empleados.size() > 0 ? empleados.get(0) : null;
	}
	
	
	
	@Override
	public ArrayList<Object> getEmpleadosByRFCLike(String rfcLike, Negocio negocio) {
		
		// Appending % turns the input into a prefix pattern. For example, "ABC" becomes "ABC%" and
		// matches any RFC that starts with ABC.
		String toSearchLikeForm=rfcLike +"%";
		
		List<String> results=getHibernateTemplate().find("select empleado.datosFiscales.rfc from Empleado as empleado "+
				"where empleado.datosFiscales.rfc like ? and empleado.status=? and empleado.negocio=?",
				new Object[]{ toSearchLikeForm, DBConstants.STATUS_ACTIVE, negocio});
				
		ArrayList<Object> listaRfcs=new ArrayList<Object>();
		// An empty result returns null instead of an empty list, so callers must check for null
		// before iterating.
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
	public ArrayList<Object> getEmpleadosByNameLike(String nameLike, Negocio negocio) {
		
		String toSearchLikeForm=nameLike +"%";
		
		// Both the stored razon and the pattern are upper-cased, so the prefix match ignores case.
		// For example, "juan" becomes "JUAN%" and matches a razon that starts with "Juan".
		List<String> results=getHibernateTemplate().find("select empleado.datosFiscales.razon from Empleado as empleado "+
				"where UPPER(empleado.datosFiscales.razon) like ? and empleado.status=? and empleado.negocio=?", 
				new Object[]{ toSearchLikeForm.toUpperCase(), DBConstants.STATUS_ACTIVE, negocio});
				
		// Holds copies of the matched razon strings. The list is replaced by null below when the
		// query finds nothing.
		ArrayList<Object> listaNames=new ArrayList<Object>();
		if(results.size() > 0) {
			for(int i=0; i<results.size(); i++) {
				listaNames.add(results.get(i));
			}	
		}else {
			listaNames=null;
		}
		return listaNames;
	}
	
	@Override
	public Empleado getEmpleadoByNombreNegocio(String nombre, Negocio negocio) {
		// Matches the whole razon exactly, with no upper-casing, unlike the prefix search above.
		// No match returns null.
		List<Empleado> empleados = getHibernateTemplate().find(
				" from Empleado as empleado where empleado.datosFiscales.razon=? and empleado.negocio=?  AND empleado.status=?",
				new Object[] { nombre, negocio, DBConstants.STATUS_ACTIVE });
		return empleados.size() > 0 ? empleados.get(0) : null;
	
	}
}
