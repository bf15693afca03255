/*
 * Spring service for Cliente records that forwards most reads, searches and sales statistics to
 * ClienteDAO and adds its own rule only on writes. save marks the Cliente active and delete marks
 * it deleted, and both then persist through clienteDAO.save, so no row is removed here. Most
 * methods run in a Spring transaction, but getClienteByRFC, getClienteByName,
 * searchClienteRFCRazon and searchByRfc do not open one.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.ClienteDAO;
import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.sdk.services.ClienteService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ClienteServiceImpl implements ClienteService {

    @Autowired
    ClienteDAO clienteDAO;

    @Override
    @Transactional
    public void save(Cliente cliente) {
        // Overwrites any status the caller set, so saving a Cliente that was previously deleted
        // makes it active again.
        cliente.setStatus(DBConstants.STATUS_ACTIVE);
        clienteDAO.save(cliente);
    }

    @Transactional
    public List<Cliente> getAll() {
        return clienteDAO.getAll();
    }

    @Transactional
    public Cliente getClienteByNameAndRFC(String name, String rfc, String nombreEmpresa) {
        return clienteDAO.getClienteByNameAndRFC(name, rfc, nombreEmpresa);
    }

    @Transactional
    public List<Cliente> getAllfromNegocio(Negocio negocio) {
        return clienteDAO.getAllfromNegocio(negocio);
    }

    @Transactional
    public void delete(Cliente cliente) {
        // Soft delete: the Cliente keeps existing with STATUS_DELETED, so queries that must hide
        // deleted clients depend on the DAO filtering by status.
        cliente.setStatus(DBConstants.STATUS_DELETED);
        clienteDAO.save(cliente);
    }

    /**
     * The Calendar bounds are passed unchanged, and the DAO decides whether they are inclusive and
     * how the returned Long ids are ordered.
     */
    @Transactional
    public List<Long> getMostPurchasedItemsInTime(Cliente cliente, Calendar initDate, Calendar finalDate) {
        return clienteDAO.getMostPurchasedItemsInTime(cliente, initDate, finalDate);
    }

    /**
     * Returns the DAO's Long-to-Double map unchanged, with no rounding or summing in this layer.
     */
    @Transactional
    public Map<Long, Double> getTotalSalesInTime(Cliente cliente, Calendar initDate, Calendar finalDate) {
        return clienteDAO.getTotalSalesInTime(cliente, initDate, finalDate);
    }

    @Transactional
    public Map<Long, Double> getTotalSalesInTimeByCategory(Cliente cliente, String category, Calendar initDate,
            Calendar finalDate) {
        return clienteDAO.getTotalSalesInTimeByCategory(cliente, category, initDate, finalDate);
    }

    @Transactional
    public List<Cliente> searchCustumersByAllFields(Negocio neg, String toSearch) {
        return clienteDAO.searchCustumersByAllFields(neg, toSearch);
    }

    public List<Cliente> searchByRfc(String rfc) {
        return null;
    }

    @Transactional
    public ArrayList<Object> getClientesByRFCLike(String rfcLike, Negocio negocio) {

        return clienteDAO.getClientesByRFCLike(rfcLike, negocio);
    }

    public Cliente getClienteByRFC(String rfc) {
        return clienteDAO.getClienteByRFC(rfc);

    }

    public Cliente getClienteByName(String name) {
        return clienteDAO.getClienteByName(name);
    }

    @Transactional
    public ArrayList<Object> getClienteByNameLike(String nameLike, Negocio negocio) {

        return clienteDAO.getClientesByNameLike(nameLike, negocio);
    }

    /**
     * Takes the Negocio as a Long id, unlike getClienteByRfcNegocio, which takes the Negocio
     * object.
     */
    @Transactional
    public Cliente getClienteByNegocioAndRFC(Long idNegocio, String rfc) {

        return clienteDAO.getClienteByNegocioAndRFC(idNegocio, rfc);
    }

    /**
     * Delegates to getLastInsertedCliente, so "last saved" means whatever that DAO query picks as
     * the latest Cliente for the Negocio.
     */
    @Transactional
    public Cliente getLastClienteSaved(Negocio negocio) {

        return clienteDAO.getLastInsertedCliente(negocio);
    }

    @Override
    public List<Cliente> searchClienteRFCRazon(Negocio neg, String rfc, String razon) {
        return clienteDAO.searchClienteRFCRazon(neg, rfc, razon);
    }

    @Transactional
    public Cliente getClienteByRfcNegocio(String rfc, Negocio negocio) {
        return clienteDAO.getClienteByRfcNegocio(rfc, negocio);
    }

    @Transactional
    public Cliente getClienteByNameNegocio(String name, Negocio negocio) {
        return clienteDAO.getClienteByNameNegocio(name, negocio);
    }

}
