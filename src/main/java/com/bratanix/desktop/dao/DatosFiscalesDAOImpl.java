/*
 * Stores and looks up DatosFiscales entities on a HibernateTemplate wired by init. The
 * single-result finders run a list query and keep its first element, returning null when the list
 * is empty.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.DatosFiscales;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class DatosFiscalesDAOImpl extends HibernateDaoSupport implements DatosFiscalesDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	@Override
	public void save(DatosFiscales datosFiscales) {
		getHibernateTemplate().saveOrUpdate(datosFiscales);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public DatosFiscales getById(Long id) {
		List<DatosFiscales> datosFiscales = (List<DatosFiscales>) getHibernateTemplate().find(
				" from DatosFiscales as df where df.idDatosFiscales=?",id);
		return datosFiscales.size()>0?datosFiscales.get(0):null;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<DatosFiscales> getAll() {
		List<DatosFiscales> datosFiscales = (List<DatosFiscales>) getHibernateTemplate()
				.find(" from DatosFiscales as df");
		return datosFiscales;
	}

	@SuppressWarnings("unchecked")
	@Override
	public DatosFiscales getByRfc(String rfc) {
		// Equality on rfc; if several records share an rfc, only the first one returned is used,
		// and no ordering decides which one that is.
		List<DatosFiscales> datosFiscales = (List<DatosFiscales>) getHibernateTemplate()
				.find(" from DatosFiscales as df where df.rfc = ? ", rfc);
		return datosFiscales.size()>0?datosFiscales.get(0):null;
		
	}
	
}
