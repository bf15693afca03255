/*
 * Stores and queries Personalizacion entities with HibernateTemplate HQL. Each negocio-based query
 * keeps only rows with activo=true. The queries differ in whether they also filter by esquemaSAT,
 * giro and categoria, and in whether the category comes from the caller or is fixed to the two
 * values in getByFacturaNotaNegocio. The SessionFactory comes from init and must be set before any
 * query.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Personalizacion;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class PersonalizacionDAOImpl extends HibernateDaoSupport implements
		PersonalizacionDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(Personalizacion personalizacion) {
		getHibernateTemplate().saveOrUpdate(personalizacion);
	}

	@Override
	public List<Personalizacion> searchPersonalizacionByName(String name) {
		// A null name returns null without running a query, while a name with no matches returns
		// an empty list. Callers therefore see two different "not found" results.
		if (name != null) {
			List<Personalizacion> personalizaciones = getHibernateTemplate()
					.find(" from Personalizacion as per where per.nombre = ?",
							name);
			return personalizaciones;
		} else {
			return null;
		}

	}

	@Override
	public List<Personalizacion> getByNegocio(Negocio negocio, String esquemaSAT,
			String categoria, Giro giro) {
		// negocio and giro must be non-null, because their ids are read while the parameters are
		// built. All four values must match exactly.
		List<Personalizacion> personalizaciones = this
				.getHibernateTemplate()
				.find(" from Personalizacion as personalizacion where personalizacion.negocio.idNegocio=? "
						+ " and personalizacion.activo=true "
						+ " and personalizacion.esquemaSAT=? "
						+ " and personalizacion.categoria=? "
						+ "and personalizacion.giro.idGiro = ?",
						new Object[] { negocio.getIdNegocio(), esquemaSAT,
								categoria,giro.getIdGiro() });
		return personalizaciones;
	}

	@Override
	public Personalizacion getByNombre(String nombre) {
		List<Personalizacion> personalizaciones = this
				.getHibernateTemplate()
				.find(" from Personalizacion as personalizacion where personalizacion.nombre=? ",
						nombre);
		// Only the first match is returned, and no match gives null.
		return (personalizaciones.size() > 0) ? personalizaciones.get(0) : null;
	}

	@Override
	public List<Personalizacion> getByNegocio(Negocio negocio) {
		// Compares the whole Negocio entity instead of its id. Sorting by UPPER(nombre) ignores
		// letter case, so "alfa" comes before "Beta" even though a plain comparison would put
		// "Beta" first.
		List<Personalizacion> personalizaciones = this
				.getHibernateTemplate()
				.find(" from Personalizacion as personalizacion where personalizacion.negocio =? "
						+ " and personalizacion.activo=true "
						+ " order by UPPER(personalizacion.nombre)", negocio);
		return personalizaciones;
	}

	/**
	 * The category placeholders receive "factura" and "nota de credito", so both categories are
	 * matched.
	 */
	@Override
	public List<Personalizacion> getByFacturaNotaNegocio(Negocio negocio,
			String esquemaSAT, Giro giro) {
		// The two category tests are grouped in parentheses, so the negocio, activo, esquemaSAT
		// and giro conditions apply to both of them.
		List<Personalizacion> personalizaciones = this
				.getHibernateTemplate()
				.find(" from Personalizacion as personalizacion where personalizacion.negocio.idNegocio=? "
						+ " and personalizacion.activo=true "
						+ " and personalizacion.esquemaSAT=? "
						+ " and (personalizacion.categoria=? "
						+ "or personalizacion.categoria=? ) and personalizacion.giro.idGiro = ?",
						new Object[] { negocio.getIdNegocio(), esquemaSAT,
								"factura", "nota de credito",giro.getIdGiro() });
		return personalizaciones;
	}

	@Override
	public List<Personalizacion> getPersonalizacionNegocio(Negocio negocio,
			String esquemaSAT, Giro giro) {
		// Uses the same filters as the four-argument getByNegocio without categoria, so active
		// Personalizacion rows of any category for that negocio, schema and giro are returned.
		List<Personalizacion> personalizaciones = this
				.getHibernateTemplate()
				.find(" from Personalizacion as personalizacion where personalizacion.negocio.idNegocio=? "
						+ " and personalizacion.activo=true "
						+ " and personalizacion.esquemaSAT=? "
						+ "and personalizacion.giro.idGiro = ?",
						new Object[] { negocio.getIdNegocio(), esquemaSAT,
								giro.getIdGiro() });
		return personalizaciones;
	}

}
