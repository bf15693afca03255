/*
 * Persists PersonalizacionDescuento entities through HibernateTemplate, using saveOrUpdate to
 * save, delete to remove, and an HQL lookup by Descuento. init supplies the SessionFactory and
 * must run first.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Descuento;
import com.bratanix.desktop.domain.PersonalizacionDescuento;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class PersonalizacionDescuentoDAOImpl extends HibernateDaoSupport
		implements PersonalizacionDescuentoDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(PersonalizacionDescuento personalizacionDescuento) {
		getHibernateTemplate().saveOrUpdate(personalizacionDescuento);

	}

	@Override
	public List<PersonalizacionDescuento> getPersonalizacionDescuentoByDescuento(
			Integer status, Descuento descuento) {
		// Returns links to this Descuento only while its status equals the argument and its
		// negocio equals descuento.getNegocio(). A status that does not match gives an empty list.
		// descuento must be non-null, because getNegocio is read on it.
		List<PersonalizacionDescuento> personalizacionDescuentoList = getHibernateTemplate()
				.find(" from PersonalizacionDescuento as pd  where pd.descuento=? "
						+ "and pd.descuento.status=? "
						+ "and pd.descuento.negocio=?",
						new Object[] { descuento, status,
								descuento.getNegocio() });
		return personalizacionDescuentoList;

	}

	@Override
	public void delete(PersonalizacionDescuento personalizacionDesc) {
		getHibernateTemplate().delete(personalizacionDesc);
	}

}
