/*
 * Declares saving and listing DatosFiscales, and fetching a single one by Long id or by an rfc
 * String.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.DatosFiscales;

import java.util.List;

public interface DatosFiscalesService {

    public void save(DatosFiscales datosFiscales);

    public DatosFiscales getById(Long id);

    public List<DatosFiscales> getAll();

    public DatosFiscales getByRfc(String rfc);
}
