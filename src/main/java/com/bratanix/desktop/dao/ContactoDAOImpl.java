/*
 * Persists and queries Contacto entities through the Spring HibernateTemplate, which init builds
 * from the injected SessionFactory.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Contacto;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class ContactoDAOImpl extends HibernateDaoSupport implements ContactoDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(Contacto contacto) {
		getHibernateTemplate().saveOrUpdate(contacto);

	}

	@SuppressWarnings("unchecked")
	@Override
	public Contacto getById(Long id) {
		List<Contacto> contactos = (List<Contacto>) getHibernateTemplate().find(
				" from Contacto as c where c.idContacto=?",id);
		// First match on idContacto, or null when none is found.
		return contactos.size()>0?contactos.get(0):null;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Contacto> getAll() {
		// All contacts, with no filter.
		List<Contacto> contactos =  (List<Contacto>) getHibernateTemplate()
				.find(" from Contacto as c");
		return contactos;
	}

	

}
