/*
 * Declares saving and listing Descuento objects, with lists filtered by name, status, Negocio or
 * Giro.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Descuento;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

public interface DescuentoService {
	public void save(Descuento descuento);
	public List<Descuento> getAll();
	/**
	 * A final marker on an interface parameter binds nothing in implementing classes.
	 */
	public List<Descuento> getByName(String name, final Negocio negocio);
	public List<Descuento> getByNegocio(final Negocio negocio);
	public List<Descuento> getByStatusAndNegocio(Integer status, Negocio negocio);
	public List<Descuento> getByGiro(Giro giro);
	 
}
