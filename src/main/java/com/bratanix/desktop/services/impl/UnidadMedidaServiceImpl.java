/*
 * Provides listing, saving and lookup by description for UnidadMedida records through
 * UnidadMedidaDAO. save and getAll run in Spring transactions; the two description lookups open
 * none of their own.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.UnidadMedidaDAO;
import com.bratanix.desktop.domain.UnidadMedida;
import com.bratanix.desktop.sdk.services.UnidadMedidaService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UnidadMedidaServiceImpl implements UnidadMedidaService {

    @Autowired
    UnidadMedidaDAO unidadMedidaDAO;

    @Override
    @Transactional
    public List<UnidadMedida> getAll() {
        return unidadMedidaDAO.getAll();
    }

    @Override
    @Transactional
    public void save(UnidadMedida unidadMedida) {
        unidadMedidaDAO.save(unidadMedida);
    }

    /**
     * Returns an untyped ArrayList of Object from the DAO, unlike getUnidadMedidaByDscr, which
     * yields a single UnidadMedida for the same description argument.
     */
    public ArrayList<Object> getUnidadByDscr(String dscr) {
        return unidadMedidaDAO.getUnidadByDscr(dscr);
    }

    public UnidadMedida getUnidadMedidaByDscr(String dscr) {
        return unidadMedidaDAO.getUnidadMedidaByDscr(dscr);
    }
}
