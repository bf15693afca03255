/*
 * Spring service whose only method passes a CondicionesTrabajo to the injected DAO's save, with no
 * @Transactional, so this class starts no transaction for it.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.CondicionesTrabajoDAO;
import com.bratanix.desktop.domain.CondicionesTrabajo;
import com.bratanix.desktop.sdk.services.CondicionesTrabajoService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CondicionesTrabajoServiceImpl implements CondicionesTrabajoService {
	
	@Autowired
	private CondicionesTrabajoDAO condicionesTrabajoDAO;

	public void save(CondicionesTrabajo condicionesTrabajo) {
		condicionesTrabajoDAO.save(condicionesTrabajo);
	}

}
