/*
 * Declares saving and listing DesgloseRetenciones. Its getByComprobante filters by a Retenciones
 * argument, not a Comprobante.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.DesgloseRetenciones;
import com.bratanix.desktop.domain.Retenciones;

import java.util.List;

public interface DesgloseRetencionesService {
	public void save(DesgloseRetenciones desgloseRetenciones);
	public List<DesgloseRetenciones> getAll();
	public List<DesgloseRetenciones> getByComprobante(Retenciones retenciones);
}
