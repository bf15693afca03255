/*
 * Provides saving, single lookups by id or UUID, and filtered listings per Negocio for Retenciones
 * records. Every method delegates directly to RetencionesDAO. Only save and
 * getRetencionesByNegocio open a Spring transaction here; the other methods run in whatever
 * transaction their caller already has, if any.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.RetencionesDAO;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Retenciones;
import com.bratanix.desktop.sdk.services.RetencionesService;

import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RetencionesServiceImpl implements RetencionesService {

    @Autowired
    RetencionesDAO retencionesDAO;

    @Transactional
    public void save(Retenciones retenciones) {
        retencionesDAO.save(retenciones);
    }

    public Retenciones getById(Long id) {
        return retencionesDAO.getById(id);
    }

    /**
     * The criterios and fieldsHM maps are built by the caller and passed through untouched, so
     * their keys must match what the DAO expects.
     */
    public List getRetencionesClienteByNegocio(Negocio negocio, HashMap<String, Object> criterios,
                                             HashMap<String, Object> fieldsHM) {
        return retencionesDAO.getRetencionesClienteByNegocio(negocio, criterios, fieldsHM);
    }

    public Retenciones getByUUID(String uuidCancelar) {
        return retencionesDAO.getByUUID(uuidCancelar);
    }

    @Transactional
    public List getRetencionesByNegocio(Negocio negocio, HashMap<String, Object> criterios , List<String> extras, int start ,
                                       int end){
        // The method names differ, but this forwards to the DAO's getComprobanteByNegocio, passing
        // criteria, extras and the start/end window one to one.
        return retencionesDAO.getComprobanteByNegocio(negocio, criterios, extras, start, end);
    }
}
