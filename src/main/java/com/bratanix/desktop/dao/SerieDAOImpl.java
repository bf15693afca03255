/*
 * Queries and persists Serie records with HQL through Spring's HibernateTemplate. Lookups filter
 * by branch (sucursal), its business, RFC, series name or folio range; those returning a single
 * Serie take the first match or null.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.domain.Sucursal;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

/**
 * Clase de implementacion para operaciones de acceso a datos de Serie.
 * 
 */
@Repository
public class SerieDAOImpl extends HibernateDaoSupport implements SerieDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(Serie ser) {
		getHibernateTemplate().saveOrUpdate(ser);
	}

	@Override
	public void delete(Serie ser) {
		getHibernateTemplate().delete(ser);
	}

	@Override
	public List<Serie> getAll() {
		return getHibernateTemplate().find(" from Serie as s");
	}

	@Override
	public List<Serie> getBySucursalRFC(Sucursal sucursal, String RFC) {
		List<Serie> toReturn = new ArrayList<Serie>();
		// A null sucursal drops the branch condition, so active series for the RFC across all
		// branches are returned; both paths keep only active series.
		if (sucursal == null) {
			toReturn = getHibernateTemplate()
					.find(" from Serie as s where s.RFC=? and s.status=?",
							RFC, DBConstants.STATUS_ACTIVE);
		} else {
			toReturn = getHibernateTemplate()
					.find(" from Serie as s where s.sucursal=? and s.RFC=? and s.status=?",
									sucursal, RFC, DBConstants.STATUS_ACTIVE);
		}
		return toReturn;
	}

	@Override
	public List<Serie> getAprobacionByNegocioYSerie(Negocio negocio, String serie) {
		List<Serie> aprobacion =  getHibernateTemplate()
				.find("from Serie as s where s.sucursal.negocio=? and serie=? and s.status=?",
							negocio, serie, DBConstants.STATUS_ACTIVE);

                // No match returns null rather than an empty list.
                return (aprobacion !=null && aprobacion.size()>0) ? aprobacion : null;
	}

	@Override
	public Serie getBySucursalNegocioRFCSerie(Sucursal sucursal, String RFC,
			String serie) {
		// Unlike getBySucursalRFC this has no status filter, so inactive series are found too.
		List<Serie> toReturn = getHibernateTemplate().find(
				" from Serie as s where s.sucursal=? and s.RFC=? and s.serie=?",
				sucursal, RFC, serie);
		return toReturn.size() > 0 ? toReturn.get(0) : null;
	}

	@Override
	public List<Serie> getBySerie(Negocio negocio) {
		// Folio numbers are compared as integers: as strings "9" <= "10" is false, but cast to int
		// 9 <= 10 holds, so a series at folio 9 of 10 is still listed.
		List<Serie> toReturn = getHibernateTemplate().find(" from Serie as s where s.sucursal.negocio=?"
		                                                     + "and Cast(s.noFolioActual as int) <= Cast(s.noFolioFinal as int)", negocio);
		return toReturn;
	}

	@Override
	public Serie getByTipoSerie(String serieAutilizar, String tipoComprobante,
			String folioInicial, String folioFinal, Negocio negocio) {
		// All five values must match exactly, the folio bounds included, as strings.
		List<Serie> toReturn = getHibernateTemplate().find
				(" from Serie as s where s.serie=? and s.tipoDeComprobante=? and s.noFolioInicial=? and s.noFolioFinal=? and s.sucursal.negocio=?",
						serieAutilizar, tipoComprobante, folioInicial, folioFinal, negocio);
		return toReturn.size() > 0 ? toReturn.get(0) : null;
	}
	
}
