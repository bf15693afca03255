/*
 * Declares save and delete operations for PersonalizacionFirma objects and one list query that
 * takes an Integer status first and a Firma second.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Firma;
import com.bratanix.desktop.domain.PersonalizacionFirma;

import java.util.List;

public interface PersonalizacionFirmaService {
    void save(PersonalizacionFirma personalizacionFirma);
    /**
     * Both the signature and its status restrict the results.
     */
    List<PersonalizacionFirma> getPersonalizacionFirmaByFirma (Integer status, Firma firma);
    void delete(PersonalizacionFirma personalizacionFirma);
}
