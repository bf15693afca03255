package com.bratanix.desktop.domain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Configuracion de Bridge txt de facturacion.
 */
@Entity
@Table(name = "BRIDGETXTCONF", schema = "CFDIAPP")
public class BridgeTxtConf implements Serializable {

	/** Serial version UID. */
	private static final long serialVersionUID = 1L;

	/** Identificador de configuracion general. */
	public static final String ID_GENERAL = "GENERAL";

	/** Identificador de configuracion de personalizacion. */
	public static final String ID_PERSONALIZACION = "PERSONALIZACION";

	/** Identificador de configuracion de giro. */
	public static final String ID_GIRO = "GIRO";

	/** ID del registro de configuracion. */
	private Long idBridgeTxtConf;
	/** Negocio al cual pertenece esta configuracion. */
	private Negocio negocio;
	/** Carpeta de origen. */
	private Byte[] carpetaOrigen; 
	/** Carpeta de destino. */
	private Byte[] carpetaDestino;
	/** Carpeta de bitacora. */
	private Byte[] carpetaBitacora;
	/** Alerta generar factura. */
	private Boolean alertaGenerarFactura;
	/** Alerta impresion de factura. */
	private Boolean alertaImpresionFactura;
	/** Exportar archivo txt. */
	private Boolean exportacionArchivoTXT;
	/** Delimitador. */
	private String delimitador;
	/** Detalle de infromacion. */
	private Boolean detalleDeInformacion;
	/** Consecutivo automatico. */
	private Boolean automatico;
	/** Identificador de la configuracion. */
	private String identificador;
	/** Valor del identificador. */
	private String valor;

	/**
	 * Obtiene el id del registro de configuracion.
	 * 
	 * @return el id del registro de configuracion.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDBRIDGETXTCONF", nullable = false)
	public Long getIdBridgeTxtConf() {
		// Null until insert, because the database assigns the identity value.
		return idBridgeTxtConf;
	}

	/**
	 * Establece el id del registro de configuracion.
	 * 
	 * @param idBridgeTxtConf
	 *            el id del registro de configuracion a establecer.
	 */
	public void setIdBridgeTxtConf(Long idBridgeTxtConf) {
		this.idBridgeTxtConf = idBridgeTxtConf;
	}

	/**
	 * Obtiene el negocio al que pertenece esta configuracion de bridge txt.
	 * 
	 * @return el negocio al que pertenece esta configuracion de bridge txt.
	 */	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDNEGOCIO")
	public Negocio getNegocio() {
		// Lazy: may return a proxy that loads only while the persistence context is open.
		return negocio;
	}

	/**
	 * Establece el negocio al cual pertenece esta configuracion de bridge txt.
	 * 
	 * @param negocio
	 *            el negocio que pertenecera esta configuracion a establecer.
	 */
	public void setNegocio(Negocio negocio) {
		this.negocio = negocio;
	}

	/**
	 * Obtiene el carpeta de origen de archivos.
	 * 
	 * @return el carpeta de origen de archivos.
	 */
	@Lob
	@Column(name = "CARPETAOTRIGEN")
	public Byte[] getCarpetaOrigen() {
		// Stored as a large object. The folder path is kept as a Byte array, not as a String.
		return carpetaOrigen;
	}

	/**
	 * Establece la carpeta de origen de archivos.
	 * 
	 * @param carpetaOrigen
	 *            el carpeta de origen de archivos a establecer.
	 */
	public void setCarpetaOrigen(Byte[] carpetaOrigen) {
		this.carpetaOrigen = carpetaOrigen;
	}

	/**
	 * Obtiene el carpeta de destino de archivos.
	 * 
	 * @return el carpeta de destino de archivos.
	 */
	@Lob
	@Column(name = "CARPETADESTINO")
	public Byte[] getCarpetaDestino() {
		return carpetaDestino;
	}

	/**
	 * Establece la carpeta de destino de archivos.
	 * 
	 * @param carpetaDestino
	 *            el carpeta de destino de archivos a establecer.
	 */
	public void setCarpetaDestino(Byte[] carpetaDestino) {
		this.carpetaDestino = carpetaDestino;
	}

	/**
	 * Obtiene el carpeta de bitacora.
	 * 
	 * @return el carpeta de bitacora.
	 */
	@Lob
	@Column(name = "CARPETABITACORA")
	public Byte[] getCarpetaBitacora() {
		return carpetaBitacora;
	}

	/**
	 * Establece la carpeta de bitacora.
	 * 
	 * @param carpetaBitacora
	 *            el carpeta de bitacora a establecer.
	 */
	public void setCarpetaBitacora(Byte[] carpetaBitacora) {
		this.carpetaBitacora = carpetaBitacora;
	}

	/**
	 * Obtiene la alerta de generarFactura.
	 * 
	 * @return la alerta de generarFactura.
	 */
	@Column(name = "ALERTAGENERARFACTURA")
	public Boolean getAlertaGenerarFactura() {
		return alertaGenerarFactura;
	}

	/**
	 * Establece la alerta de generarFactura.
	 * 
	 * @param alertaGenerarFactura
	 *            la alerta de generarFactura a establecer.
	 */
	public void setAlertaGenerarFactura(Boolean alertaGenerarFactura) {
		this.alertaGenerarFactura = alertaGenerarFactura;
	}

	/**
	 * Obtiene la alerta de impresion de factura.
	 * 
	 * @return la alerta de impresion de factura.
	 */
	@Column(name = "ALERTAIMPRESIONFACTURA")
	public Boolean getAlertaImpresionFactura() {
		return alertaImpresionFactura;
	}

	/**
	 * Establece la alerta de impresion de factura.
	 * 
	 * @param alertaImpresionFactura
	 *            la alerta de impresion de factura a establecer.
	 */
	public void setAlertaImpresionFactura(Boolean alertaImpresionFactura) {
		this.alertaImpresionFactura = alertaImpresionFactura;
	}

	/**
	 * Obtiene el consecutivo automatico.
	 * 
	 * @return el consecutivo automatico.
	 */
	@Column(name = "AUTOMATICO")
	public Boolean getAutomatico() {
		return automatico;
	}

	/**
	 * Establece el consecutivo automatico.
	 * 
	 * @param automatico
	 *            el consecutivo automatico a establecer.
	 */
	public void setAutomatico(Boolean automatico) {
		this.automatico = automatico;
	}

	/**
	 * Obtiene la configuracion de exportar archivos txt a factura.
	 * 
	 * @return la configuracion de exportar archivos txt a factura.
	 */
	@Column(name = "EXPORTACIONARCHIVOTXT")
	public Boolean getExportacionArchivoTXT() {
		return exportacionArchivoTXT;
	}

	/**
	 * Establece la configuracion de exportar archivos txt a factura.
	 * 
	 * @param exportacionArchivoTXT
	 *            la configuracion de exportar archivos txt a factura a
	 *            establecer.
	 */
	public void setExportacionArchivoTXT(Boolean exportacionArchivoTXT) {
		this.exportacionArchivoTXT = exportacionArchivoTXT;
	}

	/**
	 * Obtiene el delimitador de archivo.
	 * 
	 * @return el delimitador de archivo.
	 */
	@Column(name = "DELIMITADOR", length = 1)
	public String getDelimitador() {
		// The column is declared with length 1, so a single delimiter character is expected.
		return delimitador;
	}

	/**
	 * Establece el delimitador de archivo.
	 * 
	 * @param delimitador
	 *            el delimitador de archivo a establecer.
	 */
	public void setDelimitador(String delimitador) {
		this.delimitador = delimitador;
	}

	/**
	 * Obtiene la configuracion de detalle de informacion.
	 * 
	 * @return la configuracion de detalle de informacion.
	 */
	@Column(name = "DETALLEDEINFORMACION")
	public Boolean getDetalleDeInformacion() {
		return detalleDeInformacion;
	}

	/**
	 * Establece la configuracion de detalle de informacion.
	 * 
	 * @param detalleDeInformacion
	 *            la configuracion de detalle de informacion a establecer.
	 */
	public void setDetalleDeInformacion(Boolean detalleDeInformacion) {
		this.detalleDeInformacion = detalleDeInformacion;
	}

	/**
	 * Obtiene el identificador de la configuracion.
	 * 
	 * @return el identificador de la configuracion.
	 */
	@Column(name = "IDENTIFICADOR")
	public String getIdentificador() {
		// Meant to hold one of ID_GENERAL, ID_PERSONALIZACION or ID_GIRO, with the setting's value
		// in valor.
		return identificador;
	}

	/**
	 * Establece el identificador de la configuracion.
	 * 
	 * @param identificador
	 *            el identificador de la configuracion a establecer.
	 */
	public void setIdentificador(String identificador) {
		this.identificador = identificador;
	}

	/**
	 * Obtiene el valor del identificador.
	 * 
	 * @return el valor del identificador.
	 */
	public String getValor() {
		return valor;
	}

	/**
	 * Establece el valor del identificador.
	 * 
	 * @param valor
	 *            el valor del identificador a establecer.
	 */
	@Column(name = "VALOR")
	public void setValor(String valor) {
		this.valor = valor;
	}
}
