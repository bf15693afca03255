package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Etiqueta;
import com.bratanix.desktop.domain.PersonalizacionEtiqueta;

import java.util.List;

/**
 * Persistence contract for label customizations.
 */
public interface PersonalizacionEtiquetaService {
    void save(PersonalizacionEtiqueta personalizacionEtiqueta);
    /**
     * Both the Integer id and the label restrict which customizations are returned.
     */
    List<PersonalizacionEtiqueta> getPersonalizacionEtiquetaByEtiqueta(Integer id, Etiqueta etiqueta);
    void delete(PersonalizacionEtiqueta personalizacionEtiqueta);
}
