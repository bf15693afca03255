/*
 * Declares saving a RegimenComprobante; the lookup takes a Comprobante but returns a Regimen, not
 * a RegimenComprobante.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.Regimen;
import com.bratanix.desktop.domain.RegimenComprobante;

public interface RegimenComprobanteService {
    void save(RegimenComprobante rf);
    Regimen getFirstRegimenComprobante(Comprobante comprobante);
}
