package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Retenciones;

import java.util.HashMap;
import java.util.List;

/**
 * Persistence contract for withholding documents.
 */
public interface RetencionesService {
    /**
     * Stores one withholding document.
     */
    void save(Retenciones retenciones);
    /**
     * Looks up by the Long id. getByUUID looks up by the document's UUID.
     */
    Retenciones getById (Long id);
    /**
     * Filter criteria are passed as loosely typed maps, and a raw List comes back.
     */
    List getRetencionesClienteByNegocio(Negocio negocio, HashMap<String, Object> criterios, HashMap<String, Object> fieldsHM);
    Retenciones getByUUID(String uuid);
    /**
     * extras adds one column per named extra field; inicio and fin are not used.
     */
    List getRetencionesByNegocio(Negocio negocio, HashMap<String, Object> criterios, List<String> extras, int inicio,int fin);
}
