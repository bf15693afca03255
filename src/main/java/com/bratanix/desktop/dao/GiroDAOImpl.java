/*
 * Reads and writes Giro records through a Hibernate template that init sets up. Lookups by negocio
 * go through the NegocioGiro link entity, and single results are the first match or null.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class GiroDAOImpl extends HibernateDaoSupport implements GiroDAO {
	
	protected Logger log = LogManager.getLogger(this.getClass().getName());
	
	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(Giro giro) {
		getHibernateTemplate().saveOrUpdate(giro);
	}

	@Override
	public List<Giro> getAll() {
		List<Giro> giroList = null;
		giroList = (List<Giro>) getHibernateTemplate().find("from Giro");
		return giroList;
	}

	@Override
	public Giro getGiroByNegocio(Negocio negocio) {
		List<Giro> giro = null;
		// Selects the giro of NegocioGiro links for the negocio's id, so a null negocio throws.
		// When a negocio has several links, only the first giro returned is used.
		giro = (List<Giro>) getHibernateTemplate ().find ( "SELECT ng.giro FROM NegocioGiro as ng WHERE ng.negocio.idNegocio=?", negocio.getIdNegocio() );
		return giro.size() > 0 ? giro.get(0) : null;
	}

	@Override
	public List<Giro> getGiroDefault() {
		// Defaults are the Giro rows whose isDefault flag is true.
		return (List<Giro>) getHibernateTemplate().find ( "FROM Giro WHERE isDefault=true");
	}

	@Override
	public Giro getGiroByDescripcion(String descripcion) {
		List<Giro> giro = null;
		giro = (List<Giro>) getHibernateTemplate ().find ( "FROM Giro as giro WHERE giro.descripcion=?",descripcion );
		// Exact description match; returns the first row or null.
		return giro.size()>0?giro.get(0):null;
	}
	
}
