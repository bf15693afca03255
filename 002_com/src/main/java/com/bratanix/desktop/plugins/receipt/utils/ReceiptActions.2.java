package com.bratanix.desktop.plugins.receipt.utils;

import com.bratanix.container.dialog.BIDialog;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.beans.CampoAdicionalBean;
import com.bratanix.desktop.plugins.receipt.beans.ConceptoBean;
import com.bratanix.desktop.plugins.receipt.beans.EtiquetaBean;
import com.bratanix.desktop.plugins.receipt.beans.FirmaBean;
import com.bratanix.desktop.plugins.receipt.beans.ImpuestoBean;
import com.bratanix.desktop.plugins.receipt.beans.LeyendaBean;
import com.bratanix.desktop.plugins.receipt.cortesbeans.DesgloseCorteBean;
import com.bratanix.desktop.plugins.receipt.ui.IepsForm;
import com.bratanix.desktop.plugins.receipt.ui.ImpuestosTrasladadosForm;
import com.bratanix.desktop.plugins.receipt.ui.ReceiptForm;

import java.awt.Color;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import javax.swing.JOptionPane;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ReceiptActions {

    protected static Logger log = LogManager.getLogger(ReceiptActions.class.getName());
    private static final String TELECOMUNICACIONES = BundleLanguage.getBundleMessage("ieps.telecomunicaciones");
    private static final String IEPS_REQUIRED_CANTIDAD = BundleLanguage.getBundleMessage("factura.ieps.required.cantidad");
    private static final String INICIA_FACTURA = BundleLanguage.getBundleMessage("logger.info.inicia.factura");
    private static final String FACTURA_CERTIFICADO_PRUEBAS = BundleLanguage.getBundleMessage("joption.msg.warning.factura.certificado.pruebas");
    private static final String JOPTION_MSG_WARNING = BundleLanguage.getBundleMessage("joption.msg.warning");
    private static final String FACTURA_PARTES_VER_ACEPTAR = BundleLanguage.getBundleMessage("factura.partes.ver.aceptar");
    private static final String FACTURA_PARTES_VER_CANCELAR = BundleLanguage.getBundleMessage("factura.partes.ver.cancelar");
    public static char tipoIeps;
    public static String tipoGasolina;
    public static double precioPublico;
    public static double precioPemex;
    public static double tasaIeps;
    private static DesgloseCorteBean desgloseCorteBean;

    /**
     * Opens the IEPS parameter dialog when the checkbox is on and copies the chosen type and rate
     * into impuesto and into the static fields that later calculations read.
     */
    public static void handleIepsCheckBox(Impuesto impuesto) {
        ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
        ImpuestosTrasladadosForm impuestosTrasladadosForm = ImpuestosTrasladadosForm.getImpuestosTrasladadosFormInstance();
        if (impuestosTrasladadosForm.getIepsCheckBox().isSelected()) {
            // IEPS needs a concept quantity, because that text is copied into the liters field of
            // the dialog. Without it the user gets a message and the checkbox is reset.
            if (receiptForm.getCantidadConcepto().getText().length() > 0) {
                impuestosTrasladadosForm.getListaIVAIepsCombo().setEnabled(true);
                impuestosTrasladadosForm.getListaIVAIepsCombo().setSelectedItem("Cpto");
                // The business defaults are loaded once, guarded by the static initIEPS flag,
                // before a fresh form is built.
                if (!IepsForm.initIEPS) {
                    IepsForm.getIepsFormInstance().initDefaultNegocio();
                }
                IepsForm form = new IepsForm();
                form.getLitrosGasolina().setText(ReceiptFormUtils.getUTF8String(receiptForm.getCantidadConcepto().getText()));
                BIDialog peeled = new BIDialog(form, FACTURA_PARTES_VER_ACEPTAR, FACTURA_PARTES_VER_CANCELAR, true);
                peeled.setSize(271, 480);
                peeled.setBackground(Color.WHITE);
                int resp = peeled.showPopUp();

                // The IEPS label and field are first removed from both the local and the global
                // tax rows, whatever the dialog result. Removing first keeps them from being added
                // twice and clears them from the global row when they are re-added in the local
                // row.
                receiptForm.getLineaImpuestosLocales1Panel().remove(receiptForm.getIepsLabel());
                receiptForm.getLineaImpuestosLocales1Panel().remove(receiptForm.getIepsField());
                receiptForm.getLineaImpuestosGlobales1Panel().remove(receiptForm.getIepsLabel());
                receiptForm.getLineaImpuestosGlobales1Panel().remove(receiptForm.getIepsField());
                // A result of 1 is treated as acceptance. Any other value takes the cancel branch,
                // which unchecks IEPS and disables the scope combo.
                if (resp == 1) {
                    //Si se valida la ventana de parámetros IEPS
                    receiptForm.getLineaImpuestosLocales1Panel().add(receiptForm.getIepsLabel(), "height 25:25:25");
                    receiptForm.getLineaImpuestosLocales1Panel().add(receiptForm.getIepsField(), "wrap, height 25:25:25, width 53:53:53");
                    receiptForm.getLineaImpuestosLocales1Panel().repaint();

                    // Each radio button is checked on its own, so if more than one reads as
                    // selected the last block wins for the name, the rate and tasaIeps. Only the
                    // gasoline block also fills precioPublico, precioPemex and tipoIeps; the
                    // others leave the earlier static values in place.
                    if (form.getIepsGasolinaRadioButton().isSelected()) {
                        impuesto.setNombre((String) form.getTipoIepsCombo().getSelectedItem());
                        impuesto.setTasa(ReceiptFormUtils.getUTF8String(form.getPrecioIepsGasolina().getText().trim()));
                        impuesto.setPrecioPemex(ReceiptFormUtils.getUTF8String(form.getPrecioPemexGasolina().getText()));
                        impuesto.setPrecioPublico(ReceiptFormUtils.getUTF8String(form.getPrecioPublicoGasolina().getText()));
                        DecimalFormat format = new DecimalFormat("########0.00");
                        // Any "%" is removed before parsing, so a rate typed as "8%" and one typed
                        // as "8" both show as "8.00 %". Text that is not a number throws
                        // NumberFormatException here, after the panels have already been changed.
                        double tasa = Double.parseDouble(impuesto.getTasa().replace("%", ""));
                        impuestosTrasladadosForm.getIepsTasaLabel().setText(format.format(tasa) + " %");
                        receiptForm.getIepsField().setText(format.format(tasa) + " %");
                        // The concept unit price is replaced by the public price from the dialog.
                        receiptForm.getPrecioUnitarioConcepto().setText(impuesto.getPrecioPublico());
                        tipoIeps = 'G';
                        tipoGasolina = impuesto.getNombre();
                        precioPublico = Double.valueOf(impuesto.getPrecioPublico());
                        precioPemex = Double.valueOf(impuesto.getPrecioPemex());
                        // Unlike the other branches, this parse uses the rate with no "%" removed,
                        // so a rate containing "%" fails here although the display line above
                        // accepted it.
                        tasaIeps = Double.valueOf(impuesto.getTasa());
                    }
                    if (form.getIepsTabacoRadioButton().isSelected()) {
                        impuesto.setNombre((String) form.getTipoTabacoCombo().getSelectedItem());
                        impuesto.setTasa(ReceiptFormUtils.getUTF8String(form.getPorcentajeTabaco().getText()));
                        impuesto.setPrecioPemex("");
                        impuesto.setPrecioPublico("");
                        DecimalFormat format = new DecimalFormat("########0.00");
                        double tasa = Double.parseDouble(impuesto.getTasa().replace("%", ""));
                        impuestosTrasladadosForm.getIepsTasaLabel().setText(format.format(tasa) + " %");
                        receiptForm.getIepsField().setText(format.format(tasa) + " %");
                        String aux = impuesto.getTasa().replaceAll("%", "");
                        tasaIeps = Double.valueOf(aux);
                    }
                    if (form.getIepsAlcoholRadioButton().isSelected()) {
                        impuesto.setNombre((String) form.getTipoAlcoholCombo().getSelectedItem());
                        impuesto.setTasa(ReceiptFormUtils.getUTF8String(form.getPorcentajeAlcohol().getText()));
                        impuesto.setPrecioPemex("");
                        impuesto.setPrecioPublico("");
                        DecimalFormat format = new DecimalFormat("########0.00");
                        double tasa = Double.parseDouble(impuesto.getTasa().replace("%", ""));
                        impuestosTrasladadosForm.getIepsTasaLabel().setText(format.format(tasa) + " %");
                        receiptForm.getIepsField().setText(format.format(tasa) + " %");
                        tasaIeps = Double.valueOf(impuesto.getTasa().replace("%", ""));
                    }

                    if (form.getIepsComunicacionesRadioButton().isSelected()) {
                        impuesto.setNombre(TELECOMUNICACIONES);
                        impuesto.setTasa(ReceiptFormUtils.getUTF8String(form.getComunicacionesTextTasa().getText()));
                        impuesto.setPrecioPemex("");
                        impuesto.setPrecioPublico("");
                        DecimalFormat format = new DecimalFormat("########0.00");
                        double tasa = Double.parseDouble(impuesto.getTasa().replace("%", ""));
                        impuestosTrasladadosForm.getIepsTasaLabel().setText(format.format(tasa) + " %");
                        receiptForm.getIepsField().setText(format.format(tasa) + " %");
                        tasaIeps = Double.valueOf(impuesto.getTasa().replace("%", ""));
                    }
                } else {//Si se cancela la ventana de parámetros IEPS
                    impuestosTrasladadosForm.getIepsCheckBox().setSelected(false);
                    impuestosTrasladadosForm.getListaIVAIepsCombo().setEnabled(false);
                }
            } else {
                JOptionPane.showMessageDialog(null, IEPS_REQUIRED_CANTIDAD);
                impuestosTrasladadosForm.getIepsCheckBox().setSelected(false);
                impuestosTrasladadosForm.getListaIVAIepsCombo().setEnabled(false);
                impuestosTrasladadosForm.getIepsTasaLabel().setText("  --  ");
            }
        } else {
            impuestosTrasladadosForm.getIepsCheckBox().setSelected(false);
            impuestosTrasladadosForm.getListaIVAIepsCombo().setEnabled(false);
            impuestosTrasladadosForm.getIepsTasaLabel().setText("");
            impuestosTrasladadosForm.getListaIVAIepsCombo().setSelectedItem("Cpto");
            receiptForm.getIepsField().setText("  --  ");
            receiptForm.getLineaImpuestosLocales1Panel().remove(receiptForm.getIepsLabel());
            receiptForm.getLineaImpuestosLocales1Panel().remove(receiptForm.getIepsField());
            receiptForm.getLineaImpuestosGlobales1Panel().remove(receiptForm.getIepsLabel());
            receiptForm.getLineaImpuestosGlobales1Panel().remove(receiptForm.getIepsField());
        }
    }

    /**
     * Moves the IEPS label and field to the per-concept row when "Cpto" is selected and to the
     * global row for any other value. They are removed from both rows first, so they appear in
     * only one. A null selection throws at the equals call.
     */
    public static void handleListaIVAIepsCombo() {
        ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
        ImpuestosTrasladadosForm impuestosTrasladadosForm = ImpuestosTrasladadosForm.getImpuestosTrasladadosFormInstance();
        String valor = (String) impuestosTrasladadosForm.getListaIVAIepsCombo().getSelectedItem();
        receiptForm.getLineaImpuestosLocales1Panel().remove(receiptForm.getIepsLabel());
        receiptForm.getLineaImpuestosLocales1Panel().remove(receiptForm.getIepsField());
        receiptForm.getLineaImpuestosGlobales1Panel().remove(receiptForm.getIepsLabel());
        receiptForm.getLineaImpuestosGlobales1Panel().remove(receiptForm.getIepsField());
        if (valor.equals("Cpto")) {
            receiptForm.getLineaImpuestosLocales1Panel().add(receiptForm.getIepsLabel(), "height 25:25:25");
            receiptForm.getLineaImpuestosLocales1Panel().add(receiptForm.getIepsField(), "wrap, height 25:25:25, width 53:53:53");
        } else {
            receiptForm.getLineaImpuestosGlobales1Panel().add(receiptForm.getIepsLabel(), "height 25:25:25");
            receiptForm.getLineaImpuestosGlobales1Panel().add(receiptForm.getIepsField(), "wrap, height 25:25:25, width 53:53:53");
        }
        // Only the local panel is repainted, even when the widgets moved to the global row.
        receiptForm.getLineaImpuestosLocales1Panel().repaint();
    }

    public static void handleEmiteFacturaButton(List<ConceptoBean> listaConceptosCalculos,
            FacturaCalculos facturaCalculos1, Negocio negocio, String branch,
            List<CampoAdicionalBean> listaCamposAdicionales, 
            List<EtiquetaBean> listaEtiquetaBean,
            List<LeyendaBean> listaLeyendaBean, 
            List<FirmaBean> listaFirmaBean, 
            HashSet<String> listaRegimenes,
            HashMap<String, ImpuestoBean> trasladosFactura, 
            HashMap<String, ImpuestoBean> retencionesFactura,
            String versionSAT,
            String giroSeleccionado,
            String per,
            DesgloseCorteBean desgloseCorteBean) {
        log.info(INICIA_FACTURA);
        int versionEsquemaSAT = 0;
        boolean calculoPersonalizado = false;
        // Kept in a static field so later steps can read the breakdown without it being passed
        // again. Each call overwrites it, including with null.
        ReceiptActions.desgloseCorteBean = desgloseCorteBean;
        
        // A non-null breakdown is what switches the calculation to the custom mode handed to
        // setWrappers.
        if(desgloseCorteBean!=null){
            calculoPersonalizado = true;
        }
        // setWrappers receives every list and map plus the custom-calculation flag, and its result
        // decides whether any warning, stamping or sealing happens below. A false result means the
        // method ends after this check with nothing emitted.
        boolean emiteFactura = setWrappers(listaConceptosCalculos, facturaCalculos1, negocio, branch, listaCamposAdicionales, listaEtiquetaBean, listaLeyendaBean, listaFirmaBean, listaRegimenes, trasladosFactura, retencionesFactura, versionSAT, giroSeleccionado,calculoPersonalizado);

        if (!(ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT() == null)) {
            String esquemaSAT = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT();
            ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
            if (esquemaSAT.equals("CFDI2011 V3.2")) {
                double version = Double.parseDouble("3.2");
                // The version string is parsed and scaled by 10 so the schema can be compared as
                // an int: "3.2" gives 3.2 * 10 = 32, which selects timbrar() below. The int cast
                // truncates, so this relies on the product landing on or just above 32.
                versionEsquemaSAT = (int) (version * 10);
            }
            String esquemaSAT1 = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT();
            ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
            if (esquemaSAT1.equals("CFD2010 V2.2")) {
                // Same scaling for the older schema: "2.2" * 10 gives 22, which selects
                // sellar(per). Any other esquemaSAT string leaves versionEsquemaSAT at 0, so
                // neither timbrar() nor sellar() runs.
                double version = Double.parseDouble("2.2");
                versionEsquemaSAT = (int) (version * 10);
            }
        }
        String serieCertificado = "";
        if (!(ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getNumCertificado() == null)) {
            serieCertificado = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getNumCertificado();
            // Only these two exact certificate numbers raise the test-certificate warning, and
            // only when setWrappers accepted the data. The warning does not stop emission;
            // timbrar() or sellar() still runs afterwards.
            if (serieCertificado.equals("30001000000100000800") || serieCertificado.equals("00001000000102655336")) {
                if (emiteFactura) {
                    JOptionPane.showMessageDialog(null, FACTURA_CERTIFICADO_PRUEBAS, JOPTION_MSG_WARNING, JOptionPane.WARNING_MESSAGE);

                }
            }
        }
        System.gc();
        if (versionEsquemaSAT == 32 && emiteFactura) {
            if (emiteFactura) {
                timbrar();

            }
        }
        if (versionEsquemaSAT == 22 && emiteFactura) {
            sellar(per);

        }
    }
}
