/*
 * Spring service that hands saves and lookups of ConfiguracionCorreo records to the injected
 * ConfiguracionCorreoDAO, each wrapped by @Transactional when called through the Spring proxy.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.ConfiguracionCorreoDAO;
import com.bratanix.desktop.domain.ConfiguracionCorreo;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.sdk.services.ConfiguracionCorreoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ConfiguracionCorreoServiceImpl implements ConfiguracionCorreoService {

	@Autowired
	ConfiguracionCorreoDAO configuracionCorreoDAO;
	
	@Transactional
	public void save(ConfiguracionCorreo configuracionCorreo) {
		configuracionCorreoDAO.save(configuracionCorreo);
	}

	/**
	 * Returns every matching record for the negocio as a list, while getByNegocio returns a single
	 * record, and the DAO decides which one that is.
	 */
	@Transactional
	public List<ConfiguracionCorreo> getConfiguracionCorreo(Negocio negocio) {
		return configuracionCorreoDAO.getConfiguracionCorreo(negocio);
	}

	@Transactional
	public List<ConfiguracionCorreo> getAll() {
		return configuracionCorreoDAO.getAll();
	}

	@Transactional
	public ConfiguracionCorreo getByNegocio(Negocio negocio) {
		return configuracionCorreoDAO.getByNegocio(negocio);
	}

}
