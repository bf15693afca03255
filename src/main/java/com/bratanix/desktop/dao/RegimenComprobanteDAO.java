/*
 * Declares storage for RegimenComprobante links and a lookup of one Regimen for a Comprobante.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.Regimen;
import com.bratanix.desktop.domain.RegimenComprobante;

public interface RegimenComprobanteDAO {
        
    void save(RegimenComprobante regimenComprobante);
      
    Regimen getFirstRegimenComprobante(Comprobante cmp);
    
    
}
