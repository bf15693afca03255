package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Personalizacion;

import java.util.List;

/**
 * Persistence contract for document customizations, scoped by business, name and Giro.
 */
public interface PersonalizacionService {
    void save(Personalizacion personalizacion);
    List<Personalizacion> searchPersonalizacionByName(String nombre);
    /**
     * Overloads getByNegocio(Negocio); this form also filters by name, column and Giro.
     */
    List<Personalizacion> getByNegocio (Negocio negocio, String nombre, String columna, Giro giro);
    Personalizacion getByNombre(String nombre);
    List<Personalizacion> getByNegocio(Negocio negocio);
    /**
     * The factura argument selects between invoice and note layouts for the business.
     */
    List<Personalizacion> getByFacturaNotaNegocio(Negocio negocio, String factura, Giro giro);
    List<Personalizacion> getPersonalizacionNegocio(Negocio negocio, String nombre, Giro giro);
}
