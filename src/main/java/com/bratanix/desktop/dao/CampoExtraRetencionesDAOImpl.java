/*
 * Hibernate implementation of CampoExtraRetencionesDAO, where saving and listing all values go
 * through the template built from the injected SessionFactory.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.ValorCampoExtraRetenciones;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class CampoExtraRetencionesDAOImpl extends HibernateDaoSupport implements CampoExtraRetencionesDAO {

	/**
	 * Injected by Spring, and it must run before getByAll or save use the template.
	 */
	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	public List<ValorCampoExtraRetenciones> getByAll() {
		return getHibernateTemplate().find(" from ValorCampoExtraRetenciones as VCampoExtraRet");
	}

	public List<ValorCampoExtraRetenciones> getById(Long id) {
		return null;
	}

	public void save(ValorCampoExtraRetenciones retenciones) {
		// saveOrUpdate inserts a new value or updates an existing one.
		getHibernateTemplate().saveOrUpdate(retenciones);
	}
}
