/*
 * Declares save and delete operations for PersonalizacionCampoExtraComprobante objects and one
 * list query keyed on an Integer status and a CampoExtraComprobante, in that argument order.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.CampoExtraComprobante;
import com.bratanix.desktop.domain.PersonalizacionCampoExtraComprobante;

import java.util.List;

public interface PersonalizacionCampoExtraComprobanteService {
    void save(PersonalizacionCampoExtraComprobante personalizacionCampoExtraComprobante);
    /**
     * Both the extra field and its status restrict which customizations are returned.
     */
    List<PersonalizacionCampoExtraComprobante> getPersonalizacionCampoExtraComprobanteByCampoExtra(Integer status, CampoExtraComprobante campoExtraComprobante);
    /**
     * delete takes the whole object rather than an id.
     */
    void delete(PersonalizacionCampoExtraComprobante personalizacionCampoExtraComprobante);
}
