/*
 * Saves ReceptorRetenciones records and looks one up by the RFC of its nacional part. save opens
 * its own session and transaction and commits there. The lookup uses the HibernateTemplate, which
 * needs the SessionFactory that Spring injects through init.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.ReceptorRetenciones;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class ReceptorRetencionesDAOImpl extends HibernateDaoSupport implements ReceptorRetencionesDAO{
    
    @Autowired
    public void init(SessionFactory sessionFactory) {
        setSessionFactory(sessionFactory);
    }

    @Override
    public void save(ReceptorRetenciones receptorRetenciones) {
        // Failures are printed and rethrown, so the caller sees the error.
        try {
            // save opens a separate session rather than using the template's, so the commit does
            // not wait for any outer transaction.
            Session ses = getSessionFactory().openSession();
            Transaction tran = ses.beginTransaction();
            tran.begin();
            ses.saveOrUpdate(receptorRetenciones);
            ses.flush();
            tran.commit();
            ses.close();
        } catch(Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

    @Override
    public ReceptorRetenciones getByRfc(String rfc) {
        
        // The match runs through the nested nacional association. With no ORDER BY, whichever
        // matching row comes first is returned, and no match gives null.
        List<ReceptorRetenciones> receptor = getHibernateTemplate().find(" FROM ReceptorRetenciones as receptor WHERE receptor.nacional.rfc = ?", rfc);
        return (receptor.size() > 0) ? receptor.get(0) : null;    
    }
    
}
