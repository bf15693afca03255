/*
 * Declares saving and listing EstructuraMoneda objects, either scoped to a Negocio or as defaults,
 * plus lookups by code.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.EstructuraMoneda;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

public interface EstructuraMonedaService {
	public void save(EstructuraMoneda estructuraMoneda);
	public List<EstructuraMoneda> getEstructuraMoneda(Negocio negocio);
	public List<EstructuraMoneda> getAll();
	public List<EstructuraMoneda> getByStatusAndNegocio(Integer status, Negocio negocio);
	public List<EstructuraMoneda> getAllDefault();
	/**
	 * Pairs with getByCodeDefault below, which takes the same code without a Negocio.
	 */
	public EstructuraMoneda getByCode(String code, Negocio negocio);
	public EstructuraMoneda getByCodeDefault(String code);
}
