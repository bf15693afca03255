/*
 * Stores and queries PersonalizacionLeyenda records through Spring's HibernateTemplate. save
 * inserts or updates, delete removes, and the lookup returns the entries tied to one leyenda with
 * a given status.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Leyenda;
import com.bratanix.desktop.domain.PersonalizacionLeyenda;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class PersonalizacionLeyendaDAOImpl extends HibernateDaoSupport implements PersonalizacionLeyendaDAO {
	 	/**
	 	 * Spring calls this with the SessionFactory bean. Until it has run, getHibernateTemplate
	 	 * has no factory, so every method below depends on it.
	 	 */
	 	@Autowired
	    public void init(SessionFactory sessionFactory) {
	        setSessionFactory(sessionFactory);
	    }
	@Override
	public void save(PersonalizacionLeyenda personalizacionLeyenda) {
		getHibernateTemplate().saveOrUpdate(personalizacionLeyenda);
		
	}

	@Override
	public List<PersonalizacionLeyenda> getPersonalizacionLeyendaByLeyenda(Integer status,Leyenda leyenda) {
		// The three positional parameters bind in array order. The negocio value is read from the
		// same leyenda, so a null leyenda throws NullPointerException while the array is built,
		// before any query runs.
		List<PersonalizacionLeyenda> personalizacionLeyendaList = getHibernateTemplate().find(
				" from PersonalizacionLeyenda as pl  where pl.leyenda=?"
				 +" and pl.leyenda.status=?"
				 + " and pl.leyenda.negocio=?",
				 new Object[]{leyenda,status,leyenda.getNegocio()});
		return personalizacionLeyendaList;
	}
	@Override
	public void delete(PersonalizacionLeyenda personalizacionLey) {
		getHibernateTemplate().delete(personalizacionLey);
		
	}
}
