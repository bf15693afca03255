/*
 * Declares saving and listing HistorialNominaInfoComprobante objects, and fetching a single one
 * for a given HistorialNomina.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.HistorialNomina;
import com.bratanix.desktop.domain.HistorialNominaInfoComprobante;

import java.util.List;

public interface HistorialNominaInfoComprobanteService {
	public List<HistorialNominaInfoComprobante> getAll();
	public void save(HistorialNominaInfoComprobante historialNominaInfoComprobante);
	public HistorialNominaInfoComprobante getByHistorialNomina(HistorialNomina historialNomina);
}
