/*
 * Manages RegimenNegocio rows, which tie a Regimen to a negocio. Lookups match the regimen's
 * description within one negocio, or the row id, and return the first hit or null. Removal deletes
 * a whole list at once. Everything goes through the HibernateTemplate that init configures.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.RegimenNegocio;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class RegimenNegocioDAOImpl extends HibernateDaoSupport implements RegimenNegocioDAO {
    
    @Autowired
    public void init(SessionFactory sessionFactory) {
        setSessionFactory(sessionFactory);
    }
    
    @Override
    public void save(RegimenNegocio regimenNegocio) {
        getHibernateTemplate().saveOrUpdate(regimenNegocio);    	
    }

    @Override
    public RegimenNegocio getByDescription(String nombreRegimenNegocio, Negocio negocio) {
        // The negocio is compared by its idNegocio value, so the Negocio object only has to carry
        // the id. A null negocio throws NullPointerException before the query runs.
        List<RegimenNegocio> regimen = 
                getHibernateTemplate().find("from RegimenNegocio as r where r.regimen.descripcion=?"
                        + " and r.negocio.idNegocio = ?", new Object[]{nombreRegimenNegocio, negocio.getIdNegocio()});
        return (!regimen.isEmpty()) ? regimen.get(0) : null;
    }

    @Override
    public void removeRegimenesNegocio(List<RegimenNegocio> regimenesNegocio) {
        // deleteAll deletes each RegimenNegocio in the given list through the template.
        getHibernateTemplate().deleteAll(regimenesNegocio);
    }

    @Override
    public RegimenNegocio getById(Long id) {
        List<RegimenNegocio> regimen = 
                getHibernateTemplate().find("from RegimenNegocio as r where r.idRegimenNegocio=? ", id);
        return (!regimen.isEmpty()) ? regimen.get(0) : null;
    }
    
    
    
}
