/*
 * Declares saving a PedimentoAduanal and two single-result lookups, one by Long id and one by its
 * ComprobanteConcepto.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.ComprobanteConcepto;
import com.bratanix.desktop.domain.PedimentoAduanal;

public interface PedimentoAduanalService {
    void save(PedimentoAduanal pedimentoAduanal);
    PedimentoAduanal getById(Long id);
    PedimentoAduanal getByComprobanteConcepto(ComprobanteConcepto comprobanteConcepto);
}
