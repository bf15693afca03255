/*
 * Declares one operation: saving an ImpRetenido object.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.ImpRetenido;

public interface ImpRetenidoService {
	public void save(ImpRetenido impRetenido);
}
