/*
 * Stores and lists RetencionesLeyenda entities through Spring's HibernateTemplate, which supplies
 * a session for each call once init has set the factory.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.RetencionesLeyenda;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class RetencionesLeyendaDAOImpl extends HibernateDaoSupport implements RetencionesLeyendaDAO{

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	/**
	 * The query reads entity RetencionesLeyenda, and its results are returned typed as
	 * RetencionesLeyenda.
	 */
	@Override
	public List<RetencionesLeyenda> getByAll() {
		return getHibernateTemplate().find(" from RetencionesLeyenda as retLeyenda");
	}

	@Override
	public List<RetencionesLeyenda>  getById(Long id) {
		return null;
	}

	@Override
	public void save(RetencionesLeyenda retencionesLeyenda) {
		// saveOrUpdate inserts a new legend or updates an existing one, depending on its
		// identifier state.
		getHibernateTemplate().saveOrUpdate(retencionesLeyenda);	
	}
}
