/*
 * Provides save, full listing and getMail for UsoDll records, each delegated unchanged to
 * UsoDllDAO inside a Spring transaction. Which record getMail returns is chosen by the DAO, not
 * here.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.UsoDllDAO;
import com.bratanix.desktop.domain.UsoDll;
import com.bratanix.desktop.sdk.services.UsoDllService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UsoDllServiceImpl implements UsoDllService {

    @Autowired
    UsoDllDAO usoDllDAO;

    @Override
    @Transactional
    public void save(UsoDll usoDll) {
        usoDllDAO.save(usoDll);
    }

    @Override
    @Transactional
    public List<UsoDll> getAll() {
        return usoDllDAO.getAll();
    }

    @Override
    @Transactional
    public UsoDll getMail() {
        return usoDllDAO.getMail();
    }
}
