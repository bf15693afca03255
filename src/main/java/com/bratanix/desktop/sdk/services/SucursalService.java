/*
 * Declares saving Sucursal objects, fetching one by Long id, and listing them.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Sucursal;

import java.util.List;

public interface SucursalService {
    void save(Sucursal sucursal);
    Sucursal getById(Long id);
    List<Sucursal> getAll();
}
