/*
 * Holds the complement parts of a document in three fields set on their own: a digital fiscal
 * stamp bean, a donataria bean and an Empleado. Each field has a plain getter and setter with no
 * checks.
 */
package com.bratanix.desktop.utils.xml.xmltooling.beans;

import com.bratanix.desktop.domain.Empleado;
import com.bratanix.desktop.utils.xml.beans.DonatariaBean;

public class ComplementoBean {
	//complemento
	private TimbreFiscalDigitalBean timbreFiscalDigital;
	private DonatariaBean donatariaBean;
	private Empleado empleado;
	/**
	 * @return the timbreFiscalDigital
	 */
	public TimbreFiscalDigitalBean getTimbreFiscalDigital() {
		return timbreFiscalDigital;
	}
	/**
	 * @param timbreFiscalDigital the timbreFiscalDigital to set
	 */
	public void setTimbreFiscalDigital(TimbreFiscalDigitalBean timbreFiscalDigital) {
		this.timbreFiscalDigital = timbreFiscalDigital;
	}
	/**
	 * @return the donatariaBean
	 */
	public DonatariaBean getDonatariaBean() {
		return donatariaBean;
	}
	/**
	 * @param donatariaBean the donatariaBean to set
	 */
	public void setDonatariaBean(DonatariaBean donatariaBean) {
		this.donatariaBean = donatariaBean;
	}
	
	public Empleado getEmpleado() {
		return empleado;
	}
	/**
	 * @param empleado the empleado to set
	 */
	public void setEmpleado(Empleado empleado) {
		this.empleado = empleado;
	}
	@Override
	public String toString() {
		// Prints the stamp, then a platform line separator, then the donataria bean. A null field
		// shows as the text null, and empleado is not part of the result.
		StringBuilder toString = new StringBuilder();
		
		toString.append(timbreFiscalDigital);
		toString.append(System.getProperty("line.separator"));
		toString.append(donatariaBean);
		
		return toString.toString();
	}
	
}
