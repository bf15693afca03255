/*
 * Saves Percepcion entities and lists those belonging to a ReciboNomina through HQL on Spring's
 * HibernateTemplate, once init has set the session factory.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Percepcion;
import com.bratanix.desktop.domain.ReciboNomina;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class PercepcionDAOImpl extends HibernateDaoSupport implements PercepcionDAO{

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	@Override
	public void save(Percepcion percepcion) {
		getHibernateTemplate().saveOrUpdate(percepcion);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Percepcion> getByReciboNomina(ReciboNomina reciboNomina) {
		// Binds the receipt entity and returns every matching Percepcion, or an empty list, in
		// database order.
		List<Percepcion> results = (List<Percepcion>)getHibernateTemplate().find(" FROM Percepcion as p WHERE p.reciboNomina = ?", reciboNomina);
		return results;
	}

}
