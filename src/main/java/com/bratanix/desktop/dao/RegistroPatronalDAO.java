/*
 * Declares storage for RegistroPatronal: saving one, listing all, and fetching the one for a
 * negocio.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.RegistroPatronal;

import java.util.List;

public interface RegistroPatronalDAO {
        
    void save(RegistroPatronal registroPatronal);
    
    List<RegistroPatronal> getAll();
    
    RegistroPatronal getByNegocio(Negocio negocio);

    
}
