/*
 * Implements ElectricChargeDAO with Spring's HibernateTemplate after init sets the SessionFactory.
 * Charges are either filtered by their negocio association or counted across the whole table.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.ElectricCharge;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class ElectricChargeDAOImpl extends HibernateDaoSupport implements ElectricChargeDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(ElectricCharge charge) {
		getHibernateTemplate().saveOrUpdate(charge);
	}

	@Override
	public List<ElectricCharge> getChargesFromBusiness(Negocio business) {
		return getHibernateTemplate().find(" from ElectricCharge as ec where ec.negocio=?", business);
	}

	@Override
	public int getAllCharges() {
		// Counts by loading every ElectricCharge and taking the list size. A null list counts as
		// 0, and an empty table also returns 0.
		List<ElectricCharge> charges = getHibernateTemplate().find(" from ElectricCharge as ec");
		return charges != null ? charges.size() : 0;
	}

}
