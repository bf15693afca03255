/*
 * Spring service whose single operation saves an Extranjero through ExtranjeroDAO inside a
 * transaction.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.ExtranjeroDAO;
import com.bratanix.desktop.domain.Extranjero;
import com.bratanix.desktop.sdk.services.ExtranjeroService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ExtranjeroServiceImpl implements ExtranjeroService {

    /**
     * The field name extranjeroeDAO is used as written, and Spring wires the field by its
     * ExtranjeroDAO type.
     */
    @Autowired
    ExtranjeroDAO extranjeroeDAO;

    @Transactional
    public void save(Extranjero c) {
        extranjeroeDAO.save(c);
    }

}
