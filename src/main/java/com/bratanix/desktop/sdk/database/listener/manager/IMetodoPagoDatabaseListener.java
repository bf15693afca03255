package com.bratanix.desktop.sdk.database.listener.manager;

import com.bratanix.desktop.domain.MetodoPago;

/**
 * Callbacks for MetodoPago changes. The method names follow a different pattern from the other
 * listeners here.
 */
public interface IMetodoPagoDatabaseListener {

	/**
	 * Cuando un objeto acaba de ser actualizado o creado
	 * @param metodoPago
	 */
	public void metodoSaveOrUpdate(MetodoPago metodoPago);

	/**
	 * Cuando un objeto acaba de ser eliminado
	 * @param metodoPago
	 */
	public void metodoDelete(MetodoPago metodoPago);

}
