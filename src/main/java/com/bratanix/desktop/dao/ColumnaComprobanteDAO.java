package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.ColumnaComprobante;
import com.bratanix.desktop.domain.ComprobanteConcepto;

import java.util.List;

/**
 * Data access for ColumnaComprobante values attached to a comprobante line.
 */
public interface ColumnaComprobanteDAO {
	
	/**
	 * Guarda o actualiza un ColumnaComprobante.
	 * 
	 * @param columnaComprobante
	 */
	public void save(ColumnaComprobante columnaComprobante);
	
	/**
	 * Regresa todas las ColumnaComprobante apartir del comprobanteConcepto recibido como parametro.
	 * 
	 * @param comprobanteConcepto
	 * @return
	 */
	public List<ColumnaComprobante> getByComprobanteConcepto(ComprobanteConcepto comprobanteConcepto);

}
