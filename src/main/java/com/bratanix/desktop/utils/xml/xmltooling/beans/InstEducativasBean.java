package com.bratanix.desktop.utils.xml.xmltooling.beans;

/**
 * InstEducativasBean. Clase que construye el objeto InstEducativas con su información correspondiente.
 */
public class InstEducativasBean {
	private String autRVOE;
	private String nivelEducativo;
	/**
	 * Upper-case field. getCURP/setCURP expose it as the bean property "CURP", because a name
	 * whose first two letters are capitals keeps its case.
	 */
	private String CURP;
	private String nombreAlumno;
	private String rfc;
	/**
	 * Held as text, not as a number.
	 */
	private String version;
	/**
	 * @return the autRVOE
	 */
	public String getAutRVOE() {
		return autRVOE;
	}
	/**
	 * @param autRVOE the autRVOE to set
	 */
	public void setAutRVOE(String autRVOE) {
		this.autRVOE = autRVOE;
	}
	/**
	 * @return the nivelEducativo
	 */
	public String getNivelEducativo() {
		return nivelEducativo;
	}
	/**
	 * @param nivelEducativo the nivelEducativo to set
	 */
	public void setNivelEducativo(String nivelEducativo) {
		this.nivelEducativo = nivelEducativo;
	}
	/**
	 * @return the cURP
	 */
	public String getCURP() {
		return CURP;
	}
	/**
	 * @param cURP the cURP to set
	 */
	public void setCURP(String cURP) {
		// No "this." is needed here because the parameter is named cURP, which differs from the
		// field CURP.
		CURP = cURP;
	}
	/**
	 * @return the nombreAlumno
	 */
	public String getNombreAlumno() {
		return nombreAlumno;
	}
	/**
	 * @param nombreAlumno the nombreAlumno to set
	 */
	public void setNombreAlumno(String nombreAlumno) {
		this.nombreAlumno = nombreAlumno;
	}
	/**
	 * @return the rfc
	 */
	public String getRfc() {
		return rfc;
	}
	/**
	 * @param rfc the rfc to set
	 */
	public void setRfc(String rfc) {
		this.rfc = rfc;
	}
	/**
	 * @param version the version to set
	 */
	public void setVersion(String version) {
		this.version = version;
	}
	/**
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}	
}
