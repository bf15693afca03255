/*
 * Declares a single operation that saves a PercepcionYDeduccion object.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.PercepcionYDeduccion;

public interface PercepcionYDeduccionService {
    void save(PercepcionYDeduccion percepcionYDeduccion);
}
