/*
 * Declares saving and listing Impuesto objects, plus many lookups that combine siglas, rate, type
 * and category. These lookups are scoped to a Giro, to a Negocio, or to neither; some return one
 * Impuesto and others a List.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Impuesto;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

public interface ImpuestoService {
	public void save(Impuesto impuesto);
	public List<Impuesto> getAll();
	/**
	 * The rate is a primitive double, so callers must always pass a value; null cannot be given.
	 */
	public Impuesto getBySiglaTasa(String sigla, double tasa);
	public List<Impuesto> getImpuestoByGiro(Giro g);
	public List<Impuesto> getImpuestoByNegocio(Negocio n); 
	public List<Impuesto> getImpuestosCategoria(String string, String categoria);
	/**
	 * Java identifiers are case-sensitive, so getImpuestobyGiro and getImpuestoByGiro are distinct
	 * methods; this one returns a single Impuesto.
	 */
	public Impuesto getImpuestobyGiro(String s, String t, Giro g);
	public Impuesto getImpuestobyNegocio(String s, String t, Negocio n);
	public Impuesto getImpuestoCatalogo(String siglas, String tipoImp, String categoria, String cat);
	public List<Impuesto> getImpuestoByNegSiglas(Negocio negocio, String siglas);
	public List<Impuesto> getByStatusAndNegocio(Integer status, Negocio negocio);
	/**
	 * The trailing Integer is boxed, so null compiles here.
	 */
	public List<Impuesto> getImpuestobyCategoriaNegocio(String impuestoCatalogo, Negocio neg, Integer i);
	/**
	 * Matches on a Negocio, the tax's sigla, rate, type and category.
	 */
	public List<Impuesto> getImpBySiglasNegocioDefault(Negocio negocio, String sigla, double tasa, String tipo, String categoria);
	public Impuesto getByTipoSiglasTasa(String categoria, String siglas, double tasa);
}
