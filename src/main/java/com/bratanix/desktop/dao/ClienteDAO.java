package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.Negocio;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Data access for Cliente. Most lookups are scoped to one Negocio and to active status, and
 * single-row lookups return null on no match.
 */
public interface ClienteDAO {

	/**
	 * Guarda o actualiza un cliente.
	 * 
	 * @param cliente
	 */
	public void save(Cliente cliente);
	
	/**
	 * Regresa una lista de todos los clientes.
	 * 
	 * @return
	 */
	public List<Cliente> getAll();
	
	/**
	 * Dada el nombre del cliente y RFC del mismo, regresa el cliente, si es que existe
	 * @param name: name of the cliente
	 * @param rfc: rfc of the cliente
	 * @param nombreEmpresa: name of the company to whom the cliente belongs.
	 * @return
	 */
	public Cliente getClienteByNameAndRFC(String name, String rfc,String nombreEmpresa);
	
	/**
	 * Returns all the clientes relative to the negocio in turn
	 * @param negocio
	 * @return
	 */
	public List<Cliente> getAllfromNegocio(Negocio negocio);

	/**
	 * Returns the ids of the 10 most bought Items for the cliente between the given dates
	 * @param cliente
	 * @param Calendar initial date
	 * @param Calendar final date
	 * @return List<Long>
	 */
	public List<Long> getMostPurchasedItemsInTime(Cliente cliente, Calendar initDate, Calendar finalDate);
	
	/**
	 * Returns the count and total sales amount for the cliente between the given dates
	 * @param cliente
	 * @param initDate
	 * @param finalDate
	 * @return Map<count, SalesAmount>
	 */
	public Map<Long, Double> getTotalSalesInTime(Cliente cliente, Calendar initDate, Calendar finalDate);
	
	
	
	/**
	 * Returns the count and total sales amount for the cliente in a category between the given dates
	 * @param cliente
	 * @param category
	 * @param initDate
	 * @param finalDate
	 * @return Map<count, SalesAmount>
	 */
	public Map<Long, Double> getTotalSalesInTimeByCategory(Cliente cliente, String category, Calendar initDate, Calendar finalDate);
	
	/**
	 * Buscar Cliente en todos los campos
	 * @param negocio
	 * @param toSearch
	 * @return
	 */
	public List<Cliente> searchCustumersByAllFields(Negocio negocio, String toSearch); 
	
	/**
	 * 
	 * @param rfc
	 * @return
	 */
	public List<Cliente> searchByRfc(String rfc);
	
	/**
	 * Regresa todos los rfcs para cada cliente que contengan el rfc pasado como parámetro coincidan
	 * @param rfc : rfc of the cliente
	 * @return Arraylist(rfc completo)
	 * @return null si no hay matches
	 */
	public ArrayList<Object> getClientesByRFCLike(String rfc, Negocio negocio);

	/**
	 * Regresa el cliente dado su rfc
	 * 
	 * @param rfc
	 * @return
	 */
	public Cliente getClienteByRFC(String rfc);
	
	/**
	 * Regresa el cliente dada su razon
	 * @param name
	 * @return
	 */
	public Cliente getClienteByName(String name);
	
	/**
	 * Regresa todos los name para cada cliente que contengan el name pasado como parámetro coincidan
	 * @param name: name of the cliente
	 * @param negocio: Negocio del usuario.
	 * @return Arraylist(razon completa)
	 */
	public ArrayList<Object> getClientesByNameLike(String name, Negocio negocio);

	/**
	 * Regresa el cliente de un negocio dado su rfc.
	 * 
	 * @param idNegocio
	 * @param rfc
	 * @return
	 */
	public Cliente getClienteByNegocioAndRFC(Long idNegocio, String rfc);
	
	/**
	 * Regresa el cliente de un negocio dado su rfc y razon
	 * @param negocio
	 * @param rfc
	 * @param razon
	 * @return
	 */
	public List<Cliente> searchClienteRFCRazon(Negocio negocio, String rfc,String razon);
	
	/**
	 * Regresa el cliente de un negocio dado RFC
	 * @param rfc
	 * @param negocio
	 * @return cliente
	 */
	public Cliente getClienteByRfcNegocio(String rfc, Negocio negocio);
	
	/**
	 * Regresa un cliente del negocio
	 * @param negocio
	 * @return cliente
	 */
	public Cliente getLastInsertedCliente(Negocio negocio);
	
	
	/**
	 * Regresa el cliente de un negocio dado Nombre
	 * @param nombre
	 * @param negocio
	 * @return cliente
	 */
	public Cliente getClienteByNameNegocio(String nombre,Negocio negocio);
}
