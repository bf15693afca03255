/*
 * Stores and reads Ieps entities through Spring's HibernateTemplate, which uses the SessionFactory
 * injected through init. The lookups filter by the owning negocio and, for a single record, by
 * producto.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Ieps;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class IepsDAOImpl extends HibernateDaoSupport implements IepsDAO {

	@Autowired
	// for resources
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public List<Ieps> getAll() {
		// Returns rows from every negocio, not just one.
		return getHibernateTemplate().find(" from Ieps as ieps");
	}

	@Override
	public void save(Ieps ieps) {
		getHibernateTemplate().saveOrUpdate(ieps);
	}

	@Override
	public List<Ieps> getAllByNegocio(Negocio negocio) {
		List<Ieps> ieps = getHibernateTemplate().find(
				" from Ieps as ieps  where ieps.negocio = ?", negocio);
		return ieps;
	}

	@Override
	public Ieps getByDescAndNegocio(String descripcion, Negocio negocio) {
		// descripcion is compared for equality with the producto field, not matched as a pattern.
		// Only the first match is returned, or null when there is none.
		List<Ieps> ieps = getHibernateTemplate().find(
				" from Ieps as ieps  where ieps.negocio = ?"
						+ "  and ieps.producto = ?", new Object[]{negocio,descripcion});
		return ieps.size() > 0 ? ieps.get(0) : null;
	}

}
