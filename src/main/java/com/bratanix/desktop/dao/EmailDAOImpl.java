/*
 * Implements EmailDAO on Spring's HibernateTemplate, relying on init to set the SessionFactory
 * before use. save inserts or updates.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Email;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

/**
 * Implementacion del Data Access Object (DAO) para la entidad Email.
 */
@Repository
public class EmailDAOImpl extends HibernateDaoSupport implements EmailDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(Email email) {
		getHibernateTemplate().saveOrUpdate(email);
	}

	@Override
	public Email getById(Long id) {
		List<Email> emails = getHibernateTemplate().find(" from Email as e where e.idEmail=?", id);
		// An id with no matching row gives an empty list, so the method returns null rather than
		// throwing an exception.
		return emails.size() > 0 ? emails.get(0) : null;
	}

	@Override
	public List<Email> getAll() {
		return getHibernateTemplate().find(" from Email as e");
	}

}
