/*
 * Stores ImpuestoNegocio link rows through a HibernateTemplate that init builds from the
 * SessionFactory Spring injects.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.ImpuestoNegocio;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class ImpuestoNegocioDAOImpl extends HibernateDaoSupport implements ImpuestoNegocioDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	@Override
	public List<ImpuestoNegocio> getAll() {
		return null;
	}

	@Override
	public void save(ImpuestoNegocio c) {
		// saveOrUpdate inserts a new link row or updates one that already has an identifier.
		getHibernateTemplate().saveOrUpdate(c);
	}
	
	
}
