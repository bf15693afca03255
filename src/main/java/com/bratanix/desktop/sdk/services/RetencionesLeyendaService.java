/*
 * Declares saving a RetencionesLeyenda; getById returns a list for a Long id, and getByAll lists
 * them.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.RetencionesLeyenda;

import java.util.List;

public interface RetencionesLeyendaService {
    void save(RetencionesLeyenda retencionesLeyenda);
    List<RetencionesLeyenda> getById (Long id);
    List<RetencionesLeyenda> getByAll();
}
