/*
 * Spring service that saves Deduccion records and lists those belonging to one ReciboNomina,
 * delegating both operations to DeduccionDAO.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.DeduccionDAO;
import com.bratanix.desktop.domain.Deduccion;
import com.bratanix.desktop.domain.ReciboNomina;
import com.bratanix.desktop.sdk.services.DeduccionService;
import org.springframework.transaction.annotation.Transactional;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DeduccionServiceImpl implements DeduccionService {
    @Autowired
    private DeduccionDAO deduccionDAO;

    @Transactional
    public void save(Deduccion deduccion) {
        deduccionDAO.save(deduccion);
    }

    public List<Deduccion> getByReciboNomina(ReciboNomina reciboNomina) {
        return deduccionDAO.getByReciboNomina(reciboNomina);
    }
}
