/*
 * Declares persistence operations for DesgloseImpuesto rows: saving, lookup by id, listing all,
 * and listing by the id of a Comprobante.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.DesgloseImpuesto;

import java.util.List;

public interface DesgloseImpuestoDAO {
	void save(DesgloseImpuesto desgloseImpuesto);
	DesgloseImpuesto getById(Long idDesgloseImpuesto);
	List<DesgloseImpuesto> getAll();
	List<DesgloseImpuesto> getByComprobante(Long idComprobante);

}
