/*
 * Declares listing a business's NegocioGiro links and removing a given list of them.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.NegocioGiro;

import java.util.List;

public interface NegocioGiroDAO {
	
	public List<NegocioGiro> getFromNegocio(Negocio negocio);
	
	public void removeFromNegocio(List<NegocioGiro> lista);
}
