/*
 * Turns the line items of a received CFDI 2.2 comprobante into ComprobanteConcepto links for a
 * domain comprobante. For each item it finds a catalog Concepto for the negocio by lowercase
 * description, or builds and saves a new one, then links it with a parsed quantity and amount, an
 * optional cuenta predial and customs pedimentos. The private helpers supply fallback values for
 * missing or unparsable fields. Catalog concepts are saved during the loop, but the links and
 * pedimentos are only returned, not saved here.
 */
package com.bratanix.desktop.plugins.bridgetxt.utils;

import com.bratanix.desktop.domain.ComprobanteConcepto;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.PedimentoAduanal;
import com.bratanix.desktop.plugins.bridgetxt.validators.MiscValidator;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.services.ConceptoService;
import com.elrorex.cfdi.v22.Comprobante;
import com.elrorex.cfdi.v22.Concepto;
import com.elrorex.cfdi.v22.InformacionAduanera;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class PersistConceptos22Util {
	
	private Logger log = LogManager.getLogger(this.getClass().getName());
	
	private IApplicationComponent appComponent;
	private MiscValidator miscValidator;

	/**
	 * The single MiscValidator built here is reused by every getDateFromString call.
	 */
	public PersistConceptos22Util(IApplicationComponent appComponent){
		this.appComponent= appComponent;
		miscValidator = new MiscValidator(appComponent);
	}	
	
	/**
	 * Precondition: comprobanteReceived.getConceptos() must be non-null, since only the inner list
	 * is checked; a null list yields an empty set.
	 */
	public Set<ComprobanteConcepto> obtenerComprobanteConceptos22(Comprobante comprobanteReceived, 
			com.bratanix.desktop.domain.Comprobante comprobante, Negocio negocio) {
		
		ConceptoService conceptoService = appComponent.getPersistenceProxy().getConceptoService();
		Set<ComprobanteConcepto> overAllComprobanteConcepto = new HashSet<ComprobanteConcepto>();
		List<Concepto> conceptos = comprobanteReceived.getConceptos().getConcepto();
		
		if(conceptos == null) return overAllComprobanteConcepto;
		
		for(Concepto currentConcepto : conceptos){
			
			// First find the Concepto, if the concepto does not exists, then store it  
			// otherwise use the existing.
			com.bratanix.desktop.domain.Concepto toAdd = null;			
			// Several matches are possible; the first one returned wins. Only description and
			// negocio take part in the match, so an item with the same description but a different
			// price or unit reuses the existing concept.
			List<com.bratanix.desktop.domain.Concepto> founded = conceptoService.getByDescr(
					negocio, currentConcepto.getDescripcion().toLowerCase());
			
			if(founded.size() > 0)
				toAdd= founded.get(0);
			else {
				// A new concept keeps the description as received in nombre but uppercased in
				// descripcion, while the lookup above used the lowercased text.
				toAdd = new com.bratanix.desktop.domain.Concepto();
				toAdd.setNegocio(negocio);
				toAdd.setNombre(currentConcepto.getDescripcion());
				toAdd.setUnidad(currentConcepto.getUnidad());
				toAdd.setDescripcion(currentConcepto.getDescripcion().toUpperCase());
				toAdd.setNumIdentificacion(currentConcepto.getNoIdentificacion());				
				// Unlike cantidad and importe, valorUnitario is parsed without a fallback; a
				// non-numeric or null value throws and ends the method, and concepts already saved
				// for earlier items stay saved.
				toAdd.setPrecioVenta(Double.parseDouble(currentConcepto.getValorUnitario()));
				toAdd.setStatus(DBConstants.STATUS_ACTIVE);
				
				// Saved at once, independent of whether the caller later stores the returned
				// links.
				conceptoService.save(toAdd);
			}
			
			// Create the  Concepto Comprobante, and the current 
			// newly created  Concepto Comprobante.
			ComprobanteConcepto created = new ComprobanteConcepto();			
			created.setComprobante(comprobante);
			created.setConcepto(toAdd);
			
			// Now get the cantidad of the Concepto, by the provided 
			// quantity on the Comprobante.
			created.setCantidad(getCantidad(currentConcepto.getCantidad()));
			
			// Now set the import that is applied by the Concepto.
			created.setImporte(getImporte(currentConcepto.getImporte()));
			
			// Now check for the tag 'Cuenta predial' which is optinal
			// on the Concepto
			created.setCuentaPredial(getCuentaPredial(currentConcepto));
			
			//Get the optional tag InformacionAduanera.
			List<InformacionAduanera> informacionAduanera = currentConcepto.getInformacionAduanera();
			
			// Create the set of the  InformacionAduanera.
			Set<PedimentoAduanal> pedimentos= new HashSet<PedimentoAduanal>(0);
			
			// Now iterate over the obtained InformacionAduanera and create
			// a set of created PedimentoAduanal.
			if(informacionAduanera != null){
				// Each pedimento points back to its link; a date that fails validation or parsing
				// is stored as null instead of aborting.
				for(InformacionAduanera currentInfoAduanera : currentConcepto.getInformacionAduanera()){
					PedimentoAduanal pedimento = new PedimentoAduanal();
					pedimento.setComprobanteConcepto(created);
					pedimento.setNombreAduana(currentInfoAduanera.getAduana());
					pedimento.setNumeroPedimento(currentInfoAduanera.getNumero());
					pedimento.setFechaAutorizacionAduana(getDateFromString(currentInfoAduanera.getFecha()));
					pedimentos.add(pedimento);
				}
			}
			
			// Now set the set of the PedimentoAduanales to the Concepto Comprobante.
			created.setPedimentoAduanales(pedimentos);
			
			overAllComprobanteConcepto.add(created);
		}
				
		return overAllComprobanteConcepto; 
	}
	
	/**
	 * Returns the cuenta predial number, or null (logged at info) when the item or its
	 * CuentaPredial element is absent.
	 */
	private String getCuentaPredial(Concepto concepto){		
		if(concepto == null){
			log.info("getCuentaPredial(): concepto null");
			return null;
		}
		
		if(concepto.getCuentaPredial()== null){
			log.info("getCuentaPredial(): concepto.getCuentaPredial() null");
			return null;
		}
		
		return concepto.getCuentaPredial().getNumero();
	}
	
	/**
	 * Any parse failure, including a null input, falls back to 0; for example "abc" gives 0.0 and
	 * "125.50" gives 125.5.
	 */
	private Double getImporte(String importeString){
		Double toReturn = new Double(0);
		try{
			toReturn =  Double.parseDouble(importeString);
		}catch(Exception ex){
			log.info("getImporte() value received: " + importeString + "exception: " + ex.getMessage());
		}
		
		return toReturn;
	}
	
	/**
	 * Falls back to 1 rather than 0, so an item with a missing or bad quantity still counts once;
	 * for example null gives 1.0 and "3" gives 3.0.
	 */
	private Double getCantidad(String cantidadString){
		Double toReturn = new Double(1);
		try{
			toReturn =  Double.parseDouble(cantidadString);
		}catch(Exception ex){
			log.info("getCantidada() value received: " + cantidadString + "exception: " + ex.getMessage());
		}
		
		return toReturn;
	}
	
	/**
	 * Yields null when the validator rejects the text or parsing fails. Otherwise it parses
	 * yyyy-MM-dd into a Calendar at midnight in the default time zone, using a fresh
	 * SimpleDateFormat per call.
	 */
	private Calendar getDateFromString(String dateString){
		Calendar toReturn= null;
		
		if(miscValidator.dateValidator(dateString) == null)
			return null;
		
		try{
			DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			Date date = formatter.parse(dateString);
			toReturn = Calendar.getInstance();
			toReturn.setTime(date);
		}catch(Exception ex){
			return null;
		}
		
		return toReturn;
	}
}
