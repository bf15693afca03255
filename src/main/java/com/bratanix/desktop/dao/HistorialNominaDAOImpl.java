/*
 * Persists HistorialNomina entities and queries them in two ways. Simple lookups use HQL through
 * HibernateTemplate. Reports and set differences use native SQL against the CFDIAPP schema, and
 * each of these opens its own Session from the injected SessionFactory and closes it before
 * returning. save also manages its own session and transaction instead of going through the
 * template. init must be called with the factory before any method runs.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.HistorialNomina;
import com.bratanix.desktop.domain.Negocio;

import java.math.BigInteger;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class HistorialNominaDAOImpl extends HibernateDaoSupport implements
		HistorialNominaDAO {

	@Autowired
	// for resources
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(HistorialNomina historialNomina) {

		// These are declared outside the try so that the catch block can roll back and close
		// whatever was opened before the failure.
		Session ses = null;
		Transaction tran = null;
		try {
			ses = getSessionFactory().openSession();
			tran = ses.beginTransaction();
			tran.begin();
			ses.saveOrUpdate(historialNomina);
			// Flushing before commit sends the SQL to the database, so constraint errors are
			// raised inside this try.
			ses.flush();
			tran.commit();
			ses.close();
		} catch (Exception ex) {
			// Failures are rolled back and passed on to the caller.
			ex.printStackTrace();
			if (tran != null && tran.isActive()) {
				tran.rollback();
			}
			if (ses != null && ses.isOpen()) {
				ses.close();
			}
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Native query with the bounds inclusive at both ends. Each row is an Object[] of seven
	 * values: serie, folio, uuid, nombreCompleto, fecha, monto and idHistorialNomina. serie and
	 * folio come from correlated subqueries and are null when the record has no info-comprobante
	 * row.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public List<Object[]> getByNegocioBetweenDates(Negocio negocio,
			Calendar iniDate, Calendar endDate,Integer status) {

		DateFormat df = DateFormat.getDateInstance();
		// Prints the requested range to standard output before querying.
		System.out.println(df.format(iniDate.getTime()) + " "
				+ df.format(endDate.getTime()));
		Session ses = getSessionFactory().openSession();

		Query q = ses
				.createSQLQuery(
						"SELECT (SELECT hnic.serie FROM CFDIAPP.HistorialNominaInfoComprobante AS hnic "
								+ "WHERE hnic.idHistorialNomina=hn.idHistorialNomina), "
								+ "(SELECT hnic.folio FROM CFDIAPP.HistorialNominaInfoComprobante AS hnic WHERE hnic.idHistorialNomina=hn.idHistorialNomina), "
								+ "hn.uuid, hn.nombreCompleto, hn.fecha, hn.monto, hn.idHistorialNomina "
								+ "FROM CFDIAPP.HistorialNomina AS hn WHERE (hn.fecha>=:iniDate AND hn.fecha <=:endDate AND hn.tipo=:status AND hn.idNegocio=:idNegocio)");
		q.setParameter("iniDate", iniDate);
		q.setParameter("endDate", endDate);
		q.setParameter("status", status);
		q.setParameter("idNegocio", negocio.getIdNegocio());
		List<Object[]> historialElemento = (List<Object[]>) q.list();
		// The rows are plain column values, so they can still be read after the session is closed.
		ses.close();
		return historialElemento;
	}

	@Override
	public List<HistorialNomina> getByNombreAndNegocio(Negocio negocio,
			String nombre) {

		// The name is wrapped in wildcards on both sides, so "Ana" becomes "%Ana%" and matches any
		// name that contains it. A null nombre becomes the literal pattern "%null%".
		List<HistorialNomina> historial = getHibernateTemplate().find(
				" FROM HistorialNomina as hn "
						+ "WHERE hn.negocio = ? AND hn.nombreCompleto like ?",
				new Object[] { negocio, "%" + nombre + "%" });
		return historial;
	}

	@Override
	public HistorialNomina getByUUID(String uuid) {
		List<HistorialNomina> historial = getHibernateTemplate().find(
				" FROM HistorialNomina as hn " + "WHERE hn.uuid = ?", uuid);

		// Returns only the first match when several rows share the uuid, and null when none do.
		return historial.size() > 0 ? historial.get(0) : null;
	}

	@Override
	public HistorialNomina getById(Long idHistorialNomina) {
		List<HistorialNomina> historial = getHibernateTemplate().find(
				" FROM HistorialNomina as hn "
						+ "WHERE hn.idHistorialNomina = ?", idHistorialNomina);

		return historial.size() > 0 ? historial.get(0) : null;
	}

	/**
	 * Mutable holder for one report line, keeping serie, folio, uuid, name, issue date and total
	 * as strings.
	 */
	class Elemento {
		private String serie;
		private String folio;
		private String uuid;
		private String nombreCompleto;
		private String fechaEmision;
		private String montoTotal;

		public String getSerie() {
			return serie;
		}

		public void setSerie(String serie) {
			this.serie = serie;
		}

		public String getFolio() {
			return folio;
		}

		public void setFolio(String folio) {
			this.folio = folio;
		}

		public String getUuid() {
			return uuid;
		}

		public void setUuid(String uuid) {
			this.uuid = uuid;
		}

		public String getNombreCompleto() {
			return nombreCompleto;
		}

		public void setNombreCompleto(String nombreCompleto) {
			this.nombreCompleto = nombreCompleto;
		}

		public String getFechaEmision() {
			return fechaEmision;
		}

		public void setFechaEmision(String fechaEmision) {
			this.fechaEmision = fechaEmision;
		}

		public String getMontoTotal() {
			return montoTotal;
		}

		public void setMontoTotal(String montoTotal) {
			this.montoTotal = montoTotal;
		}

	}

	/**
	 * tabla is concatenated into the SQL text, so it must be a bare table name in CFDIAPP that has
	 * an IDHISTORIALNOMINA column. Under standard SQL, if that column holds any null, NOT IN
	 * matches nothing and the list is empty.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<BigInteger> getByDiferenciaTablas(String tabla) {
		Session ses = getSessionFactory().openSession();
		Query q = ses
				.createSQLQuery("SELECT hn.IDHISTORIALNOMINA FROM CFDIAPP.HistorialNomina as hn WHERE hn.IDHISTORIALNOMINA not in (SELECT hnf.IDHISTORIALNOMINA FROM CFDIAPP."
						+ tabla + " as hnf)");
		List<BigInteger> historialElemento = (List<BigInteger>) q.list();
		ses.close();
		return historialElemento;
	}

	@Override
	public List<HistorialNomina> getByhistorialNomina(BigInteger id) {
		// The HQL id is compared as a long. longValue keeps only the low 64 bits of a larger
		// BigInteger.
		List<HistorialNomina> historial = getHibernateTemplate().find(
				" FROM HistorialNomina as hn "
						+ "WHERE hn.idHistorialNomina = ?", id.longValue());
		return historial;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<BigInteger> getByDiferenciaNominaComprobante(Negocio negocio) {
		Session ses = getSessionFactory().openSession();
		// Returns the history rows of the business that have no matching comprobante.
		Query q = ses
				.createSQLQuery("SELECT hn.IDHISTORIALNOMINA FROM "
						+ "CFDIAPP.HistorialNomina hn left join CFDIAPP.COMPROBANTE comp on hn.UUID = comp.UUID "
						+ "where hn.idNegocio=:idNegocio and comp.UUID is null");
		// The business is bound by its id, because native SQL cannot bind the entity itself.
		q.setParameter("idNegocio", negocio.getIdNegocio());
		List<BigInteger> historialElemento = (List<BigInteger>) q.list();
		ses.close();
		return historialElemento;
	}

	@Override
	public HistorialNomina getByHistorialNominaComprobante(Long id) {
		// Same lookup as getById: the first match, or null when none exists.
		List<HistorialNomina> historial = getHibernateTemplate().find(
				" from HistorialNomina as historial "
						+ "where historial.idHistorialNomina=? ", id);

		return historial.size() > 0 ? historial.get(0) : null;
	}

	/**
	 * Works in two phases. It first collects the ids in HISTORIALNOMINAFECHA whose FECHA falls
	 * inside the inclusive range. It then checks each id in a fresh session and keeps it only if
	 * that HistorialNomina passes the negocio and name filters. For example, if three ids are
	 * found and one fails the filters, two are returned.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<BigInteger> getByBetweenDates(Negocio negocio, Date iniDate,
			Date finDate) {

		// Both dates are reduced to yyyy-MM-dd text, so the time of day is dropped before
		// comparison.
		DateFormat fechaHora = new SimpleDateFormat("yyyy-MM-dd");
		String dateIni = fechaHora.format(iniDate);
		String dateFin = fechaHora.format(finDate);

		Session ses = getSessionFactory().openSession();
		Query q = ses
				.createSQLQuery("select hn.IDHISTORIALNOMINA from CFDIAPP.HISTORIALNOMINAFECHA as hn where hn.FECHA between :dateIni and :dateEnd ");
		q.setParameter("dateIni", dateIni);
		q.setParameter("dateEnd", dateFin);
		List<BigInteger> historalNominaFecha = (List<BigInteger>) q.list();
		ses.close();

		List<BigInteger> nomina = new ArrayList<BigInteger>();
		try {
			for (int i = 0; i < historalNominaFecha.size(); i++) {

				Long idNomina = historalNominaFecha.get(i).longValue();
				ses = getSessionFactory().openSession();
				Query query2 = ses
						.createSQLQuery("select hn.idHistorialNomina from CFDIAPP.HistorialNomina as hn "
								+ "where hn.IDHISTORIALNOMINA=:idNom "
								+ "and hn.Idnegocio =:nego and nombreCompleto <> :nombre");
				query2.setParameter("idNom", idNomina);
				query2.setParameter("nego", negocio);
				query2.setParameter("nombre", "3");
				List<BigInteger> historalNomina = (List<BigInteger>) query2
						.list();
				// At most one id is added for each candidate, in the order the first query
				// returned them.
				if (historalNomina.size() > 0) {
					nomina.add(historalNomina.get(0));
				}

				ses.close();

			}
		} catch (Exception e) {
			// A failure partway through is printed, and the ids collected so far are still
			// returned.
			e.printStackTrace();
		}
		return nomina;

	}

	@Override
	public Byte[] getXml(Long idNomina) {
		// Selects only the xml column. It returns the first match, or null when the id does not
		// exist.
		List<Byte[]> historalNomina = getHibernateTemplate()
				.find("select hn.xml from HistorialNomina as hn where hn.idHistorialNomina = ? ",
						idNomina);
		return historalNomina.size() > 0 ? historalNomina.get(0) : null;
	}
}
