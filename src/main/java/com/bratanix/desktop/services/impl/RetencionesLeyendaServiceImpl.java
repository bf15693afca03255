/*
 * Provides save and lookup for RetencionesLeyenda records as a Spring service. Each call is
 * delegated unchanged to RetencionesLeyendaDAO within a Spring-managed transaction. No state
 * besides the DAO reference is held, and arguments and results are not inspected.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.RetencionesLeyendaDAO;
import com.bratanix.desktop.domain.RetencionesLeyenda;
import com.bratanix.desktop.sdk.services.RetencionesLeyendaService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RetencionesLeyendaServiceImpl implements RetencionesLeyendaService{

    @Autowired
    RetencionesLeyendaDAO retencionesLeyendaDAO;

    @Transactional
    public void save(RetencionesLeyenda leyenda) {
        retencionesLeyendaDAO.save(leyenda);
    }

    /**
     * Lookup by id yields a list straight from the DAO rather than a single RetencionesLeyenda.
     */
    @Transactional
    public List<RetencionesLeyenda> getById(Long id) {
        return retencionesLeyendaDAO.getById(id);
    }

    @Transactional
    public List<RetencionesLeyenda> getByAll() {
        return retencionesLeyendaDAO.getByAll();
    }
}
