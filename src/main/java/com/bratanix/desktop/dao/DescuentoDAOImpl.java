/*
 * Reads and writes Descuento entities through Spring's HibernateTemplate, after Spring has
 * injected the SessionFactory through init. Lookups filter by the owning Negocio, by description,
 * by status, or by Giro through the GiroDescuento link entity. save inserts or updates depending
 * on whether the entity is already persistent.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Descuento;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class DescuentoDAOImpl extends HibernateDaoSupport implements DescuentoDAO {

	/**
	 * Spring calls this while wiring the bean, and every template call in this class depends on
	 * the session factory set here.
	 */
	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	@Override
	public List<Descuento> getAll() {
		return getHibernateTemplate().find(" from Descuento as descuento ");
	}
	
	@Override
	public List<Descuento> getByName(String tagName, Negocio negocio) {
		// The Negocio and the description must both match exactly. Positional parameters bind in
		// array order, so negocio fills the first ? and tagName the second.
		List<Descuento> descuentos = getHibernateTemplate().find(
				" from Descuento as descuento  where descuento.negocio=?  AND descuento.descripcion =?",new Object[]{negocio,tagName});
		return descuentos;
	}

	@Override
	public void save(Descuento descuento) {
		getHibernateTemplate().saveOrUpdate(descuento);
	}

	@Override
	public List<Descuento> getByNegocio(Negocio negocio) {
		List<Descuento> descuentos = getHibernateTemplate().find(
				" from Descuento as descuento  where descuento.negocio=? ", negocio);
		return descuentos;
	}

	@Override
	public List<Descuento> getByStatusAndNegocio(Integer status, Negocio negocio) {
		List<Descuento> descuento = getHibernateTemplate().find(" from Descuento as descuento "
				+ " where descuento.status = ? and (descuento.negocio = null or descuento.negocio = ?)", new Object[]{status, negocio});
		return descuento;
	}

	@Override
	public List<Descuento> getByGiro(Giro giro) {
		List<Descuento> descuento = null;
		// Joins through GiroDescuento on the discount id, so only discounts linked to the given
		// Giro come back. giro must be non-null because its id is read before the query runs.
		descuento = getHibernateTemplate().find("SELECT descuento FROM Descuento as descuento,GiroDescuento giroDescuento"
								+ " WHERE giroDescuento.giro.idGiro = ? AND"
								+ " descuento.idDescuento = giroDescuento.descuento.idDescuento",giro.getIdGiro());
		return descuento;
	}

}
