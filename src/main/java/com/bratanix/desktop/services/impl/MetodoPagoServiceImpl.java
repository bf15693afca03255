/*
 * Spring service for MetodoPago that delegates every call to the injected MetodoPagoDAO. It covers
 * listing all, default or new methods; lookups by description, by default description, by
 * description within a business, and by code; and save and delete. All ten methods carry
 * @Transactional, so each call through the Spring proxy opens or joins a transaction.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.MetodoPagoDAO;
import com.bratanix.desktop.domain.MetodoPago;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.sdk.services.MetodoPagoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MetodoPagoServiceImpl implements MetodoPagoService{

    @Autowired
    MetodoPagoDAO metodoPagoDAO;

    @Override
    @Transactional
    public List<MetodoPago> getAll() {
        return metodoPagoDAO.getAll();
    }

    @Override
    @Transactional
    public MetodoPago getByDescription(String description) {
        return metodoPagoDAO.getByDescription(description);
    }

    @Override
    @Transactional
    public void save(MetodoPago metodoPago) {
        metodoPagoDAO.save(metodoPago);
    }

    @Override
    @Transactional
    public List<MetodoPago> getAllDefault() {
        return metodoPagoDAO.getAllDefault();
    }

    @Override
    @Transactional
    public List<MetodoPago> getByNegocio(Negocio negocio) {
        return metodoPagoDAO.getByNegocio(negocio);
    }

    /**
     * The method keeps the spelling "Defatul", matching the DAO method. Renaming it here alone
     * would break the call.
     */
    @Override
    @Transactional
    public MetodoPago getByDescriptionDefatul(String description) {
        return metodoPagoDAO.getByDescriptionDefatul(description);
    }

    /**
     * Scopes the description lookup to one business, unlike getByDescription, which passes only
     * the text.
     */
    @Override
    @Transactional
    public MetodoPago getByDescriptionNegocio(String description, Negocio negocio) {
        return metodoPagoDAO.getByDescriptionNegocio(description, negocio);
    }

    @Override
    @Transactional
    public List<MetodoPago> getMetodosNuevos() {
        return metodoPagoDAO.getMetodosNuevos();
    }

    /**
     * Returns a list rather than one object, so a code can yield several methods or none. Callers
     * must handle both cases.
     */
    @Transactional
    public List<MetodoPago> getMetodoByCodigo(String codigo){
    	return metodoPagoDAO.getMetodoByCodigo(codigo);
    }

    /**
     * Removal is delegated to the DAO. This service sets no status flag first, unlike the soft
     * delete in the business service.
     */
    @Transactional
    public void delete(MetodoPago metodoPago) {
    	metodoPagoDAO.delete(metodoPago);
    }
    
}
