/*
 * Stores and reads SerieDeleted records through Spring's HibernateTemplate, which is bound to the
 * SessionFactory Spring injects. Lookups filter by RFC and, when a Sucursal is given, by that
 * Sucursal too.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.SerieDeleted;
import com.bratanix.desktop.domain.Sucursal;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class SerieDeletedDAOImpl extends HibernateDaoSupport implements SerieDeletedDAO{

	@Autowired
	public void init(SessionFactory sessionFactory){
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(SerieDeleted serieDeleted) {
		// save always issues an insert and assigns an identifier, whereas the other DAOs use
		// saveOrUpdate.
		getHibernateTemplate().save(serieDeleted);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<SerieDeleted> getAll() {
		return getHibernateTemplate().find(" from SerieDeleted as sd");
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<SerieDeleted> getBySucursalRFC(Sucursal sucursal,String RFC) {
		List<SerieDeleted> toReturn=new ArrayList<SerieDeleted>();		
		// A null sucursal widens the search to every branch with that RFC.
		if(sucursal==null){
			toReturn=getHibernateTemplate().find(" from SerieDeleted as sd where sd.RFC=?",RFC);
		}else{
			toReturn=getHibernateTemplate().find(" from SerieDeleted as sd where sd.sucursal=? and sd.RFC=?",
					new Object[] { sucursal,RFC });
		}
		return toReturn;
		
	}

	

}
