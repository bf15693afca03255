/*
 * Spring service for EmisorRetenciones records: save runs in a transaction, and getByRfc looks up
 * an issuer by RFC through EmisorRetencionesDAO.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.EmisorRetencionesDAO;
import com.bratanix.desktop.domain.EmisorRetenciones;
import com.bratanix.desktop.sdk.services.EmisorRetencionesService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class EmisorRetencionesServiceImpl implements EmisorRetencionesService {

    @Autowired
    EmisorRetencionesDAO emisorRetencionesServiceDAO;

    @Transactional
    public void save(EmisorRetenciones e) {
        emisorRetencionesServiceDAO.save(e);
    }

    public EmisorRetenciones getByRfc(String rfcEmisor) {

        return emisorRetencionesServiceDAO.getByRfc(rfcEmisor);

    }

}
