/*
 * Declares saving of extra-field values and their retrieval, either all of them or the list tied
 * to one extra-field id.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.ValorCampoExtraComprobante;

import java.util.List;

public interface ValorCampoExtraComprobanteService {

	void save(ValorCampoExtraComprobante valorCampoExtraComprobante);

	List<ValorCampoExtraComprobante> getById(Long idCampoExtra);

	List<ValorCampoExtraComprobante> getByAll();

}
