/*
 * Contract for Cliente records: save and delete, list all or per Negocio, look up by RFC, name or
 * both, search by text, and read purchase figures for one Cliente between two Calendar dates.
 * Several lookups come in a plain form and a form scoped to a Negocio, so the caller picks the
 * scope by choosing the method.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.Negocio;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public interface ClienteService {

	void save(Cliente cliente);
	void delete(Cliente cliente);
	List<Cliente> getAll();
	/**
	 * All three values (customer name, RFC and the business's name) make up the match.
	 */
	Cliente getClienteByNameAndRFC(String name, String rfc, String nombreEmpresa);
	List<Cliente> getAllfromNegocio(Negocio negocio);
	List<Long> getMostPurchasedItemsInTime(Cliente customer, Calendar startDate, Calendar endDate);
	/**
	 * Both sales methods return Double totals keyed by Long; the category version adds a category
	 * string filter to the same date range.
	 */
	Map<Long,Double> getTotalSalesInTime(Cliente customer, Calendar startDate, Calendar endDate);
	Map<Long,Double> getTotalSalesInTimeByCategory(Cliente customer, String category, Calendar startDate, Calendar endDate);
	List<Cliente> searchCustumersByAllFields(Negocio businessProfile,String textToSearch);
	List<Cliente> searchByRfc(String rfc);
	/**
	 * Returns ArrayList<Object>, as does getClienteByNameLike, so callers must cast each element.
	 */
	ArrayList<Object> getClientesByRFCLike(String rfc, Negocio negocio);
	Cliente getClienteByRFC(String rfc);
	Cliente getClienteByName(String razonSocial);
	ArrayList<Object> getClienteByNameLike(String razonSocial, Negocio negocio);
	/**
	 * Scopes by the Negocio's Long id rather than a Negocio object.
	 */
	Cliente getClienteByNegocioAndRFC(Long idNegocio, String rfc);
	Cliente getLastClienteSaved(Negocio negocio);
	List<Cliente> searchClienteRFCRazon(Negocio negocio, String rfc, String razonSocial);
	Cliente getClienteByRfcNegocio(String rfc, Negocio negocio);
	Cliente getClienteByNameNegocio(String razonSocial, Negocio negocio);

}
