/*
 * Saves RetencionesConf records and fetches the one for a negocio. save opens its own session and
 * transaction and commits before returning. The lookup uses the HibernateTemplate, which needs the
 * SessionFactory that Spring passes to init.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.RetencionesConf;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class RetencionesConfDAOImpl extends HibernateDaoSupport implements RetencionesConfDAO {

    @Autowired
    public void init(SessionFactory sessionFactory) {
        setSessionFactory(sessionFactory);
    }
    
    @Override
    public void save(RetencionesConf retencionesConf) {
        // Exceptions are printed and rethrown, and the session stays open if one occurs.
        try {
            // A session opened here is separate from the template's, so the save commits on its
            // own, regardless of any caller transaction.
            Session ses = getSessionFactory().openSession();
            Transaction tran = ses.beginTransaction();      
            tran.begin();
            ses.saveOrUpdate(retencionesConf);
            ses.flush();
            tran.commit();
            ses.close();
        } catch(Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

    @Override
    public RetencionesConf getByIdentificador(Negocio negocio) {
        
        List<RetencionesConf> conf = 
                getHibernateTemplate().find("from RetencionesConf as conf where conf.negocio = ?", negocio);
        // Only the first row for the negocio is returned, and null when the negocio has no
        // configuration.
        return (conf.size() > 0) ? conf.get(0) : null;
    }
    
}
