package com.bratanix.desktop.sdk.database.listener.manager;

import com.bratanix.desktop.domain.Empleado;

/**
 * Callbacks fired after an Empleado has been written to or removed from the database.
 */
public interface IEmpleadoDatabaseListener {

	/**
	 * Cuando un objeto acaba de ser actualizado o creado
	 * @param empleado
	 */
	public void empleadoSavedOrUpdated(Empleado empleado);
	
	/**
	 * Cuando un objeto acaba de ser eliminado
	 * @param empleado
	 */
	public void empleadoDeleted(Empleado empleado);
	
}
