package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Firma;
import com.bratanix.desktop.domain.PersonalizacionFirma;

import java.util.List;

/**
 * Persistence contract for signature customizations.
 */
public interface PersonalizacionFirmaService {
    void save(PersonalizacionFirma personalizacionFirma);
    /**
     * Both the id and the signature restrict the results.
     */
    List<PersonalizacionFirma> getPersonalizacionFirmaByFirma (Integer id, Firma firma);
    void delete(PersonalizacionFirma personalizacionFirma);
}
