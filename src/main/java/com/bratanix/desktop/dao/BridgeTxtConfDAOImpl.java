/*
 * Hibernate-backed BridgeTxtConfDAO: init hands the injected SessionFactory to the base class, and
 * each lookup runs positional HQL through the template and returns the first row or null.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.BridgeTxtConf;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class BridgeTxtConfDAOImpl extends HibernateDaoSupport implements BridgeTxtConfDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(BridgeTxtConf bridgeTxtConf) {
		getHibernateTemplate().saveOrUpdate(bridgeTxtConf);
	}

	@Override
	public BridgeTxtConf getBridgeTxtConf(Negocio negocio) {
		// Treats an empty identifier, a null identifier or the literal GENERAL as the business's
		// general configuration; if several such rows exist, the first one returned wins, since no
		// ordering is given.
		List<BridgeTxtConf> toReturn = (List<BridgeTxtConf>) getHibernateTemplate().find(
				" from BridgeTxtConf as btc where btc.negocio=? "
						+ "AND (btc.identificador=? OR  btc.identificador is null OR btc.identificador=? ) ",
				new Object[] {
						negocio, "", "GENERAL"
				});
		return (toReturn.size() > 0) ? toReturn.get(0) : null;
	}

	@Override
	public List<BridgeTxtConf> getAll() {
		List<BridgeTxtConf> toReturn = (List<BridgeTxtConf>) getHibernateTemplate().find(
				" from BridgeTxtConf as btc");
		return toReturn;
	}

	@Override
	public BridgeTxtConf getBridgeTxtConfByNegocioID(Negocio negocio, String identificador) {
		// Matches the identifier exactly; passing null binds an equality with null, which matches
		// no row, so use getBridgeTxtConf to get the general entry.
		List<BridgeTxtConf> toReturn = (List<BridgeTxtConf>) getHibernateTemplate().find(
				" from BridgeTxtConf as btc where btc.negocio=? "
						+ "AND (btc.identificador=? ) ", new Object[] {
								negocio, identificador
						});
		return (toReturn.size() > 0) ? toReturn.get(0) : null;
	}

}
