/*
 * Implements the Etiqueta operations on a Hibernate template that init sets up from the injected
 * SessionFactory. Rows with no negocio serve as defaults, and most lookups return them together
 * with the rows of the given negocio. Text lookups replace null input with an empty string and
 * lower both sides, so matching ignores case. getByGiro reaches Etiqueta through the GiroEtiqueta
 * link entity.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Etiqueta;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class EtiquetaDAOImpl extends HibernateDaoSupport implements EtiquetaDAO {

    /**
     * Must run before any query, since the template has no SessionFactory until then.
     */
    @Autowired
    public void init(SessionFactory sessionFactory) {
        setSessionFactory(sessionFactory);
    }

    @Override
    public List<Etiqueta> getAll() {
        return getHibernateTemplate().find(" from Etiqueta as etiqueta");
    }

    @Override
    public List<Etiqueta> getAllDefault() {
        // Defaults are rows with both negocio and status null; getAllDefaultInit runs this same
        // query.
        return getHibernateTemplate().find(" from Etiqueta as etiqueta where etiqueta.negocio = null and etiqueta.status = null");
    }

    @Override
    public void save(Etiqueta etiqueta) {
        getHibernateTemplate().saveOrUpdate(etiqueta);
    }

    @Override
    public List<Etiqueta> getByNegocio(Negocio neg) {
        return getHibernateTemplate().find(" from Etiqueta as etiqueta  where etiqueta.negocio = ?", neg);
    }

    @Override
    public List<Etiqueta> getByDscr(String dscr, Negocio neg){
	    // A null dscr becomes "" so the toLowerCase call below cannot throw. It then matches only
	    // rows whose lowered etiqueta is empty.
	    if(dscr==null){
	        dscr = "";
	    }
        // Both the column and the argument are lowered, so an argument "Nota" becomes "nota" and
        // matches a stored "NOTA". Rows of neg and default rows both qualify.
        List<Etiqueta> etiquetas = getHibernateTemplate().find(" from Etiqueta as etiqueta "+
                " where "
                + " (etiqueta.negocio = null or etiqueta.negocio = ?)"
                + " AND LOWER(etiqueta.etiqueta) = ?",
            new Object[]{
                    neg,
                    dscr.toLowerCase()
            } );

        return etiquetas;
    }

    @Override
    public List<Etiqueta> getByStatusAndNegocio(Integer status, Negocio negocio) {
        List<Etiqueta> etiqueta = getHibernateTemplate().find(" from Etiqueta as etiqueta " +
            " where etiqueta.status = ? and (etiqueta.negocio = null or etiqueta.negocio = ?)",new Object[]{status, negocio});
        return etiqueta;
    }

    @Override
    public List<Etiqueta> getByStatusDefaultAndNegocio(Integer status, Negocio negocio){
        // Wider than getByStatusAndNegocio: a row with null status also passes, so status-less
        // defaults come back with rows whose status equals the argument.
        List<Etiqueta> etiqueta = getHibernateTemplate().find(" from Etiqueta as etiqueta " +
            " where (etiqueta.status = ? or etiqueta.status = null)" +
            "and (etiqueta.negocio = null or etiqueta.negocio = ?)",new Object[]{status, negocio});
        return etiqueta;
    }

    @Override
    public List<Etiqueta> getAllDefaultInit() {
        return getHibernateTemplate().find(" from Etiqueta as etiqueta where etiqueta.negocio = null and etiqueta.status = null");
    }

    @Override
    public List<Etiqueta> getByGiro(Giro giro) {
        List<Etiqueta> etiqueta = null;
        // Joins Etiqueta to GiroEtiqueta on idEtiqueta and keeps the links whose giro id matches.
        // A null giro throws on getIdGiro.
        etiqueta = (List<Etiqueta>) getHibernateTemplate().find ( "SELECT etiqueta FROM Etiqueta as etiqueta,GiroEtiqueta giroEtiqueta WHERE giroEtiqueta.giro.idGiro = ? AND etiqueta.idEtiqueta = giroEtiqueta.etiqueta.idEtiqueta",giro.getIdGiro() );
        return etiqueta;
    }

    @Override
    public Etiqueta getByIdentificador(String identificador){
        List<Etiqueta> etiquetas = getHibernateTemplate().find(" from Etiqueta as etiqueta where etiqueta.identificador = ?",identificador);
        // Compares identificador exactly, unlike the negocio-scoped overload, and returns the
        // first match or null.
        return etiquetas.size()>0 ? etiquetas.get(0) : null;
    }

    @Override
    public List<Etiqueta> getByIdentificador(String identificador, Negocio neg){
        // Same null-to-empty rule as getByDscr, so identificador.toLowerCase cannot throw.
        if(identificador==null){
            identificador = "";
        }
        List<Etiqueta> etiquetas = getHibernateTemplate().find(" from Etiqueta as etiqueta "+
                " where "
                + " (etiqueta.negocio = null or etiqueta.negocio = ?)"
                + " AND LOWER(etiqueta.identificador) = ?",
            new Object[]{
                    neg,
                    identificador.toLowerCase()
            } );

        return etiquetas;
    }

    @Override
    public List<Etiqueta> getByIdDscrNull(String identificador, Negocio neg){
        // Null becomes "" here too, before lowering.
        if(identificador==null){
            identificador = "";
        }
        // Adds the condition that the etiqueta text is empty or null, so only entries matched by
        // identificador that carry no description are returned. The third bound value supplies
        // that empty string.
        List<Etiqueta> etiquetas = getHibernateTemplate().find(" from Etiqueta as etiqueta "+
                " where "
                + " (etiqueta.negocio = null or etiqueta.negocio = ?)"
                + " AND LOWER(etiqueta.identificador) = ?"
                + " AND (etiqueta.etiqueta=? OR etiqueta.etiqueta=null)",
            new Object[]{
                    neg,
                    identificador.toLowerCase()
                    ,""
            } );

        return etiquetas;
    }
}
