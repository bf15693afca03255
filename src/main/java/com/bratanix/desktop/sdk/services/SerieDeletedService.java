/*
 * Declares saving SerieDeleted objects and listing them all, by Sucursal and rfc, or by rfc, serie
 * and folioInicio and folioFin strings.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.SerieDeleted;
import com.bratanix.desktop.domain.Sucursal;

import java.util.List;

public interface SerieDeletedService {
    void save(SerieDeleted serieDeleted);
    List<SerieDeleted> getAll();
    List<SerieDeleted> getBySucursalRFC(Sucursal sucursal, String rfc);
    List<SerieDeleted> getByRFCSerieFolios(String rfc, String serie, String folioInicio, String folioFin);
}
