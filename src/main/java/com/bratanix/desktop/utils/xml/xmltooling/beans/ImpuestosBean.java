package com.bratanix.desktop.utils.xml.xmltooling.beans;

import java.util.List;

/**
 * ImpuestosBean. Clase que construye el objeto Impuestos con su información correspondiente.
 */
public class ImpuestosBean {
	private double totalImpuestosRetenidos;
	/**
	 * The getter spells this property one way and the setter another, so JavaBeans introspection
	 * sees two separate properties, one read-only and one write-only. Renaming either one changes
	 * that mapping.
	 */
	private double totalImpusetosTrasladados;
	private List<RetencionesBean> retenciones;
	private List<TrasladosBean> traslados;
	/**
	 * @return the totalImpuestosRetenidos
	 */
	public double getTotalImpuestosRetenidos() {
		return totalImpuestosRetenidos;
	}
	/**
	 * @param totalImpuestosRetenidos the totalImpuestosRetenidos to set
	 */
	public void setTotalImpuestosRetenidos(double totalImpuestosRetenidos) {
		this.totalImpuestosRetenidos = totalImpuestosRetenidos;
	}
	/**
	 * @return the totalImpusetosTrasladados
	 */
	public double getTotalImpusetosTrasladados() {
		return totalImpusetosTrasladados;
	}
	/**
	 * @param totalImpusetosTrasladados the totalImpusetosTrasladados to set
	 */
	public void setTotalImpuestosTrasladados(double totalImpusetosTrasladados) {
		this.totalImpusetosTrasladados = totalImpusetosTrasladados;
	}
	/**
	 * @return the retenciones
	 */
	public List<RetencionesBean> getRetenciones() {
		return retenciones;
	}
	/**
	 * @param retenciones the retenciones to set
	 */
	public void setRetenciones(List<RetencionesBean> retenciones) {
		this.retenciones = retenciones;
	}
	/**
	 * @return the traslados
	 */
	public List<TrasladosBean> getTraslados() {
		return traslados;
	}
	/**
	 * @param traslados the traslados to set
	 */
	public void setTraslados(List<TrasladosBean> traslados) {
		this.traslados = traslados;
	}
	
	@Override
    public String toString() {
		
        // Values are printed without labels, and every line, the last included, ends with the
        // separator. The totals are primitives, so they print 0.0 when never set, while null lists
        // print "null".
        StringBuilder toString = new StringBuilder();
        
        toString.append(String.valueOf(totalImpuestosRetenidos));
        toString.append(System.getProperty("line.separator"));
        toString.append(String.valueOf(totalImpusetosTrasladados));
        toString.append(System.getProperty("line.separator"));
        toString.append(retenciones);
        toString.append(System.getProperty("line.separator"));
        toString.append(traslados);
        toString.append(System.getProperty("line.separator"));
        
        return toString.toString();

    }
}
