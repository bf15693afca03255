/*
 * Implements LeyendaDAO with HQL over Leyenda, run by the template that init builds from the
 * injected SessionFactory. Defaults are rows with a null negocio, and getAllDefault and
 * getAllDefaultInit also require a null status. Most searches return the defaults together with
 * one negocio's rows.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Leyenda;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class LeyendaDAOImpl extends HibernateDaoSupport implements LeyendaDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	@Override
	public List<Leyenda> getAll() {
		List<Leyenda> leyendas = getHibernateTemplate().find(
				" from Leyenda as leyenda");
		return leyendas;
	}

	@Override
	public List<Leyenda> getAllDefault() {
		// Rows that carry a status are excluded here, even when they have no negocio.
		List<Leyenda> leyendas = getHibernateTemplate().find(
				" from Leyenda as leyenda where leyenda.negocio = null and leyenda.status = null");
		return leyendas;
	}

	@Override
	public List<Leyenda> getByNegocio(Negocio nego) {
		// Returns only this negocio's rows; the defaults are not included.
		List<Leyenda> leyendas = getHibernateTemplate().find(
				" from Leyenda as leyenda where (leyenda.negocio = ?) ",nego);
		return leyendas;
	}
	
	@Override
	public List<Leyenda> getByTitulo(Negocio nego,String titulo) {
		// A null titulo becomes empty so that toLowerCase cannot fail. Both sides are lowercased,
		// so "Nota" finds "NOTA".
		if ( titulo == null )
			titulo = "";
		List<Leyenda> leyendas = getHibernateTemplate().find(" from Leyenda as leyenda where (leyenda.negocio = null or leyenda.negocio = ?)  AND LOWER(leyenda.titulo) =? ",
				new Object[]{nego,titulo.toLowerCase()});
		return leyendas;
	}

	@Override
	public void save(Leyenda leyenda) {
		getHibernateTemplate().saveOrUpdate(leyenda);
	}

	@Override
	public List<Leyenda> getByStatusAndNegocio(Integer status,Negocio negocio) {
		List<Leyenda> leyenda = 
				getHibernateTemplate()
				.find(" from  Leyenda as leyenda  where leyenda.status = ? and (leyenda.negocio = null or leyenda.negocio = ?)",new Object[]{status,negocio});
		return leyenda;
	}

	@Override
	public List<Leyenda> getByStatusDefaultAndNegocio(Integer status,
			Negocio negocio) {
		List<Leyenda> leyenda = 
				getHibernateTemplate()
				.find(" from  Leyenda as leyenda  where (leyenda.status = ? or leyenda.status =null ) and (leyenda.negocio = null or leyenda.negocio = ?)",new Object[]{status,negocio});
		return leyenda;
	}

	@Override
	public List<Leyenda> getAllDefaultInit() {
		// Runs the same query as getAllDefault.
		List<Leyenda> leyendas = getHibernateTemplate().find(
				" from Leyenda as leyenda where leyenda.negocio = null and leyenda.status = null");
		return leyendas;
	}

	@Override
	public List<Leyenda> getByGiro(Giro giro) {
		List<Leyenda> leyenda = null;

		// Joins through GiroLeyenda by giro id, so a leyenda linked twice to the giro is returned
		// twice.
		leyenda = getHibernateTemplate()
				.find("SELECT leyenda FROM Leyenda as leyenda,GiroLeyenda giroLeyenda" +
						" WHERE giroLeyenda.giro.idGiro = ?" +
						" AND leyenda.idLeyenda = giroLeyenda.leyenda.idLeyenda",giro.getIdGiro());
		return leyenda;
	}

	@Override
	public Leyenda getByIdentificador(String identificadorLeyenda) {
		List<Leyenda> leyendas = getHibernateTemplate()
				.find(" from Leyenda as leyenda where leyenda.identificador = ?",identificadorLeyenda);
		 
		// Returns the first match or null, in no fixed order when an identificador repeats.
		return (leyendas.size()>0) ? leyendas.get(0) : null;
	}
}
