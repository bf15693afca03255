/*
 * Draws the last-page part of an invoice PDF from two parsed XML files: the invoice data in
 * `factura` and the page layout in `formatoFactura`. `imprimeFooter` reads each "lastPage" field
 * and memo from the layout and looks up the invoice value at its path, using a namespace prefix
 * chosen from `version` and the path. It turns some values into labelled or formatted text, writes
 * the result back into the layout object and passes it to a print helper. It then draws additional
 * fields, legends, labels, signatures and images, and last the breakdown, purchase-order and
 * global-invoice memos it held aside. The instance fields must be set before the call. The getters
 * look up those maps by id.
 */
package com.elrorex.pdf;

import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfContentByte;
import com.elrorex.pdf.beans.CampoAdicional;
import com.elrorex.pdf.beans.CampoAdicionalField;
import com.elrorex.pdf.beans.DesgloseDefaultBean;
import com.elrorex.pdf.beans.ElementoDesglose;
import com.elrorex.pdf.beans.Etiqueta;
import com.elrorex.pdf.beans.EtiquetaField;
import com.elrorex.pdf.beans.Field;
import com.elrorex.pdf.beans.Firma;
import com.elrorex.pdf.beans.FirmaField;
import com.elrorex.pdf.beans.Imagen;
import com.elrorex.pdf.beans.ImagenBean;
import com.elrorex.pdf.beans.Leyenda;
import com.elrorex.pdf.beans.LeyendaField;
import com.elrorex.pdf.beans.Memo;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

public class GeneraPDF {

	/**
	 * Source of the currency code used in exchange-rate text and for the default breakdown, and of
	 * the singular and plural currency names used when the total is written in words.
	 */
	private InformacionAdicionalInfWrapper informacionAdicional;
	/**
	 * Maps keyed by element id. The getters at the end of the class read them, and `HashMap.get`
	 * gives null for an unknown id.
	 */
	private HashMap<String, CampoAdicional> listaCamposAdicionales;
	private HashMap<String, Leyenda> listaLeyendas;
	private HashMap<String, Etiqueta> listaEtiquetas;
	private HashMap<String, Firma> listaFirmas;
	private HashMap<String, Imagen> listaImagenes;
	/**
	 * When this list has any entries, the custom breakdown is drawn. When it is empty, the default
	 * breakdown built from the invoice is used instead.
	 */
	private List<ElementoDesglose> listaDesglose;
	/**
	 * Only "CFD2010 V2.2" and "CFD2010 V2.0" use no namespace prefix. Every other value makes
	 * lookups start from "cfdi:".
	 */
	private String version;
	private String cadenaOriginal;
	/**
	 * Set only when a memo's path is "CadenaOriginal|CadenaOriginal". It gets a copy of that memo
	 * whose text is `cadenaOriginal`.
	 */
	private Memo memoCadenaOriginal = null;

	/**
	 * The value "RECIBO DE NÓMINA" turns off the default breakdown. This value is also shown in
	 * place of the raw `tipoDeComprobante`.
	 */
	private String categoriaComprobante;
	private DecimalFormat formatoDecimal;
	/**
	 * Decides whether the literal text "/ Efectos Fiscales al Pago" is added to a memo.
	 */
	private String regimenComprobante;

	/**
	 * Fields are printed first, then memos, then the other element lists, and last the held-aside
	 * breakdown, order and global-invoice memos. `rfcReceptor` is read in the field loop and later
	 * passed to the default breakdown.
	 */
	private void imprimeFooter(ArchivoXml factura, ArchivoXml formatoFactura, PdfContentByte canvas, Document documento) {

		String rfcReceptor = "";
		List<Field> listaField = formatoFactura.getListaField("lastPage");

		for (int i = 0; i < listaField.size(); i++) {

			// The prefix is reset on each pass, so an override made for one field does not carry
			// over to the next.
			String prefijo = "";
			if (!version.equals("CFD2010 V2.2") && !version.equals("CFD2010 V2.0"))
				prefijo = "cfdi:";
			else
				prefijo = "";
			String valor = "";
			Field field = listaField.get(i);
			
			rfcReceptor = factura.valorAtributo("Comprobante|Receptor|rfc", prefijo);

			// The prefix checks run in order and a later match replaces an earlier one. Timbre
			// paths take "tfd:", and Donatarias, Nomina and Divisas paths take their own prefixes.
			if (field.getCampo().equals("Complemento|TimbreFiscalDigital|FechaTimbrado") || field.getCampo().equals("Complemento|TimbreFiscalDigital|UUID")
					|| field.getCampo().equals("Complemento|TimbreFiscalDigital|noCertificadoSAT"))
				prefijo = "tfd:";
			if (field.getCampo().contains("Comprobante|Complemento|Donatarias"))
				prefijo = "donat:";
			
			if (field.getCampo().contains("Comprobante|Complemento|Nomina"))
				prefijo = "nomina:";
			
			if (field.getCampo().contains("Comprobante|Complemento|Divisas"))
				prefijo = "divisas:";

			String moneda = "";
			String total = "";
			String campo = "";

			// A NullPointerException from a lookup counts as a missing attribute. It gives an
			// empty string, except for the total, which falls back to "0.0".
			try {
				moneda = factura.valorAtributo("Comprobante|Moneda", prefijo);
			} catch (NullPointerException e) {
				moneda = "";
			}
			try {
				total = factura.valorAtributo("Comprobante|total", prefijo);
			} catch (NullPointerException e) {
				total = "0.0";
			}
			try {
				campo = factura.valorAtributo(field.getCampo(), prefijo);
			} catch (NullPointerException e) {
				campo = "";
			}

			// Example: with Moneda "MXN" and total "1234.5", this gives "MXN " followed by 1234.5
			// in `formatoDecimal`'s pattern. A blank total is formatted as 0.0.
			if (field.getCampo().equals("Comprobante|monedatotal")) {
				valor = moneda + " " + formatoDecimal.format(Double.parseDouble(total.trim().length() > 0 ? total : "0.0"));
			} else {
				valor = campo;
			}

			if (field.getCampo().equals("Complemento|TimbreFiscalDigital|FechaTimbrado")) {
				valor = valor.replace("T", " ");
			}
			// This field does not show its own attribute. It shows `condicionesDePago` behind a
			// fixed label, or nothing when that value is empty.
			if (field.getCampo().equals("Comprobante|tiempoLimite")) {
				try {
					valor = factura.valorAtributo("Comprobante|condicionesDePago", prefijo);
				} catch (NullPointerException e) {
					valor = "";
				}
				if (valor.length() > 0) {
					// This keeps the first 10 characters, for example "2013-05-20T10:00:00"
					// becomes "2013-05-20". A shorter value is kept whole.
					valor = "Fecha límite de pago: " + valor.substring(0, Math.min(10, valor.length()));
				}
			}
			if (field.getCampo().equals("Comprobante|Complemento|Divisas|tipoOperacion") && !valor.isEmpty()) {
				valor = "Divisas - Tipo de Operación: " + valor;
			}
			if (field.getCampo().equals("Comprobante|NumCtaPago") && !valor.isEmpty()) {
				valor = "No. de Cuenta: " + valor;  
			}
			
			if (field.getCampo().equals("Comprobante|Complemento|Donatarias|noAutorizacion") && !valor.isEmpty()) {
				valor = "No. de Autorización: " + valor;  
			}
			if (field.getCampo().equals("Comprobante|Complemento|Donatarias|fechaAutorizacion") && !valor.isEmpty()) {
				valor = "Fecha de Autorización: " + valor;  
			}
			// These two cases ignore the looked-up value. `tipoDeComprobante` shows the category,
			// and any path containing "CartaPorte|" is filled by `getCartaPorte`.
			if (field.getCampo().equals("Comprobante|tipoDeComprobante")) {
				valor = getCategoriaComprobante();
			}
			if (field.getCampo().contains("CartaPorte|")) {
				valor = getCartaPorte(field.getCampo());
			} 
			// Example: a value of "17.50" with currency code "USD" becomes "1 USD = 17.50 MXN".
			if (field.getCampo().equals("Comprobante|TipoCambio") && !valor.isEmpty()) {
				valor="1 "+informacionAdicional.getCodigoMoneda()+" = "+valor+" MXN";
			}
			// Regime codes "1" to "10" become their descriptions. Any other code, or an empty one,
			// is shown unchanged.
			if (field.getCampo().equals("Comprobante|Complemento|Nomina|TipoRegimen")) {
				if (valor.equals("1"))
					valor = "Asimilados a Salarios";
				if (valor.equals("2"))
					valor = "Sueldos y Salarios";
				if (valor.equals("3"))
					valor = "Jubilados";
				if (valor.equals("4"))
					valor = "Pensionados";
				if (valor.equals("5"))
					valor = "Asimilados a salarios, Miembros de las Sociedades Cooperativas de Producción.";
				if (valor.equals("6"))
					valor = "Asimilados a salarios, Integrantes de Sociedades y Asociaciones Civiles";
				if (valor.equals("7"))
					valor = "Asimilados a salarios, Miembros de consejos directivos, de vigilancia, consultivos, honorarios a administradores, comisarios y gerentes generales.";
				if (valor.equals("8"))
					valor = "Asimilados a salarios, Actividad empresarial (comisionistas)";
				if (valor.equals("9"))
					valor = "Asimilados a salarios, Honorarios asimilados a salarios";
				if (valor.equals("10"))
					valor = "Asimilados a salarios, Ingresos acciones o títulos valor";
			}
			// This overwrites the layout field's path with the rendered text. After this the
			// `Field` no longer holds its lookup path.
			field.setCampo(valor);
			imprimeField(field, canvas);

		}
		// Memos for the breakdown, quantity breakdown, purchase order and global invoice are not
		// printed in the loop. When several memos match one kind, only the last one is kept.
		Memo memoDesglose = null;
		Memo memoDesgloseCantidad = null;
		Memo memoOrdenDeCompra = null;
		Memo memoFacturaParcialidades = null;

		List<Memo> listaMemo = formatoFactura.getListaMemo("lastPage");

		for (int i = 0; i < listaMemo.size(); i++) {
			String atributo = "";
			String prefijo = "";
			if (!version.equals("CFD2010 V2.2") && !version.equals("CFD2010 V2.0"))
				prefijo = "cfdi:";
			else
				prefijo = "";

			Memo memo = listaMemo.get(i);
			
			// A memo path is a "-"-separated list of tokens. A token containing "|" is an
			// attribute path, the token "|s|" inserts a separator, and any other token is literal
			// text. The tokens are only read in the else branch.
			StringTokenizer token = new StringTokenizer(memo.getCampo(), "-");

			String campo = memo.getCampo();
			if (campo.contains("Desglose|") || campo.contains("DesgloseCantidad|") || campo.contains("Detallista|OrdenDeCompra")
					|| campo.contains("Comprobante|FacturaGlobal")) {
				if (campo.contains("Desglose|"))
					memoDesglose = memo;
				if (campo.contains("DesgloseCantidad|"))
					memoDesgloseCantidad = memo;
				if (campo.contains("Detallista|OrdenDeCompra"))
					memoOrdenDeCompra = memo;
				if (campo.contains("Comprobante|FacturaGlobal"))
					memoFacturaParcialidades = memo;

			} else {
				// `espacio` lets the value right after a "|s|" be joined without an extra space.
				// Example: values "a" and "b" around "|s|" give "a |s| b", and without it they
				// give "a b". The do-while reads a token before it checks, so the memo path must
				// hold at least one token.
				boolean espacio = false;
				do {
					String valor = token.nextToken();

					if (valor.contains("|")) {
						if (!valor.equals("|s|")) {

							if (!version.equals("CFD2010 V2.2") && !version.equals("CFD2010 V2.0"))
								prefijo = "cfdi:";
							else
								prefijo = "";

							// The prefix is worked out again for each path token, with the same
							// rule that a later match replaces an earlier one.
							if (valor.contains("TrasladosLocales") || valor.contains("RetencionesLocales"))
								prefijo = "implocal:";
							if (valor.equals("SelloCFD|Complemento|TimbreFiscalDigital|selloCFD")
									|| valor.equals("SelloSAT|Complemento|TimbreFiscalDigital|selloSAT"))
								prefijo = "tfd:";
							if (valor.contains("Comprobante|Complemento|Donatarias"))
								prefijo = "donat:";
							if (valor.contains("Complemento|LeyendasFiscales|Leyenda"))
								prefijo = "leyendasFisc:";
							if (valor.contains("Comprobante|Complemento|Nomina"))
								prefijo = "nomina:";
							if (valor.contains("Comprobante|Complemento|Divisas"))
								prefijo = "divisas:";
					
							String cAtributo = "";
							try {
								cAtributo = factura.valorAtributo(valor, prefijo);
							} catch (NullPointerException e) {
								cAtributo = "";
							}
							if (memo.getCampo().equals("Comprobante|Complemento|Divisas|tipoOperacion") && !cAtributo.isEmpty()) {
								cAtributo = "Divisas - Tipo de Operación: " + cAtributo;
							}
							
							
							// These checks compare the whole memo path, so they apply only when
							// the memo holds exactly that single path.
							if (memo.getCampo().equals("Comprobante|Complemento|Nomina|TipoRegimen")) {
								if (cAtributo.equals("1"))
									cAtributo = "Asimilados a Salarios";
								if (cAtributo.equals("2"))
									cAtributo = "Sueldos y Salarios";
								if (cAtributo.equals("3"))
									cAtributo = "Jubilados";
								if (cAtributo.equals("4"))
									cAtributo = "Pensionados";
								if (cAtributo.equals("5"))
									cAtributo = "Asimilados a salarios, Miembros de las Sociedades Cooperativas de Producción.";
								if (cAtributo.equals("6"))
									cAtributo = "Asimilados a salarios, Integrantes de Sociedades y Asociaciones Civiles";
								if (cAtributo.equals("7"))
									cAtributo = "Asimilados a salarios, Miembros de consejos directivos, de vigilancia, consultivos, honorarios a administradores, comisarios y gerentes generales.";
								if (cAtributo.equals("8"))
									cAtributo = "Asimilados a salarios, Actividad empresarial (comisionistas)";
								if (cAtributo.equals("9"))
									cAtributo = "Asimilados a salarios, Honorarios asimilados a salarios";
								if (cAtributo.equals("10"))
									cAtributo = "Asimilados a salarios, Ingresos acciones o títulos valor";
							}

							String condicionesPago = "";
							try {
								condicionesPago = factura.valorAtributo("Comprobante|condicionesDePago", prefijo);
							} catch (NullPointerException e) {
								condicionesPago = "";
							}

							// The two cadena-original tokens ignore the lookup. They take the
							// stored string or the one computed by `factura`.
							if (valor.equals("CadenaOriginal|CadenaOriginal"))
								cAtributo = cadenaOriginal;
							if (valor.equals("CadenaOriginal|Complemento|TimbreFiscalDigital|CadenaOriginal"))
								cAtributo = factura.cadenaOriginalComplementoSat();


							if (valor.contains("Comprobante|condicionesDePago") && !condicionesPago.isEmpty()) {
								// This drops the first 11 characters of condicionesDePago. A
								// shorter value is kept whole.
								cAtributo = condicionesPago.length() >= 11 ? condicionesPago.substring(11, condicionesPago.length()) : condicionesPago;
							}
							// If either the discount reason or the discount amount is present, the
							// memo shows only the word "Descuento".
							if(valor.contains("Comprobante|motivoDescuento")) {		
								String aux="";
								try {
									aux=factura.valorAtributo("Comprobante|descuento", prefijo);
								}catch(NullPointerException e) {
									aux="";
								}
								if(cAtributo.length()>0 || aux.length()>0) {
									cAtributo="Descuento";
								}
							}
							// Any non-empty rate value is blanked, so rates never appear in memo
							// text.
							if((valor.contains("tasa") || valor.contains("Tasa")) && cAtributo.length()>0) {
								cAtributo="";
							}

							// Subtotal, discount and amount values pass through `Double.valueOf`
							// and `formatoDecimal`, except retention paths. A non-numeric value
							// here raises a NumberFormatException, which is not caught.
							if ((valor.contains("subTotal") || valor.contains("Comprobante|descuento") || valor.contains("importe")
									|| valor.contains("Importe")) && (!valor.contains("Retenciones|Retencion") && !cAtributo.isEmpty())) {
								cAtributo = formatoDecimal.format(Double.valueOf(cAtributo));
							}

							// Writes the total in words. Example: "1234.5" gives integer "1234"
							// and decimal "5", padded to "50", so the result is the words for 1234
							// with the plural currency name, then ", 50/100 MXN". "1234.567" keeps
							// "56". An empty total makes `Integer.valueOf` fail, which gives "".
							if (valor.equals("Total|CantidadConLetra")) {
								try {
									cAtributo = factura.valorAtributo("Comprobante|total", prefijo);
								} catch (NullPointerException e) {
									cAtributo = "";
								}

								StringTokenizer tokenMoneda = new StringTokenizer(cAtributo, ".");

								String entero = "";
								String decimal = "00";

								// reads the integer part, leaving the decimal part in the tokenizer
								do {
									try {
										if (tokenMoneda.countTokens() > 0) {
											entero = tokenMoneda.nextToken();
										}

									} catch (NullPointerException e) {
										entero = "";
									}
								} while (tokenMoneda.countTokens() > 1);

								if (tokenMoneda.countTokens() == 1) {
									decimal = tokenMoneda.nextToken();
								}
								if (decimal.length() > 1) {
									decimal = decimal.substring(0, 2);
								} else {
									decimal = decimal + "0";
								}

								String moneda = "";
								try {
									moneda = factura.valorAtributo("Comprobante|Moneda", prefijo);
								} catch (NullPointerException e) {
									moneda = "";
								}

								String tipoMoneda = "";
								// Only an integer part of exactly "1" uses the singular currency
								// name.
								if (entero.equals("1")) {
									tipoMoneda = informacionAdicional.getTipoMonedaSingular();
								} else {
									tipoMoneda = informacionAdicional.getTipoMonedaPlural();
								}

								try {
									cAtributo = NumeroaLetra.convertNumberToLetter(Integer.valueOf(entero), tipoMoneda.toUpperCase()) + ", " + decimal
											+ "/100" + " " + moneda;
								} catch (NumberFormatException e) {
									cAtributo = "";
								}
							}
							if (valor.equals("Emisor|ExpedidoEn|Comprobante|fecha")) {
								cAtributo = cAtributo.replace("T", " ");
							}
							// A non-empty retention tax name gets " Retenido" added.
							if (valor.contains("Retencion|impuesto") && cAtributo.length() > 0) {
								cAtributo = cAtributo + " Retenido";
							}

							// Empty values add nothing, so a missing attribute leaves no extra
							// space behind it.
							if (cAtributo.length() > 0) {
								if (atributo.length() > 0) {
									if (!espacio) {
										atributo += " " + cAtributo;
									} else {
										atributo += "" + cAtributo;
										espacio = false;
									}
								} else {
									atributo = cAtributo;
								}
							}

						} else {
							atributo += " |s| ";
							espacio = true;
						}
					} else {
						// This literal is added only for the business-and-professional-activity
						// regime, matched in either wording. All other literal tokens are always
						// added.
						if (valor.equals("/ Efectos Fiscales al Pago")) {
							if (regimenComprobante.toUpperCase().contains("ACTIVIDAD EMPRESARIAL Y PROFESIONAL")
									|| regimenComprobante.contains("Régimen Fiscal de las Personas Físicas con Actividad Empresarial y Profesional")) {
								atributo += valor;
							}
						} else {
							atributo += valor;
						}

					}
				} while (token.hasMoreTokens());
			}

			// The cadena-original memo is copied with the full cadena original as its text and is
			// not drawn here.
			if (memo.getCampo().equals("CadenaOriginal|CadenaOriginal")) {
				memoCadenaOriginal = new Memo();
				memoCadenaOriginal.setAlineacion(memo.getAlineacion());
				memoCadenaOriginal.setCampo(memo.getCampo());
				memoCadenaOriginal.setColor(memo.getColor());
				memoCadenaOriginal.setFields(memo.getFields());
				memoCadenaOriginal.setFuente(memo.getFuente());
				memoCadenaOriginal.setIdField(memo.getIdField());
				memoCadenaOriginal.setIdMemo(memo.getIdMemo());
				memoCadenaOriginal.setLabel(memo.getLabel());
				memoCadenaOriginal.setRenglon(memo.getRenglon());
				memoCadenaOriginal.setSize(memo.getSize());
				memoCadenaOriginal.setTipoFuente(memo.getTipoFuente());
				memoCadenaOriginal.setWidth(memo.getWidth());
				memoCadenaOriginal.setX(memo.getX());
				memoCadenaOriginal.setY(memo.getY());

				memoCadenaOriginal.setCampo(cadenaOriginal);
			} else {
				// Memos whose path mentions Desglose, Addenda or LeyendasFiscales go to
				// `imprimeDireccion`. All others go to `imprimeMemo`. Both get the assembled text
				// in place of their path.
				if (memo.getCampo().contains("Desglose") || memo.getCampo().contains("Addenda") || memo.getCampo().contains("LeyendasFiscales")) {
					memo.setCampo(atributo);
					imprimeDireccion(memo, canvas);
				} else {
					memo.setCampo(atributo);
					imprimeMemo(memo, canvas);
				}
			}

		}

		// The remaining "lastPage" element lists are drawn in this order, after all fields and
		// memos.
		List<CampoAdicionalField> listaCamposAdicionalesField = formatoFactura.getListaCamposAdicionalesField("lastPage");
		imprimeCampoAdicional(listaCamposAdicionalesField, canvas);

		List<LeyendaField> listaLeyendasField = formatoFactura.getListaLeyendas("lastPage");
		imprimeLeyenda(listaLeyendasField, canvas);

		List<EtiquetaField> listaEtiquetasField = formatoFactura.getListaEtiquetas("lastPage");
		imprimeEtiqueta(listaEtiquetasField, canvas);

		List<FirmaField> listaFirmasField = formatoFactura.getListaFirmas("lastPage");
		imprimeFirma(listaFirmasField, canvas);

		List<ImagenBean> listaImagenesa = formatoFactura.getListaImagen("lastPage");
		imprimeImagen(listaImagenesa, documento);
		// For a payroll receipt with no custom breakdown entries, no breakdown is drawn.
		if (listaDesglose.size() > 0) {
			imprimeDesglosePersonalizado(memoDesglose, memoDesgloseCantidad, canvas);
		} else {
			if (!categoriaComprobante.equals("RECIBO DE NÓMINA")) {
				DesgloseDefaultBean desglose = factura.getElementosDesgloseDefault(informacionAdicional.getCodigoMoneda());
				imprimeDesglose(memoDesglose, memoDesgloseCantidad, canvas, desglose, rfcReceptor, false);
			}
		}
		// The "Orden de Compra: " label is added only when the invoice has an order number. An
		// empty order is still passed on to be drawn.
		if (memoOrdenDeCompra != null) {
			String ordenDeCompra = factura.getOrdenDeCompra();

			if (!ordenDeCompra.isEmpty()) {
				ordenDeCompra = "Orden de Compra: " + ordenDeCompra;
			}

			if (memoOrdenDeCompra != null)
				imprimeOrdenDeCompra(memoOrdenDeCompra, canvas, ordenDeCompra);
		}
		if (memoFacturaParcialidades != null) {
			String facturaParcialidadoes = factura.getFacturaParcialiades();
			if (memoFacturaParcialidades != null) {
				imprimeFacturaFiscalOrig(memoFacturaParcialidades, canvas, facturaParcialidadoes);
			}
		}
	}



	/**
	 * Each getter gives null when the id is not in its map.
	 */
	private CampoAdicional getCampoAdicional(String idCampoAdicional) {
		return listaCamposAdicionales.get(idCampoAdicional);
	}

	private Leyenda getLeyenda(String idLeyenda) {
		return listaLeyendas.get(idLeyenda);
	}

	private Etiqueta getEtiqueta(String idEtiqueta) {
		return listaEtiquetas.get(idEtiqueta);
	}

	private Firma getFirma(String idFirma) {
		return listaFirmas.get(idFirma);
	}

	private Imagen getImagen(String idImagen) {
		return listaImagenes.get(idImagen);
	}

}
