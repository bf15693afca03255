/*
 * Spring service for DesgloseImpuesto rows that delegates save, getById, getAll and
 * getByComprobante to DesgloseImpuestoDAO; the first three are @Transactional.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.DesgloseImpuestoDAO;
import com.bratanix.desktop.domain.DesgloseImpuesto;
import com.bratanix.desktop.sdk.services.DesgloseImpuestoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DesgloseImpuestoServiceImpl implements DesgloseImpuestoService {

    @Autowired
    DesgloseImpuestoDAO desgloseImpuestoDAO;

    @Override
    @Transactional
    public void save(DesgloseImpuesto di) {
        desgloseImpuestoDAO.save(di);
    }

    @Transactional
    public DesgloseImpuesto getById(Long idImpuesto) {
        return desgloseImpuestoDAO.getById(idImpuesto);
    }

    @Transactional
    public List<DesgloseImpuesto> getAll() {
        return desgloseImpuestoDAO.getAll();
    }

    public List<DesgloseImpuesto> getByComprobante(Long idComprobante) {
        return desgloseImpuestoDAO.getByComprobante(idComprobante);
    }

}
