/*
 * Provides save, lookup by id and full listing for Telefono records. Every call passes unchanged
 * to TelefonoDAO inside a Spring-managed transaction. No validation or caching happens in this
 * layer; results and failures come directly from the DAO.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.TelefonoDAO;
import com.bratanix.desktop.domain.Telefono;
import com.bratanix.desktop.sdk.services.TelefonoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TelefonoServiceImpl implements TelefonoService {

    @Autowired
    TelefonoDAO telefonoDAO;

    @Override
    @Transactional
    public void save(Telefono telefono) {
        telefonoDAO.save(telefono);
    }

    @Transactional
    public Telefono getById(Long id) {
        return telefonoDAO.getById(id);
    }

    @Transactional
    public List<Telefono> getAll() {
        return telefonoDAO.getAll();
    }

}
