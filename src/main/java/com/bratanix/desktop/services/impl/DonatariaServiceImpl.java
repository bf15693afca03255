/*
 * Spring service whose only operation saves a Donataria through DonatariaDAO inside a transaction.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.DonatariaDAO;
import com.bratanix.desktop.domain.Donataria;
import com.bratanix.desktop.sdk.services.DonatariaService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DonatariaServiceImpl implements DonatariaService {

    /**
     * This field holds a DonatariaDAO under the name cartaPorteDAO; Spring resolves it by its
     * DonatariaDAO type.
     */
    @Autowired
    DonatariaDAO cartaPorteDAO;

    @Override
    @Transactional
    public void save(Donataria c) {
        cartaPorteDAO.save(c);
    }

}
