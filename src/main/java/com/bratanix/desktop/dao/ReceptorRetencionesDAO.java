/*
 * Declares storage for ReceptorRetenciones: saving one and finding one by RFC.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.ReceptorRetenciones;

public interface ReceptorRetencionesDAO {
    
    
    void save(ReceptorRetenciones receptorRetenciones);
    ReceptorRetenciones getByRfc(String rfc);
   
}
