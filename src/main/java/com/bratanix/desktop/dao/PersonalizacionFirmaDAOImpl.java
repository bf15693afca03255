/*
 * Persists PersonalizacionFirma entities through HibernateTemplate and lists the links of a Firma.
 * init supplies the SessionFactory the template is built on, so it must run before save, delete or
 * the lookup.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Firma;
import com.bratanix.desktop.domain.PersonalizacionFirma;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class PersonalizacionFirmaDAOImpl extends HibernateDaoSupport implements
		PersonalizacionFirmaDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(PersonalizacionFirma personalizacionFirma) {
		getHibernateTemplate().saveOrUpdate(personalizacionFirma);

	}

	@Override
	public List<PersonalizacionFirma> getPersonalizacionFirmaByFirma(
			Integer status, Firma firma) {
		// Matches rows for this Firma whose status equals the argument and whose negocio equals
		// firma.getNegocio(). firma must be non-null, and an empty list means nothing matched.
		List<PersonalizacionFirma> personalizacionFirmaList = this.getHibernateTemplate()
				.find(" from PersonalizacionFirma as pf  where pf.firma=? "
						+ "and pf.firma.status=? and pf.firma.negocio=?",
						new Object[] { firma, status, firma.getNegocio() });
		return personalizacionFirmaList;
	}

	@Override
	public void delete(PersonalizacionFirma personalizacionFirma) {
		getHibernateTemplate().delete(personalizacionFirma);
	}

}
