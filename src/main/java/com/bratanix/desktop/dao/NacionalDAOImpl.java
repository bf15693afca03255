/*
 * Saves Nacional entities with Spring's HibernateTemplate, using the session factory that Spring
 * injects through init.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Nacional;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class NacionalDAOImpl extends HibernateDaoSupport implements NacionalDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

        @Override
	public void save(Nacional nacional) {
		// saveOrUpdate inserts an entity Hibernate sees as new and updates one it sees as already
		// persisted, so the same call covers both cases.
		getHibernateTemplate().saveOrUpdate(nacional);

	}
}
