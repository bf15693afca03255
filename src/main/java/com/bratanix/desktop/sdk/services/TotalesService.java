/*
 * Declares a single operation that saves a Totales object.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Totales;

public interface TotalesService {
    void save(Totales totales);
}
