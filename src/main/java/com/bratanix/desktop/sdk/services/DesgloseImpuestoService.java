/*
 * Declares saving, listing and fetching DesgloseImpuesto objects.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.DesgloseImpuesto;

import java.util.List;

public interface DesgloseImpuestoService {

	public void save(DesgloseImpuesto desgloseImpuesto);
	public DesgloseImpuesto getById(Long id);	
	public List<DesgloseImpuesto> getAll();
	/**
	 * Takes a Long id rather than a Comprobante object, unlike
	 * DesgloseComprobanteService.getByComprobante.
	 */
	public List<DesgloseImpuesto>getByComprobante(Long idComprobante);

}
