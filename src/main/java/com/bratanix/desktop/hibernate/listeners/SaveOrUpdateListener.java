/*
 * Extends Hibernate's default save-or-update handling so that, after the standard step, listeners
 * registered with DatabaseListenersManager hear about changes to Cliente, Empleado, Concepto,
 * Serie, UnidadMedida and MetodoPago objects. Each type check picks the matching fire method and
 * passes the saved object as it is. The manager bean is fetched from the Spring context on every
 * matching event, so setApplicationContext must have been called before the first save or update.
 * Unlike deletes, no history record is written for any type here.
 */
package com.bratanix.desktop.hibernate.listeners;

import com.bratanix.desktop.application.DatabaseListenersManager;
import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.Concepto;
import com.bratanix.desktop.domain.Empleado;
import com.bratanix.desktop.domain.MetodoPago;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.domain.UnidadMedida;

import org.hibernate.event.SaveOrUpdateEvent;
import org.hibernate.event.def.DefaultSaveOrUpdateEventListener;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * SaveOrUpdateListener, listener for Hibernate framework events.
 * 
 */
public class SaveOrUpdateListener extends DefaultSaveOrUpdateEventListener
		implements ApplicationContextAware {

	private static final long serialVersionUID = 4952671713223013982L;

	/**
	 * Injected by Spring through setApplicationContext and used only to look up
	 * DatabaseListenersManager.
	 */
	private ApplicationContext applicationContext;

	@Override
	public void onSaveOrUpdate(SaveOrUpdateEvent event) {
		// Listeners are notified only after the default save-or-update returns without throwing.
		super.onSaveOrUpdate(event);
		//Client Listener 
		if (event.getObject() instanceof Cliente) {
			DatabaseListenersManager databaseListenerManager = applicationContext
					.getBean(DatabaseListenersManager.class);
			Cliente tempClient = (Cliente)event.getObject();
			databaseListenerManager.fireClienteSavedOrUpdated(tempClient);
		}
		
		//Empleado Listener
		if(event.getObject() instanceof Empleado){
			DatabaseListenersManager databaseListenerManager = applicationContext
					.getBean(DatabaseListenersManager.class);
			 Empleado empleado = (Empleado) event.getObject();
			databaseListenerManager.fireEmpleadoSavedOrUpdated(empleado);
		}
		
		//Concepto Listener
		if(event.getObject() instanceof Concepto){
			DatabaseListenersManager databaseListenerManager = applicationContext
					.getBean(DatabaseListenersManager.class);
			Concepto concepto = (Concepto)event.getObject();
			databaseListenerManager.fireConceptoSavedOrUpdated(concepto);
		}
		
		//Serie Listener
		if(event.getObject() instanceof Serie){
			DatabaseListenersManager databaseListenerManager = applicationContext
					.getBean(DatabaseListenersManager.class);
			Serie tempSerie = (Serie)event.getObject();
			databaseListenerManager.fireSerieSavedOrUpdated(tempSerie);
		}
		
		//Unidad Listener
		if(event.getObject() instanceof UnidadMedida){
			DatabaseListenersManager databaseListenerManager = applicationContext
					.getBean(DatabaseListenersManager.class);
			UnidadMedida unidad = (UnidadMedida)event.getObject();
			databaseListenerManager.fireUnidadSavedOrUpdated(unidad);
		}
		
		//Metodo Listener
		if(event.getObject() instanceof MetodoPago){
			DatabaseListenersManager databaseListenerManager = applicationContext
					.getBean(DatabaseListenersManager.class);
			MetodoPago metodo = (MetodoPago)event.getObject();
			databaseListenerManager.fireMetodoSavedOrUpdated(metodo);
		}
		
	}

	@Override
	public void setApplicationContext(ApplicationContext applicationContext)
			throws BeansException {
		// The stored context is what every branch above reads, and a null context would throw on
		// the first matching event.
		this.applicationContext = applicationContext;
	}
}
