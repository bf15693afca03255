/*
 * Persists GiroImpuesto entities with saveOrUpdate, inserting or updating, through a template that
 * init binds to the injected SessionFactory.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.GiroImpuesto;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class GiroImpuestoDAOImpl extends HibernateDaoSupport implements GiroImpuestoDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(GiroImpuesto giroImpuesto) {
		getHibernateTemplate().saveOrUpdate(giroImpuesto);
	}
}
