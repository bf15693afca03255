/*
 * Declares saving an ImpuestoNegocio and listing them as a List.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.ImpuestoNegocio;

import java.util.List;

public interface ImpuestoNegocioService {
	public void save(ImpuestoNegocio impuestoNegocio);
	public List<ImpuestoNegocio> getAll();
}
