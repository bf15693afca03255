/*
 * Turns a parsed withholdings XML document into a stored domain record, all during construction.
 * The constructor keeps the business from the session, the persistence proxy and the PDF wrapper,
 * then calls saveComprobante. That method assembles the entity in a set order: complement tokens,
 * XML file bytes, issuer, dates, period, receiver, the wrapper's extra fields, labels, signatures
 * and legends, totals, and finally the document. Issuer, period, receiver, totals and complement
 * tokens are saved by their helpers before the document; the link rows are only attached. Lookups
 * and customer creation mostly use PaymentInformationApplication.getStaticPersistenceProxy(),
 * while the other saves use the instance proxy.
 */
package com.bratanix.desktop.plugins.paymentInformation.utils;

import com.bratanix.desktop.domain.CampoExtraComprobante;
import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.ComplementoTokens;
import com.bratanix.desktop.domain.ComplementosRet;
import com.bratanix.desktop.domain.Contacto;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.domain.Direccion;
import com.bratanix.desktop.domain.Email;
import com.bratanix.desktop.domain.EmisorRetenciones;
import com.bratanix.desktop.domain.Extranjero;
import com.bratanix.desktop.domain.ImpRetenido;
import com.bratanix.desktop.domain.Nacional;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Periodo;
import com.bratanix.desktop.domain.Persona;
import com.bratanix.desktop.domain.ReceptorRetenciones;
import com.bratanix.desktop.domain.RetencionesEtiqueta;
import com.bratanix.desktop.domain.RetencionesFirma;
import com.bratanix.desktop.domain.RetencionesLeyenda;
import com.bratanix.desktop.domain.Totales;
import com.bratanix.desktop.domain.ValorCampoExtraRetenciones;
import com.bratanix.desktop.plugins.paymentInformation.PaymentInformationApplication;
import com.bratanix.desktop.plugins.paymentInformation.retenciones.InfAdicional;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.bratanix.desktop.sdk.services.CampoExtraComprobanteService;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.elrorex.pdf.beans.CampoAdicional;
import com.elrorex.pdf.beans.Etiqueta;
import com.elrorex.pdf.beans.Firma;
import com.elrorex.pdf.beans.Leyenda;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;
import com.elrorex.xml.retenciones.Complemento;
import com.elrorex.xml.retenciones.Emisor;
import com.elrorex.xml.retenciones.ImpRetenidos;
import com.elrorex.xml.retenciones.Receptor;
import com.elrorex.xml.retenciones.Retenciones;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Builds and stores the database record of one withholdings document as soon as it is constructed.
 * Save failures of the parts are printed or logged and never rethrown, so the caller gets no signal
 * when part of the record is missing. A failure to save the document itself is thrown to the caller.
 */
public class SaveRetenciones {

	/**
	 * Business read once from the session at construction; it is stamped on every new issuer,
	 * receiver, customer, complement token, catalog extra field and on the document itself.
	 */
	private Negocio negocio;
	/**
	 * Instance proxy used for most saves and catalog lookups; issuer lookup, receiver lookup and
	 * customer creation go through the application's static proxy instead.
	 */
	private IPersistenceProxy persistenceProxy;
	private IApplicationProxy appProxy;
	/**
	 * PDF-side data source: extra fields, labels, signatures, legends, currency names, series and
	 * the receiver email are all read from it.
	 */
	private InformacionAdicionalInfWrapper infAddW;
	protected Logger log = LogManager.getLogger(getClass().getName());

	/**
	 * All work happens inside the constructor, so a failure to save the document surfaces as a
	 * RuntimeException thrown out of the new expression, not from a later call.
	 */
	public SaveRetenciones(Retenciones retenciones,
			IPersistenceProxy iPersistenceProxy, IApplicationProxy app,
			InformacionAdicionalInfWrapper info, InfAdicional infAdicional) {
		this.negocio = app.getSession().getNegocio();
		this.persistenceProxy = iPersistenceProxy;
		this.appProxy = app;
		this.infAddW = info;
		// Saving is triggered here, so each construction stores one new withholdings record;
		// building two instances from the same input stores it twice.
		saveComprobante(retenciones, infAdicional);
	}

	private void saveComprobante(Retenciones retenciones,
			InfAdicional infAdicional) {
		// Only a request to the JVM, which may ignore it; nothing below depends on whether a
		// collection actually runs.
		System.gc();
		// Fully qualified because the simple name Retenciones is already taken by the imported XML
		// class passed in as the parameter.
		com.bratanix.desktop.domain.Retenciones retencion = new com.bratanix.desktop.domain.Retenciones();
		// Complements come first and receive this still-empty entity, so every ComplementosRet row
		// points at the same object that is filled in below; the raw issue date string is passed
		// for each token's stamp date.
		retencion.setComplementoRet(getComplementoRet(
				retenciones.getComplemento(), retenciones.getFechaExp(),
				retencion, infAdicional));
		// Reads the XML file named by infAdicional and stores its bytes in the record, so that
		// path must point at a readable file when this runs.
		retencion.setComprobanteXml(SAFEUtils.byteToByteTransform(SAFEUtils
				.convertFileToByteArray(infAdicional.getPathXml())));
		retencion.setCveRetenc(retenciones.getCveRetenc());
		retencion.setDescRetenc(retenciones.getDescRetenc());

		// An issuer already stored under the same RFC is reused as it is, without updating its
		// CURP or business.
		EmisorRetenciones emisor = PaymentInformationApplication
				.getStaticPersistenceProxy().getEmisorRetencionesService()
				.getByRfc(retenciones.getEmisor().getRfcEmisor());
		// A new issuer is saved before it is linked; if that save fails, only the log and stack
		// trace show it and the unsaved issuer is still attached to the document.
		if (emisor == null) {
			emisor = new EmisorRetenciones();
			emisor.setCurpE(retenciones.getEmisor().getCurpE());
			emisor.setRfc(retenciones.getEmisor().getRfcEmisor());
			emisor.setNegocio(negocio);
			try {
				this.persistenceProxy.getEmisorRetencionesService().save(emisor);
				log.info("save emisor");
			} catch (Exception e) {
				e.printStackTrace();
				log.error("Error al guardar emisor");
			}
		}

		retencion.setEmisor(emisor);
		// dateTimeProcessor returns null when the stamp does not match calendarStampValidator's
		// pattern or fails to parse, so the stored issue date can be null.
		retencion.setFechaExp(dateTimeProcessor(retenciones.getFechaExp()));
		retencion.setFolioInt(retenciones.getFolioInt());
		retencion.setNegocio(negocio);
		retencion.setPathPDF(infAdicional.getPathPdf());
		retencion.setPathXML(infAdicional.getPathXml());
		// getPeriodo and getReceptor each save their own object before returning it, ahead of the
		// document save below.
		retencion.setPeriodo(getPeriodo(retenciones.getPeriodo()));
		retencion.setReceptor(getReceptor(retenciones.getReceptor()));
		// Every record built here starts with status 1.
		retencion.setEstatus(1);

		// Each of these four collections is set only when the wrapper list is non-null; an empty
		// list yields an empty set rather than leaving the field untouched.
		if (infAddW.getListaCamposAdicionales() != null) {
			retencion.setComprobanteCamposExtra(getComprobanteCamposExtra(
					infAddW.getListaCamposAdicionales(), retencion));
		}
		if (infAddW.getListaEtiquetas() != null) {
			retencion.setRetencionesEtiqueta(getRetencionesEtiqueta(
					infAddW.getListaEtiquetas(), retencion));
		}
		if (infAddW.getListaFirmas() != null) {
			retencion.setRetencionesFirma(getRetencionesFirma(
					infAddW.getListaFirmas(), retencion));
		}
		if (infAddW.getListaLeyendas() != null) {
			retencion.setRetencionesLeyenda(getRetencionesLeyenda(
					infAddW.getListaLeyendas(), retencion));
		}

		// getTotales saves the totals itself and returns the object even when parsing or saving
		// failed part-way.
		retencion.setTotales(getTotales(retenciones.getTotales()));
		retencion.setUuid(infAdicional.getUuid());
		retencion.setCategoriaComprobante("retenciones e información de pagos");
		// Singular is checked after plural, so it wins when both are filled: plural "pesos" and
		// singular "peso" give moneda "peso". With both null or empty the currency is left unset.
		if (this.infAddW.getTipoMonedaPlural() != null
				&& !this.infAddW.getTipoMonedaPlural().isEmpty()) {
			retencion.setMoneda(this.infAddW.getTipoMonedaPlural());
		}
		if (this.infAddW.getTipoMonedaSingular() != null
				&& !this.infAddW.getTipoMonedaSingular().isEmpty()) {
			retencion.setMoneda(this.infAddW.getTipoMonedaSingular());
		}
		// The version stored is fixed at 3.2, whatever the XML says.
		retencion.setVersion(3.2);
		// Type and series only overwrite the entity when present; otherwise the entity keeps
		// whatever default it has.
		if (infAdicional.getTipoComprobante() != null)
			retencion.setTipoComprobante(infAdicional.getTipoComprobante());
		if (infAddW.getSerie() != null)
			retencion.setSerie(infAddW.getSerie());

		// The only save in the class whose failure is rethrown; the issuer, period, receiver,
		// totals and tokens saved earlier stay stored even when this one fails.
		try {
			persistenceProxy.getRetencionesService().save(retencion);
			System.out.println("Listo");
			log.info("Listo, retención guardada de manera correcta");
		} catch (Exception e) {
			e.printStackTrace();
			log.error("Error al guardar retención");
			throw new RuntimeException("Error al guardar retención", e);
		}
		System.gc();
	}

	/**
	 * Parses the four totals from strings in order and fills the withheld taxes before saving. A
	 * null or non-numeric amount throws, is caught and printed, and skips the save: if MontoTotRet
	 * were "abc", the first three amounts are set, the withheld taxes are not, nothing is saved,
	 * and the partly filled object is still returned.
	 */
	private Totales getTotales(com.elrorex.xml.retenciones.Totales totales) {
		Totales total = new Totales();
		try {
			total.setMontoTotExent(Double.parseDouble(totales
					.getMontoTotExent()));
			total.setMontoTotlGrav(Double.parseDouble(totales
					.getMontoTotlGrav()));
			total.setMontoTotOperacion(Double.parseDouble(totales
					.getMontoTotOperacion()));
			total.setMontoTotRet(Double.parseDouble(totales.getMontoTotRet()));
			// Each withheld tax gets a back-reference to this same totals object; a parse error
			// inside getImpRetenido lands in the catch below.
			total.setImpRetenido(getImpRetenido(totales.getImpRetenidos(),
					total));

			this.persistenceProxy.getTotalesRetService().save(total);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return total;
	}

	/**
	 * National receivers are looked up by RFC and reused when found; otherwise a new receiver is
	 * built, with a customer found by RFC and business or created with person, fiscal data,
	 * contact and address. Foreign receivers are always created new. If both parts are present,
	 * the foreign branch replaces the national result; if neither is, null is passed to save and
	 * returned.
	 */
	private ReceptorRetenciones getReceptor(Receptor receptor) {
		String rfcRec = "";
		Cliente cliente = null;
		ReceptorRetenciones receptorRet = null;
		if (receptor.getNacional() != null) {
			receptorRet = PaymentInformationApplication
					.getStaticPersistenceProxy()
					.getReceptorRetencionesService()
					.getByRfc(receptor.getNacional().getRfcRecep());
			// Only a receiver not found by RFC is filled here; a found one is returned unchanged
			// but still passed to save at the end.
			if (receptorRet == null) {
				receptorRet = new ReceptorRetenciones();

				if (receptor.getNacional() != null) {
					rfcRec = receptor.getNacional().getRfcRecep();
					// Customer lookup is scoped to the current business, so the same RFC under
					// another business leads to a new customer.
					cliente = PaymentInformationApplication
							.getStaticPersistenceProxy().getClienteService()
							.getClienteByRfcNegocio(rfcRec, negocio);
					if (cliente == null) {
						if (receptor.getNacional() != null) {
							cliente = new Cliente();
							cliente.setNegocio(negocio);
							Persona persona = new Persona();
							DatosFiscales datosFiscales = new DatosFiscales();
							if (receptor.getNacional() != null) {
								// Name, business name and RFC are copied only when both the name
								// and the RFC are present; otherwise the new customer keeps empty
								// person and fiscal data.
								if (receptor.getNacional().getNomDenRazSocR() != null) {
									if (receptor.getNacional().getRfcRecep() != null) {
										persona.setNombre(receptor
												.getNacional()
												.getNomDenRazSocR());
										datosFiscales.setRazon(receptor
												.getNacional()
												.getNomDenRazSocR());
										datosFiscales.setRfc(rfcRec);
									}
								}
							}

							Contacto contacto = new Contacto();
							// One empty address instance is shared as the person's address, the
							// shipping address and the fiscal data address, so a change through
							// one reference shows in all three.
							Direccion dirFiscal = new Direccion();
							persona.setDireccion(dirFiscal);
							persona.setContacto(contacto);

							cliente.setPersona(persona);
							cliente.setDireccionEnvio(dirFiscal);

							datosFiscales.setDireccion(dirFiscal);

							cliente.setDatosFiscales(datosFiscales);

							// Email type 1 is used for the receiver email. The contact is saved
							// before the email because the email refers to it.
							if (this.infAddW.getEmail() != null) {
								Email email = new Email();
								email.setEmail(this.infAddW.getEmail());
								email.setTipoEmail(new Long(1));
								email.setContacto(contacto);
								Set<Email> emails = new HashSet<Email>();
								emails.add(email);
								contacto.setEmails(emails);
								try {
									PaymentInformationApplication
											.getStaticPersistenceProxy()
											.getContactoService().save(contacto);
									PaymentInformationApplication
											.getStaticPersistenceProxy()
											.getEmailService().save(email);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							// Saved in order person, fiscal data, address, customer; an exception
							// stops the rest of this block, so the customer may stay unsaved while
							// still linked to the Nacional below.
							try {
								PaymentInformationApplication
										.getStaticPersistenceProxy()
										.getPersonaService().save(persona);
								PaymentInformationApplication
										.getStaticPersistenceProxy()
										.getDatosFiscalesService()
										.save(datosFiscales);
								PaymentInformationApplication
										.getStaticPersistenceProxy()
										.getDireccionService().save(dirFiscal);
								PaymentInformationApplication
										.getStaticPersistenceProxy()
										.getClienteService().save(cliente);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}

				if (receptor.getNacional() != null) {
					if (receptorRet != null) {
						Nacional nacional = new Nacional();
						nacional.setCliente(cliente);
						nacional.setRfc(receptor.getNacional().getRfcRecep());
						if (receptor.getNacional().getCurpR() != null) {
							String curp = receptor.getNacional().getCurpR();
							nacional.setCurpR(curp);
						}
						receptorRet.setNacional(nacional);
						// This save is not inside a try, so an exception here leaves getReceptor
						// and reaches the caller of the constructor.
						this.persistenceProxy.getNacionalService().save(
								nacional);
					}
				}
				// getNacionalidad() is read without a null check, and the nationality is copied
				// only when non-empty.
				if (!receptor.getNacionalidad().isEmpty()) {
					receptorRet.setNacionalidad(receptor.getNacionalidad());
				}
				receptorRet.setNegocio(negocio);
			}
		}
		// No lookup by tax registration number is made, so each document with a foreign receiver
		// creates a new receiver, person and contact.
		if (receptor.getExtranjero() != null) {
			receptorRet = new ReceptorRetenciones();
			Extranjero extranjero = new Extranjero();
			if (receptor.getExtranjero().getNomDenRazSocR() != null) {
				extranjero.setNomDenRazSocR(receptor.getExtranjero()
						.getNomDenRazSocR());
			}
			if (receptor.getExtranjero().getNumRegIdTrib() != null) {
				extranjero.setNumRegIdTrib(receptor.getExtranjero()
						.getNumRegIdTrib());
			}

			Persona persona = new Persona();
			Contacto contacto = new Contacto();
			if (receptor.getExtranjero().getNomDenRazSocR() != null) {
				persona.setNombre(receptor.getExtranjero().getNomDenRazSocR());
			}
			persona.setContacto(contacto);
			if (this.infAddW.getEmail() != null) {
				Email email = new Email();
				email.setEmail(this.infAddW.getEmail());
				email.setTipoEmail(new Long(1));
				email.setContacto(contacto);
				Set<Email> emails = new HashSet<Email>();
				emails.add(email);
				contacto.setEmails(emails);
				try {
					PaymentInformationApplication
							.getStaticPersistenceProxy().getContactoService()
							.save(contacto);
					PaymentInformationApplication
							.getStaticPersistenceProxy().getEmailService()
							.save(email);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The person and contact are linked through the foreign entry; only the contact and
			// email are saved explicitly, and only when an email exists.
			extranjero.setPersona(persona);
			receptorRet.setExtranjero(extranjero);
			// Like the national save, not inside a try, so a failure here propagates to the
			// caller.
			this.persistenceProxy.getExtranjeroService().save(extranjero);

			if (!receptor.getNacionalidad().isEmpty()) {
				receptorRet.setNacionalidad(receptor.getNacionalidad());
			}
			receptorRet.setNegocio(negocio);
		}
		// Runs for found, new and null receivers alike; a failure is only printed and the object
		// is returned either way.
		try {
			this.persistenceProxy.getReceptorRetencionesService().save(
					receptorRet);
		} catch (Exception e) {
			e.printStackTrace();
		}
		log.info("Recolección de receptor correcta");
		return receptorRet;
	}

	/**
	 * All three values are parsed before any is set, so a bad value leaves the period wholly empty
	 * and unsaved: "2015", "12", "1" give year 2015, end month 12, start month 1, but "2015",
	 * "dic", "1" set nothing. The object is returned in both cases.
	 */
	private Periodo getPeriodo(com.elrorex.xml.retenciones.Periodo periodo) {
		Periodo periodos = new Periodo();
		try {
			int ejercicio = Integer.parseInt(periodo.getEjerc());
			int mesFin = Integer.parseInt(periodo.getMesFin());
			int mesIni = Integer.parseInt(periodo.getMesIni());
			periodos.setEjerc(ejercicio);
			periodos.setMesFin(mesFin);
			periodos.setMesIni(mesIni);
			this.persistenceProxy.getPeriodoService().save(periodos);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return periodos;
	}

	/**
	 * Looks up the issuer by RFC through the instance proxy; when absent it returns a new one
	 * carrying only CURP and business, and saves nothing.
	 */
	private EmisorRetenciones getEmisor(Emisor emisor) {
		EmisorRetenciones emisorRet = null;
		emisorRet = persistenceProxy.getEmisorRetencionesService().getByRfc(
				emisor.getRfcEmisor());
		if (emisorRet == null) {

			emisorRet = new EmisorRetenciones();
			emisorRet.setCurpE(emisor.getCurpE());
			emisorRet.setNegocio(negocio);
		}
		return emisorRet;
	}

	/**
	 * For each PDF legend, the catalog legend is found by identifier and linked to the document
	 * with the legend text; a missing catalog entry gives a link with a null legend. Nothing is
	 * saved here.
	 */
	private Set<RetencionesLeyenda> getRetencionesLeyenda(
			List<Leyenda> listaLeyendas,
			com.bratanix.desktop.domain.Retenciones retencion) {

		// Initial capacity 0 only sizes the set; it grows as rows are added.
		Set<RetencionesLeyenda> retencionesLeyendas = new HashSet<RetencionesLeyenda>(
				0);

		for (Leyenda leyenda : listaLeyendas) {
			com.bratanix.desktop.domain.Leyenda leyendas = persistenceProxy
					.getLeyendaService().getByIdentificado(
							leyenda.getIdLeyenda());
			RetencionesLeyenda retencionesLeyenda = new RetencionesLeyenda();
			retencionesLeyenda.setLeyenda(leyendas);
			retencionesLeyenda.setRetenciones(retencion);
			retencionesLeyenda.setValor(leyenda.getTextoLeyenda());
			retencionesLeyendas.add(retencionesLeyenda);
		}

		return retencionesLeyendas;
	}

	/**
	 * Same pattern as the legends: each signature is matched to its catalog entry by identifier,
	 * and its area, name, position and title are copied onto a link row pointing at the document.
	 * Rows are not saved here.
	 */
	private Set<RetencionesFirma> getRetencionesFirma(
			List<Firma> listaFirma,
			com.bratanix.desktop.domain.Retenciones retencion) {
		Set<RetencionesFirma> retencionesFirmas = new HashSet<RetencionesFirma>(
				0);
		for (Firma firma : listaFirma) {
			com.bratanix.desktop.domain.Firma firmaComprobante = persistenceProxy
					.getFirmaService().getByIdentificador(firma.getIdFirma());
			RetencionesFirma retencionesFirma = new RetencionesFirma();

			retencionesFirma.setFirma(firmaComprobante);
			retencionesFirma.setArea(firma.getArea());
			retencionesFirma.setNombre(firma.getNombre());
			retencionesFirma.setPuesto(firma.getPuesto());
			retencionesFirma.setTitulo(firma.getTitulo());
			retencionesFirma.setRetenciones(retencion);

			retencionesFirmas.add(retencionesFirma);
		}
		return retencionesFirmas;
	}

	/**
	 * Same pattern for labels: catalog label by identifier, the label text as value, and a
	 * back-reference to the document; rows are not saved here.
	 */
	private Set<RetencionesEtiqueta> getRetencionesEtiqueta(
			List<Etiqueta> listaEtiquetas,
			com.bratanix.desktop.domain.Retenciones retencion) {
		Set<RetencionesEtiqueta> retencionesEtiquetas = new HashSet<RetencionesEtiqueta>(
				0);
		for (Etiqueta etiqueta : listaEtiquetas) {
			com.bratanix.desktop.domain.Etiqueta etiquetas = persistenceProxy
					.getEtiquetaService().getByIdentificador(
							etiqueta.getIdEtiqueta());
			RetencionesEtiqueta retencionesEtiqueta = new RetencionesEtiqueta();
			retencionesEtiqueta.setEtiqueta(etiquetas);
			retencionesEtiqueta.setRetenciones(retencion);
			retencionesEtiqueta.setValor(etiqueta.getTextoEtiqueta());
			retencionesEtiquetas.add(retencionesEtiqueta);
		}
		return retencionesEtiquetas;
	}

	/**
	 * Builds one value row per PDF extra field, creating the catalog field on first use. Each row
	 * holds the field's title and value, the catalog entry and the document; the value rows
	 * themselves are not saved here.
	 */
	private Set<ValorCampoExtraRetenciones> getComprobanteCamposExtra(
			final List<CampoAdicional> listaCamposAdicionales,
			com.bratanix.desktop.domain.Retenciones retencion) {
		Set<ValorCampoExtraRetenciones> toReturn = new HashSet<ValorCampoExtraRetenciones>();

		CampoExtraComprobanteService campoExtraComprobanteService = persistenceProxy
				.getCampoExtraComprobanteService();

		// The loop reads the wrapper's list again rather than the parameter; the only caller
		// passes the value of this same getter.
		List<CampoAdicional> camposAdicionales = infAddW
				.getListaCamposAdicionales();

		if (camposAdicionales != null) {
			for (CampoAdicional currentCampoAdicional : camposAdicionales) {
				CampoExtraComprobante campoExtra = campoExtraComprobanteService
						.getByIdentificador(currentCampoAdicional
								.getIdCampoAdicional());
				// An identifier not yet in the catalog is created active under the current
				// business and saved right away, outside any try, so its failure propagates to the
				// caller; later documents then find and reuse it.
				if (campoExtra == null) {
					campoExtra = new CampoExtraComprobante();

					campoExtra.setNegocio(negocio);
					campoExtra.setNombreCampo(currentCampoAdicional
							.getNombreCampoAdicional());
					campoExtra.setIdentificador(currentCampoAdicional
							.getIdCampoAdicional());
					campoExtra.setStatus(DBConstants.STATUS_ACTIVE);
					campoExtraComprobanteService.save(campoExtra);
				}

				ValorCampoExtraRetenciones toAdd = new ValorCampoExtraRetenciones();
				toAdd.setTitulo(currentCampoAdicional.getTitulo());
				toAdd.setValor(currentCampoAdicional.getValor());
				toAdd.setCampoExtraComprobante(campoExtra);
				toAdd.setRetenciones(retencion);
				toAdd.setTitulo(currentCampoAdicional.getTitulo());
				toAdd.setValor(currentCampoAdicional.getValor());

				toReturn.add(toAdd);
			}
		}
		return toReturn;
	}

	/**
	 * Copies each withheld tax, setting each field only when the XML value is non-null. Base and
	 * amount are parsed as doubles, e.g. "1000.00" becomes 1000.0; a non-numeric value or a null
	 * list throws into getTotales, which catches it and skips the totals save.
	 */
	private Set<ImpRetenido> getImpRetenido(List<ImpRetenidos> impRetenidos,
			Totales total) {
		Set<ImpRetenido> impRetenido = new HashSet<ImpRetenido>();
		for (ImpRetenidos impuestoRetenido : impRetenidos) {
			ImpRetenido impRet = new ImpRetenido();
			if (impuestoRetenido.getBaseRet() != null) {
				impRet.setBaseRet(Double.parseDouble(impuestoRetenido
						.getBaseRet()));
			}
			if (impuestoRetenido.getImpuesto() != null) {
				impRet.setImpuesto(impuestoRetenido.getImpuesto());
			}
			if (impuestoRetenido.getMontoRet() != null) {
				impRet.setMontoRet(Double.parseDouble(impuestoRetenido
						.getMontoRet()));
			}
			if (impuestoRetenido.getTipoPagoRet() != null) {
				impRet.setTipoPagoRet(impuestoRetenido.getTipoPagoRet());
			}
			impRet.setTotales(total);
			impRetenido.add(impRet);
		}
		return impRetenido;
	}

	/**
	 * Each of the six complement kinds present yields one saved token and one link row, so a
	 * document with dividends and foreign payments gives two rows. Each kind has a fixed
	 * complement number (15 to 20) and token id; the same token id selects the value text in
	 * getValorComplemento. A null complement gives an empty set.
	 */
	private Set<ComplementosRet> getComplementoRet(Complemento complemento,
			String FechaExp,
			com.bratanix.desktop.domain.Retenciones retencion,
			InfAdicional infAdicional) {
		Set<ComplementosRet> complementoRet = new HashSet<ComplementosRet>();

		if (complemento != null) {
			if (complemento.getArrendamientoenfideicomiso() != null) {
				ComplementoTokens complementoTokens = new ComplementoTokens();
				complementoTokens.setComplemento(15);
				// The token's stamp date is the document's issue date, parsed the same way as the
				// record's own date, so it can be null.
				complementoTokens.setFechaTimbrado(dateTimeProcessor(FechaExp));
				complementoTokens.setIdToken("TOKEN_ARRENDAMIENTO_EN_FIDEICOMISO");
				complementoTokens.setNegocio(negocio);
				complementoTokens.setUuid(infAdicional.getUuid());
				complementoTokens.setValor(getValorComplemento(complemento, "TOKEN_ARRENDAMIENTO_EN_FIDEICOMISO"));
				// A failed token save is only printed; the unsaved token is still linked to the
				// document.
				try {
					persistenceProxy.getComplementoTokensService().save(
							complementoTokens);
				} catch (Exception e) {
					e.printStackTrace();
				}
				ComplementosRet compRet = new ComplementosRet();
				compRet.setComplementoTokens(complementoTokens);
				compRet.setRetenciones(retencion);
				complementoRet.add(compRet);
			}
			if (complemento.getDividendos() != null) {
				ComplementoTokens complementoTokens = new ComplementoTokens();
				complementoTokens.setComplemento(16);
				complementoTokens.setFechaTimbrado(dateTimeProcessor(FechaExp));
				complementoTokens.setIdToken("TOKEN_DIVIDENDOS");
				complementoTokens.setNegocio(negocio);
				complementoTokens.setUuid(infAdicional.getUuid());
				complementoTokens.setValor(getValorComplemento(complemento, "TOKEN_DIVIDENDOS"));
				try {
					persistenceProxy.getComplementoTokensService().save(
							complementoTokens);
				} catch (Exception e) {
					e.printStackTrace();
				}
				ComplementosRet compRet = new ComplementosRet();
				compRet.setComplementoTokens(complementoTokens);
				compRet.setRetenciones(retencion);
				complementoRet.add(compRet);
			}
			if (complemento.getEnajenacionDeAcciones() != null) {
				ComplementoTokens complementoTokens = new ComplementoTokens();
				complementoTokens.setComplemento(17);
				complementoTokens.setFechaTimbrado(dateTimeProcessor(FechaExp));
				complementoTokens.setIdToken("TOKEN_ENAJENACION_DE_ACCIONES");
				complementoTokens.setNegocio(negocio);
				complementoTokens.setUuid(infAdicional.getUuid());
				complementoTokens.setValor(getValorComplemento(complemento, "TOKEN_ENAJENACION_DE_ACCIONES"));
				try {
					persistenceProxy.getComplementoTokensService().save(
							complementoTokens);
				} catch (Exception e) {
					e.printStackTrace();
				}
				ComplementosRet compRet = new ComplementosRet();
				compRet.setComplementoTokens(complementoTokens);
				compRet.setRetenciones(retencion);
				complementoRet.add(compRet);
			}
			if (complemento.getIntereseshipotecarios() != null) {

				ComplementoTokens complementoTokens = new ComplementoTokens();
				complementoTokens.setComplemento(18);
				complementoTokens.setFechaTimbrado(dateTimeProcessor(FechaExp));
				complementoTokens.setIdToken("TOKEN_INTERESES_HIPOTECARIOS");
				complementoTokens.setNegocio(negocio);
				complementoTokens.setUuid(infAdicional.getUuid());
				complementoTokens.setValor(getValorComplemento(complemento, "TOKEN_INTERESES_HIPOTECARIOS"));
				try {
					persistenceProxy.getComplementoTokensService().save(
							complementoTokens);
				} catch (Exception e) {
					e.printStackTrace();
				}
				ComplementosRet compRet = new ComplementosRet();
				compRet.setComplementoTokens(complementoTokens);
				compRet.setRetenciones(retencion);
				complementoRet.add(compRet);
			}
			if (complemento.getPagosaextranjeros() != null) {
				ComplementoTokens complementoTokens = new ComplementoTokens();
				complementoTokens.setComplemento(19);
				complementoTokens.setFechaTimbrado(dateTimeProcessor(FechaExp));
				complementoTokens.setIdToken("TOKEN_PAGOS_A_EXTRANJEROS");
				complementoTokens.setNegocio(negocio);
				complementoTokens.setUuid(infAdicional.getUuid());
				complementoTokens.setValor(getValorComplemento(complemento, "TOKEN_PAGOS_A_EXTRANJEROS"));
				try {
					persistenceProxy.getComplementoTokensService().save(
							complementoTokens);
				} catch (Exception e) {
					e.printStackTrace();
				}
				ComplementosRet compRet = new ComplementosRet();
				compRet.setComplementoTokens(complementoTokens);
				compRet.setRetenciones(retencion);
				complementoRet.add(compRet);
			}
			if (complemento.getSectorFinanciero() != null) {
				ComplementoTokens complementoTokens = new ComplementoTokens();
				complementoTokens.setComplemento(20);
				complementoTokens.setFechaTimbrado(dateTimeProcessor(FechaExp));
				complementoTokens.setIdToken("TOKEN_SECTOR_FINANCIERO");
				complementoTokens.setNegocio(negocio);
				complementoTokens.setUuid(infAdicional.getUuid());
				complementoTokens.setValor(getValorComplemento(complemento, "TOKEN_SECTOR_FINANCIERO"));
				try {
					persistenceProxy.getComplementoTokensService().save(
							complementoTokens);
				} catch (Exception e) {
					e.printStackTrace();
				}
				ComplementosRet compRet = new ComplementosRet();
				compRet.setComplementoTokens(complementoTokens);
				compRet.setRetenciones(retencion);
				complementoRet.add(compRet);
			}
		}
		return complementoRet;
	}

	// Builds the pipe-separated value of the requested complement, ending with its version and complement number
	private String getValorComplemento(Complemento complemento, String tipoComplemento) {
		// Only the branch whose complement is present and whose token id matches fills the value;
		// an unknown token id or missing complement returns an empty string. Missing fields become
		// empty strings, so each kind always has the same number of separators.
		String val = "";

		if (complemento != null) {
			if (complemento.getArrendamientoenfideicomiso() != null) {
				if (tipoComplemento.equals("TOKEN_ARRENDAMIENTO_EN_FIDEICOMISO")) {

					String deduccCorresp = "";
					String descrMontOtrosConceptDistr = "";
					String montOtrosConceptDistr = "";
					String montResFiscDistFibras = "";
					String montTotRet = "";
					String pagProvEfecPorFiduc = "";
					String rendimFideicom = "";
					String version = "";

					if (complemento.getArrendamientoenfideicomiso().getDeduccCorresp() != null)
						deduccCorresp = complemento.getArrendamientoenfideicomiso().getDeduccCorresp();
					if (complemento.getArrendamientoenfideicomiso().getDescrMontOtrosConceptDistr() != null)
						descrMontOtrosConceptDistr = complemento.getArrendamientoenfideicomiso().getDescrMontOtrosConceptDistr();
					if (complemento.getArrendamientoenfideicomiso().getMontOtrosConceptDistr() != null)
						montOtrosConceptDistr = complemento.getArrendamientoenfideicomiso().getMontOtrosConceptDistr();
					if (complemento.getArrendamientoenfideicomiso().getMontResFiscDistFibras() != null)
						montResFiscDistFibras = complemento.getArrendamientoenfideicomiso().getMontResFiscDistFibras();
					if (complemento.getArrendamientoenfideicomiso().getMontTotRet() != null)
						montTotRet = complemento.getArrendamientoenfideicomiso().getMontTotRet();
					if (complemento.getArrendamientoenfideicomiso().getPagProvEfecPorFiduc() != null)
						pagProvEfecPorFiduc = complemento.getArrendamientoenfideicomiso().getPagProvEfecPorFiduc();
					if (complemento.getArrendamientoenfideicomiso().getRendimFideicom() != null)
						rendimFideicom = complemento.getArrendamientoenfideicomiso().getRendimFideicom();
					if (complemento.getArrendamientoenfideicomiso().getVersion() != null)
						version = complemento.getArrendamientoenfideicomiso().getVersion();

					//					pagProvEfecPorFiduc | rendimFideicom | deduccCorresp | montTotRet | montResFiscDistFibras | montOtrosConceptDistr | descrMontOtrosConceptDistr | version

					val = 	pagProvEfecPorFiduc + "|" +
							rendimFideicom 		+ "|" +
							deduccCorresp 		+ "|" +
							montTotRet 			+ "|" +
							montResFiscDistFibras + "|" +
							montOtrosConceptDistr + "|" +
							descrMontOtrosConceptDistr+ "|" + 
							version	 + "|" + 15;
				}
			}
			// Dividends use bracketed groups: eight payout fields, then the remainder proportion,
			// then version and 16. With only version "1.0" present the result is
			// "[|||||||]|[]|1.0|16".
			if (complemento.getDividendos() != null) {
				if (tipoComplemento.equals("TOKEN_DIVIDENDOS")) {

					String version 	= "";
					String cveTipDivOUilt = "";
					String montDivAcumExt = "";
					String montDivAcumNal = "";
					String montISRAcredNal = "";
					String montISRAcredRetExtranjero = "";
					String montISRAcredRetMexico = "";
					String montRetExtDivExt = "";
					String tipoSocDistrDiv = "";
					String proporcionRem = "";

					if (complemento.getDividendos().getVersion() != null)
						version = complemento.getDividendos().getVersion();

					// A missing payout or remainder group leaves all of its fields empty, keeping
					// the bracket shape intact.
					if (complemento.getDividendos().getDividOUtil() != null) {
						if (complemento.getDividendos().getDividOUtil().getCveTipDivOUilt() != null)
							cveTipDivOUilt = complemento.getDividendos().getDividOUtil().getCveTipDivOUilt();
						if (complemento.getDividendos().getDividOUtil().getMontDivAcumExt() != null)
							montDivAcumExt = complemento.getDividendos().getDividOUtil().getMontDivAcumExt();
						if (complemento.getDividendos().getDividOUtil().getMontDivAcumNal() != null)
							montDivAcumNal = complemento.getDividendos().getDividOUtil().getMontDivAcumNal();
						if (complemento.getDividendos().getDividOUtil().getMontISRAcredNal() != null)
							montISRAcredNal = complemento.getDividendos().getDividOUtil().getMontISRAcredNal();
						if (complemento.getDividendos().getDividOUtil().getMontISRAcredRetExtranjero() != null)
							montISRAcredRetExtranjero = complemento.getDividendos().getDividOUtil().getMontISRAcredRetExtranjero();
						if (complemento.getDividendos().getDividOUtil().getMontISRAcredRetMexico() != null)
							montISRAcredRetMexico = complemento.getDividendos().getDividOUtil().getMontISRAcredRetMexico();
						if (complemento.getDividendos().getDividOUtil().getMontRetExtDivExt() != null)
							montRetExtDivExt = complemento.getDividendos().getDividOUtil().getMontRetExtDivExt();
						if (complemento.getDividendos().getDividOUtil().getTipoSocDistrDiv() != null)
							tipoSocDistrDiv = complemento.getDividendos().getDividOUtil().getTipoSocDistrDiv();
					}
					if (complemento.getDividendos().getRemanente() != null) {
						if (complemento.getDividendos().getRemanente().getProporcionRem() != null)
							proporcionRem = complemento.getDividendos().getRemanente().getProporcionRem();
					}

					val = "[" + cveTipDivOUilt 	+ "|" + 
							montISRAcredRetMexico 	+ "|" +
							montISRAcredRetExtranjero + "|" +
							montRetExtDivExt 	+ "|" + 
							montISRAcredNal 	+ "|" +
							montDivAcumNal 		+ "|" +
							montDivAcumExt 		+ "|" +
							tipoSocDistrDiv 	+ "]" + 
							"|[" + proporcionRem 	+ "]" +
							"|" + version + "|" + 16;
				}			
			}
			// With contract "X", gain "100", no loss and version "1.0" the result is
			// "X|100||1.0|17".
			if (complemento.getEnajenacionDeAcciones() != null) {
				if (tipoComplemento.equals("TOKEN_ENAJENACION_DE_ACCIONES")) {

					String contratoIntermediacion 	= "";
					String ganancia 				= "";
					String perdida 					= "";
					String version 					= "";

					if (complemento.getEnajenacionDeAcciones().getVersion() != null)
						version = complemento.getEnajenacionDeAcciones().getVersion();
					if (complemento.getEnajenacionDeAcciones().getContratoIntermediacion() != null)
						contratoIntermediacion = complemento.getEnajenacionDeAcciones().getContratoIntermediacion();
					if (complemento.getEnajenacionDeAcciones().getGanancia() != null)
						ganancia = complemento.getEnajenacionDeAcciones().getGanancia();
					if (complemento.getEnajenacionDeAcciones().getPerdida() != null)
						perdida = complemento.getEnajenacionDeAcciones().getPerdida();

					//					contratoIntermediacion | ganancia | perdida | version 
					val =	contratoIntermediacion	+ "|" + 
							ganancia 				+ "|" +
							perdida 				+ "|" +
							version + "|" + 17; 
				}
			}
			// Eight fields ending with version, then 18, in the order of the comment below rather
			// than the order read.
			if (complemento.getIntereseshipotecarios() != null) {
				if (tipoComplemento.equals("TOKEN_INTERESES_HIPOTECARIOS")) {

					String creditoDeInstFinanc 		= "";
					String montTotIntNominalesDev 	= "";
					String montTotIntNominalesDevYPag = "";
					String montTotIntRealPagDeduc 	= "";
					String numContrato 				= "";
					String propDeducDelCredit 		= "";
					String saldoInsoluto 			= "";
					String version 					= "";

					if (complemento.getIntereseshipotecarios().getCreditoDeInstFinanc() != null)
						creditoDeInstFinanc = complemento.getIntereseshipotecarios().getCreditoDeInstFinanc();
					if (complemento.getIntereseshipotecarios().getMontTotIntNominalesDev() != null)
						montTotIntNominalesDev = complemento.getIntereseshipotecarios().getMontTotIntNominalesDev();
					if (complemento.getIntereseshipotecarios().getMontTotIntNominalesDevYPag() != null)
						montTotIntNominalesDevYPag = complemento.getIntereseshipotecarios().getMontTotIntNominalesDevYPag();
					if (complemento.getIntereseshipotecarios().getMontTotIntRealPagDeduc() != null)
						montTotIntRealPagDeduc = complemento.getIntereseshipotecarios().getMontTotIntRealPagDeduc();
					if (complemento.getIntereseshipotecarios().getNumContrato() != null)
						numContrato = complemento.getIntereseshipotecarios().getNumContrato();
					if (complemento.getIntereseshipotecarios().getPropDeducDelCredit() != null)
						propDeducDelCredit = complemento.getIntereseshipotecarios().getPropDeducDelCredit();
					if (complemento.getIntereseshipotecarios().getSaldoInsoluto() != null)
						saldoInsoluto = complemento.getIntereseshipotecarios().getSaldoInsoluto();
					if (complemento.getIntereseshipotecarios().getVersion() != null)
						version = complemento.getIntereseshipotecarios().getVersion();

					//					creditoDeInstFinanc | saldoInsoluto | propDeducDelCredit | montTotIntNominalesDev | montTotIntNominalesDevYPag | montTotIntRealPagDeduc | numContrato | version 

					val =	creditoDeInstFinanc 	+ "|" + 
							saldoInsoluto 			+ "|" +
							propDeducDelCredit 		+ "|" +
							montTotIntNominalesDev 	+ "|" + 
							montTotIntNominalesDevYPag + "|" +
							montTotIntRealPagDeduc 	+ "|" +
							numContrato 			+ "|" + 
							version + "|" + 18;
				}
			}
			// Beneficiary-effective flag first, then the non-beneficiary group in brackets, then
			// the beneficiary group in brackets, then version and 19; each group is empty-filled
			// when its part is absent.
			if (complemento.getPagosaextranjeros() != null) {
				if (tipoComplemento.equals("TOKEN_PAGOS_A_EXTRANJEROS")) {

					String conceptoPago = "";
					String curp = "";
					String descripcionConcepto = "";
					String nomDenRazSocB = "";
					String rfc = "";
					String esBenefEfectDelCobro = "";
					String NoBenefConceptoPago = "";
					String NoBenefDescripcionConcepto = "";
					String paisDeResidParaEfecFisc = "";
					String version = "";

					if (complemento.getPagosaextranjeros().getBeneficiario() != null) {
						if (complemento.getPagosaextranjeros().getBeneficiario().getConceptoPago() != null)
							conceptoPago = complemento.getPagosaextranjeros().getBeneficiario().getConceptoPago();
						if (complemento.getPagosaextranjeros().getBeneficiario().getCurp() != null)
							curp = complemento.getPagosaextranjeros().getBeneficiario().getCurp();
						if (complemento.getPagosaextranjeros().getBeneficiario().getDescripcionConcepto() != null)
							descripcionConcepto = complemento.getPagosaextranjeros().getBeneficiario().getDescripcionConcepto();
						if (complemento.getPagosaextranjeros().getBeneficiario().getNomDenRazSocB() != null)
							nomDenRazSocB = complemento.getPagosaextranjeros().getBeneficiario().getNomDenRazSocB();
						if (complemento.getPagosaextranjeros().getBeneficiario().getRfc() != null)
							rfc = complemento.getPagosaextranjeros().getBeneficiario().getRfc();
					}
					if (complemento.getPagosaextranjeros().getEsBenefEfectDelCobro() != null)
						esBenefEfectDelCobro = complemento.getPagosaextranjeros().getEsBenefEfectDelCobro();

					if (complemento.getPagosaextranjeros().getNoBeneficiario() != null) {
						if (complemento.getPagosaextranjeros().getNoBeneficiario().getConceptoPago() != null)
							NoBenefConceptoPago = complemento.getPagosaextranjeros().getNoBeneficiario().getConceptoPago();
						if (complemento.getPagosaextranjeros().getNoBeneficiario().getDescripcionConcepto() != null)
							NoBenefDescripcionConcepto = complemento.getPagosaextranjeros().getNoBeneficiario().getDescripcionConcepto();
						if (complemento.getPagosaextranjeros().getNoBeneficiario().getPaisDeResidParaEfecFisc() != null)
							paisDeResidParaEfecFisc = complemento.getPagosaextranjeros().getNoBeneficiario().getPaisDeResidParaEfecFisc();						
					}

					if (complemento.getPagosaextranjeros().getVersion() != null)
						version = complemento.getPagosaextranjeros().getVersion();

					//					esBenefEfectDelCobro | paisDeResidParaEfecFisc | NoBenefConceptoPago | NoBenefDescripcionConcepto | rfc | curp | nomDenRazSocB | conceptoPago | descripcionConcepto | version

					val =	esBenefEfectDelCobro + "|[" + 
							paisDeResidParaEfecFisc + "|" + 
							NoBenefConceptoPago + "|" +
							NoBenefDescripcionConcepto + "]|[" +
							rfc + "|" + 
							curp + "|" +
							nomDenRazSocB + "|" + 
							conceptoPago + "|" + 
							descripcionConcepto + "|" + 
							version + "|" + 19;
				}
			}
			// Output order is id, name, description, version and 20, not the order the getters are
			// read.
			if (complemento.getSectorFinanciero() != null) {
				if (tipoComplemento.equals("TOKEN_SECTOR_FINANCIERO")) {

					String descripFideicom = "";
					String idFideicom = "";
					String nomFideicom = "";
					String version = "";

					if (complemento.getSectorFinanciero().getDescripFideicom() != null)
						descripFideicom = complemento.getSectorFinanciero().getDescripFideicom();
					if (complemento.getSectorFinanciero().getIdFideicom() != null)
						idFideicom = complemento.getSectorFinanciero().getIdFideicom();
					if (complemento.getSectorFinanciero().getNomFideicom() != null)
						nomFideicom = complemento.getSectorFinanciero().getNomFideicom();
					if (complemento.getSectorFinanciero().getVersion() != null)
						version = complemento.getSectorFinanciero().getVersion();

					//					idFideicom | nomFideicom | descripFideicom | version

					val =	idFideicom 			+ "|" + 
							nomFideicom 		+ "|" + 
							descripFideicom		+ "|" + 
							version + "|" + 20;
				}
			}
		}
		// Callers store this directly as the token value, so an empty string is saved when no
		// branch matched.
		return val;
	}

	/**
	 * Returns null unless the stamp passes calendarStampValidator, then reads fixed positions. For
	 * "2015-03-07T14:05:09-06:00": year 2015, month 03 becomes 2 because Calendar months start at
	 * 0, day 7, hour 14, minute 5, and seconds come from position 17 up to length minus 6, giving
	 * 9.
	 */
	private Calendar dateTimeProcessor(String calendarStamp) {
		Calendar toReturn = null;
		// A null stamp reaches matches() here outside the try, so it throws instead of returning
		// null.
		if (calendarStampValidator(calendarStamp) == null) {
			return null;
		}
		// The instance carries the default time zone and the current milliseconds; the stamp's
		// offset is cut off and never applied, and milliseconds are not reset.
		toReturn = Calendar.getInstance();
		try {
			toReturn.set(Calendar.YEAR,
					Integer.parseInt(calendarStamp.substring(0, 4)));
			toReturn.set(Calendar.MONTH,
					Integer.parseInt(calendarStamp.substring(5, 7)) - 1);
			toReturn.set(Calendar.DATE,
					Integer.parseInt(calendarStamp.substring(8, 10)));
			toReturn.set(Calendar.HOUR_OF_DAY,
					Integer.parseInt(calendarStamp.substring(11, 13)));
			toReturn.set(Calendar.MINUTE,
					Integer.parseInt(calendarStamp.substring(14, 16)));
			toReturn.set(
					Calendar.SECOND,
					Integer.parseInt(calendarStamp.substring(17,
							(calendarStamp.length() - 6))));

			return toReturn;
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * Returns the stamp unchanged when it has a 4+ digit year, month 01–12, day 01–31, a T,
	 * 24-hour time with seconds, and a required offset up to ±14:00; otherwise null.
	 * "2015-03-07T14:05:09" without an offset, or with a Z, returns null; so does any fractional
	 * second.
	 */
	public String calendarStampValidator(String sendedCalendarStamp) {
		if (sendedCalendarStamp
				.matches("-?([1-9][0-9]{3,}|0[0-9]{3})-(0[1-9]|1[0-2])-(0[1-9]|[12][0-9]|3[01])T(([01][0-9]|2[0-3]):[0-5][0-9]:[0-5][0-9](\\+|-)((0[0-9]|1[0-3]):[0-5][0-9]|14:00))")) {
			return sendedCalendarStamp;
		} else
			return null;
	}
}
