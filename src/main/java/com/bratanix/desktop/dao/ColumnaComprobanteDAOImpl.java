/*
 * Saves ColumnaComprobante rows and lists the ones that belong to one ComprobanteConcepto, through
 * a HibernateTemplate built from the SessionFactory that Spring hands to init.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.ColumnaComprobante;
import com.bratanix.desktop.domain.ComprobanteConcepto;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class ColumnaComprobanteDAOImpl extends HibernateDaoSupport implements ColumnaComprobanteDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	public void save(ColumnaComprobante columnaComprobante) {
		getHibernateTemplate().saveOrUpdate(columnaComprobante); 
	}

	public List<ColumnaComprobante> getByComprobanteConcepto(ComprobanteConcepto comprobanteConcepto) {
		// The query compares the concepto's id rather than the entity, so the argument must be
		// non-null. A null argument throws NullPointerException when getIdComprobanteConcepto is
		// called.
		return (List<ColumnaComprobante>) getHibernateTemplate().find(" from ColumnaComprobante as columnaComprobante where columnaComprobante.comprobanteConcepto.idComprobanteConcepto=?", comprobanteConcepto.getIdComprobanteConcepto());
	}

	
}
