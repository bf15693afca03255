/*
 * Declares saving Telefono objects, fetching one by Long id, and listing them.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Telefono;

import java.util.List;

public interface TelefonoService {
    void save(Telefono telefono);
    Telefono getById(Long id);
    List<Telefono> getAll();
}
