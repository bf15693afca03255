/*
 * Spring service for Direccion records that saves them and reads one by id or all of them through
 * DireccionDAO, each call inside a transaction.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.DireccionDAO;
import com.bratanix.desktop.domain.Direccion;
import com.bratanix.desktop.sdk.services.DireccionService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DireccionServiceImpl implements DireccionService {

    @Autowired
    DireccionDAO direccionDAO;

    @Override
    @Transactional
    public void save(Direccion dir) {
        direccionDAO.save(dir);
    }

    /**
     * The id is passed straight through, so the result for an unknown or null id is whatever
     * DireccionDAO.getById gives.
     */
    @Transactional
    public Direccion getById(Long id) {
        return direccionDAO.getById(id);
    }

    @Transactional
    public List<Direccion> getAll() {
        return direccionDAO.getAll();
    }

}
