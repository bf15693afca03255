/*
 * Spring service for Descuento records that delegates to DescuentoDAO: save runs in a transaction,
 * and the lookups filter by name, Negocio, status or Giro.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.DescuentoDAO;
import com.bratanix.desktop.domain.Descuento;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.sdk.services.DescuentoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DescuentoServiceImpl implements DescuentoService {

    @Autowired
    DescuentoDAO descuentoDAO;

    @Override
    @Transactional
    public void save(Descuento descuento) {
        descuentoDAO.save(descuento);
    }

    public List<Descuento> getAll() {
        return descuentoDAO.getAll();
    }

    public List<Descuento> getByName(String descuento, Negocio negocio) {
        return descuentoDAO.getByName(descuento, negocio);
    }

    public List<Descuento> getByNegocio(Negocio newNegocio) {
        return descuentoDAO.getByNegocio(newNegocio);
    }

    /**
     * Both arguments go to the DAO unchanged, and this layer does no null check on status or
     * negocio.
     */
    public List<Descuento> getByStatusAndNegocio(Integer status, Negocio newNegocio) {
        return descuentoDAO.getByStatusAndNegocio(status, newNegocio);
    }

    @Transactional
    public List<Descuento> getByGiro(Giro giro) {
        return descuentoDAO.getByGiro(giro);
    }
}
