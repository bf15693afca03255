/*
 * Stores and lists RetencionesFirma entities through Spring's HibernateTemplate, which supplies a
 * session for each call once init has set the factory.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.RetencionesFirma;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class RetencionesFirmaDAOImpl extends HibernateDaoSupport implements RetencionesFirmaDAO{

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	/**
	 * The query reads entity RetencionesFirma, and its results are returned typed as
	 * RetencionesFirma.
	 */
	@Override
	public List<RetencionesFirma> getByAll() {
		return getHibernateTemplate().find(" from RetencionesFirma as retFirma");
	}

	@Override
	public List<RetencionesFirma>  getById(Long id) {
		return null;
	}

	@Override
	public void save(RetencionesFirma firma) {
		// saveOrUpdate inserts a new signature or updates an existing one, depending on its
		// identifier state.
		getHibernateTemplate().saveOrUpdate(firma);
	}
}
