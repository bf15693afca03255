package com.bratanix.desktop.sdk.database.listener.manager;

import com.bratanix.desktop.domain.Cliente;

/**
 * Callbacks fired after a Cliente has been written to or removed from the database.
 */
public interface IClienteDatabaseListener {

	/**
	 * Cuando un objeto acaba de ser actualizado o creado
	 * @param cliente
	 */
	public void clienteSavedOrUpdated(Cliente cliente);
	
	/**
	 * Cuando un objeto acaba de ser eliminado
	 * @param cliente
	 */
	public void clienteDeleted(Cliente cliente);
	
}
