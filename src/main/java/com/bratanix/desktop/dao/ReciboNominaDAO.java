/*
 * Declares storage for ReciboNomina: saving one and listing them by negocio or by empleado.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Empleado;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.ReciboNomina;

import java.util.List;

public interface ReciboNominaDAO {
    
    
    void save(ReciboNomina reciboNomina);    
    List<ReciboNomina> getRecibosByNegocio(Negocio negocio);
    List<ReciboNomina> getRecibosByEmpleado(Empleado empleado);
    
}
