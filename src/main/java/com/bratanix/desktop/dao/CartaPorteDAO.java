/*
 * Contract for storing CartaPorte records and listing them all.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.CartaPorte;

import java.util.List;

public interface CartaPorteDAO {

	public void save(CartaPorte cartaPorte);

	public List<CartaPorte> getAll();
}
