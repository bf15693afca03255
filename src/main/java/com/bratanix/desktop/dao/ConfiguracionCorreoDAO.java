/*
 * Declares persistence for ConfiguracionCorreo: saving, listing all, and looking up by negocio
 * either as a list or as a single record.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.ConfiguracionCorreo;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

public interface ConfiguracionCorreoDAO {

	public void save(ConfiguracionCorreo configuracionCorreo);

	public List<ConfiguracionCorreo> getConfiguracionCorreo(Negocio negocio);

	public List<ConfiguracionCorreo> getAll();

	public ConfiguracionCorreo getByNegocio(Negocio negocio);

}
