/*
 * Spring service for EmpleadoNomina records that delegates to EmpleadoNominaDAO. It saves in a
 * transaction, looks records up by RFC alone or by RFC within a Negocio, and runs a partial RFC
 * search within a Negocio.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.EmpleadoNominaDAO;
import com.bratanix.desktop.domain.EmpleadoNomina;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.sdk.services.EmpleadoNominaService;
import org.springframework.transaction.annotation.Transactional;

import java.util.ArrayList;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EmpleadoNominaServiceImpl implements EmpleadoNominaService {
    @Autowired
    private EmpleadoNominaDAO empleadoNominaDAO;

    @Transactional
    public void save(EmpleadoNomina empleadoNomina) {
        empleadoNominaDAO.save(empleadoNomina);
    }

    /**
     * Unlike getEmpleadoByRfcNegocio, this method takes no Negocio, so no Negocio filter is passed
     * to the DAO.
     */
    public EmpleadoNomina getByRfc(String rfc) {
        return empleadoNominaDAO.getByRfc(rfc);
    }

    /**
     * This method returns the raw ArrayList<Object> from the DAO, so callers must cast the
     * elements themselves.
     */
    public ArrayList<Object> getEmpleadosByRFCLike(String text, Negocio negocio) {
        return empleadoNominaDAO.getEmpleadosByRFCLike(text, negocio);
    }

    public EmpleadoNomina getEmpleadoByRfcNegocio(String rfcReferenciado, Negocio negocio) {
        return empleadoNominaDAO.getEmpleadoByRfcNegocio(rfcReferenciado, negocio);
    }
}
