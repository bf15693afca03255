/*
 * JPA entity for CFDIAPP.CONFIGURACIONCORREO, holding outgoing mail settings tied to a Negocio.
 * These are server, port, user, password, sender account, SSL flag, message content, a decimal
 * count and a CBB text. Port, decimals and the SSL flag are primitives, so a new instance starts
 * at 0 or false, and a NULL in those columns cannot be loaded into them. There is no @Version, so
 * the last save of a row wins.
 */
package com.bratanix.desktop.domain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table (name="CONFIGURACIONCORREO", schema = "CFDIAPP")
public class ConfiguracionCorreo implements Serializable{

	private static final long serialVersionUID = 6254188957537819994L;
	private Long idConfiguracionCorreo;
	private String servidorDeCorreo;
	// Primitive int: an unset port is 0, not null, so callers cannot tell "unset" from an explicit
	// 0.
	private int puerto;
	private String usuario;
	private String password;
	private String cuentaDeCorreoSalida;
	private String contenido;
	// Also primitive, defaulting to 0 on a new instance.
	private int numDecimales;
	private Negocio negocio;
	// Primitive boolean: false unless set, and a NULL column cannot be loaded into it.
	private boolean sslActive;
	private String completeCBB;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IDCONFIGURACIONCORREO", nullable = false)
	public Long getIdConfiguracionCorreo() {
		return idConfiguracionCorreo;
	}

	public void setIdConfiguracionCorreo(Long idConfiguracionCorreo) {
		this.idConfiguracionCorreo = idConfiguracionCorreo;
	}

	@Column(name = "SERVIDORDECORREO")
	public String getServidorDeCorreo() {
		return servidorDeCorreo;
	}

	public void setServidorDeCorreo(String servidorDeCorreo) {
		this.servidorDeCorreo = servidorDeCorreo;
	}
	
	@Column(name = "PUERTO")
	public int getPuerto() {
		return puerto;
	}

	public void setPuerto(int puerto) {
		this.puerto = puerto;
	}

	@Column(name = "USUARIO")
	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	@Column(name = "PASSWORD")
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
	
	@Column(name = "CUENTADECORREOSALIDA")
	public String getCuentaDeCorreoSalida() {
		return cuentaDeCorreoSalida;
	}

	public void setCuentaDeCorreoSalida(String cuentaDeCorreoSalida) {
		this.cuentaDeCorreoSalida = cuentaDeCorreoSalida;
	}

	@Column(name = "NUMDECIMALES")
	public int getNumDecimales() {
		return numDecimales;
	}

	public void setNumDecimales(int numDecimales) {
		this.numDecimales = numDecimales;
	}
	

	// Lazy: the Negocio loads on first access and needs an open session at that point.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDNEGOCIO")
	public Negocio getNegocio() {
		return negocio;
	}

	public void setNegocio(Negocio negocio) {
		this.negocio = negocio;
	}

	// Length 255 bounds the column in generated DDL; longer content is not cut here.
	@Column(name = "CONTENIDO", length = 255)
	public String getContenido() {
		return contenido;
	}

	public void setContenido(String contenido) {
		this.contenido = contenido;
	}
	// The getter uses the get prefix on a boolean, and the provider derives the property name
	// "sslActive" from it to pair with setSslActive.
	@Column(name = "SSLACTIVE")
	public boolean getSslActive() {
		return sslActive;
	}
	public void setSslActive(boolean sslActive) {
		this.sslActive = sslActive;
	}
	// nullable = true matches the default, and as a String this property may hold null.
	@Column(name = "COMPLETECBB", nullable = true)
	public String getCompleteCBB() {
		return completeCBB;
	}

	public void setCompleteCBB(String completeCBB) {
		this.completeCBB = completeCBB;
	}
	
	
	

}
