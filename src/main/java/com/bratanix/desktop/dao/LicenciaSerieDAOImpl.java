/*
 * Saves LicenciaSerie rows and lists them by negocio, rfc and tipo, using the template that init
 * builds from the injected SessionFactory.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.LicenciaSerie;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class LicenciaSerieDAOImpl extends HibernateDaoSupport implements LicenciaSerieDAO{

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	@Override
	public void save(LicenciaSerie licenciaSerie) {
		// save inserts a transient instance. Unlike saveOrUpdate in the other DAOs here, it does
		// not choose an update for an instance that already has an identifier.
		getHibernateTemplate().save(licenciaSerie);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<LicenciaSerie> getLicenciasPorNegocioYTipo(Negocio negocio, String rfc,
			String tipo) {
		// All three values must match, and rfc and tipo are compared exactly.
		List<LicenciaSerie> licenciasSerie = getHibernateTemplate()
				.find(" from LicenciaSerie as ls where ls.negocio=? and ls.rfc=? and ls.tipo=?",new Object[] {
						negocio, rfc, tipo });
		return licenciasSerie;
	}
}
