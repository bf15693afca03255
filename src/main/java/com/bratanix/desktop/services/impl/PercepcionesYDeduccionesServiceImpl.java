/*
 * Spring service for PercepcionesYDeducciones records, the earnings and deductions grouped under a
 * payroll receipt record. It saves them and lists those for one NominaComprobante, both through
 * the injected DAO held in the incapacidadesDAO field.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.PercepcionesYDeduccionesDAO;
import com.bratanix.desktop.domain.NominaComprobante;
import com.bratanix.desktop.domain.PercepcionesYDeducciones;
import com.bratanix.desktop.sdk.services.PercepcionesYDeduccionesService;
import org.springframework.transaction.annotation.Transactional;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PercepcionesYDeduccionesServiceImpl implements PercepcionesYDeduccionesService {

    @Autowired
    private PercepcionesYDeduccionesDAO incapacidadesDAO;

    @Override
    @Transactional
    public void save(PercepcionesYDeducciones percepcionesAndDeducciones) {
        incapacidadesDAO.save(percepcionesAndDeducciones);
    }

    @Override
    public List<PercepcionesYDeducciones> getByNominaComprobante(NominaComprobante idNominaComprobante) {
        return incapacidadesDAO.getByNominaComprobante(idNominaComprobante);
    }
}
