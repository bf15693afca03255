/*
 * Declares saving and listing Giro objects, fetching the Giro for a Negocio or one matching a
 * descripcion, and listing defaults.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

public interface GiroService {
	public void save(Giro giro);
	public List<Giro> getAll();
	public Giro getGiroByNegocio(Negocio n);
	public List<Giro> getGiroDefault();
	public Giro getGiroByDescripcion(String descripcion);
}
