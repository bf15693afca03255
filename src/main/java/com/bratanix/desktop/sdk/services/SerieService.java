/*
 * Declares save, delete and incrementFolio operations on a Serie, plus queries by Sucursal and
 * rfc, by rfc, serie and folio bounds passed as strings, or by Negocio;
 * getBySucursalNegocioRFCSerie and getByTipoSerie return a single Serie, the rest return lists.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.domain.Sucursal;

import java.util.List;

public interface SerieService {
    void save(Serie serie);
    void delete(Serie serie);
    void incrementFolio(Serie serie);
    List<Serie> getAll();
    List<Serie> getBySucursalRFC(Sucursal sucursal, String rfc);
    List<Serie> getByRFCSerieFolios(String rfc, String serie, String folioInicio, String folioFin);
    List<Serie> getAprobacionByNegocioYSerie(Negocio negocio, String serie);
    Serie getBySucursalNegocioRFCSerie(Sucursal sucursal, String rfc, String serie);
    List<Serie> getBySerie(Negocio negocio);
    Serie getByTipoSerie(String serie, String tipoComprobante, String folioInicial, String folioFinal, Negocio negocio);
}
