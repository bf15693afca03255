/*
 * Persists HistorialNominaFecha rows and queries payroll history through their dates. The report
 * method builds native SQL from a criteria map in two passes: one appends a filter clause for each
 * recognised key, and the other binds the matching parameters. The two passes must accept the same
 * keys in the same way. The other lookups use HQL through the template, built from the
 * SessionFactory that Spring injects through init.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.HistorialNomina;
import com.bratanix.desktop.domain.HistorialNominaFecha;
import com.bratanix.desktop.domain.Negocio;

import java.text.DateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class HistorialNominaFechaDAOImpl extends HibernateDaoSupport implements
		HistorialNominaFechaDAO {

	@Autowired
	// for resources
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(HistorialNominaFecha historialNomina) {

		try {
			// Opens its own session and transaction rather than using HibernateTemplate. Unlike
			// HistorialNominaDAOImpl.save, it does not roll back or close the session when an
			// error occurs.
			Session ses = getSessionFactory().openSession();
			Transaction tran = ses.beginTransaction();
			tran.begin();
			ses.saveOrUpdate(historialNomina);
			ses.flush();
			tran.commit();
			ses.close();
		} catch (Exception ex) {
			// Failures are printed and passed on to the caller.
			ex.printStackTrace();
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Returns eight columns per row: the seven of the HistorialNomina report plus tipo. The dates
	 * are bound as strings and compared with hnf.fecha, inclusive at both ends. The plain join
	 * with HistorialNominaInfoComprobante drops records that have no info row.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public List<Object[]> getByNegocioBetweenDates(Negocio negocio,
			String iniDate, String endDate, HashMap<String, Object> criterios) {

		DateFormat df = DateFormat.getDateInstance();
		System.out.println(iniDate + "  " + endDate);
		Session ses = getSessionFactory().openSession();
		List<Object[]> historialElemento = null;

		String startQuery = "SELECT (SELECT hnic.serie FROM CFDIAPP.HistorialNominaInfoComprobante AS hnic "
				+ "WHERE hnic.idHistorialNomina=hn.idHistorialNomina), "
				+ "(SELECT hnic.folio FROM CFDIAPP.HistorialNominaInfoComprobante AS hnic WHERE hnic.idHistorialNomina=hn.idHistorialNomina), "
				+ "hn.uuid, hn.nombreCompleto, hnf.fecha, hn.monto, hn.idHistorialNomina, hn.tipo "
				+ "FROM CFDIAPP.HistorialNomina AS hn, CFDIAPP.HistorialNominaFecha AS hnf, "
				+ "CFDIAPP.HistorialNominaInfoComprobante AS hnic WHERE (hnf.fecha>=:iniDate AND hnf.fecha <=:endDate ";
		// Closes the parenthesis opened at the end of startQuery, so the optional filters are
		// appended between the two parts.
		String endtQuery = "AND hnf.idHistorialNomina=hn.idHistorialNomina AND hn.idNegocio=:idNegocio AND hnic.IDHISTORIALNOMINA=hn.IDHISTORIALNOMINA)";
		Set set = criterios.entrySet();
		Iterator i = set.iterator();

		// Recognised keys are folio, serie, nombre and status. Any other key adds nothing. A
		// status key with a null value adds no filter, which leaves every tipo included.
		while (i.hasNext()) {
			Map.Entry me = (Map.Entry) i.next();
			if (me.getKey().equals("folio")) {
				// folio and serie are bound exactly as given, so the caller must supply any
				// wildcards.
				startQuery = startQuery + "AND hnic.folio like :folio ";
			} else if (me.getKey().equals("serie")) {
				startQuery = startQuery + "AND hnic.serie like :serie ";
			} else if (me.getKey().equals("nombre")) {
				// Both sides are upper-cased, so the name match ignores case.
				startQuery = startQuery
						+ "AND upper(hn.nombreCompleto) like upper(:nombreCompleto) ";
			} else if (me.getKey().equals("status")) {
				if (me.getValue() != null) {
					startQuery = startQuery + "AND hn.tipo =:status ";
				}

			}

		}
		startQuery = startQuery + endtQuery;
		Query query = ses.createSQLQuery(startQuery);

		// A second pass over the same entry set binds exactly the parameters that the first pass
		// placed in the SQL. An unbound or surplus named parameter would make the query fail.
		i = set.iterator();

		while (i.hasNext()) {
			Map.Entry me = (Map.Entry) i.next();
			if (me.getKey().equals("folio")) {
				query.setParameter("folio", me.getValue());
			} else if (me.getKey().equals("serie")) {
				query.setParameter("serie", me.getValue());
			} else if (me.getKey().equals("nombre")) {
				// A trailing wildcard makes this a prefix match. For example, "ana" becomes "ana%"
				// and, after upper-casing, matches "ANA LOPEZ".
				query.setParameter("nombreCompleto", me.getValue() + "%");
			} else if (me.getKey().equals("status")) {
				if (me.getValue() != null) {
					query.setParameter("status", me.getValue());
				}

			}
		}

		query.setParameter("idNegocio", negocio.getIdNegocio());
		query.setParameter("iniDate", iniDate);
		query.setParameter("endDate", endDate);

		List<Object[]> historial = (List<Object[]>) query.list();
		ses.close();
		return historial;
	}

	@Override
	public List<HistorialNominaFecha> getByNombreAndNegocio(Negocio negocio,
			String nombre) {

		// The dates are matched through the name and negocio of the HistorialNomina they belong to.
		List<HistorialNominaFecha> historial = getHibernateTemplate().find(
				" FROM HistorialNominaFecha as hnf "
						+ "WHERE hnf.historialNomina.negocio = ? AND hnf.historialNomina.nombreCompleto like ?",
				new Object[] { negocio, "%" + nombre + "%" });
		return historial;
	}

	/**
	 * This method is not part of the interface. It looks up the parent HistorialNomina by uuid and
	 * returns the first match, or null.
	 */
	public HistorialNomina getByUUID(String uuid) {
		List<HistorialNomina> historial = getHibernateTemplate().find(
				" FROM HistorialNomina as hn " + "WHERE hn.uuid = ?", uuid);

		return historial.size() > 0 ? historial.get(0) : null;
	}

	/**
	 * The id is compared with HistorialNomina.idHistorialNomina, and a HistorialNomina is
	 * returned, not a date row.
	 */
	@Override
	public HistorialNomina getById(Long idHistorialNominaFecha) {
		List<HistorialNomina> historial = getHibernateTemplate().find(
				" FROM HistorialNomina as hn "
						+ "WHERE hn.idHistorialNomina = ?",
				idHistorialNominaFecha);

		return historial.size() > 0 ? historial.get(0) : null;
	}

}
