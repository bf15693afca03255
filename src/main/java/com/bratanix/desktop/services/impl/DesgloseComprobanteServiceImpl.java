/*
 * Spring service for DesgloseComprobante rows: it saves a row, lists all rows, or lists the rows
 * tied to one Comprobante, delegating each call to DesgloseComprobanteDAO inside a transaction.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.DesgloseComprobanteDAO;
import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.DesgloseComprobante;
import com.bratanix.desktop.sdk.services.DesgloseComprobanteService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DesgloseComprobanteServiceImpl implements DesgloseComprobanteService {

    @Autowired
    DesgloseComprobanteDAO desgloseComprobanteDAO;

    @Transactional
    public List<DesgloseComprobante> getAll() {
        return desgloseComprobanteDAO.getAll();
    }

    @Transactional
    public void save(DesgloseComprobante dc) {
        desgloseComprobanteDAO.save(dc);
    }

    /**
     * The Comprobante is passed as an entity rather than an id, so the caller must already hold
     * that Comprobante instance.
     */
    @Transactional
    public List<DesgloseComprobante> getByComprobante(Comprobante cfdi) {
        return desgloseComprobanteDAO.getByComprobante(cfdi);
    }

}
