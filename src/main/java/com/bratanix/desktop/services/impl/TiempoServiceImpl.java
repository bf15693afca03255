/*
 * Provides save and a parameterless getTiempo lookup for Tiempo records, both run in Spring
 * transactions and delegated unchanged to TiempoDAO. Which Tiempo record getTiempo returns is
 * decided entirely by the DAO.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.TiempoDAO;
import com.bratanix.desktop.domain.Tiempo;
import com.bratanix.desktop.sdk.services.TiempoService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TiempoServiceImpl implements TiempoService {

    @Autowired
    private TiempoDAO tiempoDAO;

    @Override
    @Transactional
    public void save(Tiempo tiempo) {
        tiempoDAO.save(tiempo);
    }

    @Override
    @Transactional
    public Tiempo getTiempo() {
        return tiempoDAO.getTiempo();
    }
}
