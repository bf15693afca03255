/*
 * Contract to list all CartaPorte records or save one.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.CartaPorte;

import java.util.List;

public interface CartaPorteService {
	
	public List<CartaPorte> getAll();
	public void save(CartaPorte cp);

}
