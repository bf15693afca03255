/*
 * Persists GiroEtiqueta entities with saveOrUpdate, inserting new ones and updating existing ones,
 * through a template that init binds to the injected SessionFactory.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.GiroEtiqueta;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class GiroEtiquetaDAOImpl extends HibernateDaoSupport implements GiroEtiquetaDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(GiroEtiqueta giroDescuento) {
		getHibernateTemplate().saveOrUpdate(giroDescuento);
	}
}
