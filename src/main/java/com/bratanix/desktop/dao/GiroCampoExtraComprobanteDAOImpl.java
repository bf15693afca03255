/*
 * Persists GiroCampoExtraComprobante entities with saveOrUpdate, which inserts new ones and
 * updates existing ones. It works through a template whose SessionFactory Spring injects into
 * init, which must run before save.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.GiroCampoExtraComprobante;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class GiroCampoExtraComprobanteDAOImpl extends HibernateDaoSupport implements GiroCampoExtraComprobanteDAO {

    @Autowired
    public void init(SessionFactory sessionFactory) {
        setSessionFactory(sessionFactory);
    }

    @Override
    public void save(GiroCampoExtraComprobante giroDescuento) {
        getHibernateTemplate().saveOrUpdate(giroDescuento);
    }
}
