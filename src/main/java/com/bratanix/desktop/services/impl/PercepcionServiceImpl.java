/*
 * Spring service for Percepcion (payroll earnings) entries that delegates to the injected
 * PercepcionDAO. Saving is transactional; listing the entries of a payroll receipt carries no
 * @Transactional.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.PercepcionDAO;
import com.bratanix.desktop.domain.Percepcion;
import com.bratanix.desktop.domain.ReciboNomina;
import com.bratanix.desktop.sdk.services.PercepcionService;
import org.springframework.transaction.annotation.Transactional;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PercepcionServiceImpl implements PercepcionService {

    @Autowired
    private PercepcionDAO percepcionDAO;

    @Override
    @Transactional
    public void save(Percepcion percepcion) {
        percepcionDAO.save(percepcion);
    }

    /**
     * Returns the DAO's list for the given receipt as is. This service applies no ordering or
     * totals.
     */
    @Override
    public List<Percepcion> getByReciboNomina(ReciboNomina reciboNomina) {
        return percepcionDAO.getByReciboNomina(reciboNomina);
    }
}
