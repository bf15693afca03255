package com.bratanix.desktop.plugins.receipt.utils;
import com.bratanix.desktop.domain.Concepto;
import com.bratanix.desktop.domain.ConceptoParte;
import com.bratanix.desktop.domain.EstructuraMoneda;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Regimen;
import com.bratanix.desktop.domain.Telefono;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.ReceiptApplicationInit;
import com.bratanix.desktop.plugins.receipt.beans.CampoAdicionalBean;
import com.bratanix.desktop.plugins.receipt.beans.ConceptoBean;
import com.bratanix.desktop.plugins.receipt.beans.DesgloseBean;
import com.bratanix.desktop.plugins.receipt.beans.EtiquetaBean;
import com.bratanix.desktop.plugins.receipt.beans.FirmaBean;
import com.bratanix.desktop.plugins.receipt.beans.ImpuestoBean;
import com.bratanix.desktop.plugins.receipt.beans.LeyendaBean;
import com.bratanix.desktop.plugins.receipt.cortesbeans.DesgloseCorteBean;
import com.bratanix.desktop.plugins.receipt.ui.ComprobanteForm;
import com.bratanix.desktop.plugins.receipt.ui.ConceptoForm;
import com.bratanix.desktop.plugins.receipt.ui.DeduccionesForm;
import com.bratanix.desktop.plugins.receipt.ui.HorasExtrasForm;
import com.bratanix.desktop.plugins.receipt.ui.IncapacidadesForm;
import com.bratanix.desktop.plugins.receipt.ui.MetodoDePagoForm;
import com.bratanix.desktop.plugins.receipt.ui.PercepcionesForm;
import com.bratanix.desktop.plugins.receipt.ui.ReceiptForm;
import com.bratanix.desktop.plugins.receipt.ui.RegimenForm;
import com.bratanix.desktop.plugins.receipt.wrapper.InvoiceInfWrapper;
import com.bratanix.desktop.plugins.receipt.wrapper.ReceptorInfWrapper;
import com.bratanix.desktop.plugins.receipt.xmlprocess.XMLFacturaV3;
import com.bratanix.desktop.plugins.receipt.xmlprocess.XMLProcess;
import com.bratanix.desktop.sdk.services.ConceptoService;
import com.elrorex.cfdi.comprobante.Parte;
import com.elrorex.pdf.beans.CampoAdicional;
import com.elrorex.pdf.beans.CartaPorteBean;
import com.elrorex.pdf.beans.ElementoDesglose;
import com.elrorex.pdf.beans.Etiqueta;
import com.elrorex.pdf.beans.Firma;
import com.elrorex.pdf.beans.Leyenda;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;
import java.awt.event.MouseEvent;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ReceiptActions {
    protected static Logger log = LogManager.getLogger(ReceiptActions.class.getName());

    private static final String INICIA_VISTA_PREVIA = BundleLanguage.getBundleMessage("logger.info.inicia.vista.previa");
    private static final String VISTA_PREVIA_CALCULOS = BundleLanguage.getBundleMessage("logger.info.vista.previa.calculos");
    private static final String VISTA_PREVIA_CREA_CARPETA_TEMPORAL = BundleLanguage.getBundleMessage("logger.info.vista.previa.crea.carpeta.temporal");

    private static FacturaCalculos facturaCalculos;
    private static InvoiceInfWrapper invoiceInfWrapper;
    private static ReceptorInfWrapper receptorInfWrapper;

    private static DesgloseCorteBean desgloseCorteBean;

    /**
     * Fills the concept form from the stored concept whose name matches the description field,
     * lowercased, for the current business. Only a left click acts; any other button, or an
     * unmatched name, returns listaPartes untouched, which may be null.
     */
    public static List<Parte> handleFilteredDescriptionMouseEvent(MouseEvent e, ConceptoService conceptoService, ConceptoForm conceptos, List<Parte> listaPartes) {
        Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
        ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
        if (e.getButton() == MouseEvent.BUTTON1) {
            String texto = ReceiptFormUtils.getUTF8String(receiptForm.getDescripcionConcepto().getText().trim());
            Concepto concepto = conceptoService.getByNameNegocio(texto.toLowerCase(), negocio);
            if (concepto != null) {
                List<ConceptoParte> listaParte = conceptoService.getAllPartConceptos(concepto);
                // The caller's list is cleared and refilled in place when it exists, so any other
                // holder of that reference sees the new parts; a new list is made only when none
                // was passed.
                if (listaPartes != null) {
                    listaPartes.clear();
                } else {
                    listaPartes = new ArrayList<Parte>();
                }
                for (int i=0;i<listaParte.size();i++) {
                    Parte parte = new Parte();
                    parte.setCantidad(String.valueOf(listaParte.get(i).getCantidad()));
                    parte.setDescripcion(ReceiptFormUtils.getUTF8String(listaParte.get(i).getParte().getDescripcion().trim()));
                    parte.setNoIdentificacion(ReceiptFormUtils.getUTF8String(listaParte.get(i).getParte().getNumIdentificacion().trim()));
                    parte.setUnidad(ReceiptFormUtils.getUTF8String(listaParte.get(i).getParte().getUnidad().trim()));
                    parte.setValorUnitario(String.valueOf(listaParte.get(i).getParte().getPrecioVenta()));
                    // The line amount is cantidad times precioVenta in double arithmetic, e.g. 3 ×
                    // 12.5 gives "37.5"; binary rounding can show up in the string, e.g. 3 × 0.1
                    // gives "0.30000000000000004".
                    Double importe = listaParte.get(i).getCantidad()*listaParte.get(i).getParte().getPrecioVenta();
                    parte.setImporte(String.valueOf(importe));
                    listaPartes.add(parte);
                }

                receiptForm.getDescripcionConcepto().setInformationIcon(null);
                // Focus moves to another field and back, so focus-change handling on the
                // description field runs again before the form is filled.
                receiptForm.getRazonSocialField().requestFocus();
                receiptForm.getDescripcionConcepto().requestFocus();

                // A NullPointerException anywhere in this block is swallowed, so the form can be
                // left partly filled with no message; the parts list is still returned.
                try {
                    // Payroll receipts always get quantity 1, other titles have it cleared for the
                    // user to type.
                    if(ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().trim().equals("nomina.recibo.nomina")) {
                        receiptForm.getCantidadConcepto().setText("1");
                    } else {
                        receiptForm.getCantidadConcepto().setText("");
                    }
                    receiptForm.getImporteConcepto().setText("");
                    receiptForm.getDescripcionConcepto().setInformationIcon(null);
                    receiptForm.getRazonSocialField().requestFocus();
                    receiptForm.getDescripcionConcepto().requestFocus();
                    receiptForm.getDescripcionConcepto().setText(ReceiptFormUtils.getUTF8String(concepto.getDescripcion().trim()));
                    receiptForm.setUnidadMedida(ReceiptFormUtils.getUTF8String(concepto.getUnidad().trim()));
                    receiptForm.getPrecioUnitarioConcepto().setText(String.valueOf(concepto.getPrecioVenta()));
                    // Only a non-empty identifier or long description fills its field and ticks
                    // its checkbox; an empty one leaves both as they were. A null value here lands
                    // in the catch below.
                    if (!concepto.getNumIdentificacion().isEmpty()) {
                        receiptForm.getNoIdentificacionConcepto().setText(ReceiptFormUtils.getUTF8String(concepto.getNumIdentificacion().trim()));
                        conceptos.getNoIdentificacionCheckBox().setSelected(true);
                    }
                    if (!concepto.getDescripcionLarga().isEmpty()) {
                        receiptForm.getInformacionAdicionalField().setText(ReceiptFormUtils.getUTF8String(concepto.getDescripcionLarga().trim()));
                        conceptos.getInformacionAdicionalCheckBox().setSelected(true);
                    }
                    ReceiptFormUtils.iniciliazaConceptos(listaPartes, conceptos);
                } catch(NullPointerException ignored) {}
            }
        }
        return listaPartes;
    }

    /**
     * Builds a preview of the current document: computes totals, writes a preview XML, gathers the
     * extra PDF data from the forms and opens the PDF in the viewer. The results are kept in
     * static fields, so only one preview state exists at a time.
     */
    public static void handleVistaPreviaButton(List<ConceptoBean> listaConceptosCalculos, FacturaCalculos facturaCalculos1,
                                               Negocio negocio, String branch,
                                               List<CampoAdicionalBean> listaCamposAdicionales,
                                               List<EtiquetaBean> listaEtiquetaBean, List<LeyendaBean> listaLeyendaBean,
                                               List<FirmaBean> listaFirmaBean, HashSet<String> listaRegimenes,
                                               HashMap<String, ImpuestoBean> trasladosFactura, HashMap<String, ImpuestoBean> retencionesFactura,
                                               String tituloFactura, String versionEsquemaSAT, String giroSeleccionado,
                                               DesgloseCorteBean desgloseCorteBean1) {

        log.info(INICIA_VISTA_PREVIA);
        boolean calculoPersonalizado = false;
        desgloseCorteBean = desgloseCorteBean1;
        // A non-null cut breakdown switches the wrappers to the custom calculation path.
        if(desgloseCorteBean1 != null) {
            calculoPersonalizado = true;
        }
        setWrappersVistaPrevia(listaConceptosCalculos, facturaCalculos1, negocio, branch, listaCamposAdicionales, listaEtiquetaBean,
                listaLeyendaBean, listaFirmaBean, listaRegimenes, trasladosFactura, retencionesFactura, calculoPersonalizado);
        ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
        Double valorDescuentoGlobal = null;
        // Any non-empty text must parse as a number, or Double.valueOf throws
        // NumberFormatException and stops the preview; empty means no global discount (null).
        if (receiptForm.getDescuentoGlobalField().getText().length()>0) {
            valorDescuentoGlobal = Double.valueOf(receiptForm.getDescuentoGlobalField().getText());
        }
        log.info(VISTA_PREVIA_CALCULOS);
        facturaCalculos = new FacturaCalculos(listaConceptosCalculos, valorDescuentoGlobal, trasladosFactura, retencionesFactura,
                ReceiptApplicationInit.getReceiptApplicationInitInstance().getListaDescuentos());
        String deducible = receiptForm.getDeducibleCuentaOrdenField().getText();
        // Same rule for the deductible: non-empty text must be a valid BigDecimal.
        if (!deducible.isEmpty()) {
            facturaCalculos.setDeduccionCuentaOrden(new BigDecimal(deducible));
        }
        log.info(VISTA_PREVIA_CREA_CARPETA_TEMPORAL);

        File tempDir = new File("temp/fileTemp");
        // mkdir creates only the last folder and its result is ignored, so if "temp" does not
        // exist the directory is not created and later writes to it can fail.
        tempDir.mkdir();

        // The XML is built from the static wrappers, so setWrappersVistaPrevia must run before
        // this call.
        String xmlPath = XMLFacturaV3.getFacturaVistaPrevia(facturaCalculos, invoiceInfWrapper, receptorInfWrapper, desgloseCorteBean);

        InformacionAdicionalInfWrapper informacionAdicional = new InformacionAdicionalInfWrapper();
        informacionAdicional.setDecimales(ReceiptApplication.getInstance().getDecimalFormat().getDecimals());
        List<CampoAdicional> listaCampoAdicional = new ArrayList<CampoAdicional>();
        // Each bean's own CampoAdicional is updated with the trimmed field text and then added, so
        // the beans keep the text as last previewed. Etiquetas, leyendas and firmas below follow
        // the same pattern.
        for(int i=0;i<listaCamposAdicionales.size();i++) {
            String titulo = ReceiptFormUtils.getUTF8String(listaCamposAdicionales.get(i).getTituloField().getText().trim());
            String valor = ReceiptFormUtils.getUTF8String(listaCamposAdicionales.get(i).getValorField().getText().trim());
            listaCamposAdicionales.get(i).getCampoAdicional().setTitulo(titulo);
            listaCamposAdicionales.get(i).getCampoAdicional().setValor(valor);
            listaCampoAdicional.add(listaCamposAdicionales.get(i).getCampoAdicional());
        }

        List<Etiqueta> listaEtiqueta = new ArrayList<Etiqueta>();
        for(int i=0;i<listaEtiquetaBean.size();i++) {
            String textoEtiqueta = ReceiptFormUtils.getUTF8String(listaEtiquetaBean.get(i).getEtiquetaField().getText().trim());
            listaEtiquetaBean.get(i).getEtiqueta().setTextoEtiqueta(textoEtiqueta);
            listaEtiqueta.add(listaEtiquetaBean.get(i).getEtiqueta());
        }

        List<Leyenda> listaLeyenda = new ArrayList<Leyenda>();
        for(int i=0;i<listaLeyendaBean.size();i++) {
            String textoLeyenda = ReceiptFormUtils.getUTF8String(listaLeyendaBean.get(i).getLeyendaField().getText().trim());
            listaLeyendaBean.get(i).getLeyenda().setTextoLeyenda(textoLeyenda);
            listaLeyenda.add(listaLeyendaBean.get(i).getLeyenda());
        }

        List<Firma> listaFirma = new ArrayList<Firma>();
        for(int i=0;i<listaFirmaBean.size();i++) {
            String tituloFirma = ReceiptFormUtils.getUTF8String(listaFirmaBean.get(i).getTituloFirmaField().getText().trim());
            String nombreFirma = ReceiptFormUtils.getUTF8String(listaFirmaBean.get(i).getNombreFirmaField().getText().trim());
            String puestoFirma = ReceiptFormUtils.getUTF8String(listaFirmaBean.get(i).getPuestoFirmaField().getText().trim());
            String areaFirma = ReceiptFormUtils.getUTF8String(listaFirmaBean.get(i).getAreaFirmaField().getText().trim());
            listaFirmaBean.get(i).getFirma().setTitulo(tituloFirma);
            listaFirmaBean.get(i).getFirma().setNombre(nombreFirma);
            listaFirmaBean.get(i).getFirma().setPuesto(puestoFirma);
            listaFirmaBean.get(i).getFirma().setArea(areaFirma);
            listaFirma.add(listaFirmaBean.get(i).getFirma());
        }

        List<ElementoDesglose> listaDesglose = new ArrayList<ElementoDesglose>();
        if(ReceiptApplicationInit.getReceiptApplicationInitInstance().getDesglose() != null) {
            // The loop stops one short of the list size, so the last entry of getDesglose() never
            // reaches the preview; a list of one entry yields an empty desglose.
            for (int i=0;i<ReceiptApplicationInit.getReceiptApplicationInitInstance().getDesglose().size()-1;i++) {
                ElementoDesglose elementoDesglose = new ElementoDesglose();
                DesgloseBean desgloseBean = (DesgloseBean) ReceiptApplicationInit.getReceiptApplicationInitInstance().getDesglose().get(i);
                String nombre = "";
                // A non-empty custom name overrides the bean's default name.
                if(!desgloseBean.getCampoPersonalizado().getText().isEmpty()) {
                    nombre = ReceiptFormUtils.getUTF8String(desgloseBean.getCampoPersonalizado().getText().trim());
                } else {
                    nombre = desgloseBean.getNombre();
                }
                elementoDesglose.setElemento(nombre);
                elementoDesglose.setValor(((DesgloseBean) ReceiptApplicationInit.getReceiptApplicationInitInstance().getDesglose().get(i)).getValor());
                listaDesglose.add(elementoDesglose);
            }
        }
        informacionAdicional.setListaCamposAdicionales(listaCampoAdicional);
        informacionAdicional.setListaEtiquetas(listaEtiqueta);
        informacionAdicional.setListaFirmas(listaFirma);
        informacionAdicional.setListaLeyendas(listaLeyenda);
        informacionAdicional.setDesglose(listaDesglose);
        EstructuraMoneda estructuraMoneda = ComprobanteForm.getComprobanteFormInstance().getMonedaActual();
        informacionAdicional.setTipoMonedaSingular(estructuraMoneda.getTipoMonedaSingular());
        informacionAdicional.setTipoMonedaPlural(estructuraMoneda.getTipoMonedaPlural());
        informacionAdicional.setCodigoMoneda(estructuraMoneda.getClaveInternacional());
        informacionAdicional.setRfcEmisor(negocio.getDatosFiscales().getRfc());
        informacionAdicional.setListaPercepciones(PercepcionesForm.getPercepcionForm().getListaPercepciones());
        informacionAdicional.setListaDeducciones(DeduccionesForm.getDeduccionForm().getListaDeducciones());
        informacionAdicional.setListaHorasExtras(HorasExtrasForm.getHorasExtrasForm().getListaHorasExtras());
        informacionAdicional.setListaIncapacidades(IncapacidadesForm.getIncapacidadesForm().getListaIncapacidades());
        CartaPorteBean cartaPorteBean = new CartaPorteBean();
        cartaPorteBean.setChofer(ReceiptFormUtils.getUTF8String(receiptForm.getCartaPorteChoferField().getText().trim()));
        cartaPorteBean.setDestino(ReceiptFormUtils.getUTF8String(receiptForm.getCartaPorteDestinoField().getText().trim()));
        cartaPorteBean.setFechaTransporte(ReceiptFormUtils.getUTF8String(receiptForm.getCartaPorteFechaTransporteField().getText().trim()));
        cartaPorteBean.setMercancia(ReceiptFormUtils.getUTF8String(receiptForm.getCartaPorteMercanciaField().getText().trim()));
        cartaPorteBean.setOrigen(ReceiptFormUtils.getUTF8String(receiptForm.getCartaPorteOrigenField().getText().trim()));
        cartaPorteBean.setPeso(ReceiptFormUtils.getUTF8String(receiptForm.getCartaPortePesoField().getText().trim()));
        cartaPorteBean.setMatriculas(ReceiptFormUtils.getUTF8String(receiptForm.getCartaPorteMatriculasField().getText().trim()));
        informacionAdicional.setCartaPorteBean(cartaPorteBean);

        try {
            // Only the first phone of the business contact is used. A missing contact or phone
            // list throws NullPointerException, which leaves the phone set to an empty string.
            if (ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getContacto().getTelefonos().iterator().hasNext()
                    && ((Telefono) ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getContacto().getTelefonos().iterator().next()).getNumero() != null) {
                informacionAdicional.setTelefonoEmisor(((Telefono) ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getContacto().getTelefonos().iterator().next()).getNumero().trim());
            }
        }
        catch(NullPointerException ignored) {
            informacionAdicional.setTelefonoEmisor("");
        }

        String categoriaComprobante = "";
        // Titles are compared uppercased and trimmed against the bundle texts, also uppercased.
        // The checks are not exclusive: if two bundle texts were equal, the later match wins. A
        // title matching none leaves the category empty.
        tituloFactura = tituloFactura.toUpperCase().trim();
        if(tituloFactura.equals(BundleLanguage.getBundleMessage("receiptform.submenu.factura").toUpperCase())){
            categoriaComprobante = "factura";
        }
        if(tituloFactura.equals(BundleLanguage.getBundleMessage("receiptform.submenu.nota.de.credito").toUpperCase())){
            categoriaComprobante = "nota de credito";
        }
        if(tituloFactura.equals(BundleLanguage.getBundleMessage("receiptform.submenu.recibo.nomina").toUpperCase())){
            // Unlike the other categories, this one is sent uppercased.
            categoriaComprobante = "recibo de nómina".toUpperCase();
        }
        if(tituloFactura.equals(BundleLanguage.getBundleMessage("receiptform.submenu.recibo").toUpperCase()) ||
                tituloFactura.equals(BundleLanguage.getBundleMessage("receiptform.submenu.recibo.de.donataria").toUpperCase())){
            categoriaComprobante = "recibo";
        }
        String cartaPorteComprobante = BundleLanguage.getBundleMessage("receiptform.submenu.carta.porte").toUpperCase();
        cartaPorteComprobante = cartaPorteComprobante.toUpperCase();
        if(tituloFactura.equals(cartaPorteComprobante)){
            categoriaComprobante = "carta porte";
        }

        informacionAdicional.setCategoriaComprobante(categoriaComprobante);
        informacionAdicional.setVersionXml(versionEsquemaSAT);
        informacionAdicional.setGiroSeleccionado(giroSeleccionado);
        informacionAdicional.setColumnas(receiptForm.getListaColumnas());
        informacionAdicional.setMetodoPago(MetodoDePagoForm.getMetodoDePagoFormFormInstance().getMetodoDePago());

        // The PDF is always written to the same path, so each preview overwrites the last one.
        XMLProcess.generarPDF(xmlPath, "temp/fileTemp/Archivo.pdf", branch, informacionAdicional);
        ReceiptApplication.getStaticApplicationProxy().getPDFViewerService().displayViewer("temp/fileTemp/Archivo.pdf");
    }

    /**
     * Saves the regime typed in the form, if it is new, and returns the business's regimes
     * reloaded from ReceiptUtils. The passed set is cleared only when text was entered, but the
     * return value is always a fresh lookup, so callers must use the result rather than the
     * argument.
     */
    public static HashSet<String> handleAgregaRegimenButton(HashSet<String> listaRegimen) {
        RegimenForm regimenForm = RegimenForm.getRegimenFormInstance();
        String regimenDescripcion = ReceiptFormUtils.getUTF8String(regimenForm.getRegimenFiscalField().getText().trim());
        if(!regimenDescripcion.isEmpty()) {
            listaRegimen.clear();
            Regimen regimen = regimenForm.getRegimenService().getByDescription(regimenDescripcion);
            // A lookup by description that finds nothing creates and saves a new regime with the
            // form's fiscal person type; an existing one is reused unchanged.
            if(regimen==null) {
                regimen = new Regimen();
                regimen.setDescripcion(regimenDescripcion);
                regimen.setPersonaFiscal(regimenForm.getPersonaFiscal());
                regimenForm.getRegimenService().save(regimen);
            }
            regimenForm.getRegimenFiscalField().setText("");
            // The return value is ignored; the call is kept for its effect on the form.
            regimenForm.getListaRegimenFiscal();
        }
        listaRegimen = ReceiptUtils.getListaRegimenesNegocio();
        return listaRegimen;
    }
}
