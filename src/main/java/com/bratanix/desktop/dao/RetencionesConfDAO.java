/*
 * Declares storage for RetencionesConf: saving one and fetching the one for a negocio.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.RetencionesConf;

public interface RetencionesConfDAO {
    
    
    void save(RetencionesConf retencionesConf);
    
    RetencionesConf getByIdentificador(Negocio negocio);
    
}
