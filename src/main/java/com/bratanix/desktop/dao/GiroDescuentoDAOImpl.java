/*
 * Persists GiroDescuento entities with saveOrUpdate through a Hibernate template. Spring injects
 * its SessionFactory into init, which must run before save.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.GiroDescuento;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class GiroDescuentoDAOImpl extends HibernateDaoSupport implements GiroDescuentoDAO {
	
	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(GiroDescuento giroDescuento) {
		getHibernateTemplate().saveOrUpdate(giroDescuento);
	}
}
