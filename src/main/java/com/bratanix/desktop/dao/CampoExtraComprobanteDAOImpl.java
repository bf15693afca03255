/*
 * Hibernate implementation of CampoExtraComprobanteDAO. Several queries combine the entries with
 * no negocio and those of the caller's negocio, so a result can hold both a default and a
 * business-specific entry with the same name or key. Every call uses the template built from the
 * injected SessionFactory.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.CampoExtraComprobante;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class CampoExtraComprobanteDAOImpl extends HibernateDaoSupport implements CampoExtraComprobanteDAO {

	/**
	 * Injected by Spring, and it must run before any query uses getHibernateTemplate.
	 */
	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	public List<CampoExtraComprobante> getAll() {
        return null;
	}

	public List<CampoExtraComprobante> getById(Long id) {
        return null;
	}

	@Override
	public void save(CampoExtraComprobante campoExtraComprobante) {
		getHibernateTemplate().saveOrUpdate(campoExtraComprobante);
	}

	@Override
	public List<CampoExtraComprobante> getDefault() {
		// Selects only the entries that have no negocio set.
		List<CampoExtraComprobante> camposExtraComprobante = getHibernateTemplate().find(" from CampoExtraComprobante as campoExtraComprobante "
				+ " where campoExtraComprobante.negocio = null");
		return camposExtraComprobante;
	}

	@Override
	public List<CampoExtraComprobante> getByNegocio(Negocio neg) {
		List<CampoExtraComprobante> camposExtraComprobante = getHibernateTemplate().find(" from CampoExtraComprobante as campoExtraComprobante "
				+ " where campoExtraComprobante.negocio = ?", neg);
		return camposExtraComprobante;
	}

	@Override
	public List<CampoExtraComprobante> getByDscr(String dscr, Negocio neg) {
		// A null description becomes an empty string so toLowerCase below cannot throw. The query
		// then matches only names that are empty once lower-cased.
		if (dscr == null) {
			dscr = "";
		}
		// The name is compared case-insensitively but exactly, with no wildcards, for example
		// "Folio" matches "FOLIO" but not "Folio interno".
		List<CampoExtraComprobante> camposExtraComprobante = getHibernateTemplate().find(" from CampoExtraComprobante as campoExtraComprobante "
				+ " where (campoExtraComprobante.negocio = null or campoExtraComprobante.negocio = ?) "
				+ " AND LOWER(campoExtraComprobante.nombreCampo) = ?", new Object[] { neg, dscr.toLowerCase() });
		return camposExtraComprobante;
	}

	@Override
	public List<CampoExtraComprobante> getByStatusAndNegocio(Integer status, Negocio negocio) {
		// The status must equal the given value exactly, and the entry must either be a default or
		// belong to the negocio.
		List<CampoExtraComprobante> camposExtraComprobante = getHibernateTemplate().find(" from CampoExtraComprobante as campoExtraComprobante "
				+ " where campoExtraComprobante.status = ? and (campoExtraComprobante.negocio = null or campoExtraComprobante.negocio = ?)", new Object[] { status, negocio });
		return camposExtraComprobante;
	}

	@Override
	public List<CampoExtraComprobante> getByStatusDefaultAndNegocio(Integer status, Negocio negocio) {
		// Entries whose status is not set count as matching any requested status.
		List<CampoExtraComprobante> camposExtraComprobante = getHibernateTemplate().find(" from CampoExtraComprobante as campoExtraComprobante "
				+ " where (campoExtraComprobante.status = ? or campoExtraComprobante.status = null) "
				+ " and (campoExtraComprobante.negocio = null or campoExtraComprobante.negocio = ?)", new Object[] { status, negocio });
		return camposExtraComprobante;
	}

	@Override
	public List<CampoExtraComprobante> getDefaultInit() {
		List<CampoExtraComprobante> camposExtraComprobante = getHibernateTemplate().find(" from CampoExtraComprobante as campoExtraComprobante "
				+ " where campoExtraComprobante.negocio = null and campoExtraComprobante.status = null");
		return camposExtraComprobante;
	}

    @Override
    public List<CampoExtraComprobante> getByGiro(Giro giro) {
        List<CampoExtraComprobante> campoExtraComprobante = null;
        // This is a theta join through GiroCampoExtraComprobante, comparing ids, and it returns
        // only the entries linked to this giro. A null giro throws NullPointerException at
        // getIdGiro.
        campoExtraComprobante = getHibernateTemplate().find("SELECT campoExtraComprobante FROM CampoExtraComprobante as campoExtraComprobante,"
                + "GiroCampoExtraComprobante giroCampoExtraComprobante "
                + "WHERE giroCampoExtraComprobante.giro.idGiro = ? "
                + "AND campoExtraComprobante.idCampoExtraComprobante = giroCampoExtraComprobante.campoExtraComprobante.idCampoExtraComprobante", giro.getIdGiro());
        return campoExtraComprobante;
    }

    @Override
    public CampoExtraComprobante getByIdentificador(String identificadorCampoExtra) {
        List<CampoExtraComprobante> camposExtraComprobante = getHibernateTemplate().find(" from CampoExtraComprobante as campoExtraComprobante "
                + " where campoExtraComprobante.identificador = ?", identificadorCampoExtra);
        // Returns the first entry with that identificador, or null when none exists.
        return camposExtraComprobante.size() > 0 ? camposExtraComprobante.get(0) : null;
    }

    @Override
    public List<CampoExtraComprobante> getByKey(String key, Negocio neg) {
        // Same null handling as getByDscr: a null key becomes an empty string so toLowerCase
        // cannot throw.
        if (key == null) {
            key = "";
        }
        List<CampoExtraComprobante> camposExtraComprobante = getHibernateTemplate().find(" from CampoExtraComprobante as campoExtraComprobante "
                + " where (campoExtraComprobante.negocio = null or campoExtraComprobante.negocio = ?) "
                + " AND LOWER(campoExtraComprobante.identificador) = ?", new Object[] { neg, key.toLowerCase() });
        return camposExtraComprobante;
    }

}
