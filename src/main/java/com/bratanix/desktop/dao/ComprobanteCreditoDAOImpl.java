package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.ComprobanteCredito;

import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

/**
 * Implementación de la interface DAO, la cual funciona como objeto de acceso a los datos para los datos de acceso a los
 * datos del comprobante.
 */
@Repository
public class ComprobanteCreditoDAOImpl extends HibernateDaoSupport implements ComprobanteCreditoDAO {

	/**
	 * Logger declared for this DAO. No method shown here writes to it.
	 */
	protected Logger log = LogManager.getLogger(getClass().getName());
	
    /**
     * Spring injects the SessionFactory. saveOrUpdate below depends on it.
     */
    @Autowired
    public void init(SessionFactory sessionFactory) {
        setSessionFactory(sessionFactory);
    }
    
    /**
     * Returns null without querying, so callers must handle null instead of an empty list.
     */
    @Override
    public List<ComprobanteCredito> getAll() {
    	return null;
    }
    
    @Override
    public void save(
            ComprobanteCredito comprobanteCredito
    ) {
        // Inserts or updates the credit depending on whether it already has an identifier.
        getHibernateTemplate().saveOrUpdate(comprobanteCredito);
    }
}
