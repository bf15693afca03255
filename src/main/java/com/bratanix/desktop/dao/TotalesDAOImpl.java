/*
 * Hibernate-backed TotalesDAO whose single operation persists a Totales through saveOrUpdate,
 * using the SessionFactory Spring injects through init.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Totales;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class TotalesDAOImpl extends HibernateDaoSupport implements TotalesDAO{

	@Autowired
	public void init(SessionFactory sessionFactory){
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(Totales totales) {
		// Inserts when the instance has no identifier yet and updates it otherwise.
		getHibernateTemplate().saveOrUpdate(totales);
		
	}
}
