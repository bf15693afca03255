/*
 * Persists PercepcionYDeduccion entities through Spring's HibernateTemplate. The SessionFactory
 * arrives through init, which must run before save because the template is built from that
 * factory.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.PercepcionYDeduccion;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class PercepcionYDeduccionDAOImpl extends HibernateDaoSupport implements PercepcionYDeduccionDAO{
    @Autowired
    public void init(SessionFactory sessionFactory) {
        setSessionFactory(sessionFactory);
    }

    @Override
    public void save(PercepcionYDeduccion percepcionAndDeduccion) {
        // saveOrUpdate inserts a transient instance or updates one that already has an identifier.
        getHibernateTemplate().saveOrUpdate(percepcionAndDeduccion);
    }
    
}
