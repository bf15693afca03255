package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.ComprobanteConfirmacion;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

/**
 * Interface DAO para los comprobantes de confirmación.
 */
public interface ComprobanteConfirmacionDAO {

    /**
     * Obtiene todos los {@link ComprobanteConfirmacion}
     *
     * @return Todos los {@link ComprobanteConfirmacion} en la BBDD.
     */
    public List<ComprobanteConfirmacion> getAll();

    /**
     * Guarda un {@link ComprobanteConfirmacion} en la BBDD.
     *
     * @param comprobanteConfirmacion Confirmación del {@link ComprobanteConfirmacion} a guarda.
     */
    public void save(ComprobanteConfirmacion comprobanteConfirmacion);


    /**
     * Obtiene una lista de {@link ComprobanteConfirmacion} a partir de un {@link Negocio}.
     *
     * @param negocio Negocio del {@link ComprobanteConfirmacion}.
     * @return Lista de {@link ComprobanteConfirmacion}.
     */
    public List<ComprobanteConfirmacion> getPorConfirmarByNegocio(Negocio negocio);

    /**
     * Obtiene una lista de {@link ComprobanteConfirmacion} a partir de un {@link Negocio}.
     *
     * @param negocio Negocio del {@link ComprobanteConfirmacion}.
     * @return Lista de {@link ComprobanteConfirmacion}.
     */
    public List<ComprobanteConfirmacion> getPorRecibirByNegocio(Negocio negocio);

    /**
     * Eliminar {@link ComprobanteConfirmacion} de la BBDD.
     *
     * @param comprobanteConfirmacion Confirmación del {@link ComprobanteConfirmacion} a eliminar.
     */
    public void remove(ComprobanteConfirmacion comprobanteConfirmacion);
}
