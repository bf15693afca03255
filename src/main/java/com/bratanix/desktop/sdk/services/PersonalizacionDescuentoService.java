package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Descuento;
import com.bratanix.desktop.domain.PersonalizacionDescuento;

import java.util.List;

/**
 * Persistence contract for discount customizations.
 */
public interface PersonalizacionDescuentoService {
    /**
     * Stores one discount customization.
     */
    void save(PersonalizacionDescuento personalizacionDescuento);
    /**
     * Both the discount and its status restrict which customizations are returned.
     */
    List<PersonalizacionDescuento> getPersonalizacionDescuentoByDescuento (Integer status, Descuento descuento);
    /**
     * delete takes the entity rather than an id, as save does.
     */
    void delete(PersonalizacionDescuento personalizacionDescuento);
}
