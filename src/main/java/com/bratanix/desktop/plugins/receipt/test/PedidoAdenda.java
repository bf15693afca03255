/*
 * Holds order-related adenda values as five strings and one int count. Each is exposed through a
 * getter and setter with no validation or derived state. The strings start as null, while
 * numeroAtributos starts at 0 until set.
 */
package com.bratanix.desktop.plugins.receipt.test;

public class PedidoAdenda {
	private String noBackorder;
	private String noPedido;
	private String numSucursalPedido;
	private String sucVenta;
	private String nombreCampoXML;
	/**
	 * A primitive int, so an unset count reads as 0 rather than null.
	 */
	private int numeroAtributos;
	public String getNoBackorder() {
		return noBackorder;
	}
	public void setNoBackorder(String noBackorder) {
		this.noBackorder = noBackorder;
	}
	public String getNoPedido() {
		return noPedido;
	}
	public void setNoPedido(String noPedido) {
		this.noPedido = noPedido;
	}
	public String getNumSucursalPedido() {
		return numSucursalPedido;
	}
	public void setNumSucursalPedido(String numSucursalPedido) {
		this.numSucursalPedido = numSucursalPedido;
	}
	public String getSucVenta() {
		return sucVenta;
	}
	public void setSucVenta(String sucVenta) {
		this.sucVenta = sucVenta;
	}
	public String getNombreCampoXML() {
		return nombreCampoXML;
	}
	public void setNombreCampoXML(String nombreCampoXML) {
		this.nombreCampoXML = nombreCampoXML;
	}
	public int getNumeroAtributos() {
		return numeroAtributos;
	}
	public void setNumeroAtributos(int numeroAtributos) {
		this.numeroAtributos = numeroAtributos;
	}
}
