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
     * Overloads getByNegocio(Negocio); this form also filters by esquemaSAT, categoria and Giro.
     */
    List<Personalizacion> getByNegocio (Negocio negocio, String esquemaSAT, String categoria, Giro giro);
    /**
     * Returns one layout by exact name, where searchPersonalizacionByName returns a list.
     */
    Personalizacion getByNombre(String nombre);
    /**
     * Unfiltered overload that returns every layout of the Negocio.
     */
    List<Personalizacion> getByNegocio(Negocio negocio);
    /**
     * Only layouts of categoria "factura" with the given esquemaSAT are returned.
     */
    List<Personalizacion> getByFacturaNotaNegocio(Negocio negocio, String esquemaSAT, Giro giro);
    /**
     * Takes the same three arguments as getByFacturaNotaNegocio.
     */
    List<Personalizacion> getPersonalizacionNegocio(Negocio negocio, String esquemaSAT, Giro giro);
}
