/*
 * Implements NegocioDAO with HQL over Negocio, navigating into its datosFiscales for RFC and razon
 * lookups. The single-result finders take the first row of the list or return null. The session
 * factory arrives through the autowired init before use.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.CampoExtraComprobante;
import com.bratanix.desktop.domain.Negocio;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class NegocioDAOImpl extends HibernateDaoSupport implements NegocioDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

        @Override
	public void save(Negocio negocio) {
		getHibernateTemplate().saveOrUpdate(negocio);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Negocio findNegocio(String rfc, String nombreNegocio, String razonSocial) {
		// Filters on both datosFiscales.rfc and datosFiscales.razon. The array order rfc,
		// razonSocial must match the question marks.
		List<Negocio> negocios = (List<Negocio>) getHibernateTemplate()
				.find(" from Negocio as negocio where negocio.datosFiscales.rfc=? and negocio.datosFiscales.razon=?",
						new Object[] { rfc, razonSocial });
		// The query has no ordering, so when several businesses share the same RFC and razon,
		// which one comes back depends on the database.
		return (negocios.size() > 0 ? negocios.get(0) : null);
	}

        @Override
	@SuppressWarnings("unchecked")
	public List<Negocio> getAll() {
		return (List<Negocio>) getHibernateTemplate().find(" from Negocio as negocio");
	}

        @Override
	@SuppressWarnings("unchecked")
	public Set<CampoExtraComprobante> getCamposExtras(Negocio negocio) {
		// Selects the camposExtraComprobante collection of the business with this id and copies
		// the rows into a HashSet. A null negocio throws before the query runs, because
		// getIdNegocio is called on it.
		return new HashSet<CampoExtraComprobante>((List<CampoExtraComprobante>) getHibernateTemplate().find("select neg.camposExtraComprobante from Negocio as neg where neg.idNegocio = ? ", negocio.getIdNegocio()));
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Negocio> findNegocioWithRFCRazon(String rfc, String razonSocial) {
		// Same query as findNegocio, but the whole list is returned, so callers can detect more
		// than one match.
		List<Negocio> negocios = (List<Negocio>) getHibernateTemplate()
				.find(" from Negocio as negocio where negocio.datosFiscales.rfc=? and negocio.datosFiscales.razon=?",
						new Object[] { rfc, razonSocial });
		return negocios;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Negocio findNegocioByRfc(String rfc) {
		// Matches on the RFC alone; razon is not checked.
		List<Negocio> negocios = (List<Negocio>) getHibernateTemplate()
				.find(" from Negocio as negocio where negocio.datosFiscales.rfc=?",
						rfc);
		return (negocios.size() > 0 ? negocios.get(0) : null);
	}
}
