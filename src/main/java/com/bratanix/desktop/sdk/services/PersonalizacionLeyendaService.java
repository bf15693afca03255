package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Leyenda;
import com.bratanix.desktop.domain.PersonalizacionLeyenda;

import java.util.List;

/**
 * Persistence contract for legend customizations.
 */
public interface PersonalizacionLeyendaService {
    /**
     * Stores one legend customization.
     */
    void save(PersonalizacionLeyenda personalizacionLeyenda);
    /**
     * Both the legend and its status restrict which customizations are returned.
     */
    List<PersonalizacionLeyenda> getPersonalizacionLeyendaByLeyenda(Integer status, Leyenda leyenda);
    /**
     * delete takes the entity rather than an id.
     */
    void delete(PersonalizacionLeyenda personalizacionLeyenda);
}
