package com.bratanix.desktop.plugins.receipt.ui;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.beans.DesgloseBean;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.ModeloDeducciones;
import com.bratanix.desktop.plugins.receipt.utils.ModeloIncapacidades;
import com.bratanix.desktop.plugins.receipt.utils.ModeloOtroPago;
import com.bratanix.desktop.plugins.receipt.xmlprocess.XMLProcess;
import com.elrorex.cfdi.comprobante.Comprobante;
import com.elrorex.pdf.beans.DeduccionesBean;
import com.elrorex.pdf.beans.IncapacidadesBean;
import com.elrorex.pdf.beans.OtrosPagosBean;
import com.elrorex.pdf.beans.PercepcionesBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;
import javax.swing.JLabel;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public class NominaForm extends BIWhitePanel {

    public void pintaDesglose(List<DesgloseBean> listaDesglose) {
        getDesglosePanel().removeAll();
        for (DesgloseBean desgloseBean : listaDesglose) {
            JLabel leyendaLabel = new JLabel();
            JLabel cantidadLabel = new JLabel();
            if (desgloseBean.getNombre().equals("TOTAL") || desgloseBean.getNombre().equals("Neto a pagar")) {
                leyendaLabel.setFont(ReceiptConstants.GENERIC_TEXT_TOTALES_FONT);
                cantidadLabel.setFont(ReceiptConstants.GENERIC_TEXT_TOTALES_FONT);
            } else {
                leyendaLabel.setFont(ReceiptConstants.GENERIC_TEXT_FONT);
                cantidadLabel.setFont(ReceiptConstants.GENERIC_TEXT_FONT);
            }
            leyendaLabel.setText(desgloseBean.getNombre());
            cantidadLabel.setText(desgloseBean.getValor());
            BIWhitePanel contenedor = new BIWhitePanel();
            contenedor.setPreferredSize(new Dimension(220, 19));

            contenedor.setLayout(new BorderLayout());
            contenedor.add(leyendaLabel, BorderLayout.WEST);
            contenedor.add(cantidadLabel, BorderLayout.EAST);
            BIWhitePanel desgloPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            if (desgloseBean.isPersonalizado()) {
                desgloPanel.add(new BIWhitePanel(), "width 10:10:10, height 0:0:0");
                desgloPanel.add(desgloseBean.getCampoPersonalizado(), "width 220:220:220");
                desgloPanel.add(new BIWhitePanel(), "width 10:10:10, height 0:0:0");
            } else {
                desgloPanel.add(new BIWhitePanel(), "width 248:248:248, height 0:0:0");
            }
            desgloPanel.add(contenedor, "wrap");
            if (desgloseBean.getNombre().equals("TOTAL") || desgloseBean.getNombre().equals("Neto a pagar")) {
                getDesglosePanel().add(desgloPanel, "height 19:19:19, wrap");
            } else {
                getDesglosePanel().add(desgloPanel, "height 17:17:17, wrap");
            }

        }
        getDesglosePanel().repaint();
    }

    private void eliminaPercepcion() {
        PercepcionesForm percepcionesForm = PercepcionesForm.getPercepcionForm();
        int fila = getPercepcionesTable().getTable().getSelectedRow();
        percepcionesForm.getListaPercepciones().remove(fila);
        DefaultTableModel tabla = new DefaultTableModel();
        tabla = (DefaultTableModel) getPercepcionesTable().getTable().getModel();

        tabla.setRowCount(0);
        if (tabla.getRowCount() > 0) {
            for (int i = 0; i <= tabla.getRowCount(); i++) {
                tabla.removeRow(0);
            }
        }
        double totalExento = 0, totalGravado = 0;
        for (PercepcionesBean percepcion : percepcionesForm.getListaPercepciones()) {
            Object[] nuevo = new Object[2];
            double exento = 0, gravado = 0;
            if (!percepcion.getImporteExento().isEmpty()) {
                exento = Double.parseDouble(percepcion.getImporteExento());
            }
            if (!percepcion.getImporteGravado().isEmpty()) {
                gravado = Double.parseDouble(percepcion.getImporteGravado());
            }
            totalExento += exento;
            totalGravado += gravado;
            nuevo[0] = percepcion.getTipo();
            nuevo[1] = percepcion.getConcepto();
            tabla.addRow(nuevo);
        }
        DecimalFormat decimalFormat = ReceiptConstants.formatoImporteMXN;
        ReceiptForm.getReceiptFormInstance().getPercepcionTotalExentoField().setText(decimalFormat.format(totalExento));
        ReceiptForm.getReceiptFormInstance().getPercepcionTotalGravadoField().setText(decimalFormat.format(totalGravado));
        ReceiptForm.getReceiptFormInstance().getPrecioUnitarioConcepto().setText(decimalFormat.format(totalExento + totalGravado));
        ReceiptForm.getReceiptFormInstance().getImporteConcepto().setText(decimalFormat.format(totalExento + totalGravado));
    }

    private void eliminaDeduccion() {
        DeduccionesForm deduccionesForm = DeduccionesForm.getDeduccionForm();
        int fila = getDeduccionesTable().getTable().getSelectedRow();
        deduccionesForm.getListaDeducciones().remove(fila);
        ModeloDeducciones modeloDeducciones = (ModeloDeducciones) getDeduccionesTable().getTable().getModel();
        modeloDeducciones.setRowCount(0);

        if (modeloDeducciones.getRowCount() > 0) {
            for (int i = 0; i <= modeloDeducciones.getRowCount(); i++) {
                modeloDeducciones.removeRow(0);
            }
        }
        getDeduccionesTable().getTable().removeAll();
        DefaultTableModel tabla = new DefaultTableModel();
        tabla = (DefaultTableModel) getDeduccionesTable().getTable().getModel();
        for (DeduccionesBean deduccion : deduccionesForm.getListaDeducciones()) {
            Object[] nuevo = new Object[2];
            nuevo[0] = deduccion.getTipo();
            nuevo[1] = deduccion.getConcepto();
            tabla.addRow(nuevo);
        }
    }

    private void eliminaIncapacidades() {
        IncapacidadesForm incapacidadesForm = IncapacidadesForm.getIncapacidadesForm();
        int fila = getIncapacidadesTable().getTable().getSelectedRow();
        incapacidadesForm.getListaIncapacidades().remove(fila);
        ModeloIncapacidades modeloIncapacidades = (ModeloIncapacidades) getIncapacidadesTable().getTable().getModel();
        modeloIncapacidades.setRowCount(0);

        if (modeloIncapacidades.getRowCount() > 0) {
            for (int i = 0; i <= modeloIncapacidades.getRowCount(); i++) {
                modeloIncapacidades.removeRow(0);
            }
        }
        getIncapacidadesTable().getTable().removeAll();
        DefaultTableModel tabla = new DefaultTableModel();
        tabla = (DefaultTableModel) getIncapacidadesTable().getTable().getModel();
        for (IncapacidadesBean incapacidad : incapacidadesForm.getListaIncapacidades()) {
            Object[] nuevo = new Object[2];
            nuevo[0] = incapacidad.getTipoIncapacidad();
            nuevo[1] = incapacidad.getDescuento();
            tabla.addRow(nuevo);
        }
    }

    private void eliminaOtrosPagos() {
        OtrosPagosForm otrosPagosForm = OtrosPagosForm.getOtrosPagosForm();
        int fila = getOtrosPagosTable().getTable().getSelectedRow();
        otrosPagosForm.getListaOtrosPagos().remove(fila);
        ModeloOtroPago modeloOtroPago = (ModeloOtroPago) getOtrosPagosTable().getTable().getModel();
        modeloOtroPago.setRowCount(0);

        if (modeloOtroPago.getRowCount() > 0) {
            for (int i = 0; i <= modeloOtroPago.getRowCount(); i++) {
                modeloOtroPago.removeRow(0);
            }
        }
        getOtrosPagosTable().getTable().removeAll();
        DefaultTableModel tabla = new DefaultTableModel();
        tabla = (DefaultTableModel) getOtrosPagosTable().getTable().getModel();
        for (OtrosPagosBean otroPago : otrosPagosForm.getListaOtrosPagos()) {
            Object[] nuevo = new Object[2];
            nuevo[0] = otroPago.getClave();
            nuevo[1] = otroPago.getImporte();
            tabla.addRow(nuevo);
        }
    }

    private void calculaTotales() {
        calculaTotalPercepciones();
        calculaTotalDeducciones();
    }

    private void calculaTotalPercepciones() {
        List<PercepcionesBean> listaPercepciones = PercepcionesForm.getPercepcionForm().getListaPercepciones();
        float totalSueldos = 0, totalSeparacion = 0, totalJubiliacion = 0, totalExento = 0, totalGravado = 0;
        int elementosIncluidos = 0;
        limpiaPercepcionInfoAdcional();
        if (listaPercepciones != null) {
            for (PercepcionesBean per : listaPercepciones) {
                //Obtenemos el número de percepciones que incluyen información adicional
                if (per.getTipo().equals("022") || per.getTipo().equals("023") || per.getTipo().equals("025")) {
                    elementosIncluidos++;
                    muestraNodoIndemnizacion(elementosIncluidos);
                }
                if (per.getTipo().equals("039") || per.getTipo().equals("044")) {
                    elementosIncluidos++;
                    muestraNodoJubilacion(per.getTipo(), elementosIncluidos);
                }
                totalExento += Float.valueOf(per.getImporteExento());
                totalGravado += Float.valueOf(per.getImporteGravado());
                switch (Integer.valueOf(per.getTipo())) {
                    case 22:
                    case 23:
                    case 25:
                        totalSeparacion = (float) redondearDecimales(totalSeparacion + (Float.valueOf(per.getImporteExento()) + Float.valueOf(per.getImporteGravado())), 2);
                        break;
                    case 39:
                    case 44:
                        totalJubiliacion = (float) redondearDecimales(totalJubiliacion + (Float.valueOf(per.getImporteExento()) + Float.valueOf(per.getImporteGravado())), 2);
                        break;
                    default:
                        totalSueldos = (float) redondearDecimales(totalSueldos + (Float.valueOf(per.getImporteExento()) + Float.valueOf(per.getImporteGravado())), 2);
                }
            }
        }
        DecimalFormat decimalFormat = ReceiptConstants.formatoImporteMXN;
        getPercepcionTotalSueldos().setText(decimalFormat.format(redondearDecimales(totalSueldos, 2)));
        getPercepcionTotalSeparacionIndemnizacion().setText(decimalFormat.format(redondearDecimales(totalSeparacion, 2)));
        getPercepcionTotalJubilacion().setText(decimalFormat.format(redondearDecimales(totalJubiliacion, 2)));
        getPercepcionTotalExentoField().setText(decimalFormat.format(redondearDecimales(totalExento, 2)));
        getPercepcionTotalGravadoField().setText(decimalFormat.format(redondearDecimales(totalGravado, 2)));
    }

    private void calculaTotalDeducciones() {
        List<DeduccionesBean> listaDeducciones = DeduccionesForm.getDeduccionForm().getListaDeducciones();
        float totalImpuestosRetenidos = 0, totalOtrasDeducciones = 0;
        if (listaDeducciones != null) {
            for (DeduccionesBean dec : listaDeducciones) {
                if (dec.getTipo().equals("002")) {
                    totalImpuestosRetenidos += Float.parseFloat(dec.getImporte());
                } else {
                    totalOtrasDeducciones += Float.parseFloat(dec.getImporte());
                }
            }
        }
        DecimalFormat decimalFormat = ReceiptConstants.formatoImporteMXN;
        getDeduccionTotalImpuestosRetenidos().setText(decimalFormat.format(totalImpuestosRetenidos));
        getDeduccionTotalOtrasDeducciones().setText(decimalFormat.format(totalOtrasDeducciones));

    }

    private void limpiaPercepcionInfoAdcional() {
        getLineaPercepcionesInfoAdicional().removeAll();
        getLineaPercepcionesInfoAdicional().add(new BIWhitePanel(), "width 10:10:10");
        getLineaSeparacion().setVisible(false);
        getLineaJubilacion().setVisible(false);
        repaint();
    }

    private void muestraNodoIndemnizacion(int elementosIncluidos) {
        BIWhitePanel integracion = null;
        integracion = getLineaPercepcionesInfoAdicional();
        if (elementosIncluidos == 2 || elementosIncluidos == 4) {
            integracion.add(new BIWhitePanel(new MigLayout("insets 0 5 0 0")));
        }
        getLineaSeparacion().setVisible(true);
        integracion.add(getLineaSeparacion());
        this.repaint();
    }

    private void muestraNodoJubilacion(String tipo, int elementosIncluidos) {
        BIWhitePanel integracion = null;
        integracion = getLineaPercepcionesInfoAdicional();
        if (elementosIncluidos == 2 || elementosIncluidos == 4) {
            integracion.add(new BIWhitePanel(new MigLayout("insets 0 5 0 0")));
        }
        getLineaJubilacion().setVisible(true);
        integracion.add(getLineaJubilacion());
        if (tipo.equals("039")) {
            getTotalParcialidad().setVisible(false);
            getMontoDiario().setVisible(false);
            getTotalUnaExhibicion().setVisible(true);
        } else {
            getTotalParcialidad().setVisible(true);
            getMontoDiario().setVisible(true);
            getTotalUnaExhibicion().setVisible(false);
        }
        this.repaint();
    }

    private void generaPDF(String xmlPath, Comprobante comprobante) {
        String branch = ReceiptApplication.getStaticApplicationProxy().getSession().getBranch().name();
        XMLProcess.generarPDF(xmlPath, "temp/fileTemp/Archivo.pdf", branch, getInformacionAdicionalInfWrapper(comprobante));
        ReceiptApplication.getStaticApplicationProxy().getPDFViewerService().displayViewer("temp/fileTemp/Archivo.pdf");
    }

    public String getTipoContratoByIndex(int indice) {
        String valor = "";
        switch (indice) {
            case 1:
                valor = "01";
                break;
            case 2:
                valor = "02";
                break;
            case 3:
                valor = "03";
                break;
            case 4:
                valor = "04";
                break;
            case 5:
                valor = "05";
                break;
            case 6:
                valor = "06";
                break;
            case 7:
                valor = "07";
                break;
            case 8:
                valor = "08";
                break;
            case 9:
                valor = "09";
                break;
            case 10:
                valor = "10";
                break;
            case 11:
                valor = "99";
                break;
            default:
                valor = "";
        }
        return valor;
    }

    public String getTipoJornadaByIndex(int indice) {
        String valor = "";
        switch (indice) {
            case 1:
                valor = "01";
                break;
            case 2:
                valor = "02";
                break;
            case 3:
                valor = "03";
                break;
            case 4:
                valor = "04";
                break;
            case 5:
                valor = "05";
                break;
            case 6:
                valor = "06";
                break;
            case 7:
                valor = "07";
                break;
            case 8:
                valor = "08";
                break;
            case 9:
                valor = "99";
                break;
            default:
                valor = "";
        }
        return valor;
    }

    public String getTipoRegimenByIndex(int indice) {
        String valor = "";
        switch (indice) {
            case 1:
                valor = "02";
                break;
            case 2:
                valor = "03";
                break;
            case 3:
                valor = "04";
                break;
            case 4:
                valor = "05";
                break;
            case 5:
                valor = "06";
                break;
            case 6:
                valor = "07";
                break;
            case 7:
                valor = "08";
                break;
            case 8:
                valor = "09";
                break;
            case 9:
                valor = "10";
                break;
            case 10:
                valor = "11";
                break;
            case 11:
                valor = "99";
                break;
            default:
                valor = "";
        }
        return valor;
    }

    public String getRiesgoPuestoByIndex(int indice) {
        String valor = "";
        switch (indice) {
            case 1:
                valor = "02";
                break;
            case 2:
                valor = "03";
                break;
            case 3:
                valor = "04";
                break;
            case 4:
                valor = "05";
                break;
            case 5:
                valor = "06";
                break;
            case 6:
                valor = "07";
                break;
            case 7:
                valor = "08";
                break;
            case 8:
                valor = "09";
                break;
            case 9:
                valor = "10";
                break;
            case 10:
                valor = "11";
                break;
            case 11:
                valor = "99";
                break;
            default:
                valor = "";
        }
        return valor;
    }

    public void clearNominaForm() {
        getRfcField().setText("");
        getRazonSocialField().setText("");
        getCurp().setText("");
        getTipoNomina().setSelectedIndex(0);
        getFechaPago().getDateSpinner().setDate(new Date());
        getFechaInicialPago().getDateSpinner().setDate(new Date());
        getFechaFinalPago().getDateSpinner().setDate(new Date());
        getNumDiasPagados().setText("");
        getTipoContrato().setSelectedIndex(0);
        getTipoRegimen().setSelectedIndex(0);
        getSindicalizado().setSelectedIndex(0);
        getRiesgoPuesto().setSelectedIndex(0);
        getTipoJornada().setSelectedIndex(0);

        try {
            getPeriodicidadPago().setSelectedIndex(0);
            getBanco().setSelectedIndex(0);
            getClaveEntFed().setSelectedIndex(0);
        } catch (Exception e) {

        }
        getNumSeguridadSocialField().setText("");
        getFechaInicioRelLaboral().setText("");
        getAntiguedad().setText("");
        getSalarioBaseCotApor().setText("");
        getSalarioDiarioIntegrado().setText("");
        getNumEmpleado().setText("");
        getDepartamento().setText("");
        getPuesto().setText("");
        getCuentaBancaria().setText("");
        PercepcionesForm.getPercepcionForm().clearPercepcionesForm();
        DeduccionesForm.getDeduccionForm().clearDeduccionesForm();
        OtrosPagosForm.getOtrosPagosForm().clearOtrosPagosForm();
        IncapacidadesForm.getIncapacidadesForm().clearIncapacidadesForm();
        DefaultTableModel tabla = new DefaultTableModel();
        tabla = (DefaultTableModel) getOtrosPagosTable().getTable().getModel();
        tabla.setRowCount(0);

        if (tabla.getRowCount() > 0) {
            for (int i = 0; i <= tabla.getRowCount(); i++) {
                tabla.removeRow(0);
            }
        }
        EmisorNominaForm.getEmisorNominaForm().clear();
        SubContratacionForm.getSubContratacionForm().clear();
        getTipoNomina().setRequiredField(false);
        getTipoNomina().isValidateComponent();
        getNumDiasPagados().setRequiredField(false);
        getNumDiasPagados().isValidateComponent();
        getCurp().setRequiredField(false);
        getCurp().isValidateComponent();
        getTipoRegimen().setRequiredField(false);
        getTipoRegimen().isValidateComponent();
        getRfcField().setRequiredField(false);
        getRfcField().isValidateComponent();
        getRazonSocialField().setRequiredField(false);
        getRazonSocialField().isValidateComponent();
        clearCamposAdicionales();
        clearEtiquetas();
        clearLeyendas();
        clearFirmas();
        getBanco().setSelectedIndex(0);
        getClaveEntFed().setSelectedIndex(0);
        initRegimenFiscalEmisor();
        clearCorreo();
    }

    private void clearCorreo() {
        getCorreoElectronicoField().setText("");
        getCorreoElectronicoCheck().setSelected(false);
        getAsuntoElectronicoField().setText("");
    }

}
