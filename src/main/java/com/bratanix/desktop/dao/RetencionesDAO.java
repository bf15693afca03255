/*
 * Declares storage for Retenciones: saving one, lookup by id or by UUID, and two negocio-scoped
 * listings. One listing takes filter and option maps, the other a field list with inicio and fin
 * values, and both return raw List types.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Retenciones;

import java.util.HashMap;
import java.util.List;

public interface RetencionesDAO {
    
    
    void save(Retenciones retenciones);
    
    Retenciones getById(Long id);
    
    List getRetencionesClienteByNegocio(Negocio negocio, HashMap<String, Object> filtros, HashMap<String, Object> opciones);
    
    Retenciones getByUUID(String uuid);
    
    List getComprobanteByNegocio(Negocio negocio, HashMap<String, Object> filtros, List<String> campos, int inicio, int fin);
    
}
