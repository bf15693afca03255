/*
 * Spring service for the DesgloseRetenciones lines of a Retenciones record; it forwards save,
 * getAll and getByComprobante to DesgloseRetencionesDAO, each within a transaction.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.DesgloseRetencionesDAO;
import com.bratanix.desktop.domain.DesgloseRetenciones;
import com.bratanix.desktop.domain.Retenciones;
import com.bratanix.desktop.sdk.services.DesgloseRetencionesService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DesgloseRetencionesServiceImpl implements DesgloseRetencionesService {
    @Autowired
    DesgloseRetencionesDAO desgloseRetencionesDAO;

    @Transactional
    public void save(DesgloseRetenciones dr) {
        desgloseRetencionesDAO.save(dr);
    }

    @Transactional
    public List<DesgloseRetenciones> getAll() {
        return desgloseRetencionesDAO.getAll();
    }

    /**
     * Although the method is named getByComprobante, its argument is a Retenciones entity, which
     * is handed unchanged to the DAO method of the same name.
     */
    @Transactional
    public List<DesgloseRetenciones> getByComprobante(Retenciones r) {
        return desgloseRetencionesDAO.getByComprobante(r);
    }
}
