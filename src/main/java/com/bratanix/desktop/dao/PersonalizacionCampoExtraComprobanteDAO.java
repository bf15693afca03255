/*
 * Contract for saving, deleting and listing the PersonalizacionCampoExtraComprobante links of a
 * CampoExtraComprobante, where listing is limited by the extra field's status.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.CampoExtraComprobante;
import com.bratanix.desktop.domain.PersonalizacionCampoExtraComprobante;

import java.util.List;

public interface PersonalizacionCampoExtraComprobanteDAO {
	void save(PersonalizacionCampoExtraComprobante personalizacionCampoExtraComp);

	List<PersonalizacionCampoExtraComprobante> getPersonalizacionCampoExtraComprobanteByCampoExtra(
			Integer status, CampoExtraComprobante campoExtraComprobante);

	void delete(PersonalizacionCampoExtraComprobante personalizacionCampoExtraComp);
}
