/*
 * Declares saving a LicenciaSerie and listing them for one Negocio, narrowed by tipo and serie
 * strings.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.LicenciaSerie;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

public interface LicenciaSerieService {
    void save(LicenciaSerie licenciaSerie);
    List<LicenciaSerie> getLicenciasPorNegocioYTipo(Negocio negocio, String tipo, String serie);
}
