/*
 * Holds the two optional attributes, ValorMercado and PrecioAlOtorgarse, of the
 * nomina12:AccionesOTitulos element that a Percepcion may carry; both are strings stored exactly
 * as the caller formats them.
 */
package com.elrorex.complementos.nomina;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder={ "valorMercado", "precioAlOtorgarse" })
public class AccionesOTitulos {
  private String valorMercado;
  private String precioAlOtorgarse;
  
  public String getValorMercado() { return valorMercado; }
  
  public String getPrecioAlOtorgarse() {
    return this.precioAlOtorgarse;
  }
  
  // The annotation sits on the setter, so JAXB treats the getter and setter as one property; a
  // null value leaves the attribute out of the output.
  @XmlAttribute(name = "ValorMercado", required = false)
  public void setValorMercado(String valorMercado) {
    this.valorMercado = valorMercado;
  }
  
  @XmlAttribute(name = "PrecioAlOtorgarse", required = false)
  public void setPrecioAlOtorgarse(String precioAlOtorgarse) {
    this.precioAlOtorgarse = precioAlOtorgarse;
  }
}
