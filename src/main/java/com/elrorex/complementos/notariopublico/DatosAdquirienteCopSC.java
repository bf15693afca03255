/*
 * Carries one co-owner of the acquiring side as an XML element whose six values are all
 * attributes: name, two surnames, RFC, CURP and share percentage. DatosAdquirientesCopSC holds a
 * list of these and writes one element per entry. Every value is a plain String, so nothing here
 * checks format or content.
 */
package com.elrorex.complementos.notariopublico;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name="notariospublicos:DatosAdquirienteCopSC")
@XmlType(name="", propOrder = {"nombre", "apellidoPaterno" , "apellidoMaterno", "rfc", "curp", "porcentaje" })
	public class DatosAdquirienteCopSC 
	{

		private String nombre;

		private String apellidoPaterno;
		
		private String apellidoMaterno;
		
		private String rfc;
		
		private String curp;
				
		// Kept as text and written exactly as set; the code does not parse it or check that the
		// shares add up.
		private String porcentaje;

		public String getNombre() {
			return nombre;
		}
		
		// Required marks only the generated schema; a null value is simply left out when
		// marshalling.
		@XmlAttribute(name="Nombre", required=true)
		public void setNombre(String nombre) {
			this.nombre = nombre;
		}

		public String getApellidoPaterno() {
			return apellidoPaterno;
		}
		
		@XmlAttribute(name="ApellidoPaterno", required=true)
		public void setApellidoPaterno(String apellidoPaterno) {
			this.apellidoPaterno = apellidoPaterno;
		}

		public String getApellidoMaterno() {
			return apellidoMaterno;
		}
		
		@XmlAttribute(name="ApellidoMaterno", required=true)
		public void setApellidoMaterno(String apellidoMaterno) {
			this.apellidoMaterno = apellidoMaterno;
		}

		public String getRfc() {
			return rfc;
		}
		
		@XmlAttribute(name="RFC", required=true)
		public void setRfc(String rfc) {
			this.rfc = rfc;
		}

		public String getCurp() {
			return curp;
		}
		
		@XmlAttribute(name="CURP", required=true)
		public void setCurp(String curp) {
			this.curp = curp;
		}

		public String getPorcentaje() {
			return porcentaje;
		}
		
		@XmlAttribute(name="Porcentaje", required=true)
		public void setPorcentaje(String porcentaje) {
			this.porcentaje = porcentaje;
		}
		
	}
