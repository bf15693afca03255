package com.elrorex.pdf;
import com.bratanix.desktop.sdk.utils.BIFontUtils;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfContentByte;
import com.elrorex.pdf.beans.CampoAdicionalField;
import com.elrorex.pdf.beans.ConceptoImpresionBean;
import com.elrorex.pdf.beans.DesgloseDefaultBean;
import com.elrorex.pdf.beans.ElementoDesglose;
import com.elrorex.pdf.beans.EtiquetaField;
import com.elrorex.pdf.beans.Field;
import com.elrorex.pdf.beans.FirmaField;
import com.elrorex.pdf.beans.ImagenBean;
import com.elrorex.pdf.beans.LeyendaField;
import com.elrorex.pdf.beans.Memo;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public class GeneraPDF {

	private InformacionAdicionalInfWrapper informacionAdicional;

	private List<ElementoDesglose> listaDesglose;

    private String version;
    private String cadenaOriginal;

    private Memo memoCadenaOriginal = null;
    private String categoriaComprobante;
    private DecimalFormat formatoDecimal;

    private String regimenComprobante;
	
	/**
	 * Agrega a las columnas de retenciones los valores del impuesto retenido
	 * indicado por el parametro indice, rellenando cada columna con lineas
	 * vacias hasta completar max + 1 lineas
	 * 
	 * @param factura
	 *            - ArchivoXml del cual se obtienen los impuestos retenidos
	 * @param conceptos
	 *            - columnas del pdf que muestran el concepto detallado
	 * @param max
	 *            - numero maximo de lineas de la fila
	 * @param indice
	 *            - posicion del impuesto retenido
	 */
	private Map<String, ConceptoImpresionBean> llenaImpuestos(
			ArchivoXml factura, Map<String, ConceptoImpresionBean> conceptos,
			int max, int indice) {

		String idColumna = "baseRetencion";
		ConceptoImpresionBean columna = conceptos.get(idColumna);
		List<String> listaTemp = null;

		// Empty or missing bases add nothing to this column; a non-empty base must parse as a
		// double or Double.parseDouble throws.
		if (columna != null && factura.listaImpRetenidos.get(indice).getBaseRet() != null && !factura.listaImpRetenidos.get(indice).getBaseRet().isEmpty()) {
			listaTemp = getListaString(formatoDecimal.format(Double
					.parseDouble(factura.listaImpRetenidos.get(indice)
							.getBaseRet())), columna);

			// Pads to max + 1 lines so every column spans the same number of lines for this row
			// and the next row starts level across columns.
			while (listaTemp.size() < max + 1) {
				listaTemp.add("");
			}
			columna.getLineasConcepto().addAll(listaTemp);
			conceptos.put(idColumna, columna);
			// addAll has already copied the elements into the column, so clearing the temporary
			// list leaves the column intact.
			listaTemp.clear();
		}

		idColumna = "impuesto";
		columna = conceptos.get(idColumna);
		if (columna != null) {
			listaTemp = getListaString(factura.listaImpRetenidos.get(indice)
					.getImpuesto(), columna);

			while (listaTemp.size() < max + 1) {
				listaTemp.add("");
			}
			columna.getLineasConcepto().addAll(listaTemp);
			conceptos.put(idColumna, columna);
			listaTemp.clear();
		}
		idColumna = "montoRetenido";
		columna = conceptos.get(idColumna);
		if (columna != null && factura.listaImpRetenidos.get(indice).getMontoRet() != null && !factura.listaImpRetenidos.get(indice).getMontoRet().isEmpty()) {
			listaTemp = getListaString(formatoDecimal.format(Double
					.parseDouble(factura.listaImpRetenidos.get(indice)
							.getMontoRet())), columna);

			while (listaTemp.size() < max + 1) {
				listaTemp.add("");
			}
			columna.getLineasConcepto().addAll(listaTemp);
			conceptos.put(idColumna, columna);
			listaTemp.clear();
		}
		idColumna = "TipoPagoRetencion";
		columna = conceptos.get(idColumna);
		if (columna != null) {
			listaTemp = getListaString(factura.listaImpRetenidos.get(indice)
					.getTipoPagoRet(), columna);

			while (listaTemp.size() < max + 1) {
				listaTemp.add("");
			}
			columna.getLineasConcepto().addAll(listaTemp);
			conceptos.put(idColumna, columna);
			listaTemp.clear();
		}
		if (informacionAdicional.getColumnas() != null
				&& informacionAdicional.getColumnas().entrySet() != null) {
			// Each value list holds one entry per retained tax, read by the same indice as
			// listaImpRetenidos.
			for (Iterator<?> it = informacionAdicional.getColumnas().entrySet().iterator(); it
					.hasNext();) {
				@SuppressWarnings("rawtypes")
				Map.Entry e = (Map.Entry) it.next();

				@SuppressWarnings("unchecked")
				List<String> lista = (List<String>) e.getValue();

				idColumna = (String) e.getKey();
				columna = conceptos.get(idColumna);

				if (columna != null) {

					listaTemp = getListaString(lista.get(indice),
							columna);
					while (listaTemp.size() < max + 1) {
						listaTemp.add("");
					}

					columna.getLineasConcepto().addAll(listaTemp);
					conceptos.put(idColumna, columna);
					listaTemp.clear();
				}
			}
		}

		return conceptos;
	}

	/**
	 * Obtiene la ruta del archivo de la fuente especificada
	 * 
	 * @param idFont
	 *            - nombre de la fuente
	 * @return String con la ruta de la fuente, o cadena vacia si no esta
	 *         registrada
	 */

	private String getFontPath(String idFont) {

		String pathFont = "";

		// "Dialog.plain" and any font not in BIFontUtils.fontMap both yield "", as do null and
		// empty names.
		if ("Dialog.plain".equals(idFont)) {
			pathFont = "";
		} else {

			if (idFont != null && !SAFEUtils.isStringEmpty(idFont)) {
				Set<String> keyMap = BIFontUtils.fontMap.keySet();

				if (keyMap.contains(idFont)) {

					pathFont = (String) BIFontUtils.fontMap.get(idFont);

				} else {
					pathFont = "";
				}
			} else {
				pathFont = "";
			}

		}
		return pathFont;
	}

	/**
	 * Prints the last-page fields, memos, extra fields, legends, labels, signatures and images,
	 * then the breakdown, purchase order and global invoice blocks.
	 */
	private void imprimeFooterRetenciones(ArchivoXml factura, ArchivoXml formatoFactura, PdfContentByte canvas, Document documento) {

		String rfcReceptor = "";


		List<Field> listaField = formatoFactura.getListaField("lastPage");
		int nCampo = 0;
		for (int i = 0; i < listaField.size(); i++) {
			Field field;
			String prefijo = "";

			prefijo = "retenciones:";

			String valor = "";

			field = listaField.get(i);

			// The receptor RFC is read from the retenciones node and later passed to
			// imprimeDesglose.
			rfcReceptor = factura.valorAtributo("Retenciones|Receptor|RFCRecep", prefijo);

			// Stamp fields live under the tfd prefix; every other field is read under retenciones.
			if (field.getCampo().equals("Complemento|TimbreFiscalDigital|FechaTimbrado")
					|| field.getCampo().equals("Complemento|TimbreFiscalDigital|UUID")
					|| field.getCampo().equals("Complemento|TimbreFiscalDigital|noCertificadoSAT")) {
				prefijo = "tfd:";
			}

			String moneda = "";
			String totalOperacion = "";
			String campo= "";
			// A missing total reads as "0.0" so the monedatotal format below still has a number.
			try {
				totalOperacion = factura.valorAtributo("Totales|montoTotOperacion", prefijo);
			}catch (NullPointerException e){
				totalOperacion = "0.0";
			}
			try {
				campo = factura.valorAtributo(field.getCampo(), prefijo);
			}catch (NullPointerException e){
				campo = "";
			}
			if (field.getCampo().equals("Comprobante|monedatotal")) {
				valor = moneda + " " + formatoDecimal.format(Double
						.parseDouble(totalOperacion.trim()
								.length() > 0 	? totalOperacion : "0.0"));
			} else {
				valor = campo;
			}

			if (field.getCampo().equals("Complemento|TimbreFiscalDigital|FechaTimbrado")) {
				// Replaces every "T" in the stamp timestamp, turning the date/time separator into
				// a space.
				valor = valor.replace("T", " ");
			}

			// Overwrites the field's path with its resolved value, so the format bean is changed
			// in place.
			field.setCampo(valor);
			imprimeField(field, canvas);

		}

		Memo memoDesglose = null;
		Memo memoDesgloseCantidad = null;
		Memo memoOrdenDeCompra = null;
		Memo memoFacturaParcialidades = null;
				
		List<Memo> listaMemo = formatoFactura.getListaMemo("lastPage");

		for (int i = 0; i < listaMemo.size(); i++) {
			String atributo = "";
			String prefijo = "";
			if (version.equals("CFD2010 V2.2") || version.equals("CFD2010 V2.0")) {
				prefijo = "";
			} else {
				prefijo = "cfdi:";
			}

			Memo memo = listaMemo.get(i);
			StringTokenizer token = new StringTokenizer(memo.getCampo(), "-");
			
			String campo = memo.getCampo();
			// Breakdown, purchase-order and global-invoice memos are only stored here and printed
			// after the loop, once all lists are known.
			if(campo.contains("Desglose|") || campo.contains("DesgloseCantidad|") ||
					campo.contains("Detallista|OrdenDeCompra") ||
					campo.contains("Comprobante|FacturaGlobal")) {
				
				if(campo.contains("Desglose|"))
				{
					memoDesglose = memo;
				}
				if(campo.contains("DesgloseCantidad|"))
				{
					memoDesgloseCantidad = memo;
				}
				if(campo.contains("Detallista|OrdenDeCompra"))
				{
					memoOrdenDeCompra = memo;	
				}
				if(campo.contains("Comprobante|FacturaGlobal"))
				{
					memoFacturaParcialidades = memo;					
				}
				
			}
			else
			{
			
			
			// Los segmentos sin "|" son texto literal, los demas son rutas de atributos; "|s|" es un separador
			boolean espacio = false;
			do {

				String valor = token.nextToken();
				if (!valor.contains("|")) {
					// This literal appears only for regimes with business and professional
					// activity.
					if(valor.equals("/ Efectos Fiscales al Pago"))
					{
						if(regimenComprobante.toUpperCase().contains("ACTIVIDAD EMPRESARIAL Y PROFESIONAL")
								|| regimenComprobante.contains("Régimen Fiscal de las Personas Físicas con Actividad Empresarial y Profesional"))
							atributo += valor;
					}else {
						atributo += valor;
					}
				} else if (!valor.equals("|s|")) {
					// Path segments are read under retenciones, except the two stamp seals under
					// tfd.
					prefijo = "retenciones:";

					if (valor.equals("SelloCFD|Complemento|TimbreFiscalDigital|selloCFD")	|| valor.equals("SelloSAT|Complemento|TimbreFiscalDigital|selloSAT")) {
						prefijo = "tfd:";
					}
					String cAtributo = "";
					try {
						cAtributo = factura.valorAtributo(valor, prefijo);
					}catch (NullPointerException e){
						cAtributo = "";
					}
					// The stamp's original chain comes from factura.cadenaOriginalComplementoSat,
					// not from an attribute.
					if (valor.equals("CadenaOriginal|Complemento|TimbreFiscalDigital|CadenaOriginal")) {
						cAtributo = factura.cadenaOriginalComplementoSat();
					}
					if (valor.equals("Total|CantidadConLetra")) {
						try {
                            cAtributo = factura.valorAtributo("Totales|montoTotOperacion", prefijo);
                        }catch (NullPointerException e){
                            cAtributo = "";
                        }
						// Splits the total on "." into integer and cents, e.g. "1234.5" gives 1234
						// and "50", "1234.567" gives "56" (truncated, not rounded), and "1234"
						// keeps "00".
						StringTokenizer tokenMoneda = new StringTokenizer(
								cAtributo, ".");
						String entero = "";
						String decimal = "00";
                        try {

                            if (tokenMoneda.countTokens() > 0) {
                                entero = tokenMoneda.nextToken();
                            }
                        }catch (NullPointerException e){
                            entero = "";
                        }
						if (tokenMoneda.countTokens() == 1) {
							decimal = tokenMoneda.nextToken();
						}

						if (decimal.length() > 1) {
							decimal = decimal.substring(0, 2);
						} else {
							decimal += "0";
						}

						String moneda = "";
						moneda = "MXN";

						String tipoMoneda = "";

						// Only an integer part of exactly "1" takes the singular currency name.
						if (entero.equals("1"))
							tipoMoneda = informacionAdicional.getTipoMonedaSingular();
						else
							tipoMoneda = informacionAdicional.getTipoMonedaPlural();
                        // Produces "<words> <CURRENCY>, 50/100 MXN"; an empty integer part or one
                        // beyond int range fails to parse and leaves the text empty.
                        try {
                            cAtributo = NumeroaLetra.convertNumberToLetter(
                                    Integer.valueOf(entero).intValue(), tipoMoneda.toUpperCase()) + ", " + decimal + "/100" + " " + moneda;
                        }catch (NumberFormatException e){
                            cAtributo = "";
                        }
					}

					if (cAtributo.length() > 0) {
						if (atributo.length() > 0) {
							// After a "|s|" separator, which already ends in a space, the next
							// value is joined without another space.
							if (espacio) {
								atributo += "" + cAtributo;
								espacio = false;
							} else {
								atributo += " " + cAtributo;
							}
						} else {
							atributo = cAtributo;
						}
					}
				} else {
					atributo += " |s| ";
					espacio = true;
				}
			} while (token.hasMoreTokens());
			}
			
			
			
			// The original-chain memo is not printed here; a copy is kept in memoCadenaOriginal
			// with its text set to cadenaOriginal.
			if(memo.getCampo().equals("CadenaOriginal|CadenaOriginal")) {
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
			}else if (memo.getCampo().contains("Desglose") || memo.getCampo().contains("Addenda") || memo.getCampo().contains("LeyendasFiscales")) {
				memo.setCampo(atributo);
				imprimeDireccion(memo, canvas);
			} else {
				memo.setCampo(atributo);

				imprimeMemo(memo, canvas);
			}
		}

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
		
		// A custom breakdown list takes precedence; otherwise the default breakdown is built in
		// the configured currency code.
		if(listaDesglose.size()>0) {
				imprimeDesglosePersonalizado(memoDesglose, memoDesgloseCantidad, canvas);
		}else {
			// Payroll receipts and withholding documents get no default breakdown.
			if(!(categoriaComprobante.equals("RECIBO DE NÓMINA")	|| categoriaComprobante.equals("RETENCIONES E INFORMACIÓN DE PAGOS"))){
				
				DesgloseDefaultBean desglose = null;
				
				desglose = factura.getElementosDesgloseDefault(informacionAdicional.getCodigoMoneda());
				
				
				imprimeDesglose(memoDesglose, memoDesgloseCantidad, canvas, desglose, rfcReceptor, false);
			
				
			}
		}
		
			
		//OrdenDeCompra
				if(memoOrdenDeCompra != null) {
					String ordenDeCompra = factura.getOrdenDeCompra();
					// The label is added only when there is an order number, so an empty one
					// prints as empty text.
					if(!ordenDeCompra.isEmpty()) {
						ordenDeCompra = "Orden de Compra: "+ordenDeCompra;
					}
					
					if(memoOrdenDeCompra != null) {
						imprimeOrdenDeCompra(memoOrdenDeCompra, canvas, ordenDeCompra);
					}
				}
				
				//FacturaParcialidades
				
				if(memoFacturaParcialidades != null) {
					String facturaParcialidadoes = factura.getFacturaParcialiades();
				
					
					if(memoFacturaParcialidades != null) {
						imprimeFacturaFiscalOrig(memoFacturaParcialidades, canvas, facturaParcialidadoes);
					}
				}			
		}

}
