/*
 * Spring service for NivelEducativo (education level) records that delegates to the injected DAO.
 * It lists all levels, finds one by its description text, and saves, each inside a transaction.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.NivelEducativoDAO;
import com.bratanix.desktop.domain.NivelEducativo;
import com.bratanix.desktop.sdk.services.NivelEducativoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class NivelEducativoServiceImpl implements NivelEducativoService{

    @Autowired
    NivelEducativoDAO nivelEducativoDAO;

    @Override
    @Transactional
    public List<NivelEducativo> getAll() {
        return nivelEducativoDAO.getAll();
    }

    @Override
    @Transactional
    public NivelEducativo getNivelEducativoByDsc(String nivel) {
        return nivelEducativoDAO.getNivelEducativoByDsc(nivel);
    }

    @Override
    @Transactional
    public void save(NivelEducativo nivel){
        nivelEducativoDAO.save(nivel);
    }
}
