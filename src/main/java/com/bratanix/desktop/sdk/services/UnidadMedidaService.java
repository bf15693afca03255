/*
 * Declares saving and listing UnidadMedida; getUnidadByDscr returns an ArrayList of Object, while
 * getUnidadMedidaByDscr returns one UnidadMedida.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.UnidadMedida;

import java.util.ArrayList;
import java.util.List;

public interface UnidadMedidaService {
    void save(UnidadMedida unidadMedida);
    List<UnidadMedida> getAll();
    ArrayList<Object> getUnidadByDscr(String descripcion);
    UnidadMedida getUnidadMedidaByDscr(String descripcion);
}
