/*
 * Declares saving PagoParcialidad objects, fetching one by its Long id, and listing them.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.PagoParcialidad;

import java.util.List;

public interface PagoParcialidadService {
    void save(PagoParcialidad pagoParcialidad);
    PagoParcialidad getById(Long id);
    List<PagoParcialidad> getAll();
}
