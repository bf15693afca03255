/*
 * Declares persistence operations for DesgloseComprobante rows: saving one, listing all, and
 * listing those that belong to a given Comprobante.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.DesgloseComprobante;

import java.util.List;

public interface DesgloseComprobanteDAO {
	void save(DesgloseComprobante desgloseComprobante);
	List<DesgloseComprobante> getAll();
	List<DesgloseComprobante> getByComprobante(Comprobante comprobante);
}
