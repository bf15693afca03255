/*
 * Declares persistence for EstructuraMoneda: saving, listing all, listing by Negocio or by status
 * within a Negocio, listing defaults, and looking one up by code either within a Negocio or among
 * the defaults.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.EstructuraMoneda;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

public interface EstructuraMonedaDAO {
	
	void save(EstructuraMoneda estructuraMoneda);

	List<EstructuraMoneda> getEstructuraMoneda(Negocio negocio);
	
	List<EstructuraMoneda> getAll();
	
	List<EstructuraMoneda> getByStatusAndNegocio(Integer status, Negocio negocio);

	List<EstructuraMoneda> getAllDefault();

	EstructuraMoneda getByCode(String code, Negocio negocio);
	
	EstructuraMoneda getByCodeDefault(String code);
	
	
}
