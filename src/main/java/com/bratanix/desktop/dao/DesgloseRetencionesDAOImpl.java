/*
 * Implements DesgloseRetencionesDAO on Spring's HibernateTemplate once init has received the
 * SessionFactory. save inserts or updates, and getByComprobante filters rows by their retenciones
 * association.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.DesgloseRetenciones;
import com.bratanix.desktop.domain.Retenciones;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class DesgloseRetencionesDAOImpl extends HibernateDaoSupport implements DesgloseRetencionesDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(DesgloseRetenciones desgloseRetenciones) {
		getHibernateTemplate().saveOrUpdate(desgloseRetenciones);
	}

	@Override
	public List<DesgloseRetenciones> getAll() {
		return null;
	}

	@Override
	public List<DesgloseRetenciones> getByComprobante(Retenciones retenciones) {
		// Filters on the retenciones association, not on a comprobante field, and matches it on
		// the identifier of the Retenciones passed in.
		return getHibernateTemplate().find(" from DesgloseRetenciones as dr where dr.retenciones = ?", retenciones);
	}

}
