package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.ComprobanteComplemento;
import com.bratanix.desktop.domain.ComprobanteConcepto;

import java.util.List;

/**
 * Interface DAO para las clases que implemente {@link ComprobanteComplemento}
 */
public interface ComprobanteComplementoDAO {

    /**
     * Guarda un {@link ComprobanteComplemento} en la BBDD
     *
     * @param comprobanteComplemento Complemento del {@link ComprobanteComplemento} a guarda.
     */
    public void save(
            ComprobanteComplemento comprobanteComplemento
    );

    /**
     * Obtiene todos los {@link ComprobanteComplemento}
     *
     * @return Todos los {@link ComprobanteComplemento} en la BBDD.
     */
    public List<ComprobanteComplemento> getAll();

    /**
     * Obtiene un {@link ComprobanteComplemento} a partir de un {@link Comprobante}
     *
     * @param comprobante Comprobante del {@link ComprobanteComplemento}.
     * @return {@link ComprobanteComplemento} en la BBDD.
     */
    public ComprobanteComplemento getByComprobante(
            Comprobante comprobante
    );

    /**
     * Obtiene un {@link ComprobanteComplemento} a partir de un {@link ComprobanteConcepto}
     *
     * @param comprobanteConcepto Comprobante concepto del {@link ComprobanteConcepto}.
     * @return {@link ComprobanteComplemento} en la BBDD.
     */
    public ComprobanteComplemento getByComprobanteConcepto(
            ComprobanteConcepto comprobanteConcepto
    );
}
