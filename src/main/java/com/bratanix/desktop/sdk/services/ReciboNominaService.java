/*
 * Declares saving a ReciboNomina and two list queries, one returning the ReciboNomina objects of a
 * Negocio and one those of an Empleado.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Empleado;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.ReciboNomina;

import java.util.List;

public interface ReciboNominaService {
    void save(ReciboNomina reciboNomina);
    List<ReciboNomina> getRecibosByNegocio(Negocio negocio);
    List<ReciboNomina> getRecibosByEmpleado(Empleado empleado);
}
