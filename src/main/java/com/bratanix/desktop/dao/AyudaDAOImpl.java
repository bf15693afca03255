/*
 * Implements AyudaDAO with HQL run through a HibernateTemplate bound to the SessionFactory
 * injected in init. Help entries form a tree through the padre association. When no parent is
 * given, the parent-based queries switch to an is-null test and so return the root entries.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Ayuda;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class AyudaDAOImpl extends HibernateDaoSupport implements AyudaDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(Ayuda ayuda) {
		getHibernateTemplate().saveOrUpdate(ayuda);
	}

	@Override
	public List<Ayuda> getAll() {
		return (List<Ayuda>) getHibernateTemplate().find(" from Ayuda as ayuda ");
	}

	@Override
	public List<Ayuda> getByIdApp(String idApp) {
		// The unqualified idApp resolves against the single alias ayuda.
		List<Ayuda> toReturn = (List<Ayuda>) getHibernateTemplate().find(
				" from Ayuda as ayuda where idApp =?", idApp);
		return toReturn;
	}

	@Override
	public List<Ayuda> getByDsc(String dsc) {
		List<Ayuda> toReturn = (List<Ayuda>) getHibernateTemplate().find(
				" from Ayuda as ayuda where ayuda.descripcion =?", dsc);
		return toReturn;
	}

	@Override
	public List<Ayuda> getByParent(Ayuda ayuda) {
		List<Ayuda> toReturn = null;
		// An HQL equality against a null parameter never matches null columns, so a null parent
		// becomes an explicit is-null query that fetches the top-level entries.
		if (ayuda == null)
			toReturn = (List<Ayuda>) getHibernateTemplate().find(
					" from Ayuda as ayuda where ayuda.padre  is null");
		else
			toReturn = (List<Ayuda>) getHibernateTemplate().find(" from Ayuda as ayuda where ayuda.padre=? ",
					ayuda);

		return toReturn;
	}

	@Override
	public List<Ayuda> getByParentApp(Ayuda ayuda, String idApp) {
		List<Ayuda> toReturn = null;
		// Same null handling as getByParent with the application id added; for a null parent only
		// idApp is bound.
		if (ayuda == null)
			toReturn = getHibernateTemplate().find(
					" from Ayuda as ayuda where ayuda.padre  is null AND ayuda.idApp =? ", idApp);
		else
			toReturn = getHibernateTemplate().find(
					" from Ayuda as ayuda where ayuda.padre=?  AND ayuda.idApp =?",
					new Object[] {
							ayuda, idApp
					});
		return toReturn;
	}

	@Override
	public Ayuda getParentByIdApp(String idApp) {
		List<Ayuda> toReturn = (List<Ayuda>) getHibernateTemplate().find(
				" from Ayuda as ayuda where idApp =? AND idPadre= null", idApp);
		// Returns the first matching row or null; the list is checked for null before its size is
		// read.
		return (toReturn != null && toReturn.size() > 0) ? toReturn.get(0) : null;
	}

}
