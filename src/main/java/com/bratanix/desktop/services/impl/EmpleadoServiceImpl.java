/*
 * Spring service for Empleado records that delegates to EmpleadoDAO for saving, listing by
 * Negocio, exact lookup by RFC or name within a Negocio, and partial searches by RFC or name;
 * every method is @Transactional.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.EmpleadoDAO;
import com.bratanix.desktop.domain.Empleado;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.sdk.services.EmpleadoService;
import org.springframework.transaction.annotation.Transactional;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EmpleadoServiceImpl implements EmpleadoService {
    /**
     * The field is private and set only by Spring injection, so a test has to supply it through a
     * Spring context or reflection.
     */
    @Autowired
    private EmpleadoDAO empleadoDAO;

    @Override
    @Transactional
    public void save(Empleado empleado) {
        empleadoDAO.save(empleado);
    }

    @Transactional
    public List<Empleado> getAllByNegocio(Negocio newNegocio) {
        return empleadoDAO.getAllByNegocio(newNegocio);
    }

    @Override
    @Transactional
    public Empleado getEmpleadoByRfcNegocio(String rfcReferenciado, Negocio newNegocio) {
        return empleadoDAO.getEmpleadoByRfcNegocio(rfcReferenciado, newNegocio);
    }

    /**
     * Both Like searches return ArrayList<Object> rather than List<Empleado>, so the DAO decides
     * the element type and callers must cast.
     */
    @Transactional
    public ArrayList<Object> getEmpleadosByRFCLike(String rfcReferenciado, Negocio newNegocio) {
        return empleadoDAO.getEmpleadosByRFCLike(rfcReferenciado, newNegocio);
    }

    @Transactional
    public ArrayList<Object> getEmpleadosByNameLike(String nombre, Negocio newNegocio) {
        return empleadoDAO.getEmpleadosByNameLike(nombre, newNegocio);
    }

    @Transactional
    public Empleado getEmpleadoByNombreNegocio(String nombre, Negocio newNegocio) {
        return empleadoDAO.getEmpleadoByNombreNegocio(nombre, newNegocio);
    }
}
