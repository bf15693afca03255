/*
 * Declares operations on Concepto: save and delete, lookups by Long id or by descripcion with or
 * without a Negocio, Negocio-scoped searches, and reports over a Calendar range for one Concepto.
 * ConceptoParte lists are reached through a Concepto argument.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Concepto;
import com.bratanix.desktop.domain.ConceptoParte;
import com.bratanix.desktop.domain.Negocio;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public interface ConceptoService {
	public void save(Concepto concepto);
	public void delete(Concepto concepto);
	
	public Concepto getById(Long id);	
	public List<Concepto> getAll();
	public Concepto getByName(String descripcion);
	public Concepto getByNameNegocio(String descripcion, Negocio negocio);
	public List<Concepto> getAllfromNegocio(Negocio negocio);
	/**
	 * Report rows come back as Object[], so column order and element types depend on the
	 * implementation.
	 */
	public List<Object[]> getBestClientsInTime(Concepto concepto, Calendar fechaInicio, Calendar fechaFin);
	public List<ConceptoParte> getAllPartConceptos(Concepto concepto);
	public List<Concepto> searchConceptByAllFields(Negocio negocio, String string);
	public List<Concepto> searchByDescUnit(Negocio negocioLogged, String unit, String string);
	public List<Object[]> getTotalSalesInTime(Concepto concepto, Calendar fechaInicio, Calendar fechaFin);
	public List<Object[]> getTotalSalesInTimeByCategory(String type, Concepto concepto, Calendar fechaInicio, Calendar fechaFin);
	/**
	 * Returns an ArrayList<Object>, so callers cast each element themselves.
	 */
	public ArrayList<Object> getConceptoByDescripcionLike(String concepto, Negocio negocio);
	public List<Concepto> getByDescr(Negocio negocio, String descripcion);
	/**
	 * The status is a boxed Integer, so null compiles here.
	 */
	public List<Concepto> getByDescrByStatus(Negocio negocio, String descripcion, Integer status);
}
