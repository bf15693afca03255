/*
 * Declares saving FormaPago, listing them, and fetching one by a descripcion String.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.FormaPago;

import java.util.List;

public interface FormaPagoService {
	public FormaPago getByDescription(String descripcion);
	public List<FormaPago> getAll();
	public void save(FormaPago formaPago);
}
