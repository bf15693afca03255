/*
 * Reads and writes Persona entities with HibernateTemplate HQL queries. Single-result lookups take
 * the first row of a list and return null when nothing matches, so callers must check for null.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Persona;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class PersonaDAOImpl extends HibernateDaoSupport implements PersonaDAO {
	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(Persona persona) {
		getHibernateTemplate().saveOrUpdate(persona);

	}

	@Override
	public Persona getById(Long id) {
		List<Persona> personas = getHibernateTemplate().find(
				" from Persona as p where p.idPersona=?", id);
		return personas.size() > 0 ? personas.get(0) : null;
	}

	@Override
	public List<Persona> getAll() {
		List<Persona> personas = getHibernateTemplate().find(
				" from Persona as p");
		return personas;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Persona getByRFCAndName(String rfc, String name) {

		// Joins Persona to its Direccion and to the DatosFiscales that share that Direccion, so
		// the RFC is taken from fiscal data on the same address. For example, rfc "ABC" with
		// nombre "Ana" matches only a person named exactly "Ana" whose address carries fiscal data
		// with rfc "ABC".
		String query = "select per from Persona as per, "
				+ "Direccion as dir, DatosFiscales as dfiscal "

				+ "where per.direccion.idDireccion = dir.idDireccion "
				+ "and dir.idDireccion = dfiscal.direccion.idDireccion "
				+ "and dfiscal.rfc = ? " + "and per.nombre = ?";

		List<Persona> persona = getHibernateTemplate().find(query,
				new Object[] { rfc, name });
		// When several people match, the first row is returned, and the query sets no order for
		// that choice.
		return !persona.isEmpty() ? persona.get(0) : null;
	}

}
