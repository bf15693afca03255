/*
 * Declares saving a ReceptorRetenciones and fetching a single one by rfc string.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.ReceptorRetenciones;

public interface ReceptorRetencionesService {
    void save(ReceptorRetenciones receptorRetenciones);
    ReceptorRetenciones getByRfc(String rfc);
}
