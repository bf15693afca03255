/*
 * A second TelefonoDAO implementation on HibernateDaoSupport; unlike TelefonoDAOImpl, it has no
 * @Repository annotation and no injected SessionFactory setter.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Telefono;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class TelefonoDAOImp extends HibernateDaoSupport implements TelefonoDAO {

	@Override
	public Telefono getById(Long id) {
		
		return null;
	}

	@Override
	public void save(Telefono telefono) {
		
		
	}

	@Override
	public List<Telefono> getAll() {
		
		return null;
	}

}
