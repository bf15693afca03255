/*
 * Declares saving a PercepcionesYDeducciones object and listing the ones that belong to a given
 * NominaComprobante.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.NominaComprobante;
import com.bratanix.desktop.domain.PercepcionesYDeducciones;

import java.util.List;

public interface PercepcionesYDeduccionesService {
    void save(PercepcionesYDeducciones percepcionYDeduccion);
    List<PercepcionesYDeducciones> getByNominaComprobante(NominaComprobante nominaComprobante);
}
