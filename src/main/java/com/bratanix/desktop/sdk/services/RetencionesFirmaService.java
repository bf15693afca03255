/*
 * Declares saving a RetencionesFirma; getById returns a list for a Long id, and getByAll lists
 * them.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.RetencionesFirma;

import java.util.List;

public interface RetencionesFirmaService {
    void save(RetencionesFirma retencionesFirma);
    List<RetencionesFirma> getById (Long id);
    List<RetencionesFirma> getByAll();
}
