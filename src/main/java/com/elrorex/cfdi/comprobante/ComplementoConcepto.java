/*
 * Holds up to two optional complements attached to a single concept rather than to the whole
 * document; both start null and are replaced or cleared only through their setters.
 */
package com.elrorex.cfdi.comprobante;

import com.elrorex.complementos.iedu.InstEducativas;
import com.elrorex.complementos.ventavehiculos.VentaVehiculos;

public class ComplementoConcepto {
	private InstEducativas instEducativas;
	private VentaVehiculos ventaVehiculos;

	public InstEducativas getInstEducativas() {
		return instEducativas;
	}
	public void setInstEducativas(InstEducativas instEducativas) {
		this.instEducativas = instEducativas;
	}
	public VentaVehiculos getVentaVehiculos() {
		return ventaVehiculos;
	}
	public void setVentaVehiculos(VentaVehiculos ventaVehiculos) {
		this.ventaVehiculos = ventaVehiculos;
	}
}
