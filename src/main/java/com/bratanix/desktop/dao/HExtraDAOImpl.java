/*
 * Stores HExtra entities through Spring's HibernateTemplate, using the SessionFactory that Spring
 * injects through init.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.HExtra;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class HExtraDAOImpl extends HibernateDaoSupport implements HExtraDAO {

	@Autowired
	// for resources
	public void init(SessionFactory sessionFactory) {
		// getHibernateTemplate is built from this factory, so save depends on init having run
		// first.
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(HExtra horasExtra) {
		
		getHibernateTemplate().saveOrUpdate(horasExtra);
	}

}
