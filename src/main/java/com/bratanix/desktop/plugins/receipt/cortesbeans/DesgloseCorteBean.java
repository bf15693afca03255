/*
 * Holds the breakdown of a cut: importe total, a list of discounts plus a global discount,
 * subtotal, IEPS entries with their subtotal, transferred and withheld tax lists, the final total
 * and a decimal count. It only stores and returns values and computes nothing, so callers must
 * keep subTotal, subTotalIEPS and total consistent with the lists. Lists are kept by reference, so
 * a caller's later changes to a passed list show through the getters.
 */
package com.bratanix.desktop.plugins.receipt.cortesbeans;

import java.util.List;

public class DesgloseCorteBean {

	private double importeTotal;
	private List<DescuentoGlobalBean> descuentoBean;
	private DescuentoGlobalBean descuentoGlobal;
	private double subTotal;
	private List<IEPSBean> mapaIEPS;
	private double subTotalIEPS;
	private List<ImpuestosTrasladadosBean> impuestosTraslados;
	private List<ImpuestosRetenidosBean> impuestosRetenciones;
	private double total;
	
	/**
	 * Decimal count carried with the amounts; nothing in this class rounds or formats with it, so
	 * whoever reads the bean has to apply it.
	 */
	private int numberOfDecimalsToUse;
	
	/**
	 * Leaves every list and the global discount null, and every amount and the decimal count at
	 * zero, until the setters run.
	 */
	public DesgloseCorteBean(){
		
	}
	
	/**
	 * Assigns each argument straight to its field with no checks, so null lists and negative
	 * amounts are accepted as given.
	 */
	public DesgloseCorteBean(double importeTotal,
			List<DescuentoGlobalBean> descuentoBean,
			DescuentoGlobalBean descuentoGlobal, double subTotal,
			List<IEPSBean> mapaIEPS, double subTotalIEPS,
			List<ImpuestosTrasladadosBean> impuestosTraslados,
			List<ImpuestosRetenidosBean> impuestosRetenciones,
			double total,
			int numberOfDecimalsToUse) {
		super();
		this.importeTotal = importeTotal;
		this.descuentoBean = descuentoBean;
		this.descuentoGlobal = descuentoGlobal;
		this.subTotal = subTotal;
		this.mapaIEPS = mapaIEPS;
		this.subTotalIEPS = subTotalIEPS;
		this.impuestosTraslados = impuestosTraslados;
		this.impuestosRetenciones = impuestosRetenciones;
		this.total = total;
		
		this.numberOfDecimalsToUse = numberOfDecimalsToUse;
	}
	public double getImporteTotal() {
		return importeTotal;
	}
	public void setImporteTotal(double importeTotal) {
		this.importeTotal = importeTotal;
	}
	public List<DescuentoGlobalBean> getDescuentoBean() {
		return descuentoBean;
	}
	public void setDescuentoBean(List<DescuentoGlobalBean> descuentoBean) {
		this.descuentoBean = descuentoBean;
	}
	public DescuentoGlobalBean getDescuentoGlobal() {
		return descuentoGlobal;
	}
	public void setDescuentoGlobal(DescuentoGlobalBean descuentoGlobal) {
		this.descuentoGlobal = descuentoGlobal;
	}
	public double getSubTotal() {
		return subTotal;
	}
	/**
	 * The setter name differs in case from getSubTotal, but it writes the same subTotal field.
	 */
	public void setSubtotal(double subtotal) {
		this.subTotal = subtotal;
	}
	public List<IEPSBean> getMapaIEPS() {
		return mapaIEPS;
	}
	public void setMapaIEPS(List<IEPSBean> mapaIEPS) {
		this.mapaIEPS = mapaIEPS;
	}
	public double getSubTotalIEPS() {
		return subTotalIEPS;
	}
	public void setSubTotalIEPS(double subTotalIEPS) {
		this.subTotalIEPS = subTotalIEPS;
	}
	public List<ImpuestosTrasladadosBean> getImpuestosTraslados() {
		return impuestosTraslados;
	}
	public void setImpuestosTraslados(
			List<ImpuestosTrasladadosBean> impuestosTraslados) {
		this.impuestosTraslados = impuestosTraslados;
	}
	public List<ImpuestosRetenidosBean> getImpuestosRetenciones() {
		return impuestosRetenciones;
	}
	public void setImpuestosRetenciones(
			List<ImpuestosRetenidosBean> impuestosRetenciones) {
		this.impuestosRetenciones = impuestosRetenciones;
	}
	public double getTotal() {
		return total;
	}
	public void setTotal(double total) {
		this.total = total;
	}

	public int getNumberOfDecimalsToUse() {
		return numberOfDecimalsToUse;
	}

	public void setNumberOfDecimalsToUse(int numberOfDecimalsToUse) {
		this.numberOfDecimalsToUse = numberOfDecimalsToUse;
	}
}
