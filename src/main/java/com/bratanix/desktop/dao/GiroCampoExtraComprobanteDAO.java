/*
 * Declares a single save operation for GiroCampoExtraComprobante entities.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.GiroCampoExtraComprobante;

public interface GiroCampoExtraComprobanteDAO {

    public void save(GiroCampoExtraComprobante giroDescuento);

}
