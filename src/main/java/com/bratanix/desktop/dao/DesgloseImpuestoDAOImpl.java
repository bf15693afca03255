/*
 * Implements DesgloseImpuestoDAO with Spring's HibernateTemplate, and init must supply the
 * SessionFactory before any query runs. The single-row lookup returns the first match or null. The
 * per-Comprobante query loads the related entities eagerly.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.DesgloseImpuesto;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class DesgloseImpuestoDAOImpl extends HibernateDaoSupport implements DesgloseImpuestoDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(DesgloseImpuesto desgloseImpuesto) {
		getHibernateTemplate().saveOrUpdate(desgloseImpuesto);
	}

	@Override
	public DesgloseImpuesto getById(Long id) {
		List<DesgloseImpuesto> desglosesImpuestos = getHibernateTemplate().find(" from DesgloseImpuesto as di where di.idDesgloseImpuesto=?", id);
		// An unknown id gives an empty list, so the method returns null rather than throwing an
		// exception.
		return desglosesImpuestos.size() > 0 ? desglosesImpuestos.get(0) : null;
	}

	@Override
	public List<DesgloseImpuesto> getAll() {
		return getHibernateTemplate().find(" from DesgloseImpuesto as di");
	}
	
	@Override
	public List<DesgloseImpuesto> getByComprobante(Long idComprobante){
		// The fetch joins load comprobante and impuesto in the same query, so callers can read
		// both without further lazy loading. Because they are inner joins, rows missing either
		// association are left out.
		return getHibernateTemplate().findByNamedParam("from DesgloseImpuesto as dImp inner join fetch dImp.comprobante inner join fetch dImp.impuesto where dImp.comprobante.idComprobante=:idComprobante", "idComprobante", idComprobante);
	}

}
