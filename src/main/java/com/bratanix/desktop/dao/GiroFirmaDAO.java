/*
 * Declares a single save operation for GiroFirma entities.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.GiroFirma;

public interface GiroFirmaDAO {

    public void save(GiroFirma giroDescuento);

}
