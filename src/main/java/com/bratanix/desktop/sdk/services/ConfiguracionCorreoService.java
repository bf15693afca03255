/*
 * Declares saving and listing ConfiguracionCorreo objects; a Negocio argument can yield either a
 * List or a single object.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.ConfiguracionCorreo;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

public interface ConfiguracionCorreoService {
	public void save(ConfiguracionCorreo configuracionCorreo);
	public List<ConfiguracionCorreo> getConfiguracionCorreo(Negocio negocio);
	public List<ConfiguracionCorreo> getAll();
	/**
	 * Returns one ConfiguracionCorreo for a Negocio, while getConfiguracionCorreo returns a List
	 * for the same argument type.
	 */
	public ConfiguracionCorreo getByNegocio(Negocio negocio);
}
