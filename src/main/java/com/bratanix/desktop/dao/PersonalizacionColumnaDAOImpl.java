/*
 * Persists PersonalizacionColumna entries and loads a Personalizacion's columns sorted by posicion
 * through HibernateTemplate, after init has supplied the SessionFactory.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.domain.PersonalizacionColumna;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class PersonalizacionColumnaDAOImpl extends HibernateDaoSupport implements
		PersonalizacionColumnaDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(PersonalizacionColumna perColumna) {
		getHibernateTemplate().saveOrUpdate(perColumna);

	}

	@SuppressWarnings("unchecked")
	@Override
	public void delete(PersonalizacionColumna perColumna) {
		getHibernateTemplate().delete(perColumna);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PersonalizacionColumna> getPersonalizacionColumna(
			Personalizacion pers) {
		// The Personalizacion is matched as an entity, so its identifier is what gets compared.
		List<PersonalizacionColumna> personalizacionColumna = this
				.getHibernateTemplate().find(
						" from PersonalizacionColumna as pc where pc.personalizacion=? "
								+ " order by posicion ", pers);
		// Returns null instead of an empty list when the Personalizacion has no columns, so
		// callers must check for null before iterating.
		return (personalizacionColumna.size() > 0) ? personalizacionColumna
				: null;
	}

}
