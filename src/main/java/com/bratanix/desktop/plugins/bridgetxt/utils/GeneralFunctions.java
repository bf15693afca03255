/*
 * Static helpers for building CFDI comprobantes. They convert currency and comprobante-type labels
 * into the codes the invoice model uses, build the Emisor and Detallista objects, validate
 * numbers, UUIDs and mail addresses, fill legends from fiscal legend records, and mail the XML and
 * PDF files. No method keeps state between calls. Business data comes either from
 * BridgeTxtApplication's static application and persistence proxies or from an
 * IApplicationComponent passed in. The amount helpers keep decimals as strings and take their
 * scale from the digits after the point, so calculateSubtotal and calculateIEPS finish through
 * decimalFormat, and getTotalFormat builds its pattern with getDecimalNumber and getFormatString.
 */
package com.bratanix.desktop.plugins.bridgetxt.utils;

import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.ConfiguracionCorreo;
import com.bratanix.desktop.domain.EstructuraMoneda;
import com.bratanix.desktop.domain.LeyendaFiscal;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.domain.Sucursal;
import com.bratanix.desktop.plugins.bridgetxt.BridgeTxtApplication;
import com.bratanix.desktop.plugins.bridgetxt.constants.BridgeTxtConstants;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.elrorex.cfdi.comprobante.Emisor;
import com.elrorex.cfdi.comprobante.RegimenFiscal;
import com.elrorex.cfdi.comprobante.Ubicacion;
import com.elrorex.cfdi.comprobante.UbicacionFiscal;
import com.elrorex.complementos.detallista.AdditionalInformation;
import com.elrorex.complementos.detallista.AlternatePartyIdentification;
import com.elrorex.complementos.detallista.Buyer;
import com.elrorex.complementos.detallista.Detallista;
import com.elrorex.complementos.detallista.OrderIdentification;
import com.elrorex.complementos.detallista.ReferenceIdentification;
import com.elrorex.complementos.detallista.RequestForPaymentIdentification;
import com.elrorex.complementos.detallista.Seller;
import com.elrorex.complementos.detallista.SpecialInstruction;
import com.elrorex.complementos.detallista.TotalAmount;
import com.elrorex.pdf.beans.CartaPorteBean;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.mail.MessagingException;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Contiene los metodos estaticos de la aplicacion
 */
public class GeneralFunctions {
	/**
	 * Shared logger registered under the application class name rather than this class, so its
	 * output is grouped with the application's.
	 */
	protected static Logger log = LogManager.getLogger(BridgeTxtApplication.class.getName());

	/**
	 * Devuelve un Calendar con la fecha actual de acuerdo a la zona horaria de
	 * Mexico, menos cinco minutos
	 */
	public static Calendar getDate() {
		// The calendar comes from the application proxy already set to Mexico time; add shifts
		// that same instance back five minutes before it is returned.
		Calendar fechaModificada = BridgeTxtApplication.getStaticApplicationProxy().getCurrentMexicoCalendar();
		fechaModificada.add(Calendar.MINUTE, -5);
		return fechaModificada;
	}

	/**
	 * Devuelve un String con el @date en el formato de fecha y hora de la
	 * aplicacion
	 */
	public static String getDateString(Calendar date) {
		if (date != null) {
			// Null input yields an empty string rather than an exception, so callers can
			// concatenate the result directly.
			return BridgeTxtConstants.DATETIMEFORMAT.format(date.getTime());
		}
		return "";
	}

	/**
	 * Validamos si el numero es valido
	 */
	public static boolean isValidNumber(String number) {
		if (number != null) {
			// Accepts digits, then a decimal point, then digits, or digits alone. There is no
			// sign and no leading or trailing separator, so "-5" and ".5" are rejected.
			return number.matches("([0-9]+\\.[0-9]+)|([0-9]+)");
		}
		return false;
	}

	/**
	 * Devolvemos el codigo de la @currency
	 */
	public static String getCurrencyCode(String currency, EstructuraMoneda estMoneda) {
		// Returns null when either argument is null. "MN" is returned unchanged, and any other
		// currency text is replaced by the structure's international key, so the currency string
		// itself only decides between the two branches.
		if (currency != null && estMoneda != null) {
			if (currency.equals("MN")) {
				return currency;
			}
			return estMoneda.getClaveInternacional();
		}
		return null;
	}

	/**
	 * Devolvemos la Estructura de la moneda
	 */
	public static EstructuraMoneda getCurrency(String currency) {
		if (currency != null) {
			// Known display labels and the short form "MN" are normalised to a three-letter code.
			// Any other text is passed to the lookup as it is, so a caller may already supply
			// "MXN", "EUR" or "USD".
			String id = currency;
			if (currency.equals("MXN Moneda Nacional (Peso Mexicano)")) {
				id = "MXN";
			} else if (currency.equals("EUR Moneda Europea")) {
				id = "EUR";
			} else if (currency.equals("USD DÃ³lar Estadounidense")) {
				id = "USD";
			} else if (currency.equals("MN")) {
				id = "MXN";
			}
			// getByCodeDefault receives the normalised code; for example "MN" and the long peso
			// label both end up looking up "MXN".
			return BridgeTxtApplication.getStaticPersistenceProxy().getEstructuraMonedaService().getByCodeDefault(id);

		}
		return null;
	}

	/**
	 * Extraemos el objeto Emisor
	 */
	public static Emisor getEmisor(String regimen, String tipoDeComprobante, Serie serie, Sucursal suc) {
		// The business comes from the current session, so a session with a loaded Negocio, fiscal
		// data and address is a precondition of this method.
		Negocio negocio = BridgeTxtApplication.getStaticApplicationProxy().getSession().getNegocio();
		// Each address field is copied only when it is non-null and not blank after trimming, so
		// blank fields stay unset on the CFDI object instead of being written as empty strings.
		UbicacionFiscal domicilioFiscal = new UbicacionFiscal();
		if (negocio.getDatosFiscales().getDireccion().getCalle() != null
				&& negocio.getDatosFiscales().getDireccion().getCalle().trim().length() > 0) {
			domicilioFiscal.setCalle(getUTF8String(negocio.getDatosFiscales().getDireccion().getCalle().trim()));
		}

		if (negocio.getDatosFiscales().getDireccion().getColonia() != null
				&& negocio.getDatosFiscales().getDireccion().getColonia().trim().length() > 0) {
			domicilioFiscal.setColonia(getUTF8String(negocio.getDatosFiscales().getDireccion().getColonia().trim()));
		}
		if (negocio.getDatosFiscales().getDireccion().getCodigoPostal() != null
				&& negocio.getDatosFiscales().getDireccion().getCodigoPostal().trim().length() > 0) {
			domicilioFiscal
					.setCodigoPostal(getUTF8String(negocio.getDatosFiscales().getDireccion().getCodigoPostal().trim()));
		}
		if (negocio.getDatosFiscales().getDireccion().getNoExterior() != null
				&& negocio.getDatosFiscales().getDireccion().getNoExterior().trim().length() > 0) {
			domicilioFiscal
					.setNoExterior(getUTF8String(negocio.getDatosFiscales().getDireccion().getNoExterior().trim()));
		}
		if (negocio.getDatosFiscales().getDireccion().getNoInterior() != null
				&& negocio.getDatosFiscales().getDireccion().getNoInterior().trim().length() > 0) {
			domicilioFiscal
					.setNoInterior(getUTF8String(negocio.getDatosFiscales().getDireccion().getNoInterior().trim()));
		}
		if (negocio.getDatosFiscales().getDireccion().getReferencia() != null
				&& negocio.getDatosFiscales().getDireccion().getReferencia().trim().length() > 0) {
			domicilioFiscal
					.setReferencia(getUTF8String(negocio.getDatosFiscales().getDireccion().getReferencia().trim()));
		}

		if (negocio.getDatosFiscales().getDireccion().getLocalidad() != null
				&& negocio.getDatosFiscales().getDireccion().getLocalidad().trim().length() > 0) {
			domicilioFiscal.setLocalidad(getUTF8String(negocio.getDatosFiscales().getDireccion().getLocalidad().trim()));
		}
		if (negocio.getDatosFiscales().getDireccion().getMunicipio() != null
				&& negocio.getDatosFiscales().getDireccion().getMunicipio().trim().length() > 0) {
			domicilioFiscal.setMunicipio(getUTF8String(negocio.getDatosFiscales().getDireccion().getMunicipio().trim()));
		}

		if (negocio.getDatosFiscales().getDireccion().getEstado() != null
				&& negocio.getDatosFiscales().getDireccion().getEstado().trim().length() > 0) {
			domicilioFiscal.setEstado(getUTF8String(negocio.getDatosFiscales().getDireccion().getEstado().trim()));
		}

		if (negocio.getDatosFiscales().getDireccion().getPais() != null
				&& negocio.getDatosFiscales().getDireccion().getPais().trim().length() > 0) {
			domicilioFiscal.setPais(getUTF8String(negocio.getDatosFiscales().getDireccion().getPais().trim()));
		}

		Emisor emisor = new Emisor();
		// The RFC is always copied, while the name is set only when the razon social is not empty.
		emisor.setRfc(negocio.getDatosFiscales().getRfc());
		if (!negocio.getDatosFiscales().getRazon().isEmpty()) {
			emisor.setNombre(negocio.getDatosFiscales().getRazon());
		}
		emisor.setDomicilioFiscal(domicilioFiscal);

		// The expedition address comes from the branch only when a serie is given and the branch's
		// tipo is 2. In every other case the business's fiscal address is copied again into a
		// separate Ubicacion. When serie is non-null, suc must also be non-null because its tipo
		// is read.
		if (serie != null && suc.getTipo().intValue() == 2) {
			Ubicacion expedidoEn = new Ubicacion();
			if (suc.getDireccion().getCalle() != null && suc.getDireccion().getCalle().trim().length() > 0) {
				expedidoEn.setCalle(getUTF8String(suc.getDireccion().getCalle().trim()));
			}
			if (suc.getDireccion().getColonia() != null && suc.getDireccion().getColonia().trim().length() > 0) {
				expedidoEn.setColonia(getUTF8String(suc.getDireccion().getColonia().trim()));
			}
			if (suc.getDireccion().getCodigoPostal() != null
					&& suc.getDireccion().getCodigoPostal().trim().length() > 0) {
				expedidoEn.setCodigoPostal(getUTF8String(suc.getDireccion().getCodigoPostal().trim()));
			}
			if (suc.getDireccion().getNoExterior() != null
					&& suc.getDireccion().getNoExterior().trim().length() > 0) {
				expedidoEn.setNoExterior(getUTF8String(suc.getDireccion().getNoExterior().trim()));
			}
			if (suc.getDireccion().getNoInterior() != null
					&& suc.getDireccion().getNoInterior().trim().length() > 0) {
				expedidoEn.setNoInterior(getUTF8String(suc.getDireccion().getNoInterior().trim()));
			}
			if (suc.getDireccion().getReferencia() != null
					&& suc.getDireccion().getReferencia().trim().length() > 0) {
				expedidoEn.setReferencia(getUTF8String(suc.getDireccion().getReferencia().trim()));
			}
			if (suc.getDireccion().getLocalidad() != null && suc.getDireccion().getLocalidad().trim().length() > 0) {
				expedidoEn.setLocalidad(getUTF8String(suc.getDireccion().getLocalidad().trim()));
			}
			if (suc.getDireccion().getMunicipio() != null && suc.getDireccion().getMunicipio().trim().length() > 0) {
				expedidoEn.setMunicipio(getUTF8String(suc.getDireccion().getMunicipio().trim()));
			}
			if (suc.getDireccion().getEstado() != null && suc.getDireccion().getEstado().trim().length() > 0) {
				expedidoEn.setEstado(getUTF8String(suc.getDireccion().getEstado().trim().trim()));
			}
			if (suc.getDireccion().getPais() != null && suc.getDireccion().getPais().trim().length() > 0) {
				expedidoEn.setPais(getUTF8String(suc.getDireccion().getPais().trim()));
			}
			emisor.setExpedidoEn(expedidoEn);
		} else {
			Ubicacion expedidoEn = new Ubicacion();
			if (negocio.getDatosFiscales().getDireccion().getCalle() != null
					&& negocio.getDatosFiscales().getDireccion().getCalle().trim().length() > 0) {
				expedidoEn.setCalle(getUTF8String(negocio.getDatosFiscales().getDireccion().getCalle().trim()));
			}

			if (negocio.getDatosFiscales().getDireccion().getColonia() != null
					&& negocio.getDatosFiscales().getDireccion().getColonia().trim().length() > 0) {
				expedidoEn.setColonia(getUTF8String(negocio.getDatosFiscales().getDireccion().getColonia().trim()));
			}
			if (negocio.getDatosFiscales().getDireccion().getCodigoPostal() != null
					&& negocio.getDatosFiscales().getDireccion().getCodigoPostal().trim().length() > 0) {
				expedidoEn.setCodigoPostal(
						getUTF8String(negocio.getDatosFiscales().getDireccion().getCodigoPostal().trim()));
			}
			if (negocio.getDatosFiscales().getDireccion().getNoExterior() != null
					&& negocio.getDatosFiscales().getDireccion().getNoExterior().trim().length() > 0) {
				expedidoEn.setNoExterior(getUTF8String(negocio.getDatosFiscales().getDireccion().getNoExterior().trim()));
			}
			if (negocio.getDatosFiscales().getDireccion().getNoInterior() != null
					&& negocio.getDatosFiscales().getDireccion().getNoInterior().trim().length() > 0) {
				expedidoEn.setNoInterior(getUTF8String(negocio.getDatosFiscales().getDireccion().getNoInterior().trim()));
			}
			if (negocio.getDatosFiscales().getDireccion().getReferencia() != null
					&& negocio.getDatosFiscales().getDireccion().getReferencia().trim().length() > 0) {
				expedidoEn.setReferencia(getUTF8String(negocio.getDatosFiscales().getDireccion().getReferencia().trim()));
			}

			if (negocio.getDatosFiscales().getDireccion().getLocalidad() != null
					&& negocio.getDatosFiscales().getDireccion().getLocalidad().trim().length() > 0) {
				expedidoEn
						.setLocalidad(getUTF8String(negocio.getDatosFiscales().getDireccion().getLocalidad().trim()));
			}
			if (negocio.getDatosFiscales().getDireccion().getMunicipio() != null
					&& negocio.getDatosFiscales().getDireccion().getMunicipio().trim().length() > 0) {
				expedidoEn
						.setMunicipio(getUTF8String(negocio.getDatosFiscales().getDireccion().getMunicipio().trim()));
			}

			if (negocio.getDatosFiscales().getDireccion().getEstado() != null
					&& negocio.getDatosFiscales().getDireccion().getEstado().trim().length() > 0) {
				expedidoEn.setEstado(getUTF8String(negocio.getDatosFiscales().getDireccion().getEstado().trim()));
			}

			if (negocio.getDatosFiscales().getDireccion().getPais() != null
					&& negocio.getDatosFiscales().getDireccion().getPais().trim().length() > 0) {
				expedidoEn.setPais(getUTF8String(negocio.getDatosFiscales().getDireccion().getPais().trim()));
			}

			emisor.setExpedidoEn(expedidoEn);
		}
		// The emisor always gets a one-element regime list holding the trimmed regimen, so regimen
		// must not be null.
		List<RegimenFiscal> listaRegimenFiscal = new ArrayList<RegimenFiscal>();
		RegimenFiscal regimenFiscal = new RegimenFiscal();
		regimenFiscal.setRegimen(regimen.trim());
		listaRegimenFiscal.add(regimenFiscal);
		emisor.setListaRegimenFiscal(listaRegimenFiscal);

		return emisor;
	}

	/**
	 * Convertir el texto a UTF-8
	 */
	public static String getUTF8String(String texto) {
		// Encodes to UTF-8 and decodes as UTF-8. Any exception, including
		// a null texto, yields "" instead of propagating.
		try {
			String str = texto;
			byte[] arr = str.getBytes("UTF-8");
			return new String(arr, "UTF-8");
		} catch (Exception ex) {
			return "";
		}
	}

	/**
	 * Crea el Objeto Detallista
	 */
	public static Detallista getDetallistaOrdenDeCompra(List<String> ordenDeCompra, String totalAmount, Date date) {
		// The fixed type, version, structure and status values are written as literals, and the
		// only inputs that vary are the purchase orders, the date and the total. ordenDeCompra and
		// totalAmount must be non-null.
		Detallista detallista = new Detallista();
		detallista.setType("SimpleInvoiceType");
		detallista.setContentVersion("1.3.1");
		detallista.setDocumentStructureVersion("AMC8.1");
		detallista.setDocumentStatus("ORIGINAL");

		detallista.setRequestForPaymentIdentification(new RequestForPaymentIdentification());
		detallista.getRequestForPaymentIdentification().setEntityType("INVOICE");

		List<SpecialInstruction> listSpecialInstruction = new ArrayList<SpecialInstruction>();
		SpecialInstruction specialInstruction = new SpecialInstruction();
		specialInstruction.setCode("ZZZ");
		specialInstruction.setText("Monto de la venta");
		listSpecialInstruction.add(specialInstruction);

		detallista.setListSpecialInstruction(listSpecialInstruction);
		detallista.setOrderIdentification(new OrderIdentification());
		List<ReferenceIdentification> listReferenceIdentification = new ArrayList<ReferenceIdentification>();

		// One reference of type "ON" is added per purchase order, in list order. An empty list
		// gives an OrderIdentification with no references.
		for (int i = 0; i < ordenDeCompra.size(); i++) {
			ReferenceIdentification referenceIdentification = new ReferenceIdentification();
			referenceIdentification.setType("ON");
			referenceIdentification.setValue(ordenDeCompra.get(i));
			listReferenceIdentification.add(referenceIdentification);
		}

		detallista.getOrderIdentification().setListReferenceIdentification(listReferenceIdentification);

		// The reference date holds only the date part, formatted with the plugin's DATEFORMAT.
		String fecha = BridgeTxtConstants.DATEFORMAT.format(date);

		detallista.getOrderIdentification().setReferenceDate(fecha);

		detallista.setAdditionalInformation(new AdditionalInformation());
		List<ReferenceIdentification> listReferenceIdentificationAdd = new ArrayList<ReferenceIdentification>();
		ReferenceIdentification referenceIdentification = new ReferenceIdentification();
		referenceIdentification.setValue("0");
		referenceIdentification.setType("ATZ");
		listReferenceIdentificationAdd.add(referenceIdentification);

		detallista.getAdditionalInformation().setListReferenceIdentification(listReferenceIdentificationAdd);

		detallista.setBuyer(new Buyer());
		detallista.getBuyer().setGln("0000000000000");

		detallista.setSeller(new Seller());
		detallista.getSeller().setGln("0000000000000");

		AlternatePartyIdentification alternatePartyIdentification = new AlternatePartyIdentification();
		alternatePartyIdentification.setType("SELLER_ASSIGNED_IDENTIFIER_FOR_A_PARTY");
		alternatePartyIdentification.setValue("000000");
		detallista.getSeller().setAlternatePartyIdentification(alternatePartyIdentification);

		// Spaces, "$" and thousands commas are stripped so a display amount can be parsed; for
		// example "$ 1,234.5" becomes "1234.5" and is then formatted as "1234.50". Any other
		// non-numeric text makes parseDouble throw NumberFormatException.
		totalAmount = totalAmount.replace(" ", "");
		totalAmount = totalAmount.replace("$", "");
		totalAmount = totalAmount.replace(",", "");

		detallista.setTotalAmount(new TotalAmount());
		double totalAmountCantidad = Double.parseDouble(totalAmount);

		// The pattern always gives two decimals and no grouping, and the integer part has at least
		// one digit, so 0.5 becomes "0.50".
		DecimalFormat decimal = new DecimalFormat("########0.00");
		detallista.getTotalAmount().setAmount(decimal.format(totalAmountCantidad));

		return detallista;
	}

	/**
	 * Devolvemos el texto del type del comprobante
	 */
	public static String getType(String comprobante) {
		// Maps the three display labels to the lowercase type codes that isValidType accepts; any
		// other label, or null, gives "". getCategoriaComprobante maps the codes back to localized
		// labels.
		if (comprobante != null) {
			if (comprobante.equals("Factura Normal")) {
				return "ingreso";

			} else if (comprobante.equals("Nota de Credito")) {
				return "egreso";
			} else if (comprobante.equals("Carta Porte")) {
				return "traslado";
			}
		}
		return "";
	}

	/**
	 * Validamos que el type sea valido y existente
	 */
	public static boolean isValidType(String comprobante) {
		if (comprobante != null) {
			// The check is case-sensitive, so "Ingreso" is rejected.
			if (!comprobante.equals("ingreso")
					&& !comprobante.equals("egreso") 
					&& !comprobante.equals("traslado")) {
				return false;
			}
			return true;
		}
		return false;
	}


	/**
	 * Devolvemos la leyenda para comprobantes a credito
	 */
	public static String getCondicionesPago(String date, String razonEmisor) {
		// The credit legend is read from the "factCredito" fiscal legend. If that record is
		// missing, the result is "" rather than a partial legend.
		LeyendaFiscal leyFisc = BridgeTxtApplication.getStaticPersistenceProxy().getLeyendaFiscalService()
				.getById("factCredito");
		if (leyFisc != null) {
			String leyendaFacturaACredito = leyFisc.getValorPredeterminado();
			// The date is prefixed followed by a colon. Only the emisor placeholder is replaced
			// afterwards, so a date placeholder inside the stored text would stay as written.
			leyendaFacturaACredito = date + ":" + leyendaFacturaACredito; // agrega la fecha
			leyendaFacturaACredito = leyendaFacturaACredito.replace("[razon social emisor]", razonEmisor);
			return leyendaFacturaACredito;
		}
		return "";
	}

	/**
	 * Obtiene la categoria del comprobante segun su tipo
	 */
	public static String getCategoriaComprobante(String tipo) {

		if (tipo != null) {

			// Codes outside the three known types, and null, give "" instead of a bundle lookup.
			if (tipo.equals("ingreso")) {
				return BundleLanguage.getBundleMessage("customising.label.factura");

			} else if (tipo.equals("egreso")) {
				return BundleLanguage.getBundleMessage("customising.label.notacredito");

			} else if (tipo.equals("traslado")) {
				return BundleLanguage.getBundleMessage("bridgetxtx.comprobante.cp");
			}
		}

		return "";
	}


	/**
	 * Convertimos a Carta Porte
	 */
	public static boolean setCartaPorte(InformacionAdicionalInfWrapper informacionAdicional, String[] tokens) {

		// Requires at least eight tokens. Index 0 is never read, and indexes 1 to 7 are assigned
		// in the order chofer, origen, destino, mercancia, peso, matriculas, fecha; for example a
		// line split into eight fields puts field 5 into the weight. Fewer tokens leave
		// informacionAdicional untouched and return false.
		if (informacionAdicional != null && tokens != null && tokens.length >= 8) {
			CartaPorteBean cp = new CartaPorteBean();
			cp.setChofer(tokens[1]);
			cp.setOrigen(tokens[2]);
			cp.setDestino(tokens[3]);
			cp.setMercancia(tokens[4]);
			cp.setMatriculas(tokens[6]);
			cp.setFechaTransporte(tokens[7]);
			cp.setPeso(tokens[5]);
			informacionAdicional.setCartaPorteBean(cp);
			return true;
		}
		return false;
	}

	/**
	 * Obtiene la ruta de la llave privada del certificado
	 */
	public static String getPrivateKeyPath(Negocio negocio) {
		// The key file is expected in the certificate directory named in the bundle, under the
		// business RFC plus ".key". If that file does not exist, "" is returned instead of the
		// path.
		String path = BundleLanguage.getBundleMessage("dir.filescertificado") + "/"
				+ negocio.getDatosFiscales().getRfc() + ".key";
		File keyFile = new File(path);

		if (!keyFile.exists()) {
			return "";
		}
		return path;
	}

	/**
	 * Devuelve el nombre de la sucursal
	 */
	public static String getNombreNegocio(String name) {
		// The comparison ignores case, so "MATRIZ" or "matriz" is normalised to "Matriz", and null
		// or empty names also fall back to "Matriz".
		if (name != null && !name.isEmpty() && !name.toUpperCase().equals("Matriz".toUpperCase())) {
			return name;
		}
		return "Matriz";
	}

	/**
	 * Formateo de numeros
	 */
	public static String decimalFormat(String number) {
		if (number != null) {
			// Blank text returns "". Text without a point is given two decimals ("7" becomes
			// "7.00"), while text that already contains a point is returned untouched ("7.5" stays
			// "7.5").
			if (number == null || !number.trim().isEmpty()) {
				if (number.indexOf(".") < 0) {
					DecimalFormat format = new DecimalFormat("0.00");
					return format.format(new Double(number));
				} else {
					return number;
				}

			}
		}
		return "";
	}



	/**
	 * Indica si la tasa tiene exactamente cuatro decimales
	 */
	public static boolean impuestoTraslado(String tasa) {
		if (tasa == null) {
			return false;
		}
		// The point must not be the first character and must be followed by exactly four
		// characters. "0.1600" gives index 1, and 1 + 5 equals length 6, so it is true; ".1600"
		// and "0.16" are false.
		if (tasa.indexOf(".") > 0 && tasa.indexOf(".") + 5 == tasa.length()) {
			return true;
		}
		return false;

	}

	/**
	 * Calculo del subtotal
	 */
	public static String calculateSubtotal(String importe, String descuento) {
		// Both strings must be plain numbers that BigDecimal can parse. The scale is the larger
		// count of digits after the point, and extra digits are cut with ROUND_DOWN. For example
		// "100.50" minus "10.125" gives scale 3 and "90.375", and "100" minus "10" gives "90",
		// which decimalFormat turns into "90.00".
		if (importe != null && descuento != null) {
			BigDecimal imp = new BigDecimal(importe);
			BigDecimal desc = new BigDecimal(descuento);

			int impInt = importe.indexOf(".") >= 0 ? importe.length() - (importe.indexOf(".") + 1) : 0;
			int descInt = descuento.indexOf(".") >= 0 ? descuento.length() - (descuento.indexOf(".") + 1) : 0;

			BigDecimal subtotal = imp.subtract(desc);
			int totalDec = impInt > descInt ? impInt : descInt;
			subtotal = subtotal.setScale(totalDec, BigDecimal.ROUND_DOWN);
			return GeneralFunctions.decimalFormat(subtotal.toString());
		}
		return "";
	}

	/**
	 * Calculo del importe mas IEPS
	 */
	public static String calculateIEPS(String importe, String ieps) {
		// Works like calculateSubtotal but adds the IEPS; "50.5" plus "8.08" gives scale 2 and
		// "58.58".
		if (importe != null && ieps != null) {
			BigDecimal imp = new BigDecimal(importe);
			BigDecimal desc = new BigDecimal(ieps);

			int impInt = importe.indexOf(".") >= 0 ? importe.length() - (importe.indexOf(".") + 1) : 0;
			int descInt = ieps.indexOf(".") >= 0 ? ieps.length() - (ieps.indexOf(".") + 1) : 0;

			BigDecimal subtotal = imp.add(desc);
			int totalDec = impInt > descInt ? impInt : descInt;
			subtotal = subtotal.setScale(totalDec, BigDecimal.ROUND_DOWN);
			return GeneralFunctions.decimalFormat(subtotal.toString());
		}
		return "";
	}

	/**
	 * Devuelve el total con formato de moneda
	 */
	public static String getTotalFormat(String total) {
		if (total != null) {
			// The number of decimals shown equals the number written in the input. For example
			// "1234.5" gives the pattern "$ ###,###,##0.0" and, in a locale that groups with
			// commas, "$ 1,234.5". A non-numeric total makes new Double throw.
			int decimalNumber = getDecimalNumber(total);
			String MONEDA_FORMAT_2_DECIMALES = getFormatString(decimalNumber);
			DecimalFormat formatoLocal = new DecimalFormat(MONEDA_FORMAT_2_DECIMALES);
			return formatoLocal.format(new Double(total));
		}
		return "";
	}

	/**
	 * Devuelve el formato del numero
	 */
	public static String getFormatString(int decimalNumber) {
		// A count of 0 gives no decimal point at all, and 3 gives "$ ###,###,##0.000".
		String format = "$ ###,###,##0";
		if (decimalNumber > 0) {
			format += ".";
			for (int i = 0; i < decimalNumber; i++) {
				format += "0";
			}
		}
		return format;

	}

	/**
	 * Devuelve el numero de decimales
	 */
	public static int getDecimalNumber(String importe) {
		if (importe != null) {
			// Counts the characters after the first point: "12.345" gives 3, and "12." and "12"
			// both give 0.
			return importe.indexOf(".") >= 0 ? importe.length() - (importe.indexOf(".") + 1) : 0;
		}
		return 0;
	}

	/**
	 * Consulta el comprobante por @UUID
	 */
	public static Comprobante getComprobanteByUUID(String UUID, IApplicationComponent appComponent) {
		// Returns null without touching persistence when either argument is null.
		if (UUID != null && appComponent != null) {
			return appComponent.getPersistenceProxy().getComprobanteService().getByUUID(UUID);
		}
		return null;
	}

	/**
	 * Valida el UUID
	 */
	public static boolean isValidUUID(String uuid) {

		if (uuid != null) {
			// Accepts only the 8-4-4-4-12 hexadecimal layout with hyphens, in either letter case.
			// matches needs the whole string to fit, so braces or surrounding spaces are rejected.
			String pattern = "[A-Fa-f0-9]{8}[\\-]{1}[A-Fa-f0-9]{4}[\\-]{1}" + "[A-Fa-f0-9]{4}[\\-]{1}"
					+ "[A-Fa-f0-9]{4}[\\-]{1}" + "[A-Fa-f0-9]{12}";

			return uuid.matches(pattern);
		}
		return false;
	}

	/**
	 * Consulta comprobante by serie ,folio y negocio
	 */
	public static Comprobante getComprobanteBySerieFolioNegocio(String serie, String folio, Negocio negocio,
			IApplicationComponent appComponent) {
		// Only the three data arguments are checked for null. appComponent is dereferenced
		// directly, so it must be non-null.
		if (serie != null && folio != null && negocio != null) {

			return appComponent.getPersistenceProxy().getComprobanteService().getComprobanteBySerieyFolio(negocio,
					serie, folio);

		}
		return null;
	}

	/**
	 * Enviar el correo electronico
	 */
	public static void enviarEmail(String pathXml, String pathPdf, Negocio negocio,IApplicationComponent appComponent,String destino,LogWriterUtil logWriterUtil, String folder, String nameFile) {

			// Only the first mail configuration for the business is used, both as the sender set
			// on the mail service and as the source of the body content. The sender must be set
			// before sendEmailMessage is called.
			List<ConfiguracionCorreo> cfgMail = appComponent.getPersistenceProxy()
					.getConfiguracionCorreoService().getConfiguracionCorreo(
							negocio);
			if (cfgMail != null && cfgMail.size() > 0) {

				appComponent.getPersistenceProxy()
						.getMailCustomService().setMailSender(cfgMail.get(0));
				ConfiguracionCorreo configuracionCorreoGlobal = cfgMail.get(0);

				String textoMail = BundleLanguage
						.getBundleMessage("send.mail.body");
				// The configured content is copied literally in place of "REPLACE".
				textoMail = textoMail.replace("REPLACE",
						configuracionCorreoGlobal.getContenido());

				String asunto = BundleLanguage
						.getBundleMessage("mail.send.factura");
				// Each failure is written to the error log file given by folder and nameFile with
				// a "MAIL: " prefix and is not thrown to the caller. This covers an error string
				// returned by the service and a MessagingException.
				try {
					// Aqui se envia por correo
					File attachments[] = new File[2];
					// Adjuntar xml y pdf
					attachments[0] = new File(pathXml);
					// The XML is always the first attachment and the PDF the second.
					attachments[1] = new File(pathPdf);

					String error = appComponent.getPersistenceProxy()
							.getMailCustomService().sendEmailMessage(
									destino, asunto, textoMail,
									attachments, true);
					if (error != null && !error.isEmpty()) {
						List<String> errorList = new ArrayList<String>();
						errorList.add("MAIL: " + error);
						logWriterUtil.writeErrorLogFile(folder, nameFile, errorList);
					}
				} catch (MessagingException e) {
					List<String> errorList = new ArrayList<String>();
					errorList.add("MAIL: " + e.toString());
					logWriterUtil.writeErrorLogFile(folder, nameFile, errorList);
				}
			} else {
				// When the business has no mail configuration, no mail is attempted and a
				// localized message is logged instead.
				List<String> errorList = new ArrayList<String>();
				errorList.add("MAIL: "
						+ BundleLanguage
								.getBundleMessage("bridgetxt.mail.exception"));
				logWriterUtil.writeErrorLogFile(folder, nameFile, errorList);
			}

	}
	
	/**
	 * Validamos si es correo
	 */
	public static boolean isMail(String mail){
		if (mail != null) {
			return mail
					.matches("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$");
		}
		return false;
	}


	/**
	 * Copia el archivo origen al archivo destino
	 */
	public static boolean copyFile(File srFile, File dtFile) {
		// The destination is created or overwritten and filled in 1024-byte chunks. Any exception
		// while opening, reading or writing gives false instead of propagating.
		try {
			InputStream in = new FileInputStream(srFile);
			OutputStream out = new FileOutputStream(dtFile);

			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			in.close();
			out.close();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Obtenemos las condiciones para el pagare
	 */
	public static String getCondicionPagare(String porcentaje, String nombre,
			String ciudad, String fecha, IApplicationComponent appComponent) {

		// The note legend comes from the "pagare" fiscal legend; without that record the result is
		// "".
		LeyendaFiscal leyFiscal = appComponent.getPersistenceProxy()
				.getLeyendaFiscalService().getById("pagare");

		if (leyFiscal != null) {
			String leyendaFacturaPagare = leyFiscal.getValorPredeterminado();
			// The date is prefixed with a colon and also substituted for the "[fecha pago
			// factura]" placeholder, so it can appear twice in the result. The other three
			// placeholders are replaced by name, city and percentage.
			String condicionesDePago = fecha + ":" + leyendaFacturaPagare; // agrega la fecha
			condicionesDePago = condicionesDePago.replace(
					"[fecha pago factura]", fecha);
			condicionesDePago = condicionesDePago.replace(
					"[razon social emisor]", nombre);
			condicionesDePago = condicionesDePago
					.replace("[ciudad emisor]", ciudad);
			condicionesDePago = condicionesDePago.replace("[porcentaje pagare]",
					porcentaje);
			return condicionesDePago;
		}
		return "";
	}
	
	/**
	 * Returns the element at indexTitle only when enabled and the array is long enough; otherwise
	 * it returns "", so a disabled or short line yields no title.
	 */
	public static String isTituloImpuesto(String[] args, int indexTitle, boolean enable){
		if(enable && args != null && args.length > indexTitle){
			return args[indexTitle];
		}
		return "";
	}
	
	/**
	 * The stored value must be a String holding fields separated by ";". The limit of -1 keeps
	 * trailing empty fields, and the second field is returned; for example "IVA;16.00;" gives
	 * "16.00". A value with a single field gives "".
	 */
	public static String hasToken(Map<String, Object> tokens ,String token,boolean enable){
		if(enable && token != null && tokens != null){
			Object tokenString = tokens.get(token);
			if(tokenString != null){
				
				String[] lineaArr = ((String)tokenString).split(";", -1);
				if(lineaArr != null && lineaArr.length > 1){
					return lineaArr[1];
				}
			}
		}
		return "";
	}
	
	/**
	 * Escapa el separador si empieza con un caracter especial de expresiones regulares
	 */
	public static String getStringSpecialCharacteres(String specialString){
		// Only the first non-blank character is checked. When it is "+", "|", "." or "*", one
		// backslash is prepended to the whole string so the separator can be passed to split
		// literally; for example "|" becomes "\\|".
		if(specialString != null && !specialString.trim().isEmpty()){
			char specialChararcter = specialString.trim().charAt(0);
			if(specialChararcter == '+' || specialChararcter == '|' || specialChararcter =='.' || specialChararcter =='*'){
				specialString = "\\" + specialString;
			}
		}
		return specialString;
	}
	
	public static String getEgresoCategory(String category){
		// Only an exact match with the localized credit-note label is rewritten to the fixed
		// lowercase text; any other category is returned unchanged.
		if(category != null && category.equals(BundleLanguage.getBundleMessage("customising.label.notacredito"))){
			//Es nota de credito
			category = "nota de credito";
		}
		return category;
	}
	
	public static String getXMLFileName(String fullPath){
		if(fullPath != null && fullPath.length()>0){
			// Forward slashes become "*" so the last path segment can be found with lastIndexOf.
			// The last four characters are dropped as the extension, so "/a/b/factura.xml" gives
			// "factura". A path with no slash keeps everything from index 0.
			fullPath = fullPath.replaceAll("/", "*");
			int index = fullPath.lastIndexOf("*");
			int end = fullPath.length() - 4;
			return fullPath.substring(index + 1, end);
		}
		return "";
	}
}
