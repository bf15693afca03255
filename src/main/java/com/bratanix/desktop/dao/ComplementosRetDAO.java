package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.ComplementosRet;

import java.util.Set;

/**
 * Persists the ComplementosRet set of one retencion.
 */
public interface ComplementosRetDAO {

	/**
	 * Guarda los complementosRet de una retencion
	 * @param complementoRet
	 */
	public void save(Set<ComplementosRet> complementoRet);
}
