/*
 * Lists, finds and saves NivelEducativo entities with Spring's HibernateTemplate. The lookup by
 * description returns the first exact match or null.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.NivelEducativo;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class NivelEducativoDAOImpl extends HibernateDaoSupport implements NivelEducativoDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

        @Override
	@SuppressWarnings("unchecked")
	public List<NivelEducativo> getAll() {
		// No filter or ordering, so every row comes back in database order.
		List<NivelEducativo> nivelList = (List<NivelEducativo>) getHibernateTemplate()
				.find(" from NivelEducativo as nivel ");
		return nivelList;
	}

        @Override
	@SuppressWarnings("unchecked")
	public NivelEducativo getNivelEducativoByDsc(String nivel) {
		// The value passed in is compared with the entity's nivel property, not with an
		// identifier. The first matching row, or null, is returned.
		List<NivelEducativo> nivelEducativoList = (List<NivelEducativo>) getHibernateTemplate()
				.find(" from NivelEducativo as nivel  where nivel.nivel =?", nivel);
		return (nivelEducativoList.size() > 0 ? nivelEducativoList.get(0) : null);
	}

        @Override
	public void save(NivelEducativo nivel) {
		getHibernateTemplate().saveOrUpdate(nivel);
	}

}
