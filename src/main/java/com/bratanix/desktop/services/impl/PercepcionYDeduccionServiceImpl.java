/*
 * Saves PercepcionYDeduccion records through the injected DAO; neither the class nor its single
 * method declares @Transactional, so any transaction comes from the caller.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.PercepcionYDeduccionDAO;
import com.bratanix.desktop.domain.PercepcionYDeduccion;
import com.bratanix.desktop.sdk.services.PercepcionYDeduccionService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service

public class PercepcionYDeduccionServiceImpl implements PercepcionYDeduccionService{

    @Autowired
    private PercepcionYDeduccionDAO PercepcionAndDeduccionDAO;
    @Override
    public void save(PercepcionYDeduccion percepcionAndDeduccion) {
        PercepcionAndDeduccionDAO.save(percepcionAndDeduccion);
    }
}
