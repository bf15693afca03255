/*
 * Repository-registered UtilDAO built on HibernateDaoSupport, with the SessionFactory injected
 * through init and a log4j logger.
 */
package com.bratanix.desktop.dao;

import java.sql.Connection;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class UtilDAOImpl extends HibernateDaoSupport implements UtilDAO{

	/**
	 * The logger is named after the runtime class, so a subclass logs under its own name; it is
	 * held per instance and is protected so subclasses can use it.
	 */
	protected Logger log = LogManager.getLogger(this.getClass().getName());

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	@Override
	public Connection getConnection() {
		return null;
	}

}
