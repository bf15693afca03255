/*
 * Stores and looks up NegocioFirmaAutorizacion entities by their Negocio, running HQL through
 * Spring's HibernateTemplate once init has set the session factory.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.NegocioFirmaAutorizacion;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class NegocioFirmaAutorizacionDAOImpl extends HibernateDaoSupport implements NegocioFirmaAutorizacionDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public NegocioFirmaAutorizacion getByNegocio(Negocio negocio) {
		// Binds the Negocio entity as the parameter. The first row of the result is returned, and
		// null when the business has none.
		List<NegocioFirmaAutorizacion> negocioFirmaAutorizacion = (List<NegocioFirmaAutorizacion>) getHibernateTemplate().find(
				" from NegocioFirmaAutorizacion as negocioFirmaAutorizacion where negocioFirmaAutorizacion.negocio = ?", negocio);
		return (negocioFirmaAutorizacion.size() > 0 ? negocioFirmaAutorizacion.get(0) : null);
	}

	@Override
	public void save(NegocioFirmaAutorizacion negocioFirmaAutorizacion) {
		// The same call inserts a new record or updates an existing one.
		getHibernateTemplate().saveOrUpdate(negocioFirmaAutorizacion);
	}
}
