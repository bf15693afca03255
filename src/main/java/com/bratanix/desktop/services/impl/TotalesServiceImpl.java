/*
 * Write-only service for Totales: its single method saves the given record through TotalesDAO
 * inside a Spring transaction, with no lookup or validation offered here.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.TotalesDAO;
import com.bratanix.desktop.domain.Totales;
import com.bratanix.desktop.sdk.services.TotalesService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TotalesServiceImpl implements TotalesService {

    @Autowired
    TotalesDAO totalesDAO;

    @Transactional
    public void save(Totales totales) {
        totalesDAO.save(totales);
    }

}
