/*
 * Declares save and delete operations for MetodoPago, plus list queries and single-result lookups
 * by descripcion that are unscoped, limited to defaults or limited to one Negocio;
 * getMetodoByCodigo returns a list rather than a single MetodoPago.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.MetodoPago;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

public interface MetodoPagoService {
    MetodoPago getByDescription(String descripcion);
    List<MetodoPago> getAll();
    void save(MetodoPago metodoPago);
    List<MetodoPago> getAllDefault();
    List<MetodoPago> getByNegocio(Negocio negocio);
    MetodoPago getByDescriptionDefatul(String descripcion);
    MetodoPago getByDescriptionNegocio(String descripcion, Negocio negocio);
    List<MetodoPago> getMetodosNuevos();
    List<MetodoPago> getMetodoByCodigo(String codigo);
    void delete(MetodoPago metodoPago);
}
