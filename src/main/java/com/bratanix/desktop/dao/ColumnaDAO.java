package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Columna;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

/**
 * Data access for Columna. A null negocio marks a default columna shared by every negocio.
 */
public interface ColumnaDAO {
	
	/**
	 * Guarda o actualiza una columna.
	 * 
	 * @param columna
	 */
	public void save(Columna columna);

	/**
	 * Regresa todas las columnas.
	 * 
	 * @return
	 */
	public List<Columna> getAll();
	
	/**
	 * Regresa todas las columnas relacionadas a un negocio.
	 * 
	 * @param negocio.
	 * @return
	 */
	public List<Columna> getByNegocio(Negocio negocio);
	
	/**
	 * Regresa todas las columnas por un nombre especifico
	 * 
	 * @param tagName.
	 * @param negocio
	 * @return
	 */
	public List<Columna> getByName(String tagName, Negocio negocio);
	
	/**
	 * Returns the default columna (without negocio) with the given identificador
	 * @param tagName
	 * @return Columna.
	 */
	public Columna getByIdDefualt(String tagName);
	
	/**
	 * Regresa la columna del negocio dado su identificador.
	 * @param negocio
	 * @param columna
	 * @return columna del negocio
	 */
	public Columna getByIdentificador(Negocio negocio, String columna);
	

}
