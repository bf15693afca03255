/*
 * Declares saving Persona objects, lookups by Long id or by rfc plus nombre, and listing.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Persona;

import java.util.List;

public interface PersonaService {
    void save(Persona persona);
    Persona getById(Long id);
    List<Persona> getAll();
    Persona getByRFCAndName(String rfc, String nombre);
}
