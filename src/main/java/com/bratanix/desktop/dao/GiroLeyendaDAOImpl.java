/*
 * Stores GiroLeyenda entities through Spring's HibernateTemplate, which is built from the
 * SessionFactory that Spring passes to init when the bean is wired.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.GiroLeyenda;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class GiroLeyendaDAOImpl extends HibernateDaoSupport implements GiroLeyendaDAO {

	@Autowired
	// for resources
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(GiroLeyenda giroLeyenda) {
		// saveOrUpdate inserts an entity that has no identifier yet and updates one that already
		// has one.
		getHibernateTemplate().saveOrUpdate(giroLeyenda);
	}
	
}
