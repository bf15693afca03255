package com.bratanix.desktop.plugins.receipt.ui;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.domain.CondicionesTrabajo;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.Empleado;
import com.bratanix.desktop.domain.EmpleadoNomina;
import com.bratanix.desktop.domain.HExtra;
import com.bratanix.desktop.domain.IncapacidadNomina;
import com.bratanix.desktop.domain.NominaComprobante;
import com.bratanix.desktop.domain.PercepcionYDeduccion;
import com.bratanix.desktop.domain.PercepcionesYDeducciones;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.utils.ReceiptActions;
import com.bratanix.desktop.plugins.receipt.xmlprocess.XMLFacturaV3;
import com.bratanix.desktop.sdk.nomina.InfoAdicional;
import com.bratanix.desktop.sdk.services.EmpleadoNominaService;
import com.elrorex.cfdi.comprobante.Comprobante;
import com.elrorex.complementos.nomina.Deduccion;
import com.elrorex.complementos.nomina.HorasExtra;
import com.elrorex.complementos.nomina.Incapacidad;
import com.elrorex.complementos.nomina.Percepcion;
import com.elrorex.complementos.nomina.Subcontratacion;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class NominaForm extends BIWhitePanel {
    protected static Logger log = LogManager.getLogger(XMLFacturaV3.class.getName());

    public static InfoAdicional getInfoAdicional(Comprobante comprobante) {
        InfoAdicional informacion = new InfoAdicional();

        informacion.setClaveEntidadFederativa(comprobante.getComplemento().getNomina().getReceptor().getClaveEntFed());

        if (comprobante.getComplemento().getNomina().getPercepciones() != null) {
            PercepcionesYDeducciones percepciones = new PercepcionesYDeducciones();
            percepciones.setTipo(1);

            if (comprobante.getComplemento().getNomina().getPercepciones().getTotalExento() != null) {
                percepciones.setTotalExento(Double.parseDouble(comprobante.getComplemento().getNomina().getPercepciones().getTotalExento()));
            }
            if (comprobante.getComplemento().getNomina().getPercepciones().getTotalGravado() != null) {
                percepciones.setTotalGravado(Double.parseDouble(comprobante.getComplemento().getNomina().getPercepciones().getTotalGravado()));
            }
            informacion.setPercepciones(percepciones);
            Set<PercepcionYDeduccion> percepcion = new HashSet<>();
            for (Percepcion percepcionBean : comprobante.getComplemento().getNomina().getPercepciones().getListaPercepcion()) {
                PercepcionYDeduccion percep = new PercepcionYDeduccion();
                percep.setClave(percepcionBean.getClave());
                percep.setConcepto(percepcionBean.getConcepto());
                if (percepcionBean.getImporteExento() != null) {
                    percep.setImporteExento(Double.parseDouble(percepcionBean.getImporteExento()));
                }
                if (percepcionBean.getImporteGravado() != null) {
                    percep.setImporteGravado(Double.parseDouble(percepcionBean.getImporteGravado()));
                }
                if (percepcionBean.getTipoPercepcion() != null) {
                    percep.setTipo(Integer.parseInt(percepcionBean.getTipoPercepcion()));
                }
                percepcion.add(percep);
            }
            informacion.setPercepcion(percepcion);
        }

        if (comprobante.getComplemento().getNomina().getDeducciones() != null) {
            PercepcionesYDeducciones deducciones = new PercepcionesYDeducciones();
            deducciones.setTipo(2);

            if (comprobante.getComplemento().getNomina().getDeducciones().getTotalImpuestosRetenidos() != null) {
                deducciones.setTotalExento(Double.parseDouble(comprobante.getComplemento().getNomina().getDeducciones().getTotalImpuestosRetenidos()));
            }
            if (comprobante.getComplemento().getNomina().getDeducciones().getTotalOtrasDeducciones() != null) {
                deducciones.setTotalGravado(Double.parseDouble(comprobante.getComplemento().getNomina().getDeducciones().getTotalOtrasDeducciones()));
            }
            informacion.setDeducciones(deducciones);

            Set<PercepcionYDeduccion> deduccion = new HashSet<>();
            for (Deduccion deduccionBean : comprobante.getComplemento().getNomina().getDeducciones().getListaDeduccion()) {
                PercepcionYDeduccion deduc = new PercepcionYDeduccion();
                deduc.setClave(deduccionBean.getClave());
                deduc.setConcepto(deduccionBean.getConcepto());
                if (deduccionBean.getImporte() != null) {
                    deduc.setImporteExento(Double.parseDouble(deduccionBean.getImporte()));
                }
                if (deduccionBean.getTipoDeduccion() != null) {
                    deduc.setTipo(Integer.parseInt(deduccionBean.getTipoDeduccion()));
                }
                deduccion.add(deduc);
            }
            informacion.setDeduccion(deduccion);
        }

        if (comprobante.getComplemento().getNomina().getPercepciones() != null) {
            for (Percepcion percepcion : comprobante.getComplemento().getNomina().getPercepciones().getListaPercepcion()) {
                if (percepcion.getHorasExtra() != null) {
                    Set<HExtra> hExtra = new HashSet<>();
                    for (HorasExtra horasExtra : percepcion.getHorasExtra()) {
                        HExtra horaExtra = new HExtra();
                        horaExtra.setDias(Integer.parseInt(horasExtra.getDias()));
                        horaExtra.setHorasExtra(Integer.parseInt(horasExtra.getHorasExtra()));
                        horaExtra.setImportePagado(Double.parseDouble(horasExtra.getImportePagado()));
                        horaExtra.setTipoHoras(horasExtra.getTipoHoras());
                        hExtra.add(horaExtra);
                    }
                    informacion.sethExtra(hExtra);
                }
            }
        }
        if (comprobante.getComplemento().getNomina().getIncapacidades() != null) {
            Set<IncapacidadNomina> incapacidadesNomina = new HashSet<>();

            for (Incapacidad incapacidad : comprobante.getComplemento().getNomina().getIncapacidades().getListaIncapacidad()) {
                IncapacidadNomina incapacidades = new IncapacidadNomina();
                incapacidades.setDescuento(Double.parseDouble(incapacidad.getDescuento()));
                incapacidades.setDiasIncapacidad(Double.parseDouble(incapacidad.getDiasIncapacidad()));
                incapacidades.setTipoIncapacidad(Integer.parseInt(incapacidad.getTipoIncapacidad()));
                incapacidadesNomina.add(incapacidades);
            }
            informacion.setIncapacidadesNomina(incapacidadesNomina);

        }
        EmpleadoNominaService empleadoNominaService = ReceiptApplication.getStaticPersistenceProxy().getEmpleadoNominaService();
        EmpleadoNomina empleadoNomina = empleadoNominaService.getByRfc(comprobante.getReceptor().getRfc());
        if (empleadoNomina == null) {
            empleadoNomina = new EmpleadoNomina();
            empleadoNomina.setCurp(comprobante.getComplemento().getNomina().getReceptor().getCurp());
            empleadoNomina.setNumeroSegSocial(comprobante.getComplemento().getNomina().getReceptor().getNumSeguridadSocial());
            empleadoNomina.setRegistroPatronal(comprobante.getComplemento().getNomina().getEmisor().getRegistroPatronal());

            empleadoNomina.setStatus(DBConstants.STATUS_ACTIVE);

            CondicionesTrabajo condicionesTrabajo = new CondicionesTrabajo();
            condicionesTrabajo.setDepartamento(comprobante.getComplemento().getNomina().getReceptor().getDepartamento() != null ? comprobante.getComplemento().getNomina().getReceptor().getDepartamento() : "");
            if (comprobante.getComplemento().getNomina().getReceptor().getFechaInicioRelLaboral() != null && !comprobante.getComplemento().getNomina().getReceptor().getFechaInicioRelLaboral().isEmpty()) {
                condicionesTrabajo.setFechaIniRelLaboral(ReceiptActions.getFecha(comprobante.getComplemento().getNomina().getReceptor().getFechaInicioRelLaboral()));
            }
            condicionesTrabajo.setNumEmpleado(comprobante.getComplemento().getNomina().getReceptor().getNumEmpleado() != null ? comprobante.getComplemento().getNomina().getReceptor().getNumEmpleado() : "");
            condicionesTrabajo.setPeriodicidadPago(comprobante.getComplemento().getNomina().getReceptor().getPeriodicidadPago() != null ? comprobante.getComplemento().getNomina().getReceptor().getPeriodicidadPago() : "");
            condicionesTrabajo.setPuesto(comprobante.getComplemento().getNomina().getReceptor().getPuesto() != null ? comprobante.getComplemento().getNomina().getReceptor().getPuesto() : "");
            if (comprobante.getComplemento().getNomina().getReceptor().getRiesgoPuesto() != null) {
                condicionesTrabajo.setRiesgoPuesto(Integer.parseInt(comprobante.getComplemento().getNomina().getReceptor().getRiesgoPuesto()));
            }
            if (comprobante.getComplemento().getNomina().getReceptor().getSalarioBaseCotApor() != null) {
                condicionesTrabajo.setSalarioBaseCotApor(Double.parseDouble(comprobante.getComplemento().getNomina().getReceptor().getSalarioBaseCotApor()));
            }
            if (comprobante.getComplemento().getNomina().getReceptor().getSalarioDiarioIntegrado() != null) {
                condicionesTrabajo.setSalarioDiarioIntegrado(Double.parseDouble(comprobante.getComplemento().getNomina().getReceptor().getSalarioDiarioIntegrado()));
            }
            condicionesTrabajo.setTipoContrato(comprobante.getComplemento().getNomina().getReceptor().getTipoContrato() != null ? comprobante.getComplemento().getNomina().getReceptor().getTipoContrato() : "");
            condicionesTrabajo.setTipoJornada(comprobante.getComplemento().getNomina().getReceptor().getTipoJornada() != null ? comprobante.getComplemento().getNomina().getReceptor().getTipoJornada() : "");

            if (comprobante.getComplemento().getNomina().getReceptor().getTipoRegimen() != null) {
                condicionesTrabajo.setTipoRegimen(Integer.parseInt(comprobante.getComplemento().getNomina().getReceptor().getTipoRegimen()));
            }
            
            if (comprobante.getComplemento().getNomina().getReceptor().getFechaInicioRelLaboral() != null) {
                Calendar cal = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ENGLISH);

                try {
                    cal.setTime(sdf.parse(comprobante.getComplemento().getNomina().getReceptor().getFechaInicioRelLaboral()));
                    condicionesTrabajo.setFechaIniRelLaboral(cal);
                } catch (ParseException e) {
                    e.printStackTrace();

                }
            }
            empleadoNomina.setCondicionesTrabajo(condicionesTrabajo);
        }
        try {
            Empleado empleado = ReceiptApplication.getStaticPersistenceProxy().getEmpleadoService().getEmpleadoByRfcNegocio(comprobante.getReceptor().getRfc(), ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio());
            if (empleado == null) {
                empleado = new Empleado();
                if (comprobante.getComplemento().getNomina().getReceptor().getBanco() != null) {
                    empleado.setBanco(Integer.valueOf(comprobante.getComplemento().getNomina().getReceptor().getBanco()));
                }
                if (comprobante.getComplemento().getNomina().getReceptor().getClabe() != null) {
                    empleado.setClabe(comprobante.getComplemento().getNomina().getReceptor().getClabe());
                }
                if (comprobante.getComplemento().getNomina().getReceptor().getCurp() != null) {
                    empleado.setCurp(comprobante.getComplemento().getNomina().getReceptor().getCurp());
                }
                if (comprobante.getComplemento().getNomina().getReceptor().getDepartamento() != null && !comprobante.getComplemento().getNomina().getReceptor().getDepartamento().isEmpty()) {
                    empleado.setDepartamento(comprobante.getComplemento().getNomina().getReceptor().getDepartamento());
                }
                Calendar cal = Calendar.getInstance();
                empleado.setNegocio(ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio());
                if (comprobante.getComplemento().getNomina().getReceptor().getNumEmpleado() != null) {
                    empleado.setNumEmpleado(comprobante.getComplemento().getNomina().getReceptor().getNumEmpleado());
                }
                if (comprobante.getComplemento().getNomina().getReceptor().getNumSeguridadSocial() != null) {
                    empleado.setNumSeguroSocial(comprobante.getComplemento().getNomina().getReceptor().getNumSeguridadSocial());
                }
                if (comprobante.getComplemento().getNomina().getReceptor().getPeriodicidadPago() != null) {
                    empleado.setPeriodicidadPago(comprobante.getComplemento().getNomina().getReceptor().getPeriodicidadPago());
                }
                if (comprobante.getComplemento().getNomina().getReceptor().getPuesto() != null) {
                    empleado.setPuesto(comprobante.getComplemento().getNomina().getReceptor().getPuesto());
                }
                if (comprobante.getComplemento().getNomina().getEmisor().getRegistroPatronal() != null) {
                    empleado.setRegistroPatronal(comprobante.getComplemento().getNomina().getEmisor().getRegistroPatronal());
                }
                if (comprobante.getComplemento().getNomina().getReceptor().getRiesgoPuesto() != null) {
                    empleado.setRiesgoPuesto(Integer.valueOf(comprobante.getComplemento().getNomina().getReceptor().getRiesgoPuesto()));
                }
                if (comprobante.getComplemento().getNomina().getReceptor().getSalarioBaseCotApor() != null) {
                    empleado.setSalarioBaseCotApor(comprobante.getComplemento().getNomina().getReceptor().getSalarioBaseCotApor());
                }
                if (comprobante.getComplemento().getNomina().getReceptor().getSalarioDiarioIntegrado() != null) {
                    empleado.setSalarioDiarioIntegrado(comprobante.getComplemento().getNomina().getReceptor().getSalarioDiarioIntegrado());
                }
                if (comprobante.getComplemento().getNomina().getReceptor().getSindicalizado().equals("No")) {
                    empleado.setSindicalizado(false);
                } else {
                    empleado.setSindicalizado(true);
                }
                if (comprobante.getComplemento().getNomina().getReceptor().getSubcontratacionList() != null) {
                    empleado.setSubContratacionList(new ArrayList<>());
                    for (Subcontratacion sub : comprobante.getComplemento().getNomina().getReceptor().getSubcontratacionList()) {
                        com.bratanix.desktop.domain.Subcontratacion subcontratacion = new com.bratanix.desktop.domain.Subcontratacion();
                        subcontratacion.setPorcentaje(Double.parseDouble(sub.getPorcentajeTiempo()));
                        subcontratacion.setSubRFCLaboral(sub.getRfcLabora());
                        empleado.getSubContratacionList().add(subcontratacion);
                    }
                }
                if (comprobante.getComplemento().getNomina().getReceptor().getTipoContrato() != null) {
                    empleado.setTipoContrato(comprobante.getComplemento().getNomina().getReceptor().getTipoContrato());
                }
                if (comprobante.getComplemento().getNomina().getReceptor().getTipoRegimen() != null) {
                    empleado.setTipoRegimen(comprobante.getComplemento().getNomina().getReceptor().getTipoRegimen());
                }
                empleado.setStatus(0);
                ReceiptApplication.getStaticPersistenceProxy().getEmpleadoService().save(empleado);
            }

            informacion.setEmpleado(empleado);
        } catch (NullPointerException e) {
            log.error(e);
        }
        try {
            NominaComprobante nominaComprobante = new NominaComprobante();
            if (comprobante.getComplemento().getNomina().getReceptor().getBanco() != null) {
                nominaComprobante.setBanco(Integer.parseInt(comprobante.getComplemento().getNomina().getReceptor().getBanco()));
            }
            nominaComprobante.setClabe(comprobante.getComplemento().getNomina().getReceptor().getClabe() != null ? comprobante.getComplemento().getNomina().getReceptor().getClabe() : "");
            if (comprobante.getDescuento() != null) {
                nominaComprobante.setDescuento(Double.parseDouble(comprobante.getDescuento()));
            }
            nominaComprobante.setEstatus(1);
            nominaComprobante.setFechaFinPago(ReceiptActions.getFecha(comprobante.getComplemento().getNomina().getFechaFinalPago()));
            nominaComprobante.setFechaIniPago(ReceiptActions.getFecha(comprobante.getComplemento().getNomina().getFechaInicialPago()));
            nominaComprobante.setFechaPago(ReceiptActions.getFecha(comprobante.getComplemento().getNomina().getFechaPago()));
            nominaComprobante.setFolio(comprobante.getFolio());
            nominaComprobante.setNumDiasPagados(Double.parseDouble(comprobante.getComplemento().getNomina().getNumDiasPagados()));

            nominaComprobante.setSerie(comprobante.getSerie());
            nominaComprobante.setSubTotal(Double.parseDouble(comprobante.getSubTotal()));
            nominaComprobante.setTotal(Double.parseDouble(comprobante.getTotal()));
            nominaComprobante.setEmpleadoNomina(empleadoNomina);

            informacion.setEmpleadoNomina(empleadoNomina);
            informacion.setNominaComprobante(nominaComprobante);
        } catch (NullPointerException e) {
            log.error(e);
        }
        return informacion;
    }
    
}
