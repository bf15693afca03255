/*
 * Saves ReciboNomina records and lists them by owning negocio or by empleado, all through the
 * HibernateTemplate that init configures from the injected SessionFactory.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Empleado;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.ReciboNomina;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class ReciboNominaDAOImpl extends HibernateDaoSupport implements ReciboNominaDAO {

    @Autowired
    public void init(SessionFactory sessionFactory) {
        setSessionFactory(sessionFactory);
    }

    @Override
    public void save(ReciboNomina reciboNomina) {
         getHibernateTemplate().saveOrUpdate(reciboNomina);
    }

    @Override
    public List<ReciboNomina> getRecibosByNegocio(Negocio negocio) {
        // Each finder compares the association with the given entity, which Hibernate matches by
        // identifier. The finder returns an empty list when nothing matches.
        List<ReciboNomina> results = getHibernateTemplate().find(" FROM ReciboNomina as rn WHERE rn.negocio = ?", negocio);
        return (results);
    }

    @Override
    public List<ReciboNomina> getRecibosByEmpleado(Empleado empleado) {
        List<ReciboNomina> results = getHibernateTemplate().find(" FROM ReciboNomina as rn WHERE rn.empleado = ?", empleado);
        return (results);
    }
    
}
