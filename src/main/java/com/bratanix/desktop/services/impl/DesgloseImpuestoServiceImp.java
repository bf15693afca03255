/*
 * Implements DesgloseImpuestoService without a @Service annotation. It forwards save, getById and
 * getAll to DesgloseImpuestoDAO inside transactions, while getByComprobante returns null without
 * querying anything.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.DesgloseImpuestoDAO;
import com.bratanix.desktop.domain.DesgloseImpuesto;
import com.bratanix.desktop.sdk.services.DesgloseImpuestoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

public class DesgloseImpuestoServiceImp implements DesgloseImpuestoService {

    /**
     * Field injection only takes effect when Spring creates the instance; an instance built with
     * new leaves this field null.
     */
    @Autowired
    DesgloseImpuestoDAO desgloseImpuestoDAO;

    @Transactional
    public List<DesgloseImpuesto> getAll() {
        return desgloseImpuestoDAO.getAll();
    }

    @Transactional
    public DesgloseImpuesto getById(Long idImpuesto) {
        return desgloseImpuestoDAO.getById(idImpuesto);
    }

    @Override
    @Transactional
    public void save(DesgloseImpuesto di) {
        desgloseImpuestoDAO.save(di);
    }

    public List<DesgloseImpuesto> getByComprobante(Long idComprobante) {

        return null;
    }

}
