/*
 * Saves RegistroPatronal records, lists them all, and fetches one by negocio, using the
 * HibernateTemplate that init configures from the injected SessionFactory.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.RegistroPatronal;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class RegistroPatronalDAOImpl extends HibernateDaoSupport implements RegistroPatronalDAO {
        
    
    @Autowired
    public void init(SessionFactory sessionFactory) {
        setSessionFactory(sessionFactory);
    }
    
    @Override
    public List<RegistroPatronal> getAll() {
       List<RegistroPatronal> registroPatronal = getHibernateTemplate().find(" from RegistroPatronal as registroPatronal");
       return (registroPatronal);
    }

    @Override
    public RegistroPatronal getByNegocio(Negocio negocio) {
        List<RegistroPatronal> registroPatronal = 
                getHibernateTemplate().find(" from RegistroPatronal as a  where a.negocio = ?", negocio);
        // If several records share the negocio, the first row returned wins. No match gives null.
        return (registroPatronal.size() > 0)?registroPatronal.get(0):null;
    }

    @Override
    public void save(RegistroPatronal registroPatronal) {
        getHibernateTemplate().saveOrUpdate(registroPatronal);
    }
    
}
