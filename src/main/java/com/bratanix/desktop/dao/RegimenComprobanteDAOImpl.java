/*
 * Saves RegimenComprobante links between a Comprobante and a Regimen. It also returns the Regimen
 * of the first link found for a Comprobante, using the HibernateTemplate that init configures.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.Regimen;
import com.bratanix.desktop.domain.RegimenComprobante;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class RegimenComprobanteDAOImpl extends HibernateDaoSupport implements RegimenComprobanteDAO {
	
	@Autowired
    public void init(SessionFactory sessionFactory) {
        setSessionFactory(sessionFactory);
    }
        
    @Override
    public void save(RegimenComprobante regimenComprobante) {
        getHibernateTemplate().saveOrUpdate(regimenComprobante);    	
    }

	
	@Override
	public Regimen getFirstRegimenComprobante(Comprobante cmp) {
		List<RegimenComprobante> listaRegimen = getHibernateTemplate()
				.find("from RegimenComprobante as regimenCmp where regimenCmp.comprobante=?", cmp);
		// With no ORDER BY, the first matching link is whichever the database returns first. A
		// null or empty result gives null.
		if (listaRegimen != null && listaRegimen.size() > 0) {
			return listaRegimen.get(0).getRegimen();
		} else {
			return null;
		}
		
	}

}
