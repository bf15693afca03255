/*
 * Saves and finds PedimentoAduanal entities through HQL on Spring's HibernateTemplate. Both
 * lookups take the first row of the result list, or return null when it is empty. Spring supplies
 * the session factory through init.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.ComprobanteConcepto;
import com.bratanix.desktop.domain.PedimentoAduanal;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class PedimentoAduanalDAOImpl extends HibernateDaoSupport implements PedimentoAduanalDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(PedimentoAduanal pedimentoAduanal) {
		getHibernateTemplate().saveOrUpdate(pedimentoAduanal);
	}

	@SuppressWarnings("unchecked")
	@Override
	public PedimentoAduanal getById(Long id) {
		// Matches on idPedimentoAduanal, so at most one row is expected if that property is the
		// identifier.
		List<PedimentoAduanal> listaPedimentoAduanal = (List<PedimentoAduanal>) getHibernateTemplate()
				.find("from PedimentoAduanal as c where c.idPedimentoAduanal=?", id);
		return (listaPedimentoAduanal.size() > 0 ? listaPedimentoAduanal.get(0) : null);
	}

	@SuppressWarnings("unchecked")
	@Override
	public PedimentoAduanal getByComprobanteConcepto(ComprobanteConcepto comprobanteConcepto) {
		// Binds the ComprobanteConcepto entity. If several entries point at the same concept, only
		// the first returned by the database is kept.
		List<PedimentoAduanal> listaPedimentoAduanal = (List<PedimentoAduanal>) getHibernateTemplate()
				.find("from PedimentoAduanal as c where c.comprobanteConcepto=?", comprobanteConcepto);
		return (listaPedimentoAduanal.size() > 0 ? listaPedimentoAduanal.get(0) : null);
	}

}
