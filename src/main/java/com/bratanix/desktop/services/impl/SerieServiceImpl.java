/*
 * Manages Serie records, the folio series kept per RFC and Sucursal. save, delete and most lookups
 * go straight to SerieDAO. incrementFolio reads the current folio as text, adds one and saves the
 * Serie back. getByRFCSerieFolios loads all series of an RFC and filters them in memory by name
 * and by overlapping inclusive folio range. Only some lookups are marked @Transactional; the rest
 * run in the caller's transaction, if any.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.SerieDAO;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.domain.Sucursal;
import com.bratanix.desktop.sdk.services.SerieService;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SerieServiceImpl implements SerieService {

    /**
     * The logger is named after the runtime class, so a subclass logs under its own name.
     */
    protected Logger log = LogManager.getLogger(this.getClass().getName());

    @Autowired
    private SerieDAO serieDAO;

    @Override
    @Transactional
    public void save(Serie serie) {
        serieDAO.save(serie);
    }

    @Transactional
    public void delete(Serie serie) {
        serieDAO.delete(serie);
    }

    @Override
    @Transactional
    public void incrementFolio(Serie serie) {
        log.info("incrementaFolio called");
        // The Sucursal's name is read for logging, so the Serie must have a Sucursal set;
        // otherwise this throws NullPointerException before anything changes.
        log.info("serie: " + serie.getSerie() + " rfc: " + serie.getRFC() + " asignado a: " + serie.getSucursal().getNombre() +
                " tipo de comprobante: " + serie.getTipoDeComprobante());
        long folioNumber = 0;
        try {
            // A null or non-numeric folio makes parseLong throw. The catch logs it and returns
            // without incrementing or saving, so the caller sees no exception.
            folioNumber = Long.parseLong(serie.getNoFolioActual());
        } catch (NumberFormatException nfe) {
            log.error("NumberFormatException");
            nfe.printStackTrace();
            return;
        }
        log.info("Folio actual: " + folioNumber);
        ++folioNumber;
        // Worked example: "41" becomes "42". Because the text is rebuilt from a long, leading
        // zeros are dropped, so "007" becomes "8".
        serie.setNoFolioActual(String.valueOf(folioNumber));
        serieDAO.save(serie);
        log.info("Folio aumentado: " + folioNumber);
    }

    @Transactional
    public List<Serie> getAll() {
        return serieDAO.getAll();
    }

    @Transactional
    public List<Serie> getBySucursalRFC(Sucursal sucursal, String RFC) {
        return serieDAO.getBySucursalRFC(sucursal, RFC);
    }

    @Transactional
    public List<Serie> getByRFCSerieFolios(String RFC, String serieString, String noFolioInicial,
                                           String noFolioFinal) {
        // Null or non-numeric bounds throw NumberFormatException before the DAO is queried.
        long folioInicialSerie = Long.valueOf(noFolioInicial);
        long folioFinalSerie = Long.valueOf(noFolioFinal);

        List<Serie> toReturn = new ArrayList<>();

        List<Serie> listOfSeries = this.getBySucursalRFC(null, RFC);
        for (Serie tempSerie : listOfSeries) {
            if (tempSerie.getSerie().equals(serieString)) {
                long folioInicial = Long.valueOf(tempSerie.getNoFolioInicial());
                long folioFinal = Long.valueOf(tempSerie.getNoFolioFinal());
                // A request range that strictly encloses a stored range is caught by the second
                // check.
                if (folioInicialSerie >= folioInicial && folioInicialSerie <= folioFinal) {
                    toReturn.add(tempSerie);
                } else {
                    // Bounds are inclusive. A stored 10–20 matches a request of 20–30 through the
                    // first check, while a request of 1–9 fails both checks and is skipped.
                    if (folioFinalSerie >= folioInicial && folioInicialSerie <= folioFinal) {
                        toReturn.add(tempSerie);
                    }
                }
            }
        }
        return toReturn;
    }

    @Transactional
    public List<Serie> getAprobacionByNegocioYSerie(Negocio negocio, String serie) {
        return serieDAO.getAprobacionByNegocioYSerie(negocio, serie);
    }

    public Serie getBySucursalNegocioRFCSerie(Sucursal sucursal, String RFC, String serie) {
        return serieDAO.getBySucursalNegocioRFCSerie(sucursal, RFC, serie);
    }

    public List<Serie> getBySerie(Negocio negocio) {
        return serieDAO.getBySerie(negocio);
    }

    public Serie getByTipoSerie(String serieAutilizar, String tipoComprobante, String folioInicial, String folioFinal,
                                Negocio negocio) {
        return serieDAO.getByTipoSerie(serieAutilizar, tipoComprobante, folioInicial, folioFinal, negocio);
    }

}
