/*
 * Persists Extranjero entities with Hibernate saveOrUpdate, inserting new ones and updating
 * existing ones. It works through a template whose SessionFactory Spring injects into init, which
 * must run before save.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Extranjero;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class ExtranjeroDAOImpl extends HibernateDaoSupport implements ExtranjeroDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(Extranjero elemento) {
		getHibernateTemplate().saveOrUpdate(elemento);
	}
}
