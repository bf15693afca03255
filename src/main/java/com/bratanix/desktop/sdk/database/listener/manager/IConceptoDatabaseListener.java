package com.bratanix.desktop.sdk.database.listener.manager;

import com.bratanix.desktop.domain.Concepto;

/**
 * Callbacks fired after a Concepto has been written to or removed from the database.
 */
public interface IConceptoDatabaseListener {

	/**
	 * Cuando un objeto acaba de ser actualizado o creado
	 * @param concepto
	 */
	public void conceptoSavedOrUpdated(Concepto concepto);
	
	/**
	 * Cuando un objeto acaba de ser eliminado
	 * @param concepto
	 */
	public void conceptoDeleted(Concepto concepto);
	
}
