package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Retenciones;

import java.util.HashMap;
import java.util.List;

/**
 * Persistence contract for withholding documents.
 */
public interface RetencionesService {
    void save(Retenciones retenciones);
    Retenciones getById (Long id);
    /**
     * Filter criteria are passed as loosely typed maps, and a raw List comes back.
     */
    List getRetencionesClienteByNegocio(Negocio negocio, HashMap<String, Object> fechas, HashMap<String, Object> facturas);
    Retenciones getByUUID(String uuid);
    /**
     * inicio and fin bound the page of results; correos further filters by email.
     */
    List getRetencionesByNegocio(Negocio negocio, HashMap<String, Object> fechas, List<String> correos, int inicio,int fin);
}
