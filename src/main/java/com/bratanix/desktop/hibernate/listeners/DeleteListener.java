/*
 * Extends Hibernate's default delete handling so that, once the standard delete step has run, the
 * type of the deleted object decides which notifications go out. Spring hands in the application
 * context through setApplicationContext, and each event looks up its beans from it. A Serie first
 * gets a SerieDeleted record saved through SerieDeletedService, then DatabaseListenersManager is
 * told. Cliente, Empleado, Concepto and UnidadMedida only trigger their matching manager method.
 * setApplicationContext must have run before the first delete event, since every branch
 * dereferences the stored context.
 */
package com.bratanix.desktop.hibernate.listeners;

import com.bratanix.desktop.application.DatabaseListenersManager;
import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.Concepto;
import com.bratanix.desktop.domain.Empleado;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.domain.SerieDeleted;
import com.bratanix.desktop.domain.UnidadMedida;
import com.bratanix.desktop.sdk.services.SerieDeletedService;

import org.hibernate.HibernateException;
import org.hibernate.event.DeleteEvent;
import org.hibernate.event.def.DefaultDeleteEventListener;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * DeleteListener, listener for Hibernate framework events.
 * 
 */
public class DeleteListener extends DefaultDeleteEventListener implements
		ApplicationContextAware {

	private static final long serialVersionUID = -8883652872068323349L;

	/**
	 * Set once by Spring and read on every delete event to look up SerieDeletedService and
	 * DatabaseListenersManager.
	 */
	private ApplicationContext applicationContext;

	@Override
	public void onDelete(DeleteEvent event) throws HibernateException {
		// The default delete runs first, so if it throws, no SerieDeleted record is saved and no
		// listener is notified.
		super.onDelete(event);
		//Keep a record of the deleted Serie
		if (event.getObject() instanceof Serie) {
			// The service is looked up from the context on each Serie delete rather than held in a
			// field.
			SerieDeletedService serieDeletedService = applicationContext
					.getBean(SerieDeletedService.class);
			Serie deletedSerie = (Serie) event.getObject();
			// The Serie's fields are copied one by one into a separate SerieDeleted entity, so the
			// record keeps the folio range, approval data and type of the deleted series.
			SerieDeleted serieDeleted = new SerieDeleted();
			serieDeleted.setIdSerie(deletedSerie.getIdSerie());
			serieDeleted.setNoFolioInicial(deletedSerie.getNoFolioInicial());
			serieDeleted.setNoFolioFinal(deletedSerie.getNoFolioFinal());
			serieDeleted.setSerie(deletedSerie.getSerie());
			serieDeleted.setSucursal(deletedSerie.getSucursal());
			serieDeleted.setRFC(deletedSerie.getRFC());
			serieDeleted.setIsDefault(deletedSerie.getIsDefault());
			serieDeleted.setYearAprobacion(deletedSerie.getYearAprobacion());
			serieDeleted.setNumAprobacion(deletedSerie.getNumAprobacion());
			serieDeleted.setTipoDeComprobante(deletedSerie.getTipoDeComprobante());
			// The record is saved before listeners are fired, so a listener reacting to the delete
			// can already find the SerieDeleted entry.
			serieDeletedService.save(serieDeleted);
			/**
			 * Deleting Serie Listener
			 */
			DatabaseListenersManager databaseListenerManager = applicationContext
					.getBean(DatabaseListenersManager.class);
			databaseListenerManager.fireSerieDeleted(deletedSerie);
		}
		
		//Client Listener 
		if (event.getObject() instanceof Cliente) {
			DatabaseListenersManager databaseListenerManager = applicationContext
					.getBean(DatabaseListenersManager.class);
			Cliente tempClient = (Cliente)event.getObject();
			databaseListenerManager.fireClienteDeleted(tempClient);
		}
		
		//Empleado Listener
		if(event.getObject() instanceof Empleado){
			DatabaseListenersManager databaseListenerManager = applicationContext
					.getBean(DatabaseListenersManager.class);
			 Empleado empleado = (Empleado) event.getObject();
			databaseListenerManager.fireEmpleadoDeleted(empleado);
		}
		
		//Concepto Listener
		if(event.getObject() instanceof Concepto){
			DatabaseListenersManager databaseListenerManager = applicationContext
					.getBean(DatabaseListenersManager.class);
			Concepto concepto = (Concepto)event.getObject();
			databaseListenerManager.fireConceptoDeleted(concepto);
		}
		
		//Unidad Listener
		if(event.getObject() instanceof UnidadMedida){
			DatabaseListenersManager databaseListenerManager = applicationContext
					.getBean(DatabaseListenersManager.class);
			UnidadMedida unidad = (UnidadMedida)event.getObject();
			databaseListenerManager.fireUnidadDeleted(unidad);
		}
		
	}

	@Override
	public void setApplicationContext(ApplicationContext applicationContext)
			throws BeansException {
		// Called by Spring when the listener is a context-aware bean, and it must happen before
		// Hibernate delivers events.
		this.applicationContext = applicationContext;
	}
}
