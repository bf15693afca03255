/*
 * Hibernate implementation of CampoCatalogoDAO, where saves and queries run through the template
 * built from the injected SessionFactory.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.CampoCatalogo;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class CampoCatalogoDAOImpl extends HibernateDaoSupport implements CampoCatalogoDAO {

	/**
	 * Injected by Spring, and it must run before any method uses the template.
	 */
	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	public void save(CampoCatalogo campoCatalogo) {
		getHibernateTemplate().saveOrUpdate(campoCatalogo);
	}

	public List<CampoCatalogo> getAll() {
		return getHibernateTemplate().find("from CampoCatalogo");
	}

	public CampoCatalogo getByNameNSection(String valor, String section) {
		// Both valor and seccion must match exactly, so the same value can exist in different
		// sections and still be told apart.
		List<?> retrievedCampoCatalogo = getHibernateTemplate().find("FROM CampoCatalogo as cc WHERE cc.valor = ? AND cc.seccion = ? ", new Object[] { valor, section });
		// Returns the first match, or null when nothing matches.
		return !retrievedCampoCatalogo.isEmpty() ? (CampoCatalogo) retrievedCampoCatalogo.get(0) : null;
	}
}
