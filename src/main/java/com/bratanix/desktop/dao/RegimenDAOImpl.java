/*
 * Saves Regimen records and queries them by exact description, by personaFiscal value, or all at
 * once. Every call uses the HibernateTemplate that init configures from the injected
 * SessionFactory.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Regimen;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class RegimenDAOImpl extends HibernateDaoSupport implements RegimenDAO {

    @Autowired
    public void init(SessionFactory sessionFactory) {
        setSessionFactory(sessionFactory);
    }
    
    
    @Override
    public Regimen getByDescription(String nombreRegimen) {
        List<Regimen> regimen = 
                getHibernateTemplate().find("from Regimen as r where r.descripcion = ?", nombreRegimen);
        // Only the first matching Regimen is returned, and null when the description matches none.
        return (!regimen.isEmpty()) ? regimen.get(0) : null;
    }

    @Override
    public void save(Regimen regimen) {
        getHibernateTemplate().saveOrUpdate(regimen);    	
    }

	@Override
	public List<Regimen> getAll() {
		List<Regimen> listaRegimen = getHibernateTemplate()
                .find("from Regimen");
        return listaRegimen;
	}

	@Override
	public List<Regimen> getByPersonaFiscal(String personaFiscal) {
		List<Regimen> listaRegimen = getHibernateTemplate()
                .find("from Regimen as regimen where regimen.personaFiscal=?",personaFiscal);
        return listaRegimen;
	}
    
  
}
