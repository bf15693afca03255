/*
 * Holds two optional complements, an InstEducativas object and a VentaVehiculos object, each
 * mapped by JAXB to a prefixed child element and left out while null.
 */
package com.elrorex.cfdi.v32;

import com.elrorex.complementos.iedu.InstEducativas;
import com.elrorex.complementos.ventavehiculos.VentaVehiculos;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * ventaVehiculos is written before instEducativas, whatever order the fields are declared in.
 */
@XmlType(name="",propOrder={
	"ventaVehiculos",
	"instEducativas"
})
public class ComplementoConcepto {
	private InstEducativas instEducativas;
	private VentaVehiculos ventaVehiculos;
	
	public InstEducativas getInstEducativas() {
		return instEducativas;
	}
	@XmlElement(name = "iedu:instEducativas", required = false)
	public void setInstEducativas(InstEducativas instEducativas) {
		this.instEducativas = instEducativas;
	}
	public VentaVehiculos getVentaVehiculos() {
		return ventaVehiculos;
	}
	// This uses the same element name as Complemento.setVentaVehiculos, but the type here is
	// VentaVehiculos rather than Vehiculos.
	@XmlElement(name = "ventavehiculos:VentaVehiculos", required = false)
	public void setVentaVehiculos(VentaVehiculos ventaVehiculos) {
		this.ventaVehiculos = ventaVehiculos;
	}
	
}
