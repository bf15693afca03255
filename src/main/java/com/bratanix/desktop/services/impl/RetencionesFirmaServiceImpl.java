/*
 * Provides save and lookup for RetencionesFirma records as a Spring service. Every method passes
 * its argument unchanged to the injected RetencionesFirmaDAO and runs in a Spring transaction.
 * Nothing else is kept or checked here.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.RetencionesFirmaDAO;
import com.bratanix.desktop.domain.RetencionesFirma;
import com.bratanix.desktop.sdk.services.RetencionesFirmaService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RetencionesFirmaServiceImpl implements RetencionesFirmaService {

    @Autowired
    RetencionesFirmaDAO retencionesFirmaDAO;

    @Transactional
    public void save(RetencionesFirma firma) {
        retencionesFirmaDAO.save(firma);
    }

    /**
     * Lookup by id returns the DAO's list as is, so callers must handle several entries or none.
     */
    @Transactional
    public List<RetencionesFirma> getById(Long id) {
        return retencionesFirmaDAO.getById(id);
    }

    @Transactional
    public List<RetencionesFirma> getByAll() {
        return retencionesFirmaDAO.getByAll();
    }
}
