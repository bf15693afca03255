/*
 * Declares saving an EmisorRetenciones and fetching one by an rfc String.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.EmisorRetenciones;

public interface EmisorRetencionesService {
	public void save(EmisorRetenciones emisorRetenciones);
	public EmisorRetenciones getByRfc(String rfc);
}
