package com.elrorex.pdf;

import com.bratanix.desktop.sdk.constants.NominaConstantes;
import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfContentByte;
import com.elrorex.pdf.beans.CampoAdicionalField;
import com.elrorex.pdf.beans.EtiquetaField;
import com.elrorex.pdf.beans.Field;
import com.elrorex.pdf.beans.FirmaField;
import com.elrorex.pdf.beans.ImagenBean;
import com.elrorex.pdf.beans.LeyendaField;
import com.elrorex.pdf.beans.Memo;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;
import java.text.DecimalFormat;
import java.util.List;
import java.util.StringTokenizer;

public class GeneraPDF {

    private String regimenComprobante;

    /**
     * Categoria del comprobante es un objeto que guarda el TipoComprobante.
     */
    private String categoriaComprobante;

    private DecimalFormat formatoDecimal;

    private InformacionAdicionalInfWrapper informacionAdicional;

    private String version;

    /**
     * Fills the header of one page: first every "allPages" field, then every "allPages" memo, then
     * extra fields, legends, labels, signatures and images, and last the purchase order,
     * subcontracting and global invoice memos. actual and total only feed the "Página actual de
     * total" text.
     */
    private void imprimeHeader(ArchivoXml factura, ArchivoXml formatoFactura, PdfContentByte canvas, int actual, int total, Document documento) {

        //Se crean objetos de la clase Memo para poder imprimir correctamente
        Memo memoDesglose = null;
        Memo memoDesgloseCantidad = null;
        Memo memoOrdenDeCompra = null;
        Memo memoFacturaParcialidades = null;
        Memo memoSubcontratacion = null;
        String rfc = "";

        //Se le asigna el valor del rfc dependiendo la version, el default es el nuevo ("")
        if (version.equals("CFDI2011 V3.2") || version.equals("CFDI2011 V3.0")) {
            rfc = factura.valorAtributo("Receptor|rfc", "cfdi:");
        } else {
            rfc = factura.valorAtributo("Receptor|rfc", "");
        }

        boolean isNoPedido = false;

        //Obtiene el listado de Fields/Campos de la configuración del PDF para llenar los datos del Header de la Factura
        List<Field> listaField = formatoFactura.getListaField("allPages");

        // Each field's path is replaced by its printed value at the end of the loop (setCampo). So
        // the same Field objects cannot be filled twice from the same configuration.
        for (int i = 0; i < listaField.size(); i++) {
            // Namespace prefix that valorAtributo uses to read the path: none for CFD 2.x, "cfdi:"
            // otherwise. Complement paths replace it below, and the last matching test wins.
            String prefijo = "";
            if (version.equals("CFD2010 V2.2") || version.equals("CFD2010 V2.0")) {
                prefijo = "";
            } else {
                prefijo = "cfdi:";
            }

            String valor = "";
            Field field = listaField.get(i);

            //Si el campo es de los que se encuentran en el timbre, se le asigna el prefijo tfd para recuperar el valor de ahí
            if (field.getCampo().equals("Complemento|TimbreFiscalDigital|FechaTimbrado")
                    || field.getCampo().equals("Complemento|TimbreFiscalDigital|UUID")
                    || field.getCampo().equals("Complemento|TimbreFiscalDigital|noCertificadoSAT")) {
                prefijo = "tfd:";
            }

            //Se agrego la condición para el complemento de donatarias
            if (field.getCampo().contains("Comprobante|Complemento|Donatarias")) {
                prefijo = "donat:";
            }

            //se agrego la condición para el complemento nominas
            if (field.getCampo().contains("Comprobante|Complemento|Nomina")) {
                prefijo = "nomina12:";
            }

            //Se agrego la condición para los campos del complemento de divisas
            if (field.getCampo().contains("Comprobante|Complemento|Divisas")) {
                prefijo = "divisas:";
            }
            // valor is always "" at this point, so this test is never true. The working labeling
            // for this path comes after the lookup.
            if (field.getCampo().equals("Comprobante|Complemento|Divisas|tipoOperacion") && !valor.isEmpty()) {
                valor = "Divisas - Tipo de Operación: ".concat(valor);
            }

            String serie = "", folio = "", campo = "", condicionesPago = "";
            // Each read is wrapped on its own, so a missing node turns into "" for that value
            // only. It does not stop the page.
            try {
                serie = factura.valorAtributo("Comprobante|serie", prefijo);
            } catch (NullPointerException ex) {
                serie = "";
            }
            try {
                folio = factura.valorAtributo("Comprobante|folio", prefijo);
            } catch (NullPointerException ex) {
                folio = "";
            }
            try {
                campo = factura.valorAtributo(field.getCampo(), prefijo);
            } catch (NullPointerException ex) {
                campo = "";
            }

            try {
                condicionesPago = factura.valorAtributo("Comprobante|condicionesDePago", prefijo);
            } catch (NullPointerException ex) {
                condicionesPago = "";
            }
            // A non-empty serie gets " - " appended. For serie "A" and folio "123",
            // "Comprobante|seriefolio" prints "A -  123". With no serie it prints " 123".
            serie = (serie != null && serie.trim().length() > 0) ? serie + " - " : "";
            if (field.getCampo().equals("Comprobante|seriefolio")) {
                valor = serie + " " + folio;
            } else {
                valor = campo;
            }

            if (field.getCampo().equals("Comprobante|NumCtaPago") && !valor.isEmpty()) {
                valor = "No. de Cuenta: ".concat(valor);
            }

            if (field.getCampo().equals("Comprobante|Complemento|Divisas|tipoOperacion") && !valor.isEmpty()) {
                valor = "Divisas - Tipo de Operación: ".concat(valor);
            }

            //Muestra el telefono del emisor en el campo de telefono
            if (field.getCampo().equals("Emisor|telefono") && informacionAdicional.getTelefonoEmisor() != null && !informacionAdicional.getTelefonoEmisor().isEmpty()) {
                valor = "Tel. " + informacionAdicional.getTelefonoEmisor();
            }
            //Para mostrar el número de páginas
            if (field.getCampo().contains("Comprobante|Paginas")) {

                valor = "Página " + actual + " de " + total;
            }

            //Para mostrar la fecha límite de pago
            if (field.getCampo().equals("Comprobante|tiempoLimite") && !condicionesPago.isEmpty()) {
                // Keeps the first 10 characters of the payment conditions, for example the date
                // part of a timestamp like "2024-01-31T00:00:00". A shorter non-empty value throws
                // StringIndexOutOfBoundsException.
                valor = "Fecha límite de pago: ".concat(condicionesPago.substring(0, 10));
            }

            //Muestra el no. de autorizacion del complemento de Donatarias
            if (field.getCampo().equals("Comprobante|Complemento|Donatarias|noAutorizacion") && !valor.isEmpty()) {
                valor = "No. de Autorización: " + valor;
            }

            //Muestra la fecha de autorizacion del complemento de Donatarias
            if (field.getCampo().equals("Comprobante|Complemento|Donatarias|fechaAutorizacion") && !valor.isEmpty()) {
                valor = "Fecha de Autorización: " + valor;
            }

            //Muestra el tipo de Comprobante
            if (field.getCampo().equals("Comprobante|tipoDeComprobante")) {
                // The tipoDeComprobante path prints the stored category text, not the XML value.
                valor = getCategoriaComprobante();
            }

            //Para el complemento de cartaPorte
            if (field.getCampo().contains("CartaPorte|")) {
                // Any path holding "CartaPorte|" is filled by getCartaPorte. This overrides
                // whatever the generic lookup returned.
                valor = getCartaPorte(field.getCampo());
            }

            //Muestra Valor Divisa
            if (field.getCampo().equals("Comprobante|TipoCambio") && !valor.isEmpty()) {
                // Example: code "USD" and value "17.05" print "1 USD = 17.05 MXN".
                valor = "1 " + informacionAdicional.getCodigoMoneda() + " = " + valor + " MXN";
            }

            //Se muestran los datos de los campos de nomina
            if (field.getCampo().equals("Comprobante|Complemento|Nomina|Receptor|TipoRegimen")) {
                // Catalog lookups can return null when the code is not a key. The null check
                // before setCampo turns that into "".
                valor = (String) NominaConstantes.TIPO_REGIMEN.get(valor);
            }
            if (field.getCampo().equals("Comprobante|Complemento|Nomina|Receptor|RiesgoPuesto")) {
                valor = (String) NominaConstantes.RIESGO_P.get(valor);
            }

            //metodo de pago
            if (field.getCampo().equals("Comprobante|metodoDePago") && (informacionAdicional.getMetodoPago() != null) && (informacionAdicional.getMetodoPago().length() > 0)) {
                valor = informacionAdicional.getMetodoPago();
            }

            if (field.getCampo().equals("Comprobante|Complemento|Nomina|TipoNomina")) {
                valor = (String) NominaConstantes.TIPO_NOM.get(valor);
            }

            if (field.getCampo().equals("Comprobante|Complemento|Nomina|Receptor|TipoContrato")) {
                valor = (String) NominaConstantes.TIPOCONTRATO.get(valor);
            }
            if (field.getCampo().equals("Comprobante|Complemento|Nomina|Receptor|TipoJornada")) {
                valor = (String) NominaConstantes.TIPO_JORNADA.get(valor);
            }

            if (field.getCampo().equals("Comprobante|Complemento|Nomina|Receptor|ClaveEntFed")) {
                valor = (String) NominaConstantes.ESTADO_CV.get(valor);
            }

            if (field.getCampo().equals("Comprobante|Complemento|Nomina|Receptor|Banco")) {
                valor = (String) NominaConstantes.BANCOS.get(valor);
            }
            if (field.getCampo().equals("Comprobante|Complemento|Nomina|Receptor|PeriodicidadPago")) {
                valor = (String) NominaConstantes.PERIODICIDAD_PAGO.get(valor);
            }

            // A value made null by an earlier catalog step would throw here. That happens only if
            // this path also matched one of the catalog paths above, which does not occur with
            // these exact strings.
            if (field.getCampo().equals("Comprobante|Complemento|Nomina|Emisor|Curp") && !valor.isEmpty()) {
                valor = "CURP: ".concat(valor);
            }

            if (field.getCampo().equals("Comprobante|Complemento|Nomina|Emisor|RfcPatronOrigen") && !valor.isEmpty()) {
                valor = "RFC patrOn Origen: ".concat(valor);
            }
            if (field.getCampo().equals("Comprobante|Complemento|Nomina|Emisor|EntidadSNCF|OrigenRecurso") && !valor.isEmpty()) {
                valor = (String) NominaConstantes.ORIGEN_RECURSO.get(valor);
            }
            if (field.getCampo().equals("Comprobante|Complemento|Nomina|TotalOtrosPagos") && !valor.isEmpty()) {
                // Parsed as Float, so amounts keep only about 7 significant digits before
                // formatting. A value that is not numeric throws NumberFormatException, which is
                // not caught here.
                valor = formatoDecimal.format(Float.valueOf(valor));
            }
            if (field.getCampo().equals("Comprobante|Complemento|Nomina|TotalDeducciones") && !valor.isEmpty()) {
                valor = formatoDecimal.format(Float.valueOf(valor));
            }

            //Se comprueba que el valor obtenido no sea nulo, ya que puede pasar que la cadena busqueda no exista y nos regresara error.
            if (valor == null) {
                valor = "";
            }

            field.setCampo(valor);// Asigna el valor al field, ya que solo de debe de hacer el reemplazo del valor imprimirField
            imprimeField(field, canvas);
        }
        // Reset to the main namespace for the memo loop. Each token inside the loop sets it again,
        // so a complement prefix never carries over from one token to the next.
        String prefijo = "";
        if (version.equals("CFD2010 V2.2") || version.equals("CFD2010 V2.0")) {
            prefijo = "";
        } else {
            prefijo = "cfdi:";
        }
        List<Memo> listaMemo = formatoFactura.getListaMemo("allPages");
        for (int i = 0; i < listaMemo.size(); i++) {
            String atributo = "";
            Memo memo = listaMemo.get(i);

            //Si se trata del Memo de Orden de Compra, Factura Global o Subcontratación, este se omite pues es el Memo especial para estas informaciones.
            if (memo.getCampo().contains("Detallista|OrdenDeCompra") || memo.getCampo().contains("Comprobante|FacturaGlobal") || memo.getCampo().contains("Nomina|Receptor|SubContratacion")) {
                if (memo.getCampo().contains("Detallista|OrdenDeCompra")) {
                    memoOrdenDeCompra = memo;
                }
                if (memo.getCampo().contains("Comprobante|FacturaGlobal")) {
                    memoFacturaParcialidades = memo;
                }
                //Memo para validación de subcontratacion
                if (memo.getCampo().contains("Nomina|Receptor|SubContratacion")) {
                    memoSubcontratacion = memo;
                }
            } else if (memo.getCampo().length() > 0) {
                // A memo holds several attribute paths joined by "-". Each path is read and the
                // non-empty values are joined with one space, so "Receptor|nombre-Receptor|rfc"
                // prints as "NAME RFC".
                StringTokenizer token = new StringTokenizer(memo.getCampo(), "-");
                boolean espacio = false;
                // do-while calls nextToken before any hasMoreTokens check. The length check above
                // keeps an empty memo out, but a memo made only of "-" characters would throw
                // NoSuchElementException here.
                do {
                    String val;
                    String valor = token.nextToken();
                    if (version.equals("CFD2010 V2.2") || version.equals("CFD2010 V2.0")) {
                        prefijo = "";
                    } else {
                        prefijo = "cfdi:";
                    }

                    //Se agrego la condición para el complemento de donatarias
                    if (valor.contains("Comprobante|Complemento|Donatarias")) {
                        prefijo = "donat:";
                    }

                    if (valor.contains("Complemento|LeyendasFiscales|Leyenda")) {
                        prefijo = "leyendasFisc:";
                    }

                    //Complento de Nomina
                    if (valor.contains("Comprobante|Complemento|Nomina")) {
                        prefijo = "nomina12:";
                    }

                    // This tests "Complemento|Complemento|Divisas", while the field loop tests
                    // "Comprobante|Complemento|Divisas". Memo paths starting with "Comprobante|"
                    // keep the main prefix here.
                    if (valor.contains("Complemento|Complemento|Divisas")) {
                        prefijo = "divisas:";
                    }
                    // This compares the whole memo text, but at this point valor is only one token
                    // before any lookup. When it matches, the label is added to the path itself
                    // before the lookup.
                    if (memo.getCampo().equals("Comprobante|Complemento|Divisas|tipoOperacion") && !valor.isEmpty()) {
                        valor = "Divisas - Tipo de Operación: ".concat(valor);
                    }

                    //El token |s| se conserva como separador dentro del texto
                    if (!valor.equals("|s|")) {
                        try {
                            val = factura.valorAtributo(valor, prefijo);
                            //Acomoda el tipo de regimen de acuerdo al catalogo del SAT si fuera nomina
                            if (memo.getCampo().contains("Comprobante|Complemento|Nomina|Receptor|TipoRegimen")) {
                                val = (String) NominaConstantes.TIPO_REGIMEN.get(val);
                            }
                            // These catalog lookups only run for payroll receipts. For other types
                            // the raw XML value is printed.
                            if (categoriaComprobante.equals("RECIBO DE NÓMINA") || categoriaComprobante.equals("NÓMINA")) {

                                //Establece el CP como LugarExpedicion para recibo de Nómina
                                if (memo.getCampo().equals("Comprobante|Comprobante|LugarExpedicion") && !val.isEmpty()) {
                                    val = getCPString(val);
                                }

                                //Obtiene la descripción del RegimenFiscal para recibo de Nómina
                                if (memo.getCampo().contains("Emisor|RegimenFiscal") && !val.isEmpty()) {
                                    String reg = (String) NominaConstantes.REGIMENFISCAL_F.get(val);
                                    // Looks first in the physical-person catalog, then in the
                                    // legal-entity catalog. If neither has the key, the raw code
                                    // is kept instead of being swapped for null.
                                    if (reg == null || (reg != null && reg.isEmpty())) {
                                        //Si no encuentra el Regimen fiscal lo busca en Morales
                                        reg = (String) NominaConstantes.REGIMENFISCAL_M.get(val);
                                    }
                                    if (reg != null && !reg.isEmpty()) {
                                        val = reg;
                                    }
                                }
                            }
                        } catch (NullPointerException ex) {
                            val = "";
                        }
                        String cAtributo = val;

                        // Keeps the emitter regime for later use by the class. It is overwritten
                        // by each memo that holds this path.
                        if (valor.contains("Emisor|RegimenFiscal|Regimen")) {
                            regimenComprobante = cAtributo;
                        }

                        //Agrega una coma después de colonia, estado, localidad y municipio del receptor
                        if ((valor.contains("Receptor|Domicilio|colonia")
                                || valor.contains("Receptor|Domicilio|estado")
                                || valor.contains("Receptor|Domicilio|localidad")
                                || valor.contains("Receptor|Domicilio|municipio")) && cAtributo.length() > 0) {
                            cAtributo = cAtributo + ",";
                        }

                        // Empty values add nothing, not even a space. This keeps missing address
                        // parts from leaving double spaces or stray commas.
                        if (cAtributo.length() > 0) {
                            if (atributo.length() > 0) {
                                if (espacio) {
                                    atributo = atributo + "" + cAtributo;
                                    espacio = false;
                                } else {
                                    atributo = atributo + " " + cAtributo;
                                }
                            } else {
                                atributo = cAtributo;
                            }
                        }
                    } else {
                        atributo = atributo + " |s| ";
                        espacio = true;
                    }
                } while (token.hasMoreTokens());
                // The memo's path text is replaced by the value to print, so the same Memo object
                // can no longer be filled again from its path.
                memo.setCampo(atributo);
                imprimeDireccion(memo, canvas);
            }
        }

        //Obtiene el listado de Campo Adicional de la configuración del PDF para llenar los datos del Header de la Factura
        List<CampoAdicionalField> listaCamposAdicionalesField = formatoFactura.getListaCamposAdicionalesField("allPages");
        imprimeCampoAdicional(listaCamposAdicionalesField, canvas);

        //Obtiene el listado de Leyendas de la configuración del PDF para llenar los datos del Header de la Factura
        List<LeyendaField> listaLeyendasField = formatoFactura.getListaLeyendas("allPages");
        imprimeLeyenda(listaLeyendasField, canvas);

        //Obtiene el listado de Etiquetas de la configuración del PDF para llenar los datos del Header de la Factura
        List<EtiquetaField> listaEtiquetasField = formatoFactura.getListaEtiquetas("allPages");
        imprimeEtiqueta(listaEtiquetasField, canvas);

        //Obtiene el listado de Firmas de la configuración del PDF para llenar los datos del Header de la Factura
        List<FirmaField> listaFirmasField = formatoFactura.getListaFirmas("allPages");
        imprimeFirma(listaFirmasField, canvas);

        List<ImagenBean> listaImagenesa = formatoFactura.getListaImagen("allPages");
        imprimeImagen(listaImagenesa, documento);

        //Si existe la Orden de Compra, se imprime
        if (memoOrdenDeCompra != null) {
            // The purchase order label is added only when there is a value. An empty order still
            // calls the print method with "".
            String ordenDeCompra = factura.getOrdenDeCompra();
            if (!ordenDeCompra.isEmpty()) {
                ordenDeCompra = "Orden de Compra: ".concat(ordenDeCompra);
            }
            if (memoOrdenDeCompra != null) {
                imprimeOrdenDeCompra(memoOrdenDeCompra, canvas, ordenDeCompra);
            }
        }

        //Si existe la Subcontratación, se imprime
        if (memoSubcontratacion != null) {
            String sub = factura.getSubContratacion();
            if (memoSubcontratacion != null) {
                imprimeOrdenDeCompra(memoSubcontratacion, canvas, sub);
            }
        }

        //Si existe la Factura Global, se imprime
        if (memoFacturaParcialidades != null && !categoriaComprobante.equals("RETENCIONES E INFORMACIÓN DE PAGOS")) {
            String facturaParcialidadoes = factura.getFacturaParcialiades();
            if (memoFacturaParcialidades != null && !categoriaComprobante.equals("RETENCIONES E INFORMACIÓN DE PAGOS")) {
                imprimeFacturaFiscalOrig(memoFacturaParcialidades, canvas, facturaParcialidadoes);
            }
        }
    }
}
