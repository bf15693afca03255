/*
 * Stores and lists RetencionesEtiqueta entities through Spring's HibernateTemplate, which supplies
 * a session for each call once init has set the factory.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.RetencionesEtiqueta;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class RetencionesEtiquetaDAOImpl extends HibernateDaoSupport implements RetencionesEtiquetaDAO{

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	/**
	 * The query reads entity RetencionesEtiqueta, and its results are returned typed as
	 * RetencionesEtiqueta.
	 */
	@Override
	public List<RetencionesEtiqueta> getByAll() {
		return getHibernateTemplate().find(" from RetencionesEtiqueta as VCampoExtraRet");
	}

	@Override
	public List<RetencionesEtiqueta>  getById(Long id) {
		return null;
	}

	@Override
	public void save(RetencionesEtiqueta retencionesEtiqueta) {
		// saveOrUpdate inserts a new label or updates an existing one, depending on the entity's
		// identifier state.
		getHibernateTemplate().saveOrUpdate(retencionesEtiqueta);
	}
}
