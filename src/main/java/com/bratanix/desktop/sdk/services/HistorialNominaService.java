/*
 * Declares saving HistorialNomina and querying it by Long id, uuid, name, or Negocio with a date
 * range. Several queries return List<BigInteger> instead of entities, and getByhistorialNomina
 * accepts such a BigInteger.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.HistorialNomina;
import com.bratanix.desktop.domain.Negocio;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public interface HistorialNominaService {
	public void save(HistorialNomina historialNomina);
	/**
	 * The date range uses Calendar here but Date in getByBetweenDates, so callers convert between
	 * the two as needed.
	 */
	public List<Object[]> getByNegocioBetweenDates(Negocio negocio, Calendar dateInicio, Calendar dateFin, Integer status);
	public List<HistorialNomina> getByNombreAndNegocio(Negocio negocio, String string);
	public HistorialNomina getById(Long id);
	public List<BigInteger> getByDiferenciaTablas(String field);
	/**
	 * Takes a BigInteger, matching the element type of the List<BigInteger> queries, whereas
	 * getById takes a Long.
	 */
	public List<HistorialNomina> getByhistorialNomina(BigInteger id);
	public List<BigInteger> getByDiferenciaNominaComprobante(Negocio negocio);
	public HistorialNomina getByHistorialNominaComprobante(Long id);
	public HistorialNomina getByUUID(String uuid);
	public List<BigInteger> getByBetweenDates(Negocio negocio, Date dateInicio, Date dateFin);
	/**
	 * Returns boxed Byte objects, so getting a byte[] means unboxing each element, and a null
	 * element would throw a NullPointerException when unboxed.
	 */
	public Byte[] getXml(Long idHistorialComprobante);
}
