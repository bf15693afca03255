/*
 * Declares a single operation that saves a Donataria object.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Donataria;

public interface DonatariaService {
	public void save(Donataria Donataria);	
}
