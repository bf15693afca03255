/*
 * Provides saving, listing and overlap searching for SerieDeleted records. save and the listings
 * go straight to SerieDeletedDAO in a transaction. getByRFCSerieFolios filters in memory: it loads
 * the deleted series for an RFC through getBySucursalRFC with a null Sucursal, keeps those whose
 * serie name equals the requested one, and keeps only those whose inclusive folio range overlaps
 * the requested range.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.SerieDeletedDAO;
import com.bratanix.desktop.domain.SerieDeleted;
import com.bratanix.desktop.domain.Sucursal;
import com.bratanix.desktop.sdk.services.SerieDeletedService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SerieDeletedServiceImpl implements SerieDeletedService {

    @Autowired
    SerieDeletedDAO serieDeletedDAO;

    @Override
    @Transactional
    public void save(SerieDeleted serieDeleted) {
        serieDeletedDAO.save(serieDeleted);
    }

    @Transactional
    public List<SerieDeleted> getAll() {
        return serieDeletedDAO.getAll();
    }

    @Transactional
    public List<SerieDeleted> getBySucursalRFC(Sucursal sucursal, String RFC) {
        return serieDeletedDAO.getBySucursalRFC(sucursal, RFC);
    }

    /**
     * Returns the deleted series for this RFC with the same serie name whose folio range overlaps
     * the requested range.
     */
    @Transactional
    public List<SerieDeleted> getByRFCSerieFolios(String RFC, String serieString, String noFolioInicial,
                                                  String noFolioFinal) {
        // Folio bounds arrive as strings, so a null or non-numeric value throws
        // NumberFormatException before any query runs.
        long folioInicialSerie = Long.valueOf(noFolioInicial);
        long folioFinalSerie = Long.valueOf(noFolioFinal);

        List<SerieDeleted> toReturn = new ArrayList<>();

        // This call runs inside this method's own transaction, because it does not go back through
        // the Spring proxy. An empty result simply yields an empty list.
        List<SerieDeleted> listOfSeries = this.getBySucursalRFC(null, RFC);
        for (SerieDeleted tempSerie : listOfSeries) {
            // The name match is exact and case-sensitive. Stored bounds are also parsed, so a
            // non-numeric stored folio throws here.
            if (tempSerie.getSerie().equals(serieString)) {
                long folioInicial = Long.valueOf(tempSerie.getNoFolioInicial());
                long folioFinal = Long.valueOf(tempSerie.getNoFolioFinal());
                // Example: a stored range of 10–20 matches a request of 5–15, 15–25 or 5–25; the
                // second check catches a request that fully covers it.
                if (folioInicialSerie >= folioInicial && folioInicialSerie <= folioFinal) {
                    toReturn.add(tempSerie);
                } else {
                    // Bounds are inclusive. A request of 20–30 against a stored 10–20 matches
                    // through the first check, while 21–30 fails both checks and is skipped.
                    if (folioFinalSerie >= folioInicial && folioInicialSerie <= folioFinal) {
                        toReturn.add(tempSerie);
                    }
                }
            }
        }
        return toReturn;
    }

}
