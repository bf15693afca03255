/*
 * Lists and stores Mapeos entities through Spring's HibernateTemplate, which needs the
 * SessionFactory that Spring passes to init before any query runs.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Mapeos;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class MapeosDAOImpl extends HibernateDaoSupport implements MapeosDAO {

	/**
	 * Spring calls this autowired method after construction. Without a session factory,
	 * getHibernateTemplate has nothing to open sessions with.
	 */
	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

        @Override
	@SuppressWarnings("unchecked")
	public List<Mapeos> getAll() {
		// The query has no filter or ordering, so it returns every Mapeos row in the order the
		// database gives.
		return getHibernateTemplate().find("from Mapeos");
	}

        @Override
	public void save(Mapeos mapeos) {
		getHibernateTemplate().saveOrUpdate(mapeos);
	}

}
