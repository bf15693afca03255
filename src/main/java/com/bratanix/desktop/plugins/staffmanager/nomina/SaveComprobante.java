/*
 * Turns a stamped payroll comprobante, already parsed from its XML, into a domain Comprobante and
 * persists it, creating any missing lookup records it refers to (concepts, units, taxes, payment
 * forms, regimes, extra fields, clients) along the way. All of the work runs from the constructor,
 * which stores the proxies and the extra-info wrapper and then calls saveComprobante. That method
 * first reads the session's business into the negocio field, which getCliente and getMetodoDePago
 * read later. The child sets all point at the domain object before it is saved, while the regime
 * links are saved only after the comprobante itself.
 */
package com.bratanix.desktop.plugins.staffmanager.nomina;

import com.bratanix.desktop.domain.CampoExtraComprobante;
import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.ComprobanteConcepto;
import com.bratanix.desktop.domain.ComprobanteEtiqueta;
import com.bratanix.desktop.domain.ComprobanteFirma;
import com.bratanix.desktop.domain.ComprobanteLeyenda;
import com.bratanix.desktop.domain.Contacto;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.domain.DesgloseImpuesto;
import com.bratanix.desktop.domain.Direccion;
import com.bratanix.desktop.domain.Email;
import com.bratanix.desktop.domain.Empleado;
import com.bratanix.desktop.domain.FormaPago;
import com.bratanix.desktop.domain.Impuesto;
import com.bratanix.desktop.domain.ImpuestoNegocio;
import com.bratanix.desktop.domain.MetodoPago;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Persona;
import com.bratanix.desktop.domain.Regimen;
import com.bratanix.desktop.domain.RegimenComprobante;
import com.bratanix.desktop.domain.RegimenNegocio;
import com.bratanix.desktop.domain.UnidadMedida;
import com.bratanix.desktop.domain.ValorCampoExtraComprobante;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.bratanix.desktop.sdk.services.CampoExtraComprobanteService;
import com.bratanix.desktop.sdk.services.ConceptoService;
import com.bratanix.desktop.sdk.services.FormaPagoService;
import com.bratanix.desktop.sdk.services.ImpuestoNegocioService;
import com.bratanix.desktop.sdk.services.ImpuestoService;
import com.bratanix.desktop.sdk.services.RegimenNegocioService;
import com.bratanix.desktop.sdk.services.RegimenService;
import com.bratanix.desktop.sdk.services.UnidadMedidaService;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.elrorex.cfdi.comprobante.Comprobante;
import com.elrorex.cfdi.comprobante.Concepto;
import com.elrorex.cfdi.comprobante.Impuestos;
import com.elrorex.cfdi.comprobante.Receptor;
import com.elrorex.cfdi.comprobante.RegimenFiscal;
import com.elrorex.cfdi.comprobante.Traslado;
import com.elrorex.cfdi.comprobante.Ubicacion;
import com.elrorex.pdf.beans.CampoAdicional;
import com.elrorex.pdf.beans.Etiqueta;
import com.elrorex.pdf.beans.Firma;
import com.elrorex.pdf.beans.Leyenda;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Building an instance performs the whole save; the public helpers depend on the fields that the
 * constructor and saveComprobante set.
 */
public class SaveComprobante {

	/**
	 * Assigned at the start of saveComprobante from the session, and attached to every lookup
	 * record created by this class.
	 */
	private Negocio negocio;
	private IPersistenceProxy persistenceProxy;
	private IApplicationProxy appProxy;
	/**
	 * Supplies extra fields, tags, signatures, legends and the client email; a null list skips the
	 * matching section.
	 */
	private InformacionAdicionalInfWrapper infAddW;

	/**
	 * The fields must be assigned before saveComprobante runs, because it and every helper read
	 * persistenceProxy, appProxy and infAddW.
	 */
	public SaveComprobante(Comprobante comprobante,	IPersistenceProxy persistenceProxy,IApplicationProxy appProxy,InfAdicional informacion, InformacionAdicionalInfWrapper infAddW, Empleado empleado, Persona persona) {
		this.persistenceProxy = persistenceProxy;
		this.appProxy = appProxy;
		this.infAddW = infAddW;
		saveComprobante(comprobante,informacion,empleado, persona);
	}
	
	private void saveComprobante(
			Comprobante comprobante,InfAdicional informacion, Empleado empleado, Persona persona) {
		negocio = appProxy.getSession().getNegocio();
		
		com.bratanix.desktop.domain.Comprobante comprobanteDomain = new com.bratanix.desktop.domain.Comprobante();
		comprobanteDomain.setNegocio(negocio);		
		comprobanteDomain.setPathPDF(informacion.getPathPdf());
		comprobanteDomain.setPathXML(informacion.getPathXml());
		// Reads the stamped XML from the path in informacion and stores its bytes on the record
		// next to both file paths.
		comprobanteDomain.setComprobanteXml(SAFEUtils.byteToByteTransform(SAFEUtils.convertFileToByteArray(informacion.getPathXml())));
		comprobanteDomain.setCategoriaComprobante("recibo de nómina");
		comprobanteDomain.setEstatus(1);
		// Builds extra-field values from infAddW; when the wrapper's list is null, the result is
		// an empty set.
		comprobanteDomain.setComprobanteCamposExtra(this.obtenerCamposExtra(comprobanteDomain,negocio));
		
		//Seteamos la información específica de comprobante 3.2
		comprobanteDomain.setNumeroParcialidad(new Integer(0));
		// Payroll receipts are stored with partial-payment number 0 and type "egreso", whatever
		// the XML holds.
		comprobanteDomain.setTipoComprobante("egreso");
		// UUID and stamp date come from the TimbreFiscalDigital complement, so a comprobante
		// without a complement throws NullPointerException here, before anything of the
		// comprobante is saved.
		comprobanteDomain.setUuid(comprobante.getComplemento().getTimbreFiscalDigital().getUuid());
		// dateTimeProcessor returns null for stamps that do not match the expected pattern, so
		// these dates can be stored as null.
		comprobanteDomain.setFechaCreacion(this
				.dateTimeProcessor(comprobante.getFecha()));
		comprobanteDomain.setFechaTimbrado(this
				.dateTimeProcessor(comprobante.getComplemento()
						.getTimbreFiscalDigital().getFechaTimbrado()));

		comprobanteDomain.setRfcReceptor(comprobante.getReceptor().getRfc());
		// The payment method is only looked up for this business and never created, unlike the
		// payment form below.
		comprobanteDomain.setMetodoPago(this.getMetodoDePago(comprobante.getMetodoDePago()));
	
		comprobanteDomain.setNumeroCuentaPagoExtendido(comprobante.getNumCtaPago());

		// The general discount is copied only when informacion carries a non-empty discount
		// reason; otherwise it stays unset.
		if (informacion.getMtvDsc()!= null && ! informacion.getMtvDsc().isEmpty()){
			comprobanteDomain.setDescuentoGeneral(informacion.getDescuento());
		}
		
		// Total is parsed from the XML text, so a non-numeric value throws NumberFormatException.
		// Subtotal comes from informacion instead.
		comprobanteDomain.setTotal(Double.parseDouble(comprobante.getTotal()));
		comprobanteDomain.setSubTotal(informacion.getSubtotal());
		comprobanteDomain.setMoneda(comprobante.getMoneda());
		// Exchange rate is fixed at 1.
		comprobanteDomain.setTipoDeCambio(new Double(1));
		comprobanteDomain.setFolio(comprobante.getFolio());
		
		// Serie is set only when the XML has a non-empty one.
		if (comprobante.getSerie() != null
				&& !comprobante.getSerie().isEmpty()) {
			comprobanteDomain.setSerie(comprobante.getSerie());
		}		
		
		comprobanteDomain.setFormaPago(this.getFormaPago(comprobante
				.getFormaDePago(), persistenceProxy));
		comprobanteDomain.setMotivoDescuento(comprobante.getMotivoDescuento());
		// Taxes and concepts are built referencing comprobanteDomain before it is persisted; these
		// helpers may already save new Impuesto, Concepto and UnidadMedida rows.
		comprobanteDomain.setDesgloseImpuestos(this
				.obtenerDesgloseImpuesto32(comprobante, comprobanteDomain,
						negocio));
		comprobanteDomain.setComprobanteConceptos(obtenerComprobanteConceptos32(
				comprobante, comprobanteDomain, negocio));

		// May persist a new Cliente, and saves the empleado with the client's fiscal data.
		comprobanteDomain.setCliente(this.getCliente(comprobante.getReceptor(),empleado,persona));
		
		comprobanteDomain.setVersion(new Double(3.2));
	
		//Seteamos de manera inicial el regimen fiscal del emisor en este comprobante
		Set<RegimenComprobante> setRegimenComprobante = new HashSet<RegimenComprobante>();
		// Builds one link per emisor regime, creating Regimen and RegimenNegocio rows when absent;
		// the links are not attached to comprobanteDomain, so they are saved separately after the
		// comprobante.
		setRegimenComprobante = getSetOfRegimenComprobante(comprobanteDomain, comprobante.getEmisor().getListaRegimenFiscal());
		
		comprobanteDomain.setFechaCreacion(this
				.dateTimeProcessor(comprobante.getFecha()));
		comprobanteDomain.setFechaTimbrado(this
				.dateTimeProcessor(comprobante.getComplemento()
						.getTimbreFiscalDigital().getFechaTimbrado()));

		comprobanteDomain.setRfcReceptor(comprobante.getReceptor().getRfc());

		if (infAddW.getListaCamposAdicionales()!=null){
			comprobanteDomain.setComprobanteCamposExtra(this.obtenerCamposExtra(comprobanteDomain,negocio));
		}
		if (infAddW.getListaEtiquetas()!=null){
			// Tags, signatures and legends copy their text from the wrapper and resolve their
			// catalog entity by identifier.
			comprobanteDomain.setComprobanteEtiquetas(getEtiquetas(infAddW.getListaEtiquetas(),comprobanteDomain));
		}
		if (infAddW.getListaFirmas()!=null){
			comprobanteDomain.setComprobanteFirmas(getFirmas(infAddW.getListaFirmas(),comprobanteDomain));
		}
		if (infAddW.getListaLeyendas()!=null){
			comprobanteDomain.setComprobanteLeyendas(getLeyendas(infAddW.getListaLeyendas(),comprobanteDomain));
		}

		// This save must come before the regime-link saves, which reference the persisted
		// comprobante.
		persistenceProxy.getComprobanteService().save(comprobanteDomain);

		//Guardamos las relaciones regimen comprobante, una vez que el comprobante esta debidamente persistido
		for (RegimenComprobante currentRegimenComprobante : setRegimenComprobante){
			persistenceProxy.getRegimenComprobanteService().save(currentRegimenComprobante);		
		}
		
		for (RegimenComprobante currentRegimenComprobante : setRegimenComprobante){
			persistenceProxy.getRegimenComprobanteService().save(currentRegimenComprobante);		
		}

	}
	
	/**
	 * For each XML concept, reuses the first stored Concepto that matches its description, or
	 * creates one with its unit, then links it with quantity, amount and unit price. For example,
	 * concept "Sueldo" with cantidad "1" and importe "5000.00" gives a link with cantidad 1.0 and
	 * importe 5000.0.
	 */
	public Set<ComprobanteConcepto> obtenerComprobanteConceptos32(
			Comprobante comprobanteReceived,
			com.bratanix.desktop.domain.Comprobante comprobante,
			Negocio negocio) {
		ConceptoService conceptoService = persistenceProxy.getConceptoService();

		Set<ComprobanteConcepto> overAllComprobanteConcepto = new HashSet<ComprobanteConcepto>();
		List<Concepto> conceptos = comprobanteReceived.getConceptos()
				.getConcepto();

		// A null concept list yields an empty set; a null getConceptos() would throw first.
		if (conceptos == null) {
			return overAllComprobanteConcepto;
		}
		
		UnidadMedidaService unidadServ = persistenceProxy.getUnidadMedidaService();
				
		for (Concepto currentConcepto : conceptos) {
			
			com.bratanix.desktop.domain.Concepto toAdd = null;
			
			// The lookup key is the lowercased description; a concept created below keeps the
			// original text as nombre and an uppercased copy as descripcion.
			List<com.bratanix.desktop.domain.Concepto> founded = conceptoService.getByDescr(negocio, currentConcepto.getDescripcion().toLowerCase());
			
			if (founded.size()>0){
				toAdd = founded.get(0);
			} else {

				UnidadMedida unidad = null;
				// A unit is resolved only when its text is non-empty; an unknown unit is saved
				// with that text as both abbreviation and name. An empty unit leaves unidadMedida
				// null.
				if (currentConcepto.getUnidad()!=null && ! currentConcepto.getUnidad().isEmpty()){
					unidad = unidadServ.getUnidadMedidaByDscr(currentConcepto.getUnidad());
					if (unidad == null){
						unidad = new UnidadMedida();
						unidad.setAbreviatura(currentConcepto.getUnidad());
						unidad.setNombreUnidadMedida(currentConcepto.getUnidad());
						unidadServ.save(unidad);
					}
				}				

				toAdd = new com.bratanix.desktop.domain.Concepto();		

				toAdd.setNegocio(negocio);
				toAdd.setNombre(currentConcepto.getDescripcion());
				toAdd.setUnidad(currentConcepto.getUnidad());
				
			    toAdd.setDescripcion(currentConcepto.getDescripcion().toUpperCase());
			    toAdd.setNumIdentificacion(currentConcepto.getNoIdentificacion());
			    // Parsed strictly, so a non-numeric valorUnitario throws here, whereas the link's
			    // price below falls back to 1.0.
			    toAdd.setPrecioVenta(Double.parseDouble(currentConcepto.getValorUnitario()));
			    toAdd.setStatus(DBConstants.STATUS_ACTIVE);
			    
			    toAdd.setUnidadMedida(unidad);
			    
			    conceptoService.save(toAdd);							
			}
			
			ComprobanteConcepto created = new ComprobanteConcepto();
			created.setComprobante(comprobante);
			created.setConcepto(toAdd);
			// Unparseable values become 1.0 through getCantidad; for example, cantidad "abc" is
			// stored as 1.0.
			created.setCantidad(this.getCantidad(currentConcepto.getCantidad()));
			created.setImporte(this.getCantidad(currentConcepto.getImporte()));
			created.setPrecioUnitario(this.getCantidad(currentConcepto
					.getValorUnitario()));
			overAllComprobanteConcepto.add(created);

		}

		return overAllComprobanteConcepto;
	}	
	
	/**
	 * Returns the parsed value, or 1.0 when parsing fails; this includes null, whose
	 * NullPointerException is caught. "2.50" gives 2.5, and "" gives 1.0.
	 */
	private Double getCantidad(String cantidadString){
		Double toReturn = new Double(1);
		try{
			toReturn = Double.parseDouble(cantidadString);
			}catch (Exception ex){
			//ignorar el error y dejar el valor por default
		}		
		return toReturn;
	}
	
	/**
	 * Looks the form up by its exact description and, when none is found, saves a new one with
	 * only that description, so the next receipt with the same text reuses it.
	 */
	private FormaPago getFormaPago(String formaPagoString, IPersistenceProxy persistenceProxy) {
		FormaPagoService service = persistenceProxy.getFormaPagoService();
		FormaPago toReturn= service.getByDescription(formaPagoString);
		if (toReturn==null){
			toReturn = new FormaPago();
			toReturn.setDescripcion(formaPagoString);
			service.save(toReturn);
		}
		return toReturn;
	}	
	
	/**
	 * Only transferred federal taxes contribute; the XML's retentions are not read here.
	 */
	public Set<DesgloseImpuesto> obtenerDesgloseImpuesto32(Comprobante comprobanteReceived, com.bratanix.desktop.domain.Comprobante comprobante, Negocio negocio){
		Set<DesgloseImpuesto> overAllDesgloseImpuesto = new HashSet<DesgloseImpuesto>();
		for (DesgloseImpuesto currentDesglose : obtenerDesgloseImpuesto32TrasladadosFederales(comprobanteReceived,comprobante,negocio)){
			overAllDesgloseImpuesto.add(currentDesglose);
		}
		return overAllDesgloseImpuesto;
	}
	
	
	/**
	 * For each traslado, finds the business's default Impuesto by acronym, rate, type "Traslado"
	 * and category "Federal", takes the first match, or creates the Impuesto together with its
	 * ImpuestoNegocio link.
	 */
	public Set<DesgloseImpuesto> obtenerDesgloseImpuesto32TrasladadosFederales(Comprobante comprobanteReceived, com.bratanix.desktop.domain.Comprobante comprobante, Negocio negocio){

		ImpuestoService serviceImpuesto = persistenceProxy.getImpuestoService();
		ImpuestoNegocioService impNegService = persistenceProxy.getImpuestoNegocioService();
		
		Set<DesgloseImpuesto> toReturn = new HashSet<DesgloseImpuesto>();
		
		Impuestos impuestos = comprobanteReceived.getImpuestos();
		// With no Impuestos node or no traslados, the result is an empty set.
		if (impuestos != null && impuestos.getTraslados() != null){
			List<Traslado> traslados = impuestos.getTraslados().getTraslado();
			for (Traslado currentTraslado : traslados){
				
				Impuesto toAdd = null;
				
				List<Impuesto> imp = serviceImpuesto.getImpBySiglasNegocioDefault(negocio,currentTraslado.getImpuesto(),Double.parseDouble(currentTraslado.getTasa()),"Traslado","Federal");
				
				if (imp.size()>0){
					toAdd = imp.get(0);
				}
				
				if (toAdd == null){
					//Lo creamos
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
				
				// One breakdown per traslado; for example, impuesto "IVA", tasa "16.00", importe
				// "160.00" gives tasa 16.0, importe 160.0 and nombre "IVA".
				DesgloseImpuesto desgloseImpuesto = new DesgloseImpuesto();
				desgloseImpuesto.setComprobante(comprobante);
				desgloseImpuesto.setImpuesto(toAdd);
				desgloseImpuesto.setImporte(Double.parseDouble(currentTraslado.getImporte()));
				desgloseImpuesto.setTasa(Double.parseDouble(currentTraslado.getTasa()));
				desgloseImpuesto.setNombre(currentTraslado.getImpuesto());
				toReturn.add(desgloseImpuesto);				
			}			
		}
		return toReturn;
	}
	
	
	/**
	 * Finds the client by the receptor's RFC within the current business and creates one when
	 * absent; either way, a non-null empleado then receives the client's fiscal data and persona.
	 */
	public Cliente getCliente(Receptor receptor, Empleado empleado, Persona persona){
		Cliente toReturn = persistenceProxy.getClienteService().getClienteByRfcNegocio(receptor.getRfc(), negocio);
		
		if (toReturn == null){
			toReturn = new Cliente();
			toReturn.setNegocio(negocio);
			DatosFiscales datosFiscales = new DatosFiscales();
			
			// A missing receptor name becomes an empty razon.
			datosFiscales.setRazon(receptor.getNombre() != null ? receptor.getNombre()
					: "");
			
			datosFiscales.setRfc(receptor.getRfc()
					);
			Direccion dirFiscal = new Direccion();
			// Address and contact are filled only when the receptor has a domicilio; otherwise the
			// fiscal data gets an empty Direccion and persona keeps its own contact and address.
			if (receptor.getDomicilio() != null) {
				Ubicacion receivedAddress = receptor.getDomicilio();
				dirFiscal.setCalle(receivedAddress.getCalle());
				dirFiscal.setCiudad(receivedAddress.getMunicipio());
				dirFiscal
						.setCodigoPostal(receivedAddress.getCodigoPostal());
				dirFiscal.setColonia(receivedAddress.getColonia());
				dirFiscal.setEstado(receivedAddress.getEstado());
				dirFiscal.setLocalidad(receivedAddress.getLocalidad());
				dirFiscal.setMunicipio(receivedAddress.getMunicipio());
				dirFiscal.setNoExterior(receivedAddress.getNoExterior());
				dirFiscal.setNoInterior(receivedAddress.getNoInterior());
				dirFiscal.setPais(receivedAddress.getPais());
				dirFiscal.setReferencia(receivedAddress.getReferencia());
				Contacto contacto = new Contacto();
				Email email = new Email();
				// Contact and email are saved only when the wrapper has an email; otherwise
				// persona receives a new, unsaved, empty Contacto.
				if (infAddW.getEmail()!=null){
					email.setEmail(infAddW.getEmail());
					email.setTipoEmail(new Long(1));
					email.setContacto(contacto);
					Set<Email> emails = new HashSet<Email>();
					emails.add(email);
					contacto.setEmails(emails);
					persistenceProxy.getContactoService().save(contacto);
					persistenceProxy.getEmailService().save(email);
				}
				persona.setContacto(contacto);
				persona.setDireccion(dirFiscal);
				toReturn.setPersona(persona);
				toReturn.setDireccionEnvio(dirFiscal);
			}
			datosFiscales.setDireccion(dirFiscal);
			
			toReturn.setPersona(persona);
			toReturn.setDatosFiscales(datosFiscales);
			
			// Save failures are printed and swallowed, so the returned Cliente may not be
			// persisted.
			try {
				persistenceProxy.getClienteService().save(toReturn);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// Runs for existing clients as well, overwriting the employee's fiscal data and persona
		// with the client's.
		if (empleado!= null){
			empleado.setDatosFiscales(toReturn.getDatosFiscales());
			empleado.setPersona(toReturn.getPersona());
			try {
				persistenceProxy.getEmpleadoService().save(empleado);
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}
		return toReturn;
	}
	
	/**
	 * Validates the stamp, then reads fixed positions. For example, "2014-03-05T10:20:30" gives
	 * year 2014, month index 2 (March), day 5, 10:20:30. Milliseconds keep the current time's
	 * value, and the default time zone applies.
	 */
	public Calendar dateTimeProcessor(String calendarStamp) {
		Calendar toReturn = null;
		if (this.calendarStampValidator(calendarStamp) == null) {
			return null;
		} else {
			toReturn = Calendar.getInstance();
			try {
				toReturn.set(Calendar.YEAR,
						Integer.parseInt(calendarStamp.substring(0, 4)));
				toReturn.set(Calendar.MONTH,
						(Integer.parseInt(calendarStamp.substring(5, 7)) - 1));
				toReturn.set(Calendar.DAY_OF_MONTH, Integer
						.parseInt(calendarStamp.substring(8, 10)));
				toReturn.set(Calendar.HOUR_OF_DAY, Integer
						.parseInt(calendarStamp.substring(11, 13)));
				toReturn.set(Calendar.MINUTE, Integer
						.parseInt(calendarStamp.substring(14, 16)));
				// The validator allows exactly two second digits, so reading to the end of the
				// string yields them.
				toReturn.set(Calendar.SECOND, Integer
						.parseInt(calendarStamp.substring(17, calendarStamp
								.length())));
			} catch (Exception ex) {
				return null;
			}
			return toReturn;
		}
	}	
	
	/**
	 * Returns the input only when it matches yyyy-MM-ddTHH:mm:ss with month 01-12, day 01-31, hour
	 * 00-23 and minute and second 00-59; fractions or zone suffixes give null. Day is not checked
	 * against month, so "2014-02-31T00:00:00" passes and the lenient Calendar rolls it into March.
	 * Null input throws NullPointerException.
	 */
	public String calendarStampValidator(String sendedCalendarStamp) {
		if (sendedCalendarStamp
				.matches("^([0-9]{1}[0-9]{1}[0-9]{1}[0-9]{1}-(0[1-9]|1[012]){1}-(0[1-9]|[12][0-9]|3[01]){1}T(0[0-9]|1[0-9]|2[0-3]){1}:([0-5][0-9]){1}:([0-5][0-9]){1})$")) {
			return sendedCalendarStamp;
		}
		return null;
	}			

	/**
	 * Returns the service's result for this description and business as is; nothing is created.
	 */
	private MetodoPago getMetodoDePago(String metodoDePago){
		return persistenceProxy.getMetodoPagoService().getByDescriptionNegocio(metodoDePago, negocio);
	}
	
	
	/**
	 * Reads the business again from the session. Each regime text is resolved to a RegimenNegocio,
	 * falling back to a Regimen found or created by description; the returned links are not saved
	 * here.
	 */
	public Set<RegimenComprobante> getSetOfRegimenComprobante(
			com.bratanix.desktop.domain.Comprobante comprobante,
			List<RegimenFiscal> listRegimenFiscal) {
		Negocio negocio = appProxy.getSession().getNegocio();

		Set<RegimenComprobante> toReturn = new HashSet<RegimenComprobante>(0);

		RegimenNegocioService regimenNegocioService = persistenceProxy
				.getRegimenNegocioService();
		RegimenService regimenService = persistenceProxy.getRegimenService();
		for (RegimenFiscal currentRegimenFiscal : listRegimenFiscal) {
			String regimen = currentRegimenFiscal.getRegimen();
			RegimenNegocio regimenNegocio = regimenNegocioService
					.getByDescription(regimen, negocio);
			if (regimenNegocio == null) {
				Regimen reg = regimenService.getByDescription(regimen);
				if (reg == null) {
					reg = new Regimen();
					reg.setDescripcion(regimen);
					regimenService.save(reg);
				}
				regimenNegocio = new RegimenNegocio();
				regimenNegocio.setRegimen(reg);
				regimenNegocio.setNegocio(negocio);
				regimenNegocioService.save(regimenNegocio);
			}
			RegimenComprobante toAdd = new RegimenComprobante();
			toAdd.setComprobante(comprobante);			
			toAdd.setRegimen(regimenNegocio.getRegimen());		
			toReturn.add(toAdd);
			
		}

		return toReturn;

	}	
	
	/**
	 * Extra-field definitions are looked up by identifier alone, and new ones are saved under the
	 * given business; one value row is built per additional field with its title and value.
	 */
	public Set<ValorCampoExtraComprobante> obtenerCamposExtra(
			com.bratanix.desktop.domain.Comprobante comprobanteDomain,
			Negocio negocio) {
		Set<ValorCampoExtraComprobante> toReturn = new HashSet<ValorCampoExtraComprobante>();

		CampoExtraComprobanteService campoExtraComprobanteService = persistenceProxy
				.getCampoExtraComprobanteService();

		List<CampoAdicional> camposAdicionales = infAddW.getListaCamposAdicionales();
		
		if (camposAdicionales != null) {
			for (CampoAdicional currentCampoAdicional : camposAdicionales) {
				CampoExtraComprobante campoExtra =
				campoExtraComprobanteService
						.getByIdentificador(currentCampoAdicional.getIdCampoAdicional());

				if (campoExtra == null) {
					campoExtra = new CampoExtraComprobante();
					campoExtra.setNegocio(negocio);
					campoExtra.setNombreCampo(currentCampoAdicional.getNombreCampoAdicional());
					campoExtra.setIdentificador(currentCampoAdicional.getIdCampoAdicional());
					campoExtra.setStatus(DBConstants.STATUS_ACTIVE);
					campoExtraComprobanteService.save(campoExtra);
				}

				ValorCampoExtraComprobante toAdd = new ValorCampoExtraComprobante();
				toAdd.setComprobante(comprobanteDomain);
				toAdd.setCampoExtraComprobante(campoExtra);
				toAdd.setTitulo(currentCampoAdicional.getTitulo());
				toAdd.setValor(currentCampoAdicional.getValor());
				toReturn.add(toAdd);

			}

		}

		return toReturn;
	}
	
	/**
	 * Catalog tags are resolved by identifier and never created; each link holds whatever the
	 * service returns, together with the wrapper's text.
	 */
	private Set<ComprobanteEtiqueta> getEtiquetas(
			List<Etiqueta> listaEtiquetas,
			com.bratanix.desktop.domain.Comprobante comprobante) {
		Set<ComprobanteEtiqueta> comprobanteEtiquetas = new HashSet<ComprobanteEtiqueta>(
				0);
		for (Etiqueta etiqueta : listaEtiquetas) {
			com.bratanix.desktop.domain.Etiqueta etiquetas = persistenceProxy
					.getEtiquetaService().getByIdentificador(
							etiqueta.getIdEtiqueta());
			ComprobanteEtiqueta comprobanteEtiqueta = new ComprobanteEtiqueta();
			comprobanteEtiqueta.setComprobante(comprobante);
			comprobanteEtiqueta.setEtiqueta(etiquetas);
			comprobanteEtiqueta.setValor(etiqueta.getTextoEtiqueta());
			comprobanteEtiquetas.add(comprobanteEtiqueta);
		}
		return comprobanteEtiquetas;
	}

	/**
	 * Each signature copies area, name, position and title from the wrapper, and links the catalog
	 * signature found by identifier.
	 */
	private Set<ComprobanteFirma> getFirmas(List<Firma> listaFirma,
			com.bratanix.desktop.domain.Comprobante comprobante) {
		Set<ComprobanteFirma> comprobanteFirmas = new HashSet<ComprobanteFirma>(
				0);
		for (Firma firma : listaFirma) {
			com.bratanix.desktop.domain.Firma firmaComprobante = persistenceProxy
					.getFirmaService().getByIdentificador(firma.getIdFirma());
			ComprobanteFirma comprobanteFirma = new ComprobanteFirma();
			comprobanteFirma.setFirma(firmaComprobante);
			comprobanteFirma.setArea(firma.getArea());
			comprobanteFirma.setNombre(firma.getNombre());
			comprobanteFirma.setPuesto(firma.getPuesto());
			comprobanteFirma.setTitulo(firma.getTitulo());
			comprobanteFirma.setComprobante(comprobante);
			comprobanteFirmas.add(comprobanteFirma);
		}
		return comprobanteFirmas;
	}

	/**
	 * Each legend is linked to the catalog legend found by identifier and stores the wrapper's
	 * text as its value.
	 */
	private Set<ComprobanteLeyenda> getLeyendas(List<Leyenda> listaLeyendas,
			com.bratanix.desktop.domain.Comprobante comprobante) {
		Set<ComprobanteLeyenda> comprobanteLeyenda = new HashSet<ComprobanteLeyenda>(
				0);
		for (Leyenda leyenda : listaLeyendas) {
			com.bratanix.desktop.domain.Leyenda leyendas = persistenceProxy
					.getLeyendaService()
					.getByIdentificado(leyenda.getIdLeyenda());
			ComprobanteLeyenda compLeyenda = new ComprobanteLeyenda();
			compLeyenda.setComprobante(comprobante);
			compLeyenda.setLeyenda(leyendas);
			compLeyenda.setValor(leyenda.getTextoLeyenda());
			comprobanteLeyenda.add(compLeyenda);
		}
		return comprobanteLeyenda;
	}
}
