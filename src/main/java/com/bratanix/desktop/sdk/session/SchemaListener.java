/*
 * Parameterless callback notified through ISession.fireSchemaChange; it carries no data.
 */
package com.bratanix.desktop.sdk.session;

public interface SchemaListener {
	
	public void schemaHasChange();
	
}
