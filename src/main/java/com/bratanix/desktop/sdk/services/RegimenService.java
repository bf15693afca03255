/*
 * Declares saving Regimen objects, a single lookup by description, listing all, and listing by a
 * personaFiscal string.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Regimen;

import java.util.List;

public interface RegimenService {
    void save(Regimen regimen);
    Regimen getByDescription(String descrpcion);
    List<Regimen> getAll();
    List<Regimen> getByPersonaFiscal(String personaFiscal);
}
