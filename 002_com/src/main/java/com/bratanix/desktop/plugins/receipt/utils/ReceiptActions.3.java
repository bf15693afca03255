package com.bratanix.desktop.plugins.receipt.utils;

import com.bratanix.container.dialog.BIDialog;
import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.ElectricChargeStructure;
import com.bratanix.desktop.domain.EstructuraMoneda;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.ReceiptApplicationInit;
import com.bratanix.desktop.plugins.receipt.beans.CampoAdicionalBean;
import com.bratanix.desktop.plugins.receipt.beans.ConceptoBean;
import com.bratanix.desktop.plugins.receipt.beans.DesgloseBean;
import com.bratanix.desktop.plugins.receipt.beans.EtiquetaBean;
import com.bratanix.desktop.plugins.receipt.beans.FacturaPagoParcialidad;
import com.bratanix.desktop.plugins.receipt.beans.FirmaBean;
import com.bratanix.desktop.plugins.receipt.beans.ImpuestoBean;
import com.bratanix.desktop.plugins.receipt.beans.LeyendaBean;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.ui.AerolineasForm;
import com.bratanix.desktop.plugins.receipt.ui.ComplementoForm;
import com.bratanix.desktop.plugins.receipt.ui.ComprobanteForm;
import com.bratanix.desktop.plugins.receipt.ui.CondicionesDePagoForm;
import com.bratanix.desktop.plugins.receipt.ui.DeduccionesForm;
import com.bratanix.desktop.plugins.receipt.ui.DesgloseForm;
import com.bratanix.desktop.plugins.receipt.ui.FormaDePagoForm;
import com.bratanix.desktop.plugins.receipt.ui.HorasExtrasForm;
import com.bratanix.desktop.plugins.receipt.ui.INEForm;
import com.bratanix.desktop.plugins.receipt.ui.ImpuestosRetenidosForm;
import com.bratanix.desktop.plugins.receipt.ui.ImpuestosTrasladadosForm;
import com.bratanix.desktop.plugins.receipt.ui.IncapacidadesForm;
import com.bratanix.desktop.plugins.receipt.ui.MetodoDePagoForm;
import com.bratanix.desktop.plugins.receipt.ui.NotarioPublicoForm;
import com.bratanix.desktop.plugins.receipt.ui.PercepcionesForm;
import com.bratanix.desktop.plugins.receipt.ui.ReceiptForm;
import com.bratanix.desktop.plugins.receipt.ui.RegimenForm;
import com.bratanix.desktop.plugins.receipt.ui.ServParcialesConstruccionForm;
import com.bratanix.desktop.plugins.receipt.ui.SpeiForm;
import com.bratanix.desktop.plugins.receipt.ui.TuristaPasajeroExtranjeroForm;
import com.bratanix.desktop.plugins.receipt.ui.VehiculosForm;
import com.bratanix.desktop.plugins.receipt.ui.VehiculosUsadosForm;
import com.bratanix.desktop.plugins.receipt.ui.detallista.ComplementoDetallistaForm;
import com.bratanix.desktop.plugins.receipt.wrapper.InvoiceInfWrapper;
import com.bratanix.desktop.plugins.receipt.wrapper.ReceptorInfWrapper;
import com.elrorex.complementos.VehiculoUsado.VehiculoUsado;
import com.elrorex.complementos.aereolineas.Aerolineas;
import com.elrorex.complementos.ine.INE;
import com.elrorex.complementos.notariopublico.NotariosPublicos;
import com.elrorex.complementos.servParcialesConstruccion.ServiciosParcialesConstruccion;
import com.elrorex.complementos.spei.ComplementoSPEI;
import com.elrorex.complementos.turistapasajeroextranjero.TuristaPasajeroExtranjero;
import com.elrorex.complementos.ventavehiculos.Vehiculos;
import com.elrorex.pdf.beans.CampoAdicional;
import com.elrorex.pdf.beans.CartaPorteBean;
import com.elrorex.pdf.beans.ElementoDesglose;
import com.elrorex.pdf.beans.Etiqueta;
import com.elrorex.pdf.beans.Firma;
import com.elrorex.pdf.beans.Leyenda;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;

import java.awt.Color;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ReceiptActions {

    protected static Logger log = LogManager.getLogger(ReceiptActions.class.getName());
    /** Title and description for the 'comprobante' dialog **/
    private static final String CONCEPTOS_ERROR = BundleLanguage.getBundleMessage("factura.conceptos.error");
    private static final String RFC_ERROR = BundleLanguage.getBundleMessage("factura.rfc.error");
    private static final String DOMICILIO_FISCAL_ERROR = BundleLanguage.getBundleMessage("factura.domicilio.fiscal.error");
    private static final String REQUIRED_RFC = BundleLanguage.getBundleMessage("factura.error.required.rfc");
    private static final String VALID_RFC = BundleLanguage.getBundleMessage("factura.error.valid.rfc");
    private static final String REQUIRED_METODO_PAGO = BundleLanguage.getBundleMessage("factura.error.required.metodo.pago");
    /** Title and description for the 'donatarias' dialog **/
    private static final String REQUIRED_DONAT_FECHA_AUTORIZACION = BundleLanguage.getBundleMessage("factura.error.required.donat.fecha.autorizacion");
    private static final String REQUIRED_DONAT_NUMERO_AUTORIZACION = BundleLanguage.getBundleMessage("factura.error.required.donat.numero.autorizacion");
    private static final String REQUIRED_DONAT_LEYENDA = BundleLanguage.getBundleMessage("factura.error.required.donat.leyenda");
    private static final String FORMATO_DONAT_FECHA_AUTORIZACION = BundleLanguage.getBundleMessage("factura.error.formato.donat.fecha.autorizacion");
    /** Title and description for the 'forma de pago' dialog **/
    private static final String REQUIRED_FORMA_PAGO_TOTAL_PARCIALIDADES = BundleLanguage.getBundleMessage("factura.error.required.forma.pago.total.parcialidades");
    private static final String FORMATO_FORMA_PAGO_TOTAL_PARCIALIDADES = BundleLanguage.getBundleMessage("factura.error.formato.forma.pago.total.parcialidades");
    private static final String REQUIRED_FORMA_PAGO_FOLIO = BundleLanguage.getBundleMessage("factura.error.required.forma.pago.folio");
    private static final String FORMATO_FORMA_PAGO_FOLIO = BundleLanguage.getBundleMessage("factura.error.formato.forma.pago.folio");
    private static final String REQUIRED_FORMA_PAGO_FOLIO_FISCAL = BundleLanguage.getBundleMessage("factura.error.required.forma.pago.folio.fiscal");
    private static final String FORMATO_FORMA_PAGO_FOLIO_FISCAL = BundleLanguage.getBundleMessage("factura.error.formato.forma.pago.folio.fiscal");
    private static final String REQUIRED_FORMA_PAGO_X_PARCIALIDAD = BundleLanguage.getBundleMessage("factura.error.required.forma.pago.x.parcialidad");
    private static final String FORMATO_FORMA_PAGO_X_PARCIALIDAD = BundleLanguage.getBundleMessage("factura.error.formato.forma.pago.x.parcialidad");
    private static final String REQUIRED_FORMA_PAGO_Y_PARCIALIDAD = BundleLanguage.getBundleMessage("factura.error.required.forma.pago.y.parcialidad");
    private static final String FORMATO_FORMA_PAGO_Y_PARCIALIDAD = BundleLanguage.getBundleMessage("factura.error.formato.forma.pago.y.parcialidad");
    private static final String REQUIRED_FORMA_PAGO_MONTO_TOTAL = BundleLanguage.getBundleMessage("factura.error.required.forma.pago.monto.total");
    private static final String FORMATO_FORMA_PAGO_MONTO_TOTAL = BundleLanguage.getBundleMessage("factura.error.formato.forma.pago.monto.total");
    /** Title and description for the 'metodo de pago' dialog **/
    private static final String FORMATO_METODO_PAGO_NUMCTA_PAGO = BundleLanguage.getBundleMessage("factura.error.formato.metodo.pago.numcta.pago");
    /** Title and description for the 'comprobante' dialog **/
    private static final String REQUIRED_FACTURA_TIPO_CAMBIO = BundleLanguage.getBundleMessage("factura.error.required.factura.tipo.cambio");
    private static final String FACTURA_MENOR_CERO = BundleLanguage.getBundleMessage("factura.error.factura.menor.cero");
    private static final String DESCUENTO_GLOBAL_NO_VALIDO = BundleLanguage.getBundleMessage("factura.error.descuento.global.no.valido");
    private static final String CUENTA_ORDEN_NO_VALIDO = BundleLanguage.getBundleMessage("factura.error.cuenta.orden.no.valido");
    /** Title and description for the info 'factura' messages **/
    private static final String FACTURA_RECOPILACION = BundleLanguage.getBundleMessage("logger.info.factura.recopilacion");
    private static final String FACTURA_VALIDACION_INFORMACION_OBLIGATORIA = BundleLanguage.getBundleMessage("logger.info.factura.validacion.informacion.obligatoria");
    private static final String FACTURA_RECOPILACION_OK = BundleLanguage.getBundleMessage("logger.info.factura.recopilacion.ok");
    private static final String FACTURA_TEST = BundleLanguage.getBundleMessage("joption.msg.factura.test");
    private static final String FACTURA = BundleLanguage.getBundleMessage("joption.msg.factura");

    /**
     * Gathers and checks everything needed to issue a receipt from the singleton forms, then fills
     * the shared invoiceInfWrapper and receptorInfWrapper. Returns true only when every check
     * passed and the user answered Yes to the final confirmation. On any other path it returns
     * false, and the wrappers are still replaced by fresh empty instances. Errors are collected
     * into one message instead of stopping at the first, so the user sees every problem at once.
     */
    private static boolean setWrappers(List<ConceptoBean> listaConceptosCalculos, FacturaCalculos facturaCalculos1,
            Negocio negocio, String branch, List<CampoAdicionalBean> listaCamposAdicionales,
            List<EtiquetaBean> listaEtiquetaBean, List<LeyendaBean> listaLeyendaBean, List<FirmaBean> listaFirmaBean,
            HashSet<String> listaRegimenes, HashMap<String, ImpuestoBean> trasladosFactura, HashMap<String, ImpuestoBean> retencionesFactura,
            String versionEsquemaSAT, String giroSeleccionado, boolean calculoPersonalizado) {
        log.info(FACTURA_RECOPILACION);
        boolean emiteFactura = false;
        ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
        ImpuestosTrasladadosForm impuestosTrasladadosForm = ImpuestosTrasladadosForm.getImpuestosTrasladadosFormInstance();
        ImpuestosRetenidosForm.getImpuestosRetenidosFormInstance();
        ComprobanteForm comprobanteForm = ComprobanteForm.getComprobanteFormInstance();
        FormaDePagoForm formaDePagoForm = FormaDePagoForm.getFormaDePagoFormFormInstance();
        CondicionesDePagoForm condicionesDePagoForm = CondicionesDePagoForm.getCondicionesDePagoFormInstance();
        MetodoDePagoForm metodoDePagoForm = MetodoDePagoForm.getMetodoDePagoFormFormInstance();
        receiptForm.verificaCliente();
        // Assigned before validation so the shared field points at the caller's calculations even
        // when this method returns early with errors. It is replaced again further down once the
        // discount is known.
        facturaCalculos = facturaCalculos1;

        // Obtenemos la fecha actual del sistema, se restan cinco minutos
        Calendar fechaModificada = ReceiptApplication.getStaticApplicationProxy().getCurrentMexicoCalendar();
        // The issue timestamp is set five minutes behind the current Mexico time. The same
        // adjusted calendar goes into both the formatted fecha and fechaCreacion, so the two
        // always agree.
        fechaModificada.add(Calendar.MINUTE, -5);
        String fecha = ReceiptConstants.dateTimeFormat.format(fechaModificada.getTime());

        invoiceInfWrapper = new InvoiceInfWrapper();
        receptorInfWrapper = new ReceptorInfWrapper();

        // 1 means valid and 0 means invalid. Each failed check sets it to 0 and appends its
        // message, and nothing below sets it back to 1.
        int valida = 1;
        String error = "";

        // Validamos la forma y las condiciones de pago
        valida = formaDePagoForm.getIsValid();
        valida = condicionesDePagoForm.getIsValid();
        error += condicionesDePagoForm.getError();

        // A receipt with no concepts cannot be issued, and an empty list is reported alongside any
        // other errors.
        if (listaConceptosCalculos.size() <= 0) {
            valida = 0;
            error += CONCEPTOS_ERROR + "\n";
        }

        // Receptor: venta al publico en general, venta global, extranjero o cliente
        if (receiptForm.getVentaPublicoGeneralRadio().isSelected() || receiptForm.getVentaGlobalRadio().isSelected()) {
            receiptForm.getRfcField().setText("XAXX010101000");
            receiptForm.getRazonSocialField().setText("Venta al p\u00fablico en general");
        } else if (receiptForm.getVentaExtranjeroRadio().isSelected()) {
            receiptForm.getRfcField().setText("XEXX010101000");
        } else {
            // Only a named customer goes through receptor validation; the generic receptors skip
            // it.
            if (!receiptForm.isReceptorValid()) {
                valida = 0;
                error += VALID_RFC + "\n";
            }
        }

        // An empty RFC is flagged and the field gets focus. The format check in the else branch
        // runs only when some text is present.
        if (receiptForm.getRfcField().getText().isEmpty()) {
            valida = 0;
            error += REQUIRED_RFC + "\n";
            receiptForm.getRfcField().setRequiredField(true);
            receiptForm.getRfcField().requestFocus();
        } else {
            boolean rfcValida = false;
            // The validity flag is read from the razon social field, not from the RFC field.
            rfcValida = receiptForm.getRazonSocialField().isValidateComponent();
            if (!receiptForm.getRfcField().getText().isEmpty() && !rfcValida) {
                valida = 0;
                error += RFC_ERROR + "\n";
            }
        }

        /*
         # Validacion para el domicilio del cliente
         */
        boolean domicilioEmisor = true;
        domicilioEmisor = domicilioEmisor && receiptForm.getCalleCliente().getText().isEmpty();
        domicilioEmisor = domicilioEmisor && receiptForm.getColoniaCliente().getText().isEmpty();
        domicilioEmisor = domicilioEmisor && receiptForm.getCodigoPostalCliente().getText().isEmpty();
        domicilioEmisor = domicilioEmisor && receiptForm.getNoExteriorCliente().getText().isEmpty();
        domicilioEmisor = domicilioEmisor && receiptForm.getNoInteriorCliente().getText().isEmpty();
        domicilioEmisor = domicilioEmisor && receiptForm.getReferenciaCliente().getText().isEmpty();
        domicilioEmisor = domicilioEmisor && receiptForm.getLocalidadCliente().getText().isEmpty();
        domicilioEmisor = domicilioEmisor && receiptForm.getMunicipioCliente().getText().isEmpty();
        domicilioEmisor = domicilioEmisor && receiptForm.getEstadoClienteField().getText().isEmpty();
        log.info(FACTURA_VALIDACION_INFORMACION_OBLIGATORIA);
        if (!domicilioEmisor && receiptForm.getPaisClienteField().getText().isEmpty()) {
            valida = 0;
            error += DOMICILIO_FISCAL_ERROR + "\n";
        }

        // Obtenemos el o los regimenes fiscales para el emisor de la factura
        String metodoDePagoString = metodoDePagoForm.getCodigoMetodoDePago();
        String regimenFiscalFactura = "";
        // At least one fiscal regime is required. Because listaRegimenes is a HashSet, the regime
        // shown in the confirmation dialog is whichever element iteration returns first, not a
        // chosen one. The full set is still passed on to the wrapper.
        if (listaRegimenes.size() == 0) {
            valida = 0;
            error += BundleLanguage.getBundleMessage("joption.msg.factura.error.regimen") + "\n";
            RegimenForm.getRegimenFormInstance().getRegimenCombo().setBorder(BorderFactory.createLineBorder(Color.RED));
            RegimenForm.getRegimenFormInstance().getRegimenCombo().requestFocus();
        } else {
            regimenFiscalFactura = listaRegimenes.iterator().next();
        }

        if (metodoDePagoString.isEmpty()) {
            valida = 0;
            error += REQUIRED_METODO_PAGO + "\n";
            metodoDePagoForm.getDescripcionField().setRequiredField(true);
            metodoDePagoForm.getDescripcionField().requestFocus();
        }

        /*
         # Validacion de campos obligatorios
         # para la IU de recibo donatarias
         */
        // Cuando la serie sea RECIBO DONATARIAS
        if (receiptForm.getTituloFactura().getText().equals(" " + BundleLanguage.getBundleMessage("comprobante.titulo.recibo.donatarias"))) {
            // Validamos el campo <fecha de autorizacion>
            if (receiptForm.getDonatFechaAutorizacionField().getText().isEmpty()) {
                valida = 0;
                error += REQUIRED_DONAT_FECHA_AUTORIZACION + "\n";
                receiptForm.getDonatFechaAutorizacionField().setRequiredField(true);
                receiptForm.getDonatFechaAutorizacionField().requestFocus();
            } else {
                if (!receiptForm.getDonatFechaAutorizacionField().isValidateComponent()) {
                    valida = 0;
                    // Unlike the other messages, this one is appended without a trailing newline,
                    // so the next error continues on the same line.
                    error = error + FORMATO_DONAT_FECHA_AUTORIZACION;
                }
            }

            // Validamos el campo <numero de autorizacion>
            if (receiptForm.getDonatNoAutorizacionField().getText().isEmpty()) {
                valida = 0;
                error += REQUIRED_DONAT_NUMERO_AUTORIZACION + "\n";
                receiptForm.getDonatNoAutorizacionField().setRequiredField(true);
                receiptForm.getDonatNoAutorizacionField().requestFocus();
            }

            // Validamos el campo <leyenda>
            if (receiptForm.getDonatLeyendaField().getText().isEmpty()) {
                valida = 0;
                error += REQUIRED_DONAT_LEYENDA + "\n";
                receiptForm.getDonatLeyendaField().setError(true);
                receiptForm.getDonatLeyendaField().requestFocus();
            }
        } else {
            receiptForm.getDonatFechaAutorizacionField().setRequiredField(false);
            receiptForm.getDonatFechaAutorizacionField().requestFocus();
            receiptForm.getDonatNoAutorizacionField().setRequiredField(false);
            receiptForm.getDonatNoAutorizacionField().requestFocus();
        }

        // Parcialidad de montoTotal
        if (formaDePagoForm.getParcialidadMontoTotal().isSelected()) {
            if (formaDePagoForm.getnParcialidad().getText().isEmpty()) {
                valida = 0;
                error += REQUIRED_FORMA_PAGO_TOTAL_PARCIALIDADES + "\n";
                formaDePagoForm.getnParcialidad().requestFocus();
            } else if (!formaDePagoForm.isValidParcialidadMontoTotal()) {
                valida = 0;
                error += FORMATO_FORMA_PAGO_TOTAL_PARCIALIDADES + "\n";
                formaDePagoForm.getnParcialidad().requestFocus();
            }
        }

        // Parcialidad (Pago de una factura)
        if (formaDePagoForm.getParcialidad().isSelected()) {
            // In partial payment mode the serie folio is required only under the "CFD2010 V2.2"
            // schema. The fiscal UUID is required only under "CFDI2011 V3.2". Any other schema
            // string skips both checks.
            if (formaDePagoForm.getFolioField().getText().isEmpty() && ((ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT().equals("CFD2010 V2.2")))) {
                valida = 0;
                error += REQUIRED_FORMA_PAGO_FOLIO + "\n";
                formaDePagoForm.getFolioField().requestFocus();
            } else if (!formaDePagoForm.getFolioField().isValidateComponent() && ((ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT().equals("CFD2010 V2.2")))) {
                valida = 0;
                error += FORMATO_FORMA_PAGO_FOLIO + "\n";
                formaDePagoForm.getFolioField().requestFocus();
            }

            if (formaDePagoForm.getUuidComprobanteMontoTotal().getText().isEmpty() && ((ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT().equals("CFDI2011 V3.2")))) {
                valida = 0;
                error += REQUIRED_FORMA_PAGO_FOLIO_FISCAL + "\n";
                formaDePagoForm.getFolioField().requestFocus();
            } else if (!formaDePagoForm.getUuidComprobanteMontoTotal().isValidateComponent() && ((ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT().equals("CFDI2011 V3.2")))) {
                valida = 0;
                error += FORMATO_FORMA_PAGO_FOLIO_FISCAL + "\n";
            }

            // The current installment number, the total installment count and the total amount are
            // required in partial payment mode whatever the schema.
            if (formaDePagoForm.getxParcialidad().getText().isEmpty()) {
                valida = 0;
                error += REQUIRED_FORMA_PAGO_X_PARCIALIDAD + "\n";
                formaDePagoForm.getxParcialidad().requestFocus();
            } else if (!formaDePagoForm.getxParcialidad().isValidateComponent()) {
                valida = 0;
                error += FORMATO_FORMA_PAGO_X_PARCIALIDAD + "\n";
            }

            if (formaDePagoForm.getyParcialidad().getText().isEmpty()) {
                valida = 0;
                error += REQUIRED_FORMA_PAGO_Y_PARCIALIDAD + "\n";
                formaDePagoForm.getyParcialidad().requestFocus();
            } else if (!formaDePagoForm.getyParcialidad().isValidateComponent()) {
                valida = 0;
                error += FORMATO_FORMA_PAGO_Y_PARCIALIDAD + "\n";
            }

            if (formaDePagoForm.getMontoTotalField().getText().isEmpty()) {
                valida = 0;
                error += REQUIRED_FORMA_PAGO_MONTO_TOTAL + "\n";
                formaDePagoForm.getyParcialidad().requestFocus();
            } else if (!formaDePagoForm.getMontoTotalField().isValidateComponent()) {
                valida = 0;
                error += FORMATO_FORMA_PAGO_MONTO_TOTAL + "\n";
            }
        }

        // The account number is checked on every receipt, not only in partial payment mode. An
        // empty field passes or fails according to the field's own validation.
        if (!metodoDePagoForm.getNumeroCuentaField().isValidateComponent()) {
            valida = 0;
            error += FORMATO_METODO_PAGO_NUMCTA_PAGO + "\n";
        }

        String codigoMoneda = (String) comprobanteForm.getPrefijoCombo().getSelectedItem();
        // Both "MXN" and "MN" are treated as pesos and need no exchange rate. Any other currency
        // code requires one.
        if (!codigoMoneda.equals("MXN") && !codigoMoneda.equals("MN")) {
            if (comprobanteForm.getTipoDeCambioField().getText().isEmpty()) {
                valida = 0;
                error += REQUIRED_FACTURA_TIPO_CAMBIO + "\n";
                comprobanteForm.getTipoDeCambioField().requestFocus();
            }
        }

        // Stays null when no global discount is typed; FacturaCalculos gets that null.
        // Double.valueOf runs only after the field has validated its own format, so a failed parse
        // is not expected here.
        Double valorDescuentoGlobal = null;
        String motivoDescuento = "";
        if (!receiptForm.getDescuentoGlobalField().getText().isEmpty()) {
            if (receiptForm.getDescuentoGlobalField().isValidateComponent()) {
                valorDescuentoGlobal = Double.valueOf(receiptForm.getDescuentoGlobalField().getText());
                if (!receiptForm.getMotivoDescuentoField().getText().isEmpty()) {

                    motivoDescuento = ReceiptFormUtils.getUTF8String((receiptForm.getMotivoDescuentoField().getText()));
                }
            } else {
                valida = 0;
                error += DESCUENTO_GLOBAL_NO_VALIDO + "\n";
                receiptForm.getDescuentoGlobalField().requestFocus();
            }
        }

        // An invalid order-account deduction is reported here. The parse further down still runs
        // whenever the field is not empty.
        if (!receiptForm.getDeducibleCuentaOrdenField().getText().isEmpty()) {
            if (!receiptForm.getDeducibleCuentaOrdenField().isValidateComponent()) {
                valida = 0;
                error += CUENTA_ORDEN_NO_VALIDO + "\n";
                receiptForm.getDeducibleCuentaOrdenField().requestFocus();
            }
        }

        if (ComplementoForm.getComplementoFormIntance().getDivisasCheckBox().isSelected()) {
            // With the divisas complement checked, index 0 of the operation type combo counts as
            // no type chosen and blocks issuing.
            if (ReceiptForm.getReceiptFormInstance().getTipoDivisas().getSelectedIndex() == 0) {
                valida = 0;
                error += "Divisas - Tipo de Operaci\u00f3n no v\u00e1lido";
                receiptForm.getDeducibleCuentaOrdenField().requestFocus();
            }
        }

        // Totals are recalculated with the global discount and the configured discount list. The
        // negative-total check below depends on this new instance, not on the one the caller
        // passed in.
        facturaCalculos = new FacturaCalculos(listaConceptosCalculos, valorDescuentoGlobal, trasladosFactura, retencionesFactura, ReceiptApplicationInit.getReceiptApplicationInitInstance().getListaDescuentos());
        String deducible = receiptForm.getDeducibleCuentaOrdenField().getText();
        if (!deducible.isEmpty()) {
            // new BigDecimal throws NumberFormatException on text that is not numeric. That
            // includes text the validation above already rejected, because this line runs before
            // the valida result is looked at.
            facturaCalculos.setDeduccionCuentaOrden(new BigDecimal(deducible));
        }

        // A grand total below zero, for example a discount larger than the subtotal, blocks
        // issuing.
        if (facturaCalculos.getGranTotal() < 0) {
            valida = 0;
            error += FACTURA_MENOR_CERO + "\n";
        }

        if (valida == 1) {
            // 0 is the value of JOptionPane.YES_OPTION. When temp/ConfiTest.ini does not exist no
            // dialog is shown and the flow goes on as if the user had said Yes. The test
            // confirmation is asked only when that file is present.
            int respuestaTest = 0;

            File testFile = new File("temp/ConfiTest.ini");
            if (testFile.exists()) {
                respuestaTest = JOptionPane.showConfirmDialog(null, FACTURA_TEST, FACTURA, JOptionPane.YES_NO_OPTION);
            }

            if (respuestaTest == JOptionPane.YES_OPTION) {

                int respuesta = -1;
                ComplementoDetallistaForm detallistaForm = null;
                if (ComplementoForm.getComplementoFormIntance().getDetallistaCheckBox().isSelected()) {
                    // The detallista complement form opens only if its checkbox is checked and the
                    // user agrees. Otherwise detallistaForm stays null, and the final dialog below
                    // has no parent.
                    int respuestaDetallista = JOptionPane.showConfirmDialog(null, FACTURA_DETALLISTA, FACTURA, JOptionPane.YES_NO_OPTION);

                    if (respuestaDetallista == JOptionPane.YES_OPTION) {
                        ComplementoDetallistaForm detallistaFormDialog = new ComplementoDetallistaForm(receiptForm.getListaConceptos());
                        detallistaForm = detallistaFormDialog;
                        BIDialog detallistaPopUp = new BIDialog(detallistaForm, FACTURA_PARTES_VER_ACEPTAR, FACTURA_PARTES_VER_CANCELAR, true) {
                            @Override
                            public void aceptarAction() {
                                detallistaFormDialog.cleanRequired();
                                boolean state = detallistaFormDialog.hasRequiredValues();
                                if (state) {
                                    detallistaFormDialog.cleanRequired();
                                    state = detallistaFormDialog.hasOpRequired();
                                    if (state) {
                                        super.aceptarAction();
                                    } else {
                                        int respuestaDetallista = JOptionPane.showConfirmDialog(detallistaFormDialog, BundleLanguage.getBundleMessage("detallista.opReqValues"), "", JOptionPane.YES_NO_OPTION);
                                        if (respuestaDetallista != JOptionPane.YES_OPTION) {
                                            super.aceptarAction();
                                        }
                                    }
                                } else {
                                    JOptionPane.showConfirmDialog(detallistaFormDialog, BundleLanguage.getBundleMessage("Receipt.detallista.validate.required"), "", JOptionPane.DEFAULT_OPTION);
                                }
                            }
                        };
                        detallistaPopUp.setSize(726, 620);
                        detallistaPopUp.setBackground(Color.WHITE);
                        respuesta = detallistaPopUp.showPopUp();
                        // A popup result of 2 only drops the local reference. detallistaForm keeps
                        // its value and is still passed on to the wrapper.
                        if (respuesta == 2) {
                            detallistaPopUp = null;
                        }
                    }
                }
                // The final confirmation shows the timestamp with the ISO "T" replaced by a space,
                // plus the regime chosen above. Only Yes goes on to build the wrappers.
                respuesta = JOptionPane.showConfirmDialog(detallistaForm, FACTURA_FECHA + fecha.replace("T", " ") + " " + FACTURA_GENERAR + "\n" + REGIMEN_UTILIZADO + " " + regimenFiscalFactura, FACTURA, JOptionPane.YES_NO_OPTION);

                if (respuesta == JOptionPane.YES_OPTION) {

                    for (int i = 0; i < listaConceptosCalculos.size(); i++) {
                        ConceptoBean concepto = listaConceptosCalculos.get(i);
                        // Validar IVA ISSH y IEPS en Conceptos
                        String seleccion = (String) impuestosTrasladadosForm.getListaIVAIepsCombo().getSelectedItem();
                        // When IEPS is applied at invoice level ("Fact"), concepts without their
                        // own rate take the invoice rate. The " %" suffix is stripped before
                        // parsing, so "8 %" gives 8.0.
                        if (impuestosTrasladadosForm.getIepsCheckBox().isSelected() && seleccion.equals("Fact") && concepto.getIepsTasa() == null) {
                            concepto.setIepsTasa(Double.valueOf(receiptForm.getIepsField().getText().replace(" %", "")));
                        }

                        seleccion = (String) impuestosTrasladadosForm.getListaIVAIsshCombo().getSelectedItem();

                    }

                    // getDescuentoFactura may give null when there is no discount. The
                    // NullPointerException is caught so that case results in an empty
                    // descuentoTotal instead of a formatted zero.
                    try {
                        valorDescuentoGlobal = facturaCalculos.getDescuentoFactura().doubleValue();
                    } catch (NullPointerException e) {
                        valorDescuentoGlobal = null;
                    }
                    String descuentoTotal = "";
                    if (valorDescuentoGlobal != null) {
                        descuentoTotal = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat().format(valorDescuentoGlobal);
                    }

                    String numCtaPago = metodoDePagoForm.getNumCtaPago();
                    String formaDePagoString = formaDePagoForm.getFormaDePago();
                    String totalParcialidadesString = formaDePagoForm.getTotalParcialidades();
                    String parcialidadString = formaDePagoForm.getParcialidadActual();

                    Comprobante comprobante = formaDePagoForm.getComprobanteMontoTotal();

                    String moneda = comprobanteForm.getMoneda();
                    String tipoCambio = "";
                    // Same peso rule as the validation above: the exchange rate stays empty for
                    // "MXN" and "MN".
                    if (!moneda.equals("MXN") && !moneda.equals("MN")) {
                        tipoCambio = comprobanteForm.getTipoDeCambio();
                    }
                    String estadoEndeudamientoCondicionesDePago = condicionesDePagoForm.getEstadoFactura();
                    String porcentajePagareCondicionesPago = condicionesDePagoForm.getTasaPagare();
                    String leyendaCondicionesDePago = condicionesDePagoForm.getCondicionesDePago(negocio);

                    ReceiptApplication.getStaticApplicationProxy().getCurrentMexicoCalendar();

                    String tipoComprobante = receiptForm.getTipoComprobante();

                    InformacionAdicionalInfWrapper informacionAdicional = new InformacionAdicionalInfWrapper();
                    informacionAdicional.setDecimales(ReceiptApplication.getInstance().getDecimalFormat().getDecimals());
                    /** Obtenemos el telefono del emisor de la factura, si falla mandamos vacio **/
                    try {
                        if (ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getContacto().getTelefonos().iterator().hasNext()
                                && ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getContacto().getTelefonos().iterator().next().getNumero() != null) {
                            informacionAdicional.setTelefonoEmisor(
                                    ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getContacto().getTelefonos().iterator().next().getNumero().trim());
                        }
                    } catch (NullPointerException e) {
                        informacionAdicional.setTelefonoEmisor("");
                    }

                    /** Obtenemos la lista de campos adicionales **/
                    List<CampoAdicional> listaCampoAdicional = new ArrayList<CampoAdicional>();
                    for (int i = 0; i < listaCamposAdicionales.size(); i++) {
                        String titulo = ReceiptFormUtils.getUTF8String(listaCamposAdicionales.get(i).getTituloField().getText().trim());
                        String valor = ReceiptFormUtils.getUTF8String(listaCamposAdicionales.get(i).getValorField().getText().trim());
                        listaCamposAdicionales.get(i).getCampoAdicional().setTitulo(titulo);
                        listaCamposAdicionales.get(i).getCampoAdicional().setValor(valor);
                        listaCampoAdicional.add(listaCamposAdicionales.get(i).getCampoAdicional());
                    }

                    /** Obtenemos la lista de etiquetas **/
                    List<Etiqueta> listaEtiqueta = new ArrayList<Etiqueta>();
                    for (int i = 0; i < listaEtiquetaBean.size(); i++) {
                        String textoEtiqueta = ReceiptFormUtils.getUTF8String(listaEtiquetaBean.get(i).getEtiquetaField().getText().trim());
                        listaEtiquetaBean.get(i).getEtiqueta().setTextoEtiqueta(textoEtiqueta);
                        listaEtiqueta.add(listaEtiquetaBean.get(i).getEtiqueta());
                    }

                    /** Obtenemos la lista de leyendas **/
                    List<Leyenda> listaLeyenda = new ArrayList<Leyenda>();
                    for (int i = 0; i < listaLeyendaBean.size(); i++) {
                        String textoLeyenda = ReceiptFormUtils.getUTF8String(listaLeyendaBean.get(i).getLeyendaField().getText().trim());
                        listaLeyendaBean.get(i).getLeyenda().setTextoLeyenda(textoLeyenda);
                        listaLeyenda.add(listaLeyendaBean.get(i).getLeyenda());
                    }

                    /** Obtenemos la lista de Firmas **/
                    List<Firma> listaFirma = new ArrayList<Firma>();
                    for (int i = 0; i < listaFirmaBean.size(); i++) {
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

                    if (DesgloseForm.getDesgloseFormInstance(null) != null) {
                        new FacturaCalculos();
                    }

                    //Llenado de Desglose
                    List<ElementoDesglose> listaDesglose = new ArrayList();
                    //opcion 1 - no se personalizo, desglose por defecto
                    if (DesgloseForm.getDesgloseFormInstance(null).getDesglosePersonalizado() == null) {
                        for (int i = 0; i < ReceiptApplicationInit.getReceiptApplicationInitInstance().getDesglose().size() - 1; i++) {

                            ElementoDesglose elementoDesglose = new ElementoDesglose();
                            DesgloseBean desgloseBean = ReceiptApplicationInit.getReceiptApplicationInitInstance().getDesglose().get(i);
                            String nombre = "";

                            if (!desgloseBean.getCampoPersonalizado().getText().isEmpty()) {
                                nombre = ReceiptFormUtils.getUTF8String(desgloseBean.getCampoPersonalizado().getText().trim());
                            } else {
                                nombre = desgloseBean.getNombre();
                            }

                            elementoDesglose.setElemento(nombre);
                            elementoDesglose.setValor(ReceiptApplicationInit.getReceiptApplicationInitInstance().getDesglose().get(i).getValor());
                            listaDesglose.add(elementoDesglose);

                        }
                    } //opcion 2 - se personalizo
                    else {

                        for (int i = 0; i < DesgloseForm.getDesgloseFormInstance(null).getDesglosePersonalizado().size() - 1; i++) {

                            ElementoDesglose elementoDesglose = new ElementoDesglose();
                            DesgloseBean desgloseBean = DesgloseForm.getDesgloseFormInstance(null).getDesglosePersonalizado().get(i);
                            String nombre = "";

                            if (!desgloseBean.getCampoPersonalizado().getText().isEmpty()) {
                                nombre = ReceiptFormUtils.getUTF8String(desgloseBean.getCampoPersonalizado().getText().trim());
                            } else {
                                nombre = desgloseBean.getNombre();
                            }

                            elementoDesglose.setElemento(nombre);
                            elementoDesglose.setValor(DesgloseForm.getDesgloseFormInstance(null).getDesglosePersonalizado().get(i).getValor());
                            listaDesglose.add(elementoDesglose);

                        }
                    }
                    //fin llenado de desglose

                    informacionAdicional.setListaCamposAdicionales(listaCampoAdicional);
                    informacionAdicional.setListaEtiquetas(listaEtiqueta);
                    informacionAdicional.setListaFirmas(listaFirma);
                    informacionAdicional.setListaLeyendas(listaLeyenda);
                    informacionAdicional.setDesglose(listaDesglose);

                    EstructuraMoneda estructuraMoneda = ComprobanteForm.getComprobanteFormInstance().getMonedaActual();
                    informacionAdicional.setTipoMonedaSingular(estructuraMoneda.getTipoMonedaSingular());
                    informacionAdicional.setTipoMonedaPlural(estructuraMoneda.getTipoMonedaPlural());
                    informacionAdicional.setCodigoMoneda(estructuraMoneda.getClaveInternacional());

                    // The serie is looked up by receipt type. Empty serie, folio, approval number
                    // or approval year values become null, so they reach the wrapper as null, not
                    // as empty strings.
                    Serie serieTipoComprobante = ReceiptApplication.getStaticApplicationProxy().getSession().getSerie(receiptForm.getTipoComprobante());
                    String serie = null;
                    if (!serieTipoComprobante.getSerie().isEmpty()) {
                        serie = serieTipoComprobante.getSerie();
                    }

                    String folio = null;
                    if (!serieTipoComprobante.getNoFolioActual().isEmpty()) {
                        folio = serieTipoComprobante.getNoFolioActual();
                    }

                    /** Obtenemos el numero de aprobacion de la serie y folio actual **/
                    String noAprobacion = null;
                    if (!serieTipoComprobante.getNumAprobacion().isEmpty()) {
                        noAprobacion = serieTipoComprobante.getNumAprobacion();
                    }

                    /** Obtenemos el ano de aprobacion de la serie y folio actual **/
                    String anoAprobacion = null;
                    if (!serieTipoComprobante.getYearAprobacion().isEmpty()) {
                        anoAprobacion = serieTipoComprobante.getYearAprobacion();
                    }

                    /**
                     * Obtenemos la informacion para el atributo VERSION del
                     * comprobate del SAT
                     */
                    String versionSat = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT();

                    /**
                     * Obtenemos la informacion para IU recibo donatarias
                     */
                    String donatNoAutorizacion = "";
                    String donatFechaAutorizacion = "";
                    String donatLeyenda = "";
                    // The donatarias values are copied only when the authorization number and the
                    // leyenda fields both have text. Otherwise all three stay empty strings, even
                    // on a non-donatarias receipt.
                    if (!receiptForm.getDonatNoAutorizacionField().getText().isEmpty() && !receiptForm.getDonatNoAutorizacionField().getText().isEmpty() && !receiptForm.getDonatLeyendaField().getText().isEmpty()) {
                        donatNoAutorizacion = ReceiptFormUtils.getUTF8String(receiptForm.getDonatNoAutorizacionField().getText().trim());
                        donatFechaAutorizacion = ReceiptFormUtils.getUTF8String(receiptForm.getDonatFechaAutorizacionField().getText().trim());
                        donatLeyenda = ReceiptFormUtils.getUTF8String(receiptForm.getDonatLeyendaField().getText().trim());
                    }

                    /**
                     * Obtenemos la informacion para IU carta porte
                     */
                    CartaPorteBean cartaPorteBean = new CartaPorteBean();
                    cartaPorteBean.setChofer(ReceiptFormUtils.getUTF8String(receiptForm.getCartaPorteChoferField().getText().trim()));
                    cartaPorteBean.setDestino(ReceiptFormUtils.getUTF8String(receiptForm.getCartaPorteDestinoField().getText().trim()));
                    cartaPorteBean.setFechaTransporte(ReceiptFormUtils.getUTF8String(receiptForm.getCartaPorteFechaTransporteField().getText().trim()));
                    cartaPorteBean.setMercancia(ReceiptFormUtils.getUTF8String(receiptForm.getCartaPorteMercanciaField().getText().trim()));
                    cartaPorteBean.setOrigen(ReceiptFormUtils.getUTF8String(receiptForm.getCartaPorteOrigenField().getText().trim()));
                    cartaPorteBean.setPeso(ReceiptFormUtils.getUTF8String(receiptForm.getCartaPortePesoField().getText().trim()));
                    cartaPorteBean.setMatriculas(ReceiptFormUtils.getUTF8String(receiptForm.getCartaPorteMatriculasField().getText().trim()));
                    informacionAdicional.setCartaPorteBean(cartaPorteBean);

                    /**
                     * Obtenemos el tipo de categoria del comprobante de la
                     * factura
                     */
                    String categoriaComprobante = receiptForm.getTitulo().trim().toUpperCase();
                    informacionAdicional.setCategoriaComprobante(categoriaComprobante);

                    /**
                     * Obtenemos la version del xml utilizada para generar el
                     * comprobante
                     */
                    informacionAdicional.setVersionXml(versionEsquemaSAT);

                    /**
                     * Obtenemos el giro seleccionado
                     */
                    informacionAdicional.setGiroSeleccionado(giroSeleccionado);

                    /**
                     * Obtenemos el RFC del emisor
                     */
                    informacionAdicional.setRfcEmisor(negocio.getDatosFiscales().getRfc());

                    /**
                     * valida en caso de que exista alguna columna en el form
                     * hacer uso de ella
                     */
                    informacionAdicional.setColumnas(receiptForm.getListaColumnas());

                    /**
                     * Obtenemos datos de nomina
                     */
                    informacionAdicional.setListaPercepciones(PercepcionesForm.getPercepcionForm().getListaPercepciones());
                    informacionAdicional.setListaDeducciones(DeduccionesForm.getDeduccionForm().getListaDeducciones());
                    informacionAdicional.setListaHorasExtras(HorasExtrasForm.getHorasExtrasForm().getListaHorasExtras());
                    informacionAdicional.setListaIncapacidades(IncapacidadesForm.getIncapacidadesForm().getListaIncapacidades());

                    List<Integer> licencias = new ArrayList<Integer>();
                    Set<ElectricChargeStructure> collectionLicenses = ReceiptApplication.getStaticApplicationProxy().getElectricCharges();
                    
                    for ( ElectricChargeStructure licensesLoader : collectionLicenses ) {
                        // Each charge's volts value is parsed as an Integer. A value that is not
                        // numeric throws NumberFormatException and aborts the whole collection.
                        licencias.add( Integer.valueOf( licensesLoader.getVolts() ) );
                    }
                    informacionAdicional.setNumLicencia( licencias );

                    /**
                     *  Agregamos el metodo de pago
                     */                    
                    informacionAdicional.setMetodoPago( MetodoDePagoForm.getMetodoDePagoFormFormInstance().getMetodoDePago() );

                    // The title checks run in order and a later match overwrites an earlier one.
                    // The nomina check comes last and wins whenever the init title is the
                    // "nomina.recibo.nomina" key. If nothing matches the category stays empty.
                    String catComprobante = "";
                    if (categoriaComprobante.equals(BundleLanguage.getBundleMessage("receiptform.submenu.carta.porte").trim().toUpperCase())) {
                        catComprobante = "carta porte";
                    }
                    if (categoriaComprobante.equals(BundleLanguage.getBundleMessage("receiptform.submenu.factura").trim().toUpperCase())) {
                        catComprobante = "factura";
                    }
                    if (categoriaComprobante.equals(BundleLanguage.getBundleMessage("receiptform.submenu.recibo").trim().toUpperCase())) {
                        catComprobante = "recibo";
                    }
                    if (categoriaComprobante.equals(BundleLanguage.getBundleMessage("receiptform.submenu.recibo.de.donataria").trim().toUpperCase())) {
                        catComprobante = "recibo donataria";
                    }
                    if (categoriaComprobante.equals(BundleLanguage.getBundleMessage("receiptform.submenu.nota.de.credito").trim().toUpperCase())) {
                        catComprobante = "nota de credito";
                    }
                    if (ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().trim().equals("nomina.recibo.nomina")) {
                        catComprobante = "recibo de n\u00f3mina";
                    }

                    String lugarExpedicion = receiptForm.getLugarExpedicionTexto();
                    String email = "";
                    if (!receiptForm.getCorreoElectronicoField().getText().isEmpty()) {
                        email = ReceiptFormUtils.getUTF8String(receiptForm.getCorreoElectronicoField().getText());
                    }

                    /**
                     * Si es una factura parcial, obtenemos la factura fiscal
                     * original
                     */
                    FacturaPagoParcialidad facturaPagoParcialidad = null;
                    // The original invoice for a partial payment is looked up by UUID under
                    // "CFDI2011 V3.2" and by serie and folio under "CFD2010 V2.2". Under any other
                    // schema it stays null.
                    if (formaDePagoForm.getParcialidad().isSelected()) {
                        if (ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT().equals("CFDI2011 V3.2")) {
                            facturaPagoParcialidad = formaDePagoForm.getFacturaFiscalOriginal();
                        }
                        if (ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT().equals("CFD2010 V2.2")) {
                            facturaPagoParcialidad = formaDePagoForm.getFacturaFiscalOriginalSerieFolio();
                        }
                    }

                    /**
                     * Obtenemos el tipo y el texto para la leyenda de
                     * retenciones de IVA e ISR
                     */
                    List<com.elrorex.complementos.leyendasfiscales.Leyenda> listaLeyendas = new ArrayList<com.elrorex.complementos.leyendasfiscales.Leyenda>();
                    // Only the first fiscal leyenda in the form's list is used. Disposicion and
                    // norma are copied only when they are not empty; the text is always copied.
                    if (ComprobanteForm.getComprobanteFormInstance().getLeyendaRetencionIva().isSelected()) {
                        List<com.elrorex.complementos.leyendasfiscales.Leyenda> leyendas = ComprobanteForm.getComprobanteFormInstance().getListaLeyendaFiscal();
                        if (leyendas != null && leyendas.size() > 0) {
                            com.elrorex.complementos.leyendasfiscales.Leyenda leyendaFiscal = new com.elrorex.complementos.leyendasfiscales.Leyenda();
                            if (leyendas.get(0).getDisposicionFiscal() != null && !leyendas.get(0).getDisposicionFiscal().isEmpty()) {
                                leyendaFiscal.setDisposicionFiscal(leyendas.get(0).getDisposicionFiscal());
                            }
                            if (leyendas.get(0).getNorma() != null && !leyendas.get(0).getNorma().isEmpty()) {
                                leyendaFiscal.setNorma(leyendas.get(0).getNorma());
                            }
                            leyendaFiscal.setTextoLeyenda(leyendas.get(0).getTextoLeyenda());
                            listaLeyendas.add(leyendaFiscal);
                        }
                    }

                    /**
                     * Obtenemos la informacion para agregar la infromacion del
                     * Complemento para Notarios Públicos
                     */
                    String divisa = "";

                    // Each complement object is taken from its form only when its checkbox is
                    // checked, and is null otherwise. The wrapper treats null as a complement not
                    // present.
                    NotariosPublicos notariosPublicos = null;
                    if (ComplementoForm.getComplementoFormIntance().getNotariosPublicosCheckBox().isSelected()) {
                        notariosPublicos = NotarioPublicoForm.getNotarioPublicoFormInstance().getNotariosPublicos();
                    }

                    /**
                     * Obtenemos la informacion para agregar la infromacion del
                     * Complemento para aerolineas
                     */
                    Aerolineas aerolineas = null;
                    if (ComplementoForm.getComplementoFormIntance().getAereolineasCheckBox().isSelected()) {
                        aerolineas = AerolineasForm.getAereolineasFormInstance().getAerolineas();
                    }

                    /**
                     * Obtenemos la informacion para agregar la informacion del
                     * Complemento para vehiculos nuevos
                     */
                    Vehiculos vehiculos = null;
                    if (ComplementoForm.getComplementoFormIntance().getVehiculosCheckBox().isSelected()) {
                        vehiculos = VehiculosForm.getVehiculosFormInstance().getVehiculos();
                    }

                    /**
                     * Obtenemos la informacion para agregar la complemento para
                     * vehiculos usados
                     */
                    VehiculoUsado vehiculoUsado = null;
                    if (ComplementoForm.getComplementoFormIntance().getVehiculosUsadosCheckBox().isSelected()) {
                        vehiculoUsado = VehiculosUsadosForm.getVehiculosUsadosFormInstance().getVehiculoUsado();
                    }

                    /**
                     * Obtenemos la informacion para agregar la complemento para
                     * Turista pasajero extranjero
                     */
                    TuristaPasajeroExtranjero turistaPasajeroExtranjero = null;
                    if (ComplementoForm.getComplementoFormIntance().getTuristaPasajeroExtranjeroCheckBox().isSelected()) {
                        turistaPasajeroExtranjero = TuristaPasajeroExtranjeroForm.getTuristaPasajeroExtranjeroFormInstance().getTuristaPasajeroExtranjero();
                    }

                    /**
                     * Obtenemos la informacion para agregar la complemento para
                     * SPEI - Receptor - Tercero
                     */
                    ComplementoSPEI speiTercero = null;
                    if (ComplementoForm.getComplementoFormIntance().getSpeiCheckBox().isSelected()) {
                        speiTercero = SpeiForm.getSpeiFormInstance().getSpei();
                    }

                    /**
                     * Obtenemos la informacion para agregar la complemento para
                     * SRVICIOS PARCIAL CONSTRUCCION
                     */
                    ServiciosParcialesConstruccion servParcialesConstruccion = null;
                    if (ComplementoForm.getComplementoFormIntance().getServParcialesConstruccionCheckBox().isSelected()) {
                        servParcialesConstruccion = ServParcialesConstruccionForm.getServParcialesConstruccionFormInstance().getServParcialesConstruccion();
                    }

                    /**
                     * Verificar si la factura fue operada en divisas y
                     * asignarlo a tipoDivisa
                     */
                    if (ComplementoForm.getComplementoFormIntance().getDivisasCheckBox().isSelected()) {
                        if (ReceiptForm.getReceiptFormInstance().getTipoDivisas().getSelectedIndex() > 0) {
                            divisa = (String) ReceiptForm.getReceiptFormInstance().getTipoDivisas().getSelectedItem();
                        }
                    }
		
                    /**
                     * Obtenemos la informacion para agregar la complemento para
                     * INE
                     */
                    INE ineObj = null;
                    if (ComplementoForm.getComplementoFormIntance().getIneCheckBox().isSelected()) {
                        ineObj = INEForm.geINEFormInstance().getINE();
                    }	

                    /*
                     # Recolectamos la informacion general y se almacena
                     # el objeto en la clase <InvoiceInfWrapper>
                     */
                    if (DesgloseForm.getDesgloseFormInstance(null).getDesglosePersonalizado() == null) {
                        invoiceInfWrapper.getInvoiceInfWrapper(1, fecha, fechaModificada, formaDePagoString,
                                metodoDePagoString, numCtaPago, totalParcialidadesString, parcialidadString, descuentoTotal, motivoDescuento,
                                String.valueOf(facturaCalculos.getGranTotal()), tipoComprobante, String.valueOf(facturaCalculos.getImporteTotal()), moneda,
                                tipoCambio, serie, folio, catComprobante, condicionesDePagoForm.getFechaPago(), estadoEndeudamientoCondicionesDePago,
                                porcentajePagareCondicionesPago, leyendaCondicionesDePago, receiptForm.getListaConceptos(), listaConceptosCalculos, branch,
                                receiptForm.getOrdenDeCompraLista(), comprobante, informacionAdicional, versionSat, noAprobacion, anoAprobacion,
                                listaRegimenes, donatNoAutorizacion, donatFechaAutorizacion, donatLeyenda, cartaPorteBean, lugarExpedicion,
                                facturaPagoParcialidad, email, listaLeyendas, calculoPersonalizado, detallistaForm, divisa, notariosPublicos, aerolineas,
                                vehiculos, vehiculoUsado, turistaPasajeroExtranjero, speiTercero, servParcialesConstruccion ,ineObj);
                    } else {
                        invoiceInfWrapper.setStatus(1);
                        invoiceInfWrapper.setFecha(fecha);
                        invoiceInfWrapper.setFechaCreacion(fechaModificada);
                        invoiceInfWrapper.setFormaDePago(formaDePagoString);
                        invoiceInfWrapper.setMetodoDePago(metodoDePagoString);
                        invoiceInfWrapper.setNumCtaPago(numCtaPago);
                        invoiceInfWrapper.setNumeroTotalParcialidadesMetodoDePago(totalParcialidadesString);
                        invoiceInfWrapper.setParcialidadMetodoDePago(parcialidadString);
                        // With a custom breakdown, the discount is set only when the form has one,
                        // so the wrapper's default is kept otherwise.
                        if (DesgloseForm.getDesgloseFormInstance(null).getDescuentoComprobante() != null) {
                            invoiceInfWrapper.setDescuento(String.valueOf(ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat().format(DesgloseForm.getDesgloseFormInstance(null).getDescuentoComprobante().doubleValue())));
                        }
                        invoiceInfWrapper.setMotivoDelDescuento(motivoDescuento);
                        // The displayed total is turned back into a plain number by removing "$"
                        // and thousands commas, so "$1,234.50" becomes "1234.50".
                        invoiceInfWrapper.setTotal(DesgloseForm.getDesgloseFormInstance(null).getTotal().getMonto().getText().replace("$", "").replace(",", "").trim());
                        invoiceInfWrapper.setTipoDeComprobante(tipoComprobante);
                        invoiceInfWrapper.setSubTotal(String.valueOf(facturaCalculos.getImporteTotal()));
                        invoiceInfWrapper.setMoneda(moneda);
                        invoiceInfWrapper.setTipoDeCambio(tipoCambio);
                        invoiceInfWrapper.setSerie(serie);
                        invoiceInfWrapper.setFolio(folio);
                        invoiceInfWrapper.setCategoriaDelComprobante(catComprobante);
                        invoiceInfWrapper.setFechaLimiteCondicionesDePago(condicionesDePagoForm.getFechaPago());
                        invoiceInfWrapper.setEstadoEndeudamientoCondicionesPago(estadoEndeudamientoCondicionesDePago);
                        invoiceInfWrapper.setPorcentajePagareCondicionesPago(porcentajePagareCondicionesPago);
                        invoiceInfWrapper.setLeyendaCondicionesDePago(leyendaCondicionesDePago);
                        invoiceInfWrapper.setListaConceptos(receiptForm.getListaConceptos());
                        invoiceInfWrapper.setListaConceptosCalculos(listaConceptosCalculos);
                        invoiceInfWrapper.setBranch(branch);
                        invoiceInfWrapper.setListaOrdenDeCompra(receiptForm.getOrdenDeCompraLista());
                        invoiceInfWrapper.setComprobanteMontoTotal(comprobante);
                        invoiceInfWrapper.setInformacionAdicional(informacionAdicional);
                        invoiceInfWrapper.setVersionEsquemaSAT(versionSat);
                        invoiceInfWrapper.setNoAprobacion(noAprobacion);
                        invoiceInfWrapper.setAnoAprobacion(anoAprobacion);
                        invoiceInfWrapper.setListaRegimenes(listaRegimenes);
                        invoiceInfWrapper.setDonatNoAutorizacion(donatNoAutorizacion);
                        invoiceInfWrapper.setDonatFechaAutorizacion(donatFechaAutorizacion);
                        invoiceInfWrapper.setDonatLeyenda(donatLeyenda);
                        invoiceInfWrapper.setCartaPorteBean(cartaPorteBean);
                        invoiceInfWrapper.setLugarExpedicion(lugarExpedicion);
                        invoiceInfWrapper.setFacturaPagoParcialidad(facturaPagoParcialidad);
                        invoiceInfWrapper.setEmail(email);
                        invoiceInfWrapper.setLeyendaFiscal(listaLeyendas);
                        invoiceInfWrapper.setCalculoPersonalizado(calculoPersonalizado);
                        invoiceInfWrapper.setDetallistaForm(detallistaForm);
                        invoiceInfWrapper.setDivisa(divisa);
                        invoiceInfWrapper.setNotariosPublicos(notariosPublicos);
                        invoiceInfWrapper.setAerolineas(aerolineas);
                        invoiceInfWrapper.setVehiculos(vehiculos);
                        invoiceInfWrapper.setVehiculoUsado(vehiculoUsado);
                        invoiceInfWrapper.setTuristaPasajeroExtranjero(turistaPasajeroExtranjero);
                        invoiceInfWrapper.setSpeiTercero(speiTercero);
                        invoiceInfWrapper.setServParcialesConstruccion(servParcialesConstruccion);
                        invoiceInfWrapper.setIne(ineObj);
                    }

                    /*
                     # Recolectamos la informacion general y se almacena
                     # el objeto en la clase <ReceptorInfWrapper>
                     */
                    receptorInfWrapper.getReceptorInfWrapper(
                            ReceiptFormUtils.getUTF8String(receiptForm.getRfcField().getText().trim()),
                            ReceiptFormUtils.getUTF8String(receiptForm.getRazonSocialField().getText().trim()),
                            ReceiptFormUtils.getUTF8String(receiptForm.getCalleCliente().getText().trim()),
                            ReceiptFormUtils.getUTF8String(receiptForm.getColoniaCliente().getText().trim()),
                            ReceiptFormUtils.getUTF8String(receiptForm.getCodigoPostalCliente().getText().trim()),
                            ReceiptFormUtils.getUTF8String(receiptForm.getNoExteriorCliente().getText().trim()),
                            ReceiptFormUtils.getUTF8String(receiptForm.getNoInteriorCliente().getText().trim()),
                            ReceiptFormUtils.getUTF8String(receiptForm.getReferenciaCliente().getText().trim()),
                            ReceiptFormUtils.getUTF8String(receiptForm.getLocalidadCliente().getText().trim()),
                            ReceiptFormUtils.getUTF8String(receiptForm.getMunicipioCliente().getText().trim()),
                            ReceiptFormUtils.getUTF8String(receiptForm.getEstadoClienteField().getText().trim()),
                            ReceiptFormUtils.getUTF8String(receiptForm.getPaisClienteField().getText().trim()));

                    log.info(FACTURA_RECOPILACION_OK);
                    emiteFactura = true;
                } else if (!receiptForm.getVentaPublicoGeneralRadio().isSelected() && !receiptForm.getVentaGlobalRadio().isSelected()) {
                    // si responde que no
                    if (receiptForm.getVentaExtranjeroRadio().isSelected()) {
                        receiptForm.getRfcField().setText("");
                    }
                } else {
                    receiptForm.getRfcField().setText("");
                    receiptForm.getRazonSocialField().setText("");
                }
            }
        } else {
            // All collected errors are shown in one dialog. Focus goes back to the add-concept
            // button, and no wrapper is filled.
            JOptionPane.showMessageDialog(null, FACTURA_ERROR + "\n" + error, JOPTION_MSG_ERROR, JOptionPane.ERROR_MESSAGE);
            receiptForm.getAgregarConceptoButton().requestFocus();
        }

        return emiteFactura;
    }

}
