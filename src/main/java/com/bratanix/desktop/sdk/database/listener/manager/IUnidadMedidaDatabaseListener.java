package com.bratanix.desktop.sdk.database.listener.manager;

import com.bratanix.desktop.domain.UnidadMedida;

/**
 * Callbacks for UnidadMedida changes. The deletion callback is named just delete, unlike the other
 * listeners.
 */
public interface IUnidadMedidaDatabaseListener {

	/**
	 * Cuando un objeto acaba de ser actualizado o creado
	 * @param unidadMedida
	 */
	public void unidadSaveOrUpdate(UnidadMedida unidadMedida);
	
	/**
	 * Cuando un objeto acaba de ser eliminado
	 * @param unidadMedida
	 */
	public void delete(UnidadMedida unidadMedida);
	
}
