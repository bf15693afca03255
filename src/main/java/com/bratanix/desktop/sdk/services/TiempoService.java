/*
 * Declares saving a Tiempo and getTiempo, which takes no argument.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Tiempo;

public interface TiempoService {
    void save(Tiempo tiempo);
    Tiempo getTiempo();
}
