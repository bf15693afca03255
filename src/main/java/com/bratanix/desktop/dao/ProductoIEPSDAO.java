/*
 * Declares storage for ProductosIEPS: saving one record and listing them all.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.ProductosIEPS;

import java.util.List;

public interface ProductoIEPSDAO {
    
    
    void save(ProductosIEPS impuesto);
    
    List<ProductosIEPS> getAll();     
   
}
