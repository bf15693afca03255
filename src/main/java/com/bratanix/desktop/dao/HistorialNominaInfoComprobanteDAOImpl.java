/*
 * Saves and reads HistorialNominaInfoComprobante entities through Spring's HibernateTemplate,
 * which draws on the SessionFactory injected through init. The per-record lookup matches on the
 * associated HistorialNomina entity and returns a single row or null.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.HistorialNomina;
import com.bratanix.desktop.domain.HistorialNominaInfoComprobante;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class HistorialNominaInfoComprobanteDAOImpl extends HibernateDaoSupport
		implements HistorialNominaInfoComprobanteDAO {

	@Autowired
	// for resources
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void Save(
			HistorialNominaInfoComprobante historialNominaInfoComprobante) {
		getHibernateTemplate().saveOrUpdate(historialNominaInfoComprobante);
	}

	@Override
	public List<HistorialNominaInfoComprobante> getAll() {
		// Loads every row with no filter, so the result grows with the table.
		List<HistorialNominaInfoComprobante> historialNominaInforComprobante = getHibernateTemplate()
				.find("from HistorialNominaInfoComprobante as historialNominaInfoComprobante");
		return historialNominaInforComprobante;
	}

	@Override
	public HistorialNominaInfoComprobante getByHistorialNomina(
			HistorialNomina historialNomina) {
		List<HistorialNominaInfoComprobante> historialNominaInforComprobante = getHibernateTemplate()
				.find("from HistorialNominaInfoComprobante as cc  where cc.historialNomina=?",
						historialNomina);
		// Returns the first row found for that history record, or null when the list is null or
		// empty.
		return historialNominaInforComprobante != null
				&& historialNominaInforComprobante.size() > 0 ? historialNominaInforComprobante
				.get(0) : null;
	}

}
