package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.PreNomina;

import java.math.BigInteger;
import java.util.List;

/**
 * Persistence contract for pre-payroll records.
 */
public interface PreNominaService {
    /**
     * Stores one pre-payroll record.
     */
    void save(PreNomina preNomina);
    /**
     * Returns raw BigInteger identifiers, not entities.
     */
    List<BigInteger> getById(String fechIni, String fechFin);
    /**
     * The idPreNomina argument restricts results to the pre-payroll record with that id.
     */
    List<PreNomina> getByRegistros(Negocio negocio, BigInteger idPreNomina);
    /**
     * Returns raw BigInteger ids for the Negocio rather than entities.
     */
    List<BigInteger> getByIdPrenomina(Negocio negocio);
}
