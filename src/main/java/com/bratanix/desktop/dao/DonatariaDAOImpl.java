/*
 * Persists Donataria entities through Spring's HibernateTemplate, using the SessionFactory that
 * Spring injects through init.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Donataria;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

/**
 * Implementacion del Data Access Object (DAO) para la entidad Donataria.
 */
@Repository
public class DonatariaDAOImpl extends HibernateDaoSupport implements DonatariaDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(Donataria donataria) {
		// saveOrUpdate inserts the entity when it has no identifier yet and updates it otherwise.
		getHibernateTemplate().saveOrUpdate(donataria);
	}

}
