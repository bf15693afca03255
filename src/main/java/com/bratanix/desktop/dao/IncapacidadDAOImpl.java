/*
 * Persists Incapacidad rows and lists them per ReciboNomina with HQL, using the template that init
 * builds from the injected SessionFactory.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Incapacidad;
import com.bratanix.desktop.domain.ReciboNomina;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class IncapacidadDAOImpl extends HibernateDaoSupport implements IncapacidadDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(Incapacidad incapacidad){
		getHibernateTemplate().saveOrUpdate(incapacidad);
	}

	@Override
	public List<Incapacidad> getByReciboNomina(ReciboNomina reciboNomina) {
		// The query matches on the entity, so Hibernate binds the recibo's identifier as the
		// parameter.
		return getHibernateTemplate().find(" FROM Incapacidad as i WHERE i.reciboNomina = ?",reciboNomina);
	}
	
}
