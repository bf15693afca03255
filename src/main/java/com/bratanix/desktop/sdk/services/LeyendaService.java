/*
 * Declares a save operation and queries returning Leyenda lists filtered by Negocio, by titulo
 * within a Negocio, by status with Negocio, or by Giro, plus a single lookup by a String
 * identifier through getByIdentificado.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Leyenda;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

public interface LeyendaService {
    void save (Leyenda leyenda);
    List<Leyenda> getAll();
    List<Leyenda> getAllDefault();
    List<Leyenda> getAllDefaultInit();
    List<Leyenda> getByNegocio(Negocio negocio);
    List<Leyenda> getByTitulo(Negocio negocio, String titulo);
    List<Leyenda> getByStatusAndNegocio(Integer status, Negocio negocio);
    List<Leyenda> getByStatusDefaultAndNegocio(Integer status, Negocio negocio);
    List<Leyenda> getByGiro(Giro giro);
    Leyenda getByIdentificado(String id);
}
