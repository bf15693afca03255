/*
 * Provides save, lookup by id and full listing for Sucursal records. Each call is delegated
 * unchanged to SucursalDAO inside a Spring transaction. Nothing is validated or cached here;
 * results and failures come straight from the DAO.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.SucursalDAO;
import com.bratanix.desktop.domain.Sucursal;
import com.bratanix.desktop.sdk.services.SucursalService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SucursalServiceImpl implements SucursalService{

    @Autowired
    SucursalDAO sucursalDAO;

    @Override
    @Transactional
    public void save(Sucursal sucursal) {
        sucursalDAO.save(sucursal);
    }

    @Transactional
    public Sucursal getById(Long id) {
        return sucursalDAO.getById(id);
    }

    @Transactional
    public List<Sucursal> getAll() {
        return sucursalDAO.getAll();
    }

}
