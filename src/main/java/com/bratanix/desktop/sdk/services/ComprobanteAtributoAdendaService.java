/*
 * Contract to save ComprobanteAtributoAdenda records and list them all.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.ComprobanteAtributoAdenda;

import java.util.List;

public interface ComprobanteAtributoAdendaService {

	void save(ComprobanteAtributoAdenda comprobanteAtributoAdenda);
	List<ComprobanteAtributoAdenda> getAll();
}
