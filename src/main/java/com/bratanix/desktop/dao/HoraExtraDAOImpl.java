/*
 * Saves HoraExtra entities and lists them by ReciboNomina through Spring's HibernateTemplate,
 * which uses the SessionFactory injected through init.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.HoraExtra;
import com.bratanix.desktop.domain.ReciboNomina;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class HoraExtraDAOImpl extends HibernateDaoSupport implements HoraExtraDAO {

	@Autowired
	// for resources
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(HoraExtra horaExtra) {
		getHibernateTemplate().saveOrUpdate(horaExtra);
	}

	@Override
	public List<HoraExtra> getHorasExtrasByReciboNomina(ReciboNomina reciboNomina) 
	{
		// Matches on the associated receipt entity. When the receipt has no overtime rows, the
		// list is empty rather than null.
		return getHibernateTemplate().find(" FROM HoraExtra as he WHERE he.reciboNomina = ?", reciboNomina);
	}

}
