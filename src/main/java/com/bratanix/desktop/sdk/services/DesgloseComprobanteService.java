/*
 * Declares saving DesgloseComprobante objects, listing them, and listing those for one Comprobante
 * passed as an object.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.DesgloseComprobante;

import java.util.List;

public interface DesgloseComprobanteService {
	public void save(DesgloseComprobante desgloseComprobante);
	public List<DesgloseComprobante> getAll();
	public List<DesgloseComprobante> getByComprobante(Comprobante comprobante);
}
