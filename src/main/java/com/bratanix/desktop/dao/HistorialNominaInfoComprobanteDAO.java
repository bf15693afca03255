/*
 * Contract for storing HistorialNominaInfoComprobante records, listing all of them, and finding
 * the one attached to a given HistorialNomina.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.HistorialNomina;
import com.bratanix.desktop.domain.HistorialNominaInfoComprobante;

import java.util.List;

public interface HistorialNominaInfoComprobanteDAO {

	public void Save(HistorialNominaInfoComprobante historialNominaInfoComprobante);

	public List<HistorialNominaInfoComprobante> getAll();

	public HistorialNominaInfoComprobante getByHistorialNomina(
			HistorialNomina historialNomina);
}
