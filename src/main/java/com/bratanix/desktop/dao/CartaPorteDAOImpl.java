/*
 * Hibernate implementation of CartaPorteDAO, where both calls go through the template built from
 * the injected SessionFactory.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.CartaPorte;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class CartaPorteDAOImpl extends HibernateDaoSupport implements CartaPorteDAO {

	/**
	 * Injected by Spring, and it must run before either method uses the template.
	 */
	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	public List<CartaPorte> getAll() {
		return getHibernateTemplate().find(" from CartaPorte as cartaporte");
	}
    @Override
	public void save(CartaPorte cartaPorte) {
		// saveOrUpdate inserts a new record or updates an existing one.
		getHibernateTemplate().saveOrUpdate(cartaPorte);
	}
}
