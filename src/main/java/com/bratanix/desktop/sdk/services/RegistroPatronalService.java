/*
 * Declares saving RegistroPatronal objects, listing them, and fetching a single one per Negocio
 * through getByNegocio.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.RegistroPatronal;

import java.util.List;

public interface RegistroPatronalService {
    void save(RegistroPatronal registroPatronal);
    List<RegistroPatronal> getAll();
    RegistroPatronal getByNegocio(Negocio negocio);
}
