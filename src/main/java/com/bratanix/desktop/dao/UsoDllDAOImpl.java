/*
 * Hibernate-backed UsoDllDAO which, besides saving and listing, has getMail pick the record whose
 * tipo is "mail".
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.UsoDll;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class UsoDllDAOImpl extends HibernateDaoSupport implements UsoDllDAO{
	
	@Autowired
	public void init(SessionFactory sessionFactory){
		setSessionFactory(sessionFactory);
	}
	
	@Override
	public void save(UsoDll usoDll) {
		getHibernateTemplate().saveOrUpdate(usoDll);
		
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<UsoDll> getAll() {
		return getHibernateTemplate().find(" from UsoDll as usoDll");
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public UsoDll getMail() {
		// Only the first row with tipo "mail" is returned, or null if none exists; any further
		// matches are ignored.
		String tipo = "mail";
		List<UsoDll> usoDll = getHibernateTemplate().find(" from UsoDll as usoDll where usoDll.tipo=?",tipo);
		return usoDll.size() > 0 ? usoDll.get(0) : null;
		
	}

}
