/*
 * Spring service for EstructuraMoneda records that saves them and reads them through
 * EstructuraMonedaDAO. Reads can target one Negocio or the Default variants, and can select by
 * code or by status.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.EstructuraMonedaDAO;
import com.bratanix.desktop.domain.EstructuraMoneda;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.sdk.services.EstructuraMonedaService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class EstructuraMonedaServiceImpl implements EstructuraMonedaService {
    @Autowired
    EstructuraMonedaDAO estructuraMonedaDAO;

    @Override
    @Transactional
    public void save(EstructuraMoneda estructuraMoneda) {
        estructuraMonedaDAO.save(estructuraMoneda);
    }

    @Transactional
    public List<EstructuraMoneda> getEstructuraMoneda(Negocio newNegocio) {
        return estructuraMonedaDAO.getEstructuraMoneda(newNegocio);
    }

    @Transactional
    public List<EstructuraMoneda> getAll() {
        return estructuraMonedaDAO.getAll();
    }

    public List<EstructuraMoneda> getByStatusAndNegocio(Integer status, Negocio newNegocio) {
        return estructuraMonedaDAO.getByStatusAndNegocio(status, newNegocio);
    }

    public List<EstructuraMoneda> getAllDefault() {

        return estructuraMonedaDAO.getAllDefault();
    }

    /**
     * getByCode searches within the given Negocio while getByCodeDefault takes no Negocio; the
     * service never falls back from one to the other, so callers must choose which one to call.
     */
    @Transactional
    public EstructuraMoneda getByCode(String code, Negocio newNegocio) {
        return estructuraMonedaDAO.getByCode(code, newNegocio);
    }

    @Transactional
    public EstructuraMoneda getByCodeDefault(String code) {
        return estructuraMonedaDAO.getByCodeDefault(code);
    }

}
