/*
 * Persists GiroFirma entities with saveOrUpdate through a Hibernate template. Spring injects its
 * SessionFactory into init, which must run before save is called.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.GiroFirma;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class GiroFirmaDAOImpl extends HibernateDaoSupport implements GiroFirmaDAO {

    @Autowired
    public void init(SessionFactory sessionFactory) {
        setSessionFactory(sessionFactory);
    }

    @Override
    public void save(GiroFirma giroDescuento) {
        getHibernateTemplate().saveOrUpdate(giroDescuento);
    }
}
