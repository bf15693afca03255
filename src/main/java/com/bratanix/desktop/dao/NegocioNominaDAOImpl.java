/*
 * Saves NegocioNomina entities and finds the one for a business through HQL on Spring's
 * HibernateTemplate, after init has set the session factory.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.NegocioNomina;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class NegocioNominaDAOImpl extends HibernateDaoSupport implements NegocioNominaDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

        @Override
	public void save(NegocioNomina negocioNomina) {
		getHibernateTemplate().saveOrUpdate(negocioNomina);
	}

	@SuppressWarnings("unchecked")
	@Override
	public NegocioNomina getByNegocio(Negocio negocio) {	
		List<NegocioNomina> result = (List<NegocioNomina>)
				getHibernateTemplate().find(" FROM NegocioNomina as nn WHERE nn.negocio = ?", negocio);
		// Uses isEmpty instead of size, with the same effect: the first row, or null when the
		// business has no record.
		return result.isEmpty() ? null : result.get(0);
	}
}
