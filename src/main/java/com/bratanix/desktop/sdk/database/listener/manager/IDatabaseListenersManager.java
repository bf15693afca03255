/*
 * Declares one hub where code registers listeners for six entity types (Serie, Cliente, Empleado,
 * Concepto, UnidadMedida, MetodoPago) and broadcasts their saves, updates and deletions. Each type
 * has an add/remove pair, a saved-or-updated fire method, a deleted fire method and its own
 * remove-all. Each fire method takes the same entity type that the matching listener callback
 * receives.
 */
package com.bratanix.desktop.sdk.database.listener.manager;

import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.Concepto;
import com.bratanix.desktop.domain.Empleado;
import com.bratanix.desktop.domain.MetodoPago;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.domain.UnidadMedida;

public interface IDatabaseListenersManager {
	
	/**
	 * Registration comes in add/remove pairs, one pair per entity type, and each pair takes that
	 * type's listener interface from this package.
	 */
	public void addSerieDatabaseListener(ISerieDatabaseListener serieDatabaseListener);
	
	public void removeSerieDatabaseListener(ISerieDatabaseListener serieDatabaseListener);
	
	public void addClienteDatabaseListener(IClienteDatabaseListener clienteDatabaseListener);
	
	public void removeClienteDatabaseListener(IClienteDatabaseListener clienteDatabaseListener);
	
	public void addEmpleadoDatabaseListener(IEmpleadoDatabaseListener empleadoDatabaseListener);
	
	public void removeEmpleadoDatabaseListener(IEmpleadoDatabaseListener empleadoDatabaseListener);

	public void addConceptoDatabaseListener (IConceptoDatabaseListener conceptoDatabaseListener);

	public void removeConceptoDatabaseListener (IConceptoDatabaseListener conceptoDatabaseListener);
	
	public void addUnidadDatabaseListener (IUnidadMedidaDatabaseListener unidadDatabaseListener);
	
	public void removeUnidadDatabaseListener (IUnidadMedidaDatabaseListener unidadDatabaseListener);

	public void addMetodoPagoDatabaseListener (IMetodoPagoDatabaseListener metodoPagoDatabaseListener);

	public void removeMetodoPagoDatabaseListener (IMetodoPagoDatabaseListener metodoPagoDatabaseListener);

	/**
	 * Clears the registrations of every entity type in one call, unlike the per-type remove-all
	 * methods declared below.
	 */
	public void removeAllListeners();

	public void fireSerieSavedOrUpdated(Serie serie);

	public void fireSerieDeleted(Serie serie);

	public void removeAllSerieListeners();

	public void fireClienteSavedOrUpdated(Cliente cliente);

	public void fireClienteDeleted(Cliente cliente);

	public void removeAllClienteListeners();

	public void fireEmpleadoSavedOrUpdated(Empleado empleado);

	public void fireEmpleadoDeleted(Empleado empleado);

	public void removeAllEmpleadoDatabaseListenes();

	public void fireConceptoSavedOrUpdated(Concepto concepto);

	public void fireConceptoDeleted(Concepto concepto);

	public void removeAllConceptoListeners();

	/**
	 * The Unidad fire methods pair with IUnidadMedidaDatabaseListener, whose deletion callback is
	 * named plain delete.
	 */
	public void fireUnidadSavedOrUpdated(UnidadMedida unidad);

	public void fireUnidadDeleted(UnidadMedida unidad);

	public void removeAllUnidadListener();

	/**
	 * The Metodo fire methods pair with IMetodoPagoDatabaseListener, whose callbacks are named
	 * metodoSaveOrUpdate and metodoDelete.
	 */
	public void fireMetodoSavedOrUpdated(MetodoPago metodo);

	public void fireMetodoDeleted(MetodoPago metodo);

	public void removeAllMetodoPagoListener();

}
