package com.bratanix.desktop.utils.xml.xmltooling.beans;

/**
 * Plain holder. The String fields start null and nothing validates them.
 */
public class PedidoAdendaBean {
	
	
	private String noBackorder;
	private String noPedido;
	private String numSucursalPedido;
	private String sucVenta;
	private String nombreCampoXML;
	/**
	 * A primitive int, so an unset count reads as 0, the same as an explicit zero.
	 */
	private int numeroAtributos;
	/**
	 * @return the noBackorder
	 */
	public String getNoBackorder() {
		return noBackorder;
	}
	/**
	 * @param noBackorder the noBackorder to set
	 */
	public void setNoBackorder(String noBackorder) {
		this.noBackorder = noBackorder;
	}
	/**
	 * @return the noPedido
	 */
	public String getNoPedido() {
		return noPedido;
	}
	/**
	 * @param noPedido the noPedido to set
	 */
	public void setNoPedido(String noPedido) {
		this.noPedido = noPedido;
	}
	/**
	 * @return the numSucursalPedido
	 */
	public String getNumSucursalPedido() {
		return numSucursalPedido;
	}
	/**
	 * @param numSucursalPedido the numSucursalPedido to set
	 */
	public void setNumSucursalPedido(String numSucursalPedido) {
		this.numSucursalPedido = numSucursalPedido;
	}
	/**
	 * @return the sucVenta
	 */
	public String getSucVenta() {
		return sucVenta;
	}
	/**
	 * @param sucVenta the sucVenta to set
	 */
	public void setSucVenta(String sucVenta) {
		this.sucVenta = sucVenta;
	}
	/**
	 * @return the nombreCampoXML
	 */
	public String getNombreCampoXML() {
		return nombreCampoXML;
	}
	/**
	 * @param nombreCampoXML the nombreCampoXML to set
	 */
	public void setNombreCampoXML(String nombreCampoXML) {
		this.nombreCampoXML = nombreCampoXML;
	}
	/**
	 * @return the numeroAtributos
	 */
	public int getNumeroAtributos() {
		return numeroAtributos;
	}
	/**
	 * @param numeroAtributos the numeroAtributos to set
	 */
	public void setNumeroAtributos(int numeroAtributos) {
		this.numeroAtributos = numeroAtributos;
	}
	
}
