/*
 * Declares saving a NegocioFirmaAutorizacion and fetching one per Negocio; getByNegocio returns a
 * single object, not a list.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.NegocioFirmaAutorizacion;

public interface NegocioFirmaAutorizacionService {
    void save(NegocioFirmaAutorizacion negocioFirmaAutorizacion);
    NegocioFirmaAutorizacion getByNegocio(Negocio negocio);
}
