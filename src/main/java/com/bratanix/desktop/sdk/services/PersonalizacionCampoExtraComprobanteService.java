package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.CampoExtraComprobante;
import com.bratanix.desktop.domain.PersonalizacionCampoExtraComprobante;

import java.util.List;

/**
 * Persistence contract for custom extra-field styling.
 */
public interface PersonalizacionCampoExtraComprobanteService {
    void save(PersonalizacionCampoExtraComprobante personalizacionCampoExtraComprobante);
    /**
     * Both the Integer id and the extra field restrict which customizations are returned.
     */
    List<PersonalizacionCampoExtraComprobante> getPersonalizacionCampoExtraComprobanteByCampoExtra(Integer id, CampoExtraComprobante campoExtraComprobante);
    void delete(PersonalizacionCampoExtraComprobante personalizacionCampoExtraComprobante);
}
