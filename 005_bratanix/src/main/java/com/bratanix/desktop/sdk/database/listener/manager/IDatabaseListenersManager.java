package com.bratanix.desktop.sdk.database.listener.manager;

/**
 * Registry of per-entity database listeners. Each entity type has its own add and remove pair, so
 * a listener only hears about the type it registered for.
 */
public interface IDatabaseListenersManager {
	
	public void addSerieDatabaseListener(ISerieDatabaseListener serieDatabaseListener);
	
	public void removeSerieDatabaseListener(ISerieDatabaseListener serieDatabaseListener);
	
	public void addClienteDatabaseListener(IClienteDatabaseListener clienteDatabaseListener);
	
	public void removeClienteDatabaseListener(IClienteDatabaseListener clienteDatabaseListener);
	
	public void addEmpleadoDatabaseListener(IEmpleadoDatabaseListener empleadoDatabaseListener);
	
	public void removeEmpleadoDatabaseListener(IEmpleadoDatabaseListener empleadoDatabaseListener);

	public void addConceptoDatabaseListener (IConceptoDatabaseListener conceptoDatabaseListener);

	public void removeConceptoDatabaseListener (IConceptoDatabaseListener conceptoDatabaseListener);
	
	/**
	 * The Unidad methods take an IUnidadMedidaDatabaseListener, so the method names and the
	 * listener type name do not match.
	 */
	public void addUnidadDatabaseListener (IUnidadMedidaDatabaseListener unidadDatabaseListener);
	
	public void removeUnidadDatabaseListener (IUnidadMedidaDatabaseListener unidadDatabaseListener);

	public void addMetodoPagoDatabaseListener (IMetodoPagoDatabaseListener metodoPagoDatabaseListener);

	public void removeMetodoPagoDatabaseListener (IMetodoPagoDatabaseListener metodoPagoDatabaseListener);

}
