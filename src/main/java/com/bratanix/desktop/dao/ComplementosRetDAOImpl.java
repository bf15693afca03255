package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.ComplementosRet;

import java.util.Set;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

/**
 * Clase DAO para los Complementos Ret
 */
@Repository
public class ComplementosRetDAOImpl extends HibernateDaoSupport implements ComplementosRetDAO {

    /**
     * Spring calls this with the SessionFactory bean. HibernateDaoSupport needs it set before
     * getHibernateTemplate() can be used, so it must not be removed or made non-public.
     */
    @Autowired
    public void init(SessionFactory sessionFactory) {
        // Nothing else in this class sets the factory, so save depends on this call having run
        // first.
        setSessionFactory(sessionFactory);
    }
    
    /**
     * Guarda un set de {@link ComplementosRet} en la BBDD
     *
     * @param complementoRet Set de complementos.
     */
    @Override
    public void save(Set<ComplementosRet> complementoRet) {
        // Hands each element of the Set to saveOrUpdate. Hibernate decides between insert and
        // update from the identifier state of what it is given.
        getHibernateTemplate().saveOrUpdateAll(complementoRet);
    }
}
