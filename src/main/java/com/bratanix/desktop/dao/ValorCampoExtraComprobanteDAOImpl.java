/*
 * Hibernate-backed ValorCampoExtraComprobanteDAO registered as a repository, with the
 * SessionFactory injected through init and saving done through saveOrUpdate.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.ValorCampoExtraComprobante;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class ValorCampoExtraComprobanteDAOImpl extends HibernateDaoSupport implements ValorCampoExtraComprobanteDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	@Override
	public List<ValorCampoExtraComprobante> getByAll() {
		
		return null;
	}

	@Override
	public List<ValorCampoExtraComprobante> getById(Long id) {
		
		return null;
	}

	@Override
	public void save(ValorCampoExtraComprobante comprobante) {
		// Inserts a value that has no identifier yet and updates one that already has one.
		getHibernateTemplate().saveOrUpdate(comprobante);
		
	}

}
