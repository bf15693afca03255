/*
 * Declares persistence operations for DesgloseRetenciones rows: saving one, listing all, and
 * listing those tied to a given Retenciones record.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.DesgloseRetenciones;
import com.bratanix.desktop.domain.Retenciones;

import java.util.List;

public interface DesgloseRetencionesDAO {
	void save(DesgloseRetenciones desgloseRetenciones);
	List<DesgloseRetenciones> getAll();
	List<DesgloseRetenciones> getByComprobante(Retenciones retenciones);
}
