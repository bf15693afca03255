/*
 * Represents one disability entry with the DiasIncapacidad, TipoIncapacidad and ImporteMonetario
 * attributes, each stored as an unchecked string; Incapacidades holds a list of these.
 */
package com.elrorex.complementos.nomina;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "diasIncapacidad", "tipoIncapacidad", "descuento" } )
public class Incapacidad {
  private String diasIncapacidad;
  private String tipoIncapacidad;
  private String descuento;
  
  public String getDiasIncapacidad() { return this.diasIncapacidad; }
  
  @XmlAttribute(name = "DiasIncapacidad", required = true)
  public void setDiasIncapacidad(String diasIncapacidad) {
    this.diasIncapacidad = diasIncapacidad;
  }
  
  public String getTipoIncapacidad() {
    return this.tipoIncapacidad;
  }
  
  @XmlAttribute(name = "TipoIncapacidad", required = true)
  public void setTipoIncapacidad(String tipoIncapacidad) {
    this.tipoIncapacidad = tipoIncapacidad;
  }
  
  public String getDescuento() { return this.descuento; }
  
  // The property is named descuento but the XML attribute is ImporteMonetario, so code that starts
  // from the XML name must use getDescuento and setDescuento.
  @XmlAttribute(name = "ImporteMonetario", required = true)
  public void setDescuento(String descuento) {
    this.descuento = descuento;
  }
}
