package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.ComprobanteConcepto;
import com.bratanix.desktop.domain.Concepto;

import java.util.Calendar;
import java.util.List;

/**
 * Interface DAO para las clases que implemente {@link ComprobanteConcepto}
 */
public interface ComprobanteConceptoDAO {
	
	/*@params Id del Concepto, fecha de inicio, fecha de fin*/
	public List<ComprobanteConcepto> getImportePorConceptoFecha(Long idConcepto, Calendar fechaInicio, Calendar fechaFin );
	/*@params Id del Concepto, fecha de inicio, fecha de fin*/
	public Double getSumImportPorCconceptoFecha(Long idConcepto, Calendar fechaInicio, Calendar fechaFin );

    /**
     * Guarda un {@link ComprobanteConcepto} en la BBDD
     *
     * @param comprobanteConcepto Comprobante concepto del {@link ComprobanteConcepto} a guarda.
     */
    public void save(
            ComprobanteConcepto comprobanteConcepto
    );

    /**
     * Obtiene todos los {@link ComprobanteConcepto}
     *
     * @param comprobante Comprobante del que se obtendrán todos los {@link ComprobanteConcepto}.
     * @return Todos los {@link ComprobanteConcepto} en la BBDD.
     */
    public List<ComprobanteConcepto> getByComprobante(
            Comprobante comprobante
    );

    /**
     * Obtiene todos los {@link ComprobanteConcepto}
     *
     * @param comprobante Comprobante del {@link ComprobanteConcepto}.
     * @param concepto    Conceptos del {@link ComprobanteConcepto}.
     * @return Todos los {@link ComprobanteConcepto} en la BBDD.
     */
    public ComprobanteConcepto getByConcepto(
            Comprobante comprobante,
            Concepto concepto
    );
    
     /**
     * Regresa el concepto por un comprobateConcepto Normalmente sólo usarse el comprobateConcpeto
     * con el id
     *
     * @param comprobanteConcepto {@link ComprobanteConcepto} del que se obtiene el concepto.
     * @return Descripción del {@link Concepto}, o cadena vacía si no existe.
     */
    public String getConcepto(
            ComprobanteConcepto comprobanteConcepto
    );
}
