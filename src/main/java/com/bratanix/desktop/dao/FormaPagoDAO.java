/*
 * Declares lookup of a FormaPago by description, listing, and saving.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.FormaPago;

import java.util.List;

public interface FormaPagoDAO {

	public FormaPago getByDescription(String description);
	
	public List<FormaPago> getAll();
	
	public void save(FormaPago elemento);
}
