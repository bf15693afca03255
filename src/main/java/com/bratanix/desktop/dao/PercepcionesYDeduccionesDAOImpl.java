/*
 * Stores PercepcionesYDeducciones in a session and transaction that this class manages itself, and
 * reads them back per NominaComprobante through the HibernateTemplate. init must run first, since
 * both paths depend on the injected SessionFactory.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.NominaComprobante;
import com.bratanix.desktop.domain.PercepcionesYDeducciones;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class PercepcionesYDeduccionesDAOImpl extends HibernateDaoSupport
		implements PercepcionesYDeduccionesDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(PercepcionesYDeducciones percepcionesYDeducciones) {
		Session ses = null;
		Transaction tran = null;
		try {
			// A new session is opened instead of using the template's session, so this method owns
			// it and closes it in the finally block.
			ses = getSessionFactory().openSession();
			tran = ses.beginTransaction();
			tran.begin();
			ses.saveOrUpdate(percepcionesYDeducciones);
			ses.flush();
			tran.commit();
		} catch (Exception ex) {
			ex.printStackTrace();
			// Rollback is attempted only while the transaction is still active, and then the
			// failure is rethrown unchecked with the original cause attached.
			if (tran != null && tran.isActive()) {
				tran.rollback();
			}
			throw new RuntimeException(ex);
		} finally {
			if (ses != null) {
				ses.close();
			}
		}
	}

	@Override
	public List<PercepcionesYDeducciones> getByNominaComprobante(
			NominaComprobante idNominaComprobante) {
		// The parameter is a whole entity, so Hibernate compares the comprobante's identifier. An
		// empty list comes back when nothing matches.
		List<PercepcionesYDeducciones> percepcionesYDeducciones = getHibernateTemplate()
				.find(" FROM PercepcionesYDeducciones as hn WHERE hn.nominaComprobante = ?",
						idNominaComprobante);
		return percepcionesYDeducciones;
	}

}
