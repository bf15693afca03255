package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.ComprobanteAtributoAdenda;

import java.util.List;

/**
 * Interface DAO para los comprobantes atributos adenda
 */
public interface ComprobanteAtributoAdendaDAO {

    /**
     * Guarda un {@link ComprobanteAtributoAdenda} en la BBDD
     *
     * @param comprobanteAtributoAdenda Atributos del {@link ComprobanteAtributoAdenda} a guarda.
     */
    public void save(
            ComprobanteAtributoAdenda comprobanteAtributoAdenda
    );

    /**
     * Obtiene todos los {@link ComprobanteAtributoAdenda}
     *
     * @return Todos los {@link ComprobanteAtributoAdenda} en la BBDD.
     */
    public List<ComprobanteAtributoAdenda> getAll();
}
