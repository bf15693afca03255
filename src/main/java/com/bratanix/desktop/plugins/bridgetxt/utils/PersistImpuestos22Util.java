/*
 * Builds the tax breakdown (DesgloseImpuesto) of a received CFDI 2.2 comprobante from four
 * sources: federal retenciones and traslados in its Impuestos element, and local retenciones and
 * traslados in the ImpuestosLocales complement. Each source method looks up the negocio's Impuesto
 * by sigla, tasa, tipo and categoría; when none exists it saves a new Impuesto and then an
 * ImpuestoNegocio tying it to the negocio. It then builds an unsaved DesgloseImpuesto pointing at
 * the domain comprobante. obtenerDesgloseImpuesto runs the four sources in fixed order and merges
 * their results.
 */
package com.bratanix.desktop.plugins.bridgetxt.utils;

import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.DesgloseImpuesto;
import com.bratanix.desktop.domain.Impuesto;
import com.bratanix.desktop.domain.ImpuestoNegocio;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.services.ImpuestoNegocioService;
import com.bratanix.desktop.sdk.services.ImpuestoService;
import com.elrorex.cfdi.v22.Complemento;
import com.elrorex.cfdi.v22.Comprobante;
import com.elrorex.cfdi.v22.Impuestos;
import com.elrorex.cfdi.v22.Retencion;
import com.elrorex.cfdi.v22.Traslado;
import com.elrorex.complementos.implocal.RetencionesLocales;
import com.elrorex.complementos.implocal.TrasladosLocales;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class PersistImpuestos22Util {
	
	private Logger log = LogManager.getLogger(this.getClass().getName());
	
	private IApplicationComponent appComponent;

	public PersistImpuestos22Util(IApplicationComponent appComponent){
		this.appComponent= appComponent;
	}
	
	/**
	 * An empty set is returned when Impuestos or its Retenciones element is null. Federal
	 * retenciones carry no tasa in this model, so -1 is used for both the lookup and any new
	 * Impuesto, and the desglose gets no tasa.
	 */
	public  Set<DesgloseImpuesto> obtenerDesgloseImpuesto22RetenidosFederales(Comprobante comprobanteReceived, 
			com.bratanix.desktop.domain.Comprobante comprobante, Negocio negocio){
		
		ImpuestoService serviceImpuesto = appComponent.getPersistenceProxy().getImpuestoService();
		ImpuestoNegocioService impNegService = appComponent.getPersistenceProxy().getImpuestoNegocioService();
		
		Set<DesgloseImpuesto> toReturn = new HashSet<DesgloseImpuesto>();
		
		Impuestos impuestos= comprobanteReceived.getImpuestos();
		
		if(impuestos == null)
			return toReturn;
		
		if(impuestos.getRetenciones() == null)
			return toReturn;
		
		// Impuestos Retenciones not null then get the list of retenciones.
		List<Retencion> retenciones = impuestos.getRetenciones().getRetencion();
		
		for(Retencion currentRetencion : retenciones) {			
			Impuesto toAdd = null;
			Double tasaToUse= new Double(-1);
			// The lookup key is sigla, tasa, "Retención" and "Federal" for this negocio; with
			// several matches the first is taken.
			List<Impuesto> imp = serviceImpuesto.getImpBySiglasNegocioDefault(negocio, currentRetencion.getImpuesto(), 
					tasaToUse, "Retención", "Federal");
				
			if(imp.size() > 0) toAdd = imp.get(0);
				
			if(toAdd == null) {
					
				// The impuesto does not exists then create a new one
				// and relay it to the current negocio.
				toAdd = new Impuesto();
				toAdd.setSiglaImpuesto(currentRetencion.getImpuesto());
				toAdd.setNombreImpuesto(currentRetencion.getImpuesto());
				toAdd.setTasa(tasaToUse);
				toAdd.setTipoImpuesto("Retención");
				toAdd.setCategoriaImpuesto("Federal");
				toAdd.setStatus(DBConstants.STATUS_ACTIVE);
					
				// The Impuesto is saved before the ImpuestoNegocio that references it.
				serviceImpuesto.save(toAdd);
					
				ImpuestoNegocio impNeg = new ImpuestoNegocio();
				impNeg.setNegocio(negocio);
				impNeg.setImpuesto(toAdd);
					
				impNegService.save(impNeg);
			}
				
			DesgloseImpuesto desgloseImpuesto = new DesgloseImpuesto();					
			desgloseImpuesto.setComprobante(comprobante);
			desgloseImpuesto.setImpuesto(toAdd);
			// The importe is parsed without a fallback; a bad value throws, yet Impuestos already
			// created for earlier entries stay saved.
			desgloseImpuesto.setImporte(Double.parseDouble(currentRetencion.getImporte()));
			desgloseImpuesto.setNombre(currentRetencion.getImpuesto());
			
			toReturn.add(desgloseImpuesto);
		}
		
		return toReturn;
	}
	
	/**
	 * Precondition: getComplemento() must be non-null, because it is dereferenced directly. Only a
	 * missing ImpuestosLocales or RetencionesLocales yields an empty set.
	 */
	public  Set<DesgloseImpuesto> obtenerDesgloseImpuesto22RetenidosLocales(Comprobante comprobanteReceived,
			com.bratanix.desktop.domain.Comprobante comprobante, Negocio negocio){
		
		ImpuestoService serviceImpuesto = appComponent.getPersistenceProxy().getImpuestoService();
		ImpuestoNegocioService impNegService = appComponent.getPersistenceProxy().getImpuestoNegocioService();
		
		Set<DesgloseImpuesto> toReturn= new HashSet<DesgloseImpuesto>();
		
		// First get the complemento object.
		Complemento complemento = comprobanteReceived.getComplemento();
		
		if(complemento.getImpuestosLocales()== null) return toReturn;
		if(complemento.getImpuestosLocales().getRetencionesLocales()== null) return toReturn;
		
		List<RetencionesLocales> retenciones = complemento.getImpuestosLocales().getRetencionesLocales();
		
		for(RetencionesLocales currentRetencion : retenciones){
			Impuesto toAdd = null;
			
			// The same rate text is parsed here, for a new Impuesto and for the desglose; if it is
			// not numeric the entry fails before anything is saved for it.
			List<Impuesto> imp = serviceImpuesto.getImpBySiglasNegocioDefault(negocio, currentRetencion.getImpLocRetenido(), 
					Double.parseDouble(currentRetencion.getTasadeRetencion()), "Retención", "Local");
				
			if(imp.size() > 0) toAdd = imp.get(0);
				
			if(toAdd == null) {					
				// The impuesto does not exists then create a new one
				// and relay it to the current negocio.
				toAdd = new Impuesto();
				toAdd.setSiglaImpuesto(currentRetencion.getImpLocRetenido());
				toAdd.setNombreImpuesto(currentRetencion.getImpLocRetenido());
				toAdd.setTasa(Double.parseDouble(currentRetencion.getTasadeRetencion()));
				toAdd.setTipoImpuesto("Retención");
				toAdd.setCategoriaImpuesto("Local");
				toAdd.setStatus(DBConstants.STATUS_ACTIVE);
					
				serviceImpuesto.save(toAdd);
					
				ImpuestoNegocio impNeg = new ImpuestoNegocio();
				impNeg.setNegocio(negocio);
				impNeg.setImpuesto(toAdd);
					
				impNegService.save(impNeg);
			}				
				
			DesgloseImpuesto desgloseImpuesto = new DesgloseImpuesto();					
			desgloseImpuesto.setComprobante(comprobante);
			desgloseImpuesto.setImpuesto(toAdd);
			desgloseImpuesto.setImporte(Double.parseDouble(currentRetencion.getImporte()));	
			// Local retenciones keep their rate on the desglose, unlike federal ones.
			desgloseImpuesto.setTasa(Double.parseDouble(currentRetencion.getTasadeRetencion()));
			desgloseImpuesto.setNombre(currentRetencion.getImpLocRetenido());
			
			toReturn.add(desgloseImpuesto);
		}
		
		return toReturn;
	}
	
	/**
	 * Federal traslados: the rate is part of the key, so one sigla with two rates maps to two
	 * Impuestos. For example, a traslado with sigla IVA, tasa "16" and importe "160.00" is looked
	 * up as (IVA, 16.0, Traslado, Federal). If nothing matches, the Impuesto is created and
	 * linked. The result is a desglose with importe 160.0, tasa 16.0 and nombre IVA.
	 */
	public  Set<DesgloseImpuesto> obtenerDesgloseImpuesto22TrasladadosFederales(Comprobante comprobanteReceived,
			com.bratanix.desktop.domain.Comprobante comprobante, Negocio negocio){
				
		ImpuestoService serviceImpuesto = appComponent.getPersistenceProxy().getImpuestoService();
		ImpuestoNegocioService impNegService = appComponent.getPersistenceProxy().getImpuestoNegocioService();
		
		Set<DesgloseImpuesto> toReturn = new HashSet<DesgloseImpuesto>();
		
		Impuestos impuestos= comprobanteReceived.getImpuestos();
		
		if(impuestos == null)
			return toReturn;
		
		// Returns empty when there are no Traslados; the inner traslado list is used without a
		// null check.
		if(impuestos.getTraslados() == null)
			return toReturn;
		
		// Imppuestos Traslados not null then get the list of traslados.
		List<Traslado> traslados = impuestos.getTraslados().getTraslado();
		
		for(Traslado currentTraslado : traslados){
			
			Impuesto toAdd = null;
			
			List<Impuesto> imp = serviceImpuesto.getImpBySiglasNegocioDefault(negocio, currentTraslado.getImpuesto(), 
					Double.parseDouble(currentTraslado.getTasa()), "Traslado", "Federal");
				
			if(imp.size() > 0) toAdd = imp.get(0);
			
			if(toAdd == null){
				
				// The impuesto does not exists then create a new one
				// and relay it to the current negocio.
				toAdd = new Impuesto();
				toAdd.setSiglaImpuesto(currentTraslado.getImpuesto());
				toAdd.setNombreImpuesto(currentTraslado.getImpuesto());
				toAdd.setTasa(Double.parseDouble(currentTraslado.getTasa()));
				toAdd.setTipoImpuesto("Traslado");
				toAdd.setCategoriaImpuesto("Federal");
				toAdd.setStatus(DBConstants.STATUS_ACTIVE);
				
				serviceImpuesto.save(toAdd);
				
				ImpuestoNegocio impNeg = new ImpuestoNegocio();
				impNeg.setNegocio(negocio);
				impNeg.setImpuesto(toAdd);
				
				impNegService.save(impNeg);
			}
			
			DesgloseImpuesto desgloseImpuesto = new DesgloseImpuesto();					
			desgloseImpuesto.setComprobante(comprobante);
			desgloseImpuesto.setImpuesto(toAdd);
			desgloseImpuesto.setImporte(Double.parseDouble(currentTraslado.getImporte()));
			desgloseImpuesto.setTasa(Double.parseDouble(currentTraslado.getTasa()));
			desgloseImpuesto.setNombre(currentTraslado.getImpuesto());
			
			toReturn.add(desgloseImpuesto);
		}				
		
		return toReturn;
	}
	
	/**
	 * Precondition: the complemento must be non-null. A missing ImpuestosLocales or
	 * TrasladosLocales returns an empty set; otherwise each local traslado is matched or created
	 * with categoría "Local".
	 */
	public  Set<DesgloseImpuesto> obtenerDesgloseImpuesto22TrasladadosLocales(Comprobante comprobanteReceived,
			com.bratanix.desktop.domain.Comprobante comprobante, Negocio negocio){
		
		ImpuestoService serviceImpuesto = appComponent.getPersistenceProxy().getImpuestoService();
		ImpuestoNegocioService impNegService = appComponent.getPersistenceProxy().getImpuestoNegocioService();
		
		Set<DesgloseImpuesto> toReturn= new HashSet<DesgloseImpuesto>();
		
		// First get the complemento object.
		Complemento complemento = comprobanteReceived.getComplemento();
		
		if(complemento.getImpuestosLocales()== null) return toReturn;
		if(complemento.getImpuestosLocales().getTrasladosLocales()== null) return toReturn;
		
		List<TrasladosLocales> traslados = complemento.getImpuestosLocales().getTrasladosLocales();
		
		for(TrasladosLocales currentTraslado : traslados){
			
			Impuesto toAdd = null;			
			
			// Rate text such as "3" becomes 3.0 for the lookup, the new Impuesto and the desglose
			// alike.
			List<Impuesto> imp = serviceImpuesto.getImpBySiglasNegocioDefault(negocio, currentTraslado.getImpLocTrasladado(), 
					Double.parseDouble(currentTraslado.getTasadeTraslado()), "Traslado", "Local");
				
			if(imp.size() > 0) toAdd = imp.get(0);
			
			if(toAdd == null){
				
				// The impuesto does not exists then create a new one
				// and relay it to the current negocio.
				toAdd = new Impuesto();
				toAdd.setSiglaImpuesto(currentTraslado.getImpLocTrasladado());
				toAdd.setNombreImpuesto(currentTraslado.getImpLocTrasladado());
				toAdd.setTasa(Double.parseDouble(currentTraslado.getTasadeTraslado()));
				toAdd.setTipoImpuesto("Traslado");
				toAdd.setCategoriaImpuesto("Local");
				toAdd.setStatus(DBConstants.STATUS_ACTIVE);
				
				serviceImpuesto.save(toAdd);
				
				ImpuestoNegocio impNeg = new ImpuestoNegocio();
				impNeg.setNegocio(negocio);
				impNeg.setImpuesto(toAdd);
				
				impNegService.save(impNeg);
			}				
			
			DesgloseImpuesto desgloseImpuesto = new DesgloseImpuesto();					
			desgloseImpuesto.setComprobante(comprobante);
			desgloseImpuesto.setImpuesto(toAdd);
			desgloseImpuesto.setImporte(Double.parseDouble(currentTraslado.getImporte()));
			desgloseImpuesto.setTasa(Double.parseDouble(currentTraslado.getTasadeTraslado()));
			desgloseImpuesto.setNombre(currentTraslado.getImpLocTrasladado());
			
			toReturn.add(desgloseImpuesto);
		}
		
		return toReturn;
		
	}
	
	/**
	 * Order matters for side effects: each call may save Impuestos, and if a later call throws,
	 * the earlier results are lost but their saves remain. Both local calls need a non-null
	 * complemento. Merging into a HashSet relies on DesgloseImpuesto's equals and hashCode.
	 */
	public Set<DesgloseImpuesto> obtenerDesgloseImpuesto(Comprobante comprobanteReceived,
			com.bratanix.desktop.domain.Comprobante comprobante, Negocio negocio){
		
		Set<DesgloseImpuesto> overAllDesgloseImpuesto = new HashSet<DesgloseImpuesto>();
		
		for(DesgloseImpuesto currentDesglose : obtenerDesgloseImpuesto22RetenidosFederales(comprobanteReceived, comprobante, negocio))
			overAllDesgloseImpuesto.add(currentDesglose);
		
		for(DesgloseImpuesto currentDesglose : obtenerDesgloseImpuesto22TrasladadosFederales(comprobanteReceived, comprobante, negocio))
			overAllDesgloseImpuesto.add(currentDesglose);
		
		for(DesgloseImpuesto currentDesglose : obtenerDesgloseImpuesto22RetenidosLocales(comprobanteReceived, comprobante, negocio))
			overAllDesgloseImpuesto.add(currentDesglose);
		
		for(DesgloseImpuesto currentDesglose : obtenerDesgloseImpuesto22TrasladadosLocales(comprobanteReceived, comprobante, negocio))
			overAllDesgloseImpuesto.add(currentDesglose);

		return overAllDesgloseImpuesto;		
	}

}
