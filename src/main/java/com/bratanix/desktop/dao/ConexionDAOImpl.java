/*
 * Stores and lists Conexion entities through the HibernateTemplate, which is backed by the
 * SessionFactory that Spring passes to init.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Conexion;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class ConexionDAOImpl extends HibernateDaoSupport implements ConexionDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	@Override
	public void save(Conexion conexion) {
		getHibernateTemplate().saveOrUpdate(conexion);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Conexion> getAll(){
		// Every Conexion row with no filter or ordering, so the list comes back in whatever order
		// the database returns.
		return (List<Conexion>) getHibernateTemplate().find(
				"from Conexion");
	}

}
