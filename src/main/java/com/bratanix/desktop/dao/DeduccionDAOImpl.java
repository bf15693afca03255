/*
 * Persists Deduccion entities and lists those linked to a given ReciboNomina, using the
 * HibernateTemplate that init builds from the injected SessionFactory.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Deduccion;
import com.bratanix.desktop.domain.ReciboNomina;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class DeduccionDAOImpl extends HibernateDaoSupport implements DeduccionDAO
{

	@Autowired
	public void init(SessionFactory sessionFactory)
	{
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(Deduccion deduccion)
	{
		getHibernateTemplate().saveOrUpdate(deduccion);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Deduccion> getByReciboNomina(ReciboNomina reciboNomina)
	{
		// Matches on the reciboNomina association; a recibo with no matches yields an empty list.
		return (List<Deduccion>) getHibernateTemplate().find(" FROM Deduccion as d WHERE d.reciboNomina = ?", reciboNomina);
	}

	
	
}
