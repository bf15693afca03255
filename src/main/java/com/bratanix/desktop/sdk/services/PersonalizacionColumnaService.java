/*
 * Declares save and delete operations for PersonalizacionColumna objects and a query listing the
 * columns attached to one Personalizacion, which is the only lookup offered.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.domain.PersonalizacionColumna;

import java.util.List;

public interface PersonalizacionColumnaService {
    void save(PersonalizacionColumna personalizacionColumna);
    void delete(PersonalizacionColumna personalizacionColumna);
    List<PersonalizacionColumna> getPersonalizacionColumna(Personalizacion personalizacion);
}
