/*
 * Saves and finds NominaComprobante entities through HQL on Spring's HibernateTemplate. Both
 * lookups return the first row of their result, or null when there is none. The session factory
 * must be set through init before use.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.NominaComprobante;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class NominaComprobanteDAOImpl extends HibernateDaoSupport implements NominaComprobanteDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

        @Override
	public void save(NominaComprobante nominaComprobante) {
		getHibernateTemplate().saveOrUpdate(nominaComprobante);
	}

	@SuppressWarnings("unchecked")
	@Override
	public NominaComprobante getNominasByRfcNegocio(String rfc, Negocio negocio) {
		// Walks from the record to empleadoNomina.datosFiscales.rfc. The array order rfc, negocio
		// must follow the question marks.
		List<NominaComprobante> nomina = (List<NominaComprobante>) getHibernateTemplate()
				.find(" from NominaComprobante as nominas where nominas.empleadoNomina.datosFiscales.rfc=? and nominas.negocio=? ", new Object[]{rfc, negocio});
		// Without ordering, which record comes first among several for the same RFC and business
		// depends on the database.
		return (nomina.size() > 0 ? nomina.get(0) : null);
	}

	@SuppressWarnings("unchecked")
	@Override
	public NominaComprobante getByComprobante(Comprobante idComprobante) {
		// Despite its name, the parameter is a Comprobante entity, and it is compared with the
		// idComprobante association.
		List<NominaComprobante> nomina = (List<NominaComprobante>) getHibernateTemplate()
				.find(" from NominaComprobante as nominas where nominas.idComprobante =?", idComprobante);
		return (nomina.size() > 0 ? nomina.get(0) : null);
	}
}
