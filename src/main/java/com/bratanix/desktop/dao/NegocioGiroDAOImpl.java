/*
 * Reads and deletes NegocioGiro link rows for a business. A caller can pass the list from
 * getFromNegocio to removeFromNegocio to clear a business's links.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.NegocioGiro;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class NegocioGiroDAOImpl extends HibernateDaoSupport implements NegocioGiroDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

        @Override
	@SuppressWarnings("unchecked")
	public List<NegocioGiro> getFromNegocio(Negocio negocio) {
		// Returns every link row whose negocio equals the given entity; the list is empty when
		// there are none.
		List<NegocioGiro> toReturn = (List<NegocioGiro>) getHibernateTemplate()
				.find(" from NegocioGiro as negGiro  where negGiro.negocio=?", negocio);
		return toReturn;
	}

        @Override
	public void removeFromNegocio(List<NegocioGiro> relations) {
		// deleteAll deletes each entity in the collection as it is passed in.
		getHibernateTemplate().deleteAll(relations);
	}
}
