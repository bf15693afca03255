/*
 * Spring service for Mapeos entries that forwards to the injected MapeosDAO. Saving runs in a
 * transaction; reading every entry does not open one.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.MapeosDAO;
import com.bratanix.desktop.domain.Mapeos;
import com.bratanix.desktop.sdk.services.MapeosService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MapeoServiceImpl implements MapeosService {

    @Autowired
    MapeosDAO mapeoDAO;

    @Override
    @Transactional
    public void save(Mapeos mapeos) {
        mapeoDAO.save(mapeos);

    }

    /**
     * Returns the DAO's full list with no paging or filtering applied here.
     */
    @Override
    public List<Mapeos> getAll() {
        return mapeoDAO.getAll();
    }


}
