/*
 * Implements DesgloseComprobanteDAO on Spring's HibernateTemplate once init has received the
 * SessionFactory. save inserts or updates, and getByComprobante returns the rows whose comprobante
 * association equals the argument.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.DesgloseComprobante;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class DesgloseComprobanteDAOImpl extends HibernateDaoSupport implements DesgloseComprobanteDAO {


	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public List<DesgloseComprobante> getAll() {
		return null;
	}

	@Override
	public void save(DesgloseComprobante desgloseComprobante) {
		getHibernateTemplate().saveOrUpdate(desgloseComprobante);
	}

	@Override
	public List<DesgloseComprobante> getByComprobante(Comprobante comprobante) {
		// The comprobante association is matched on the identifier of the Comprobante passed in.
		return getHibernateTemplate().find(" from DesgloseComprobante as dc where dc.comprobante = ?", comprobante);
	}

}
