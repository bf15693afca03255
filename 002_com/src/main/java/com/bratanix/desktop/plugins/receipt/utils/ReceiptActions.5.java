package com.bratanix.desktop.plugins.receipt.utils;
import com.bratanix.desktop.domain.Columna;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.UnidadMedida;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.ReceiptApplicationInit;
import com.bratanix.desktop.plugins.receipt.beans.ConceptoBean;
import com.bratanix.desktop.plugins.receipt.beans.ImpuestoBean;
import com.bratanix.desktop.plugins.receipt.ui.ConceptoForm;
import com.bratanix.desktop.plugins.receipt.ui.ImpuestosTrasladadosForm;
import com.bratanix.desktop.plugins.receipt.ui.ReceiptForm;
import com.elrorex.cfdi.comprobante.ComplementoConcepto;
import com.elrorex.cfdi.comprobante.CuentaPredial;
import com.elrorex.cfdi.comprobante.InformacionAduanera;
import com.elrorex.cfdi.comprobante.Parte;
import com.elrorex.complementos.iedu.InstEducativas;
import java.awt.event.FocusListener;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import javax.swing.JOptionPane;

public class ReceiptActions {

    private static final String REQUIRED_CONCEPTO_CANTIDAD = BundleLanguage.getBundleMessage("factura.error.required.concepto.cantidad");
    private static final String FORMATO_CONCEPTO_CANTIDAD = BundleLanguage.getBundleMessage("factura.error.formato.concepto.cantidad");
    private static final String FORMATO_DESCUENTO_VALIDO = BundleLanguage.getBundleMessage("factura.error.descuento.no.valido");
    private static final String REQUIRED_CONCEPTO_UNIDAD = BundleLanguage.getBundleMessage("factura.error.required.concepto.unidad");
    private static final String REQUIRED_CONCEPTO_DESCRIPCION = BundleLanguage.getBundleMessage("factura.error.required.concepto.descripcion");
    private static final String FORMATO_CONCEPTO_DESCRIPCION = BundleLanguage.getBundleMessage("factura.error.formato.concepto.descripcion");
    private static final String REQUIRED_CONCEPTO_VALOR_UNITARIO = BundleLanguage.getBundleMessage("factura.error.required.concepto.valor.unitario");
    private static final String FORMATO_CONCEPTO_VALOR_UNITARIO = BundleLanguage.getBundleMessage("factura.error.formato.concepto.valor.unitario");
    private static final String REQUIRED_CONCEPTO_ADUANA_NUMERO = BundleLanguage.getBundleMessage("factura.error.required.concepto.aduana.numero");
    private static final String FORMATO_CONCEPTO_ADUANA_NUMERO = BundleLanguage.getBundleMessage("factura.error.formato.concepto.aduana.numero");
    private static final String REQUIRED_CONCEPTO_ADUANA_FECHA = BundleLanguage.getBundleMessage("factura.error.required.concepto.aduana.fecha");
    private static final String FORMATO_CONCEPTO_ADUANA_FECHA = BundleLanguage.getBundleMessage("factura.error.formato.concepto.aduana.fecha");
    private static final String FORMATO_CUENTA_PREDIAL = BundleLanguage.getBundleMessage("factura.error.formato.cuenta.predial");
    private static final String REQUIRED_CONCEPTO_CUENTA_PREDIAL = BundleLanguage.getBundleMessage("factura.error.required.concepto.cuenta.predial");
    private static final String FACTURA_ERROR = BundleLanguage.getBundleMessage("joption.msg.factura.error");
    private static final String ERROR_REQ_CURP = BundleLanguage.getBundleMessage("factura.error.required.concepto.escuela.CURP");
    private static final String ERROR_REQ_NOMALUM = BundleLanguage.getBundleMessage("factura.error.required.concepto.escuela.nombreAlumno");
    private static final String ERROR_REQ_AUTRVOE = BundleLanguage.getBundleMessage("factura.error.required.concepto.escuela.autRVOE");
    private static final String ERROR_VAL_RFC = BundleLanguage.getBundleMessage("factura.error.formato.concepto.escuela.RFC");
    private static final String ERROR_VAL_CURP = BundleLanguage.getBundleMessage("factura.error.formato.concepto.escuela.CURP");
    public static char tipoIeps;
    public static String tipoGasolina;
    public static double precioPublico;
    public static double precioPemex;
    public static double tasaIeps;

    private static FacturaCalculos facturaCalculos;


    public static void handleAgregarConceptoButton(List<Parte> listaPartes,
                                                   ConceptoForm conceptos,
                                                   List<ConceptoBean> listaConceptosCalculos,
                                                   ConceptoBean conceptoWrapper,
                                                   HashMap<String, ImpuestoBean> trasladosFactura,
                                                   HashMap<String, ImpuestoBean> retencionesFactura,
                                                   FocusListener textoPersonalizadoListener,
                                                   UnidadMedida unidadMedida,
                                                   String titulo) {
        ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
        receiptForm.verificaConcepto();
        facturaCalculos = null;
        boolean valido = true;
        String error = "";

        if (!receiptForm.getDescuentoConcepto().isValidateComponent()) {
            valido = false;
            error = FORMATO_DESCUENTO_VALIDO + "\n";
        }
        if (receiptForm.getCantidadConcepto().getText().isEmpty()) {
            valido = false;
            error += REQUIRED_CONCEPTO_CANTIDAD + "\n";
            receiptForm.getCantidadConcepto().setRequiredField(true);
            receiptForm.getCantidadConcepto().requestFocus();
        } else {
            if (!receiptForm.getCantidadConcepto().isValidateComponent()) {
                valido = false;
                error += FORMATO_CONCEPTO_CANTIDAD + "\n";
            }
        }

        if (!receiptForm.getUnidadConceptoCombo().isValidateComponent()) {
            valido = false;
            error += REQUIRED_CONCEPTO_UNIDAD + "\n";
            receiptForm.getUnidadConceptoCombo().requestFocus();
        }

        if (receiptForm.getDescripcionConcepto().getText().isEmpty()) {
            valido = false;
            error += REQUIRED_CONCEPTO_DESCRIPCION + "\n";
            receiptForm.getDescripcionConcepto().setRequiredField(true);
            receiptForm.getDescripcionConcepto().requestFocus();
        } else {
            if (!receiptForm.getDescripcionConcepto().isValidateComponent()) {
                valido = false;
                error += FORMATO_CONCEPTO_DESCRIPCION + "\n";
            }
        }
        if (receiptForm.getPrecioUnitarioConcepto().getText().isEmpty()) {
            valido = false;
            error += REQUIRED_CONCEPTO_VALOR_UNITARIO + "\n";
            receiptForm.getPrecioUnitarioConcepto().setRequiredField(true);
            receiptForm.getPrecioUnitarioConcepto().requestFocus();
        } else {
            if (receiptForm.getPrecioUnitarioConcepto().isEditable()) {
                if (!receiptForm.getPrecioUnitarioConcepto().isValidateComponent()) {
                    valido = false;
                    error += FORMATO_CONCEPTO_VALOR_UNITARIO + "\n";
                }

            }
        }
        if (receiptForm.getNumeroInformacionAduanera().getText().isEmpty() && conceptos.getInformacionAduaneraCheckBox().isSelected()) {
            valido = false;
            error += REQUIRED_CONCEPTO_ADUANA_NUMERO + "\n";
            receiptForm.getNumeroInformacionAduanera().setRequiredField(true);
            receiptForm.getNumeroInformacionAduanera().requestFocus();
        } else {
            if (!receiptForm.getNumeroInformacionAduanera().isValidateComponent() && conceptos.getInformacionAduaneraCheckBox().isSelected()) {
                valido = false;
                error += FORMATO_CONCEPTO_ADUANA_NUMERO + "\n";
            }
        }
        if (receiptForm.getFechaInformacionAduanera().getText().isEmpty() && conceptos.getInformacionAduaneraCheckBox().isSelected()) {
            valido = false;
            error += REQUIRED_CONCEPTO_ADUANA_FECHA + "\n";
            receiptForm.getFechaInformacionAduanera().setRequiredField(true);
            receiptForm.getFechaInformacionAduanera().requestFocus();
        } else {
            if (!receiptForm.getFechaInformacionAduanera().isValidateComponent() && conceptos.getInformacionAduaneraCheckBox().isSelected()) {
                valido = false;
                error += FORMATO_CONCEPTO_ADUANA_FECHA + "\n";
            }
        }

        if (receiptForm.getCuentaPredialField().getText().isEmpty() && conceptos.getCuentaPredialCheckBox().isSelected()) {
            valido = false;
            error += REQUIRED_CONCEPTO_CUENTA_PREDIAL + "\n";
            receiptForm.getCuentaPredialField().setRequiredField(true);
            receiptForm.getCuentaPredialField().requestFocus();
        } else {
            if (!receiptForm.getCuentaPredialField().isValidateComponent() && conceptos.getCuentaPredialCheckBox().isSelected()) {
                valido = false;
                error += FORMATO_CUENTA_PREDIAL + "\n";
            }
        }

        //complemento Escuela
        if (conceptos.getEscuelaCheckBox().isSelected()) {
            if (!receiptForm.getNombreAlumnoField().isValidateComponent()) {
                valido = false;
                error += ERROR_REQ_NOMALUM + "\n";
            }
            if (receiptForm.getCURPField().isRequiredField() && receiptForm.getCURPField().getText().isEmpty()) {
                valido = false;
                error += ERROR_REQ_CURP + "\n";
            } else {
                if (!receiptForm.getCURPField().isValidateComponent()) {
                    valido = false;
                    error += ERROR_VAL_CURP + "\n";
                }
            }
            if (!receiptForm.getAutRVOEField().isValidateComponent()) {
                valido = false;
                error += ERROR_REQ_AUTRVOE + "\n";
            }
            if (!receiptForm.getRfcAlumnoField().getText().isEmpty()) {
                if (!receiptForm.getRfcAlumnoField().isValidateComponent()) {
                    valido = false;
                    error += ERROR_VAL_RFC + "\n";
                }
            }
        }

        if (valido) {
            int decimales = ReceiptApplication.getInstance().getDecimalFormat().getDecimals();
            DecimalFormat decimalFormat = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();
            double cant = 0;
            double precioUnitario = 0;
            cant = Double.parseDouble(receiptForm.getCantidadConcepto().getText());
            precioUnitario = Double.parseDouble(receiptForm.getPrecioUnitarioConcepto().getText());
            List<Parte> listaParte = new ArrayList<>();
            if (listaPartes != null) {
                for (int i = 0; i < listaPartes.size(); i++) {
                    Parte parte = new Parte();
                    if (listaPartes.get(i).getCantidad().length() > 0) {
                        parte.setCantidad(decimalFormat.format(Double.valueOf(listaPartes.get(i).getCantidad())));
                    }
                    if (listaPartes.get(i).getDescripcion().length() > 0) {
                        parte.setDescripcion(listaPartes.get(i).getDescripcion());
                    }
                    if (listaPartes.get(i).getImporte().length() > 0) {
                        parte.setImporte(decimalFormat.format(Double.valueOf(listaPartes.get(i).getImporte())));
                    }
                    if (listaPartes.get(i).getNoIdentificacion().length() > 0) {
                        parte.setNoIdentificacion(listaPartes.get(i).getNoIdentificacion());
                    }
                    if (listaPartes.get(i).getUnidad().length() > 0) {
                        parte.setUnidad(listaPartes.get(i).getUnidad());
                    }
                    if (listaPartes.get(i).getValorUnitario().length() > 0) {
                        parte.setValorUnitario(decimalFormat.format(Double.valueOf(listaPartes.get(i).getValorUnitario())));
                    }
                    if (listaPartes.get(i).getInformacionAduanera() != null) {
                        parte.setInformacionAduanera(listaPartes.get(i).getInformacionAduanera());
                    }
                    listaParte.add(parte);
                }
            }

            // reinicia los datos del concepto
            conceptoWrapper.setCantidad(0d);
            conceptoWrapper.setUnidad(null);
            conceptoWrapper.setDescripcion(null);
            conceptoWrapper.setValorUnitario(0d);
            conceptoWrapper.setImporte(0d);
            conceptoWrapper.setNoIdentificacion(null);
            conceptoWrapper.setInformacionAdicional(null);
            conceptoWrapper.setParte(null);
            conceptoWrapper.setInformacionAduanera(null);
            conceptoWrapper.setCuentaPredial(null);
            conceptoWrapper.setUnidadMedida(null);
            conceptoWrapper.setComplementoConcepto(null);
            if (ImpuestosTrasladadosForm.getImpuestosTrasladadosFormInstance().getIepsBebidasSabirizadas().isSelected()) {
                conceptoWrapper.setIepsLitros((Double.parseDouble(ReceiptForm.getReceiptFormInstance().getIepsLitrosField().getText().trim())));
            }

            conceptoWrapper.setCantidad(new Double(receiptForm.getCantidadConcepto().getText()));
            conceptoWrapper.setUnidad(ReceiptFormUtils.getUTF8String(receiptForm.getUnitText().trim()));
            if (conceptos.getEscuelaCheckBox().isSelected()) {
                ComplementoConcepto complement = new ComplementoConcepto();
                InstEducativas instEduc = new InstEducativas();
                instEduc.setCurp(receiptForm.getCURPField().getText().trim());
                instEduc.setAutRVOE(receiptForm.getAutRVOEField().getText().trim());
                instEduc.setNombreAlumno(receiptForm.getNombreAlumnoField().getText().trim());
                instEduc.setVersion("1.0");
                if (!receiptForm.getRfcAlumnoField().getText().trim().isEmpty()) {
                    instEduc.setRfcPago(receiptForm.getRfcAlumnoField().getText().trim());
                }
                instEduc.setNivelEducativo(receiptForm.getNivelEducativoField().getSelectedItem().toString());
                complement.setInstEducativas(instEduc);
                conceptoWrapper.setComplementoConcepto(complement);
            }

            if (unidadMedida == null) {
                String unit = conceptoWrapper.getUnidad();
                HashMap<String, Integer> unidadMedidaHM = receiptForm.getUnidadMedida();
                Integer index = unidadMedidaHM.get(unit.toUpperCase());
                if (index == null) {
                    // no coincide ninguna unidad. hay que guardar la nueva
                    unidadMedida = new UnidadMedida();
                    unidadMedida.setNombreUnidadMedida(unit);
                    unidadMedida.setAbreviatura(unit);
                    ReceiptApplication.getStaticPersistenceProxy().getUnidadMedidaService().save(unidadMedida);
                } else {
                    unidadMedida = receiptForm.getUnitByIndex(index);
                }
            }

            conceptoWrapper.setUnidadMedida(unidadMedida);

            conceptoWrapper.setDescripcion(ReceiptFormUtils.getUTF8String(receiptForm.getDescripcionConcepto().getText().trim()));
            conceptoWrapper.setValorUnitario(new Double(receiptForm.getPrecioUnitarioConcepto().getText()));
            if (!receiptForm.getNoIdentificacionConcepto().getText().isEmpty()) {
                conceptoWrapper.setNoIdentificacion(ReceiptFormUtils.getUTF8String(receiptForm.getNoIdentificacionConcepto().getText()));
            }
            String infoAdicional = ReceiptFormUtils.getUTF8String(receiptForm.getInformacionAdicionalField().getText().replace("\r\n", "").replace("\n", "").replace("\u000B", ""));
            conceptoWrapper.setInformacionAdicional(infoAdicional);
            if (!conceptoWrapper.getInformacionAdicional().isEmpty()) {
                // creamos una parte que no aparecera como parte sino como información adicional
                Parte parte = new Parte();
                parte.setCantidad("-1");
                parte.setDescripcion(conceptoWrapper.getInformacionAdicional());
                if (listaParte != null) {
                    listaParte.add(0, parte);
                } else {
                    listaParte = new ArrayList<>();
                    listaParte.add(parte);
                }
            }
            conceptoWrapper.setParte(listaParte);
            // se crea el objeto y se agrega los datos
            List<InformacionAduanera> informacionAduanera = new ArrayList<>();
            InformacionAduanera infAduanera = new InformacionAduanera();
            String fechaAduana = ReceiptFormUtils.getUTF8String(receiptForm.getFechaInformacionAduanera().getText().trim());
            String numeroAduana = ReceiptFormUtils.getUTF8String(receiptForm.getNumeroInformacionAduanera().getText().trim());
            if (!fechaAduana.isEmpty() && !numeroAduana.isEmpty()) {
                if (!receiptForm.getAduanaInformacionAduanera().getText().isEmpty()) {
                    infAduanera.setAduana(ReceiptFormUtils.getUTF8String(receiptForm.getAduanaInformacionAduanera().getText().trim()));
                }
                infAduanera.setFecha(ReceiptFormUtils.getUTF8String(receiptForm.getFechaInformacionAduanera().getText().trim()));
                infAduanera.setNumero(ReceiptFormUtils.getUTF8String(receiptForm.getNumeroInformacionAduanera().getText().trim()));
                informacionAduanera.add(infAduanera);
                conceptoWrapper.setInformacionAduanera(informacionAduanera);
            }
            String numeroCuentaPredial = receiptForm.getCuentaPredialField().getText().trim();
            if (!numeroCuentaPredial.isEmpty()) {
                CuentaPredial cuentaPredial = new CuentaPredial();
                cuentaPredial.setNumero(numeroCuentaPredial);
                conceptoWrapper.setCuentaPredial(cuentaPredial);
            }


            //Calculando descuentos en cascada
            Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
            Columna col;
            Double descuentoCascada = null;
            double importe = cant * precioUnitario;
            double importeDescuento = cant * precioUnitario;
            double descuentoConcept = 0d;
            double tasaDescuento = 0d;
            double descuentoAcumulado = 0d;
            for (int i = 0; i < receiptForm.getListaColumnasTextField().size(); i++) {
                List<String> listaCol = receiptForm.getListaColumnas().get(receiptForm.getListaColumnasTextField().get(i).getName());
                col = ReceiptApplication.getStaticPersistenceProxy().getColumnService().getByIdentificador(negocio, receiptForm.getListaColumnasTextField().get(i).getName());
                if (col == null) {
                    col = ReceiptApplication.getStaticPersistenceProxy().getColumnService().getByIdDefualt(receiptForm.getListaColumnasTextField().get(i).getName());
                }
                if (col.getTipo().equals("Descuento en cascada")) {
                    if (descuentoCascada == null) {
                        descuentoCascada = 0d;
                    }
                    double tasa = 0;
                    try {
                        if (!receiptForm.getListaColumnasTextField().get(i).getText().isEmpty()) {
                            tasa = Double.parseDouble(receiptForm.getListaColumnasTextField().get(i).getText());
                        }
                    } catch (NumberFormatException e) {
                        // no es numero
                        tasa = 0;
                    }
                    //aqui operamos con los textfield que tiene informacion
                    tasaDescuento = (importeDescuento * tasa) / 100d;
                    descuentoAcumulado += tasaDescuento;
                    importeDescuento -= tasaDescuento;
                }
                if (col.getTipo().equals("Descuento por concepto")) {
                    // sumar el descuento por concepto
                    if (col.getNegocio() != null) {
                        //operacion de descuentos
                        double tasa = 0;
                        try {
                            if (!receiptForm.getListaColumnasTextField().get(i).getText().isEmpty()) {
                                tasa = Double.parseDouble(receiptForm.getListaColumnasTextField().get(i).getText());
                            }
                        } catch (NumberFormatException e) {
                            // no es numero
                            tasa = 0;
                        }
                        descuentoConcept += tasa;
                    }
                }
                String idColumna = receiptForm.getListaColumnasTextField().get(i).getName();
                //si no es id de las columnas default añade
                if (!idColumna.equals("cantidad") && !idColumna.equals("descripcion") && !idColumna.equals("importe")
                        && !idColumna.equals("valorUnitario") && !idColumna.equals("unidad") && !idColumna.equals("NUM_IDE")
                        && !idColumna.equals("INF_ADUANA") && !idColumna.equals("DESC") && !idColumna.equals("INF_ADIC")) {
                    //añade los textfield de las columnas extras
                    listaCol.add(receiptForm.getListaColumnasTextField().get(i).getText().trim());
                    receiptForm.getListaColumnas().put(receiptForm.getListaColumnasTextField().get(i).getName(), listaCol);
                    receiptForm.getListaColumnasTextField().get(i).setText("");
                } else {//almacena los valores 'default' recuperado en el listaColumnas
                    if (idColumna.equals("NUM_IDE")) {
                        listaCol.add(receiptForm.getNoIdentificacionConcepto().getText().trim());
                    }
                    if (idColumna.equals("INF_ADUANA")) {
                        listaCol.add(receiptForm.getNumeroInformacionAduanera().getText().trim() + " " + receiptForm.getFechaInformacionAduanera().getText().trim() + " " + receiptForm.getAduanaInformacionAduanera().getText().trim());
                    }
                    if (idColumna.equals("DESC")) {
                        listaCol.add(receiptForm.getDescuentoConcepto().getText());
                    }
                    if (idColumna.equals("INF_ADIC")) {
                        listaCol.add(receiptForm.getInformacionAdicionalField().getText());
                    }
                    receiptForm.getListaColumnas().put(idColumna, listaCol);
                }
            }

            if (descuentoAcumulado > 0) {
                if (importeDescuento > 0) {
                    conceptoWrapper.setDescuentos(descuentoAcumulado);
                } else {
                    conceptoWrapper.setDescuentos(importe);
                }
            }

            //Si existe descuento por concepto se aplica.
            if (descuentoConcept > 0) {
                conceptoWrapper.setDescuentos(descuentoConcept);
            }
            //Limpiamos el desglose cada vez que se agrega un concepto.
            receiptForm.clearDesglose();
            Double valorDescuentoGlobal = null;
            if (receiptForm.getDescuentoGlobalField().getText().length() > 0) {
                valorDescuentoGlobal = Double.valueOf(receiptForm.getDescuentoGlobalField().getText());
            }
            ConceptoBean conceptoBean = ReceiptFormUtils.getConceptoBeanImpuestos(conceptoWrapper, conceptos);
            listaConceptosCalculos.add(conceptoBean);
            BigDecimal cantidadFactura = BigDecimal.valueOf(conceptoBean.getCantidad());
            BigDecimal valorUnitarioFactura = BigDecimal.valueOf(conceptoBean.getValorUnitario());
            BigDecimal importeFactura = cantidadFactura.multiply(valorUnitarioFactura);
            if (conceptoBean.getIepsTipo() == 'G') {
                BigDecimal precioPemex = BigDecimal.valueOf(conceptoBean.getPrecioPemex());
                BigDecimal tasaIeps = BigDecimal.valueOf(conceptoBean.getIepsTasa());
                BigDecimal precioUni = precioPemex.add(tasaIeps);
                BigDecimal litros = BigDecimal.valueOf(conceptoBean.getCantidad());
                importeFactura = precioUni.multiply(litros);
            }
            receiptForm.getImporteConcepto().setText(String.valueOf(importeFactura.setScale(decimales, BigDecimal.ROUND_DOWN)));
            conceptoWrapper.setImporte(Double.valueOf(receiptForm.getImporteConcepto().getText()));
            ReceiptUtils.agregaConcepto(conceptoWrapper);
            FacturaCalculos facturaCalculos = new FacturaCalculos(
                    listaConceptosCalculos,
                    valorDescuentoGlobal,
                    trasladosFactura,
                    retencionesFactura,
                    ReceiptApplicationInit.getReceiptApplicationInitInstance().getListaDescuentos());


            String deducible = ReceiptForm.getReceiptFormInstance().getDeducibleCuentaOrdenField().getText();
            if (!deducible.isEmpty()) {
                facturaCalculos.setDeduccionCuentaOrden(new BigDecimal(deducible));
            }
            ReceiptFormUtils.getDesglose(facturaCalculos, textoPersonalizadoListener, titulo);
            if (listaPartes != null) {
                listaPartes.clear();
            }
            conceptos.clear();
            conceptoWrapper.getTraslados().clear();
            conceptoWrapper.getRetenciones().clear();
            tipoIeps = 'O';
            tipoGasolina = "";
            precioPublico = 0;
            precioPemex = 0;
            tasaIeps = 0;
            receiptForm.getImporteConcepto().setText("");
            receiptForm.getListaColumnasTextField();
        } else {
            JOptionPane.showMessageDialog(null, FACTURA_ERROR + "\n" + error);
            receiptForm.getAgregarConceptoButton().requestFocus();
        }
        ReceiptForm.clearImpuestosCustomHashMapCpto();

    }
}
