/*
 * Persists and deletes PersonalizacionImpuesto entities through HibernateTemplate and lists the
 * links of one Impuesto. init must inject the SessionFactory first.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Impuesto;
import com.bratanix.desktop.domain.PersonalizacionImpuesto;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class PersonalizacionImpuestoDAOImpl extends HibernateDaoSupport
		implements PersonalizacionImpuestoDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(PersonalizacionImpuesto personalizacionImpuesto) {
		getHibernateTemplate().saveOrUpdate(personalizacionImpuesto);

	}

	@Override
	public List<PersonalizacionImpuesto> getPersonalizacionImpuestoByImpuesto(
			Integer status, Impuesto impuesto) {
		// Unlike the other Personalizacion link lookups, this one adds no negocio condition, so
		// rows match on the Impuesto and its status only. A status that does not match gives an
		// empty list.
		List<PersonalizacionImpuesto> personalizacionImpuestoList = getHibernateTemplate()
				.find(" from PersonalizacionImpuesto as pi  where pi.impuesto=? "
						+ "and pi.impuesto.status=?",
						new Object[] { impuesto, status });
		return personalizacionImpuestoList;

	}

	@Override
	public void delete(PersonalizacionImpuesto personalizacionImpuesto) {
		getHibernateTemplate().delete(personalizacionImpuesto);

	}

}
