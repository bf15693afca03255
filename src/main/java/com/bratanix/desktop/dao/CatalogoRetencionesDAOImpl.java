/*
 * Stores and queries CatalogoRetenciones through a HibernateTemplate built from the SessionFactory
 * that Spring passes to init, so init has to run before save or either query.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.CatalogoRetenciones;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class CatalogoRetencionesDAOImpl extends HibernateDaoSupport implements CatalogoRetencionesDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	@Override
	public void save(CatalogoRetenciones catalogoRetenciones) {
		getHibernateTemplate().saveOrUpdate(catalogoRetenciones); 

	}

	@Override
	public List<CatalogoRetenciones> getAll() {
		return (List<CatalogoRetenciones>) getHibernateTemplate().find("from CatalogoRetenciones as catalogoRetenciones");
	}

	@Override
	public List<CatalogoRetenciones> getByClave(String clave, int tipo) {
		// Both clave and tipo must match exactly. Every matching row is returned, and the list is
		// empty when none match.
		return (List<CatalogoRetenciones>)getHibernateTemplate().find("from CatalogoRetenciones as catRet where catRet.clave =? and catRet.tipo =?", clave, tipo);
	}

}
