/*
 * Declares a single operation that saves a Periodo object.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Periodo;

public interface PeriodoService {
    void save(Periodo periodo);
}
