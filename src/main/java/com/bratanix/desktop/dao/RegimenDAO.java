/*
 * Declares storage for Regimen: saving, lookup by description, listing all, and listing by persona
 * fiscal.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Regimen;

import java.util.List;

public interface RegimenDAO {
        
    void save(Regimen regimen);
    
    
    Regimen getByDescription(String descripcion);
    
    List<Regimen> getAll();

	List<Regimen> getByPersonaFiscal(String personaFiscal);
    
    
}
