/*
 * Hibernate-backed TiempoDAO that treats the Tiempo table as holding one record, which is saved
 * with saveOrUpdate and read back by getTiempo.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Tiempo;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class TiempoDAOImpl extends HibernateDaoSupport implements TiempoDAO{

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	@Override
	public void save(Tiempo tiempo) {
		getHibernateTemplate().saveOrUpdate(tiempo);		
	}
	@SuppressWarnings("unchecked")
	@Override
	public Tiempo getTiempo() {
		// The query has no ORDER BY, so when several rows exist the database decides which comes
		// first; an empty table yields null.
		List<Tiempo> toReturn=getHibernateTemplate().find(" from Tiempo as t");
		return toReturn.size()>0?toReturn.get(0):null;
	}

}
