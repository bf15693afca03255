/*
 * Hibernate-backed SucursalDAO that saves with saveOrUpdate and reads with HQL queries through the
 * template set up by init.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Sucursal;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class SucursalDAOImpl extends HibernateDaoSupport implements SucursalDAO{

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	@Override
	public void save(Sucursal sucursal) {
		// saveOrUpdate inserts a transient instance and updates one that already has an
		// identifier.
		getHibernateTemplate().saveOrUpdate(sucursal);		
	}
	@SuppressWarnings("rawtypes")
	@Override
	public Sucursal getById(Long idSucursal) {
		// A missing id gives an empty list, so the method returns null; if several rows match, it
		// returns the first one.
		List sucursales=getHibernateTemplate().find(" from Sucursal as s where s.idSucursal=?",idSucursal);
		return sucursales.size()>0?(Sucursal)sucursales.get(0):null;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Sucursal> getAll() {
		return getHibernateTemplate().find(" from Sucursal as s");
	}

}
