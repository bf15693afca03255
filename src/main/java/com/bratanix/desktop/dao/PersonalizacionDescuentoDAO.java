/*
 * Contract for saving and deleting PersonalizacionDescuento links and for listing those of one
 * Descuento whose status matches a given value.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Descuento;
import com.bratanix.desktop.domain.PersonalizacionDescuento;

import java.util.List;

public interface PersonalizacionDescuentoDAO {
	void save(PersonalizacionDescuento personalizacionDescuento);

	List<PersonalizacionDescuento> getPersonalizacionDescuentoByDescuento(
			Integer status, Descuento descuento);

	void delete(PersonalizacionDescuento personalizacionDesc);
}
