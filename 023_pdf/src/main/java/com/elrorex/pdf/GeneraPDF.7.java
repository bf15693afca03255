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
import com.elrorex.pdf.beans.FirmaField;
import com.elrorex.pdf.beans.ImagenBean;
import com.elrorex.pdf.beans.Leyenda;
import com.elrorex.pdf.beans.LeyendaField;
import com.elrorex.pdf.beans.Memo;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

/**
 * <p>
 * Mediante esta clase se generan las facturas en formato Pdf basada en el un
 * formato xml.</p>
 */
public class GeneraPDF {

    private InformacionAdicionalInfWrapper informacionAdicional;
    private HashMap<String, CampoAdicional> listaCamposAdicionales;
    private HashMap<String, Leyenda> listaLeyendas;
    private HashMap<String, Etiqueta> listaEtiquetas;
    private List<ElementoDesglose> listaDesglose;
    private String version;
    private String cadenaOriginal;
    private Memo memoCadenaOriginal = null;
    private String categoriaComprobante;
    private DecimalFormat formatoDecimal;
    private String regimenComprobante;

    /**
     * Se encarga de escribir la información que aparece en el pie de página de
     * la última página del documento.
     *
     * @param factura El objeto que contiene la información de la factura.
     * @param formatoFactura El objeto del que se obtiene la información de
     * formato, referente a las hojas.
     * @param canvas El objeto que se escribe el texto del pie de página.
     * @param documento El objeto que contiene el documento que se arma.
     */
    private void imprimeFooter(
            ArchivoXml factura,
            ArchivoXml formatoFactura,
            PdfContentByte canvas,
            Document documento
    ) {
        // Every list is read from the "lastPage" section of the format. Fields are printed first,
        // then memos, additional fields, legends, labels, signatures and images, and finally the
        // table-like memos.
        int nCampo;
        List<Field> listaField;
        List<EtiquetaField> listaEtiquetasField;
        List<LeyendaField> listaLeyendasField;
        List<CampoAdicionalField> listaCamposAdicionalesField;
        List<ImagenBean> listaImagenesa;
        List<Memo> listaMemo;
        String rfcReceptor = "";

        listaField = formatoFactura.getListaField("lastPage");
        for (nCampo = 0; nCampo < listaField.size(); nCampo++) {
            String prefijo = "";
            if (version.equals("CFD2010 V2.2") || version.equals("CFD2010 V2.0")) {
                prefijo = "";
            } else {
                prefijo = "cfdi:";
            }
            String valor = "";
            Field field = listaField.get(nCampo);
            // The receptor RFC is read with the base prefix before any complement override. It is
            // later passed to the default breakdown.
            rfcReceptor = factura.valorAtributo("Comprobante|Receptor|rfc", prefijo);

            // These prefix overrides run in order and the last match wins. The Moneda and total
            // lookups below also use this possibly overridden prefix.
            if (field.getCampo().equals("Complemento|TimbreFiscalDigital|FechaTimbrado")
                    || field.getCampo().equals("Complemento|TimbreFiscalDigital|UUID")
                    || field.getCampo().equals("Complemento|TimbreFiscalDigital|noCertificadoSAT")
                    ) {
                prefijo = "tfd:";
            }
            if (field.getCampo().contains("Comprobante|Complemento|Donatarias")) {
                prefijo = "donat:";
            }
            if (field.getCampo().contains("Comprobante|Complemento|Nomina")) {
                prefijo = "nomina12:";
            }
            if (field.getCampo().contains("Comprobante|Complemento|Divisas")) {
                prefijo = "divisas:";
            }

            String moneda = "";
            String total = "";
            String campo = "";
            try {
                // Each lookup falls back to a default when valorAtributo throws
                // NullPointerException. A missing attribute therefore never stops the footer from
                // printing.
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

            if (field.getCampo().equals("Comprobante|monedatotal")) {
                // A blank total is treated as "0.0", so this field always shows the currency
                // followed by a formatted number, even when the total is missing.
                valor = moneda + " " + formatoDecimal.format(Double.parseDouble((total.trim().length() > 0) ? total : "0.0"));
            } else {
                valor = campo;
            }

            if (field.getCampo().equals("Complemento|TimbreFiscalDigital|FechaTimbrado")) {
                valor = valor.replace("T", " ");
            }

            if (field.getCampo().equals("Comprobante|tiempoLimite")) {
                try {
                    valor = factura.valorAtributo("Comprobante|condicionesDePago", prefijo);
                } catch (NullPointerException e) {
                    valor = "";
                }
                if (valor.length() > 0) {
                    // Keeps only the first 10 characters of condicionesDePago, so any non-empty
                    // value must be at least 10 characters long.
                    valor = "Fecha límite de pago: " + valor.substring(0, 10);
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
            // The XML value is replaced by the category already resolved for the document.
            if (field.getCampo().equals("Comprobante|tipoDeComprobante")) {
                valor = getCategoriaComprobante();
            }

            // Carta Porte paths are resolved by getCartaPorte and replace whatever value was
            // computed above.
            if (field.getCampo().contains("CartaPorte|")) {
                valor = getCartaPorte(field.getCampo());
            }

            if (field.getCampo().equals("Comprobante|TipoCambio") && !valor.isEmpty()) {
                valor = "1 " + informacionAdicional.getCodigoMoneda() + " = " + valor + " MXN";                
            }

            if (field.getCampo().equals("Comprobante|Complemento|Nomina|TipoRegimen")) {
                if (valor.equals("1")) {
                    valor = "Asimilados a Salarios";
                }
                if (valor.equals("2")) {
                    valor = "Sueldos y Salarios";
                }
                if (valor.equals("3")) {
                    valor = "Jubilados";
                }
                if (valor.equals("4")) {
                    valor = "Pensionados";
                }
                if (valor.equals("5")) {
                    valor = "Asimilados a salarios, Miembros de las Sociedades Cooperativas de Producción.";
                }
                if (valor.equals("6")) {
                    valor = "Asimilados a salarios, Integrantes de Sociedades y Asociaciones Civiles";
                }
                if (valor.equals("7")) {
                    valor = "Asimilados a salarios, Miembros de consejos directivos, de vigilancia, consultivos, honorarios a administradores, comisarios y gerentes generales.";
                }
                if (valor.equals("8")) {
                    valor = "Asimilados a salarios, Actividad empresarial (comisionistas)";
                }
                if (valor.equals("9")) {
                    valor = "Asimilados a salarios, Honorarios asimilados a salarios";
                }
                if (valor.equals("10")) {
                    valor = "Asimilados a salarios, Ingresos acciones o títulos valor";
                }
            }

            // The totals must be numeric. A non-empty, non-numeric value makes Float.valueOf throw
            // NumberFormatException.
            if (field.getCampo().equals("Comprobante|Complemento|Nomina|TotalPercepciones") && !valor.isEmpty()) {
                valor = formatoDecimal.format(Float.valueOf(valor));
            }

            if (field.getCampo().equals("Comprobante|Complemento|Nomina|TotalOtrosPagos") && !valor.isEmpty()) {
                valor = formatoDecimal.format(Float.valueOf(valor));
            }

            if (field.getCampo().equals("Comprobante|Complemento|Nomina|TotalDeducciones") && !valor.isEmpty()) {
                valor = formatoDecimal.format(Float.valueOf(valor));
            }

            // The field's campo is overwritten with the rendered text. After this it no longer
            // holds the attribute path.
            field.setCampo(valor);
            imprimeField(field, canvas);
        }

        Memo memoDesglose = null;
        Memo memoDesgloseCantidad = null;
        Memo memoOrdenDeCompra = null;
        Memo memoFacturaParcialidades = null;

        listaMemo = formatoFactura.getListaMemo("lastPage");
        for (int nCampoMemo = 0; nCampoMemo < listaMemo.size(); nCampoMemo++) {
            String cAtributo;
            String atributo = "";
            String prefijo = "";

            if (version.equals("CFD2010 V2.2") || version.equals("CFD2010 V2.0")) {
                prefijo = "";
            } else {
                prefijo = "cfdi:";
            }

            Memo memo = listaMemo.get(nCampoMemo);
            StringTokenizer token = new StringTokenizer(memo.getCampo(), "-");

            String campo = memo.getCampo();
            //Verifica si es un campo especial (tabla)
            if (campo.contains("Desglose|")
                    || campo.contains("DesgloseCantidad|")
                    || campo.contains("Detallista|OrdenDeCompra")
                    || campo.contains("Comprobante|FacturaGlobal")
            ) {
                //almacena el objeto desglose y desgloseCantidad
                //si imprime el desglose personalizado
                if (campo.contains("Desglose|")) {
                    memoDesglose = memo;
                }
                if (campo.contains("DesgloseCantidad|")) {
                    memoDesgloseCantidad = memo;
                }
                if (campo.contains("Detallista|OrdenDeCompra")) {
                    memoOrdenDeCompra = memo;
                }
                if (campo.contains("Comprobante|FacturaGlobal")) {
                    memoFacturaParcialidades = memo;
                }
            } else {
                boolean espacio = false;
                // The memo template is split on "-". Pieces without "|" are literal text. Pieces
                // with "|" are attribute paths looked up in the invoice. The piece "|s|" inserts a
                // separator.
                do {
                    String valor = token.nextToken();
                    if (!valor.contains("|")) {
                        // This literal piece is kept only when the régimen mentions business and
                        // professional activity. For any other régimen it is dropped from the
                        // text.
                        if (valor.equals("/ Efectos Fiscales al Pago")) {
                            if (regimenComprobante.toUpperCase().contains("ACTIVIDAD EMPRESARIAL Y PROFESIONAL")
                                    || regimenComprobante.contains("Régimen Fiscal de las Personas Físicas con Actividad Empresarial y Profesional")
                                    ) {
                                atributo += valor;
                            }
                        } else {
                            atributo += valor;
                        }
                    } else if (!valor.equals("|s|")) {

                        // The prefix is reset for every path piece, so a complement prefix chosen
                        // for one piece never carries over to the next.
                        if (version.equals("CFD2010 V2.2") || version.equals("CFD2010 V2.0")) {
                            prefijo = "";
                        } else {
                            prefijo = "cfdi:";
                        }

                        // These checks run in order and the last match wins. A path that matches
                        // several complements gets the prefix of the last matching check.
                        if (valor.contains("TrasladosLocales") || valor.contains("RetencionesLocales")) {
                            prefijo = "implocal:";
                        }

                        if (valor.equals("SelloCFD|Complemento|TimbreFiscalDigital|selloCFD")
                                || valor.equals("SelloSAT|Complemento|TimbreFiscalDigital|selloSAT")
                                ) {
                            prefijo = "tfd:";
                        }
                        if (valor.contains("Comprobante|Complemento|Donatarias")) {
                            prefijo = "donat:";
                        }
                        if (valor.contains("Complemento|LeyendasFiscales|Leyenda")) {
                            prefijo = "leyendasFisc:";
                        }
                        if (valor.contains("Comprobante|Complemento|Nomina")) {
                            prefijo = "nomina12:";
                        }
                        if (valor.contains("Comprobante|Complemento|Divisas")) {
                            prefijo = "divisas:";
                        }

                        String aux;
                        cAtributo = "";
                        
                        if (memo.getCampo().equals("Comprobante|Complemento|Divisas|tipoOperacion") && !valor.isEmpty()) {
                            valor = "Divisas - Tipo de Operación: " + valor;
                        }     
                        
                        try {
                            cAtributo = factura.valorAtributo(valor, prefijo);
                        } catch (NullPointerException e) {
                            cAtributo = "";
                        }

                        if (memo.getCampo().equals("Comprobante|Complemento|Nomina|TipoRegimen")) {
                            if (valor.equals("1")) {
                                valor = "Asimilados a Salarios";
                            }
                            if (valor.equals("2")) {
                                valor = "Sueldos y Salarios";
                            }
                            if (valor.equals("3")) {
                                valor = "Jubilados";
                            }
                            if (valor.equals("4")) {
                                valor = "Pensionados";
                            }
                            if (valor.equals("5")) {
                                valor = "Asimilados a salarios, Miembros de las Sociedades Cooperativas de Producción.";
                            }
                            if (valor.equals("6")) {
                                valor = "Asimilados a salarios, Integrantes de Sociedades y Asociaciones Civiles";
                            }
                            if (valor.equals("7")) {
                                valor = "Asimilados a salarios, Miembros de consejos directivos, de vigilancia, consultivos, honorarios a administradores, comisarios y gerentes generales.";
                            }
                            if (valor.equals("8")) {
                                valor = "Asimilados a salarios, Actividad empresarial (comisionistas)";
                            }
                            if (valor.equals("9")) {
                                valor = "Asimilados a salarios, Honorarios asimilados a salarios";
                            }
                            if (valor.equals("10")) {
                                valor = "Asimilados a salarios, Ingresos acciones o títulos valor";
                            }
                        }

                        String condicionesPago = "";
                        try {
                            condicionesPago = factura.valorAtributo("Comprobante|condicionesDePago", prefijo);
                        } catch (NullPointerException e) {
                            condicionesPago = "";
                        }

                        if (valor.equals("CadenaOriginal|CadenaOriginal")) {
                            cAtributo = cadenaOriginal;
                        }

                        // The SAT complement original string is taken from the invoice instead of
                        // from an attribute lookup.
                        if (valor.equals("CadenaOriginal|Complemento|TimbreFiscalDigital|CadenaOriginal")) {
                            cAtributo = factura.cadenaOriginalComplementoSat();
                        }

                        if (valor.contains("Comprobante|condicionesDePago")
                                && !condicionesPago.isEmpty()) {
                            // Keeps everything from the twelfth character onward of
                            // condicionesDePago, dropping the first 11 characters. The stored
                            // value must therefore be at least 11 characters long. The check above
                            // only guards against an empty value.
                            cAtributo = condicionesPago.substring(11, condicionesPago.length());
                        }

                        if (valor.contains("Comprobante|motivoDescuento")) {
                            aux = "";
                            try {
                                aux = factura.valorAtributo("Comprobante|descuento", prefijo);
                            } catch (NullPointerException e) {
                                aux = "";
                            }
                            // The word "Descuento" is shown if either the discount reason or the
                            // discount amount is present.
                            if (cAtributo.length() > 0 || aux.length() > 0) {
                                cAtributo = "Descuento";
                            }
                        }

                        // Rate attributes are blanked whenever they have a value, so they never
                        // appear in the memo text.
                        if ((valor.contains("tasa") || valor.contains("Tasa")) && cAtributo.length() > 0) {
                            cAtributo = "";
                        }

                        // Subtotal, discount and amount values are formatted as numbers unless
                        // they belong to Retenciones|Retencion. The value must be parseable by
                        // Float.valueOf.
                        if ((valor.contains("subTotal")
                                || valor.contains("Comprobante|descuento")
                                || valor.contains("importe")
                                || valor.contains("Importe")
                                )
                                && !valor.contains("Retenciones|Retencion")
                                && !cAtributo.isEmpty()
                        ) {
                            cAtributo = formatoDecimal.format(Float.valueOf(cAtributo));
                        }

                        if (valor.equals("Total|CantidadConLetra")) {
                            try {
                                cAtributo = factura.valorAtributo("Comprobante|total", prefijo);
                            } catch (NullPointerException e) {
                                cAtributo = "";
                            }
                            // Splits the total on "." to build the amount in words. For "1234.5",
                            // entero is "1234" and decimal is "5", which is padded to "50". For
                            // "1234.567", decimal is cut to "56". For "1234" there is no second
                            // token and decimal stays "00".
                            StringTokenizer tokenMoneda = new StringTokenizer(cAtributo, ".");
                            String entero = "";
                            String decimal = "00";
                            // deja como máximo un token (la parte decimal) en tokenMoneda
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
                                decimal += "0";
                            }

                            String moneda = "";
                            try {
                                moneda = factura.valorAtributo("Comprobante|Moneda", prefijo);
                            } catch (NullPointerException e) {
                                moneda = "";
                            }

                            String tipoMoneda = "";
                            // The singular currency word is used only when the integer part is
                            // exactly "1". Values like "01" or "0" take the plural form.
                            if (entero.equals("1")) {
                                tipoMoneda = informacionAdicional.getTipoMonedaSingular();
                            } else {
                                tipoMoneda = informacionAdicional.getTipoMonedaPlural();
                            }

                            // An empty or non-numeric integer part makes Integer.valueOf throw
                            // NumberFormatException. In that case the amount in words is left
                            // blank.
                            try {
                                cAtributo = NumeroaLetra.convertNumberToLetter(Integer.valueOf(entero), tipoMoneda.toUpperCase()) + ", " + decimal + "/100" + " " + moneda;
                            } catch (NumberFormatException e) {
                                cAtributo = "";
                            }

                        }

                        if (valor.equals("Emisor|ExpedidoEn|Comprobante|fecha")) {
                            cAtributo = cAtributo.replace("T", " ");

                        }
                        // Withheld taxes get the " Retenido" suffix only when the tax value is
                        // present.
                        if (valor.contains("Retencion|impuesto")) {
                            if (cAtributo.length() > 0) {
                                cAtributo += " Retenido";
                            }
                        }
                        // Values that resolve to empty add nothing, not even a space. Missing
                        // attributes therefore leave no gaps in the line.
                        if (cAtributo.length() > 0) {
                            if (atributo.length() > 0) {
                                // Right after a "|s|" marker, which already ends in a space, the
                                // next value is appended without an extra leading space. The flag
                                // is then cleared.
                                if (espacio == true) {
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
            // The original-string memo is copied into memoCadenaOriginal with its campo set to the
            // full cadenaOriginal. It is not printed in this loop.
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
                // Memos whose template mentions Desglose, Addenda or LeyendasFiscales are printed
                // through imprimeDireccion. All others go through imprimeMemo.
                if (!memo.getCampo().contains("Desglose") && !memo.getCampo().contains("Addenda") && !memo.getCampo().contains("LeyendasFiscales")) {
                    memo.setCampo(atributo);
                    imprimeMemo(memo, canvas);
                } else {
                    memo.setCampo(atributo);
                    imprimeDireccion(memo, canvas);
                }
            }
        }

        listaCamposAdicionalesField = formatoFactura.getListaCamposAdicionalesField("lastPage");
        imprimeCampoAdicional(listaCamposAdicionalesField, canvas);
        listaLeyendasField = formatoFactura.getListaLeyendas("lastPage");
        imprimeLeyenda(listaLeyendasField, canvas);
        listaEtiquetasField = formatoFactura.getListaEtiquetas("lastPage");
        imprimeEtiqueta(listaEtiquetasField, canvas);
        List<FirmaField> listaFirmasField = formatoFactura.getListaFirmas("lastPage");
        imprimeFirma(listaFirmasField, canvas);

        listaImagenesa = formatoFactura.getListaImagen("lastPage");
        imprimeImagen(listaImagenesa, documento);

        // A custom breakdown takes precedence whenever listaDesglose has elements. Otherwise the
        // default breakdown is printed, except for payroll and withholding documents, which get
        // none.
        if (listaDesglose.size() > 0) {
            imprimeDesglosePersonalizado(memoDesglose, memoDesgloseCantidad, canvas);
        } else {
            if ((!categoriaComprobante.equals("RECIBO DE NÓMINA")
                    && !categoriaComprobante.equals("NÓMINA")
                    && !categoriaComprobante.equals("RETENCIONES E INFORMACIÓN DE PAGOS")
                    )
            ) {
                DesgloseDefaultBean desglose = factura.getElementosDesgloseDefault(informacionAdicional.getCodigoMoneda());
                imprimeDesglose(memoDesglose, memoDesgloseCantidad, canvas, desglose, rfcReceptor, false);
            }
        }

        String ordenDeCompra;
        // The purchase-order text is printed only when the format defines its memo. An empty order
        // number is printed as-is, without the label.
        if (memoOrdenDeCompra != null) {
            ordenDeCompra = factura.getOrdenDeCompra();
            if (!ordenDeCompra.isEmpty()) {
                ordenDeCompra = "Orden de Compra: " + ordenDeCompra;
            }
            if (memoOrdenDeCompra != null) {
                imprimeOrdenDeCompra(memoOrdenDeCompra, canvas, ordenDeCompra);
            }
        }

        String facturaParcialidadoes;
        // The global invoice text is printed only when the format defines a memo for it.
        if (memoFacturaParcialidades != null) {
            facturaParcialidadoes = factura.getFacturaParcialiades();
            if (memoFacturaParcialidades != null) {
                imprimeFacturaFiscalOrig(memoFacturaParcialidades, canvas, facturaParcialidadoes);
            }
        }

    }

    /**
     * Returns null when no additional field is registered under the id.
     */
    private CampoAdicional getCampoAdicional(String idCampoAdicional) {
        return listaCamposAdicionales.get(idCampoAdicional);
    }

    /**
     * Returns null when no legend is registered under the id.
     */
    private Leyenda getLeyenda(String idLeyenda) {
        return listaLeyendas.get(idLeyenda);
    }

    /**
     * Returns null when no label is registered under the id.
     */
    private Etiqueta getEtiqueta(String idEtiqueta) {
        return listaEtiquetas.get(idEtiqueta);
    }

}
