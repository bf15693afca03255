/*
 * Declares saving a NegocioNomina and looking up a single one by Negocio.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.NegocioNomina;

public interface NegocioNominaService {
    void save(NegocioNomina negocioNomina);
    NegocioNomina getByNegocio(Negocio negocio);
}
