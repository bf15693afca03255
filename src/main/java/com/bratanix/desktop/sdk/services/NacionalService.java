/*
 * Declares a single operation that saves a Nacional object.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Nacional;

public interface NacionalService {
    void save(Nacional nacional);
}
