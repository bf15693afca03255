/*
 * Spring service for the payroll settings of a business (NegocioNomina), delegating to the
 * injected DAO. Saving is transactional; the lookup by business carries no @Transactional.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.NegocioNominaDAO;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.NegocioNomina;
import com.bratanix.desktop.sdk.services.NegocioNominaService;
import org.springframework.transaction.annotation.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NegocioNominaServiceImpl implements NegocioNominaService {

    @Autowired
    private NegocioNominaDAO negocioNominaDAO;

    @Override
    @Transactional
    public void save(NegocioNomina negocioNomina) {
        negocioNominaDAO.save(negocioNomina);
    }

    /**
     * Expects at most one payroll record per business, since a single object is returned rather
     * than a list.
     */
    @Override
    public NegocioNomina getByNegocio(Negocio negocio) {
        return negocioNominaDAO.getByNegocio(negocio);
    }
}
