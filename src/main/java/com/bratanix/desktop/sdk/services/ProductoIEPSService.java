/*
 * Declares saving a ProductosIEPS object and listing them through getAll.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.ProductosIEPS;

import java.util.List;

public interface ProductoIEPSService {
    void save(ProductosIEPS productosIEPS);
    List<ProductosIEPS> getAll();
}
