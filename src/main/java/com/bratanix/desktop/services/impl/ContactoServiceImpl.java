/*
 * Spring service that handles contact persistence by forwarding each call to the injected
 * ContactoDAO inside a transaction.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.ContactoDAO;
import com.bratanix.desktop.domain.Contacto;
import com.bratanix.desktop.sdk.services.ContactoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ContactoServiceImpl implements ContactoService {

    /**
     * Spring sets this field by injection after construction, so an instance created with new
     * instead of by the container leaves it null.
     */
    @Autowired
    ContactoDAO contactoDAO;

    @Override
    @Transactional
    public void save(Contacto c) {
        contactoDAO.save(c);
    }

    @Transactional
    public Contacto getById(Long id) {
        return contactoDAO.getById(id);
    }

    @Transactional
    public List<Contacto> getAll() {
        return contactoDAO.getAll();
    }

}
