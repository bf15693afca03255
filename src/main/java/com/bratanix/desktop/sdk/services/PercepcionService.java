/*
 * Declares saving a Percepcion and listing the Percepcion objects tied to one ReciboNomina.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Percepcion;
import com.bratanix.desktop.domain.ReciboNomina;

import java.util.List;

public interface PercepcionService {
    void save(Percepcion percepcion);
    List<Percepcion> getByReciboNomina(ReciboNomina reciboNomina);
}
