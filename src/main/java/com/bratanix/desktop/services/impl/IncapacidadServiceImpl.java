/*
 * Service for Incapacidad records that hands each call unchanged to the injected IncapacidadDAO.
 * Saving runs under Spring's @Transactional when called through the bean proxy. The ReciboNomina
 * lookup has no @Transactional of its own, so it joins the caller's transaction if there is one.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.IncapacidadDAO;
import com.bratanix.desktop.domain.Incapacidad;
import com.bratanix.desktop.domain.ReciboNomina;
import com.bratanix.desktop.sdk.services.IncapacidadService;
import org.springframework.transaction.annotation.Transactional;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class IncapacidadServiceImpl implements IncapacidadService {

    @Autowired
    private IncapacidadDAO incapacidadDAO;

    @Override
    @Transactional
    public void save(Incapacidad incapacidad) {
        incapacidadDAO.save(incapacidad);
    }

    /**
     * Gives back whatever list the DAO returns for the given payroll receipt, with no filtering,
     * sorting or copying here.
     */
    @Override
    public List<Incapacidad> getByReciboNomina(ReciboNomina reciboNomina) {
        return incapacidadDAO.getByReciboNomina(reciboNomina);
    }
}
