/*
 * Stores and lists ConexionQuery entities through the HibernateTemplate, which is backed by the
 * SessionFactory that Spring passes to init.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.ConexionQuery;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class ConexionQueryDAOImpl extends HibernateDaoSupport implements ConexionQueryDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	@Override
	public void save(ConexionQuery conexionQuery) {
		getHibernateTemplate().saveOrUpdate(conexionQuery);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<ConexionQuery> getAll(){
		// Every ConexionQuery row with no filter or ordering, so the list comes back in whatever
		// order the database returns.
		return (List<ConexionQuery>) getHibernateTemplate().find(
				"from ConexionQuery");
	}

}
