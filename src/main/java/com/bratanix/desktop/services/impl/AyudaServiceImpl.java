/*
 * Spring service over AyudaDAO in which each method opens or joins a Spring transaction and
 * returns the DAO result unchanged, covering save, full listing and lookups by app id, description
 * and parent entry.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.AyudaDAO;
import com.bratanix.desktop.domain.Ayuda;
import com.bratanix.desktop.sdk.services.AyudaService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AyudaServiceImpl implements AyudaService{
	
	@Autowired
	AyudaDAO ayudaDAO;
	
	@Transactional
	@Override
	public void save(Ayuda ayuda) {
		ayudaDAO.save(ayuda);
	}
	
	@Transactional
	public List<Ayuda> getAll() {
		return ayudaDAO.getAll();
	}
	
	@Transactional
	@Override
	public List<Ayuda> getByIdApp(String idApp) {
		return ayudaDAO.getByIdApp(idApp);
	}
	
	@Transactional
	@Override
	public List<Ayuda> getByDsc(String dsc) {
		return ayudaDAO.getByDsc(dsc);
	}
	
	@Transactional
	@Override
	public List<Ayuda> getByParent(Ayuda ayuda) {
		return ayudaDAO.getByParent(ayuda);
	}
	
	@Transactional
	@Override
	public List<Ayuda> getByParentApp(Ayuda ayuda, String idApp) {
		return ayudaDAO.getByParentApp(ayuda, idApp);
	}
	
	@Transactional
	@Override
	public Ayuda getParentByIdApp(String idApp) {
		return ayudaDAO.getParentByIdApp(idApp);
	}
}
