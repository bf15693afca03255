/*
 * Spring service for Negocio (business) records, built on the injected NegocioDAO. Save and delete
 * are the only methods with logic of their own. They set status codes from DBConstants before
 * persisting, so delete is a soft delete: the row is kept and marked deleted. The remaining
 * lookups, by RFC, name, legal name (razón social) or extra receipt fields, pass straight through,
 * all within a transaction.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.NegocioDAO;
import com.bratanix.desktop.domain.CampoExtraComprobante;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.domain.Sucursal;
import com.bratanix.desktop.sdk.services.NegocioService;

import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class NegocioServiceImpl implements NegocioService {

    @Autowired
    private NegocioDAO negocioDAO;

    /**
     * Every save forces the status to active, including for a business previously marked deleted,
     * so saving a deleted business brings it back as active.
     */
    @Override
    @Transactional
    public void save(Negocio negocio) {
        negocio.setStatus(DBConstants.STATUS_ACTIVE);
        negocioDAO.save(negocio);

    }

    /**
     * Marks the business and each series of each of its branches as deleted, then saves the
     * business once. With 2 branches of 3 series each, 6 series are flagged plus the business, for
     * a single DAO call. The branches themselves keep their status.
     */
    @Override
    @Transactional
    public void delete(Negocio negocio) {
        negocio.setStatus(DBConstants.STATUS_DELETED);
        // Expects non-null sets from getSucursales and getSeries. An empty set just skips its
        // loop.
        Set<Sucursal> sucursales = negocio.getSucursales();
        for (Sucursal currentSucursal: sucursales)
        {
            Set<Serie> series = currentSucursal.getSeries();
            for (Serie currentSerie: series)
            {
                // Series are changed in place on the loaded objects and are not saved one by one
                // here.
                currentSerie.setStatus(DBConstants.STATUS_DELETED);
            }
        }
        // The only persistence call in delete. It runs after all status changes so that they all
        // land in the same transaction.
        negocioDAO.save(negocio);
    }

    @Override
    @Transactional
    public Negocio findNegocio(String rfc, String nombreNegocio,  String razonSocial) {
        return negocioDAO.findNegocio(rfc, nombreNegocio, razonSocial);
    }

    @Transactional
    public List<Negocio> getAll(){
        return negocioDAO.getAll();
    }

    @Override
    @Transactional
    public Set<CampoExtraComprobante> getCamposExtras(Negocio negocio) {
        return negocioDAO.getCamposExtras(negocio);
    }

    @Override
    @Transactional
    public List<Negocio> findNegocioWithRFCRazon(String rfc, String razonSocial) {
        return negocioDAO.findNegocioWithRFCRazon(rfc, razonSocial);
    }

    @Override
    @Transactional
    public Negocio findNegocioByRfc(String rfc) {
        return negocioDAO.findNegocioByRfc(rfc);
    }
}
