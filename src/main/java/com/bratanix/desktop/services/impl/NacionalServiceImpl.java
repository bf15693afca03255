/*
 * Saves Nacional records by forwarding them to the injected NacionalDAO inside a Spring-managed
 * transaction.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.NacionalDAO;
import com.bratanix.desktop.domain.Nacional;
import com.bratanix.desktop.sdk.services.NacionalService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class NacionalServiceImpl implements NacionalService {

    @Autowired
    NacionalDAO nacionalDAO;

    @Override
    @Transactional
    public void save(Nacional nacional) {
        nacionalDAO.save(nacional);
    }
}
