/*
 * Spring service for DatosFiscales records that forwards saves and lookups, including lookup by
 * RFC, to DatosFiscalesDAO; every method is @Transactional, so each call runs inside a
 * transaction.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.DatosFiscalesDAO;
import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.sdk.services.DatosFiscalesService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DatosFiscalesServiceImpl implements DatosFiscalesService {

    @Autowired
    DatosFiscalesDAO datosFiscalesDAO;

    @Override
    @Transactional
    public void save(DatosFiscales df) {
        datosFiscalesDAO.save(df);
    }

    @Transactional
    public DatosFiscales getById(Long idDatosFiscales) {
        return datosFiscalesDAO.getById(idDatosFiscales);
    }

    @Transactional
    public List<DatosFiscales> getAll() {
        return datosFiscalesDAO.getAll();
    }

    /**
     * The RFC string goes to the DAO unchanged, so any trimming or case normalisation has to
     * happen in the caller or in the DAO.
     */
    @Override
    @Transactional
    public DatosFiscales getByRfc(String rfc) {
        return datosFiscalesDAO.getByRfc(rfc);
    }

}
