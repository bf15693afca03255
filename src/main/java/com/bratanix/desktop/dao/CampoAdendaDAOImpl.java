/*
 * Hibernate implementation of CampoAdendaDAO, where all calls go through the template built from
 * the injected SessionFactory.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.CampoAdenda;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class CampoAdendaDAOImpl extends HibernateDaoSupport implements CampoAdendaDAO {

	/**
	 * Runs at injection time, before any query can use getHibernateTemplate.
	 */
	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	public void save(CampoAdenda cliente) {
		getHibernateTemplate().saveOrUpdate(cliente);
	}

	public List<CampoAdenda> getAll() {
		return getHibernateTemplate().find(" from CampoAdenda as campoAdenda");
	}

	public CampoAdenda getByTagName(String tagName) {
		// The tag is matched exactly against nombreCampo. When several rows share it, the first
		// one in the returned order wins, and an empty result gives null.
		List<CampoAdenda> camposAdendas = getHibernateTemplate().find(" from CampoAdenda as campoAdenda where campoAdenda.nombreCampo=?", tagName);
		return camposAdendas.size() > 0 ? camposAdendas.get(0) : null;
	}
}
