package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Impuesto;
import com.bratanix.desktop.domain.PersonalizacionImpuesto;

import java.util.List;

/**
 * Persistence contract for tax customizations.
 */
public interface PersonalizacionImpuestoService {
    /**
     * Stores one tax customization.
     */
    void save(PersonalizacionImpuesto personalizacionImpuesto);
    /**
     * Both the tax and its status restrict which customizations are returned.
     */
    List<PersonalizacionImpuesto> getPersonalizacionImpuestoByImpuesto(Integer status, Impuesto impuesto);
    /**
     * delete takes the entity rather than an id, as save does.
     */
    void delete (PersonalizacionImpuesto personalizacionImpuesto);
}
