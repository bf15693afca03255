/*
 * Manages PersonalizacionCampoExtraComprobante rows with HibernateTemplate: save inserts or
 * updates, delete removes, and the lookup returns the rows linked to one extra field. The
 * SessionFactory arrives through init, which must run before any other call.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.CampoExtraComprobante;
import com.bratanix.desktop.domain.PersonalizacionCampoExtraComprobante;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class PersonalizacionCampoExtraComprobanteDAOImpl extends HibernateDaoSupport
		implements PersonalizacionCampoExtraComprobanteDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(PersonalizacionCampoExtraComprobante personalizacionCampoExtraComp) {
		getHibernateTemplate().saveOrUpdate(personalizacionCampoExtraComp);

	}

	@Override
	public List<PersonalizacionCampoExtraComprobante> getPersonalizacionCampoExtraComprobanteByCampoExtra(
			Integer status, CampoExtraComprobante campoExtraComprobante) {
		// Three conditions apply: the row points at this field, the field's status equals the
		// given status, and the field's negocio equals its own getNegocio(). If status is 1 but
		// the field's status is 0, the list is empty. campoExtraComprobante must not be null,
		// because getNegocio is called on it.
		List<PersonalizacionCampoExtraComprobante> personalizacionCampoExtraComprobanteList = getHibernateTemplate()
				.find(" from PersonalizacionCampoExtraComprobante as pce  where pce.campoExtraComprobante=? "
						+ "and pce.campoExtraComprobante.status=? "
						+ "and pce.campoExtraComprobante.negocio=?",
						new Object[] { campoExtraComprobante, status, campoExtraComprobante.getNegocio() });
		return personalizacionCampoExtraComprobanteList;

	}

	@Override
	public void delete(PersonalizacionCampoExtraComprobante personalizacionCampoExtraComp) {
		getHibernateTemplate().delete(personalizacionCampoExtraComp);
		
	}
}
