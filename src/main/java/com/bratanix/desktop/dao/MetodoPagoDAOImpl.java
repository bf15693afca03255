/*
 * Implements MetodoPagoDAO with HQL run through Spring's HibernateTemplate. Each single-result
 * lookup takes the first row of the query's list and returns null when nothing matches. The list
 * methods return the template's list directly. The session factory must be injected through init
 * before any method is called.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.MetodoPago;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class MetodoPagoDAOImpl extends HibernateDaoSupport implements MetodoPagoDAO {

	/**
	 * Spring invokes this autowired setter once the bean is built. Every template call below
	 * depends on the factory stored here.
	 */
	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

        @Override
	@SuppressWarnings("unchecked")
	public List<MetodoPago> getAll() {		
		// The filter compares the trimmed description with an empty literal, so rows whose
		// description is only spaces drop out along with empty ones.
		List<MetodoPago> metodoPago = (List<MetodoPago>) getHibernateTemplate()
				.find(" from MetodoPago where trim(descripcion)<>''");
		return null != metodoPago ? metodoPago : null;
	}

        @Override
	@SuppressWarnings("unchecked")
	public MetodoPago getByDescription(String description) {
		// The description is bound as a positional parameter, so it must match exactly, including
		// case and spaces as the database compares them.
		String query = "from MetodoPago as m where m.descripcion = ?";
		List<MetodoPago> metodoPago = (List<MetodoPago>) getHibernateTemplate().find(query, description);
		// With several matches, the first row is whichever the database returns first, because the
		// query has no ordering.
		return (metodoPago != null && !metodoPago.isEmpty() ? metodoPago.get(0) : null);
	}

        @Override
	public void save(MetodoPago metodoPago) {
		getHibernateTemplate().saveOrUpdate(metodoPago);
	}

	// Metodo especial para regresar todos los metodos de pago que no tienen asociado ninguna negocio
        @Override
	@SuppressWarnings("unchecked")
	public List<MetodoPago> getAllDefault() {
		// No parameter is bound here; the query compares negocio with null directly.
		String query = "from MetodoPago as m where m.negocio = null";
		return (List<MetodoPago>) getHibernateTemplate().find(query);
	}
	
	// Metodo para regresar todos los metodos de pago solo de un negocio
        @Override
	@SuppressWarnings("unchecked")
	public List<MetodoPago> getByNegocio(Negocio negocio) {
		// The Negocio entity is bound as the parameter, and Hibernate compares it by its
		// identifier.
		String query = "from MetodoPago as m where m.negocio = ?";
		return (List<MetodoPago>) getHibernateTemplate().find(query, negocio);
	}

        @Override
	@SuppressWarnings("unchecked")
	public MetodoPago getByDescriptionDefatul(String description) {
		// Combines the exact description match with the same null-negocio condition used by
		// getAllDefault.
		String query = "from MetodoPago as m where m.descripcion = ? and m.negocio = null";
		List<MetodoPago> metodoPago = (List<MetodoPago>) getHibernateTemplate().find(query, description);
		return (metodoPago != null && !metodoPago.isEmpty() ? metodoPago.get(0) : null);
	}

        @Override
	@SuppressWarnings("unchecked")
	public MetodoPago getByDescriptionNegocio(String description, Negocio negocio) {
		String query = "from MetodoPago as m where m.descripcion = ? and m.negocio = ?";
		// The array order must follow the order of the question marks: description first, then
		// negocio.
		List<MetodoPago> metodoPago = (List<MetodoPago>) getHibernateTemplate().find(query,
				new Object[] { description, negocio });
		return (metodoPago != null && !metodoPago.isEmpty() ? metodoPago.get(0) : null);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<MetodoPago> getMetodosNuevos() {
		// The pattern %=% matches any description that contains an equals sign anywhere.
		List<MetodoPago> metodoPago = (List<MetodoPago>) getHibernateTemplate()
				.find(" from MetodoPago where  descripcion  LIKE ? ", "%=%");
		return null != metodoPago ? metodoPago : null;
	}

	@Override
	@SuppressWarnings("unchecked")
	public
	List<MetodoPago> getMetodoByCodigo(String codigo){
		// The pattern is the code followed by %=%. With code "01", "01=X" matches but "X01=" does
		// not. Any % or _ inside the code also acts as a wildcard.
		List<MetodoPago> metodoPago = (List<MetodoPago>) getHibernateTemplate()
				.find(" from MetodoPago where  descripcion  LIKE ? ", codigo + "%=%");
		return null != metodoPago ? metodoPago : null;
	}

	@Override
	public void delete(MetodoPago metodoPago) {
		// The entity passes straight to the template, which removes its row.
		getHibernateTemplate().delete(metodoPago);
	}

}
