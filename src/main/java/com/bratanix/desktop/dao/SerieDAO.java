package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.domain.Sucursal;

import java.util.List;

/**
 * Interfaz de operaciones de acceso a datos de Serie.
 * 
 */
public interface SerieDAO {

	/**
	 * Guarda la serie dada.
	 * 
	 * @param ser
	 *            La serie.
	 */
	public void save(Serie ser);

	/**
	 * Elimina la serie dada.
	 * 
	 * @param ser
	 *            La serie.
	 */
	public void delete(Serie ser);

	/**
	 * Obtiene todas las series.
	 * 
	 * @return
	 */
	public List<Serie> getAll();

	/**
	 * Obtiene todas las series por sucursal y rfc
	 * 
	 * @param sucursal
	 *            para obtener las series.
	 * @param RFC
	 *            para obtener las series.
	 * 
	 * @return
	 */
	public List<Serie> getBySucursalRFC(Sucursal sucursal, String RFC);

	/**
	 * Obtiene la aprobacion por negocio y serie
	 * 
	 * @param negocio
	 *            el negocio.
	 * @param serie
	 *            la serie.
	 * 
	 */
	public List<Serie> getAprobacionByNegocioYSerie(Negocio negocio, String serie);

	/**
	 * Obtiene todas las series por sucursal , rfc y serie
	 * 
	 * @param sucursal
	 *            para obtener la serie.
	 * @param RFC
	 *            para obtener la serie.
	 * @param serie
	 *            para obtener la serie.
	 * 
	 * @return
	 */
	public Serie getBySucursalNegocioRFCSerie(Sucursal sucursal, String RFC,
			String serie);

	/*
	 * Obtiene las series del negocio cuyo folio actual no supera el folio final
	 * 
	 */
	List<Serie> getBySerie(Negocio negocio);
	
	/*
	 * Obtiene la serie por Tipo, Rango Serie , serie a usar
	 * 
	 */
	public Serie getByTipoSerie(String serie, String tipoCompro,String rangoIni,String rangoFin,Negocio negocio);
	

}
