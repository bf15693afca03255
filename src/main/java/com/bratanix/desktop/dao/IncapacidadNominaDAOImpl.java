/*
 * Saves IncapacidadNomina objects with saveOrUpdate, inserting new ones and updating those that
 * have an identifier, through the template that init builds from the injected SessionFactory.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.IncapacidadNomina;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class IncapacidadNominaDAOImpl extends HibernateDaoSupport implements IncapacidadNominaDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(IncapacidadNomina incapacidades){
		getHibernateTemplate().saveOrUpdate(incapacidades);
	}
	
}
