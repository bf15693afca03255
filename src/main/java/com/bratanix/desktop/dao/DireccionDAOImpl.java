/*
 * Implements DireccionDAO with Spring's HibernateTemplate once init has set the SessionFactory.
 * saveOrUpdate handles both new and existing Direccion entities.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Direccion;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

/**
 * Implementacion del Data Access Object (DAO) para la entidad Direccion.
 */
@Repository
public class DireccionDAOImpl extends HibernateDaoSupport implements DireccionDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(Direccion direccion) {
		getHibernateTemplate().saveOrUpdate(direccion);
	}

	@Override
	public Direccion getById(Long id) {
		List<Direccion> direcciones = getHibernateTemplate().find(" from Direccion as d where d.idDireccion=?", id);
		// Returns null when no row has the id, so callers must check the result before using it.
		// Otherwise it returns the first row of the result.
		return direcciones.size() > 0 ? direcciones.get(0) : null;
	}

	@Override
	public List<Direccion> getAll() {
		return getHibernateTemplate().find(" from Direccion as d");
	}

}
