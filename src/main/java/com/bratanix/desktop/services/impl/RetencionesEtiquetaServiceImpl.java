/*
 * Provides save and lookup for RetencionesEtiqueta records as a Spring service. Each call goes
 * unchanged to the injected RetencionesEtiquetaDAO inside a Spring-managed transaction. No state
 * is kept beyond the DAO reference, and nothing is validated or transformed on the way in or out.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.RetencionesEtiquetaDAO;
import com.bratanix.desktop.domain.RetencionesEtiqueta;
import com.bratanix.desktop.sdk.services.RetencionesEtiquetaService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RetencionesEtiquetaServiceImpl implements RetencionesEtiquetaService {

    @Autowired
    RetencionesEtiquetaDAO retencionesEtiquetaDAO;

    @Transactional
    public void save(RetencionesEtiqueta etiqueta) {
        retencionesEtiquetaDAO.save(etiqueta);
    }

    /**
     * Lookup by id returns a list, not a single entity, exactly as the DAO produces it.
     */
    @Transactional
    public List<RetencionesEtiqueta> getById(Long id) {
        return retencionesEtiquetaDAO.getById(id);
    }

    @Transactional
    public List<RetencionesEtiqueta> getByAll() {
        return retencionesEtiquetaDAO.getByAll();
    }
}
