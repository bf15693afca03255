/*
 * Spring service for NominaComprobante records, the payroll data attached to a receipt, delegating
 * to the injected DAO. Saving and the lookup by RFC within a business are transactional; the
 * lookup by receipt is not marked and joins any caller transaction.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.NominaComprobanteDAO;
import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.NominaComprobante;
import com.bratanix.desktop.sdk.services.NominaComprobanteService;
import org.springframework.transaction.annotation.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NominaComprobanteServiceImpl implements NominaComprobanteService {

    @Autowired
    private NominaComprobanteDAO nominaDAO;

    @Override
    @Transactional
    public void save(NominaComprobante nominaComprobante) {
        nominaDAO.save(nominaComprobante);
    }

    /**
     * Despite the plural in its name, it returns a single NominaComprobante for the RFC and
     * business pair.
     */
    @Override
    @Transactional
    public NominaComprobante getNominasByRfcNegocio(String rfc, Negocio negocio) {
        return nominaDAO.getNominasByRfcNegocio(rfc,negocio);
    }

    /**
     * The parameter named idComprobante is the Comprobante entity itself, not an id value.
     */
    @Override
    public NominaComprobante getByComprobante(Comprobante idComprobante) {
        return nominaDAO.getByComprobante(idComprobante);
    }
}
