/*
 * Reads and writes EstructuraMoneda rows through a Hibernate template that init binds to the
 * SessionFactory Spring injects. Rows are split by their negocio column. Rows with no negocio form
 * a shared default set, and the per-negocio queries either filter to one negocio or return those
 * defaults alongside it. Single-row lookups run a list query, keep its first element, and return
 * null when nothing matches.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.EstructuraMoneda;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class EstructuraMonedaDAOImpl extends HibernateDaoSupport implements EstructuraMonedaDAO {

	/**
	 * Logger named after the runtime class; none of the methods shown here write to it.
	 */
	protected Logger log = LogManager.getLogger(this.getClass().getName());

	/**
	 * Spring calls this with the SessionFactory, and every getHibernateTemplate() call below
	 * depends on it having run first.
	 */
	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(EstructuraMoneda estructuraMoneda) {
		// saveOrUpdate inserts an entity Hibernate sees as new and updates one it sees as already
		// persisted.
		getHibernateTemplate().saveOrUpdate(estructuraMoneda);
	}

	@Override
	public List<EstructuraMoneda> getEstructuraMoneda(Negocio negocio) {
		return getHibernateTemplate().find(" from EstructuraMoneda as em where em.negocio=?", negocio);
	}

	@Override
	public List<EstructuraMoneda> getAll() {
		return getHibernateTemplate().find(" from EstructuraMoneda as em");
	}
	
	@Override
	public List<EstructuraMoneda> getByStatusAndNegocio(Integer status, Negocio negocio) {
		// Returns rows with the given status that belong to negocio or to no negocio, so default
		// rows come back mixed with that business's rows. Parameters bind in array order: status
		// first, then negocio.
		List<EstructuraMoneda> estructuraMoneda = getHibernateTemplate().find(" from  EstructuraMoneda as estructuraMoneda " +
																			 " where estructuraMoneda.status = ? and (estructuraMoneda.negocio = null or estructuraMoneda.negocio = ?)",new Object[]{status, negocio});
		return estructuraMoneda;
	}
	
	@Override
	public List<EstructuraMoneda> getAllDefault() {
		List<EstructuraMoneda> estructuraMoneda = getHibernateTemplate().find(" from  EstructuraMoneda as estructuraMoneda " +
																			 " where estructuraMoneda.negocio = null");
		return estructuraMoneda;
	}
	
	@Override
	public EstructuraMoneda getByCode(String code, Negocio negocio) {
		// Filters on negocio's id, so a null negocio throws before the query runs. The code is
		// compared exactly, with no case folding.
		List<EstructuraMoneda> estructuraMoneda = getHibernateTemplate().find(" from  EstructuraMoneda as estructuraMoneda " +
																				" where estructuraMoneda.status = 0 " +
																				" and estructuraMoneda.negocio.idNegocio = ? " +
																				" and estructuraMoneda.claveInternacional = ?)",
																				new Object[]{
																							negocio.getIdNegocio(),
																							code});
		// Only the first match is kept when several rows share the code; which one comes first
		// depends on the order the query returns.
		return estructuraMoneda.size()>0 ? estructuraMoneda.get(0) : null;
	}
	
	@Override
	public EstructuraMoneda getByCodeDefault(String code) {
		List<EstructuraMoneda> estructuraMoneda = getHibernateTemplate().find(" from  EstructuraMoneda as estructuraMoneda " +
																				" where estructuraMoneda.status = null " +
																				" and estructuraMoneda.negocio = null " +
																				" and estructuraMoneda.claveInternacional = ?)",code);
		// Same first-or-null rule as getByCode, applied to rows with no negocio.
		return estructuraMoneda.size()>0 ? estructuraMoneda.get(0) : null;
	}
}
