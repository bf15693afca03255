/*
 * Declares saving NivelEducativo objects, listing them, and fetching a single one by its dsc
 * string.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.NivelEducativo;

import java.util.List;

public interface NivelEducativoService {
    void save(NivelEducativo nivelEducativo);
    List<NivelEducativo> getAll();
    NivelEducativo getNivelEducativoByDsc(String dsc);
}
