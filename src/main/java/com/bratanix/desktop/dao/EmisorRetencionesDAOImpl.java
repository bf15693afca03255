/*
 * Implements EmisorRetencionesDAO with Spring's HibernateTemplate, with the SessionFactory
 * injected through init. The RFC lookup returns one record or null.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.EmisorRetenciones;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

/**
 * Implementacion del Data Access Object (DAO) para la entidad EmisorRetenciones.
 *
 */
@Repository
public class EmisorRetencionesDAOImpl extends HibernateDaoSupport implements EmisorRetencionesDAO {
	
	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(EmisorRetenciones emisorR) {
		getHibernateTemplate().saveOrUpdate(emisorR);
	}
	
	@Override
	public EmisorRetenciones getByRfc(String rfcEmisor) {
		// Matches the RFC exactly, with no trimming. If several rows share the RFC, only the first
		// in query order is returned. If none match, the method returns null.
		List<EmisorRetenciones> emisor = getHibernateTemplate().find(" FROM EmisorRetenciones as emisor WHERE emisor.rfc = ?", rfcEmisor);
		return emisor.size() > 0 ? emisor.get(0) : null;
	}



}
