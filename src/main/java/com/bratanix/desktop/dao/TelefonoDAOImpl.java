/*
 * Hibernate-backed TelefonoDAO registered as a repository, which saves with saveOrUpdate and reads
 * Telefono rows by idTelefono or all at once through HQL.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Telefono;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class TelefonoDAOImpl extends HibernateDaoSupport implements TelefonoDAO{

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	@Override
	public void save(Telefono telefono) {
		getHibernateTemplate().saveOrUpdate(telefono);
	}

	@SuppressWarnings({ "unused", "rawtypes" })
	@Override
	public Telefono getById(Long id) {
		List telefonos=getHibernateTemplate().find(" from Telefono as t where t.idTelefono=?",id);
		// Returns null when no row has this id; otherwise it returns the first match.
		return telefonos.size()>0?(Telefono)telefonos.get(0):null;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Telefono> getAll() {
		List<Telefono>telefonos=getHibernateTemplate().find(" from Telefono as t");
		return telefonos;
	}

}
