/*
 * Persists PersonalizacionEtiqueta entities through HibernateTemplate, with save, delete and a
 * lookup of the links for one Etiqueta. init must inject the SessionFactory before any of these is
 * used.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Etiqueta;
import com.bratanix.desktop.domain.PersonalizacionEtiqueta;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class PersonalizacionEtiquetaDAOImpl extends HibernateDaoSupport
		implements PersonalizacionEtiquetaDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(PersonalizacionEtiqueta personalizacionEtiqueta) {
		getHibernateTemplate().saveOrUpdate(personalizacionEtiqueta);

	}

	@Override
	public List<PersonalizacionEtiqueta> getPersonalizacionEtiquetaByEtiqueta(
			Integer status, Etiqueta etiqueta) {
		// A row is returned only if it points at this Etiqueta, the Etiqueta's status equals
		// status, and its negocio equals etiqueta.getNegocio(). etiqueta must be non-null. For
		// status 1 and an Etiqueta whose status is 2, the result is empty.
		List<PersonalizacionEtiqueta> personalizacionEtiquetaList = getHibernateTemplate()
				.find(" from PersonalizacionEtiqueta as pe  where pe.etiqueta=? "
						+ "and pe.etiqueta.status=? "
						+ "and pe.etiqueta.negocio=?",
						new Object[] { etiqueta, status,
								etiqueta.getNegocio() });
		return personalizacionEtiquetaList;

	}

	@Override
	public void delete(PersonalizacionEtiqueta personalizacionEtiq) {
		getHibernateTemplate().delete(personalizacionEtiq);
	}

}
