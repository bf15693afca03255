/*
 * Persists CondicionesTrabajo entities through a HibernateTemplate that init builds from the
 * injected SessionFactory; saveOrUpdate inserts new entities and updates those that already carry
 * an identifier.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.CondicionesTrabajo;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class CondicionesTrabajoDAOImpl extends HibernateDaoSupport implements CondicionesTrabajoDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	@Override
	public void save(CondicionesTrabajo condicionesTrabajo) {
		getHibernateTemplate().saveOrUpdate(condicionesTrabajo);
	}

	
}
