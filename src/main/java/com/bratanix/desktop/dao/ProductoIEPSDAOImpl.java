/*
 * Persists ProductosIEPS records through the HibernateTemplate, which works only after Spring has
 * passed the SessionFactory to init.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.ProductosIEPS;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class ProductoIEPSDAOImpl extends HibernateDaoSupport implements ProductoIEPSDAO {

    @Autowired
    public void init(SessionFactory sessionFactory) {
        setSessionFactory(sessionFactory);
    }
   
    @Override
    public List<ProductosIEPS> getAll() {
       return null;
    }

    @Override
    public void save(ProductosIEPS impuesto) {
        // saveOrUpdate inserts an object Hibernate treats as new and updates one that already
        // carries an identifier.
        getHibernateTemplate().saveOrUpdate(impuesto);
    }

}
