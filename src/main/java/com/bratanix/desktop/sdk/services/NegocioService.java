package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.CampoExtraComprobante;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;
import java.util.Set;

/**
 * Persistence contract for businesses.
 */
public interface NegocioService {
    void save(Negocio negocio);
    void delete(Negocio negocio);
    /**
     * Looks up by RFC and razon social; nombreNegocio does not take part in the match.
     */
    Negocio findNegocio(String rfc, String nombreNegocio, String razonSocial);
    /**
     * Looks up by RFC alone and returns one business. findNegocioWithRFCRazon may return several.
     */
    Negocio findNegocioByRfc(String rfc);
    List<Negocio> getAll();
    /**
     * The extra comprobante fields of the business, as a Set.
     */
    Set<CampoExtraComprobante> getCamposExtras(Negocio negocio);
    /**
     * Returns a list, so an RFC and razon pair may match more than one business.
     */
    List<Negocio> findNegocioWithRFCRazon(String rfc, String razon);
}
