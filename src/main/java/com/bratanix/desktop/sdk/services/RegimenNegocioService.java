/*
 * Declares saving a RegimenNegocio, single lookups by descripcion within a Negocio or by Long id,
 * and removing a given list.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.RegimenNegocio;

import java.util.List;

public interface RegimenNegocioService {
    void save(RegimenNegocio rf);
    RegimenNegocio getByDescription(String descripcion, Negocio negocio);
    void removeRegimenesNegocio(List<RegimenNegocio> negociosRegimen);
    RegimenNegocio getByID(Long id);
}
