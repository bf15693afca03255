/*
 * Stores ImpRetenido entities through Spring's HibernateTemplate, which is built from the
 * SessionFactory injected through init.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.ImpRetenido;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class ImpRetenidoDAOImpl extends HibernateDaoSupport implements ImpRetenidoDAO {

	@Autowired
	// for resources
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(ImpRetenido impRetenido) {
		
		// saveOrUpdate inserts a new entity or updates an existing one, depending on whether it
		// already has an identifier.
		getHibernateTemplate().saveOrUpdate(impRetenido);
	}

}
