/*
 * Spring service for Email records that saves them and fetches one by id or all of them through
 * EmailDAO, with each call running in a transaction.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.EmailDAO;
import com.bratanix.desktop.domain.Email;
import com.bratanix.desktop.sdk.services.EmailService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class EmailServiceImpl implements EmailService {

    /**
     * Spring populates this field by injection after construction, so no method can be called
     * before the bean is wired.
     */
    @Autowired
    EmailDAO emailDAO;

    @Override
    @Transactional
    public void save(Email e) {
        emailDAO.save(e);
    }

    @Transactional
    public Email getById(Long id) {
        return emailDAO.getById(id);
    }

    @Transactional
    public List<Email> getAll() {
        return emailDAO.getAll();
    }

}
