package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import javax.swing.JOptionPane;

public class NominaForm extends BIWhitePanel{
	
    private static final String NOMINA_ERR_TIPO_CONTRATO_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.tipo.contrato.requerido")+"\n";
    
    private static final String NOMINA_ERR_CURP_EMIOSOR_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.curp.emisor.requerido")+"\n";
	private static final String NOMINA_ERR_MONTO_RECURSO_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.monto.recurso.requerido")+"\n";
    
    private static final String NOMINA_ERR_CURP_RECEPTOR_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.curp.receptor.requerido")+"\n";
    
    private static final String NOMINA_ERR_NUMERO_EMPLEADO_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.numero.empleado.requerido")+"\n";
    private static final String NOMINA_ERR_CLAVE_ENTIDAD_FEDERATIVA_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.clave.entidad.federativa.requerido")+"\n";
    
    private static final String NOMINA_ERR_TIPO_REGIMEN_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.tipo.regimen.requerido")+"\n";
    private static final String NOMINA_ERR_NSS_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.nss.requerido")+"\n";
    private static final String NOMINA_ERR_FECHA_INICIO_RELACION_LABORAL_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.fecha.inicio.relacion.laboral.requerido")+"\n";
    private static final String NOMINA_ERR_ANTIGUEDAD_EMPLEADO_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.antiguedad.empleado.requerido")+"\n";
    private static final String NOMINA_ERR_SINDICALIZACION_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.sindicalizacion.requerido")+"\n";
    private static final String NOMINA_ERR_TIPO_JORNADA_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.tipo.jornada.requerido")+"\n";
    private static final String NOMINA_ERR_RIESGO_PUESTO_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.riesgo.puesto.requerido")+"\n";
    


	private static final String JOPTION_MSG_WARNING = BundleLanguage.getBundleMessage("joption.msg.warning");
	private static final String NOMINA_ERR_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.requerido")+"\n";
	private static final String NOMINA_ERR_RFC_PERSONA_MORAL = BundleLanguage.getBundleMessage("nomina.err.rfc.persona.moral")+"\n";
	private static final String NOMINA_ERR_NOMBRE_EMPLEADO_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.nombre.empleado.requerido")+"\n";
	private static final String NOMINA_ERR_TIPO_NOMINA_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.tipo.nomina.requerido")+"\n";
	private static final String NOMINA_ERR_NUMERO_DIAS_PAGADOS_REQUERIDO = BundleLanguage.getBundleMessage("nomina.err.numero.dias.pagados.requerido")+"\n";
	

	



	// Checks the payroll fields, collects the messages of the failing ones and shows them in a warning dialog.
	private boolean validaciones() {
		boolean isValido = true;
		String errores ="";
		getRfcField().setRequiredField(true);
		if (getRfcField().getText().length() == 12) {
        	isValido = false;
        	errores += "";
    	}else if(!getRfcField().isValidateComponent()){
			isValido = false;
			errores += NOMINA_ERR_RFC_PERSONA_MORAL;
		}
		getRazonSocialField().setRequiredField(true);
		if(!getRazonSocialField().isValidateComponent()){
			isValido = false;
			errores += NOMINA_ERR_NOMBRE_EMPLEADO_REQUERIDO;
		}					
		if(getRegimenFiscalEmisor().getSelectedIndex() == 0) {
			getRegimenFiscalEmisor().setRequiredField(true);
			getRegimenFiscalEmisor().isValidateComponent();
			isValido = false;
			errores += "R\u00e9gimen Fiscal del Emisor es requerido\n";
		}
		if(getTipoNomina().getSelectedIndex() == 0){
			getTipoNomina().setRequiredField(true);
			getTipoNomina().isValidateComponent();
			isValido = false;
			errores += NOMINA_ERR_TIPO_NOMINA_REQUERIDO;
		}

		getNumDiasPagados().setRequiredField(true);
		if(!getNumDiasPagados().isValidateComponent()){
			isValido = false;
			errores += NOMINA_ERR_NUMERO_DIAS_PAGADOS_REQUERIDO;
		}
		boolean isTipoContratoValido = true;
		String tipoContratoSeleccionado = "";
		if(getTipoContrato().getSelectedIndex() == 0) {
			getTipoContrato().setRequiredField(true);
			getTipoContrato().isValidateComponent();
			isValido = false;
			errores += NOMINA_ERR_TIPO_CONTRATO_REQUERIDO;
			isTipoContratoValido = false;
		}else {
			tipoContratoSeleccionado = getTipoContrato().getSelectedItem().toString().substring(0, 2);
		}

		if(ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getDatosFiscales().getRfc().trim().length() == 13) {
			EmisorNominaForm.getEmisorNominaForm().getCurp().setRequiredField(true);
			if(!EmisorNominaForm.getEmisorNominaForm().getCurp().isValidateComponent()){
				isValido = false;
				errores += NOMINA_ERR_CURP_EMIOSOR_REQUERIDO;
			}
		}

		if(EmisorNominaForm.getEmisorNominaForm().getOrigenRecurso().getSelectedIndex() == 3) {
		
			EmisorNominaForm.getEmisorNominaForm().getMontoRecursoPropio().setRequiredField(true);
			if (!EmisorNominaForm.getEmisorNominaForm().getMontoRecursoPropio().isValidateComponent()) {
	        	isValido = false;
	        	errores += NOMINA_ERR_MONTO_RECURSO_REQUERIDO;
	    	}
		}
			
	
		if(isTipoContratoValido) {
       
			getCurp().setRequiredField(true);
            if(!getCurp().isValidateComponent()){
            	System.out.println(getCurp().getText());
                isValido = false;
                errores += NOMINA_ERR_CURP_RECEPTOR_REQUERIDO;
            }
            getNumEmpleado().setRequiredField(true);
            if (!getNumEmpleado().isValidateComponent()) {
            	isValido = false;
            	errores +=  NOMINA_ERR_NUMERO_EMPLEADO_REQUERIDO;
            }
            if(getClaveEntFed().getSelectedIndex() == 0) {
            	getClaveEntFed().isValidateComponent();
            	isValido = false;
            	errores +=  NOMINA_ERR_CLAVE_ENTIDAD_FEDERATIVA_REQUERIDO;
            }
            if (getTipoRegimen().getSelectedIndex() == 0) {
            	getTipoRegimen().setRequiredField(true);
            	getTipoRegimen().isValidateComponent();
            	isValido = false;
            	errores +=  NOMINA_ERR_TIPO_REGIMEN_REQUERIDO;
            }else {
            	String tipoReg = getTipoRegimen().getSelectedItem().toString().substring(0, 2);
					if(tipoReg.equals("02") ||tipoReg.equals("03") ||tipoReg.equals("04")) {
						getNumSeguridadSocialField().setRequiredField(true);
						if(!getNumSeguridadSocialField().isValidateComponent()){
		                    isValido = false;
		                    errores += NOMINA_ERR_NSS_REQUERIDO;
		                }
						getFechaInicioRelLaboral().setRequiredField(true);
						if (!getFechaInicioRelLaboral().isValidateComponent()) {
							isValido = false;
							errores += NOMINA_ERR_FECHA_INICIO_RELACION_LABORAL_REQUERIDO;
						}
						getAntiguedad().setRequiredField(true);
						if(!getAntiguedad().isValidateComponent()){
		                    isValido = false;
		                    errores += NOMINA_ERR_ANTIGUEDAD_EMPLEADO_REQUERIDO;
		                }
						if(getSindicalizado().getSelectedIndex() == 0) {
							getSindicalizado().isValidateComponent();
							isValido = false;
							errores += NOMINA_ERR_SINDICALIZACION_REQUERIDO;
							
						}
						if(getTipoJornada().getSelectedIndex() == 0){
		                	getTipoJornada().isValidateComponent();
		                    isValido = false;
		                    errores += NOMINA_ERR_TIPO_JORNADA_REQUERIDO;
		                }
						if(getRiesgoPuesto().getSelectedIndex() == 0) {
							getRiesgoPuesto().isValidateComponent();
							isValido = false;
							errores += NOMINA_ERR_RIESGO_PUESTO_REQUERIDO;
						}

					}
            }		
		}
		
		if(!isValido) {
			errores = NOMINA_ERR_REQUERIDO + errores;
			JOptionPane.showMessageDialog(null, errores, JOPTION_MSG_WARNING, JOptionPane.WARNING_MESSAGE);
		}
		return isValido;
	}

	// Rounds only the fractional part to the given number of decimals and adds the integer part back.
	public static double redondearDecimales(double valorInicial, int numeroDecimales) {
	    double parteEntera, resultado;
	    resultado = valorInicial;
	    parteEntera = Math.floor(resultado);
	    resultado=(resultado-parteEntera)* Math.pow(10, numeroDecimales);
	    resultado=Math.round(resultado);
	    resultado=(resultado/Math.pow(10, numeroDecimales))+parteEntera;
	    return resultado;
	}

}
