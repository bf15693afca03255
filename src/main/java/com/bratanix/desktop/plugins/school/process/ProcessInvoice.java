package com.bratanix.desktop.plugins.school.process;

import com.bratanix.desktop.domain.ConfiguracionCorreo;
import com.bratanix.desktop.domain.EstructuraMoneda;
import com.bratanix.desktop.domain.FormaPago;
import com.bratanix.desktop.domain.RegimenNegocio;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.plugins.school.SchoolManagementApplication;
import com.bratanix.desktop.plugins.school.exception.TimbrarExcepction;
import com.bratanix.desktop.plugins.school.utils.BundleLanguage;
import com.bratanix.desktop.plugins.school.utils.GeneralFunctions;
import com.bratanix.desktop.plugins.school.utils.InfoWrapper;
import com.bratanix.desktop.sdk.services.ConfiguracionCorreoService;
import com.bratanix.sdk.wscfdi.artifacts.WSNoMethodException;
import com.bratanix.sdk.wscfdi.artifacts.WSWrapperServices;
import com.elrorex.cfdi.v32.Complemento;
import com.elrorex.cfdi.v32.ComplementoConcepto;
import com.elrorex.cfdi.v32.Comprobante;
import com.elrorex.cfdi.v32.Concepto;
import com.elrorex.cfdi.v32.Conceptos;
import com.elrorex.cfdi.v32.Emisor;
import com.elrorex.cfdi.v32.Impuestos;
import com.elrorex.cfdi.v32.Receptor;
import com.elrorex.cfdi.v32.Traslado;
import com.elrorex.cfdi.v32.Traslados;
import com.elrorex.cfdi.v32.Ubicacion;
import com.elrorex.complementos.iedu.InstEducativas;
import com.elrorex.complementos.tfd.TimbreFiscalDigital;
import com.elrorex.pdf.GeneraPDF;
import com.elrorex.pdf.beans.CampoAdicional;
import com.elrorex.pdf.beans.ElementoDesglose;
import com.elrorex.pdf.beans.Etiqueta;
import com.elrorex.pdf.beans.Firma;
import com.elrorex.pdf.beans.Leyenda;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;

import dravetix.Chilkat;
import dravetix.Generales;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.apache.commons.io.FileUtils;

/**
 * Clase para realizar el proceso de timbrado.
 */

public class ProcessInvoice {

    /**
     * Replaced on every init call with non-null data; before the first such call getComprobante
     * returns null.
     */
    private Comprobante comprobante;

    /**
     * Objeto con el valor total de los impuestos.
     */
    private BigDecimal iva;

    /**
     * Objeto con el valor total de los descuentos.
     */
    private BigDecimal dsc;

    /**
     * Objeto con el valor total unitario antes de impuestos, zero por default, debe ser sumado por cada concepto.
     */
    private BigDecimal subtotal;

    /**
     * Muestra la informacion adicional que se agrega al PDF (campos, leyendas, etiquetas)
     */
    private InformacionAdicionalInfWrapper informacionAdicional;

    /**
     * Representa el RFC del emisor.
     */
    private String rfcEmisor;

    /**
     * Objeto con el valor total del comprobante, se acumula despues del subtotal agregando los impuestos ya existentes.
     */
    private BigDecimal total;

    /**
     * Muestra el desglosé en la vista generada en el PDF, lleva el titulo y el valor del elemento.
     */
    private List<ElementoDesglose> listaDesglose;

    /**
     * Objeto para guardar los errores al procesar la información.
     */
    private List<String> listaErrores;

    /**
     * Tipo de cambio fijo, el valor es 1.
     */
    private static final int TIPO_CAMBIO = 1;

    /**
     * Número de serie del certificado.
     */
    private String serieCertificado;

    /**
     * Serie con la que se emite el comprobante.
     */
    private Serie serie;

    /**
     * Variable para obtener la ruta del archivo XML generado por el sistema
     */
    private String pathXML;

    /**
     * Variable para obtener la ruta del archivo PDF generado por el sistema
     */
    private String pathPDF;

    /**
     * Objeto para guardar los errores al procesar la información.
     */
    public List<String> getListaErrores() {
        return listaErrores;
    }

    /**
     * Objeto para guardar los errores al procesar la información.
     */
    public void setListaErrores(List<String> listaErrores) {
        this.listaErrores = listaErrores;
    }

    /**
     * Objeto con el lenguaje configurado en el Bundle, para mostrar el label de SUBTOTAL o el equivalente.
     */
    public static final String SUBTOTAL = BundleLanguage.getBundleMessage("school.subtotal");

    /**
     * Objeto con el lenguaje configurado en el Bundle, para mostrar el label de IMPORTE o el equivalente.
     */
    public static final String IMPORTE = BundleLanguage.getBundleMessage("school.excel.importe");

    /**
     * Objeto con el lenguaje configurado en el Bundle, para mostrar el label de IVA o el equivalente.
     */
    public static final String IVA = BundleLanguage.getBundleMessage("school.excel.iva");

    /**
     * Objeto con el lenguaje configurado en el Bundle, para obtener la ruta relativa de los archivos temporales.
     */
    public static final String TEMP_XML = BundleLanguage.getBundleMessage("school.temp.vista");

    /**
     * Objeto que representa la información completa del comprobante.
     */
    private InfoWrapper info;

    /**
     * Objeto para obtener el formato de las cantidades a mostrar
     */
    private ConfiguracionCorreoService ccs;

    /**
     * Formato para las cantidades
     */
    private DecimalFormat decimalFormat;

    /**
     * Formato para las cantidades
     */
    private DecimalFormat decimalF;

    /**
     * Formato para las cantidades
     */
    private DecimalFormat decimalC;

    /**
     * Identifica que la información es una vista previa.
     */
    private boolean vista;

    /**
     * El número de decimales por default es 6.
     */
    private int decimalNum = 6;

    /**
     * Prepara el proceso de timbrado.
     *
     * @param vista indica si se genera sólo una vista previa.
     */
    public ProcessInvoice(boolean vista) {
        this.vista = vista;
        // Errors are collected for the life of the instance and never cleared, so once one is
        // recorded, later init calls on the same instance neither stamp nor save.
        listaErrores = new ArrayList<>();
        info = new InfoWrapper();
        // iva and total start at -1 and are set only when process finds a regimen, so -1 marks
        // amounts that were never computed.
        iva = new BigDecimal(-1);
        total = new BigDecimal(-1);
        dsc = new BigDecimal(0);
        ccs = SchoolManagementApplication.getStaticPersistenceProxy().getConfiguracionCorreoService();
        // Must run after ccs is assigned, because setFormat reads the mail configuration through
        // it.
        setFormat();
    }

    /**
     * Timbrado del xml v3.2.
     *
     * @param data linea completa del excel.
     */
    public void init(String[] data) {
        // Null data leaves the instance untouched, including any comprobante from an earlier call.
        if (data != null) {
            comprobante = new Comprobante();
            // The XML is built even when process() stopped early or threw; the errors list then
            // decides whether anything is stamped or saved.
            try {
                process(data);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            // comprobanteXML returns an empty string, never null, when the certificate is missing
            // or marshalling fails.
            String xml = comprobanteXML();
            if (xml != null && !xml.isEmpty() && listaErrores.isEmpty()) {
                try {
                    if (!vista) {
                        // Stamping happens only outside preview mode; in preview the unstamped XML
                        // is saved and rendered without a UUID.
                        xml = timbrar(xml, comprobante.getSerie());
                        // When the service rejects the request, timbrar returns an empty string
                        // and may record an error, so this check stops before the folio moves.
                        if (xml != null && xml.length() > 0 && listaErrores.isEmpty()) {
                            // Column 17 holds the recipient email; setting it here, before
                            // savePDF, is what makes savePDF send the mail, and preview mode never
                            // sets it, so previews are never emailed.
                            info.setEmail(data[17]);

                            // The folio advances as soon as stamping succeeds, before the files
                            // are written, so a failure while saving still consumes the folio.
                            updateFolio();

                            // Both values are read from the stamped XML text returned by the
                            // service, not from the local comprobante.
                            String uuid = getUUID(xml);
                            String fechaT = getFechaTimbrado(xml);

                            if (comprobante.getComplemento() == null) {
                                comprobante.setComplemento(new Complemento());
                            }

                            // The timbre is attached to the local comprobante only so that saveXML
                            // and savePDF can build file names from the UUID; the stamped XML
                            // string itself is what gets written.
                            comprobante.getComplemento().setTimbreFiscalDigital(new TimbreFiscalDigital());
                            comprobante.getComplemento().getTimbreFiscalDigital().setUuid(uuid);
                            comprobante.getComplemento().getTimbreFiscalDigital().setFechaTimbrado(fechaT);

                            try {
                                saveXML(xml);
                            } catch (IOException e) {
                                e.printStackTrace();
                                listaErrores.add(e.toString());
                            }

                            // setInfAdcc and setToken run only when savePDF completes; an
                            // IOException there leaves both unset.
                            try {
                                savePDF();
                                info.setInfAdcc(informacionAdicional);
                                info.setToken(data);
                            } catch (IOException e) {
                                e.printStackTrace();
                                listaErrores.add(e.toString());
                            }
                        }
                    } else {
                        // The directories are created first so that the temp XML folder and the
                        // per-RFC preview folder exist before writing. An IOException here,
                        // including a name rejected by pathInside, is only printed and leaves
                        // listaErrores unchanged.
                        try {
                            directories();
                            saveXML(xml);
                            savePDF();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (TimbrarExcepction e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Se genera el comprobante XML v3.2.
     *
     * @return XML en formato String.
     */
    private String comprobanteXML() {
        // The certificate is looked up by emitter RFC, as in <dir.filescertificado>/RFC.cer, so
        // process must have set rfcEmisor first.
        String path = BundleLanguage.getBundleMessage("dir.filescertificado") + "/" + rfcEmisor + ".cer";
        File keyFile = new File(path);
        if (keyFile.exists()) {
            String certificate = Chilkat.obtCertificado(path);
            serieCertificado = Chilkat.obtNumCertificado(path);
            comprobante.setCertificado(certificate);
            comprobante.setNoCertificado(serieCertificado);
            JAXBContext jaxbContext = null;
            try {
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                jaxbContext = JAXBContext.newInstance(Comprobante.class);
                Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
                jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
                // JAXB_FRAGMENT false keeps the XML declaration, whose standalone attribute
                // spacenames then removes.
                jaxbMarshaller.setProperty(Marshaller.JAXB_FRAGMENT, false);
                jaxbMarshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
                jaxbMarshaller.marshal(comprobante, os);
                // The first marshal is only used to build the original chain; the seal must be
                // computed over exactly the XML that will be sent, so the namespace header is
                // rewritten before hashing.
                String xml = spacenames(os.toString("UTF-8"));
                ByteArrayInputStream input = new ByteArrayInputStream(xml.getBytes("UTF-8"));
                // The version passed here matches the "3.2" set on the comprobante in process.
                String cadenaOriginal = Generales.cadenaOriginal(input, "3.2");
                String keyPath = GeneralFunctions.getPrivateKeyPath(SchoolManagementApplication.getStaticApplicationProxy().getSession().getNegocio());
                // The seal uses the business private key and the password of the business in the
                // current session.
                String encyptSHA1 = Chilkat.encriptarSHA1(cadenaOriginal, keyPath,
                        SchoolManagementApplication.getStaticApplicationProxy().getSession().getNegocio().getNegPassword());
                // Marshalling again after setting the seal is required because the seal attribute
                // has to appear in the final XML; the certificate and certificate number were set
                // before the first marshal so they are covered by the seal.
                comprobante.setSello(encyptSHA1);
                os = new ByteArrayOutputStream();
                jaxbMarshaller.marshal(comprobante, os);
                xml = spacenames(os.toString("UTF-8"));
                return xml;
            } catch (JAXBException e) {
                // Marshalling or encoding failures return an empty string without adding an error,
                // so init skips stamping and shows no message.
                return "";
            } catch (UnsupportedEncodingException e) {
                return "";
            }
        }
        // Without the certificate file the message is recorded as an error and an empty string is
        // returned, so init neither stamps nor saves anything.
        listaErrores.add(BundleLanguage.getBundleMessage("school.exception.certificate"));
        return "";
    }

    /**
     * Se prepara el encabezado del comprobante a usar
     *
     * @param xml String
     * @return xml String
     */
    private String spacenames(String xml) {
        if (xml != null) {
            // The root tag gets the cfdi, xsi and iedu namespaces plus a schemaLocation holding
            // both schema pairs; the marshaller's own attributes follow after the inserted closing
            // quote.
            String encabezado = "<cfdi:Comprobante xmlns:cfdi=\"http://www.sat.gob.mx/cfd/3\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"";
            String esquemas = "xsi:schemaLocation=\"http://www.sat.gob.mx/cfd/3 http://www.sat.gob.mx/sitio_internet/cfd/3/cfdv32.xsd";
            encabezado = encabezado + " " + "xmlns:iedu=\"http://www.sat.gob.mx/iedu\"";
            esquemas = esquemas + " " + "http://www.sat.gob.mx/iedu http://www.sat.gob.mx/sitio_internet/cfd/iedu/iedu.xsd";
            encabezado = encabezado + " " + esquemas + " \"";
            // replaceAll treats the first argument as a regular expression; the opening tag has no
            // special characters, so it matches literally, and every occurrence is replaced, which
            // must be only the root element.
            xml = xml.replaceAll("<cfdi:Comprobante", encabezado);
            // The JAXB declaration carries standalone="yes"; it is removed so the saved header is
            // only version and encoding.
            xml = xml.replaceAll(" standalone=\"yes\"", "");
            return xml;
        }
        // Null input gives an empty string, so callers never receive null.
        return "";
    }

    /**
     * Procesar la información recibida por el Excel.
     *
     * @throws ParseException
     */
    private void process(String[] data) throws ParseException {
        // The breakdown, the subtotal and the PDF extras start fresh on each call; the errors list
        // does not.
        listaDesglose = new ArrayList<>();
        subtotal = new BigDecimal(0);
        informacionAdicional = new InformacionAdicionalInfWrapper();
        // Without a regimen only currency, type and date are set. No emisor, concepts or totals
        // are added, yet the XML is still marshalled and sealed.
        RegimenNegocio regneg = SchoolManagementApplication.getRegimen();
        serie = SchoolManagementApplication.getSerie();
        rfcEmisor = SchoolManagementApplication.getStaticApplicationProxy().getSession().getRFC();
        informacionAdicional.setRfcEmisor(rfcEmisor);
        informacionAdicional.setCategoriaComprobante("factura");
        informacionAdicional.setVersionXml("3.2");
        setCurrency();

        comprobante.setTipoDeComprobante("ingreso");
        Calendar date = GeneralFunctions.getDate();
        comprobante.setFecha(GeneralFunctions.getDateString(date));
        if (regneg != null) {

            Emisor emisor = GeneralFunctions.getEmisor(regneg.getRegimen().getDescripcion(), serie, serie.getSucursal());
            if (emisor != null) {
                comprobante.setEmisor(emisor);
                String lugarExp = "";
                // The place of issue comes from ExpedidoEn only when both municipio and estado are
                // present; otherwise it comes from the fiscal address. Either way it reads
                // "Municipio, Estado".
                if (emisor.getExpedidoEn() != null && emisor.getExpedidoEn().getMunicipio() != null && emisor.getExpedidoEn().getEstado() != null) {
                    lugarExp = emisor.getExpedidoEn().getMunicipio() + ", " + emisor.getExpedidoEn().getEstado();
                } else {
                    lugarExp = emisor.getDomicilioFiscal().getMunicipio() + ", " + emisor.getDomicilioFiscal().getEstado();
                }
                comprobante.setLugarExpedicion(lugarExp);
            }

            if (!serie.getSerie().isEmpty()) {
                // Both folio numbers must parse as integers or NumberFormatException escapes
                // process, which only catches ParseException. Example: current 101 and final 100
                // gives "Serie sin folios" and stops here.
                int folioActual = Integer.parseInt(serie.getNoFolioActual());
                int folioFinal = Integer.parseInt(serie.getNoFolioFinal());
                if (folioActual > folioFinal) {
                    listaErrores.add("Serie sin folios");
                    // Returning here leaves the comprobante without folio, concepts or totals; the
                    // recorded error keeps init from stamping it.
                    return;
                }
                comprobante.setSerie(serie.getSerie());
            }

            // The folio is set even when the series is empty; only the range check depends on
            // having a series name.
            comprobante.setFolio(serie.getNoFolioActual());
            comprobante.setVersion("3.2");

            comprobante.setFormaDePago(FormaPago.FORMAPAGO_UNASOLA_EX_UPPER);

            // Order matters: setImpuestos fills iva and setDescuentos fills dsc, which the totals
            // below depend on; setConceptos must run before the subtotal is formatted since it
            // accumulates subtotal.
            setImpuestos(data);
            setDescuentos(data);
            setReceptor(data);

            // Column 12, the payment method, is required; a null value fails on trim.
            comprobante.setMetodoDePago(data[12].trim());

            if (data[13] != null && !data[13].trim().isEmpty()) {
                comprobante.setNumCtaPago(data[13].trim());
            }

            // Column 22 holds all concepts; it must be parsed before the subtotal is formatted
            // below.
            Conceptos conceptosComp = setConceptos(data[22]);
            setCamposAdd(data);
            setEtiquetas(data);
            setLey(data);
            setFirmas(data);

            comprobante.setSubTotal(decimalF.format(subtotal));
            comprobante.setConceptos(conceptosComp);

            // Breakdown values are passed as plain BigDecimal text and formatted by addDesgloce.
            addDesgloce(IMPORTE, subtotal + "", true, "");

            // intValue truncates, so a discount below 1, such as 0.50, is treated as no discount
            // in the breakdown, yet it is still subtracted from the total below.
            if (dsc.intValue() > 0) {
                String subtotalStrg = GeneralFunctions.calculateSubtotal(subtotal + "", dsc + "");
                // The discount line is labelled with the reason from column 16 and shows column 15
                // exactly as typed.
                addDesgloce(data[16], data[15], true, "");
                addDesgloce(SUBTOTAL, subtotalStrg, true, "");
            } else {
                addDesgloce(SUBTOTAL, subtotal + "", true, "");
            }
            // info keeps the subtotal before VAT and discount; the comprobante SubTotal holds the
            // same sum, formatted.
            info.setSubtotal(subtotal.doubleValue());
            // Total is subtotal plus VAT minus discount. Example: concepts 1000, iva 160, dsc 100
            // give total 1060. The subtotal field reused here no longer holds the subtotal
            // afterward.
            subtotal = subtotal.add(iva);
            subtotal = subtotal.subtract(dsc);
            total = subtotal;
            // The rate shown in the breakdown is the fixed 16.0 also written to the traslado,
            // independent of the amount given in column 14.
            addDesgloce(IVA + " (" + 16.00 + "%)", iva + "", true, "");
            comprobante.setTotal(decimalF.format(total));
            informacionAdicional.setDesglose(listaDesglose);
            info.setTotal(total.doubleValue());
            info.setDsc(dsc.doubleValue());
        }
    }

    /**
     * Proceso de conceptos con el complemento iedu.
     *
     * @param data:data conceptos separados por | y concateados por //.
     * @return lista de conceptos en el formato del SAT para el atributo.
     * @throws ParseException
     */
    private Conceptos setConceptos(String data) throws ParseException {
        // With no concepts this returns null, the comprobante gets no Conceptos and subtotal stays
        // 0.
        if (data == null || data.trim().length() <= 0) {
            return null;
        }
        List<Concepto> conceptos = new ArrayList<>();
        // Concepts are separated by "//" and fields by "|"; each concept needs at least nine
        // fields (0 to 8) or an ArrayIndexOutOfBoundsException is thrown.
        String[] values = data.split("//");
        // Example input
        // "2|pza|Colegiatura|500|1000|Alumno|CURP|Primaria|RVOE//1|pza|Inscripcion|300|300|Alumno|CURP|Primaria|RVOE"
        // gives two concepts and a subtotal of 1300.
        for (int i = 0; i < values.length; i++) {
            ComplementoConcepto compConcep = new ComplementoConcepto();
            InstEducativas instEduc = new InstEducativas();
            Concepto concepto = new Concepto();
            // String.split drops trailing empty strings. A concept ending in an empty RVOE, such
            // as "1|pza|X|10|10|A|C|P|", therefore has only eight fields and fails at index 8.
            String[] valuesconcepto = values[i].split("\\|");
            concepto.setCantidad(decimalF.format(GeneralFunctions.getDoubleNumber(valuesconcepto[0].trim(), decimalNum)).toString());
            concepto.setUnidad(valuesconcepto[1].trim());
            concepto.setDescripcion(valuesconcepto[2].trim());
            concepto.setValorUnitario(decimalF.format(GeneralFunctions.getDoubleNumber(valuesconcepto[3].trim(), decimalNum)).toString());
            BigDecimal importe = GeneralFunctions.getDoubleNumber(valuesconcepto[4].trim(), decimalNum);
            concepto.setImporte(decimalF.format(importe).toString());
            instEduc.setNombreAlumno(valuesconcepto[5].trim());
            instEduc.setCurp(valuesconcepto[6].trim());
            instEduc.setNivelEducativo(valuesconcepto[7].trim());
            /**
             * Agregar el autRVOE sólo si este campo tiene algún valor.
             */
            if (!valuesconcepto[8].trim().isEmpty()) {
                instEduc.setAutRVOE(valuesconcepto[8].trim());
            }
            // Each concept carries its own iedu complement, always version 1.0.
            instEduc.setVersion("1.0");
            compConcep.setInstEducativas(instEduc);
            concepto.setComplementoConcepto(compConcep);
            conceptos.add(concepto);
            // The subtotal is the sum of the given importe values; cantidad times valor unitario
            // is never checked against them.
            subtotal = subtotal.add(importe);
        }
        Conceptos conceptosComp = new Conceptos();
        conceptosComp.setConcepto(conceptos);
        return conceptosComp;
    }

    /**
     * Obtener los campos de firmas para la seccion final del PDF.
     *
     * @param data
     */
    private void setFirmas(String[] data) {
        List<Firma> firmList = new ArrayList<>();
        // Column 21 holds the signatures, each entry as id|titulo|nombre|area|puesto; an empty or
        // null column gives an empty list, never null.
        if (data[21] != null && !data[21].isEmpty()) {
            List<String> firmaList = GeneralFunctions.divideObjects(data[21]);
            if (firmaList != null) {
                for (int i = 0; i < firmaList.size(); i++) {
                    String firm = firmaList.get(i);
                    if (firm != null && !firm.isEmpty()) {

                        String[] firmData = firm.split("\\|");

                        // Entries with fewer than five fields are skipped silently; extra fields
                        // are ignored.
                        if (firmData != null && firmData.length >= 5) {

                            Firma firma = new Firma();
                            firma.setIdFirma(firmData[0]);
                            firma.setTitulo(firmData[1]);
                            firma.setNombre(firmData[2]);
                            firma.setArea(firmData[3]);
                            firma.setPuesto(firmData[4]);
                            firmList.add(firma);
                        }
                    }
                }
            }
        }
        informacionAdicional.setListaFirmas(firmList);
    }

    /**
     * Obtener los campos de etiquetas para la seccion final del PDF.
     *
     * @param data
     */
    private void setEtiquetas(String[] data) {
        List<Etiqueta> etiqList = new ArrayList<>();
        // Column 19 holds the labels as id|texto entries; an empty column gives an empty list.
        if (data[19] != null && !data[19].isEmpty()) {
            List<String> etiquetas = GeneralFunctions.divideObjects(data[19]);
            if (etiquetas != null) {
                for (int i = 0; i < etiquetas.size(); i++) {
                    String etiq = etiquetas.get(i);
                    if (etiq != null && !etiq.isEmpty()) {

                        String[] etiqData = etiq.split("\\|");

                        // Entries with fewer than two fields are skipped silently.
                        if (etiqData != null && etiqData.length >= 2) {

                            Etiqueta etiqueta = new Etiqueta();
                            etiqueta.setIdEtiqueta(etiqData[0].trim());
                            etiqueta.setTextoEtiqueta(etiqData[1].trim());
                            etiqList.add(etiqueta);
                        }
                    }
                }
            }
        }
        informacionAdicional.setListaEtiquetas(etiqList);
    }

    /**
     * Obtener los campos de leyendas para la seccion final del PDF.
     *
     * @param data
     */
    private void setLey(String[] data) {
        List<Leyenda> leyList = new ArrayList<>();
        // Column 20 holds the legends, in the same id|texto form and with the same two-field
        // minimum as the labels.
        if (data[20] != null && !data[20].isEmpty()) {
            List<String> leyendas = GeneralFunctions.divideObjects(data[20]);
            if (leyendas != null) {
                for (int i = 0; i < leyendas.size(); i++) {
                    String leyenda = leyendas.get(i);
                    if (leyenda != null && !leyenda.isEmpty()) {

                        String[] etiqData = leyenda.split("\\|");

                        if (etiqData != null && etiqData.length >= 2) {

                            Leyenda ley = new Leyenda();
                            ley.setIdLeyenda(etiqData[0].trim());
                            ley.setTextoLeyenda(etiqData[1].trim());
                            leyList.add(ley);
                        }
                    }
                }
            }
        }
        informacionAdicional.setListaLeyendas(leyList);
    }


    /**
     * Obtener los campos adicionales para la seccion final del PDF.
     *
     * @param data
     */
    private void setCamposAdd(String[] data) {
        List<CampoAdicional> caList = new ArrayList<>();
        // Column 18 holds the extra fields as id|titulo|valor entries.
        if (data[18] != null && !data[18].isEmpty()) {
            List<String> conceptos = GeneralFunctions.divideObjects(data[18]);
            if (conceptos != null) {
                for (int i = 0; i < conceptos.size(); i++) {
                    String campo = conceptos.get(i);
                    if (campo != null && !campo.isEmpty()) {

                        String[] campoData = campo.split("\\|");

                        // The first field is used both as id and as name; entries with fewer than
                        // three fields are skipped.
                        if (campoData != null && campoData.length >= 3) {

                            CampoAdicional campoAdic = new CampoAdicional();
                            campoAdic.setIdCampoAdicional(campoData[0].trim());
                            campoAdic.setNombreCampoAdicional(campoData[0].trim());
                            campoAdic.setTitulo(campoData[1].trim());
                            campoAdic.setValor(campoData[2].trim());
                            caList.add(campoAdic);
                        }
                    }
                }
            }
        }
        informacionAdicional.setListaCamposAdicionales(caList);
    }

    /**
     * Agregar la informacion referente a la configuración de la moneda.
     */
    private void setCurrency() {
        // Currency is always MXN with exchange rate 1; a missing MXN record would fail on the
        // getters below.
        EstructuraMoneda currency = SchoolManagementApplication.getStaticPersistenceProxy().getEstructuraMonedaService().getByCodeDefault("MXN");
        informacionAdicional.setTipoMonedaPlural(currency.getTipoMonedaPlural());
        informacionAdicional.setTipoMonedaSingular(currency.getTipoMonedaSingular());
        informacionAdicional.setCodigoMoneda(currency.getClaveInternacional());

        comprobante.setMoneda(currency.getClaveInternacional());
        // The fixed rate goes through decimalF, so with six decimals it is written as "1.000000".
        comprobante.setTipoCambio(decimalF.format(TIPO_CAMBIO));
        info.setTipoCambio((double) TIPO_CAMBIO);
    }

    /**
     * Agregar el receptor al comprobante.
     *
     * @param data
     */
    private void setReceptor(String[] data) {
        Receptor rec = new Receptor();
        // Name and RFC, columns 0 and 1, are taken untrimmed and without checks.
        rec.setNombre(data[0]);
        rec.setRfc(data[1]);
        comprobante.setReceptor(rec);

        /* El domicilio sólo se agrega si el pais no esta vacio */
        if (data[10] == null || data[10].isEmpty()) {
            return;
        }

        // Columns 2 to 9 and 11 are each optional and trimmed; column 10 itself is stored
        // untrimmed.
        Ubicacion ubi = new Ubicacion();
        ubi.setPais(data[10]);

        if (data[2] != null && !data[2].isEmpty()) {
            ubi.setCalle(data[2].trim());
        }

        if (data[3] != null && !data[3].isEmpty()) {
            ubi.setNoInterior(data[3].trim());
        }

        if (data[4] != null && !data[4].isEmpty()) {
            ubi.setNoExterior(data[4].trim());
        }

        if (data[5] != null && !data[5].isEmpty()) {
            ubi.setColonia(data[5].trim());
        }

        if (data[6] != null && !data[6].isEmpty()) {
            ubi.setLocalidad(data[6].trim());
        }

        if (data[7] != null && !data[7].isEmpty()) {
            ubi.setReferencia(data[7].trim());
        }

        if (data[8] != null && !data[8].isEmpty()) {
            ubi.setMunicipio(data[8].trim());
        }

        if (data[9] != null && !data[9].isEmpty()) {
            ubi.setEstado(data[9].trim());
        }

        if (data[11] != null && !data[11].isEmpty()) {
            ubi.setCodigoPostal(data[11].trim());
        }

        rec.setDomicilio(ubi);
    }

    /**
     * Agregar los descuentos al comprobante.
     *
     * @param data
     * @throws ParseException
     */
    private void setDescuentos(String[] data) throws ParseException {
        // Column 16, the reason, is used only when column 15 carries a discount.
        if (data[15] != null && !data[15].isEmpty()) {
            // The discount string must parse as a number for both Double and BigDecimal; both
            // parses use the trimmed value.
            comprobante.setDescuento(decimalF.format(Double.valueOf(data[15].trim())).toString());
            dsc = new BigDecimal(data[15].trim());
            if (data[16] != null && !data[16].isEmpty()) {
                comprobante.setMotivoDescuento(data[16].trim());
            }
        }
    }

    /**
     * Agregar los impuestos y traslados.
     *
     * @param data
     */
    private void setImpuestos(String[] data) {
        List<Traslado> trasladoList = new ArrayList<>();
        Impuestos imp = new Impuestos();
        // Column 14 is the total VAT amount and is required; a null or non-numeric value fails
        // here.
        imp.setTotalImpuestosTrasladados(decimalF.format(GeneralFunctions.getDoubleNumber(data[14].trim(), decimalNum)));
        // The VAT kept for the total is the raw column value, while the XML amounts go through
        // decimalF. With six decimals, "160.1234567" is written as 160.123457 but added to the
        // total in full.
        iva = new BigDecimal(data[14].trim());
        Traslados tras = new Traslados();
        Traslado traslado = new Traslado();
        traslado.setImporte(decimalF.format(GeneralFunctions.getDoubleNumber(data[14].trim(), decimalNum)));
        // The rate is always 16, written as "16.000000" with six decimals.
        traslado.setTasa(decimalF.format(16.00));
        traslado.setImpuesto("IVA");
        trasladoList.add(traslado);
        tras.setTraslado(trasladoList);
        imp.setTraslados(tras);
        comprobante.setImpuestos(imp);
    }

    /**
     * Agregar uno a uno los elementos para el desgloce del PDF.
     *
     * @param name
     * @param value
     * @param decimalFormat
     * @param title
     */
    private void addDesgloce(String name, String value, boolean decimalFormat, String title) {
        String valor = value;
        ElementoDesglose elemnto = new ElementoDesglose();
        // A non-empty title replaces the name as the label.
        name = (title != null && !title.isEmpty()) ? title : name;
        elemnto.setElemento(name.trim());
        if (decimalFormat) {
            // value must be non-null because it is trimmed; its formatting follows the mail
            // configuration.
            valor = GeneralFunctions.getConfigDecimales(value.trim(), SchoolManagementApplication.getStaticPersistenceProxy().getConfiguracionCorreoService());
        }
        elemnto.setValor(valor);
        listaDesglose.add(elemnto);
    }

    /**
     * Timbrar el XML y validar la información obtenida del SAT.
     *
     * @param xml.
     * @return xml: XML timbrado.
     * @throws TimbrarExcepction
     */
    private String timbrar(String xml, String serie) throws TimbrarExcepction {
        boolean isTest = false;
        List<String> listaRespuesta = new ArrayList<>();
        WSWrapperServices ws = SchoolManagementApplication.getStaticApplicationProxy().getWS();
        // The presence of this file alone switches to the test stamping call.
        File testFile = new File("temp/ConfiTest.ini");
        // A comprobante without a series is sent with an empty series.
        serie = (serie != null) ? serie : "";
        if (testFile.exists()) {
            isTest = true;
        }
        try {
            // serieCertificado is set by comprobanteXML, which always runs before this. A
            // certificate number equal to this fixed value also selects the test call.
            if (serieCertificado.equals("00001000000102655336") || isTest) {
                listaRespuesta = ws.pruebaCFDI(rfcEmisor, serie, xml);
            } else {
                listaRespuesta = ws.consumeTimbre(rfcEmisor, serie, xml);
            }
            // Code "101" means success and index 2 carries the stamped XML; any other answer is
            // joined into one error message and an empty string is returned, which init treats as
            // failure.
            if (listaRespuesta.get(0).equals("101")) {
                // The answer must have at least three entries; a shorter list fails with an
                // uncaught IndexOutOfBoundsException.
                return listaRespuesta.get(2);
            } else {

                TimbrarExcepction t = new TimbrarExcepction(listaRespuesta, listaRespuesta.get(0) + " " + listaRespuesta.get(1) + " " + listaRespuesta.get(2));

                if (t.getListaRespuesta() != null && !t.getListaRespuesta().isEmpty()) {
                    String msg = "";
                    for (int i = 0; i < t.getListaRespuesta().size(); i++) {
                        msg += " " + t.getListaRespuesta().get(i);
                    }
                    // Every entry of the answer goes into one error message that starts with a
                    // space.
                    listaErrores.add(msg);
                }
            }
        } catch (WSNoMethodException e) {
            // A missing service method is only printed; the empty return value still makes init
            // stop.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Aumentar el folio de la serie.
     */
    private void updateFolio() {
        if (serie != null) {
            // serie comes from process; the increment happens only in the stamping path of init.
            SchoolManagementApplication.getStaticApplicationProxy().getSession().incrementaSerie(serie);
        }
    }

    /**
     * Obtener el UUID del XML recibido.
     *
     * @param texto
     * @return UUID valor del UUID obtenido
     */
    private String getUUID(String texto) {
        if (texto != null && !texto.trim().isEmpty()) {
            // A literal "N/A" text gives an empty UUID.
            if (texto.equals("N/A")) {
                return "";
            }
            int indice = texto.indexOf("UUID");
            if (indice > 0) {
                // Reads a fixed width after "UUID": the 42 characters include UUID=" (6) and the
                // 36-character identifier; indexOf greater than 0 is enough because the tag never
                // starts the text.
                String UIDs = texto.substring(indice, (indice + 42));
                return UIDs.substring(6);
            }
        }
        return "";
    }

    /**
     * Obtener la fecha de timbrado del XML.
     *
     * @param texto
     * @return
     */
    private String getFechaTimbrado(String texto) {
        if (texto != null && !texto.trim().isEmpty()) {
            // Only the first occurrence of the attribute name is read.
            int indice = texto.indexOf("FechaTimbrado");
            if (indice > 0) {
                // Same fixed-width reading: 34 characters minus FechaTimbrado=" (15) leave 19 for
                // a date in the form yyyy-MM-ddTHH:mm:ss.
                String fecha = texto.substring(indice, (indice + 34));
                return fecha.substring(15);
            }
        }
        return "";
    }

    /**
     * Se crean los directorios para la vista previa.
     */
    private void directories() {
        // TEMP_XML comes from the bundle; only its last level is created here.
        File dir1 = new File(TEMP_XML);
        if (!dir1.isDirectory()) {
            // mkdir creates only the last level; forceMkdir below creates missing parents as well.
            dir1.mkdir();
        }
        File dir2 = new File("facturas/vistaprevia/" + rfcEmisor);
        if (!dir2.isDirectory()) {
            dir2.mkdir();
            try {
                FileUtils.forceMkdir(dir2);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Guardar el XML en un archivo en la maquina, para posteriormente timbrarlo o generar un PDF con los datos obtenidos.
     *
     * @param xml.
     * @throws IOException.
     */
    private void saveXML(String xml) throws IOException {
        if (xml != null) {
            info.setComprobanteXML(xml);
            // The PDF path is set to the XML text here and replaced with the real path in savePDF.
            info.setPathPdf(xml);
            // A null series gives an empty prefix. Folio 15 with UUID u is named "15-u.xml", or
            // "A15-u.xml" with series "A".
            String serie = (comprobante.getSerie() != null) ? comprobante.getSerie() : "";
            String xmlRoot = "facturas/xmlexped/";
            // Stamped files are named with series, folio and UUID, so the timbre must already be
            // attached; previews are named after the receptor and checked to stay inside the temp
            // folder.
            pathXML = (!vista) ? (xmlRoot + rfcEmisor + "/" + serie + comprobante.getFolio() + "-" + comprobante.getComplemento().getTimbreFiscalDigital().getUuid() +
                    ".xml") : pathInside(TEMP_XML, comprobante.getReceptor().getNombre() + "---1" + ".xml");

            // The stamped output folder is created even for previews, whose file goes elsewhere.
            File pathFile = new File(xmlRoot + rfcEmisor);
            if (!pathFile.exists()) {
                FileUtils.forceMkdir(pathFile);
            }
            PrintWriter out = null;
            FileOutputStream file = null;
            try {
                // An existing file with the same name is overwritten. Previews are named after the
                // receptor, so two previews for one receptor replace each other.
                file = new FileOutputStream(pathXML);
                out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(file, "UTF-8"), 4096));
                out.println(xml);
                // Closing before checkError flushes the buffer first; PrintWriter never throws on
                // write errors, so only this check catches them.
                out.close();
                if (out.checkError()) {
                    throw new IOException("Could not write " + pathXML);
                }
            } finally {
                // A second close is harmless; it covers exceptions raised before the first close.
                if (out != null) {
                    out.close();
                }
                try {
                    if (file != null) {
                        file.close();
                    }
                } catch (IOException ex) {
                }
            }
        }
    }

    /**
     * Genera el PDF del comprobante y lo envia por correo si hay destinatario.
     *
     * @throws IOException.
     */
    private void savePDF() throws IOException {
        GeneraPDF gpdf = new GeneraPDF();
        String serie = (comprobante.getSerie() != null) ? comprobante.getSerie() : "";
        // The session branch must be non-null; its text is passed to the PDF generator.
        String branch = SchoolManagementApplication.getStaticApplicationProxy().getSession().getBranch().toString();
        String pdfRoot = "facturas/pdfexped/";
        // Previews go to facturas/vistaprevia/RFC/ under the receptor name, and pathInside rejects
        // names that leave that folder.
        pathPDF = (!vista) ? (pdfRoot + rfcEmisor + "/" + serie + comprobante.getFolio() + "-" + comprobante.getComplemento().getTimbreFiscalDigital().getUuid() +
                ".pdf") : pathInside("facturas/vistaprevia/" + rfcEmisor + "/", comprobante.getReceptor().getNombre() + ".pdf");
        File pathFile = new File(pdfRoot + rfcEmisor);
        if (!pathFile.exists()) {
            FileUtils.forceMkdir(pathFile);
        }
        informacionAdicional.setRfcEmisor(rfcEmisor);
        info.setPathXml(pathXML);
        info.setPathPdf(pathPDF);
        // generaPdf reads the XML at pathXML, so saveXML must run before this in both modes.
        gpdf.generaPdf(pathXML, pathPDF, branch, "factura", informacionAdicional, "", BundleLanguage.getBundleMessage("school.invoice.cadena.original.comprobante"));
        // An address made only of spaces counts as no address.
        if (info.getEmail() != null && !info.getEmail().trim().isEmpty()) {
            GeneralFunctions.enviarEmail(pathXML, pathPDF, SchoolManagementApplication.getStaticApplicationProxy().getSession().getNegocio(),
                    SchoolManagementApplication.getStaticPersistenceProxy(), info.getEmail());
        }
    }

    /**
     * Une el prefijo de la carpeta con el nombre del archivo y verifica que el archivo quede dentro de esa carpeta.
     *
     * @param prefix ruta de la carpeta.
     * @param name nombre del archivo.
     * @return ruta completa del archivo.
     * @throws IOException si el nombre sale de la carpeta.
     */
    private static String pathInside(String prefix, String name) throws IOException {
        String path = prefix + name;
        // Resolving a dummy child of the prefix yields the canonical folder even when the prefix
        // ends with a slash. Example: prefix "a/" and name "../x.pdf" resolve to a different
        // parent and are rejected.
        File baseDir = new File(prefix + "_").getCanonicalFile().getParentFile();
        File target = new File(path).getCanonicalFile();
        // The name must be a plain file name: "x.pdf" passes, while "sub/x.pdf" or "../x.pdf" has
        // a different parent and fails.
        if (baseDir == null || !baseDir.equals(target.getParentFile())) {
            throw new IOException("Nombre de archivo no valido: " + name);
        }
        return path;
    }

    public void setFileName(String fileName) {
        info.setFileName(fileName);
    }

    public Comprobante getComprobante() {
        return comprobante;
    }

    public InfoWrapper getInfoWrapper() {
        return info;
    }

    /**
     * Configuracion del formato a mostrar en el PDF, basado en el número de decimales configurado.
     */
    private void setFormat() {
        int num = 6;
        List<ConfiguracionCorreo> list = ccs.getConfiguracionCorreo(SchoolManagementApplication.getStaticApplicationProxy().getSession().getNegocio());
        // Only the first configuration entry is consulted.
        if (list != null && list.size() > 0) {
            // Only one to six decimals are accepted; other values keep six, the default used for
            // both format and rounding.
            if (list.get(0).getNumDecimales() >= 1 && list.get(0).getNumDecimales() <= 6) {
                num = list.get(0).getNumDecimales();
                decimalNum = num;
            }
        }
        StringBuilder strb = new StringBuilder();
        // With three decimals the pattern is "######0.000", so 1.5 is written as 1.500.
        strb.append("######0.");
        for (int i = 0; i < num; i++) {
            strb.append("0");
        }
        String pattern = strb.toString();
        strb = new StringBuilder();
        // With two decimals, 1234.5 becomes "$ 1,234.50"; the XML uses decimalF instead.
        strb.append("$ ###,###,##0.");
        for (int i = 0; i < num; i++) {
            strb.append("0");
        }
        String currenciPattern = strb.toString();
        // decimalF is used for every amount written into the XML.
        decimalF = new DecimalFormat(pattern);
        decimalC = new DecimalFormat(currenciPattern);
    }
}
