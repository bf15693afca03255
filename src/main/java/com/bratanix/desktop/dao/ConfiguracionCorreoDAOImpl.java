/*
 * Saves and reads ConfiguracionCorreo entities through a HibernateTemplate after init wires in the
 * SessionFactory. getConfiguracionCorreo and getByNegocio run the same negocio query; the first
 * returns every match, the second only the first match or null.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.ConfiguracionCorreo;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class ConfiguracionCorreoDAOImpl extends HibernateDaoSupport implements ConfiguracionCorreoDAO {

	/**
	 * The logger is named after the runtime class, so a subclass logs under its own name.
	 */
	protected Logger log = LogManager.getLogger(this.getClass().getName());

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(ConfiguracionCorreo configuracionCorreo) {
		getHibernateTemplate().saveOrUpdate(configuracionCorreo);
	}

	@Override
	public List<ConfiguracionCorreo> getConfiguracionCorreo(Negocio negocio) {
		@SuppressWarnings("unchecked")
		List<ConfiguracionCorreo> toReturn = (List<ConfiguracionCorreo>) getHibernateTemplate().find(" from ConfiguracionCorreo as cc where cc.negocio=?", negocio);
		return toReturn;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ConfiguracionCorreo> getAll() {
		return (List<ConfiguracionCorreo>) getHibernateTemplate().find(" from ConfiguracionCorreo as cc");
	}

	@SuppressWarnings("unchecked") @Override public ConfiguracionCorreo getByNegocio(Negocio negocio) {
		List<ConfiguracionCorreo> toReturn = (List<ConfiguracionCorreo>) getHibernateTemplate().find(" from ConfiguracionCorreo as cc where cc.negocio=?", negocio);
		// Checks the find result for null and emptiness; when a negocio has several
		// configurations, only the first one returned is used, and no ordering decides which one
		// that is.
		return (toReturn != null && toReturn.size() > 0) ? toReturn.get(0) : null;
	}

}
