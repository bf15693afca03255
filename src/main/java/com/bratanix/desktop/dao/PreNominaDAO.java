/*
 * Declares PreNomina storage: saving a record, listing ids by an emission-date range or by
 * negocio, and fetching the records that match one negocio and id.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.PreNomina;

import java.math.BigInteger;
import java.util.List;

public interface PreNominaDAO {
    
    
    void save(PreNomina preNomina);
    List<BigInteger> getById(String fechIni, String fechFin);
    List<PreNomina> getByRegistros(Negocio negocio, BigInteger Id);
    List<BigInteger> getByIdPrenomina(Negocio negocio);
}
