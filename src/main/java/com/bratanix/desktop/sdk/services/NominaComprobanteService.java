/*
 * Declares saving a NominaComprobante and two single-result lookups, one by an rfc string within a
 * Negocio and one by its Comprobante.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.NominaComprobante;

public interface NominaComprobanteService {
    void save(NominaComprobante nominaComprobante);
    NominaComprobante getNominasByRfcNegocio(String rfc, Negocio negocio);
    NominaComprobante getByComprobante(Comprobante comprobante);
}
