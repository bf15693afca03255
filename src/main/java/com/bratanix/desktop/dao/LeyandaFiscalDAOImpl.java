/*
 * Implements LeyendaFiscalDAO with HQL over LeyendaFiscal, through the template that init builds
 * from the injected SessionFactory. Rows with a null negocio act as defaults shared by every
 * negocio. Some lookups return only those defaults, some return only one negocio's rows, and some
 * return both. Single-result lookups return the first row of an unordered list, or null.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.LeyendaFiscal;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class LeyandaFiscalDAOImpl extends HibernateDaoSupport implements LeyendaFiscalDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	@Override
	public List<LeyendaFiscal> getAll() {
		List<LeyendaFiscal> leyendas = getHibernateTemplate().find(
				" from LeyendaFiscal as leyenda");
		return leyendas;
	}

	@Override
	public List<LeyendaFiscal> getAllDefault() {
		// Hibernate rewrites "= null" as an is-null test, so this returns the shared rows only.
		List<LeyendaFiscal> leyendas = getHibernateTemplate().find(
				" from LeyendaFiscal as leyenda where leyenda.negocio = null");
		return leyendas;
	}

	@Override
	public List<LeyendaFiscal> getByNegocio(Negocio nego) {
		List<LeyendaFiscal> leyendas = getHibernateTemplate().find(
				" from LeyendaFiscal as leyenda where leyenda.negocio = ?",nego);
		return leyendas;
	}

	@Override
	public List<LeyendaFiscal> getByTitulo(String titulo) {
		List<LeyendaFiscal> leyendas = getHibernateTemplate().find(
				" from LeyendaFiscal as leyenda where leyenda.titulo =? ",titulo);
		return leyendas;
	}
	
	@Override
	public LeyendaFiscal getById(String id) {
		List<LeyendaFiscal> leyendas = getHibernateTemplate().find(" from LeyendaFiscal as leyenda where leyenda.identificador =? ",id);
		// An identificador alone may match rows of several negocios; getByIdNegocio narrows the
		// lookup to one negocio.
		return (leyendas.size()>0 ) ? leyendas.get(0) : null;
	}

	@Override
	public void save(LeyendaFiscal leyenda) {
		getHibernateTemplate().saveOrUpdate(leyenda);
	}

	@Override
	public List<LeyendaFiscal> getByStatusAndNegocio(Integer status,Negocio negocio) {
		List<LeyendaFiscal> leyenda = null;
		// A null negocio ignores status and returns every shared row. Otherwise only that
		// negocio's rows with the given status come back, without the shared ones.
		if ( null ==  negocio )
			leyenda = getHibernateTemplate()
					.find(" from  LeyendaFiscal as leyenda  where leyenda.negocio=null");
		else
			leyenda = getHibernateTemplate()
			.find(" from  LeyendaFiscal as leyenda  where leyenda.status = ? and leyenda.negocio = ?",new Object[]{status,negocio});
		
		return leyenda;
	}
	
	@Override
	public LeyendaFiscal getByIdNegocio(String id,Negocio negocio) {
		List<LeyendaFiscal> leyendas = getHibernateTemplate().find(" from LeyendaFiscal as leyenda where leyenda.identificador =? and leyenda.negocio=? ",new Object[]{id,negocio});
		return (leyendas.size()>0 ) ? leyendas.get(0) : null;
	}

	@Override
	public List<LeyendaFiscal> getAllArticuloFraccion(Negocio negocio) {
		// Returns the shared rows plus this negocio's own, limited to those that have an articulo.
		List<LeyendaFiscal> leyendas = getHibernateTemplate().find(
				" from LeyendaFiscal as leyenda where ( leyenda.negocio = null OR leyenda.negocio = ?)  and articulo is not null ",negocio);
		return leyendas;
	}

	@Override
	public List<LeyendaFiscal> getByArticuloFraccionTitulo(String art,
			String titulo) {
		// The argument is uppercased and compared with upper(articulo), so "art. 5" matches "ART.
		// 5", while titulo must match exactly.
		List<LeyendaFiscal> leyendas = getHibernateTemplate().find(
				" from LeyendaFiscal as leyenda where    upper(articulo) = ? "
				+ " and titulo  = ?",new Object[]{art.toUpperCase(),titulo});
		return leyendas;
	}
	

}
