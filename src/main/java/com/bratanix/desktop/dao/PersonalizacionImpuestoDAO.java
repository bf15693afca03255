/*
 * Contract for saving and deleting PersonalizacionImpuesto links and for listing those of one
 * Impuesto whose status matches a given value.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Impuesto;
import com.bratanix.desktop.domain.PersonalizacionImpuesto;

import java.util.List;

public interface PersonalizacionImpuestoDAO {

	void save(PersonalizacionImpuesto personalizacionImpuesto);

	List<PersonalizacionImpuesto> getPersonalizacionImpuestoByImpuesto(
			Integer status, Impuesto impuesto);

	void delete(PersonalizacionImpuesto personalizacionImpuesto);

}
