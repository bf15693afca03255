/*
 * Declares saving Etiqueta objects and listing them in full, as defaults, or filtered by Negocio,
 * Giro, descripcion or status, plus lookups by identificador.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Etiqueta;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

public interface EtiquetaService {
	public void save(Etiqueta etiqueta);
	public List<Etiqueta> getAll();
	public List<Etiqueta> getAllDefault();
	public List<Etiqueta> getAllDefaultInit();
	public List<Etiqueta> getByNegocio(Negocio n);
	public List<Etiqueta> getByDscr(String descripcion, Negocio negocio);
	public List<Etiqueta> getByStatusAndNegocio(Integer status, Negocio negocio);
	public List<Etiqueta> getByGiro(Giro giro);
	/**
	 * Overloaded: this one-argument form returns one Etiqueta, while the two-argument form below
	 * returns a List scoped to a Negocio. Java tells them apart by parameter count.
	 */
	public Etiqueta getByIdentificador(String identificador);
	public List<Etiqueta> getByStatusDefaultAndNegocio(Integer defaultStatus,
			Negocio negocioDefault);
	public List<Etiqueta> getByIdentificador(String idetificador, Negocio negocioLogged);
	/**
	 * Takes the same parameter types as the two-argument getByIdentificador, so only the method
	 * name separates the two.
	 */
	public List<Etiqueta> getByIdDscrNull(String identificador, Negocio negocioLogged);

}
