/*
 * Declares one operation: saving an HExtra object.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.HExtra;

public interface HExtraService {
	public void save(HExtra hExtra);
}
