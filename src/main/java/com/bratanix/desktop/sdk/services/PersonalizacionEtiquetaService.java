package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Etiqueta;
import com.bratanix.desktop.domain.PersonalizacionEtiqueta;

import java.util.List;

/**
 * Persistence contract for label customizations.
 */
public interface PersonalizacionEtiquetaService {
    /**
     * Stores one label customization.
     */
    void save(PersonalizacionEtiqueta personalizacionEtiqueta);
    /**
     * Both the label and its status restrict which customizations are returned.
     */
    List<PersonalizacionEtiqueta> getPersonalizacionEtiquetaByEtiqueta(Integer status, Etiqueta etiqueta);
    /**
     * delete takes the entity rather than an id, as save does.
     */
    void delete(PersonalizacionEtiqueta personalizacionEtiqueta);
}
