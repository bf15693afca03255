/*
 * Spring service for the links between a business and its lines of activity (NegocioGiro). It
 * reads them through the injected NegocioGiroDAO and removes them through the same DAO, each call
 * inside a transaction.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.NegocioGiroDAO;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.NegocioGiro;
import com.bratanix.desktop.sdk.services.NegocioGiroService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class NegocioGiroServiceImpl implements NegocioGiroService
{

    @Autowired
    NegocioGiroDAO negocioGiroDAO;

    @Override
    @Transactional
    public List<NegocioGiro> getFromNegocio(Negocio negocio) {
        return negocioGiroDAO.getFromNegocio(negocio);
    }

    /**
     * Takes the link objects themselves, not a Negocio. A caller that wants to clear a business's
     * links normally loads them first with getFromNegocio and passes that list here.
     */
    @Override
    @Transactional
    public void removeFromNegocio(                              List<NegocioGiro> relations) {
        negocioGiroDAO.removeFromNegocio(relations);
    }
}
