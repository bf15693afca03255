/*
 * Implements Firma persistence on a Hibernate template that init sets up. Firma rows with no
 * negocio and no status form the default set, and scoped lookups return those defaults together
 * with rows of the given negocio. getByTitulo compares lowered titles, and getByGiro follows the
 * GiroFirma link entity.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Firma;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class FirmaDAOImpl extends HibernateDaoSupport implements FirmaDAO {

    @Autowired
    public void init(SessionFactory sessionFactory) {
        setSessionFactory(sessionFactory);
    }

    @Override
    public List<Firma> getAll() {
        return getHibernateTemplate().find(" from Firma as firma");
    }

    @Override
    public List<Firma> getAllDefault() {
        // Same query as getAllDefaultInit: both negocio and status must be null.
        return getHibernateTemplate().find(" from Firma as firma where firma.negocio = null and firma.status = null");
    }

    @Override
    public void save(Firma firma) {
        getHibernateTemplate().saveOrUpdate(firma);
    }

    @Override
    public List<Firma> getByNegocio(Negocio neg) {
        return getHibernateTemplate().find(" from Firma as firma where firma.negocio = ?", neg);
    }

    @Override
    public List<Firma> getByTitulo(Negocio neg, String titulo) {
	    // A null titulo becomes "" so toLowerCase below cannot throw.
	    if(titulo==null){
	        titulo = "";
        }
        // A titulo "Gerente" is lowered to "gerente" and matches a stored "GERENTE". Values bind
        // in order: neg, then the lowered title.
        List<Firma> firmas = getHibernateTemplate().find(" from Firma as firma where (firma.negocio = null or firma.negocio = ?) "+
                " AND LOWER(firma.titulo) = ? ",new Object[]{neg,titulo.toLowerCase()});
        return firmas;
    }

    @Override
    public List<Firma> getByStatusAndNegocio(Integer status, Negocio negocio) {
        List<Firma> firma = getHibernateTemplate().find(" from Firma as firma " +
            " where firma.status = ? and (firma.negocio = null or firma.negocio = ?)",new Object[]{status, negocio});
        return firma;
    }

    @Override
    public List<Firma> getByStatusDefaultAndNegocio(Integer status, Negocio negocio) {
        // A row passes when its status equals the argument or is null, and its negocio is null or
        // equals negocio.
        List<Firma> firma = getHibernateTemplate().find(" from Firma as firma " +
            " where (firma.status = ? or firma.status = null)" +
            "and (firma.negocio = null or firma.negocio = ?)",new Object[]{status, negocio});
        return firma;
    }

    @Override
    public List<Firma> getAllDefaultInit() {
        return getHibernateTemplate().find(" from Firma as firma where firma.negocio = null and firma.status = null");
    }

    @Override
    public List<Firma> getByGiro(Giro giro) {
        List<Firma> firma = null;
        // Joins Firma to GiroFirma on idFirma, filtered by giro's id. A null giro throws on
        // getIdGiro.
        firma = (List<Firma>) getHibernateTemplate().find ( "SELECT firma FROM Firma as firma,GiroFirma giroFirma WHERE giroFirma.giro.idGiro = ? AND firma.idFirma = giroFirma.firma.idFirma",giro.getIdGiro() );
        return firma;
    }

    @Override
    public Firma getByIdentificador(String identificador){
        List<Firma> firmas = getHibernateTemplate().find(" from Firma as firma where firma.identificador = ?",identificador);
        // Exact identificador match; returns the first row or null when the list is empty.
        return firmas.size()>0 ? firmas.get(0) : null;
    }

}
