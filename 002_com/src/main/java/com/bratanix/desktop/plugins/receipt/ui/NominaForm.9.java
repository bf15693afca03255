package com.bratanix.desktop.plugins.receipt.ui;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.domain.ComprobanteConfirmacion;
import com.bratanix.desktop.domain.ConfiguracionCorreo;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.ReceiptApplicationInit;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.ReceiptUtils;
import com.bratanix.desktop.plugins.receipt.xmlprocess.GeneraComprobante;
import com.bratanix.desktop.plugins.receipt.xmlprocess.XMLConfirmationProcess;
import com.bratanix.desktop.plugins.receipt.xmlprocess.XMLFacturaV3;
import com.bratanix.desktop.plugins.receipt.xmlprocess.XMLProcess;
import com.bratanix.desktop.plugins.receipt.xmlprocess.XMLRecover;
import com.bratanix.desktop.sdk.services.ComprobanteConfirmacionService;
import com.bratanix.sdk.wscfdi.artifacts.WSNoMethodException;
import com.bratanix.sdk.wscfdi.artifacts.WSWrapperServices;
import com.sun.xml.ws.client.ClientTransportException;
import com.sun.xml.ws.server.UnsupportedMediaException;
import com.elrorex.cfdi.comprobante.Complemento;
import com.elrorex.cfdi.comprobante.Comprobante;
import com.elrorex.complementos.tfd.TimbreFiscalDigital;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.mail.MessagingException;
import javax.swing.JOptionPane;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.soap.SOAPFaultException;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class NominaForm extends BIWhitePanel {

    protected static Logger log = LogManager.getLogger(XMLFacturaV3.class.getName());

    private static final String JOPTION_MSG_WARNING = BundleLanguage.getBundleMessage("joption.msg.warning");
    private static final String LOGGER_INFO_TIMBRADO = BundleLanguage.getBundleMessage("logger.info.timbrado");
    private static final String LOGGER_INFO_TIMBRADO_TEST = BundleLanguage.getBundleMessage("logger.info.timbrado.test");
    private static final String LOGGER_INFO_TIMBRADO_REAL = BundleLanguage.getBundleMessage("logger.info.timbrado.real");
    private static final String LOGGER_ERROR_091 = BundleLanguage.getBundleMessage("logger.error.091");
    private static final String LOGGER_ERROR_092 = BundleLanguage.getBundleMessage("logger.error.092");
    private static final String LOGGER_ERROR_093 = BundleLanguage.getBundleMessage("logger.error.093");
    private static final String LOGGER_ERROR_094 = BundleLanguage.getBundleMessage("logger.error.094");
    private static final String LOGGER_ERROR_095 = BundleLanguage.getBundleMessage("logger.error.095");
    private static final String FACTURA_SERIE_NO_VALIDA = BundleLanguage.getBundleMessage("factura.serie.no.valida");
    private static final String FACTURA_SERIE_SIN_TIMBRES = BundleLanguage.getBundleMessage("factura.serie.sin.timbres");
    private static final String NOMINA_ERR_TIMBRADO = BundleLanguage.getBundleMessage("nomina.err.timbrado") + "\n\n";
    private static final String NOMINA_TIPO_COMPROBANTE = BundleLanguage.getBundleMessage("nomina.tipo.comprobante");
    private static final String BODY_MAIL = BundleLanguage.getBundleMessage("send.mail.body");
    private static final String MAIL_SEND_FACTURA = BundleLanguage.getBundleMessage("mail.send.factura");
    private static final String MAIL_SEND_SUCCESS = BundleLanguage.getBundleMessage("mail.send.success");
    private static final String MAIL_SEND_FAILURE = BundleLanguage.getBundleMessage("mail.send.failure");
    private static final String JOPTION_MSG_INFORMATION = BundleLanguage.getBundleMessage("joption.msg.information");
    private static final String JOPTION_MSG_ERROR = BundleLanguage.getBundleMessage("joption.msg.error");

    /**
     * Timbra el XML con el WS, lo convierte de cadena String a XML y lo
     * guarda en ruta especificada
     *
     * @param comprobante XML a timbrar
     * @return Ruta donde se almacena XML timbrado
     */
    private String timbrar(Comprobante comprobante) {

        Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();

        File tempDirXml = new File("facturas/xmlexped/" + negocio.getDatosFiscales().getRfc());
        if (!tempDirXml.exists()) {
            tempDirXml.mkdirs();
        }
        File tempDirPdf = new File("facturas/pdfexped/" + negocio.getDatosFiscales().getRfc());
        if (!tempDirPdf.exists()) {
            tempDirPdf.mkdirs();
        }

        //Se crea el archivo temporal donde se almacenará el XML a timbrar
        String pathXml = "facturas/xmlexped/" + ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getDatosFiscales().getRfc() + "/xmlPrueba.xml";

        //Se genera el archivo XML temporal con la información de la factura
        String xmlString = XMLFacturaV3.saveXml(comprobante, pathXml);

        return timbraXMLString(xmlString, pathXml, comprobante);
    }

    /**
     * Timbra el XML con el WS, lo convierte de cadena String a XML y lo
     * guarda en ruta especificada
     *
     * @param xmlString String de XML a timbrar
     * @return Ruta donde se almacena XML timbrado
     */
    private String timbraXMLString(String xmlString, String pathXml, Comprobante comprobante) {
        log.info(LOGGER_INFO_TIMBRADO);

        //Obtenemos las clases para realizar las operaciones que se requieren del WS
        WSWrapperServices ws = ReceiptApplication.getStaticApplicationProxy().getWS();
        String xmlRegreso = "";

        //Valida que exista una serie válida antes de realizar el proceso de timbrado
        Serie serie = ReceiptApplication.getStaticApplicationProxy().getSession().getSerie(NOMINA_TIPO_COMPROBANTE);
        String rfcEmisor = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getDatosFiscales().getRfc();
        String serieCertificado = "";
        if (ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getNumCertificado() != null) {

        }
        serieCertificado = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getNumCertificado();
        if (serie != null) {

            //Valida la serie capturada
            if (ReceiptApplication.getStaticApplicationProxy().getSession().isSeriesValid(serie)) {

                String xmlText = xmlString;

                List<String> listaRespuesta = new ArrayList<String>();

                boolean isTest = false;
                File testFile = new File("temp/ConfiTest.ini");

                if (testFile.exists()) {
                    isTest = true;
                }

                try {
                    if (serieCertificado.equals("30001000000100000800") || isTest || serieCertificado.equals("00001000000102655336")) { //Se realiza el timbrado en prueba
                        log.info(LOGGER_INFO_TIMBRADO_TEST + xmlText);
                        listaRespuesta = ws.pruebaCFDI(rfcEmisor, "A", xmlText);
                    } else { //Se realiza el timbrado real
                        log.info(LOGGER_INFO_TIMBRADO_REAL + rfcEmisor + " - " + serie.getSerie() + " " + xmlText);
                        listaRespuesta = ws.consumeTimbre(rfcEmisor, serie.getSerie(), xmlText);
                    }

                    for (String resp : listaRespuesta) {
                        System.out.println(resp);
                    }

                    //Con el código 101 se guarda y procesa el XML timbrado
                    if (listaRespuesta.get(0).equals("101")) {
                        ReceiptUtils.saveXMLTimbrado(listaRespuesta.get(2), pathXml);

                        xmlRegreso = "";
                        pathXml = XMLProcess.procesaXML(listaRespuesta.get(2), pathXml, ReceiptApplication.getStaticApplicationProxy().getSession().getSerie(NOMINA_TIPO_COMPROBANTE).getSerie(), ReceiptApplication.getStaticApplicationProxy().getSession().getSerie(NOMINA_TIPO_COMPROBANTE).getNoFolioActual());

                        //Incrementa el folio de serie
                        ReceiptApplication.getStaticApplicationProxy().getSession().incrementaSerie(serie);
                        xmlRegreso = pathXml;
                    } else {
                        xmlRegreso = listaRespuesta.get(0);
                        JOptionPane.showMessageDialog(null, NOMINA_ERR_TIMBRADO + listaRespuesta.get(1) + "\n" + listaRespuesta.get(2), JOPTION_MSG_WARNING, JOptionPane.WARNING_MESSAGE);
                    }
                } catch (WSNoMethodException e) {
                    xmlRegreso = LOGGER_ERROR_091;
                    log.error(LOGGER_ERROR_091 + " " + xmlRegreso + " " + e);
                } catch (ClientTransportException e) {
                    xmlRegreso = LOGGER_ERROR_092;
                    log.error(LOGGER_ERROR_092 + " " + xmlRegreso + " " + e);
                } catch (SOAPFaultException e) {
                    xmlRegreso = LOGGER_ERROR_093;
                    log.error(LOGGER_ERROR_093 + " " + xmlRegreso + " " + e);
                } catch (UnsupportedMediaException e) {
                    xmlRegreso = LOGGER_ERROR_094;
                    log.error(LOGGER_ERROR_094 + " " + xmlRegreso + " " + e);
                } catch (WebServiceException e) {
                    xmlRegreso = LOGGER_ERROR_095;
                    log.error(LOGGER_ERROR_095 + " " + xmlRegreso + " " + e);
                }

                //Implementación para comprobar si tiene factura por recibir.
                if (xmlRegreso.substring(0, 2).equals("09")) {

                    if (XMLConfirmationProcess.getXmlPorRecibir(rfcEmisor, serie.getSerie())) {
                        int cont = 0;
                        String recuperado = "";
                        while (cont < 3 && recuperado.isEmpty()) {
                            recuperado = XMLConfirmationProcess.getProcesoRecepcion(rfcEmisor, serie.getSerie());

                            if (!recuperado.isEmpty()) {
                                pathXml = recuperado;
                                xmlRegreso = "";
                                xmlRegreso = pathXml;

                                //Incrementa el folio de serie
                                ReceiptApplication.getStaticApplicationProxy().getSession().incrementaSerie(serie);
                            }
                            cont++;

                            Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();

                            File archivo = new File("facturas/xmlexped/" + negocio.getDatosFiscales().getRfc() + "/xmlPrueba.xml");
                            archivo.delete();
                        }
                        recuperado = "";

                        if (recuperado.isEmpty()) {
                            ComprobanteConfirmacionService comprobanteConfirmacionService = ReceiptApplication.getStaticPersistenceProxy().getComprobanteConfirmacion();

                            ComprobanteConfirmacion comprobanteConfirmacion = new ComprobanteConfirmacion();
                            comprobanteConfirmacion.setNegocio(ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio());
                            if (comprobante.getSerie() != null) {
                                comprobanteConfirmacion.setSerie(comprobante.getSerie());
                            } else {
                                comprobanteConfirmacion.setSerie("");
                            }
                            comprobanteConfirmacion.setFolio(comprobante.getFolio());
                            comprobanteConfirmacion.setTipoConfirmacion("Por recibir");
                            comprobanteConfirmacion.setUuid("");
                            comprobanteConfirmacionService.save(comprobanteConfirmacion);

                            GeneraComprobante cfdi = new GeneraComprobante();
                            cfdi.getCFDIPDF("temp/xmlPrint.xml", comprobante, true);
                            XMLRecover xmlRecoverSave = null;
                        }
                    }
                    xmlRegreso = "";
                }
            } else {
                xmlRegreso = FACTURA_SERIE_SIN_TIMBRES;
            }
        } else {
            xmlRegreso = FACTURA_SERIE_NO_VALIDA;
        }

        return xmlRegreso;
    }

    private void procesa(String archivoXML, Comprobante comprobante) {
        Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
        XMLRecover xmlRecover = new XMLRecover("");
        TimbreFiscalDigital timbreXml = xmlRecover.getXmlTimbreFiscalDigital(archivoXML);
        String uuid = timbreXml.getUuid();
        File rfcFolder = new File("facturas/pdfexped/" + negocio.getDatosFiscales().getRfc());
        if (!rfcFolder.isDirectory()) {
            rfcFolder.mkdir();
        }

        if (comprobante.getComplemento() == null) {
            comprobante.setComplemento(new Complemento());
        }
        comprobante.getComplemento().setTimbreFiscalDigital(timbreXml);

        GeneraComprobante cfdi = new GeneraComprobante();
        cfdi.getCFDIPDF("temp/xmlPrint.xml", comprobante, true);
        new XMLRecover("temp/xmlPrint.xml", getInoviceIfnWrapper(comprobante), true, getInfoAdicional(comprobante));

        String serie = comprobante.getSerie();
        String folio = comprobante.getFolio();

        if (serie == null) {
            serie = "";
        }

        String pathPdf = "facturas/pdfexped/" + negocio.getDatosFiscales().getRfc() + "/" + serie + folio + "-" + uuid + ".pdf";

        XMLProcess.generarPDF("temp/xmlPrint.xml", pathPdf, ReceiptApplication.getStaticApplicationProxy().getSession().getBranch().name(), getInformacionAdicionalInfWrapper(comprobante));

        File xml = new File("temp/xmlPrint.xml");

        if (getCorreoElectronicoCheck().isSelected()) {
            enviarEmail(archivoXML, pathPdf);
        }

        ReceiptApplication.getStaticApplicationProxy().getPDFViewerService().displayViewer(pathPdf);

        if (xml.exists()) {
            xml.delete();
        }
    }

    private void enviarEmail(String pathXml, String pathPdf) {
        //Envía por correo el XML y el PDF del comprobante
        Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
        List<com.bratanix.desktop.domain.ConfiguracionCorreo> cfgMail = ReceiptApplication.getStaticPersistenceProxy().getConfiguracionCorreoService().getConfiguracionCorreo(negocio);
        if (cfgMail != null) { //verificamos que exista una configuracion de mail
            if (cfgMail.size() > 0) {

                ReceiptApplication.getStaticPersistenceProxy().getMailCustomService().setMailSender(cfgMail.get(0));
                ConfiguracionCorreo configuracionCorreoGlobal = cfgMail.get(0);
                //Obtenemos los datos de la configuracion mail

                String asuntoGlobal = configuracionCorreoGlobal.getContenido();
                String servidorGlobal = configuracionCorreoGlobal.getServidorDeCorreo();
                String puertoGlobal = String.valueOf(configuracionCorreoGlobal.getPuerto());
                String usuarioGlobal = configuracionCorreoGlobal.getUsuario();
                String correoEnvioGlobal = configuracionCorreoGlobal.getCuentaDeCorreoSalida();
                String passwordGlobal = configuracionCorreoGlobal.getPassword();

                String textoMail = BODY_MAIL;
                textoMail = textoMail.replaceAll("REPLACE", configuracionCorreoGlobal.getContenido());

                String destino = getCorreoElectronicoField().getText();
                String asunto;

                if (getAsuntoElectronicoField().getText() != null && !getAsuntoElectronicoField().getText().isEmpty()) {
                    asunto = getAsuntoElectronicoField().getText();
                } else {
                    asunto = MAIL_SEND_FACTURA;
                }

                String cc = "";

                List<String> destinos = ReceiptApplicationInit.getReceiptApplicationInitInstance().getListaCorreosReceptor();

                if (destinos.isEmpty()) {
                    destinos.add(destino);
                }

                try {
                    File[] attachments = new File[2];
                    attachments[0] = new File(pathXml);
                    attachments[1] = new File(pathPdf);

                    ReceiptApplication.getStaticPersistenceProxy().getMailCustomService().sendEmail(destinos, asunto, textoMail, attachments, true, cc);
                    JOptionPane.showMessageDialog(null, MAIL_SEND_SUCCESS, JOPTION_MSG_INFORMATION, 1);
                } catch (MessagingException e1) {
                    log.error(MAIL_SEND_FAILURE + e1);
                    JOptionPane.showMessageDialog(null, MAIL_SEND_FAILURE, JOPTION_MSG_ERROR, 0);
                }
            }
        }
        ReceiptForm.getReceiptFormInstance().setCorreoDestino("");
    }

}
