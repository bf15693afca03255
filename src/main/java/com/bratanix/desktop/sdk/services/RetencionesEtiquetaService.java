/*
 * Declares saving a RetencionesEtiqueta; getById returns a list for a Long id, and getByAll lists
 * them.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.RetencionesEtiqueta;

import java.util.List;

public interface RetencionesEtiquetaService {
    void save(RetencionesEtiqueta retencionesEtiqueta);
    List<RetencionesEtiqueta> getById (Long id);
    List<RetencionesEtiqueta> getByAll();
}
