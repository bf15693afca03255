/*
 * Declares reading the NegocioGiro entries of a Negocio and removing a given list of them.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.NegocioGiro;

import java.util.List;

public interface NegocioGiroService {
    List<NegocioGiro> getFromNegocio(Negocio negocio);
    void removeFromNegocio(List<NegocioGiro> negociosGiro);
}
