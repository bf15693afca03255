/*
 * Contract to save a whole Set of ComplementosRet in one call.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.ComplementosRet;

import java.util.Set;

public interface ComplementosRetService {
	
	public void save(Set<ComplementosRet> items);

}
