package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.elrorex.cfdi.comprobante.Complemento;
import com.elrorex.cfdi.comprobante.Comprobante;
import com.elrorex.cfdi.comprobante.Concepto;
import com.elrorex.cfdi.comprobante.Conceptos;
import com.elrorex.cfdi.comprobante.Emisor;
import com.elrorex.cfdi.comprobante.Impuestos;
import com.elrorex.cfdi.comprobante.Receptor;
import com.elrorex.cfdi.comprobante.RegimenFiscal;
import com.elrorex.complementos.nomina.AccionesOTitulos;
import com.elrorex.complementos.nomina.CompensacionSaldosAFavor;
import com.elrorex.complementos.nomina.Deduccion;
import com.elrorex.complementos.nomina.Deducciones;
import com.elrorex.complementos.nomina.EntidadSNCF;
import com.elrorex.complementos.nomina.HorasExtra;
import com.elrorex.complementos.nomina.Incapacidad;
import com.elrorex.complementos.nomina.Incapacidades;
import com.elrorex.complementos.nomina.JubilacionPensionRetiro;
import com.elrorex.complementos.nomina.Nomina;
import com.elrorex.complementos.nomina.OtroPago;
import com.elrorex.complementos.nomina.OtrosPagos;
import com.elrorex.complementos.nomina.Percepcion;
import com.elrorex.complementos.nomina.Percepciones;
import com.elrorex.complementos.nomina.SeparacionIndemnizacion;
import com.elrorex.complementos.nomina.Subcontratacion;
import com.elrorex.complementos.nomina.SubsidioAlEmpleo;
import com.elrorex.pdf.beans.DeduccionesBean;
import com.elrorex.pdf.beans.HorasExtrasBean;
import com.elrorex.pdf.beans.IncapacidadesBean;
import com.elrorex.pdf.beans.OtroPagoBean;
import com.elrorex.pdf.beans.OtrosPagosBean;
import com.elrorex.pdf.beans.PercepcionesBean;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import javax.swing.JLabel;

public class NominaForm extends BIWhitePanel {

    private static final String NOMINA_UNIDAD_MEDIDA = BundleLanguage.getBundleMessage("nomina.unidad.medida");
    private static final String NOMINA_CANTIDAD = BundleLanguage.getBundleMessage("nomina.cantidad");
    private static final String NOMINA_CONCEPTO_LEYENDA = BundleLanguage.getBundleMessage("nomina.concepto.leyenda");
    private static final String NOMINA_MONEDA = BundleLanguage.getBundleMessage("nomina.moneda");
    private static final String NOMINA_TIPO_COMPROBANTE = BundleLanguage.getBundleMessage("nomina.tipo.comprobante");
    private static final String NOMINA_METODO_PAGO = BundleLanguage.getBundleMessage("nomina.metodo.pago");

    /*
     * Builds the payroll (nomina) CFDI comprobante from the values entered on the
     * payroll form and its sub-panels.
     */
    private Comprobante getXML() {

        DecimalFormat deciamlFormat2 = new DecimalFormat("########0.00");
        DecimalFormat decimalFormat = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();
        float totalPercepciones = PercepcionesForm.getPercepcionForm().getTotalPercepciones();
        float totalOtrosPagos = OtrosPagosForm.getOtrosPagosForm().getTotalOtrosPagos();
        float totalDeducciones = DeduccionesForm.getDeduccionForm().getTotalDeducciones();

        Comprobante comprobante = new Comprobante();
        Serie serie = ReceiptApplication.getStaticApplicationProxy().getSession().getSerie(NOMINA_TIPO_COMPROBANTE);
        comprobante.setVersion("3.2");

        try {
            if (!serie.getSerie().isEmpty()) {
                comprobante.setSerie(serie.getSerie());
            }
            comprobante.setFolio(serie.getNoFolioActual());
        } catch (Exception e) {

        }
        Calendar fechaModificada = ReceiptApplication.getStaticApplicationProxy().getCurrentMexicoCalendar();
        fechaModificada.add(Calendar.MINUTE, -5);

        comprobante.setFecha(ReceiptConstants.dateTimeFormat.format(fechaModificada.getTime()));

        comprobante.setSello("");
        comprobante.setFormaDePago(FormaDePagoNominaForm.getFormaDePagoNominaForm().getFormaPago().trim());

        if (ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getNumCertificado() != null) {
            comprobante.setNoCertificado(ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getNumCertificado());
        } else {
            comprobante.setNoCertificado("");
        }
        comprobante.setCertificado("");
        try {
            if (PercepcionesForm.getPercepcionForm().getListaPercepciones().size() > 0) {
                comprobante.setSubTotal(decimalFormat.format(totalPercepciones + totalOtrosPagos));
            }
        } catch (Exception e) {

        }
        try {
            if (DeduccionesForm.getDeduccionForm().getListaDeducciones().size() > 0) {
                comprobante.setDescuento(decimalFormat.format(redondearDecimales(totalDeducciones, 2)));
            }
        } catch (Exception e) {
        }
        comprobante.setMoneda(NOMINA_MONEDA);

        comprobante.setTotal(deciamlFormat2.format(totalPercepciones + totalOtrosPagos - totalDeducciones));
        comprobante.setTipoDeComprobante(NOMINA_TIPO_COMPROBANTE);
        comprobante.setMetodoDePago(NOMINA_METODO_PAGO);

        comprobante.setLugarExpedicion(ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getDatosFiscales().getDireccion().getCodigoPostal());

        comprobante.setEmisor(new Emisor());
        comprobante.getEmisor().setRfc(ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getDatosFiscales().getRfc());
        comprobante.getEmisor().setNombre(ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getDatosFiscales().getRazon());

        RegimenFiscal regFiscal = new RegimenFiscal();
        if (getRegimenFiscalEmisor().getSelectedIndex() > 0) {
            regFiscal.setRegimen(getRegimenFiscalEmisor().getSelectedItem().toString().substring(0, 3));
        }

        List<RegimenFiscal> listaRegimenFiscal = new ArrayList<>();
        listaRegimenFiscal.add(regFiscal);

        comprobante.getEmisor().setListaRegimenFiscal(listaRegimenFiscal);

        comprobante.setReceptor(new Receptor());
        comprobante.getReceptor().setRfc(getRfcField().getText().trim());
        comprobante.getReceptor().setNombre(getRazonSocialField().getText().trim());

        List<Concepto> listaConceptos = new ArrayList<>();
        Concepto concepto = new Concepto();
        concepto.setCantidad(NOMINA_CANTIDAD);
        concepto.setUnidad(NOMINA_UNIDAD_MEDIDA);
        concepto.setDescripcion(NOMINA_CONCEPTO_LEYENDA);

        DecimalFormat df = new DecimalFormat("########0.00");
        concepto.setValorUnitario(df.format(totalPercepciones + totalOtrosPagos));
        concepto.setImporte(df.format(totalPercepciones + totalOtrosPagos));

        concepto.setValorUnitario(decimalFormat.format(Double.parseDouble(concepto.getValorUnitario())));
        concepto.setImporte(decimalFormat.format(Double.parseDouble(concepto.getImporte())));

        listaConceptos.add(concepto);

        comprobante.setConceptos(new Conceptos());
        comprobante.getConceptos().setConcepto(listaConceptos);
        comprobante.setImpuestos(new Impuestos());

        Nomina nomina = new Nomina();
        nomina.setVersion("1.2");
        nomina.setTipoNomina(getTipoNomina().getSelectedItem().toString().substring(0, 1));
        nomina.setFechaPago(ReceiptConstants.dateFormat.format(getFechaPago().getSelectedDate()));

        nomina.setFechaInicialPago(ReceiptConstants.dateFormat.format(getFechaInicialPago().getSelectedDate()));
        nomina.setFechaFinalPago(ReceiptConstants.dateFormat.format(getFechaFinalPago().getSelectedDate()));
        nomina.setNumDiasPagados(getNumDiasPagados().getText());

        if (PercepcionesForm.getPercepcionForm().getTotalPercepciones() > 0) {
            nomina.setTotalPercepciones(String.valueOf(PercepcionesForm.getPercepcionForm().getTotalPercepciones()));
        }
        if (DeduccionesForm.getDeduccionForm().getTotalDeducciones() > 0) {
            nomina.setTotalDeducciones(String.valueOf(redondearDecimales(DeduccionesForm.getDeduccionForm().getTotalDeducciones(), 2)));
        }
        if (OtrosPagosForm.getOtrosPagosForm().getTotalOtrosPagos() > 0) {
            nomina.setTotalOtrosPagos(String.valueOf(OtrosPagosForm.getOtrosPagosForm().getTotalOtrosPagos()));
        }

        nomina.setEmisor(new com.elrorex.complementos.nomina.Emisor());

        if (!EmisorNominaForm.getEmisorNominaForm().getCurp().getText().isEmpty()) {
            nomina.getEmisor().setCurp(EmisorNominaForm.getEmisorNominaForm().getCurp().getText());
        }
        if (!EmisorNominaForm.getEmisorNominaForm().getRegistroPatronal().getText().isEmpty()) {
            nomina.getEmisor().setRegistroPatronal(EmisorNominaForm.getEmisorNominaForm().getRegistroPatronal().getText());
        }
        if (!EmisorNominaForm.getEmisorNominaForm().getRfcPatroOrigen().getText().isEmpty()) {
            nomina.getEmisor().setRfcPatronOrigen(EmisorNominaForm.getEmisorNominaForm().getRfcPatroOrigen().getText());
        }
        if (EmisorNominaForm.getEmisorNominaForm().getOrigenRecurso().getSelectedIndex() != 0) {
            nomina.getEmisor().setEntidadSNCF(new EntidadSNCF());
            if (!EmisorNominaForm.getEmisorNominaForm().getMontoRecursoPropio().getText().trim().isEmpty()) {
                nomina.getEmisor().getEntidadSNCF().setMontoRecursoPropio(EmisorNominaForm.getEmisorNominaForm().getMontoRecursoPropio().getText().trim());
            }
            nomina.getEmisor().getEntidadSNCF().setOrigenRecurso(EmisorNominaForm.getEmisorNominaForm().getOrigenRecurso().getSelectedItem().toString().substring(0, 2));
        }

        nomina.setReceptor(new com.elrorex.complementos.nomina.Receptor());
        nomina.getReceptor().setCurp(getCurp().getText());

        if (!getNumSeguridadSocialField().getText().isEmpty()) {
            nomina.getReceptor().setNumSeguridadSocial(getNumSeguridadSocialField().getText());
        }
        if (!getFechaInicioRelLaboral().getText().isEmpty()) {
            nomina.getReceptor().setFechaInicioRelLaboral(getFechaInicioRelLaboral().getText());
        }
        if (!getAntiguedad().getText().isEmpty()) {
            nomina.getReceptor().setAntiguedad(getAntiguedad().getText());
        }
        if (getTipoContrato().getSelectedIndex() > 0) {
            nomina.getReceptor().setTipoContrato(getTipoContratoByIndex(getTipoContrato().getSelectedIndex()));
            if (getSindicalizado().getSelectedIndex() == 1) {
                nomina.getReceptor().setSindicalizado("Sí");
            } else {
                nomina.getReceptor().setSindicalizado("No");
            }
        }
        if (getTipoJornada().getSelectedIndex() > 0) {
            nomina.getReceptor().setTipoJornada(getTipoJornadaByIndex(getTipoJornada().getSelectedIndex()));
        }

        nomina.getReceptor().setTipoRegimen(getTipoRegimen().getSelectedItem().toString().substring(0, 2));
        nomina.getReceptor().setNumEmpleado(getNumEmpleado().getText().trim());

        if (!getDepartamento().getText().trim().isEmpty()) {
            nomina.getReceptor().setDepartamento(getDepartamento().getText().trim());
        }
        if (!getPuesto().getText().trim().isEmpty()) {
            nomina.getReceptor().setPuesto(getPuesto().getText().trim());
        }

        if (getRiesgoPuesto().getSelectedIndex() > 0) {
            nomina.getReceptor().setRiesgoPuesto(getRiesgoPuesto().getSelectedItem().toString().trim().substring(0, 1));
        }
        if (getPeriodicidadPago().getSelectedIndex() > 0) {
            nomina.getReceptor().setPeriodicidadPago(getPeriodicidadPago().getSelectedItem().toString().substring(0, 2));
        }
        if (getBanco().getSelectedIndex() > 0) {
            nomina.getReceptor().setBanco(getBanco().getSelectedItem().toString().substring(0, 3));
        }
        if (!getCuentaBancaria().getText().trim().isEmpty()) {
            nomina.getReceptor().setClabe(getCuentaBancaria().getText().trim());
        }
        if (!getSalarioBaseCotApor().getText().trim().isEmpty()) {
            nomina.getReceptor().setSalarioBaseCotApor(getSalarioBaseCotApor().getText().trim());
        }
        if (!getSalarioDiarioIntegrado().getText().trim().isEmpty()) {
            nomina.getReceptor().setSalarioDiarioIntegrado(getSalarioDiarioIntegrado().getText().trim());
        }
        nomina.getReceptor().setClaveEntFed(getClaveEntFed().getSelectedItem().toString().substring(0, 3));

        if (SubContratacionForm.getSubContratacionForm().getListaSubContratacion().size() > 0) {
            List<Subcontratacion> subcontrata = new ArrayList<>();
            // Each entry is stored as "rfcLabora:porcentajeTiempo"
            for (String valor : SubContratacionForm.getSubContratacionForm().getListaSubContratacion()) {
                String[] arregloValor = valor.split(":");
                Subcontratacion subContratacion = new Subcontratacion();
                subContratacion.setPorcentajeTiempo(arregloValor[1]);
                subContratacion.setRfcLabora(arregloValor[0]);
                subcontrata.add(subContratacion);
            }
            nomina.getReceptor().setSubcontratacionList(subcontrata);
        }

        nomina.setPercepciones(new Percepciones());

        float totalSueldos = 0;
        float totalSeparacion = 0;
        float totalJubiliacion = 0;
        float totalExento = 0;
        float totalGravado = 0;

        List<Percepcion> listaPercepcion = new ArrayList<>();
        boolean existePercepcion = false;

        if (PercepcionesForm.getPercepcionForm().getListaPercepciones() != null) {
            for (PercepcionesBean per : PercepcionesForm.getPercepcionForm().getListaPercepciones()) {
                existePercepcion = true;
                Percepcion percepcion = new Percepcion();
                percepcion.setTipoPercepcion(per.getTipo().trim());
                percepcion.setConcepto(per.getConcepto().trim());
                percepcion.setImporteExento(per.getImporteExento().trim());
                percepcion.setImporteGravado(per.getImporteGravado().trim());
                percepcion.setClave(per.getClave().trim());
                totalGravado += Float.parseFloat(percepcion.getImporteGravado());
                totalExento += Float.parseFloat(percepcion.getImporteExento());

                if (percepcion.getTipoPercepcion().equals("045")) {
                    AccionesOTitulos acciones = new AccionesOTitulos();
                    acciones.setPrecioAlOtorgarse(per.getPrecioAlOtorgarse().trim());
                    acciones.setValorMercado(per.getValordelMercado().trim());
                    percepcion.setAccionesOTitulos(acciones);
                }
                if (percepcion.getTipoPercepcion().equals("019")) {
                    List<HorasExtra> listaHorasExtra = new ArrayList<>();
                    for (HorasExtrasBean horas : per.getHoras()) {
                        HorasExtra horasExtra = new HorasExtra();
                        horasExtra.setDias(horas.getDias().trim());
                        horasExtra.setHorasExtra(horas.getHorasExtra().trim());
                        horasExtra.setImportePagado(horas.getImportePagado().trim());
                        horasExtra.setTipoHoras(horas.getTipoHoras().trim());
                        listaHorasExtra.add(horasExtra);
                    }
                    percepcion.setHorasExtra(listaHorasExtra);
                }

                listaPercepcion.add(percepcion);
                switch (Integer.valueOf(per.getTipo())) {
                    case 22:
                    case 23:
                    case 25:
                        totalSeparacion = (float) redondearDecimales(totalSeparacion + (Float.valueOf(per.getImporteExento()) + Float.valueOf(per.getImporteGravado())), 2);
                        break;
                    case 39:
                    case 40:
                        totalJubiliacion = (float) redondearDecimales(totalJubiliacion + (Float.valueOf(per.getImporteExento()) + Float.valueOf(per.getImporteGravado())), 2);
                        break;
                    default:
                        totalSueldos = (float) redondearDecimales(totalSueldos + (Float.valueOf(per.getImporteExento()) + Float.valueOf(per.getImporteGravado())), 2);
                        break;
                }
            }
        }
        nomina.getPercepciones().setListaPercepcion(listaPercepcion);

        if (getLineaJubilacion().isVisible()) {
            JubilacionPensionRetiro jubilacionPensionRetiro = new JubilacionPensionRetiro();
            jubilacionPensionRetiro.setIngresoAcumulable(getIngresoAcumulableJubilacion().getText().trim());
            jubilacionPensionRetiro.setIngresoNoAcumulable(getIngresoNoAcumulableJubilacion().getText().trim());
            jubilacionPensionRetiro.setMontoDiario(getMontoDiario().getText().trim());
            jubilacionPensionRetiro.setTotalParcialidad(getTotalParcialidad().getText().trim());
            jubilacionPensionRetiro.setTotalUnaExhibicion(getTotalUnaExhibicion().getText().trim());
            nomina.getPercepciones().setJubilacionPensionRetiro(jubilacionPensionRetiro);
        }
        if (getLineaSeparacion().isVisible()) {
            SeparacionIndemnizacion separacionIndemnizacion = new SeparacionIndemnizacion();
            separacionIndemnizacion.setTotalPagado(getTotalPagado().getText().trim());
            separacionIndemnizacion.setNumAniosServicio(getNumAnosServicio().getText().trim());
            separacionIndemnizacion.setUltimoSueldoMensOrd(getUltimoSueldMensOrd().getText().trim());
            separacionIndemnizacion.setIngresoAcumulable(getIngresoAcumulableSeparacion().getText().trim());
            separacionIndemnizacion.setIngresoNoAcumulable(getIngresoNoAcumulableSeparacion().getText().trim());
            nomina.getPercepciones().setSeparacionIndemnizacion(separacionIndemnizacion);
        }

        if (existePercepcion) {
            nomina.getPercepciones().setTotalExento(String.valueOf(redondearDecimales(totalExento, 2)));
            nomina.getPercepciones().setTotalGravado(String.valueOf(redondearDecimales(totalGravado, 2)));
        }
        if (totalSueldos > 0) {
            nomina.getPercepciones().setTotalSueldos(String.valueOf((float) redondearDecimales(totalSueldos, 2)));
        }
        if (totalSeparacion > 0) {
            nomina.getPercepciones().setTotalSeparacionIndemnizacion(String.valueOf((float) redondearDecimales(totalSeparacion, 2)));
        }
        if (totalJubiliacion > 0) {
            nomina.getPercepciones().setTotalJubilacionPensionRetiro(String.valueOf((float) redondearDecimales(totalJubiliacion, 2)));
        }

        if (DeduccionesForm.getDeduccionForm().getListaDeducciones().size() > 0) {
            nomina.setDeducciones(new Deducciones());
            float totalOtrasDeducciones = 0;
            float totalImpuestosRetenidos = 0;
            List<Deduccion> listaDeducciones = new ArrayList<>();
            if (DeduccionesForm.getDeduccionForm().getListaDeducciones() != null) {
                for (DeduccionesBean dec : DeduccionesForm.getDeduccionForm().getListaDeducciones()) {
                    if (dec.getTipo().equals("002")) {
                        totalImpuestosRetenidos += Float.valueOf(dec.getImporte());
                    } else {
                        totalOtrasDeducciones += Float.valueOf(dec.getImporte());
                    }
                    Deduccion deduccion = new Deduccion();
                    deduccion.setClave(dec.getClave().trim());
                    deduccion.setConcepto(dec.getConcepto().trim());
                    deduccion.setImporte(dec.getImporte().trim());
                    deduccion.setTipoDeduccion(dec.getTipo().trim());
                    listaDeducciones.add(deduccion);
                }
                if (totalImpuestosRetenidos > 0) {
                    nomina.getDeducciones().setTotalImpuestosRetenidos(deciamlFormat2.format(totalImpuestosRetenidos));
                }
                if (totalOtrasDeducciones > 0) {
                    nomina.getDeducciones().setTotalOtrasDeducciones(deciamlFormat2.format(totalOtrasDeducciones));
                }
            }
            nomina.getDeducciones().setListaDeduccion(listaDeducciones);
        }

        if (OtrosPagosForm.getOtrosPagosForm().getListaOtrosPagos().size() > 0) {
            nomina.setOtrosPagos(new OtrosPagos());
            List<OtroPago> listaOtroPago = new ArrayList<>();
            if (OtrosPagosForm.getOtrosPagosForm().getListaOtrosPagos() != null) {
                for (OtrosPagosBean otrosPagos : OtrosPagosForm.getOtrosPagosForm().getListaOtrosPagos()) {
                    OtroPago otroPago = new OtroPago();
                    otroPago.setTipoOtroPago(otrosPagos.getTipoOtroPago().trim());
                    otroPago.setClave(otrosPagos.getClave().trim());
                    otroPago.setConcepto(otrosPagos.getConcepto().trim());
                    otroPago.setImporte(otrosPagos.getImporte().trim());
                    if (otrosPagos.getListaOtroPago() != null) {
                        for (OtroPagoBean ot : otrosPagos.getListaOtroPago()) {
                            if (otrosPagos.getTipoOtroPago().equals("002")) {
                                SubsidioAlEmpleo subsidio = new SubsidioAlEmpleo();
                                subsidio.setSubsidioCausado(ot.getSubsidioCausado().trim());
                                otroPago.setSubsidioAlEmpleo(subsidio);
                            }
                            if (otrosPagos.getTipoOtroPago().equals("004")) {
                                CompensacionSaldosAFavor compensacion = new CompensacionSaldosAFavor();
                                compensacion.setAnio(ot.getAnio().trim());
                                compensacion.setRemanenteSalFav(ot.getRemanenteSalFav().trim());
                                compensacion.setSaldoAFavor(ot.getSaldoAFavor().trim());
                                otroPago.setCompensacionSaldosAFavor(compensacion);
                            }
                        }
                    }
                    listaOtroPago.add(otroPago);
                }
            }
            nomina.getOtrosPagos().setListaOtro(listaOtroPago);

        }

        if (IncapacidadesForm.getIncapacidadesForm().getListaIncapacidades().size() > 0) {
            nomina.setIncapacidades(new Incapacidades());
            List<Incapacidad> listaIncapacidad = new ArrayList<>();
            if (IncapacidadesForm.getIncapacidadesForm().getListaIncapacidades() != null) {
                for (IncapacidadesBean incapacidades : IncapacidadesForm.getIncapacidadesForm().getListaIncapacidades()) {
                    Incapacidad incapacidad = new Incapacidad();
                    incapacidad.setDiasIncapacidad(incapacidades.getDiasIncapacidad().trim());
                    incapacidad.setDescuento(incapacidades.getDescuento().trim());
                    incapacidad.setTipoIncapacidad(incapacidades.getTipoIncapacidad().trim());
                    listaIncapacidad.add(incapacidad);
                }
            }
            nomina.getIncapacidades().setListaIncapacidad(listaIncapacidad);
        }

        if (PercepcionesForm.getPercepcionForm().getListaPercepciones() != null && PercepcionesForm.getPercepcionForm().getListaPercepciones().size() > 0) {
            nomina.setTotalPercepciones(deciamlFormat2.format(totalPercepciones));
        }

        if (OtrosPagosForm.getOtrosPagosForm().getListaOtrosPagos() != null && OtrosPagosForm.getOtrosPagosForm().getListaOtrosPagos().size() > 0) {
            nomina.setTotalOtrosPagos(deciamlFormat2.format(totalOtrosPagos));
        }

        if (DeduccionesForm.getDeduccionForm().getListaDeducciones() != null && DeduccionesForm.getDeduccionForm().getListaDeducciones().size() > 0) {
            nomina.setTotalDeducciones(deciamlFormat2.format(totalDeducciones));
        }

        comprobante.setComplemento(new Complemento());
        comprobante.getComplemento().setNomina(nomina);
        comprobante.setSubTotal(deciamlFormat2.format(totalPercepciones + totalOtrosPagos));
        return comprobante;
    }

    private JLabel subContratacion;
}
