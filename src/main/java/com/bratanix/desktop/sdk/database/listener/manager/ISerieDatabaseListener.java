package com.bratanix.desktop.sdk.database.listener.manager;

import com.bratanix.desktop.domain.Serie;

/**
 * Callbacks fired after a Serie has been written to or removed from the database.
 */
public interface ISerieDatabaseListener {

	/**
	 * Cuando un objeto acaba de ser actualizado o creado
	 * @param serie
	 */
	public void serieSavedOrUpdated(Serie serie);
	
	/**
	 * Cuando un objeto acaba de ser eliminado
	 * @param serie
	 */
	public void serieDeleted(Serie serie);
	
}
