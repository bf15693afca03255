/*
 * Declares storage for RegimenNegocio: saving one, finding one by regimen description within a
 * negocio or by id, and removing a list.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.RegimenNegocio;

import java.util.List;

public interface RegimenNegocioDAO {
    
    
    void save(RegimenNegocio regimenNegocio);
    
    RegimenNegocio getByDescription(String nombreRegimenNegocio, Negocio negocio);
    
    void removeRegimenesNegocio(List<RegimenNegocio> regimenesNegocio);
    
    RegimenNegocio getById(Long id);
    
}
