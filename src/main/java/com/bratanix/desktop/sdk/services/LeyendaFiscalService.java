/*
 * Declares a save operation and queries that return LeyendaFiscal lists filtered by Negocio,
 * titulo, status with Negocio, or articulo with texto, plus two single-result lookups by a String
 * id, one of which also takes a Negocio.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.LeyendaFiscal;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

public interface LeyendaFiscalService {
    void save(LeyendaFiscal leyendaFiscal);
    List<LeyendaFiscal> getAll();
    List<LeyendaFiscal> getAllDefault();
    List<LeyendaFiscal> getByNegocio(Negocio negocio);
    List<LeyendaFiscal> getByTitulo(String titulo);
    List<LeyendaFiscal> getByStatusAndNegocio(Integer status, Negocio negocio);
    LeyendaFiscal getById(String id);
    LeyendaFiscal getByIdNegocio(String id, Negocio negocio);
    List<LeyendaFiscal> getAllArticuloFraccion(Negocio negocio);
    List<LeyendaFiscal> getByArticuloFraccionTitulo(String articulo, String texto);
}
