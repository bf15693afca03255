/*
 * Declares saving a RetencionesConf; getByIdentificador takes a Negocio, not an identifier string,
 * and returns one object.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.RetencionesConf;

public interface RetencionesConfService {
    void save(RetencionesConf retencionesConf);
    RetencionesConf getByIdentificador(Negocio negocio);
}
