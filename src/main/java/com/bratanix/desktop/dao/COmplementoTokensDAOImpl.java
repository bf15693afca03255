/*
 * Hibernate data access for ComplementoTokens rows, each carrying an idToken, a valor, a uuid, a
 * negocio, a complemento number and a fechaTimbrado. Most searches run in two steps: an inner
 * query collects the uuids of rows that match a filter (a student, an RFC, a business name), and
 * the outer query returns the valor of the TOKEN_PREESCUELA row sharing each uuid. Date filters
 * are half-open, from the start inclusive to the end exclusive, except in getTokenById(Calendar,
 * Calendar, Negocio), which uses an inclusive BETWEEN. Reads go through the Spring
 * HibernateTemplate, while save opens and closes its own session and transaction.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.ComplementoTokens;
import com.bratanix.desktop.domain.Negocio;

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
public class COmplementoTokensDAOImpl extends HibernateDaoSupport implements
        COmplementoTokensDAO {

    /**
     * Spring calls this autowired method to inject the SessionFactory, and every
     * getHibernateTemplate or getSession call below depends on it having run first.
     */
    @Autowired
    public void init(SessionFactory sessionFactory) {
        setSessionFactory(sessionFactory);
    }

    public List<ComplementoTokens> getAll() {
        return getHibernateTemplate().find(" from ComplementoTokens as btc");
    }

    public List<String> getTokenByAlumno(String value, Calendar calendarIni, Calendar calendarFin, Negocio negocio) {

        // The search text is upper-cased and wrapped in wildcards so it matches anywhere in the
        // upper-cased column, for example "ana" becomes "%ANA%". A null value throws
        // NullPointerException here.
        String toSearchLikeForm = "%" + value.toUpperCase() + "%";
        // The TOKEN_ALUMNO row's valor is cast to BIGINT and joined to Alumno.idAlumno. The array
        // fills the seven ? markers strictly in order (negocio, "TOKEN_ALUMNO", pattern,
        // complemento 11, start, end, "TOKEN_PREESCUELA"), so a marker added or moved in the query
        // must be matched in the array.
        List<String> compTokens = getHibernateTemplate().find(" select t.valor from ComplementoTokens as t "
                + " where t.uuid in ( "
                + " select ct.uuid from ComplementoTokens as ct "
                + " , Alumno as alum "
                + " where "
                + " alum.idAlumno=BIGINT(ct.valor) "
                + " AND ct.negocio=? "
                + "  AND ct.idToken =? "
                + "  AND UPPER( alum.nombre) LIKE ? "
                + " AND ct.complemento =? "
                + " AND ct.fechaTimbrado >= ? "
                + "  AND ct.fechaTimbrado < ? "
                + " ) "
                + " AND t.idToken = ? ", new Object[]{negocio, "TOKEN_ALUMNO", toSearchLikeForm, 11, calendarIni, calendarFin, "TOKEN_PREESCUELA"});
        return compTokens;
    }

    /**
     * Same two-step lookup as getTokenByAlumno, but the student is matched on curp instead of
     * nombre.
     */
    public List<String> getTokenByCURP(String value, Calendar calendarIni, Calendar calendarFin, Negocio negocio) {

        String toSearchLikeForm = "%" + value.toUpperCase() + "%";
        List<String> compTokens = getHibernateTemplate().find(" select t.valor from ComplementoTokens as t "
                + " where t.uuid in ( "
                + " select ct.uuid from ComplementoTokens as ct "
                + " , Alumno as alum "
                + " where "
                + " alum.idAlumno=BIGINT(ct.valor) AND "
                + " ct.negocio=? "
                + "  AND ct.idToken =? "
                + "  AND UPPER( alum.curp) LIKE ? "
                + " AND ct.complemento =? "
                + " AND ct.fechaTimbrado >= ? "
                + "  AND ct.fechaTimbrado < ? "
                + " ) "
                + " AND t.idToken = ? ", new Object[]{negocio, "TOKEN_ALUMNO", toSearchLikeForm, 11, calendarIni, calendarFin, "TOKEN_PREESCUELA"});
        return compTokens;
    }

    /**
     * Same two-step lookup as getTokenByAlumno, but the student is matched on clave.
     */
    public List<String> getTokenByClave(String value, Calendar calendarIni, Calendar calendarFin, Negocio negocio) {

        String toSearchLikeForm = "%" + value.toUpperCase() + "%";
        List<String> compTokens = getHibernateTemplate().find(" select t.valor from ComplementoTokens as t "
                + " where t.uuid in ( "
                + " select ct.uuid from ComplementoTokens as ct "
                + " , Alumno as alum "
                + " where "
                + " alum.idAlumno=BIGINT(ct.valor) AND "
                + " ct.negocio=? "
                + "  AND ct.idToken =? "
                + "  AND UPPER( alum.clave) LIKE ? "
                + " AND ct.complemento =? "
                + " AND ct.fechaTimbrado >= ? "
                + "  AND ct.fechaTimbrado < ? "
                + " ) "
                + " AND t.idToken = ? ", new Object[]{negocio, "TOKEN_ALUMNO", toSearchLikeForm, 11, calendarIni, calendarFin, "TOKEN_PREESCUELA"});
        return compTokens;
    }

    public List<String> getTokenByNivel(String value, Calendar calendarIni, Calendar calendarFin, Negocio negocio) {

        String toSearchLikeForm = "%" + value.toUpperCase() + "%";
        // The inner join on nivelEducativo drops students that have no level, so they can never
        // match here even if their other tokens would.
        List<String> compTokens = getHibernateTemplate().find(" select t.valor from ComplementoTokens as t "
                + " where t.uuid in ( "
                + " select ct.uuid from ComplementoTokens as ct "
                + " , Alumno as alum "
                + " inner join alum.nivelEducativo as n "
                + " where "
                + " alum.idAlumno=BIGINT(ct.valor) AND "
                + " ct.negocio=? "
                + "  AND ct.idToken =? "
                + "  AND UPPER( n.nivel) LIKE ? "
                + " AND ct.complemento =? "
                + " AND ct.fechaTimbrado >= ? "
                + "  AND ct.fechaTimbrado < ? "
                + " ) "
                + " AND t.idToken = ? ", new Object[]{negocio, "TOKEN_ALUMNO", toSearchLikeForm, 11, calendarIni, calendarFin, "TOKEN_PREESCUELA"});
        return compTokens;
    }

    public void save(ComplementoTokens complementoTokens) {
        Session ses = null;
        Transaction tran = null;
        try {
            // The session comes straight from the factory rather than from the template, so this
            // method owns it and must close it in the finally block.
            ses = getSessionFactory().openSession();
            tran = ses.beginTransaction();

            tran.begin();
            ses.saveOrUpdate(complementoTokens);
            // Flushing inside the try sends the SQL before the commit, so database errors are
            // thrown into the catch below.
            ses.flush();
            tran.commit();
        } catch (Exception ex) {
            // The rollback is wrapped in its own try so a failing rollback cannot hide the
            // original exception. Neither exception is rethrown, so the caller returns normally
            // even when nothing was stored.
            try {
                if (tran != null && tran.isActive()) {
                    tran.rollback();
                }
            } catch (Exception rbEx) {
                rbEx.printStackTrace();
            }
            ex.printStackTrace();
        } finally {
            if (ses != null) {
                ses.close();
            }
        }
    }

    @Override
    public List<String> getTokenByRFCReceptor(String rfc, Negocio nego, int complemento, Calendar calendarIni, Calendar calendarFin) {

        String toSearchLikeForm = "%" + rfc.toUpperCase() + "%";
        // The uuids here come from Comprobante by receptor RFC, with the caller's complemento and
        // the dates bound by position in the same order as the ? markers.
        List<String> toReturn = getHibernateTemplate().find(" select t.valor from ComplementoTokens as t "
                + " where t.uuid in ( "
                + " select c.uuid "
                + " from Comprobante as c "
                + " where UPPER(c.rfcReceptor) like ? "
                + " AND c.negocio=? "
                + " AND c.fechaTimbrado >= ? "
                + "  AND c.fechaTimbrado < ? "
                + "   ) "
                + "AND t.complemento =? "
                + " AND t.idToken = ? ", new Object[]{toSearchLikeForm, nego, calendarIni, calendarFin, complemento, "TOKEN_PREESCUELA"});
        return toReturn;
    }

    @Override
    public List<String> getTokenByRazonReceptor(String razon, Negocio nego, int complemento, Calendar calendarIni, Calendar calendarFin) {
        String toSearchLikeForm = "%" + razon.toUpperCase() + "%";
        // This is native SQL, so it uses CFDIAPP schema table and column names rather than entity
        // names. It reaches the business name through COMPROBANTE, CLIENTE and DATOSFISCALES, and
        // its parameters are named, so their binding order does not matter.
        Query query = getSession().createSQLQuery(" select t.valor from CFDIAPP.COMPLEMENTOTOKENS as t "
                + " where t.uuid in ( "
                + " select c.uuid "
                + " from CFDIAPP.COMPROBANTE "
                + " as c "
                + " inner join "
                + " CFDIAPP.CLIENTE as cli on "
                + "c.idcliente=cli.idcliente "
                + "  inner join "
                + " CFDIAPP.DATOSFISCALES as df "
                + "on df.iddatosfiscales = cli.iddatosfiscales "
                + "   where UPPER(df.razon) "
                + " like :datf "
                + " AND c.idnegocio=:neg "
                + "  AND c.fechaTimbrado >= :fi "
                + "  AND c.fechaTimbrado < :ff "
                + "   ) "
                + "AND t.complemento =:comp "
                + " AND t.idToken =:token ");
        query.setString("datf", toSearchLikeForm);
        // setEntity binds the Negocio's identifier, which is compared against the raw idnegocio
        // column.
        query.setEntity("neg", nego);
        Date ini = calendarIni.getTime();
        Date fin = calendarFin.getTime();
        query.setDate("fi", ini);
        query.setDate("ff", fin);
        query.setInteger("comp", 11);
        query.setString("token", "TOKEN_PREESCUELA");
        return query.list();
    }

    @Override
    public List<String> getTokenByTime(Calendar calendarIni, Calendar calendarFin, Negocio negocio) {
        // With no inner query, this returns the TOKEN_PREESCUELA values with complemento 11 in the
        // negocio and date range.
        List<String> compTokens = getHibernateTemplate().find("  select ct.valor from ComplementoTokens as ct "
                + " where "
                + "  ct.negocio=? "
                + "  AND ct.complemento =? "
                + " AND ct.fechaTimbrado >= ? "
                + "  AND ct.fechaTimbrado < ? "
                + " AND ct.idToken = ? ", new Object[]{negocio, 11, calendarIni, calendarFin, "TOKEN_PREESCUELA"});
        return compTokens;
    }

    @Override
    public List<Long> getTokenById(Calendar fechIni, Calendar fechFin, Negocio negocio) {
        // Unlike the other searches, this returns row ids of TOKEN_PRENOMINA tokens with no
        // complemento filter, and BETWEEN includes both the start and the end instant.
        List<Long> idTokens = getHibernateTemplate().find("select ct.idComplementoTokens from ComplementoTokens as ct "
                + "where ct.negocio=? "
                + "and ct.idToken =? "
                + "and ct.fechaTimbrado between ? and ? ", new Object[]{negocio, "TOKEN_PRENOMINA", fechIni, fechFin});
        return idTokens;
    }

    @Override
    public List<ComplementoTokens> getTokenById(Long id, Negocio negocio) {
        // Unboxing with longValue throws NullPointerException when id is null. The result is empty
        // when no row has that id within the given negocio.
        List<ComplementoTokens> idTokens = getHibernateTemplate().find("from ComplementoTokens as ct "
                + "where ct.negocio=? "
                + "and ct.idComplementoTokens =? ", new Object[]{negocio, id.longValue()});
        return idTokens;
    }

    @Override
    public List<ComplementoTokens> getByBetweenDates(Date iniDate, Date finDate, Negocio negocio) {
        try {
            // Date() strips the time from fechaTimbrado, so every timestamp on finDate's day falls
            // inside the range. Only complemento 14 rows are returned.
            List<ComplementoTokens> tokens = getHibernateTemplate().find("from ComplementoTokens as ct "
                    + "where Date(ct.fechaTimbrado) between ? and ? "
                    + "and ct.negocio=? "
                    + "and ct.complemento = 14", new Object[]{iniDate, finDate, negocio});
            return tokens;
        } catch (Exception e) {
            // On any query failure the trace is printed and the method returns null rather than an
            // empty list.
            e.printStackTrace();
        }
        return null;
    }

}
