/*
 * Turns a parsed, stamped payroll CFDI into stored records: the constructor runs the whole save at
 * once. saveComprobante builds the domain comprobante and resolves its catalog entries through the
 * persistence services, creating any that are missing. Those entries are the payment method and
 * form, taxes, concepts, units, regimes and client. It then saves the comprobante, its regime
 * links and, through saveComplemento, the payroll record, its employee and its perceptions and
 * deductions. The business in the negocio field is loaded from the session at the start of
 * saveComprobante, and the per-business lookups after that read it. Records created during the
 * mapping are saved as soon as they are built, before the comprobante itself.
 */
package com.bratanix.desktop.sdk.nomina;

import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.ComprobanteConcepto;
import com.bratanix.desktop.domain.ComprobanteEtiqueta;
import com.bratanix.desktop.domain.ComprobanteFirma;
import com.bratanix.desktop.domain.ComprobanteLeyenda;
import com.bratanix.desktop.domain.CondicionesTrabajo;
import com.bratanix.desktop.domain.Contacto;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.domain.DesgloseImpuesto;
import com.bratanix.desktop.domain.Direccion;
import com.bratanix.desktop.domain.Email;
import com.bratanix.desktop.domain.Empleado;
import com.bratanix.desktop.domain.EmpleadoNomina;
import com.bratanix.desktop.domain.FormaPago;
import com.bratanix.desktop.domain.HExtra;
import com.bratanix.desktop.domain.HistorialNomina;
import com.bratanix.desktop.domain.Impuesto;
import com.bratanix.desktop.domain.ImpuestoNegocio;
import com.bratanix.desktop.domain.IncapacidadNomina;
import com.bratanix.desktop.domain.MetodoPago;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.PercepcionYDeduccion;
import com.bratanix.desktop.domain.PercepcionesYDeducciones;
import com.bratanix.desktop.domain.Persona;
import com.bratanix.desktop.domain.Regimen;
import com.bratanix.desktop.domain.RegimenComprobante;
import com.bratanix.desktop.domain.RegimenNegocio;
import com.bratanix.desktop.domain.UnidadMedida;
import com.bratanix.desktop.domain.ValorCampoExtraComprobante;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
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

import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Has no save method to call: the whole save runs in the constructor, so a constructed instance
 * means the save has finished or partly failed. Its public helpers reuse the business loaded
 * during that save.
 */
public class SaveComp {

	protected Logger log = LogManager.getLogger(this.getClass().getName());

	/**
	 * Set at the start of saveComprobante and read by getCliente, getMetodoDePago and the concept
	 * and tax helpers to scope lookups and new rows to the current business.
	 */
	private Negocio negocio;
	private IPersistenceProxy persistenceProxy;
	private IApplicationProxy appProxy;


	/**
	 * Any exception thrown while the comprobante is being mapped escapes from new SaveComp, for
	 * example a non-numeric total or a missing stamp complement. Catalog rows created before the
	 * failure stay saved.
	 */
	public SaveComp(Comprobante comprobante, IPersistenceProxy persistenceProxy, IApplicationProxy info, InfoAdicional informacion) {		
		this.persistenceProxy = persistenceProxy;
		this.appProxy = info;
		saveComprobante(comprobante, informacion);
	}

	/**
	 * Catalog lookups happen while the domain object is filled in. The comprobante is saved only
	 * after that, then its regime links, then the payroll complement, because the later records
	 * all point at the saved comprobante.
	 */
	private void saveComprobante(Comprobante comprobante, InfoAdicional informacion) {
		negocio = appProxy.getSession().getNegocio();
		com.bratanix.desktop.domain.Comprobante comprobanteDomain = new com.bratanix.desktop.domain.Comprobante();
		comprobanteDomain.setNegocio(negocio);
		comprobanteDomain.setPathPDF(informacion.getPathPdf());

		comprobanteDomain.setPathXML(informacion.getPathXml());
		// The stored XML bytes are read from the file at the XML path given in informacion, not
		// rebuilt from the parsed object.
		comprobanteDomain.setComprobanteXml(SAFEUtils.byteToByteTransform(SAFEUtils.convertFileToByteArray(informacion.getPathXml())));


		// Category, partiality number 0 and type are fixed for every comprobante saved here.
		comprobanteDomain.setCategoriaComprobante("nómina");
		comprobanteDomain.setNumeroParcialidad(0);
		comprobanteDomain.setTipoComprobante("egreso");
		// The UUID comes from the fiscal stamp, so a comprobante without a complement or stamp
		// fails here with a NullPointerException.
		comprobanteDomain.setUuid(comprobante.getComplemento().getTimbreFiscalDigital().getUuid());
		// dateTimeProcessor returns null for a stamp that does not match its strict pattern, so
		// the creation date can be stored as null.
		comprobanteDomain.setFechaCreacion(dateTimeProcessor(comprobante.getFecha()));
		comprobanteDomain.setFechaTimbrado(dateTimeProcessor(comprobante.getComplemento().getTimbreFiscalDigital().getFechaTimbrado()));
		comprobanteDomain.setRfcReceptor(comprobante.getReceptor().getRfc());
		// getMetodoDePago may create and save a new payment method for this business before the
		// comprobante exists.
		comprobanteDomain.setMetodoPago(getMetodoDePago(comprobante.getMetodoDePago()));
		comprobanteDomain.setNumeroCuentaPagoExtendido(comprobante.getNumCtaPago());
		// The general discount is set only when it is positive; zero or a negative value leaves
		// the domain default.
		if(informacion.getDescuento() > 0) {
			comprobanteDomain.setDescuentoGeneral(informacion.getDescuento());
		}
		// The total is parsed from the XML string; a non-numeric value throws
		// NumberFormatException here.
		comprobanteDomain.setTotal(Double.parseDouble(comprobante.getTotal()));
		comprobanteDomain.setSubTotal(informacion.getSubtotal());
		comprobanteDomain.setMoneda(comprobante.getMoneda());
		// The exchange rate is always 1.0, whatever the currency.
		comprobanteDomain.setTipoDeCambio(1.0);
		comprobanteDomain.setFolio(comprobante.getFolio());
		// An empty or missing series leaves the field unset instead of storing an empty string.
		if(comprobante.getSerie() != null && !comprobante.getSerie().isEmpty()) {
			comprobanteDomain.setSerie(comprobante.getSerie());
		}			
		comprobanteDomain.setFormaPago(getFormaPago(comprobante.getFormaDePago(), this.persistenceProxy));
		comprobanteDomain.setMotivoDescuento(comprobante.getMotivoDescuento());
		// Both helpers build child records that already point at comprobanteDomain; missing taxes
		// and concepts are added to the catalogs along the way.
		comprobanteDomain.setDesgloseImpuestos(obtenerDesgloseImpuesto32(comprobante, comprobanteDomain, negocio));
		comprobanteDomain.setComprobanteConceptos(obtenerComprobanteConceptos32(comprobante, comprobanteDomain, negocio));


		String correo = "";
		if(informacion.getEmail() != null) {
			correo = informacion.getEmail();
		}
		// Finds the client by receptor RFC and business, or creates and saves one. If an employee
		// is given, it gets the client's fiscal data and person.
		comprobanteDomain.setCliente(this.getCliente(
				comprobante.getReceptor(),
				informacion.getEmail(),
				informacion.getEmpleado(),
				informacion.getPersona()));

		comprobanteDomain.setVersion(3.2);

		// The regime links are built here but saved only after the comprobante they reference.
		Set<RegimenComprobante> setRegimenComprobante = new HashSet<RegimenComprobante>();
		setRegimenComprobante = getSetOfRegimenComprobante(comprobanteDomain, comprobante.getEmisor().getListaRegimenFiscal());
		comprobanteDomain.setFechaCreacion(dateTimeProcessor(comprobante.getFecha()));
		comprobanteDomain.setFechaTimbrado(dateTimeProcessor(comprobante.getComplemento().getTimbreFiscalDigital().getFechaTimbrado()));
		comprobanteDomain.setRfcReceptor(comprobante.getReceptor().getRfc());

		// Each optional collection is copied only when informacion supplies it; a null collection
		// leaves the domain field untouched.
		if(informacion.getComprobanteCampoAdicional() != null) {
			comprobanteDomain.setComprobanteCamposExtra(ObtenerCamposExtra(comprobanteDomain,informacion.getComprobanteCampoAdicional()));
		}
		if(informacion.getComprobanteEtiquetas() != null) {
			comprobanteDomain.setComprobanteEtiquetas(ObtenerEtiqueta(comprobanteDomain, informacion.getComprobanteEtiquetas()));
		}
		if(informacion.getComprobanteFirmas() != null) {
			comprobanteDomain.setComprobanteFirmas(ObtenerFirma(comprobanteDomain,informacion.getComprobanteFirmas()));
		}
		if(informacion.getComprobanteLeyenda() != null) {
			comprobanteDomain.setComprobanteLeyendas(ObtenerLeyenda(comprobanteDomain,informacion.getComprobanteLeyenda()));
		}

		// informacion must carry a non-null payroll record here. Active maps to 1 and cancelled to
		// 0; any other status leaves the domain default.
		if(informacion.getNominaComprobante().getEstatus() == HistorialNomina.COMPROBANTE_ACTIVO) {
			comprobanteDomain.setEstatus(1);
		}
		if(informacion.getNominaComprobante().getEstatus() == HistorialNomina.COMPROBANTE_CANCELADO) {
			comprobanteDomain.setEstatus(0);
		}

		// The comprobante must be saved before the regime links and the payroll complement, which
		// reference it.
		this.persistenceProxy.getComprobanteService().save(comprobanteDomain);

		for(RegimenComprobante currentRegimenComprobante : setRegimenComprobante) {
			this.persistenceProxy.getRegimenComprobanteService().save(currentRegimenComprobante);
		}

		for(RegimenComprobante currentRegimenComprobante : setRegimenComprobante) {
			this.persistenceProxy.getRegimenComprobanteService().save(currentRegimenComprobante);
		}

		// Runs last, so the complement can reuse the saved comprobante's XML bytes, creation date
		// and client.
		saveComplemento(informacion, comprobanteDomain, comprobante.getReceptor());
	}

	/**
	 * Builds new leyenda rows that copy text and value from the input and point at
	 * comprobanteDomain, leaving the input objects unchanged. An empty input gives an empty set.
	 */
	private Set<ComprobanteLeyenda> ObtenerLeyenda(
			com.bratanix.desktop.domain.Comprobante comprobanteDomain,
			Set<ComprobanteLeyenda> comprobanteLeyendas) {

		Set<ComprobanteLeyenda> comprobanteLeyenda = new HashSet<ComprobanteLeyenda>();
		ComprobanteLeyenda leyenda;
		ComprobanteLeyenda compLeyenda;	
		Iterator<ComprobanteLeyenda> it = comprobanteLeyendas.iterator();
		while(it.hasNext()) {
			leyenda = it.next();
			compLeyenda = new ComprobanteLeyenda();
			compLeyenda.setComprobante(comprobanteDomain);
			compLeyenda.setLeyenda(leyenda.getLeyenda());
			compLeyenda.setValor(leyenda.getValor());

			comprobanteLeyenda.add(compLeyenda);
		}
		return comprobanteLeyenda;
	}

	/**
	 * Copies area, signature, name, position and title into new rows owned by comprobanteDomain.
	 */
	private Set<ComprobanteFirma> ObtenerFirma(
			com.bratanix.desktop.domain.Comprobante comprobanteDomain,
			Set<ComprobanteFirma> comprobanteFirmas) {


		Set<ComprobanteFirma> comprobanteFirma = new HashSet<ComprobanteFirma>();
		ComprobanteFirma firma;
		ComprobanteFirma firmas;
		Iterator<ComprobanteFirma> it = comprobanteFirmas.iterator();

		while(it.hasNext()) {
			firma = it.next();
			firmas = new ComprobanteFirma();
			firmas.setArea(firma.getArea());
			firmas.setComprobante(comprobanteDomain);
			firmas.setFirma(firma.getFirma());
			firmas.setNombre(firma.getNombre());
			firmas.setPuesto(firma.getPuesto());
			firmas.setTitulo(firma.getTitulo());
			comprobanteFirma.add(firmas);
		}
		return comprobanteFirma;	
	}

	/**
	 * Copies each tag's name and value into a new row owned by comprobanteDomain.
	 */
	private Set<ComprobanteEtiqueta> ObtenerEtiqueta(
			com.bratanix.desktop.domain.Comprobante comprobanteDomain,
			Set<ComprobanteEtiqueta> comprobanteEtiquetas) {

		Set<ComprobanteEtiqueta> comprobanteEtiqueta = new HashSet<ComprobanteEtiqueta>();
		ComprobanteEtiqueta etiquetas;
		ComprobanteEtiqueta etiqueta;
		Iterator<ComprobanteEtiqueta> it = comprobanteEtiquetas.iterator();

		while(it.hasNext()) {
			etiquetas = it.next();
			etiqueta =  new ComprobanteEtiqueta();
			etiqueta.setComprobante(comprobanteDomain);
			etiqueta.setEtiqueta(etiquetas.getEtiqueta());
			etiqueta.setValor(etiquetas.getValor());

			comprobanteEtiqueta.add(etiqueta);
		}
		return comprobanteEtiqueta;
	}

	/**
	 * Copies each extra field's definition, title and value into a new row owned by
	 * comprobanteDomain. The field definition object itself is shared, not copied.
	 */
	private Set<ValorCampoExtraComprobante> ObtenerCamposExtra(
			com.bratanix.desktop.domain.Comprobante comprobanteDomain,
			Set<ValorCampoExtraComprobante> comprobanteCampoAdicional) {

		Set<ValorCampoExtraComprobante> ValorCampoExtraComprobante = new HashSet<ValorCampoExtraComprobante>();
		Iterator<ValorCampoExtraComprobante> it = comprobanteCampoAdicional.iterator();
		ValorCampoExtraComprobante campoExtra;
		ValorCampoExtraComprobante toAdd;

		while(it.hasNext()) {
			campoExtra = it.next();
			toAdd = new ValorCampoExtraComprobante();
			toAdd.setCampoExtraComprobante((campoExtra.getCampoExtraComprobante()));
			toAdd.setComprobante(comprobanteDomain);
			toAdd.setTitulo(campoExtra.getTitulo());
			toAdd.setValor(campoExtra.getValor());

			ValorCampoExtraComprobante.add(toAdd);
		}
		return ValorCampoExtraComprobante;
	}

	/**
	 * The payroll record from informacion is modified in place, unlike the copied collections.
	 * Save failures from here on are logged and swallowed, so the constructor returns normally
	 * even when they occur, with the comprobante already stored.
	 */
	@SuppressWarnings("unused")
	private void saveComplemento(InfoAdicional informacion, com.bratanix.desktop.domain.Comprobante comprobanteDomain, Receptor receptor) {
		com.bratanix.desktop.domain.NominaComprobante nominaComprobante;
		// Without a payroll record nothing more is saved.
		if(informacion.getNominaComprobante() != null) {
			nominaComprobante = informacion.getNominaComprobante();

			nominaComprobante.setIdComprobante(comprobanteDomain);
			nominaComprobante.setPathPDF(informacion.getPathPdf());
			nominaComprobante.setPathXML(informacion.getPathXml());
			nominaComprobante.setNominaXml(comprobanteDomain.getComprobanteXml());
			// The emission date is the comprobante's creation date, so it is null whenever that
			// date failed to parse.
			nominaComprobante.setFechaEmision(comprobanteDomain.getFechaCreacion());


			// Extra hours and incapacities are copied into new rows owned by this payroll record,
			// and only when present.
			if(informacion.gethExtra() != null) {
				nominaComprobante.sethExtra(ObtenerHExtra(nominaComprobante, informacion.gethExtra()));
			}
			if(informacion.getIncapacidadesNomina() != null) {
				nominaComprobante.setIncapacidadNomina(ObtenerIncapacidadNomina(nominaComprobante, informacion.getIncapacidadesNomina()));
			}

			String rfc = comprobanteDomain.getRfcReceptor();		
			// The employee is looked up by the receptor's RFC alone; the business is not part of
			// this lookup.
			EmpleadoNomina empleadoNomina = this.persistenceProxy.getEmpleadoNominaService().getByRfc(rfc);
			
			// A new employee takes its person, fiscal data and working conditions from the
			// information. When the information carries no EmpleadoNomina, a new one is
			// created.
			if(empleadoNomina == null) {
				if (informacion.getEmpleadoNomina()!=null) {
					empleadoNomina = informacion.getEmpleadoNomina();
				} else {
					empleadoNomina = new EmpleadoNomina();
				}
				// Only employees built in this branch get the active status; an employee found by
				// RFC is saved as it is.
				empleadoNomina.setStatus(DBConstants.STATUS_ACTIVE);

				// Empty working conditions are used unless informacion supplies some.
				CondicionesTrabajo condicionesTrabajo = new CondicionesTrabajo();

				if(informacion.getCondicionesTrabajo() != null) 
					condicionesTrabajo = informacion.getCondicionesTrabajo();

				Persona persona = new Persona();

				// Reuses the fiscal data of the client returned by getCliente and rebuilds it from
				// the receptor only when that client has none.
				DatosFiscales datosFiscales = comprobanteDomain.getCliente().getDatosFiscales();

				if(datosFiscales == null) {
					datosFiscales = new DatosFiscales();
					// A receptor without a name gets an empty business name instead of null.
					datosFiscales.setRazon(receptor.getNombre() != null ? receptor.getNombre() : "");
					datosFiscales.setRfc(receptor.getRfc());
					Direccion dirFiscal = new Direccion();
					// Without a receptor address the fiscal data gets no address, and the person
					// below gets a null address.
					if(receptor.getDomicilio() != null) {
						Ubicacion receivedAddress = receptor.getDomicilio();
						dirFiscal.setCalle(receivedAddress.getCalle());
						// City and municipality both take the receptor's municipality.
						dirFiscal.setCiudad(receivedAddress.getMunicipio());
						dirFiscal.setCodigoPostal(receivedAddress.getCodigoPostal());
						dirFiscal.setColonia(receivedAddress.getColonia());
						dirFiscal.setEstado(receivedAddress.getEstado());
						dirFiscal.setLocalidad(receivedAddress.getLocalidad());
						dirFiscal.setMunicipio(receivedAddress.getMunicipio());
						dirFiscal.setNoExterior(receivedAddress.getNoExterior());
						dirFiscal.setNoInterior(receivedAddress.getNoInterior());
						dirFiscal.setPais(receivedAddress.getPais());
						dirFiscal.setReferencia(receivedAddress.getReferencia());
						datosFiscales.setDireccion(dirFiscal);						
					}		

				}
				// The contact is saved only when there is an email; otherwise the person gets a
				// new, unsaved, empty contact.
				Contacto contacto = new Contacto();

				Email email = new Email();

				if (informacion.getEmail()!=null && !informacion.getEmail().isEmpty()) {

					email.setEmail(informacion.getEmail());
					email.setTipoEmail(Long.valueOf(1L));
					email.setContacto(contacto); 

					Set<Email> emails =  new HashSet<Email>(0);
					emails.add(email);

					contacto.setEmails(emails);

					// The contact is saved before the email because the email references it.
					persistenceProxy.getContactoService().save(contacto);
					persistenceProxy.getEmailService().save(email);
				}

				if(informacion.getPersona() != null) {
					persona = informacion.getPersona();
				}		

				// A person from informacion is modified here, and its contact and address are
				// replaced.
				persona.setContacto(contacto);
				persona.setDireccion(datosFiscales.getDireccion());

				empleadoNomina.setPersona(persona);
				empleadoNomina.setDatosFiscales(datosFiscales);
				empleadoNomina.setCondicionesTrabajo(condicionesTrabajo);
				empleadoNomina.setNegocio(negocio);
			}
			// If the employee save throws, the link below is never set and the payroll record is
			// saved again by the next block without an employee.
			try {
				this.persistenceProxy.getEmpleadoNominaService().save(empleadoNomina);
				nominaComprobante.setEmpleadoNomina(empleadoNomina);
				this.persistenceProxy.getNominaComprobanteService().save(nominaComprobante);
			} catch (Exception e) {
				e.printStackTrace();
				log.error("Error al guardar al empleado o el comprobante de nómina");
			}

			try {
				// Runs even when the block above failed, so the payroll record is written again
				// here either way.
				this.persistenceProxy.getNominaComprobanteService().save(nominaComprobante);

				// Perceptions are always built fresh with tipo 1. Totals come from
				// getPercepciones, and line items come from getPercepcion, which must not be null
				// or the copy throws and is caught below.
				if(informacion.getPercepciones() != null ) {

					PercepcionesYDeducciones percepciones = new PercepcionesYDeducciones();
					percepciones.setNominaComprobante(nominaComprobante);
					percepciones.setTipo(1);
					percepciones.setTotalExento(informacion.getPercepciones().getTotalExento());
					percepciones.setTotalGravado(informacion.getPercepciones().getTotalGravado());
					percepciones.setPercepcionYDeduccion(ObtenerPercepcionesYDeduccion(informacion.getPercepcion(),percepciones));

					this.persistenceProxy.getPercepcionesYDeduccionesService().save(percepciones);				
				}
				// Deductions reuse the object from informacion, set to tipo 2, with line items
				// from getDeduccion. A failure here is caught after the perceptions may already be
				// saved.
				if(informacion.getDeducciones() != null ) {				
					PercepcionesYDeducciones deducciones = informacion.getDeducciones();			

					deducciones.setNominaComprobante(nominaComprobante);
					deducciones.setTipo(2);
					deducciones.setTotalExento(informacion.getDeducciones().getTotalExento());
					deducciones.setTotalGravado(informacion.getDeducciones().getTotalGravado());
					deducciones.setPercepcionYDeduccion(ObtenerPercepcionesYDeduccion(informacion.getDeduccion(),deducciones));

					this.persistenceProxy.getPercepcionesYDeduccionesService().save(deducciones);
				}
				log.info("Se término de guardar el registro");
			} catch (Exception e) {
				e.printStackTrace();
				log.error("Error al guardar registro");
			}
		}
	}
	/**
	 * Copies discount, days and type into new incapacity rows owned by nominaComprobante.
	 */
	private Set<IncapacidadNomina> ObtenerIncapacidadNomina(
			com.bratanix.desktop.domain.NominaComprobante nominaComprobante,
			Set<IncapacidadNomina> incapacidadesNomina) {
		Set<IncapacidadNomina> incapacidadNomina = new HashSet<IncapacidadNomina>();
		IncapacidadNomina incapacidades;
		IncapacidadNomina incapacidad;

		Iterator<IncapacidadNomina> it = incapacidadesNomina.iterator();
		while (it.hasNext()) {
			incapacidades = new IncapacidadNomina();
			incapacidad = it.next();
			incapacidades.setDescuento(incapacidad.getDescuento());
			incapacidades.setDiasIncapacidad(incapacidad.getDiasIncapacidad());
			incapacidades.setNominaComprobante(nominaComprobante);
			incapacidades.setTipoIncapacidad(incapacidad.getTipoIncapacidad());

			incapacidadNomina.add(incapacidades);

		}
		return incapacidadNomina;
	}

	/**
	 * Copies days, hours, amount paid and hour type into new rows owned by nominaComprobante.
	 */
	private Set<HExtra> ObtenerHExtra(
			com.bratanix.desktop.domain.NominaComprobante nominaComprobante, Set<HExtra> hExtra) {
		Set<HExtra> horasExtra = new HashSet<HExtra>();
		HExtra horaExtra;
		HExtra hExtras;
		Iterator<HExtra> it = hExtra.iterator();

		while (it.hasNext()) {
			horaExtra = new HExtra();
			hExtras = it.next();
			horaExtra.setDias(hExtras.getDias());
			horaExtra.setHorasExtra(hExtras.getHorasExtra());
			horaExtra.setImportePagado(hExtras.getImportePagado());
			horaExtra.setNominaComprobante(nominaComprobante);
			horaExtra.setTipoHoras(hExtras.getTipoHoras());

			horasExtra.add(horaExtra);
		}
		return horasExtra;
	}

	/**
	 * Copies key, concept, exempt and taxed amounts and the item's own type into new rows under
	 * the given parent. The parent's tipo of 1 or 2 is set separately by the caller.
	 */
	private Set<PercepcionYDeduccion> ObtenerPercepcionesYDeduccion(
			Set<PercepcionYDeduccion> percepcionYDeduccion, PercepcionesYDeducciones percepcionYDeduccionBean) {
		Set<PercepcionYDeduccion> percepcionesYDeducciones = new HashSet<PercepcionYDeduccion>();
		PercepcionYDeduccion percepcionesYDeduccionesBean;
		PercepcionYDeduccion perYDed;
		Iterator<PercepcionYDeduccion> it  = percepcionYDeduccion.iterator();
		while (it.hasNext()) {
			percepcionesYDeduccionesBean = new PercepcionYDeduccion();
			perYDed = it.next();
			percepcionesYDeduccionesBean.setClave(perYDed.getClave());
			percepcionesYDeduccionesBean.setConcepto(perYDed.getConcepto());
			percepcionesYDeduccionesBean.setImporteExento(perYDed.getImporteExento());
			percepcionesYDeduccionesBean.setImporteGravado(perYDed.getImporteGravado());
			percepcionesYDeduccionesBean.setPercepcionesYDeducciones(percepcionYDeduccionBean);
			percepcionesYDeduccionesBean.setTipo(perYDed.getTipo());

			percepcionesYDeducciones.add(percepcionesYDeduccionesBean);
		}
		return percepcionesYDeducciones;
	}

	/**
	 * For each regime description, reuses this business's regime entry. Otherwise it finds or
	 * creates the global regime and then links it to the business, saving both at once. Returned
	 * links are not saved. Example: an unknown regime "X" creates one Regimen, one RegimenNegocio
	 * and one returned link. A null list throws at the loop.
	 */
	private Set<RegimenComprobante> getSetOfRegimenComprobante(com.bratanix.desktop.domain.Comprobante comprobante, List<RegimenFiscal> listRegimenFiscal) {

		Negocio negocio = appProxy.getSession().getNegocio();

		Set<RegimenComprobante> toReturn = new HashSet<RegimenComprobante>(0);
		RegimenNegocio regimenNegocio;
		RegimenNegocioService regimenNegocioService = persistenceProxy.getRegimenNegocioService();
		RegimenService regimenService = persistenceProxy.getRegimenService();
		String regimen;
		RegimenComprobante toAdd;
		Regimen reg;

		for(RegimenFiscal currentRegimenFiscal : listRegimenFiscal) {
			regimen = currentRegimenFiscal.getRegimen();

			regimenNegocio = regimenNegocioService.getByDescription(regimen, negocio);

			if(regimenNegocio == null) {
				reg = regimenService.getByDescription(regimen);
				if(reg == null) {
					reg = new Regimen();
					reg.setDescripcion(regimen);
					regimenService.save(reg);
				}
				
				regimenNegocio = new RegimenNegocio();
	
				regimenNegocio.setRegimen(reg);
				regimenNegocio.setNegocio(negocio);
	
				regimenNegocioService.save(regimenNegocio);
			}
			
			toAdd = new RegimenComprobante();
			toAdd.setComprobante(comprobante);
			toAdd.setRegimen(regimenNegocio.getRegimen());

			toReturn.add(toAdd);
		}

		return toReturn;
	}

	/**
	 * A client already stored for this RFC and business is returned unchanged, and the email and
	 * person arguments are not applied to it. A new client gets fiscal data from the receptor.
	 * Contact and shipping address are added only when the receptor has an address.
	 */
	public Cliente getCliente(Receptor receptor, String correo,Empleado empleado, Persona persona) {
		Cliente toReturn;

		toReturn = persistenceProxy.getClienteService().getClienteByRfcNegocio(receptor.getRfc(), negocio);

		if(toReturn == null) {
			toReturn = new Cliente();
			toReturn.setNegocio(negocio);

			DatosFiscales datosFiscales = new DatosFiscales();
			// A missing receptor name becomes an empty business name.
			datosFiscales.setRazon(receptor.getNombre() != null ? receptor.getNombre() : "");
			datosFiscales.setRfc(receptor.getRfc());

			Direccion dirFiscal = new Direccion();
			// Without a receptor address, the empty address is still attached to the fiscal data
			// below, but no contact, email or shipping address is created.
			if(receptor.getDomicilio() != null) {
				Ubicacion receivedAddress = receptor.getDomicilio();
				dirFiscal.setCalle(receivedAddress.getCalle());
				dirFiscal.setCiudad(receivedAddress.getMunicipio());
				dirFiscal.setCodigoPostal(receivedAddress.getCodigoPostal());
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
				// The contact and email are saved only for a non-empty email; otherwise the person
				// gets an unsaved, empty contact.
				if (correo!=null && !correo.isEmpty()) {
					email.setEmail(correo);
					email.setTipoEmail(Long.valueOf(1L));
					email.setContacto(contacto); 

					Set<Email> emails =  new HashSet<Email>(0);
					emails.add(email);

					contacto.setEmails(emails);

					persistenceProxy.getContactoService().save(contacto);
					persistenceProxy.getEmailService().save(email);

				}
				// Here, and at the later setPersona, a null persona argument leaves the client
				// with no person. The contact and address are set only when a persona is given.
				if(persona != null) {
					persona.setContacto(contacto);
					persona.setDireccion(dirFiscal);
				}
				toReturn.setPersona(persona);
				toReturn.setDireccionEnvio(dirFiscal);


			}
			datosFiscales.setDireccion(dirFiscal);
			// Also runs when the receptor has no address, so the given person, or null, is always
			// set on a new client.
			toReturn.setPersona(persona);
			toReturn.setDatosFiscales(datosFiscales);

			// A failed save is only printed, and the unsaved client is still returned and attached
			// to the comprobante.
			try {
				persistenceProxy.getClienteService().save(toReturn);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Applied to found and newly created clients alike.
		if(empleado != null) {
			empleado.setDatosFiscales(toReturn.getDatosFiscales());
			empleado.setPersona(toReturn.getPersona());
		}
		return toReturn;

	}

	/**
	 * Each concept is matched by its lower-cased description within the business, and the first
	 * match is reused. Otherwise a concept is created with the description as given for its name
	 * and upper-cased for its description. Example: "Pago" is looked up as "pago" and, when new,
	 * gets the name "Pago" and the description "PAGO".
	 */
	private Set<ComprobanteConcepto> obtenerComprobanteConceptos32(Comprobante comprobanteReceived, com.bratanix.desktop.domain.Comprobante comprobante, Negocio negocio) {
		ConceptoService conceptoService = persistenceProxy.getConceptoService();

		Concepto currentConcepto;
		ComprobanteConcepto created = null;

		Set<ComprobanteConcepto> overAllComprobanteConcepto = new HashSet<ComprobanteConcepto>();

		List<Concepto> conceptos = comprobanteReceived.getConceptos().getConcepto();
		// A null concept list gives an empty set; the concepts container itself must not be null.
		if(conceptos == null) {
			return overAllComprobanteConcepto;
		}
		com.bratanix.desktop.domain.Concepto toAdd;
		UnidadMedida unidad;
		UnidadMedidaService unidadServ = persistenceProxy.getUnidadMedidaService();

		for(Iterator<Concepto> i = conceptos.iterator(); i.hasNext();) {
			currentConcepto = i.next();

			toAdd = null;			

			List<com.bratanix.desktop.domain.Concepto> founded = conceptoService.getByDescr(
					negocio, currentConcepto.getDescripcion().toLowerCase());
			
			if(founded.size() > 0) {
				toAdd = founded.get(0);
			} else {
				
				unidad = null;
				// A unit is resolved only for a non-empty unit text. When none is found, a new one
				// is saved with that text as both abbreviation and name.
				if(currentConcepto.getUnidad() != null && !currentConcepto.getUnidad().isEmpty()) {
					unidad = unidadServ.getUnidadMedidaByDscr(currentConcepto.getUnidad());
					if(unidad == null) {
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
				// The sale price is parsed strictly and throws on bad input, unlike the amounts
				// below, which fall back through getCantidad.
				toAdd.setPrecioVenta(Double.parseDouble(currentConcepto.getValorUnitario()));
				toAdd.setStatus(DBConstants.STATUS_ACTIVE);
				toAdd.setUnidadMedida(unidad);						
				conceptoService.save(toAdd);
			}

			created = new ComprobanteConcepto();
			created.setComprobante(comprobante);
			created.setConcepto(toAdd);
			// Quantity, amount and unit price each default to 1.0 when their text does not parse,
			// so "abc" or null becomes 1.0.
			created.setCantidad(getCantidad(currentConcepto.getCantidad()));			
			created.setImporte(getCantidad(currentConcepto.getImporte()));
			created.setPrecioUnitario(getCantidad(currentConcepto.getValorUnitario()));
			overAllComprobanteConcepto.add(created);
		}

		return overAllComprobanteConcepto;
	}
	
	/**
	 * Returns 1.0 for any value that Double.parseDouble rejects, including null, since the
	 * NullPointerException is caught too; for example "2.5" gives 2.5.
	 */
	private Double getCantidad(String cantidadString) {
		Double toReturn = Double.valueOf(1);
		
		try {
			toReturn = Double.parseDouble(cantidadString);
		} catch (Exception ex) {
			// Unparseable values keep the default of 1
		}

		return toReturn;
	}

	/**
	 * Only federal transferred taxes are gathered; no other tax lines of the received comprobante
	 * are read here.
	 */
	private Set<DesgloseImpuesto> obtenerDesgloseImpuesto32(Comprobante comprobanteReceived, com.bratanix.desktop.domain.Comprobante comprobante, Negocio negocio) {
		Set<DesgloseImpuesto> toReturn;

		Set<DesgloseImpuesto> overAllDesgloseImpuesto = new HashSet<DesgloseImpuesto>();

		// Begin add ImpuestosTrasladadosFederales
		toReturn = obtenerDesgloseImpuesto32TrasladadosFederales(comprobanteReceived, comprobante, negocio);
		for(DesgloseImpuesto currentDesglose : toReturn) {
			overAllDesgloseImpuesto.add(currentDesglose);
		}
		// End add ImpuestosTrasladadosFederales

		return overAllDesgloseImpuesto;
	}

	/**
	 * Each transfer is matched to the business's default tax by acronym, parsed rate, "Traslado"
	 * and "Federal". The first match is reused; otherwise a tax and its business link are created.
	 * Example: impuesto "IVA", tasa "16.00", importe "160.00" gives a breakdown named IVA with
	 * rate 16.0 and amount 160.0.
	 */
	public Set<DesgloseImpuesto> obtenerDesgloseImpuesto32TrasladadosFederales(Comprobante comprobanteReceived, com.bratanix.desktop.domain.Comprobante comprobante, Negocio negocio) {
		ImpuestoService serviceImpuesto = persistenceProxy.getImpuestoService();
		ImpuestoNegocioService impNegService = persistenceProxy.getImpuestoNegocioService();
		Set<DesgloseImpuesto> toReturn = new HashSet<DesgloseImpuesto>();
		Impuestos impuestos = comprobanteReceived.getImpuestos();
		// Missing taxes or a missing transfers block give an empty set.
		if(impuestos != null && impuestos.getTraslados() != null) {
			
			List<Traslado> traslados = impuestos.getTraslados().getTraslado();
			
			Impuesto toAdd;
			DesgloseImpuesto desgloseImpuesto;
			List<Impuesto> imp;
			
			for(Traslado currentTraslado : traslados) {
				toAdd = null;
				
				imp = serviceImpuesto.getImpBySiglasNegocioDefault(negocio, currentTraslado.getImpuesto(),
						Double.parseDouble(currentTraslado.getTasa()), "Traslado", "Federal");

				if(imp.size() > 0) {
					toAdd = imp.get(0);
				} 
				
				//Si el impuesto no esta registrado en el negocio.
				if(toAdd == null) {
					// Creamos el impuesto nuevo.
					toAdd = new Impuesto();
					toAdd.setSiglaImpuesto(currentTraslado.getImpuesto());
					toAdd.setNombreImpuesto(currentTraslado.getImpuesto());
					toAdd.setTasa(Double.parseDouble(currentTraslado.getTasa()));
					toAdd.setTipoImpuesto("Traslado");
					toAdd.setCategoriaImpuesto("Federal");
					toAdd.setStatus(DBConstants.STATUS_ACTIVE);
					serviceImpuesto.save(toAdd);
					
					// Lo asociamos al negocio.
					ImpuestoNegocio impNeg = new ImpuestoNegocio();
					impNeg.setNegocio(negocio);
					impNeg.setImpuesto(toAdd);			
					impNegService.save(impNeg);
				}

				desgloseImpuesto = new DesgloseImpuesto();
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
	 * Looks up the payment form by description across all businesses, not per business, and saves
	 * a new one when none matches.
	 */
	private FormaPago getFormaPago(String formaPagoString, IPersistenceProxy persistenceProxy) {
		FormaPagoService service = persistenceProxy.getFormaPagoService();

		FormaPago toReturn = service.getByDescription(formaPagoString);
		if(toReturn == null) {
			toReturn = new FormaPago();
			toReturn.setDescripcion(formaPagoString);
			service.save(toReturn);
		}

		return toReturn;
	}

	/**
	 * Looks up the payment method by description within the current business; a new one is saved
	 * with an active account.
	 */
	public MetodoPago getMetodoDePago(String metodoDePago) {
		MetodoPago toReturn = persistenceProxy.getMetodoPagoService().getByDescriptionNegocio(metodoDePago, negocio);
		
		if(toReturn == null) {
			toReturn = new MetodoPago();
			toReturn.setCuentaActiva(true);
			toReturn.setDescripcion(metodoDePago);
			toReturn.setNegocio(negocio);
			
			persistenceProxy.getMetodoPagoService().save(toReturn);
		}
		
		return toReturn;
	}
	
	/**
	 * Sets each field on the current time from a validated stamp; milliseconds and time zone stay
	 * those of Calendar.getInstance(). Example: "2015-03-07T14:05:09" gives year 2015, month index
	 * 2, day 7, 14:05:09. A stamp that fails validation returns null.
	 */
	public Calendar dateTimeProcessor(String calendarStamp) {
		Calendar toReturn = null;
		// A null stamp throws NullPointerException inside the validator instead of returning null.
		if(calendarStampValidator(calendarStamp) == null) {
			return null;
		}
		
		toReturn = Calendar.getInstance();
		try {
			toReturn.set(Calendar.YEAR, Integer.parseInt(calendarStamp.substring(0, 4)));
			// Calendar months are zero-based, so "03" becomes 2.
			toReturn.set(Calendar.MONTH, Integer.parseInt(calendarStamp.substring(5, 7)) - 1);
			toReturn.set(Calendar.DATE, Integer.parseInt(calendarStamp.substring(8, 10)));
			toReturn.set(Calendar.HOUR_OF_DAY, Integer.parseInt(calendarStamp.substring(11, 13)));
			toReturn.set(Calendar.MINUTE, Integer.parseInt(calendarStamp.substring(14, 16)));
			// The seconds take the rest of the string, which the pattern limits to two digits.
			toReturn.set(Calendar.SECOND, Integer.parseInt(calendarStamp.substring(17, calendarStamp.length())));
		} catch (Exception ex) {
			return null;
		}
		
		return toReturn;
	}
	
	/**
	 * Returns the stamp only when the whole string is four digits, a month from 01 to 12, a day
	 * from 01 to 31, "T", an hour from 00 to 23, and minutes and seconds from 00 to 59. Fractions
	 * or a zone suffix such as "Z" make it return null.
	 */
	private String calendarStampValidator(String sendedCalendarStamp) {
		String toReturn = null;
		
		if(sendedCalendarStamp.matches("^([0-9]{1}[0-9]{1}[0-9]{1}[0-9]{1}"+"-(0[1-9]|1[012]){1}-(0[1-9]|[12][0-9]|3[01]){1}"+"T(0[0-9]|1[0-9]|2[0-3]){1}:([0-5][0-9]){1}:([0-5][0-9]){1})$")) {
			toReturn = sendedCalendarStamp;
		}
		
		return toReturn;
	}
	

}
