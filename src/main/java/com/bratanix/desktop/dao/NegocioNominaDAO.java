/*
 * Declares saving and per-business lookup of NegocioNomina settings.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.NegocioNomina;

public interface NegocioNominaDAO {

	public void save(NegocioNomina negocioNomina);

	public NegocioNomina getByNegocio(Negocio negocio);
}
