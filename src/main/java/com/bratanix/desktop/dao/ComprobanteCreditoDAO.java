package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.ComprobanteCredito;

import java.util.List;

/**
 * Interface DAO para las clases que implementan {@link ComprobanteCredito}
 */
public interface ComprobanteCreditoDAO {

    /**
     * Guarda un {@link ComprobanteCredito}
     *
     * @param comprobanteCredito Credito del {@link ComprobanteCredito}.
     */
    public void save(ComprobanteCredito comprobanteCredito);
    
    /**
     * Obtiene todos los {@link ComprobanteCredito}
     *
     * @return Todos los {@link ComprobanteCredito} en la BBDD.
     */
    public List<ComprobanteCredito> getAll();
}
