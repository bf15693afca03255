/*
 * Implements DatosFiscalesService with no backing store and no @Service annotation: getAll,
 * getById and getByRfc each return null, and save ignores its argument, so callers receive null
 * from every lookup.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.sdk.services.DatosFiscalesService;

import java.util.List;

public class DatosFiscalesServiceImp implements DatosFiscalesService {

    public List<DatosFiscales> getAll() {
        return null;
    }

    public DatosFiscales getById(Long idDatosFiscales) {
        return null;
    }

    @Override
    public void save(DatosFiscales df) {

    }

    @Override
    public DatosFiscales getByRfc(String rfc) {
        return null;
    }

}
