package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.BridgeTxtConf;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

/**
 * Declares storage for BridgeTxtConf settings tied to a Negocio: save, list all, fetch the general
 * entry, or fetch one by identifier.
 */
public interface BridgeTxtConfDAO {
	public void save(BridgeTxtConf bridgeTxtConf);

	public BridgeTxtConf getBridgeTxtConf(Negocio negocio);

	public List<BridgeTxtConf> getAll();

	public BridgeTxtConf getBridgeTxtConfByNegocioID(Negocio negocio, String identificador);
}
