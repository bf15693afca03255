/*
 * Stores FormaPago entities and finds one by exact description through a Hibernate template that
 * init binds to the injected SessionFactory.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.FormaPago;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class FormaPagoDAOImpl extends HibernateDaoSupport implements FormaPagoDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public List<FormaPago> getAll() {
		return null;
	}

	@Override
	public FormaPago getByDescription(String description) {
		String query = "from FormaPago as f where f.descripcion = ?";
		List<FormaPago> formaPago = getHibernateTemplate().find(query, description);
		// Returns null when the result is null or empty. When several rows share the description,
		// only the first is returned.
		return formaPago != null && !formaPago.isEmpty() ? formaPago.get(0) : null;
	}

	@Override
	public void save(FormaPago formaPago) {
		getHibernateTemplate().saveOrUpdate(formaPago);
	}
}
