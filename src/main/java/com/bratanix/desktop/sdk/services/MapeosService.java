/*
 * Declares a save operation and a getAll list query for Mapeos.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Mapeos;

import java.util.List;

public interface MapeosService {
    List<Mapeos> getAll();
    void save(Mapeos mapeos);
}
