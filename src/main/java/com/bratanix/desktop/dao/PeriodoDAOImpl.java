/*
 * Spring repository that saves Periodo entities with HibernateTemplate. init receives the
 * SessionFactory the template is built on and must run before save.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Periodo;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class PeriodoDAOImpl extends HibernateDaoSupport implements
		PeriodoDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	@Override
	public void save(Periodo periodo) {
		getHibernateTemplate().saveOrUpdate(periodo);
	}

}
