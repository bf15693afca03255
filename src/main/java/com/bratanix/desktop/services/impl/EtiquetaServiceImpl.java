/*
 * Spring service for Etiqueta records that saves them and queries EtiquetaDAO for default entries,
 * entries of a Negocio or Giro, and matches by description, status or identifier. Every method
 * forwards its arguments unchanged, and only some reads are @Transactional.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.EtiquetaDAO;
import com.bratanix.desktop.domain.Etiqueta;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.sdk.services.EtiquetaService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class EtiquetaServiceImpl implements EtiquetaService {

    @Autowired
    EtiquetaDAO etiquetaDAO;

    @Transactional
    public List<Etiqueta> getAll() {
        return etiquetaDAO.getAll();
    }

    @Transactional
    public List<Etiqueta> getAllDefault() {
        return etiquetaDAO.getAllDefault();
    }

    @Override
    @Transactional
    public void save(Etiqueta etiqueta) {
        etiquetaDAO.save(etiqueta);
    }

    public List<Etiqueta> getByNegocio(Negocio neg) {
        return etiquetaDAO.getByNegocio(neg);
    }

    public List<Etiqueta> getByDscr(String dscr, Negocio neg) {
        return etiquetaDAO.getByDscr(dscr, neg);
    }

    public List<Etiqueta> getByStatusAndNegocio(Integer status, Negocio newNegocio) {
        return etiquetaDAO.getByStatusAndNegocio(status, newNegocio);
    }

    /**
     * This method takes the same arguments as getByStatusAndNegocio but calls a separate DAO
     * query, so any difference in results comes entirely from that query.
     */
    public List<Etiqueta> getByStatusDefaultAndNegocio(Integer status, Negocio newNegocio) {
        return etiquetaDAO.getByStatusDefaultAndNegocio(status, newNegocio);
    }

    @Transactional
    public List<Etiqueta> getAllDefaultInit() {
        return etiquetaDAO.getAllDefaultInit();
    }

    @Transactional
    public List<Etiqueta> getByGiro(Giro giro) {
        return etiquetaDAO.getByGiro(giro);
    }

    /**
     * getByIdentificador is overloaded: this form takes only the identifier and returns a single
     * Etiqueta, while the form that also takes a Negocio returns a list.
     */
    @Transactional
    public Etiqueta getByIdentificador(String identificador) {
        return etiquetaDAO.getByIdentificador(identificador);
    }

    @Transactional
    public List<Etiqueta> getByIdentificador(String text, Negocio newNegocio) {
        return etiquetaDAO.getByIdentificador(text, newNegocio);
    }

    @Transactional
    public List<Etiqueta> getByIdDscrNull(String text, Negocio newNegocio) {
        return etiquetaDAO.getByIdDscrNull(text, newNegocio);
    }

}
