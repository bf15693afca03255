/*
 * Stores and reads PagoParcialidad entities through Spring's HibernateTemplate, after Spring
 * injects the session factory through init. getById queries by idPagoParcialidad and returns the
 * first match or null.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.PagoParcialidad;

import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class PagoParcialidadDAOImpl extends HibernateDaoSupport implements PagoParcialidadDAO {

	/**
	 * The logger is named after the runtime class, so a subclass logs under its own name.
	 */
	protected Logger log = LogManager.getLogger(this.getClass().getName());

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(PagoParcialidad pagoParcialidad) {
		getHibernateTemplate().saveOrUpdate(pagoParcialidad);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PagoParcialidad> getAll() {
		List<PagoParcialidad> pagoParcialidades = (List<PagoParcialidad>) getHibernateTemplate()
				.find(" from PagoParcialidad as pagoparcialidad");
		return pagoParcialidades;
	}

	@SuppressWarnings("unchecked")
	@Override
	public PagoParcialidad getById(Long id) {
		// Uses an HQL query on idPagoParcialidad rather than a direct id load, so a missing id
		// gives null instead of an error.
		List<PagoParcialidad> pagoParcialidades = (List<PagoParcialidad>) getHibernateTemplate().find(
				"from PagoParcialidad as pagoparcialidad where pagoparcialidad.idPagoParcialidad = ?", id);
		return (pagoParcialidades.size() > 0 ? pagoParcialidades.get(0) : null);
	}
}
