/*
 * Contract for BridgeTxtConf settings tied to a Negocio: one lookup uses the Negocio alone, the
 * other narrows it further by an identificador string.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.BridgeTxtConf;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

public interface BridgeTxtConfService {
	void save(BridgeTxtConf bridgeTxtConf);

	BridgeTxtConf getBridgeTxtConf(Negocio negocio);

	List<BridgeTxtConf> getAll();

	BridgeTxtConf getBridgeTxtConfByNegocioID(Negocio negocio, String identificador);
}
