/*
 * Dispatches save, update and delete events for six domain entity kinds to listeners registered
 * per kind. Each kind has its own HashSet: add puts a listener in it, and remove or the removeAll
 * methods take listeners out. Each fire method calls the matching callback on every listener in
 * that set, synchronously on the caller's thread. Because the sets are HashSets, a listener added
 * twice is held once, and the order in which listeners are called is not defined.
 */
package com.bratanix.desktop.application;

import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.Concepto;
import com.bratanix.desktop.domain.Empleado;
import com.bratanix.desktop.domain.MetodoPago;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.domain.UnidadMedida;
import com.bratanix.desktop.sdk.database.listener.manager.IClienteDatabaseListener;
import com.bratanix.desktop.sdk.database.listener.manager.IConceptoDatabaseListener;
import com.bratanix.desktop.sdk.database.listener.manager.IDatabaseListenersManager;
import com.bratanix.desktop.sdk.database.listener.manager.IEmpleadoDatabaseListener;
import com.bratanix.desktop.sdk.database.listener.manager.IMetodoPagoDatabaseListener;
import com.bratanix.desktop.sdk.database.listener.manager.ISerieDatabaseListener;
import com.bratanix.desktop.sdk.database.listener.manager.IUnidadMedidaDatabaseListener;

import java.util.HashSet;
import java.util.Set;

import org.springframework.stereotype.Repository;

@Repository
public class DatabaseListenersManager implements IDatabaseListenersManager {
	
	/**
	 * One set per entity kind, created empty in the constructor and never replaced, so the fire
	 * methods never meet a null set.
	 */
	private Set<ISerieDatabaseListener> serieDatabaseListeners;
	private Set<IClienteDatabaseListener> clienteDatabaseListeners;
	private Set<IEmpleadoDatabaseListener> empleadoDatabaseListeners;
	private Set<IConceptoDatabaseListener> conceptoDatabaseListeners;
	private Set<IUnidadMedidaDatabaseListener> unidadDatabaseListeners;
	private Set<IMetodoPagoDatabaseListener> metodoPagoDatabaseListeners;
	
	public DatabaseListenersManager() {
		this.serieDatabaseListeners = new HashSet<ISerieDatabaseListener>();
		this.clienteDatabaseListeners = new HashSet<IClienteDatabaseListener>();
		this.empleadoDatabaseListeners = new HashSet<IEmpleadoDatabaseListener>();
		this.conceptoDatabaseListeners = new HashSet<IConceptoDatabaseListener>();
		this.unidadDatabaseListeners = new HashSet<IUnidadMedidaDatabaseListener>();
		this.metodoPagoDatabaseListeners = new HashSet<IMetodoPagoDatabaseListener>();
	}
	
	/**
	 * Clears all six sets at once, while each per-kind removeAll method clears only its own set.
	 */
	@Override
	public void removeAllListeners() {
		this.serieDatabaseListeners.clear();
		this.clienteDatabaseListeners.clear();
		this.conceptoDatabaseListeners.clear();
		this.empleadoDatabaseListeners.clear();
		this.unidadDatabaseListeners.clear();
		this.metodoPagoDatabaseListeners.clear();
	}

	/**
	 * Membership follows the listener's equals and hashCode, so adding an equal listener again has
	 * no effect.
	 */
	@Override
	public void addSerieDatabaseListener(ISerieDatabaseListener serieDatabaseListener) {
		this.serieDatabaseListeners.add(serieDatabaseListener);
	}

	@Override
	public void removeSerieDatabaseListener(ISerieDatabaseListener serieDatabaseListener) {
		// Removing a listener that was never added does nothing.
		this.serieDatabaseListeners.remove(serieDatabaseListener);
	}

	@Override
	public void fireSerieSavedOrUpdated(Serie serie) {
		// A callback must not add or remove serie listeners, since the HashSet iterator is
		// fail-fast and would throw ConcurrentModificationException. An exception thrown by any
		// listener also stops the remaining ones from being notified. With an empty set, nothing
		// is called.
		for (ISerieDatabaseListener currentListener : this.serieDatabaseListeners) {
			currentListener.serieSavedOrUpdated(serie);
		}
	}

	@Override
	public void fireSerieDeleted(Serie serie) {
		for (ISerieDatabaseListener currentListener : this.serieDatabaseListeners) {
			currentListener.serieDeleted(serie);
		}
	}

	@Override
	public void removeAllSerieListeners() {
		this.serieDatabaseListeners.clear();
	}

	@Override
	public void addClienteDatabaseListener(IClienteDatabaseListener clienteDatabaseListener) {
		this.clienteDatabaseListeners.add(clienteDatabaseListener);
	}

	@Override
	public void removeClienteDatabaseListener(IClienteDatabaseListener clienteDatabaseListener) {
		this.clienteDatabaseListeners.remove(clienteDatabaseListener);
	}

	@Override
	public void fireClienteSavedOrUpdated(Cliente cliente) {
		// The same rules as for serie events apply to every kind below: callbacks run in
		// unspecified order, must not change this kind's set, and an exception ends the loop.
		for (IClienteDatabaseListener currentListener : this.clienteDatabaseListeners) {
			currentListener.clienteSavedOrUpdated(cliente);
		}
	}

	@Override
	public void fireClienteDeleted(Cliente cliente) {
		for (IClienteDatabaseListener currentListener : this.clienteDatabaseListeners) {
			currentListener.clienteDeleted(cliente);
		}
	}

	@Override
	public void removeAllClienteListeners() {
		this.clienteDatabaseListeners.clear();
	}
	
	@Override
	public void addEmpleadoDatabaseListener(IEmpleadoDatabaseListener empleadoDatabaseListener) {
		this.empleadoDatabaseListeners.add(empleadoDatabaseListener);
	}

	@Override
	public void removeEmpleadoDatabaseListener(IEmpleadoDatabaseListener empleadoDatabaseListener) {
		this.empleadoDatabaseListeners.remove(empleadoDatabaseListener);
	}

	@Override
	public void fireEmpleadoSavedOrUpdated(Empleado empleado) {
		for (IEmpleadoDatabaseListener currentListener : this.empleadoDatabaseListeners) {
			currentListener.empleadoSavedOrUpdated(empleado);
		}
	}

	@Override
	public void fireEmpleadoDeleted(Empleado empleado) {
		for (IEmpleadoDatabaseListener currentListener : this.empleadoDatabaseListeners) {
			currentListener.empleadoDeleted(empleado);
		}
	}

	@Override
	public void removeAllEmpleadoDatabaseListenes() {
		this.empleadoDatabaseListeners.clear();
	}
	
	@Override
	public void addConceptoDatabaseListener(IConceptoDatabaseListener conceptoDatabaseListener) {
		this.conceptoDatabaseListeners.add(conceptoDatabaseListener);
	}

	@Override
	public void removeConceptoDatabaseListener(IConceptoDatabaseListener conceptoDatabaseListener) {
		this.conceptoDatabaseListeners.remove(conceptoDatabaseListener);
	}

	@Override
	public void fireConceptoSavedOrUpdated(Concepto concepto) {
		for (IConceptoDatabaseListener currentListener : this.conceptoDatabaseListeners) {
			currentListener.conceptoSavedOrUpdated(concepto);
		}
	}

	@Override
	public void fireConceptoDeleted(Concepto concepto) {
		for (IConceptoDatabaseListener currentListener : this.conceptoDatabaseListeners) {
			currentListener.conceptoDeleted(concepto);
		}
	}

	@Override
	public void removeAllConceptoListeners() {
		this.conceptoDatabaseListeners.clear();
	}
	
	@Override
	public void addUnidadDatabaseListener(IUnidadMedidaDatabaseListener unidadDatabaseListener) {
		this.unidadDatabaseListeners.add(unidadDatabaseListener);
	}

	@Override
	public void removeUnidadDatabaseListener(IUnidadMedidaDatabaseListener unidadDatabaseListener) {
		this.unidadDatabaseListeners.remove(unidadDatabaseListener);
	}

	@Override
	public void fireUnidadSavedOrUpdated(UnidadMedida unidad) {
		for (IUnidadMedidaDatabaseListener currentListener : this.unidadDatabaseListeners) {
			// Unidad events go to unidadSaveOrUpdate here and to delete below, named unlike the
			// callbacks of the other kinds.
			currentListener.unidadSaveOrUpdate(unidad);
		}
	}

	@Override
	public void fireUnidadDeleted(UnidadMedida unidad) {
		for (IUnidadMedidaDatabaseListener currentListener : this.unidadDatabaseListeners) {
			currentListener.delete(unidad);
		}
	}

	@Override
	public void removeAllUnidadListener() {
		this.unidadDatabaseListeners.clear();
	}
	
	@Override
	public void addMetodoPagoDatabaseListener(IMetodoPagoDatabaseListener metodoPagoDatabaseListener) {
		this.metodoPagoDatabaseListeners.add(metodoPagoDatabaseListener);
	}

	@Override
	public void removeMetodoPagoDatabaseListener(IMetodoPagoDatabaseListener metodoPagoDatabaseListener) {
		this.metodoPagoDatabaseListeners.remove(metodoPagoDatabaseListener);
	}

	@Override
	public void fireMetodoSavedOrUpdated(MetodoPago metodo) {
		for (IMetodoPagoDatabaseListener currentListener : this.metodoPagoDatabaseListeners) {
			// Metodo events go to metodoSaveOrUpdate here and to metodoDelete below.
			currentListener.metodoSaveOrUpdate(metodo);
		}
	}

	@Override
	public void fireMetodoDeleted(MetodoPago metodo) {
		for (IMetodoPagoDatabaseListener currentListener : this.metodoPagoDatabaseListeners) {
			currentListener.metodoDelete(metodo);
		}
	}

	@Override
	public void removeAllMetodoPagoListener() {
		this.metodoPagoDatabaseListeners.clear();
	}
}
